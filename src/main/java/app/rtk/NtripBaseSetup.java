/*
 * Immutable settings for an NTRIP base profile: connection strings, protocol version and
 * correction format, plus an id passed to BaseRoverSetup. Callers build it through the full
 * constructor or the defaults-mask one, while the serializer uses the seen-mask constructor, which
 * requires profileName and fills defaults for absent elements: empty strings, protocolVersion 1
 * and RTCM3_MSM3. Those defaults must stay identical to the values NtripBaseSetupSerializer skips
 * on output, or a value omitted on writing would decode as something else. equals and hashCode
 * cover the nine fields declared here.
 */
package app.rtk;

import app.io.StringUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class NtripBaseSetup extends BaseRoverSetup implements ProfiledSetup {
    public static final NtripBaseSetupCompanion Companion = new NtripBaseSetupCompanion();
    public final String address;
    public final BaseCorrections baseCorrections;
    public final String host;
    public final String mountPoint;
    public final String password;
    public final String port;
    public final int protocolVersion;
    /**
     * Unlike the other references, profileName is not null-checked by the primary constructor, so
     * it may be null; hashCode maps a null to 0.
     */
    public final String profileName;
    public final String username;

    @Override // app.rtk.ProfiledSetup
    public final String getProfileName() {
        return this.profileName;
    }

    public NtripBaseSetup(String profileName, String address, String port, String mountPoint, String username, String password, String host, int protocolVersion, BaseCorrections baseCorrections) {
        // A null for any of these seven parameters throws before any field is assigned.
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(port, "port");
        Intrinsics.checkNotNullParameter(mountPoint, "mountPoint");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(baseCorrections, "baseCorrections");
        this.profileName = profileName;
        this.address = address;
        this.port = port;
        this.mountPoint = mountPoint;
        this.username = username;
        this.password = password;
        this.host = host;
        this.protocolVersion = protocolVersion;
        this.baseCorrections = baseCorrections;
    }

    // Bits of defaultsMask select which arguments fall back to their defaults.
    public NtripBaseSetup(String profileName, String address, String port, String mountPoint, String username, String password, String host, int protocolVersion, BaseCorrections baseCorrections, int defaultsMask) {
        // The bit layout differs from the seen-mask constructor: here 2 means address and 256
        // means baseCorrections, and bit 1 is never tested, so profileName is always taken as
        // given. Example: defaultsMask 6 (2|4) replaces address and port with "" and keeps the
        // rest.
        this(profileName, (defaultsMask & 2) != 0 ? "" : address, (defaultsMask & 4) != 0 ? "" : port, (defaultsMask & 8) != 0 ? "" : mountPoint, (defaultsMask & 16) != 0 ? "" : username, (defaultsMask & 32) != 0 ? "" : password, (defaultsMask & 64) != 0 ? "" : host, (defaultsMask & 128) != 0 ? 1 : protocolVersion, (defaultsMask & 256) != 0 ? BaseCorrections.RTCM3_MSM3 : baseCorrections);
    }

    @Override // app.rtk.ProfiledSetup
    public final String describe() {
        // Example: address "caster" and port "2101" give "caster:2101"; with both left at their
        // defaults the result is just ":".
        return this.address + ":" + this.port;
    }

    public NtripBaseSetup(int seenMask, Integer id, String profileName, String address, String port, String mountPoint, String username, String password, String host, int protocolVersion, BaseCorrections baseCorrections) {
        // Bit 1 of seenMask belongs to id, which goes to the superclass together with the mask;
        // the checks below start at bit 2.
        super(seenMask, id);
        // profileName is the only required element
        if (2 != (seenMask & 2)) {
            // throwMissingFieldException raises the library's MissingFieldException naming the
            // absent element; the throw null after it only closes the branch, since that call does
            // not return normally.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 2, NtripBaseSetupSerializer.descriptor);
            throw null;
        }
        this.profileName = profileName;
        // Each absent element takes its default. Example: seenMask 10 (2|8) keeps profileName and
        // port, sets address, mountPoint, username, password and host to "", protocolVersion to 1
        // and baseCorrections to RTCM3_MSM3.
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
        if ((seenMask & 16) == 0) {
            this.mountPoint = "";
        } else {
            this.mountPoint = mountPoint;
        }
        if ((seenMask & 32) == 0) {
            this.username = "";
        } else {
            this.username = username;
        }
        if ((seenMask & 64) == 0) {
            this.password = "";
        } else {
            this.password = password;
        }
        if ((seenMask & 128) == 0) {
            this.host = "";
        } else {
            this.host = host;
        }
        if ((seenMask & 256) == 0) {
            this.protocolVersion = 1;
        } else {
            this.protocolVersion = protocolVersion;
        }
        if ((seenMask & 512) == 0) {
            this.baseCorrections = BaseCorrections.RTCM3_MSM3;
        } else {
            this.baseCorrections = baseCorrections;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NtripBaseSetup)) {
            return false;
        }
        NtripBaseSetup other = (NtripBaseSetup) obj;
        // The id given to the superclass takes no part, so two setups differing only in id are
        // equal; baseCorrections is compared by identity, which is enough for enum constants.
        if (!Intrinsics.areEqual(this.profileName, other.profileName) || !Intrinsics.areEqual(this.address, other.address) || !Intrinsics.areEqual(this.port, other.port) || !Intrinsics.areEqual(this.mountPoint, other.mountPoint) || !Intrinsics.areEqual(this.username, other.username) || !Intrinsics.areEqual(this.password, other.password) || !Intrinsics.areEqual(this.host, other.host) || this.protocolVersion != other.protocolVersion || this.baseCorrections != other.baseCorrections) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Nests StringUtils.hashCombine calls from profileName outward to host, each with 31 as
        // its last argument, then mixes in protocolVersion and baseCorrections. Any field added to
        // equals must be added here too, so that equal objects keep equal hashes.
        return this.baseCorrections.hashCode() + ((Integer.hashCode(this.protocolVersion) + StringUtils.hashCombine(this.host, StringUtils.hashCombine(this.password, StringUtils.hashCombine(this.username, StringUtils.hashCombine(this.mountPoint, StringUtils.hashCombine(this.port, StringUtils.hashCombine(this.address, (this.profileName == null ? 0 : this.profileName.hashCode()) * 31, 31), 31), 31), 31), 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        return "NtripBaseSetup(profileName=" + this.profileName + ", address=" + this.address + ", port=" + this.port + ", mountPoint=" + this.mountPoint
                + ", username=" + this.username + ", password=" + this.password + ", host=" + this.host + ", protocolVersion=" + this.protocolVersion
                + ", baseCorrections=" + this.baseCorrections + ")";
    }
}
