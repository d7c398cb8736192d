/*
 * Builds the whole extract at once in execute, then hands it out row by row. initialize reads the
 * store, company and date from the init parameters. execute looks up the products and, for each
 * one, its price and selling codes, and turns them into Hashtable rows. hasNext and getNext then
 * walk the finished list. Calls must come in the order initialize, execute, then reads; hasNext
 * stays false until execute has finished without error.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import org.w3c.dom.Element;

/**
 * The lines of the PLU extract report "pluextract" (PluExtractCtrl): one row per barcode of the
 * products of the store ("storeOu", with its company "companyOu") with the product code, receipt
 * text and the retail price in force on "fromDate"; a product without a barcode gives one row.
 */
public class PluExtractReportDataSource implements IReportDataSource
{
	private PrimaryKey store;
	private PrimaryKey company;
	private Date fromDate;
	private Iterator iterator;

	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
		throws DataSourceInitializationException
	{
		store = (PrimaryKey) value(initParams, "storeOu");
		company = (PrimaryKey) value(initParams, "companyOu");
		fromDate = (Date) value(initParams, "fromDate");
		// Only the store and the date are required; company may be null and is passed on to the
		// product search as it is.
		if (store == null || fromDate == null)
			throw new DataSourceInitializationException("The PLU extract needs \"storeOu\" and \"fromDate\".");
	}

	/**
	 * A missing parameter gives null instead of an error, which leaves the required-value check to
	 * initialize.
	 */
	private static Object value(Hashtable initParams, String name)
	{
		InitParam param = (InitParam) initParams.get(name);
		return param == null ? null : param.getValue();
	}

	public void execute() throws DataSourceEvaluationException
	{
		List rows = new ArrayList();
		try
		{
			Iterator products = ProductServiceHome.create().searchByProductSkuOrName(store, company, "", "", 1, 1, -1)
				.getRecords().iterator();
			while (products.hasNext())
			{
				DeprecatedProductDTO product = (DeprecatedProductDTO) products.next();
				// The price is fetched once per product and reused for every barcode row of that
				// product. A null price leaves PRICE out of those rows.
				PriceDTO price = PriceServiceHome.create().getPrice(product.getPrimaryKey(), store, fromDate, 3, false);
				// The codes are copied into a new list, so adding the null placeholder does not
				// change the list the service returned.
				List codes = new ArrayList(SellingCodeServiceHome.create().fetchByProductKey(product.getPrimaryKey(), 1, -1).getRecords());
				// A null placeholder makes the loop run once. For example, a product with 0 codes
				// gives 1 row with no PLU key, and a product with 3 codes gives 3 rows.
				if (codes.isEmpty())
					codes.add(null);
				for (Iterator it = codes.iterator(); it.hasNext();)
				{
					DeprecatedSellingCodeDTO code = (DeprecatedSellingCodeDTO) it.next();
					Hashtable row = new Hashtable();
					put(row, "PLU", code == null ? null : code.getCode());
					put(row, "PRODUCT_CODE", product.getProductSku());
					// The receipt text is used when present. The product name is used only when
					// the receipt text is null, so an empty receipt text is kept.
					put(row, "DESCRIPTION", product.getProductReceiptDesc() == null ? product.getProductName() : product.getProductReceiptDesc());
					put(row, "PRICE", price == null ? null : price.getPrice());
					rows.add(row);
				}
			}
		}
		catch (Exception e)
		{
			// On any failure the rows built so far are dropped and the iterator field is not
			// assigned, so after a failed first run hasNext returns false.
			throw new DataSourceEvaluationException("Cannot read the products of the store", e);
		}
		iterator = rows.iterator();
	}

	/**
	 * Null values leave the key absent, which matters because a Hashtable rejects null values.
	 * Other values are stored as their toString, for example a BigDecimal price 1.50 becomes
	 * "1.50".
	 */
	private static void put(Hashtable row, String name, Object value)
	{
		if (value != null)
			row.put(name, value.toString());
	}

	public boolean hasNext()
	{
		return iterator != null && iterator.hasNext();
	}

	public Hashtable getNext()
	{
		// There is no guard here; callers must check hasNext first, or the call fails.
		return (Hashtable) iterator.next();
	}

	public String getPossibleKeyValues()
	{
		return null;
	}

	public void close()
	{
	}

	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource)
	{
	}
}
