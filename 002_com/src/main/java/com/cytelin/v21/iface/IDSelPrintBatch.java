/*
 * Declares a sel print batch row. Id and reference can be read back, and the other fields are set
 * only. Creation, effective and modification times take LocalTimestamp, labelQty is an int, and
 * the reason, source and status are set as BigDecimal values. No clone is declared, unlike many of
 * the row types here.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A sel print batch row of the corporate database.
 */
public interface IDSelPrintBatch extends IData
{
    public void setBatchDesc(String batchDesc);

    public void setDateCreated(LocalTimestamp dateCreated);

    public void setDateEffective(LocalTimestamp dateEffective);

    public void setDateModified(LocalTimestamp dateModified);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setLabelQty(int labelQty);

    public void setOrguId(BigDecimal orguId);

    /**
     * Reference has a getter alongside id, so a caller can read a batch back by either value.
     */
    public String getReference();
    public void setReference(String reference);

    public void setValcIdReason(BigDecimal valcIdReason);

    public void setValcIdSource(BigDecimal valcIdSource);

    /**
     * Status, reason and source are each set as a BigDecimal value through their own setter.
     */
    public void setValcIdStatus(BigDecimal valcIdStatus);
}
