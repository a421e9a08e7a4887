// Stand-in for DBFlow (not served): a column or expression that a query selects.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The column's name as a cursor and ContentValues know it.
     */
    String getCursorKey();

    /**
     * The column as SQL writes it in a query.
     */
    String getQuery();
}
