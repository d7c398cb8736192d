/*
 * Command-line utility that runs an XSLT over an input XML file, writes the result to a temporary
 * file, then splits that result into several XML files. The transform output is read as a split
 * root whose file children each carry a name attribute. For each one, DOMWriter serializes its
 * first child node into outputDir under that name. The canonical path of each written file is
 * printed to standard output, one per line.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import com.cytelin.v21.star.framework.common.DOMWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLSplit {

	/**
	 * @param args inputXML inputXSLT tempDir outputDir deleteOnExit
	 */
	public static void main(String[] args) throws Throwable {
		// Arguments are positional; fewer than four throws ArrayIndexOutOfBoundsException, and the
		// fifth is optional.
		File inputXML = new File(args[0]);
		File inputXSLT = new File(args[1]);
		File tempDir = new File(args[2]);
		File outputDir = new File(args[3]);
		
		File tempFile = File.createTempFile("temp", ".xml", tempDir);
		if (args.length > 4) { 
			// Only the exact string "true" marks the temp file for deletion at JVM exit; otherwise
			// it stays in tempDir.
			if ("true".equals(args[4])) {
				tempFile.deleteOnExit();
			}
		}
		
        TransformerFactory tFactory = TransformerFactory.newInstance();
        Templates translet = tFactory.newTemplates(new StreamSource(new FileInputStream(inputXSLT)));
        Transformer transformer = translet.newTransformer();
        FileInputStream xmlIn = new FileInputStream(inputXML);
        try {
        	FileOutputStream tempOut = new FileOutputStream(tempFile);
        	try {
        		transformer.transform(
        				new StreamSource(xmlIn), 
        				new StreamResult(tempOut)
        			);
        	} finally {
        		tempOut.close();
        	}
        } finally {
        	xmlIn.close();
        }
        
        // Each /split/file element with content becomes a separate output file
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(tempFile);
        NodeList fileNodes = XPathAPI.selectNodeList(doc, "/split/file");
        for (int i=0, len=fileNodes.getLength(); i<len; i++) {
        	Node fileNode = fileNodes.item(i);
        	// Only the first child node is written, so an element with no children produces no
        	// file.
        	Node n = fileNode.getFirstChild();
        	if (n != null) {
        		String fileName = fileNode.getAttributes().getNamedItem("name").getNodeValue();
        		File outputFile = new File(outputDir, fileName);
        		PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(outputFile), "UTF-8"));
        		// The declaration is printed by hand because DOMWriter is given a node, not the
        		// document.
        		pw.println("<?xml version='1.0'?>");
        		DOMWriter.write(n, pw);
        		pw.close();
        		System.out.println(outputFile.getCanonicalPath());
        	}
        }
	}
}
