package com.alnorix.base.ormdb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A WHERE clause of column comparisons joined by AND. Values are bound as parameters; columns
 * must be columns of the table and operators one of the comparison operators.
 */
public class ConditionBuilder {
    private static final List<String> OPS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "like");

    private final Dao<?, ?> mDao;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    ConditionBuilder(Dao<?, ?> dao) {
        mDao = dao;
    }

    public ConditionBuilder where(String op, String column, String value) {
        return add(op, column, value);
    }

    public ConditionBuilder where(String op, String column, boolean value) {
        return add(op, column, value ? "1" : "0");
    }

    public ConditionBuilder and(String op, String column, String value) {
        return add(op, column, value);
    }

    public ConditionBuilder and(String op, String column, boolean value) {
        return add(op, column, value ? "1" : "0");
    }

    private ConditionBuilder add(String op, String column, String value) {
        String lop = op.toLowerCase();
        if (!OPS.contains(lop)) {
            throw new IllegalArgumentException("operator not allowed: " + op);
        }
        if (!mDao.hasColumn(column)) {
            throw new IllegalArgumentException("no such column: " + column);
        }
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('"').append(column).append("\" ").append(lop).append(" ?");
        mArgs.add(value);
        return this;
    }

    String getWhere() {
        return mWhere.length() == 0 ? null : mWhere.toString();
    }

    String[] getArgs() {
        return mArgs.toArray(new String[0]);
    }
}
