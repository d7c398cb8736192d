package com.cytelin.v21.star.hhtclient.service.supplier;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

/**
 * An IDTO to hold the results of the supplier search service.
 */
public class SupplierSearchResults implements IDTO {

    /**
     * Total number of matching records on the server.
     */
    private int totalRecords = -1;
    /**
     * Indicates whether the records returned by the server have been truncated.
     */
    private boolean recordsTruncated;
    /**
     * The first row of the results block that were returned.
     */
    private int blockStart;
    /**
     * Number of records returned in this block.
     */
    private int blockSize;
    /**
     * A list of supplier objects of type
     * {@link com.cytelin.v21.star.hhtclient.service.supplier.SupplierSearchDTO}
     */
    private ArrayList records;

    /**
     * Starts at -1 until a reply sets it, which separates "nothing parsed" from a server count of
     * zero.
     */
    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(final int total) {
        this.totalRecords = total;
    }

    public boolean isRecordsTruncated() {
        return recordsTruncated;
    }

    public void setRecordsTruncated(final boolean recordsTruncated) {
        this.recordsTruncated = recordsTruncated;
    }

    public int getBlockStart() {
        return blockStart;
    }

    public void setBlockStart(final int rowOffset) {
        this.blockStart = rowOffset;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(final int blockSize) {
        this.blockSize = blockSize;
    }

    /**
     * Null until setRecords is called. The list is held by reference, so changes made by a caller
     * are seen here too.
     */
    public ArrayList getRecords() {
        return records;
    }

    public void setRecords(final ArrayList records) {
        this.records = records;
    }
}
