// Stand-in for LitePal's FluentQuery (org.litepal): where/order chained before find.
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String[] conditions;
    private String orderBy;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return conditions == null ? LitePal.find(modelClass, null, null, orderBy)
                : LitePal.find(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length), orderBy);
    }
}
