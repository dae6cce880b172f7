package coordinates;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Holds the GUID of a coordinate system.
 */
public final class CsGuid
implements Serializable, Cloneable
{
   public static final CsGuidCompanion Companion = new CsGuidCompanion();

    /**
     * Creates a CsGuid instance from a string formatted GUID.
     * "WGS84" is stored as "WGS84(ITRF2008)".
     *
     * @param sguid The GUID of the coordinate system (CS).
     */
    public CsGuid(String sguid)
    {
        Intrinsics.checkNotNullParameter(sguid, "sguid");
        // Normalization happens before the field is set, so "WGS84" and "WGS84(ITRF2008)" both end
        // up stored as "WGS84(ITRF2008)".
        sguid = ((Intrinsics.areEqual(sguid, "WGS84")) ? "WGS84(ITRF2008)" : sguid);
        this.guid = sguid;
    }

    /**
     * Gets a copy of the current CsGuid instance.
     *
     * @return A clone of this current CsGuid instance.
     */
    @Override
    public final Object clone()
    {
        // Goes through the public constructor, so the text passes the same normalization again.
        return new CsGuid(this.guid);
    }

    /**
     * Determines whether the current instance is equal to another.
     *
     * @param obj The object to be compared to equality.
     * @return True if the object is a string equal to the GUID, or a CsGuid with the same GUID.
     */
    @Override
    public final boolean equals(final Object obj)
    {
        if(obj == null)
            return false;
        if(this == obj)
            return true;

        final String guid = this.guid;

        // A String argument is compared with the guid text directly. The reverse call,
        // String.equals with a CsGuid, is always false.
        return obj instanceof String?
                Intrinsics.areEqual(guid, obj)
            :
                obj instanceof CsGuid?
                    Intrinsics.areEqual(guid, ((CsGuid) obj).guid)
                :
                    false;
    }

    /**
     * Computes the hash code of the current CsGuid instance.
     *
     * @return The hash code for the current CsGuid instance.
     */
    @Override
    public final int hashCode()
    {
        // Depends on the text alone, like equals between two CsGuid instances.
        return this.guid.hashCode();
    }

    /**
     * Gets the string representation for the current CsGuid instance.
     *
     * @return The string representation of the current CsGuid instance.
     */
    @Override
    public final String toString()
    {
        return guid;
    }

    /**
     * Constructor used by the serializer; the guid field must be present.
     *
     * @param seen bit mask of the fields that were read
     * @param guid the GUID text
     */
    public CsGuid(final int seen, final String guid)
    {
        // Bit 0 of seen marks the guid field. Without it the helper is called, and if that
        // returns, throw null raises a NullPointerException, so no instance is built.
        if (1 != (seen & 1))
        {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, CsGuidSerializer.descriptor);
            throw null;
        }
        this.guid = guid;

    }


    /**
     * The GUID text of the coordinate system.
     */
    public final String guid;

}
