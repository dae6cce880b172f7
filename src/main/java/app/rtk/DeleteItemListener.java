package app.rtk;

import android.content.DialogInterface;

import store.ExportStore;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Confirms a delete. It removes the item's file and its list entry, clears matching selected and
 * active names, dismisses the dialog, then runs the callback.
 */
public final class DeleteItemListener implements DialogInterface.OnClickListener {
    public final ExportStore state;
    public final int index;
    public final String name;
    public final i4.a_2 callback;

    public DeleteItemListener(ExportStore state, int index, String name, Function0<Unit> callback) {
        this.state = state;
        this.index = index;
        this.name = name;
        this.callback = callback != null ? callback::invoke : null;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ExportStore state = this.state;
        b4.s_2.k("this$0", state);
        List items = (List) state.items;
        int index = this.index;
        BaseRoverSetup item;
        if (items != null) {
            // The index must still be valid. If the list shrank after the dialog opened, get
            // throws.
            item = (BaseRoverSetup) items.get(index);
        } else {
            item = null;
        }
        if (item != null) {
            File file = state.fileFor(item);
            if (file.exists()) {
                // The result of delete is ignored, and the list entry is removed either way.
                file.delete();
            }
        }
        if (items != null) {
            items.remove(index);
        }
        String selectedName = (String) state.selectedName;
        String name = this.name;
        // Both names are cleared to "" so that no name keeps pointing at the removed item.
        if (b4.s_2.f(name, selectedName)) {
            state.selectedName = "";
        }
        if (b4.s_2.f(name, (String) state.activeName)) {
            state.activeName = "";
        }
        dialog.dismiss();
        i4.a_2 callback = this.callback;
        if (callback != null) {
            callback.i();
        }
    }
}
