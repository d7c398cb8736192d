package com.cytelin.v21.star.hhtclient.service.goodsin;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

/**
 * Object representing search results of goodsInNote elements
 *
 */
public class GoodsInNoteSearchResults implements IDTO {
    /**
     * the list of goods in note items
     */
    private ArrayList records;

    /**
     * The totalRecords
     */
    private int totalRecords = -1;

    /**
     * the recordsTruncated
     */
    private boolean recordsTruncated;

    /**
     * the blockStart
     */
    private int blockStart;

    /**
     * the blockSize
     */
    private int blockSize;

    /**
     * Retrieve the list of goods in note elements
     *
     * @return ArrayList of IDTO's
     */
    public ArrayList getRecords() {
        // This is null until setRecords is called. The digester leaves it null when no document
        // was received.
        return records;
    }

    /**
     * Set the list of goods in note items
     *
     * @param newRecords
     *            ArrayList of IDTO's
     */
    public void setRecords(ArrayList newRecords) {
        this.records = newRecords;
    }

    /**
     * @returns totalRecords
     */
    public int getTotalRecords() {
        // This returns -1 until setTotalRecords is called, so -1 tells an unset total apart from a
        // count of zero.
        return this.totalRecords;
    }

    /**
     *
     * @param newTotalRecords
     */
    public void setTotalRecords(int newTotalRecords) {
        this.totalRecords = newTotalRecords;
    }

    /**
     * @returns recordsTruncated
     */
    public boolean isRecordsTruncated() {
        // This is false unless it is set. The digester sets it only when a recordsTruncated
        // element is present.
        return this.recordsTruncated;
    }

    /**
     *
     * @param newRecordsTruncated
     */
    public void setRecordsTruncated(boolean newRecordsTruncated) {
        this.recordsTruncated = newRecordsTruncated;
    }

    /**
     * @returns blockStart
     */
    public int getBlockStart() {
        // blockStart and blockSize are 0 until set; they hold whatever paging values the response
        // reports.
        return this.blockStart;
    }

    /**
     *
     * @param newBlockStart
     */
    public void setBlockStart(int newBlockStart) {
        this.blockStart = newBlockStart;
    }

    /**
     * @returns blockSize
     */
    public int getBlockSize() {
        return this.blockSize;
    }

    /**
     *
     * @param newBlockSize
     */
    public void setBlockSize(int newBlockSize) {
        this.blockSize = newBlockSize;
    }
}
