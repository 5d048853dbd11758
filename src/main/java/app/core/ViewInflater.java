/*
 * Creates AppCompat versions of common widgets and builds other views by class name through
 * reflection, caching each resolved constructor in a static map. The create methods are plain
 * factories that subclasses can override. createViewByName finds or loads the public (Context,
 * AttributeSet) constructor and invokes it with the two-element mConstructorArgs array.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.turbodev.turboott.R;

import java.lang.reflect.Constructor;

public class ViewInflater {
    /**
     * Every view created by reflection must have a public constructor with this signature, because
     * getConstructor finds only public ones.
     */
    public static final Class<?>[] sConstructorSignature = {Context.class, AttributeSet.class};
    /**
     * Single-element attribute id arrays, in the form obtainStyledAttributes accepts.
     */
    public static final int[] sOnClickAttrs = {android.R.attr.onClick};
    public static final int[] sAccessibilityHeading = {android.R.attr.accessibilityHeading};
    public static final int[] sAccessibilityPaneTitle = {android.R.attr.accessibilityPaneTitle};
    public static final int[] sScreenReaderFocusable = {android.R.attr.screenReaderFocusable};
    /**
     * Each prefix ends in a dot, so concat with a bare class name gives a full name, for example
     * android.widget. plus Button.
     */
    public static final String[] sClassPrefixList = {"android.widget.", "android.view.", "android.webkit."};
    /**
     * Static and shared by all instances. It is keyed by the bare name, not prefix plus name, so
     * whichever prefix first resolves a name is the one that stays cached.
     */
    public static final ArrayMapBase sConstructorMap = new ArrayMapBase(0);
    /**
     * Passed to newInstance on every call. As a field, it is shared by all calls on the same
     * inflater.
     */
    public final Object[] mConstructorArgs = new Object[2];

    public AppCompatAutoCompleteTextView createAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        return new AppCompatAutoCompleteTextView(context, attributeSet);
    }

    /**
     * Button and check box pass their theme style attributes as defaults, while the other
     * factories use two-argument constructors.
     */
    public AppCompatButton createButton(Context context, AttributeSet attributeSet) {
        return new AppCompatButton(context, attributeSet, R.attr.buttonStyle);
    }

    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attributeSet) {
        return new AppCompatCheckBox(context, attributeSet, R.attr.checkboxStyle);
    }

    public AppCompatRadioButton createRadioButton(Context context, AttributeSet attributeSet) {
        return new AppCompatRadioButton(context, attributeSet);
    }

    public AppCompatTextView createTextView(Context context, AttributeSet attributeSet) {
        return new AppCompatTextView(context, attributeSet);
    }

    public final View createViewByName(Context context, String name, String prefix) {
        ArrayMapBase constructorMap = sConstructorMap;
        Constructor constructor = (Constructor) constructorMap.get(name);
        try {
            if (constructor == null) {
                // Loads the class through the context's class loader without initializing it.
                // asSubclass throws ClassCastException for a non-View class, and that failure,
                // like a missing class or constructor, ends in the catch below.
                constructor = Class.forName(prefix != null ? prefix.concat(name) : name, false, context.getClassLoader())
                        .asSubclass(View.class).getConstructor(sConstructorSignature);
                constructorMap.put(name, constructor);
            }
            // setAccessible runs on every call, whether or not the constructor came from the
            // cache.
            constructor.setAccessible(true);
            return (View) constructor.newInstance(this.mConstructorArgs);
        } catch (Exception e) {
            // Any failure, including one thrown by the view's own constructor, returns null
            // instead of propagating.
            return null;
        }
    }
}
