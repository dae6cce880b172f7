package coordinates;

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
    public final w4.b_2 serializer()
    {
        // Always returns the shared singleton; no serializer is created per call.
        return CsGuidSerializer.INSTANCE;
    }
}
