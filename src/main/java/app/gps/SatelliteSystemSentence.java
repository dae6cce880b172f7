package app.gps;

/** Satellite frame of one system; kind 0 to 5 is CS, ES, GS, NS, QS or WS. */
public final class SatelliteSystemSentence extends SatelliteVehicleSentence {
    private static final String[] TYPES = {"CS", "ES", "GS", "NS", "QS", "WS"};

    public SatelliteSystemSentence(int kind) {
        super(TYPES[kind]);
    }
}
