package reflection;

/** Stand-in: kotlin.jvm.internal.Ref.ObjectRef (a mutable box, final there) under an invented name. */
public final class ObjectHolder {
    public Object element;
}
