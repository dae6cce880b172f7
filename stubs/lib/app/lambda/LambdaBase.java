package app.lambda;

/** Stand-in: kotlin.jvm.internal.Lambda under an invented name. */
public abstract class LambdaBase extends kotlin.jvm.internal.Lambda<Object> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
