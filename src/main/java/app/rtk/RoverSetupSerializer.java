package app.rtk;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

// Builds the polymorphic serializer that covers every setup subclass.
public final class RoverSetupSerializer extends j4.g_2 implements i4.a_2 {
    public static final RoverSetupSerializer instance = new RoverSetupSerializer();

    public RoverSetupSerializer() {
        super(0);
    }

    @Override
    public final Object i() {
        // The subclass array and the serializer array are matched by position. A new setup type
        // needs an entry at the same index in both. The serial names identify the type in encoded
        // data.
        return new w4.f_2("com.drabevik.communication.BaseRoverSetup", Reflection.getOrCreateKotlinClass(BaseRoverSetup.class), new KClass[]{Reflection.getOrCreateKotlinClass(NtripBaseSetup.class), Reflection.getOrCreateKotlinClass(NtripRoverSetup.class), Reflection.getOrCreateKotlinClass(RadioSetup.class)}, new w4.b_2[]{NtripBaseSetupSerializer.instance, NtripRoverSetupSerializer.instance, RadioSetupSerializer.INSTANCE}, new Annotation[0]);
    }
}
