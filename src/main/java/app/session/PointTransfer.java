package app.session;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.model.Feature;
import app.model.JobDatabase;
import app.model.Survey;
import app.survey.db.JobFileStore;

/**
 * Points as text lines: "survey" or "design", a tab, then the point's line as points.txt or
 * design_points.txt holds it (JobFileStore). Export writes the open project's survey and design
 * points; import reads such a file and adds its points to the open project, or adds none and names
 * the first line that is not a point. Both return how many points they moved.
 */
public final class PointTransfer {
    private static final String SURVEY = "survey";
    private static final String DESIGN = "design";

    private PointTransfer() {}

    public static int importPoints(InputStream input, JobDatabase db) throws IOException {
        ArrayList<Object> points = new ArrayList<>();
        // Read as JobDatabase reads the point files, one char a byte; the line parsers decode it.
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.ISO_8859_1));
        try {
            String line;
            for (int number = 1; (line = reader.readLine()) != null; number++) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] kind = line.split("\t", 2);
                Object point = kind.length < 2 ? null
                        : SURVEY.equals(kind[0]) ? db.database.findoutSurveyPoint(kind[1])
                        : DESIGN.equals(kind[0]) ? db.database.findoutDesignPoint(kind[1]) : null;
                if (point == null) {
                    throw new IOException("Line " + number + " is not a point");
                }
                points.add(point);
            }
        } finally {
            reader.close();
        }
        int count = 0;
        for (Object point : points) {
            if (point instanceof Survey ? db.addSurvey((Survey) point) : db.addFeature((Feature) point)) {
                count++;
            }
        }
        return count;
    }

    public static int exportPoints(OutputStream output, ExportSource source) throws IOException {
        JobDatabase db = source.transfer.project;
        Writer writer = new OutputStreamWriter(output, StandardCharsets.UTF_8);
        try {
            for (Object survey : db.surveys) {
                writer.write(SURVEY + '\t' + JobFileStore.surveyLine((Survey) survey));
            }
            for (Object feature : db.features) {
                writer.write(DESIGN + '\t' + JobFileStore.featureLine((Feature) feature));
            }
        } finally {
            writer.close();
        }
        return db.surveys.size() + db.features.size();
    }
}
