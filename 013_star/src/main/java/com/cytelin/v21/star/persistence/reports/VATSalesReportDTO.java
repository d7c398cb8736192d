/*
 * Holds one row of a VAT sales report as sixteen string values: product group, SKU, description,
 * pack size, tax code and rate, and quantity, gross, tax and nett totals both including and
 * excluding refunds. Each value has a paired old_ copy. Setting the current value passes the
 * previous and the new value to setModified from PersistenceEntityImpl, while the old_ setters
 * only store a snapshot without that call. The constructor is package-private, so code outside
 * this package obtains instances through VATSalesReportDTOHome.create. equals and hashCode use
 * only the sixteen current values, while toString also shows the old values and the inherited
 * action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * The only inherited members this class uses are setModified, getAction, isModified and
 * isPersisted from PersistenceEntityImpl.
 */
public class VATSalesReportDTO extends PersistenceEntityImpl {

	// Attributes
	protected String productGroupCode;
	/**
	 * Each old_ field holds an earlier value of the field above it and is filled only through its
	 * setOld method; nothing in this class copies a current value into it.
	 */
	protected String old_productGroupCode;
	protected String productGroupName;
	protected String old_productGroupName;	
	protected String productSku;
	protected String old_productSku;
	protected String description;
	protected String old_description;
	/**
	 * Quantities, rates and money amounts are all kept as text, so equals compares them character
	 * by character: "20" and "20.0" count as different values here.
	 */
	protected String packQuantity;
	protected String old_packQuantity;
	protected String packUnits;
	protected String old_packUnits;
	protected String salesTaxCode;
	protected String old_salesTaxCode;
	protected String SalesTaxRate;
	protected String old_SalesTaxRate;
	protected String salesQuantityIncRefund;
	protected String old_salesQuantityIncRefund;
	protected String grossValueIncRefund;
	protected String old_grossValueIncRefund;
	protected String salesTaxIncRefund;
	protected String old_salesTaxIncRefund;
	protected String nettValueIncRefund;
	protected String old_nettValueIncRefund;	
	protected String salesQuantityExRefund;
	protected String old_salesQuantityExRefund;
	protected String grossValueExRefund;
	protected String old_grossValueExRefund;
	protected String salesTaxExRefund;
	protected String old_salesTaxExRefund;
	protected String nettValueExRefund;
	protected String old_nettValueExRefund;	
	
	// Constructor
	VATSalesReportDTO() throws BOException {}

	// Getter/setter methods
	public String getProductGroupCode() { return productGroupCode; }
	/**
	 * setModified runs before the assignment so it receives the previous value first and the
	 * incoming one second; swapping the two lines would hand it the same value twice. Every
	 * current-value setter below keeps this order.
	 */
	public void setProductGroupCode(String productGroupCode) {
		this.setModified(this.productGroupCode, productGroupCode);		
		this.productGroupCode = productGroupCode;
	}
	public String getOldProductGroupCode() { return old_productGroupCode; }
	/**
	 * Stores the old value directly without calling setModified, so filling a snapshot bypasses
	 * the change tracking used by the current-value setters.
	 */
	public void setOldProductGroupCode(String productGroupCode) { this.old_productGroupCode = productGroupCode; }
	
	public String getProductGroupName() { return productGroupName; }
	public void setProductGroupName(String productGroupName) {
		this.setModified(this.productGroupName, productGroupName);		
		this.productGroupName = productGroupName;
	}
	public String getOldProductGroupName() { return old_productGroupName; }
	public void setOldProductGroupName(String productGroupName) { this.old_productGroupName = productGroupName; }
	
	public String getProductSku() { return productSku; }
	public void setProductSku(String productSku) {
		this.setModified(this.productSku, productSku);		
		this.productSku = productSku;
	}
	public String getOldProductSku() { return old_productSku; }
	public void setOldProductSku(String productSku) { this.old_productSku = productSku; }
	
	public String getDescription() { return description; }
	public void setDescription(String description) {
		this.setModified(this.description, description);		
		this.description = description;
	}
	public String getOldDescription() { return old_description; }
	public void setOldDescription(String description) { this.old_description = description; }

	public String getPackQuantity() { return packQuantity; }
	public void setPackQuantity(String packQuantity) {
		this.setModified(this.packQuantity, packQuantity);		
		this.packQuantity = packQuantity;
	}
	public String getOldPackQuantity() { return old_packQuantity; }
	public void setOldPackQuantity(String packQuantity) { this.old_packQuantity = packQuantity; }
	
	public String getPackUnits() { return packUnits; }
	public void setPackUnits(String packUnits) {
		this.setModified(this.packUnits, packUnits);		
		this.packUnits = packUnits;
	}
	public String getOldPackUnits() { return old_packUnits; }
	public void setOldPackUnits(String packUnits) { this.old_packUnits = packUnits; }
	
	public String getSalesTaxCode() { return salesTaxCode; }
	public void setSalesTaxCode(String salesTaxCode) {
		this.setModified(this.salesTaxCode, salesTaxCode);		
		this.salesTaxCode = salesTaxCode;
	}
	public String getOldSalesTaxCode() { return old_salesTaxCode; }
	public void setOldSalesTaxCode(String salesTaxCode) { this.old_salesTaxCode = salesTaxCode; }
	
	public String getSalesTaxRate() { return SalesTaxRate; }
	/**
	 * This class does no parsing or range check on the rate; whatever text is given is stored,
	 * printed and compared as is.
	 */
	public void setSalesTaxRate(String SalesTaxRate) {
		this.setModified(this.SalesTaxRate, SalesTaxRate);		
		this.SalesTaxRate = SalesTaxRate;
	}
	public String getOldSalesTaxRate() { return old_SalesTaxRate; }
	public void setOldSalesTaxRate(String SalesTaxRate) { this.old_SalesTaxRate = SalesTaxRate; }
	
	/**
	 * The IncRefund group and the ExRefund group further down each hold the same four measures:
	 * quantity, gross, tax and nett. They are independent fields, so nothing here keeps the two
	 * groups consistent or checks that gross equals nett plus tax.
	 */
	public String getSalesQuantityIncRefund() { return salesQuantityIncRefund; }
	public void setSalesQuantityIncRefund(String salesQuantityIncRefund) {
		this.setModified(this.salesQuantityIncRefund, salesQuantityIncRefund);		
		this.salesQuantityIncRefund = salesQuantityIncRefund;
	}
	public String getOldSalesQuantityIncRefund() { return old_salesQuantityIncRefund; }
	public void setOldSalesQuantityIncRefund(String salesQuantityIncRefund) { this.old_salesQuantityIncRefund = salesQuantityIncRefund; }
	
	public String getGrossValueIncRefund() { return grossValueIncRefund; }
	public void setGrossValueIncRefund(String grossValueIncRefund) {
		this.setModified(this.grossValueIncRefund, grossValueIncRefund);		
		this.grossValueIncRefund = grossValueIncRefund;
	}
	
	public String getOldGrossValueIncRefund() { return old_grossValueIncRefund; }
	public void setOldGrossValueIncRefund(String grossValueIncRefund) { this.old_grossValueIncRefund = grossValueIncRefund; }
	
	public String getSalesTaxIncRefund() { return salesTaxIncRefund; }
	public void setSalesTaxIncRefund(String salesTaxIncRefund) {
		this.setModified(this.salesTaxIncRefund, salesTaxIncRefund);		
		this.salesTaxIncRefund = salesTaxIncRefund;
	}
	public String getOldSalesTaxIncRefund() { return old_salesTaxIncRefund; }
	public void setOldSalesTaxIncRefund(String salesTaxIncRefund) { this.old_salesTaxIncRefund = salesTaxIncRefund; }
	
	public String getNettValueIncRefund() { return nettValueIncRefund; }
	public void setNettValueIncRefund(String nettValueIncRefund) {
		this.setModified(this.nettValueIncRefund, nettValueIncRefund);		
		this.nettValueIncRefund = nettValueIncRefund;
	}
	public String getOldNettValueIncRefund() { return old_nettValueIncRefund; }
	public void setOldNettValueIncRefund(String nettValueIncRefund) { this.old_nettValueIncRefund = nettValueIncRefund; }
	
	public String getSalesQuantityExRefund() { return salesQuantityExRefund; }
	public void setSalesQuantityExRefund(String salesQuantityExRefund) {
		this.setModified(this.salesQuantityExRefund, salesQuantityExRefund);		
		this.salesQuantityExRefund = salesQuantityExRefund;
	}
	public String getOldSalesQuantityExRefund() { return old_salesQuantityExRefund; }
	public void setOldSalesQuantityExRefund(String salesQuantityExRefund) { this.old_salesQuantityExRefund = salesQuantityExRefund; }
	
	public String getGrossValueExRefund() { return grossValueExRefund; }
	public void setGrossValueExRefund(String grossValueExRefund) {
		this.setModified(this.grossValueExRefund, grossValueExRefund);		
		this.grossValueExRefund = grossValueExRefund;
	}
	
	public String getOldGrossValueExRefund() { return old_grossValueExRefund; }
	public void setOldGrossValueExRefund(String grossValueExRefund) { this.old_grossValueExRefund = grossValueExRefund; }
	
	public String getSalesTaxExRefund() { return salesTaxExRefund; }
	public void setSalesTaxExRefund(String salesTaxExRefund) {
		this.setModified(this.salesTaxExRefund, salesTaxExRefund);		
		this.salesTaxExRefund = salesTaxExRefund;
	}
	public String getOldSalesTaxExRefund() { return old_salesTaxExRefund; }
	public void setOldSalesTaxExRefund(String salesTaxExRefund) { this.old_salesTaxExRefund = salesTaxExRefund; }
	
	public String getNettValueExRefund() { return nettValueExRefund; }
	public void setNettValueExRefund(String nettValueExRefund) {
		this.setModified(this.nettValueExRefund, nettValueExRefund);		
		this.nettValueExRefund = nettValueExRefund;
	}
	public String getOldNettValueExRefund() { return old_nettValueExRefund; }
	public void setOldNettValueExRefund(String nettValueExRefund) { this.old_nettValueExRefund = nettValueExRefund; }
	
	
	// .ToString()
	public String toString() {
		// Builds a single line such as "VATSalesReportDTO productGroupCode=A1 (A0) ...", with the
		// current value first and the old value in parentheses. A null value prints as "null"
		// because StringBuffer.append writes that text for a null String.
		StringBuffer s = new StringBuffer("VATSalesReportDTO");
		s.append(" productGroupCode=").append(getProductGroupCode()).append(" (").append(getOldProductGroupCode()).append(")");
		s.append(" productGroupName=").append(getProductGroupName()).append(" (").append(getOldProductGroupName()).append(")");
		s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
		s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");			
		s.append(" packQuantity=").append(getPackQuantity()).append(" (").append(getOldPackQuantity()).append(")");		
		s.append(" packUnits=").append(getPackUnits()).append(" (").append(getOldPackUnits()).append(")");			
		s.append(" salesTaxCode=").append(getSalesTaxCode()).append(" (").append(getOldSalesTaxCode()).append(")");	
		s.append(" SalesTaxRate=").append(getSalesTaxRate()).append(" (").append(getOldSalesTaxRate()).append(")");
		s.append(" salesQuantityIncRefund=").append(getSalesQuantityIncRefund()).append(" (").append(getOldSalesQuantityIncRefund()).append(")");
		s.append(" grossValueIncRefund=").append(getGrossValueIncRefund()).append(" (").append(getOldGrossValueIncRefund()).append(")");	
		s.append(" salesTaxIncRefund=").append(getSalesTaxIncRefund()).append(" (").append(getOldSalesTaxIncRefund()).append(")");	
		s.append(" nettValueIncRefund=").append(getNettValueIncRefund()).append(" (").append(getOldNettValueIncRefund()).append(")");	
		s.append(" salesQuantityExRefund=").append(getSalesQuantityExRefund()).append(" (").append(getOldSalesQuantityExRefund()).append(")");		
		s.append(" grossValueExRefund=").append(getGrossValueExRefund()).append(" (").append(getOldGrossValueExRefund()).append(")");	
		s.append(" salesTaxExRefund=").append(getSalesTaxExRefund()).append(" (").append(getOldSalesTaxExRefund()).append(")");	
		s.append(" nettValueExRefund=").append(getNettValueExRefund()).append(" (").append(getOldNettValueExRefund()).append(")");				
		// These three values come from PersistenceEntityImpl. They are shown here but, unlike the
		// fields, play no part in equals or hashCode.
		s.append(" dtoAction=").append(this.getAction());
		s.append(" dtoModified=").append(this.isModified());
		s.append(" dtoPersisted=").append(this.isPersisted());
		return s.toString();
	}
	
	// .hashCode()
	public int hashCode() {
		// Folds the sixteen current values in declaration order, multiplying by 29 before each
		// addition and counting a null as 0. The old_ values and inherited state are left out,
		// matching equals, so equal objects give equal hashes. With every value null, the result
		// is 29 to the sixteenth power, wrapped by int overflow.
		int result = 1;
		result = 29 * result + (productGroupCode != null ? productGroupCode.hashCode() : 0);
		result = 29 * result + (productGroupName != null ? productGroupName.hashCode() : 0);
		result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
		result = 29 * result + (description != null ? description.hashCode() : 0);	
		result = 29 * result + (packQuantity != null ? packQuantity.hashCode() : 0);
		result = 29 * result + (packUnits != null ? packUnits.hashCode() : 0);
		result = 29 * result + (salesTaxCode != null ? salesTaxCode.hashCode() : 0);	
		result = 29 * result + (SalesTaxRate != null ? SalesTaxRate.hashCode() : 0);
		result = 29 * result + (salesQuantityIncRefund != null ? salesQuantityIncRefund.hashCode() : 0);
		result = 29 * result + (grossValueIncRefund != null ? grossValueIncRefund.hashCode() : 0);	
		result = 29 * result + (salesTaxIncRefund != null ? salesTaxIncRefund.hashCode() : 0);	
		result = 29 * result + (nettValueIncRefund != null ? nettValueIncRefund.hashCode() : 0);
		result = 29 * result + (salesQuantityExRefund != null ? salesQuantityExRefund.hashCode() : 0);
		result = 29 * result + (grossValueExRefund != null ? grossValueExRefund.hashCode() : 0);	
		result = 29 * result + (salesTaxExRefund != null ? salesTaxExRefund.hashCode() : 0);	
		// The set of fields hashed here must stay the same as the set compared in equals;
		// otherwise equal objects could hash differently.
		result = 29 * result + (nettValueExRefund != null ? nettValueExRefund.hashCode() : 0);

		return result;
	}
	
	// .equals() 
	public boolean equals(Object o) {
	
		// The identity check skips the sixteen comparisons when both sides are the same object.
		if ( this == o ) return true;
		// instanceof rejects null and accepts subclasses, so a plain VATSalesReportDTO compares
		// equal to an extension instance with the same values.
		if ( (o instanceof VATSalesReportDTO) == false ) return false;

		final VATSalesReportDTO vATSalesReportDTO = (VATSalesReportDTO) o;

		// Each line is a null-safe comparison: two nulls match, a null and a non-null differ, and
		// otherwise String.equals decides. The first mismatch returns false.
		if ( productGroupCode != null ? !productGroupCode.equals(vATSalesReportDTO.productGroupCode) : vATSalesReportDTO.productGroupCode != null) return false;
		if ( productGroupName != null ? !productGroupName.equals(vATSalesReportDTO.productGroupName) : vATSalesReportDTO.productGroupName != null) return false;
		if ( productSku != null ? !productSku.equals(vATSalesReportDTO.productSku) : vATSalesReportDTO.productSku != null) return false;
		if ( description != null ? !description.equals(vATSalesReportDTO.description) : vATSalesReportDTO.description != null) return false;
		if ( packQuantity != null ? !packQuantity.equals(vATSalesReportDTO.packQuantity) : vATSalesReportDTO.packQuantity != null) return false;
		if ( packUnits != null ? !packUnits.equals(vATSalesReportDTO.packUnits) : vATSalesReportDTO.packUnits != null) return false;
		if ( salesTaxCode != null ? !salesTaxCode.equals(vATSalesReportDTO.salesTaxCode) : vATSalesReportDTO.salesTaxCode != null) return false;
		if ( SalesTaxRate != null ? !SalesTaxRate.equals(vATSalesReportDTO.SalesTaxRate) : vATSalesReportDTO.SalesTaxRate != null) return false;
		if ( salesQuantityIncRefund != null ? !salesQuantityIncRefund.equals(vATSalesReportDTO.salesQuantityIncRefund) : vATSalesReportDTO.salesQuantityIncRefund != null) return false;
		if ( grossValueIncRefund != null ? !grossValueIncRefund.equals(vATSalesReportDTO.grossValueIncRefund) : vATSalesReportDTO.grossValueIncRefund != null) return false;
		if ( salesTaxIncRefund != null ? !salesTaxIncRefund.equals(vATSalesReportDTO.salesTaxIncRefund) : vATSalesReportDTO.salesTaxIncRefund != null) return false;
		if ( nettValueIncRefund != null ? !nettValueIncRefund.equals(vATSalesReportDTO.nettValueIncRefund) : vATSalesReportDTO.nettValueIncRefund != null) return false;
		if ( salesQuantityExRefund != null ? !salesQuantityExRefund.equals(vATSalesReportDTO.salesQuantityExRefund) : vATSalesReportDTO.salesQuantityExRefund != null) return false;
		if ( grossValueExRefund != null ? !grossValueExRefund.equals(vATSalesReportDTO.grossValueExRefund) : vATSalesReportDTO.grossValueExRefund != null) return false;
		if ( salesTaxExRefund != null ? !salesTaxExRefund.equals(vATSalesReportDTO.salesTaxExRefund) : vATSalesReportDTO.salesTaxExRefund != null) return false;
		if ( nettValueExRefund != null ? !nettValueExRefund.equals(vATSalesReportDTO.nettValueExRefund) : vATSalesReportDTO.nettValueExRefund != null) return false;

		// Reached only when all sixteen current values match; the old_ values may still differ, as
		// may the action, modified and persisted state.
		return true;
	}
	
}
