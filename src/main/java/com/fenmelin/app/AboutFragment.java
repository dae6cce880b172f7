/*
 * Builds the about screen: onCreateView inflates the layout, looks up eight child views in a fixed
 * order and wraps them in a binding, and onViewCreated fills them in. The title is formatted with
 * a fixed argument. The serial comes from ResultCounter.readSerial and the code from the stored
 * RegCode preference. The status label follows the state LiveData of the session's result handler,
 * observed for the view's lifetime. The AppRoot view model is resolved lazily from an owner
 * supplied by ActivityStoreProvider and is first used in onViewCreated.
 */
package com.fenmelin.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import app.survey.ui.ActionClickListener;

import app.ui.binding.NtripRoverSetupBinding;

import app.setup.ActivityStoreProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.survey.db.ResultCounter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import app.ui.SwitchClickListener;

import app.project.DefaultFactoryFunction;

import app.session.SessionViewModel;

import app.grid.AppRoot;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment showing the version title, device serial and stored registration code. The binding is
 * set only by onCreateView and cleared by onDestroyView, so code that reads it must run between the two.
 */
public final class AboutFragment extends Fragment {
    public static final int INIT_MARKER;

    /**
     * Lazy AppRoot view model; nothing is created until getValue is first called, which happens in
     * onViewCreated.
     */
    public final Lazy viewModel;

    public NtripRoverSetupBinding binding;

    static {
        INIT_MARKER = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(com.fenmelin.app.R.layout.fragment_about, container, false);
        // id is updated just before each lookup, so it always holds the ID of the view being looked
        // for.
        int id = com.fenmelin.app.R.id.buttonCopySN;
        Button buttonCopySN = (Button) ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.buttonCopySN);
        if (buttonCopySN != null) {
            id = com.fenmelin.app.R.id.buttonRegister;
            Button buttonRegister = (Button) ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.buttonRegister);
            if (buttonRegister != null) {
                id = com.fenmelin.app.R.id.editCode;
                TextInputEditText editCode = (TextInputEditText) ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.editCode);
                if (editCode != null) {
                    id = com.fenmelin.app.R.id.editSerial;
                    TextInputEditText editSerial = (TextInputEditText) ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.editSerial);
                    if (editSerial != null) {
                        id = com.fenmelin.app.R.id.textCode;
                        TextInputLayout textCode = (TextInputLayout) ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textCode);
                        if (textCode != null) {
                            id = com.fenmelin.app.R.id.textSerial;
                            TextInputLayout textSerial = (TextInputLayout) ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textSerial);
                            if (textSerial != null) {
                                id = com.fenmelin.app.R.id.textview_about;
                                TextView textviewAbout = (TextView) ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textview_about);
                                if (textviewAbout != null) {
                                    id = com.fenmelin.app.R.id.textview_registration_status;
                                    TextView textviewRegistrationStatus = (TextView) ViewBindings.findChildViewById(root, com.fenmelin.app.R.id.textview_registration_status);
                                    if (textviewRegistrationStatus != null) {
                                        // The cast assumes the layout's root is a LinearLayout;
                                        // the same object is stored in the binding and returned.
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        binding = new NtripRoverSetupBinding(rootLayout, buttonCopySN, buttonRegister, editCode, editSerial, textCode, textSerial, textviewAbout, textviewRegistrationStatus);
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; because id is advanced before each lookup, the
        // message names the first missing view, e.g. a layout without editCode reports editCode,
        // and the views after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // stays alive; any read of binding before the next onCreateView sees null.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onViewCreated depends on onCreateView having set the binding; the null check turns a lifecycle
        // misuse into an immediate failure.
        NtripRoverSetupBinding ntripRoverSetupBinding = binding;
        Intrinsics.checkNotNull(ntripRoverSetupBinding);
        String string = getString(com.fenmelin.app.R.string.about_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.about_title)");
        // about_title is expected to hold one format specifier, filled with the literal 0.14; with
        // no specifier the text is left as is, and a second specifier makes String.format throw.
        String format = String.format(string, Arrays.copyOf(new Object[]{"0.14"}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        ntripRoverSetupBinding.textSourceDescription.setText(format);
        ((AppRoot) viewModel.getValue()).getClass();
        ResultCounter resultCounter = SessionViewModel.getSession().resultHandler;
        Context context = requireContext();
        // getClass throws NullPointerException here if the session has no result handler, even
        // though the static calls below do not use the instance.
        resultCounter.getClass();
        String serial = ResultCounter.readSerial(context);
        NtripRoverSetupBinding ntripRoverSetupBinding2 = binding;
        Intrinsics.checkNotNull(ntripRoverSetupBinding2);
        ((TextInputEditText) ntripRoverSetupBinding2.buttonDelete).setText(serial);
        NtripRoverSetupBinding ntripRoverSetupBinding3 = binding;
        Intrinsics.checkNotNull(ntripRoverSetupBinding3);
        ((Button) ntripRoverSetupBinding3.mountList).setOnClickListener(new SwitchClickListener(4, this));
        // getPreferences is static, so this read does not go through resultCounter; an absent
        // RegCode key yields the empty default.
        String regCode = ResultCounter.getPreferences(requireContext()).getString("RegCode", "");
        // The guard makes sure setText below always gets a string, empty when nothing usable was
        // stored.
        if (regCode == null) {
            regCode = "";
        }
        NtripRoverSetupBinding ntripRoverSetupBinding4 = binding;
        Intrinsics.checkNotNull(ntripRoverSetupBinding4);
        ((TextInputEditText) ntripRoverSetupBinding4.addressField).setText(regCode);
        resultCounter.update(requireContext());
        NtripRoverSetupBinding ntripRoverSetupBinding5 = binding;
        Intrinsics.checkNotNull(ntripRoverSetupBinding5);
        ((Button) ntripRoverSetupBinding5.passwordField).setOnClickListener(new ActionClickListener(this, 2, resultCounter));
        // Observing with the view lifecycle owner removes the observer at onDestroyView, so the
        // lambda's unchecked read of binding only runs while it is set; a null or false state
        // shows not_registered, and only Boolean TRUE shows registered.
        resultCounter.state.observe(getViewLifecycleOwner(), registered -> ((TextView) binding.usernameField).setText(
            Boolean.TRUE.equals(registered) ? com.fenmelin.app.R.string.registered : com.fenmelin.app.R.string.not_registered));
    }

    public AboutFragment() {
        ActivityStoreProvider activityStoreProvider = new ActivityStoreProvider(8, this);
        // LazyThreadSafetyMode.NONE skips synchronization, so the owner must be resolved from a
        // single thread; once computed it is shared by the store, extras and factory below.
        Lazy lazyValue = LazyKt.lazy(LazyThreadSafetyMode.NONE, activityStoreProvider);
        // The lambdas resolve the owner only when the view model is first requested, not in the
        // constructor, where the fragment is not yet attached.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AppRoot.class),
            () -> ((ViewModelStoreOwner) lazyValue.getValue()).getViewModelStore(),
            () -> ((HasDefaultViewModelProviderFactory) lazyValue.getValue()).getDefaultViewModelCreationExtras(),
            new DefaultFactoryFunction(this, lazyValue, 13));
    }
}
