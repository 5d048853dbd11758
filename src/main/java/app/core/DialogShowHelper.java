package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** Shows dialogs only while their activity is alive and keeps them until they close or their activity goes away. */
public final class DialogShowHelper {
    public static final Set<Dialog> items = Collections.synchronizedSet(new LinkedHashSet<>());

    private DialogShowHelper() {
    }

    public static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static void show(Dialog dialog) {
        Activity owner = ownerOf(dialog);
        if (owner != null && (owner.isFinishing() || owner.isDestroyed())) {
            return;
        }
        dialog.show();
        items.add(dialog);
    }

    /** Closes the dialogs of an activity that is being destroyed, so none leaks its window. */
    public static void dismissAll(Activity activity) {
        synchronized (items) {
            for (Iterator<Dialog> it = items.iterator(); it.hasNext(); ) {
                Dialog dialog = it.next();
                Activity owner = ownerOf(dialog);
                if (!dialog.isShowing() || owner == activity) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    it.remove();
                }
            }
        }
    }
}
