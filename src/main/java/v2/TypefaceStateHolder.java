package v2;

/** Holds, in c, the ValidatedTypefaceState a TypefaceApplier updates. */
public final class TypefaceStateHolder {
    public Object c;
}
