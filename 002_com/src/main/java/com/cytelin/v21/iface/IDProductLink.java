/*
 * Describes a product link record that is written through setters; target is the only field that
 * can be read back.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A product link row of the corporate database.
 */
public interface IDProductLink extends IData
{
    public void setKitOnly(boolean kitOnly);

    public void setQuantity(int quantity);

    public void setSequenceNr(int sequenceNr);

    public void setSource(BigDecimal source);

    public BigDecimal getTarget();
    public void setTarget(BigDecimal target);

    public void setType(BigDecimal type);

    public void setUnitOfMeasure(BigDecimal unitOfMeasure);

    /**
     * Public here because Object.clone is protected, so callers can copy a link through this type,
     * then cast the Object result back.
     */
    public Object clone();
}
