package coordinates;

import kotlinx.serialization.KSerializer;

/**
 * Companion of the CsGuid class.
 */
public final class CsGuidCompanion
{
    /**
     * Serializer used to serialize the data of CsGuid objects.
     *
     * @return An instance of the serializer class for CsGuid objects.
     */
    public final KSerializer serializer()
    {
        // Always returns the shared singleton; no serializer is created per call.
        return CsGuidSerializer.INSTANCE;
    }
}
