package checks;

/** util.NullChecks under another name the shrunk code uses. */
public final class NullChecks extends util.NullChecks {
    private NullChecks() {}
}
