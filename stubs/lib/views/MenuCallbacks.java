package views;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/** Stand-in: a fragment's options-menu callbacks (the Fragment methods of the same names). */
public interface MenuCallbacks {
    void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater);

    void onPrepareOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);
}
