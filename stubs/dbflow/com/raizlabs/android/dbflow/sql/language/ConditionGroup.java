// Stand-in for DBFlow (not served): conditions joined by AND or OR, in the order they are added; nested in
// another clause it is put in parentheses.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> conditions = new ArrayList<>();
    private final List<String> operators = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        return add(" AND ", condition);
    }

    public ConditionGroup or(SQLCondition condition) {
        return add(" OR ", condition);
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    private ConditionGroup add(String operator, SQLCondition condition) {
        operators.add(operator);
        conditions.add(condition);
        return this;
    }

    /**
     * The conditions without the surrounding parentheses, as a WHERE clause takes them.
     */
    public void appendConditions(StringBuilder query, List<Object> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(operators.get(i));
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append("(");
        appendConditions(query, args);
        query.append(")");
    }
}
