package com.cytelin.v21.star.persistence.readonly;

import com.itellium.jack.bo.BOException;

/**
 * A persistent object of {@link CardReadOnly}.
 *
 * The DTO should be used by the implementation of {@link com.cytelin.v21.star.persistence.readonly.ICardReadOnlyDAO}
 * to return to the Business Object layer the result of searching for a CardReadOnly.
 *
 */
public class CardReadOnlyDTO extends com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl
{
	/**
	* Creates a CardReadOnlyDTO.
	* It should not be called directly, but through the Home method
	* CardReadOnlyDTOHome#create().
	*
	* @throws com.itellium.jack.bo.BOException Generic business process class.
	*/
	CardReadOnlyDTO() throws BOException
	{
		// The constructor is package-private, so other packages obtain instances through
		// CardReadOnlyDTOHome.create().
		super();
	}

    /**
     * The primary key of the DTO
     */
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey primaryKey;

    /**
     * The primary key of the DTO
     */
    protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_primaryKey;

	public com.cytelin.v21.star.framework.persistence.PrimaryKey getPrimaryKey()
    {
        return this.primaryKey;
    }

    /**
     * setModified gets the previous and new values before the field is overwritten. Any PrimaryKey
     * that is not a SimplePrimaryKey fails the cast; null passes.
     */
    public void setPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey newPrimaryKey)
    {
        setModified(this.primaryKey, newPrimaryKey);
        this.primaryKey
            = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) newPrimaryKey;
    }

	public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldPrimaryKey()
    {
        return this.old_primaryKey;
    }

    /**
     * Old-value setters never call setModified, so recording the loaded baseline does not mark the
     * DTO as changed.
     */
    public void setOldPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey equiv)
    {
        this.old_primaryKey
            = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) equiv;
    }

/** 
	 * The unique Identifier of a specific Smart Card.
	 */
	protected String cardNumber;

	/** 
	 * The unique Identifier of a specific Smart Card.
	 */
	protected String old_cardNumber;

	/** 
	 * The status of this card.
	 */
	protected java.math.BigDecimal status;

	/** 
	 * The status of this card.
	 */
	protected java.math.BigDecimal old_status;

	/** 
	 * The card account. Used for all card transactions.
	 */
	protected String accountNumber;

	/** 
	 * The card account. Used for all card transactions.
	 */
	protected String old_accountNumber;

	/** 
	 * Customer Domain Interface.
	 * Used to uniquely identify a customer
	 */
	protected String surname;

	/** 
	 * Customer Domain Interface.
	 * Used to uniquely identify a customer
	 */
	protected String old_surname;

	/**
	 * firstName is written as CUST_FORENAME in CardReadOnlyDbDAO's change XML.
	 */
	protected String firstName;

	/**
	 * Each old_ field holds the value as loaded. CardReadOnlyDbDAO.createDTO sets it right after
	 * the current value, and the current-value setters never touch it.
	 */
	protected String old_firstName;

	/** 
	 * Returns the value in the field cardNumber of the database.
	 *
	 * A note from the DB access layer:<br>
	 * Card Domain Interface. The unique Identifier of a specific Smart Card.
	 *
	 * @return String
	 */
	public String getCardNumber()
	{
		return this.cardNumber;
	}

	/**
	 * Modify the value in the field cardNumber of the database.
	 *
	 * A note from the DB access layer:<br>
	 * The unique Identifier of a specific Smart Card.
	 * @param cardNumber - cardNumber
	 */
	public void setCardNumber(String cardNumber)
	{
		
		// The order matters: setModified must see the value being replaced, so it runs before the
		// assignment. The other current-value setters follow the same rule.
		setModified(this.cardNumber,cardNumber);
		this.cardNumber = cardNumber;
	}

	/** 
	 * Return an old value before modifying the value in the field cardNumber of the database.
	 * A note from the DB access layer:<br>
	 * Card Domain Interface. The unique Identifier of a specific Smart Card.
	 *
	 * @return String
	 *  old cardNumber
	 */
	public String getOldCardNumber()
	{
		return this.old_cardNumber;
	}

	/** 
	 * Modify an old value before modifying the value in the field cardNumber of the database.
	 *
	 * A note from the DB access layer:<br>
	 * The unique Identifier of a specific Smart Card.
	 * @param cardNumber - cardNumber
	 */
	public void setOldCardNumber(String cardNumber)
	{
		this.old_cardNumber = cardNumber;
	}

	/** 
	 * Returns the value in the field status of the database.
	 *
	 * A note from the DB access layer:<br>
	 * Validation Constant Domain Interface. The status of this card.
	 *
	 * @return java.math.BigDecimal
	 */
	public java.math.BigDecimal getStatus()
	{
		return this.status;
	}

	/**
	 * Modify the value in the field status of the database.
	 *
	 * A note from the DB access layer:<br>
	 * The status of this card.
	 * @param status - status
	 */
	public void setStatus(java.math.BigDecimal status)
	{
		
		// When loaded by CardReadOnlyDbDAO, status has already been passed through minimiseScale.
		setModified(this.status,status);
		this.status = status;
	}

	/** 
	 * Return an old value before modifying the value in the field status of the database.
	 * A note from the DB access layer:<br>
	 * Validation Constant Domain Interface. The status of this card.
	 *
	 * @return java.math.BigDecimal
	 *  old status
	 */
	public java.math.BigDecimal getOldStatus()
	{
		return this.old_status;
	}

	/** 
	 * Modify an old value before modifying the value in the field status of the database.
	 *
	 * A note from the DB access layer:<br>
	 * The status of this card.
	 * @param status - status
	 */
	public void setOldStatus(java.math.BigDecimal status)
	{
		this.old_status = status;
	}

	/** 
	 * Returns the value in the field accountNumber of the database.
	 *
	 * A note from the DB access layer:<br>
	 * Customer Account Domain Interface. The card account. Used for all card transactions.
	 *
	 * @return String
	 */
	public String getAccountNumber()
	{
		return this.accountNumber;
	}

	/**
	 * Modify the value in the field accountNumber of the database.
	 *
	 * A note from the DB access layer:<br>
	 * The card account. Used for all card transactions.
	 * @param accountNumber - accountNumber
	 */
	public void setAccountNumber(String accountNumber)
	{
		
		setModified(this.accountNumber,accountNumber);
		this.accountNumber = accountNumber;
	}

	/** 
	 * Return an old value before modifying the value in the field accountNumber of the database.
	 * A note from the DB access layer:<br>
	 * Customer Account Domain Interface. The card account. Used for all card transactions.
	 *
	 * @return String
	 *  old accountNumber
	 */
	public String getOldAccountNumber()
	{
		return this.old_accountNumber;
	}

	/** 
	 * Modify an old value before modifying the value in the field accountNumber of the database.
	 *
	 * A note from the DB access layer:<br>
	 * The card account. Used for all card transactions.
	 * @param accountNumber - accountNumber
	 */
	public void setOldAccountNumber(String accountNumber)
	{
		this.old_accountNumber = accountNumber;
	}

	/** 
	 * Returns the value in the field surname of the database.
	 *
	 * A note from the DB access layer:<br>
	 * Customer Domain Interface. Used to uniquely identify a customer
	 *
	 * @return String
	 */
	public String getSurname()
	{
		return this.surname;
	}

	/**
	 * Modify the value in the field surname of the database.
	 *
	 * A note from the DB access layer:<br>
	 * Used to uniquely identify a customer
	 * @param surname - surname
	 */
	public void setSurname(String surname)
	{
		
		setModified(this.surname,surname);
		this.surname = surname;
	}

	/** 
	 * Return an old value before modifying the value in the field surname of the database.
	 * A note from the DB access layer:<br>
	 * Customer Domain Interface. Used to uniquely identify a customer
	 *
	 * @return String
	 *  old surname
	 */
	public String getOldSurname()
	{
		return this.old_surname;
	}

	/** 
	 * Modify an old value before modifying the value in the field surname of the database.
	 *
	 * A note from the DB access layer:<br>
	 * Used to uniquely identify a customer
	 * @param surname - surname
	 */
	public void setOldSurname(String surname)
	{
		this.old_surname = surname;
	}

	/** 
	 * Returns the value in the field firstName of the database.
	 *
	 * @return String
	 */
	public String getFirstName()
	{
		return this.firstName;
	}

	/**
	 * Modify the value in the field firstName of the database.
	 *
	 * @param firstName - firstName
	 */
	public void setFirstName(String firstName)
	{
		
		setModified(this.firstName,firstName);
		this.firstName = firstName;
	}

	/** 
	 * Return an old value before modifying the value in the field firstName of the database.
	 *
	 * @return String
	 *  old firstName
	 */
	public String getOldFirstName()
	{
		return this.old_firstName;
	}

	/** 
	 * Modify an old value before modifying the value in the field firstName of the database.
	 *
	 * @param firstName - firstName
	 */
	public void setOldFirstName(String firstName)
	{
		this.old_firstName = firstName;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Prints each field as current (old), then the entity flags. An unchanged field shows both
		// values the same, as in " cardNumber=123 (123)".
		StringBuffer s = new StringBuffer( "CardReadOnlyDTO" );
		s.append( " primaryKey=" ).append( this.getPrimaryKey() ).append( " (" ).append( this.getOldPrimaryKey() ).append( ")" );
		s.append( " cardNumber=" ).append( this.getCardNumber() ).append( " (" ).append( this.getOldCardNumber() ).append( ")" );
		s.append( " status=" ).append( this.getStatus() ).append( " (" ).append( this.getOldStatus() ).append( ")" );
		s.append( " accountNumber=" ).append( this.getAccountNumber() ).append( " (" ).append( this.getOldAccountNumber() ).append( ")" );
		s.append( " surname=" ).append( this.getSurname() ).append( " (" ).append( this.getOldSurname() ).append( ")" );
		s.append( " firstName=" ).append( this.getFirstName() ).append( " (" ).append( this.getOldFirstName() ).append( ")" );

		s.append(" dtoAction=").append(this.getAction());
		s.append(" dtoModified=").append(this.isModified());
		s.append(" dtoPersisted=").append(this.isPersisted());

		return s.toString();
	}

	/**
	 * Implements the hashcode() for all fields 
	 */
	public int hashCode() {
	 // Uses only the current values, matching equals. It ignores old_ fields and the action,
	 // modified and persisted flags. With every field null the result is 29^6 = 594823321.
	 // Changing a field while the DTO sits in a hash-based collection changes its hash.
	 int result = 1;
	 result = 29 * result +
				(primaryKey     != null ? primaryKey.hashCode()     : 0);
	 result = 29 * result +
				(cardNumber     != null ? cardNumber.hashCode()     : 0);
	 result = 29 * result +
				(status     != null ? status.hashCode()     : 0);
	 result = 29 * result +
				(accountNumber     != null ? accountNumber.hashCode()     : 0);
	 result = 29 * result +
				(surname     != null ? surname.hashCode()     : 0);
	 result = 29 * result +
				(firstName     != null ? firstName.hashCode()     : 0);
	 return result;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals( Object el )
	{
		if ( this == el )
		{
			return true;
		}

		// instanceof also accepts subclasses, such as an extension registered through
		// CardReadOnlyDTOHome.
		if ( !( el instanceof CardReadOnlyDTO ) )
		{
			return false;
		}

		com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO dto =
			( com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO ) el;

		// Null-safe comparison: two nulls match, and null against non-null does not.
		if ( ( primaryKey != null ) ? ( !primaryKey.equals( dto.primaryKey ) ) : ( dto.primaryKey != null ) )
		{
			return false;
		}
		if ( ( cardNumber != null ) ? ( !cardNumber.equals( dto.cardNumber ) ) : ( dto.cardNumber != null ) )
		{
			return false;
		}
		// BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal here.
		if ( ( status != null ) ? ( !status.equals( dto.status ) ) : ( dto.status != null ) )
		{
			return false;
		}
		if ( ( accountNumber != null ) ? ( !accountNumber.equals( dto.accountNumber ) ) : ( dto.accountNumber != null ) )
		{
			return false;
		}
		if ( ( surname != null ) ? ( !surname.equals( dto.surname ) ) : ( dto.surname != null ) )
		{
			return false;
		}
		if ( ( firstName != null ) ? ( !firstName.equals( dto.firstName ) ) : ( dto.firstName != null ) )
		{
			return false;
		}
		return true;
	}
}
