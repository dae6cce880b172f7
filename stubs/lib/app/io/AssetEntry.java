package app.io;

/** One dex entry of the profile AssetLoader reads (profileinstaller's package-private DexProfileData). */
public final class AssetEntry {
}
