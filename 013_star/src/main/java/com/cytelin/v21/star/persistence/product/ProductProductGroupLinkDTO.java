package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * <code>ProductProductGroupLinkDTO</code> (Product Product Group Link Data Transfer Object)  is used to pass product product group link data.
 */
public class ProductProductGroupLinkDTO extends PersistenceEntityImpl {
    
   // Column variables
      
   /** The primary key ID */
   protected SimplePrimaryKey primaryKey;
   /** The old primary key ID */
   protected SimplePrimaryKey old_primaryKey;
      
   /** The product group ID */
   protected SimplePrimaryKey productGroupKey;
   /** The old product group ID */
   protected SimplePrimaryKey old_productGroupKey;
      
   /** The product ID */
   protected SimplePrimaryKey productKey;
   /** The old product ID */
   protected SimplePrimaryKey old_productKey;
      
   /** The display sequence order */
   protected int displaySequence;
   /** The old display sequence order */
   protected int old_displaySequence;
      
   /** The relationship constant */
   protected int relationshipConstant;
   /** The old relationship constant */
   protected int old_relationshipConstant;
      
   /** The product group code */
   protected String prgpCode;
   /** The old product group code */
   protected String old_prgpCode;
      
   /** The product group name */
   protected String prgpName;
   /** The old product group name */
   protected String old_prgpName;
      
   /** The product load total count */
   protected BigDecimal lCount;
   /** The old product load total count */
   protected BigDecimal old_lCount;
      
   /** The product code */
   protected String productCode;
   /** The old product code */
   protected String old_productCode;
      
   /** The product name */
   protected String productName;
   /** The old product name */
   protected String old_productName;
      
   /** The product description */
   protected String productDesc;
   /** The old product description */
   protected String old_productDesc;
      

    /** Package-private constructor. */
    ProductProductGroupLinkDTO() throws BOException {
    }
   
   /**
    * Returns primaryKey
    */
   public PrimaryKey getPrimaryKey() {
      return this.primaryKey;
   }
   
   /**
    * Sets primaryKey
    * @param pk - the primary key of type PrimaryKey
    */
   public void setPrimaryKey(PrimaryKey pk) {

      // setModified must run before the assignment, since it is handed the value being replaced. A
      // PrimaryKey that is not a SimplePrimaryKey fails the cast below only after setModified has
      // already run. A null key passes the cast.
      setModified(this.primaryKey, pk);

      this.primaryKey = (SimplePrimaryKey) pk;
      
   }
   
   /**
    * Returns old primaryKey
    */
   public PrimaryKey getOldPrimaryKey() {
      return this.old_primaryKey;
   }
   
   /**
    * Sets old primaryKey
    * @param pk - the primary key of type PrimaryKey
    */
   public void setOldPrimaryKey(PrimaryKey pk) {

      // The old-value setters never call setModified, so seeding an old value does not count as a
      // change.
      this.old_primaryKey = (SimplePrimaryKey) pk;
      
   }
   
   /**
    * Returns productGroupKey
    */
   public PrimaryKey getProductGroupKey() {
      return this.productGroupKey;
   }
   
   /**
    * Sets productGroupKey
    * @param pk - the primary key of type PrimaryKey
    */
   public void setProductGroupKey(PrimaryKey pk) {

      // This follows the same order as setPrimaryKey: setModified first, then the cast and
      // assignment.
      setModified(this.productGroupKey, pk);

      this.productGroupKey = (SimplePrimaryKey) pk;
      
   }
   
   /**
    * Returns old productGroupKey
    */
   public PrimaryKey getOldProductGroupKey() {
      return this.old_productGroupKey;
   }
   
   /**
    * Sets old productGroupKey
    * @param pk - the primary key of type PrimaryKey
    */
   public void setOldProductGroupKey(PrimaryKey pk) {

      this.old_productGroupKey = (SimplePrimaryKey) pk;
      
   }

   /**
    * Returns productKey
    */
   public PrimaryKey getProductKey() {
      return this.productKey;
   }
   
   /**
    * Sets productKey
    * @param pk - the primary key of type PrimaryKey
    */
   public void setProductKey(PrimaryKey pk) {

      // This follows the same order as setPrimaryKey: setModified first, then the cast and
      // assignment.
      setModified(this.productKey, pk);

      this.productKey = (SimplePrimaryKey) pk;
      
   }
   
   /**
    * Returns old productKey
    */
   public PrimaryKey getOldProductKey() {
      return this.old_productKey;
   }
   
   /**
    * Sets old productKey
    * @param pk - the primary key of type PrimaryKey
    */
   public void setOldProductKey(PrimaryKey pk) {

      this.old_productKey = (SimplePrimaryKey) pk;
      
   }
   
   /**
    * Returns displaySequence
    */
   public int getDisplaySequence() {
      return this.displaySequence;
   }
   
   /**
    * Sets displaySequence
    * @param displaySequence - the display sequence
    */
   public void setDisplaySequence(int displaySequence) {

      // setModified receives the current value before it is overwritten; swapping these two steps
      // would hand it the new value twice.
      setModified(this.displaySequence, displaySequence);

                     // Setting variable
      this.displaySequence = displaySequence;
               }
   
   /**
    * Returns old displaySequence
    */
   public int getOldDisplaySequence() {
      return this.old_displaySequence;
   }
   
   /**
    * Sets old displaySequence to value
    * Note: No comparison or setting of dirty is performed.  
    * This is only used to cache the old value so that the modified state of the object can be determined.
    */
   public void setOldDisplaySequence(int old_displaySequence) {
      this.old_displaySequence = old_displaySequence;
               }
   
   /**
    * Returns relationshipConstant
    */
   public int getRelationshipConstant() {
      return this.relationshipConstant;
   }
   
   /**
    * Sets relationshipConstant
    * @param relationshipConstant - the relationship constant
    */
   public void setRelationshipConstant(int relationshipConstant) {

      setModified(this.relationshipConstant, relationshipConstant);

                     // Setting variable
      this.relationshipConstant = relationshipConstant;
               }
   
   /**
    * Returns old relationshipConstant
    */
   public int getOldRelationshipConstant() {
      return this.old_relationshipConstant;
   }
   
   /**
    * Sets old relationshipConstant to value
    * Note: No comparison or setting of dirty is performed.  
    * This is only used to cache the old value so that the modified state of the object can be determined.
    */
   public void setOldRelationshipConstant(int old_relationshipConstant) {
      this.old_relationshipConstant = old_relationshipConstant;
               }
   
   /**
    * Returns prgpCode
    */
   public String getPrgpCode() {
      return this.prgpCode;
   }
   
   /**
    * Sets prgpCode
    * @param prgpCode - the product group code
    */
   public void setPrgpCode(String prgpCode) {

      setModified(this.prgpCode, prgpCode);

                     // Setting variable
      this.prgpCode = prgpCode;
               }
   
   /**
    * Returns old prgpCode
    */
   public String getOldPrgpCode() {
      return this.old_prgpCode;
   }
   
   /**
    * Sets old prgpCode to value
    * Note: No comparison or setting of dirty is performed.  
    * This is only used to cache the old value so that the modified state of the object can be determined.
    */
   public void setOldPrgpCode(String old_prgpCode) {
      this.old_prgpCode = old_prgpCode;
               }
   
   /**
    * Returns prgpName
    */
   public String getPrgpName() {
      return this.prgpName;
   }
   
   /**
    * Sets prgpName
    * @param prgpName - the product group name
    */
   public void setPrgpName(String prgpName) {

      setModified(this.prgpName, prgpName);

                     // Setting variable
      this.prgpName = prgpName;
               }
   
   /**
    * Returns old prgpName
    */
   public String getOldPrgpName() {
      return this.old_prgpName;
   }
   
   /**
    * Sets old prgpName to value
    * Note: No comparison or setting of dirty is performed.  
    * This is only used to cache the old value so that the modified state of the object can be determined.
    */
   public void setOldPrgpName(String old_prgpName) {
      this.old_prgpName = old_prgpName;
               }
   
   /**
    * Returns lCount
    */
   public BigDecimal getLCount() {
      return this.lCount;
   }
   
   /**
    * Sets lCount
    * @param lCount - the load total count
    */
   public void setLCount(BigDecimal lCount) {

      setModified(this.lCount, lCount);

                     // Setting variable
      this.lCount = lCount;
               }
   
   /**
    * Returns old lCount
    */
   public BigDecimal getOldLCount() {
      return this.old_lCount;
   }
   
   /**
    * Sets old lCount to value
    * Note: No comparison or setting of dirty is performed.  
    * This is only used to cache the old value so that the modified state of the object can be determined.
    */
   public void setOldLCount(BigDecimal old_lCount) {
      this.old_lCount = old_lCount;
               }
   
   /**
    * Returns productCode
    */
   public String getProductCode() {
      return this.productCode;
   }
   
   /**
    * Sets productCode
    * @param productCode - the product code
    */
   public void setProductCode(String productCode) {

      setModified(this.productCode, productCode);

                     // Setting variable
      this.productCode = productCode;
               }
   
   /**
    * Returns old productCode
    */
   public String getOldProductCode() {
      return this.old_productCode;
   }
   
   /**
    * Sets old productCode to value
    * Note: No comparison or setting of dirty is performed.  
    * This is only used to cache the old value so that the modified state of the object can be determined.
    */
   public void setOldProductCode(String old_productCode) {
      this.old_productCode = old_productCode;
               }
   
   /**
    * Returns productName
    */
   public String getProductName() {
      return this.productName;
   }
   
   /**
    * Sets productName
    * @param productName - the product name
    */
   public void setProductName(String productName) {

      setModified(this.productName, productName);

                     // Setting variable
      this.productName = productName;
               }
   
   /**
    * Returns old productName
    */
   public String getOldProductName() {
      return this.old_productName;
   }
   
   /**
    * Sets old productName to value
    * Note: No comparison or setting of dirty is performed.  
    * This is only used to cache the old value so that the modified state of the object can be determined.
    */
   public void setOldProductName(String old_productName) {
      this.old_productName = old_productName;
               }
   
   /**
    * Returns productDesc
    */
   public String getProductDesc() {
      return this.productDesc;
   }
   
   /**
    * Sets productDesc
    * @param productDesc - the product description
    */
   public void setProductDesc(String productDesc) {

      setModified(this.productDesc, productDesc);

                     // Setting variable
      this.productDesc = productDesc;
               }
   
   /**
    * Returns old productDesc
    */
   public String getOldProductDesc() {
      return this.old_productDesc;
   }
   
   /**
    * Sets old productDesc to value
    * Note: No comparison or setting of dirty is performed.  
    * This is only used to cache the old value so that the modified state of the object can be determined.
    */
   public void setOldProductDesc(String old_productDesc) {
      this.old_productDesc = old_productDesc;
               }
   
   /**
    * Returns a <code>String</code> representation of this object.
    */
   public String toString() {
      // Each field is printed with its old value in brackets, for example displaySequence=3 (2),
      // followed by the action, modified and persisted flags.
      StringBuffer s = new StringBuffer("ProductProductGroupLinkDTO");
      s.append(" primaryKey="+ getPrimaryKey() +" ("+ getOldPrimaryKey() +")");
      s.append(" productGroupKey="+ getProductGroupKey() +" ("+ getOldProductGroupKey() +")");
      s.append(" productKey="+ getProductKey() +" ("+ getOldProductKey() +")");
      s.append(" displaySequence="+ getDisplaySequence() +" ("+ getOldDisplaySequence() +")");
      s.append(" relationshipConstant="+ getRelationshipConstant() +" ("+ getOldRelationshipConstant() +")");
      s.append(" prgpCode="+ getPrgpCode() +" ("+ getOldPrgpCode() +")");
      s.append(" prgpName="+ getPrgpName() +" ("+ getOldPrgpName() +")");
      s.append(" lCount="+ getLCount() +" ("+ getOldLCount() +")");
      s.append(" productCode="+ getProductCode() +" ("+ getOldProductCode() +")");
      s.append(" productName="+ getProductName() +" ("+ getOldProductName() +")");
      s.append(" productDesc="+ getProductDesc() +" ("+ getOldProductDesc() +")");

                  s.append(" dtoAction="+ getAction());
      s.append(" dtoModified="+ isModified());
                  s.append(" dtoPersisted="+ isPersisted());
      return s.toString();
   }

   /**
    * Returns a hashcode of this object.
    */
   public int hashCode() {
      int result;

      // The hash covers exactly the fields equals compares. Old values and persistence state are
      // left out, so equal DTOs always hash alike. int overflow is expected: with every field null
      // or zero the result is 29 to the 11th power, wrapped to int. The hash changes whenever a
      // field changes, so a DTO should not be altered while it sits in a hash-based collection.
      result = 1;
      result = 29 * result + (primaryKey != null ? primaryKey.hashCode(): 0);
      result = 29 * result + (productGroupKey != null ? productGroupKey.hashCode(): 0);
      result = 29 * result + (productKey != null ? productKey.hashCode(): 0);
      result = 29 * result + displaySequence;
      result = 29 * result + relationshipConstant;
      result = 29 * result + (prgpCode != null ? prgpCode.hashCode(): 0);
      result = 29 * result + (prgpName != null ? prgpName.hashCode(): 0);
      // BigDecimal.hashCode depends on scale, which matches the scale-sensitive comparison in
      // equals.
      result = 29 * result + (lCount != null ? lCount.hashCode(): 0);
      result = 29 * result + (productCode != null ? productCode.hashCode(): 0);
      result = 29 * result + (productName != null ? productName.hashCode(): 0);
      result = 29 * result + (productDesc != null ? productDesc.hashCode(): 0);
      
      return result;
   }

   /**
    * Determines whether two ProductProductGroupLinkDTO objects contain the same data.
    */
   public boolean equals(Object object) {

      // Test trivial case
      if (this == object) {
         return true;
      }

      // Test weak type consistency
      if (!(object instanceof ProductProductGroupLinkDTO)) {
         return false;
      }

      // The instanceof test rejects null and lets an extension class equal a base instance with
      // the same field values. Each field check treats two nulls as equal and a null against a
      // non-null as different.
      ProductProductGroupLinkDTO dtoObject = (ProductProductGroupLinkDTO) object;

      // Test value object equality
      if (this.primaryKey != null ? !this.primaryKey.equals(dtoObject.primaryKey): dtoObject.primaryKey != null) {
         return false;
      }
      if (this.productGroupKey != null ? !this.productGroupKey.equals(dtoObject.productGroupKey): dtoObject.productGroupKey != null) {
         return false;
      }
      if (this.productKey != null ? !this.productKey.equals(dtoObject.productKey): dtoObject.productKey != null) {
         return false;
      }
      if (this.displaySequence != dtoObject.displaySequence) {
         return false;
      }
      if (this.relationshipConstant != dtoObject.relationshipConstant) {
         return false;
      }
      if (this.prgpCode != null ? !this.prgpCode.equals(dtoObject.prgpCode): dtoObject.prgpCode != null) {
         return false;
      }
      if (this.prgpName != null ? !this.prgpName.equals(dtoObject.prgpName): dtoObject.prgpName != null) {
         return false;
      }
      // BigDecimal.equals compares scale too, so an lCount of 1.0 against 1.00 makes two DTOs
      // unequal.
      if (this.lCount != null ? !this.lCount.equals(dtoObject.lCount): dtoObject.lCount != null) {
         return false;
      }
      if (this.productCode != null ? !this.productCode.equals(dtoObject.productCode): dtoObject.productCode != null) {
         return false;
      }
      if (this.productName != null ? !this.productName.equals(dtoObject.productName): dtoObject.productName != null) {
         return false;
      }
      if (this.productDesc != null ? !this.productDesc.equals(dtoObject.productDesc): dtoObject.productDesc != null) {
         return false;
      }

      // Old values, action and persisted state play no part in equality.
      return true;
   }

}
