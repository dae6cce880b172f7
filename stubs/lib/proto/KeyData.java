package proto;

/** Type URL, serialized value and material type of a Key (Tink's KeyData). */
public interface KeyData {
    String getTypeUrl();

    byte[] getValue();

    KeyMaterialType getKeyMaterialType();

    enum KeyMaterialType {
        UNKNOWN_KEYMATERIAL,
        SYMMETRIC,
        ASYMMETRIC_PRIVATE,
        ASYMMETRIC_PUBLIC,
        REMOTE
    }
}
