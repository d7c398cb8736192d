package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Handles instances of this entity
 */
public class ProdSkuSoplDTO
        extends PersistenceEntityImpl
{
    // ******************************************************************************
    // Data fields
    // ******************************************************************************
    /** Returns the soplId.
     * @return String */
    public String getSoplId() {
        return this.soplId;
    }

    /**
     * Sets the soplId, marking the object as dirty if the value is different.
     * @param soplId The soplId to set
     */
    public void setSoplId(String soplId) {
        // setModified runs before the assignment, so it is given both the previous value and the
        // new one.
        this.setModified(this.soplId, soplId);
        this.soplId = soplId;
    }

    protected String soplId;
    /** Returns the old_soplId.
     * @return String */
    public String getOldSoplId() {
        return this.old_soplId;
    }

    /**
     * Overwrites the original soplId without marking the object as dirty.
     * @param old_soplId The original soplId to set
     */
    public void setOldSoplId(String old_soplId) {
        // Unlike the current-value setters, this never calls setModified. createDTO uses it to
        // record the value as loaded.
        this.old_soplId = old_soplId;
    }

    protected String old_soplId;
    /** Returns the quantity.
     * @return String */
    public String getQuantity() {
        return this.quantity;
    }

    /**
     * Sets the quantity, marking the object as dirty if the value is different.
     * @param quantity The quantity to set
     */
    public void setQuantity(String quantity) {
        this.setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    protected String quantity;
    /** Returns the old_quantity.
     * @return String */
    public String getOldQuantity() {
        return this.old_quantity;
    }

    /**
     * Overwrites the original quantity without marking the object as dirty.
     * @param old_quantity The original quantity to set
     */
    public void setOldQuantity(String old_quantity) {
        this.old_quantity = old_quantity;
    }

    protected String old_quantity;


    // ******************************************************************************
    // Constructors
    // ******************************************************************************
    /** Package-private constructor */
    ProdSkuSoplDTO() throws BOException
    {
        // The constructor is package-private, so code outside this package gets instances through
        // ProdSkuSoplDTOHome.create.
        super();
    }

    // ******************************************************************************
    // Overridden Methods
    // ******************************************************************************
    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer("ProdSkuSoplDTO");
        // Each field prints as the current value followed by the original in brackets.
        sb.append(" soplId=").append(this.getSoplId()).append(" (").append(this.getOldSoplId()).append(")");
        sb.append(" quantity=").append(this.getQuantity()).append(" (").append(this.getOldQuantity()).append(")");

        sb.append(" dtoAction=").append(this.getAction());
        sb.append(" dtoModified=").append(this.isModified());
        sb.append(" dtoPersisted=").append(this.isPersisted());
        return sb.toString();
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Only soplId and quantity count, as in equals. With both null the hash is 29 * (29 * 1 +
        // 0) + 0 = 841.
        int _hash = 1;
        _hash = 29*_hash + ( soplId != null ? soplId.hashCode() : 0);
        _hash = 29*_hash + ( quantity != null ? quantity.hashCode() : 0);
        return _hash;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)  {
            return true;
        }
        // Old values and the action, modified and persisted states are not compared, so a changed
        // bean and an unchanged one with the same current values are equal.
        if (!(obj instanceof ProdSkuSoplDTO)) {
            return false;
        }
        ProdSkuSoplDTO rhs = (ProdSkuSoplDTO) obj;
        if ( this.soplId != null ? !this.soplId.equals(rhs.soplId) : rhs.soplId != null ) {
            return false;
        }
        if ( this.quantity != null ? !this.quantity.equals(rhs.quantity) : rhs.quantity != null ) {
            return false;
        }
        return true;
    }

}
