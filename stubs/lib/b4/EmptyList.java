package b4;

/** Stand-in: util.EmptyList under another name the shrunk code uses. */
public final class EmptyList extends util.EmptyList {
    private EmptyList() {}
}
