/*
 * Serializes a DOM node to XML text. The overloads all end up writing to a PrintWriter: a String
 * via a StringWriter, an OutputStream encoded as UTF-8, or any Writer. For a Document, the
 * PrintWriter overload prints an XML declaration and then writes only the document element. Any
 * other node goes to writeNode, which dispatches on node type and recurses through writeElement
 * for children. Text and attribute values pass through escape, while comment, CDATA and
 * processing-instruction content is printed as it is.
 */
package com.cytelin.v21.star.framework.common;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * Writes a DOM as XML text. Text and attribute values are printed with markup characters escaped.
 */
public class DOMWriter {

    public static String writeToString(Node doc) {
        StringWriter sw = new StringWriter();
        write(doc, sw);
        return sw.toString();
    }

    /**
     * The stream is flushed but not closed, so it stays open for the caller.
     */
    public static void write(Node doc, OutputStream os) {
        PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
        write(doc, pw);
        // the PrintWriter buffers internally; push the output to the stream
        pw.flush();
    }

    /**
     * Nothing is flushed here; output held in a buffered Writer stays there until the caller
     * flushes it.
     */
    public static void write(Node doc, Writer w) {
        write(doc, new PrintWriter(w));
    }

    public static void write(Node node, PrintWriter pw) {
        Element root = null;
        if (node instanceof Document) {
            // The declaration has no encoding attribute, and nodes beside the root, such as prolog
            // comments, are not written.
            pw.println("<?xml version='1.0' ?>");
            root = ((Document) node).getDocumentElement();
            writeElement(root, pw);
        } else {
            writeNode(node, pw);
        }
    }

    /**
     * Types without a case, such as a document fragment passed in, print nothing; entity
     * references are skipped, which drops their content.
     */
    private static void writeNode(Node n, PrintWriter pw) {
        short type = n.getNodeType();
        switch (type) {
        case Node.ELEMENT_NODE: {
            writeElement((Element) n, pw);
            break;
        }
        case Node.CDATA_SECTION_NODE: {
            writeCDATASection((CDATASection) n, pw);
            break;
        }
        case Node.TEXT_NODE: {
            writeText((Text) n, pw);
            break;
        }
        case Node.PROCESSING_INSTRUCTION_NODE: {
            writeProcessingInstruction((ProcessingInstruction) n, pw);
            break;
        }
        case Node.COMMENT_NODE: {
            writeComment((Comment) n, pw);
            break;
        }
        case Node.ENTITY_REFERENCE_NODE: {
            break;
        }
        }
    }

    private static void writeComment(Comment comment, PrintWriter pw) {
        pw.print("<!--");
        pw.print(comment.getData());
        pw.print("-->");
    }

    private static void writeCDATASection(CDATASection cdataSection, PrintWriter pw) {
        pw.print("<![CDATA[");
        pw.print(cdataSection.getData());
        pw.print("]]>");
    }

    private static void writeText(Text text, PrintWriter pw) {
        pw.print(escape(text.getData()));
    }

    /**
     * Replaces &, <, > and the apostrophe; the apostrophe matters because writeAttr quotes values
     * with single quotes. For example, "a<b & 'c'" becomes "a&lt;b &amp; &apos;c&apos;". Double
     * quotes are left as they are.
     */
    private static String escape(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void writeProcessingInstruction(ProcessingInstruction pi, PrintWriter pw) {
        pw.print("<?");
        pw.print(pi.getTarget());
        pw.print(" ");
        pw.print(pi.getData());
        pw.print("?>");
    }

    private static void writeAttributes(NamedNodeMap nnm, PrintWriter pw) {
        int attrs = nnm.getLength();
        for (int i = 0; i < attrs; ++i) {
            Attr attr = (Attr) nnm.item(i);
            writeAttr(attr, pw);
        }
    }

    /**
     * Each attribute is printed with a leading space as name='value', for example id='a&amp;b' for
     * the value a&b.
     */
    private static void writeAttr(Attr attr, PrintWriter pw) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(" ").append(attr.getName());
        buffer.append("='").append(escape(attr.getValue())).append("'");
        pw.print(buffer.toString());
    }

    private static void writeElement(Element element, PrintWriter pw) {

        pw.print("<");
        // getNodeName includes any prefix, so "soap:Body" is written as it is in both the start
        // and end tags.
        pw.print(element.getNodeName());
        writeAttributes(element.getAttributes(), pw);
        NodeList kids = element.getChildNodes();

        // An element with no child nodes is self-closed, as "<br/>"; one whose only child is an
        // empty text node still gets separate start and end tags.
        if (kids.getLength() == 0) {
            pw.print("/>");
        } else {

            pw.print(">");
            int numKids = kids.getLength();
            for (int i = 0; i < numKids; ++i) {
                Node n = kids.item(i);
                writeNode(n, pw);
            }

            pw.print("</" + element.getNodeName() + ">");
        }
    }

}
