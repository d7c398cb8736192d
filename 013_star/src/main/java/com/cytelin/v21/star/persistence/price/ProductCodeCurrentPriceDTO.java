/*
 * Holds one row of current price data for a selling code: keys, product text, price and markdown
 * amounts, measures with their unit keys, and promotion dates. Each attribute is kept twice, as a
 * current value and as an old_ value. Setters of a current value first hand the replaced value and
 * the new value to the inherited setModified, while old-value setters only assign. Keys are
 * accepted as PrimaryKey but stored as SimplePrimaryKey. toString prints both values of every pair
 * plus the inherited action, modified and persisted state, while equals and hashCode look only at
 * the current values.
 */
package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The DTO Object for the Product Code Current Price Entity.
 */
public class ProductCodeCurrentPriceDTO extends PersistenceEntityImpl
{
    /**
     * Current values sit in the unprefixed fields, and those are the only ones equals and hashCode
     * read. Within this class, each old_ twin is written only by its setOld method and read only
     * by its getOld method and by toString.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected String sellingCode;
    protected String old_sellingCode;
    /**
     * The only Date among the attributes. equals compares it with Date.equals, which matches on
     * the millisecond instant.
     */
    protected Date fromDate;
    protected Date old_fromDate;
    /**
     * Like every SimplePrimaryKey field here, this field's equality and hashing rely on
     * SimplePrimaryKey's own equals and hashCode.
     */
    protected SimplePrimaryKey storeOrguId;
    protected SimplePrimaryKey old_storeOrguId;
    protected String sellingCodeName;
    protected String old_sellingCodeName;
    protected String sellingCodeDescription;
    protected String old_sellingCodeDescription;
    protected SimplePrimaryKey productId;
    protected SimplePrimaryKey old_productId;
    protected String productSku;
    protected String old_productSku;
    protected String productName;
    protected String old_productName;
    protected String productDesc;
    protected String old_productDesc;
    /**
     * Amounts are BigDecimal throughout. Null is an allowed value for each, and equals, hashCode
     * and toString all handle it.
     */
    protected BigDecimal price;
    protected BigDecimal old_price;
    protected BigDecimal unomFactor;
    protected BigDecimal old_unomFactor;
    protected BigDecimal dryWeight;
    protected BigDecimal old_dryWeight;
    /**
     * Held beside dryWeightUnomCode below, but the setters update the two independently, so
     * nothing in this class keeps them in step.
     */
    protected SimplePrimaryKey dryWeightUnom;
    protected SimplePrimaryKey old_dryWeightUnom;
    protected String dryWeightUnomCode;
    protected String old_dryWeightUnomCode;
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
    protected String productClass;
    protected String old_productClass;
    protected String countryOfOrigin;
    protected String old_countryOfOrigin;
    protected String priceConstant;
    protected String old_priceConstant;
    protected BigDecimal markdownPriceSku;
    protected BigDecimal old_markdownPriceSku;
    /**
     * The promotion dates are Strings, not Date, so equals and hashCode work on their exact text.
     */
    protected String promStartDate;
    protected String old_promStartDate;
    protected String promEndDate;
    protected String old_promEndDate;

    /**
     * Package-private, so instances can be made only from within this package. The body is empty,
     * so every field starts as null. The throws clause makes callers handle BOException.
     */
    ProductCodeCurrentPriceDTO() throws BOException
    {
    }

    /**
     * Returns the field under the wider PrimaryKey type. It is null until setPrimaryKey runs with
     * a value.
     */
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Accepts any PrimaryKey but stores it as a SimplePrimaryKey.
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // The field still holds the previous key here, so setModified receives the value being
        // replaced first and the new one second. Moving this call below the assignment would pass
        // the new value twice.
        setModified(this.primaryKey, primaryKey);
        // A PrimaryKey that is not a SimplePrimaryKey fails this cast with ClassCastException
        // after setModified has already run, leaving the field unchanged. Null passes the cast.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    /**
     * Old-value setters never call setModified, so recording an old value passes nothing to it.
     * Only the current-value setters do.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public String getSellingCode()
    {
        return sellingCode;
    }

    public void setSellingCode(String sellingCode)
    {
        // Same order as in setPrimaryKey: the outgoing sellingCode is read before it is
        // overwritten.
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
        // The Date reference itself is passed and then stored, so the field holds the same object
        // the caller supplied.
        setModified(this.fromDate, fromDate);
        this.fromDate = fromDate;
    }

    public Date getOldFromDate()
    {
        return old_fromDate;
    }

    public void setOldFromDate(Date fromDate)
    {
        old_fromDate = fromDate;
    }

    public PrimaryKey getStoreOrguId()
    {
        return storeOrguId;
    }

    public void setStoreOrguId(PrimaryKey storeOrguId)
    {
        setModified(this.storeOrguId, storeOrguId);
        // The cast follows the same rule as in setPrimaryKey: a key of another PrimaryKey type
        // throws here, and null is stored as null.
        this.storeOrguId = (SimplePrimaryKey)storeOrguId;
    }

    public PrimaryKey getOldStoreOrguId()
    {
        return old_storeOrguId;
    }

    public void setOldStoreOrguId(PrimaryKey storeOrguId)
    {
        // Old-key setters cast too, so they share the ClassCastException rule with the current-key
        // setters.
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

    public String getSellingCodeDescription()
    {
        return sellingCodeDescription;
    }

    public void setSellingCodeDescription(String sellingCodeDescription)
    {
        setModified(this.sellingCodeDescription, sellingCodeDescription);
        this.sellingCodeDescription = sellingCodeDescription;
    }

    public String getOldSellingCodeDescription()
    {
        return old_sellingCodeDescription;
    }

    public void setOldSellingCodeDescription(String sellingCodeDescription)
    {
        old_sellingCodeDescription = sellingCodeDescription;
    }

    public PrimaryKey getProductId()
    {
        return productId;
    }

    public void setProductId(PrimaryKey productId)
    {
        setModified(this.productId, productId);
        // The product key is stored after setModified sees both keys. A null argument clears the
        // key and makes it count as 0 in hashCode.
        this.productId = (SimplePrimaryKey)productId;
    }

    public PrimaryKey getOldProductId()
    {
        return old_productId;
    }

    public void setOldProductId(PrimaryKey productId)
    {
        old_productId = (SimplePrimaryKey)productId;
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

    public String getProductDesc()
    {
        return productDesc;
    }

    public void setProductDesc(String productDesc)
    {
        setModified(this.productDesc, productDesc);
        this.productDesc = productDesc;
    }

    public String getOldProductDesc()
    {
        return old_productDesc;
    }

    public void setOldProductDesc(String productDesc)
    {
        old_productDesc = productDesc;
    }

    public BigDecimal getPrice()
    {
        return price;
    }

    public void setPrice(BigDecimal price)
    {
        setModified(this.price, price);
        // setModified is called on every call, including when the new price equals the current
        // one. This method makes no comparison of its own.
        this.price = price;
    }

    public BigDecimal getOldPrice()
    {
        return old_price;
    }

    public void setOldPrice(BigDecimal price)
    {
        // Writes old_price only, so getPrice, equals and hashCode are unaffected.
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
        setModified(this.dryWeightUnom, dryWeightUnom);
        // Setting the unit key does not touch dryWeightUnomCode.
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

    public String getDryWeightUnomCode()
    {
        return dryWeightUnomCode;
    }

    public void setDryWeightUnomCode(String dryWeightUnomCode)
    {
        setModified(this.dryWeightUnomCode, dryWeightUnomCode);
        // Updating the code string does not touch dryWeightUnom, so a caller that changes one must
        // set the other itself.
        this.dryWeightUnomCode = dryWeightUnomCode;
    }

    public String getOldDryWeightUnomCode()
    {
        return old_dryWeightUnomCode;
    }

    public void setOldDryWeightUnomCode(String dryWeightUnomCode)
    {
        old_dryWeightUnomCode = dryWeightUnomCode;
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
        // Cast to SimplePrimaryKey as with every key setter. Weight and its unit key are separate
        // fields and are set by separate calls.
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
        // The volume unit key follows the same cast and setModified order as the other unit keys.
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
        setModified(this.perUnitUnom, perUnitUnom);
        // The per-unit unit key is stored only after the cast succeeds. A failed cast leaves the
        // previous key in place.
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
        setModified(this.quantity, quantity);
        // The quantity is stored as given, with no range check, so zero, negative or null values
        // are all kept.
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
        setModified(this.markdownPrice, markdownPrice);
        // The markdown amount is independent of price. Nothing here compares the two or derives
        // one from the other.
        this.markdownPrice = markdownPrice;
    }

    public BigDecimal getOldMarkdownPrice()
    {
        return old_markdownPrice;
    }

    public void setOldMarkdownPrice(BigDecimal markdownPrice)
    {
        old_markdownPrice = markdownPrice;
    }

    public String getProductClass()
    {
        return productClass;
    }

    public void setProductClass(String productClass)
    {
        setModified(this.productClass, productClass);
        this.productClass = productClass;
    }

    public String getOldProductClass()
    {
        return old_productClass;
    }

    public void setOldProductClass(String productClass)
    {
        old_productClass = productClass;
    }

    public String getCountryOfOrigin()
    {
        return countryOfOrigin;
    }

    public void setCountryOfOrigin(String countryOfOrigin)
    {
        setModified(this.countryOfOrigin, countryOfOrigin);
        this.countryOfOrigin = countryOfOrigin;
    }

    public String getOldCountryOfOrigin()
    {
        return old_countryOfOrigin;
    }

    public void setOldCountryOfOrigin(String countryOfOrigin)
    {
        old_countryOfOrigin = countryOfOrigin;
    }

    public String getPriceConstant()
    {
        return priceConstant;
    }

    public void setPriceConstant(String priceConstant)
    {
        setModified(this.priceConstant, priceConstant);
        this.priceConstant = priceConstant;
    }

    public String getOldPriceConstant()
    {
        return old_priceConstant;
    }

    public void setOldPriceConstant(String priceConstant)
    {
        old_priceConstant = priceConstant;
    }

    public BigDecimal getMarkdownPriceSku()
    {
        return markdownPriceSku;
    }

    public void setMarkdownPriceSku(BigDecimal markdownPriceSku)
    {
        setModified(this.markdownPriceSku, markdownPriceSku);
        // Stored separately from markdownPrice. Setting one leaves the other as it was.
        this.markdownPriceSku = markdownPriceSku;
    }

    public BigDecimal getOldMarkdownPriceSku()
    {
        return old_markdownPriceSku;
    }

    public void setOldMarkdownPriceSku(BigDecimal markdownPriceSku)
    {
        old_markdownPriceSku = markdownPriceSku;
    }

    public String getPromStartDate()
    {
        return promStartDate;
    }

    public void setPromStartDate(String promStartDate)
    {
        setModified(this.promStartDate, promStartDate);
        // Taken as raw text with no parsing, so any string, including an empty one, is accepted.
        this.promStartDate = promStartDate;
    }

    public String getOldPromStartDate()
    {
        return old_promStartDate;
    }

    public void setOldPromStartDate(String promStartDate)
    {
        old_promStartDate = promStartDate;
    }

    public String getPromEndDate()
    {
        return promEndDate;
    }

    public void setPromEndDate(String promEndDate)
    {
        setModified(this.promEndDate, promEndDate);
        // Like promStartDate, this value is only stored. No ordering between start and end is
        // checked.
        this.promEndDate = promEndDate;
    }

    public String getOldPromEndDate()
    {
        return old_promEndDate;
    }

    public void setOldPromEndDate(String promEndDate)
    {
        // Last old-value setter. Like the others, it only assigns and passes nothing to
        // setModified.
        old_promEndDate = promEndDate;
    }

    /**
     * Builds one line of all attributes in declaration order, each written as name=current (old),
     * followed by the inherited action, modified and persisted state. Values are read through the
     * getters, and a null prints as null. For example, sellingCode A1 with no old value gives
     * sellingCode=A1 (null).
     */
    public String toString()
    {
        // The buffer starts with the class name, and every entry after it begins with a space.
        StringBuffer s = new StringBuffer("ProductCodeCurrentPriceDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" sellingCode=").append(getSellingCode()).append(" (").append(getOldSellingCode()).append(")");
        s.append(" fromDate=").append(getFromDate()).append(" (").append(getOldFromDate()).append(")");
        s.append(" storeOrguId=").append(getStoreOrguId()).append(" (").append(getOldStoreOrguId()).append(")");
        s.append(" sellingCodeName=").append(getSellingCodeName()).append(" (").append(getOldSellingCodeName()).append(")");
        s.append(" sellingCodeDescription=").append(getSellingCodeDescription()).append(" (").append(getOldSellingCodeDescription()).append(")");
        s.append(" productId=").append(getProductId()).append(" (").append(getOldProductId()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productDesc=").append(getProductDesc()).append(" (").append(getOldProductDesc()).append(")");
        s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")");
        s.append(" unomFactor=").append(getUnomFactor()).append(" (").append(getOldUnomFactor()).append(")");
        s.append(" dryWeight=").append(getDryWeight()).append(" (").append(getOldDryWeight()).append(")");
        s.append(" dryWeightUnom=").append(getDryWeightUnom()).append(" (").append(getOldDryWeightUnom()).append(")");
        s.append(" dryWeightUnomCode=").append(getDryWeightUnomCode()).append(" (").append(getOldDryWeightUnomCode()).append(")");
        s.append(" weight=").append(getWeight()).append(" (").append(getOldWeight()).append(")");
        s.append(" weightUnom=").append(getWeightUnom()).append(" (").append(getOldWeightUnom()).append(")");
        s.append(" volume=").append(getVolume()).append(" (").append(getOldVolume()).append(")");
        s.append(" volumeUnom=").append(getVolumeUnom()).append(" (").append(getOldVolumeUnom()).append(")");
        s.append(" perUnit=").append(getPerUnit()).append(" (").append(getOldPerUnit()).append(")");
        s.append(" perUnitUnom=").append(getPerUnitUnom()).append(" (").append(getOldPerUnitUnom()).append(")");
        s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
        s.append(" markdownPrice=").append(getMarkdownPrice()).append(" (").append(getOldMarkdownPrice()).append(")");
        s.append(" productClass=").append(getProductClass()).append(" (").append(getOldProductClass()).append(")");
        s.append(" countryOfOrigin=").append(getCountryOfOrigin()).append(" (").append(getOldCountryOfOrigin()).append(")");
        s.append(" priceConstant=").append(getPriceConstant()).append(" (").append(getOldPriceConstant()).append(")");
        s.append(" markdownPriceSku=").append(getMarkdownPriceSku()).append(" (").append(getOldMarkdownPriceSku()).append(")");
        s.append(" promStartDate=").append(getPromStartDate()).append(" (").append(getOldPromStartDate()).append(")");
        s.append(" promEndDate=").append(getPromEndDate()).append(" (").append(getOldPromEndDate()).append(")");
        // These three values are inherited and, unlike the attribute pairs, have no old value.
        // They also play no part in equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Combines the hashes of the current values only, in the same order equals checks them, so two
     * DTOs equal by equals get the same hash. old_ values and the inherited state are left out.
     */
    public int hashCode()
    {
        // Starting at 1 and multiplying by 29 before each addition makes the order of the fields
        // count. int overflow simply wraps.
        int result = 1;

        // A null field adds 0. Trace: with primaryKey null, result becomes 29*1+0 = 29. If
        // sellingCode then has hash h, result becomes 29*29+h = 841+h.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (sellingCode != null ? sellingCode.hashCode() : 0);
        result = 29 * result + (fromDate != null ? fromDate.hashCode() : 0);
        result = 29 * result + (storeOrguId != null ? storeOrguId.hashCode() : 0);
        result = 29 * result + (sellingCodeName != null ? sellingCodeName.hashCode() : 0);
        result = 29 * result + (sellingCodeDescription != null ? sellingCodeDescription.hashCode() : 0);
        result = 29 * result + (productId != null ? productId.hashCode() : 0);
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (productDesc != null ? productDesc.hashCode() : 0);
        result = 29 * result + (price != null ? price.hashCode() : 0);
        result = 29 * result + (unomFactor != null ? unomFactor.hashCode() : 0);
        result = 29 * result + (dryWeight != null ? dryWeight.hashCode() : 0);
        result = 29 * result + (dryWeightUnom != null ? dryWeightUnom.hashCode() : 0);
        result = 29 * result + (dryWeightUnomCode != null ? dryWeightUnomCode.hashCode() : 0);
        result = 29 * result + (weight != null ? weight.hashCode() : 0);
        result = 29 * result + (weightUnom != null ? weightUnom.hashCode() : 0);
        result = 29 * result + (volume != null ? volume.hashCode() : 0);
        result = 29 * result + (volumeUnom != null ? volumeUnom.hashCode() : 0);
        result = 29 * result + (perUnit != null ? perUnit.hashCode() : 0);
        result = 29 * result + (perUnitUnom != null ? perUnitUnom.hashCode() : 0);
        result = 29 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 29 * result + (markdownPrice != null ? markdownPrice.hashCode() : 0);
        result = 29 * result + (productClass != null ? productClass.hashCode() : 0);
        result = 29 * result + (countryOfOrigin != null ? countryOfOrigin.hashCode() : 0);
        result = 29 * result + (priceConstant != null ? priceConstant.hashCode() : 0);
        result = 29 * result + (markdownPriceSku != null ? markdownPriceSku.hashCode() : 0);
        result = 29 * result + (promStartDate != null ? promStartDate.hashCode() : 0);
        // promEndDate is the last of the 29 current fields. Any field added to the class needs a
        // line here and in equals to keep the two consistent.
        result = 29 * result + (promEndDate != null ? promEndDate.hashCode() : 0);

        return result;
    }

    /**
     * Two DTOs are equal when all 29 current values match pairwise, with two nulls counting as a
     * match. old_ values and the inherited action, modified and persisted state are ignored.
     */
    public boolean equals(Object o)
    {
        // The same reference returns true without checking any field.
        if (this == o) return true;
        // instanceof rejects null. It also lets an instance of a subclass compare equal, since
        // only the fields declared here are checked.
        if (!(o instanceof ProductCodeCurrentPriceDTO)) return false;

        final ProductCodeCurrentPriceDTO productCodeCurrentPriceDTO = (ProductCodeCurrentPriceDTO)o;

        // Each line returns false at the first mismatch. When this side is null, the other side
        // must be null too; otherwise the value's own equals decides.
        if (primaryKey != null ? !primaryKey.equals(productCodeCurrentPriceDTO.primaryKey) : productCodeCurrentPriceDTO.primaryKey != null) return false;
        if (sellingCode != null ? !sellingCode.equals(productCodeCurrentPriceDTO.sellingCode) : productCodeCurrentPriceDTO.sellingCode != null) return false;
        if (fromDate != null ? !fromDate.equals(productCodeCurrentPriceDTO.fromDate) : productCodeCurrentPriceDTO.fromDate != null) return false;
        if (storeOrguId != null ? !storeOrguId.equals(productCodeCurrentPriceDTO.storeOrguId) : productCodeCurrentPriceDTO.storeOrguId != null) return false;
        if (sellingCodeName != null ? !sellingCodeName.equals(productCodeCurrentPriceDTO.sellingCodeName) : productCodeCurrentPriceDTO.sellingCodeName != null) return false;
        if (sellingCodeDescription != null ? !sellingCodeDescription.equals(productCodeCurrentPriceDTO.sellingCodeDescription) : productCodeCurrentPriceDTO.sellingCodeDescription != null) return false;
        if (productId != null ? !productId.equals(productCodeCurrentPriceDTO.productId) : productCodeCurrentPriceDTO.productId != null) return false;
        if (productSku != null ? !productSku.equals(productCodeCurrentPriceDTO.productSku) : productCodeCurrentPriceDTO.productSku != null) return false;
        if (productName != null ? !productName.equals(productCodeCurrentPriceDTO.productName) : productCodeCurrentPriceDTO.productName != null) return false;
        if (productDesc != null ? !productDesc.equals(productCodeCurrentPriceDTO.productDesc) : productCodeCurrentPriceDTO.productDesc != null) return false;
        // BigDecimal.equals counts scale: a price of 1.0 against 1.00 returns false here even
        // though the amounts are equal, and their hashes differ as well.
        if (price != null ? !price.equals(productCodeCurrentPriceDTO.price) : productCodeCurrentPriceDTO.price != null) return false;
        if (unomFactor != null ? !unomFactor.equals(productCodeCurrentPriceDTO.unomFactor) : productCodeCurrentPriceDTO.unomFactor != null) return false;
        if (dryWeight != null ? !dryWeight.equals(productCodeCurrentPriceDTO.dryWeight) : productCodeCurrentPriceDTO.dryWeight != null) return false;
        if (dryWeightUnom != null ? !dryWeightUnom.equals(productCodeCurrentPriceDTO.dryWeightUnom) : productCodeCurrentPriceDTO.dryWeightUnom != null) return false;
        if (dryWeightUnomCode != null ? !dryWeightUnomCode.equals(productCodeCurrentPriceDTO.dryWeightUnomCode) : productCodeCurrentPriceDTO.dryWeightUnomCode != null) return false;
        if (weight != null ? !weight.equals(productCodeCurrentPriceDTO.weight) : productCodeCurrentPriceDTO.weight != null) return false;
        if (weightUnom != null ? !weightUnom.equals(productCodeCurrentPriceDTO.weightUnom) : productCodeCurrentPriceDTO.weightUnom != null) return false;
        if (volume != null ? !volume.equals(productCodeCurrentPriceDTO.volume) : productCodeCurrentPriceDTO.volume != null) return false;
        if (volumeUnom != null ? !volumeUnom.equals(productCodeCurrentPriceDTO.volumeUnom) : productCodeCurrentPriceDTO.volumeUnom != null) return false;
        if (perUnit != null ? !perUnit.equals(productCodeCurrentPriceDTO.perUnit) : productCodeCurrentPriceDTO.perUnit != null) return false;
        if (perUnitUnom != null ? !perUnitUnom.equals(productCodeCurrentPriceDTO.perUnitUnom) : productCodeCurrentPriceDTO.perUnitUnom != null) return false;
        if (quantity != null ? !quantity.equals(productCodeCurrentPriceDTO.quantity) : productCodeCurrentPriceDTO.quantity != null) return false;
        if (markdownPrice != null ? !markdownPrice.equals(productCodeCurrentPriceDTO.markdownPrice) : productCodeCurrentPriceDTO.markdownPrice != null) return false;
        if (productClass != null ? !productClass.equals(productCodeCurrentPriceDTO.productClass) : productCodeCurrentPriceDTO.productClass != null) return false;
        if (countryOfOrigin != null ? !countryOfOrigin.equals(productCodeCurrentPriceDTO.countryOfOrigin) : productCodeCurrentPriceDTO.countryOfOrigin != null) return false;
        if (priceConstant != null ? !priceConstant.equals(productCodeCurrentPriceDTO.priceConstant) : productCodeCurrentPriceDTO.priceConstant != null) return false;
        if (markdownPriceSku != null ? !markdownPriceSku.equals(productCodeCurrentPriceDTO.markdownPriceSku) : productCodeCurrentPriceDTO.markdownPriceSku != null) return false;
        // String comparison is exact and case-sensitive, so the same promotion date written in two
        // formats counts as different.
        if (promStartDate != null ? !promStartDate.equals(productCodeCurrentPriceDTO.promStartDate) : productCodeCurrentPriceDTO.promStartDate != null) return false;
        if (promEndDate != null ? !promEndDate.equals(productCodeCurrentPriceDTO.promEndDate) : productCodeCurrentPriceDTO.promEndDate != null) return false;

        // Reached only when all 29 checks pass.
        return true;
    }
}
