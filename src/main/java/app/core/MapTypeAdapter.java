package app.core;

import app.core.cr1;
import app.core.kk;
import app.core.kx0;
import app.core.nh0;
import app.core.no0;
import app.core.oh0;
import app.core.rh0;
import app.core.sh0;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes a Map, with one wrapped adapter for keys and another for values.
 */
public final class MapTypeAdapter extends cr1
{
    public final kk factory;
    public final TypeAdapterWrapper keyAdapter;
    public final TypeAdapterWrapper valueAdapter;
    public final kx0 objectConstructor;

    public MapTypeAdapter(kk factory, EpisodeConverter episodeConverter, Type type, cr1 typeAdapter, Type type2, cr1 typeAdapter2, kx0 objectConstructor)
    {
        this.factory = factory;
        this.keyAdapter = new TypeAdapterWrapper(episodeConverter, typeAdapter, type);
        this.valueAdapter = new TypeAdapterWrapper(episodeConverter, typeAdapter2, type2);
        this.objectConstructor = objectConstructor;
    }

    @Override
    public final Object a(oh0 jsonReader) throws no0, MalformedURLException, UnknownHostException
    {
        int token = jsonReader.N();
        // Token 9 is consumed by J() and gives null rather than an empty map.
        if (token == 9) {
            jsonReader.J();
            return null;
        }
        Map map = (Map) this.objectConstructor.r();
        TypeAdapterWrapper valueWrapper = this.valueAdapter;
        TypeAdapterWrapper keyWrapper = this.keyAdapter;
        // In the token 1 form each entry is its own inner container holding the key, then the
        // value.
        if (token == 1) {
            jsonReader.b();
            while (jsonReader.v()) {
                jsonReader.b();
                Object key = ((cr1) keyWrapper.c).a(jsonReader);
                // A non-null previous value from put means the key repeated, which fails the whole
                // read.
                if (map.put(key, ((cr1) valueWrapper.c).a(jsonReader)) != null) {
                    throw new DuplicateKeyException("duplicate key: ".concat(String.valueOf(key)));
                }
                jsonReader.i();
            }
            jsonReader.i();
        } else {
            jsonReader.c();
            while (jsonReader.v()) {
                JsonSupportPermissions.INSTANCE.getClass();
                if (jsonReader instanceof rh0) {
                    rh0 treeReader = (rh0) jsonReader;
                    // The tree reader pushes the value and then the key as nh0, so the key adapter
                    // reads the name first.
                    treeReader.X(5);
                    Map.Entry entry = (Map.Entry) ((Iterator) treeReader.b0()).next();
                    treeReader.d0(entry.getValue());
                    treeReader.d0(new nh0((String) entry.getKey()));
                } else {
                    int peeked = jsonReader.p;
                    if (peeked == 0) {
                        peeked = jsonReader.g();
                    }
                    // Name tokens are relabelled as value tokens so the key adapter can read them;
                    // any other token fails with "a name".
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
                Object key = ((cr1) keyWrapper.c).a(jsonReader);
                if (map.put(key, ((cr1) valueWrapper.c).a(jsonReader)) != null) {
                    throw new DuplicateKeyException("duplicate key: ".concat(String.valueOf(key)));
                }
            }
            jsonReader.j();
        }
        return map;
    }

    @Override
    public final void b(sh0 jsonWriter, Object obj) throws IOException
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
            // Keys are written through String.valueOf, not the key adapter, so distinct keys with
            // equal strings produce repeated names.
            jsonWriter.p(String.valueOf(entry.getKey()));
            valueWrapper.write(jsonWriter, entry.getValue());
        }
        jsonWriter.j();
    }
}
