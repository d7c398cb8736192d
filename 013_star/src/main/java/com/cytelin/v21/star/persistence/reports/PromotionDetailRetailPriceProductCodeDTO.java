package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Each field holds a current value plus an old_ copy of the value as loaded. Setters for current
 * values report the change through setModified. Setters for old values do not.
 */
public class PromotionDetailRetailPriceProductCodeDTO
    extends PersistenceEntityImpl
    {
    
    protected String priceId;
    protected String old_priceId;
    protected String fromDate;
    protected String old_fromDate;
    protected String toDate;
    protected String old_toDate;
    protected String price;
    protected String old_price;
    protected String productId;
    protected String old_productId;
    protected String sellingCodeId;
    protected String old_sellingCodeId;
    
    /**
     * The constructor is package-private, so callers outside this package obtain instances through
     * PromotionDetailRetailPriceProductCodeDTOHome.create().
     */
    PromotionDetailRetailPriceProductCodeDTO()
            throws BOException
        {
        // Do nothing
        }
    
    /**
    * Returns the priceId value
    *
    * @return the priceId value
    */
    public String getPriceId()
        {
        return priceId;
        }
    
    /**
    * Sets the priceId value
    *
    * @param priceId The priceId to set
    */
    public void setPriceId(String priceId)
        {
        // setModified must receive the previous value, so it is called before the field is
        // overwritten.
        setModified(this.priceId, priceId);
        this.priceId = priceId;
        }
    
    /**
    * Returns the priceId saved in the database.
    *
    * @return the priceId saved in the database.
    */
    public String getOldPriceId()
        {
        return old_priceId;
        }
    
    /**
    * Set the old priceId.
    *
    */
    
    public void setOldPriceId(String priceId)
        {
        // Only the old copy is stored here. The entity is not marked as modified.
        this.old_priceId = priceId;
        }
    
    
    /**
    * Returns the fromDate value
    *
    * @return the fromDate value
    */
    public String getFromDate()
        {
        return fromDate;
        }
    
    /**
    * Sets the fromDate value
    *
    * @param fromDate The fromDate to set
    */
    public void setFromDate(String fromDate)
        {
        setModified(this.fromDate, fromDate);
        this.fromDate = fromDate;
        }
    
    /**
    * Returns the fromDate saved in the database.
    *
    * @return the fromDate saved in the database.
    */
    public String getOldFromDate()
        {
        return old_fromDate;
        }
    
    /**
    * Set the old fromDate.
    *
    */
    
    public void setOldFromDate(String fromDate)
        {
        this.old_fromDate = fromDate;
        }
    
    
    /**
    * Returns the toDate value
    *
    * @return the toDate value
    */
    public String getToDate()
        {
        return toDate;
        }
    
    /**
    * Sets the toDate value
    *
    * @param toDate The toDate to set
    */
    public void setToDate(String toDate)
        {
        setModified(this.toDate, toDate);
        this.toDate = toDate;
        }
    
    /**
    * Returns the toDate saved in the database.
    *
    * @return the toDate saved in the database.
    */
    public String getOldToDate()
        {
        return old_toDate;
        }
    
    /**
    * Set the old toDate.
    *
    */
    
    public void setOldToDate(String toDate)
        {
        this.old_toDate = toDate;
        }
    
    
    /**
    * Returns the price value
    *
    * @return the price value
    */
    public String getPrice()
        {
        return price;
        }
    
    /**
    * Sets the price value
    *
    * @param price The price to set
    */
    public void setPrice(String price)
        {
        setModified(this.price, price);
        this.price = price;
        }
    
    /**
    * Returns the price saved in the database.
    *
    * @return the price saved in the database.
    */
    public String getOldPrice()
        {
        return old_price;
        }
    
    /**
    * Set the old price.
    *
    */
    
    public void setOldPrice(String price)
        {
        this.old_price = price;
        }
    
    
    /**
    * Returns the productId value
    *
    * @return the productId value
    */
    public String getProductId()
        {
        return productId;
        }
    
    /**
    * Sets the productId value
    *
    * @param productId The productId to set
    */
    public void setProductId(String productId)
        {
        setModified(this.productId, productId);
        this.productId = productId;
        }
    
    /**
    * Returns the productId saved in the database.
    *
    * @return the productId saved in the database.
    */
    public String getOldProductId()
        {
        return old_productId;
        }
    
    /**
    * Set the old productId.
    *
    */
    
    public void setOldProductId(String productId)
        {
        this.old_productId = productId;
        }
    
    
    /**
    * Returns the sellingCodeId value
    *
    * @return the sellingCodeId value
    */
    public String getSellingCodeId()
        {
        return sellingCodeId;
        }
    
    /**
    * Sets the sellingCodeId value
    *
    * @param sellingCodeId The sellingCodeId to set
    */
    public void setSellingCodeId(String sellingCodeId)
        {
        setModified(this.sellingCodeId, sellingCodeId);
        this.sellingCodeId = sellingCodeId;
        }
    
    /**
    * Returns the sellingCodeId saved in the database.
    *
    * @return the sellingCodeId saved in the database.
    */
    public String getOldSellingCodeId()
        {
        return old_sellingCodeId;
        }
    
    /**
    * Set the old sellingCodeId.
    *
    */
    
    public void setOldSellingCodeId(String sellingCodeId)
        {
        this.old_sellingCodeId = sellingCodeId;
        }
    
    
    
    /**
     * Each old value is printed in parentheses after its current value. For example, price 10
     * loaded as 9 prints " price=10 (9)".
     */
    @Override
public String toString()
        {
        StringBuffer s = new StringBuffer("PromotionDetailRetailPriceProductCodeDTO");
        s.append(" priceId=").append(getPriceId())
        .append(" (").append(getOldPriceId()).append(")");
        s.append(" fromDate=").append(getFromDate())
        .append(" (").append(getOldFromDate()).append(")");
        s.append(" toDate=").append(getToDate())
        .append(" (").append(getOldToDate()).append(")");
        s.append(" price=").append(getPrice())
        .append(" (").append(getOldPrice()).append(")");
        s.append(" productId=").append(getProductId())
        .append(" (").append(getOldProductId()).append(")");
        s.append(" sellingCodeId=").append(getSellingCodeId())
        .append(" (").append(getOldSellingCodeId()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
        }
    
    /**
     * Only current values take part in the hash. Old copies and the state flags are left out,
     * matching equals.
     */
    @Override
public int hashCode()
        {
        int result = 1;
        // A null field adds 0, and each step multiplies the running result by 29 before adding the
        // next field's hash.
        result = 29 * result + (priceId != null ? priceId.hashCode() : 0);
        result = 29 * result + (fromDate != null ? fromDate.hashCode() : 0);
        result = 29 * result + (toDate != null ? toDate.hashCode() : 0);
        result = 29 * result + (price != null ? price.hashCode() : 0);
        result = 29 * result + (productId != null ? productId.hashCode() : 0);
        result = 29 * result + (sellingCodeId != null ? sellingCodeId.hashCode() : 0);
        return result;
        }
    
    @Override
public boolean equals(Object o)
        {
        if (this == o) return true;
        // instanceof is used rather than a class comparison, so an extension subclass can equal a
        // base instance that holds the same values.
        if (!(o instanceof PromotionDetailRetailPriceProductCodeDTO)) return false;
        
        final PromotionDetailRetailPriceProductCodeDTO promotionDetailRetailPriceProductCodeDTO = (PromotionDetailRetailPriceProductCodeDTO) o;
        
        // The comparison treats two null fields as equal and a null against a non-null field as
        // different.
        if (priceId != null ? !priceId.equals(promotionDetailRetailPriceProductCodeDTO.priceId) : promotionDetailRetailPriceProductCodeDTO.priceId != null) return false;
        if (fromDate != null ? !fromDate.equals(promotionDetailRetailPriceProductCodeDTO.fromDate) : promotionDetailRetailPriceProductCodeDTO.fromDate != null) return false;
        if (toDate != null ? !toDate.equals(promotionDetailRetailPriceProductCodeDTO.toDate) : promotionDetailRetailPriceProductCodeDTO.toDate != null) return false;
        if (price != null ? !price.equals(promotionDetailRetailPriceProductCodeDTO.price) : promotionDetailRetailPriceProductCodeDTO.price != null) return false;
        if (productId != null ? !productId.equals(promotionDetailRetailPriceProductCodeDTO.productId) : promotionDetailRetailPriceProductCodeDTO.productId != null) return false;
        if (sellingCodeId != null ? !sellingCodeId.equals(promotionDetailRetailPriceProductCodeDTO.sellingCodeId) : promotionDetailRetailPriceProductCodeDTO.sellingCodeId != null) return false;
        return true;
        }
    
    }
