/*
 * A standalone runner that starts the app under Robolectric, prints the visible view tree and
 * saves a PNG of the screen. main runs the one test through JUnitCore, prints each failure's
 * trace, and exits with 0 on success or 1 otherwise.
 */
package com.fenmelin.app;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as its launcher would, prints the view tree and saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // A device has an id; Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "8d4e2b71c09af356");
        Activity activity = TestApp.start();
        View decor = activity.getWindow().getDecorView();
        print(decor, "");
        // Native graphics mode makes the decor draw real pixels; the bitmap takes the size of the
        // laid-out decor.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path needs a target folder under the working directory; PNG is lossless, so
        // the quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void print(View v, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        String line = indent + v.getClass().getSimpleName();
        if (v.getId() != View.NO_ID) try {
            line += " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException generatedId) {
        }
        if (v instanceof TextView t) line += " \"" + t.getText() + "\"";
        System.out.println(line);
        // Each level of children is indented two more spaces.
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
    }
}
