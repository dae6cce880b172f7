/*
 * Edits the position of the setup held by the activity-scoped SetupViewModel through three text
 * fields, a read-from-receiver button, a second button and an accept menu. On view creation it
 * first applies, once, any point left in SelectPointViewModel. It then derives the
 * coordinate-system kind from the current position's system guid, asks the session's
 * SessionManager for that kind's short axis labels, and hands them to a PositionCollector run by
 * the view model. The read button's label mirrors viewModel.readingPosition, and onStop cancels
 * the view model's position, read and antenna jobs. Saving passes the field texts to
 * updatePosition and navigates up only when it accepts them; the up button leaves without applying
 * them.
 */
package com.drabevik.survey.base;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.ui.binding.FormBinding;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import base.BaseFragment;

import com.fenmelin.app.R;

import storage.PointListItem;

import coordinates.Coordinate;
import coordinates.CoordinateSystemType;

import app.core.SessionManager;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

import app.ui.binding.TextFieldBinding;

import position.PositionCollector;

import app.session.SessionViewModel;

import app.setup.ActivityStoreProvider;
import app.setup.PositionClickListener;
import app.setup.SetupViewModel;

import app.ui.SelectPointViewModel;

public final class BasePositionSetupFragment extends BaseFragment implements MenuProvider {
    public static final int defaultIndex = 0;
    /**
     * Set in onCreateView. Slot e holds the read button, whose label updateReadButtonText sets.
     */
    public FormBinding binding;
    /**
     * SelectPointViewModel carrying a picked point and a pending flag. It is read through getValue
     * each time it is used.
     */
    public final Lazy positionViewModel;
    public final Lazy viewModel;

    /**
     * SetupViewModel holds the setup being edited. PositionState holds a point handed back to this
     * form, which onCreateView consumes once.
     */
    public BasePositionSetupFragment() {
        // The setup view model comes from the activity's store, so the setup being edited outlives
        // this fragment.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SetupViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> requireActivity().getDefaultViewModelProviderFactory());
        // In createViewModelLazy the second and fifth arguments are the store and factory
        // producers, here both ActivityStoreProvider instances. The extras come from the activity.
        this.positionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SelectPointViewModel.class), new ActivityStoreProvider(0, this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ActivityStoreProvider(1, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        CoordinateSystemType coordinateSystemType;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_base_position_setup, viewGroup, false);
        // missingId is moved ahead of each lookup so the final exception names the first absent
        // view.
        int missingId = R.id.altTextField;
        View altView = ViewBindings.findChildViewById(view, R.id.altTextField);
        if (altView != null) {
            TextFieldBinding altField = TextFieldBinding.bind(altView);
            missingId = R.id.buttonFromPoint;
            Button fromPointButton = (Button) ViewBindings.findChildViewById(view, R.id.buttonFromPoint);
            if (fromPointButton != null) {
                missingId = R.id.buttonReadFromReceiver;
                Button readButton = (Button) ViewBindings.findChildViewById(view, R.id.buttonReadFromReceiver);
                if (readButton != null) {
                    missingId = R.id.latTextField;
                    View latView = ViewBindings.findChildViewById(view, R.id.latTextField);
                    if (latView != null) {
                        TextFieldBinding latField = TextFieldBinding.bind(latView);
                        missingId = R.id.lonTextField;
                        View lonView = ViewBindings.findChildViewById(view, R.id.lonTextField);
                        if (lonView != null) {
                            this.binding = new FormBinding((FrameLayout) view, altField, fromPointButton, readButton, latField, TextFieldBinding.bind(lonView), 1);
                            SelectPointViewModel positionState = (SelectPointViewModel) this.positionViewModel.getValue();
                            // The picked point is consumed: pending is cleared, its coordinate
                            // strings are applied, and selectedPoint is nulled. A later view
                            // recreation therefore does not overwrite edits with the same point
                            // again.
                            if (positionState.selectedPoint != null) {
                                ((SelectPointViewModel) this.positionViewModel.getValue()).pending = false;
                                PointListItem pointListItem = ((SelectPointViewModel) this.positionViewModel.getValue()).selectedPoint;
                                // A point without coordinate strings leaves the setup as it is but
                                // is still cleared below.
                                String[] values = pointListItem != null ? pointListItem.getCoordinateStrings() : null;
                                if (values != null) {
                                    getViewModel().updatePosition(values);
                                }
                                ((SelectPointViewModel) this.positionViewModel.getValue()).selectedPoint = null;
                            }
                            requireActivity().addMenuProvider(this, getViewLifecycleOwner());
                            SetupViewModel viewModel = getViewModel();
                            // The session converter's secondary object is used as the
                            // SessionManager that supplies axis labels.
                            SessionManager sessionManager = (SessionManager) SessionViewModel.getSession().converter.secondary;
                            // The guid of the system of the position now held in positionState
                            // decides the labels. checkNotNullParameter throws if that guid is
                            // null.
                            String typeString = ((Coordinate) viewModel.positionState.getValue()).system.guid;
                            Intrinsics.checkNotNullParameter(typeString, "typestring");
                            // The guid is searched case-sensitively in the order ECEF, GEODETIC,
                            // GRID, LOCAL, and the first hit wins. A guid containing both GRID and
                            // LOCAL gives GRID, and one with none of them, or only a lower-case
                            // "grid", falls back to GEODETIC.
                            if (StringsKt.indexOf(typeString, "ECEF", 0, false) == -1) {
                                if (StringsKt.indexOf(typeString, "GEODETIC", 0, false) != -1) {
                                    coordinateSystemType = CoordinateSystemType.GEODETIC;
                                } else {
                                    if (StringsKt.indexOf(typeString, "GRID", 0, false) != -1) {
                                        coordinateSystemType = CoordinateSystemType.GRID;
                                    } else {
                                        if (StringsKt.indexOf(typeString, "LOCAL", 0, false) != -1) {
                                            coordinateSystemType = CoordinateSystemType.LOCAL;
                                        } else {
                                            coordinateSystemType = CoordinateSystemType.GEODETIC;
                                        }
                                    }
                                }
                            } else {
                                coordinateSystemType = CoordinateSystemType.ECEF;
                            }
                            // The labels are worked out once per view creation and passed to the
                            // collector as they are.
                            String[] axisLabels = sessionManager.getShortAxisLabels(coordinateSystemType);
                            // This starts a job held on the view model, not here. onStop() cancels
                            // positionJob and readPositionJob along with antennaJob.
                            getViewModel().collectPosition(new PositionCollector(this, 2, axisLabels));
                            FormBinding formBinding = this.binding;
                            if (formBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) formBinding.e).setOnClickListener(new PositionClickListener(this, 0));
                            FormBinding formBinding2 = this.binding;
                            if (formBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((Button) formBinding2.d).setOnClickListener(new PositionClickListener(this, 1));
                            // The label depends on viewModel.readingPosition, so this must be called again
                            // whenever it changes.
                            updateReadButtonText();
                            FormBinding formBinding3 = this.binding;
                            if (formBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Every binding variant has the root FrameLayout in the same slot.
                            int variant = formBinding3.variant;
                            Object root = formBinding3.root;
                            FrameLayout frameLayout;
                            switch (variant) {
                                case 1:
                                    frameLayout = (FrameLayout) root;
                                    break;
                                default:
                                    frameLayout = (FrameLayout) root;
                                    break;
                            }
                            return frameLayout;
                        }
                    }
                }
            }
        }
        // Thrown if any of the five lookups fails, naming the view by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stops the receiver-related work held by the shared view model. positionJob and antennaJob
     * are nulled after cancel; readPositionJob is cancelled but left set, and reading is off.
     */
    @Override
    public final void onStop() {
        // The jobs are held on the shared view model, not on this fragment, so they are stopped
        // here explicitly.
        super.onStop();
        SetupViewModel viewModel = getViewModel();
        Job positionJob = viewModel.positionJob;
        if (positionJob != null) {
            positionJob.cancel(null);
        }
        viewModel.positionJob = null;
        Job readPositionJob = viewModel.readPositionJob;
        if (readPositionJob != null) {
            readPositionJob.cancel(null);
        }
        // Clearing readingPosition before updateReadButtonText makes the button show the read
        // label when the form is shown again.
        viewModel.readingPosition = false;
        updateReadButtonText();
        SetupViewModel viewModel2 = getViewModel();
        Job antennaJob = viewModel2.antennaJob;
        if (antennaJob != null) {
            antennaJob.cancel(null);
        }
        viewModel2.antennaJob = null;
    }

    public final SetupViewModel getViewModel() {
        // The Lazy creates the view model on the first call and returns that same instance
        // afterwards.
        return (SetupViewModel) this.viewModel.getValue();
    }

    /**
     * Shows the stop label while readingPosition is true and the read label otherwise.
     */
    public final void updateReadButtonText() {
        FormBinding formBinding = this.binding;
        if (formBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) formBinding.e).setText(getViewModel().readingPosition ? R.string.stop_reading_from_receiver : R.string.read_from_receiver);
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        // Inflates the accept menu whose save item is handled in onMenuItemSelected.
        menuInflater.inflate(R.menu.menu_accept, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        // The fields go to updatePosition as raw text, parsed there. An empty field is sent as an
        // empty string. Text that is not a coordinate is refused and the form stays open.
        if (itemId == R.id.menu_save) {
            SetupViewModel viewModel = getViewModel();
            // The array order (slots f, g, c) is the order updatePosition receives. The same
            // method also takes a picked point's coordinate strings in onCreateView.
            String[] texts = new String[3];
            FormBinding formBinding = this.binding;
            if (formBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            texts[0] = String.valueOf(((TextFieldBinding) formBinding.f).editText.getText());
            FormBinding formBinding2 = this.binding;
            if (formBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            texts[1] = String.valueOf(((TextFieldBinding) formBinding2.g).editText.getText());
            FormBinding formBinding3 = this.binding;
            if (formBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            texts[2] = String.valueOf(((TextFieldBinding) formBinding3.c).editText.getText());
            if (!viewModel.updatePosition(texts)) {
                Toast.makeText(getContext(), R.string.wrong_coordinates, Toast.LENGTH_LONG).show();
                return true;
            }
        } else if (itemId != android.R.id.home) {
            return true;
        }
        // Reached after an accepted save or on the up button.
        NavHostFragment.findNavController(this).navigateUp();
        return true;
    }
}
