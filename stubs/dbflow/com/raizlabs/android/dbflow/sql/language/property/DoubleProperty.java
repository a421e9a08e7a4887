// Stand-in for DBFlow (not served): a column holding Double values.
package com.raizlabs.android.dbflow.sql.language.property;

public class DoubleProperty extends Property<Double> {

    public DoubleProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
