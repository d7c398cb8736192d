package com.cytelin.v21.monitor;

import com.cytelin.v21.common.ISysMonitorDbMgr;

import java.sql.SQLException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import uk.co.calvanex.system.engine.server.NetworkConfig;

/**
 * Default processor, which logs each monitored attribute at info level. Subclasses override
 * processName and the lifecycle hooks to store the data instead.
 */
public class ToyMonitorProcessor implements IMonitorProcessor { //NOPMD

	
	private static final String JMX_NAME_NODE_STR = "name"; //NOPMD
	private static final String JMX_ELEMENT_NODE_STR = "element";
	private static final String JMX_ATTRIBUTE_NODE_STR = "attribute";

    /**
     * Sets the ISysMonitorDbMgr to be used by this processor.
     *
     * @param manager ISysMonitorDbMgr
     */
	public void setDatabaseMgr(ISysMonitorDbMgr manager) {

	}

    /**
     * All initialisation done on the monitor thread goes here.
     *
     * @return boolean - true if all initialisation is successful
     */
	public boolean processorInit() {
		return true;
	}
	
	/**
	 * Called when the monitor is to be shut down.  Implement
	 * cleanup here.
	 */
	public void processorEnd() {

	}

	/**
	 * Default processing to perform with the received document, whatever it might be.
	 * Parameters are:
	 * - the Document itself
	 * - the source machine from which it was generated
	 * - the date/time the document was received
	 * - the nature of the connection
	 * 
	 */
	public void processDocument(Document doc, String source, String dateTime, int connectionStatus) throws SQLException { //NOPMD

		// A null document is logged and nothing else is processed.
		if (doc == null) {
		   SysMonitor.log.logError("Null document from " + source + " # connection status "+connectionStatus);
		   return;
		}
		// Search for the attributes in this document
		    NodeList attributes = doc.getElementsByTagName(JMX_ATTRIBUTE_NODE_STR);
			// getElementsByTagName finds "attribute" elements at any depth, in document order.
			// Elements without attributes are skipped.
			for (int i = 0; i < attributes.getLength(); i++) {
				Node n = attributes.item(i);
				if (n.hasAttributes()) {
					// Get the name from the name attribute
					Node nameAttribute = n.getAttributes().getNamedItem(JMX_NAME_NODE_STR);
					if (nameAttribute == null) {
						continue;
					}
					String name = null;
					// A DOMException affects only this attribute, and the loop carries on with the
					// next one.
					try {
						name = nameAttribute.getNodeValue();
						processName(n, name);		
					} catch (DOMException e) {
						e.printStackTrace();
					}
				}
			}
	}


	/**
	 * Process monitor node data according to the name of the monitor
	 * 
	 * @param n The current document node
	 * @param name The name of the monitored piece of data
	 */
    protected void processName(Node n, String name) {
	   		if (isMonitored(name)) {
	   			// The value is the first child's text, or the node's own value when it has no
	   			// child.
	   			if (n.getFirstChild() == null) {
	   				SysMonitor.log.logInfo(name + ": " + n.getNodeValue()); //NOPMD
	   			} else {
	   				SysMonitor.log.logInfo(name + ": " + n.getFirstChild().getNodeValue());	
	   			}
	    }
	}
    
	/**
	 * Determine if the data under this name node is to be monitored
	 * 
	 * @param name The name of the monitored piece of data
	 * @return true unless monitoring of this name is switched off in the configuration
	 */
	protected boolean isMonitored(String name) { //NOPMD
		int separator = name.indexOf(":");
		String propName = null;
		if (separator < 0) {
			propName = name;
		} else {
			propName = name.substring(separator + 1);
		}
		// The key uses the full name with its prefix, so "App:TillNumber" reads
		// "beanstore.management.monitored.App:TillNumber". Names not set in the configuration are
		// monitored.
		boolean monitored = NetworkConfig.getBoolean("beanstore.management.monitored."+name, true);
		if (! monitored) {
			return false;
		}
		return true;
	}

}
