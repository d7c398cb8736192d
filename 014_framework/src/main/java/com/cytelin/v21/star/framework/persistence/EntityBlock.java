package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.common.messages.ErrorMessages;

import java.util.Collection;
import java.util.Collections;

/**
 * Represents a set of entities and some meta-data relating the full data set.
 *
 *
 */
public class EntityBlock {

    /**
     * Constant to represent the absence of row count data.
     */
    public static final int ROW_COUNT_NOT_AVAILABLE = -1;

    /**
     * A page of entities.
     */
    private Collection entities;

    /**
     * Row count of full data set. When the client asks for a full select count,
     * rowCount stores this value. Otherwise, value is set to
     * ROW_COUNT_NOT_AVAILABLE.
     */
    private int rowCount;

    /**
     * Information relating to the page by page request on the data set.
     */
    private PageByPageInfo pageByPageInfo;

    /**
     * Null unless the four-argument constructor is used.
     */
    private ErrorMessages errorMessages = null;

    /**
     * Represents an empty block.
     */
    public static final EntityBlock EMPTY_BLOCK = new EntityBlock(Collections.EMPTY_LIST, 0, new PageByPageInfo(0, 0, false));

    /**
     * Create am entity block instance.
     *
     * @param entities A list of entities.
     * @param rowCount Full-select count for this entity.
     * @param pageByPageInfo The page by page info object for this call.
     */
    public EntityBlock(Collection entities, int rowCount, PageByPageInfo pageByPageInfo) {
        // Stored as given, without a copy; null is accepted, and hasEntities treats it as empty.
        this.entities = entities;
        // Only -1 means not available; any other value, negative or not, is reported as the count.
        this.rowCount = rowCount;
        this.pageByPageInfo = pageByPageInfo;
    }

    /**
     * Create am entity block instance.
     *
     * @param entities A list of entities.
     * @param rowCount Full-select count for this entity.
     * @param pageByPageInfo The page by page info object for this call.
     * @param errorMessages The error messages for this call.
     */
    public EntityBlock(Collection entities, int rowCount, PageByPageInfo pageByPageInfo, ErrorMessages errorMessages) {
        this.entities = entities;
        this.rowCount = rowCount;
        this.pageByPageInfo = pageByPageInfo;
        this.errorMessages = errorMessages;
    }

    /**
     * Returns the collection of entities in this block.
     *
     * @return The entities given at construction.
     */
    public Collection getEntities() {
        return entities;
    }

    /**
     * Returns the size of the full data set.
     *
     * @return The number of rows in the full select.
     * @throws IllegalStateException Storing the row count is optional. Check
     *                               if this is available using isRowCountAvailable().
     */
    public int getRowCount() throws IllegalStateException {
        // Callers should check isRowCountAvailable() first to avoid this exception.
        if (ROW_COUNT_NOT_AVAILABLE == rowCount) {
            throw new IllegalStateException("rowCount is not available");
        }
        return rowCount;
    }

    /**
     * Checks to see if a row count value is available. When the client asks for
     * a full select count, rowCount stores the received value. Otherwise, it is
     * set to ROW_COUNT_NOT_AVAILABLE.
     *
     * @return false if getRowCount() will throw an exception. True otherwise.
     */
    public boolean isRowCountAvailable() {
        return (ROW_COUNT_NOT_AVAILABLE != rowCount);
    }

    /**
     * Get page by page info object.
     *
     * @return The page by page info.
     */
    public PageByPageInfo getPageByPageInfo() {
        return pageByPageInfo;
    }

    /**
     * @return The error messages, or <code>null</code> if none were given.
     */
    public ErrorMessages getErrorMessages() {
        return errorMessages;
    }

    /**
     * Returns true if this block contains entities.
     *
     * @return TRUE if the entity collection is not null and not empty.
     */
    public boolean hasEntities() {

         // A null collection counts as having no entities.
         if (entities != null) {
            return entities.size() != 0;
         } else {
            return false;
         }

    }

}
