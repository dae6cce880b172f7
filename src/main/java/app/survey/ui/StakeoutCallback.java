package app.survey.ui;

import com.drabevik.survey.StakeoutFragment;

import databinding.StakeoutBinding;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.rtk.StatusBarData;

/**
 * kind 0 and 1 expect a StatusBarData to report. Any other value expects a String for a text
 * field. A wrong argument type throws ClassCastException.
 */
public final class StakeoutCallback extends Lambda implements Function1 {

	public final int kind;
	public final StakeoutFragment fragment;

	public StakeoutCallback(StakeoutFragment stakeoutFragment, int kind) {
		super(1);
		this.kind = kind;
		this.fragment = stakeoutFragment;
	}

	public final void showMessage(StatusBarData alert) {
		StakeoutFragment fragment = this.fragment;
		switch (kind) {
			case 0:
				// Both branches report the alert the same way, so any kind gives the same
				// result here.
				fragment.statusBarReporter.report(fragment.getActivity(), alert);
				return;
			default:
				fragment.statusBarReporter.report(fragment.getActivity(), alert);
				return;
		}
	}

	// spec 2 fills the name field, any other spec the code field
	public final void setFieldText(String text) {
		StakeoutFragment fragment = this.fragment;
		switch (kind) {
			case 2: {
				StakeoutBinding stakeoutBinding = fragment.binding;
				// Throws if the binding is null, for example after the view is destroyed.
				Objects.requireNonNull(stakeoutBinding);
				stakeoutBinding.nameField.setText(text);
				return;
			}
			default: {
				StakeoutBinding stakeoutBinding = fragment.binding;
				Objects.requireNonNull(stakeoutBinding);
				stakeoutBinding.codeField.setText(text);
				return;
			}
		}
	}

	@Override
	public Object invoke(Object in) {
		Unit unit = Unit.INSTANCE;
		switch (kind) {
			case 0:
				showMessage((StatusBarData) in);
				return unit;
			case 1:
				showMessage((StatusBarData) in);
				return unit;
			case 2:
				setFieldText((String) in);
				return unit;
			default:
				setFieldText((String) in);
				return unit;
		}
	}
}
