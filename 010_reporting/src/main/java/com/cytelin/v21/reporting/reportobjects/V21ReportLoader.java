package com.cytelin.v21.reporting.reportobjects;

import com.cytelin.v21.reporting.exceptions.ReportLoadingException;
import com.cytelin.v21.reporting.exceptions.ReportRuntimeException;
import com.cytelin.v21.reporting.reportobjects.datafield.BaseDataField;
import com.cytelin.v21.reporting.reportobjects.datafield.IDataField;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.InitParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.ReportDataSourceFactory;

import com.generationjava.io.xml.PrettyPrinterXmlWriter;
import com.generationjava.io.xml.SimpleXmlWriter;
import com.generationjava.io.xml.XmlWriter;

import com.lowagie.text.Document;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads a report definition and runs it. The definition is the classpath resource
 * "/" + reportName + ".xml", e.g. reports/stockcountform.xml:
 *
 * <pre>
 * &lt;Report Name="StockCountForm"&gt;
 *   &lt;InitParam Name="store_code" Type="java.lang.String" Default=""/&gt;
 *   &lt;DataSource Name="Lines" Type="com.example.SomeReportDataSource"/&gt;
 *   &lt;DataSource Name="Totals" Type="SQL"&gt;&lt;Statement&gt;select ...&lt;/Statement&gt;&lt;/DataSource&gt;
 *   &lt;Section Name="Lines" DataSource="Lines" RowName="Line"&gt;
 *     &lt;DataField Name="Code" FieldName="Sku"/&gt;
 *     &lt;DataField Name="Value" FieldName="VALUE" Sum="true" Format="0.00"/&gt;
 *     &lt;DataField Name="Cost" Type="com.example.SomeDataField"/&gt;
 *   &lt;/Section&gt;
 *   &lt;Format Extension="csv" Xsl="reports/stockcountform-csv.xsl"/&gt;
 * &lt;/Report&gt;
 * </pre>
 *
 * Every parameter the caller passes becomes an {@link InitParam}; an InitParam element adds a
 * default and converts a String value to its Type. Each Section writes one element holding a
 * RowName element per non-empty row of its data source (the fields listed, or else every column
 * of the row) and a Totals element for the summed fields. A definition without Sections writes one
 * section per data source with every column. generateReport writes the report XML;
 * formatReport turns it into the file the caller asks for.
 */
public class V21ReportLoader {

	/** formatReport format: a PDF document of the report's sections as tables. */
	public static final int FORMAT_PDF = 1;

	/** formatReport format: the report XML, through the definition's Xsl for the file's extension. */
	public static final int FORMAT_NATIVE = 8;

	protected Log log = LogFactory.getLog(getClass());

	/** The utility data sources of the current run: "InitParams" and "DBParams". */
	protected Hashtable utilityDataSources = new Hashtable();

	protected String reportName;

	protected Element rootReportElement;

	private String tempDirLocation;

	/** The XML written by the last generateReport without a writer. */
	private File reportXmlFile;

	public V21ReportLoader(String reportName) throws ReportLoadingException {
		this.reportName = reportName;
		URL res = ReportingUtils.getReportResource(reportName);
		if (res == null) {
			throw new ReportLoadingException("Report definition not found: " + reportName + ".xml");
		}
		try {
			InputStream in = res.openStream();
			try {
				rootReportElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getDocumentElement();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new ReportLoadingException("Error reading report definition " + res, e);
		}
	}

	/**
	 * Sets the directory for the report XML that generateReport writes.
	 */
	public void setTempDirLocation(String tempDirLocation) {
		this.tempDirLocation = tempDirLocation;
	}

	/**
	 * Runs the report into an XML file in the temp directory, ready for formatReport.
	 */
	public void generateReport(Hashtable params, String dbURL, String dbDriver, String dbUser,
		String dbPassword) throws ReportRuntimeException {
		File tempDir = getTempDir();
		tempDir.mkdirs();
		try {
			reportXmlFile = File.createTempFile(getBaseName() + "_xml", ".xml", tempDir);
			Writer out = new OutputStreamWriter(new FileOutputStream(reportXmlFile), "UTF-8");
			PrettyPrinterXmlWriter xmlwriter = new PrettyPrinterXmlWriter(new SimpleXmlWriter(out));
			xmlwriter.setIndent("  ");
			xmlwriter.setNewline("\n");
			try {
				xmlwriter.writeXmlVersion("1.0", "UTF-8");
				generateReport(params, dbURL, dbDriver, dbUser, dbPassword, xmlwriter);
				xmlwriter.close();
			} finally {
				// Closes the file when the run failed too; the writer would refuse its open tags.
				out.close();
			}
		} catch (IOException e) {
			throw new ReportRuntimeException("Error writing report " + reportName, e);
		}
	}

	/**
	 * Runs the report into the given writer, as a Report element.
	 */
	public void generateReport(Hashtable params, String dbURL, String dbDriver, String dbUser,
		String dbPassword, XmlWriter xmlwriter) throws ReportRuntimeException, IOException {

		Hashtable dataSources = loadDataSources(rootReportElement, params == null ? new Hashtable() : params,
			dbURL, dbDriver, dbUser, dbPassword);
		try {
			xmlwriter.writeEntity("Report");
			xmlwriter.writeAttribute("Name", getReportTitle());

			List sections = getChildElements(rootReportElement, "Section");
			if (sections.isEmpty()) {
				for (Iterator it = getDataSourceNames(dataSources).iterator(); it.hasNext();) {
					String name = (String) it.next();
					writeSection(name, "Row", (IReportDataSource) dataSources.get(name), null, xmlwriter);
				}
			} else {
				for (Iterator it = sections.iterator(); it.hasNext();) {
					Element section = (Element) it.next();
					String dataSourceName = section.getAttribute("DataSource");
					IReportDataSource dataSource = (IReportDataSource) dataSources.get(dataSourceName);
					if (dataSource == null) {
						dataSource = (IReportDataSource) utilityDataSources.get(dataSourceName);
					}
					if (dataSource == null) {
						throw new ReportRuntimeException("Section " + section.getAttribute("Name")
							+ " uses the unknown data source " + dataSourceName);
					}
					String rowName = section.getAttribute("RowName");
					writeSection(section.getAttribute("Name"), rowName.length() == 0 ? "Row" : rowName,
						dataSource, section, xmlwriter);
				}
			}
			xmlwriter.endEntity();
		} finally {
			for (Enumeration e = dataSources.elements(); e.hasMoreElements();) {
				((IReportDataSource) e.nextElement()).close();
			}
		}
	}

	/**
	 * Writes the report XML of the last generateReport to outFile: as a PDF ({@link #FORMAT_PDF}),
	 * or as XML ({@link #FORMAT_NATIVE}), transformed by the Xsl of the definition's Format
	 * element whose Extension matches the file's.
	 *
	 * @param retainTempFiles false deletes the report XML afterwards
	 */
	public void formatReport(File outFile, boolean retainTempFiles, int format) throws ReportRuntimeException {
		if (reportXmlFile == null) {
			throw new ReportRuntimeException("Report " + reportName + " has not been generated");
		}
		try {
			if (outFile.getParentFile() != null) {
				outFile.getParentFile().mkdirs();
			}
			if (format == FORMAT_PDF) {
				writePdf(outFile);
			} else {
				Transformer transformer;
				String xsl = getXsl(outFile.getName());
				if (xsl == null) {
					transformer = TransformerFactory.newInstance().newTransformer();
				} else {
					URL xslUrl = ReportingUtils.class.getResource("/" + xsl);
					if (xslUrl == null) {
						throw new ReportRuntimeException("Stylesheet not found: " + xsl);
					}
					transformer = TransformerFactory.newInstance().newTransformer(
						new StreamSource(xslUrl.toExternalForm()));
				}
				transformer.transform(new StreamSource(reportXmlFile), new StreamResult(outFile));
			}
		} catch (ReportRuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new ReportRuntimeException("Error formatting report " + reportName + " to " + outFile, e);
		}
		if (!retainTempFiles) {
			reportXmlFile.delete();
		}
	}

	/**
	 * Creates the report's data sources: the utility sources "InitParams" and "DBParams", and one
	 * per DataSource element, keyed by its Name.
	 *
	 * @throws ReportRuntimeException when a data source cannot be created or initialised
	 */
	protected Hashtable loadDataSources(Element rootReportElement, Hashtable initParamValues, String dbURL,
		String dbDriver, String dbUser, String dbPassword) throws ReportRuntimeException {

		Hashtable dataSources = new Hashtable();
		utilityDataSources = new Hashtable();

		Hashtable initParams = loadInitParams(rootReportElement, initParamValues);

		InitParamsReportDataSource iprds = new InitParamsReportDataSource();
		iprds.initialize(null, initParams, null);
		utilityDataSources.put("InitParams", iprds);
		utilityDataSources.put("DBParams", new DBParamsReportDataSource(dbURL, dbDriver, dbUser, dbPassword));

		NodeList dataSourceNodesList = rootReportElement.getElementsByTagName("DataSource");
		for (int i = 0; i < dataSourceNodesList.getLength(); i++) {
			Element dataSourceElement = (Element) dataSourceNodesList.item(i);
			String dataSourceName = dataSourceElement.getAttribute("Name");
			IReportDataSource dataSource = ReportDataSourceFactory.newReportDataSource(dataSourceElement,
				initParams, utilityDataSources);
			if (dataSource == null) {
				throw new ReportRuntimeException("Unable to load report DataSource: " + dataSourceName
					+ ", type = " + dataSourceElement.getAttribute("Type"));
			}
			dataSources.put(dataSourceName, dataSource);
		}

		if (dataSources.size() == 0 && log.isWarnEnabled()) {
			log.warn("There are no report data sources specified, this may not be a desirable situation");
		}
		return dataSources;
	}

	/**
	 * Makes an InitParam of every value passed, then applies the definition's InitParam elements:
	 * a missing or blank value takes the Default attribute, and a String value is converted to
	 * the Type (any class with a String constructor, e.g. java.lang.Integer).
	 *
	 * @return parameter name to InitParam
	 */
	protected Hashtable loadInitParams(Element rootReportElement, Hashtable initParamValues)
		throws ReportRuntimeException {

		Hashtable initParams = new Hashtable();
		for (Iterator it = initParamValues.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String name = (String) entry.getKey();
			initParams.put(name, new InitParam(name, entry.getValue().getClass().getName(), entry.getValue()));
		}

		for (Iterator it = getChildElements(rootReportElement, "InitParam").iterator(); it.hasNext();) {
			Element paramElement = (Element) it.next();
			String name = paramElement.getAttribute("Name");
			String type = paramElement.getAttribute("Type");
			Object value = initParamValues.get(name);
			if ((value == null || "".equals(value)) && paramElement.hasAttribute("Default")) {
				value = paramElement.getAttribute("Default");
			}
			if (value == null) {
				continue;
			}
			if (type.length() == 0) {
				type = value.getClass().getName();
			} else if (value instanceof String && !type.equals(String.class.getName())) {
				value = convert(name, type, (String) value);
			}
			initParams.put(name, new InitParam(name, type, value));
		}
		return initParams;
	}

	private Object convert(String name, String type, String value) throws ReportRuntimeException {
		if (value.trim().length() == 0) {
			return null;
		}
		try {
			return Class.forName(type).getConstructor(new Class[] {String.class})
				.newInstance(new Object[] {value.trim()});
		} catch (Exception e) {
			throw new ReportRuntimeException("Init param " + name + ": \"" + value + "\" is not a " + type, e);
		}
	}

	/**
	 * Writes one section: its rows, then the Totals of its summed fields.
	 *
	 * @param section the Section element, or null to write every column of each row
	 */
	private void writeSection(String name, String rowName, IReportDataSource dataSource, Element section,
		XmlWriter xmlwriter) throws ReportRuntimeException, IOException {

		List fieldElements = section == null ? Collections.EMPTY_LIST : getChildElements(section, "DataField");
		List fields = new ArrayList();
		for (Iterator it = fieldElements.iterator(); it.hasNext();) {
			fields.add(newDataField((Element) it.next()));
		}
		Hashtable summations = new Hashtable();
		File tempDir = getTempDir();

		xmlwriter.writeEntity(name);
		dataSource.execute();
		while (dataSource.hasNext()) {
			Hashtable row = dataSource.getNext();
			if (row.isEmpty()) {
				continue; // a data source's empty row is a line it does not print
			}
			xmlwriter.writeEntity(rowName);
			if (fields.isEmpty()) {
				List columns = new ArrayList(row.keySet());
				Collections.sort(columns);
				for (Iterator it = columns.iterator(); it.hasNext();) {
					String column = (String) it.next();
					xmlwriter.writeEntityWithText(column, ReportingUtils.toText(row.get(column)));
				}
			} else {
				for (int i = 0; i < fields.size(); i++) {
					((IDataField) fields.get(i)).evaluate((Element) fieldElements.get(i), row, summations, tempDir,
						utilityDataSources, xmlwriter);
				}
			}
			xmlwriter.endEntity();
		}
		if (!summations.isEmpty()) {
			xmlwriter.writeEntity("Totals");
			for (Iterator it = fieldElements.iterator(); it.hasNext();) {
				Element fieldElement = (Element) it.next();
				String fieldName = fieldElement.getAttribute("Name");
				if (summations.containsKey(fieldName)) {
					String pattern = fieldElement.getAttribute("Format");
					xmlwriter.writeEntityWithText(fieldName, pattern.length() == 0 ? summations.get(fieldName).toString()
						: BaseDataField.formatNumber(pattern, (BigDecimal) summations.get(fieldName)));
				}
			}
			xmlwriter.endEntity();
		}
		xmlwriter.endEntity();
	}

	private IDataField newDataField(Element fieldElement) throws ReportRuntimeException {
		String type = fieldElement.getAttribute("Type");
		if (type.length() == 0) {
			return new BaseDataField();
		}
		try {
			return (IDataField) Class.forName(type).newInstance();
		} catch (Exception e) {
			throw new ReportRuntimeException("Unable to load report DataField " + fieldElement.getAttribute("Name")
				+ ", type = " + type, e);
		}
	}

	/**
	 * The data sources in the order the definition declares them, then any others by name.
	 */
	private List getDataSourceNames(Hashtable dataSources) {
		List names = new ArrayList();
		NodeList declared = rootReportElement.getElementsByTagName("DataSource");
		for (int i = 0; i < declared.getLength(); i++) {
			String name = ((Element) declared.item(i)).getAttribute("Name");
			if (dataSources.containsKey(name) && !names.contains(name)) {
				names.add(name);
			}
		}
		List others = new ArrayList(dataSources.keySet());
		others.removeAll(names);
		Collections.sort(others);
		names.addAll(others);
		return names;
	}

	/**
	 * The Xsl of the Format element whose Extension is the file's, or null.
	 */
	private String getXsl(String fileName) {
		String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
		for (Iterator it = getChildElements(rootReportElement, "Format").iterator(); it.hasNext();) {
			Element formatElement = (Element) it.next();
			if (formatElement.getAttribute("Extension").equalsIgnoreCase(extension)) {
				return formatElement.getAttribute("Xsl");
			}
		}
		return null;
	}

	/**
	 * Writes the report XML as a PDF: the report name as title, then each section with its rows
	 * (and Totals) as a table whose columns are the rows' fields.
	 */
	private void writePdf(File outFile) throws Exception {
		Element report = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(reportXmlFile)
			.getDocumentElement();
		List sections = getChildElements(report, null);

		int maxColumns = 0;
		for (Iterator it = sections.iterator(); it.hasNext();) {
			maxColumns = Math.max(maxColumns, getColumns((Element) it.next()).size());
		}
		Document document = new Document(maxColumns > 6 ? PageSize.A4.rotate() : PageSize.A4);
		FileOutputStream out = new FileOutputStream(outFile);
		try {
			PdfWriter.getInstance(document, out);
			document.open();
			document.add(new Paragraph(report.getAttribute("Name"), FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14)));
			for (Iterator it = sections.iterator(); it.hasNext();) {
				Element section = (Element) it.next();
				document.add(new Paragraph(section.getTagName(), FontFactory.getFont(FontFactory.HELVETICA_BOLD, 11)));
				List columns = getColumns(section);
				if (columns.isEmpty()) {
					continue;
				}
				PdfPTable table = new PdfPTable(columns.size());
				table.setWidthPercentage(100);
				table.setHeaderRows(1);
				for (Iterator c = columns.iterator(); c.hasNext();) {
					table.addCell(new Paragraph((String) c.next(), FontFactory.getFont(FontFactory.HELVETICA_BOLD, 8)));
				}
				for (Iterator r = getChildElements(section, null).iterator(); r.hasNext();) {
					Element row = (Element) r.next();
					for (Iterator c = columns.iterator(); c.hasNext();) {
						List cells = getChildElements(row, (String) c.next());
						String text = cells.isEmpty() ? "" : ((Element) cells.get(0)).getTextContent().trim();
						table.addCell(new Paragraph(text, FontFactory.getFont(FontFactory.HELVETICA, 8)));
					}
				}
				document.add(table);
			}
			document.close();
		} finally {
			out.close();
		}
	}

	/** The field names of a section's rows, in order of first appearance. */
	private List getColumns(Element section) {
		List columns = new ArrayList();
		for (Iterator r = getChildElements(section, null).iterator(); r.hasNext();) {
			for (Iterator c = getChildElements((Element) r.next(), null).iterator(); c.hasNext();) {
				String column = ((Element) c.next()).getTagName();
				if (!columns.contains(column)) {
					columns.add(column);
				}
			}
		}
		return columns;
	}

	/** The child elements of parent with the given tag name (any name when null). */
	private static List getChildElements(Element parent, String tagName) {
		List children = new ArrayList();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && (tagName == null || tagName.equals(n.getNodeName()))) {
				children.add(n);
			}
		}
		return children;
	}

	private String getReportTitle() {
		String title = rootReportElement.getAttribute("Name");
		return title.length() == 0 ? getBaseName() : title;
	}

	private String getBaseName() {
		return reportName.substring(reportName.lastIndexOf('/') + 1);
	}

	private File getTempDir() {
		return new File(tempDirLocation == null ? System.getProperty("java.io.tmpdir") : tempDirLocation);
	}
}
