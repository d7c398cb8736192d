package com.cytelin.v21.star.framework.persistence;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Bundle of records.
 *
 */
public class RecordBlock {

    /**
     * Default block size used when the new size is not known.
     */
    public static final int UNKNOWN_SIZE = -2;

    /**
     * Default block size used when no limit is specified.
     */
    public static final int INFINITE_SIZE = -1;

    /**
     * First record index.
     */
    public static final int FIRST_RECORD = 1;

    /**
     * Empty record set (default).
     */
    public static final RecordBlock EMPTY_BLOCK = new RecordBlock(Collections.EMPTY_LIST, FIRST_RECORD, 0, 0, 0);

    /**
     * Unlikely to occur.
     */
    public static final int UNKNOWN_MATCH = 0;

    /**
     * No match between two records set.
     */
    public static final int NO_MATCH = 1;

    /**
     * Overlap at record start between two records set.
     */
    public static final int START_MATCH = 2;

    /**
     * Overlap at record end between two record sets.
     */
    public static final int END_MATCH = 3;

    /**
     * Both of the above.
     */
    public static final int ALL_MATCH = 4;

    /**
     * The record set contains the last record;
     */
    public static final int START_MATCH_LAST_BLOCK = 5;

    /**
     * The record set contains the first record;
     */
    public static final int END_MATCH_FIRST_BLOCK = 6;

    /**
     * Collection of records.
     */
    private Collection records = null;

    /**
     * Size of the block.
     */
    private int blockSize = 0;

    /**
     * The number of records in this block,
     * this is always 'blockSize' except for
     * the last block.
     */
    private int size = 0;

    /**
     * Size of the next block or UNKNOWN_SIZE if the block size is not known.
     */
    private int nextBlockSize = 0;

    /**
     * Starting index of block.
     */
    private int start = 0;

    /**
     * End index of block.
     */
    private int last = 0;

    /**
     * Maximal size of records.
     */
    private int totalSize = 0;

    /**
     * Constructor.
     *
     * @param thatRecords     the records.
     * @param thatStart       this record block start.
     * @param thisBlockSize   this block size, an UNKNOWN_SIZE value should not be used here.
     * @param nextBlockSize   the next record block size.
     * @param maxSize         the maximal size of the records.
     */
    public RecordBlock(Collection thatRecords, int thatStart, int thisBlockSize, int nextBlockSize, int maxSize) {
        // The collection is kept by reference, not copied, so later changes to it show through
        // getRecords() but do not update size or last.
        records = thatRecords;
        start = thatStart;
        blockSize = thisBlockSize;
        // The size comes from the collection, not from thisBlockSize, so a short last block has
        // size below blockSize. A null collection throws NullPointerException here.
        size = thatRecords.size();
        // The last index is inclusive. For example, start 11 with 10 records gives last 20. An
        // empty collection gives last = start - 1, so EMPTY_BLOCK has last 0.
        last = thatStart + thatRecords.size() - 1;
        this.nextBlockSize = nextBlockSize;
        totalSize = maxSize;
    }

    /**
     * Get the records.
     *
     * @return The collection of records.
     */
    public Collection getRecords() {
        return records;
    }

    /**
     * Get the requested record block size.
     *
     * @return Requested size (including empty records)
     */
    public int getBlockSize() {
        return blockSize;
    }

    /**
     * Get the total record set size.
     *
     * @return  The total record size set.
     */
    public int getTotalSize() {
        return totalSize;
    }

    /**
     * Get the size of the record set.
     * This may be less than the block size.
     *
     * @return The size of the record set.
     */
    public int getSize() {
        return size;
    }

    /**
     * Get this record block start.
     *
     * @return  The start of the record block.
     */
    public int getStart() {
        return start;
    }

    /**
     * Get the last record index.
     *
     * @return  The last record index.
     */
    public int getLast() {
        return last;
    }

    /**
     * Get the next record block size.
     *
     * @return    The size of the next record block.
     */
    public int getNextBlockSize() {
        return nextBlockSize;
    }

    /**
     * Get the previous record block size.
     *
     * @return   The size of the previous record block.
     */
    public int getPreviousBlockSize() {
        // The previous start is taken as at least FIRST_RECORD, so near the beginning the result is
        // start - FIRST_RECORD. For example, start 5 with blockSize 10 gives 5 - 1 = 4.
        return start - Math.max(getStartOfPreviousBlock(), FIRST_RECORD);
    }

    /**
     * Does the next record block exist?
     *
     * @return true if there is a next record block.
     */
    public boolean isNextBlockAvailable() {
        // Any nonzero value counts as available, including UNKNOWN_SIZE (-2) and INFINITE_SIZE
        // (-1). Only 0 means there is no next block.
        return nextBlockSize != 0;
    }

    /**
     * Does the previous record block exist?
     *
     * @return true if there is a previous record block.
     */
    public boolean isPreviousBlockAvailable() {
        return start > FIRST_RECORD;
    }

    /**
     * Get the index of first record in the next block.
     *
     * @return The index of the first record.
     */
    public int getStartOfNextBlock() {
        return last + 1;
    }

    /**
     * Get the index of the first record in the previous block.
     *
     * @return The first record index.
     */
    public int getStartOfPreviousBlock() {
        // The result is clamped to 0 so it is never negative. For example, start 5 with blockSize
        // 10 gives 0, not -5.
        return Math.max(start - blockSize, 0);
    }

    /**
     * Check if the parameters provided match partially with the current block.
     * In case of parameters for the previous record set block, we do not check
     * overlap because it would have been detected by the next record block if any.
     * In case of parameters for the next record set block, we need an explicit test
     *
     * @param thatStart   the new block start.
     * @param thatSize    the new block size.
     * @return  Match detected.
     */
    public int checkMatch(int thatStart, int thatSize) {
        // The end is inclusive. For example, thatStart 11 with thatSize 10 gives newLast 20.
        int newLast = thatStart + thatSize - 1;

        // Both bounds are inclusive, so ranges that share even one index are treated as
        // overlapping.
        if (thatStart > last || newLast < start) return NO_MATCH;

        // The order of these tests decides the result. Partial overlaps are reported first, and
        // only when the neighbouring block exists.
        if (thatStart > start && newLast > last && isNextBlockAvailable()) return START_MATCH;
        if (newLast < last && thatStart < start && isPreviousBlockAvailable()) return END_MATCH;

        // With no next block, every overlap not caught above returns this value. It therefore wins
        // over END_MATCH_FIRST_BLOCK and ALL_MATCH.
        if (!isNextBlockAvailable()) return START_MATCH_LAST_BLOCK;
        if (!isPreviousBlockAvailable()) return END_MATCH_FIRST_BLOCK;
        if (thatStart < last && newLast > start) return ALL_MATCH;

        // This is reached for an overlap that fits none of the rules. For example, a one-record
        // block at 5 with next and previous blocks, checked with (5, 1), returns this value.
        return UNKNOWN_MATCH;
    }

    /**
     * Check if the next block with specified size exist or match partially with the current next block.
     * In case of parameters for the previous record set block, we do not check
     * overlap because it would have been detected by the next record block if any.
     * In case of parameters for the next record set block, we need an explicit test
     *
     * @param thatStart   the new block start.
     * @param thatSize    the new block size.
     * @return  Match detected.
     */
    public int checkNextBlockMatch(int thatStart, int thatSize) {
        // The next block is assumed to start right after this one and to have thatSize records.
        int nextNextBlockStart = getStartOfNextBlock();
        int nextNextBlockEnd   = nextNextBlockStart + thatSize - 1;
        int thatEnd            = thatStart + thatSize - 1;

        if (thatStart > last || thatEnd < nextNextBlockStart) return NO_MATCH;

        if (thatStart > nextNextBlockStart && thatEnd > nextNextBlockEnd && isNextBlockAvailable()) return START_MATCH;
        if (thatEnd < nextNextBlockEnd && thatStart < nextNextBlockStart && isPreviousBlockAvailable()) return END_MATCH;

        // As in checkMatch, the order matters. ALL_MATCH is only returned once both partial cases
        // have been ruled out.
        if (thatStart < nextNextBlockEnd && thatEnd > nextNextBlockStart) return ALL_MATCH;

        return UNKNOWN_MATCH;
    }

    /**
     * String representation for logging.
     *
     * @return String
     */
    @Override
    public String toString() {
        // Only the class name of the first record is logged, not the record contents. "null" is
        // printed for an empty collection.
        StringBuffer toStringBuffer = new StringBuffer("RecordBlock[records=");
        Iterator it = records.iterator();
        if (it.hasNext()) {
            toStringBuffer.append(it.next().getClass().getName());
        } else {
            toStringBuffer.append("null");
        }
        toStringBuffer.append(",blockSize=" ).append(blockSize);
        toStringBuffer.append(",size=" ).append(size);
        toStringBuffer.append(",nextBlockSize=").append(nextBlockSize);
        toStringBuffer.append(",start=").append(start);
        toStringBuffer.append(",last=").append(last);
        toStringBuffer.append("]");
        return toStringBuffer.toString();
    }

}
