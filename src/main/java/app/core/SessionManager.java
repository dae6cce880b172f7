/*
 * Holds the state for one of many unrelated roles in a single class: an action-mode callback
 * adapter, a fragment store, an animator list, a keyset primitive collector, builders for HMAC,
 * cipher and AES-GCM parameters, a registry of parsers and serializers, coordinate parsing,
 * formatting and grid projection, a connection-settings writer and an emoji metadata table. Each
 * constructor records a type code and fills the four untyped slots primary, secondary, items and
 * extra with the objects its role needs. Each method casts those slots back to the types of its
 * own role, so it only works on an instance built by that role's constructor; on any other
 * instance the casts or null slots throw at run time. For coordinates, a type-7 converter keeps a
 * type-6 formatter in secondary and hands formatting to it. The static parsing and formatting
 * helpers share no state and serve the coordinate methods.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.core.SolverVariable;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.util.Pools;
import androidx.core.util.Preconditions;
import emoji.EmojiRasterizer;
import fragmentstate.Fragment;
import fragmentstate.FragmentManager;
import fragmentstate.FragmentManagerViewModel;
import fragmentstate.FragmentStateManager;

import aead.AesGcmParams;
import aead.AesGcmVariant;
import aead.CipherParams;
import aead.CipherVariant;

import anim.AnimationEntry;

import crypto.CryptoFormat;

import androidx.emoji2.text.flatbuffer.MetadataList;

import formatting.FormatOptions;

import coordinates.AxisOrder;
import coordinates.Coordinate;
import coordinates.CoordinateFormat;
import coordinates.CoordinateSystemType;
import coordinates.CsGuid;
import coordinates.PointRecord;
import coordinates.ValueHolder;

import handlers.MessageCallback;

import keys.ParsedKey;

import mac.FullPrimitive;
import mac.HashType;
import mac.HmacParams;
import mac.HmacVariant;

import monitoring.Annotations;

import primitives.PrimitiveEntry;
import primitives.PrimitiveKey;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.rtk.BluetoothDeviceInfo;
import app.rtk.NetworkSettings;

import registry.KeyInfo;
import registry.KeyParser;
import registry.KeySerializer;
import registry.Parser;
import registry.ParserKey;
import registry.PrimitiveRegistry;
import registry.RegistrySnapshot;
import registry.Serializer;
import registry.SerializerKey;

import proto.Key;
import proto.KeyStatus;
import proto.OutputPrefixType;

import storage.AppStorageLocation;
import storage.SettingsFile;

import strings.BuilderUtils;

import tasks.IndexedTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Implements the support-library ActionMode.Callback by forwarding each call to a framework
 * ActionMode.Callback held in primary. Every other method serves a role unrelated to that
 * interface, but all of them share the same four slots.
 */
public final class SessionManager implements androidx.appcompat.view.ActionMode.Callback {
    public static SessionManager sInstance;

    /**
     * Role code set by the constructor; isWgs84 reads it to pick one of its two ways of comparing
     * system ids.
     */
    public int type;

    /**
     * The four slots are declared as Object so that each role can store different objects in them;
     * the constructors show what each type code puts in each slot.
     */
    public Object primary;
    public Object secondary;
    public Object items;
    public Object extra;

    /**
     * Converts the support ActionMode and Menu into framework forms through the cached wrappers,
     * then asks the framework callback in primary. Only an instance built with the Context and
     * callback constructor has those slots.
     */
    @Override
    public final boolean onPrepareActionMode(final androidx.appcompat.view.ActionMode actionMode, final Menu menu) {
        return ((ActionMode.Callback)this.primary).onPrepareActionMode(this.getActionModeWrapper(actionMode), this.getMenu(menu));
    }

    /**
     * getActionModeWrapper returns the wrapper made on the first callback for this mode, so the
     * create, prepare, click and destroy calls for one mode all receive the same wrapper object.
     */
    @Override
    public final void onDestroyActionMode(final androidx.appcompat.view.ActionMode actionMode) {
        ((ActionMode.Callback)this.primary).onDestroyActionMode(this.getActionModeWrapper(actionMode));
    }

    /**
     * The Menu passed in is cast to SupportMenu inside getMenu, so it must be a support-library
     * menu.
     */
    @Override
    public final boolean onCreateActionMode(final androidx.appcompat.view.ActionMode actionMode, final Menu menu) {
        return ((ActionMode.Callback)this.primary).onCreateActionMode(this.getActionModeWrapper(actionMode), this.getMenu(menu));
    }

    /**
     * Menu items are not cached. Each click builds a new MenuItemWrapperICS around the item, using
     * the Context in secondary.
     */
    @Override
    public final boolean onActionItemClicked(final androidx.appcompat.view.ActionMode actionMode, final MenuItem menuItem) {
        return ((ActionMode.Callback)this.primary).onActionItemClicked(this.getActionModeWrapper(actionMode), new MenuItemWrapperICS((Context)this.secondary, (SupportMenuItem)menuItem));
    }

    /**
     * Active fragments live in the primary HashMap, keyed by mWho. A non-null entry already
     * present means the fragment is active, and the call does nothing. A key mapped to null, as
     * left by removeActiveFragment, counts as absent and is overwritten.
     */
    public final void addActiveFragment(final FragmentStateManager stateManager) {
        final Fragment fragment = stateManager.mFragment;
        final String who = fragment.mWho;
        if (((HashMap)this.primary).get(who) != null) {
            return;
        }
        ((HashMap)this.primary).put(fragment.mWho, stateManager);
        // The message is logged only when the FragmentManager log level allows VERBOSE.
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * Attaches the shared listener from extra (an AnimatorEndListener in type 9) to the animator.
     * It then stores the animator with its int array in the items list, in call order.
     */
    public final void addAnimator(final int[] array, final ValueAnimator valueAnimator) {
        final AnimationEntry animationEntry = new AnimationEntry(array, valueAnimator);
        valueAnimator.addListener((Animator.AnimatorListener)this.extra);
        ((ArrayList)this.items).add(animationEntry);
    }

    /**
     * Throws IllegalStateException when the fragment is already in items. The list itself is the
     * lock object that getAddedFragments also synchronizes on.
     */
    public final void addFragment(final Fragment fragment) {
        if (((ArrayList)this.items).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized (this.items) {
            ((ArrayList)this.items).add(fragment);
        }
        // The flag is set only after the fragment is in the list; a duplicate throws before
        // reaching here.
        fragment.mAdded = true;
    }

    /**
     * Adds one enabled key and its primitive to the Map in secondary, grouped by the entry's
     * identifier, and can mark the entry as the single primary entry in items. The key is parsed
     * through the global PrimitiveRegistry before anything is stored, so a parse failure leaves
     * the map unchanged.
     */
    public final void addPrimitive(final FullPrimitive fullPrimitive, final Object primitive, final Key key, final boolean isPrimary) throws GeneralSecurityException {
        // A null secondary means this collector no longer accepts primitives.
        if (this.secondary == null) {
            throw new IllegalStateException("addPrimitive cannot be called after build");
        }
        // Either primitive form is enough; the call is refused only when both are null.
        if (fullPrimitive == null && primitive == null) {
            throw new GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set");
        }
        // Any status other than ENABLED is rejected before parsing starts.
        if (key.getStatus() != KeyStatus.ENABLED) {
            throw new GeneralSecurityException("only ENABLED key is allowed");
        }
        final Map map = (Map)this.secondary;
        final Integer keyId = key.getKeyId();
        // RAW keys carry no id requirement, so the parsed key is not tied to the key id. Every
        // other prefix type passes the id along.
        final Integer idRequirement = (key.getOutputPrefixType() == OutputPrefixType.RAW) ? null : keyId;
        final ParsedKey parsedKey = PrimitiveRegistry.globalInstance.parseKey(KeyInfo.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), idRequirement));
        byte[] array;
        // Builds the output prefix from the ordinal of the prefix type. Ordinal 1 gives a marker
        // byte 1 followed by the key id as a big-endian int; ordinals 2 and 4 use marker 0;
        // ordinal 3 uses the shared LEGACY_PREFIX. For key id 42, ordinal 1 gives 01 00 00 00 2A.
        // Ordinal 0 and any other value throw.
        switch (key.getOutputPrefixType().ordinal()) {
            default: {
                throw new GeneralSecurityException("unknown output prefix type");
            }
            case 2: {
                array = ByteBuffer.allocate(5).put((byte)0).putInt(key.getKeyId()).array();
                break;
            }
            case 3: {
                array = CryptoFormat.LEGACY_PREFIX;
                break;
            }
            case 4: {
                array = ByteBuffer.allocate(5).put((byte)0).putInt(key.getKeyId()).array();
                break;
            }
            case 1: {
                array = ByteBuffer.allocate(5).put((byte)1).putInt(key.getKeyId()).array();
                break;
            }
        }
        // One entry keeps both primitive forms together with the prefix, status, prefix type, id,
        // type URL and parsed key.
        final PrimitiveEntry primitiveEntry = new PrimitiveEntry(fullPrimitive, primitive, array, key.getStatus(), key.getOutputPrefixType(), key.getKeyId(), key.getKeyData().getTypeUrl(), parsedKey);
        final ArrayList<PrimitiveEntry> list = new ArrayList<PrimitiveEntry>();
        list.add(primitiveEntry);
        final PrimitiveKey primitiveKey = new PrimitiveKey(primitiveEntry.getIdentifier());
        // put first replaces any existing group with a one-element list. When an old list comes
        // back, the group is rebuilt as the old entries followed by the new one, so entries
        // sharing an identifier stay together in insertion order. The stored lists are
        // unmodifiable, which is why a new list is built instead of appending.
        final List list2 = (List)map.put(primitiveKey, Collections.unmodifiableList(list));
        if (list2 != null) {
            final ArrayList list3 = new ArrayList();
            list3.addAll(list2);
            list3.add(primitiveEntry);
            map.put(primitiveKey, Collections.unmodifiableList(list3));
        }
        // Only one entry can be primary. A second primary call throws, but its entry has already
        // been added to the map by then.
        if (isPrimary) {
            if (this.items != null) {
                throw new IllegalStateException("you cannot set two primary primitives");
            }
            this.items = primitiveEntry;
        }
    }

    /**
     * Returns the FragmentStateManagers and skips the null placeholders left by
     * removeActiveFragment. The order follows HashMap iteration, not the order fragments were
     * added.
     */
    public final ArrayList getActiveFragments() {
        final ArrayList list = new ArrayList();
        for (final FragmentStateManager stateManager : (Collection<FragmentStateManager>)((HashMap)this.primary).values()) {
            if (stateManager != null) {
                list.add(stateManager);
            }
        }
        return list;
    }

    /**
     * Searches the items list for a wrapper whose actionMode is this exact object. On a miss it
     * creates a new wrapper with the Context in secondary and appends it, so later callbacks for
     * the same mode find it.
     */
    public final MainThreadCallback getActionModeWrapper(final androidx.appcompat.view.ActionMode actionMode) {
        for (int size = ((ArrayList)this.items).size(), i = 0; i < size; ++i) {
            final MainThreadCallback mainThreadCallback = (MainThreadCallback)((ArrayList)this.items).get(i);
            if (mainThreadCallback != null && mainThreadCallback.actionMode == actionMode) {
                return mainThreadCallback;
            }
        }
        final MainThreadCallback element = new MainThreadCallback((Context)this.secondary, actionMode);
        ((ArrayList)this.items).add(element);
        return element;
    }

    /**
     * An empty list returns the shared immutable empty list without taking the lock. Otherwise it
     * returns a copy made under the list lock, so callers can iterate while addFragment keeps
     * adding.
     */
    public final List getAddedFragments() {
        if (((ArrayList)this.items).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (this.items) {
            return new ArrayList((ArrayList)this.items);
        }
    }

    /**
     * Reads the HMAC builder slots: primary is the key size in bytes, secondary the tag size,
     * items the hash type and extra the variant (type 15 presets NO_PREFIX). It checks, in order,
     * that every field is set, then that the key is at least 16 bytes and the tag at least 10
     * bytes, then the tag's upper bound for the chosen hash.
     */
    public final HmacParams buildHmacParams() throws GeneralSecurityException {
        final Integer keySize = (Integer)this.primary;
        if (keySize == null) {
            throw new GeneralSecurityException("key size is not set");
        }
        if (this.secondary == null) {
            throw new GeneralSecurityException("tag size is not set");
        }
        if (this.items == null) {
            throw new GeneralSecurityException("hash type is not set");
        }
        if (this.extra == null) {
            throw new GeneralSecurityException("variant is not set");
        }
        // A 15-byte key fails here with InvalidAlgorithmParameterException; a 16-byte key passes.
        if (keySize.intValue() < 16) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", (Integer)this.primary));
        }
        final int tagSize = (Integer)this.secondary;
        final HashType hashType = (HashType)this.items;
        if (tagSize < 10) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", Integer.valueOf(tagSize)));
        }
        // The tag cannot be longer than the digest: 20, 28, 32, 48 or 64 bytes for SHA1, SHA224,
        // SHA256, SHA384 or SHA512. With SHA256 a 33-byte tag throws and a 32-byte tag passes. Any
        // other hash type is rejected.
        if (hashType == HashType.SHA1) {
            if (tagSize > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", Integer.valueOf(tagSize)));
            }
        }
        else if (hashType == HashType.SHA224) {
            if (tagSize > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", Integer.valueOf(tagSize)));
            }
        }
        else if (hashType == HashType.SHA256) {
            if (tagSize > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", Integer.valueOf(tagSize)));
            }
        }
        else if (hashType == HashType.SHA384) {
            if (tagSize > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", Integer.valueOf(tagSize)));
            }
        }
        else {
            if (hashType != HashType.SHA512) {
                throw new GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512");
            }
            if (tagSize > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", Integer.valueOf(tagSize)));
            }
        }
        // The constructor takes the variant before the hash type, which is the reverse of the slot
        // order checked above.
        return new HmacParams((Integer)this.primary, (Integer)this.secondary, (HmacVariant)this.extra, (HashType)this.items);
    }

    /**
     * Checks only that each field is set, never its range. The slots are primary for key size,
     * secondary for IV size, items for tag size and extra for variant. Type 12 and the no-argument
     * constructor preset the variant to NO_PREFIX.
     */
    public final CipherParams buildCipherParams() throws GeneralSecurityException {
        if (this.primary == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (this.secondary == null) {
            throw new GeneralSecurityException("IV size is not set");
        }
        if (this.extra == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        if (this.items == null) {
            throw new GeneralSecurityException("Tag size is not set");
        }
        return new CipherParams((Integer)this.primary, (Integer)this.secondary, (Integer)this.items, (CipherVariant)this.extra);
    }

    /**
     * Uses the same slot layout as buildCipherParams, but checks the variant before the IV size,
     * so the first missing field reported can differ. Type 13 presets the variant to NO_PREFIX.
     */
    public final AesGcmParams buildAesGcmParams() throws GeneralSecurityException {
        if (this.primary == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (this.extra == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        if (this.secondary == null) {
            throw new GeneralSecurityException("IV size is not set");
        }
        if (this.items == null) {
            throw new GeneralSecurityException("Tag size is not set");
        }
        return new AesGcmParams((Integer)this.primary, (Integer)this.secondary, (Integer)this.items, (AesGcmVariant)this.extra);
    }

    /**
     * Removes every key mapped to null from the active map, which are the placeholders
     * removeActiveFragment leaves. removeAll on the values view deletes the backing map entries as
     * well.
     */
    public final void clearEmptyEntries() {
        ((HashMap)this.primary).values().removeAll(Collections.singleton(null));
    }

    // Stereographic projection of a WGS84 position onto a grid centred on the first converted point.
    public final void convertToGrid(final Coordinate coordinate) {
        // Rebinds the datum first, then returns without changes for any coordinate the WGS84 test
        // rejects.
        this.ensureDatum(coordinate);
        if (!this.isWgs84(coordinate.system)) {
            return;
        }
        final PointRecord pointRecord = (PointRecord)this.extra;
        // Latitude and longitude are turned from degrees into radians.
        double latitude = coordinate.getLatitude() * Math.PI / 180.0;
        double longitude = coordinate.getLongitude() * Math.PI / 180.0;
        // The first point converted becomes the projection origin, stored in the PointRecord in
        // extra. Each later point is projected relative to that origin while isValid stays true.
        if (!pointRecord.isValid) {
            pointRecord.north = latitude;
            pointRecord.east = longitude;
            pointRecord.isValid = true;
        }
        final double originLatitude = pointRecord.north;
        double originLongitude = pointRecord.east;
        // The constant under the root is the squared eccentricity e², so this value is e. The
        // radius 6.378137E06 used below is in metres.
        final double eccentricity = Math.sqrt(0.00669438006998);
        Math.cos(latitude);
        final double sin = Math.sin(latitude);
        Math.sqrt(1.0 - sin * 0.00669438006998 * sin);
        double easting;
        double northing;
        // Chooses one of three cases by origin latitude: an equatorial origin (|lat0| below 1e-12
        // rad), a polar origin (within 1e-12 of ±π/2), or the general oblique case.
        if (Math.abs(originLatitude) < 1.0E-12) {
            final double eSin = sin * eccentricity;
            // Conformal latitude χ = 2·atan(sqrt(((1−e·sinφ)/(1+e·sinφ))^e · (1+sinφ)/(1−sinφ))) −
            // π/2. At φ = 0 both ratios are 1, atan(1)·2 = π/2, and so χ = 0.
            final double conformal = Math.atan(Math.sqrt(Math.pow((1.0 - eSin) / (eSin + 1.0), eccentricity) * ((1.0 + sin) / (1.0 - sin)))) * 2.0 - 1.5707963267948966;
            final double cosConformal = Math.cos(conformal);
            final double deltaLongitude = longitude - originLongitude;
            // Scale = 2a/(1 + cosχ·cosΔλ). At the origin itself Δλ = 0 and χ = 0, so the scale
            // equals a and both easting and northing come out 0.
            final double scale = 2.0 * 6.378137E06 * 1.0 / (Math.cos(deltaLongitude) * cosConformal + 1.0);
            easting = Math.sin(deltaLongitude) * (cosConformal * scale) + 0.0;
            northing = Math.sin(conformal) * scale + 0.0;
        }
        else if (!(Math.abs(originLatitude - 1.5707963267948966) < 1.0E-12) && !(Math.abs(originLatitude + 1.5707963267948966) < 1.0E-12)) {
            final double cosOrigin = Math.cos(originLatitude);
            final double sinOrigin = Math.sin(originLatitude);
            // m0 = cosφ0 / sqrt(1 − e²·sin²φ0), the scale term of the origin latitude.
            final double originFactor = cosOrigin / Math.sqrt(1.0 - 0.00669438006998 * sinOrigin * sinOrigin);
            final double eSin = sin * eccentricity;
            final double conformal = Math.atan(Math.sqrt(Math.pow((1.0 - eSin) / (eSin + 1.0), eccentricity) * ((1.0 + sin) / (1.0 - sin)))) * 2.0 - 1.5707963267948966;
            final double cosConformal = Math.cos(conformal);
            final double sinConformal = Math.sin(conformal);
            final double eSinOrigin = sinOrigin * eccentricity;
            final double conformalOrigin = Math.atan(Math.sqrt(Math.pow((1.0 - eSinOrigin) / (eSinOrigin + 1.0), eccentricity) * ((1.0 + sinOrigin) / (1.0 - sinOrigin)))) * 2.0 - 1.5707963267948966;
            final double cosConformalOrigin = Math.cos(conformalOrigin);
            final double sinConformalOrigin = Math.sin(conformalOrigin);
            final double deltaLongitude = longitude - originLongitude;
            final double cosDeltaLongitude = Math.cos(deltaLongitude);
            // k = 2a·m0 / (cosχ0·(1 + sinχ0·sinχ + cosχ0·cosχ·cosΔλ)). At the origin χ = χ0 and Δλ
            // = 0, so the bracket is 2, northing = (cosχ0·sinχ0 − sinχ0·cosχ0)·k = 0, and easting
            // is 0.
            final double scale = 2.0 * 6.378137E06 * 1.0 * originFactor / ((cosConformalOrigin * cosConformal * cosDeltaLongitude + (sinConformalOrigin * sinConformal + 1.0)) * cosConformalOrigin);
            northing = (cosConformalOrigin * sinConformal - sinConformalOrigin * cosConformal * cosDeltaLongitude) * scale + 0.0;
            easting = Math.sin(deltaLongitude) * (scale * cosConformal) + 0.0;
        }
        else {
            // A south-polar origin negates the latitude and both longitudes, projects as if
            // north-polar, then negates x and y back.
            if (originLatitude < 0.0) {
                longitude = -longitude;
                originLongitude = -originLongitude;
                latitude = -latitude;
            }
            final double eSin = Math.sin(latitude) * eccentricity;
            final double ratio = (1.0 - eSin) / (eSin + 1.0);
            // t = tan(π/4 − φ/2) / ratio^(e/2), and the radius is 2a·t /
            // sqrt((1−e)^(1−e)·(1+e)^(1+e)). At φ = π/2 the tangent is 0, so the pole maps to (0,
            // 0).
            final double distance = 2.0 * 6.378137E06 * 1.0 * (Math.tan(0.7853981633974483 - latitude / 2.0) / Math.pow(ratio, eccentricity / 2.0));
            final double onePlus = 1.0 + eccentricity;
            final double onePlusPower = Math.pow(onePlus, onePlus);
            final double oneMinus = 1.0 - eccentricity;
            final double radius = distance / Math.sqrt(Math.pow(oneMinus, oneMinus) * onePlusPower);
            final double deltaLongitude = longitude - originLongitude;
            double x = Math.sin(deltaLongitude) * radius;
            // y is −ρ·cosΔλ, so points on the origin meridian get negative northing.
            double y = Math.cos(deltaLongitude) * -radius;
            if (originLatitude < 0.0) {
                x = -x;
                y = -y;
            }
            easting = x + 0.0;
            northing = y + 0.0;
        }
        // Northing goes into slot 0 and easting into slot 1. Arrays shorter than 3 are left
        // untouched, but the system id is still replaced.
        final double[] values = coordinate.values;
        if (values != null && values.length >= 3) {
            values[0] = northing;
        }
        if (values != null && values.length >= 3) {
            values[1] = easting;
        }
        // The new system id is the prefix CSP_CWSGRID followed by the string form of the current
        // system.
        coordinate.setSystem(new CsGuid("CSP_CWSGRID" + coordinate.system));
    }

    /**
     * Only a coordinate whose system equals the literal WGS84(ITRF2008) is moved to the datum in
     * primary. Any other system, or one already equal to primary, is left as it is.
     */
    public final void ensureDatum(final Coordinate coordinate) {
        if (!coordinate.system.equals((CsGuid)this.primary)) {
            if (coordinate.system.equals("WGS84(ITRF2008)")) {
                coordinate.setSystem((CsGuid)this.primary);
            }
        }
    }

    /**
     * Reverses ensureDatum: a system equal to the datum in primary, but not the literal
     * WGS84(ITRF2008), is set back to WGS84(ITRF2008).
     */
    public final void resetDatum(final Coordinate coordinate) {
        final CsGuid system = coordinate.system;
        if (!system.equals("WGS84(ITRF2008)") && coordinate.system.equals((CsGuid)this.primary)) {
            coordinate.setSystem(new CsGuid("WGS84(ITRF2008)"));
        }
    }

    /**
     * Divides by the unit factor in primary unless the factor is missing or its magnitude is at
     * most 1e-6, which avoids dividing by zero. With factor 2.0, an input of 1234.5 gives
     * "617.250"; with the type-6 default of 1.0 the value is printed unchanged.
     */
    public final String formatDistance(final double n) {
        double value;
        if (this.primary != null && Math.abs(((ValueHolder)this.primary).value) > 1.0E-6) {
            value = n / ((ValueHolder)this.primary).value;
        }
        else {
            value = n;
        }
        return formatDecimal(value);
    }

    /**
     * Stores saved state in the secondary HashMap under the key, and a null bundle removes the key
     * instead. Returns the bundle previously mapped to that key, or null.
     */
    public final Bundle putBundle(final Bundle bundle, final String key) {
        if (bundle != null) {
            return (Bundle)((HashMap)this.secondary).put(key, bundle);
        }
        return (Bundle)((HashMap)this.secondary).remove(key);
    }
    
    /**
     * Keyed by serialization class and object identifier in the secondary map. Re-registering an
     * equal parser is accepted silently, a non-equal one throws, and the first registration always
     * stays. Equality is tested in both directions, so a pair whose equals is asymmetric is
     * rejected.
     */
    public final void registerParser(Parser parser) throws GeneralSecurityException {
        final ParserKey key = new ParserKey(parser.serializationClass, parser.objectIdentifier);
        if (((Map)this.secondary).containsKey(key)) {
            final Parser old = (Parser)((Map)this.secondary).get(key);
            if (!old.equals(parser) || !parser.equals(old)) {
                throw new GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + key);
            }
        } else {
            ((Map)this.secondary).put(key, parser);
        }
    }

    /**
     * Serializers are keyed by object class and serialization class in the primary map. The rules
     * are the same as registerParser: an equal duplicate passes, a different one throws.
     */
    public final void registerSerializer(Serializer serializer) throws GeneralSecurityException {
        final SerializerKey key = new SerializerKey(serializer.objectClass, serializer.serializationClass);
        if (((Map)this.primary).containsKey(key)) {
            final Serializer old = (Serializer)((Map)this.primary).get(key);
            if (!old.equals(serializer) || !serializer.equals(old)) {
                throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + key);
            }
        } else {
            ((Map)this.primary).put(key, serializer);
        }
    }

    /**
     * Key parsers live in the extra map and follow the same duplicate rules, with the same key
     * shape as registerParser.
     */
    public final void registerKeyParser(KeyParser keyParser) throws GeneralSecurityException {
        final ParserKey key = new ParserKey(keyParser.serializationClass, keyParser.objectIdentifier);
        if (((Map)this.extra).containsKey(key)) {
            final KeyParser old = (KeyParser)((Map)this.extra).get(key);
            if (!old.equals(keyParser) || !keyParser.equals(old)) {
                throw new GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: " + key);
            }
        } else {
            ((Map)this.extra).put(key, keyParser);
        }
    }

    /**
     * Key serializers live in the items map and follow the same duplicate rules, with the same key
     * shape as registerSerializer.
     */
    public final void registerKeySerializer(KeySerializer keySerializer) throws GeneralSecurityException {
        final SerializerKey key = new SerializerKey(keySerializer.objectClass, keySerializer.serializationClass);
        if (((Map)this.items).containsKey(key)) {
            final KeySerializer old = (KeySerializer)((Map)this.items).get(key);
            if (!old.equals(keySerializer) || !keySerializer.equals(old)) {
                throw new GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: " + key);
            }
        } else {
            ((Map)this.items).put(key, keySerializer);
        }
    }

    /**
     * Builds INI-style text with three sections, ConnectionType, Bluetooth and Network, and writes
     * it to lastDevice.ini in the app folder. Both device sections are written every time; only
     * the Type line says which one applies.
     */
    public final void writeConnectionFile() {
        final StringBuilder sb = new StringBuilder();
        sb.append("[ConnectionType]\n");
        sb.append("Type=");
        String type;
        // The type is NETWORK only when secondary holds a NetworkSettings. Otherwise, including
        // when secondary is null, it is BLUETOOTH.
        if (this.secondary instanceof NetworkSettings) {
            type = "NETWORK";
        }
        else {
            type = "BLUETOOTH";
        }
        sb.append(type);
        sb.append('\n');
        sb.append('\n');
        sb.append("[Bluetooth]\n");
        sb.append("BTAddress=");
        sb.append(((BluetoothDeviceInfo)this.items).address);
        sb.append('\n');
        sb.append("BTName=");
        sb.append(((BluetoothDeviceInfo)this.items).name);
        sb.append('\n');
        sb.append('\n');
        sb.append("[Network]\n");
        sb.append("IPAddress=");
        sb.append(((NetworkSettings)this.extra).address);
        sb.append('\n');
        sb.append("Port=");
        sb.append(((NetworkSettings)this.extra).port);
        sb.append('\n');
        sb.append("Login=");
        sb.append(((NetworkSettings)this.extra).login);
        sb.append('\n');
        sb.append("Password=");
        final String content = BuilderUtils.appendAndBuild(sb, ((NetworkSettings)this.extra).password, "\n\n");
        // The target file comes from getLastDeviceFile, so reading and writing share one location
        // under the AppStorageLocation in primary.
        SettingsFile.writeTextFile((AppStorageLocation)this.primary, this.getLastDeviceFile(), content);
    }

    /**
     * Looks up the id directly in the active map. An unknown id and a removed fragment (null
     * placeholder) both return null.
     */
    public final Fragment getFragment(final String who) {
        final FragmentStateManager stateManager = (FragmentStateManager)((HashMap)this.primary).get(who);
        if (stateManager != null) {
            return stateManager.mFragment;
        }
        return null;
    }

    /**
     * Searches recursively. Each active fragment is matched by mWho; if it does not match, its
     * child manager's store is searched with this same method, so a nested fragment is found at
     * any depth. Returns the first hit in HashMap order, or null.
     */
    public final Fragment findFragment(final String who) {
        for (final FragmentStateManager stateManager : (Collection<FragmentStateManager>)((HashMap)this.primary).values()) {
            if (stateManager != null) {
                Fragment fragment = stateManager.mFragment;
                if (!who.equals(fragment.mWho)) {
                    fragment = fragment.mChildFragmentManager.mFragmentStore.findFragment(who);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Always returns lastDevice.ini inside the app folder of the AppStorageLocation in primary.
     */
    public final File getLastDeviceFile() {
        return new File(((AppStorageLocation)this.primary).getAppFolder(), "lastDevice.ini");
    }

    /**
     * Builds column headers for a coordinate system type. With AxisOrder.NEH in extra, slot 0
     * holds the north-like label and slot 1 the east-like label; any other order swaps those two
     * slots. Slot 2 always holds the height label. Ordinal 2 with NEH gives [Northing, Easting,
     * Height], and with another order [Easting, Northing, Height]. Ordinals outside 0 to 5 leave
     * three empty strings.
     */
    public final String[] getAxisLabels(final CoordinateSystemType coordinateSystemType) {
        Intrinsics.checkNotNullParameter(coordinateSystemType, "type");
        int first;
        if (this.extra == AxisOrder.NEH) {
            first = 0;
        }
        else {
            first = 1;
        }
        int second;
        if (this.extra == AxisOrder.NEH) {
            second = 1;
        }
        else {
            second = 0;
        }
        final String[] elements = { "", "", "" };
        switch (coordinateSystemType.ordinal()) {
            case 5:
            case 4:
            case 3: {
                elements[first] = "x";
                elements[second] = "y";
                elements[2] = "h";
                break;
            }
            case 2: {
                elements[first] = "Northing";
                elements[second] = "Easting";
                elements[2] = "Height";
                break;
            }
            case 1: {
                elements[first] = "Latitude";
                elements[second] = "Longitude";
                elements[2] = "Height";
                break;
            }
            case 0: {
                elements[first] = "X";
                elements[second] = "Y";
                elements[2] = "Z";
                break;
            }
        }
        return elements;
    }

    /**
     * Caches one MenuWrapperICS per support menu in the SimpleArrayMap in extra, keyed by the menu
     * object, so repeated callbacks hand the framework callback the same wrapper.
     */
    public final Menu getMenu(final Menu menuBuilder) {
        Menu menu;
        if ((menu = (Menu)((SimpleArrayMap) this.extra).getOrDefault(menuBuilder, null)) == null) {
            menu = new MenuWrapperICS((Context)this.secondary, (SupportMenu)menuBuilder);
            ((SimpleArrayMap) this.extra).put(menuBuilder, menu);
        }
        return menu;
    }

    /**
     * Uses the same slot placement as getAxisLabels but abbreviated labels. For example, ordinal 1
     * with NEH gives [Lat, Lon, H].
     */
    public final String[] getShortAxisLabels(final CoordinateSystemType coordinateSystemType) {
        int first;
        if (this.extra == AxisOrder.NEH) {
            first = 0;
        }
        else {
            first = 1;
        }
        int second;
        if (this.extra == AxisOrder.NEH) {
            second = 1;
        }
        else {
            second = 0;
        }
        final String[] elements = { "", "", "" };
        switch (coordinateSystemType.ordinal()) {
            case 5:
            case 4:
            case 3: {
                elements[first] = "x";
                elements[second] = "y";
                elements[2] = "h";
                break;
            }
            case 2: {
                elements[first] = "N";
                elements[second] = "E";
                elements[2] = "H";
                break;
            }
            case 1: {
                elements[first] = "Lat";
                elements[second] = "Lon";
                elements[2] = "H";
                break;
            }
            case 0: {
                elements[first] = "X";
                elements[second] = "Y";
                elements[2] = "Z";
                break;
            }
        }
        return elements;
    }

    /**
     * Type 6 compares the guid string directly and returns false for a null system. Every other
     * type throws on a null system and compares with CsGuid equality against a fresh
     * WGS84(ITRF2008) id.
     */
    public final boolean isWgs84(final CsGuid csGuid) {
        switch (this.type) {
            default: {
                Intrinsics.checkNotNullParameter(csGuid, "csid");
                return csGuid.equals(new CsGuid("WGS84(ITRF2008)"));
            }
            case 6: {
                final String guid = (csGuid != null) ? csGuid.guid : null;
                return Intrinsics.areEqual(guid, "WGS84(ITRF2008)");
            }
        }
    }

    /**
     * Returns null for fewer than 3 fields or a field that is not a number. Fields 0 and 1 are
     * read in the configured axis order, and field 2 is always height.
     */
    public final Coordinate parseCoordinates(final String[] array, final CsGuid system) {
        // Checks only the count of fields; entries past the third are ignored.
        if (array.length < 3) {
            return null;
        }
        final Coordinate coordinate = new Coordinate();
        // The system must be non-null, and it is set on the coordinate before the geodetic test.
        Intrinsics.checkNotNull(system);
        coordinate.setSystem(system);
        // With NEH the fields are read in order 0 then 1; with any other order field 1 is read as
        // the first value and field 0 as the second.
        int first;
        if (this.extra == AxisOrder.NEH) {
            first = 0;
        }
        else {
            first = 1;
        }
        int second;
        if (this.extra == AxisOrder.NEH) {
            second = 1;
        }
        else {
            second = 0;
        }
        // The WGS84 test decides whether the first two fields are read as angles or as plain grid
        // numbers.
        final boolean geodetic = this.isWgs84(system);
        final double[] values = coordinate.values;
        if (geodetic) {
            final String latitudeText = array[first];
            Intrinsics.checkNotNullParameter(latitudeText, "s");
            // A hemisphere letter anywhere in the text flips the sign: S or s for latitude, W or w
            // for longitude. For example, 12°30'S parses to 12.5 and is then negated to −12.5.
            double latitude = parseDegrees(latitudeText);
            if (StringsKt.indexOf(latitudeText, 'S', 0, false) != -1 || StringsKt.indexOf(latitudeText, 's', 0, false) != -1) {
                latitude = -latitude;
            }
            final String longitudeText = array[second];
            Intrinsics.checkNotNullParameter(longitudeText, "s");
            double longitude = parseDegrees(longitudeText);
            if (StringsKt.indexOf(longitudeText, 'W', 0, false) != -1 || StringsKt.indexOf(longitudeText, 'w', 0, false) != -1) {
                longitude = -longitude;
            }
            // Latitude goes to slot 0 and longitude to slot 1. The writes are skipped if values is
            // null or shorter than 3.
            if (values != null && values.length >= 3) {
                values[0] = latitude;
            }
            if (values != null && values.length >= 3) {
                values[1] = longitude;
            }
        }
        else {
            // Grid fields that do not parse become NaN, and the point is refused below.
            final double firstValue = parseDoubleOrNaN(array[first]);
            final double secondValue = parseDoubleOrNaN(array[second]);
            if (values != null && values.length >= 3) {
                values[0] = firstValue;
            }
            if (values != null && values.length >= 3) {
                values[1] = secondValue;
            }
        }
        // Height is always field 2 and is always parsed as a plain number, never as an angle.
        final double height = parseDoubleOrNaN(array[2]);
        if (values != null && values.length >= 3) {
            values[2] = height;
        }
        // A NaN in any of the three values rejects the whole point, including text parseDegrees
        // cannot read.
        if (Double.isNaN(values[0]) || Double.isNaN(values[1]) || Double.isNaN(height)) {
            return null;
        }
        final Calendar instance = Calendar.getInstance();
        // Stamps the point with the current date as a decimal year, year + dayOfYear / daysInYear.
        // Day 182 of a 365-day year gives year + 0.4986. It is stored only when values has at
        // least 4 slots.
        final double epoch = instance.get(Calendar.YEAR) + instance.get(Calendar.DAY_OF_YEAR) / (double)instance.getActualMaximum(Calendar.DAY_OF_YEAR);
        if (values != null && values.length >= 4) {
            values[3] = epoch;
        }
        return coordinate;
    }
    
    // Depth-first visit used for the topological sort of the graph.
    public final void visitNode(Object i, ArrayList<Object> sorted, HashSet<Object> vis) {
        // A node already in sorted is finished and is skipped, so a shared dependency is added
        // only once.
        if (sorted.contains(i)) return;
        // vis holds only the nodes on the current recursion path, so meeting one of them again
        // means there is a cycle.
        if (vis.contains(i)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        vis.add(i);
        // Edges come from the SimpleArrayMap in extra, filled in type 2. A node with no entry is a
        // leaf.
        ArrayList<Object> edges = (ArrayList<Object>) ((SimpleArrayMap) extra).getOrDefault(i, null);
        if (edges != null) {
            for (int size = edges.size(), j = 0; j < size; j++) {
                visitNode(edges.get(j), sorted, vis);
            }
        }
        // Leaving the path before appending makes sorted a post-order: each node appears after
        // every node it points to. For edges A→B and B→C, visiting A yields [C, B, A].
        vis.remove(i);
        sorted.add(i);
    }

    /**
     * Unlike getActiveFragments, keeps null placeholders as null elements and returns the
     * fragments themselves rather than their managers.
     */
    public final ArrayList getFragmentsWithNulls() {
        final ArrayList list = new ArrayList();
        for (final FragmentStateManager stateManager : (Collection<FragmentStateManager>)((HashMap)this.primary).values()) {
            list.add((stateManager != null) ? stateManager.mFragment : null);
        }
        return list;
    }

    /**
     * A retained fragment is removed from the view model in extra first, even when the check below
     * then returns early. The active entry is set to null rather than deleted, so the key stays
     * until clearEmptyEntries purges it.
     */
    public final void removeActiveFragment(final FragmentStateManager stateManager) {
        final Fragment fragment = stateManager.mFragment;
        if (fragment.mRetainInstance) {
            ((FragmentManagerViewModel)this.extra).removeRetainedFragment(fragment);
        }
        // Nothing changes when the map holds a different manager for this id, or none at all.
        if (((HashMap)this.primary).get(fragment.mWho) != stateManager) {
            return;
        }
        if (((HashMap)this.primary).put(fragment.mWho, null) == null) {
            return;
        }
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * Trims leading and trailing characters at or below a space, control characters included,
     * changes every comma to a dot, then parses. Anything Double.parseDouble rejects returns NaN
     * without a trace. "  3,25\t" becomes 3.25, "1,234,5" becomes "1.234.5" and gives NaN, and an
     * all-blank string trims to empty and gives NaN.
     */
    public static double parseDoubleOrNaN(String s) {
        Intrinsics.checkNotNullParameter(s, "sH");
        final int length = s.length();
        boolean startFound = false;
        int start = 0;
        int end = length - 1;
        // The loop first moves start past blanks, then walks end back; an all-blank string ends
        // with start past end.
        while (start <= end) {
            final boolean blank = Intrinsics.compare(s.charAt(startFound ? end : start), ' ') <= 0;
            if (!startFound) {
                if (blank) {
                    ++start;
                } else {
                    startFound = true;
                }
            } else {
                if (!blank) {
                    break;
                }
                --end;
            }
        }
        final String cleaned = StringsKt.replace(s.subSequence(start, end + 1).toString(), ',', '.', false);
        try {
            return Double.parseDouble(cleaned);
        }
        catch (NumberFormatException ex) {
            return Double.NaN;
        }
    }

    /**
     * Static form of formatCoordinatesWithFormat that uses the FormatOptions in the given
     * instance's items, which means it expects a type-6 formatter.
     */
    public static String[] formatPoint(final SessionManager sessionManager, final Coordinate coordinate) {
        return sessionManager.formatCoordinatesWithFormat(coordinate, (FormatOptions)sessionManager.items);
    }

    /**
     * Returns 0 instead of NaN on bad input, after printing the stack trace. parseDegrees passes
     * it only digit runs, so in practice this happens on runs too large for an int, such as
     * 9999999999.
     */
    public static int parseIntOrZero(final String s) {
        try {
            return Integer.parseInt(s);
        }
        catch (NumberFormatException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    // Accepts plain decimal degrees, packed DDDMMSS values, or separate degree/minute/second groups.
    public static double parseDegrees(final String s) {
        // Uses the same trimming of characters at or below a space as parseDoubleOrNaN.
        int end = s.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            final boolean blank = Intrinsics.compare(s.charAt(startFound ? end : start), ' ') <= 0;
            if (!startFound) {
                if (blank) {
                    ++start;
                } else {
                    startFound = true;
                }
            } else {
                if (!blank) {
                    break;
                }
                --end;
            }
        }
        // Commas become dots before the text is classified, so "12,5" counts as a plain number.
        String text = StringsKt.replace(s.subSequence(start, end + 1).toString(), ",", ".", false);
        boolean plainNumber = true;
        // Text made only of digits, '-', '.' and 'e' is treated as a plain number. Any other
        // character, such as a degree sign, quote, space or hemisphere letter, sends the text to
        // the group parser below.
        for (int length = text.length(), i = 0; i < length; ++i) {
            final char c = text.charAt(i);
            final boolean digit = Intrinsics.compare(c, 48) >= 0 && Intrinsics.compare(c, 57) <= 0;
            if (c != '-' && c != '.' && c != 'e' && !digit) {
                plainNumber = false;
            }
        }
        if (plainNumber) {
            double sign;
            // A '-' anywhere sets the sign and every '-' is removed, so "-12.5" and "12.5-" both
            // give −12.5.
            if (StringsKt.indexOf(text, '-', 0, false) != -1) {
                text = StringsKt.replace(text, "-", "", false);
                sign = -1.0;
            }
            else {
                sign = 1.0;
            }
            // An unparseable plain text such as "1.2.3" gives NaN. NaN fails the comparison below
            // and is returned unchanged.
            double value = parseDoubleSafe(text);
            // Values above 10000 are read as packed DDDMMSS. For 1234530: degrees 123, minutes
            // (4530/100) = 45, seconds 30, giving 123 + 0.75 + 0.008333 = 123.758333. A value of
            // 10000 or less, such as 45.5, is already taken as decimal degrees.
            if (value > 10000.0) {
                final double wholeDegrees = (int)(value / 10000.0);
                final double wholeMinutes = (int)((value - 10000.0 * wholeDegrees) / 100.0);
                value = (value - 10000.0 * wholeDegrees - 100.0 * wholeMinutes) / 3600.0 + (wholeMinutes / 60.0 + wholeDegrees);
            }
            return value * sign;
        }
        // Digit runs are split on any non-digit character, so the degree, minute and second marks
        // only act as separators here. Text with no digits at all is not an angle (NaN).
        final ArrayList list = new ArrayList();
        int groupStart = -1;
        for (int length = text.length(), j = 0; j < length; ++j) {
            final char c = text.charAt(j);
            final boolean digit = Intrinsics.compare(c, 48) >= 0 && Intrinsics.compare(c, 57) <= 0;
            // groupStart marks the first digit of the current run, and the run is cut at the next
            // non-digit.
            if (digit && groupStart < 0) {
                groupStart = j;
            }
            else if (!digit && groupStart >= 0) {
                final String substring = text.substring(groupStart, j);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                list.add(substring);
                groupStart = -1;
            }
        }
        // A run that reaches the end of the text is closed here.
        if (groupStart >= 0) {
            final String substring = text.substring(groupStart);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            list.add(substring);
        }
        final int size = list.size();
        if (size == 0) {
            return Double.NaN;
        }
        double degrees = 0.0;
        double minutes = 0.0;
        double seconds = 0.0;
        // With one group, the marks in the text set its unit: a ' makes it minutes, otherwise a "
        // makes it seconds, otherwise degrees. 30" gives 30/3600 = 0.008333.
        if (size == 1) {
            final Object group = list.get(0);
            Intrinsics.checkNotNullExpressionValue(group, "groups[0]");
            final String groupText = (String)group;
            if (StringsKt.indexOf(text, '\'', 0, false) == -1) {
                final int quote = StringsKt.indexOf(text, '"', 0, false);
                final int value = parseIntOrZero(groupText);
                if (quote != -1) {
                    seconds = value;
                }
                else {
                    degrees = value;
                }
            }
            else {
                minutes = parseIntOrZero(groupText);
            }
        }
        // With two groups and a '.', they are joined back into one decimal whose unit follows the
        // same mark rules, so 12.5° gives 12.5 degrees. Without a '.', they are degrees and
        // minutes, so 12°30' gives 12.5.
        if (size == 2) {
            if (StringsKt.indexOf(text, '.', 0, false) != -1) {
                final String joined = (String)list.get(0) + "." + (String)list.get(1);
                if (StringsKt.indexOf(text, '\'', 0, false) == -1) {
                    if (StringsKt.indexOf(text, '"', 0, false) != -1) {
                        seconds = parseDoubleSafe(joined);
                    }
                    else {
                        degrees = parseDoubleSafe(joined);
                    }
                }
                else {
                    minutes = parseDoubleSafe(joined);
                }
            }
            else {
                final Object group0 = list.get(0);
                Intrinsics.checkNotNullExpressionValue(group0, "groups[0]");
                degrees = parseDoubleSafe((String)group0);
                final Object group1 = list.get(1);
                Intrinsics.checkNotNullExpressionValue(group1, "groups[1]");
                minutes = parseDoubleSafe((String)group1);
            }
        }
        // With three groups and a '.', the first run of digits and dots is scanned to find where
        // it ends and which character follows it. If the dot is inside that run, groups 0 and 1
        // form one decimal; otherwise groups 1 and 2 do. A ' after the run selects minutes and
        // seconds; any other character selects degrees and minutes.
        if (size == 3) {
            if (StringsKt.indexOf(text, '.', 0, false) != -1) {
                final int dot = StringsKt.indexOf(text, '.', 0, false);
                final int length2 = text.length();
                int numberEnd = 0;
                boolean inNumber = false;
                // numberEnd ends at the first non-numeric character after the first numeric run,
                // or at −1 when that run reaches the end of the text.
                while (true) {
                    if (numberEnd >= length2) {
                        numberEnd = -1;
                        break;
                    }
                    final char c = text.charAt(numberEnd);
                    final boolean numeric = (Intrinsics.compare(c, 48) >= 0 && Intrinsics.compare(c, 57) <= 0) || c == '.';
                    if (numeric && !inNumber) {
                        inNumber = true;
                    }
                    else if (!numeric && inNumber) {
                        break;
                    }
                    ++numberEnd;
                }
                char separator;
                // A run that reaches the end of the text counts as being followed by a space.
                if (numberEnd >= 0 && numberEnd < text.length()) {
                    separator = text.charAt(numberEnd);
                }
                else {
                    separator = ' ';
                }
                // For 12.5°30' the first run is "12.5", the dot lies inside it and the separator
                // is °, so degrees 12.5 plus minutes 30 give 13.0. For 12°30.5' the first run is
                // "12" and the dot lies after it, so degrees 12 plus minutes 30.5 give 12.508333.
                if (dot < numberEnd) {
                    if (separator == '\'') {
                        minutes = parseDoubleSafe((String)list.get(0) + "." + (String)list.get(1));
                        final Object group2 = list.get(2);
                        Intrinsics.checkNotNullExpressionValue(group2, "groups[2]");
                        seconds = parseDoubleSafe((String)group2);
                    }
                    else {
                        degrees = parseDoubleSafe((String)list.get(0) + "." + (String)list.get(1));
                        final Object group2 = list.get(2);
                        Intrinsics.checkNotNullExpressionValue(group2, "groups[2]");
                        minutes = parseDoubleSafe((String)group2);
                    }
                }
                else if (separator == '\'') {
                    final String joined = (String)list.get(1) + "." + (String)list.get(2);
                    final Object group0 = list.get(0);
                    Intrinsics.checkNotNullExpressionValue(group0, "groups[0]");
                    minutes = parseDoubleSafe((String)group0);
                    seconds = parseDoubleSafe(joined);
                }
                else {
                    final String joined = (String)list.get(1) + "." + (String)list.get(2);
                    final Object group0 = list.get(0);
                    Intrinsics.checkNotNullExpressionValue(group0, "groups[0]");
                    degrees = parseDoubleSafe((String)group0);
                    minutes = parseDoubleSafe(joined);
                }
            }
            else {
                // With three groups and no '.', they are whole degrees, minutes and seconds in
                // that order: 12 30 36 gives 12 + 0.5 + 0.01 = 12.51.
                final Object group0 = list.get(0);
                Intrinsics.checkNotNullExpressionValue(group0, "groups[0]");
                degrees = parseIntOrZero((String)group0);
                final Object group1 = list.get(1);
                Intrinsics.checkNotNullExpressionValue(group1, "groups[1]");
                minutes = parseIntOrZero((String)group1);
                final Object group2 = list.get(2);
                Intrinsics.checkNotNullExpressionValue(group2, "groups[2]");
                seconds = parseIntOrZero((String)group2);
            }
        }
        // With four or more groups, they are degrees, minutes, and seconds rebuilt from groups 2
        // and 3 as a decimal; groups after the fourth are ignored. 12°30'36.5" gives 12 + 0.5 +
        // 36.5/3600 = 12.510139.
        if (size >= 4) {
            final Object group0 = list.get(0);
            Intrinsics.checkNotNullExpressionValue(group0, "groups[0]");
            degrees = parseIntOrZero((String)group0);
            final Object group1 = list.get(1);
            Intrinsics.checkNotNullExpressionValue(group1, "groups[1]");
            minutes = parseIntOrZero((String)group1);
            seconds = parseDoubleSafe((String)list.get(2) + "." + (String)list.get(3));
        }
        // Adds the parts as degrees + minutes/60 + seconds/3600.
        final double result = seconds / 3600.0 + (minutes / 60.0 + degrees);
        // Any '-' in the text negates the result. Hemisphere letters are left to the caller to
        // handle.
        if (StringsKt.indexOf(text, '-', 0, false) != -1) {
            return -result;
        }
        return result;
    }

    /**
     * Uses the same trim and comma-to-dot rules as parseDoubleOrNaN, but prints the stack trace
     * before returning NaN.
     */
    public static double parseDoubleSafe(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        double result;
        try {
            final int length = s.length();
            boolean startFound = false;
            int start = 0;
            int end = length - 1;
            while (start <= end) {
                final boolean blank = Intrinsics.compare(s.charAt(startFound ? end : start), ' ') <= 0;
                if (!startFound) {
                    if (blank) {
                        ++start;
                    } else {
                        startFound = true;
                    }
                } else {
                    if (!blank) {
                        break;
                    }
                    --end;
                }
            }
            return Double.parseDouble(StringsKt.replace(s.subSequence(start, end + 1).toString(), ',', '.', false));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            result = Double.NaN;
        }
        return result;
    }

    /**
     * Always prints three decimals with a dot, whatever the device locale, because Locale.US is
     * fixed: 2.0 gives "2.000" and 1.23456 gives "1.235".
     */
    public static String formatDecimal(final double value) {
        final String format = String.format(Locale.US, "%.3f", Arrays.copyOf(new Object[]{ value }, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }

    /**
     * Hands off to the formatter in secondary, which is the type-6 instance a type-7 converter
     * creates. That formatter's own FormatOptions and axis order are used, not this instance's.
     */
    public final String[] formatCoordinates(final Coordinate coordinate) {
        final SessionManager formatter = (SessionManager)this.secondary;
        return formatter.formatCoordinatesWithFormat(coordinate, (FormatOptions)formatter.items);
    }

    /**
     * Returns three strings in the same slots as getAxisLabels. Geodetic points become angle text
     * with hemisphere letters; grid points become three-decimal distances through formatDistance.
     */
    public final String[] formatCoordinatesWithFormat(final Coordinate coordinate, final FormatOptions formatOptions) {
        final CoordinateFormat defaultFormat = CoordinateFormat.DD_MM_SS_SSSS;
        Intrinsics.checkNotNullParameter(coordinate, "c");
        Intrinsics.checkNotNullParameter(formatOptions, "latLonFormat");
        final String[] array = { "", "", "" };
        int first;
        if (this.extra == AxisOrder.NEH) {
            first = 0;
        }
        else {
            first = 1;
        }
        int second;
        if (this.extra == AxisOrder.NEH) {
            second = 1;
        }
        else {
            second = 0;
        }
        if (this.isWgs84(coordinate.system)) {
            final double latitude = coordinate.getLatitude();
            double absLatitude;
            char latitudeHemisphere;
            if (latitude < 0.0) {
                absLatitude = -latitude;
                latitudeHemisphere = 'S';
            }
            else {
                latitudeHemisphere = 'N';
                absLatitude = latitude;
            }
            int latDegrees = (int)absLatitude;
            final double latFraction = absLatitude - latDegrees;
            int latMinutes = (int)(latFraction * 60.0);
            // Seconds are rounded to 5 decimals by adding 0.5 and truncating. A result of 59.99999
            // or more carries into minutes, and 60 minutes carry into degrees. So 10.9999999999
            // prints as 11°0'…, never as 10°59'60".
            double latSeconds = (int)((latFraction - latMinutes / 60.0) * 3600.0 * 100000.0 + 0.5) / 100000.0;
            if (latSeconds >= 59.99999) {
                latSeconds -= 60.0;
                if (latSeconds < 0.0) {
                    latSeconds = 0.0;
                }
                if (++latMinutes >= 60) {
                    latMinutes -= 60;
                    if (latMinutes < 0) {
                        latMinutes = 0;
                    }
                    latDegrees++;
                }
            }
            // The raw number is the fallback text, kept when formatting throws or when the format
            // ordinal is not 0, 1 or 2.
            String text = "" + latitude;
            try {
                final CoordinateFormat format = (CoordinateFormat)formatOptions.format;
                // A null format falls back to DD_MM_SS_SSSS.
                final CoordinateFormat coordinateFormat = format == null ? defaultFormat : format;
                final int precision = formatOptions.precision;
                // Ordinal 0 gives degrees, minutes and seconds; 1 gives decimal degrees; 2 gives
                // degrees and decimal minutes. The precision replaces '*' as the number of digits
                // after the point. Latitude −33.5 at precision 2 gives 33°30'0.00"S, 33.50°S or
                // 33°30.00'S.
                switch (coordinateFormat.ordinal()) {
                    case 0: {
                        text = String.format(Locale.US, StringsKt.replace("%02d%c%d'%02.*f\"%c", "*", String.valueOf(precision), false), Arrays.copyOf(new Object[] { latDegrees, '\u00b0', latMinutes, latSeconds, latitudeHemisphere }, 5));
                        Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
                        break;
                    }
                    case 1: {
                        text = String.format(Locale.US, StringsKt.replace("%02.*f%c%c", "*", String.valueOf(precision), false), Arrays.copyOf(new Object[] { absLatitude, '\u00b0', latitudeHemisphere }, 3));
                        Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
                        break;
                    }
                    case 2: {
                        text = String.format(Locale.US, StringsKt.replace("%02d%c%02.*f'%c", "*", String.valueOf(precision), false), Arrays.copyOf(new Object[] { latDegrees, '\u00b0', latSeconds / 60.0 + latMinutes, latitudeHemisphere }, 4));
                        Intrinsics.checkNotNullExpressionValue(text, "format(locale, format, *args)");
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            catch (IllegalArgumentException ex) {
                text = "" + latitude;
            }
            array[first] = text;
            // Longitude follows the same steps, but uses W/E and pads degrees to three digits.
            // 7.25 at ordinal 0 and precision 2 gives 007°15'0.00"E.
            final double longitude = coordinate.getLongitude();
            double absLongitude;
            char longitudeHemisphere;
            if (longitude < 0.0) {
                absLongitude = -longitude;
                longitudeHemisphere = 'W';
            }
            else {
                longitudeHemisphere = 'E';
                absLongitude = longitude;
            }
            int lonDegrees = (int)absLongitude;
            final double lonFraction = absLongitude - lonDegrees;
            int lonMinutes = (int)(lonFraction * 60.0);
            double lonSeconds = (int)((lonFraction - lonMinutes / 60.0) * 3600.0 * 100000.0 + 0.5) / 100000.0;
            if (lonSeconds >= 59.99999) {
                lonSeconds -= 60.0;
                if (lonSeconds < 0.0) {
                    lonSeconds = 0.0;
                }
                if (++lonMinutes >= 60) {
                    lonMinutes -= 60;
                    if (lonMinutes < 0) {
                        lonMinutes = 0;
                    }
                    lonDegrees++;
                }
            }
            String text2 = "" + longitude;
            try {
                final CoordinateFormat format = (CoordinateFormat)formatOptions.format;
                final CoordinateFormat coordinateFormat = format == null ? defaultFormat : format;
                final int precision = formatOptions.precision;
                switch (coordinateFormat.ordinal()) {
                    case 0: {
                        text2 = String.format(Locale.US, StringsKt.replace("%03d%c%d'%02.*f\"%c", "*", String.valueOf(precision), false), Arrays.copyOf(new Object[] { lonDegrees, '\u00b0', lonMinutes, lonSeconds, longitudeHemisphere }, 5));
                        Intrinsics.checkNotNullExpressionValue(text2, "format(locale, format, *args)");
                        break;
                    }
                    case 1: {
                        text2 = String.format(Locale.US, StringsKt.replace("%03.*f%c%c", "*", String.valueOf(precision), false), Arrays.copyOf(new Object[] { absLongitude, '\u00b0', longitudeHemisphere }, 3));
                        Intrinsics.checkNotNullExpressionValue(text2, "format(locale, format, *args)");
                        break;
                    }
                    case 2: {
                        text2 = String.format(Locale.US, StringsKt.replace("%03d%c%02.*f'%c", "*", String.valueOf(precision), false), Arrays.copyOf(new Object[] { lonDegrees, '\u00b0', lonSeconds / 60.0 + lonMinutes, longitudeHemisphere }, 4));
                        Intrinsics.checkNotNullExpressionValue(text2, "format(locale, format, *args)");
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
            catch (IllegalArgumentException ex2) {
                text2 = "" + longitude;
            }
            array[second] = text2;
            // Height is written through formatDistance in both branches, so it is always divided
            // by the unit factor.
            array[2] = this.formatDistance(coordinate.getHeight());
        }
        else {
            // parseCoordinates and convertToGrid keep north at index 0, the slot Coordinate names
            // east, and east at index 1.
            array[first] = this.formatDistance(coordinate.getEast());
            array[second] = this.formatDistance(coordinate.getNorth());
            array[2] = this.formatDistance(coordinate.getHeight());
        }
        return array;
    }

    /**
     * Ignores its argument and builds the type-13 AES-GCM parameter builder.
     */
    public SessionManager(Object object) {
        this(13);
    }

    /**
     * Each case seeds the four slots for one role. Codes without a case fall through to the
     * default pools and SolverVariable array.
     */
    public SessionManager(final int type) {
        this.type = type;
        switch (type) {
            case 2:
                // Type 2 is the graph role: a pool of 10, the edge map that visitNode reads from
                // extra, a list and a set.
                this.primary = new Pools.SimplePool(10);
                this.extra = new SimpleArrayMap();
                this.items = new ArrayList<>();
                this.secondary = new HashSet<>();
                return;
            case 4:
                // Type 4 is the fragment store: items holds the added list used by addFragment,
                // primary the active map, and secondary the saved bundles used by putBundle. extra
                // is left null.
                this.items = new ArrayList<>();
                this.primary = new HashMap<>();
                this.secondary = new HashMap<>();
                return;
            case 5:
                this.primary = new ArrayMap();
                this.secondary = new SparseArray<>();
                this.items = new LongSparseArray();
                this.extra = new ArrayMap();
                return;
            case 6: {
                final ValueHolder valueHolder = new ValueHolder();
                valueHolder.value = 1.0;
                this.primary = valueHolder;
                this.secondary = new IndexedTask(24);
                this.items = new FormatOptions(1);
                this.extra = AxisOrder.NEH;
                return;
            }
            case 7:
                // Type 7 is the coordinate converter: the datum id used by ensureDatum, a nested
                // type-6 formatter for formatCoordinates, GEODETIC, and the PointRecord that holds
                // the projection origin.
                this.primary = new CsGuid("WGS84(ITRF2008)");
                this.secondary = new SessionManager(6);
                this.items = CoordinateSystemType.GEODETIC;
                this.extra = new PointRecord();
                return;
            case 9:
                this.items = new ArrayList<>();
                this.primary = null;
                this.secondary = null;
                // Type 9 is the animator list; the end listener is given this instance and is
                // attached by addAnimator.
                this.extra = new anim.AnimatorEndListener(6, this);
                return;
            case 10: {
                // Type 10 builds a Handler on the main looper whose messages go to a
                // MessageCallback bound to this instance.
                this.primary = new Object();
                final Looper mainLooper = Looper.getMainLooper();
                final MessageCallback callback = new MessageCallback(this);
                this.secondary = new Handler(mainLooper, callback);
                return;
            }
            case 12:
                // Type 12 is the cipher builder: fields stay null until set, and the variant
                // starts as NO_PREFIX.
                this.primary = null;
                this.secondary = null;
                this.items = null;
                this.extra = CipherVariant.NO_PREFIX;
                return;
            case 13:
                // Type 13 is the AES-GCM builder: fields stay null until set, and the variant
                // starts as NO_PREFIX.
                this.primary = null;
                this.secondary = null;
                this.items = null;
                this.extra = AesGcmVariant.NO_PREFIX;
                return;
            case 14:
                // Type 14 is an empty registry: primary holds serializers, secondary parsers,
                // items key serializers and extra key parsers.
                this.primary = new HashMap<>();
                this.secondary = new HashMap<>();
                this.items = new HashMap<>();
                this.extra = new HashMap<>();
                return;
            case 15:
                // Type 15 is the HMAC builder: fields stay null until set, and the variant starts
                // as NO_PREFIX.
                this.primary = null;
                this.secondary = null;
                this.items = null;
                this.extra = HmacVariant.NO_PREFIX;
                return;
            default:
                // The default is three pools of 256 plus an array of 32 SolverVariable slots.
                this.primary = new Pools.SimplePool(256);
                this.secondary = new Pools.SimplePool(256);
                this.items = new Pools.SimplePool(256);
                this.extra = new SolverVariable[32];
                return;
        }
    }

    /**
     * Ignores its argument and builds the type-15 HMAC parameter builder.
     */
    public SessionManager(final BuilderUtils builderUtils) {
        this(15);
    }

    /**
     * Type 0 is the action-mode adapter: the framework callback in primary, the Context for
     * wrappers in secondary, cached mode wrappers in items, and cached menu wrappers in extra.
     */
    public SessionManager(final Context context, final ActionMode.Callback callback) {
        this.type = 0;
        this.secondary = context;
        this.primary = callback;
        this.items = new ArrayList();
        this.extra = new SimpleArrayMap();
    }

    /**
     * Type 3 indexes every metadata entry of the list. The char array in secondary receives each
     * entry's id as UTF-16, and the node in items receives each rasterizer over its codepoint
     * range.
     */
    public SessionManager(final Typeface typeface, final MetadataList metadataTable) {
        this.type = 3;
        this.extra = typeface;
        this.primary = metadataTable;
        this.items = new emoji.MetadataNode(1024);
        // Two chars are reserved per entry because one codepoint needs at most two UTF-16 chars.
        this.secondary = new char[((MetadataList)this.primary).listLength() * 2];
        for (int count = ((MetadataList)this.primary).listLength(), i = 0; i < count; ++i) {
            final EmojiRasterizer rasterizer = new EmojiRasterizer(this, i);
            Character.toChars(rasterizer.getId(), (char[])this.secondary, i * 2);
            // Entries must report a positive codepoint length before being inserted over the range 0
            // to that length - 1.
            Preconditions.checkArgument(rasterizer.getCodepointsLength() > 0, "invalid metadata codepoint length");
            ((emoji.MetadataNode)this.items).put(rasterizer, 0, rasterizer.getCodepointsLength() - 1);
        }
    }

    /**
     * Type 16 is the connection settings: blank Bluetooth info and default network settings.
     * secondary stays null, so writeConnectionFile writes Type=BLUETOOTH until secondary holds a
     * NetworkSettings.
     */
    public SessionManager(final AppStorageLocation primary) {
        this.type = 16;
        this.primary = primary;
        this.items = new BluetoothDeviceInfo("", "");
        this.extra = new NetworkSettings("192.168.1.13", 8002, "", " 1234");
    }

    /**
     * Type 11 keeps the given class in primary, an empty concurrent map in secondary, and
     * Annotations.EMPTY in extra.
     */
    public SessionManager(final Class primary) {
        this.type = 11;
        this.secondary = new ConcurrentHashMap<>();
        this.primary = primary;
        this.extra = Annotations.EMPTY;
    }

    /**
     * The int argument is ignored.
     */
    public SessionManager(final Class primary, final int n) {
        this(primary);
    }

    /**
     * Each snapshot map is copied into a new HashMap, so registrations on this instance never
     * write into the snapshot's own maps. The copies are shallow and share the registered objects.
     */
    public SessionManager(RegistrySnapshot snapshot) {
        this.type = 14;
        this.primary = new HashMap<>(snapshot.serializers);
        this.secondary = new HashMap<>(snapshot.parsers);
        this.items = new HashMap<>(snapshot.keySerializers);
        this.extra = new HashMap<>(snapshot.keyParsers);
    }

    /**
     * Builds the type-12 cipher parameter builder.
     */
    public SessionManager() {
        this(12);
    }
}
