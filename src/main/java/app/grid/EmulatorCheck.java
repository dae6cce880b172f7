/*
 * Bundles seven no-argument callbacks selected by a variant number. Variants 0 and 1 report
 * whether the device looks like an emulator, and variants 2 to 6 return a serialization descriptor
 * for one of several types. invoke dispatches on the variant. Variant 0 inspects Build properties,
 * and variant 1 always returns false.
 */
package app.grid;

import types.AppType;
import types.DataType;
import types.DefaultType;
import types.MediaType;
import types.SdkType;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmulatorCheck extends Lambda implements Function0 {

    /**
     * Through invoke, the first two statics yield Booleans and the remaining five yield
     * descriptors.
     */
    public static final EmulatorCheck googleEmulatorCheck = new EmulatorCheck(0);
    public static final EmulatorCheck genericEmulatorCheck = new EmulatorCheck(1);
    public static final EmulatorCheck sdkProvider = new EmulatorCheck(2);
    public static final EmulatorCheck appProvider = new EmulatorCheck(3);
    public static final EmulatorCheck mediaProvider = new EmulatorCheck(4);
    public static final EmulatorCheck dataProvider = new EmulatorCheck(5);
    public static final EmulatorCheck defaultProvider = new EmulatorCheck(6);

    /**
     * Selects the branch taken in provider, isEmulator and invoke. Values outside 0 to 6 fall into
     * the default branches, so invoke returns DefaultType's descriptor for them.
     */
    public final int variant;

	public EmulatorCheck(final int variant) {
        // super(0) sets the lambda's arity to zero, matching Function0.
        super(0);
        this.variant = variant;
    }

    /**
     * Variants 2 to 5 map to their own descriptor. 6 and any other value, including 0 and 1 if
     * this is called directly, get DefaultType's descriptor.
     */
    public final SerialDescriptor provider() {
        switch (this.variant) {
            case 2: return SdkType.descriptor;
            case 3: return AppType.descriptor;
            case 4: return MediaType.descriptor;
            case 5: return DataType.descriptor;
            default: return DefaultType.descriptor;
        }
    }

    public final Boolean isEmulator() {
        switch(variant) {
            // Build properties typical of emulator images
	        case 0: {
				// The manufacturer is read once and reused in the Xiaomi exclusion further down.
				final String manufacturer = Build.MANUFACTURER;
				if(
					Intrinsics.areEqual(manufacturer, "Google") &&
					Intrinsics.areEqual(Build.BRAND, "google")
				) {
					// A Google-branded device matches only if the fingerprint, product and model
					// all start with sdk_gphone_ and the fingerprint ends as a user release-keys
					// build.
					if(
						StringsKt.startsWith(Build.FINGERPRINT, "google/sdk_gphone_", false) &&
						StringsKt.endsWith(Build.FINGERPRINT, ":user/release-keys", false) &&
						StringsKt.startsWith(Build.PRODUCT, "sdk_gphone_", false) &&
						StringsKt.startsWith(Build.MODEL, "sdk_gphone_", false)
					) {
						return true;
					}
					// The 64-bit names also accept a fingerprint ending in userdebug dev-keys.
					if(
						StringsKt.startsWith(Build.FINGERPRINT, "google/sdk_gphone64_", false) &&
						(
							StringsKt.endsWith(Build.FINGERPRINT, ":userdebug/dev-keys", false) ||
							StringsKt.endsWith(Build.FINGERPRINT, ":user/release-keys", false)
						) &&
						StringsKt.startsWith(Build.PRODUCT, "sdk_gphone64_", false) &&
						StringsKt.startsWith(Build.MODEL, "sdk_gphone64_", false)
					) {
						return true;
					}
				}
	            // && binds tighter than ||. The QC_Reference_Phone board counts only when the
	            // manufacturer is not a case-insensitive substring of "Xiaomi". A generic brand
	            // counts only together with a generic device. Any other single match returns true.
	            // Google devices that failed both checks above still reach this test.
	            if(
		            StringsKt.startsWith(Build.FINGERPRINT,"generic", false) ||
			        StringsKt.startsWith(Build.FINGERPRINT,"unknown", false) ||
			        StringsKt.contains(Build.MODEL,"google_sdk", false) ||
			        StringsKt.contains(Build.MODEL,"Emulator", false) ||
			        StringsKt.contains(Build.MODEL,"Android SDK built for x86", false) ||
			        Intrinsics.areEqual("QC_Reference_Phone", Build.BOARD) &&
			        !StringsKt.contains("Xiaomi", manufacturer, true) ||
			        StringsKt.contains(Build.MANUFACTURER,"Genymotion", false) ||
			        StringsKt.startsWith(Build.HOST,"Build", false) ||
			        StringsKt.startsWith(Build.BRAND,"generic", false) &&
			        StringsKt.startsWith(Build.DEVICE,"generic", false) ||
			        Intrinsics.areEqual(Build.PRODUCT, "google_sdk")
                ) {
	                return true;
                }
                return false;
            }
            // Variant 1 performs no checks.
            case 1: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The result is a boxed Boolean for variants 0 and 1 and a SerialDescriptor otherwise, so a
     * caller must know which variant it holds.
     */
    @Override
    public final Object invoke() {
        switch (variant) {
        	case 0: case 1: return this.isEmulator();
	        default: return this.provider();
        }
    }

}
