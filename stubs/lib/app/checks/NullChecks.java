package app.checks;

/** util.NullChecks under another name the shrunk code uses. */
public final class NullChecks extends util.NullChecks {
    private NullChecks() {}

    /** launch(scope, context, block, mask) with the job under its shrunk type s4.q0_2. */
    public static s4.q0_2 launch$default(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, int mask) {
        return new s4.q0_2(launch(scope, context, block, mask));
    }
}
