/*
 * Holds one allowable price record as pairs of fields: a current value and an old value for each
 * attribute. The current-value setters report the previous and new value to the inherited
 * setModified before storing, so the entity's modified state can follow edits. The old-value
 * setters store without that call. toString prints every current/old pair with the inherited
 * action, modified and persisted flags. equals and hashCode look only at the current values.
 */
package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Persistence entity holding an allowable price together with the values it was originally loaded with.
 */
public class AllowablePricesDTO extends PersistenceEntityImpl {
    protected SimplePrimaryKey primaryKey;

    /**
     * Each old_ field is the partner of the current field above it and changes only through its
     * setOld method, so it stays as set even when the current value is edited.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected SimplePrimaryKey orgUnitKey;

    protected SimplePrimaryKey old_orgUnitKey;

    protected BigDecimal price;

    protected BigDecimal old_price;

    protected int priceConst;

    protected int old_priceConst;

    protected BigDecimal lCount;

    protected BigDecimal old_lCount;

    protected SimplePrimaryKey sellingCodeKey;

    protected SimplePrimaryKey old_sellingCodeKey;

    protected SimplePrimaryKey puosId;

    protected SimplePrimaryKey old_puosId;

    // package-private constructor; instances are created through the home
    AllowablePricesDTO() throws BOException {
        // Any BOException raised by the inherited constructor is passed on to the caller
        // unchanged.
        super();
    }

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Sets the primary key for this price point
     * 
     * @param primaryKey
     *            The primary key of the price point
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        // The current field must still hold its previous value here, so setModified is called
        // before the assignment; swapping the two lines would pass the same value twice.
        setModified(this.primaryKey, primaryKey);
        // The cast lets null through but throws ClassCastException for any PrimaryKey that is not
        // a SimplePrimaryKey.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey old_primaryKey) {
        // This does not call setModified, so recording an old value does not mark the entity
        // modified.
        this.old_primaryKey = (SimplePrimaryKey) old_primaryKey;
    }

    public PrimaryKey getOrgUnitKey() {
        return orgUnitKey;
    }

    public void setOrgUnitKey(PrimaryKey primaryKey) {
        setModified(this.orgUnitKey, primaryKey);
        this.orgUnitKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldOrgUnitKey() {
        return old_orgUnitKey;
    }

    public void setOldOrgUnitKey(PrimaryKey old_orgUnitKey) {
        this.old_orgUnitKey = (SimplePrimaryKey) old_orgUnitKey;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        setModified(this.price, price);
        this.price = price;
    }

    public BigDecimal getOldPrice() {
        return old_price;
    }

    public void setOldPrice(BigDecimal old_price) {
        this.old_price = old_price;
    }

    public int getPriceConst() {
        return priceConst;
    }

    public void setPriceConst(int priceConst) {
        // priceConst is a primitive, so it is never null and defaults to 0 until set.
        setModified(this.priceConst, priceConst);
        this.priceConst = priceConst;
    }

    public int getOldPriceConst() {
        return old_priceConst;
    }

    public void setOldPriceConst(int old_priceConst) {
        this.old_priceConst = old_priceConst;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    @Override
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal old_lCount) {
        this.old_lCount = old_lCount;
    }

    public PrimaryKey getSellingCodeKey() {
        return sellingCodeKey;
    }

    public void setSellingCodeKey(PrimaryKey sellingCodeKey) {
        setModified(this.sellingCodeKey, sellingCodeKey);
        this.sellingCodeKey = (SimplePrimaryKey) sellingCodeKey;
    }

    public PrimaryKey getOldSellingCodeKey() {
        return old_sellingCodeKey;
    }

    public void setOldSellingCodeKey(PrimaryKey old_sellingCodeKey) {
        this.old_sellingCodeKey = (SimplePrimaryKey) old_sellingCodeKey;
    }

    public PrimaryKey getPuosId() {
        return puosId;
    }

    public void setPuosId(PrimaryKey puosId) {
        setModified(this.puosId, puosId);
        this.puosId = (SimplePrimaryKey) puosId;
    }

    public PrimaryKey getOldPuosId() {
        return old_puosId;
    }

    public void setOldPuosId(PrimaryKey old_puosId) {
        this.old_puosId = (SimplePrimaryKey) old_puosId;
    }

    /**
     * Creates the string representation of all attributes of this price together with flags
     * representing the persistence state.
     * 
     * @return A stringified representation of the price
     */
    @Override
    public String toString() {
        StringBuffer s = new StringBuffer("AllowablePricesDTO");

        // Each attribute prints as the current value followed by the old one in parentheses, for
        // example " price=12.5 (10)"; a null value prints as "null".
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
        s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")");
        s.append(" priceConst=").append(getPriceConst()).append(" (").append(getOldPriceConst()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" sellingCodeKey=").append(getSellingCodeKey()).append(" (").append(getOldSellingCodeKey())
                .append(")");
        s.append(" puosId=").append(getPuosId()).append(" (").append(getOldPuosId()).append(")");

        // These three flags come from inherited state, not from fields of this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    @Override
    public int hashCode() {
        int result;
        result = 1;

        // Each step multiplies by 29 and adds the next field's hash, with 0 for null; int
        // arithmetic wraps on overflow. With every key, price and lCount null and priceConst 3,
        // the steps run 29, 841, 24389, 707284, 20511236, 594825844, then wrap to 70080292.
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((orgUnitKey != null) ? orgUnitKey.hashCode() : 0);
        result = 29 * result + ((price != null) ? price.hashCode() : 0);
        result = 29 * result + priceConst;
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        result = 29 * result + ((sellingCodeKey != null) ? sellingCodeKey.hashCode() : 0);
        result = 29 * result + ((puosId != null) ? puosId.hashCode() : 0);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A subclass instance passes this check, so it can equal a plain AllowablePricesDTO when
        // the current fields match.
        if (!(o instanceof AllowablePricesDTO)) {
            return false;
        }

        final AllowablePricesDTO allowablePricesDTO = (AllowablePricesDTO) o;

        // Two null keys count as equal; a null key never equals a non-null one.
        if ((primaryKey != null) ? !primaryKey.equals(allowablePricesDTO.primaryKey) : allowablePricesDTO.primaryKey != null) {
            return false;
        }
        if ((orgUnitKey != null) ? !orgUnitKey.equals(allowablePricesDTO.orgUnitKey) : allowablePricesDTO.orgUnitKey != null) {
            return false;
        }
        // BigDecimal.equals also compares scale, so prices 1.0 and 1.00 make two entities unequal;
        // hashCode differs in the same way.
        if ((price != null) ? !price.equals(allowablePricesDTO.price) : allowablePricesDTO.price != null) {
            return false;
        }
        if (priceConst != allowablePricesDTO.priceConst) {
            return false;
        }
        if ((lCount != null) ? !lCount.equals(allowablePricesDTO.lCount) : allowablePricesDTO.lCount != null) {
            return false;
        }
        if ((sellingCodeKey != null) ? !sellingCodeKey.equals(allowablePricesDTO.sellingCodeKey) : allowablePricesDTO.sellingCodeKey != null) {
            return false;
        }
        if ((puosId != null) ? !puosId.equals(allowablePricesDTO.puosId) : allowablePricesDTO.puosId != null) {
            return false;
        }

        // Old values and persistence flags play no part in the result, so an edited entity equals
        // an unedited one with the same current values.
        return true;
    }

}
