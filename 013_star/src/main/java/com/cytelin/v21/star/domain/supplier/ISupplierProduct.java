package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.supplier.ISupplierProductDTO;

import java.math.BigDecimal;

/**
 * Represents a supplier product link
 *
 * 
 */
public interface ISupplierProduct extends ISupplierProductDTO {

	/**
	 * The description of the supplier case size
	 * @return
	 * @throws BOException
	 */
	public String getCaseSize() throws BOException;

	/**
	 * Returns the product that the current ISupplierProduct represents.
	 * @return IProduct object
	 * @throws BOException if there was a problem getting the product IE it wasn't set
	 */
	public IProduct getProduct() throws BOException;

	/**
	 * The marginPercent for this Supplier Product Link
	 * @return
	 * @throws BOException
	 */
	public BigDecimal getMarginPercent() throws BOException;
}
