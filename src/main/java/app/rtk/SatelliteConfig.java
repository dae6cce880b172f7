/*
 * Loads which satellite systems are enabled from Satellite.ini in the app folder, or writes that
 * file with defaults when it is missing. The constructor does all the work: readText loads the
 * file, readValue finds each key's text inside the [SATELLITES] section and isYes turns that text
 * into a flag. A readable file sets all nine flags from its contents; a missing file or a missing
 * app folder applies a fixed default set, written to disk only when the folder exists. Read and
 * write errors are caught and printed rather than passed on.
 */
package app.rtk;

import storage.AppStorageLocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class SatelliteConfig {
    /**
     * Starts false, but the constructor ends by setting it true, so a new instance reports GPS on
     * until setGps changes it.
     */
    public boolean GPS;
    /**
     * These initial values stay in place when the storage is null or the file exists but cannot be
     * read.
     */
    public boolean GLONASS = true;
    public boolean GALLILEO = true;
    public boolean QZSS;
    public boolean BeiDou = true;
    public boolean SBAS;
    public boolean IRNSS = true;
    public boolean Invisible;
    public boolean GroupBySystems;

    /** The flags under the names RtkReceiver reads them by. */
    public boolean getGps() { return GPS; }
    /**
     * The only setter; the other flags change only through their public fields.
     */
    public void setGps(boolean value) { GPS = value; }
    public boolean getGlonass() { return GLONASS; }
    public boolean getGalileo() { return GALLILEO; }
    public boolean getQzss() { return QZSS; }
    public boolean getBeiDou() { return BeiDou; }
    public boolean getSbas() { return SBAS; }
    public boolean getIrnss() { return IRNSS; }
    public boolean getInvisible() { return Invisible; }

    public static String readText(InputStream inputStream) throws IOException {
        // Decodes with the platform default charset.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        final StringBuilder sb = new StringBuilder();

        String line;
        // readLine drops line endings and each line gets \n back, so "a\r\nb" becomes "a\nb\n";
        // empty input gives an empty string.
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }

        // Closing the reader also closes the stream passed in.
        reader.close();
        final String text = sb.toString();
        Intrinsics.checkNotNullExpressionValue(text, "sb.toString()");
        return text;
    }

    /** Returns the value of {@code key} in the [SATELLITES] section of {@code text}, or "yes" when it is missing. */
    public static String readValue(final String text, final String key) {
        // The header match is case-sensitive and the key search starts at it, so a key=value line
        // before the header is not found; the first match after it wins.
        final int section = StringsKt.indexOf(text, "[SATELLITES]", 0, false);
        if (section == -1) {
            return "yes";
        } else {
            final int index = StringsKt.indexOf(text, key.concat("="), section, false);
            if (index == -1) {
                return "yes";
            } else {
                // Skips the key and the '='. For "[SATELLITES]\nGPS=no\n" and key GPS, index is
                // 13, valueStart is 3 + 13 + 1 = 17, end is the newline at 19, and the result is
                // "no".
                final int valueStart = key.length() + index + 1;
                final int end = StringsKt.indexOf(text, "\n", valueStart, false);
                String substring;
                String message;
                // Without a later newline the value runs to the end of the text; it is never
                // trimmed, so "yes " does not count as yes.
                if (end != -1) {
                    substring = text.substring(valueStart, end);
                    message = "this as java.lang.String\u2026ing(startIndex, endIndex)";
                } else {
                    substring = text.substring(valueStart);
                    message = "this as java.lang.String).substring(startIndex)";
                }
                Intrinsics.checkNotNullExpressionValue(substring, message);
                return substring;
            }
        }

    }

    /**
     * Exact, case-sensitive match on six spellings; "Yes", "1" and null all give false. The true
     * and false written by the constructor read back correctly.
     */
    public static boolean isYes(final String s) {
        if (!Intrinsics.areEqual(s, "yes")) {
            if (!Intrinsics.areEqual(s, "y")) {
                if (!Intrinsics.areEqual(s, "YES")) {
                    if (!Intrinsics.areEqual(s, "Y")) {
                        if (!Intrinsics.areEqual(s, "true")) {
                            return Intrinsics.areEqual(s, "TRUE");
                        }
                    }
                }
            }
        }
        return true;
    }

    public SatelliteConfig(final AppStorageLocation storage) {
        super();
        if (storage != null) {
            String content = "";
            boolean readSuccess = false;
            File satelliteFile = null;
            // A null app folder makes the file count as absent, sending control to the defaults
            // branch with nothing written.
            File baseDir = storage.getAppFolder();
            if (baseDir != null) {
                satelliteFile = new File(baseDir, "Satellite.ini");
            }

            // A directory of that name also counts as absent.
            if (satelliteFile != null && satelliteFile.exists() && !satelliteFile.isDirectory()) {
                InputStream in = null;
                try {
                    in = storage.openInputStream(satelliteFile);
                    content = readText(in);
                    if (in != null) {
                        in.close();
                    }
                    // Set only after a full read, so any failure leaves every flag at its
                    // initializer.
                    readSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Each key is looked up on its own; a missing key yields "yes", so a file with
                // only the section header turns all nine flags on.
                if (readSuccess) {
                    this.GPS = isYes(readValue(content, "GPS"));
                    this.GLONASS = isYes(readValue(content, "GLONASS"));
                    this.GALLILEO = isYes(readValue(content, "GALLILEO"));
                    this.QZSS = isYes(readValue(content, "QZSS"));
                    this.BeiDou = isYes(readValue(content, "BeiDou"));
                    this.SBAS = isYes(readValue(content, "SBAS"));
                    this.IRNSS = isYes(readValue(content, "IRNSS"));
                    this.Invisible = isYes(readValue(content, "Invisible"));
                    this.GroupBySystems = isYes(readValue(content, "GroupBySystems"));
                }
            } else {
                // Defaults for a missing file turn on GPS, GLONASS and GroupBySystems only, unlike
                // the field initializers.
                this.GPS = true;
                this.GLONASS = true;
                this.GALLILEO = false;
                this.QZSS = false;
                this.BeiDou = false;
                this.SBAS = false;
                this.IRNSS = false;
                this.Invisible = false;
                this.GroupBySystems = true;

                File baseDirForWrite = null;
                if (storage != null) {
                    baseDirForWrite = storage.getAppFolder();
                }
                File writeFile = null;
                if (baseDirForWrite != null) {
                    writeFile = new File(baseDirForWrite, "Satellite.ini");
                }

                if (writeFile != null) {
                    // trimIndent strips the shared indentation and the blank first and last lines,
                    // leaving lines such as GPS=true under the header.
                    content = StringsKt.trimIndent(
                            "\n               [SATELLITES]\n               GPS=" + this.GPS +
                            "\n               GLONASS=" + this.GLONASS +
                            "\n               GALLILEO=" + this.GALLILEO +
                            "\n               QZSS=" + this.QZSS +
                            "\n               BeiDou=" + this.BeiDou +
                            "\n               SBAS=" + this.SBAS +
                            "\n               IRNSS=" + this.IRNSS +
                            "\n               Invisible=" + this.Invisible +
                            "\n               GroupBySystems=" + this.GroupBySystems +
                            "\n               \n               \n               "
                    );

                    OutputStream out = null;
                    try {
                        out = storage.openOutputStream(writeFile, false);
                        final byte[] bytes = content.getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                        out.write(bytes);
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // GPS always ends up enabled, whatever the file says
        this.GPS = true;
    }
}
