package mac;

/** Output prefix variant of HmacParams (Tink's HmacParameters.Variant). */
public enum HmacVariant {
    TINK,
    CRUNCHY,
    LEGACY,
    NO_PREFIX
}
