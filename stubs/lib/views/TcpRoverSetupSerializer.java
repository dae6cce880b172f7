package views;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

/** Stand-in: androidx.core.view.MenuProvider under an invented name, answered by the fragment's options-menu methods. */
public interface TcpRoverSetupSerializer extends MenuProvider {
    void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater);

    boolean onOptionsItemSelected(MenuItem item);

    @Override
    default void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    default boolean onMenuItemSelected(MenuItem item) {
        return onOptionsItemSelected(item);
    }
}
