package q3;

import com.google.android.material.resources.TextAppearanceFontCallback;

/** Stand-in for Material's TextAppearanceFontCallback under the invented name. */
public abstract class FontResultCallback extends TextAppearanceFontCallback {
}
