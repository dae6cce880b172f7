package lambdas;

/** Stand-in: kotlin.jvm.internal.Lambda under another invented name; same as j4.g_2. */
public abstract class LambdaBase extends j4.g_2 {
    public LambdaBase(int arity) {
        super(arity);
    }
}
