/*
 * Creates a Typeface from a single font family by calling Typeface's createFromFamiliesWithDefault
 * through reflection. findFamiliesMethod looks up that method for a given family class, and
 * createTypeface wraps the font in a one-element array of familyClass and invokes the stored
 * createMethod with it.
 */
package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceReflector extends TypefaceFactory {
    @Override
    public final Typeface createTypeface(Object font) {
        try {
            Object families = Array.newInstance(this.familyClass, 1);
            Array.set(families, 0, font);
            // Static method, so the receiver is null; the fallback family name is sans-serif and
            // both int arguments are passed as -1. Reflection failures are rethrown unchecked.
            return (Typeface)this.createMethod.invoke(null, families, "sans-serif", -1, -1);
        }
        catch(IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method findFamiliesMethod(Class fontFamilyClass) throws NoSuchMethodException {
        // The first parameter type is the array class of the family class, obtained by creating a
        // one-element array and taking its class; setAccessible lets the call succeed even if the
        // method isn't public.
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(fontFamilyClass, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        method.setAccessible(true);
        return method;
    }
}
