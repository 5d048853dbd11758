package app.core;

import java.util.List;

/**
 * Looks up the list of values stored for a key.
 */
public interface ListLookup extends Resolver
{
    /**
     * Looks up by a plain Object reference and returns a raw List.
     */
    List get(Object reference);
}
