// Stand-in for DBFlow (not served): a piece of a WHERE clause, written with ? for each value it binds.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
