package app.rtk;

/**
 * All callers get the one serializer stored on BaseRoverSetup, so none builds its own.
 */
public final class RoverSetupSerializerHolder {
    public final w4.b_2 serializer() {
        return (w4.b_2) BaseRoverSetup.sharedSerializer$delegate.getValue();
    }
}
