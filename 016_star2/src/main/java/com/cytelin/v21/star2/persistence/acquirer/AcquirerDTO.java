/*
 * Holds one acquirer's fields for persistence and tracks changes to them, using the
 * PersistenceEntity base class for the primary key and the action, modified and persisted flags.
 * Each setter passes the old and the new value to setModified before it stores the new one, so the
 * base class can tell whether the entity changed. Identity for equals and hashCode comes only from
 * the primary key, so field values never affect set or map membership.
 */
package com.cytelin.v21.star2.persistence.acquirer;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;

public class AcquirerDTO extends PersistenceEntity implements IAcquirerPI
{
    /**
     * The fields are protected, so a subclass can assign them directly without going through
     * setModified.
     */
    protected String name;
    protected String phone1;
    protected String phone2;
    protected int codeLength;
    protected String networkUserIdentifier;
    protected String networkUserAddress;
    /**
     * merchantNo is a BigDecimal that may be null, and toString appends "null" in that case.
     */
    protected BigDecimal merchantNo;

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#getName()
     */
    public String getName()
    {
        return name;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#setName(String)
     */
    public void setName(String name)
    {
        // setModified must run before the assignment, because after it this.name already equals
        // the argument and the base class would see no difference. The other setters keep the same
        // order.
        setModified(this.name, name);
        this.name = name;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#getPhone1()
     */
    public String getPhone1()
    {
        return phone1;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#setPhone1(String)
     */
    public void setPhone1(String phone1)
    {
        setModified(this.phone1, phone1);
        this.phone1 = phone1;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#getPhone2()
     */
    public String getPhone2()
    {
        return phone2;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#setPhone2(String)
     */
    public void setPhone2(String phone2)
    {
        setModified(this.phone2, phone2);
        this.phone2 = phone2;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#getCodeLength()
     */
    public int getCodeLength()
    {
        return codeLength;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#setCodeLength(int)
     */
    public void setCodeLength(int codeLength)
    {
        // codeLength is a primitive int, so an acquirer whose code length was never set reports 0
        // rather than null.
        setModified(this.codeLength, codeLength);
        this.codeLength = codeLength;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#getNetworkUserIdentifier()
     */
    public String getNetworkUserIdentifier()
    {
        return networkUserIdentifier;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#setNetworkUserIdentifier(String)
     */
    public void setNetworkUserIdentifier(String networkUserIdentifier)
    {
        setModified(this.networkUserIdentifier, networkUserIdentifier);
        this.networkUserIdentifier = networkUserIdentifier;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#getNetworkUserAddress()
     */
    public String getNetworkUserAddress()
    {
        return networkUserAddress;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#setNetworkUserAddress(String)
     */
    public void setNetworkUserAddress(String networkUserAddress)
    {
        setModified(this.networkUserAddress, networkUserAddress);
        this.networkUserAddress = networkUserAddress;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#getMerchantNo()
     */
    public BigDecimal getMerchantNo()
    {
        return merchantNo;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO#setMerchantNo(java.math.BigDecimal)
     */
    public void setMerchantNo(BigDecimal merchantNo)
    {
        setModified(this.merchantNo, merchantNo);
        this.merchantNo = merchantNo;
    }

    /**
     * Includes the base class action, modified and persisted flags next to the field values.
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("AcquirerDTO");
        s.append(" primaryKey=").append(getPrimaryKey());
        s.append(" name=").append(getName());
        s.append(" phone1=").append(getPhone1());
        s.append(" phone2=").append(getPhone2());
        s.append(" codeLength=").append(getCodeLength());
        s.append(" networkUserIdentifier=").append(getNetworkUserIdentifier());
        s.append(" networkUserAddress=").append(getNetworkUserAddress());
        s.append(" merchantNo=").append(getMerchantNo());
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Hashes only the primary key. A key whose hash is 7 gives 29 * 1 + 7 = 36, and a null key
     * gives 29, so every DTO without a key lands in the same bucket.
     */
    public int hashCode()
    {
        int result = 1;
        result = 29 * result + (getPrimaryKey() != null ? getPrimaryKey().hashCode() : 0);
        return result;
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof AcquirerDTO))
        {
            return false;
        }
        AcquirerDTO acquirerDTO = (AcquirerDTO) o;

        // Compares keys in a null-safe way. Two DTOs that both lack a primary key count as equal
        // whatever their names or phones, and a DTO with a key never equals one without.
        if (getPrimaryKey() != null ? !getPrimaryKey().equals(acquirerDTO.getPrimaryKey()) : acquirerDTO.getPrimaryKey() != null)
        {
            return false;
        }

        return true;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.acquirer.IAcquirerPI#getTableName()
     */
    public String getTableName()
    {
        // Returns a literal rather than a shared constant as AddressDTO does, so a table rename
        // has to be made here.
        return "Acquirer";
    }

}
