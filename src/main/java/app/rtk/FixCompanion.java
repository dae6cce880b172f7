package app.rtk;

public final class FixCompanion {

    /**
     * Returns the shared FixSerializer instance directly, with no lazy holder.
     */
    public final w4.b_2 serializer() {
        return FixSerializer.INSTANCE;
    }
}
