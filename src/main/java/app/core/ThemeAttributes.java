/*
 * Holds two resource ids, an owner and a second object whose type depends on the constructor. One
 * form stores a theme callback and a ThemeOwner. The other stores a SparseArray and an end-icon
 * host, with ids read from a TypedArray.
 */
package app.core;

import android.content.res.TypedArray;
import android.util.SparseArray;

import java.util.Map;

public final class ThemeAttributes {
    public final int primaryResId;
    public final Object sparseCache;
    public final Object owner;
    public final int secondaryResId;

    public ThemeAttributes(int i, int i2, Function1 function1, ThemeOwner themeOwner) {
        this.primaryResId = i;
        this.secondaryResId = i2;
        this.sparseCache = (ThemeCallback) function1;
        this.owner = themeOwner;
    }

    public Map getDefaults() {
        return EmptyMapValue.INSTANCE;
    }

    public int getSecondaryResId() {
        return this.secondaryResId;
    }

    public Function1 getCallback() {
        return null;
    }

    public int getPrimaryResId() {
        return this.primaryResId;
    }

    /**
     * Works only on instances from the first constructor. On the TypedArray form, owner and
     * sparseCache fail these casts with ClassCastException.
     */
    public void notifyOwner() {
        OwnerState themeState = ((ThemeOwner) this.owner).state;
        ((Function1) ((ThemeCallback) this.sparseCache)).invoke(themeState);
    }

    public ThemeAttributes(EndIconHost endIconHost, TypedArrayHolder typedArrayHolder) {
        this.sparseCache = new SparseArray();
        this.owner = endIconHost;
        TypedArray typedArray = (TypedArray) typedArrayHolder.wrapped;
        // Both ids fall back to 0 when the attribute is absent.
        this.primaryResId = typedArray.getResourceId(28, 0);
        this.secondaryResId = typedArray.getResourceId(52, 0);
    }
}
