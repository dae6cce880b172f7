package compat;

import androidx.core.provider.FontsContractCompat;

/** Stand-in: androidx.core's FontsContractCompat.FontRequestCallback under an invented name. */
public class FontRequestCallback extends FontsContractCompat.FontRequestCallback {
}
