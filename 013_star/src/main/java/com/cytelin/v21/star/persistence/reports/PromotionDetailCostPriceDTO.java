/*
 * Holds one cost-price row for promotion detail reports as two string fields, each paired with an
 * old_ copy. The tracked setters pass the current and the new value to the inherited setModified
 * before assigning. The old-value setters assign without that call, so a loader can store a
 * baseline next to the current value. Equality and hashing use only the two current values.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class PromotionDetailCostPriceDTO extends PersistenceEntityImpl
{
   protected String costPrice;
   protected String old_costPrice;

   protected String taxIncluded;
   protected String old_taxIncluded;

   /**
    * Package-private, so callers outside this package obtain instances through
    * PromotionDetailCostPriceDTOHome.create.
    */
   PromotionDetailCostPriceDTO() throws BOException
   {
      super();
   }

   public String getCostPrice()
   {
      return costPrice;
   }

   public void setCostPrice( String costPrice )
   {
      setModified( this.costPrice, costPrice );
      this.costPrice = costPrice;
   }

   public String getOldCostPrice()
   {
      return old_costPrice;
   }

   /**
    * Unlike setCostPrice, this skips setModified, so storing the baseline leaves that bookkeeping
    * untouched.
    */
   public void setOldCostPrice( String costPrice )
   {
      this.old_costPrice = costPrice;
   }

   public String getTaxIncluded()
   {
      return taxIncluded;
   }

   public void setTaxIncluded( String taxIncluded )
   {
      setModified( this.taxIncluded, taxIncluded );
      this.taxIncluded = taxIncluded;
   }

   public String getOldTaxIncluded()
   {
      return old_taxIncluded;
   }

   public void setOldTaxIncluded( String taxIncluded )
   {
      this.old_taxIncluded = taxIncluded;
   }

   public String toString()
   {
      StringBuffer s = new StringBuffer( "PromotionDetailCostPriceDTO" );

      s.append( " costPrice=" ).append( getCostPrice() ).append( " (" ).append( getOldCostPrice() ).append( ")" );
      s.append( " taxIncluded=" ).append( getTaxIncluded() ).append( " (" ).append( getOldTaxIncluded() ).append( ")" );
      s.append( " dtoAction=" ).append( getAction() );
      s.append( " dtoModified=" ).append( isModified() );
      s.append( " dtoPersisted=" ).append( isPersisted() );

      return s.toString();
   }


   /**
    * Mixes only the current values, matching equals; old values and the action and persistence
    * flags are ignored. With both fields null the result is 29 * (29 * 1 + 0) + 0 = 841.
    */
   public int hashCode()
   {
      int result = 1;

      result = 29 * result + ( costPrice != null ? costPrice.hashCode() : 0 );
      result = 29 * result + ( taxIncluded != null ? taxIncluded.hashCode() : 0 );

      return result;
   }

   public boolean equals( Object o )
   {
      if ( this == o )
      {
         return true;
      }

      // instanceof lets subclass instances compare equal on the same two fields.
      if ( !( o instanceof PromotionDetailCostPriceDTO ) )
      {
         return false;
      }

      final PromotionDetailCostPriceDTO promotionDetailCostPriceDTO = (PromotionDetailCostPriceDTO) o;

      if ( costPrice != null ? !costPrice.equals( promotionDetailCostPriceDTO.costPrice ) : promotionDetailCostPriceDTO.costPrice != null )
      {
         return false;
      }

      if ( taxIncluded != null ? !taxIncluded.equals( promotionDetailCostPriceDTO.taxIncluded ) : promotionDetailCostPriceDTO.taxIncluded != null )
      {
         return false;
      }

      return true;
   }
}
