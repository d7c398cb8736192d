package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.supplier.ISupplierPriceDTO;

import java.math.BigDecimal;

/**
 * Supplier price entity interface
 * 
 * 
 */
public interface ISupplierPrice extends ISupplierPriceDTO {

	/**
	 * Returns the SupplierProduct object representing this price
	 * @return the SupplierProduct associated with this price
	 */
	public ISupplierProduct getSupplierProduct();
	
	/**
	 * Declares the BOException from framework.common.exception, not the com.itellium.jack.bo one
	 * used by the manager interfaces, so callers must catch this type.
	 */
	public ICurrencyBE getCurrency() throws BOException;
	
	public void setCurrency(ICurrencyBE currency);
	
	/**
	 * Gets the Price Per Stock Recording Unit (NU)
	 * @return BigDecimal
	 */
	public BigDecimal getPricePerStockRecordingUnit() throws BOException;
	
	/**
	 * Gets the Price Per Stock Reporting Unit (NU)
	 * @return BigDecimal
	 */
	public BigDecimal getPricePerStockReportingUnit() throws BOException;
	
	/**
	 * Gets the Price Per Sales Unit (NU)
	 * @return BigDecimal
	 */
	public BigDecimal getPricePerSalesUnit() throws BOException;
	
}
