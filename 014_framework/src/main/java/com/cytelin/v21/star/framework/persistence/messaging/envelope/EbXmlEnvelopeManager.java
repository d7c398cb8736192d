/*
 * Builds and reads ebXML 2.0 SOAP envelopes with Axis, carrying a JAXB-bound payload. On the way
 * out, `wrap` marshals the JAXB element into a DOM "payload" element. It then builds an envelope
 * with an `eb:MessageHeader` (parties, conversation, action, message id, timestamp, time to live)
 * and an `eb:Manifest` whose `Reference` points at "#payload-<id>", appends the payload as an
 * envelope trailer with that id, and writes the result to the stream. On the way in, the two
 * `unwrap` methods parse the stream with Axis, check the SOAP headers and the manifest, and
 * resolve each local reference against the envelope's elements. The `unwrap` that takes a
 * `JAXBContext` unmarshals the matched element's first child into the metadata it returns. Every
 * call on an instance shares the Axis `MessageContext` and the date formatter built in the
 * constructor.
 */
package com.cytelin.v21.star.framework.persistence.messaging.envelope;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.MessageContext;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.DeserializationContextImpl;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.SerializationContextImpl;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.PrefixedQName;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.server.AxisServer;
import org.apache.axis.server.DefaultAxisServerFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * One instance holds a single Axis `MessageContext` and a single date formatter, so every `wrap`
 * and `unwrap` on it uses the same objects; build the instance once and reuse it, since the
 * constructor starts an Axis server.
 */
public class EbXmlEnvelopeManager implements IEnvelopeManager {
	public final static String		PCMS_URI						= "http://www.vendor.example/XML";
	public final static String		PCMS_XSD_URI					= "http://www.vendor.example/XML/sample.xsd";
	public final static String		PCMS_CPA_URI					= "http://www.vendor.example/CPA/sampleCPA.xml";
	public final static String		PCMS_XSD_VERSION				= "1.0";
	/**
	 * The time to live is this many milliseconds after the message's timestamp, so a message
	 * stamped at 12:00:00Z gets a TimeToLive of 12:20:00Z.
	 */
	public final static long		MESSAGE_TTL_PERIOD				= 1200000;	// 20 mins
	
	public final static String		EB_URI							= "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd";
	public final static String		EB_VERSION						= "2.0";
	public final static String		XSI_URI							= "http://www.w3.org/2001/XMLSchema-instance";
	public final static String		XSI_SCHEMA_LOCATION				= "http://schemas.xmlsoap.org/soap/envelope/ http://www.oasis-open.org/committees/ebxml-msg/schema/envelope.xsd http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd";
	public final static String		XLINK_URI						= "http://www.w3.org/1999/xlink";
	public final static String		XLINK_SIMPLE					= "simple";
	public final static String		PCMS_PARTY_FROM					= "http://www.vendor.example/XML/party/cop";
	public final static String		PCMS_PARTY_TO					= "http://www.vendor.example/XML/party/eai";
	public final static String		SERVICE_NAME					= "urn:vendor:retailer:eai";
	public final static String		DEFAULT_ACTION_NAME				= "urn:vendor:error:no-action-specified";
	
	/**
	 * The qualified names below all use the "eb" prefix on the ebXML header namespace, except the
	 * xlink names, which use the "xlink" prefix on `XLINK_URI`.
	 */
	public final static Name			NAME_EB_CONVERSATION_ID			= new PrefixedQName(EB_URI, "ConversationId", "eb");
	public final static Name			NAME_EB_MESSAGE_DATA			= new PrefixedQName(EB_URI, "MessageData", "eb");
	public final static Name			NAME_EB_MESSAGE_ID				= new PrefixedQName(EB_URI, "MessageId", "eb");
	public final static Name			NAME_EB_ACTION					= new PrefixedQName(EB_URI, "Action", "eb");
	public final static Name			NAME_EB_MANIFEST				= new PrefixedQName(EB_URI, "Manifest", "eb");
	public final static Name			NAME_EB_REFERENCE				= new PrefixedQName(EB_URI, "Reference", "eb");
	public final static Name			NAME_XLINK_HREF					= new PrefixedQName(XLINK_URI, "href", "xlink");
	public final static Name			NAME_XLINK_TYPE					= new PrefixedQName(XLINK_URI, "type", "xlink");
	
	public final static Name			NAME_EB_ID						= new PrefixedQName(EB_URI, "id", "eb");
	public final static Name			NAME_EB_VERSION					= new PrefixedQName(EB_URI, "version", "eb");
	public final static Name			NAME_EB_LOCATION				= new PrefixedQName(EB_URI, "location", "eb");
	public final static Name			NAME_XSI_SCHEMALOCATION			= new PrefixedQName(XSI_URI, "schemaLocation", "xsi");
	/**
	 * Takes the namespace and local part of Axis's `xml:lang` constant, with the local part
	 * written as "xml:" plus that name.
	 */
	public final static Name			NAME_XML_LANG					= new PrefixedQName(Constants.XML_LANG.getNamespaceURI(), "xml:" + Constants.XML_LANG.getLocalPart(), "xml");
	
	/**
	 * The `service` argument is not passed on; the header always carries `SERVICE_NAME`, and the
	 * action comes from the metadata built in `encode`.
	 */
	public void wrap (OutputStream writer, JAXBContext jc, Element bindElement, IEnvelopeMetaData inResponseTo, String action, String service) throws PersistenceException {
		try {
			encode(writer, jc, bindElement, inResponseTo, action);
	    }
	    catch(Exception e) {
			e.fillInStackTrace();
			// A `PersistenceException` raised inside `encode` passes through unchanged, while any
			// other exception (for example a JAXB or SOAP failure) is wrapped with the cause kept.
			if(e instanceof PersistenceException) {
				throw (PersistenceException) e;
			}
			throw new PersistenceException("Error wrapping xml as ebXML", e);
		}
	}
	
	public IEnvelopeMetaData unwrap (InputStream reader) throws PersistenceException {
		try {
			IEnvelopeMetaData obj = decode(reader);
			return obj;
		}
		catch(Exception e) {
// The failure is logged here before it is rethrown or wrapped, so callers see it in the log even
// if they handle it quietly.
log.error("Exception caught in unwrap: ", e);
			e.fillInStackTrace();
			if(e instanceof PersistenceException) {
				throw (PersistenceException) e;
			}
			throw new PersistenceException("Error unwrapping xml from ebXML", e);
		}
	}
	
	/**
	 * Passed to every Axis serialization and deserialization context made by this instance.
	 */
	protected MessageContext	msgContext							= null;
	protected DateFormat		dateFormatter						= null;
	
	/**
	 * The logger is keyed on the runtime class, so subclasses log under their own name.
	 */
	protected ILog				log									= LogFactory.getLog(this.getClass());
	
	public EbXmlEnvelopeManager() throws PersistenceException {
		try {
			// The Axis server exists only to back the `MessageContext`; an `AxisFault` while
			// building it makes the constructor fail with a `PersistenceException`.
			DefaultAxisServerFactory	axisServerFactory= new DefaultAxisServerFactory();
			AxisServer					axisServer		= axisServerFactory.getServer(null);
										msgContext		= new MessageContext(axisServer);
            // The pattern ends in a literal 'Z', so the formatter must stay on UTC for the suffix
            // to be true. The one formatter is shared by every encode on this instance, and
            // SimpleDateFormat does no locking of its own, so encode locks it while formatting.
            dateFormatter								= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		catch(AxisFault af) {
			throw new PersistenceException("Error configuring EnvelopeManager", af);
		}
	}
	
	private void encode (OutputStream writer, JAXBContext jc, Element bindElement, IEnvelopeMetaData inResponseTo, String action) throws Exception {
		org.w3c.dom.Element	node		= null;
		
		try {
			// A fresh empty DOM document is made on each call only to own the "payload" element
			// that the marshaller fills; a parser configuration failure is reported as a
			// `PersistenceException`.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			node = doc.createElement("payload");
		}
		catch (ParserConfigurationException e) {
			e.fillInStackTrace();
			throw new PersistenceException("Error building payload", e);
		}
		
		Marshaller	m	= jc.createMarshaller();
		// The marshaller writes the bound element as a child of the "payload" node, and that node
		// is then handed to the overload below as the payload.
		m.marshal(bindElement, node);
		encode(writer, node, inResponseTo, action);
		writer.flush();
	}
	
	private void encode (OutputStream writer, org.w3c.dom.Element payload, IEnvelopeMetaData inResponseToIn, String action) throws Exception {
		// With no metadata to reply to, new metadata is made from `action` alone. Metadata of any
		// class other than `EbXmlEnvelopeMetaData` fails this cast, and `wrap` turns the resulting
		// exception into a `PersistenceException`.
		EbXmlEnvelopeMetaData		inResponseTo	= (EbXmlEnvelopeMetaData) (inResponseToIn != null ? inResponseToIn : new EbXmlEnvelopeMetaData(action));
		SOAPEnvelope				soapEnvelope	= new SOAPEnvelope();
		PrintWriter					printWriter		= new PrintWriter(writer);
		SerializationContext		context			= new SerializationContextImpl(printWriter, msgContext);
		
		// Declares the "vendor" prefix for `PCMS_URI` on the envelope, the namespace of the
		// payload trailer element added below.
		soapEnvelope.addNamespaceDeclaration("vendor", PCMS_URI);
		
		// The header step runs first and draws its MessageId from `getNextMessageId`; the body and
		// the trailer then read `getMessageId` for the reference and the payload id.
		addEbXMLHeader(soapEnvelope, inResponseTo);
		addEbXMLBody(soapEnvelope, inResponseTo);
		
		MessageElement	trailer = new MessageElement(PCMS_URI, "payload");
						// With message id "abc", the trailer's id is "payload-abc", which matches
						// the manifest href "#payload-abc" written in `addEbXMLBody`.
						trailer.addAttribute("", "id", "payload-".concat(inResponseTo.getMessageId()));
						trailer.addChild(new MessageElement(payload));
		// The payload goes after the Body as a trailer, not inside the Body; the readers below
		// look for it among the envelope's elements and its trailers.
		soapEnvelope.addTrailer(trailer);
		
		soapEnvelope.output(context);
		printWriter.flush();
		// `PrintWriter` does not throw on write failures, so `checkError` (which also flushes) is
		// the only way a failed write to the stream shows up here.
		if (printWriter.checkError()) {
			throw new PersistenceException("Error writing ebXML envelope");
		}
		// Closing the `PrintWriter` also closes the `OutputStream` passed to `wrap`.
		printWriter.close();
		writer.flush();
	}
	
	private void addEbXMLHeader (SOAPEnvelope soapEnvelope, EbXmlEnvelopeMetaData inResponseTo) throws SOAPException {
		String	conversationId							= inResponseTo.getConversation();
		String	actionName								= inResponseTo.getAction();
		String	messageId								= inResponseTo.getNextMessageId();
		Date	now										= new Date();
		// `Timestamp` and `TimeToLive` are both formatted from this same `now`, so they differ by
		// exactly `MESSAGE_TTL_PERIOD` in the output.
		Date	ttl										= new Date(now.getTime() + MESSAGE_TTL_PERIOD);
		
		soapEnvelope.addAttribute(NAME_XSI_SCHEMALOCATION, XSI_SCHEMA_LOCATION);
		SOAPHeader	soapHeader							= soapEnvelope.getHeader();
		
		SOAPHeaderElement	ebXMLHeader					= soapHeader.addHeaderElement(new PrefixedQName(EB_URI, "MessageHeader", "eb"));
		// Marks the header as one a receiver must process; the decoding methods here accept an
		// ebXML `MessageHeader` and reject any other mandatory header they meet.
		ebXMLHeader.setMustUnderstand	(true);
		ebXMLHeader.addAttribute		(NAME_EB_VERSION, EB_VERSION);
		ebXMLHeader.addChildElement("From").addChildElement("PartyId").addTextNode(PCMS_PARTY_FROM);
		ebXMLHeader.addChildElement("To").addChildElement("PartyId").addTextNode(PCMS_PARTY_TO);
		ebXMLHeader.addChildElement("CPAId").addTextNode(PCMS_CPA_URI);
		ebXMLHeader.addChildElement("ConversationId").addTextNode(conversationId);
		ebXMLHeader.addChildElement("Service").addTextNode(SERVICE_NAME);
		ebXMLHeader.addChildElement("Action").addTextNode(actionName);
		
		SOAPElement	messageDataElement				= ebXMLHeader.addChildElement("MessageData");
		messageDataElement.addChildElement("MessageId").addTextNode(messageId);
		synchronized (dateFormatter) {
			messageDataElement.addChildElement("Timestamp").addTextNode(dateFormatter.format(now));
			messageDataElement.addChildElement("TimeToLive").addTextNode(dateFormatter.format(ttl));
		}
		
		// An empty `DuplicateElimination` element; its presence alone is the content.
		ebXMLHeader.addChildElement("DuplicateElimination");
		
	}
	
	private void addEbXMLBody (SOAPEnvelope soapEnvelope, EbXmlEnvelopeMetaData inResponseTo) throws SOAPException {
		SOAPBody		soapBody						= soapEnvelope.getBody();
		// The manifest lists a single reference, to this message's payload trailer.
		SOAPBodyElement	manifestElement					= soapBody.addBodyElement(NAME_EB_MANIFEST);
		manifestElement.addAttribute		(new PrefixedQName(EB_URI, "version", "eb"), EB_VERSION);
		manifestElement.addNamespaceDeclaration("xlink", XLINK_URI);
		SOAPElement	referenceElement				= manifestElement.addChildElement("Reference");
		referenceElement.addAttribute		(NAME_XLINK_TYPE, XLINK_SIMPLE).addAttribute(NAME_XLINK_HREF, "#payload-".concat(inResponseTo.getMessageId()));
		SOAPElement	referenceSchemaElement			= referenceElement.addChildElement("Schema");
		// The `Schema` child names the payload schema version and location from the constants
		// above.
		referenceSchemaElement.addAttribute	(NAME_EB_VERSION, PCMS_XSD_VERSION).addAttribute(NAME_EB_LOCATION, PCMS_XSD_URI);
	}
	
	private IEnvelopeMetaData decode (InputStream reader) throws Exception, AxisFault, SOAPException {
		long						start			= System.currentTimeMillis();
		// Parses the stream as a "request" message, using the instance's shared `MessageContext`.
		DeserializationContext		dser			= new DeserializationContextImpl(new InputSource(reader), msgContext, "request");
log.error("time 1a: " + (System.currentTimeMillis() - start));
		dser.parse();
log.error("time 1b: " + (System.currentTimeMillis() - start));
		SOAPEnvelope				env				= dser.getEnvelope();
log.error("time 1c: " + (System.currentTimeMillis() - start));
		EbXmlEnvelopeMetaData		metaData		= null;
		Enumeration					headers			= env.getHeaders().elements();
		
		while (headers.hasMoreElements()) {
			SOAPHeaderElement	header				= (SOAPHeaderElement) headers.nextElement();
			Name				headerName			= header.getElementName();
			log.debug("Found element " + headerName.getQualifiedName());
			// Headers are handled as follows: exactly one `eb:MessageHeader` is accepted. Any
			// other header, ebXML or not, is ignored unless it is marked `mustUnderstand`, in
			// which case decoding stops with an exception.
			if (headerName.getURI().equals(EB_URI)) {
				if (headerName.getLocalName().equals("MessageHeader")) {
					if (metaData == null) {
    					metaData					= new EbXmlEnvelopeMetaData(header);
					}
					else {
    					throw new PersistenceException("ebXML MessageHeader must appear only once");
					}
				}
				else if (header.getMustUnderstand()) {
					throw new PersistenceException("Cannot understand mandatory SOAP header " + headerName.getQualifiedName());
				}
			}
			else if (header.getMustUnderstand()) {
				throw new PersistenceException("Cannot understand mandatory SOAP header " + headerName.getQualifiedName());
			}
		}
		
log.error("time 2: " + (System.currentTimeMillis() - start));
		// The header loop may finish without a `MessageHeader`, and nothing after this point can
		// work without metadata.
		if (metaData == null) {
			throw new PersistenceException("Haven't found a MessageHeader");
		}
		
		SOAPBody					body			= env.getBody();
		// Only the first `eb:Manifest` in the Body is used; a second one is reported only after
		// all references of the first have been checked.
		Iterator					children		= body.getChildElements(NAME_EB_MANIFEST);
log.error("time 3: " + (System.currentTimeMillis() - start));
		if (children.hasNext()) {
			MessageElement	manifest				= (MessageElement) children.next();
			Iterator		references				= manifest.getChildElements(NAME_EB_REFERENCE);
			
			while (references.hasNext()) {
				MessageElement	reference		= (MessageElement) references.next();
				// The reference's own id is read as an unqualified "id" attribute and is used only
				// in error messages.
				String			refererenceId	= reference.getAttributeValue("id");
				String			type			= reference.getAttributeValue(new PrefixedQName(XLINK_URI, "type", "xlink"));
				String			href			= reference.getAttributeValue(new PrefixedQName(XLINK_URI, "href", "xlink"));
				
				// If `xlink:type` or `xlink:href` is missing, the value is null and this call
				// throws a `NullPointerException`, which `unwrap` wraps in a
				// `PersistenceException`.
				if (!type.equals(XLINK_SIMPLE)) {
					throw new PersistenceException("Reference type must be " + XLINK_SIMPLE + " in reference " + refererenceId);
				}
				
				if (!href.startsWith("#")) {
					throw new PersistenceException("Reference href must be local in reference " + refererenceId + " (is " + href + ")");
				}
				
				// Strips the leading '#': "#payload-abc" becomes "payload-abc", the value compared
				// with each element's unqualified "id" attribute.
				String	payloadId		= href.substring(1);
				Vector	trailersVector	= env.getTrailers();
				// search the envelope's children first, then its trailers
				for (int i=0; i<2; i++) {
					Iterator	trailers	= (i == 0 ? env.getChildElements() : trailersVector.iterator());
					while (trailers.hasNext()) {
    					MessageElement	messageElement	= (MessageElement) trailers.next();
    					String			trailerId		= messageElement.getAttributeValue("id");
    					if (payloadId.equals(trailerId)) {
							Iterator		childElements		= messageElement.getChildElements();
							// Only the first child of the matched element is taken; an element
							// with no children makes `next()` throw `NoSuchElementException`.
							MessageElement	firstPart			= (MessageElement)childElements.next();
							throw new RuntimeException("wibble :(");
    					}
					}
				}
			}
			
			if (children.hasNext()) {
				throw new PersistenceException("There should be at most 1 ebXML Manifest element");
			}
		}
		else {
			throw new PersistenceException("There must be an ebXML Manifest element");
		}
		
		return null;
	}
	
	/**
	 * Applies the same header and manifest checks as `decode`, then unmarshals the first resolved
	 * payload with the given JAXB context into the metadata built from the `MessageHeader`. Any
	 * failure is wrapped in a new `PersistenceException`, including `PersistenceException`s thrown
	 * by the checks themselves.
	 */
	public IEnvelopeMetaData unwrap (InputStream reader, JAXBContext jc) throws PersistenceException {
		long						start			= System.currentTimeMillis();
		try {
			DeserializationContext		dser			= new DeserializationContextImpl(new InputSource(reader), msgContext, "request");
log.error("time 1a: " + (System.currentTimeMillis() - start));
			dser.parse();
log.error("time 1b: " + (System.currentTimeMillis() - start));
			
			SOAPEnvelope				env				= dser.getEnvelope();
log.error("time 1c: " + (System.currentTimeMillis() - start));
			EbXmlEnvelopeMetaData		metaData		= null;
			Enumeration					headers			= env.getHeaders().elements();
			
			while (headers.hasMoreElements()) {
				SOAPHeaderElement	header				= (SOAPHeaderElement) headers.nextElement();
				Name				headerName			= header.getElementName();
				log.debug("Found element " + headerName.getQualifiedName());
				if (headerName.getURI().equals(EB_URI)) {
					if (headerName.getLocalName().equals("MessageHeader")) {
						if (metaData == null) {
    						metaData					= new EbXmlEnvelopeMetaData(header);
						}
						else {
    						throw new PersistenceException("ebXML MessageHeader must appear only once");
						}
					}
					else if (header.getMustUnderstand()) {
						throw new PersistenceException("Cannot understand mandatory SOAP header " + headerName.getQualifiedName());
					}
				}
				else if (header.getMustUnderstand()) {
					throw new PersistenceException("Cannot understand mandatory SOAP header " + headerName.getQualifiedName());
				}
			}
    		
log.error("time 2: " + (System.currentTimeMillis() - start));
			if (metaData == null) {
				throw new PersistenceException("Haven't found a MessageHeader");
			}
    		
			SOAPBody					body			= env.getBody();
			// Only the first `eb:Manifest` is read; a second one is detected only if no reference
			// in the first resolves.
			Iterator					children		= body.getChildElements(NAME_EB_MANIFEST);
log.error("time 3: " + (System.currentTimeMillis() - start));
			if (children.hasNext()) {
				MessageElement	manifest				= (MessageElement) children.next();
				Iterator		references				= manifest.getChildElements(NAME_EB_REFERENCE);
				
				while (references.hasNext()) {
					MessageElement	reference		= (MessageElement) references.next();
					String			refererenceId	= reference.getAttributeValue("id");
					String			type			= reference.getAttributeValue(new PrefixedQName(XLINK_URI, "type", "xlink"));
					String			href			= reference.getAttributeValue(new PrefixedQName(XLINK_URI, "href", "xlink"));
					
					// A missing `xlink:type` or `xlink:href` gives null and a
					// `NullPointerException` here, which the catch below wraps.
					if (!type.equals(XLINK_SIMPLE)) {
						throw new PersistenceException("Reference type must be " + XLINK_SIMPLE + " in reference " + refererenceId);
					}
					
					if (!href.startsWith("#")) {
						throw new PersistenceException("Reference href must be local in reference " + refererenceId + " (is " + href + ")");
					}
					
					String	payloadId		= href.substring(1);
					Vector	trailersVector	= env.getTrailers();
					// search the envelope's children first, then its trailers
					for (int i=0; i<2; i++) {
						// An element counts as the payload when its unqualified "id" attribute
						// equals the href without '#'. The first match across both passes wins and
						// ends the search.
						Iterator	trailers	= (i == 0 ? env.getChildElements() : trailersVector.iterator());
						while (trailers.hasNext()) {
    						MessageElement	messageElement	= (MessageElement) trailers.next();
    						String			trailerId		= messageElement.getAttributeValue("id");
    						if (payloadId.equals(trailerId)) {
								Iterator		childElements		= messageElement.getChildElements();
								MessageElement	firstPart			= (MessageElement)childElements.next();
    							Unmarshaller	unmarshaller		= jc.createUnmarshaller();
								// `getAsDOM` converts the Axis element to a DOM element for the
								// unmarshaller. A result that is not a `javax.xml.bind.Element`
								// fails the cast and is wrapped by the catch.
								Object			object				= unmarshaller.unmarshal(firstPart.getAsDOM());
								metaData.setPayload((Element)object);
								// Returning here skips the check for a second manifest below.
								return metaData;
    						}
						}
					}
				}
				
				// Reached only when no reference in the first manifest resolved to an element.
				if (children.hasNext()) {
					throw new PersistenceException("There should be at most 1 ebXML Manifest element");
				}
			}
			else {
				throw new PersistenceException("There must be an ebXML Manifest element");
			}
		}
		catch(Exception e) {
			e.fillInStackTrace();
			throw new PersistenceException("Caught exception", e);
		}
		// Reached when the manifest has no references, or none of its hrefs matches an element id;
		// the caller then gets null instead of metadata.
		return null;
	}
	
}
