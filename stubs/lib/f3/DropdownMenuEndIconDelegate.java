package f3;

import android.widget.AutoCompleteTextView;

/** Stand-in for Material's drop-down end icon under the shrunk name the code uses: u() opens or closes the list. */
public class k_2 {
    public final AutoCompleteTextView view;

    public k_2(AutoCompleteTextView view) {
        this.view = view;
    }

    public void u() {
        if (view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            view.showDropDown();
        }
    }
}
