package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.domain.dispatchnote.DispatchNote;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This encapsulates brief details of a stock transfer dispatch note. It supports searching for stock transfers out
 *
 */
@SuppressWarnings("serial")
public class StockTransferFindLineDisplayer extends BaseDisplayer {

	// The transfer (dispatch) number
	private String transferNumber;

	// The code of the transfer destination
	private String toCode;

	private String toName;

	// The date the dispatch note was created
	private Date dateCreated;

    // The date the dispatch note was dispatched
	private Date dateDispatched;

	// Primary Key of the dispatch Note
	private PrimaryKey dispatchNotePrimaryKey;

	// The value of a stock transfer
    private BigDecimal stockTransferValue;

    // The status of the dispatch note
	private String status;

	// Boolean Flag indicating that this is a line to be printed
	private boolean selectForPrint;

    // Boolean flag indicating that can print this record
	private boolean canPrint;


	/**
	 * Logging
	 */
	private static ILog log = LogFactory
			.getLog(StockTransferFindLineDisplayer.class);

	/**
	 * Default constructor.
	 */
	public StockTransferFindLineDisplayer() {
	}

	/**
	 * Constructor.
	 *
	 * @param dispatchNote the dispatch note to be wrapped by this summary
	 */
	public StockTransferFindLineDisplayer(DispatchNote dispatchNote) {
		populateDeliveryNoteFields(dispatchNote);
	}

	/**
	 * Only the transfer number and primary key come from the dispatch note, and its DTO must not
	 * be null. The other fields keep their defaults until they are set separately.
	 */
	public void populateDeliveryNoteFields(DispatchNote dispatchNote) {

		setTransferNumber(dispatchNote.getDispatchNoteDTO().getDispatchNumber());
		setDispatchNotePrimaryKey(dispatchNote.getPrimaryKey());
	}



	/**
	 * @return Returns the transfer number.
	 */
	public String getTransferNumber() {
		return transferNumber;
	}

	/**
	 * @param transferNumber The transfer number to set.
	 */
	public void setTransferNumber(String transferNumber) {
		this.transferNumber = transferNumber;
	}

	/**
	 * @return Returns the dispatchNotePrimaryKey.
	 */
	public PrimaryKey getDispatchNotePrimaryKey() {
		return dispatchNotePrimaryKey;
	}

	/**
	 * @param dispatchNotePrimaryKey The dispatchNotePrimaryKey to set.
	 */
	public void setDispatchNotePrimaryKey(PrimaryKey dispatchNotePrimaryKey) {
		this.dispatchNotePrimaryKey = dispatchNotePrimaryKey;
	}

	/**
	 * @return Returns the toCode.
	 */
	public String getToCode() {
		return toCode;
	}

	/**
	 * @param toCode The toCode to set.
	 */
	public void setToCode(String toCode) {
		this.toCode = toCode;
	}

	/**
	 * @return Returns the toName.
	 */
	public String getToName() {
		return toName;
	}

	/**
	 * @param toName The toName to set.
	 */
	public void setToName(String toName) {
		this.toName = toName;
	}

	/**
	 * @return Returns the dateDispatched.
	 */
	public Date getDateDispatched() {
		return dateDispatched;
	}

	/**
	 * @param dateDispatched The dateDispatched to set.
	 */
	public void setDateDispatched(Date dateDispatched) {
		this.dateDispatched = dateDispatched;
	}

	/**
	 * @return Returns the dateCreated.
	 */
	public Date getDateCreated() {
		return dateCreated;
	}

	/**
	 * @param dateCreated The dateCreated to set.
	 */
	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * @return Returns the stock transfer value, rounded to two decimal places.
	 */
	public BigDecimal getStockTransferValue() {
		// A null value is replaced by zero and stored, so this getter never returns null and also
		// initialises the field.
		if(this.stockTransferValue == null)
			this.setStockTransferValue(new BigDecimal("0"));
		// Only the returned value is rounded; the stored value keeps its scale. For example,
		// 12.345 returns 12.35 and 12.344 returns 12.34.
		return stockTransferValue.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * @param stockTransferValue The stock transfer value to set.
	 */
	public void setStockTransferValue(BigDecimal stockTransferValue) {
				this.stockTransferValue = stockTransferValue;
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
	 * @return Boolean flag indicating that can print this record.
	 */
	public boolean isCanPrint() {
		return canPrint;
	}

	/**
	 * Boolean flag indicating that can print this record.
	 */
	public void setCanPrint(boolean canPrint) {
		this.canPrint = canPrint;
	}

	/**
	 * @return Returns the selectForPrint.
	 */
	public boolean isSelectForPrint() {
		return this.selectForPrint;
	}

	/**
	 * @param selectForPrint The selectForPrint to set.
	 */
	public void setSelectForPrint(boolean selectForPrint) {
		this.selectForPrint = selectForPrint;
	}

	/**
	 * Override superclass to hash based on the dispatch note primary key.
	 *
	 * @return the hashcode for this class
	 */
	@Override
	public int hashCode() {
		// A missing key, or a key whose string form is not a number, hashes as 0. The result is
		// then 37 * 17 = 629.
		int result = 17;
		long hashcode = 0;
		try {
			if (this.getDispatchNotePrimaryKey() != null){
				// The key is hashed by its numeric value, so "5" and "5.0" give the same hash.
				hashcode = Double.doubleToLongBits(Double.parseDouble(this.getDispatchNotePrimaryKey().getStringRepresentation()));
            }
		} catch ( NumberFormatException nfe ) {
			// Ignore
        }
		// This folds the 64-bit pattern into an int. For key "5", the bits 0x4014000000000000 fold
		// to 0x40140000, giving 629 + 1075052544 = 1075053173.
		result = 37 * result + (int) (hashcode ^ (hashcode >>> 32));
		return result;
	}

}
