package com.cytelin.v21.star2.inf.persistence;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The read view of an entity the persistence layer stores: its key, its lock counter and its state
 * (new, loaded, modified or deleted).
 */
public interface IPersistenceEntity
{
    /**
     * @return the string form of the primary key, or null when the entity has no key yet
     */
    String getId();

    PrimaryKey getPrimaryKey();

    void setPrimaryKey(PrimaryKey primaryKey);

    BigDecimal getLcount();

    void setLcount(BigDecimal lcount);

    boolean isPersisted();

    void setPersisted();

    boolean isNew();

    void setNew();

    boolean isLoaded();

    void setLoaded();

    boolean isModified();

    void setModified();

    boolean isDeleted();

    void setDeleted();

    boolean isInvalid();

    void setInvalid();

    Date getDateCreated();

    Date getDateModified();

    /**
     * Keeps a copy of the current values, written as the old values in the change XML.
     */
    void storeOldCopy();
}
