/*
 * Read, write and getDelegate each copy the delegate field into a local, then either forward to it
 * or throw IllegalStateException. The field must therefore be assigned before any of them is first
 * called.
 */
package app.core;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

// Forwards to an adapter that is only set once a cyclic type dependency has been resolved
public class DelegatingTypeAdapter extends TypeAdapterFactory {
    /**
     * Null until the resolving code assigns it directly; it is not final, so it can also be
     * replaced later.
     */
    public TypeAdapter delegate = null;

    @Override
    public final Object read(JsonReader jsonReader) throws JsonSyntaxException, MalformedURLException, UnknownHostException {
        // Taken into a local so that the null check and the call use the same adapter even if the
        // field is reassigned between them.
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter != null) {
            return typeAdapter.read(jsonReader);
        }
        throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter != null) {
            typeAdapter.write(jsonWriter, obj);
            return;
        }
        throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    }

    @Override
    public final TypeAdapter getDelegate() {
        TypeAdapter typeAdapter = this.delegate;
        if (typeAdapter != null) {
            return typeAdapter;
        }
        throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    }
}
