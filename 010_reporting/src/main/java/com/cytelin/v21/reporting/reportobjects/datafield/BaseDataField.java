package com.cytelin.v21.reporting.reportobjects.datafield;

import com.cytelin.v21.reporting.exceptions.DataFieldEvaluationException;
import com.cytelin.v21.reporting.reportobjects.ReportingUtils;

import com.generationjava.io.xml.XmlWriter;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * The plain data field: writes the row's FieldName column under the element Name. With
 * Format="0.00" (a DecimalFormat pattern) a numeric value is formatted; with Sum="true" the value
 * is added to the section's total for Name. A column missing from the row writes an empty element.
 */
public class BaseDataField implements IDataField {

	public void evaluate(Element dataFieldElement, Hashtable rowData, Hashtable summations, File tempDir,
		Hashtable utilityDataSources, XmlWriter xmlwriter) throws DataFieldEvaluationException, IOException {

		String name = dataFieldElement.getAttribute("Name");
		String fieldName = dataFieldElement.getAttribute("FieldName");
		if (fieldName.length() == 0) {
			fieldName = name;
		}
		String value = ReportingUtils.toText(rowData.get(fieldName));

		if ("true".equals(dataFieldElement.getAttribute("Sum")) && value != null && value.trim().length() > 0) {
			try {
				BigDecimal total = (BigDecimal) summations.get(name);
				BigDecimal amount = new BigDecimal(value.trim());
				summations.put(name, total == null ? amount : total.add(amount));
			} catch (NumberFormatException e) {
				throw new DataFieldEvaluationException("Field " + name + " is summed but holds " + value, e);
			}
		}

		xmlwriter.writeEntityWithText(name, value == null ? "" : format(value, dataFieldElement));
	}

	/**
	 * Applies the element's Format pattern to a numeric value; other values are returned as they are.
	 */
	protected String format(String value, Element dataFieldElement) {
		String pattern = dataFieldElement.getAttribute("Format");
		if (pattern.length() == 0) {
			return value;
		}
		try {
			return formatNumber(pattern, new BigDecimal(value.trim()));
		} catch (NumberFormatException e) {
			return value;
		}
	}

	/**
	 * Formats a number with a DecimalFormat pattern, rounding halves up.
	 */
	public static String formatNumber(String pattern, BigDecimal number) {
		DecimalFormat decimalFormat = new DecimalFormat(pattern);
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		return decimalFormat.format(number);
	}
}
