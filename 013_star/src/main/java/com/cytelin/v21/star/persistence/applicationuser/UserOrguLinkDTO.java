package com.cytelin.v21.star.persistence.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * UserOrguLink
 * <p>
 * The link between the user and organisation
 * </p>
 */
public class UserOrguLinkDTO extends PersistenceEntityImpl
{
	/**
	 * Package-private, so classes outside this package obtain instances through
	 * UserOrguLinkDTOHome.create. Every field starts as null or false.
	 */
	UserOrguLinkDTO( ) throws BOException
	{
		// Default Constructor
	}

	// ----------------------------------------------------------------------
	// Field : UserId
	// ----------------------------------------------------------------------
	protected SimplePrimaryKey userId;
	/**
	 * The old_ fields are written only by the setOld... methods. The ordinary setters leave them
	 * alone, so they keep the last retrieved value while the current one is edited.
	 */
	protected SimplePrimaryKey old_userId;

	/**
	  * Returns the UserId. The UserId contains the key associated with the object belonging to this class.
	  * @return UserId The UserId contains the key associated with the object belonging to this class.
	  **/

	public PrimaryKey getUserId( )
	{
		// Returns the stored key object itself, not a copy.
		return this.userId;
	}

	/**
	  * Sets the UserId. The UserId contains the key associated with the object belonging to this class.
	  * @param userId The UserId contains the key associated with the object belonging to this class.
	  **/

	public void setUserId( PrimaryKey userId )
	{
		// setModified must run before the assignment, while this.userId still holds the previous
		// value. Run afterwards, it would receive the same value twice.
		setModified( this.userId, userId );
		// Only a SimplePrimaryKey or null is accepted; any other PrimaryKey type throws
		// ClassCastException.
		this.userId = (SimplePrimaryKey) userId;
	}

	/**
	  * Returns the last retrieved UserId. The UserId contains the key associated with the object belonging to this class.
	  * @return Old UserId The last retrieved userId contains the key associated with the object belonging to this class.
	  **/

	public PrimaryKey getOldUserId( )
	{
		return this.old_userId;
	}

	/**
	  * Sets the DTO's old UserId. The userId contains the key associated with the object belonging to this class.
	  * @param userId The last retrieved userId contains the key associated with the object belonging to this class.
	  **/
	public void setOldUserId( PrimaryKey userId )
	{
		// No setModified call here, so recording the retrieved value does not count as a change.
		this.old_userId = (SimplePrimaryKey) userId;
	}

	// ----------------------------------------------------------------------
	// Field : OrguId
	// ----------------------------------------------------------------------
	protected SimplePrimaryKey orguId;
	protected SimplePrimaryKey old_orguId;

	/**
	  * Returns the OrguId. The OrguId contains the key associated with the object belonging to this class.
	  * @return OrguId The OrguId contains the key associated with the object belonging to this class.
	  **/

	public PrimaryKey getOrguId( )
	{
		return this.orguId;
	}

	/**
	  * Sets the OrguId. The OrguId contains the key associated with the object belonging to this class.
	  * @param orguId The OrguId contains the key associated with the object belonging to this class.
	  **/

	public void setOrguId( PrimaryKey orguId )
	{
		// As in setUserId, the previous value reaches setModified before it is overwritten.
		setModified( this.orguId, orguId );
		// Same rule as setUserId: SimplePrimaryKey or null only.
		this.orguId = (SimplePrimaryKey) orguId;
	}

	/**
	  * Returns the last retrieved OrguId. The OrguId contains the key associated with the object belonging to this class.
	  * @return Old OrguId The last retrieved orguId contains the key associated with the object belonging to this class.
	  **/

	public PrimaryKey getOldOrguId( )
	{
		return this.old_orguId;
	}

	/**
	  * Sets the DTO's old OrguId. The orguId contains the key associated with the object belonging to this class.
	  * @param orguId The last retrieved orguId contains the key associated with the object belonging to this class.
	  **/

	public void setOldOrguId( PrimaryKey orguId )
	{
		// Same cast rule, and it does not mark the DTO modified.
		this.old_orguId = (SimplePrimaryKey) orguId;
	}

	// ----------------------------------------------------------------------
	// Field : OrguCode
	// ----------------------------------------------------------------------
	protected String orguCode;
	/**
	 * orguCode and orguName are null until set. equals and hashCode treat null as a value of its
	 * own, not as an error.
	 */
	protected String old_orguCode;

	/**
	  * Returns the OrguCode. The OrguCode is the identifier that we are linking to.
	  * @return OrguCode The OrguCode is the identifier that we are linking to.
	  **/

	public String getOrguCode( )
	{
		return this.orguCode;
	}

	/**
	  * Sets the OrguCode. The OrguCode is the identifier that we are linking to.
	  * @param orguCode The OrguCode is the identifier that we are linking to.
	  **/

	public void setOrguCode( String orguCode )
	{
		// The previous value goes first and the new value second, as for every tracked field.
		setModified( this.orguCode, orguCode );
		this.orguCode = orguCode;
	}

	/**
	  * Returns the last retrieved OrguCode. The OrguCode is the identifier that we are linking to.
	  * @return Old OrguCode The last retrieved orguCode is the identifier that we are linking to.
	  **/

	public String getOldOrguCode( )
	{
		return this.old_orguCode;
	}

	/**
	  * Sets the DTO's old OrguCode. The orguCode is the identifier that we are linking to.
	  * @param orguCode The last retrieved orguCode is the identifier that we are linking to.
	  **/

	public void setOldOrguCode( String orguCode )
	{
		// Bypasses change tracking, like every setOld... method.
		this.old_orguCode = orguCode;
	}

	// ----------------------------------------------------------------------
	// Field : OrguName
	// ----------------------------------------------------------------------
	protected String orguName;
	protected String old_orguName;

	/**
	  * Returns the OrguName. The OrguName is the displayed name.
	  * @return OrguName The OrguName is the displayed name.
	  **/

	public String getOrguName( )
	{
		return this.orguName;
	}

	/**
	  * Sets the OrguName. The OrguName is the displayed name.
	  * @param orguName The OrguName is the displayed name.
	  **/

	public void setOrguName( String orguName )
	{
		setModified( this.orguName, orguName );
		this.orguName = orguName;
	}

	/**
	  * Returns the last retrieved OrguName. The OrguName is the displayed name.
	  * @return Old OrguName The last retrieved orguName is the displayed name.
	  **/

	public String getOldOrguName( )
	{
		return this.old_orguName;
	}

	/**
	  * Sets the DTO's old OrguName. The orguName is the displayed name.
	  * @param orguName The last retrieved orguName is the displayed name.
	  **/

	public void setOldOrguName( String orguName )
	{
		this.old_orguName = orguName;
	}

	// ----------------------------------------------------------------------
	// Field : Preferred
	// ----------------------------------------------------------------------
	protected boolean preferred;
	/**
	 * The flags from here on are primitives, so a new instance holds false for each until set, and
	 * none can be null.
	 */
	protected boolean old_preferred;

	/**
	  * Returns the Preferred. The Preferred is the boolean of whether this is the default Organisation link for the User.
	  * @return Preferred The Preferred is the boolean of whether this is the default Organisation link for the User.
	  **/

	public boolean getPreferred( )
	{
		return this.preferred;
	}

	/**
	  * Sets the Preferred. The Preferred is the boolean of whether this is the default Organisation link for the User.
	  * @param preferred The Preferred is the boolean of whether this is the default Organisation link for the User.
	  **/

	public void setPreferred( boolean preferred )
	{
		// The previous flag value is passed before the assignment, as for the key fields.
		setModified( this.preferred, preferred );
		this.preferred = preferred;
	}

	/**
	  * Returns the last retrieved Preferred. The Preferred is the boolean of whether this is the default Organisation link for the User.
	  * @return Old Preferred The last retrieved preferred is the boolean of whether this is the default Organisation link for the User.
	  **/

	public boolean getOldPreferred( )
	{
		return this.old_preferred;
	}

	/**
	  * Sets the DTO's old Preferred. The preferred is the boolean of whether this is the default Organisation link for the User.
	  * @param preferred The last retrieved preferred is the boolean of whether this is the default Organisation link for the User.
	  **/

	public void setOldPreferred( boolean preferred )
	{
		this.old_preferred = preferred;
	}

	// ----------------------------------------------------------------------
	// Field : Create
	// ----------------------------------------------------------------------
	protected boolean create;
	protected boolean old_create;

	/**
	  * Returns the Create. The Create is the boolean of whether the User has the access to create in this Organisation.
	  * @return Create The Create is the boolean of whether the User has the access to create in this Organisation.
	  **/

	public boolean getCreate( )
	{
		return this.create;
	}

	/**
	  * Sets the Create. The Create is the boolean of whether the User has the access to create in this Organisation.
	  * @param create The Create is the boolean of whether the User has the access to create in this Organisation.
	  **/

	public void setCreate( boolean create )
	{
		setModified( this.create, create );
		this.create = create;
	}

	/**
	  * Returns the last retrieved Create. The Create is the boolean of whether the User has the access to create in this Organisation.
	  * @return Old Create The last retrieved create is the boolean of whether the User has the access to create in this Organisation.
	  **/

	public boolean getOldCreate( )
	{
		return this.old_create;
	}

	/**
	  * Sets the DTO's old Create. The create is the boolean of whether the User has the access to create in this Organisation.
	  * @param create The last retrieved create is the boolean of whether the User has the access to create in this Organisation.
	  **/

	public void setOldCreate( boolean create )
	{
		this.old_create = create;
	}

	// ----------------------------------------------------------------------
	// Field : Delete
	// ----------------------------------------------------------------------
	protected boolean delete;
	protected boolean old_delete;

	/**
	  * Returns the Delete. The Delete is the boolean of whether the User has the access to delete in this Organisation.
	  * @return Delete The Delete is the boolean of whether the User has the access to delete in this Organisation.
	  **/

	public boolean getDelete( )
	{
		return this.delete;
	}

	/**
	  * Sets the Delete. The Delete is the boolean of whether the User has the access to delete in this Organisation.
	  * @param delete The Delete is the boolean of whether the User has the access to delete in this Organisation.
	  **/

	public void setDelete( boolean delete )
	{
		setModified( this.delete, delete );
		this.delete = delete;
	}

	/**
	  * Returns the last retrieved Delete. The Delete is the boolean of whether the User has the access to delete in this Organisation.
	  * @return Old Delete The last retrieved delete is the boolean of whether the User has the access to delete in this Organisation.
	  **/

	public boolean getOldDelete( )
	{
		return this.old_delete;
	}

	/**
	  * Sets the DTO's old Delete. The delete is the boolean of whether the User has the access to delete in this Organisation.
	  * @param delete The last retrieved delete is the boolean of whether the User has the access to delete in this Organisation.
	  **/

	public void setOldDelete( boolean delete )
	{
		this.old_delete = delete;
	}

	// ----------------------------------------------------------------------
	// Field : Read
	// ----------------------------------------------------------------------
	protected boolean read;
	protected boolean old_read;

	/**
	  * Returns the Read. The Read is the boolean of whether the User has the access to read in this Organisation.
	  * @return Read The Read is the boolean of whether the User has the access to read in this Organisation.
	  **/

	public boolean getRead( )
	{
		return this.read;
	}

	/**
	  * Sets the Read. The Read is the boolean of whether the User has the access to read in this Organisation.
	  * @param read The Read is the boolean of whether the User has the access to read in this Organisation.
	  **/

	public void setRead( boolean read )
	{
		setModified( this.read, read );
		this.read = read;
	}

	/**
	  * Returns the last retrieved Read. The Read is the boolean of whether the User has the access to read in this Organisation.
	  * @return Old Read The last retrieved read is the boolean of whether the User has the access to read in this Organisation.
	  **/

	public boolean getOldRead( )
	{
		return this.old_read;
	}

	/**
	  * Sets the DTO's old Read. The read is the boolean of whether the User has the access to read in this Organisation.
	  * @param read The last retrieved read is the boolean of whether the User has the access to read in this Organisation.
	  **/

	public void setOldRead( boolean read )
	{
		this.old_read = read;
	}

	// ----------------------------------------------------------------------
	// Field : Update
	// ----------------------------------------------------------------------
	protected boolean update;
	protected boolean old_update;

	/**
	  * Returns the Update. The Update is the boolean of whether the User has the access to update in this Organisation.
	  * @return Update The Update is the boolean of whether the User has the access to update in this Organisation.
	  **/

	public boolean getUpdate( )
	{
		return this.update;
	}

	/**
	  * Sets the Update. The Update is the boolean of whether the User has the access to update in this Organisation.
	  * @param update The Update is the boolean of whether the User has the access to update in this Organisation.
	  **/

	public void setUpdate( boolean update )
	{
		setModified( this.update, update );
		this.update = update;
	}

	/**
	  * Returns the last retrieved Update. The Update is the boolean of whether the User has the access to update in this Organisation.
	  * @return Old Update The last retrieved update is the boolean of whether the User has the access to update in this Organisation.
	  **/

	public boolean getOldUpdate( )
	{
		return this.old_update;
	}

	/**
	  * Sets the DTO's old Update. The update is the boolean of whether the User has the access to update in this Organisation.
	  * @param update The last retrieved update is the boolean of whether the User has the access to update in this Organisation.
	  **/

	public void setOldUpdate( boolean update )
	{
		this.old_update = update;
	}

	// ----------------------------------------------------------------------
	// Field : Cascade
	// ----------------------------------------------------------------------
	protected boolean cascade;
	protected boolean old_cascade;

	/**
	  * Returns the Cascade. The Cascade is the boolean of whether the User has the access to cascade in this Organisation.
	  * @return Cascade The Cascade is the boolean of whether the User has the access to cascade in this Organisation.
	  **/

	public boolean getCascade( )
	{
		return this.cascade;
	}

	/**
	  * Sets the Cascade. The Cascade is the boolean of whether the User has the access to cascade in this Organisation.
	  * @param cascade The Cascade is the boolean of whether the User has the access to cascade in this Organisation.
	  **/

	public void setCascade( boolean cascade )
	{
		setModified( this.cascade, cascade );
		this.cascade = cascade;
	}

	/**
	  * Returns the last retrieved Cascade. The Cascade is the boolean of whether the User has the access to cascade in this Organisation.
	  * @return Old Cascade The last retrieved cascade is the boolean of whether the User has the access to cascade in this Organisation.
	  **/

	public boolean getOldCascade( )
	{
		return this.old_cascade;
	}

	/**
	  * Sets the DTO's old Cascade. The cascade is the boolean of whether the User has the access to cascade in this Organisation.
	  * @param cascade The last retrieved cascade is the boolean of whether the User has the access to cascade in this Organisation.
	  **/

	public void setOldCascade( boolean cascade )
	{
		this.old_cascade = cascade;
	}

	// ----------------------------------------------------------------------
	// Field : Block
	// ----------------------------------------------------------------------
	protected boolean block;
	protected boolean old_block;

	/**
	  * Returns the Block. The Block is the boolean of whether the User has the access to block in this Organisation.
	  * @return Block The Block is the boolean of whether the User has the access to block in this Organisation.
	  **/

	public boolean getBlock( )
	{
		return this.block;
	}

	/**
	  * Sets the Block. The Block is the boolean of whether the User has the access to block in this Organisation.
	  * @param block The Block is the boolean of whether the User has the access to block in this Organisation.
	  **/

	public void setBlock( boolean block )
	{
		setModified( this.block, block );
		this.block = block;
	}

	/**
	  * Returns the last retrieved Block. The Block is the boolean of whether the User has the access to block in this Organisation.
	  * @return Old Block The last retrieved block is the boolean of whether the User has the access to block in this Organisation.
	  **/

	public boolean getOldBlock( )
	{
		return this.old_block;
	}

	/**
	  * Sets the DTO's old Block. The block is the boolean of whether the User has the access to block in this Organisation.
	  * @param block The last retrieved block is the boolean of whether the User has the access to block in this Organisation.
	  **/

	public void setOldBlock( boolean block )
	{
		this.old_block = block;
	}

	// ----------------------------------------------------------------------
	// Field : LCount
	// ----------------------------------------------------------------------
	protected BigDecimal lCount;
	protected BigDecimal old_lCount;

	/**
	  * Returns the LCount. The LCount is for optimistic locking control.
	  * @return LCount The LCount is for optimistic locking control.
	  **/

	public BigDecimal getLCount( )
	{
		return this.lCount;
	}

	/**
	  * Sets the LCount. The LCount is for optimistic locking control.
	  * @param lCount The LCount is for optimistic locking control.
	  **/
	@Override
	public void setLCount( BigDecimal lCount )
	{
		setModified( this.lCount, lCount );
		this.lCount = lCount;
	}

	/**
	  * Returns the last retrieved LCount. The LCount is for optimistic locking control.
	  * @return Old LCount The last retrieved lCount is for optimistic locking control.
	  **/

	public BigDecimal getOldLCount( )
	{
		return this.old_lCount;
	}

	/**
	  * Sets the DTO's old LCount. The lCount is for optimistic locking control.
	  * @param lCount The last retrieved lCount is for optimistic locking control.
	  **/

	public void setOldLCount( BigDecimal lCount )
	{
		this.old_lCount = lCount;
	}

	/**
	 * Prints each field as its current value followed by the last retrieved value in brackets,
	 * then the supertype's action, modified and persisted state. For example, " read=true (false)"
	 * means read is now true after false was retrieved.
	 */
	public String toString( )
	{
		StringBuffer s = new StringBuffer( "UserOrguLinkDTO" );
		// A null key appends the text "null" rather than throwing.
		s.append( " userId=" ).append( getUserId( ) ).append( " (" ).append( getOldUserId( ) ).append( ")" );
		s.append( " orguId=" ).append( getOrguId( ) ).append( " (" ).append( getOldOrguId( ) ).append( ")" );
		s.append( " orguCode=" ).append( getOrguCode( ) ).append( " (" ).append( getOldOrguCode( ) ).append( ")" );
		s.append( " orguName=" ).append( getOrguName( ) ).append( " (" ).append( getOldOrguName( ) ).append( ")" );
		s.append( " preferred=" ).append( getPreferred( ) ).append( " (" ).append( getOldPreferred( ) ).append( ")" );
		s.append( " create=" ).append( getCreate( ) ).append( " (" ).append( getOldCreate( ) ).append( ")" );
		s.append( " delete=" ).append( getDelete( ) ).append( " (" ).append( getOldDelete( ) ).append( ")" );
		s.append( " read=" ).append( getRead( ) ).append( " (" ).append( getOldRead( ) ).append( ")" );
		s.append( " update=" ).append( getUpdate( ) ).append( " (" ).append( getOldUpdate( ) ).append( ")" );
		s.append( " cascade=" ).append( getCascade( ) ).append( " (" ).append( getOldCascade( ) ).append( ")" );
		s.append( " block=" ).append( getBlock( ) ).append( " (" ).append( getOldBlock( ) ).append( ")" );
		s.append( " lCount=" ).append( getLCount( ) ).append( " (" ).append( getOldLCount( ) ).append( ")" );
		s.append( " dtoAction=" ).append( getAction( ) );
		s.append( " dtoModified=" ).append( isModified( ) );
		s.append( " dtoPersisted=" ).append( isPersisted( ) );
		return s.toString( );
	}

	/**
	 * Built from current field values only; old_ values and the supertype's action and persistence
	 * state play no part. The setters change these fields and so change the hash, so an instance
	 * must not be modified while it sits in a hash-based collection.
	 */
	public int hashCode( )
	{
		int result;
		result = 1;
		// Each step multiplies by 29 and adds the next field's hash. For example, a userId hashing
		// to 5 and a null orguId give 29*1+5 = 34, then 29*34+0 = 986. int overflow wraps
		// silently.
		result = 29 * result + ( ( userId == null ) ? 0 : userId.hashCode( ) );
		result = 29 * result + ( ( orguId == null ) ? 0 : orguId.hashCode( ) );
		result = 29 * result + ( ( orguCode == null ) ? 0 : orguCode.hashCode( ) );
		result = 29 * result + ( ( orguName == null ) ? 0 : orguName.hashCode( ) );
		// A flag adds 1 when true and 0 when false.
		result = 29 * result + ( ( preferred ) ? 1 : 0 );
		result = 29 * result + ( ( create ) ? 1 : 0 );
		result = 29 * result + ( ( delete ) ? 1 : 0 );
		result = 29 * result + ( ( read ) ? 1 : 0 );
		result = 29 * result + ( ( update ) ? 1 : 0 );
		result = 29 * result + ( ( cascade ) ? 1 : 0 );
		result = 29 * result + ( ( block ) ? 1 : 0 );
		// BigDecimal.hashCode depends on scale, which matches the scale-sensitive comparison in
		// equals.
		result = 29 * result + ( ( lCount == null ) ? 0 : lCount.hashCode( ) );
		return result;
	}

	/**
	 * Compares the same twelve fields that hashCode uses, so equal objects have equal hash codes.
	 * Old values and persistence state are ignored, so an edited DTO and an untouched one with the
	 * same current values are equal.
	 */
	public boolean equals( Object o )
	{
		if ( this == o )
		{
			return true;
		}

		// instanceof is false for null, so equals(null) returns false. A subclass instance can
		// still compare equal to a plain UserOrguLinkDTO.
		if ( !( o instanceof UserOrguLinkDTO ) )
		{
			return false;
		}
		else
		{
			UserOrguLinkDTO userOrguLinkDTO = (UserOrguLinkDTO) o;

			// Null-safe: two null keys count as equal; one null and one set do not.
			if ( ( userId != null ? !userId.equals( userOrguLinkDTO.userId ) : userOrguLinkDTO.userId != null ) )
			{
				return false;
			}

			if ( ( orguId != null ? !orguId.equals( userOrguLinkDTO.orguId ) : userOrguLinkDTO.orguId != null ) )
			{
				return false;
			}

			if ( ( orguCode != null ? !orguCode.equals( userOrguLinkDTO.orguCode ) : userOrguLinkDTO.orguCode != null ) )
			{
				return false;
			}

			if ( ( orguName != null ? !orguName.equals( userOrguLinkDTO.orguName ) : userOrguLinkDTO.orguName != null ) )
			{
				return false;
			}

			// The flags compare directly as primitives.
			if ( preferred != userOrguLinkDTO.preferred )
			{
				return false;
			}

			if ( create != userOrguLinkDTO.create )
			{
				return false;
			}

			if ( delete != userOrguLinkDTO.delete )
			{
				return false;
			}

			if ( read != userOrguLinkDTO.read )
			{
				return false;
			}

			if ( update != userOrguLinkDTO.update )
			{
				return false;
			}

			if ( cascade != userOrguLinkDTO.cascade )
			{
				return false;
			}

			if ( block != userOrguLinkDTO.block )
			{
				return false;
			}

			// BigDecimal.equals also compares scale, so an lCount of 1 does not equal one of 1.0.
			if ( ( lCount != null ? !lCount.equals( userOrguLinkDTO.lCount ) : userOrguLinkDTO.lCount != null ) )
			{
				return false;
			}

		}

		return true;
	}

}
