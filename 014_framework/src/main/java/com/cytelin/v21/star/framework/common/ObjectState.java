/*
 * Defines the persistence lifecycle of a value object: five state codes, a setter and a test for
 * each state, and a row number.
 */
package com.cytelin.v21.star.framework.common;

public interface ObjectState {

	/**
	 * The codes are distinct ints from 0 to 4, so an implementation can keep its state in a single
	 * int field.
	 */
	public static final int STATE_DELETED = 0;
	public static final int STATE_INVALID = 1;
	public static final int STATE_NEW = 2;
	public static final int STATE_LOADED = 3;
	public static final int STATE_MODIFIED = 4;

	public abstract boolean isDeleted();

	public abstract boolean isInvalid();

	public abstract boolean isLoaded();

	public abstract boolean isModified();

	public abstract boolean isNew();

	public abstract void setDeleted();

	public abstract void setInvalid();

	public abstract void setLoaded();

	public abstract void setModified();

	public abstract void setNew();
	
	public abstract int getRowNr();
}
