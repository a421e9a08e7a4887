// Stand-in for DBFlow (not served): a SELECT or DELETE on one table, with no condition yet.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class From<T> extends BaseModelQueriable<T> {

    private final String head;

    From(String head, Class<T> table) {
        super(table);
        this.head = head;
    }

    public Where<T> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    void appendQuery(StringBuilder query, List<Object> args) {
        query.append(head).append(" FROM ").append(FlowManager.getModelAdapter(getTable()).getTableName());
    }
}
