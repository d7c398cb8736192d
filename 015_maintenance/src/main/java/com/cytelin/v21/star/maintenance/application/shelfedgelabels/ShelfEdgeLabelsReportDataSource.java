/*
 * Acts as a report data source in three stages. initialize turns the print_items parameter into a
 * list of label-line keys and reads the optional store. execute starts an iterator over that list,
 * and each getNext looks up one label line and builds its row. The store key is shared by every
 * row and is null when store_id is absent. hasNext returns false before execute runs, and getNext
 * should only follow a true hasNext.
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintListServiceHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import org.w3c.dom.Element;

/**
 * The labels of the shelf-edge label report "SEL" (ShelfEdgeLabelsPrintCtrl): one row per label
 * line of "print_items" (the quoted SEL_PRINT_LIST keys, comma separated) with its barcode, product
 * code and name, the retail price in the store ("store_id") on the batch's effective date (today when
 * that has passed) and the number of labels.
 */
public class ShelfEdgeLabelsReportDataSource implements IReportDataSource
{
	/**
	 * The label-line keys, filled by initialize and read only through the iterator.
	 */
	private List rows;
	private Iterator iterator;
	/**
	 * Null when store_id was not passed, in which case the price lookup receives a null store.
	 */
	private PrimaryKey store;

	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
		throws DataSourceInitializationException
	{
		InitParam items = (InitParam) initParams.get("print_items");
		InitParam storeId = (InitParam) initParams.get("store_id");
		// A missing print_items is the only setup failure; a missing store_id is allowed.
		if (items == null || items.getValue() == null)
			throw new DataSourceInitializationException("The SEL report needs \"print_items\".");
		store = (storeId == null || storeId.getValue() == null) ? null : new SimplePrimaryKey(storeId.getValue().toString());
		rows = new ArrayList();
		// Split on commas, then quotes are stripped and blanks dropped: "'A1', 'B2',,''" gives the
		// keys A1 and B2, and a key listed twice gives two rows.
		String[] keys = items.getValue().toString().split(",");
		for (int i = 0; i < keys.length; i++)
		{
			String key = keys[i].replace("'", "").trim();
			if (key.length() > 0)
				rows.add(new SimplePrimaryKey(key));
		}
	}

	public void execute() throws DataSourceEvaluationException
	{
		// Each call starts a fresh pass over the same keys, so running execute again repeats every
		// row.
		iterator = rows.iterator();
	}

	public boolean hasNext()
	{
		// Guards against a call before execute, when no iterator exists yet.
		return iterator != null && iterator.hasNext();
	}

	public Hashtable getNext() throws DataSourceEvaluationException
	{
		Hashtable row = new Hashtable();
		try
		{
			// Any exception from here to the last put is wrapped in a
			// DataSourceEvaluationException, so a bad label line is reported as a failure rather
			// than skipped.
			SelPrintListDTO label = SelPrintListServiceHome.create().findByPrimaryKey((PrimaryKey) iterator.next());
			DeprecatedProductDTO product = ProductServiceHome.create().findByPrimaryKey(label.getProductKey());
			// the price on the batch's effective date when that is still to come, as the label lines screen shows it
			Date priceDate = Dates.now();
			// A label line without a batch ID keeps today as its price date.
			SelPrintBatchDTO batch = label.getBatchID() == null ? null
				: SelPrintBatchServiceHome.create().findDataByPrimaryKey(label.getBatchID()).getSelPrintBatch();
			// If the batch is effective tomorrow, tomorrow's price is used; if it took effect last
			// week, or has no effective date, today's is used.
			if (batch != null && batch.getEffective() != null && batch.getEffective().after(priceDate))
				priceDate = batch.getEffective();
			PriceDTO price = PriceServiceHome.create().getPrice(label.getProductKey(), store, priceDate, 3, false);
			put(row, "BARCODE", label.getSellingCode());
			// The product code and name fall back to the copies on the label line when no product
			// is found, and the price below falls back to the label's stored price when no price
			// comes back.
			put(row, "PRODUCT_CODE", product == null ? label.getProductSku() : product.getProductSku());
			put(row, "PRODUCT_NAME", product == null ? label.getName() : product.getProductName());
			put(row, "PRICE", price == null ? label.getPrice() : price.getPrice());
			put(row, "LABELS", label.getNoToPrint());
		}
		catch (Exception e)
		{
			throw new DataSourceEvaluationException("Cannot read the label line", e);
		}
		return row;
	}

	/**
	 * Null values are left out of the row, since a Hashtable rejects them, so a field with no
	 * value is simply absent; every other value is stored as its toString text, for example the
	 * BigDecimal 2.50 becomes "2.50".
	 */
	private static void put(Hashtable row, String name, Object value)
	{
		if (value != null)
			row.put(name, value.toString());
	}

	public String getPossibleKeyValues()
	{
		// This source offers no key values and returns null.
		return null;
	}

	/**
	 * Nothing to release: rows are read through services, and no connection is held here.
	 */
	public void close()
	{
	}

	/**
	 * Ignored, because this source uses neither the statement nor the DB parameters it is given.
	 */
	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource)
	{
	}
}
