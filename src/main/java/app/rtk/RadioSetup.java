/*
 * Holds a radio profile as a value type whose equality, hash and text ignore the inherited id:
 * frequency in MHz, power level and base correction type. The decoding constructor requires
 * profileName and frequency and defaults power to Normal and corrections to RTCM3_MSM3. The mask
 * constructor applies the same defaults before calling the direct constructor. describe joins the
 * frequency and the power label for display.
 */
package app.rtk;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class RadioSetup extends BaseRoverSetup implements ProfiledSetup, ProfileSetup {

    public static final RadioSetupCompanion Companion = new RadioSetupCompanion();

    public final double frequencyMhz;

    public final String profileName;

    public final PowerLevel power;

    public final BaseCorrections baseCorrections;

    // Bits of seenMask mark which fields were present in the decoded input; absent ones take their defaults.
    public RadioSetup(int seenMask, Integer id, String profileName, double frequencyMhz, PowerLevel power, BaseCorrections baseCorrections) {
        super(seenMask, id);
        // Mask 6 is the profileName bit 2 plus the frequency bit 4; seenMask 3, with only id and
        // profileName, fails this check and throws the missing-field exception.
        if (6 != (seenMask & 6)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 6, RadioSetupSerializer.descriptor);
            throw null;
        }
        this.profileName = profileName;
        this.frequencyMhz = frequencyMhz;
        if ((seenMask & 8) == 0) {
            this.power = PowerLevel.Normal;
        } else {
            this.power = power;
        }
        if ((seenMask & 0x10) == 0) {
            this.baseCorrections = BaseCorrections.RTCM3_MSM3;
        } else {
            this.baseCorrections = baseCorrections;
        }
    }

    @Override
    public final String getProfileName() {
        return this.profileName;
    }

    @Override
    public final String describe() {
        // Frequency and power label on two lines; e.g. 433.5 with Normal gives 433.5, a newline,
        // then Normal's label.
        return this.frequencyMhz + "\n" + this.power.getLabel();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RadioSetup)) {
            return false;
        }
        RadioSetup radioSetup = (RadioSetup)o;
        String other = radioSetup.profileName;
        if (!Intrinsics.areEqual(this.profileName, other))
            return false;
        else if (Double.compare(this.frequencyMhz, radioSetup.frequencyMhz) != 0)
            return false;
        else if (this.power != radioSetup.power)
            return false;
        return this.baseCorrections == radioSetup.baseCorrections;
    }

    @Override
    public final int hashCode() {
        // profileName may be null here because the direct constructor does not check it, so a null
        // name hashes as 0.
        int result = (this.profileName == null ? 0 : this.profileName.hashCode()) * 31;
        result = (Double.hashCode(this.frequencyMhz) + result) * 31;
        result = (this.power.hashCode() + result) * 31;
        return this.baseCorrections.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RadioSetup(profileName="
                + this.profileName
                + ", frequency_mhz="
                + this.frequencyMhz
                + ", power="
                + this.power
                + ", baseCorrections="+ this.baseCorrections
                + ")";
    }

    // Bits of mask select which arguments are replaced by their defaults.
    public RadioSetup(String profileName, double frequencyMhz, PowerLevel power, BaseCorrections baseCorrections, int mask) {
        // Bit 4 restores power to Normal and bit 8 restores corrections to RTCM3_MSM3; frequency
        // and profileName are always taken as given.
        this(profileName, frequencyMhz, (mask & 4) != 0 ? PowerLevel.Normal : power, (mask & 8) != 0 ? BaseCorrections.RTCM3_MSM3 : baseCorrections);
    }

    public RadioSetup(String profileName, double frequencyMhz, PowerLevel power, BaseCorrections baseCorrections) {
        super();
        Intrinsics.checkNotNullParameter(power, "power");
        Intrinsics.checkNotNullParameter(baseCorrections, "baseCorrections");
        this.profileName = profileName;
        this.frequencyMhz = frequencyMhz;
        this.power = power;
        this.baseCorrections = baseCorrections;
    }

}
