package app.setup;

import android.app.AlertDialog;
import app.project.DialogClickListener;
import com.drabevik.survey.base.BaseSetupFragment;
import com.fenmelin.app.R;

/**
 * Navigation from the base setup screen. kind 0 opens antenna, kind 1 opens datalink, any other
 * kind opens base position.
 */
public final class SetupNavigationAction extends j4.g_2 implements i4.a_2 {
    public final BaseSetupFragment fragment;
    public final int kind;

    public SetupNavigationAction(BaseSetupFragment baseSetupFragment, int i) {
        super(0);
        kind = i;
        fragment = baseSetupFragment;
    }

    public final void navigate() {
        switch (kind) {
            case 0:
                b4.s_2.y(fragment).navigate(R.id.action_BaseSetupFragment_to_AntennaFragment, null);
                return;
            case 1: {
                int defaultIndex = BaseSetupFragment.defaultIndex;
                fragment.getViewModel();
                // With no setups yet, the user first picks a link type instead of seeing an empty
                // profile list.
                if (SetupViewModel.getSetupEntries().isEmpty()) {
                    // The click listener receives the position, so radio must stay at 0 and NTRIP
                    // at 1.
                    String[] list = {fragment.s(R.string.string_radio), fragment.s(R.string.string_ntrip)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.o());
                    builder.setItems((CharSequence[]) list, new DialogClickListener(2, fragment));
                    builder.setTitle(fragment.s(R.string.datalink_dialog_title));
                    builder.create().show();
                    return;
                }
                b4.s_2.y(fragment).navigate(R.id.action_BaseSetupFragment_to_ProfileListSetupFragment, null);
                return;
            }
            default:
                b4.s_2.y(fragment).navigate(R.id.action_BaseSetupFragment_to_BasePositionSetupFragment, null);
        }
    }

    @Override
    public final Object i() {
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
        return a4.t_2.a;
    }
}
