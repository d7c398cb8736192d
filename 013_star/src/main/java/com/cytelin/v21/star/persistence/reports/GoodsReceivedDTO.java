/*
 * Holds one goods-received report row as a persistence entity, with product, status, supplier,
 * delivery, receipt and purchase data, and keeps each value twice: as a current value and as an
 * old_ value. The plain setters pass the previous and new current values to the inherited
 * setModified before assigning, while the setOld methods assign the old_ copy directly. toString
 * prints both copies plus the inherited action, modified and persisted state. hashCode and equals
 * read only the current values, so two rows with the same current data compare equal whatever
 * their old values or base state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class GoodsReceivedDTO extends PersistenceEntityImpl
{

/**
 * Key fields are stored as SimplePrimaryKey but exposed as PrimaryKey, and the setters cast on the
 * way in, so any other PrimaryKey implementation throws ClassCastException, while null passes the
 * cast.
 */
protected SimplePrimaryKey primaryKey;
/**
 * Each old_ field mirrors the field above it and changes only through its setOld method; nothing
 * in this class copies the current value into it.
 */
protected SimplePrimaryKey old_primaryKey;
protected String productSku;
protected String old_productSku;
protected String productName;
protected String old_productName;
protected String productDesc;
protected String old_productDesc;
protected SimplePrimaryKey orgUnitKey;
protected SimplePrimaryKey old_orgUnitKey;
/**
 * As an int, this field starts at 0 and can't be null, so 0 is both the default and a possible
 * real value.
 */
protected int productStatusConstant;
protected int old_productStatusConstant;
protected String productStatusCode;
protected String old_productStatusCode;
protected String productStatusDescription;
protected String old_productStatusDescription;
protected SimplePrimaryKey supplierKey;
protected SimplePrimaryKey old_supplierKey;
protected String supplierCode;
protected String old_supplierCode;
protected String supplierName;
protected String old_supplierName;
/**
 * Starts as false and, being a primitive, has no unset state.
 */
protected boolean company;
protected boolean old_company;
protected String deliveryNoteNumber;
protected String old_deliveryNoteNumber;
protected Date receivedDate;
protected Date old_receivedDate;
protected String goodsReveivedNoteNumber;
protected String old_goodsReveivedNoteNumber;
protected BigDecimal QtyReceived;
protected BigDecimal old_QtyReceived;
protected String purchaseOrderNumber;
protected String old_purchaseOrderNumber;
protected String deliveryUNOMCode;
protected String old_deliveryUNOMCode;
protected BigDecimal purchaseQty;
protected BigDecimal old_purchaseQty;
protected String purchaseUnitCode;
protected String old_purchaseUnitCode;

/**
 * Package-private, so code outside this package can't call it directly; the body is empty, so
 * every field starts at null, 0 or false until a setter runs, and BOException can come only from
 * the superclass constructor.
 */
GoodsReceivedDTO() throws BOException
{
}

public PrimaryKey getPrimaryKey()
{
	return primaryKey;
}
/**
 * setModified receives the current value before it is overwritten, so it sees both the old and the
 * new key; swapping these two lines would hand it the new value twice.
 */
public void setPrimaryKey(PrimaryKey primaryKey)
{
	setModified(this.primaryKey, primaryKey);
	this.primaryKey = (SimplePrimaryKey)primaryKey;
}
public PrimaryKey getOldPrimaryKey()
{
    return old_primaryKey;
}
/**
 * Sets only the old_ copy and does not call setModified, unlike setPrimaryKey; the same
 * SimplePrimaryKey cast applies.
 */
public void setOldPrimaryKey(PrimaryKey primaryKey)
{
    this.old_primaryKey = (SimplePrimaryKey)primaryKey;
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
    this.old_productSku = productSku;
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
    this.old_productName = productName;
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
    this.old_productDesc = productDesc;
}
public PrimaryKey getOrgUnitKey()
{
	return orgUnitKey;
}
/**
 * Same order as setPrimaryKey: setModified first sees the previous key, and then the argument is
 * cast to SimplePrimaryKey.
 */
public void setOrgUnitKey(PrimaryKey orgUnitKey)
{
	setModified(this.orgUnitKey, orgUnitKey);
	this.orgUnitKey = (SimplePrimaryKey)orgUnitKey;
}
public PrimaryKey getOldOrgUnitKey()
{
    return old_orgUnitKey;
}
public void setOldOrgUnitKey(PrimaryKey orgUnitKey)
{
    this.old_orgUnitKey = (SimplePrimaryKey)orgUnitKey;
}
public int getProductStatusConstant()
{
	return productStatusConstant;
}
/**
 * The primitive int goes to setModified as it is, with the previous value first, as in the
 * object-typed setters.
 */
public void setProductStatusConstant(int productStatusConstant)
{
	setModified(this.productStatusConstant, productStatusConstant);
	this.productStatusConstant = productStatusConstant;
}
public int getOldProductStatusConstant()
{
    return old_productStatusConstant;
}
public void setOldProductStatusConstant(int productStatusConstant)
{
    this.old_productStatusConstant = productStatusConstant;
}
public String getProductStatusCode()
{
	return productStatusCode;
}
public void setProductStatusCode(String productStatusCode)
{
	setModified(this.productStatusCode, productStatusCode);
	this.productStatusCode = productStatusCode;
}
public String getOldProductStatusCode()
{
    return old_productStatusCode;
}
public void setOldProductStatusCode(String productStatusCode)
{
    this.old_productStatusCode = productStatusCode;
}
public String getProductStatusDescription()
{
	return productStatusDescription;
}
public void setProductStatusDescription(String productStatusDescription)
{
	setModified(this.productStatusDescription, productStatusDescription);
	this.productStatusDescription = productStatusDescription;
}
public String getOldProductStatusDescription()
{
    return old_productStatusDescription;
}
public void setOldProductStatusDescription(String productStatusDescription)
{
    this.old_productStatusDescription = productStatusDescription;
}
public PrimaryKey getSupplierKey()
{
	return supplierKey;
}
/**
 * The previous key goes to setModified, and then the argument is cast to SimplePrimaryKey.
 */
public void setSupplierKey(PrimaryKey supplierKey)
{
	setModified(this.supplierKey, supplierKey);
	this.supplierKey = (SimplePrimaryKey)supplierKey;
}
public PrimaryKey getOldSupplierKey()
{
    return old_supplierKey;
}
public void setOldSupplierKey(PrimaryKey supplierKey)
{
    this.old_supplierKey = (SimplePrimaryKey)supplierKey;
}
public String getSupplierCode()
{
	return supplierCode;
}
public void setSupplierCode(String supplierCode)
{
	setModified(this.supplierCode, supplierCode);
	this.supplierCode = supplierCode;
}
public String getOldSupplierCode()
{
    return old_supplierCode;
}
public void setOldSupplierCode(String supplierCode)
{
    this.old_supplierCode = supplierCode;
}
public String getSupplierName()
{
	return supplierName;
}
public void setSupplierName(String supplierName)
{
	setModified(this.supplierName, supplierName);
	this.supplierName = supplierName;
}
public String getOldSupplierName()
{
    return old_supplierName;
}
public void setOldSupplierName(String supplierName)
{
    this.old_supplierName = supplierName;
}
public boolean getCompany()
{
	return company;
}
/**
 * The previous boolean goes to setModified before the field is overwritten.
 */
public void setCompany(boolean company)
{
	setModified(this.company, company);
	this.company = company;
}
public boolean getOldCompany()
{
    return old_company;
}
public void setOldCompany(boolean company)
{
    this.old_company = company;
}
public String getDeliveryNoteNumber()
{
	return deliveryNoteNumber;
}
public void setDeliveryNoteNumber(String deliveryNoteNumber)
{
	setModified(this.deliveryNoteNumber, deliveryNoteNumber);
	this.deliveryNoteNumber = deliveryNoteNumber;
}
public String getOldDeliveryNoteNumber()
{
    return old_deliveryNoteNumber;
}
public void setOldDeliveryNoteNumber(String deliveryNoteNumber)
{
    this.old_deliveryNoteNumber = deliveryNoteNumber;
}
/**
 * Returns the stored Date instance itself, so changing it through the returned reference changes
 * this DTO without passing through setReceivedDate or setModified.
 */
public Date getReceivedDate()
{
	return receivedDate;
}
/**
 * Stores the caller's Date instance itself, so later changes the caller makes to that object also
 * show up here.
 */
public void setReceivedDate(Date receivedDate)
{
	setModified(this.receivedDate, receivedDate);
	this.receivedDate = receivedDate;
}
public Date getOldReceivedDate()
{
    return old_receivedDate;
}
public void setOldReceivedDate(Date receivedDate)
{
    this.old_receivedDate = receivedDate;
}
public String getGoodsReveivedNoteNumber()
{
	return goodsReveivedNoteNumber;
}
public void setGoodsReveivedNoteNumber(String goodsReveivedNoteNumber)
{
	setModified(this.goodsReveivedNoteNumber, goodsReveivedNoteNumber);
	this.goodsReveivedNoteNumber = goodsReveivedNoteNumber;
}
public String getOldGoodsReveivedNoteNumber()
{
    return old_goodsReveivedNoteNumber;
}
public void setOldGoodsReveivedNoteNumber(String goodsReveivedNoteNumber)
{
    this.old_goodsReveivedNoteNumber = goodsReveivedNoteNumber;
}
public BigDecimal getQtyReceived()
{
	return QtyReceived;
}
public void setQtyReceived(BigDecimal QtyReceived)
{
	setModified(this.QtyReceived, QtyReceived);
	this.QtyReceived = QtyReceived;
}
public BigDecimal getOldQtyReceived()
{
    return old_QtyReceived;
}
public void setOldQtyReceived(BigDecimal QtyReceived)
{
    this.old_QtyReceived = QtyReceived;
}
public String getPurchaseOrderNumber()
{
	return purchaseOrderNumber;
}
public void setPurchaseOrderNumber(String purchaseOrderNumber)
{
	setModified(this.purchaseOrderNumber, purchaseOrderNumber);
	this.purchaseOrderNumber = purchaseOrderNumber;
}
public String getOldPurchaseOrderNumber()
{
    return old_purchaseOrderNumber;
}
public void setOldPurchaseOrderNumber(String purchaseOrderNumber)
{
    this.old_purchaseOrderNumber = purchaseOrderNumber;
}
public String getDeliveryUNOMCode()
{
	return deliveryUNOMCode;
}
public void setDeliveryUNOMCode(String deliveryUNOMCode)
{
	setModified(this.deliveryUNOMCode, deliveryUNOMCode);
	this.deliveryUNOMCode = deliveryUNOMCode;
}
public String getOldDeliveryUNOMCode()
{
    return old_deliveryUNOMCode;
}
public void setOldDeliveryUNOMCode(String deliveryUNOMCode)
{
    this.old_deliveryUNOMCode = deliveryUNOMCode;
}
public BigDecimal getPurchaseQty()
{
	return purchaseQty;
}
public void setPurchaseQty(BigDecimal purchaseQty)
{
	setModified(this.purchaseQty, purchaseQty);
	this.purchaseQty = purchaseQty;
}
public BigDecimal getOldPurchaseQty()
{
    return old_purchaseQty;
}
public void setOldPurchaseQty(BigDecimal purchaseQty)
{
    this.old_purchaseQty = purchaseQty;
}
public String getPurchaseUnitCode()
{
	return purchaseUnitCode;
}
public void setPurchaseUnitCode(String purchaseUnitCode)
{
	setModified(this.purchaseUnitCode, purchaseUnitCode);
	this.purchaseUnitCode = purchaseUnitCode;
}
public String getOldPurchaseUnitCode()
{
    return old_purchaseUnitCode;
}
public void setOldPurchaseUnitCode(String purchaseUnitCode)
{
    this.old_purchaseUnitCode = purchaseUnitCode;
}

/**
 * Builds one line that shows each property as name=current (old), in field order, followed by the
 * inherited state; null values print as the text null through StringBuffer.append, so productSku
 * A1 with no old value prints as productSku=A1 (null).
 */
public String toString()
{
	StringBuffer s = new StringBuffer("GoodsReceivedDTO");
	s.append(" primaryKey=").append(getPrimaryKey() )
		.append(" (").append(getOldPrimaryKey()).append(")");
	s.append(" productSku=").append(getProductSku() )
		.append(" (").append(getOldProductSku()).append(")");
	s.append(" productName=").append(getProductName() )
		.append(" (").append(getOldProductName()).append(")");
	s.append(" productDesc=").append(getProductDesc() )
		.append(" (").append(getOldProductDesc()).append(")");
	s.append(" orgUnitKey=").append(getOrgUnitKey() )
		.append(" (").append(getOldOrgUnitKey()).append(")");
	s.append(" productStatusConstant=").append(getProductStatusConstant() )
		.append(" (").append(getOldProductStatusConstant()).append(")");
	s.append(" productStatusCode=").append(getProductStatusCode() )
		.append(" (").append(getOldProductStatusCode()).append(")");
	s.append(" productStatusDescription=").append(getProductStatusDescription() )
		.append(" (").append(getOldProductStatusDescription()).append(")");
	s.append(" supplierKey=").append(getSupplierKey() )
		.append(" (").append(getOldSupplierKey()).append(")");
	s.append(" supplierCode=").append(getSupplierCode() )
		.append(" (").append(getOldSupplierCode()).append(")");
	s.append(" supplierName=").append(getSupplierName() )
		.append(" (").append(getOldSupplierName()).append(")");
	// The booleans print as true or false.
	s.append(" company=").append(getCompany() )
		.append(" (").append(getOldCompany()).append(")");
	s.append(" deliveryNoteNumber=").append(getDeliveryNoteNumber() )
		.append(" (").append(getOldDeliveryNoteNumber()).append(")");
	s.append(" receivedDate=").append(getReceivedDate() )
		.append(" (").append(getOldReceivedDate()).append(")");
	s.append(" goodsReveivedNoteNumber=").append(getGoodsReveivedNoteNumber() )
		.append(" (").append(getOldGoodsReveivedNoteNumber()).append(")");
	s.append(" QtyReceived=").append(getQtyReceived() )
		.append(" (").append(getOldQtyReceived()).append(")");
	s.append(" purchaseOrderNumber=").append(getPurchaseOrderNumber() )
		.append(" (").append(getOldPurchaseOrderNumber()).append(")");
	s.append(" deliveryUNOMCode=").append(getDeliveryUNOMCode() )
		.append(" (").append(getOldDeliveryUNOMCode()).append(")");
	s.append(" purchaseQty=").append(getPurchaseQty() )
		.append(" (").append(getOldPurchaseQty()).append(")");
	s.append(" purchaseUnitCode=").append(getPurchaseUnitCode() )
		.append(" (").append(getOldPurchaseUnitCode()).append(")");
	// These three values come from PersistenceEntityImpl and appear only here; hashCode and equals
	// ignore them.
	s.append(" dtoAction=").append(getAction());
	s.append(" dtoModified=").append(isModified());
	s.append(" dtoPersisted=").append(isPersisted());
	return s.toString();
}
/**
 * Folds the current values into result with the multiplier 29, starting from 1, and leaves out the
 * old_ fields and inherited state, which matches equals. A null field adds 0, so with primaryKey
 * null the first step gives 29 * 1 + 0 = 29, and a productSku with hash h then gives 29 * 29 + h =
 * 841 + h. Overflow wraps, as int arithmetic does.
 */
public int hashCode()
{
    int result;
	result = 1;
	result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
	result = 29 * result + ((productSku != null) ? productSku.hashCode() : 0);
	result = 29 * result + ((productName != null) ? productName.hashCode() : 0);
	result = 29 * result + ((productDesc != null) ? productDesc.hashCode() : 0);
	result = 29 * result + ((orgUnitKey != null) ? orgUnitKey.hashCode() : 0);
	// The int is added directly, so a status constant of 3 adds 3 at this step.
	result = 29 * result + productStatusConstant;
	result = 29 * result + ((productStatusCode != null) ? productStatusCode.hashCode() : 0);
	result = 29 * result + ((productStatusDescription != null) ? productStatusDescription.hashCode() : 0);
	result = 29 * result + ((supplierKey != null) ? supplierKey.hashCode() : 0);
	result = 29 * result + ((supplierCode != null) ? supplierCode.hashCode() : 0);
	result = 29 * result + ((supplierName != null) ? supplierName.hashCode() : 0);
	// true adds 1 and false adds 0.
	result = 29 * result + (company ? 1 : 0);
	result = 29 * result + ((deliveryNoteNumber != null) ? deliveryNoteNumber.hashCode() : 0);
	result = 29 * result + ((receivedDate != null) ? receivedDate.hashCode() : 0);
	result = 29 * result + ((goodsReveivedNoteNumber != null) ? goodsReveivedNoteNumber.hashCode() : 0);
	result = 29 * result + ((QtyReceived != null) ? QtyReceived.hashCode() : 0);
	result = 29 * result + ((purchaseOrderNumber != null) ? purchaseOrderNumber.hashCode() : 0);
	result = 29 * result + ((deliveryUNOMCode != null) ? deliveryUNOMCode.hashCode() : 0);
	result = 29 * result + ((purchaseQty != null) ? purchaseQty.hashCode() : 0);
	result = 29 * result + ((purchaseUnitCode != null) ? purchaseUnitCode.hashCode() : 0);
	return result;
}
/**
 * Compares the current values field by field, in the same order as hashCode, and returns false at
 * the first mismatch; old_ values and inherited state are not compared. A null argument fails the
 * instanceof test and gives false.
 */
public boolean equals( Object o )
{
	if( this == o )
	{
		return true;
	}
	if( !( o instanceof GoodsReceivedDTO ) )
	{
		return false;
	}
	GoodsReceivedDTO goodsReceivedDTO = ( GoodsReceivedDTO )o;
	// Each object-typed check treats two nulls as equal and a null on only one side as a mismatch;
	// otherwise it relies on that type's own equals.
	if( primaryKey != null ? !primaryKey.equals( goodsReceivedDTO.primaryKey ) : goodsReceivedDTO.primaryKey != null )
	{
		return false;
	}
	if( productSku != null ? !productSku.equals( goodsReceivedDTO.productSku ) : goodsReceivedDTO.productSku != null )
	{
		return false;
	}
	if( productName != null ? !productName.equals( goodsReceivedDTO.productName ) : goodsReceivedDTO.productName != null )
	{
		return false;
	}
	if( productDesc != null ? !productDesc.equals( goodsReceivedDTO.productDesc ) : goodsReceivedDTO.productDesc != null )
	{
		return false;
	}
	if( orgUnitKey != null ? !orgUnitKey.equals( goodsReceivedDTO.orgUnitKey ) : goodsReceivedDTO.orgUnitKey != null )
	{
		return false;
	}
	// Primitives are compared directly with !=.
	if( productStatusConstant != goodsReceivedDTO.productStatusConstant )
	{
		return false;
	}
	if( productStatusCode != null ? !productStatusCode.equals( goodsReceivedDTO.productStatusCode ) : goodsReceivedDTO.productStatusCode != null )
	{
		return false;
	}
	if( productStatusDescription != null ? !productStatusDescription.equals( goodsReceivedDTO.productStatusDescription ) : goodsReceivedDTO.productStatusDescription != null )
	{
		return false;
	}
	if( supplierKey != null ? !supplierKey.equals( goodsReceivedDTO.supplierKey ) : goodsReceivedDTO.supplierKey != null )
	{
		return false;
	}
	if( supplierCode != null ? !supplierCode.equals( goodsReceivedDTO.supplierCode ) : goodsReceivedDTO.supplierCode != null )
	{
		return false;
	}
	if( supplierName != null ? !supplierName.equals( goodsReceivedDTO.supplierName ) : goodsReceivedDTO.supplierName != null )
	{
		return false;
	}
	if( company != goodsReceivedDTO.company )
	{
		return false;
	}
	if( deliveryNoteNumber != null ? !deliveryNoteNumber.equals( goodsReceivedDTO.deliveryNoteNumber ) : goodsReceivedDTO.deliveryNoteNumber != null )
	{
		return false;
	}
	// Date.equals compares the millisecond time value, so two separate Date objects for the same
	// instant are equal.
	if( receivedDate != null ? !receivedDate.equals( goodsReceivedDTO.receivedDate ) : goodsReceivedDTO.receivedDate != null )
	{
		return false;
	}
	if( goodsReveivedNoteNumber != null ? !goodsReveivedNoteNumber.equals( goodsReceivedDTO.goodsReveivedNoteNumber ) : goodsReceivedDTO.goodsReveivedNoteNumber != null )
	{
		return false;
	}
	// BigDecimal.equals also compares scale, so 5.0 and 5.00 are unequal here; BigDecimal.hashCode
	// also takes the scale into account, so hashCode stays consistent with this check.
	if( QtyReceived != null ? !QtyReceived.equals( goodsReceivedDTO.QtyReceived ) : goodsReceivedDTO.QtyReceived != null )
	{
		return false;
	}
	if( purchaseOrderNumber != null ? !purchaseOrderNumber.equals( goodsReceivedDTO.purchaseOrderNumber ) : goodsReceivedDTO.purchaseOrderNumber != null )
	{
		return false;
	}
	if( deliveryUNOMCode != null ? !deliveryUNOMCode.equals( goodsReceivedDTO.deliveryUNOMCode ) : goodsReceivedDTO.deliveryUNOMCode != null )
	{
		return false;
	}
	if( purchaseQty != null ? !purchaseQty.equals( goodsReceivedDTO.purchaseQty ) : goodsReceivedDTO.purchaseQty != null )
	{
		return false;
	}
	if( purchaseUnitCode != null ? !purchaseUnitCode.equals( goodsReceivedDTO.purchaseUnitCode ) : goodsReceivedDTO.purchaseUnitCode != null )
	{
		return false;
	}

    // Reached only when every current field matched.
    return true;
}

}
