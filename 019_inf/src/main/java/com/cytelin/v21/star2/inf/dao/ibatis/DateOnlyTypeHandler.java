/*
 * iBATIS calls setParameter for writes and getResult for reads, and both map SQL NULL and Java
 * null to each other.
 */
package com.cytelin.v21.star2.inf.dao.ibatis;

import com.cytelin.v21.star2.inf.util.DateOnly;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

/**
 * Maps a DATE column to a DateOnly and back, for the SQL maps (registered in sqlMapConfig.xml).
 */
public class DateOnlyTypeHandler implements TypeHandlerCallback
{
    public void setParameter(ParameterSetter setter, Object parameter) throws SQLException
    {
        // Any non-null parameter must be a java.util.Date, otherwise the cast throws
        // ClassCastException.
        if (parameter == null)
            setter.setNull(Types.DATE);
        else
            setter.setDate(new java.sql.Date(((Date) parameter).getTime()));
    }

    public Object getResult(ResultGetter getter) throws SQLException
    {
        Date date = getter.getTimestamp();
        return date == null ? null : new DateOnly(date);
    }

    public Object valueOf(String s)
    {
        // valueOf returns the string unchanged, with no date parsing.
        return s;
    }
}
