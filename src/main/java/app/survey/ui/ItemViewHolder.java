package app.survey.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import b4.NullChecks;

import com.fenmelin.app.R;

public final class ItemViewHolder extends c1.f1_2 {

    public final ImageButton activeButton;
    public final ImageButton deleteButton;
    public final ImageButton editButton;
    public final TextView subtitleView;
    public final TextView titleView;

    public ItemViewHolder(View view) {
        super(view);
        // Both text views must exist in the row layout; if either is missing, construction throws
        // here.
        View viewFindViewById = view.findViewById(R.id.text1);
        NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.text1)", viewFindViewById);
        this.titleView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.text2);
        NullChecks.checkNotNullExpressionValue("itemView.findViewById(R.id.text2)", viewFindViewById2);
        this.subtitleView = (TextView) viewFindViewById2;
        // The buttons may be absent from the layout, which leaves these fields null, so every use
        // checks them first.
        this.editButton = (ImageButton) view.findViewById(R.id.buttonEdit);
        this.deleteButton = (ImageButton) view.findViewById(R.id.buttonDelete);
        this.activeButton = (ImageButton) view.findViewById(R.id.actButton);
    }
}
