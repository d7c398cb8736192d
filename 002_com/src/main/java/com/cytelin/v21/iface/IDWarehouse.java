/*
 * A warehouse row as a data record, with setters only for its id, status, open date, flags and
 * stock authorisation value, plus clone.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A warehouse row of the corporate database.
 */
public interface IDWarehouse extends IData
{
    public void setAutoGoodsIn(boolean autoGoodsIn);

    public void setCostCentre(boolean costCentre);

    public void setId(BigDecimal id);

    public void setOpenDate(LocalTimestamp openDate);

    public void setStatus(BigDecimal status);

    /**
     * An amount of money, given as ICurrency rather than a plain number.
     */
    public void setStockAuthorisationValue(ICurrency stockAuthorisationValue);

    public Object clone();
}
