package proto;

/** How a Key prefixes its output (Tink's OutputPrefixType); SessionManager switches on the ordinals. */
public enum OutputPrefixType {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY
}
