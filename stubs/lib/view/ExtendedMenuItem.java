package view;

import androidx.core.internal.view.SupportMenuItem;

/** Stand-in for androidx core's SupportMenuItem under the invented name. */
public interface ExtendedMenuItem extends SupportMenuItem {
}
