// Stand-in for DBFlow (not served): only the property converter that the generated $Table classes declare.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public abstract class BaseContentProvider {

    /**
     * Maps a column name of one table to its property or its table; a table that knows none returns null.
     */
    public static class PropertyConverter {

        public IProperty fromName(String columnName) {
            return null;
        }

        public Class getTableClass(String columnName) {
            return null;
        }
    }
}
