/*
 * A TextSentence tagged "ER"; its parsing is exactly that of TextSentence.
 */
package app.gps;

public final class ErrorSentence extends TextSentence  {
    public ErrorSentence() {
        setType("ER");
    }
}
