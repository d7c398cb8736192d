package com.cytelin.v21.star.persistence.startmenu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * A container for the data for retailers start menu title count.
 */
public class StartMenuDTO
extends PersistenceEntityImpl

		{
	/**
	 * the primary key object for this item.
	 */
	protected SimplePrimaryKey primaryKey;
	/**
	 * the original primary key object from when this dto was populated.
	 */
	protected SimplePrimaryKey old_primaryKey;
	/**
	 * the data of the primary attribute.
	 */
	protected String menuTitle;
	/**
	 * the original data of the primary attribute.
	 */
	protected String old_menuTitle;
	/**
	 * the data of the attribute.
	 */
	protected BigDecimal lCount;
	/**
	 * the original data of the attribute.
	 */
	protected BigDecimal old_lCount;

	/**
	 * Creates a new StartMenuDTO instance.
	 */
	//TO AVOID CREATION OUTSIDE OF PERSISTENCE FACTORY
	StartMenuDTO()
	throws BOException {}
	
	/**
	 * Returns the Primary Key for the class.
	 */
	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}

	/**
	 * Sets the Primary Key.
	 */
	public void setPrimaryKey(PrimaryKey id)
	{
		// setModified runs before the assignment so it can compare the previous value with the new
		// one.
		setModified(primaryKey, id);
		// Any PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here.
		this.primaryKey = (SimplePrimaryKey)id;
	}	

	/**
	 * Returns the value of the old primary key. This should be used when the
	 * primary key has been changed as it is used in
	 * the fetchByPrimaryKey method.
	 *
	 * @return a <code>SimplePrimaryKey</code> value
	 */
	public PrimaryKey getOldPrimaryKey()
	{
		return old_primaryKey;
	}

	/**
	 * Set the original value of the old primary key.
	 * This must be done to ensure the primary key is accessible after modification.
	 *
	 * @param id a <code>SimplePrimaryKey</code> value
	 */
	public void setOldPrimaryKey(PrimaryKey id)
	{
		// The old-value setters skip setModified, so recording an original value never marks the
		// DTO as changed.
		this.old_primaryKey = (SimplePrimaryKey)id;
	}

	/**
	 * Returns the value of the menuTitle attribute from the data populated when this @cpp dto was loaded.
	 */
	public String getMenuTitle()
	{
		return menuTitle;
	}
	/**
	 * Sets the value of the menuTitle attribute.
	 */
	public void setMenuTitle(java.lang.String menuTitle)
	{
		setModified(this.menuTitle, menuTitle);
		this.menuTitle = menuTitle;
	}
	/**
	 * Returns the value of the old menuTitle attribute. This should be used to return the previous value before <code>setMenuTitle(String)</code> has been called.
	 * However, when <code>setLoaded()</code> has been set on this data, the values for menuTitle and old_menuTitle will be the same.
	 * @see isLoaded
	 */
	public String getOldMenuTitle()
	{
		return old_menuTitle;
	}
	/**
	 * Set the original value of the old menuTitle attribute.
	 * This must be done to ensure the attribute is accessible after modification.
	 */
	public void setOldMenuTitle(java.lang.String menuTitle)
	{
		this.old_menuTitle = menuTitle;
	}

	/**
	 * Returns the value of the lCount attribute from the data populated when this @cpp dto was loaded.
	 */
	public BigDecimal getLCount()
	{
		return lCount;
	}
	/**
	 * Sets the value of the lCount attribute.
	 */
	@Override
	public void setLCount(BigDecimal lCount)
	{
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}
	/**
	 * Returns the value of the old lCount attribute. This should be used to return the previous value before <code>setLCount(BigDecimal)</code> has been called.
	 * However, when <code>setLoaded()</code> has been set on this data, the values for lCount and old_lCount will be the same.
	 * @see isLoaded
	 */
	public BigDecimal getOldLCount()
	{
		return old_lCount;
	}
	/**
	 * Set the original value of the old lCount attribute.
	 * This must be done to ensure the attribute is accessible after modification.
	 */
	public void setOldLCount(BigDecimal lCount)
	{
		this.old_lCount = lCount;
	}

	public java.lang.String toString()
	{
		StringBuffer s = new StringBuffer("StartMenuDTO");
		// Each current value is followed by its original value in parentheses.
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" menuTitle=").append(getMenuTitle()).append(" (").append(getOldMenuTitle()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * This uses the same three fields as equals. Original values and state flags are left out, so
	 * DTOs with equal current values hash alike whatever their modified state.
	 */
	public int hashCode()
	{
		int result = 1;
		result = 29 * result + ((primaryKey != null) ? (primaryKey.hashCode()) : 0);
		result = 29 * result + ((menuTitle != null) ? (menuTitle.hashCode()) : 0);
		result = 29 * result + ((lCount != null) ? (lCount.hashCode()) : 0);
		return result;
	}

	public boolean equals(Object o)
	{
		if (this == o) {
			return true;
		}
		if (!(o instanceof StartMenuDTO)) {
			return false;
		}
		
		StartMenuDTO startMenuDTO = (StartMenuDTO)o;

		if (primaryKey != null ? !primaryKey.equals(startMenuDTO.primaryKey)
		                          : startMenuDTO.primaryKey != null) {
			return false;
		}
		if (menuTitle != null ? !menuTitle.equals(startMenuDTO.menuTitle)
		                          : startMenuDTO.menuTitle != null) {
			return false;
		}
		// BigDecimal.equals takes scale into account, so an lCount of 1.0 is not equal to 1.00.
		if (lCount != null ? !lCount.equals(startMenuDTO.lCount)
		                          : startMenuDTO.lCount != null) {
			return false;
		}
		return true;
	}
}
