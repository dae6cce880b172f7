package monitoring;

/** Monitoring annotations of a primitive set; SessionManager(11) starts with none (Tink's MonitoringAnnotations). */
public final class Annotations {
    public static final Annotations EMPTY = new Annotations();

    private Annotations() {}
}
