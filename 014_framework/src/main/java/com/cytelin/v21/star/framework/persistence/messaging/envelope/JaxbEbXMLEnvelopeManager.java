package com.cytelin.v21.star.framework.persistence.messaging.envelope;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.UnmarshallerHandler;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Wraps a JAXB payload in an ebXML 2.0 SOAP envelope by splicing fixed header and trailer text
 * around the marshalled bytes. Unwrapping is done by a SAX content handler.
 */
public class JaxbEbXMLEnvelopeManager
implements IEnvelopeManager {
	protected static DateFormat dateFormatter = null;

    // Logging
    protected static ILog log = LogFactory.getLog(JaxbEbXMLEnvelopeManager.class);

    // Constants
    public static final String PCMS_URI = "http://www.vendor.example/XML"; // This is the namespace URI, and is the location of the XML Schema describing the actual XML payloads
    public static final String PCMS_XSD_URI = "http://www.vendor.example/XML/sample.xsd"; // This is the location of the XML Schema describing the actual XML payloads
    public static final String PCMS_CPA_URI = "http://www.vendor.example/CPA/sampleCPA.xml"; // This is the location of the Collaboration Protocol Agreement defining the pairing of two companies to exchange messages
    public static final String PCMS_XSD_VERSION = "1.0";
    /**
     * 1000 * 60 * 20 = 1,200,000 ms, so a message stamped 10:00:00Z gets a TimeToLive of
     * 10:20:00Z.
     */
    public final static long MESSAGE_TTL_PERIOD = 1000 * 60 * 20; // This is the number of milliseconds to add on to the message timestamp to determine when the message should no longer be valid (hard-coded to 20 mins)
    public final static String URI_EB    = "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd";
    public final static String EB_VERSION = "2.0";
    // XML Schema
    public final static String XSI_URI = "http://www.w3.org/2001/XMLSchema-instance";
    public final static String XSI_SCHEMA_LOCATION = "http://schemas.xmlsoap.org/soap/envelope/ http://www.oasis-open.org/committees/ebxml-msg/schema/envelope.xsd http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd";
    // XLink
    public final static String URI_XLINK = "http://www.w3.org/1999/xlink";
    public final static String XLINK_SIMPLE = "simple"; // TODO This value may not necessarily be the one to use (see spec)

    public final static String PCMS_PARTY_FROM = "http://www.vendor.example/XML/party/cop";
    public final static String PCMS_PARTY_TO = "http://www.vendor.example/XML/party/eai";
    public final static String SERVICE_NAME = "urn:vendor:retail:eai"; // This is the name of the service we implement in this business arrangement
    public final static String DEFAULT_ACTION_NAME = "urn:vendor:error:no-action-specified"; // This is what we use if everything else fails to define the SOAP Action
    // For SOAP Message construction
    public static Name NAME_EB_CONVERSATION_ID = null;
    public static Name NAME_EB_MESSAGE_DATA = null;
    public static Name NAME_EB_MESSAGE_ID = null;
    public static Name NAME_EB_MESSAGE_HEADER = null;
    public static Name NAME_EB_ACTION = null;
    public static Name NAME_EB_MANIFEST = null;
    public static Name NAME_EB_REFERENCE = null;
    public static Name NAME_XLINK_HREF = null;
    public static Name NAME_XLINK_TYPE = null;
    public static Name NAME_EB_ID = null;
    public static Name NAME_ID = null;
    public static Name NAME_EB_VERSION = null;
    public static Name NAME_EB_LOCATION = null;
    public static Name NAME_XSI_SCHEMALOCATION = null;
	
    
    // For SOAP Message construction
    public static SOAPFactory soapFactory = null;
    public static MessageFactory messageFactory = null;
	
    static {
    	// A SOAPException is only logged. Every field assigned after the failing call stays null,
    	// including dateFormatter, which is assigned last.
    	try {
	    	soapFactory = SOAPFactory.newInstance();
	    	messageFactory = MessageFactory.newInstance();
	    	NAME_EB_CONVERSATION_ID = soapFactory.createName("ConversationId", "eb", URI_EB);
	    	NAME_EB_MESSAGE_DATA = soapFactory.createName("MessageData", "eb", URI_EB);
	    	NAME_EB_MESSAGE_ID = soapFactory.createName("MessageId", "eb", URI_EB);
	    	NAME_EB_MESSAGE_HEADER = soapFactory.createName("MessageHeader", "eb", URI_EB);
	    	NAME_EB_ACTION = soapFactory.createName("Action", "eb", URI_EB);
	    	NAME_EB_MANIFEST = soapFactory.createName("Manifest", "eb", URI_EB);
	    	NAME_EB_REFERENCE = soapFactory.createName("Reference", "eb", URI_EB);
	    	NAME_XLINK_HREF = soapFactory.createName("href", "xlink", URI_XLINK);
	    	NAME_XLINK_TYPE = soapFactory.createName("type", "xlink", URI_XLINK);
	    	NAME_EB_ID = soapFactory.createName("id", "eb", URI_EB);
	    	// Unprefixed and in no namespace, unlike NAME_EB_ID.
	    	NAME_ID = soapFactory.createName("id");
	    	NAME_EB_VERSION = soapFactory.createName("version", "eb", URI_EB);
	    	NAME_EB_LOCATION = soapFactory.createName("location", "eb", URI_EB);
	    	NAME_XSI_SCHEMALOCATION = soapFactory.createName("schemaLocation", "xsi", XSI_URI);

	    	// Create the dateTime parser
	    	dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
	    	// The 'Z' in the pattern is a literal, so the output is only correct because of this
	    	// zone setting.
	    	dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC")); // All dateTime values in ebXML are in UTC time
    	} catch (SOAPException e) {
    		log.error("Caught exception " + e.getClass().getName() + ": " + e.getMessage(), e);
        }		
    }
    

    /**
     * Writes the payload's XML declaration (if any), then the envelope header, the payload body
     * and the closing tags, all to writer. When inResponseToIn is null, fresh metadata is built
     * from action.
     */
    public void wrap(OutputStream writer, JAXBContext jc, Element bindElement, IEnvelopeMetaData inResponseToIn, String action, String service) throws PersistenceException, JAXBException, IOException {
        // Set up the appropriate MetaData
        EbXmlEnvelopeMetaData inResponseTo = (EbXmlEnvelopeMetaData)(inResponseToIn != null ? inResponseToIn : (inResponseToIn = new EbXmlEnvelopeMetaData(action)));
        // Create the header segment and trailer segment
        String preBody = this.generateWrapBeforeBody(inResponseTo, action, service);
        // generateWrapBeforeBody has already advanced the message number through getNextMessageId.
        // Each call on the same metadata therefore yields the next id, e.g. base-1 then base-2.
        String postBody = this.generateWrapAfterBody(inResponseTo, action, service);
        // Pipe just the body into a byte array
        Marshaller m = jc.createMarshaller();
        m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8"); // No control over this?
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        m.marshal(bindElement, baos);
        baos.flush();
        // Counts the leading bytes (declaration plus following whitespace) that must stay ahead of
        // the envelope, because an XML declaration is only allowed at the very start of a
        // document. It stays 0 when there is no declaration.
        int prefix = 0;
        // Begin hard-coded XML parser for determining whether an XML header is included, and if so what it looks like...
        byte[] bytes = baos.toByteArray();
        // Assumes the marshalled output holds at least two bytes; shorter output throws
        // ArrayIndexOutOfBoundsException.
        if (bytes[0] == (byte)0x3c && bytes[1] == (byte)0x3f) { // Contains '<?' at the beginning
        	int b = 2;
        	// Skip over leading whitespace in order to determine whether we have an xml declaration
        	while (bytes[b] == (byte)0x20 || bytes[b] == (byte)0x09) {
        		b++;
        	}
        	// Look for the first 3 characters of "xml" to see whether we've found a processing instruction
        	if (bytes[b++] == (byte)0x78 && bytes[b++] == (byte)0x6d && bytes[b++] == (byte)0x6c) {
        		// Found xml...
                // Find the end of the xml declaration (and make sure to pick up on any possible attributes)
                int q = 0;
            	// q is 0 outside quotes, 1 inside single quotes and 2 inside double quotes, so a
            	// '?' or '>' inside an attribute value does not end the scan.
            	while (!(bytes[b] == (byte)0x3f || bytes[b] == (byte)0x3e) || q != 0) {
	                if (bytes[b] == '\'' && q != 2) q = (q == 0 ? 1 : 0); // ' and not in a "
	                else if (bytes[b] == '"' && q != 1) q = (q == 0 ? 2 : 0); // " and not in a '
	                b++;
            	}
            	// Example: for <?xml version="1.0"?> followed by a newline, b stops at index 19 on
            	// the '?'. prefix starts at 21, and the whitespace loop moves it to 22, the first
            	// body byte.
            	prefix = b + 2; // 1 for the question mark and 1 for the trailing angle-bracket
            	// Skip over any following whitespace...
            	while (bytes[prefix] == 0x20 || bytes[prefix] == 0x9 || bytes[prefix] == 0xa || bytes[prefix] == 0xd) {
            		prefix++;
            	}
        	} // else was not a processing instruction...
        }
        // At this point, prefix equals the length of the XML declaration + the start of the body
        // Construct the parts of the final XML document
        OutputStream w = writer; // Keep track of original writer
        // The whole document is assembled in memory first so the original stream receives it in a
        // single write.
        writer = new ByteArrayOutputStream(); // Use this temporarily until we're done
        ((ByteArrayOutputStream)writer).write(bytes, 0, prefix);
        // TODO This is entirely in-efficient and sloppy, but just for demonstration purposes at this point.
        ((ByteArrayOutputStream)writer).write(preBody.getBytes("UTF-8")); // Same charset as the marshalled body
        ((ByteArrayOutputStream)writer).write(bytes, prefix, bytes.length - prefix); //Note: ByteArrayOutputStreams are not actually closeable
        ((ByteArrayOutputStream)writer).write(postBody.getBytes());
        writer.flush();
        // w is flushed but not closed; closing stays with the caller.
        w.write(((ByteArrayOutputStream)writer).toByteArray());
        w.flush();
    }

    /**
     * Parses with external entities and external DTD loading turned off. The last feature is an
     * Apache parser feature; a parser that does not recognise it throws a SAXException here,
     * reported as a PersistenceException.
     */
    public IEnvelopeMetaData unwrap(InputStream reader, JAXBContext jc) throws PersistenceException {
    	try {
	    	XMLReader parser = XMLReaderFactory.createXMLReader();
	    	parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    	parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    	parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    	UnmarshallerHandler unmarshallerHandler = jc.createUnmarshaller().getUnmarshallerHandler();
	    	JaxbEbXMLContentHandler handler = new JaxbEbXMLContentHandler(unmarshallerHandler);
	    	parser.setContentHandler(handler);
	    	parser.parse(new InputSource(reader));
	    	// The metadata is read only after parse returns, once the handler has seen the whole
	    	// document.
	    	return handler.getMetaData();
		} catch (JAXBException e) {
	    	e.printStackTrace();
	    	e.fillInStackTrace();
	    	// The original exception is printed to standard error but not attached as the cause.
	    	throw new PersistenceException("JAXB exception unmarshalling ebXML");
		} catch (SAXException e) {
	    	e.printStackTrace();
	    	e.fillInStackTrace();
	    	throw new PersistenceException("SAX exception unmarshalling ebXML");
		} catch (IOException e) {
	    	e.printStackTrace();
	    	e.fillInStackTrace();
	    	throw new PersistenceException("IOException unmarshalling ebXML");
		}
    }

    /**
     * Builds everything from the end of the XML declaration up to the opening payload tag, and
     * advances inResponseTo's message number. The same messageId appears in MessageId, in the
     * manifest href and in the payload id, so the Reference points at the payload element.
     */
    protected String generateWrapBeforeBody(EbXmlEnvelopeMetaData inResponseTo, String action, String service) {
		StringBuffer result = new StringBuffer();
		String conversationId = inResponseTo.getConversation();
		String messageId = inResponseTo.getNextMessageId(); 
		Date now = new Date();
		Date ttl = new Date(now.getTime() + MESSAGE_TTL_PERIOD);
		String timestamp;
		String timeToLive;
		synchronized (dateFormatter) {
			timestamp = dateFormatter.format(now);
			timeToLive = dateFormatter.format(ttl);
		}
		// Important: Prefixes used below MUST match the one's used in the XSD
		result.append("<soapenv:Envelope xsi:schemaLocation='")
		.append(XSI_SCHEMA_LOCATION)
		.append("' xmlns:soapenv='")
		.append(SOAPConstants.URI_NS_SOAP_ENVELOPE)
		.append("' xmlns:xsd='")
		.append("http://www.w3.org/2001/XMLSchema")
		.append("' xmlns:xsi='")
		.append(XSI_URI)
		.append("' xmlns:pcms='")
		.append(PCMS_URI)
		.append("'>\n")
		.append("  <soapenv:Header>\n")
		.append("    <eb:MessageHeader eb:version='")
		.append(EB_VERSION)
		.append("' soapenv:mustUnderstand='1' xmlns:eb='")
		.append(URI_EB)
		.append("'>\n")
		.append("      <eb:From>\n")
		.append("        <eb:PartyId>")
		.append(PCMS_PARTY_FROM)
		.append("</eb:PartyId>\n")
		.append("      </eb:From>\n")
		.append("      <eb:To>\n")
		.append("        <eb:PartyId>")
		.append(PCMS_PARTY_TO)
		.append("</eb:PartyId>\n")
		.append("      </eb:To>\n")
		.append("      <eb:CPAId>")
		.append(PCMS_CPA_URI)
		.append("</eb:CPAId>\n")
		.append("      <eb:ConversationId>")
		.append(escapeXml(conversationId))
		.append("</eb:ConversationId>\n")
		.append("      <eb:Service>")
		.append(escapeXml(service))
		.append("</eb:Service>\n")
		.append("      <eb:Action>")
		.append(escapeXml(action))
		.append("</eb:Action>\n")
		.append("      <eb:MessageData>\n")
		.append("        <eb:MessageId>")
		.append(messageId)
		.append("</eb:MessageId>\n")
		.append("        <eb:Timestamp>")
		.append(timestamp)
		.append("</eb:Timestamp>\n")
		.append("        <eb:TimeToLive>")
		.append(timeToLive)
		.append("</eb:TimeToLive>\n")
		.append("      </eb:MessageData>\n")
		.append("      <eb:DuplicateElimination/>\n") // TODO May want to omit the header if we're not doing duplicate elimination
		.append("    </eb:MessageHeader>\n")
		.append("  </soapenv:Header>\n")
		.append("  <soapenv:Body>\n")
		.append("    <eb:Manifest eb:version='")
		.append(EB_VERSION)
		.append("' xmlns:eb='")
		.append(URI_EB)
		.append("' xmlns:xlink='")
		.append(URI_XLINK)
		.append("'>\n")
		.append("      <eb:Reference xlink:type='")
		.append(XLINK_SIMPLE)
		.append("' xlink:href='#payload-")
		.append(messageId)
		.append("'>\n")
		.append("        <eb:Schema eb:version='")
		.append(PCMS_XSD_VERSION)
		.append("' eb:location='")
		.append(PCMS_XSD_URI)
		.append("'/>\n")
		.append("      </eb:Reference>\n")
		.append("    </eb:Manifest>\n")
		.append("  </soapenv:Body>\n")
		.append("  <pcms:payload id='payload-")
		.append(messageId)
		.append("'>\n");
		return result.toString();
    }
    
    /**
     * Closes the payload and envelope opened by generateWrapBeforeBody. The arguments are unused
     * and the output is fixed.
     */
    protected String generateWrapAfterBody(EbXmlEnvelopeMetaData inResponseTo, String action, String service) {
		StringBuffer result = new StringBuffer();
		result.append("  </pcms:payload>\n")
        .append("</soapenv:Envelope>\n");
    	return result.toString();
    }

    private static String escapeXml(String s) {
        if (s == null) return s;
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

}
