/*
 * Click listener with two behaviors chosen by kind. Kind 0 invokes a reflective Method held in obj
 * on the receiver held in owner. Kind 1 wraps the clicked item through the MenuWrapper in obj and
 * forwards it to the listener in owner.
 */
package app.core;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickAdapter implements MenuItem.OnMenuItemClickListener {
    /**
     * The single-MenuItem parameter list that the reflective handler is called with.
     */
    public static final Class[] parameterTypes = {MenuItem.class};
    public final int kind;
    public Object obj;
    public Object owner;

    /**
     * Kind 0 leaves obj and owner unset, so they must be assigned a Method and its receiver before
     * any click arrives.
     */
    public MenuItemClickAdapter() {
        this.kind = 0;
    }

    public MenuItemClickAdapter(MenuWrapper menuWrapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.kind = 1;
        this.obj = menuWrapper;
        this.owner = onMenuItemClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                Method method = (Method) this.obj;
                try {
                    Class returnType = method.getReturnType();
                    Class cls = Boolean.TYPE;
                    Object obj = this.owner;
                    // A handler returning primitive boolean decides whether the click is consumed.
                    // Handlers with any other return type are called and the click counts as
                    // consumed.
                    if (returnType == cls) {
                        return (Boolean) method.invoke(obj, menuItem);
                    }
                    method.invoke(obj, menuItem);
                    return true;
                } catch (Exception e) {
                    // Any reflective failure, including an exception thrown by the handler, is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
            default:
                // The item is wrapped before delegation, so the wrapped listener sees the
                // MenuWrapper's item type.
                return ((MenuItem.OnMenuItemClickListener) this.owner).onMenuItemClick(((MenuWrapper) this.obj).wrapItem(menuItem));
        }
    }
}
