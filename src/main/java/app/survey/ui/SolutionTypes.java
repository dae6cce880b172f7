package app.survey.ui;

/** Display text of a receiver solution type (the position type of the PG message). */
public final class SolutionTypes {
    private SolutionTypes() {}

    public static String name(byte solutionType) {
        switch (solutionType) {
            case 0: return "None";
            case 1: return "Standalone";
            case 2: return "Code differential";
            case 3: return "RTK float";
            case 4: return "RTK fixed";
            default: return String.valueOf(solutionType);
        }
    }
}
