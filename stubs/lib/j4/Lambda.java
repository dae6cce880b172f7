package j4;

/** Stand-in: kotlin.jvm.internal.Lambda under an invented name; same as j4.g_2. */
public abstract class Lambda extends g_2 {
    public Lambda(int arity) {
        super(arity);
    }
}
