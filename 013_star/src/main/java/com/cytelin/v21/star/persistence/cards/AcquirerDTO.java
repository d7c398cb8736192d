package com.cytelin.v21.star.persistence.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * The Star Concrete Persistence DTO's extend the base implemetations.
 */
public class AcquirerDTO extends PersistenceEntityImpl {

	//
	// Instance variables
	//

	/** Primary key. */
	protected SimplePrimaryKey primaryKey;

	/** Old primary key. */
	protected SimplePrimaryKey old_primaryKey;

	/** name */
	protected String name;

	/** name */
	protected String old_name;

	/** phone1 */
	protected String phone1;

	/** phone1 */
	protected String old_phone1;

	/** phone2 */
	protected String phone2;

	/** phone2 */
	protected String old_phone2;

	/** codeLength */
	protected int codeLength;

	/** codeLength */
	protected int old_codeLength;

	/** networkUserIdentifier */
	protected String networkUserIdentifier;

	/** networkUserIdentifier */
	protected String old_networkUserIdentifier;

	/** networkUserAddress */
	protected String networkUserAddress;

	/** networkUserAddress */
	protected String old_networkUserAddress;

	/** lCount */
	protected BigDecimal lCount;

	/** lCount */
	protected BigDecimal old_lCount;

	/** merchantNo */
	protected BigDecimal merchantNo;

	/** merchantNo */
	protected BigDecimal old_merchantNo;

	/** Package-private constructor.
         * @throws BOException */
        AcquirerDTO() throws BOException {
        }

	//
	// Abstract interface methods.
	//

	/**
	 * Returns the primary key of the <code>AcquirerDTO</code>
	 *
	 * @return PrimaryKey   primary key of the <code>AcquirerDTO</code>
	 */
	public PrimaryKey getPrimaryKey() {
	    return primaryKey;
	}

	/**
	 * Set the primary key of the <code>AcquirerDTO</code> object.
	 *
	 * @param   primaryKey   Primary key of the <code>AcquirerDTO</code> object.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
	    // setModified must see the current value before it is overwritten; swapping these two
	    // lines would compare the new value with itself. Every setter below follows this order.
	    setModified(this.primaryKey, primaryKey);
	    // Only SimplePrimaryKey instances are accepted; any other PrimaryKey type throws
	    // ClassCastException here.
	    this.primaryKey = (SimplePrimaryKey)primaryKey;
	}

	/**
     * Returns the old primary key.
     *
     * @return  Old primary key.
     */
    public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
    }

	/**
     * Sets the old primary key for the object.
     *
     * @param primaryKey The primary key.
     */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
	    // The old_ setters never call setModified, so loading or restoring the old snapshot does
	    // not change the modified state.
	    this.old_primaryKey = (SimplePrimaryKey)primaryKey;
	}

	//
	// Concrete interface methods
	//

	/**
	 * Returns the name
	 *
	 * @return  name     The name property.
	 */
	public String getName() {
		return name;
	}

    /**
	 * Sets the name
	 *
	 * @param   name     The new value for name.
	 */
	public void setName(String name) {
	    setModified(this.name, name);
	    this.name = name;
	}

    /**
	 * Returns the old name
	 *
	 * @return  name     The old name property value.
	 */
	public String getOldName() {
		return old_name;
    }

	/**
	 * Sets the old name
	 *
	 * @param   name      The new old value for name.
	 */
	public void setOldName(String name) {
	    this.old_name = name;
	}


	/**
	 * Returns the phone1
	 *
	 * @return  phone1     The phone1 property.
	 */
	public String getPhone1() {
		return phone1;
	}

    /**
	 * Sets the phone1
	 *
	 * @param   phone1     The new value for phone1.
	 */
	public void setPhone1(String phone1) {
	    setModified(this.phone1, phone1);
	    this.phone1 = phone1;
	}

    /**
	 * Returns the old phone1
	 *
	 * @return  phone1     The old phone1 property value.
	 */
	public String getOldPhone1() {
		return old_phone1;
    }

	/**
	 * Sets the old phone1
	 *
	 * @param   phone1      The new old value for phone1.
	 */
	public void setOldPhone1(String phone1) {
	    this.old_phone1 = phone1;
	}


	/**
	 * Returns the phone2
	 *
	 * @return  phone2     The phone2 property.
	 */
	public String getPhone2() {
		return phone2;
	}

    /**
	 * Sets the phone2
	 *
	 * @param   phone2     The new value for phone2.
	 */
	public void setPhone2(String phone2) {
	    setModified(this.phone2, phone2);
	    this.phone2 = phone2;
	}

    /**
	 * Returns the old phone2
	 *
	 * @return  phone2     The old phone2 property value.
	 */
	public String getOldPhone2() {
		return old_phone2;
    }

	/**
	 * Sets the old phone2
	 *
	 * @param   phone2      The new old value for phone2.
	 */
	public void setOldPhone2(String phone2) {
	    this.old_phone2 = phone2;
	}


	/**
	 * Returns the codeLength
	 *
	 * @return  codeLength     The codeLength property.
	 */
	public int getCodeLength() {
		return codeLength;
	}

    /**
	 * Sets the codeLength
	 *
	 * @param   codeLength     The new value for codeLength.
	 */
	public void setCodeLength(int codeLength) {
	    // The primitive overload of setModified is used here; the previous int value is passed
	    // before assignment.
	    setModified(this.codeLength, codeLength);
	    this.codeLength = codeLength;
	}

    /**
	 * Returns the old codeLength
	 *
	 * @return  codeLength     The old codeLength property value.
	 */
	public int getOldCodeLength() {
		return old_codeLength;
    }

	/**
	 * Sets the old codeLength
	 *
	 * @param   codeLength      The new old value for codeLength.
	 */
	public void setOldCodeLength(int codeLength) {
	    this.old_codeLength = codeLength;
	}


	/**
	 * Returns the networkUserIdentifier
	 *
	 * @return  networkUserIdentifier     The networkUserIdentifier property.
	 */
	public String getNetworkUserIdentifier() {
		return networkUserIdentifier;
	}

    /**
	 * Sets the networkUserIdentifier
	 *
	 * @param   networkUserIdentifier     The new value for networkUserIdentifier.
	 */
	public void setNetworkUserIdentifier(String networkUserIdentifier) {
	    setModified(this.networkUserIdentifier, networkUserIdentifier);
	    this.networkUserIdentifier = networkUserIdentifier;
	}

    /**
	 * Returns the old networkUserIdentifier
	 *
	 * @return  networkUserIdentifier     The old networkUserIdentifier property value.
	 */
	public String getOldNetworkUserIdentifier() {
		return old_networkUserIdentifier;
    }

	/**
	 * Sets the old networkUserIdentifier
	 *
	 * @param   networkUserIdentifier      The new old value for networkUserIdentifier.
	 */
	public void setOldNetworkUserIdentifier(String networkUserIdentifier) {
	    this.old_networkUserIdentifier = networkUserIdentifier;
	}


	/**
	 * Returns the networkUserAddress
	 *
	 * @return  networkUserAddress     The networkUserAddress property.
	 */
	public String getNetworkUserAddress() {
		return networkUserAddress;
	}

    /**
	 * Sets the networkUserAddress
	 *
	 * @param   networkUserAddress     The new value for networkUserAddress.
	 */
	public void setNetworkUserAddress(String networkUserAddress) {
	    setModified(this.networkUserAddress, networkUserAddress);
	    this.networkUserAddress = networkUserAddress;
	}

    /**
	 * Returns the old networkUserAddress
	 *
	 * @return  networkUserAddress     The old networkUserAddress property value.
	 */
	public String getOldNetworkUserAddress() {
		return old_networkUserAddress;
    }

	/**
	 * Sets the old networkUserAddress
	 *
	 * @param   networkUserAddress      The new old value for networkUserAddress.
	 */
	public void setOldNetworkUserAddress(String networkUserAddress) {
	    this.old_networkUserAddress = networkUserAddress;
	}


	/**
	 * Returns the lCount
	 *
	 * @return  lCount     The lCount property.
	 */
	public BigDecimal getLCount() {
		return lCount;
	}

    /**
	 * Sets the lCount
	 *
	 * @param   lCount     The new value for lCount.
	 */
	public void setLCount(BigDecimal lCount) {
	    // BigDecimal values are passed as objects, so null is a valid current or new value here.
	    setModified(this.lCount, lCount);
	    this.lCount = lCount;
	}

    /**
	 * Returns the old lCount
	 *
	 * @return  lCount     The old lCount property value.
	 */
	public BigDecimal getOldLCount() {
		return old_lCount;
    }

	/**
	 * Sets the old lCount
	 *
	 * @param   lCount      The new old value for lCount.
	 */
	public void setOldLCount(BigDecimal lCount) {
	    this.old_lCount = lCount;
	}


	/**
	 * Returns the merchantNo
	 *
	 * @return  merchantNo     The merchantNo property.
	 */
	public BigDecimal getMerchantNo() {
		return merchantNo;
	}

    /**
	 * Sets the merchantNo
	 *
	 * @param   merchantNo     The new value for merchantNo.
	 */
	public void setMerchantNo(BigDecimal merchantNo) {
	    setModified(this.merchantNo, merchantNo);
	    this.merchantNo = merchantNo;
	}

    /**
	 * Returns the old merchantNo
	 *
	 * @return  merchantNo     The old merchantNo property value.
	 */
	public BigDecimal getOldMerchantNo() {
		return old_merchantNo;
    }

	/**
	 * Sets the old merchantNo
	 *
	 * @param   merchantNo      The new old value for merchantNo.
	 */
	public void setOldMerchantNo(BigDecimal merchantNo) {
	    this.old_merchantNo = merchantNo;
	}


	//
	// Utility methods.
	//

	/**
	 * Returns a string representation of the AcquirerDTO object.
	 *
	 * @return String   The string representation of the AcquirerDTO object.
	 */
	public String toString() {
		// Each property prints as its current value followed by the old value in brackets, for
		// example " name=X (Y)". Null values print as "null".
		StringBuffer s = new StringBuffer("AcquirerDTO");
			s.append(" primaryKey=").append(getPrimaryKey())
                       		 .append(" (").append(getOldPrimaryKey()).append(")");
			s.append(" name=").append(getName())
		    		 .append(" (").append(getOldName()).append(")");
			s.append(" phone1=").append(getPhone1())
		    		 .append(" (").append(getOldPhone1()).append(")");
			s.append(" phone2=").append(getPhone2())
		    		 .append(" (").append(getOldPhone2()).append(")");
			s.append(" codeLength=").append(getCodeLength())
		    		 .append(" (").append(getOldCodeLength()).append(")");
			s.append(" networkUserIdentifier=").append(getNetworkUserIdentifier())
		    		 .append(" (").append(getOldNetworkUserIdentifier()).append(")");
			s.append(" networkUserAddress=").append(getNetworkUserAddress())
		    		 .append(" (").append(getOldNetworkUserAddress()).append(")");
			s.append(" lCount=").append(getLCount())
		    		 .append(" (").append(getOldLCount()).append(")");
			s.append(" merchantNo=").append(getMerchantNo())
		    		 .append(" (").append(getOldMerchantNo()).append(")");
	    // These three values come from the inherited persistence state, not from any field
	    // declared in this class.
	    s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());

		return s.toString();
	}

	/**
	 * Uses the same fields as equals and ignores the old_ fields and the action and modified
	 * flags, so equal DTOs always hash equally. Int overflow wraps silently. For example, with all
	 * fields null and codeLength 0 the result is 29^9 in 32-bit arithmetic, which is -1253550019.
	 */
	public int hashCode() {
		int result = 1;
		// A null field contributes 0 but still multiplies the running total by 29, so field order
		// affects the hash.
		result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
		 result = 29 * result + ((name != null) ? name.hashCode() : 0);
		 result = 29 * result + ((phone1 != null) ? phone1.hashCode() : 0);
		 result = 29 * result + ((phone2 != null) ? phone2.hashCode() : 0);
		result = 29 * result + codeLength;
		 result = 29 * result + ((networkUserIdentifier != null) ? networkUserIdentifier.hashCode() : 0);
		 result = 29 * result + ((networkUserAddress != null) ? networkUserAddress.hashCode() : 0);
		 result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
		 result = 29 * result + ((merchantNo != null) ? merchantNo.hashCode() : 0);
		return result;
	}

	/**
	 * Only the key and the current values are compared. Two DTOs with equal current values are
	 * equal even if their old values, action or persisted state differ.
	 */
	public boolean equals(Object o) {
		if ( this == o ) return true;
		// instanceof accepts subclasses, so an extension created through AcquirerDTOHome can equal
		// a plain AcquirerDTO. Any fields added by the subclass are ignored.
		if (!( o instanceof AcquirerDTO ) ) return false;

		AcquirerDTO acquirerDTO = (AcquirerDTO) o;

		if ( (primaryKey != null) ? !(primaryKey.equals( acquirerDTO.primaryKey )) : acquirerDTO.primaryKey != null ) return false;
		if ( (name != null) ? !(name.equals( acquirerDTO.name )) : acquirerDTO.name != null ) return false;
		if ( (phone1 != null) ? !(phone1.equals( acquirerDTO.phone1 )) : acquirerDTO.phone1 != null ) return false;
		if ( (phone2 != null) ? !(phone2.equals( acquirerDTO.phone2 )) : acquirerDTO.phone2 != null ) return false;
		if (  codeLength != acquirerDTO.codeLength ) return false;
		if ( (networkUserIdentifier != null) ? !(networkUserIdentifier.equals( acquirerDTO.networkUserIdentifier )) : acquirerDTO.networkUserIdentifier != null ) return false;
		if ( (networkUserAddress != null) ? !(networkUserAddress.equals( acquirerDTO.networkUserAddress )) : acquirerDTO.networkUserAddress != null ) return false;
		// BigDecimal.equals is scale-sensitive, so lCount values of 1.0 and 1.00 are not equal.
		// BigDecimal.hashCode agrees with this.
		if ( (lCount != null) ? !(lCount.equals( acquirerDTO.lCount )) : acquirerDTO.lCount != null ) return false;
		if ( (merchantNo != null) ? !(merchantNo.equals( acquirerDTO.merchantNo )) : acquirerDTO.merchantNo != null ) return false;
		return true;
	}


}
