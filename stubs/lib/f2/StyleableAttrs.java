package f2;

import com.fenmelin.app.R;

/** Stand-in for the shrunk R.styleable arrays: Material's TextAppearance and MaterialTextAppearance. */
public final class StyleableAttrs {
    public static final int[] TextAppearanceAttrs = R.styleable.TextAppearance;
    public static final int[] LetterSpacingAttrs = R.styleable.MaterialTextAppearance;

    private StyleableAttrs() {
    }
}
