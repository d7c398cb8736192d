package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Represents a record from the PRICE table
 */
public class RetailPriceDTO
    extends PersistenceEntityImpl
{

    /* SQL COLUMN DATA */
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field holds the previous value, which getChangeXML writes as the matching _OLD
     * element. Setting an old_ field never calls setModified, and equals and hashCode ignore all
     * old_ fields.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected Date createdDate;
    protected Date old_createdDate;
    protected Date fromDate;
    protected Date old_fromDate;
    protected Date toDate;
    protected Date old_toDate;
    protected BigDecimal price;
    protected BigDecimal old_price;
    /**
     * A primitive, so it can never be null and starts out false. For that reason the change XML
     * always includes it.
     */
    protected boolean taxIncluded;
    protected boolean old_taxIncluded;

    /**
     * Default Constructor for building a new RetailPrice.
     *
     * @throws BOException
     */
    RetailPriceDTO()
        throws BOException
    {
    }

    /* *********************************************
     * HASHCODE AND EQUALS METHOD OVERRIDES
     *
     * NOTE: These methods use only the field values
     * within the instance itself and do not call
     * any accessors.
     *
     */

    /**
     * Returns the hashCode value for this DTO instance.
     *
     * @return the hash code value
     */
    public int hashCode()
    {
        // Uses the same six current fields that equals compares, which keeps the two methods
        // consistent. With every reference null and taxIncluded false, the result is 29^6 =
        // 594823321. With taxIncluded true it is 594823322.
        int result = 1;
        result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0 );
        result = 29 * result + ( createdDate != null ? createdDate.hashCode() : 0 );
        result = 29 * result + ( fromDate != null ? fromDate.hashCode() : 0 );
        result = 29 * result + ( toDate != null ? toDate.hashCode() : 0 );
        result = 29 * result + ( price != null ? price.hashCode() : 0 );
        result = 29 * result + ( taxIncluded ? 1 : 0 );
        return result;
    }

    /**
     * Compares this DTO with the supplied object.
     * <p/>
     * Returns true for equality which is defined as:<br/>
     * <ul>
     * <li>The identity if the supplied object or</li>
     * <li>A DTO of the same type with all attribute values identical</li>
     * </ul>
     *
     * @param o the instance to test identity
     * @return true if equal
     */
    public boolean equals(Object o)
    {
        // Compare for identity
        if (this == o) {
            return true;
        }

        // Compare for class
        if (!(o instanceof RetailPriceDTO)) {
            // The instanceof test returns false for null. It also lets a configured subclass
            // instance equal a base instance that holds the same values.
            return false;
        } else {
            // Compare attributes
            RetailPriceDTO retailPriceDTO = (RetailPriceDTO)o;
            if (primaryKey != null ? !primaryKey.equals(retailPriceDTO.primaryKey) : retailPriceDTO.primaryKey !=
                                                                                     null) {
                return false;
            }
            if (createdDate != null ? !createdDate.equals(retailPriceDTO.createdDate) :
                                      retailPriceDTO.createdDate != null) {
                return false;
            }
            if (fromDate != null ? !fromDate.equals(retailPriceDTO.fromDate) : retailPriceDTO.fromDate != null) {
                return false;
            }
            if (toDate != null ? !toDate.equals(retailPriceDTO.toDate) : retailPriceDTO.toDate != null) {
                return false;
            }
            // BigDecimal.equals also compares scale, so prices of 1.5 and 1.50 are unequal and may
            // hash differently.
            if (price != null ? !price.equals(retailPriceDTO.price) : retailPriceDTO.price != null) {
                return false;
            }
            if (taxIncluded != retailPriceDTO.taxIncluded) {
                return false;
            }
        }
        return true;
    }

    /* PUBLIC ACCESSOR METHODS */

    /**
     * Get the primary key value.
     *
     * @return the primary key value
     */
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Set the primary key value.
     *
     * @param pkey - the Id for the price for the product
     */
    public void setPrimaryKey(PrimaryKey pkey)
    {
        // setModified must be given the current value before it is overwritten, so the call has to
        // stay ahead of the assignment.
        setModified(primaryKey, pkey);
        // Only SimplePrimaryKey is accepted; any other PrimaryKey type throws ClassCastException.
        // A null key passes through unchanged.
        this.primaryKey = (SimplePrimaryKey)pkey;
    }

    /**
     * Get the previous primary key value.
     *
     * @return the previous primary key value
     */
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    /**
     * Set the previous primary key value.
     *
     * @param pkey - the previous primary key of this DTO
     */
    public void setOldPrimaryKey(PrimaryKey pkey)
    {
        // Unlike setPrimaryKey, this setter does not call setModified, so recording a previous key
        // leaves the modified state unchanged.
        old_primaryKey = (SimplePrimaryKey)pkey;
    }

    /**
     * Get the 'created_date' column value.
     *
     * @return created_date
     */
    public Date getCreatedDate()
    {
        return createdDate;
    }

    /**
     * Set the created date
     *
     * @param createdDate - the date when the records was added
     */
    public void setCreatedDate(java.util.Date createdDate)
    {
        setModified(this.createdDate, createdDate);
        // The same ordering rule as setPrimaryKey applies: setModified sees the old value before
        // the assignment.
        this.createdDate = createdDate;
    }

    /**
     * get the previous value of the 'created_date' column value.
     *
     * @return The previous created date.
     */
    public Date getOldCreatedDate()
    {
        return old_createdDate;
    }

    /**
     * Set the previous createdDate
     *
     * @param createdDate - the date when the records was added
     */
    public void setOldCreatedDate(Date createdDate)
    {
        old_createdDate = createdDate;
    }

    /**
     * Get the 'from_date' column value.
     *
     * @return from_date
     */
    public Date getFromDate()
    {
        return fromDate;
    }

    /**
     * Set the fromDate
     *
     * @param fromDate - the date when the price becomes available for selected warehouse(s)
     */
    public void setFromDate(Date fromDate)
    {
        setModified(this.fromDate, fromDate);
        this.fromDate = fromDate;
    }

    /**
     * get the previous value of the 'from_date' column value.
     *
     * @return The fromDate.
     */
    public Date getOldFromDate()
    {
        return old_fromDate;
    }

    /**
     * Set the previous fromDate
     *
     * @param fromDate - the date when the price becomes available for selected warehouse(s)
     */
    public void setOldFromDate(Date fromDate)
    {
        old_fromDate = fromDate;
    }

    /**
     * Get the 'to_date' column value.
     *
     * @return to_date
     */
    public Date getToDate()
    {
        return toDate;
    }

    /**
     * Set the toDate.
     * Null means the price is open ended.
     *
     * @param toDate - the date when the price stops being available for selected warehouse(s)
     */
    public void setToDate(Date toDate)
    {
        setModified(this.toDate, toDate);
        this.toDate = toDate;
    }

    /**
     * get the previous value of the 'to_date' column value.
     *
     * @return The toDate or null if open ended
     */
    public Date getOldToDate()
    {
        return old_toDate;
    }

    /**
     * Set the previous toDate
     *
     * @param toDate - the date when the price stops being available for selected warehouse(s)
     */
    public void setOldToDate(Date toDate)
    {
        old_toDate = toDate;
    }

    /**
     * Get the 'price' column value.
     *
     * @return price
     */
    public BigDecimal getPrice()
    {
        return price;
    }

    /**
     * Set the price
     *
     * @param price - the price for this product in the selected warehouse(s)
     */
    public void setPrice(BigDecimal price)
    {
        setModified(this.price, price);
        this.price = price;
    }

    /**
     * get the previous value of the 'price' column value.
     *
     * @return The price.
     */
    public BigDecimal getOldPrice()
    {
        return old_price;
    }

    /**
     * Set the previous price
     *
     * @param price - the price
     */
    public void setOldPrice(BigDecimal price)
    {
        old_price = price;
    }

    /**
     * Get the taxIncluded.
     *
     * @return The taxIncluded.
     */
    public boolean getTaxIncluded()
    {
        return taxIncluded;
    }

    /**
     * Set the taxIncluded.
     *
     * @param taxIncluded true if tax is included in the price.
     */
    public void setTaxIncluded(boolean taxIncluded)
    {
        // The boolean overload of setModified is used here. It still receives the old value first.
        setModified(this.taxIncluded, taxIncluded);
        this.taxIncluded = taxIncluded;
    }

    /**
     * Get the previous taxIncluded.
     *
     * @return The previous taxIncluded.
     */
    public boolean getOldTaxIncluded()
    {
        return old_taxIncluded;
    }

    /**
     * Set the previous taxIncluded.
     *
     * @param taxIncluded previous taxIncluded.
     */
    public void setOldTaxIncluded(boolean taxIncluded)
    {
        old_taxIncluded = taxIncluded;
    }

    /**
     * Returns the object as a string
     *
     * @return the string text
     */
    public String toString()
    {
        // Each current value is followed by its previous value in parentheses, for example "
        // price=10 (null)". The output goes through the accessors, unlike equals and hashCode, so
        // a subclass that overrides a getter changes what is printed.
        StringBuffer s = new StringBuffer( "RetailPriceDTO" );
        s.append( " primaryKey=" ).append( getPrimaryKey() ).append( " (" ).append( getOldPrimaryKey() ).append( ")" );
        s.append( " createdDate=" ).append( getCreatedDate() ).append( " (" ).append( getOldCreatedDate() ).append( ")" );
        s.append( " fromDate=" ).append( getFromDate() ).append( " (" ).append( getOldFromDate() ).append( ")" );
        s.append( " toDate=" ).append( getToDate() ).append( " (" ).append( getOldToDate() ).append( ")" );
        s.append( " price=" ).append( getPrice() ).append( " (" ).append( getOldPrice() ).append( ")" );
        s.append( " taxIncluded=" ).append( getTaxIncluded() ).append( " (" ).append( getOldTaxIncluded() ).append( ")" );
        s.append( " dtoAction=" ).append( getAction() );
        s.append( " dtoModified=" ).append( isModified() );
        s.append( " dtoPersisted=" ).append( isPersisted() );
        return s.toString();
    }


}
