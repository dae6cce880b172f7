package primitives;

import java.util.Arrays;

import keys.ParsedKey;
import mac.FullPrimitive;
import proto.KeyStatus;
import proto.OutputPrefixType;

/** One primitive added by SessionManager(11) (Tink's PrimitiveSet.Entry, whose constructor is package-private). */
public final class PrimitiveEntry {
    public final FullPrimitive fullPrimitive;
    public final Object primitive;
    private final byte[] identifier;
    public final KeyStatus status;
    public final OutputPrefixType outputPrefixType;
    public final int keyId;
    public final String keyType;
    public final ParsedKey key;

    public PrimitiveEntry(final FullPrimitive fullPrimitive, final Object primitive, final byte[] identifier, final KeyStatus status, final OutputPrefixType outputPrefixType, final int keyId, final String keyType, final ParsedKey key) {
        this.fullPrimitive = fullPrimitive;
        this.primitive = primitive;
        this.identifier = Arrays.copyOf(identifier, identifier.length);
        this.status = status;
        this.outputPrefixType = outputPrefixType;
        this.keyId = keyId;
        this.keyType = keyType;
        this.key = key;
    }

    /** The output prefix of this entry's key (a copy). */
    public byte[] getIdentifier() {
        return Arrays.copyOf(this.identifier, this.identifier.length);
    }
}
