package com.cytelin.v21.star.framework.common;

/**
 * Baseimplementation for Transport Entities. This implementation does not
 * contain any data. Use subclasses to add data features.
 *
 * Valueobjects need to keep some information in order to successfully persist
 * changes to the database.
 *
 * Every Valueobject needs to
 * - implement ObjectState
 * - contain its rowNr field.
 *   Within the SQL query for SELECTs need to provide the rownumber by :
 *   (1) For vos not containing id field use :
 *        SELECT ..., ROW_NUMBER () OVER (ORDER BY DBSCHEMA.tablename.id DESC) AS rowNr, ...
 *   (2) For vos containing id field use :
 *        SELECT ..., ROW_NUMBER () OVER (ORDER BY id DESC) AS rowNr, ...
 */
public class TransportEntityImpl implements TransportEntity, ObjectState
{
	/**
	 * no-args constructor to be used when doing normal creation of objects.
	 *
	 * Newly created objects are set to state "new".
	 */
	public TransportEntityImpl()
	{
		// Both the field initializer and this constructor give STATE_NEW.
		this.state = STATE_NEW;
	}


	/**
	 * holds the current state of the transport entity
	 */
	protected int
			state = STATE_NEW;

	// row number used to persist database changes via VOs
	protected int
			rowNr;

	/**
	 * Mark the object as deleted
	 */
	public void setDeleted()
	{
		// Invalid is sticky against deletion. Any other state, new included, becomes deleted.
		if ( this.state != STATE_INVALID) this.state = STATE_DELETED;
	}

	public boolean isDeleted()
	{
		return this.state == STATE_DELETED;
	}

	/**
	 * Mark the object as invalid
	 */
	public void setInvalid()
	{
		// Unconditional: any state, deleted included, becomes invalid.
		this.state = STATE_INVALID;
	}

	public boolean isInvalid()
	{
		return this.state == STATE_INVALID;
	}

	/**
	 * Mark the object as loaded (aka existing)
	 *
	 * Only new and modified objects switch to loaded.
	 */
	public void setLoaded()
	{
		// Deleted and invalid objects stay as they are.
		if (this.state == STATE_MODIFIED || this.state == STATE_NEW)
			this.state = STATE_LOADED;
	}

	public boolean isLoaded()
	{
		return this.state == STATE_LOADED;
	}

	/**
	 * Mark the object as modified
	 */
	public void setModified()
	{
		// Only loaded objects become modified, so a new object stays new after changes.
		if ( this.state == STATE_LOADED ) this.state = STATE_MODIFIED;
	}

	public boolean isModified()
	{
		return this.state == STATE_MODIFIED;
	}

	/**
	 * Mark the object as a new one
	 */
	public void setNew()
	{
		// Unconditional: this is the only way back out of deleted or invalid.
		this.state = STATE_NEW;
	}

	public boolean isNew()
	{
		return this.state == STATE_NEW;
	}

	public int getRowNr ()
	{
		return rowNr;
	}

}
