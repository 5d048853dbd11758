// Stand-in for androidx.viewbinding (not served by the registries): only what the binding classes call.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
