/*
 * Tax rule row. It holds an apply sequence, an int calculation method, a geographical id range, a
 * tax rule name id and an ICurrency upper value. Only the id can be read back.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;

/**
 * A tax rule row of the corporate database.
 */
public interface IDTaxRule extends IData
{
    /**
     * The apply sequence is a BigDecimal here, not an int like the calculation method.
     */
    public void setApplySequence(BigDecimal applySequence);

    public void setCalculationMethod(int calculationMethod);

    public void setCode(String code);

    public void setCummulativeManner(BigDecimal cummulativeManner);

    public void setDescription(String description);

    public void setGeographicalIdFrom(BigDecimal geographicalIdFrom);

    public void setGeographicalIdTo(BigDecimal geographicalIdTo);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    /**
     * This is the id that IDTaxRuleBoKeyLookup.fetchByTaxRuleNameId searches on.
     */
    public void setTaxRuleNameId(BigDecimal taxRuleNameId);

    public void setUpperValue(ICurrency upperValue);

    /**
     * Redeclared public; the returned Object must be cast.
     */
    public Object clone();
}
