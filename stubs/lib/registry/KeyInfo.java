package registry;

import proto.KeyData;
import proto.OutputPrefixType;

/** A key in serialized form, as handed to PrimitiveRegistry.parseKey (Tink's ProtoKeySerialization). */
public final class KeyInfo {
    public final String typeUrl;
    public final byte[] value;
    public final KeyData.KeyMaterialType keyMaterialType;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    private KeyInfo(final String typeUrl, final byte[] value, final KeyData.KeyMaterialType keyMaterialType, final OutputPrefixType outputPrefixType, final Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    /**
     * Checks nothing, unlike Tink's ProtoKeySerialization.create, which throws when idRequirement
     * is set for RAW or missing otherwise.
     */
    public static KeyInfo create(final String typeUrl, final byte[] value, final KeyData.KeyMaterialType keyMaterialType, final OutputPrefixType outputPrefixType, final Integer idRequirement) {
        return new KeyInfo(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}
