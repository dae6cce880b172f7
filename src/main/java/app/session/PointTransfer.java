package app.session;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import app.model.JobDatabase;
import app.model.Survey;
import app.rtk.SurveyResult;

/**
 * Points as text lines "name,code,latitude,longitude,altitude". Import adds each line as a survey
 * of the open project (lines that don't parse are skipped); export writes the project's surveys.
 * Both return how many points they moved.
 */
public final class PointTransfer {
    private PointTransfer() {}

    public static int importPoints(InputStream input, JobDatabase db) throws IOException {
        int count = 0;
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                if (parts.length < 5) {
                    continue;
                }
                SurveyResult result = new SurveyResult(true);
                try {
                    result.latitude = Double.parseDouble(parts[2].trim());
                    result.longitude = Double.parseDouble(parts[3].trim());
                    result.altitude = Double.parseDouble(parts[4].trim());
                } catch (NumberFormatException e) {
                    continue;
                }
                Survey survey = new Survey();
                survey.name = parts[0].trim();
                survey.code = parts[1].trim();
                survey.coordinates = result;
                if (db.addSurvey(survey)) {
                    count++;
                }
            }
        } finally {
            reader.close();
        }
        return count;
    }

    public static int exportPoints(OutputStream output, ExportSource source) throws IOException {
        JobDatabase db = source.owner.primary;
        int count = 0;
        Writer writer = new OutputStreamWriter(output, StandardCharsets.UTF_8);
        try {
            if (db.surveys != null) {
                for (Object item : db.surveys) {
                    Survey survey = (Survey) item;
                    SurveyResult result = survey.coordinates;
                    if (result != null) {
                        writer.write(survey.name + "," + survey.code + "," + result.latitude + "," + result.longitude + "," + result.altitude + "\n");
                        count++;
                    }
                }
            }
        } finally {
            writer.close();
        }
        return count;
    }
}
