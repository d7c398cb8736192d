/*
 * Converts between application XML and ebXML 2.0 SOAP messages built in memory with SAAJ. On the
 * way out, a JAXB object is marshalled into a DOM element. The DOM wrap then writes an envelope
 * holding a mustUnderstand eb:MessageHeader, an eb:Manifest in the body whose Reference points at
 * the payload, and a pcms:payload child carrying the request. On the way in, unwrap parses the
 * stream and builds metadata from the single eb:MessageHeader. It then follows the manifest's
 * local href to the envelope child with that id and unmarshals that child's first element with the
 * caller's JAXBContext. The SAAJ factories, qualified names and the UTC date formatter are static
 * and shared by every instance and thread.
 */
package com.cytelin.v21.star.framework.persistence.messaging.envelope;

import com.cytelin.v21.star.framework.common.DOMToSOAP;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An EnvelopeManager that wraps JAXB payloads in ebXML 2.0 SOAP envelopes and
 * unwraps them again, building the SOAP message in memory with SAAJ.
 */
public class JaxbEbEXMLEnvelopeManagerNonSAX implements IEnvelopeManager {
    // formats the message timestamp and time-to-live in UTC
    protected static DateFormat dateFormatter = null;

    protected static ILog log = LogFactory.getLog(JaxbEbXMLEnvelopeManager.class);

    public static final String PCMS_URI = "http://www.cytelin.com/XML";
    public static final String PCMS_XSD_URI = "http://www.cytelin.com/XML/sample.xsd";
    public static final String PCMS_CPA_URI = "http://www.cytelin.com/CPA/sampleCPA.xml";
    public static final String PCMS_XSD_VERSION = "1.0";
    /**
     * Added to the send time to form eb:TimeToLive: 20 * 60 * 1000 = 1,200,000 ms, so a message
     * stamped at 10:00:00 expires at 10:20:00.
     */
    public static final long MESSAGE_TTL_PERIOD = 20 * 60 * 1000;
    public static final String URI_EB = "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd";
    public static final String EB_VERSION = "2.0";
    public static final String XSI_URI = "http://www.w3.org/2001/XMLSchema-instance";
    /**
     * Value of xsi:schemaLocation, a space-separated list read as namespace/location pairs: the
     * SOAP envelope namespace maps to the ebXML envelope schema, and the eb namespace maps to its
     * own URI.
     */
    public static final String XSI_SCHEMA_LOCATION = "http://schemas.xmlsoap.org/soap/envelope/" + " " +
            "http://www.oasis-open.org/committees/ebxml-msg/schema/envelope.xsd" + " " +
            URI_EB + " " + URI_EB;
    public static final String URI_XLINK = "http://www.w3.org/1999/xlink";
    public static final String XLINK_SIMPLE = "simple";
    public static final String PCMS_PARTY_FROM = "http://www.cytelin.com/XML/party/cop";
    public static final String PCMS_PARTY_TO = "http://www.cytelin.com/XML/party/eai";
    public static final String SERVICE_NAME = "urn:pcms:karstadt:eai";
    public static final String DEFAULT_ACTION_NAME = "urn:pcms:error:no-action-specified";

    /**
     * Qualified names reused when building and reading envelopes; they stay null until the static
     * initializer below assigns them.
     */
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

    /**
     * Shared SAAJ factories: messageFactory creates outgoing and parsed messages, and soapFactory
     * is passed to DOMToSOAP when copying the payload.
     */
    public static SOAPFactory soapFactory = null;
    public static MessageFactory messageFactory = null;

    static {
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
            NAME_ID = soapFactory.createName("id");
            NAME_EB_VERSION = soapFactory.createName("version", "eb", URI_EB);
            NAME_EB_LOCATION = soapFactory.createName("location", "eb", URI_EB);
            NAME_XSI_SCHEMALOCATION = soapFactory.createName("schemaLocation", "xsi", XSI_URI);

            // The 'Z' is a literal, so the zone must be forced to UTC for the suffix to be true;
            // local time would otherwise be printed with a Z.
            dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        } catch (SOAPException soapex) {
            // A failure here is logged and not rethrown, so class loading still completes.
            log.error("Caught exception " + soapex.getClass().getName() + ": " + soapex.getMessage(), soapex);
        }
    }

    public void wrap(OutputStream writer, Element request, IEnvelopeMetaData inResponseToIn, String action)
            throws PersistenceException {
        // With no incoming metadata, fresh metadata is made from action; otherwise the supplied
        // object supplies conversation, action and ids, and action is not consulted. The cast sits
        // outside the try, so a wrong metadata type escapes as ClassCastException rather than
        // PersistenceException.
        EbXmlEnvelopeMetaData inResponseTo = (EbXmlEnvelopeMetaData) (inResponseToIn != null
                ? inResponseToIn : new EbXmlEnvelopeMetaData(action));
        // create the SOAP message
        try {
            SOAPMessage message = messageFactory.createMessage();
            SOAPPart soapPart = message.getSOAPPart();
            SOAPEnvelope soapEnvelope = soapPart.getEnvelope();

            // Declaring the pcms prefix once on the envelope lets the payload element and the
            // copied request share it.
            soapEnvelope.addNamespaceDeclaration("pcms", PCMS_URI);
            // The header is built first because it calls getNextMessageId, while the body and
            // payload id below read getMessageId afterwards.
            addEbXMLHeader(soapEnvelope, inResponseTo);
            addEbXMLBody(soapEnvelope, inResponseTo);

            // The payload is a direct child of the envelope, beside Header and Body rather than
            // inside Body, which is where unwrap looks for it. A message id "abc" gives id
            // "payload-abc", matching the manifest href "#payload-abc".
            SOAPElement payloadElement = soapEnvelope.addChildElement("payload", "pcms", PCMS_URI);
            payloadElement.addAttribute(NAME_ID, "payload-".concat(inResponseTo.getMessageId()));
            DOMToSOAP.write(request, payloadElement, soapFactory);

            message.writeTo(writer);
        } catch (Exception ex) {
            log.error("Caught exception " + ex.getClass().getName() + ": " + ex.getMessage(), ex);
            ex.fillInStackTrace();
            if (ex instanceof PersistenceException) {
                throw (PersistenceException) ex;
            }
            throw new PersistenceException("Error wrapping xml as ebXML", ex);
        }
    }

    /**
     * Fills the SOAP header with one eb:MessageHeader carrying fixed parties, CPA and service,
     * plus the conversation, action and next message id taken from the metadata. It also sets
     * xsi:schemaLocation on the envelope itself.
     */
    private void addEbXMLHeader(SOAPEnvelope soapEnvelope, EbXmlEnvelopeMetaData inResponseTo) throws SOAPException {
        String conversationId = inResponseTo.getConversation();
        String actionName = inResponseTo.getAction();
        String messageId = inResponseTo.getNextMessageId();
        Date now = new Date();
        Date ttl = new Date(now.getTime() + MESSAGE_TTL_PERIOD);
        soapEnvelope.addAttribute(NAME_XSI_SCHEMALOCATION, XSI_SCHEMA_LOCATION);
        SOAPHeader soapHeader = soapEnvelope.getHeader();
        SOAPHeaderElement ebXMLHeader = soapHeader.addHeaderElement(NAME_EB_MESSAGE_HEADER);
        // Marked mustUnderstand so a receiver that cannot process it must reject the message;
        // unwrap applies the same rule to headers it does not know.
        ebXMLHeader.setMustUnderstand(true);
        ebXMLHeader.addAttribute(NAME_EB_VERSION, "2.0");
        ebXMLHeader.addChildElement("From", "eb", URI_EB).addChildElement("PartyId", "eb", URI_EB).addTextNode(PCMS_PARTY_FROM);
        ebXMLHeader.addChildElement("To", "eb", URI_EB).addChildElement("PartyId", "eb", URI_EB).addTextNode(PCMS_PARTY_TO);
        ebXMLHeader.addChildElement("CPAId", "eb", URI_EB).addTextNode(PCMS_CPA_URI);
        ebXMLHeader.addChildElement("ConversationId", "eb", URI_EB).addTextNode(conversationId);
        ebXMLHeader.addChildElement("Service", "eb", URI_EB).addTextNode(SERVICE_NAME);
        ebXMLHeader.addChildElement("Action", "eb", URI_EB).addTextNode(actionName);
        SOAPElement messageDataElement = ebXMLHeader.addChildElement("MessageData", "eb", URI_EB);
        messageDataElement.addChildElement("MessageId", "eb", URI_EB).addTextNode(messageId);
        String nowText;
        String ttlText;
        // SimpleDateFormat keeps mutable parse state and is not thread-safe, so both values are
        // formatted while holding a lock on the one shared instance.
        synchronized (dateFormatter) {
            nowText = dateFormatter.format(now);
            ttlText = dateFormatter.format(ttl);
        }
        messageDataElement.addChildElement("Timestamp", "eb", URI_EB).addTextNode(nowText);
        messageDataElement.addChildElement("TimeToLive", "eb", URI_EB).addTextNode(ttlText);
        // Empty element whose presence alone asks the receiver to drop duplicates.
        ebXMLHeader.addChildElement("DuplicateElimination", "eb", URI_EB);
    }

    /**
     * Adds the body's eb:Manifest with a single simple XLink Reference to the payload and its
     * schema version and location.
     */
    private void addEbXMLBody(SOAPEnvelope soapEnvelope, EbXmlEnvelopeMetaData inResponseTo) throws SOAPException {
        SOAPBody soapBody = soapEnvelope.getBody();
        SOAPBodyElement manifestElement = soapBody.addBodyElement(NAME_EB_MANIFEST);
        manifestElement.addAttribute(NAME_EB_VERSION, EB_VERSION);
        // Declared here so the xlink:type and xlink:href attributes on the Reference resolve to
        // the XLink namespace.
        manifestElement.addNamespaceDeclaration("xlink", URI_XLINK);
        SOAPElement referenceElement = manifestElement.addChildElement("Reference", "eb", URI_EB);
        referenceElement.addAttribute(NAME_XLINK_TYPE, XLINK_SIMPLE).addAttribute(NAME_XLINK_HREF, "#payload-".concat(inResponseTo.getMessageId()));
        SOAPElement referenceSchemaElement = referenceElement.addChildElement("Schema", "eb", URI_EB);
        referenceSchemaElement.addAttribute(NAME_EB_VERSION, PCMS_XSD_VERSION).addAttribute(NAME_EB_LOCATION, PCMS_XSD_URI);
    }


    /**
     * Parses an ebXML SOAP stream and returns its header metadata with the unmarshalled payload
     * attached. Returns null when the stream cannot be parsed or when no manifest reference leads
     * to a payload element. Structural problems raise PersistenceException.
     */
    public IEnvelopeMetaData unwrap(InputStream reader, JAXBContext jc) throws PersistenceException {
    	long start = System.currentTimeMillis();
        SOAPMessage msg = null;
        SOAPPart sp = null;
        SOAPEnvelope se = null;
        SOAPHeader sh = null;
        SOAPBody sb = null;
        try 
        { 
            // Declaring text/xml tells the factory the stream is a bare SOAP XML document rather
            // than a MIME multipart message.
            MimeHeaders mh = new MimeHeaders();  
            mh.addHeader("Content-Type", "text/xml");  
            // Elapsed milliseconds since entry, logged at checkpoints 1a to 3.
            log.error("time 1a: "+(System.currentTimeMillis()-start));
            msg = messageFactory.createMessage(mh, reader);  
            log.error("time 1b: "+(System.currentTimeMillis()-start));
            sp = msg.getSOAPPart();  
            se = sp.getEnvelope();  
            sh = se .getHeader(); 
            sb = se.getBody();
            log.error("time 1c: "+(System.currentTimeMillis()-start)); 
        }  catch (SOAPException  e) 
           { log.error("Caught SOAPException");
             e.printStackTrace();
             return null;
           }  
             catch (IOException e) 
                {  log.error("Caught IOException");
                e.printStackTrace();  
                return null;
           }
        if (sh == null) {
            throw new PersistenceException("Haven't found a MessageHeader");
        }
        // Each header is checked. One eb:MessageHeader becomes the result. Any other header marked
        // mustUnderstand, in the eb namespace or not, aborts, and headers without that flag are
        // skipped.
        Iterator headerIter = sh.examineAllHeaderElements();  
        JaxbEbXMLEnvelopeMetaData result = null;  
        while (headerIter.hasNext()) { 
            SOAPHeaderElement h = (SOAPHeaderElement) headerIter.next();
            Name headerName = h.getElementName();  
            if (h.getNamespaceURI().equals(URI_EB)) {  
                if (h.getLocalName().equals("MessageHeader")) {  
                    if (result == null) {  
                        result = new JaxbEbXMLEnvelopeMetaData(h);  
                    } else {  
                        // A second eb:MessageHeader is rejected, so the metadata never has to
                        // choose between two.
                        throw new PersistenceException("ebXML MessageHeader must appear only once");  
                    }  
                } else {  
                    if (h.getMustUnderstand()) { // should we understand it, but don't?  
                        throw new PersistenceException("Cannot understand mandatory SOAP soapHeader "
                                + headerName.getQualifiedName());  
                    }  
                }  
            } else {  
                if (h.getMustUnderstand()) { // should we understand it, but don't?  
                    throw new PersistenceException("Cannot understand mandatory SOAP soapHeader "
                            + headerName.getQualifiedName());  
                }  
            }  
        } 
        log.error("time 2: "+(System.currentTimeMillis()-start));
        // Headers were present but none was an eb:MessageHeader.
        if (result == null) {  
            throw new PersistenceException("Haven't found a MessageHeader");
        }  
        // Only the first Manifest in the body is read here; a second one is checked only after the
        // reference loop finds nothing.
        Iterator children = sb.getChildElements(NAME_EB_MANIFEST);
        log.error("time 3: "+(System.currentTimeMillis()-start));
        if (children.hasNext()) {  
            Object manifestObj = children.next();
            Element manifest = (Element) manifestObj;
            // References are tried in document order, and the first one whose target holds an
            // element supplies the payload.
            NodeList refs = manifest.getElementsByTagNameNS(URI_EB, "Reference");
            for (int idx = 0; idx < refs.getLength(); idx++) {  
                Element ref = (Element) refs.item(idx);
                String id = ref.getAttribute("id");
                String type = ref.getAttributeNS(URI_XLINK, "type");
                String href = ref.getAttributeNS(URI_XLINK, "href");
                if (!type.equals(XLINK_SIMPLE)) {  
                    throw new PersistenceException("Reference type must be simple" +
                            " in reference " + id);  
                }  
                // Only same-document references are accepted: "#payload-abc" yields payloadId
                // "payload-abc", and an href without the leading '#' aborts.
                if (!href.startsWith("#")) {  
                    throw new PersistenceException("Reference href must be local" +
                            " in reference " + id + " (is " + href + ")");  
                }  
                String payloadId = href.substring(1);  
                // find the envelope child carrying the referenced id
                Iterator trailerIter = se.getChildElements();  
                while (trailerIter.hasNext()) {
                    Object delementObj = trailerIter.next();
                    Node delement = (Node) delementObj;
                    NamedNodeMap attrs = delement.getAttributes();
                    Node idAttrNode = (attrs != null ? attrs.getNamedItem("id") : null);  
                    String idAttr = (idAttrNode != null ? idAttrNode.getNodeValue() : null);  
                    // The unqualified "id" attribute is compared, matching the NAME_ID attribute
                    // wrap sets on the payload.
                    if (payloadId.equals(idAttr)) {  
                        NodeList payloadChildren = delement.getChildNodes();
                        // Text and whitespace nodes inside the payload are skipped; the first
                        // Element child is the marshalled object.
                        for (int childIdx = 0; childIdx < payloadChildren.getLength(); childIdx++) {
                            Node n = payloadChildren.item(childIdx);  
                            if (n instanceof Element) {
                                Element e = (Element) n;  
                                try {  
                                    // A new unmarshaller is created per call, and the result must
                                    // be a javax.xml.bind.Element or the cast fails.
                                    result.setPayload((javax.xml.bind.Element) jc.createUnmarshaller().unmarshal(e));  
                                } catch (JAXBException px) {  
                                    px.fillInStackTrace();
                                    throw new PersistenceException("Error unwrapping with JAXB");  
                                }  
                                // Returns on the first payload found, so later references and any
                                // extra manifest are not examined.
                                return result;  
                            }  
                        }  
                    }  
                }  
            }  
        } else {  
            throw new PersistenceException("There must be an ebXML Manifest element");  
        }  
        // Reached only when no reference led to a payload element. A second Manifest then raises
        // an error; otherwise the method returns null.
        if (children.hasNext()) {  
            throw new PersistenceException("There should be at most 1 ebXML Manifest element");  
        }  
        return null;  
    }

    /**
     * Delegates to the five-argument wrap without passing service on.
     */
    public void wrap(OutputStream writer, JAXBContext jc, javax.xml.bind.Element bindElement, IEnvelopeMetaData inResponseTo, String action, String service) throws PersistenceException, JAXBException, IOException {
        wrap(writer, jc, bindElement, inResponseTo, action);
    }

    /**
     * Marshals a JAXB object into DOM and sends it through the DOM wrap, which builds and writes
     * the full envelope.
     */
    public void wrap(OutputStream writer, JAXBContext jc, javax.xml.bind.Element bindElement, IEnvelopeMetaData inResponseTo, String action) throws PersistenceException, JAXBException, IOException {
        org.w3c.dom.Element node = null;
        try { 
            // A throwaway document supplies an element named "payload" as a container; the
            // marshaller appends the object's XML under it, and the container becomes the request
            // for the DOM wrap.
            node = DocumentBuilderFactory
                    .newInstance()
                    .newDocumentBuilder()
                    .newDocument()
                    .createElement("payload");
        } catch (ParserConfigurationException  e) { 
            e.fillInStackTrace();
            throw new PersistenceException("Error building payload", e); 
        } 
        Marshaller m = jc.createMarshaller();
        m.marshal(bindElement, node);
        wrap(writer, node, inResponseTo, action);
        // Flushed only after the whole message has been written by the DOM wrap.
        writer.flush();
    }
}
