/*
 * Declares the persisted record that pairs one delivery note line with one purchase order line,
 * carrying the quantity received against that pairing, its contents and its inner and outer units
 * of measure. Both ends and both units are held as PrimaryKey values and can also be read or set
 * as domain objects. Every object getter declares a checked BOException, which is a different
 * class from the one the delivery note line DTO uses, while the key getters declare none.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IDeliveryNoteLinePurchaseOrderLineLinkDTO
    extends com.cytelin.v21.star.framework.persistence.IPersistenceEntity
{
    public PrimaryKey getDeliveryNoteLineKey();

    public void setDeliveryNoteLineKey(PrimaryKey deliveryNoteLineKey);

    public PrimaryKey getPurchaseOrderLineKey();

    public void setPurchaseOrderLineKey(PrimaryKey purchaseOrderLineKey);

    /**
     * qtyReceived and contents are BigDecimal, so compare them with compareTo rather than equals
     * when scales may differ.
     */
    public BigDecimal getQtyReceived();

    public void setQtyReceived(BigDecimal qtyReceived);

    public PrimaryKey getOuterUnitOfMeasureKey();

    public void setOuterUnitOfMeasureKey(PrimaryKey unit_of_measure_outer);

    public BigDecimal getContents();

    public void setContents(BigDecimal contents);

    public PrimaryKey getInnerUnitOfMeasureKey();

    public void setInnerUnitOfMeasureKey(PrimaryKey unit_of_measure_inner);

    public IUnitOfMeasure getOuterUnitOfMeasure()
        throws BOException;

    public void setOuterUnitOfMeasure(IUnitOfMeasure vOuterUnitOfMeasure);

    public IUnitOfMeasure getInnerUnitOfMeasure()
        throws BOException;

    public void setInnerUnitOfMeasure(IUnitOfMeasure vInnerUnitOfMeasure);

    public IDeliveryNoteLine getDeliveryNoteLine()
        throws BOException;

    public void setDeliveryNoteLine(IDeliveryNoteLine deliveryNoteLine);

    public IPurchaseOrderLine getPurchaseOrderLine()
        throws BOException;

    public void setPurchaseOrderLine(IPurchaseOrderLine purchaseOrderLine);


}
