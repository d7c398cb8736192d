package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.math.BigDecimal;

public class PDTStockAdjustFile {
	private static ILog thisLog = LogFactory.getLog(PDTStockAdjustFile.class);

	// String that holds all the data we are reading in
	private String data = null;

	// Index for current position within data string
	private int index;

	private int record_count = 0;

	private String current_record = null;

	private boolean batchActive = false;

	public static final int END_OF_FILE = 1;
	public static final int RECORD_FOUND = 2;
	public static final int RECORD_HEADER = 3;
	public static final int RECORD_ADJUSTMENT_HEADER = 4;
	public static final int RECORD_ADJUSTMENT_TRAILER = 5;
	public static final int RECORD_IGNORE = 6;

	/**
	 * Constructor
	 * 
	 */
	public PDTStockAdjustFile(String data) {
		this.data = data;
		this.index = 0;
	}

	/**
	 * Get a record from the datafile
	 */
	public int getRecord() {
		// If we haven't got to the end yet...
		if (index < data.length() - 1) {
			StringBuffer record = new StringBuffer("");

			// Get next character in the stream
			String s = data.substring(index, index + 1);

			index++;

			// ...and until we find a newline...
			while (index < data.length() && s.compareTo("\n") != 0) {
				// ...append that character
				record.append(s);

				// Get next character in the stream
				s = data.substring(index, index + 1);

				index++;
			}
			if (s.compareTo("\n") != 0) {
				record.append(s);
			}

			// Assign the record we've just read in
			this.current_record = record.toString();

			// Increase the record count
			record_count++;

			// The first record is the file header
			if (record_count == 1) {
				return RECORD_HEADER;
			} else {
				if (this.current_record.startsWith("STAH")) {
					this.batchActive = true;
					return RECORD_ADJUSTMENT_HEADER;
				}
				if (this.current_record.startsWith("STAT")) {
					this.batchActive = false;
					return RECORD_ADJUSTMENT_TRAILER;
				}
				if (this.batchActive) {
					return RECORD_FOUND;
				}

				// If it's reached this far then it's no header, trailer or
				// record...
				return RECORD_IGNORE;
			}

		} else {
			return END_OF_FILE;
		}

	}

	public String getSellingCode() {
		return this.current_record.substring(1, 14);
	}

	public String getReasonCode() {
		return this.current_record.substring(0, 1);
	}

	public BigDecimal getStockAdjustmentQty() {
		thisLog.error("+-+-+-+-+-getting stock adj quantity-+-+-+--");
		BigDecimal qty = null;

		try {
			thisLog.error("+-+-+-+-+-CURRENT REC 14-22="+ this.current_record.substring(14, 22));
			qty = new BigDecimal(this.current_record.substring(14, 22));
			thisLog.error("+-+-+-+-+-qty="+qty);
			if (this.current_record.substring(22, 23).compareTo("W") == 0) {
				qty = qty.divide(new BigDecimal(1000), 3, BigDecimal.ROUND_UNNECESSARY);
				thisLog.error("+-+-+-+-+-qty after division="+qty);
			}
		} catch (Exception ex) {
			thisLog.error("+-+-+-+-+-INVALID QUANTITY FOUND IN SAF-+-+-+-+-+");
			qty = new BigDecimal(0);
		}

		return qty;
	}

	public String getHandling() {
		return this.current_record.substring(22, 23);
	}

}
