package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.common.TransportEntityImpl;

import java.math.BigDecimal;

/**
 * Base implementation. A memento restores only if it is the one this entity produced last.
 * mementoId tracks that memento and starts at 0, an id the counting memento constructor never
 * hands out.
 */
public class PersistenceEntityImpl extends TransportEntityImpl
        implements PersistenceEntity, Persistable
{

    /** The action what to do with this entity (new, insert, etc.) */
    private int action = 0;

    /** 
     * Indicate if this is an object which is persisted
     */
    private boolean persisted = false;

    /** Entity counter */
    private BigDecimal lCount = null;

    /** Dynamic infos for the wrapped entity */
    private PersistenceInfos infos;

    /** The technical ID for the entity (if needed by the persitence approach) */
    private PrimaryKey primaryKey = null;

    /** The last taken memento`s id */
    protected int mementoId = 0;

    /** Constructor */
    public PersistenceEntityImpl()
    {
        // state and rowNr are inherited fields. Every new entity starts with state 2.
        state = 2;
    }
    
    /* 
     * @see PersistenceEntity#getPrimaryKey()
     */
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /* 
     * @see PersistenceEntity#setPrimaryKey(PrimaryKey)
     */
    public void setPrimaryKey(final PrimaryKey the_pk)
    {
        this.primaryKey = the_pk;
    }

    /** 
     * Get the dynamic infos for the wrapped entity.
     * @return PersistenceInfos infos
     */
    public PersistenceInfos getPersistenceInfos()
    {
        return infos;
    }

    /** 
     * Set the dynamic infos for the wrapped entity.
     * @param _infos  dynamic info
     */
    public void setPersistenceInfos(final PersistenceInfos _infos)
    {
        this.infos = _infos;
    }

    /** 
     * Set the number of that row in case of backend entities.
     * @param rowNr the rowNr to set
     */
    public void setRowNr(final int rowNr)
    {
        this.rowNr = rowNr;
    }

    /** 
     * @see PersistenceEntity#getAction()
     */
    public int getAction()
    {
        return action;
    }

    /** 
     * @see PersistenceEntity#setAction(int)
     */
    public void setAction(final int the_action)
    {
        this.action = the_action;
    }

    /** 
     * Set the modified flag, if the parameter is true.
     * @param isModified true value to set modified flag; 
     *                   false will have no effect
     */
    protected void setModifiedIfTrue(final boolean isModified)
    {
        // This only ever sets the flag. A false argument leaves an earlier modification in place,
        // so a series of setModified calls marks the entity once any one value differed.
        if (isModified)
        {
            setModified();
        }
    }

    /**
     * Set the modified state of the entity regarding to the values
     * of this object and the new object, using equals.
     * 
     * <p>if one of the 2 values is null, the modified status is checked
     * by reference
     *
     * @param value the value which is actually set at this entity instance
     * @param newValue the new value which is set to this entity instance
     */
    protected void setModified(final Object value, final Object newValue)
    {
        if (value == null || newValue == null)
        {
            // Exactly one side being null counts as a change. Both null counts as none.
            setModifiedIfTrue(value != newValue);
        }
        else
        {
            setModifiedIfTrue(!value.equals(newValue));
        }
    }

    /**
     * Set the modified state of the entity regarding to the values
     * of this object and the new object.<br>
     * As value and newValue can be empty strings, null values are handled
     * to be equivalent to empty strings.
     *
     * @param value the value which is actually set at this entity instance
     * @param newValue the new value which is set to this entity instance
     */
    protected void setModified(final String value, final String newValue)
    {
        // null and the empty string compare equal here. Going from null to "" leaves the flag
        // alone, null to "a" sets it, and both null does nothing.
        if (value == null || newValue == null)
        {
            if (value != newValue)
            {
                if (value == null)
                {
                    setModifiedIfTrue(!newValue.equals(""));
                }
                else
                {
                    setModifiedIfTrue(!value.equals(""));
                }
            }
        }
        else
        {
            setModifiedIfTrue(!value.equals(newValue));
        }
    }

    /**
     * Set the modified state of the entity regarding to the values
     * of this object and the new object.
     * @param value the value which is actually set at this entity instance
     * @param newValue the new value which is set to this entity instance
     */
    protected void setModified(final int value, final int newValue)
    {
        setModifiedIfTrue(value != newValue);
    }

    /**
     * Set the modified state of the entity regarding to the values
     * of this object and the new object.
     * @param value the value which is actually set at this entity instance
     * @param newValue the new value which is set to this entity instance
     */
    protected void setModified(final long value, final long newValue)
    {
        setModifiedIfTrue(value != newValue);
    }

    /**
     * Set the modified state of the entity regarding to the values
     * of this object and the new object.
     * @param value the value which is actually set at this entity instance
     * @param newValue the new value which is set to this entity instance
     */
    protected void setModified(final float value, final float newValue)
    {
        // This is a plain != on floats. A NaN on either side always marks the entity modified,
        // while 0.0f and -0.0f count as equal.
        setModifiedIfTrue(value != newValue);
    }

    /**
     * Set the modified state of the entity regarding to the values
     * of this object and the new object.
     * @param value the value which is actually set at this entity instance
     * @param newValue the new value which is set to this entity instance
     */
    protected void setModified(final double value, final double newValue)
    {
        // Same rule as for float: NaN always counts as a change, and 0.0 against -0.0 does not.
        setModifiedIfTrue(value != newValue);
    }

    /**
     * Set the modified state of the entity regarding to the values
     * of this object and the new object.
     * @param value the value which is actually set at this entity instance
     * @param newValue the new value which is set to this entity instance
     */
    protected void setModified(final boolean value, final boolean newValue)
    {
        setModifiedIfTrue(value != newValue);
    }

    /** 
     * Mark this record as beeing persisted.
     */
    public void setPersisted()
    {
        persisted = true;
    }

    /** 
     * Mark this record as not being persisted. 
     * 
     * @see #setPersisted()
     */
    public void clearPersisted()
    {
        persisted = false;
    }

    /** 
     * Get the flag if the object is persisted or not.
     * @return boolean true when the entity has been persisted
     */
    public boolean isPersisted()
    {
        return persisted;
    }

    /** 
     * Set the value of L_COUNT.
     * @param lCount the value
     */
    public void setLCount(final BigDecimal lCount)
    {
        this.lCount = lCount;
    }

    /** @return Returns the lCount. */
    public BigDecimal getLCount()
    {
        return lCount;
    }

    /**
     * @see PersistenceEntity#clone()
     */
    public Object clone()
    {
        // Returns null instead of throwing if the superclass refuses cloning, so callers never
        // receive a CloneNotSupportedException.
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            // Should not occur, since the class implements Cloneable.
            return null;
        }
    }
    
    /**
     * @see PersistenceEntity#getMemento()
     */
    public PersistenceEntityMemento getMemento()
    {
        // The memento records the current state, rowNr, infos, key, L_COUNT and persisted flag.
        // The action and mementoId are not part of it.
        final PersistenceEntityMemento m = 
            new PersistenceEntityMemento(state, rowNr, infos, primaryKey, 
                                         lCount, persisted);
        // Remembering this id makes every older memento of this entity inert for setMemento.
        mementoId = m.getMementoId();
        return m;
    }
    
    /**
     * @see PersistenceEntity#setMemento(PersistenceEntityMemento)
     */
    public void setMemento(final PersistenceEntityMemento m)
    {
        // Ids are compared, not objects. A copy made from the latest memento restores too, and any
        // other memento is ignored silently. A null memento throws NullPointerException. The id is
        // not cleared, so the same memento can be restored again.
        if (mementoId == m.getMementoId())
        {
            this.state = m.getState();
            this.rowNr = m.getRowNr();
            // The memento's own infos object is installed. This is the copy it made at snapshot
            // time when infos was cloneable.
            this.infos = m.getInfos();
            this.primaryKey = m.getPrimaryKey();
            this.lCount = m.getLCount();
            this.persisted = m.isPersisted();
        }
    }
}
