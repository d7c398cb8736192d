package com.cytelin.v21.star.framework.persistence.ibatis;

import com.ibatis.sqlmap.client.SqlMapException;
import com.ibatis.sqlmap.engine.type.BaseTypeHandler;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Base TypeHandler for the date types, which the database holds as strings in the forms of
 * PersistenceDates. Subclasses give the two conversions; null stays null both ways.
 */
public abstract class BasePersistenceDateTypeHandler extends BaseTypeHandler {

    /**
     * @return the database string of the date object
     */
    protected abstract String toString(Object parameter);

    /**
     * @return the date object of the database string
     */
    protected abstract Object getDateObject(String value) throws PersistenceException;

    public void setParameter(PreparedStatement ps, int index, Object object, String jdbcType) throws SQLException {
        if (object == null) {
            ps.setNull(index, Types.VARCHAR);
        } else {
            ps.setString(index, toString(object));
        }
    }

    public Object getResult(ResultSet rs, String columnName) throws SQLException {
        return toDateObject(rs.getString(columnName));
    }

    public Object getResult(ResultSet rs, int columnIndex) throws SQLException {
        return toDateObject(rs.getString(columnIndex));
    }

    public Object getResult(CallableStatement cs, int columnIndex) throws SQLException {
        return toDateObject(cs.getString(columnIndex));
    }

    public Object valueOf(String value) {
        try {
            return getDateObject(value);
        } catch (PersistenceException e) {
            throw new SqlMapException("Parsing date " + value + ": " + e.getMessage(), e);
        }
    }

    private Object toDateObject(String value) throws SQLException {
        if (value == null) {
            return null;
        }
        try {
            return getDateObject(value);
        } catch (PersistenceException e) {
            SQLException sqle = new SQLException(e.getMessage());
            sqle.initCause(e);
            throw sqle;
        }
    }
}
