/*
 * Holds one supplier price for a supplier product: a case price with validity dates, a tax flag
 * and a currency, persisted to the table given by getTableName. The currency is kept as a key and
 * loaded on first request through the currency manager, unless setCurrency has already supplied
 * it. Every per-unit price goes through getPricePerUnit. That method spreads the case price over
 * the supplier product's contents, counted in stock recording units, then converts the result with
 * the product's converter. The supplier product must therefore be set before any of these methods
 * is called.
 */
package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.domain.currency.CurrencyManagerHome;
import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.supplier.ISupplierPriceDTO;
import com.cytelin.v21.star.persistence.supplier.ISupplierProductDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

public class SupplierPriceBase extends BasePersistenceEntity implements ISupplierPriceDTO
{
	private static final String TABLE_NAME = "SOL_PROD_PRICE";

	private Date fromDate;
	private Date toDate;
	private BigDecimal price;
	private boolean taxIncluded;
	private PrimaryKey currencyKey;
	private ICurrencyBE currency;
	/**
	 * True once the currency has been looked up or set, so getCurrency does not query again even
	 * when the result was null.
	 */
	private boolean currencyLoaded;

	/**
	 * Left null unless setSupplierProduct receives an ISupplierProduct; every price-per-unit
	 * method dereferences it.
	 */
	private ISupplierProduct supplierProduct;

    public HashMap getChangeXMLColumns()
    {
        // A new map is built on each call, mapping entity property paths to column names; the
        // parent's key maps to SOPL_ID.
        HashMap columns = new HashMap();
        columns.put("primaryKey", "SOPP_ID");
        columns.put("parent.primaryKey", "SOPL_ID");
        return columns;
    }

    	public String getTableName()
	{
		return TABLE_NAME;
	}
	public void setSupplierProduct(ISupplierProductDTO supplierProductDTO)
	{
		// A DTO that is not an ISupplierProduct, null included, clears the link rather than
		// keeping the old one.
		if (supplierProductDTO != null && supplierProductDTO instanceof ISupplierProduct)
		{
			this.supplierProduct = (ISupplierProduct) supplierProductDTO;
		}
		else
		{
			this.supplierProduct = null;
		}
	}



	public Date getFromDate()
	{
		return fromDate;
	}

	public void setFromDate(Date fromDate)
	{
		this.fromDate = fromDate;
	}

	/**
	 * @return the toDate
	 */
	public Date getToDate()
	{
		return toDate;
	}

	/**
	 * @param toDate the toDate to set
	 */
	public void setToDate(Date toDate)
	{
		this.toDate = toDate;
	}

	public BigDecimal getPrice()
	{
		return price;
	}

	public void setPrice(BigDecimal price)
	{
		this.price = price;
	}

	public boolean getTaxIncluded()
	{
		return taxIncluded;
	}

	public void setTaxIncluded(boolean taxIncluded)
	{
		this.taxIncluded = taxIncluded;
	}

        /**
	 * @return the currencyKey
	 */
	public PrimaryKey getCurrencyKey()
	{
		return currencyKey;
	}

	/**
	 * @param currencyKey the currencyKey to set
	 */
	public void setCurrencyKey(PrimaryKey currencyKey)
	{
		this.currencyKey = currencyKey;
	}

	/**
	 * @return the currency
	 */
	public ICurrencyBE getCurrency() throws BOException
	{
		if (!this.currencyLoaded && this.getCurrencyKey() != null)
		{
			try
			{
			  // The flag is set before the lookup, so if the lookup throws, later calls skip it
			  // and return the held currency, which is then null.
			  this.currencyLoaded = true;
			  this.currency = CurrencyManagerHome.create().findByPrimaryKey(this.getCurrencyKey());
			}
			catch (com.itellium.jack.bo.BOException jbe)
			{
				throw BOException.wrapJackBOException(jbe);
			}
			catch (RemoteException re)
			{
				throw new BOException("Error fetching currency", re);
			}
		}
		return this.currency;
	}

	public ISupplierProduct getSupplierProduct()
	{
		return supplierProduct;
	}

	public void setCurrency(ICurrencyBE currency)
	{
		this.currency = currency;
		// Marks the currency as loaded, so getCurrency returns this value, null included, and
		// never reloads it from the key.
		this.currencyLoaded = true;

		// Keeps the key in step with the object; a later setCurrencyKey alone does not reset the
		// loaded flag, so getCurrency would still return this object.
		if (currency != null)
		{
			this.setCurrencyKey(currency.getPrimaryKey());
		}
		else
		{
			this.setCurrencyKey(null);
		}
	}
	//
	// Stock recording unit price
	//
	public BigDecimal getPricePerStockRecordingUnit() throws BOException
	{
		//
		// Get stock recording unit price
		//
		BigDecimal stockRecordingPrice = this.getPricePerUnit(this.supplierProduct.getProduct().getStockRecordingUnit());
		return stockRecordingPrice;
	}
	//
	// Stock reporting unit price
	//
	public BigDecimal getPricePerStockReportingUnit() throws BOException
	{
		//
		// Get stock reporting unit price
		//
		BigDecimal stockReportingPrice = this.getPricePerUnit(this.supplierProduct.getProduct().getStockReportingUnit());
		return stockReportingPrice;
	}
	//
	// Sales, i.e. preferred unit of sale, price
	//
	public BigDecimal getPricePerSalesUnit() throws BOException
	{
		//
		// Get preferred sales unit price
		//
		BigDecimal salesUnitPrice = this.getPricePerUnit((this.supplierProduct.getProduct().getUnitOfSalePreferred().getUnitOfMeasure()));
		return salesUnitPrice;
	}
	//
	// Arbitrary unit price
	//
	public BigDecimal getPricePerUnit(IUnitOfMeasure unom) throws BOException
	{
		//
		// Fetch a product quantity object for the case quantity
		//
		IProductQuantity caseQuantity = ProductQuantityHome.create(this.supplierProduct.getProduct(),
																   this.supplierProduct.getContentsQuantity(),
																   this.supplierProduct.getContentsUnitOfMeasure());
		//
		// Divide the case price by the qty to get a stock ou price
		//
		BigDecimal pricePerStockUnit = this.getPrice().divide(caseQuantity.getQuantityStockRecording(), 12, BigDecimal.ROUND_HALF_UP);
		//
		// Convert to the required unit of measure
		//
		BigDecimal pricePerUOM =
			this.supplierProduct.getProduct().getUnomConverter().convertFromStockValue(pricePerStockUnit, unom);
		// Example: a case price of 12.00 over contents equal to 24 stock recording units gives
		// 0.500000000000 per recording unit (12 decimals, half-up), which the converter then turns
		// into the price for the requested unit. A zero case quantity makes the divide throw
		// ArithmeticException; a null price throws NullPointerException.
		return pricePerUOM;
	}

	
}
