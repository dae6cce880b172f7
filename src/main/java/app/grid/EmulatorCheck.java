package app.grid;

import types.AppType;
import types.DataType;
import types.DefaultType;
import types.MediaType;
import types.SdkType;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;

import strings.StringOps;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The variant picks the behaviour. Variants 0 and 1 answer isEmulator, and 2 and up return a type
 * descriptor.
 */
public final class EmulatorCheck extends Lambda implements Function0 {

    public static final EmulatorCheck googleEmulatorCheck = new EmulatorCheck(0);
    public static final EmulatorCheck genericEmulatorCheck = new EmulatorCheck(1);
    public static final EmulatorCheck sdkProvider = new EmulatorCheck(2);
    public static final EmulatorCheck appProvider = new EmulatorCheck(3);
    public static final EmulatorCheck mediaProvider = new EmulatorCheck(4);
    public static final EmulatorCheck dataProvider = new EmulatorCheck(5);
    public static final EmulatorCheck defaultProvider = new EmulatorCheck(6);

    public final int variant;

	public EmulatorCheck(final int variant) {
        super(0);
        this.variant = variant;
    }

    public final SerialDescriptor provider() {
        switch (this.variant) {
            case 2: { SdkType it = SdkType.INSTANCE; return SdkType.descriptor; }
            case 3: { AppType it = AppType.INSTANCE; return AppType.descriptor; }
            case 4: { MediaType it = MediaType.INSTANCE; return MediaType.descriptor; }
            case 5: return DataType.descriptor;
            default: return DefaultType.descriptor;
        }
    }

    public final Boolean isEmulator() {
        switch(variant) {
            // Build properties typical of emulator images
	        case 0: {
				final String manufacturer = Build.MANUFACTURER;
				if(
					Intrinsics.areEqual(manufacturer, "Google") &&
					Intrinsics.areEqual(Build.BRAND, "google")
				) {
					if(
						StringOps.startsWith(Build.FINGERPRINT, "google/sdk_gphone_") &&
						StringOps.endsWith(Build.FINGERPRINT, ":user/release-keys") &&
						StringOps.startsWith(Build.PRODUCT, "sdk_gphone_") &&
						StringOps.startsWith(Build.MODEL, "sdk_gphone_")
					) {
						return true;
					}
					if(
						StringOps.startsWith(Build.FINGERPRINT, "google/sdk_gphone64_") &&
						(
							StringOps.endsWith(Build.FINGERPRINT, ":userdebug/dev-keys") ||
							StringOps.endsWith(Build.FINGERPRINT, ":user/release-keys")
						) &&
						StringOps.startsWith(Build.PRODUCT, "sdk_gphone64_") &&
						StringOps.startsWith(Build.MODEL, "sdk_gphone64_")
					) {
						return true;
					}
				}
	            // && binds tighter than ||, so the board clause also needs a non-Xiaomi
	            // manufacturer and the brand clause also needs a generic device. Any single clause
	            // is enough.
	            if(
		            StringOps.startsWith(Build.FINGERPRINT,"generic") ||
			        StringOps.startsWith(Build.FINGERPRINT,"unknown") ||
			        StringOps.contains(Build.MODEL,"google_sdk") ||
			        StringOps.contains(Build.MODEL,"Emulator") ||
			        StringOps.contains(Build.MODEL,"Android SDK built for x86") ||
			        Intrinsics.areEqual("QC_Reference_Phone", Build.BOARD) &&
			        !StringOps.containsIgnoreCase("Xiaomi", manufacturer, true) ||
			        StringOps.contains(Build.MANUFACTURER,"Genymotion") ||
			        StringOps.startsWith(Build.HOST,"Build") ||
			        StringOps.startsWith(Build.BRAND,"generic") &&
			        StringOps.startsWith(Build.DEVICE,"generic") ||
			        Intrinsics.areEqual(Build.PRODUCT, "google_sdk")
                ) {
	                return true;
                }
                return false;
            }
            // Only variant 0 ever inspects the build. Every other variant reports false.
            case 1: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final Object invoke() {
        switch (variant) {
        	case 0: case 1: return this.isEmulator();
	        // Variants 0 and 1 yield a Boolean and every other variant a TypeDescriptor, so
	        // callers must cast according to the variant.
	        default: return this.provider();
        }
    }

}
