/*
 * Holds one goods returns report line as pairs of fields, each current value beside an old_ copy
 * of it. Setters for current values pass the prior and new value to the inherited setModified
 * before assigning. The old-value setters only assign, so filling the old copies never reaches
 * setModified. Equality and hashing use only the fourteen current values. They ignore the old
 * copies and the inherited action, modified and persisted state that toString prints. Product IDs
 * are stored as SimplePrimaryKey although they are exposed as PrimaryKey.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Data Transfer Object holding a single line of the goods returns report.
 */
public class GoodsReturnsReportDTO extends PersistenceEntityImpl
{
    /**
     * Each field is paired with an old_ field of the same type. Only the unprefixed member of a
     * pair is passed to setModified, hashed or compared.
     */
    protected BigDecimal lineNo;
    /**
     * The old_ fields start null and change only through their setOld methods; nothing in this
     * class copies current values into them.
     */
    protected BigDecimal old_lineNo;
    /**
     * Declared as SimplePrimaryKey, so setProductID and setOldProductID narrow whatever PrimaryKey
     * they receive with a cast.
     */
    protected SimplePrimaryKey productID;
    protected SimplePrimaryKey old_productID;
    protected String productCode;
    protected String old_productCode;
    protected String sellingCode;
    protected String old_sellingCode;
    protected String productDesc;
    protected String old_productDesc;
    protected String supplierProductCode;
    protected String old_supplierProductCode;
    protected String UOM;
    protected String old_UOM;
    protected String UORP;
    protected String old_UORP;
    /**
     * Quantity is kept as a String, so equals compares it as text: "1" and "1.0" count as
     * different values.
     */
    protected String qty;
    protected String old_qty;
    protected BigDecimal unitPrice;
    protected BigDecimal old_unitPrice;
    protected BigDecimal retailPrice;
    protected BigDecimal old_retailPrice;
    protected BigDecimal contents;
    protected BigDecimal old_contents;
    protected String outerUnitOfMeasure;
    protected String old_outerUnitOfMeasure;
    protected String reasonDesc;
    protected String old_reasonDesc;
    
    /**
     * Default constructor.
     */
    GoodsReturnsReportDTO() throws BOException {
    }

	public BigDecimal getLineNo() {
		return lineNo;
	}

	public void setLineNo(BigDecimal lineNo) {
        // setModified must run before the assignment so it receives the value being replaced;
        // swapping the two lines would hand it the new value twice.
        setModified(this.lineNo, lineNo);
		this.lineNo = lineNo;
	}

	public BigDecimal getOldLineNo() {
		return old_lineNo;
	}

	/**
	 * Stores the old copy without calling setModified, unlike setLineNo; every setOld method in
	 * this class follows the same pattern.
	 */
	public void setOldLineNo(BigDecimal lineNo) {
		this.old_lineNo = lineNo;
	}

	public PrimaryKey getProductID() {
		return productID;
	}

	public void setProductID(PrimaryKey productID) {
		setModified(this.productID, productID);
		// A PrimaryKey that is not a SimplePrimaryKey makes this cast throw ClassCastException,
		// after setModified has already been called with it. A null argument passes the cast and
		// clears the field.
		this.productID = (SimplePrimaryKey) productID;
	}

	public PrimaryKey getOldProductID() {
		return old_productID;
	}

	public void setOldProductID(PrimaryKey productID) {
		// Same cast as setProductID, so the same ClassCastException applies, but here nothing is
		// reported to setModified first.
		this.old_productID = (SimplePrimaryKey) productID;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		setModified(this.productCode, productCode);
		this.productCode = productCode;
	}

	public String getOldProductCode() {
		return old_productCode;
	}

	public void setOldProductCode(String productCode) {
		this.old_productCode = productCode;
	}

	public String getSellingCode() {
		return sellingCode;
	}

	public void setSellingCode(String sellingCode) {
		setModified(this.sellingCode, sellingCode);
		this.sellingCode = sellingCode;
	}

	public String getOldSellingCode() {
		return old_sellingCode;
	}

	public void setOldSellingCode(String sellingCode) {
		this.old_sellingCode = sellingCode;
	}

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

	public String getSupplierProductCode() {
		return supplierProductCode;
	}

	public void setSupplierProductCode(String supplierProductCode) {
		setModified(this.supplierProductCode, supplierProductCode);
		this.supplierProductCode = supplierProductCode;
	}

	public String getOldSupplierProductCode() {
		return old_supplierProductCode;
	}

	public void setOldSupplierProductCode(String supplierProductCode) {
		this.old_supplierProductCode = supplierProductCode;
	}

	public String getUOM() {
		return UOM;
	}

	public void setUOM(String UOM) {
		setModified(this.UOM, UOM);
		this.UOM = UOM;
	}

	public String getOldUOM() {
		return old_UOM;
	}

	public void setOldUOM(String UOM) {
		this.old_UOM = UOM;
	}

	public String getUORP() {
		return UORP;
	}

	public void setUORP(String UORP) {
		setModified(this.UORP, UORP);
		this.UORP = UORP;
	}

	public String getOldUORP() {
		return old_UORP;
	}

	public void setOldUORP(String UORP) {
		this.old_UORP = UORP;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		setModified(this.qty, qty);
		this.qty = qty;
	}

	public String getOldQty() {
		return old_qty;
	}

	public void setOldQty(String qty) {
		this.old_qty = qty;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		setModified(this.unitPrice, unitPrice);
		this.unitPrice = unitPrice;
	}

	public BigDecimal getOldUnitPrice() {
		return old_unitPrice;
	}

	public void setOldUnitPrice(BigDecimal unitPrice) {
		this.old_unitPrice = unitPrice;
	}

	public BigDecimal getRetailPrice() {
		return retailPrice;
	}

	public void setRetailPrice(BigDecimal retailPrice) {
		setModified(this.retailPrice, retailPrice);
		this.retailPrice = retailPrice;
	}

	public BigDecimal getOldRetailPrice() {
		return old_retailPrice;
	}

	public void setOldRetailPrice(BigDecimal retailPrice) {
		this.old_retailPrice = retailPrice;
	}

	public BigDecimal getContents() {
		return contents;
	}

	public void setContents(BigDecimal contents) {
		setModified(this.contents, contents);
		this.contents = contents;
	}

	public BigDecimal getOldContents() {
		return old_contents;
	}

	public void setOldContents(BigDecimal contents) {
		this.old_contents = contents;
	}

	public String getOuterUnitOfMeasure() {
		return outerUnitOfMeasure;
	}

	public void setOuterUnitOfMeasure(String outerUnitOfMeasure) {
		setModified(this.outerUnitOfMeasure, outerUnitOfMeasure);
		this.outerUnitOfMeasure = outerUnitOfMeasure;
	}

	public String getOldOuterUnitOfMeasure() {
		return old_outerUnitOfMeasure;
	}

	public void setOldOuterUnitOfMeasure(String outerUnitOfMeasure) {
		this.old_outerUnitOfMeasure = outerUnitOfMeasure;
	}

	public String getReasonDesc() {
		return reasonDesc;
	}

	public void setReasonDesc(String reasonDesc) {
		setModified(this.reasonDesc, reasonDesc);
		this.reasonDesc = reasonDesc;
	}

	public String getOldReasonDesc() {
		return old_reasonDesc;
	}

	public void setOldReasonDesc(String reasonDesc) {
		this.old_reasonDesc = reasonDesc;
	}

	/**
	 * Writes out detail information regarding this object.
     * This is mainly used for debugging purposes and must not
     * be used to format output or serialise the object.
	 */
	public String toString() {
		// Each attribute is written as name=current (old), and StringBuffer prints a null
		// reference as the word null. For example, lineNo 3 with no old value gives " lineNo=3
		// (null)".
		StringBuffer s = new StringBuffer("GoodsReturnsReportDTO");
        s.append(" lineNo=").append(getLineNo()).append(" (").append(getOldLineNo()).append(")");
        s.append(" productID=").append(getProductID()).append(" (").append(getOldProductID()).append(")");
        s.append(" productCode=").append(getProductCode()).append(" (").append(getOldProductCode()).append(")");
        s.append(" sellingCode=").append(getSellingCode()).append(" (").append(getOldSellingCode()).append(")");
        s.append(" productDesc=").append(getProductDesc()).append(" (").append(getOldProductDesc()).append(")");
        s.append(" supplierProductCode=").append(getSupplierProductCode()).append(" (").append(getOldSupplierProductCode()).append(")");
        s.append(" UOM=").append(getUOM()).append(" (").append(getOldUOM()).append(")");
        s.append(" UORP=").append(getUORP()).append(" (").append(getOldUORP()).append(")");
        s.append(" qty=").append(getQty()).append(" (").append(getOldQty()).append(")");
        s.append(" unitPrice=").append(getUnitPrice()).append(" (").append(getOldUnitPrice()).append(")");
        s.append(" retailPrice=").append(getRetailPrice()).append(" (").append(getOldRetailPrice()).append(")");
        s.append(" contents=").append(getContents()).append(" (").append(getOldContents()).append(")");
        s.append(" outerUnitOfMeasure=").append(getOuterUnitOfMeasure()).append(" (").append(getOldOuterUnitOfMeasure()).append(")");
        s.append(" reasonDesc=").append(getReasonDesc()).append(" (").append(getOldReasonDesc()).append(")");
        // The inherited action, modified and persisted flags are appended last; none of them feed
        // into hashCode or equals, so objects differing only there still hash and compare alike.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}

	/**
	 * Returns a hashcode for this entity based on its current attribute values.
	 */
	public int hashCode() {
		// Starts from 1 and folds in each current field as 29 times the running total plus that
		// field's hash, with a null field adding 0. The arithmetic is int and wraps silently on
		// overflow; an all-null instance yields 1 multiplied by 29 fourteen times, wrapped to an
		// int.
		int result = 1;
		result = 29 * result + ((lineNo == null) ? 0 : lineNo.hashCode());
		result = 29 * result + ((productID == null) ? 0 : productID.hashCode());
		result = 29 * result + ((productCode == null) ? 0 : productCode.hashCode());		
		result = 29 * result + ((sellingCode == null) ? 0 : sellingCode.hashCode());
		result = 29 * result + ((productDesc == null) ? 0 : productDesc.hashCode());		
		result = 29 * result + ((supplierProductCode == null) ? 0 : supplierProductCode.hashCode());
		result = 29 * result + ((UOM == null) ? 0 : UOM.hashCode());
		result = 29 * result + ((UORP == null) ? 0 : UORP.hashCode());
		result = 29 * result + ((qty == null) ? 0 : qty.hashCode());	
		result = 29 * result + ((unitPrice == null) ? 0 : unitPrice.hashCode());
		result = 29 * result + ((retailPrice == null) ? 0 : retailPrice.hashCode());
		result = 29 * result + ((contents == null) ? 0 : contents.hashCode());
		result = 29 * result + ((outerUnitOfMeasure == null) ? 0 : outerUnitOfMeasure.hashCode());
		result = 29 * result + ((reasonDesc == null) ? 0 : reasonDesc.hashCode());
		return result;
	}

	/**
	 * Indicates whether some other object is "equal to" this one.
     * Objects are considered equal if all their current attribute values are the same.
	 */
	public boolean equals(Object o) {
		if ( this == o ) return true;
        // instanceof accepts subclass instances, such as an extension class configured through
        // GoodsReturnsReportDTOHome, and a null argument fails this test and returns false.
        if (!(o instanceof GoodsReturnsReportDTO)) return false;
        
		final GoodsReturnsReportDTO goodsReturnsReportDTO = (GoodsReturnsReportDTO) o;

		// Each check treats two nulls as equal and a null against a non-null as unequal, returning
		// at the first differing field. Old values are never compared, so objects with different
		// old_ copies can still be equal.
		if (lineNo != null ? !lineNo.equals(goodsReturnsReportDTO.lineNo) : goodsReturnsReportDTO.lineNo != null) return false;	
		if (productID != null ? !productID.equals(goodsReturnsReportDTO.productID) : goodsReturnsReportDTO.productID != null) return false;
		if (productCode != null ? !productCode.equals(goodsReturnsReportDTO.productCode) : goodsReturnsReportDTO.productCode != null) return false;
		if (sellingCode != null ? !sellingCode.equals(goodsReturnsReportDTO.sellingCode) : goodsReturnsReportDTO.sellingCode != null) return false;	
		if (productDesc != null ? !productDesc.equals(goodsReturnsReportDTO.productDesc) : goodsReturnsReportDTO.productDesc != null) return false;
		if (supplierProductCode != null ? !supplierProductCode.equals(goodsReturnsReportDTO.supplierProductCode) : goodsReturnsReportDTO.supplierProductCode != null) return false;
		if (UOM != null ? !UOM.equals(goodsReturnsReportDTO.UOM) : goodsReturnsReportDTO.UOM != null) return false;	
		if (UORP != null ? !UORP.equals(goodsReturnsReportDTO.UORP) : goodsReturnsReportDTO.UORP != null) return false;
		if (qty != null ? !qty.equals(goodsReturnsReportDTO.qty) : goodsReturnsReportDTO.qty != null) return false;
		// BigDecimal.equals also compares scale, so a unit price of 5.0 and one of 5.00 make this
		// return false. Values meant to match here must carry the same scale.
		if (unitPrice != null ? !unitPrice.equals(goodsReturnsReportDTO.unitPrice) : goodsReturnsReportDTO.unitPrice != null) return false;	
		if (retailPrice != null ? !retailPrice.equals(goodsReturnsReportDTO.retailPrice) : goodsReturnsReportDTO.retailPrice != null) return false;
		if (contents != null ? !contents.equals(goodsReturnsReportDTO.contents) : goodsReturnsReportDTO.contents != null) return false;	
		if (outerUnitOfMeasure != null ? !outerUnitOfMeasure.equals(goodsReturnsReportDTO.outerUnitOfMeasure) : goodsReturnsReportDTO.outerUnitOfMeasure != null) return false;	
		if (reasonDesc != null ? !reasonDesc.equals(goodsReturnsReportDTO.reasonDesc) : goodsReturnsReportDTO.reasonDesc != null) return false;						
		// Reached only when all fourteen current fields match, which keeps equals consistent with
		// hashCode, since both use exactly the same fields.
		return true;
	}

}
