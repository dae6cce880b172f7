package v2;

/** The Material text helper a TypefaceApplier is given: state holds the ValidatedTypefaceState it updates. */
public final class TypefaceStateHolder {
    public Object state;
}
