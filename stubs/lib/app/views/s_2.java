package app.views;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

/** Stand-in: androidx.core.view.MenuProvider under its shrunk name: c = onCreateMenu, g = onMenuItemSelected. */
public interface s_2 extends MenuProvider {
    void c(Menu menu, MenuInflater menuInflater);

    boolean g(MenuItem item);

    @Override
    default void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        c(menu, menuInflater);
    }

    @Override
    default boolean onMenuItemSelected(MenuItem item) {
        return g(item);
    }
}
