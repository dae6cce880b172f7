package app.setup;

import app.ui.binding.MountListBinding;
import com.drabevik.survey.base.BaseSetupFragment;

/**
 * Observer that copies view-model text into the binding. Its argument is ignored. kind 0 fills
 * field c with correction text, other kinds fill field e with position text.
 */
public final class BindingStatusUpdater extends j4.g_2 implements i4.l_2 {
    public final BaseSetupFragment fragment;
    public final int kind;

    public BindingStatusUpdater(BaseSetupFragment baseSetupFragment, int i) {
        super(1);
        kind = i;
        fragment = baseSetupFragment;
    }

    @Override
    public final Object l(Object obj) {
        switch (kind) {
            case 0: {
                BaseSetupFragment baseSetupFragment = fragment;
                ((MountListBinding) baseSetupFragment.binding.c).autoCompleteField.setText(baseSetupFragment.getViewModel().getCorrectionText());
                return a4.t_2.a;
            }
            default: {
                BaseSetupFragment baseSetupFragment2 = fragment;
                ((MountListBinding) baseSetupFragment2.binding.e).autoCompleteField.setText(baseSetupFragment2.getViewModel().getPositionText());
                return a4.t_2.a;
            }
        }
    }
}
