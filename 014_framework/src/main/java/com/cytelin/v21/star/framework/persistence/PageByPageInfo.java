package com.cytelin.v21.star.framework.persistence;

/**
 * Information about retrieved data from a list of records in the database.
 *
 *
 */
public class PageByPageInfo {
    
    /** Index of first Record to be retrieved */
    private int startIndex;
    
    /** The number or rows that can be retrieved */
    private int count;
    
    /** Information if the query should return the total number of records or not  true -> yes , false-> no */
    private boolean calcTotalCount;
    
    /** Indicates the first index in a retrieved list */
    public static final int FIRST_INDEX = 0; 

    /**
     * Forced default constructor.
     */
    private PageByPageInfo() {
    }
    
    /**
     * public constructor
     * @param start The index of the start record
     * @param countNumber The max number of records which should be retrieved 
     * @param calcTotal Information about information about the query number of the table
     */
    public PageByPageInfo(int start, int countNumber, boolean calcTotal) {
        // Values are stored unchecked; a negative start or count is not rejected here.
        startIndex = start;
        count = countNumber;
        calcTotalCount = calcTotal;
    }

    /**
     * @return true - calculate the total number, false - don't calculate the total number
     */
    public boolean isCalcTotalCount() {
        return calcTotalCount;
    }
    
    /**
     * @return the number of records that can be retrieved
     */
    public int getCount() {
        return count;
    }
    
    /**
     * @return the index of the start record
     */
    public int getStartIndex() {
        return startIndex;
    }
    
    /**
     * @param startIndex set a new start index
     */
    public void setStartIndex(int startIndex) {
        // Only the start index can change after construction; count and calcTotalCount stay fixed,
        // so one object can be reused for the next page.
        this.startIndex = startIndex;
    }
}
