package app.setup;

import app.ui.binding.MountListBinding;
import com.drabevik.survey.base.BaseSetupFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observer that copies view-model text into the binding. Its argument is ignored. kind 0 fills
 * field c with antenna text, other kinds fill field e with position text.
 */
public final class BindingStatusUpdater extends Lambda implements Function1 {
    public final BaseSetupFragment fragment;
    public final int kind;

    public BindingStatusUpdater(BaseSetupFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                BaseSetupFragment baseSetupFragment = fragment;
                ((MountListBinding) baseSetupFragment.binding.c).autoCompleteField.setText(baseSetupFragment.getViewModel().getAntennaText());
                return Unit.INSTANCE;
            }
            default: {
                BaseSetupFragment baseSetupFragment2 = fragment;
                ((MountListBinding) baseSetupFragment2.binding.e).autoCompleteField.setText(baseSetupFragment2.getViewModel().getPositionText());
                return Unit.INSTANCE;
            }
        }
    }
}
