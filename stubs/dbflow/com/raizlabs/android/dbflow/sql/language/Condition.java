// Stand-in for DBFlow (not served): one comparison on a column, built by the property classes. Values are
// bound as parameters, turned into what the column stores: through the type converter registered for
// their class, an enum by its name, a boolean as 1 or 0.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.List;

public class Condition implements SQLCondition {

    private final String query;
    private final List<Object> args;

    public Condition(String query, List<Object> args) {
        this.query = query;
        this.args = args;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(this.query);
        args.addAll(this.args);
    }

    /**
     * The value is bound as a ? parameter here, unlike DBFlow, which writes each value into the
     * SQL text as an escaped literal.
     */
    public static Condition operation(String column, String operation, Object value) {
        List<Object> args = new ArrayList<>();
        args.add(convertValue(value));
        return new Condition(column + operation + "?", args);
    }

    public static Condition isNull(String column) {
        return new Condition(column + " IS NULL", new ArrayList<>());
    }

    public static Condition in(String column, Iterable<?> values) {
        StringBuilder query = new StringBuilder(column).append(" IN (");
        List<Object> args = new ArrayList<>();
        for (Object value : values) {
            query.append(args.isEmpty() ? "?" : ",?");
            args.add(convertValue(value));
        }
        return new Condition(query.append(")").toString(), args);
    }

    public static Condition notIn(String column, BaseModelQueriable<?> subquery) {
        StringBuilder query = new StringBuilder(column).append(" NOT IN (");
        List<Object> args = new ArrayList<>();
        subquery.appendQuery(query, args);
        return new Condition(query.append(")").toString(), args);
    }

    @SuppressWarnings("unchecked")
    public static Object convertValue(Object value) {
        if (value == null) {
            return null;
        }
        TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
        if (converter != null) {
            return converter.getDBValue(value);
        }
        if (value instanceof Enum) {
            return ((Enum) value).name();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        return value;
    }
}
