/*
 * Variant of the UDP event receiver whose messages are XML text instead of logging events. It
 * inherits start, the socket loop and getDateTime from EventMonitor and replaces only
 * processMessage. That method parses the received String into a DOM, reads each attribute element
 * by its name attribute, and writes one event row through the inherited databaseMgr. Fields whose
 * attribute is absent or unparsable keep their defaults: type 10000; sequence, errorCode and
 * extErrorCode -1; source and text null.
 */
package com.cytelin.v21.events;

import java.io.ByteArrayInputStream;
import java.sql.Timestamp;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class EventMonitorXML extends EventMonitor
{
	public static void main(String[] args)
	{
		new EventMonitorXML().start();
	}
	
public void processMessage(Object message) throws Exception
	{
		Timestamp ts = null;
		String hostName = null;
		int type = 10000;
		int sequence = -1;
		String text = null;
		int error = -1;
		int extError = -1;
        Node n;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities or DTDs in received messages
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder parser = factory.newDocumentBuilder();
		// The received object must be a String, whose bytes in the platform default charset are
		// parsed; any other type fails with ClassCastException, which the inherited run loop logs.
		Document doc = parser.parse(new InputSource(new ByteArrayInputStream(((String)message).getBytes())));
		if (doc == null)
		{
			log.logError("Null document");
			return;
		}

		// Now read out the individual attributes
        NodeList attributes = doc.getElementsByTagName("attribute");
        // Only elements named attribute that carry a name attribute are read. Names match
        // regardless of case, and a later element with the same name overwrites an earlier one; an
        // attribute element named "TYPE" with text 7 sets type to 7.
        for (int i = 0; i < attributes.getLength(); i++)
        {
            n = attributes.item(i);
            if (n.hasAttributes() && n.getAttributes().getNamedItem("name") != null)
            {
                Node nameAttribute = n.getAttributes().getNamedItem("name");
                String name = null;
                String value = null;

                try
                {
                    name = nameAttribute.getNodeValue();

                    // An element's own node value is null, so an empty element yields a null
                    // value; otherwise the value is the first child's node value, which is the
                    // text when that child is a text node.
                    if (n.getFirstChild() == null)
                    {
                        value = n.getNodeValue();
                    }
                    else
                    {
                        value = n.getFirstChild().getNodeValue();
                    }

                    if (log.isLogInfoEnabled())
                    {
                        log.logInfo("name=" + name + " value=" + value);
                    }

                    if (name.equalsIgnoreCase("timestamp"))
                    {
                        try
                        {
                            // The value is milliseconds since the epoch; a null or non-numeric
                            // value throws NumberFormatException and the current time is used
                            // instead.
                            ts = new Timestamp((new Long(value)).longValue());
                        }
                        catch (NumberFormatException e)
                        {
                            log.logError("Invalid timestamp :" + value);
                            ts = new Timestamp(System.currentTimeMillis());
                        }
                    }
                    if (name.equalsIgnoreCase("source"))
                    {
                        hostName = value;
                    }
                    // The null check skips empty elements without logging; a non-numeric value is
                    // logged and the previous value is kept.
                    if (name.equalsIgnoreCase("type") && value != null)
                    {
                        try
                        {
                            type = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            log.logError("Invalid event type :" + value);
                        }
                    }
                    if (name.equalsIgnoreCase("sequence") && value != null)
                    {
                        try
                        {
                            sequence = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            log.logError("Invalid sequence number :" + value);
                        }
                    }
                    if (name.equalsIgnoreCase("text"))
                    {
                        text = value;
                    }
                    if (name.equalsIgnoreCase("errorCode") && value != null)
                    {
                        try
                        {
                            error = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            log.logError("Invalid error code :" + value);
                        }
                    }
                    if (name.equalsIgnoreCase("extErrorCode") && value != null)
                    {
                        try
                        {
                            extError = Integer.parseInt(value);
                        }
                        catch (NumberFormatException e)
                        {
                            log.logError("Invalid extended error code :" + value);
                        }
                    }
                }
                catch (DOMException e)
                {
                    // A DOMException while reading one element abandons only that element; later
                    // elements are still read.
                    log.logError("Parse error", e);
                }
            }
        }
        // The row is written even when attributes are missing, with each missing field at its
        // default.
        databaseMgr.createEventLine(getDateTime(ts), hostName, type, sequence, text, error, extError);
	}
}
