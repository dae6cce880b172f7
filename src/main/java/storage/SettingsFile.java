/*
 * Parses a UTF-8 INI file into a map from section name to key/value map, then answers typed
 * lookups with the caller's default for missing or unparsable values.
 */
package storage;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.session.CryptoProviderFactory;

/** An INI file: "[Section]" lines, then "Key=Value" lines. */
public final class SettingsFile {
    private final Map<String, Map<String, String>> sections = new HashMap<>();

    public boolean load(AppStorageLocation storage, File file) {
        // Cleared first, so a missing file leaves no data, while an IOException part-way keeps the
        // sections read before it.
        sections.clear();
        if (!file.isFile()) {
            return false;
        }
        // Keys before the first header land in this map, which never enters sections, so they are
        // dropped.
        Map<String, String> section = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(storage.openInputStream(file), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                int equals = line.indexOf('=');
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = new HashMap<>();
                    // A repeated header replaces the earlier section's map; within a section a
                    // repeated key keeps its last value.
                    sections.put(line.substring(1, line.length() - 1).trim(), section);
                } else if (equals > 0) {
                    // Only lines with '=' after position 0 reach this, so lines without one or
                    // with an empty key are skipped; " Port = 2101 " stores key Port with value
                    // 2101.
                    section.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            }
            return true;
        } catch (IOException e) {
            Log.e("FS", "SettingsFile.load: " + e);
            return false;
        }
    }

    private String value(String section, String key) {
        Map<String, String> values = sections.get(section);
        return values == null ? null : values.get(key);
    }

    public String getString(String section, String key, String def) {
        String value = value(section, key);
        return value == null ? def : value;
    }

    public int getInt(int def, String section, String key) {
        try {
            // parseInt also throws NumberFormatException on null, so a missing key and text like
            // 12.5 both return def.
            return Integer.parseInt(value(section, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean getBoolean(String section, String key, boolean def) {
        String value = value(section, key);
        if (value == null) {
            return def;
        }
        // Case is ignored: "Yes" gives true, while "2" or "on" fall back to def.
        switch (value.toLowerCase()) {
            case "1": case "y": case "yes": case "true":
                return true;
            case "0": case "n": case "no": case "false":
                return false;
            default:
                return def;
        }
    }

    /** The key's value in whichever section holds it; 0 when absent or not a number. */
    public double getDouble(String key) {
        // Sections are searched in HashMap order, which is not defined, so a key in several
        // sections may come from any; a non-number found first returns 0.0 without trying the
        // rest.
        for (Map<String, String> values : sections.values()) {
            try {
                if (values.containsKey(key)) {
                    return Double.parseDouble(values.get(key));
                }
            } catch (NumberFormatException e) {
                return 0.0;
            }
        }
        return 0.0;
    }

    public static boolean writeTextFile(AppStorageLocation storage, File file, String text) {
        return CryptoProviderFactory.writeTextFile(storage, file, text);
    }
}
