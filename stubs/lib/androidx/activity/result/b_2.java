package androidx.activity.result;

/**
 * Stand-in: androidx ActivityResultCallback under its shrunk name: a is onActivityResult, which
 * hands a real ActivityResult on as a_2.
 */
public interface b_2 extends ActivityResultCallback<Object> {
    void a(Object result);

    @Override
    default void onActivityResult(Object result) {
        a(result instanceof ActivityResult ? new a_2((ActivityResult) result) : result);
    }
}
