// Stand-in for DBFlow (not served): a query with its conditions (joined by AND, then as and/or add them),
// its order and its limit.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Where does not override querySingle here, so unlike DBFlow no LIMIT 1 is added before one row is
 * read.
 */
public class Where<T> extends BaseModelQueriable<T> {

    private final From<T> from;
    private final ConditionGroup conditions = ConditionGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    Where(From<T> from, SQLCondition... conditions) {
        super(from.getTable());
        this.from = from;
        for (SQLCondition condition : conditions) {
            this.conditions.and(condition);
        }
    }

    public Where<T> and(SQLCondition condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLCondition condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        from.appendQuery(query, args);
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditions(query, args);
        }
        for (int i = 0; i < orderBy.size(); i++) {
            query.append(i == 0 ? " ORDER BY " : ",").append(orderBy.get(i));
        }
        if (limit >= 0) {
            query.append(" LIMIT ?");
            args.add((long) limit);
        }
    }
}
