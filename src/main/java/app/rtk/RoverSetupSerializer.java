/*
 * Function object that builds, on each invoke, a SealedClassSerializer for BaseRoverSetup over
 * three subclasses, NtripBaseSetup, NtripRoverSetup and RadioSetup, each paired with its own
 * serializer.
 */
package app.rtk;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

// Builds the polymorphic serializer that covers every setup subclass.
public final class RoverSetupSerializer extends Lambda<Object> implements Function0<Object> {
    /**
     * Shared instance with no state; super(0) declares a function arity of zero.
     */
    public static final RoverSetupSerializer instance = new RoverSetupSerializer();

    public RoverSetupSerializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The subclass and serializer arrays are paired by position, and SealedClassSerializer
        // rejects arrays of different length, so a new subclass needs an entry at the same index
        // in both. Each call builds a new serializer, so callers wanting one shared copy must
        // cache the result.
        return new SealedClassSerializer("com.drabevik.communication.BaseRoverSetup", Reflection.getOrCreateKotlinClass(BaseRoverSetup.class), new KClass[]{Reflection.getOrCreateKotlinClass(NtripBaseSetup.class), Reflection.getOrCreateKotlinClass(NtripRoverSetup.class), Reflection.getOrCreateKotlinClass(RadioSetup.class)}, new KSerializer[]{NtripBaseSetupSerializer.instance, NtripRoverSetupSerializer.instance, RadioSetupSerializer.INSTANCE}, new Annotation[0]);
    }
}
