/*
 * Lazily resolves a ViewModelProvider.Factory as a zero-argument Kotlin function. invoke() always
 * goes through getDefaultFactory, which reads the owner from ownerLazy, uses the owner's own
 * default factory when it offers one, and otherwise uses the fragment's. No field changes after
 * construction, so every call repeats the same lookup. If both sources give null, the Kotlin null
 * check throws a NullPointerException instead of returning null.
 */
package app.project;

import kotlin.Lazy;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a ViewModelProvider.Factory for a fragment, preferring the default factory of the owner
 * obtained from ownerLazy and falling back to the fragment's own default factory. Every
 * variant resolves the factory the same way, so variant changes which branch runs but not the
 * result.
 */
public final class DefaultFactoryFunction extends Lambda implements Function0 {
    /**
     * Branch selector for getDefaultFactory and invoke(); values 0 to 15 have their own case, and any
     * other value, including negatives, takes the default branch.
     */
    public final int variant;
    /**
     * Fallback source. Its default factory is used only when the owner does not implement
     * HasDefaultViewModelProviderFactory, or when the owner's factory call returns null.
     */
    public final Fragment fragment;
    /**
     * Read on every call, so the owner is looked up again each time a factory is asked
     * for rather than being held here.
     */
    public final Lazy ownerLazy;

    /**
     * Stores the three references as given with no validation. A null ownerLazy only shows up when
     * a factory is first requested, as a NullPointerException from getValue().
     */
    public DefaultFactoryFunction(Fragment fragment, Lazy ownerLazy, int variant) {
        // Arity 0 tells the Kotlin Lambda base that this object takes no arguments, which matches
        // Function0.
        super(0);
        this.variant = variant;
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    /**
     * Does the real work for invoke(). Each branch reads ownerLazy, and the first read may run the
     * Lazy's initializer. A value that is not a ViewModelStoreOwner fails the cast with
     * ClassCastException. A null value passes the cast and drops through to the fragment fallback.
     */
    public final ViewModelProvider.Factory getDefaultFactory() {
        Fragment fragment = this.fragment;
        // Starts null and is set only when the owner implements the interface. A plain
        // ViewModelStoreOwner therefore leaves it null, and the next step yields a null factory.
        // Only one case runs per call, so sharing this local across cases is harmless.
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = null;
        Lazy ownerLazy = this.ownerLazy;
        // Worked example: with variant 7 and an owner implementing
        // HasDefaultViewModelProviderFactory, case 7 returns that owner's factory. With variant 7
        // and an owner that is only a ViewModelStoreOwner, it returns this.fragment's factory.
        switch (this.variant) {
            case 0:
                ViewModelStoreOwner ownerOf = (ViewModelStoreOwner) ownerLazy.getValue();
                // instanceof is false for null, so a Lazy holding null is treated the same as an
                // owner without a default factory.
                if (ownerOf instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf;
                }
                // Two situations lead to a null factory here: the owner lacks the interface, or it
                // has the interface but its factory call returns null.
                ViewModelProvider.Factory defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                // The fragment is asked only when the owner gave nothing, so in this branch the
                // owner's factory wins whenever it is non-null.
                if (defaultViewModelProviderFactory == null) {
                    defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
                }
                // The chosen factory is null-checked, under its expression label, before returning.
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            // Cases 1 to 12 repeat case 0 step for step, each with its own locals. A change to the
            // lookup has to be made in every branch, or variants will start returning different
            // factories.
            case 1:
                // getValue() is called again in each branch. Under the Lazy contract, later reads
                // return the value produced by the first one.
                ViewModelStoreOwner ownerOf2 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf2 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf2;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory2 == null) {
                    defaultViewModelProviderFactory2 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
            case 2:
                ViewModelStoreOwner ownerOf3 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf3 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf3;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory3 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory3 == null) {
                    defaultViewModelProviderFactory3 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory3, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory3;
            case 3:
                ViewModelStoreOwner ownerOf4 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf4 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf4;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory4 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory4 == null) {
                    defaultViewModelProviderFactory4 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory4, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory4;
            case 4:
                ViewModelStoreOwner ownerOf5 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf5 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf5;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory5 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory5 == null) {
                    defaultViewModelProviderFactory5 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory5, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory5;
            case 5:
                ViewModelStoreOwner ownerOf6 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf6 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf6;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory6 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory6 == null) {
                    defaultViewModelProviderFactory6 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory6, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory6;
            case 6:
                ViewModelStoreOwner ownerOf7 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf7 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf7;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory7 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory7 == null) {
                    defaultViewModelProviderFactory7 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory7, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory7;
            case 7:
                ViewModelStoreOwner ownerOf8 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf8 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf8;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory8 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory8 == null) {
                    defaultViewModelProviderFactory8 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory8, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory8;
            case 8:
                ViewModelStoreOwner ownerOf9 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf9 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf9;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory9 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory9 == null) {
                    defaultViewModelProviderFactory9 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory9, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory9;
            case 9:
                ViewModelStoreOwner ownerOf10 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf10 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf10;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory10 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory10 == null) {
                    defaultViewModelProviderFactory10 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory10, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory10;
            case 10:
                ViewModelStoreOwner ownerOf11 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf11 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf11;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory11 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory11 == null) {
                    defaultViewModelProviderFactory11 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory11, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory11;
            case 11:
                ViewModelStoreOwner ownerOf12 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf12 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf12;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory12 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory12 == null) {
                    defaultViewModelProviderFactory12 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory12, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory12;
            case 12:
                ViewModelStoreOwner ownerOf13 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf13 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf13;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory13 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory13 == null) {
                    defaultViewModelProviderFactory13 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory13, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory13;
            // Cases 13 and 14 return the owner's factory directly when present, and only the
            // fragment fallback goes through the null check, with a different label. The factory they
            // return is the same as in the other cases.
            case 13:
                // Same owner read as case 0, but the instanceof check and the cast are folded into
                // one ternary.
                ViewModelStoreOwner ownerOf14 = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = ownerOf14 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerOf14 : null;
                if (hasDefaultViewModelProviderFactory2 != null) {
                    ViewModelProvider.Factory defaultViewModelProviderFactory14 = hasDefaultViewModelProviderFactory2.getDefaultViewModelProviderFactory();
                    // A null factory from the owner falls past both ifs to the fragment, giving
                    // the same fallback as case 0.
                    if (defaultViewModelProviderFactory14 != null) {
                        return defaultViewModelProviderFactory14;
                    }
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory15 = fragment.getDefaultViewModelProviderFactory();
                // Reached only on fallback, so a NullPointerException here means the fragment's
                // own factory call returned null.
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory15, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory15;
            case 14:
                // Case 14 matches case 13 line for line.
                ViewModelStoreOwner ownerOf15 = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory3 = ownerOf15 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerOf15 : null;
                if (hasDefaultViewModelProviderFactory3 != null) {
                    ViewModelProvider.Factory defaultViewModelProviderFactory16 = hasDefaultViewModelProviderFactory3.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory16 != null) {
                        return defaultViewModelProviderFactory16;
                    }
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory17 = fragment.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory17, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory17;
            // Case 15 goes back to case 0's layout, where the single null check covers whichever
            // factory was chosen.
            case 15:
                ViewModelStoreOwner ownerOf16 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf16 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf16;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory18 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory18 == null) {
                    defaultViewModelProviderFactory18 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory18, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory18;
            default:
                // Same lookup as case 0, so an out-of-range variant is not an error and gets a
                // normal factory.
                ViewModelStoreOwner ownerOf17 = (ViewModelStoreOwner) ownerLazy.getValue();
                if (ownerOf17 instanceof HasDefaultViewModelProviderFactory) {
                    hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) ownerOf17;
                }
                ViewModelProvider.Factory defaultViewModelProviderFactory19 = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory19 == null) {
                    defaultViewModelProviderFactory19 = fragment.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory19, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                return defaultViewModelProviderFactory19;
        }
    }

    /**
     * Entry point as a Function0; returns the same factory as getDefaultFactory whatever the variant.
     */
    @Override
    public final Object invoke() {
        // The Object return type comes from the raw Function0 signature. The branch chosen here
        // never changes which factory comes back.
        switch (this.variant) {
            case 0:
                return getDefaultFactory();
            case 1:
                return getDefaultFactory();
            case 2:
                return getDefaultFactory();
            case 3:
                return getDefaultFactory();
            case 4:
                return getDefaultFactory();
            case 5:
                return getDefaultFactory();
            case 6:
                return getDefaultFactory();
            case 7:
                return getDefaultFactory();
            case 8:
                return getDefaultFactory();
            case 9:
                return getDefaultFactory();
            case 10:
                return getDefaultFactory();
            case 11:
                return getDefaultFactory();
            case 12:
                return getDefaultFactory();
            case 13:
                return getDefaultFactory();
            case 14:
                return getDefaultFactory();
            case 15:
                return getDefaultFactory();
            default:
                return getDefaultFactory();
        }
    }
}
