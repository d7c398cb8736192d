/*
 * Tax group row whose code, id and org unit can be read back, while the description, destination
 * code and percent are set-only.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A tax group row of the corporate database.
 */
public interface IDTaxGroup extends IData
{
    /**
     * The code is what IDTaxGroupBoKeyLookup.fetchByCode searches on.
     */
    public String getCode();
    public void setCode(String code);

    public void setDescription(String description);

    public void setDestCode(String destCode);

    /**
     * The id is what IDTaxGroupLookup.fetchEqual takes.
     */
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public BigDecimal getOrgUnit();
    public void setOrgUnit(BigDecimal orgUnit);

    public void setPercentToTax(BigDecimal percentToTax);

    /**
     * Redeclared public; callers cast the returned Object.
     */
    public Object clone();
}
