/*
 * An iBATIS type handler that binds a PrimaryKey parameter as a DECIMAL value and reads numeric
 * columns back as SimplePrimaryKey objects. A null parameter becomes SQL NULL, and a NULL column
 * gives a null key.
 */
package com.cytelin.v21.star.framework.persistence.ibatis;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.ibatis.sqlmap.engine.type.BaseTypeHandler;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Maps a numeric id column to a SimplePrimaryKey and back; a NULL column gives a null key.
 */
public class SimplePrimaryKeyTypeHandler extends BaseTypeHandler {

    public void setParameter(PreparedStatement ps, int index, Object object, String jdbcType) throws SQLException {
        if (object == null) {
            ps.setNull(index, Types.DECIMAL);
        } else {
            // The value goes through the key's string form, so any PrimaryKey whose representation
            // is a number can be bound; a key with id 42 gives "42" and binds 42.
            ps.setBigDecimal(index, new BigDecimal(((PrimaryKey) object).getStringRepresentation()));
        }
    }

    public Object getResult(ResultSet rs, String columnName) throws SQLException {
        return key(rs.getBigDecimal(columnName));
    }

    public Object getResult(ResultSet rs, int columnIndex) throws SQLException {
        return key(rs.getBigDecimal(columnIndex));
    }

    public Object getResult(CallableStatement cs, int columnIndex) throws SQLException {
        return key(cs.getBigDecimal(columnIndex));
    }

    public Object valueOf(String value) {
        // Text goes through SimplePrimaryKey(String), which trims it, so a blank string gives a
        // key with no id rather than a null key.
        return value == null ? null : new SimplePrimaryKey(value);
    }

    /**
     * All three getResult variants share this, so a NULL column yields null and never a key with a
     * null id.
     */
    private static SimplePrimaryKey key(BigDecimal id) {
        return id == null ? null : new SimplePrimaryKey(id);
    }
}
