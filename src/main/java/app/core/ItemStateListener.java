/*
 * Lets callers query and set a boolean state per menu model.
 */
package app.core;

public interface ItemStateListener {
    boolean hasState(MenuModel menuModel);

    void setState(MenuModel menuModel, boolean z);
}
