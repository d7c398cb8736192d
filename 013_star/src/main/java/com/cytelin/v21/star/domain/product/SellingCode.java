package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;

public class SellingCode extends SellingCodeBase implements ISellingCode {

	private IProductPrices  prices ;
	private boolean  pricesLoaded;
	private IUnitOfSale unitOfSale;
	private boolean     unitOfSaleLoaded;

	public final boolean isOfType(int typeOfCode) {
		// Compares the type's constant with the given code.
		return getType().getConstant() == typeOfCode;
	}
	
	/**
	 * Return the pack size - this is either from the metric or the main product
	 * if the Metric is null.
	 * 
	 * @return Pack Size as set for this sales code
	 * @throws BOException
	 */
	public String getPackSize() throws BOException {
		// A selling code with no metric falls back to its product's pack size.
		if (getProductMetric() == null) {
			return getProduct().getPackSize();
		}
		
		return getProductMetric().getPackSize();
	}

	public IProductPrices getPrices() throws BOException {
		if (!pricesLoaded) {
			pricesLoaded = true;
		}
		
		if (this.prices == null) {
			// A selling code without its own prices falls back to its product's prices.
			return this.getProduct().getPrices();
		}
		
		return this.prices;
	}

	public IUnitOfSale getUnitOfSale() throws BOException {
		if (!unitOfSaleLoaded) {
			unitOfSaleLoaded = true;
		}
		
		if (unitOfSale == null) {
			// A selling code without its own unit of sale falls back to the product's preferred
			// unit of sale.
			return this.getProduct().getUnitOfSalePreferred();
		}
		
		return unitOfSale;
	}

	
}
