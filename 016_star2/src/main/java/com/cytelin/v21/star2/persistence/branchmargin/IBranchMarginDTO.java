/*
 * Defines the bean contract for a branch margin product row as a getter and setter pair for each
 * property. It extends the base persistence-entity interface, so implementers must also meet that
 * contract.
 */
package com.cytelin.v21.star2.persistence.branchmargin;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface IBranchMarginDTO extends IPersistenceEntity  
{
	public String getProductCode();
	public void setProductCode(String productCode);
	
	public String getDescription();
	public void setDescription(String description);
	
	public BigDecimal getCaseSize();
	public void setCaseSize(BigDecimal caseSize);
	
	public String getCaseSizeMeasure();
	public void setCaseSizeMeasure(String caseSizeMeasure);
	
	/**
	 * This is separate from getUnitCost, so implementers must provide both cost properties.
	 */
	public BigDecimal getUnitCostPrice();
	public void setUnitCostPrice(BigDecimal bigDecimal);
	
	public BigDecimal getUnitCost();
	public void setUnitCost(BigDecimal unitCost);
	
	public Date getDateLastSold();
	public void setDateLastSold(Date dateLastSold);
	
	public BigDecimal getCurrentRetail();
	public void setCurrentRetail(BigDecimal currentRetail);
	
	public BigDecimal getCurrentMargin();
	public void setCurrentMargin(BigDecimal currentMargin);
	
	public BigDecimal getNewMargin();
	public void setNewMargin(BigDecimal newMargin);

	public BigDecimal getNewRetail();
	public void setNewRetail(BigDecimal newRetail);
	
	/**
	 * The primitive boolean return means the VAT flag can never be null, unlike the BigDecimal
	 * rate.
	 */
	public boolean isVatIncluded();
	public void setVatIncluded(boolean vatIncluded);
	
	public BigDecimal getVatRate();
	public void setVatRate(BigDecimal vatRate);
	
	/**
	 * Despite having no modifier, these methods are implicitly public, like every other interface
	 * method.
	 */
	PrimaryKey getPriceID();
	void setPriceID(PrimaryKey priceID);
	
	public BigDecimal getPackWVL();
	public void setPackWVL(BigDecimal packWVL);
	
	public String getPackUnomCode();
	public void setPackUnomCode(String packUnomCode);
	
	public BigDecimal getPackQty();
	public void setPackQty(BigDecimal packQty);
}
