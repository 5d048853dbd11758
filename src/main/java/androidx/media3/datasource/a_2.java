package androidx.media3.datasource;

import app.core.FilterPredicate;

import java.util.Map;

public final class a_2 implements FilterPredicate {
    public final int j;

    public a_2(int i) {
        this.j = i;
    }

    @Override // app.core.FilterPredicate
    public final boolean apply(Object obj) {
        switch (this.j) {
            case 0:
                return DefaultHttpDataSource.NullFilteringHeadersMap.b((Map.Entry) obj);
            default:
                return DefaultHttpDataSource.NullFilteringHeadersMap.c((String) obj);
        }
    }
}
