/*
 * Holds one row of a selling code's current price together with a second copy of every column, so
 * each value can be read both as it is now and as it was before. Each current-value setter first
 * passes the value it is about to replace and the new value to setModified from
 * PersistenceEntityImpl, then stores the new one. The old-value setters store without that call.
 * Keys are accepted and returned as PrimaryKey but held as SimplePrimaryKey. equals and hashCode
 * look only at the nineteen current values, while toString prints current and old values side by
 * side, followed by the entity's action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Persistence DTO for the current price of a selling code, keeping the old value of each field.
 */
public class SellingCodeCurrentPriceDTO extends PersistenceEntityImpl
{
    /**
     * Values come in pairs: the plain field is the current value and the old_ field beside it is
     * the earlier value. Within this class the old_ field is written only by its setOld method.
     * Key fields are declared SimplePrimaryKey, which is narrower than the PrimaryKey type their
     * accessors take and return.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected String sellingCode;
    protected String old_sellingCode;
    protected Date fromDate;
    protected Date old_fromDate;
    protected SimplePrimaryKey storeOrguId;
    protected SimplePrimaryKey old_storeOrguId;
    protected String sellingCodeName;
    protected String old_sellingCodeName;
    protected String productSku;
    protected String old_productSku;
    protected String productName;
    protected String old_productName;
    protected BigDecimal price;
    protected BigDecimal old_price;
    protected BigDecimal unomFactor;
    protected BigDecimal old_unomFactor;
    protected BigDecimal dryWeight;
    protected BigDecimal old_dryWeight;
    protected SimplePrimaryKey dryWeightUnom;
    protected SimplePrimaryKey old_dryWeightUnom;
    protected BigDecimal weight;
    protected BigDecimal old_weight;
    protected SimplePrimaryKey weightUnom;
    protected SimplePrimaryKey old_weightUnom;
    protected BigDecimal volume;
    protected BigDecimal old_volume;
    protected SimplePrimaryKey volumeUnom;
    protected SimplePrimaryKey old_volumeUnom;
    protected BigDecimal perUnit;
    protected BigDecimal old_perUnit;
    protected SimplePrimaryKey perUnitUnom;
    protected SimplePrimaryKey old_perUnitUnom;
    protected BigDecimal quantity;
    protected BigDecimal old_quantity;
    protected BigDecimal markdownPrice;
    protected BigDecimal old_markdownPrice;
    
    /**
     * Package-private, so only code in this package can call it;
     * SellingCodeCurrentPriceDTOHome.create reaches it by reflection.
     */
    SellingCodeCurrentPriceDTO() throws BOException {}

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified must run before the assignment, because it has to receive the value still
        // held. With the two lines swapped, it would receive the new value twice.
        setModified(this.primaryKey, primaryKey);
        // A null key casts to null without error, but a PrimaryKey of any other implementation
        // throws ClassCastException here, after setModified has already been called with it.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // No setModified call here, so recording the earlier key leaves the base class's
        // modification tracking untouched.
        old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public String getSellingCode()
    {
        return sellingCode;
    }

    public void setSellingCode(String sellingCode)
    {
        // Null is accepted as is; nothing in this setter rejects, trims or normalises the code.
        setModified(this.sellingCode, sellingCode);
        this.sellingCode = sellingCode;
    }

    public String getOldSellingCode()
    {
        return old_sellingCode;
    }

    public void setOldSellingCode(String sellingCode)
    {
        old_sellingCode = sellingCode;
    }

    public Date getFromDate()
    {
        return fromDate;
    }

    public void setFromDate(Date fromDate)
    {
        // The caller's Date object is stored by reference, so mutating it afterwards changes this
        // DTO's value without going through setModified again.
        setModified(this.fromDate, fromDate);
        this.fromDate = fromDate;
    }

    public Date getOldFromDate()
    {
        return old_fromDate;
    }

    public void setOldFromDate(Date fromDate)
    {
        // Also keeps the caller's Date reference, so a Date shared with setFromDate would make the
        // current and old values move together.
        old_fromDate = fromDate;
    }

    public PrimaryKey getStoreOrguId()
    {
        return storeOrguId;
    }

    public void setStoreOrguId(PrimaryKey storeOrguId)
    {
        // Same order as setPrimaryKey: change reported first, then the narrowing cast to
        // SimplePrimaryKey.
        setModified(this.storeOrguId, storeOrguId);
        this.storeOrguId = (SimplePrimaryKey)storeOrguId;
    }

    public PrimaryKey getOldStoreOrguId()
    {
        return old_storeOrguId;
    }

    public void setOldStoreOrguId(PrimaryKey storeOrguId)
    {
        old_storeOrguId = (SimplePrimaryKey)storeOrguId;
    }

    public String getSellingCodeName()
    {
        return sellingCodeName;
    }

    public void setSellingCodeName(String sellingCodeName)
    {
        setModified(this.sellingCodeName, sellingCodeName);
        this.sellingCodeName = sellingCodeName;
    }

    public String getOldSellingCodeName()
    {
        return old_sellingCodeName;
    }

    public void setOldSellingCodeName(String sellingCodeName)
    {
        old_sellingCodeName = sellingCodeName;
    }

    public String getProductSku()
    {
        return productSku;
    }

    public void setProductSku(String productSku)
    {
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    public String getOldProductSku()
    {
        return old_productSku;
    }

    public void setOldProductSku(String productSku)
    {
        old_productSku = productSku;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    public String getOldProductName()
    {
        return old_productName;
    }

    public void setOldProductName(String productName)
    {
        old_productName = productName;
    }

    public BigDecimal getPrice()
    {
        return price;
    }

    public void setPrice(BigDecimal price)
    {
        // BigDecimal keeps its scale, so a price of 9.9 stored here later compares unequal in
        // equals to one of 9.90, and hashes differently.
        setModified(this.price, price);
        this.price = price;
    }

    public BigDecimal getOldPrice()
    {
        return old_price;
    }

    public void setOldPrice(BigDecimal price)
    {
        // Holding the earlier price is independent of setPrice; callers decide when to copy the
        // current value into this slot.
        old_price = price;
    }

    public BigDecimal getUnomFactor()
    {
        return unomFactor;
    }

    public void setUnomFactor(BigDecimal unomFactor)
    {
        setModified(this.unomFactor, unomFactor);
        this.unomFactor = unomFactor;
    }

    public BigDecimal getOldUnomFactor()
    {
        return old_unomFactor;
    }

    public void setOldUnomFactor(BigDecimal unomFactor)
    {
        old_unomFactor = unomFactor;
    }

    public BigDecimal getDryWeight()
    {
        return dryWeight;
    }

    public void setDryWeight(BigDecimal dryWeight)
    {
        setModified(this.dryWeight, dryWeight);
        this.dryWeight = dryWeight;
    }

    public BigDecimal getOldDryWeight()
    {
        return old_dryWeight;
    }

    public void setOldDryWeight(BigDecimal dryWeight)
    {
        old_dryWeight = dryWeight;
    }

    public PrimaryKey getDryWeightUnom()
    {
        return dryWeightUnom;
    }

    public void setDryWeightUnom(PrimaryKey dryWeightUnom)
    {
        // A null key is allowed; hashCode counts it as 0, and equals matches it only against
        // another null.
        setModified(this.dryWeightUnom, dryWeightUnom);
        this.dryWeightUnom = (SimplePrimaryKey)dryWeightUnom;
    }

    public PrimaryKey getOldDryWeightUnom()
    {
        return old_dryWeightUnom;
    }

    public void setOldDryWeightUnom(PrimaryKey dryWeightUnom)
    {
        old_dryWeightUnom = (SimplePrimaryKey)dryWeightUnom;
    }

    public BigDecimal getWeight()
    {
        return weight;
    }

    public void setWeight(BigDecimal weight)
    {
        setModified(this.weight, weight);
        this.weight = weight;
    }

    public BigDecimal getOldWeight()
    {
        return old_weight;
    }

    public void setOldWeight(BigDecimal weight)
    {
        old_weight = weight;
    }

    public PrimaryKey getWeightUnom()
    {
        return weightUnom;
    }

    public void setWeightUnom(PrimaryKey weightUnom)
    {
        setModified(this.weightUnom, weightUnom);
        this.weightUnom = (SimplePrimaryKey)weightUnom;
    }

    public PrimaryKey getOldWeightUnom()
    {
        return old_weightUnom;
    }

    public void setOldWeightUnom(PrimaryKey weightUnom)
    {
        old_weightUnom = (SimplePrimaryKey)weightUnom;
    }

    public BigDecimal getVolume()
    {
        return volume;
    }

    public void setVolume(BigDecimal volume)
    {
        setModified(this.volume, volume);
        this.volume = volume;
    }

    public BigDecimal getOldVolume()
    {
        return old_volume;
    }

    public void setOldVolume(BigDecimal volume)
    {
        old_volume = volume;
    }

    public PrimaryKey getVolumeUnom()
    {
        return volumeUnom;
    }

    public void setVolumeUnom(PrimaryKey volumeUnom)
    {
        setModified(this.volumeUnom, volumeUnom);
        this.volumeUnom = (SimplePrimaryKey)volumeUnom;
    }

    public PrimaryKey getOldVolumeUnom()
    {
        return old_volumeUnom;
    }

    public void setOldVolumeUnom(PrimaryKey volumeUnom)
    {
        old_volumeUnom = (SimplePrimaryKey)volumeUnom;
    }

    public BigDecimal getPerUnit()
    {
        return perUnit;
    }

    public void setPerUnit(BigDecimal perUnit)
    {
        setModified(this.perUnit, perUnit);
        this.perUnit = perUnit;
    }

    public BigDecimal getOldPerUnit()
    {
        return old_perUnit;
    }

    public void setOldPerUnit(BigDecimal perUnit)
    {
        old_perUnit = perUnit;
    }

    public PrimaryKey getPerUnitUnom()
    {
        return perUnitUnom;
    }

    public void setPerUnitUnom(PrimaryKey perUnitUnom)
    {
        // Like every other current-value setter, this reports the change before overwriting, so
        // setModified still receives the previous key.
        setModified(this.perUnitUnom, perUnitUnom);
        this.perUnitUnom = (SimplePrimaryKey)perUnitUnom;
    }

    public PrimaryKey getOldPerUnitUnom()
    {
        return old_perUnitUnom;
    }

    public void setOldPerUnitUnom(PrimaryKey perUnitUnom)
    {
        old_perUnitUnom = (SimplePrimaryKey)perUnitUnom;
    }

    public BigDecimal getQuantity()
    {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity)
    {
        // The quantity is stored exactly as passed, including its scale and sign; no range check
        // is made.
        setModified(this.quantity, quantity);
        this.quantity = quantity;
    }

    public BigDecimal getOldQuantity()
    {
        return old_quantity;
    }

    public void setOldQuantity(BigDecimal quantity)
    {
        old_quantity = quantity;
    }

    public BigDecimal getMarkdownPrice()
    {
        return markdownPrice;
    }

    public void setMarkdownPrice(BigDecimal markdownPrice)
    {
        // The last reported field. Any new field needs the same setModified-then-assign pair here,
        // plus entries in toString, hashCode and equals.
        setModified(this.markdownPrice, markdownPrice);
        this.markdownPrice = markdownPrice;
    }

    public BigDecimal getOldMarkdownPrice()
    {
        return old_markdownPrice;
    }

    public void setOldMarkdownPrice(BigDecimal markdownPrice)
    {
        // The final old-value setter; as with the others, it bypasses setModified entirely.
        old_markdownPrice = markdownPrice;
    }

    public String toString()
	{
        // Builds one line: each field prints as name=current (old). A missing value appears as the
        // text null, for example " price=9.99 (null)".
        StringBuffer s = new StringBuffer("SellingCodeCurrentPriceDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")"); 
        s.append(" sellingCode=").append(getSellingCode()).append(" (").append(getOldSellingCode()).append(")"); 
        s.append(" fromDate=").append(getFromDate()).append(" (").append(getOldFromDate()).append(")"); 
        s.append(" storeOrguId=").append(getStoreOrguId()).append(" (").append(getOldStoreOrguId()).append(")"); 
        s.append(" sellingCodeName=").append(getSellingCodeName()).append(" (").append(getOldSellingCodeName()).append(")"); 
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")"); 
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")"); 
        s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")"); 
        s.append(" unomFactor=").append(getUnomFactor()).append(" (").append(getOldUnomFactor()).append(")"); 
        s.append(" dryWeight=").append(getDryWeight()).append(" (").append(getOldDryWeight()).append(")"); 
        s.append(" dryWeightUnom=").append(getDryWeightUnom()).append(" (").append(getOldDryWeightUnom()).append(")"); 
        s.append(" weight=").append(getWeight()).append(" (").append(getOldWeight()).append(")"); 
        s.append(" weightUnom=").append(getWeightUnom()).append(" (").append(getOldWeightUnom()).append(")"); 
        s.append(" volume=").append(getVolume()).append(" (").append(getOldVolume()).append(")"); 
        s.append(" volumeUnom=").append(getVolumeUnom()).append(" (").append(getOldVolumeUnom()).append(")"); 
        s.append(" perUnit=").append(getPerUnit()).append(" (").append(getOldPerUnit()).append(")"); 
        s.append(" perUnitUnom=").append(getPerUnitUnom()).append(" (").append(getOldPerUnitUnom()).append(")"); 
        s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")"); 
        s.append(" markdownPrice=").append(getMarkdownPrice()).append(" (").append(getOldMarkdownPrice()).append(")"); 
        // These three values come from PersistenceEntityImpl, so the text also shows what the base
        // class tracks alongside the fields.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode()
    {
        // Folds the current values left to right: each step multiplies the running total by 29 and
        // adds the next field's hash, with null counting as 0. With two fields hashing to 5 and 7,
        // that is 29*(29*1+5)+7 = 993. int overflow wraps silently.
        int result = 1;
        // Old values and the base-class state are not hashed, so recording an old value never
        // changes where the DTO sits in a hash set.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (sellingCode != null ? sellingCode.hashCode() : 0);
        result = 29 * result + (fromDate != null ? fromDate.hashCode() : 0);
        result = 29 * result + (storeOrguId != null ? storeOrguId.hashCode() : 0);
        result = 29 * result + (sellingCodeName != null ? sellingCodeName.hashCode() : 0);
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (price != null ? price.hashCode() : 0);
        result = 29 * result + (unomFactor != null ? unomFactor.hashCode() : 0);
        result = 29 * result + (dryWeight != null ? dryWeight.hashCode() : 0);
        result = 29 * result + (dryWeightUnom != null ? dryWeightUnom.hashCode() : 0);
        result = 29 * result + (weight != null ? weight.hashCode() : 0);
        result = 29 * result + (weightUnom != null ? weightUnom.hashCode() : 0);
        result = 29 * result + (volume != null ? volume.hashCode() : 0);
        result = 29 * result + (volumeUnom != null ? volumeUnom.hashCode() : 0);
        result = 29 * result + (perUnit != null ? perUnit.hashCode() : 0);
        result = 29 * result + (perUnitUnom != null ? perUnitUnom.hashCode() : 0);
        result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
        // Every field hashed here is also compared in equals, which keeps equal objects on equal
        // hash codes.
        result = 29 * result + (markdownPrice != null ? markdownPrice.hashCode() : 0);
        
        return result;
    }

    public boolean equals(Object o)
    {
        // Same reference: equal without comparing any fields.
        if (this == o)
            return true;

        // instanceof rather than a class check, so an extension subclass created through the home
        // can equal a base instance with the same current values. A null argument fails this test
        // and returns false.
        if (!(o instanceof SellingCodeCurrentPriceDTO))
            return false;

        final SellingCodeCurrentPriceDTO sellingCodeCurrentPriceDTO = (SellingCodeCurrentPriceDTO)o;

        // Each check is null-safe: when the field here is null, the other side must also be null;
        // otherwise the field's own equals decides.
        if (primaryKey != null ? !primaryKey.equals(sellingCodeCurrentPriceDTO.primaryKey) : sellingCodeCurrentPriceDTO.primaryKey != null)
            return false;
        if (sellingCode != null ? !sellingCode.equals(sellingCodeCurrentPriceDTO.sellingCode) : sellingCodeCurrentPriceDTO.sellingCode != null)
            return false;
        if (fromDate != null ? !fromDate.equals(sellingCodeCurrentPriceDTO.fromDate) : sellingCodeCurrentPriceDTO.fromDate != null)
            return false;
        if (storeOrguId != null ? !storeOrguId.equals(sellingCodeCurrentPriceDTO.storeOrguId) : sellingCodeCurrentPriceDTO.storeOrguId != null)
            return false;
        if (sellingCodeName != null ? !sellingCodeName.equals(sellingCodeCurrentPriceDTO.sellingCodeName) : sellingCodeCurrentPriceDTO.sellingCodeName != null)
            return false;
        if (productSku != null ? !productSku.equals(sellingCodeCurrentPriceDTO.productSku) : sellingCodeCurrentPriceDTO.productSku != null)
            return false;
        if (productName != null ? !productName.equals(sellingCodeCurrentPriceDTO.productName) : sellingCodeCurrentPriceDTO.productName != null)
            return false;
        if (price != null ? !price.equals(sellingCodeCurrentPriceDTO.price) : sellingCodeCurrentPriceDTO.price != null)
            return false;
        if (unomFactor != null ? !unomFactor.equals(sellingCodeCurrentPriceDTO.unomFactor) : sellingCodeCurrentPriceDTO.unomFactor != null)
            return false;
        if (dryWeight != null ? !dryWeight.equals(sellingCodeCurrentPriceDTO.dryWeight) : sellingCodeCurrentPriceDTO.dryWeight != null)
            return false;
        if (dryWeightUnom != null ? !dryWeightUnom.equals(sellingCodeCurrentPriceDTO.dryWeightUnom) : sellingCodeCurrentPriceDTO.dryWeightUnom != null)
            return false;
        if (weight != null ? !weight.equals(sellingCodeCurrentPriceDTO.weight) : sellingCodeCurrentPriceDTO.weight != null)
            return false;
        if (weightUnom != null ? !weightUnom.equals(sellingCodeCurrentPriceDTO.weightUnom) : sellingCodeCurrentPriceDTO.weightUnom != null)
            return false;
        if (volume != null ? !volume.equals(sellingCodeCurrentPriceDTO.volume) : sellingCodeCurrentPriceDTO.volume != null)
            return false;
        if (volumeUnom != null ? !volumeUnom.equals(sellingCodeCurrentPriceDTO.volumeUnom) : sellingCodeCurrentPriceDTO.volumeUnom != null)
            return false;
        if (perUnit != null ? !perUnit.equals(sellingCodeCurrentPriceDTO.perUnit) : sellingCodeCurrentPriceDTO.perUnit != null)
            return false;
        if (perUnitUnom != null ? !perUnitUnom.equals(sellingCodeCurrentPriceDTO.perUnitUnom) : sellingCodeCurrentPriceDTO.perUnitUnom != null)
            return false;
        if (quantity != null ? !quantity.equals(sellingCodeCurrentPriceDTO.quantity) : sellingCodeCurrentPriceDTO.quantity != null)
            return false;
        // As in hashCode, the comparison stops at the current values; old values, action and
        // persisted state play no part.
        if (markdownPrice != null ? !markdownPrice.equals(sellingCodeCurrentPriceDTO.markdownPrice) : sellingCodeCurrentPriceDTO.markdownPrice != null)
            return false;
        
        // Reached only when all nineteen current values matched.
        return true;
    }
}
