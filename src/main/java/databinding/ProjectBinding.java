/*
 * Holds final references to the views of one inflated fragment_project layout: two buttons, the
 * name and description inputs with their TextInputLayouts and titles, and two further text views.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of fragment_project. */
public final class ProjectBinding {
    /**
     * The LinearLayout that contains every other view here.
     */
    public final LinearLayout root;
    public final Button buttonAction;
    public final Button buttonDelete;
    public final TextInputEditText editProjectDescription;
    public final TextInputEditText editProjectName;
    public final TextInputLayout textProjectDescription;
    public final TextView textProjectDescriptionTitle;
    public final TextView textProjectInfo;
    public final TextInputLayout textProjectName;
    public final TextView textProjectNameTitle;
    public final TextView textSpace;

    /**
     * Arguments are matched by position alone; several neighbours share a type, such as the two
     * TextInputEditText parameters, so reordering them compiles and binds the wrong view. Each
     * reference is stored as given.
     */
    public ProjectBinding(LinearLayout root, Button buttonAction, Button buttonDelete, TextInputEditText editProjectDescription,
            TextInputEditText editProjectName, TextInputLayout textProjectDescription, TextView textProjectDescriptionTitle,
            TextView textProjectInfo, TextInputLayout textProjectName, TextView textProjectNameTitle, TextView textSpace) {
        this.root = root;
        this.buttonAction = buttonAction;
        this.buttonDelete = buttonDelete;
        this.editProjectDescription = editProjectDescription;
        this.editProjectName = editProjectName;
        this.textProjectDescription = textProjectDescription;
        this.textProjectDescriptionTitle = textProjectDescriptionTitle;
        this.textProjectInfo = textProjectInfo;
        this.textProjectName = textProjectName;
        this.textProjectNameTitle = textProjectNameTitle;
        this.textSpace = textSpace;
    }
}
