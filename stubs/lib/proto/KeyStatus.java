package proto;

/** Status of a Key (Tink's KeyStatusType). */
public enum KeyStatus {
    UNKNOWN_STATUS,
    ENABLED,
    DISABLED,
    DESTROYED
}
