/*
 * Declares a sol puop price row whose members, apart from clone, are all setters. The price takes
 * ICurrency and is marked with a taxIncluded flag. Effective-from and effective-to times take
 * LocalTimestamp, and the row points to its parent through soplId.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A sol puop price row of the corporate database.
 */
public interface IDSolPuopPrice extends IData
{
    public void setCreated(LocalTimestamp created);

    /**
     * The effective from and to times are set separately; nothing here checks that the start comes
     * before the end.
     */
    public void setEffectiveFromDate(LocalTimestamp effectiveFromDate);

    public void setEffectiveToDate(LocalTimestamp effectiveToDate);

    public void setId(BigDecimal id);

    public void setLegalTenderId(BigDecimal legalTenderId);

    public void setModified(LocalTimestamp modified);

    public void setPrice(ICurrency price);

    public void setSoplId(BigDecimal soplId);

    public void setTaxIncluded(boolean taxIncluded);

    /**
     * Returns Object, so callers must cast the copy to IDSolPuopPrice.
     */
    public Object clone();
}
