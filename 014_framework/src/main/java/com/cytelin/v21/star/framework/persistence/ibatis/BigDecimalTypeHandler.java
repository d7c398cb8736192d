/*
 * Maps BigDecimal values for iBatis. Values are written to statements as they are. Every read
 * path, whether from a ResultSet by name or index, from a CallableStatement, or from a string,
 * passes through BaseDbDAO.minimiseScale.
 */
package com.cytelin.v21.star.framework.persistence.ibatis;

import com.ibatis.sqlmap.client.SqlMapException;
import com.ibatis.sqlmap.engine.type.BaseTypeHandler;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * TypeHandler for use with BigDecimal objects. It minimises the scale of the values read to make sure that
 * they do not acquire trailing zeros.
 *
 */
public class BigDecimalTypeHandler extends BaseTypeHandler {

    public void setParameter(PreparedStatement ps, int index, Object object, String jdbcType) throws SQLException {
        try {
            // A parameter that is not a BigDecimal fails the cast. That failure is rethrown as an
            // SQLException that carries only the original message.
            ps.setBigDecimal(index, (BigDecimal) object);
        } catch (Exception e) {
            throw new SQLException(e.getMessage());
        }
    }

    public Object getResult(ResultSet rs, String columnName) throws SQLException {
        return BaseDbDAO.minimiseScale(rs.getBigDecimal(columnName));
    }

    public Object getResult(ResultSet rs, int columnIndex) throws SQLException {
        return BaseDbDAO.minimiseScale(rs.getBigDecimal(columnIndex));
    }

    public Object getResult(CallableStatement cs, int columnIndex) throws SQLException {
        return BaseDbDAO.minimiseScale(cs.getBigDecimal(columnIndex));
    }

    public Object valueOf(String value) {
        try {
            // A string value is parsed and then minimised just like column values. A malformed
            // string raises NumberFormatException, which is wrapped in an SqlMapException.
            return BaseDbDAO.minimiseScale(new BigDecimal(value));
        } catch (Exception e) {
            throw new SqlMapException("Parsing BigDecimal" + e.getMessage(), e);
        }
    }
}
