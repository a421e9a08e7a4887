// Stand-in for DBFlow (not served): a column of a table, from which conditions on it are built.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Condition;

import java.util.Collection;

/**
 * Each condition pairs the backquoted column name with an operator and the value through
 * Condition's factories. The table passed in is stored, but no SQL built here contains it.
 */
public class Property<T> implements IProperty {

    private final Class<?> table;
    private final String columnName;
    private final String query;

    public Property(Class<?> table, String columnName) {
        this(table, columnName, "`" + columnName + "`");
    }

    private Property(Class<?> table, String columnName, String query) {
        this.table = table;
        this.columnName = columnName;
        this.query = query;
    }

    @Override
    public String getCursorKey() {
        return columnName;
    }

    @Override
    public String getQuery() {
        return query;
    }

    public Property<T> distinct() {
        return new Property<>(table, columnName, "DISTINCT " + query);
    }

    public Condition eq(T value) {
        return Condition.operation(quotedName(), "=", value);
    }

    public Condition is(T value) {
        return Condition.operation(quotedName(), "=", value);
    }

    public Condition isNot(T value) {
        return Condition.operation(quotedName(), "!=", value);
    }

    public Condition greaterThan(T value) {
        return Condition.operation(quotedName(), ">", value);
    }

    public Condition lessThan(T value) {
        return Condition.operation(quotedName(), "<", value);
    }

    public Condition like(String pattern) {
        return Condition.operation(quotedName(), " LIKE ", pattern);
    }

    public Condition isNull() {
        return Condition.isNull(quotedName());
    }

    public Condition in(Collection<T> values) {
        return Condition.in(quotedName(), values);
    }

    public Condition notIn(BaseModelQueriable<?> subquery) {
        return Condition.notIn(quotedName(), subquery);
    }

    private String quotedName() {
        return "`" + columnName + "`";
    }
}
