/*
 * RecyclerView adapter that shows a list of title/subtitle pairs, with one row that can be
 * selected. onCreateViewHolder wires each new row for long-press selection and for context menus
 * built from menu_context. onBindViewHolder paints the selection and attaches fresh click
 * listeners to the edit button, the delete button and the row itself. selectedPosition is shared
 * with RecyclerClickListener and RecyclerLongClickListener, which move it and ask for the old and
 * new rows to be redrawn.
 */
package app.survey.ui;

import android.graphics.Color;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.fenmelin.app.R;

import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnCreateContextMenuListener {

    /**
     * Receives row actions. RecyclerClickListener casts it to ItemClickHandler, and while it is
     * null, clicks only move the selection.
     */
    public ClickListenerSource listener;
    /**
     * Each element is used as a kotlin Pair whose first and second parts are CharSequences for the
     * title and subtitle; anything else fails at the casts in onBindViewHolder.
     */
    public List items = CollectionsKt.emptyList();
    /**
     * -1 means no row is selected, since no bound position matches it.
     */
    public int selectedPosition = -1;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        if (this.selectedPosition == position) {
            // highlight the selected row
            itemViewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            ImageButton activeButton = itemViewHolder.activeButton;
            if (activeButton != null) {
                activeButton.setVisibility(View.VISIBLE);
            }
        } else {
            itemViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            ImageButton activeButton = itemViewHolder.activeButton;
            if (activeButton != null) {
                // INVISIBLE rather than GONE keeps the button's space, so rows keep the same
                // layout whether selected or not.
                activeButton.setVisibility(View.INVISIBLE);
            }
        }
        itemViewHolder.titleView.setText((CharSequence) ((Pair) this.items.get(position)).getFirst());
        itemViewHolder.subtitleView.setText((CharSequence) ((Pair) this.items.get(position)).getSecond());
        ImageButton editButton = itemViewHolder.editButton;
        if (editButton != null) {
            // Listeners are replaced on every bind with kinds 0, 1 and 2 for edit, delete and row
            // tap; each reads the holder's position only when clicked.
            editButton.setOnClickListener(new RecyclerClickListener(this, itemViewHolder, 0));
        }
        ImageButton deleteButton = itemViewHolder.deleteButton;
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new RecyclerClickListener(this, itemViewHolder, 1));
        }
        itemViewHolder.itemView.setOnClickListener(new RecyclerClickListener(this, itemViewHolder, 2));
        ImageButton activeButton = itemViewHolder.activeButton;
        if (activeButton != null) {
            activeButton.setOnClickListener(new ContextMenuClickListener());
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setup_rover, parent, false);
        view.setOnCreateContextMenuListener(this);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        view.setOnLongClickListener(new RecyclerLongClickListener(itemViewHolder, this));
        return itemViewHolder;
    }

    public final void setItems(List list) {
        this.items = list;
        // Every row is rebound, and selectedPosition is not reset.
        notifyDataSetChanged();
    }

    @Override // android.view.View.OnCreateContextMenuListener
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        new MenuInflater(view != null ? view.getContext() : null).inflate(R.menu.menu_context, contextMenu);
    }
}
