/*
 * Wraps a record block whose collection is expected to hold a single result, read and appended
 * through the inherited getRecords collection.
 */
package com.cytelin.v21.star.framework.persistence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Single record block is designed to receive a single result.
*/
public class SingleRecordBlock extends RecordBlock{
    /**
     * Shared empty instance starting at FIRST_RECORD with zero sizes, so isNextBlockAvailable
     * reports false.
     */
    public static final SingleRecordBlock EMPTY_BLOCK = new SingleRecordBlock(Collections.EMPTY_LIST, FIRST_RECORD, 0, 0, 0);

    public SingleRecordBlock (Collection records, int start, int blockSize, int nextBlockSize, int totalSize) {
        super(records, start, blockSize, nextBlockSize, totalSize);
    }

	/**
	 * Returns the first element the iterator yields, or null when the collection is null or empty.
	 */
	public Object getRecord() {
        if (getRecords() != null && getRecords().size() != 0) {
            return getRecords().iterator().next();
        }
        return null;
    }

    public boolean hasRecord() {
        return (getRecords() != null && getRecords().size() != 0);
    }

	/**
	 * Appends to the collection given at construction, so that collection must accept additions;
	 * getSize and getLast keep their construction values.
	 */
	public void setRecord(Object obj) {
		ArrayList<Object> col = new ArrayList<Object>();
		col.add(obj);
		getRecords().addAll(col);
	}
}
