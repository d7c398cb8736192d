/*
 * Copies a DOM subtree into a SAAJ SOAPElement. Elements are recreated as child elements,
 * attributes and namespace declarations are placed on those children, and text and CDATA become
 * plain text nodes. write passes the starting node to writeNode, which dispatches on node type.
 * writeElement adds a child under the current SOAP element and recurses into the DOM children with
 * that child as the new parent. Comments, processing instructions and entity references produce
 * nothing, and unlisted types, including a Document node itself, are skipped, so only element,
 * text and CDATA nodes lead to output.
 */
package com.cytelin.v21.star.framework.common;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public class DOMToSOAP {
    protected static ILog log = LogFactory.getLog(DOMToSOAP.class);

    /**
     * The node is added beneath w, not merged into it; an element argument becomes a new child of
     * w.
     */
    public static void write(Node doc, SOAPElement w, SOAPFactory soapFactory) throws SOAPException {
        writeNode(doc, w, soapFactory);
    }

    private static void writeNode(Node n, SOAPElement w, SOAPFactory soapFactory) throws SOAPException {
        short type = n.getNodeType();

        switch (type) {
        case Node.ELEMENT_NODE: {
            writeElement((Element) n, w, soapFactory);
            break;
        }
        case Node.CDATA_SECTION_NODE: {
            writeCDATASection((CDATASection) n, w);
            break;
        }
        case Node.TEXT_NODE: {
            writeText((Text) n, w);
            break;
        }
        case Node.PROCESSING_INSTRUCTION_NODE: {
            writeProcessingInstruction((ProcessingInstruction) n, w);
            break;
        }
        case Node.COMMENT_NODE: {
            writeComment((Comment) n, w);
            break;
        }
        case Node.ENTITY_REFERENCE_NODE: {
            break;
        }
        default: {
            break;
        }
        }
    }

    private static void writeComment(Comment comment, SOAPElement w) {
    }

    /**
     * The section markers are lost, and the content is added as an ordinary text node, the same as
     * writeText.
     */
    private static void writeCDATASection(CDATASection cdataSection, SOAPElement w) throws SOAPException {
        w.addTextNode(cdataSection.getData());
    }

    private static void writeText(
            Text text,
            SOAPElement w) throws SOAPException {
        w.addTextNode(text.getData());
    }

    private static void writeProcessingInstruction(ProcessingInstruction pi, SOAPElement w) {
    }

    /**
     * Makes two passes over the same attribute map, so that namespace declarations are on w before
     * any prefixed attribute that uses them is added.
     */
    private static void writeAttributes(NamedNodeMap nnm, SOAPElement w, SOAPFactory soapFactory) throws SOAPException {
        int attrs = nnm.getLength();
        // namespace declarations first, so prefixed attributes can resolve
        for (int i = 0; i < attrs; ++i) {
            Attr attr = (Attr) nnm.item(i);
            if (attr.getName().startsWith("xmlns:")) {
                // substring(6) drops "xmlns:", so xmlns:tns="urn:x" declares prefix "tns". A plain
                // xmlns attribute does not match and goes through writeAttr like any other
                // attribute.
                w.addNamespaceDeclaration(attr.getName().substring(6), attr.getValue());
            }
        }

        for (int i = 0; i < attrs; ++i) {
            Attr attr = (Attr) nnm.item(i);
            if (attr.getName().startsWith("xmlns:")) {
                continue;
            }
            writeAttr(attr, w, soapFactory);
        }
    }

    private static void writeAttr(
            Attr attr,
            SOAPElement w,
            SOAPFactory soapFactory) throws SOAPException {
        Name name = null;
        // without a DOM prefix, split a qualified "prefix:local" name by hand
        if (attr.getPrefix() != null) {
            name = soapFactory.createName(attr.getLocalName(), attr.getPrefix(), attr.getNamespaceURI());
        } else {
            // With no DOM prefix, as after a parse without namespace awareness, "xsi:type" is
            // split into prefix "xsi" and local name "type". The namespace URI still comes from
            // the DOM and may be null.
            String n = attr.getName();
            int i = n.indexOf(':');
            if (i >= 0) {
                name = soapFactory.createName(n.substring(i + 1), n.substring(0, i), attr.getNamespaceURI());
            } else {
                name = soapFactory.createName(attr.getName());
            }
        }
        // An attribute already on w under the same Name keeps its value and the later one is
        // ignored, so the first occurrence wins.
        String temp = w.getAttributeValue(name);
        if (temp == null) {
            w.addAttribute(name, attr.getValue());
        }
    }

    private static void writeElement(Element element, SOAPElement w, SOAPFactory soapFactory) throws SOAPException {

        // w is rebound to the new child, so the attributes and children below go onto it; the
        // caller's reference is unchanged.
        if (element.getPrefix() != null) {
            w = w.addChildElement(element.getLocalName(), element.getPrefix(), element.getNamespaceURI());
        } else {
            w = w.addChildElement(element.getNodeName());
        }
        writeAttributes(element.getAttributes(), w, soapFactory);

        NodeList kids = element.getChildNodes();

        int numKids = kids.getLength();
        for (int i = 0; i < numKids; ++i) {
            Node n = kids.item(i);
            writeNode(n, w, soapFactory);
        }
    }

}
