package app.rtk;

import app.gps.GpsSentence;

/** A frame header and the sentence that parses frames with it. */
public final class ProtocolEntry {
    public final char header1;
    public final char header2;
    public final GpsSentence sentence;

    public ProtocolEntry(char header1, char header2, GpsSentence sentence) {
        this.header1 = header1;
        this.header2 = header2;
        this.sentence = sentence;
    }
}
