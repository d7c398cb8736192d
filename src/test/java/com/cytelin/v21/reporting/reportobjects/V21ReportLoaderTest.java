/*
 * Exercises V21ReportLoader and SpringV21ReportLoader on the stock value definition. Data rows
 * reach the report through a BasicReportingDataSource whose ReportingService uses an inline
 * IReportingDAO; that DAO records the query name and parameters it receives and returns fixed
 * rows. The tests cover generating and formatting to XML and PDF, a non-numeric summed field,
 * conversion of caller parameters with defaults, an unknown definition, and a declared data source
 * that cannot be built.
 */
package com.cytelin.v21.reporting.reportobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytelin.v21.reporting.dataSource.BasicReportingDataSource;
import com.cytelin.v21.reporting.exceptions.DataFieldEvaluationException;
import com.cytelin.v21.reporting.exceptions.ReportLoadingException;
import com.cytelin.v21.reporting.exceptions.ReportRuntimeException;
import com.cytelin.v21.reporting.persistence.IReportingDAO;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.reporting.service.ReportingService;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/**
 * Runs the stock value report definition (reports/stockvaluereport.xml) the way the STAR2
 * executor does: through SpringV21ReportLoader, its StockValue rows coming from an injected
 * BasicReportingDataSource over the reporting service.
 */
public class V21ReportLoaderTest {

	/**
	 * Gives each test a fresh directory for the loader's temporary files and the formatted output.
	 * The rule removes it after the test.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Written by the fake DAO when the report queries, so a test can check what the report asked
	 * for.
	 */
	private String queryRun;
	private Map<String, Object> queryParamsSeen;

	private IReportDataSource stockValueSource(final List<Map<String, Object>> rows) {
		ReportingService service = new ReportingService();
		service.setReportingDAO(new IReportingDAO() {
			public List<Map<String, Object>> getReportData(String queryName, Map<String, Object> queryParams) {
				queryRun = queryName;
				queryParamsSeen = queryParams;
				return rows;
			}
		});
		BasicReportingDataSource dataSource = new BasicReportingDataSource();
		dataSource.setQueryName("runStockValueReport");
		dataSource.setReportingService(service);
		return dataSource;
	}

	/**
	 * Every row sits in group 10, "Grocery". A null cost puts null under COST, not a zero.
	 */
	private static Map<String, Object> line(String sku, String stock, String cost) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("GROUPCODE", "10");
		row.put("GROUPDESCRIPTION", "Grocery");
		row.put("SKU", sku);
		row.put("DESCRIPTION", "Product " + sku);
		row.put("STOCK", new BigDecimal(stock));
		row.put("COST", cost == null ? null : new BigDecimal(cost));
		return row;
	}

	/**
	 * The "StockValue" key makes the loader use the injected source instead of building the one
	 * the definition declares.
	 */
	private SpringV21ReportLoader loader(List<Map<String, Object>> rows) throws Exception {
		SpringV21ReportLoader loader = new SpringV21ReportLoader("reports/stockvaluereport");
		Map<String, IReportDataSource> injected = new HashMap<String, IReportDataSource>();
		injected.put("StockValue", stockValueSource(rows));
		loader.setDataSources(injected);
		loader.setTempDirLocation(temp.getRoot().getPath());
		return loader;
	}

	@Test
	public void stockValueReportIsWrittenAsXmlAndPdf() throws Exception {
		// Costs are 10.5, none and 20. The checks below expect "10.50" on the first line, an empty
		// Cost on the second, and a total of 10.5 + 20 = 30.50, so the missing cost adds nothing.
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		rows.add(line("1001", "5", "10.5"));
		rows.add(line("1002", "2", null));
		rows.add(line("1003", "1", "20"));
		SpringV21ReportLoader loader = loader(rows);

		Hashtable params = new Hashtable();
		params.put("report_type", "STOCKVALUE");
		params.put("include_retail", "false");
		loader.generateReport(params, "", "", "", "");

		File xml = new File(temp.getRoot(), "stockvalue.xml");
		loader.formatReport(xml, true, V21ReportLoader.FORMAT_NATIVE);
		Element report = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();

		// The caller passed the string "false", but the DAO sees Boolean.FALSE. The parameter is
		// converted to its declared type before the query runs.
		assertEquals("runStockValueReport", queryRun);
		assertEquals("STOCKVALUE", queryParamsSeen.get("report_type"));
		assertEquals(Boolean.FALSE, queryParamsSeen.get("include_retail"));
		assertEquals("Stock Value", report.getAttribute("Name"));
		assertEquals("Stock Value", text(report, "Title"));
		// No cost_label was given, so the definition's default "Replacement" is used.
		assertEquals("Replacement", text(report, "CostLabel"));
		assertEquals(3, report.getElementsByTagName("Line").getLength());
		Element first = (Element) report.getElementsByTagName("Line").item(0);
		assertEquals("1001", text(first, "Sku"));
		assertEquals("10.50", text(first, "Cost"));
		Element missingCost = (Element) report.getElementsByTagName("Line").item(1);
		assertEquals("", text(missingCost, "Cost"));
		Element totals = (Element) report.getElementsByTagName("Totals").item(0);
		assertEquals("30.50", text(totals, "Cost"));

		File pdf = new File(temp.getRoot(), "stockvalue.pdf");
		loader.formatReport(pdf, false, V21ReportLoader.FORMAT_PDF);
		// The first five bytes are decoded as ISO-8859-1, so each byte becomes one character for
		// the comparison with "%PDF-".
		byte[] head = new byte[5];
		FileInputStream in = new FileInputStream(pdf);
		in.read(head);
		in.close();
		assertEquals("%PDF-", new String(head, "ISO-8859-1"));
	}

	@Test
	public void summedFieldThatIsNotANumberFailsTheReport() throws Exception {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		rows.add(line("1001", "5", null));
		// Swaps the numeric cost for a string, which the report's summing cannot use.
		rows.get(0).put("COST", "n/a");
		try {
			loader(rows).generateReport(new Hashtable(), "", "", "", "");
			fail("a non-numeric summed field must fail the report");
		} catch (ReportRuntimeException e) {
			// Any other exception type escapes the catch and fails the test.
			assertTrue(e instanceof DataFieldEvaluationException);
		}
	}

	@Test
	public void callerValuesAreConvertedToTheDeclaredTypeAndDefaultsFillTheRest() throws Exception {
		V21ReportLoader loader = new V21ReportLoader("reports/stockvaluereport");
		Hashtable params = new Hashtable();
		params.put("include_retail", "true");
		params.put("cost_label", "");
		params.put("store_code", "0010");
		// "true" becomes Boolean.TRUE, and an empty cost_label falls back to "Replacement". The
		// missing report_type gets its default "STOCKVALUE", and "0010" keeps its leading zeros as
		// a string.
		Hashtable initParams = loader.loadInitParams(loader.rootReportElement, params);
		assertEquals(Boolean.TRUE, ((InitParam) initParams.get("include_retail")).getValue());
		assertEquals("STOCKVALUE", ((InitParam) initParams.get("report_type")).getValue());
		assertEquals("Replacement", ((InitParam) initParams.get("cost_label")).getValue());
		assertEquals("0010", ((InitParam) initParams.get("store_code")).getValue());
	}

	@Test(expected = ReportLoadingException.class)
	public void unknownReportIsNotLoaded() throws Exception {
		// The constructor itself must fail when no definition exists for the name.
		new V21ReportLoader("reports/noSuchReport");
	}

	@Test(expected = ReportRuntimeException.class)
	public void declaredDataSourceThatCannotBeBuiltFailsTheReport() throws Exception {
		// Without an injected StockValue source the declared class must be built by the factory;
		// a definition naming a class that is no data source cannot run.
		V21ReportLoader loader = new V21ReportLoader("reports/stockvaluereport");
		((Element) loader.rootReportElement.getElementsByTagName("DataSource").item(1))
			.setAttribute("Type", "java.lang.String");
		loader.generateReport(new Hashtable(), "", "", "", "");
	}

	/**
	 * The text is not trimmed, so an empty element yields "". A missing tag throws
	 * NullPointerException.
	 */
	private static String text(Element parent, String tagName) {
		return parent.getElementsByTagName(tagName).item(0).getTextContent();
	}
}
