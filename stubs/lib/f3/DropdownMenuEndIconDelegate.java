package f3;

import android.widget.AutoCompleteTextView;

/** Material's drop-down end icon (package-private there): showHideDropdown opens or closes the list. */
public class DropdownMenuEndIconDelegate {
    public final AutoCompleteTextView view;

    public DropdownMenuEndIconDelegate(AutoCompleteTextView view) {
        this.view = view;
    }

    public void showHideDropdown() {
        if (view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            view.showDropDown();
        }
    }
}
