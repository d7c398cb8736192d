package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.common.TransportEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This interface defines the methods for a persistence entity and is part of the
 * persistence mechanism.
 * 
 */
public interface IPersistenceEntity extends TransportEntity {

    /**
     * @return Returns the primary key of the object If primary key can't be
     *         calculated than return null .
     */
    public PrimaryKey getPrimaryKey();

    /**
     * @param key
     *            The primary key to set.
     */
    public void setPrimaryKey(PrimaryKey key);

    /**
     * Sets the persisted flag to indicate that this object has been stored in
     * the persistent storage.
     */
    public void setPersisted();

    /**
     * Counterpart of setPersisted.
     */
    public void clearPersisted();

    /**
     * @return Returns true if has been stored in the persistent storage.
     */
    public boolean isPersisted();

    /**
     * @param lcount The record lock count changed value
     */
    public void setLcount(BigDecimal lcount);

    /**
     * @return Returns the record lock count value
     */
    public BigDecimal getLcount();

    /**
     * @return Returns the record lock count value increased by one
     */
    public BigDecimal getNextLcount();

    /**
     * @return Returns the name of the ABE table of the enitity.
     */
    public String getTableName();

    /**
     * 
     * @return containing all persistent attributes
     */
    public String getChangeXML();

    /**
     * Stores the previous copy.
     */
    public void storeOldCopy();

    /**
     * To mark entity to be deleted on store. This method is introduced in order
     * to see a difference between entity deletion and an entity delete flag
     * (deletedFlag).
     * 
     * @param action
     *            {IDBEntity.NEW|IDBEntity.UPDATED|IDBEntity.DELETED|IDBEntity.CHILD_UPDATED}
     */
    public void setAction(int action);

    /**
     * Redeclared public so callers can clone through the interface type; Object.clone itself is
     * protected.
     */
    public Object clone() throws CloneNotSupportedException;

    /**
     * Tells whether columnName of columnEntity may still be loaded on demand; setColumnLoaded
     * records a column as loaded.
     */
    public boolean canLazyLoadColumn(IPersistenceEntity columnEntity, String columnName);

    public void setColumnLoaded(String columnName);

    /**
     * Modification and creation dates have separate getters and setters; neither is derived from
     * the other in this interface.
     */
    public Date getModifiedDate();

    public void setModifiedDate(Date date);

    public void setCreationDate(Date date);

    public Date getCreationDate();

}
