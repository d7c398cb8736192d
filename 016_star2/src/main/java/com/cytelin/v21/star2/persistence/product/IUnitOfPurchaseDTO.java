/*
 * Declares how a product is bought from one supplier: code, minimum order quantity and value, lead
 * time, contents quantity, shipping method, preferred-buy flag, status and current supplier price.
 * Lead time and contents quantity are kept apart from their units, so each number must be read
 * together with its own unit-of-measure getter.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.price.ISupplierPrice;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface IUnitOfPurchaseDTO extends IPersistenceEntity {	
	
	public ISupplier getSupplier();
	
	public void setSupplier(ISupplier supplier);
	
	public String getCode();
	
	public void setCode(String code);
	
	public BigDecimal getMinimumOrderQuantity();
	
	public void setMinimumOrderQuantity(BigDecimal minimumOrderQuantity);
	
	public BigDecimal getMinimumOrderValue();
	
	public void setMinimumOrderValue(BigDecimal minimumOrderValue);
	
	public BigDecimal getLeadTime();
	
	public void setLeadTime(BigDecimal leadTime);
	
	public IValidationCode getShippingMethod();
	
	public void setShippingMethod(IValidationCode code);
	
	/**
	 * Primitive boolean, so unlike the other properties it cannot be null.
	 */
	public boolean isPreferedBuy();
	
	public void setPreferedBuy(boolean pb);
	
	public BigDecimal getContentsQuantity();
	
	public void setContentsQuantity(BigDecimal contentsQuantity);
	
	public IUnitOfMeasure getLeadTimeUnitOfMeasure();
	
	public void setLeadTimeUnitOfMeasure(IUnitOfMeasure uom);
	
	public IUnitOfMeasure getContentsUnitOfMeasure();
	
	public void setContentsUnitOfMeasure(IUnitOfMeasure uom);

	public IUnitOfMeasure getPurchaseUnitOfMeasure();
	
	public void setPurchaseUnitOfMeasure(IUnitOfMeasure uom);

	public IValidationCode getStatus();
	
	public void setStatus(IValidationCode code);
	
	/**
	 * Only the current price is held, as an ISupplierPrice; no earlier prices are exposed here.
	 */
	public ISupplierPrice getCurrentPrice();
	
	public void setCurrentPrice(ISupplierPrice supplierPrice);	
	
}
