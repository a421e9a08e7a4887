// Stand-in for DBFlow (not served): an SQL function used as a selected column.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {

    private final String query;

    private Method(String query) {
        this.query = query;
    }

    public static Method count() {
        return new Method("COUNT(*)");
    }

    @Override
    public String getCursorKey() {
        return query;
    }

    @Override
    public String getQuery() {
        return query;
    }
}
