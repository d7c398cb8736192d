/*
 * Cost of a product derived from one price record: the price amount is taken as the cost per stock
 * recording unit and converted on demand to the stock reporting unit or a unit of sale through the
 * product's unit-of-measure converter. When no price is supplied, the cost, currency and date
 * getters return null and getCostConstant returns -1.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;

import java.math.BigDecimal;
import java.util.Date;

public class ProductCost extends ProductCostBase implements IProductCost
{
	
	private BigDecimal stockRecordingCost;
	private BigDecimal stockReportingCost;
	private BigDecimal unitOfSaleCost;
	private int costConstant;
	/**
	 * True only when a non-null price was given; every cost getter checks it first.
	 */
	private boolean costsFound;
	private IProduct product;

	public ProductCost(IProduct product, IPriceBE priceBE) throws BOException
	{	
		setUpCosts(product, priceBE);
	}

	private void setUpCosts(IProduct product, IPriceBE priceBE) throws BOException
	{
		this.product = product;
		
		setPriceBE(priceBE);
		if(priceBE != null)
		{

			costsFound = true;
			stockRecordingCost = priceBE.getPrice();
		}
	}

	public ICurrencyBE getCostCurrency() throws BOException
	{
		if (!costsFound)
		{
			return null;
		}
		return getPrice().getCurrency();
	}

	public BigDecimal getCostStockRecording() throws BOException
	{
		if (!costsFound)
		{
			return null;
		}
		return stockRecordingCost;
	}

	public BigDecimal getCostStockReporting() throws BOException
	{
		if (!costsFound)
		{
			return null;
		}
		// Converted once and cached; a null conversion is stored as ZERO, so it is not attempted
		// again.
		if (stockReportingCost == null)
		{
			stockReportingCost = product.getUnomConverter().convertFromStockValue(stockRecordingCost, product.getStockReportingUnit());
			if (stockReportingCost ==  null)
			{
				stockReportingCost = Constants.ZERO;
			}
		}
		return stockReportingCost;
	}

	public BigDecimal getCostUnitOfSale() throws BOException
	{
		if (!costsFound)
		{
			return null;
		}
		if (unitOfSaleCost == null)
		{
			try
			{
				// Uses the product's preferred unit of sale; a BOException from either lookup
				// leaves the cost null, which becomes ZERO below and is cached.
				unitOfSaleCost = product.getUnomConverter().convertFromStockValue(stockRecordingCost, 	product.getUnitOfSalePreferred().getUnitOfMeasure());
			}
			catch (BOException e)
			{
				
			}
			if (unitOfSaleCost == null)
			{
				unitOfSaleCost = Constants.ZERO;
			}
		}
		return unitOfSaleCost;
	}
	
	public BigDecimal getCostUnitOfSale(IUnitOfSale productUnitOfSale) throws BOException
	{
		if (!costsFound)
		{
			return null;
		}
        // A zero cost needs no conversion, so ZERO is returned directly; this overload caches
        // nothing and converts for the given unit on each call.
        if (stockRecordingCost.signum() == 0)
        {
            return Constants.ZERO;
        }
		BigDecimal cost = product.getUnomConverter().convertFromStockValue(stockRecordingCost, productUnitOfSale.getUnitOfMeasure());
        if (cost ==  null)
        {
            cost = Constants.ZERO;
        }
        return cost;
	}

	public int getCostConstant()
	{
		if(!costsFound)
			return -1;
		return getPrice().getPriceCode().getConstant();
	}

	public Date getToDate()
	{
		if(!costsFound)
			return null;
		return getPrice().getToDate();
	}

	public Date getFromDate()
	{
		if(!costsFound)
			return null;
		return getPrice().getFromDate();
	}
	
	public com.cytelin.v21.star.domain.product.IProduct getProduct()
	{
		return product;
	}
}
