package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * This item implements the concrete base DTO for ProductPriceDTO.
 */
public class ProductPriceDTO extends PersistenceEntityImpl
{
    /* Field definitions */

    /** - The product ID. */
    protected SimplePrimaryKey primaryKey;
    /** Storage field for the old value for primaryKey */
    protected SimplePrimaryKey old_primaryKey;

    /** - The product name. */
    protected String productName;
    /** Storage field for the old value for productName */
    protected String old_productName;

    /** - The product sku. */
    protected String sku;
    /** Storage field for the old value for sku */
    protected String old_sku;

    /** - The product url. */
    protected String url;
    /** Storage field for the old value for url */
    protected String old_url;

    /** - The product price. */
    protected BigDecimal price;
    /** Storage field for the old value for price */
    protected BigDecimal old_price;

    /** - The product imageURL. */
    protected String imageURL;
    /** Storage field for the old value for imageURL */
    protected String old_imageURL;

    /** - The product lCount. */
    protected BigDecimal lCount;
    /** Storage field for the old value for lCount */
    protected BigDecimal old_lCount;


    /**
     * Package-private, so code outside this package obtains instances through
     * ProductPriceDTOHome.create.
     */
    ProductPriceDTO() throws BOException
    {
        super();
    }

    /* Methods to get/set the primaryKey field from the class ProductPriceDTO */ 
    @Override
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }
    public void setPrimaryKey(PrimaryKey o)
    {
        // setModified is given the previous value before the field is overwritten, so the
        // comparison sees old against new.
        this.setModified(this.primaryKey, o);
        // Any PrimaryKey other than a SimplePrimaryKey causes a ClassCastException.
        primaryKey = (SimplePrimaryKey)o;
    }
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }
    public void setOldPrimaryKey(PrimaryKey o)
    {
        // Old-value setters do not call setModified. They only record the baseline, for example
        // after a load.
        old_primaryKey = (SimplePrimaryKey)o;
    }

    /* Methods to get/set the productName field from the class ProductPriceDTO */ 
    public String getProductName()
    {
        return productName;
    }
    public void setProductName(String o)
    {
        this.setModified(this.productName, o);
        productName = o;
    }
    public String getOldProductName()
    {
        return old_productName;
    }
    public void setOldProductName(String o)
    {
        old_productName = o;
    }

    /* Methods to get/set the sku field from the class ProductPriceDTO */ 
    public String getSku()
    {
        return sku;
    }
    public void setSku(String o)
    {
        this.setModified(this.sku, o);
        sku = o;
    }
    public String getOldSku()
    {
        return old_sku;
    }
    public void setOldSku(String o)
    {
        old_sku = o;
    }

    /* Methods to get/set the url field from the class ProductPriceDTO */ 
    public String getUrl()
    {
        return url;
    }
    public void setUrl(String o)
    {
        this.setModified(this.url, o);
        url = o;
    }
    public String getOldUrl()
    {
        return old_url;
    }
    public void setOldUrl(String o)
    {
        old_url = o;
    }

    /* Methods to get/set the price field from the class ProductPriceDTO */ 
    public BigDecimal getPrice()
    {
        return price;
    }
    public void setPrice(BigDecimal o)
    {
        this.setModified(this.price, o);
        price = o;
    }
    public BigDecimal getOldPrice()
    {
        return old_price;
    }
    public void setOldPrice(BigDecimal o)
    {
        old_price = o;
    }

    /* Methods to get/set the imageURL field from the class ProductPriceDTO */ 
    public String getImageURL()
    {
        return imageURL;
    }
    public void setImageURL(String o)
    {
        this.setModified(this.imageURL, o);
        imageURL = o;
    }
    public String getOldImageURL()
    {
        return old_imageURL;
    }
    public void setOldImageURL(String o)
    {
        old_imageURL = o;
    }

    /* Methods to get/set the lCount field from the class ProductPriceDTO */ 
    public BigDecimal getLCount()
    {
        return lCount;
    }
    @Override
    public void setLCount(BigDecimal o)
    {
        this.setModified(this.lCount, o);
        lCount = o;
    }
    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }
    public void setOldLCount(BigDecimal o)
    {
        old_lCount = o;
    }

    // toString - prints all the fields in the DTO into a string
    public String toString()
    {
        StringBuffer s = new StringBuffer("ProductPriceDTO");

        // Each field prints as the current value, then the old value in brackets, e.g. " sku=A
        // (B)".
        s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
        s.append(" productName=").append(this.getProductName()).append(" (").append(this.getOldProductName()).append(")");
        s.append(" sku=").append(this.getSku()).append(" (").append(this.getOldSku()).append(")");
        s.append(" url=").append(this.getUrl()).append(" (").append(this.getOldUrl()).append(")");
        s.append(" price=").append(this.getPrice()).append(" (").append(this.getOldPrice()).append(")");
        s.append(" imageURL=").append(this.getImageURL()).append(" (").append(this.getOldImageURL()).append(")");
        s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");

        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Only current values are hashed; old values and the action and persistence flags are ignored.
     * This matches equals. A null field counts as 0, so with every field null the result is 29^7
     * wrapped to int, which is 70007125.
     */
    public int hashCode()
    {
        int result = 1;
        result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
        result = 29 * result + (this.productName != null ? this.productName.hashCode() : 0);
        result = 29 * result + (this.sku != null ? this.sku.hashCode() : 0);
        result = 29 * result + (this.url != null ? this.url.hashCode() : 0);
        result = 29 * result + (this.price != null ? this.price.hashCode() : 0);
        result = 29 * result + (this.imageURL != null ? this.imageURL.hashCode() : 0);
        result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);

        return result;
    }

    /**
     * Compares current values only. Uses instanceof, so an extension subclass can equal a base
     * instance.
     */
    public boolean equals(Object object)
    {
        /* Check if it is precisely this */
          if (this == object)
          {
            return true;
        }
        /* Check if it is of the correct class */
          if (!(object instanceof ProductPriceDTO))
          {
              return false;
        }

        /* Check if the contents are the same */
        ProductPriceDTO dto = (ProductPriceDTO)object;
        if (this.primaryKey != null ? !this.primaryKey.equals(dto.primaryKey): dto.primaryKey != null)
        {
            return false;
        }
        if (this.productName != null ? !this.productName.equals(dto.productName): dto.productName != null)
        {
            return false;
        }
        if (this.sku != null ? !this.sku.equals(dto.sku): dto.sku != null)
        {
            return false;
        }
        if (this.url != null ? !this.url.equals(dto.url): dto.url != null)
        {
            return false;
        }
        // BigDecimal.equals is scale-sensitive, so a price of 1.0 does not equal 1.00. lCount
        // compares the same way.
        if (this.price != null ? !this.price.equals(dto.price): dto.price != null)
        {
            return false;
        }
        if (this.imageURL != null ? !this.imageURL.equals(dto.imageURL): dto.imageURL != null)
        {
            return false;
        }
        if (this.lCount != null ? !this.lCount.equals(dto.lCount): dto.lCount != null)
        {
            return false;
        }
        //All are equal ..
        return true;
    }
}
