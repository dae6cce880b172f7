/*
 * Holds final references to the views of one inflated fragment_point layout: the form's five
 * buttons, the name, code and description inputs, and three coordinate inputs with their
 * TextInputLayouts.
 */
package databinding;

import android.widget.Button;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of fragment_point. */
public final class FragmentPointBinding {
    /**
     * The ScrollView that contains every other view here.
     */
    public final ScrollView root;
    public final Button buttonAction;
    public final Button buttonAntenna;
    public final Button buttonDelete;
    public final Button buttonRTKBase;
    public final Button buttonSurveyInfo;
    public final TextInputEditText editCoordinate1;
    public final TextInputEditText editCoordinate2;
    public final TextInputEditText editCoordinate3;
    public final TextInputEditText editPointCode;
    public final TextInputEditText editPointDescription;
    public final TextInputEditText editPointName;
    public final TextInputLayout textPointCoordinate1;
    public final TextInputLayout textPointCoordinate2;
    public final TextInputLayout textPointCoordinate3;

    /**
     * Arguments bind by position alone: the six TextInputEditText and the three TextInputLayout
     * parameters are runs of one type, so a swap compiles and silently attaches the wrong view.
     * Each reference is kept as given, with no null check.
     */
    public FragmentPointBinding(ScrollView root, Button buttonAction, Button buttonAntenna, Button buttonDelete,
            Button buttonRTKBase, Button buttonSurveyInfo, TextInputEditText editCoordinate1, TextInputEditText editCoordinate2,
            TextInputEditText editCoordinate3, TextInputEditText editPointCode, TextInputEditText editPointDescription,
            TextInputEditText editPointName, TextInputLayout textPointCoordinate1, TextInputLayout textPointCoordinate2,
            TextInputLayout textPointCoordinate3) {
        this.root = root;
        this.buttonAction = buttonAction;
        this.buttonAntenna = buttonAntenna;
        this.buttonDelete = buttonDelete;
        this.buttonRTKBase = buttonRTKBase;
        this.buttonSurveyInfo = buttonSurveyInfo;
        this.editCoordinate1 = editCoordinate1;
        this.editCoordinate2 = editCoordinate2;
        this.editCoordinate3 = editCoordinate3;
        this.editPointCode = editPointCode;
        this.editPointDescription = editPointDescription;
        this.editPointName = editPointName;
        this.textPointCoordinate1 = textPointCoordinate1;
        this.textPointCoordinate2 = textPointCoordinate2;
        this.textPointCoordinate3 = textPointCoordinate3;
    }
}
