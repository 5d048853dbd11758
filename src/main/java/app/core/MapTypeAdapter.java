/*
 * Gson adapter for Map values. Reading builds a fresh map from the object constructor and fills it
 * from either of two JSON layouts, reading keys and values through the wrapped adapters and
 * rejecting repeated keys. Writing always emits a JSON object, turning each key into its name with
 * String.valueOf and writing each value through the value adapter.
 */
package app.core;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.MapTypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapTypeAdapter extends TypeAdapter
{
    public final MapTypeAdapterFactory factory;
    public final TypeAdapterWrapper keyAdapter;
    public final TypeAdapterWrapper valueAdapter;
    public final ObjectConstructor objectConstructor;

    public MapTypeAdapter(MapTypeAdapterFactory factory, EpisodeConverter episodeConverter, Type type, TypeAdapter typeAdapter, Type type2, TypeAdapter typeAdapter2, ObjectConstructor objectConstructor)
    {
        this.factory = factory;
        this.keyAdapter = new TypeAdapterWrapper(episodeConverter, typeAdapter, type);
        this.valueAdapter = new TypeAdapterWrapper(episodeConverter, typeAdapter2, type2);
        this.objectConstructor = objectConstructor;
    }

    @Override
    public final Object a(JsonReader jsonReader) throws JsonSyntaxException, MalformedURLException, UnknownHostException
    {
        int token = jsonReader.N();
        // Peek code 9 is consumed and yields null instead of a map.
        if (token == 9) {
            jsonReader.J();
            return null;
        }
        Map map = (Map) this.objectConstructor.r();
        TypeAdapterWrapper valueWrapper = this.valueAdapter;
        TypeAdapterWrapper keyWrapper = this.keyAdapter;
        // For peek code 1, an outer b()/i() pair wraps entries that are each their own b()/i()
        // pair, holding a key read followed by a value read.
        if (token == 1) {
            jsonReader.b();
            while (jsonReader.v()) {
                jsonReader.b();
                Object key = ((TypeAdapter) keyWrapper.c).a(jsonReader);
                // put returns the earlier value stored for that key, so a repeated key throws
                // DuplicateKeyException naming it.
                if (map.put(key, ((TypeAdapter) valueWrapper.c).a(jsonReader)) != null) {
                    throw new DuplicateKeyException("duplicate key: ".concat(String.valueOf(key)));
                }
                jsonReader.i();
            }
            jsonReader.i();
        } else {
            jsonReader.c();
            while (jsonReader.v()) {
                JsonSupportPermissions.INSTANCE.getClass();
                if (jsonReader instanceof JsonTreeReader) {
                    JsonTreeReader treeReader = (JsonTreeReader) jsonReader;
                    // The tree reader pushes the value and then the key as JsonPrimitive, so the key adapter
                    // reads the name first.
                    treeReader.X(5);
                    Map.Entry entry = (Map.Entry) ((Iterator) treeReader.b0()).next();
                    treeReader.d0(entry.getValue());
                    treeReader.d0(new JsonPrimitive((String) entry.getKey()));
                } else {
                    // A zero p is refilled from g() before the check.
                    int peeked = jsonReader.p;
                    if (peeked == 0) {
                        peeked = jsonReader.g();
                    }
                    // Codes 13, 12 and 14 are rewritten to 9, 8 and 10, so the key adapter reads
                    // the member name as an ordinary value; this is Gson's name-to-value
                    // promotion. Any other code throws the "a name" error.
                    if (peeked == 13) {
                        jsonReader.p = 9;
                    } else if (peeked == 12) {
                        jsonReader.p = 8;
                    } else {
                        if (peeked != 14) {
                            throw jsonReader.W("a name");
                        }
                        jsonReader.p = 10;
                    }
                }
                // Both object paths end in the same key-then-value read and duplicate check as the
                // array layout.
                Object key = ((TypeAdapter) keyWrapper.c).a(jsonReader);
                if (map.put(key, ((TypeAdapter) valueWrapper.c).a(jsonReader)) != null) {
                    throw new DuplicateKeyException("duplicate key: ".concat(String.valueOf(key)));
                }
            }
            jsonReader.j();
        }
        return map;
    }

    @Override
    public final void b(JsonWriter jsonWriter, Object obj) throws IOException
    {
        Map map = (Map) obj;
        if (map == null) {
            jsonWriter.r();
            return;
        }
        this.factory.getClass();
        TypeAdapterWrapper valueWrapper = this.valueAdapter;
        jsonWriter.e();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // The key adapter is not used on write. Keys become names through String.valueOf, so
            // an Integer key 7 is written as "7" and a null key as "null".
            jsonWriter.p(String.valueOf(entry.getKey()));
            valueWrapper.write(jsonWriter, entry.getValue());
        }
        jsonWriter.j();
    }
}
