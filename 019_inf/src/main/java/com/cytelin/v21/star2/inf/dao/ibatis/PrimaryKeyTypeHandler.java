/*
 * Writes go through the key's string form, and reads come back as a SimplePrimaryKey over the
 * column's BigDecimal.
 */
package com.cytelin.v21.star2.inf.dao.ibatis;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Maps a numeric id column to a SimplePrimaryKey and back, for the SQL maps (registered in
 * sqlMapConfig.xml for PrimaryKey and SimplePrimaryKey).
 */
public class PrimaryKeyTypeHandler implements TypeHandlerCallback
{
    public void setParameter(ParameterSetter setter, Object parameter) throws SQLException
    {
        // A null key, or a key whose string form is null, is written as SQL NULL; otherwise the
        // string must be numeric, as "42" becomes 42, or new BigDecimal throws
        // NumberFormatException.
        String id = parameter == null ? null : ((PrimaryKey) parameter).getStringRepresentation();
        if (id == null)
            setter.setNull(Types.NUMERIC);
        else
            setter.setBigDecimal(new BigDecimal(id));
    }

    public Object getResult(ResultGetter getter) throws SQLException
    {
        BigDecimal id = getter.getBigDecimal();
        return id == null ? null : new SimplePrimaryKey(id);
    }

    public Object valueOf(String s)
    {
        // valueOf wraps the string in a key with no numeric check.
        return new SimplePrimaryKey(s);
    }
}
