package com.cytelin.v21.star.framework.persistence;

import java.math.BigDecimal;

/**
 * Snapshot of an entity's persistence data, used to undo changes. Its id ties it to the entity
 * that last took it.
 */
public class PersistenceEntityMemento
{
    /** An internal counter providing an unique id. */
    private static int mementoCounter = 0;
    
    /** The memento's (unique) id. */
    private int mementoId = -1;
    
    /** The entity's state. */
    private int state;
    
    /** The entity's rowNr. */
    private int rowNr;
    
    /** The entity's infos. */
    private PersistenceInfos infos;
    
    /** The entity's primary key. */
    private PrimaryKey primaryKey;
    
    /** The entity's db counter (LCount).  */
    private BigDecimal lCount;
    
    /** Flag indicating wether the bean is persisted. */
    private boolean persisted;

    
    /**
     * The constructor.
     * @param state the entity's state to save 
     * @param rowNr the entity's rowNr to save 
     * @param infos the entity's infos to save 
     * @param primaryKey the entity's primary key to save 
     * @param lCount the entity's db counter to save (LCount)
     * @param persisted the entity's persisted flag to save
     */
    public PersistenceEntityMemento(final int state, 
                                    final int rowNr,
                                    final PersistenceInfos infos, 
                                    final PrimaryKey primaryKey,
                                    final BigDecimal lCount, 
                                    final boolean persisted)
    {
        // The counter is incremented before assigning, so ids start at 1 and never match an
        // entity's initial mementoId of 0. After Integer.MAX_VALUE mementos the int counter wraps
        // to negative ids.
        synchronized (PersistenceEntityMemento.class)
        {
            mementoCounter++;
            this.mementoId = mementoCounter;
        }
        this.state = state;
        this.rowNr = rowNr;
        this.infos = infos;
        // Only PersistenceInfosCloneable infos are copied. Other infos, the key and L_COUNT are
        // kept by reference, so later changes to those objects show up in the snapshot.
        if (infos instanceof PersistenceInfosCloneable)
        {
            this.infos = (PersistenceInfosCloneable) 
                              ((PersistenceInfosCloneable) infos).clone();
        }
        this.primaryKey = primaryKey;
        this.lCount = lCount;
        this.persisted = persisted;
    }
    
    /**
     * Another constructor.
     * @param m the original memento to create the new memento for 
     */
    public PersistenceEntityMemento(final PersistenceEntityMemento m)
    {
        // Keeps the original's id, so this copy can restore the same entity. Its infos are shared
        // with the original, not cloned again.
        this.mementoId = m.getMementoId();
        this.state = m.getState();
        this.rowNr = m.getRowNr();
        this.infos = m.getInfos();
        this.primaryKey = m.getPrimaryKey();
        this.lCount = m.getLCount();
        this.persisted = m.isPersisted();
    }
    
    /** Get the Memento`s id.
     * @return the mementoId
     */
    public int getMementoId()
    {
        return mementoId;
    }
    

    /** Get the entity`s infos.
     * @return the infos
     */
    public PersistenceInfos getInfos()
    {
        return infos;
    }
    
    /** Get the entity`s rowNr.
     * @return the rowNr
     */
    public int getRowNr()
    {
        return rowNr;
    }
    
    /** Get the entity`s state.
     * @return the state
     */
    public int getState()
    {
        return state;
    }
    
    /** Get the entity`s saved value for LCount.
     * @return the lCount
     */
    public BigDecimal getLCount()
    {
        return lCount;
    }
    
    /** Get the entity`s persisted flag.
     * @return the persisted
     */
    public boolean isPersisted()
    {
        return persisted;
    }

    /** Get the entity`s primaryKey.
     * @return the primaryKey
     */
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }
}
