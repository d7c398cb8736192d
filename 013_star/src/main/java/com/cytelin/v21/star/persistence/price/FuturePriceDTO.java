package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * This is a future price row holding every column twice: the current value, and in the matching
 * old_ field the value last persisted. Only current values count in equals and hashCode; old
 * values appear only in toString.
 */
public class FuturePriceDTO extends PersistenceEntityImpl
{
    /**
     * Id fields are stored as SimplePrimaryKey while their getters and setters use PrimaryKey, so
     * every id setter narrows its argument with a cast.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;

    protected SimplePrimaryKey productId;
    protected SimplePrimaryKey old_productId;

    protected SimplePrimaryKey priceBandId;
    protected SimplePrimaryKey old_priceBandId;

    protected String priceBandCode;
    protected String old_priceBandCode;

    protected SimplePrimaryKey priceCodeId;
    protected SimplePrimaryKey old_priceCodeId;

    protected BigDecimal price;
    protected BigDecimal old_price;

    protected Date fromDate;
    protected Date old_fromDate;

    protected Date toDate;
    protected Date old_toDate;

    protected Date created;
    protected Date old_created;

    protected Date modified;
    protected Date old_modified;

    /**
     * Unlike the other properties this is a primitive. It cannot be null, a new DTO starts at 0,
     * and the setter enforces no range.
     */
    protected int taxIncluded;
    protected int old_taxIncluded;

    protected SimplePrimaryKey productUnitOfSaleId;
    protected SimplePrimaryKey old_productUnitOfSaleId;

    protected SimplePrimaryKey sellingCodeId;
    protected SimplePrimaryKey old_sellingCodeId;

    protected String barcode;
    protected String old_barcode;

    protected String barcodeDescription;
    protected String old_barcodeDescription;

    protected SimplePrimaryKey priceControlId;
    protected SimplePrimaryKey old_priceControlId;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * The constructor is package-private and called by the factory method -- to
     * 'suggest' using the FuturePriceDTOHome.create() factory method instead of the
     * constructor.
     */
    FuturePriceDTO() throws BOException
    {
    }

    /**
     * Get the Primary Key Java property value.
     */
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Set the Primary Key Java property value.
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // The order matters here. setModified must see the value being replaced before the field
        // is overwritten; assigning first would pass the new value twice. A PrimaryKey that is not
        // a SimplePrimaryKey still reaches setModified, then the cast below throws
        // ClassCastException and the field keeps its previous value. A null argument passes the
        // cast.
        this.setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the old Primary Key Java property value (the last value persisted in
     * the table).
     */
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    /**
     * Set the old Primary Key Java property value (the last value persisted in
     * the table).
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // Old setters assign directly and skip setModified, so recording the persisted value
        // bypasses the change check that the current setters make.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the Product Id Java property value.
     */
    public PrimaryKey getProductId()
    {
        return this.productId;
    }

    /**
     * Set the Product Id Java property value.
     */
    public void setProductId(PrimaryKey primaryKey)
    {
        this.setModified(this.productId, primaryKey);
        this.productId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the old Product Id Java property value (the last value persisted in
     * the table).
     */
    public PrimaryKey getOldProductId()
    {
        return this.old_productId;
    }

    /**
     * Set the old Product Id Java property value (the last value persisted in
     * the table).
     */
    public void setOldProductId(PrimaryKey primaryKey)
    {
        this.old_productId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the Price Band Id Java property value.
     */
    public PrimaryKey getPriceBandId()
    {
        return this.priceBandId;
    }

    /**
     * Set the Price Band Id Java property value.
     */
    public void setPriceBandId(PrimaryKey primaryKey)
    {
        this.setModified(this.priceBandId, primaryKey);
        this.priceBandId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the old Price Band Id Java property value (the last value persisted
     * in the table).
     */
    public PrimaryKey getOldPriceBandId()
    {
        return this.old_priceBandId;
    }

    /**
     * Set the old Price Band Id Java property value (the last value persisted
     * in the table).
     */
    public void setOldPriceBandId(PrimaryKey primaryKey)
    {
        this.old_priceBandId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the Price Band Code Java property value.
     */
    public String getPriceBandCode()
    {
        return this.priceBandCode;
    }

    /**
     * Set the Price Band Code Java property value.
     */
    public void setPriceBandCode(String priceBandCode)
    {
        // No trimming or length check is done. An empty string and null are different values to
        // equals and hashCode.
        this.setModified(this.priceBandCode, priceBandCode);
        this.priceBandCode = priceBandCode;
    }

    /**
     * Get the old Price Band Code Java property value (the last value persisted
     * in the table).
     */
    public String getOldPriceBandCode()
    {
        return this.old_priceBandCode;
    }

    /**
     * Set the old Price Band Code Java property value (the last value persisted
     * in the table).
     */
    public void setOldPriceBandCode(String priceBandCode)
    {
        this.old_priceBandCode = priceBandCode;
    }

    /**
     * Get the Price Code Id Java property value.
     */
    public PrimaryKey getPriceCodeId()
    {
        return this.priceCodeId;
    }

    /**
     * Set the Price Code Id Java property value.
     */
    public void setPriceCodeId(PrimaryKey primaryKey)
    {
        this.setModified(this.priceCodeId, primaryKey);
        this.priceCodeId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the old Price Code Id Java property value (the last value persisted
     * in the table).
     */
    public PrimaryKey getOldPriceCodeId()
    {
        return this.old_priceCodeId;
    }

    /**
     * Set the old Price Code Id Java property value (the last value persisted
     * in the table).
     */
    public void setOldPriceCodeId(PrimaryKey primaryKey)
    {
        this.old_priceCodeId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the price Java property value.
     */
    public BigDecimal getPrice()
    {
        return this.price;
    }

    /**
     * Set the price Java property value.
     */
    public void setPrice(BigDecimal price)
    {
        this.setModified(this.price, price);
        this.price = price;
    }

    /**
     * Get the old price Java property value (the last value persisted in the
     * table).
     */
    public BigDecimal getOldPrice()
    {
        return this.old_price;
    }

    /**
     * Set the old price Java property value (the last value persisted in the
     * table).
     */
    public void setOldPrice(BigDecimal price)
    {
        this.old_price = price;
    }

    /**
     * Get the From Date Java property value.
     */
    public Date getFromDate()
    {
        return this.fromDate;
    }

    /**
     * Set the From Date Java property value.
     */
    public void setFromDate(Date fromDate)
    {
        this.setModified(this.fromDate, fromDate);
        // The setter does not check that fromDate precedes toDate. The Date reference is stored as
        // given, so mutating that object later changes this DTO without any setModified call.
        this.fromDate = fromDate;
    }

    /**
     * Get the old From Date Java property value (the last value persisted in
     * the table).
     */
    public Date getOldFromDate()
    {
        return this.old_fromDate;
    }

    /**
     * Set the old From Date Java property value (the last value persisted in
     * the table).
     */
    public void setOldFromDate(Date fromDate)
    {
        this.old_fromDate = fromDate;
    }

    /**
     * Get the To Date Java property value.
     */
    public Date getToDate()
    {
        return this.toDate;
    }

    /**
     * Set the To Date Java property value.
     */
    public void setToDate(Date toDate)
    {
        this.setModified(this.toDate, toDate);
        this.toDate = toDate;
    }

    /**
     * Get the old To Date Java property value (the last value persisted in the
     * table).
     */
    public Date getOldToDate()
    {
        return this.old_toDate;
    }

    /**
     * Set the old To Date Java property value (the last value persisted in the
     * table).
     */
    public void setOldToDate(Date toDate)
    {
        this.old_toDate = toDate;
    }

    /**
     * Get the Created Java property value.
     */
    public Date getCreated()
    {
        return this.created;
    }

    /**
     * Set the Created Java property value.
     */
    public void setCreated(Date created)
    {
        this.setModified(this.created, created);
        this.created = created;
    }

    /**
     * Get the old Created Java property value (the last value persisted in the
     * table).
     */
    public Date getOldCreated()
    {
        return this.old_created;
    }

    /**
     * Set the old Created Java property value (the last value persisted in the
     * table).
     */
    public void setOldCreated(Date created)
    {
        this.old_created = created;
    }

    /**
     * Get the Modified Java property value.
     */
    public Date getModified()
    {
        return this.modified;
    }

    /**
     * Set the Modified Java property value.
     */
    public void setModified(Date modified)
    {
        // This two-argument call resolves to the inherited setModified overload, not to this
        // one-argument setter, so it does not recurse. The modified date property is separate from
        // the isModified() flag printed by toString.
        this.setModified(this.modified, modified);
        this.modified = modified;
    }

    /**
     * Get the old Modified Java property value (the last value persisted in the
     * table).
     */
    public Date getOldModified()
    {
        return this.old_modified;
    }

    /**
     * Set the old Modified Java property value (the last value persisted in the
     * table).
     */
    public void setOldModified(Date modified)
    {
        this.old_modified = modified;
    }

    /**
     * Get the Tax Included Java property value.
     */
    public int getTaxIncluded()
    {
        return this.taxIncluded;
    }

    /**
     * Set the Tax Included Java property value.
     */
    public void setTaxIncluded(int taxIncluded)
    {
        this.setModified(this.taxIncluded, taxIncluded);
        this.taxIncluded = taxIncluded;
    }

    /**
     * Get the old Tax Included Java property value (the last value persisted in
     * the table).
     */
    public int getOldTaxIncluded()
    {
        return this.old_taxIncluded;
    }

    /**
     * Set the old Tax Included Java property value (the last value persisted in
     * the table).
     */
    public void setOldTaxIncluded(int taxIncluded)
    {
        this.old_taxIncluded = taxIncluded;
    }

    /**
     * Get the Product Unit Of Sale Id Java property value.
     */
    public PrimaryKey getProductUnitOfSaleId()
    {
        return this.productUnitOfSaleId;
    }

    /**
     * Set the Product Unit Of Sale Id Java property value.
     */
    public void setProductUnitOfSaleId(PrimaryKey primaryKey)
    {
        this.setModified(this.productUnitOfSaleId, primaryKey);
        this.productUnitOfSaleId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the old Product Unit Of Sale Id Java property value (the last value
     * persisted in the table).
     */
    public PrimaryKey getOldProductUnitOfSaleId()
    {
        return this.old_productUnitOfSaleId;
    }

    /**
     * Set the old Product Unit Of Sale Id Java property value (the last value
     * persisted in the table).
     */
    public void setOldProductUnitOfSaleId(PrimaryKey primaryKey)
    {
        this.old_productUnitOfSaleId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the Selling Code Id Java property value.
     */
    public PrimaryKey getSellingCodeId()
    {
        return this.sellingCodeId;
    }

    /**
     * Set the Selling Code Id Java property value.
     */
    public void setSellingCodeId(PrimaryKey primaryKey)
    {
        this.setModified(this.sellingCodeId, primaryKey);
        this.sellingCodeId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the old Selling Code Id Java property value (the last value persisted
     * in the table).
     */
    public PrimaryKey getOldSellingCodeId()
    {
        return this.old_sellingCodeId;
    }

    /**
     * Set the old Selling Code Id Java property value (the last value persisted
     * in the table).
     */
    public void setOldSellingCodeId(PrimaryKey primaryKey)
    {
        this.old_sellingCodeId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the Barcode Java property value.
     */
    public String getBarcode()
    {
        return this.barcode;
    }

    /**
     * Set the Barcode Java property value.
     */
    public void setBarcode(String barcode)
    {
        this.setModified(this.barcode, barcode);
        this.barcode = barcode;
    }

    /**
     * Get the old Barcode Java property value (the last value persisted in the
     * table).
     */
    public String getOldBarcode()
    {
        return this.old_barcode;
    }

    /**
     * Set the old Barcode Java property value (the last value persisted in the
     * table).
     */
    public void setOldBarcode(String barcode)
    {
        this.old_barcode = barcode;
    }

    /**
     * Get the Barcode Description Java property value.
     */
    public String getBarcodeDescription()
    {
        return this.barcodeDescription;
    }

    /**
     * Set the Barcode Description Java property value.
     */
    public void setBarcodeDescription(String barcodeDescription)
    {
        this.setModified(this.barcodeDescription, barcodeDescription);
        this.barcodeDescription = barcodeDescription;
    }

    /**
     * Get the old Barcode Description Java property value (the last value
     * persisted in the table).
     */
    public String getOldBarcodeDescription()
    {
        return this.old_barcodeDescription;
    }

    /**
     * Set the old Barcode Description Java property value (the last value
     * persisted in the table).
     */
    public void setOldBarcodeDescription(String barcodeDescription)
    {
        this.old_barcodeDescription = barcodeDescription;
    }

    /**
     * Get the Price Control Id Java property value.
     */
    public PrimaryKey getPriceControlId()
    {
        return this.priceControlId;
    }

    /**
     * Set the Price Control Id Java property value.
     */
    public void setPriceControlId(PrimaryKey primaryKey)
    {
        this.setModified(this.priceControlId, primaryKey);
        this.priceControlId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the old Price Control Id Java property value (the last value
     * persisted in the table).
     */
    public PrimaryKey getOldPriceControlId()
    {
        return this.old_priceControlId;
    }

    /**
     * Set the old Price Control Id Java property value (the last value
     * persisted in the table).
     */
    public void setOldPriceControlId(PrimaryKey primaryKey)
    {
        this.old_priceControlId = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Get the lCount Java property value.
     */
    public BigDecimal getLCount()
    {
        return this.lCount;
    }

    /**
     * Set the lCount Java property value.
     */
    public void setLCount(BigDecimal lCount)
    {
        this.setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Get the old lCount Java property value (the last value persisted in the table).
     */
    public BigDecimal getOldLCount()
    {
        return this.old_lCount;
    }

    /**
     * Set the old lCount Java property value (the last value persisted in the table).
     */
    public void setOldLCount(BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }

    /**
     * Returns a String representation of the DTO object. Useful for logging.
     * 
     * @return a String representation of the DTO object.
     */
    @SuppressWarnings("unchecked")
    public String toString()
    {
        // Each property is written as its current value followed by the old value in parentheses,
        // for example " price=10.50 (9.99)". A null on either side prints as "null". The last
        // three entries show the inherited action, modified and persisted state.
        StringBuffer s = new StringBuffer("FuturePriceDTO");

        s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(
                ")");
        s.append(" productId=").append(this.getProductId()).append(" (")
                .append(this.getOldProductId()).append(")");
        s.append(" priceBandId=").append(this.getPriceBandId()).append(" (").append(
                this.getOldPriceBandId()).append(")");
        s.append(" priceBandCode=").append(this.getPriceBandCode()).append(" (").append(
                this.getOldPriceBandCode()).append(")");
        s.append(" priceCodeId=").append(this.getPriceCodeId()).append(" (").append(
                this.getOldPriceCodeId()).append(")");
        s.append(" price=").append(this.getPrice()).append(" (").append(this.getOldPrice())
                .append(")");
        s.append(" fromDate=").append(this.getFromDate()).append(" (").append(
                this.getOldFromDate()).append(")");
        s.append(" toDate=").append(this.getToDate()).append(" (").append(this.getOldToDate())
                .append(")");
        s.append(" created=").append(this.getCreated()).append(" (").append(this.getOldCreated())
                .append(")");
        s.append(" modified=").append(this.getModified()).append(" (").append(
                this.getOldModified()).append(")");
        s.append(" taxIncluded=").append(this.getTaxIncluded()).append(" (").append(
                this.getOldTaxIncluded()).append(")");
        s.append(" productUnitOfSaleId=").append(this.getProductUnitOfSaleId()).append(" (").append(this.getOldProductUnitOfSaleId()).append(")");
        s.append(" sellingCodeId=").append(this.getSellingCodeId()).append(" (").append(
                this.getOldSellingCodeId()).append(")");
        s.append(" barcode=").append(this.getBarcode()).append(" (").append(
                this.getOldBarcode()).append(")");
        s.append(" barcodeDescription=").append(this.getBarcodeDescription()).append(" (").append(
                this.getOldBarcodeDescription()).append(")");
        s.append(" priceControlId=")
        		.append(this.getPriceControlId())
        		.append(" (")
        		.append(this.getOldPriceControlId())
        		.append(")");
        s.append(" lCount=")
        		.append(this.getLCount())
        		.append(" (")
        		.append(this.getOldLCount())
        		.append(")");
        
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());

        return s.toString();
    }

    /**
     * Computes the hash code of the DTO with its business data.
     * @return the hashCode.
     */
    @SuppressWarnings("unchecked")
    public int hashCode()
    {
        // Only current values are hashed, the same set that equals compares, so equal DTOs get
        // equal hash codes. A null field adds 0, and taxIncluded is added as it is. For example,
        // with primaryKey and productId both null, result goes 1, 29, 841. Overflow wraps
        // silently. Any setter changes the hash, so a DTO must not be modified while it is held in
        // a hash-based collection.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productId != null ? productId.hashCode() : 0);
        result = 29 * result + (priceBandId != null ? priceBandId.hashCode() : 0);
        result = 29 * result + (priceBandCode != null ? priceBandCode.hashCode() : 0);
        result = 29 * result + (priceCodeId != null ? priceCodeId.hashCode() : 0);
        result = 29 * result + (price != null ? price.hashCode() : 0);
        result = 29 * result + (fromDate != null ? fromDate.hashCode() : 0);
        result = 29 * result + (toDate != null ? toDate.hashCode() : 0);
        result = 29 * result + (created != null ? created.hashCode() : 0);
        result = 29 * result + (modified != null ? modified.hashCode() : 0);
        result = 29 * result + taxIncluded;
        result = 29 * result + (productUnitOfSaleId != null ? productUnitOfSaleId.hashCode() : 0);
        result = 29 * result + (sellingCodeId != null ? sellingCodeId.hashCode() : 0);
        result = 29 * result + (barcode != null ? barcode.hashCode() : 0);
        result = 29 * result + (barcodeDescription != null ? barcodeDescription.hashCode() : 0);
        result = 29 * result + (priceControlId != null ? priceControlId.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * equals compares all attributes.
     * 
     * @param o
     *        reference object with which to compare.
     * @return true if this object is the same as the obj argument and meta data
     *         aspects, false otherwise.
     * @see PersistenceEntityImpl#equals
     */
    @SuppressWarnings("unchecked")
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // The check uses instanceof rather than comparing classes, so an extension subclass built
        // through FuturePriceDTOHome can equal a plain FuturePriceDTO holding the same values. Old
        // values and the inherited action, modified and persisted state are not compared.
        if (!(o instanceof FuturePriceDTO))
        {
            return false;
        }
        final FuturePriceDTO futurePriceDTO = (FuturePriceDTO) o;
        // Two nulls count as equal; a null against a value does not.
        if (primaryKey != null ? !primaryKey.equals(futurePriceDTO.primaryKey) : futurePriceDTO.primaryKey != null)
        {
            return false;
        }
        if (productId != null ? !productId.equals(futurePriceDTO.productId) : futurePriceDTO.productId != null)
        {
            return false;
        }
        if (priceBandId != null ? !priceBandId.equals(futurePriceDTO.priceBandId) : futurePriceDTO.priceBandId != null)
        {
            return false;
        }
        if (priceBandCode != null ? !priceBandCode.equals(futurePriceDTO.priceBandCode) : futurePriceDTO.priceBandCode != null)
        {
            return false;
        }
        if (priceCodeId != null ? !priceCodeId.equals(futurePriceDTO.priceCodeId) : futurePriceDTO.priceCodeId != null)
        {
            return false;
        }
        // BigDecimal.equals is scale-sensitive, so prices of 10.5 and 10.50 make two DTOs unequal,
        // and their hash codes differ as well.
        if (price != null ? !price.equals(futurePriceDTO.price) : futurePriceDTO.price != null)
        {
            return false;
        }
        if (fromDate != null ? !fromDate.equals(futurePriceDTO.fromDate) : futurePriceDTO.fromDate != null)
        {
            return false;
        }
        if (toDate != null ? !toDate.equals(futurePriceDTO.toDate) : futurePriceDTO.toDate != null)
        {
            return false;
        }
        if (created != null ? !created.equals(futurePriceDTO.created) : futurePriceDTO.created != null)
        {
            return false;
        }
        if (modified != null ? !modified.equals(futurePriceDTO.modified) : futurePriceDTO.modified != null)
        {
            return false;
        }
        if (taxIncluded != futurePriceDTO.taxIncluded)
        {
            return false;
        }
        if (productUnitOfSaleId != null ? !productUnitOfSaleId.equals(futurePriceDTO.productUnitOfSaleId) : futurePriceDTO.productUnitOfSaleId != null)
        {
            return false;
        }
        if (sellingCodeId != null ? !sellingCodeId.equals(futurePriceDTO.sellingCodeId) : futurePriceDTO.sellingCodeId != null)
        {
            return false;
        }
        if (barcode != null ? !barcode.equals(futurePriceDTO.barcode) : futurePriceDTO.barcode != null)
        {
            return false;
        }
        if (barcodeDescription != null ? !barcodeDescription.equals(futurePriceDTO.barcodeDescription) : futurePriceDTO.barcodeDescription != null)
        {
            return false;
        }
        if (priceControlId != null ? !priceControlId.equals(futurePriceDTO.priceControlId) : futurePriceDTO.priceControlId != null)
        {
            return false;
        }
        // The same scale rule as price applies, so counts of 1 and 1.0 make two DTOs unequal.
        if (lCount != null ? !lCount.equals(futurePriceDTO.lCount) : futurePriceDTO.lCount != null)
        {
            return false;
        }
        return true;
    }

}
