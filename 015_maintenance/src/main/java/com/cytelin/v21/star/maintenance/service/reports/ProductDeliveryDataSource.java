/*
 * Turns the lines of one product delivery into report rows that set what was ordered against what
 * was delivered. initialize stores the delivery id from the init parameters, and execute loads
 * every line for that id in a single call. The report engine then alternates hasNext and getNext
 * over that list. execute must run before hasNext, because the iterator is created only there.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.ProductMetric;
import com.cytelin.v21.star.domain.reports.ProductDeliveryLine;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.ProductDeliveryDAOHome;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Determines all product delivery lines for a product delivery and returns them as report rows.
 */
public class ProductDeliveryDataSource extends BaseDataSource {

	protected final Log log = LogFactory.getLog(getClass());

	/**
	 * Init parameter key holding the delivery id.
	 */
	private static final String DELIVERY_ID_KEY = "delivery_id";

	private String deliveryId;

	private Iterator<ProductDeliveryLine> lineIterator;

	@SuppressWarnings("unchecked")
	@Override
	public void initialize(final Element reportElement, final Hashtable arguments, final Properties drivers) throws DataSourceInitializationException {
		super.initialize(reportElement, arguments, drivers);

		try {
			// Without a delivery_id parameter the id stays null, and it is still passed to
			// SimplePrimaryKey when execute runs.
			if (arguments.containsKey(DELIVERY_ID_KEY)) {
				deliveryId = ((String)((InitParam)arguments.get(DELIVERY_ID_KEY)).getValue()).trim();
			}
		} catch (final ClassCastException ex) {
			throw new DataSourceInitializationException("Invalid class types found in InitParams", ex);
		}
	}

	public void execute() throws DataSourceEvaluationException {
		fetchNextBlock();
	}

	public void fetchNextBlock() throws DataSourceEvaluationException {
		final SimplePrimaryKey key = new SimplePrimaryKey(deliveryId);

		try {
			// The whole record set comes back at once, and each call starts a new iterator from
			// the first line.
			final RecordBlock records = ProductDeliveryDAOHome.create().getProductDeliveryLines(key.getId());

			lineIterator = records.getRecords().iterator();
		} catch (final PersistenceException ex) {
			throw new DataSourceEvaluationException("Failed to get delivery line information for: " + key, ex);
		}
	}

	public boolean hasNext() {
		return lineIterator.hasNext();
	}

	public Hashtable getNext() throws DataSourceEvaluationException {
		final ProductDeliveryLine line = lineIterator.next();
		final Hashtable row = new QuietHashtable();

		row.put("orderCode", line.getOrderCode());
		row.put("productCode", line.getProductCode());
		row.put("description", line.getDescription());

		final ProductMetric productSize = line.getProductSize();
		row.put("productSize", (productSize != null) ? productSize.getPackSize() : "xxx");

		if (line.getOrderNumber() != null) {
			row.put("orderNumber", line.getOrderNumberPrefix() + line.getOrderNumber());
		} else {
			row.put("orderNumber", "");
		}

		try {
			// This could be null
			BigDecimal orderCaseSize = null;
			// Rounded up to a whole number, so 12.25 becomes 13; any exception during the
			// conversion leaves the cell empty instead of failing the row.
			orderCaseSize = new BigDecimal(line.getOrderCaseSize()).setScale(0, BigDecimal.ROUND_UP);
			row.put("orderCaseSize", orderCaseSize);
		} catch (Exception ex) {
			row.put("orderCaseSize", "");
		}

		// A negative order cost or quantity is shown as ---. The total is computed only when both
		// are zero or more, so cost 4.50 and quantity 3 give 13.50.
		row.put("orderCaseCost", isZeroOrPositive(line.getOrderCaseCost()) ? line.getOrderCaseCost() : "---");
		row.put("orderQuantity", (line.getOrderQuantity() >= 0) ? line.getOrderQuantity() : "---");
		row.put(
				"orderTotalCost",
				(isZeroOrPositive(line.getOrderCaseCost()) && (line.getOrderQuantity() >= 0)) ? line.getOrderCaseCost().multiply(
						new BigDecimal(line.getOrderQuantity())) : "---");

		try {
			// This could be null
			BigDecimal deliveryCaseSize = null;
			deliveryCaseSize = new BigDecimal(line.getDeliveryCaseSize()).setScale(0, BigDecimal.ROUND_UP);
			row.put("deliveryCaseSize", deliveryCaseSize);
		} catch (Exception ex) {
			row.put("deliveryCaseSize", "");
		}

		// Delivery values have no such guard: negative values are shown as they are, and a null
		// delivery case cost makes the total calculation throw.
		row.put("deliveryCaseCost", line.getDeliveryCaseCost());
		row.put("deliveryQuantity", line.getDeliveryQuantity());
		row.put("deliveryTotalCost", line.getDeliveryCaseCost().multiply(new BigDecimal(line.getDeliveryQuantity())));

		return row;
	}

	/**
	 * compareTo returns -1 or 0 when the value is at least zero, so 0 and 2.50 give true while -1
	 * gives false; a null value throws NullPointerException.
	 */
	private boolean isZeroOrPositive(final BigDecimal value) {
		return BigDecimal.ZERO.compareTo(value) < 1;
	}

	public void close() {
		// do nothing
	}

	public String getPossibleKeyValues() {
		return null;
	}

	public void initializeDatabaseConnection(final String statement, final DBParamsReportDataSource dbParamsDataSource) {
		// do nothing
	}

}
