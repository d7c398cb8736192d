/*
 * Holds one product sales record as fourteen mutable current-value fields, each paired with an
 * old_ field declared beside its accessors. Every current-value setter hands the previous and new
 * value to the inherited setModified before assigning, while the old_ fields change only through
 * their own setOld methods. equals and hashCode read just the fourteen current fields, ignoring
 * the old_ values and the action, modified and persisted state that toString also prints. The
 * constructor is package-private, so code outside this package obtains instances through
 * ProductSalesDTOHome.create.
 */
package com.cytelin.v21.star.persistence.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Holds product sales information for a given period.
 *
 */
public class ProductSalesDTO extends PersistenceEntityImpl {

	/**
	 * Object fields start null and unitOfMeasureValue starts at 0; these are the values equals,
	 * hashCode and toString compare and print.
	 */
	protected String companyCode = null;
	
	protected String orguCode = null;
	
	protected String sellingCode = null;
	
	/**
	 * BWGSalesDataFileFormat.writeLine calls intValue on this and skips the line when that is
	 * zero, so a null value throws and 0.5 also yields no line.
	 */
	protected BigDecimal quantitySold = null;
	
	protected BigDecimal quantityVoided = null;
	
	protected BigDecimal quantityRefunded = null;
	
	protected String prgpDeptCode = null;
	
	protected String productSKU = null;
	
	/**
	 * writeLine turns a null into "" through setProductDescription and cuts longer text to 30
	 * characters, so formatting a line also passes through setModified.
	 */
	protected String productDescription = null;
	
	/**
	 * A primitive, so it is never null; writeLine joins it straight to unitOfMeasureCode, so 500
	 * and "G" give "500G".
	 */
	protected int unitOfMeasureValue = 0;
	
	protected String unitOfMeasureCode = null;
	
	/**
	 * writeLine appends this last with no padding or width limit, after replacing null with "", so
	 * it alone sets how long a line runs.
	 */
	protected String salesTaxCode = null;
	
	protected BigDecimal totalGrossValue = null;
	
	/**
	 * writeLine multiplies this by 100 and rounds half up to whole pence: 1.995 becomes 199.500,
	 * then 200.
	 */
	protected BigDecimal price = null;

	// Constructors
	ProductSalesDTO() throws BOException {
    }
    
	
	// Getters/setters
	public String getCompanyCode() {
		return this.companyCode;
	}

	public void setCompanyCode(String companyCode) {
		// setModified must see the value being replaced, so it runs before the assignment; the
		// same order holds in every current-value setter.
		setModified(this.companyCode, companyCode);
		this.companyCode = companyCode;
	}

	/**
	 * Filled only by setOldCompanyCode; like every old_ field it is printed by toString but
	 * ignored by equals and hashCode.
	 */
	protected String old_companyCode = null;

	public String getOldCompanyCode() {
		return old_companyCode;
	}

	public void setOldCompanyCode(String companyCode) {
		this.old_companyCode = companyCode;
	}

	public String getOrguCode() {
		return this.orguCode;
	}

	public void setOrguCode(String orguCode) {
		setModified(this.orguCode, orguCode);
		this.orguCode = orguCode;
	}

	protected String old_orguCode = null;

	public String getOldOrguCode() {
		return old_orguCode;
	}

	public void setOldOrguCode(String orguCode) {
		this.old_orguCode = orguCode;
	}

	public String getSellingCode() {
		return this.sellingCode;
	}

	public void setSellingCode(String sellingCode) {
		setModified(this.sellingCode, sellingCode);
		this.sellingCode = sellingCode;
	}

	protected String old_sellingCode = null;

	public String getOldSellingCode() {
		return old_sellingCode;
	}

	public void setOldSellingCode(String sellingCode) {
		this.old_sellingCode = sellingCode;
	}

	public BigDecimal getQuantitySold() {
		return this.quantitySold;
	}

	public void setQuantitySold(BigDecimal quantitySold) {
		setModified(this.quantitySold, quantitySold);
		this.quantitySold = quantitySold;
	}

	protected BigDecimal old_quantitySold = null;

	public BigDecimal getOldQuantitySold() {
		return old_quantitySold;
	}

	public void setOldQuantitySold(BigDecimal quantitySold) {
		this.old_quantitySold = quantitySold;
	}

	public BigDecimal getQuantityVoided() {
		return this.quantityVoided;
	}

	public void setQuantityVoided(BigDecimal quantityVoided) {
		setModified(this.quantityVoided, quantityVoided);
		this.quantityVoided = quantityVoided;
	}

	protected BigDecimal old_quantityVoided = null;

	public BigDecimal getOldQuantityVoided() {
		return old_quantityVoided;
	}

	public void setOldQuantityVoided(BigDecimal quantityVoided) {
		this.old_quantityVoided = quantityVoided;
	}

	public BigDecimal getQuantityRefunded() {
		return this.quantityRefunded;
	}

	public void setQuantityRefunded(BigDecimal quantityRefunded) {
		setModified(this.quantityRefunded, quantityRefunded);
		this.quantityRefunded = quantityRefunded;
	}

	protected BigDecimal old_quantityRefunded = null;

	public BigDecimal getOldQuantityRefunded() {
		return old_quantityRefunded;
	}

	public void setOldQuantityRefunded(BigDecimal quantityRefunded) {
		this.old_quantityRefunded = quantityRefunded;
	}

	public String getPrgpDeptCode() {
		return this.prgpDeptCode;
	}

	public void setPrgpDeptCode(String prgpDeptCode) {
		setModified(this.prgpDeptCode, prgpDeptCode);
		this.prgpDeptCode = prgpDeptCode;
	}

	protected String old_prgpDeptCode = null;

	public String getOldPrgpDeptCode() {
		return old_prgpDeptCode;
	}

	public void setOldPrgpDeptCode(String prgpDeptCode) {
		this.old_prgpDeptCode = prgpDeptCode;
	}

	public String getProductSKU() {
		return this.productSKU;
	}

	public void setProductSKU(String productSKU) {
		setModified(this.productSKU, productSKU);
		this.productSKU = productSKU;
	}

	protected String old_productSKU = null;

	public String getOldProductSKU() {
		return old_productSKU;
	}

	public void setOldProductSKU(String productSKU) {
		this.old_productSKU = productSKU;
	}

	public String getProductDescription() {
		return this.productDescription;
	}

	public void setProductDescription(String productDescription) {
		setModified(this.productDescription, productDescription);
		this.productDescription = productDescription;
	}

	protected String old_productDescription = null;

	public String getOldProductDescription() {
		return old_productDescription;
	}

	public void setOldProductDescription(String productDescription) {
		this.old_productDescription = productDescription;
	}

	public int getUnitOfMeasureValue() {
		return this.unitOfMeasureValue;
	}

	public void setUnitOfMeasureValue(int unitOfMeasureValue) {
		setModified(this.unitOfMeasureValue, unitOfMeasureValue);
		this.unitOfMeasureValue = unitOfMeasureValue;
	}

	/**
	 * Defaults to 0 rather than null, so toString shows (0) when it was never set.
	 */
	protected int old_unitOfMeasureValue = 0;

	public int getOldUnitOfMeasureValue() {
		return old_unitOfMeasureValue;
	}

	public void setOldUnitOfMeasureValue(int unitOfMeasureValue) {
		this.old_unitOfMeasureValue = unitOfMeasureValue;
	}

	public String getUnitOfMeasureCode() {
		return this.unitOfMeasureCode;
	}

	public void setUnitOfMeasureCode(String unitOfMeasureCode) {
		setModified(this.unitOfMeasureCode, unitOfMeasureCode);
		this.unitOfMeasureCode = unitOfMeasureCode;
	}

	protected String old_unitOfMeasureCode = null;

	public String getOldUnitOfMeasureCode() {
		return old_unitOfMeasureCode;
	}

	public void setOldUnitOfMeasureCode(String unitOfMeasureCode) {
		this.old_unitOfMeasureCode = unitOfMeasureCode;
	}

	public String getSalesTaxCode() {
		return this.salesTaxCode;
	}

	public void setSalesTaxCode(String salesTaxCode) {
		setModified(this.salesTaxCode, salesTaxCode);
		this.salesTaxCode = salesTaxCode;
	}

	protected String old_salesTaxCode = null;

	public String getOldSalesTaxCode() {
		return old_salesTaxCode;
	}

	public void setOldSalesTaxCode(String salesTaxCode) {
		this.old_salesTaxCode = salesTaxCode;
	}

	public BigDecimal getTotalGrossValue() {
		return this.totalGrossValue;
	}

	public void setTotalGrossValue(BigDecimal totalGrossValue) {
		setModified(this.totalGrossValue, totalGrossValue);
		this.totalGrossValue = totalGrossValue;
	}

	protected BigDecimal old_totalGrossValue = null;

	public BigDecimal getOldTotalGrossValue() {
		return old_totalGrossValue;
	}

	public void setOldTotalGrossValue(BigDecimal totalGrossValue) {
		this.old_totalGrossValue = totalGrossValue;
	}

	public BigDecimal getPrice() {
		return this.price;
	}

	public void setPrice(BigDecimal price) {
		setModified(this.price, price);
		this.price = price;
	}

	protected BigDecimal old_price = null;

	public BigDecimal getOldPrice() {
		return old_price;
	}

	public void setOldPrice(BigDecimal price) {
		this.old_price = price;
	}


	public String toString()
	{
		// Each field prints as name=current (old), so a DTO with only the current company code set
		// shows companyCode=C1 (null).
		StringBuffer s = new StringBuffer("ProductSalesDTO");

		s.append(" companyCode=").append(getCompanyCode())
			.append(" (").append(getOldCompanyCode()).append(")");
		
		s.append(" orguCode=").append(getOrguCode())
			.append(" (").append(getOldOrguCode()).append(")");
		
		s.append(" sellingCode=").append(getSellingCode())
			.append(" (").append(getOldSellingCode()).append(")");
		
		s.append(" quantitySold=").append(getQuantitySold())
			.append(" (").append(getOldQuantitySold()).append(")");
		
		s.append(" quantityVoided=").append(getQuantityVoided())
			.append(" (").append(getOldQuantityVoided()).append(")");
		
		s.append(" quantityRefunded=").append(getQuantityRefunded())
			.append(" (").append(getOldQuantityRefunded()).append(")");
		
		s.append(" prgpDeptCode=").append(getPrgpDeptCode())
			.append(" (").append(getOldPrgpDeptCode()).append(")");
		
		s.append(" productSKU=").append(getProductSKU())
			.append(" (").append(getOldProductSKU()).append(")");
		
		s.append(" productDescription=").append(getProductDescription())
			.append(" (").append(getOldProductDescription()).append(")");
		
		s.append(" unitOfMeasureValue=").append(getUnitOfMeasureValue())
			.append(" (").append(getOldUnitOfMeasureValue()).append(")");
		
		s.append(" unitOfMeasureCode=").append(getUnitOfMeasureCode())
			.append(" (").append(getOldUnitOfMeasureCode()).append(")");
		
		s.append(" salesTaxCode=").append(getSalesTaxCode())
			.append(" (").append(getOldSalesTaxCode()).append(")");
		
		s.append(" totalGrossValue=").append(getTotalGrossValue())
			.append(" (").append(getOldTotalGrossValue()).append(")");
		
		s.append(" price=").append(getPrice())
			.append(" (").append(getOldPrice()).append(")");

		 // These three flags come from PersistenceEntityImpl and are not part of equals or
		 // hashCode.
		 s.append(" dtoAction=").append(this.getAction());
		 s.append(" dtoModified=").append(this.isModified());
		 s.append(" dtoPersisted=").append(this.isPersisted());
		
		return s.toString();
	}

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Starts at 1 and folds in each field with multiplier 29, in the order equals checks them,
        // a null adding 0. With only companyCode "A" (hash 65) set, the first step gives 29 + 65 =
        // 94, and each later null field just multiplies by 29. The hash changes whenever a setter
        // changes a field, so a DTO altered while held in a HashSet or as a HashMap key can no
        // longer be found there.
        int result = 1;
        result = 29 * result + (companyCode != null ? companyCode.hashCode() : 0);
        result = 29 * result + (orguCode != null ? orguCode.hashCode() : 0);
        result = 29 * result + (sellingCode != null ? sellingCode.hashCode() : 0);
        result = 29 * result + (quantitySold != null ? quantitySold.hashCode() : 0);
        result = 29 * result + (quantityVoided != null ? quantityVoided.hashCode() : 0);
        result = 29 * result + (quantityRefunded != null ? quantityRefunded.hashCode() : 0);
        result = 29 * result + (prgpDeptCode != null ? prgpDeptCode.hashCode() : 0);
        result = 29 * result + (productSKU != null ? productSKU.hashCode() : 0);
        result = 29 * result + (productDescription != null ? productDescription.hashCode() : 0);
        result = 29 * result + unitOfMeasureValue;
        result = 29 * result + (unitOfMeasureCode != null ? unitOfMeasureCode.hashCode() : 0);
        result = 29 * result + (salesTaxCode != null ? salesTaxCode.hashCode() : 0);
        result = 29 * result + (totalGrossValue != null ? totalGrossValue.hashCode() : 0);
        result = 29 * result + (price != null ? price.hashCode() : 0);
        return result;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o)
    {
        // After the identity check, instanceof rejects null and other types, while a subclass
        // instance is compared on these fields alone.
        if (this == o) { return true; }
        if (!(o instanceof ProductSalesDTO)) { return false; }

        final ProductSalesDTO productSalesDTO = (ProductSalesDTO) o;

        // Each check treats two nulls as equal and null against a value as unequal.
        if (companyCode != null ? !companyCode.equals(productSalesDTO.companyCode) : productSalesDTO.companyCode != null) { return false; }
        if (orguCode != null ? !orguCode.equals(productSalesDTO.orguCode) : productSalesDTO.orguCode != null) { return false; }
        if (sellingCode != null ? !sellingCode.equals(productSalesDTO.sellingCode) : productSalesDTO.sellingCode != null) { return false; }
        // BigDecimal.equals also compares scale, so quantities 1.0 and 1.00 make two DTOs unequal,
        // matching hashCode.
        if (quantitySold != null ? !quantitySold.equals(productSalesDTO.quantitySold) : productSalesDTO.quantitySold != null) { return false; }
        if (quantityVoided != null ? !quantityVoided.equals(productSalesDTO.quantityVoided) : productSalesDTO.quantityVoided != null) { return false; }
        if (quantityRefunded != null ? !quantityRefunded.equals(productSalesDTO.quantityRefunded) : productSalesDTO.quantityRefunded != null) { return false; }
        if (prgpDeptCode != null ? !prgpDeptCode.equals(productSalesDTO.prgpDeptCode) : productSalesDTO.prgpDeptCode != null) { return false; }
        if (productSKU != null ? !productSKU.equals(productSalesDTO.productSKU) : productSalesDTO.productSKU != null) { return false; }
        if (productDescription != null ? !productDescription.equals(productSalesDTO.productDescription) : productSalesDTO.productDescription != null) { return false; }
        if (unitOfMeasureValue != productSalesDTO.unitOfMeasureValue) { return false; }
        if (unitOfMeasureCode != null ? !unitOfMeasureCode.equals(productSalesDTO.unitOfMeasureCode) : productSalesDTO.unitOfMeasureCode != null) { return false; }
        if (salesTaxCode != null ? !salesTaxCode.equals(productSalesDTO.salesTaxCode) : productSalesDTO.salesTaxCode != null) { return false; }
        if (totalGrossValue != null ? !totalGrossValue.equals(productSalesDTO.totalGrossValue) : productSalesDTO.totalGrossValue != null) { return false; }
        if (price != null ? !price.equals(productSalesDTO.price) : productSalesDTO.price != null) { return false; }

        // Reached only when every current field matches; old_ values may still differ.
        return true;
    }

	
}
