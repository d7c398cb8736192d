/*
 * Builds one XML document in memory with JDOM and returns it as a string headed by an XSL
 * stylesheet reference. Callers set the stylesheet name and the root, open a child of the root
 * with addElementToRoot, add text elements to that child through the value methods, then call
 * generateXml.
 */
package com.cytelin.v21.star2.application.common.reports;

import com.cytelin.v21.star2.application.common.util.Dates;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Date;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public final class XmlGenerator {

	private String xslFile;

	private Element rootElement;

	private Element currentElement;

	/**
	 * The stylesheet name and the root must both be set first, or IllegalStateException is thrown.
	 * The two processing instructions are printed before JDOM writes the root, so they come first
	 * in the output; for xslFile "list.xsl" the href is "xsl/list.xsl".
	 */
	public String generateXml() throws IOException {
		if (xslFile == null) {
			throw new IllegalStateException("XSL File hasn't been set");
		}
		if (rootElement == null) {
			throw new IllegalStateException("Root element hasn't been set");
		}
		
		final ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
		final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(byteArray));
		printWriter.println("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
		String xslHref = "xsl/" + xslFile;
		printWriter.println("<?xml-stylesheet type=\"text/xsl\" href=\"" + xslHref + "\" ?>");
		new XMLOutputter().output(rootElement, printWriter);
		printWriter.flush();
		byteArray.flush();
		printWriter.flush();
		byteArray.flush();
		byteArray.close();
		printWriter.flush();
		printWriter.close();
		return byteArray.toString();
	}

	/**
	 * Appends to the element most recently opened by addElementToRoot; until that has been called
	 * there is no current element to append to.
	 */
	public void value(String name, String value) {
		final Element element = new Element(name);
		element.setText(value);
		currentElement.addContent(element);
	}
	
	/**
	 * Null and false values add no element.
	 */
	public void valueIfTrue(String name, Boolean value) {
		if (value == Boolean.TRUE) {
			value(name, value);
		}
	}
	
	public void valueIfNotEmpty(String name, Integer value) {
		if (value != null) {
			value(name, value);
		}
	}
	
	public void valueIfNotEmpty(String name, BigDecimal value) {
		if (value != null) {
			value(name, value);
		}
	}


	public void valueIfNotEmpty(String name, String value) {
		if (!empty(value)) {
			value(name, value);
		}
	}
	
	private static final boolean empty(String value) {
		return value == null || value.length() == 0;
	}
	
	/**
	 * A null value still adds the element, with empty text; the Integer, BigDecimal and Boolean
	 * overloads do the same.
	 */
	public void value(String name, Date value) {
		value(name, value != null ? Dates.displayDateOnly(value) : "");
	}
	
	/**
	 * Plain notation avoids exponents, so a value of 1E+3 is written as 1000.
	 */
	public void value(String name, BigDecimal value) {
		value(name, value != null ? value.toPlainString() : "");
	}
	
	public void value(String name, Integer value) {
		value(name, value != null ? value.toString() : "");
	}
	
	public void value(String name, Boolean value) {
	 this.valueToString(name, value);
	}

	private void valueToString(String name, Object value) {
		value(name, value != null ? value.toString() : "");
		
	}

	public String getXslFile() {
		return xslFile;
	}

	public void setXslFile(String xslFile) {
		this.xslFile = xslFile;
	}

	public void addRoot(String name) {
		rootElement = new Element(name);
	}
	
	/**
	 * Replacing the root leaves the current element pointing at a child of the previous root until
	 * addElementToRoot is called again.
	 */
	public void addRoot(Element root) {
		rootElement = root;
	}

	public void addElementToRoot(String name) {
		Element element = new Element(name);
		rootElement.addContent(element);
		currentElement = element;
	}

}
