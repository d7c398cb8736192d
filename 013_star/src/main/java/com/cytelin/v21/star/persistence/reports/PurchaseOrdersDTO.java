/*
 * Carries the data of a purchase order line as a persistence entity with 23 properties, each kept
 * as a current value beside a separately stored old value. Each normal setter hands the value
 * being replaced and the incoming value to the inherited setModified before overwriting the field.
 * Each setOld method writes its old_ field directly, without that call. toString prints every
 * property as current followed by old in parentheses, then the inherited action, modified and
 * persisted state. equals and hashCode read only the current values of the same 23 fields, so old
 * values and inherited state never affect equality or hash.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Purchase Orders by Product 
 * 
 */
public class PurchaseOrdersDTO extends PersistenceEntityImpl {
    /**
     * Every declaration pairs the current value with an old_ twin of the same type. The three key
     * pairs are typed SimplePrimaryKey, so their setters, which accept the wider PrimaryKey, must
     * cast what they receive.
     */
    protected SimplePrimaryKey primaryKey, old_primaryKey;
    protected String productSku, old_productSku;
    protected String productName, old_productName;
    protected String productDesc, old_productDesc;
    protected SimplePrimaryKey orgUnitKey, old_orgUnitKey;
    /**
     * Primitive fields start at 0 or false rather than null, so a constant that was never set
     * looks the same as one set to 0 in toString, equals and hashCode.
     */
    protected int orderStatusConstant, old_orderStatusConstant;
    protected String orderStatusCode, old_orderStatusCode;
    protected String orderStatusDescription, old_orderStatusDescription;
    protected int lineStatusConstant, old_lineStatusConstant;
    protected String lineStatusCode, old_lineStatusCode;
    protected String lineStatusDescription, old_lineStatusDescription;
    protected SimplePrimaryKey supplierKey, old_supplierKey;
    protected String supplierCode, old_supplierCode;
    protected String supplierName, old_supplierName;
    /**
     * company is compared and hashed as a plain boolean, contributing 1 for true and 0 for false
     * to hashCode.
     */
    protected boolean company, old_company;
    protected String purchaseOrderNumber, old_purchaseOrderNumber;
    protected DateOnly orderDate, old_orderDate;
    /**
     * Quantities are BigDecimal, whose equals and hashCode respect scale, so 5 and 5.00 make two
     * otherwise identical DTOs unequal.
     */
    protected BigDecimal qtyOrdered, old_qtyOrdered;
    /**
     * expectedDate and receivedDate are java.util.Date, which equals compares to the millisecond,
     * whereas orderDate uses DateOnly.
     */
    protected Date expectedDate, old_expectedDate;
    protected String deliveryNoteNumber, old_deliveryNoteNumber;
    protected Date receivedDate, old_receivedDate;
    /**
     * Capitalised unlike its siblings; the accessors are still getQtyReceived and setQtyReceived,
     * and toString labels it QtyReceived.
     */
    protected BigDecimal QtyReceived, old_QtyReceived;
    protected String grnNumber, old_grnNumber;
		
	/**
	 * Use {@link PurchaseOrdersDTOHome#create() PurchaseOrdersDTOHome.create()} to instantiate a
	 * PurchaseOrdersDTO DTO Object
	 */
	PurchaseOrdersDTO() throws BOException {
	}
	
	// ----------------------------------------
	// ---- PersistenceEntity Interface ----
	// ----------------------------------------
    
	public PrimaryKey getPrimaryKey() {
		// Returns the stored SimplePrimaryKey through the wider PrimaryKey type, or null if none
		// has been set.
		return primaryKey;
	}	  

	 public void setPrimaryKey(PrimaryKey primaryKey) {
	    // setModified gets the value about to be replaced and the new one, so it has to run before
	    // the assignment; swapping these two lines would hand it the new value twice.
	    setModified(this.primaryKey, primaryKey);
	    // Only a SimplePrimaryKey or null passes this cast. Any other PrimaryKey throws
	    // ClassCastException, and by then setModified has already been called with it.
	    this.primaryKey = (SimplePrimaryKey)primaryKey;
	 } 
	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}	  

	 public void setOldPrimaryKey(PrimaryKey primaryKey) {
	    // Unlike setPrimaryKey this skips setModified, and every setOld method below follows the
	    // same pattern. The same SimplePrimaryKey cast rule applies.
	    this.old_primaryKey = (SimplePrimaryKey)primaryKey;
	 } 
	//property: productSku
	public String getProductSku() {
		return productSku;
	}

	public void setProductSku(String productSku) {
		// Same order as setPrimaryKey: the outgoing value reaches setModified before the field is
		// overwritten.
		setModified(this.productSku, productSku);
		this.productSku = productSku;
	}

	public String getOldProductSku() {
		return old_productSku;
	}

  public void setOldProductSku(String productSku) {
    // The parameter is named after the current property, but only old_productSku is written.
    this.old_productSku = productSku;
	}

   
	    //property: productName
	    public String getProductName() {
	        return productName;
	    }
	        
	    public void setProductName(String productName) {
	        // Like every current-value setter here, this accepts null and passes it to setModified
	        // unchanged.
	        setModified(this.productName, productName);
	        this.productName = productName;
	    }
	        
	    public String getOldProductName() {
	        return old_productName;
	    }
	        
	  public void setOldProductName(String productName) {
	      this.old_productName = productName;
	  }
	        
	   
	    //property: productDesc
	    public String getProductDesc() {
	        return productDesc;
	    }
	        
	    public void setProductDesc(String productDesc) {
	        setModified(this.productDesc, productDesc);
	        this.productDesc = productDesc;
	    }
	        
	    public String getOldProductDesc() {
	        return old_productDesc;
	    }
	        
	  public void setOldProductDesc(String productDesc) {
	      this.old_productDesc = productDesc;
	  }
	        
	   
	    //property: orgUnitKey
	    public PrimaryKey getOrgUnitKey() {
	        return orgUnitKey;
	    }
	        
	    public void setOrgUnitKey(PrimaryKey orgUnitKey) {
	        setModified(this.orgUnitKey, orgUnitKey);
	        // Same cast rule as setPrimaryKey: only a SimplePrimaryKey or null is accepted here.
	        this.orgUnitKey = (SimplePrimaryKey)orgUnitKey;    }
	        
	    public PrimaryKey getOldOrgUnitKey() {
	        return old_orgUnitKey;
	    }
	        
	  public void setOldOrgUnitKey(PrimaryKey orgUnitKey) {
	      // Casts like setOldPrimaryKey and, as with the other old setters, leaves setModified
	      // out.
	      this.old_orgUnitKey = (SimplePrimaryKey)orgUnitKey;  }
	        
	   
	    //property: orderStatusConstant
	    public int getOrderStatusConstant() {
	        return orderStatusConstant;
	    }
	        
	    public void setOrderStatusConstant(int orderStatusConstant) {
	        // Both ints are handed to setModified before the assignment. When the constant first
	        // moves from its default to 3, it therefore sees 0 and 3.
	        setModified(this.orderStatusConstant, orderStatusConstant);
	        this.orderStatusConstant = orderStatusConstant;
	    }
	        
	    public int getOldOrderStatusConstant() {
	        return old_orderStatusConstant;
	    }
	        
	  public void setOldOrderStatusConstant(int orderStatusConstant) {
	      this.old_orderStatusConstant = orderStatusConstant;
	  }
	        
	   
	    //property: orderStatusCode
	    public String getOrderStatusCode() {
	        return orderStatusCode;
	    }
	        
	    public void setOrderStatusCode(String orderStatusCode) {
	        setModified(this.orderStatusCode, orderStatusCode);
	        this.orderStatusCode = orderStatusCode;
	    }
	        
	    public String getOldOrderStatusCode() {
	        return old_orderStatusCode;
	    }
	        
	  public void setOldOrderStatusCode(String orderStatusCode) {
	      this.old_orderStatusCode = orderStatusCode;
	  }
	        
	   
	    //property: orderStatusDescription
	    public String getOrderStatusDescription() {
	        return orderStatusDescription;
	    }
	        
	    public void setOrderStatusDescription(String orderStatusDescription) {
	        setModified(this.orderStatusDescription, orderStatusDescription);
	        this.orderStatusDescription = orderStatusDescription;
	    }
	        
	    public String getOldOrderStatusDescription() {
	        return old_orderStatusDescription;
	    }
	        
	  public void setOldOrderStatusDescription(String orderStatusDescription) {
	      this.old_orderStatusDescription = orderStatusDescription;
	  }
	        
	   
	    //property: lineStatusConstant
	    public int getLineStatusConstant() {
	        return lineStatusConstant;
	    }
	        
	    public void setLineStatusConstant(int lineStatusConstant) {
	        // Line status mirrors the order status triple of constant, code and description, each
	        // with its own setter and old value.
	        setModified(this.lineStatusConstant, lineStatusConstant);
	        this.lineStatusConstant = lineStatusConstant;
	    }
	        
	    public int getOldLineStatusConstant() {
	        return old_lineStatusConstant;
	    }
	        
	  public void setOldLineStatusConstant(int lineStatusConstant) {
	      this.old_lineStatusConstant = lineStatusConstant;
	  }
	        
	   
	    //property: lineStatusCode
	    public String getLineStatusCode() {
	        return lineStatusCode;
	    }
	        
	    public void setLineStatusCode(String lineStatusCode) {
	        setModified(this.lineStatusCode, lineStatusCode);
	        this.lineStatusCode = lineStatusCode;
	    }
	        
	    public String getOldLineStatusCode() {
	        return old_lineStatusCode;
	    }
	        
	  public void setOldLineStatusCode(String lineStatusCode) {
	      this.old_lineStatusCode = lineStatusCode;
	  }
	        
	   
	    //property: lineStatusDescription
	    public String getLineStatusDescription() {
	        return lineStatusDescription;
	    }
	        
	    public void setLineStatusDescription(String lineStatusDescription) {
	        setModified(this.lineStatusDescription, lineStatusDescription);
	        this.lineStatusDescription = lineStatusDescription;
	    }
	        
	    public String getOldLineStatusDescription() {
	        return old_lineStatusDescription;
	    }
	        
	  public void setOldLineStatusDescription(String lineStatusDescription) {
	      this.old_lineStatusDescription = lineStatusDescription;
	  }
	        
	   
	    //property: supplierKey
	    public PrimaryKey getSupplierKey() {
	        return supplierKey;
	    }
	        
	    public void setSupplierKey(PrimaryKey supplierKey) {
	        setModified(this.supplierKey, supplierKey);
	        // The supplier key follows the same SimplePrimaryKey cast rule as the other key
	        // setters.
	        this.supplierKey = (SimplePrimaryKey)supplierKey;    }
	        
	    public PrimaryKey getOldSupplierKey() {
	        return old_supplierKey;
	    }
	        
	  public void setOldSupplierKey(PrimaryKey supplierKey) {
	      // An old supplier key of any type other than SimplePrimaryKey fails this cast, just as
	      // in the current-value setter.
	      this.old_supplierKey = (SimplePrimaryKey)supplierKey;  }
	        
	   
	    //property: supplierCode
	    public String getSupplierCode() {
	        return supplierCode;
	    }
	        
	    public void setSupplierCode(String supplierCode) {
	        setModified(this.supplierCode, supplierCode);
	        this.supplierCode = supplierCode;
	    }
	        
	    public String getOldSupplierCode() {
	        return old_supplierCode;
	    }
	        
	  public void setOldSupplierCode(String supplierCode) {
	      this.old_supplierCode = supplierCode;
	  }
	        
	   
	    //property: supplierName
	    public String getSupplierName() {
	        return supplierName;
	    }
	        
	    public void setSupplierName(String supplierName) {
	        setModified(this.supplierName, supplierName);
	        this.supplierName = supplierName;
	    }
	        
	    public String getOldSupplierName() {
	        return old_supplierName;
	    }
	        
	  public void setOldSupplierName(String supplierName) {
	      this.old_supplierName = supplierName;
	  }
	        
	   
	    //property: company
	    public boolean getCompany() {
	        return company;
	    }
	        
	    public void setCompany(boolean company) {
	        // The boolean pair goes to setModified in the same order, with the outgoing value
	        // first.
	        setModified(this.company, company);
	        this.company = company;
	    }
	        
	    public boolean getOldCompany() {
	        return old_company;
	    }
	        
	  public void setOldCompany(boolean company) {
	      this.old_company = company;
	  }
	        
	   
	    //property: purchaseOrderNumber
	    public String getPurchaseOrderNumber() {
	        return purchaseOrderNumber;
	    }
	        
	    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
	        setModified(this.purchaseOrderNumber, purchaseOrderNumber);
	        this.purchaseOrderNumber = purchaseOrderNumber;
	    }
	        
	    public String getOldPurchaseOrderNumber() {
	        return old_purchaseOrderNumber;
	    }
	        
	  public void setOldPurchaseOrderNumber(String purchaseOrderNumber) {
	      this.old_purchaseOrderNumber = purchaseOrderNumber;
	  }
	        
	   
	    //property: orderDate
	    public DateOnly getOrderDate() {
	        return orderDate;
	    }
	        
	    public void setOrderDate(DateOnly orderDate) {
	        setModified(this.orderDate, orderDate);
	        this.orderDate = orderDate;
	    }
	        
	    public DateOnly getOldOrderDate() {
	        return old_orderDate;
	    }
	        
	  public void setOldOrderDate(DateOnly orderDate) {
	      this.old_orderDate = orderDate;
	  }
	        
	   
	    //property: qtyOrdered
	    public BigDecimal getQtyOrdered() {
	        return qtyOrdered;
	    }
	        
	    public void setQtyOrdered(BigDecimal qtyOrdered) {
	        setModified(this.qtyOrdered, qtyOrdered);
	        this.qtyOrdered = qtyOrdered;
	    }
	        
	    public BigDecimal getOldQtyOrdered() {
	        return old_qtyOrdered;
	    }
	        
	  public void setOldQtyOrdered(BigDecimal qtyOrdered) {
	      this.old_qtyOrdered = qtyOrdered;
	  }
	        
	   
	    //property: expectedDate
	    public Date getExpectedDate() {
	        return expectedDate;
	    }
	        
	    public void setExpectedDate(Date expectedDate) {
	        setModified(this.expectedDate, expectedDate);
	        // The Date reference is stored as passed. Later changes made to that same Date object
	        // elsewhere therefore show up here, and in equals and hashCode.
	        this.expectedDate = expectedDate;
	    }
	        
	    public Date getOldExpectedDate() {
	        return old_expectedDate;
	    }
	        
	  public void setOldExpectedDate(Date expectedDate) {
	      this.old_expectedDate = expectedDate;
	  }
	        
	   
	    //property: deliveryNoteNumber
	    public String getDeliveryNoteNumber() {
	        return deliveryNoteNumber;
	    }
	        
	    public void setDeliveryNoteNumber(String deliveryNoteNumber) {
	        setModified(this.deliveryNoteNumber, deliveryNoteNumber);
	        this.deliveryNoteNumber = deliveryNoteNumber;
	    }
	        
	    public String getOldDeliveryNoteNumber() {
	        return old_deliveryNoteNumber;
	    }
	        
	  public void setOldDeliveryNoteNumber(String deliveryNoteNumber) {
	      this.old_deliveryNoteNumber = deliveryNoteNumber;
	  }
	        
	   
	    //property: receivedDate
	    public Date getReceivedDate() {
	        return receivedDate;
	    }
	        
	    public void setReceivedDate(Date receivedDate) {
	        setModified(this.receivedDate, receivedDate);
	        // Same reference storage as expectedDate: the Date passed in becomes the field itself.
	        this.receivedDate = receivedDate;
	    }
	        
	    public Date getOldReceivedDate() {
	        return old_receivedDate;
	    }
	        
	  public void setOldReceivedDate(Date receivedDate) {
	      this.old_receivedDate = receivedDate;
	  }
	        
	   
	    //property: QtyReceived
	    public BigDecimal getQtyReceived() {
	        return QtyReceived;
	    }
	        
	    public void setQtyReceived(BigDecimal QtyReceived) {
	        setModified(this.QtyReceived, QtyReceived);
	        // this. is required because the parameter QtyReceived shadows the field of the same
	        // name.
	        this.QtyReceived = QtyReceived;
	    }
	        
	    public BigDecimal getOldQtyReceived() {
	        return old_QtyReceived;
	    }
	        
	  public void setOldQtyReceived(BigDecimal QtyReceived) {
	      this.old_QtyReceived = QtyReceived;
	  }
	        
	   
	    //property: grnNumber
	    public String getGrnNumber() {
	        return grnNumber;
	    }
	        
	    public void setGrnNumber(String grnNumber) {
	        setModified(this.grnNumber, grnNumber);
	        // grnNumber is also the last field folded into hashCode and the last compared in
	        // equals.
	        this.grnNumber = grnNumber;
	    }
	        
	    public String getOldGrnNumber() {
	        return old_grnNumber;
	    }
	        
	  public void setOldGrnNumber(String grnNumber) {
	      // Writes only old_grnNumber; toString shows it in parentheses after grnNumber.
	      this.old_grnNumber = grnNumber;
	  }
	        
	   

	// ----------------------------------------
	// ---- Object Interface ----
	// ----------------------------------------
	
	/**
	 * Prints the entire object for logging purposes
	 * @return a printed version of the entire object
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Each property is appended as " name=current (old)". For example, productSku A1 replacing
		// A0 prints " productSku=A1 (A0)", and a null value prints as null.
		StringBuffer s = new StringBuffer("PurchaseOrdersDTO");
          
        // The keys print through their own toString, which this class does not define.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")"); 
        
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")"); 
            
   
 
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")"); 
            
   
 
        s.append(" productDesc=").append(getProductDesc()).append(" (").append(getOldProductDesc()).append(")"); 
            
   
 
        s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")"); 
            
   
 
        // Primitive constants print as numbers, so a changed status with an unset old value reads
        // like " orderStatusConstant=3 (0)".
        s.append(" orderStatusConstant=").append(getOrderStatusConstant()).append(" (").append(getOldOrderStatusConstant()).append(")"); 
            
   
 
        s.append(" orderStatusCode=").append(getOrderStatusCode()).append(" (").append(getOldOrderStatusCode()).append(")"); 
            
   
 
        s.append(" orderStatusDescription=").append(getOrderStatusDescription()).append(" (").append(getOldOrderStatusDescription()).append(")"); 
            
   
 
        s.append(" lineStatusConstant=").append(getLineStatusConstant()).append(" (").append(getOldLineStatusConstant()).append(")"); 
            
   
 
        s.append(" lineStatusCode=").append(getLineStatusCode()).append(" (").append(getOldLineStatusCode()).append(")"); 
            
   
 
        s.append(" lineStatusDescription=").append(getLineStatusDescription()).append(" (").append(getOldLineStatusDescription()).append(")"); 
            
   
 
        s.append(" supplierKey=").append(getSupplierKey()).append(" (").append(getOldSupplierKey()).append(")"); 
            
   
 
        s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")"); 
            
   
 
        s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")"); 
            
   
 
        // Booleans print as true or false, for example " company=true (false)".
        s.append(" company=").append(getCompany()).append(" (").append(getOldCompany()).append(")"); 
            
   
 
        s.append(" purchaseOrderNumber=").append(getPurchaseOrderNumber()).append(" (").append(getOldPurchaseOrderNumber()).append(")"); 
            
   
 
        s.append(" orderDate=").append(getOrderDate()).append(" (").append(getOldOrderDate()).append(")"); 
            
   
 
        s.append(" qtyOrdered=").append(getQtyOrdered()).append(" (").append(getOldQtyOrdered()).append(")"); 
            
   
 
        s.append(" expectedDate=").append(getExpectedDate()).append(" (").append(getOldExpectedDate()).append(")"); 
            
   
 
        s.append(" deliveryNoteNumber=").append(getDeliveryNoteNumber()).append(" (").append(getOldDeliveryNoteNumber()).append(")"); 
            
   
 
        s.append(" receivedDate=").append(getReceivedDate()).append(" (").append(getOldReceivedDate()).append(")"); 
            
   
 
        s.append(" QtyReceived=").append(getQtyReceived()).append(" (").append(getOldQtyReceived()).append(")"); 
            
   
 
        s.append(" grnNumber=").append(getGrnNumber()).append(" (").append(getOldGrnNumber()).append(")"); 
            
   
                   
		// The last three entries come from inherited methods and have no old counterpart.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

    
    /**
     * The hashCode() method must ALWAYS use the same
     * set of persistent properties as equals()
     */
    public int hashCode() {
        
        // Starts at 1 and, for each of the 23 fields in turn, multiplies by 29 and adds that
        // field's hash, with null counting as 0. With primaryKey and productSku both null, result
        // is 29 after the first step and 841 after the second.
        int result = 1;
        result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0);
        
        result = 29 * result + ( productSku != null ? productSku.hashCode() : 0);
        
        result = 29 * result + ( productName != null ? productName.hashCode() : 0);
        
        result = 29 * result + ( productDesc != null ? productDesc.hashCode() : 0);
        
        result = 29 * result + ( orgUnitKey != null ? orgUnitKey.hashCode() : 0);
        
        // Int constants are added as they are, so an orderStatusConstant of 3 adds 3 after the
        // multiply.
        result = 29 * result + orderStatusConstant;
                
        result = 29 * result + ( orderStatusCode != null ? orderStatusCode.hashCode() : 0);
        
        result = 29 * result + ( orderStatusDescription != null ? orderStatusDescription.hashCode() : 0);
        
        result = 29 * result + lineStatusConstant;
                
        result = 29 * result + ( lineStatusCode != null ? lineStatusCode.hashCode() : 0);
        
        result = 29 * result + ( lineStatusDescription != null ? lineStatusDescription.hashCode() : 0);
        
        result = 29 * result + ( supplierKey != null ? supplierKey.hashCode() : 0);
        
        result = 29 * result + ( supplierCode != null ? supplierCode.hashCode() : 0);
        
        result = 29 * result + ( supplierName != null ? supplierName.hashCode() : 0);
                    
        // true adds 1 and false adds 0, matching the plain boolean comparison in equals.
        result = 29 * result + (company ? 1 : 0);
                
        result = 29 * result + ( purchaseOrderNumber != null ? purchaseOrderNumber.hashCode() : 0);
        
        result = 29 * result + ( orderDate != null ? orderDate.hashCode() : 0);
        
        // BigDecimal hashing is scale-sensitive, which keeps it in step with equals below treating
        // 1.0 and 1.00 as different.
        result = 29 * result + ( qtyOrdered != null ? qtyOrdered.hashCode() : 0);
        
        result = 29 * result + ( expectedDate != null ? expectedDate.hashCode() : 0);
        
        result = 29 * result + ( deliveryNoteNumber != null ? deliveryNoteNumber.hashCode() : 0);
        
        result = 29 * result + ( receivedDate != null ? receivedDate.hashCode() : 0);
        
        result = 29 * result + ( QtyReceived != null ? QtyReceived.hashCode() : 0);
        
        // Products past the int range wrap around silently, which only changes the hash value. The
        // old_ fields are left out here, matching equals.
        result = 29 * result + ( grnNumber != null ? grnNumber.hashCode() : 0);
                     
        return result;
    }
    
    
    public boolean equals(Object o) {
        // The same instance is equal without checking any field.
        if (this == o) return true;
        // instanceof also rejects null. It lets a subclass instance compare equal to a plain
        // PurchaseOrdersDTO holding the same values.
        if (!(o instanceof PurchaseOrdersDTO)) return false;
        
        // Fields are read directly from the other object, not through getters, so a subclass that
        // overrides a getter does not change the result.
        final PurchaseOrdersDTO purchaseOrdersDTO = (PurchaseOrdersDTO) o;
        
        // Each reference check treats two nulls as equal and one null with one non-null as
        // unequal, without risking a NullPointerException.
        if (primaryKey != null ? !primaryKey.equals(purchaseOrdersDTO.primaryKey) : purchaseOrdersDTO.primaryKey != null) return false;
        
        if (productSku != null ? !productSku.equals(purchaseOrdersDTO.productSku) : purchaseOrdersDTO.productSku != null) return false;
        
        if (productName != null ? !productName.equals(purchaseOrdersDTO.productName) : purchaseOrdersDTO.productName != null) return false;
        
        if (productDesc != null ? !productDesc.equals(purchaseOrdersDTO.productDesc) : purchaseOrdersDTO.productDesc != null) return false;
        
        if (orgUnitKey != null ? !orgUnitKey.equals(purchaseOrdersDTO.orgUnitKey) : purchaseOrdersDTO.orgUnitKey != null) return false;
        
        // Primitive constants compare by value with no null handling needed.
        if (orderStatusConstant != purchaseOrdersDTO.orderStatusConstant) return false;
        
        if (orderStatusCode != null ? !orderStatusCode.equals(purchaseOrdersDTO.orderStatusCode) : purchaseOrdersDTO.orderStatusCode != null) return false;
        
        if (orderStatusDescription != null ? !orderStatusDescription.equals(purchaseOrdersDTO.orderStatusDescription) : purchaseOrdersDTO.orderStatusDescription != null) return false;
        
        if (lineStatusConstant != purchaseOrdersDTO.lineStatusConstant) return false;
        
        if (lineStatusCode != null ? !lineStatusCode.equals(purchaseOrdersDTO.lineStatusCode) : purchaseOrdersDTO.lineStatusCode != null) return false;
        
        if (lineStatusDescription != null ? !lineStatusDescription.equals(purchaseOrdersDTO.lineStatusDescription) : purchaseOrdersDTO.lineStatusDescription != null) return false;
        
        if (supplierKey != null ? !supplierKey.equals(purchaseOrdersDTO.supplierKey) : purchaseOrdersDTO.supplierKey != null) return false;
        
        if (supplierCode != null ? !supplierCode.equals(purchaseOrdersDTO.supplierCode) : purchaseOrdersDTO.supplierCode != null) return false;
        
        if (supplierName != null ? !supplierName.equals(purchaseOrdersDTO.supplierName) : purchaseOrdersDTO.supplierName != null) return false;
            
        if (company != purchaseOrdersDTO.company) return false;
        
        if (purchaseOrderNumber != null ? !purchaseOrderNumber.equals(purchaseOrdersDTO.purchaseOrderNumber) : purchaseOrdersDTO.purchaseOrderNumber != null) return false;
        
        if (orderDate != null ? !orderDate.equals(purchaseOrdersDTO.orderDate) : purchaseOrdersDTO.orderDate != null) return false;
        
        // BigDecimal.equals requires the same scale, so a qtyOrdered of 2.0 and one of 2.00 differ
        // here.
        if (qtyOrdered != null ? !qtyOrdered.equals(purchaseOrdersDTO.qtyOrdered) : purchaseOrdersDTO.qtyOrdered != null) return false;
        
        // Date.equals compares millisecond timestamps, so the same day at different times is
        // unequal.
        if (expectedDate != null ? !expectedDate.equals(purchaseOrdersDTO.expectedDate) : purchaseOrdersDTO.expectedDate != null) return false;
        
        if (deliveryNoteNumber != null ? !deliveryNoteNumber.equals(purchaseOrdersDTO.deliveryNoteNumber) : purchaseOrdersDTO.deliveryNoteNumber != null) return false;
        
        if (receivedDate != null ? !receivedDate.equals(purchaseOrdersDTO.receivedDate) : purchaseOrdersDTO.receivedDate != null) return false;
        
        if (QtyReceived != null ? !QtyReceived.equals(purchaseOrdersDTO.QtyReceived) : purchaseOrdersDTO.QtyReceived != null) return false;
        
        if (grnNumber != null ? !grnNumber.equals(purchaseOrdersDTO.grnNumber) : purchaseOrdersDTO.grnNumber != null) return false;
             	
        
        // Reached only when all 23 current fields match; old values and inherited state are never
        // compared.
        return true;
    }

}
