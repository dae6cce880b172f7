/*
 * Holds an NTRIP rover profile as a value type whose equality, hash and text cover every field
 * except the inherited id. The fields are address, port, mount point, credentials, host, gga,
 * protocol version and correction type. The decoding constructor fills absent fields with defaults
 * and requires profileName. The direct constructor rejects null strings and a null correction
 * type. The mask constructor applies the same defaults before delegating to the direct
 * constructor.
 */
package app.rtk;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class NtripRoverSetup extends BaseRoverSetup implements ProfileSetup {

    public static final NtripRoverSetupCompanion Companion = new NtripRoverSetupCompanion();

    public final String address;

    public final String port;

    public final String mountPoint;

    public final String username;

    public final String password;

    public final String host;

    public final int protocolVersion;

    public final String profileName;

    /**
     * gga and roverCorrections are the only non-final fields, so they can change after
     * construction, and equals and hashCode change with them.
     */
    public int gga;

    public RoverCorrections roverCorrections;

    // Bits of seenMask mark which fields were present in the decoded input; absent ones take their defaults.
    public NtripRoverSetup(int seenMask, Integer id, String profileName, String address, String port, String mountPoint,
            String username, String password, int gga, String host, int protocolVersion,
            RoverCorrections roverCorrections) {
        super(seenMask, id);
        // Bit 2 (profileName) must be set; seenMask 5, for example, lacks it and goes to
        // throwMissingFieldException, which throws, so no object is built.
        if (2 != (seenMask & 2)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 2, NtripRoverSetupSerializer.descriptor);
            throw null;
        }
        this.profileName = profileName;
        // Each remaining field has one bit, in order from 4 up to 0x400. Strings default to the
        // empty string, gga to 0, protocolVersion to 1 and roverCorrections to RTCM3. For example,
        // seenMask 0x206 keeps profileName, address and protocolVersion and defaults the rest.
        if ((seenMask & 4) == 0) {
            this.address = "";
        } else {
            this.address = address;
        }
        if ((seenMask & 8) == 0) {
            this.port = "";
        } else {
            this.port = port;
        }
        if ((seenMask & 0x10) == 0) {
            this.mountPoint = "";
        } else {
            this.mountPoint = mountPoint;
        }
        if ((seenMask & 0x20) == 0) {
            this.username = "";
        } else {
            this.username = username;
        }
        if ((seenMask & 0x40) == 0) {
            this.password = "";
        } else {
            this.password = password;
        }
        if ((seenMask & 0x80) == 0) {
            this.gga = 0;
        } else {
            this.gga = gga;
        }
        if ((seenMask & 0x100) == 0) {
            this.host = "";
        } else {
            this.host = host;
        }
        if ((seenMask & 0x200) == 0) {
            this.protocolVersion = 1;
        } else {
            this.protocolVersion = protocolVersion;
        }
        if ((seenMask & 0x400) == 0) {
            this.roverCorrections = RoverCorrections.RTCM3;
        } else {
            this.roverCorrections = roverCorrections;
        }
    }

    @Override
    public final String getProfileName() {
        return this.profileName;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares profileName first, then each field in constructor parameter order, stopping at
        // the first difference; id is never compared, so setups differing only in id are equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof NtripRoverSetup)) {
            return false;
        }
        NtripRoverSetup ntripRoverSetup = (NtripRoverSetup)o;
        String other = ntripRoverSetup.profileName;
        if (!Intrinsics.areEqual(this.profileName, other))
            return false;
        else if (!Intrinsics.areEqual(this.address, ntripRoverSetup.address))
            return false;
        else if (!Intrinsics.areEqual(this.port, ntripRoverSetup.port))
            return false;
        else if (!Intrinsics.areEqual(this.mountPoint, ntripRoverSetup.mountPoint))
            return false;
        else if (!Intrinsics.areEqual(this.username, ntripRoverSetup.username))
            return false;
        else if (!Intrinsics.areEqual(this.password, ntripRoverSetup.password))
            return false;
        else if (this.gga != ntripRoverSetup.gga)
            return false;
        else if (!Intrinsics.areEqual(this.host, ntripRoverSetup.host))
            return false;
        else if (this.protocolVersion != ntripRoverSetup.protocolVersion)
            return false;
        return this.roverCorrections == ntripRoverSetup.roverCorrections;
    }

    @Override
    public final int hashCode() {
        // Starts from profileName's hash times 31 and folds in each later field in the order
        // equals checks it. Strings go through hashCombine, while ints and the enum are added by
        // their hash. The enum is added last, without a final multiply. profileName must be
        // non-null here.
        int result = this.profileName.hashCode() * 31;
        result = app.io.StringUtils.hashCombine(this.address, result, 31);
        result = app.io.StringUtils.hashCombine(this.port, result, 31);
        result = app.io.StringUtils.hashCombine(this.mountPoint, result, 31);
        result = app.io.StringUtils.hashCombine(this.username, result, 31);
        result = app.io.StringUtils.hashCombine(this.password, result, 31);
        result = (Integer.hashCode(this.gga) + result) * 31;
        result = app.io.StringUtils.hashCombine(this.host, result, 31);
        result = (Integer.hashCode(this.protocolVersion) + result) * 31;
        return this.roverCorrections.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Lists every field but id, in the order equals checks them.
        return "NtripRoverSetup(profileName="
                + this.profileName
                + ", address="
                + this.address
                + ", port="
                + this.port
                + ", mountPoint="
                + this.mountPoint
                + ", username="
                + this.username
                + ", password="
                + this.password
                + ", gga="
                + this.gga
                + ", host="
                + this.host
                + ", protocolVersion="
                + this.protocolVersion
                + ", roverCorrections="
                + this.roverCorrections
                + ")";
    }

    // Bits of mask select which arguments are replaced by their defaults.
    public NtripRoverSetup(String profileName, String address, String port, String mountPoint, String username, String password, int gga, String host, int protocolVersion, RoverCorrections roverCorrections, int mask) {
        // The mask bits sit one position lower than the seenMask bits: 2 is address, up to 512 for
        // roverCorrections, and profileName has no bit. For example, mask 256 replaces
        // protocolVersion with 1 and keeps every other argument.
        this(profileName, (mask & 2) != 0 ? "" : address, (mask & 4) != 0 ? "" : port, (mask & 8) != 0 ? "" : mountPoint, (mask & 16) != 0 ? "" : username, (mask & 32) != 0 ? "" : password, (mask & 64) != 0 ? 0 : gga, (mask & 128) != 0 ? "" : host, (mask & 256) != 0 ? 1 : protocolVersion, (mask & 512) != 0 ? RoverCorrections.RTCM3 : roverCorrections);
    }

    public NtripRoverSetup(String profileName, String address, String port, String mountPoint, String username, String password, int gga, String host, int protocolVersion, RoverCorrections roverCorrections) {
        super();
        // Null checks cover every reference argument, so a setup built this way has no null
        // fields; id stays null because the no-argument super constructor is used.
        Intrinsics.checkNotNullParameter(profileName, "profileName");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(port, "port");
        Intrinsics.checkNotNullParameter(mountPoint, "mountPoint");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(roverCorrections, "roverCorrections");
        this.profileName = profileName;
        this.address = address;
        this.port = port;
        this.mountPoint = mountPoint;
        this.username = username;
        this.password = password;
        this.gga = gga;
        this.host = host;
        this.protocolVersion = protocolVersion;
        this.roverCorrections = roverCorrections;
    }

}
