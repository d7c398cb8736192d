/*
 * Serializes a DOM node or document into XML text. The string, stream and writer entry points all
 * lead into the PrintWriter version. For a Document it prints an XML declaration and then only the
 * root element, so nodes outside the root are not written. Other nodes are dispatched by type,
 * with elements recursing through their children. No indentation or line breaks are added apart
 * from the declaration line, so whitespace text nodes are copied as they are.
 */
package com.cytelin.v21.star.hhtclient.framework.util;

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
 * This class utilizes the DOM API to obtain XML from a DOM tree.
 */
public class DOMWriter {
	/**
	 * For an element <a> holding text "x" this returns "<a>x</a>", with no declaration.
	 */
	public static String writeToString(Node doc){
		StringWriter sw = new StringWriter();
		write(doc, sw);
		return sw.toString();
	}

    /**
     * UTF-8 is fixed by the writer. The flush pushes the encoded bytes into os, which is left open
     * for the caller to close.
     */
    public static void write(Node doc, OutputStream os) {
    	PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
    	write(doc, pw);
    	pw.flush();
    }
    
    /**
     * The given writer is neither flushed nor closed here.
     */
    public static void write(Node doc, Writer w) {
    	write(doc, new PrintWriter(w));
    }
    
    
    /**
     * println puts a line break after the declaration.
     */
    public static void write(Node node, PrintWriter pw) {
        if(node instanceof Document){
        	pw.println("<?xml version='1.0' ?>");
        	Element root = ((Document)node).getDocumentElement();
        	writeElement(root, pw);
        }else{
        	writeNode(node, pw);
        }
    }

    /**
     * Other node types, such as entity references or document types, produce no output.
     */
    private static void writeNode(Node n, PrintWriter pw) {
        short type = n.getNodeType();
        switch (type) {
    	case Node.CDATA_SECTION_NODE:
    	    writeCDATASection((CDATASection)n, pw);
    	    break;
    	case Node.COMMENT_NODE:
    	    writeComment((Comment)n, pw);
    	    break;
    	case Node.ELEMENT_NODE:
    	    writeElement((Element)n, pw);
    	    break;
    	case Node.PROCESSING_INSTRUCTION_NODE:
    	    writeProcessingInstruction((ProcessingInstruction)n, pw);
    	    break;
    	case Node.TEXT_NODE:
    	    writeText((Text)n, pw);
    	    break;
        }
    }

    /**
     * Comment data is written raw, without escaping.
     */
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

    /**
     * Character data is printed with markup characters escaped as entity references.
     */
    private static void writeText(Text text, PrintWriter pw) {
    	pw.print(escape(text.getData()));
    }

    /**
     * Escapes ampersand, angle brackets and the apostrophe, but not the double quote. The
     * apostrophe matters because attribute values are quoted with single quotes; "a<'b" becomes
     * "a&lt;&apos;b".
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

    /**
     * A processing instruction has no attribute map, so the attribute step adds nothing and the
     * output is "<?target data?>".
     */
    private static void writeProcessingInstruction(ProcessingInstruction pi, PrintWriter pw) {
    	pw.print("<?");
    	pw.print(pi.getTarget());
    	writeAttributes(pi.getAttributes(), pw);
    	pw.print(" ");
    	pw.print(pi.getData());
    	pw.print("?>");
    }
    
    private static void writeAttributes(NamedNodeMap nnm, PrintWriter pw){
    	// non-element nodes such as processing instructions have no attribute map
    	if (nnm == null) {
    		return;
    	}
    	int attrs = nnm.getLength();
    	for (int i = 0; i < attrs; i++) {
    		Attr attr = (Attr)(nnm.item(i));
    		writeAttr(attr, pw);
    	}
    }

    /**
     * Only the value is escaped; attribute name "t" with value "it's" prints " t='it&apos;s'".
     */
    private static void writeAttr(Attr attr, PrintWriter pw){
    	StringBuffer buffer = new StringBuffer();
    	buffer.append(" ").append(attr.getName());
    	buffer.append("='").append(escape(attr.getValue())).append("'");
    	pw.print(buffer.toString());
    }

    private static void writeElement(Element element, PrintWriter pw) {
    	pw.print("<");
    	pw.print(element.getNodeName());
    	writeAttributes(element.getAttributes(), pw);
    	// A childless element self-closes as "<a/>". Otherwise each child is written in order,
    	// followed by an explicit end tag.
    	if (element.getChildNodes().getLength() == 0){
	    	pw.print("/>");
    	}else{
	    	pw.print(">");
    	    NodeList kids = element.getChildNodes();
    	    int numKids = kids.getLength();
    	    for (int i = 0; i < numKids; i++) {
    		    Node n = kids.item(i);
    		    writeNode(n, pw);
    	    }
    	    pw.print(new StringBuffer().append("</").append(element.getNodeName()).append(">").toString());
    	}
        
    }   
}
