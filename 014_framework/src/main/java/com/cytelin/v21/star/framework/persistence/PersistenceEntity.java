package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.common.TransportEntity;

import java.math.BigDecimal;

/**
 * Contract for entities the persistence layer stores. It covers the primary key, the pending
 * action, the persisted flag, the L_COUNT value, and an undo snapshot through getMemento and
 * setMemento.
 */
public interface PersistenceEntity extends TransportEntity, Persistable, Cloneable
{
    /** 
     * Get the primary key of this persistence entyty
     * 
     * @return the primary key 
     */
    public PrimaryKey getPrimaryKey();

    /** 
     * Set the primary key of this persistence entity
     * 
     * @param pk the primary key
     */
    public void setPrimaryKey(PrimaryKey pk);

    /** 
     * Get the action what to do with this object
     * 
     * @return the current action
     */
    public int getAction();

    /** 
     * Set the action what has to be done with this object
     * 
     * @param action the current action
     */
    public void setAction(int action);

    /** 
     * Indicate that this entity has been persisted.
     */
    public void setPersisted();

    /** Clear the is persisted flag */
    public void clearPersisted();

    /** 
     * Get the persisted state.
     * 
     * @return boolean true when the entity has been persisted
     */
    public boolean isPersisted();

    /** 
     * Set the value of L_COUNT.
     * @param count L_COUNT 
     */
    public void setLCount(BigDecimal count);

    /** 
     * Get the L_COUNT value.
     * @return BigDecimal L_COUNT
     */
    public BigDecimal getLCount();

    /**
     * Redeclared public so callers that hold only this interface can copy an entity. Object's own
     * clone is protected and cannot be reached through the interface.
     */
    public abstract Object clone();
    
    /** 
     * Get a snapshot of the entity data to restore to in case the modifications shall be canceled.<br>
     * The following informations are preserved:
     * <ul>
     * <li>the persistence infos</li>
     * <li>the state and rowNr</li>
     * <li>primaryKey, lCount, persisted</li>
     * </ul>
     * @return a memento holding the current values of a persistence entity
     */
    public PersistenceEntityMemento getMemento();

    /** 
     * Restore the data for this entity using a previously stored memento.<br>
     * The memento is identified by its id in case the memento is the one,
     * which was taken on the current object, the data is restored, otherwise 
     * the call won`t have any effect. 
     * @param memento the memento which was taken of the same obj
     */
    public void setMemento(PersistenceEntityMemento memento);
}
