package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.domain.deliverynote.DeliveryNote;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This encapsulates brief details of a delivery note. It supports searching for delivery Out
 *
 */
@SuppressWarnings("serial")
public class StockTransferHeaderDisplayer extends BaseDisplayer {

	// The status of the delivery note
	private String status;

	// The advice note number
	private String adviceNoteNumber;

	// primary key of the delivery note
	private PrimaryKey deliveryNotePrimaryKey;

	// The created date
	private Date createdDate;

	// The updated date
	private Date updatedDate;

	// The goods in number
	private String goodsInNumber;

	// The total quantity expected to be delivered
	private BigDecimal qtyDelivered;

	/**
	 * Logging
	 */
	private static ILog log = LogFactory
			.getLog(StockTransferHeaderDisplayer.class);

	/**
	 * Default constructor.
	 */
	public StockTransferHeaderDisplayer() {
	}

	/**
	 * Constructor.
	 *
	 * @param po the purchase order to be wrapped by this summary
	 */
	public StockTransferHeaderDisplayer(IPurchaseOrder po) {
		// Only the created date is taken from a purchase order; every other field stays null.
		populatePurchaseHeaderFields(po);
	}

	/**
	 * Constructor.
	 *
	 * @param delNote the delivery note to be wrapped by this summary
	 */
	public StockTransferHeaderDisplayer(DeliveryNote delNote) {
		populateDeliveryNoteFields(delNote);
	}

	/**
	 * Set the fields that exist in purchase order
	 * @param po
	 */
	public void populatePurchaseHeaderFields(IPurchaseOrder po) {
		setCreatedDate(po.getOrderRaisedDate());
	}

	/**
	 * Set the fields that exist in delivery note
	 * @param deliveryNote
	 */
	public void populateDeliveryNoteFields(DeliveryNote deliveryNote) {

		// The advice note number, amended date and key are filled here. Status is set separately
		// by callers.
		setAdviceNoteNumber(String.valueOf(deliveryNote.getNumber()));
		setUpdatedDate(deliveryNote.getAmendedDate());
		setDeliveryNotePrimaryKey(deliveryNote.getPrimaryKey());
	}

	/**
	 * @return Returns the adviceNoteNumber.
	 */
	public String getAdviceNoteNumber() {
		return adviceNoteNumber;
	}
	/**
	 * @param adviceNoteNumber The adviceNoteNumber to set.
	 */
	public void setAdviceNoteNumber(String adviceNoteNumber) {
		this.adviceNoteNumber = adviceNoteNumber;
	}
	/**
	 * @return Returns the status.
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return Returns the updatedDate.
	 */
	public Date getUpdatedDate() {
		return updatedDate;
	}
	/**
	 * @param updatedDate The updatedDate to set.
	 */
	public void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}
	/**
	 * @return Returns the createdDate.
	 */
	public Date getCreatedDate() {
		return createdDate;
	}
	/**
	 * @param createdDate The createdDate to set.
	 */
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
	/**
	 * @return Returns the qtyDelivered.
	 */
	public BigDecimal getQtyDelivered() {
		return qtyDelivered;
	}
	/**
	 * @param qtyDelivered The qtyDelivered to set.
	 */
	public void setQtyDelivered(BigDecimal qtyDelivered) {
		this.qtyDelivered = qtyDelivered;
	}

	/**
	 * @return Returns the deliveryNotePrimaryKey.
	 */
	public PrimaryKey getDeliveryNotePrimaryKey() {
		return deliveryNotePrimaryKey;
	}

	/**
	 * @param deliberyNotePrimaryKey The deliveryNotePrimaryKey to set.
	 */
	public void setDeliveryNotePrimaryKey(PrimaryKey deliberyNotePrimaryKey) {
		this.deliveryNotePrimaryKey = deliberyNotePrimaryKey;
	}

	/**
	 * @return Returns the goodsInNumber.
	 */
	public String getGoodsInNumber() {
		return goodsInNumber;
	}
	/**
	 * @param goodsInNumber The goodsInNumber to set.
	 */
	public void setGoodsInNumber(String goodsInNumber) {
		this.goodsInNumber = goodsInNumber;
	}

	/**
	 * Override superclass to check based on the delivery note primary key.
	 * @return boolean
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof StockTransferHeaderDisplayer) {
			StockTransferHeaderDisplayer grhd = (StockTransferHeaderDisplayer)o;
		    // Equality needs both keys set and equal. A displayer without a key never equals
		    // another displayer.
		    if (grhd.getDeliveryNotePrimaryKey()!=null && this.getDeliveryNotePrimaryKey() != null &&
		    		grhd.getDeliveryNotePrimaryKey().equals(this.getDeliveryNotePrimaryKey())){
		    	return true;
		    } else {
		        return false;
		    }
		} else {
		    return false;
		}
	}

	/**
	 * Override superclass to hash based on the delivery note primary key.
	 *
	 * @return the hashcode for this class
	 */
	@Override
	public int hashCode() {
		// This follows the same scheme as equality's key. A missing or non-numeric key hashes to
		// 629, and numeric keys hash by their double value.
		int result = 17;
		long hashcode = 0;
		try {
			if (this.getDeliveryNotePrimaryKey() != null){
            hashcode = Double.doubleToLongBits(Double.parseDouble(this.getDeliveryNotePrimaryKey().getStringRepresentation()));
            }
		} catch ( NumberFormatException nfe ) {
			// Ignore
        }
		// This folds the 64-bit double pattern into an int by XOR-ing the high and low halves.
		result = 37 * result + (int) (hashcode ^ (hashcode >>> 32));
		return result;
	}

}
