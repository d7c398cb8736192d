package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import com.sun.xml.bind.JAXBObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.MarshalException;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Receives the content of the objects being marshalled (elements, their namespace declarations
 * and attributes, and text) and writes it as SAX events. An element is started with
 * startElement, gets its namespaces and attributes, is written at endAttributes, and gets its
 * body and endElement. Text parts given one after another are joined with a space.
 */
public class XMLSerializer {

    private final ContentHandler writer;

    private final ValidationEventHandler eventHandler;

    private final NamespaceContextImpl namespaces = new NamespaceContextImpl();

    /** Open elements as String[]{uri, local, qname}. */
    private final List elements = new ArrayList();

    private String elementUri;

    private String elementLocal;

    private AttributesImpl attributes;

    private String attributeUri;

    private String attributeLocal;

    private StringBuffer attributeValue;

    private final StringBuffer text = new StringBuffer();

    public XMLSerializer(ContentHandler writer, ValidationEventHandler eventHandler) {
        this.writer = writer;
        this.eventHandler = eventHandler;
    }

    /**
     * Reports a problem to the marshaller's event handler; ends the marshalling if the handler
     * declines it.
     */
    public void reportError(ValidationEvent event) throws SAXException {
        if (!eventHandler.handleEvent(event)) {
            throw new SAXException(new MarshalException(event.getMessage(), event.getLinkedException()));
        }
    }

    public void startElement(String uri, String local) throws SAXException {
        flushText();
        namespaces.startElement();
        elementUri = uri;
        elementLocal = local;
        attributes = new AttributesImpl();
        namespaces.declareNamespace(uri, null, false);
    }

    public void endNamespaceDecls() throws SAXException {
    }

    public void endAttributes() throws SAXException {
        for (Iterator i = namespaces.getDeclarations().iterator(); i.hasNext();) {
            String[] decl = (String[]) i.next();
            writer.startPrefixMapping(decl[0], decl[1]);
        }
        String prefix = namespaces.declareNamespace(elementUri, null, false);
        String qname = prefix.length() == 0 ? elementLocal : prefix + ':' + elementLocal;
        writer.startElement(elementUri, elementLocal, qname, attributes);
        elements.add(new String[] {elementUri, elementLocal, qname});
    }

    public void endElement() throws SAXException {
        flushText();
        String[] element = (String[]) elements.remove(elements.size() - 1);
        writer.endElement(element[0], element[1], element[2]);
        for (Iterator i = namespaces.getDeclarations().iterator(); i.hasNext();) {
            writer.endPrefixMapping(((String[]) i.next())[0]);
        }
        namespaces.endElement();
    }

    public void startAttribute(String uri, String local) throws SAXException {
        attributeUri = uri;
        attributeLocal = local;
        attributeValue = new StringBuffer();
    }

    public void endAttribute() throws SAXException {
        String prefix = attributeUri.length() == 0 ? "" : namespaces.declareNamespace(attributeUri, null, true);
        String qname = prefix.length() == 0 ? attributeLocal : prefix + ':' + attributeLocal;
        attributes.addAttribute(attributeUri, attributeLocal, qname, "CDATA", attributeValue.toString());
        attributeValue = null;
    }

    /**
     * Adds a text part to the attribute or element being written.
     *
     * @param fieldName the property the text comes from, for the report of a missing value
     */
    public void text(String value, String fieldName) throws SAXException {
        if (value == null) {
            reportError(Util.createMissingObjectError(null, fieldName));
            return;
        }
        StringBuffer target = attributeValue != null ? attributeValue : text;
        if (target.length() > 0) {
            target.append(' ');
        }
        target.append(value);
    }

    private void flushText() throws SAXException {
        if (text.length() > 0) {
            char[] chars = text.toString().toCharArray();
            text.setLength(0);
            writer.characters(chars, 0, chars.length);
        }
    }

    public NamespaceContext2 getNamespaceContext() {
        return namespaces;
    }

    public void childAsBody(JAXBObject o, String fieldName) throws SAXException {
        if (o == null) {
            reportError(Util.createMissingObjectError(null, fieldName));
            return;
        }
        ((XMLSerializable) o).serializeBody(this);
    }

    public void childAsAttributes(JAXBObject o, String fieldName) throws SAXException {
        if (o != null) {
            ((XMLSerializable) o).serializeAttributes(this);
        }
    }

    public void childAsURIs(JAXBObject o, String fieldName) throws SAXException {
        if (o != null) {
            ((XMLSerializable) o).serializeURIs(this);
        }
    }
}
