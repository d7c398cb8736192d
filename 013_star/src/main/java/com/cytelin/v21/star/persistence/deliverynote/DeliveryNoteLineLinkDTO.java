package com.cytelin.v21.star.persistence.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Each field has an old_ copy that holds its value as last loaded or written; equals, hashCode and
 * toString read both sets of fields.
 */
public class DeliveryNoteLineLinkDTO extends PersistenceEntityImpl {

	/**
	 * The primaryKey field is the primary key for this DeliveryNoteLineLinkDTO
	 * object.
	 */
	protected SimplePrimaryKey primaryKey;

	/**
	 * The old_primaryKey field contains the value of the primaryKey field when
	 * the object was loaded or the last data write was done using this object.
	 * It is used internally to by the data access layer.
	 */
	protected SimplePrimaryKey old_primaryKey;

	/**
	 * The deliveryNoteLine field is the foreign key to the deliveryNoteLine for
	 * this DeliveryNoteLineLinkDTO object.
	 */
	protected SimplePrimaryKey deliveryNoteLine;

	/**
	 * The old_deliveryNoteLine field contains the value of the
	 * deliveryNoteLine field when the object was loaded or the last data write
	 * was done using this object. It is used internally to by the data access
	 * layer.
	 */
	protected SimplePrimaryKey old_deliveryNoteLine;

	/**
	 * The purchaseOrderLine field is the foreign key to the purchaseOrderLine
	 * for this DeliveryNoteLineLinkDTO object.
	 */
	protected SimplePrimaryKey purchaseOrderLine;

	/**
	 * The old_purchaseOrderLine field contains the value of the
	 * purchaseOrderLine field when the object was loaded or the last data write
	 * was done using this object. It is used internally to by the data access
	 * layer.
	 */
	protected SimplePrimaryKey old_purchaseOrderLine;

	/**
	 * The qtyReceived field is a BigDecimal which represents the quantity of
	 * received for this DeliveryNoteLineLinkDTO object.
	 * 
	 */
	protected BigDecimal qtyReceived;

	/**
	 * The old_qtyReceived field contains the value of the qtyReceived field
	 * when the object was loaded or the last data write was done using this
	 * object. It is used internally to by the data access layer.
	 */
	protected BigDecimal old_qtyReceived;

	/**
	 * The lCount field is a BigDecimal which represents the quantity of l count
	 * for this DeliveryNoteLineLinkDTO object.
	 */
	protected BigDecimal lCount;

	/**
	 * The old_lCount field contains the value of the lCount field when the
	 * object was loaded or the last data write was done using this object. It
	 * is used internally to by the data access layer.
	 */
	protected BigDecimal old_lCount;

	/**
	 * Creates a new DeliveryNoteLineLinkDTO object. This constructor is
	 * package-private so that only the DTOHome can call it. To instantiate a
	 * DeliveryNoteLineLinkDTO, use the DeliveryNoteLineLinkDTOHome.
	 * 
	 * @see com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteLineLinkDTOHome
	 */
	DeliveryNoteLineLinkDTO() throws BOException {
	}

	/**
	 * Get the primaryKey property
	 * 
	 * @return the key
	 */
	@Override
	public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	}

	/**
	 * Set the primaryKey property and update the DTO state
	 * 
	 * @param primaryKey
	 *            the new primaryKey
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified runs before the assignment so it receives the previous value as its first
		// argument; the same order holds in every tracked setter.
		setModified(this.primaryKey, primaryKey);
		// A PrimaryKey that is not a SimplePrimaryKey throws ClassCastException; null is accepted.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	/**
	 * Get the old primaryKey property
	 * 
	 * @return the old primaryKey
	 */
	public PrimaryKey getOldPrimaryKey() {
		return this.old_primaryKey;
	}

	/**
	 * Set the old primaryKey property
	 * 
	 * @param primaryKey
	 *            the primaryKey value it used to carry
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// Old-value setters assign directly and never call setModified, so recording a loaded
		// value is not tracked as a change.
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}

	/**
	 * Get the deliveryNoteLine property
	 * 
	 * @return the deliveryNoteLine of this DeliveryNoteLineLinkDTO
	 */
	public PrimaryKey getDeliveryNoteLine() {
		return this.deliveryNoteLine;
	}

	/**
	 * Set the deliveryNoteLine property and update the DTO state
	 * 
	 * @param deliveryNoteLine
	 *            the new delivery note line
	 */
	public void setDeliveryNoteLine(PrimaryKey deliveryNoteLine) {
		setModified(this.deliveryNoteLine, deliveryNoteLine);
		// The cast rejects any PrimaryKey other than a SimplePrimaryKey.
		this.deliveryNoteLine = (SimplePrimaryKey) deliveryNoteLine;
	}

	/**
	 * Get the old deliveryNoteLine property
	 * 
	 * @return the old deliveryNoteLine
	 */
	public PrimaryKey getOldDeliveryNoteLine() {
		return this.old_deliveryNoteLine;
	}

	/**
	 * Set the old deliveryNoteLine property
	 * 
	 * @param deliveryNoteLine
	 *            the deliveryNoteLine value it used to carry
	 */
	public void setOldDeliveryNoteLine(PrimaryKey deliveryNoteLine) {
		this.old_deliveryNoteLine = (SimplePrimaryKey) deliveryNoteLine;
	}

	/**
	 * Get the purchaseOrderLine property
	 * 
	 * @return the purchaseOrderLine of this DeliveryNoteLineLinkDTO
	 */
	public PrimaryKey getPurchaseOrderLine() {
		return this.purchaseOrderLine;
	}

	/**
	 * Set the purchaseOrderLine property and update the DTO state
	 * 
	 * @param purchaseOrderLine
	 *            the new purchase order line
	 */
	public void setPurchaseOrderLine(PrimaryKey purchaseOrderLine) {
		setModified(this.purchaseOrderLine, purchaseOrderLine);
		this.purchaseOrderLine = (SimplePrimaryKey) purchaseOrderLine;
	}

	/**
	 * Get the old purchaseOrderLine property
	 * 
	 * @return the old purchaseOrderLine
	 */
	public PrimaryKey getOldPurchaseOrderLine() {
		return this.old_purchaseOrderLine;
	}

	/**
	 * Set the old purchaseOrderLine property
	 * 
	 * @param purchaseOrderLine
	 *            the purchaseOrderLine value it used to carry
	 */
	public void setOldPurchaseOrderLine(PrimaryKey purchaseOrderLine) {
		this.old_purchaseOrderLine = (SimplePrimaryKey) purchaseOrderLine;
	}

	/**
	 * Get the qtyReceived property
	 * 
	 * @return the qtyReceived of this DeliveryNoteLineLinkDTO
	 * 
	 * 
	 */
	public BigDecimal getQtyReceived() {
		return this.qtyReceived;
	}

	/**
	 * Set the qtyReceived property and update the DTO state
	 * 
	 * @param qtyReceived
	 *            the new qty received
	 */
	public void setQtyReceived(BigDecimal qtyReceived) {
		setModified(this.qtyReceived, qtyReceived);
		this.qtyReceived = qtyReceived;
	}

	/**
	 * Get the old qtyReceived property
	 * 
	 * @return the old qtyReceived
	 */
	public BigDecimal getOldQtyReceived() {
		return this.old_qtyReceived;
	}

	/**
	 * Set the old qtyReceived property
	 * 
	 * @param qtyReceived
	 *            the qtyReceived value it used to carry
	 */
	public void setOldQtyReceived(BigDecimal qtyReceived) {
		this.old_qtyReceived = qtyReceived;
	}

	/**
	 * Get the lCount property
	 * 
	 * @return the lCount of this DeliveryNoteLineLinkDTO
	 * 
	 */
	public BigDecimal getLCount() {
		return this.lCount;
	}

	/**
	 * Set the lCount property and update the DTO state
	 * 
	 * @param lCount
	 *            the new lCount
	 */
	@Override
	public void setLCount(BigDecimal lCount) {
		// This overrides the setter inherited from PersistenceEntityImpl, so callers that only see
		// the base type reach this field.
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}

	/**
	 * Get the old lCount property
	 * 
	 * @return the old lCount
	 */
	public BigDecimal getOldLCount() {
		return this.old_lCount;
	}

	/**
	 * Set the old lCount property
	 * 
	 * @param lCount
	 *            the lCount value it used to carry
	 */
	public void setOldLCount(BigDecimal lCount) {
		this.old_lCount = lCount;
	}

	/**
	 * Creates a string representation of this DeliveryNoteLineLinkDTO
	 * 
	 * @return a string representation of this DeliveryNoteLineLinkDTO
	 */
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer("DeliveryNoteLineLinkDTO");

		// Each property is printed as current value then old value in brackets, for example "
		// qtyReceived=5 (3)".
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(
				getOldPrimaryKey()).append(")");
		s.append(" deliveryNoteLine=").append(getDeliveryNoteLine()).append(" (").append(
				getOldDeliveryNoteLine()).append(")");
		s.append(" purchaseOrderLine=").append(getPurchaseOrderLine()).append(" (").append(
				getOldPurchaseOrderLine()).append(")");
		s.append(" qtyReceived=").append(getQtyReceived()).append(" (").append(
				getOldQtyReceived()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(
				")");

		// The state flags follow the fields so one line shows both the data and the persistence
		// state.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());

		return s.toString();
	}
	
	@Override
	public int hashCode()
    {
        int result = 1;
        // Only the five current fields contribute; old_ values and state flags are left out,
        // matching equals. With every field null the result is 29^5 = 20511149.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (deliveryNoteLine != null ? deliveryNoteLine.hashCode() : 0);
        result = 29 * result + (purchaseOrderLine != null ? purchaseOrderLine.hashCode() :0);
        result = 29 * result + (qtyReceived != null ? qtyReceived.hashCode() :0);
        // Changing any of these fields after the DTO is put in a hash-based collection changes its
        // hash.
        result = 29 * result + (lCount != null ? lCount.hashCode() :0);
        return result;
    }
    
	@Override
	public boolean equals(Object o)
    {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal to a base instance that holds the same
        // five values.
        if (!(o instanceof DeliveryNoteLineLinkDTO)) return false;

        final DeliveryNoteLineLinkDTO deliveryNoteLineLinkDTO = (DeliveryNoteLineLinkDTO) o;
         
        // Null-safe comparison: two null keys count as equal, and a null and a non-null key do
        // not.
        if (primaryKey != null ? !primaryKey.equals(deliveryNoteLineLinkDTO.primaryKey) : deliveryNoteLineLinkDTO.primaryKey != null) 
        {
        	return false;
        }
        if (deliveryNoteLine != null ? !deliveryNoteLine.equals(deliveryNoteLineLinkDTO.deliveryNoteLine) : deliveryNoteLineLinkDTO.deliveryNoteLine != null) 
        {
        	return false;
        }
        if (purchaseOrderLine != null ? !purchaseOrderLine.equals(deliveryNoteLineLinkDTO.purchaseOrderLine) : deliveryNoteLineLinkDTO.purchaseOrderLine != null) 
        {
        	return false;
        }
        if (qtyReceived != null ? !qtyReceived.equals(deliveryNoteLineLinkDTO.qtyReceived) : deliveryNoteLineLinkDTO.qtyReceived != null) 
        {
        	return false;
        }
        if (lCount != null ? !lCount.equals(deliveryNoteLineLinkDTO.lCount) : deliveryNoteLineLinkDTO.lCount != null) 
        {
        	return false;
        }

        return true;
    }
}
