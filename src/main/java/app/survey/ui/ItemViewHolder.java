/*
 * Caches the views of one list row so binding does not look them up again.
 */
package app.survey.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.fenmelin.app.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageButton activeButton;
    public final ImageButton deleteButton;
    public final ImageButton editButton;
    public final TextView subtitleView;
    public final TextView titleView;

    public ItemViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.text1);
        // The two text views are required: a layout without text1 or text2 throws here when the
        // holder is built.
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.text1)");
        this.titleView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.text2);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.id.text2)");
        this.subtitleView = (TextView) viewFindViewById2;
        // The three buttons are optional and stay null if the layout lacks them, which is why
        // ItemAdapter checks each before use.
        this.editButton = (ImageButton) view.findViewById(R.id.buttonEdit);
        this.deleteButton = (ImageButton) view.findViewById(R.id.buttonDelete);
        this.activeButton = (ImageButton) view.findViewById(R.id.actButton);
    }
}
