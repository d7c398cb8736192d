package com.cytelin.v21.reporting.reportobjects.datafield;

import com.cytelin.v21.reporting.exceptions.DataFieldEvaluationException;

import com.generationjava.io.xml.XmlWriter;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Writes one field of a report row. A report's &lt;DataField&gt; element names the class with its
 * Type attribute; without one the engine uses {@link BaseDataField}.
 */
public interface IDataField {

	/**
	 * @param dataFieldElement the DataField element (Name: the XML element written, FieldName:
	 *        the row column read)
	 * @param rowData the current row of the section's data source
	 * @param summations the running totals of the section, field Name to BigDecimal
	 * @param tempDir the report's temp directory
	 * @param utilityDataSources the report's utility data sources ("InitParams", "DBParams")
	 * @param xmlwriter the report output
	 */
	void evaluate(Element dataFieldElement, Hashtable rowData, Hashtable summations, File tempDir,
		Hashtable utilityDataSources, XmlWriter xmlwriter) throws DataFieldEvaluationException, IOException;
}
