package strings;

/** StringBuilder helper of the last-device file writer (SessionManager(16)). */
public final class BuilderUtils {
    public static String appendAndBuild(StringBuilder sb, Object value, String end) { return sb.append(value).append(end).toString(); }
}
