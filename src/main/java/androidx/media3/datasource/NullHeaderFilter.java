/*
 * Adapts FilterPredicate to static tests on DefaultHttpDataSource.NullFilteringHeadersMap. Kind 0
 * treats the input as a Map.Entry and passes it to b. Any other kind treats it as a String and
 * passes it to c.
 */
package androidx.media3.datasource;

import app.core.FilterPredicate;

import java.util.Map;

public final class NullHeaderFilter implements FilterPredicate {
    public final int kind;

    public NullHeaderFilter(int kind) {
        this.kind = kind;
    }

    @Override // app.core.FilterPredicate
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return DefaultHttpDataSource.NullFilteringHeadersMap.b((Map.Entry) obj);
            default:
                return DefaultHttpDataSource.NullFilteringHeadersMap.c((String) obj);
        }
    }
}
