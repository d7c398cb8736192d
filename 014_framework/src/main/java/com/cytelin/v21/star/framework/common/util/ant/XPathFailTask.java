package com.cytelin.v21.star.framework.common.util.ant;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Ant task to use an XPath expression on an XML file - if any nodes match then fail with the given error message.
 */
public class XPathFailTask extends Task {

	/** The string containing the failure message (REQUIRED). */
	private String message = null;

	/** The string containing the XPath (REQUIRED). */
	private String xpath = null;

	/** The string containing the XML filename (REQUIRED) */
	private String file = null;

	/**
	 * Sets the message that will be used if the XPath query gives any result.
	 * 
	 * @param message the message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Sets the XPath string that will be used to select nodes.
	 * 
	 * @param xpath the XPath string
	 */
	public void setXpath(String xpath) {
		this.xpath = xpath;
	}
	
	/**
	 * Sets the XML filename (REQUIRED).
	 * 
	 * @param file the XML filename
	 */
	public void setFile(String file) {
		this.file = file;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * Uses the XPath string on the XML file given and fails if any nodes match.
	 * Does nothing if the file does not exist.
	 */
	@Override
	public void execute() throws BuildException {
		// All three attributes are checked before the file lookup, so a missing attribute fails
		// the build even when the file is absent.
		AntUtils.checkParameter("message", this.message);
		AntUtils.checkParameter("xpath", this.xpath);
		AntUtils.checkParameter("file", this.file);

		File xmlIn = new File(this.file);
		// A missing file counts as a pass: the task returns without running the query.
		if (!xmlIn.exists()) {
			return;
		}

		try {
			// Parse the file and run the XPath query on the resulting DOM tree
			Node rootNode = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xmlIn);
			NodeList list = XPathAPI.selectNodeList(rootNode, this.xpath);
			// A single matching node is enough to fail the build.
			if (list.getLength() != 0) {
				// The configured message is used verbatim, with no detail about which nodes
				// matched.
				throw new BuildException(this.message);
			}

		} catch (ParserConfigurationException pce) {
			throw new BuildException("Error parsing file: " + this.file, pce);
		} catch (SAXException saxe) {
			throw new BuildException("Error parsing file: " + this.file, saxe);
		} catch (IOException ioe) {
			throw new BuildException("Error parsing file: " + this.file, ioe);
		} catch (TransformerException te) {
			throw new BuildException(
					"Error executing XPath query: " + this.xpath, te);
		}
	}
}
