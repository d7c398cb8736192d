/*
 * Declares an activity type record with getters only for the description and the BigDecimal id,
 * setters for its fields, and a public clone callable through this interface.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An activity type row of the corporate database.
 */
public interface IDActivityType extends IData
{
    public void setCode(String code);

    public void setCompanyId(BigDecimal companyId);

    public void setConstant(int constant);

    public String getDesc();
    public void setDesc(String desc);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setName(String name);

    public void setOrgtTypeId(BigDecimal orgtTypeId);

    public void setUrl(String url);

    public Object clone();
}
