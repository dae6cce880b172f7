package mac;

/** Digest of HmacParams (Tink's HmacParameters.HashType). */
public enum HashType {
    SHA1,
    SHA224,
    SHA256,
    SHA384,
    SHA512
}
