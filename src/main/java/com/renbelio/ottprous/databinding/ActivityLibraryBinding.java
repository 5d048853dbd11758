/*
 * View binding for the library layout: a LinearLayout root holding a back control, a RecyclerView,
 * an empty-state text and a title text. inflate inflates activity_library and passes the view to
 * bind. bind finds the four children by ID and either returns a binding holding them all or throws
 * an exception that names the first missing ID.
 */
package com.renbelio.ottprous.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.turbodev.turboott.R;

public final class ActivityLibraryBinding {
    /**
     * Bound as TextView, so the layout may use a TextView or any subclass such as Button at this
     * ID.
     */
    public final TextView btnLibraryBack;
    public final RecyclerView rvLibrary;
    private final LinearLayout rootView;
    public final TextView tvLibraryEmpty;
    public final TextView tvLibraryTitle;

    private ActivityLibraryBinding(LinearLayout linearLayout, TextView textView, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.btnLibraryBack = textView;
        this.rvLibrary = recyclerView;
        this.tvLibraryEmpty = textView2;
        this.tvLibraryTitle = textView3;
    }

    /**
     * Returns the root LinearLayout typed as View.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static ActivityLibraryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The view is inflated detached and then
     * added, so bind always receives the layout root.
     */
    public static ActivityLibraryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_library, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * i tracks the ID being looked up; if rv_library is missing, for example, i holds rv_library's
     * ID when the exception is built. The root cast requires a LinearLayout at the top of the
     * layout.
     */
    public static ActivityLibraryBinding bind(View view) {
        int i = R.id.btn_library_back;
        TextView textView = (TextView) ViewBindings.findChildViewById(R.id.btn_library_back, view);
        if (textView != null) {
            i = R.id.rv_library;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(R.id.rv_library, view);
            if (recyclerView != null) {
                i = R.id.tv_library_empty;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(R.id.tv_library_empty, view);
                if (textView2 != null) {
                    i = R.id.tv_library_title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(R.id.tv_library_title, view);
                    if (textView3 != null) {
                        return new ActivityLibraryBinding((LinearLayout) view, textView, recyclerView, textView2, textView3);
                    }
                }
            }
        }
        // Reached only after a lookup returns null; the message carries the full resource name of
        // that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
