/*
 * Deletes one entry of an ExportStore when its dialog button is clicked: the entry's file goes
 * first, then its list slot, then the store's selected and active names are cleared if they equal
 * the captured name, and finally the dialog closes and the optional callback runs. The index
 * captured at construction is used at click time, so it must still point at the same entry.
 */
package app.rtk;

import android.content.DialogInterface;

import store.ExportStore;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteItemListener implements DialogInterface.OnClickListener {
    public final ExportStore state;
    public final int index;
    public final String name;
    public final Function0<Unit> callback;

    public DeleteItemListener(ExportStore state, int index, String name, Function0<Unit> callback) {
        this.state = state;
        this.index = index;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ExportStore state = this.state;
        Intrinsics.checkNotNullParameter(state, "this$0");
        List<BaseRoverSetup> items = state.items;
        int index = this.index;
        BaseRoverSetup item;
        // A null list skips the file and list steps, but the name clearing below still runs.
        if (items != null) {
            item = items.get(index);
        } else {
            item = null;
        }
        if (item != null) {
            File file = state.fileFor(item);
            if (file.exists()) {
                file.delete();
            }
        }
        if (items != null) {
            // index is an int, so this removes by position.
            items.remove(index);
        }
        String selectedName = state.selectedName;
        String name = this.name;
        if (Intrinsics.areEqual(name, selectedName)) {
            state.selectedName = "";
        }
        if (Intrinsics.areEqual(name, state.activeName)) {
            state.activeName = "";
        }
        dialog.dismiss();
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
