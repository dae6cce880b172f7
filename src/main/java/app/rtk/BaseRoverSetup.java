/*
 * Common base for serializable rover setups, holding an optional id that the decoding constructor
 * keeps only when its seenMask bit is set. write$Self emits the id as element 0 before a subclass
 * serializer writes its own fields. An id that is null is left out unless the output asks for
 * defaults. A shared serializer is created lazily from RoverSetupSerializer.instance under
 * PUBLICATION mode, so racing threads may compute it but only one value is kept.
 */
package app.rtk;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.IntSerializer;

public abstract class BaseRoverSetup {

    public static final RoverSetupSerializerHolder Companion = new RoverSetupSerializerHolder();

    public static final Lazy sharedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, RoverSetupSerializer.instance);

    public Integer id;

    public BaseRoverSetup() {
    }

    /** Every setup is listed under its profile name. */
    public abstract String getProfileName();

    // The lowest bit of seenMask tells whether the id was present in the decoded input.
    public BaseRoverSetup(int seenMask, Integer id) {
        if ((seenMask & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
    }

    public static final void write$Self(BaseRoverSetup self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.id != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, IntSerializer.INSTANCE, self.id);
        }
    }

}
