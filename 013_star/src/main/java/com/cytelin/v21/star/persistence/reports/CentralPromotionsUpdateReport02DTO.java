/*
 * Holds one row of a central promotions update report, keeping for each attribute a current value
 * and a separate old value. Each current-value setter first hands the previous and the new value
 * to the inherited setModified, then stores the new one; old-value setters simply store and skip
 * that call. Equality and hash codes depend only on the ten current values, never on the old ones
 * or on the inherited action, modified and persisted state. toString prints every current value
 * followed by its old value in parentheses, then that inherited state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * CentralPromotionsUpdateReport02 DTO.
 */
public class CentralPromotionsUpdateReport02DTO extends PersistenceEntityImpl
{

  //#region Fields
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field is written only through its setOld... method, never by the matching
     * current-value setter, so it keeps whatever a caller last put there until replaced.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected String sellingCode;
    protected String old_sellingCode;
    protected String sellingCodeName;
    protected String old_sellingCodeName;
    protected String promotionCode;
    protected String old_promotionCode;
    protected String storeOrguId;
    protected String old_storeOrguId;
    /**
     * Dates are kept as plain strings, so equals and hashCode compare them by text: two spellings
     * of the same day count as different.
     */
    protected String promEndDate;
    protected String old_promEndDate;
    protected String promStartDate;
    protected String old_promStartDate;
    protected String productName;
    protected String old_productName;
    protected String productSku;
    protected String old_productSku;
    protected BigDecimal markdownPrice;
    protected BigDecimal old_markdownPrice;
  //#endregion

  /**
   * Package-private constructor; instances are created through
   * CentralPromotionsUpdateReport02DTOHome.
   */
  CentralPromotionsUpdateReport02DTO () throws BOException
  {
    /* no code required */
  }

  /**
   * Returns the stored SimplePrimaryKey typed as the PrimaryKey interface; it is null until
   * setPrimaryKey is called.
   */
  public PrimaryKey getPrimaryKey ()
  {
    return primaryKey;
  }

  public void setPrimaryKey (PrimaryKey primaryKey)
  {
    // setModified must run before the assignment so that it receives the previous value; swapping
    // the two lines would pass the new value twice.
    setModified (this.primaryKey, primaryKey);
    // Any PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
    // setModified has already been called; null passes the cast.
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public PrimaryKey getOldPrimaryKey ()
  {
    return old_primaryKey;
  }

  public void setOldPrimaryKey (PrimaryKey primaryKey)
  {
    // Same cast rule as setPrimaryKey, but without the setModified call.
    old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public String getSellingCode ()
  {
    return sellingCode;
  }

  public void setSellingCode (String sellingCode)
  {
    setModified (this.sellingCode, sellingCode);
    this.sellingCode = sellingCode;
  }

  public String getOldSellingCode ()
  {
    return old_sellingCode;
  }

  public void setOldSellingCode (String sellingCode)
  {
    // Storing an old value does not go through setModified, unlike setSellingCode.
    old_sellingCode = sellingCode;
  }

  public String getSellingCodeName ()
  {
    return sellingCodeName;
  }

  public void setSellingCodeName (String sellingCodeName)
  {
    setModified (this.sellingCodeName, sellingCodeName);
    this.sellingCodeName = sellingCodeName;
  }

  public String getOldSellingCodeName ()
  {
    return old_sellingCodeName;
  }

  public void setOldSellingCodeName (String sellingCodeName)
  {
    old_sellingCodeName = sellingCodeName;
  }

  public String getPromotionCode ()
  {
    return promotionCode;
  }

  public void setPromotionCode (String promotionCode)
  {
    setModified (this.promotionCode, promotionCode);
    this.promotionCode = promotionCode;
  }

  public String getOldPromotionCode ()
  {
    return old_promotionCode;
  }

  public void setOldPromotionCode (String promotionCode)
  {
    old_promotionCode = promotionCode;
  }

  public String getStoreOrguId ()
  {
    return storeOrguId;
  }

  public void setStoreOrguId (String storeOrguId)
  {
    setModified (this.storeOrguId, storeOrguId);
    this.storeOrguId = storeOrguId;
  }

  public String getOldStoreOrguId ()
  {
    return old_storeOrguId;
  }

  public void setOldStoreOrguId (String storeOrguId)
  {
    old_storeOrguId = storeOrguId;
  }

  public String getPromEndDate ()
  {
    return promEndDate;
  }

  public void setPromEndDate (String promEndDate)
  {
    setModified (this.promEndDate, promEndDate);
    this.promEndDate = promEndDate;
  }

  public String getOldPromEndDate ()
  {
    return old_promEndDate;
  }

  public void setOldPromEndDate (String promEndDate)
  {
    old_promEndDate = promEndDate;
  }

  public String getPromStartDate ()
  {
    return promStartDate;
  }

  public void setPromStartDate (String promStartDate)
  {
    setModified (this.promStartDate, promStartDate);
    this.promStartDate = promStartDate;
  }

  public String getOldPromStartDate ()
  {
    return old_promStartDate;
  }

  public void setOldPromStartDate (String promStartDate)
  {
    old_promStartDate = promStartDate;
  }

  public String getProductName ()
  {
    return productName;
  }

  public void setProductName (String productName)
  {
    setModified (this.productName, productName);
    this.productName = productName;
  }

  public String getOldProductName ()
  {
    return old_productName;
  }

  public void setOldProductName (String productName)
  {
    old_productName = productName;
  }


    public String getProductSku ()
  {
    return productSku;
  }

  public void setProductSku (String productSku)
  {
    setModified (this.productSku, productSku);
    this.productSku = productSku;
  }

  public String getOldProductSku ()
  {
    return old_productSku;
  }

  public void setOldProductSku (String productSku)
  {
    old_productSku = productSku;
  }

    public BigDecimal getMarkdownPrice ()
  {
    return markdownPrice;
  }

  public void setMarkdownPrice (BigDecimal markdownPrice)
  {
    // The BigDecimal is stored as passed, so its scale is kept and later affects equals and
    // hashCode.
    setModified (this.markdownPrice, markdownPrice);
    this.markdownPrice = markdownPrice;
  }

  public BigDecimal getOldMarkdownPrice ()
  {
    return old_markdownPrice;
  }

  public void setOldMarkdownPrice (BigDecimal markdownPrice)
  {
    old_markdownPrice = markdownPrice;
  }

  public String toString ()
  {
    // Each attribute is written as name=current (old); StringBuffer.append prints a null value as
    // "null", so a field with no old value set reads, for example, " sellingCode=A1 (null)".
    StringBuffer s = new StringBuffer ("CentralPromotionsUpdateReport02DTO");
    // getPrimaryKey is typed as PrimaryKey, so this appends via Object and uses the key's own
    // toString.
    s.append (" primaryKey=")
        .append (getPrimaryKey ())
        .append (" (").append (getOldPrimaryKey ()).append (")");
    s.append (" sellingCode=")
        .append (getSellingCode ())
        .append (" (").append (getOldSellingCode ()).append (")");
    s.append (" sellingCodeName=")
        .append (getSellingCodeName ())
        .append (" (").append (getOldSellingCodeName ()).append (")");
    s.append (" promotionCode=")
        .append (getPromotionCode ())
        .append (" (").append (getOldPromotionCode ()).append (")");
    s.append (" storeOrguId=")
        .append (getStoreOrguId ())
        .append (" (").append (getOldStoreOrguId ()).append (")");
    s.append (" promEndDate=")
        .append (getPromEndDate ())
        .append (" (").append (getOldPromEndDate ()).append (")");
    s.append (" promStartDate=")
        .append (getPromStartDate ())
        .append (" (").append (getOldPromStartDate ()).append (")");
    s.append (" productName=")
        .append (getProductName ())
        .append (" (").append (getOldProductName ()).append (")");
    s.append (" productSku=")
        .append (getProductSku ())
        .append (" (").append (getOldProductSku ()).append (")");
    s.append (" markdownPrice=")
        .append (getMarkdownPrice ())
        .append (" (").append (getOldMarkdownPrice ()).append (")");
    // The action, modified flag and persisted flag come from the inherited entity state, not from
    // any field declared here.
    s.append (" dtoAction=")
        .append (getAction ());
    s.append (" dtoModified=")
        .append (isModified ());
    s.append (" dtoPersisted=")
        .append (isPersisted ());
    return s.toString ();
  }

  /**
   * Starts at 1 and folds in each current field as 29 * result + fieldHash, with 0 for null; for
   * example, two leading null fields give 29 * (29 * 1 + 0) + 0 = 841. Int overflow simply wraps.
   * It uses the same ten fields as equals, so equal objects get equal hashes.
   */
  public int hashCode ()
  {
    int result = 1;
    result = 29 * result + (primaryKey != null ? primaryKey.hashCode () : 0);
    result = 29 * result + (sellingCode != null ? sellingCode.hashCode () : 0);
    result = 29 * result + (sellingCodeName != null ? sellingCodeName.hashCode () : 0);
    result = 29 * result + (promotionCode != null ? promotionCode.hashCode () : 0);
    result = 29 * result + (storeOrguId != null ? storeOrguId.hashCode () : 0);
    result = 29 * result + (promEndDate != null ? promEndDate.hashCode () : 0);
    result = 29 * result + (promStartDate != null ? promStartDate.hashCode () : 0);
    result = 29 * result + (productName != null ? productName.hashCode () : 0);
    result = 29 * result + (productSku != null ? productSku.hashCode () : 0);
    result = 29 * result + (markdownPrice != null ? markdownPrice.hashCode () : 0);
    return result;
  }

  // use data attributes to compare.
  public boolean equals (Object o)
  {
    // Identity shortcut; it also makes equals true for an object compared with itself.
    if (this == o)
    {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false here; it is true for subclasses,
    // so a registered extension instance can equal a plain instance.
    if (!(o instanceof CentralPromotionsUpdateReport02DTO))
    {
      return false;
    }
    final CentralPromotionsUpdateReport02DTO centralPromotionsUpdateReport02DTO = (CentralPromotionsUpdateReport02DTO) o;

    // Each test treats two nulls as equal and a null against a non-null as unequal, calling equals
    // only on a non-null field.
    if (primaryKey != null ? !primaryKey.equals (centralPromotionsUpdateReport02DTO.primaryKey) : centralPromotionsUpdateReport02DTO.primaryKey != null)
    {
      return false;
    }
    if (sellingCode != null ? !sellingCode.equals (centralPromotionsUpdateReport02DTO.sellingCode) : centralPromotionsUpdateReport02DTO.sellingCode != null)
    {
      return false;
    }
    if (sellingCodeName != null ? !sellingCodeName.equals (centralPromotionsUpdateReport02DTO.sellingCodeName) : centralPromotionsUpdateReport02DTO.sellingCodeName != null)
    {
      return false;
    }
    if (promotionCode != null ? !promotionCode.equals (centralPromotionsUpdateReport02DTO.promotionCode) : centralPromotionsUpdateReport02DTO.promotionCode != null)
    {
      return false;
    }
    if (storeOrguId != null ? !storeOrguId.equals (centralPromotionsUpdateReport02DTO.storeOrguId) : centralPromotionsUpdateReport02DTO.storeOrguId != null)
    {
      return false;
    }
    if (promEndDate != null ? !promEndDate.equals (centralPromotionsUpdateReport02DTO.promEndDate) : centralPromotionsUpdateReport02DTO.promEndDate != null)
    {
      return false;
    }
    
    // Start and end dates are compared separately as strings, so swapped dates make two rows
    // unequal.
    if (promStartDate != null ? !promStartDate.equals (centralPromotionsUpdateReport02DTO.promStartDate) : centralPromotionsUpdateReport02DTO.promStartDate != null)
    {
      return false;
    }
    if (productName != null ? !productName.equals (centralPromotionsUpdateReport02DTO.productName) : centralPromotionsUpdateReport02DTO.productName != null)
    {
      return false;
    }
    if (productSku != null ? !productSku.equals (centralPromotionsUpdateReport02DTO.productSku) : centralPromotionsUpdateReport02DTO.productSku != null)
    {
      return false;
    }
    // BigDecimal.equals also compares scale, so 1.0 and 1.00 make two rows unequal; hashCode
    // follows the same rule.
    if (markdownPrice != null ? !markdownPrice.equals (centralPromotionsUpdateReport02DTO.markdownPrice) : centralPromotionsUpdateReport02DTO.markdownPrice != null)
    {
      return false;
    }
    // Reached only when all ten current fields match; old values may still differ.
    return true;
  }
}
