/*
 * Sets the state inherited from ConstraintClient to empty and inactive, then attaches an
 * ItemController built with this instance and the pool.
 */
package app.core;

import java.util.ArrayList;

public final class PlaylistState extends ConstraintClient {

    public PlaylistState(VariablePool pool) {
        // Fields are inherited from ConstraintClient
        target = null;
        progress = 0.0F;
        items = new ArrayList<>();
        active = false;
        controller = new ItemController(this, pool);
    }
}
