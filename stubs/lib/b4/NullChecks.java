package b4;

/** util.NullChecks under another name the shrunk code uses. */
public final class NullChecks extends util.NullChecks {
    private NullChecks() {}
}
