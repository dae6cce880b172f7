package base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.session.SubmitNameLambda;
import com.fenmelin.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Base of the app's screens: a progress dialog while the receiver works, and a name input dialog. */
public class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    /** The view, for screens that build it without the saved state. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** A cancel text and action add a button that runs the action; the dialog can't be dismissed otherwise. */
    public ProgressDialog showProgressDialog(String title, String message, String cancelText, Function0<Unit> onCancel) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        if (cancelText != null && onCancel != null) {
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (dialog, which) -> onCancel.invoke());
        }
        progressDialog.show();
        return progressDialog;
    }

    public ProgressDialog showConnectingDialog(String title, String message, String cancelText, Function0<Unit> onCancel) {
        return showProgressDialog(title, message, cancelText, onCancel);
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void dismissDialog() {
        hideProgressDialog();
    }

    /** Asks for a name, starting from text; OK hands the entered name to onName, or refuses an empty one. */
    public void showInputDialog(String title, String text, SubmitNameLambda onName) {
        EditText input = new EditText(requireContext());
        input.setText(text);
        new AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(input)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                if (input.getText().toString().trim().isEmpty()) {
                    Toast.makeText(requireContext(), R.string.name_is_empty, Toast.LENGTH_SHORT).show();
                } else {
                    onName.onResult(input.getText().toString());
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .show();
    }

    public void showNameInput(String title, String text, SubmitNameLambda onName) {
        showInputDialog(title, text, onName);
    }

    public void onNameEntered() {}

    /** Redraws the toolbar of the hosting activity. */
    public void refreshTitle() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }
}
