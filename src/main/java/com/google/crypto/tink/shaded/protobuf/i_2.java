package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.gps.Checksum;
import app.gps.SatelliteVehicleSentence;
import app.model.JobDatabase;
import app.session.ExportSource;
import app.session.PointTransfer;
import app.survey.ui.SolutionTypes;
import app.caster.SourceEntry;

/**
 * Own code R8 merged into this library class (the name it has there): a/c the receiver frame's hex
 * digit and checksum, o the satellite list splitter, e/d the point import and export, n the
 * solution type's display text, k one NTRIP source-table line as a SourceEntry.
 */
public final class i_2 {
    private i_2() {}

    public static int a(byte b) {
        return Checksum.hexValue(b);
    }

    public static int c(byte[] bytes, int offset, int count) {
        return Checksum.compute(bytes, offset, count);
    }

    public static void o(String text, ArrayList items) {
        SatelliteVehicleSentence.parseItems(text, items);
    }

    public static int e(InputStream input, JobDatabase db) throws IOException {
        return PointTransfer.importPoints(input, db);
    }

    public static int d(OutputStream output, ExportSource source) throws IOException {
        return PointTransfer.exportPoints(output, source);
    }

    public static String n(byte solutionType) {
        return SolutionTypes.name(solutionType);
    }

    public static SourceEntry k(String line) {
        return SourceEntry.parse(line);
    }
}
