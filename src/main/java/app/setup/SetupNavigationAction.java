/*
 * A no-argument action for the base setup screen. invoke() always calls navigate(), which picks
 * the destination by kind. Kind 0 opens the antenna screen. Kind 1 opens the profile list when
 * setup entries exist; otherwise it shows a dialog offering radio or NTRIP. Any other kind opens
 * the base position screen.
 */
package app.setup;

import android.app.AlertDialog;

import androidx.navigation.fragment.NavHostFragment;
import app.project.DialogClickListener;
import com.drabevik.survey.base.BaseSetupFragment;
import com.fenmelin.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetupNavigationAction extends Lambda implements Function0 {
    public final BaseSetupFragment fragment;
    public final int kind;

    public SetupNavigationAction(BaseSetupFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void navigate() {
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_BaseSetupFragment_to_AntennaFragment, null);
                return;
            case 1: {
                fragment.getViewModel();
                // Setup entries are read through a static accessor. An empty list means no profile
                // exists yet, so the user picks a link type instead of navigating.
                if (SetupViewModel.getSetupEntries().isEmpty()) {
                    String[] list = {fragment.getString(R.string.string_radio), fragment.getString(R.string.string_ntrip)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                    // The chosen item is handled by a DialogClickListener built with 2 and this
                    // fragment.
                    builder.setItems(list, new DialogClickListener(2, fragment));
                    // The title is set after the items, and the dialog is created and shown in one
                    // step on the following line.
                    builder.setTitle(fragment.getString(R.string.datalink_dialog_title));
                    builder.create().show();
                    return;
                }
                NavHostFragment.findNavController(fragment).navigate(R.id.action_BaseSetupFragment_to_ProfileListSetupFragment, null);
                return;
            }
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_BaseSetupFragment_to_BasePositionSetupFragment, null);
        }
    }

    @Override
    public final Object invoke() {
        // Every branch makes the same call, so kind takes effect only inside navigate().
        switch (kind) {
            case 0:
                navigate();
                break;
            case 1:
                navigate();
                break;
            default:
                navigate();
        }
        return Unit.INSTANCE;
    }
}
