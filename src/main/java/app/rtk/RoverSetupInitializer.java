/*
 * Singleton function whose invoke builds a sealed-class serializer with RoverSetup as base class
 * and Fix as its only subclass.
 */
package app.rtk;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

/** Builds the serializer of the base position types (only Fix) on first use. */
public final class RoverSetupInitializer implements Function0<Object> {
    public static final RoverSetupInitializer INSTANCE = new RoverSetupInitializer();

    @Override
    public Object invoke() {
        // The subclass and serializer arrays pair by index, so a new subtype needs entries at the
        // same position in both; no annotations are passed.
        return new SealedClassSerializer("com.drabevik.communication.BasePosition", Reflection.getOrCreateKotlinClass(RoverSetup.class), new KClass[]{Reflection.getOrCreateKotlinClass(Fix.class)}, new KSerializer[]{FixSerializer.INSTANCE}, new Annotation[0]);
    }
}
