package app.lambda;

/** Stand-in: kotlin.jvm.internal.Lambda under another invented name (the same as app.lambda.Lambda). */
public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
