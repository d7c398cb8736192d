package com.cytelin.v21.star2.service.viewtransaction;

import java.math.BigDecimal;
import java.util.Date;

import org.jdom.Element;

/**
 * This knows how to dump data into a JDOM element tree in a
 * very flexible way. Essentially this has two key parts:
 * a method to change the "current" element in using
 * <code>addElementToRoot</code> and a method for adding values
 * to the current element using <code>value</code>.
 * <p>
 * Note that <code>null</code> values are still added as elements,
 * with empty text.
 * 
 *
 */
public class JdomExporter {

    /**
     * The root element
     */
    private Element rootElement = new Element("transaction");

    /**
     * The current element
     */
    private Element currentElement;

    /**
     * Used only for non-null Date values. A null converter fails only once a real date is
     * exported.
     */
    private final DateConverter dateConverter;

    /**
     * @param dateConverter to convert date to string.
     */
    public JdomExporter(DateConverter dateConverter) {
        this.dateConverter = dateConverter;
    }

    /**
     * Adds an element with the given name as a sub-element
     * of the root element and makes that the current element.
     *
     * @param name of element.
     */
    public void addElementToRoot(String name) {
        // Each call appends a new sibling under the root. The previous current element is kept as
        // is but receives no further values.
        Element element = new Element(name);
        rootElement.addContent(element);
        currentElement = element;
    }

    /**
     * Add a string value as a new sub element of the current
     * element.
     *
     * @param name of element.
     * @param value of element.
     */
    public void value(String name, String value) {
        Element element = new Element(name);
        element.setText(value);
        // Throws NullPointerException if no addElementToRoot call has happened yet, because
        // currentElement starts null.
        currentElement.addContent(element);
    }

    /**
     * Add a date value as a new sub element of the current
     * element. Adds an empty value if value is <code>null</code>.
     *
     * @param name of element.
     * @param value of element.
     */
    public void value(String name, Date value) {
    	// A null date gives empty text and never reaches the converter.
    	value(name, value == null ? "" : dateConverter.convertToString(value));
    }

    /**
     * Add a numeric value as a new sub element of the current
     * element. Adds an empty value if value is <code>null</code>.
     *
     * @param name of element.
     * @param value of element.
     */
    public void value(String name, BigDecimal value) {
        // toPlainString avoids exponent notation. For example, new BigDecimal("1E+3") exports
        // "1000", not "1E+3".
        value(name, value != null ? value.toPlainString() : "");
    }

    /**
     * Add a boolean value as a new sub element of the current
     * element. Adds an empty value if value is <code>null</code>.
     *
     * @param name of element.
     * @param value of element.
     */
    public void value(String name, Boolean value) {
        // A non-null value exports "true" or "false". A null value exports empty text.
        valueToString(name, value);
    }

    /**
     * Add a value as a new sub element of the current
     * element. Adds an empty value if value is <code>null</code>.
     *
     * @param name of element.
     * @param value of element.
     */
    private void valueToString(String name, Object value) {
        value(name, value != null ? value.toString() : "");
    }

    /**
     * @return the root element.
     */
    public Element root() {
        return rootElement;
    }
}
