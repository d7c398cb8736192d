package com.cytelin.v21.star.maintenance.application.pdtprocessing;

import java.math.BigDecimal;

/**
 * The PDTStockAdjustFile class reads data from an stock file transfer file
 *
 */
public class PDTStockAdjustFile {

    private String data = null;

    /**
     * Position in data of the next character to read.
     */
    private int index;

    private int recordCount = 0;

    private String currentRecord = null;

    private boolean batchActive = false;

    public static final int END_OF_FILE = 1;

    public static final int RECORD_FOUND = 2;

    public static final int RECORD_HEADER = 3;

    public static final int RECORD_ADJUSTMENT_HEADER = 4;

    public static final int RECORD_ADJUSTMENT_TRAILER = 5;


    public static final int RECORD_IGNORE = 6;


    public PDTStockAdjustFile(String data) {
        this.data = data;
        this.index = 0;
    }

    public int getRecord() {
        // Stops once fewer than two characters remain, so empty data gives END_OF_FILE straight
        // away.
        if (index < (data.length() - 1)) {
            StringBuffer record = new StringBuffer("");
            String character = data.substring(index, index + 1);
            index++;

            // The "\n" ends a record and is consumed; a "\r" before it stays in the record.
            while (index < data.length() && character.compareTo("\n") != 0) {
                record.append(character);
                character = data.substring(index, index + 1);
                index++;
            }
            if (character.compareTo("\n") != 0) {
                record.append(character);
            }

            currentRecord = record.toString();
            recordCount++;

            // The first record is always treated as the file header, whatever it contains.
            if (recordCount == 1) {
                return RECORD_HEADER;
            } else if (currentRecord.startsWith("STAH")) { // Header for the start of an adjustment batch record
                batchActive = true;
                return RECORD_ADJUSTMENT_HEADER;
            } else if (currentRecord.startsWith("STAT")) { // Trailer for an adjustment batch record
                batchActive = false;
                return RECORD_ADJUSTMENT_TRAILER;
            } else {
                // Detail records count only between an STAH header and an STAT trailer.
                if (batchActive) {
                    return RECORD_FOUND;
                } else {
                    return RECORD_IGNORE;
                }
            }
        } else {
            return END_OF_FILE;
        }
    }

    /**
     * Returns the selling code in the record.
     *
     * @return
     */
    public String getSellingCode() {
        // Record layout: reason in column 0, selling code in columns 1 to 13, quantity in 14 to
        // 21, unit flag in 22.
        return (currentRecord.substring(1, 14));
    }


    /**
     * Returns the reason code in the record.
     *
     * @return
     */
    public String getReasonCode() {
        return (currentRecord.substring(0, 1));
    }

    /**
     * Returns the stock adjustment qty as a BigDecimal in the record.
     * @return
     */
    public BigDecimal getStockAdjustmentQty() {
        BigDecimal qty;

        try {
            qty = new BigDecimal(currentRecord.substring(14, 22));

            // A "W" indicator means the quantity is given in thousandths
            if (currentRecord.substring(22, 23).compareTo("W") == 0) {
                // Divides exactly, e.g. "00001500" with W gives 1.5.
                qty = qty.divide(new BigDecimal(1000.0));
            }

        } catch (Exception ex) {
            // A bad number, or a record shorter than 23 characters, gives a quantity of 0 instead
            // of an error.
            qty = new BigDecimal(0);
        }

        return qty;
    }

}
