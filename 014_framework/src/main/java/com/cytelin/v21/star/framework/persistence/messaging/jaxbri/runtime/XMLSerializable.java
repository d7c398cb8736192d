package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import org.xml.sax.SAXException;

/**
 * Object that can serialize itself to SAX events.
 *
 * <p>
 * A content object which is also a JAXB element object
 * implements this interface.
 *
 */
public interface XMLSerializable {

    /**
     * Serializes attributes.
     *
     * @param context
     *      The serializer to write to.
     */
    void serializeAttributes( XMLSerializer context ) throws SAXException;

    /**
     * Serializes body portion. That is, a combination of
     * sequence of elements, attributes, and characters.
     *
     * @param context
     *      The serializer to write to.
     */
    void serializeBody( XMLSerializer context ) throws SAXException;

    /**
     * Callback method that allows the object to insert additional
     * namespace declarations.
     *
     * @param context
     *      The serializer to write to.
     */
    void serializeURIs( XMLSerializer context ) throws SAXException;
}
