/*
 * Reads a SOAP-wrapped ebXML message through SAX events. It pulls the conversation id, message id,
 * timestamp, time-to-live and action text out of eb:MessageHeader and a local reference out of
 * eb:Manifest, then hands the contents of the matching element that follows the SOAP body to a
 * JAXB UnmarshallerHandler. startElement and endElement drive a state machine: each start pushes
 * the current state onto stateStack and may switch state, and each end pops it back, except that
 * closing the SOAP header or body moves the envelope state forward. characters and the other
 * callbacks only act on the current state, either appending to a text buffer or forwarding to the
 * payload handler. On endDocument the payload handler is closed and the metadata is built, so
 * getMetaData returns null until then.
 */
package com.cytelin.v21.star.framework.persistence.messaging.envelope;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.Stack;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshallerHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * SAX Content Handler that generates an IEnvelopeMetaData object from an ebXML
 * message. Elements are matched by namespace URI and local name, so the XMLReader
 * feeding this handler needs to be namespace aware.
 * <p>
 * The xlink:href attribute in eb:Reference (inside eb:Manifest) is expected to be an
 * identifier starting with '#'. The value of the attribute without the '#' is kept.
 * After the SOAP body has been closed, the element whose "id" attribute matches that
 * value is treated as the payload and passed on to the UnmarshallerHandler. External
 * references in xlink:href are not supported.
 * <p>
 * This class is not thread-safe.
 */
    public class JaxbEbXMLContentHandler implements ContentHandler {

    protected static ILog log = LogFactory.getLog(JaxbEbXMLContentHandler.class);

    /**
     * The UnmarshallerHandler to which the payload should be passed
     */
    protected UnmarshallerHandler payloadHandler = null;

    /**
     * The metadata object as derived from the ebXML content having been processed
     */
    protected IEnvelopeMetaData metaData = null;

    /**
     * Tracks the number of tags which have been opened but not closed within the payload
     */
    protected int depth = 0;

    /**
     * The current state of processing (as one of the STATE_* constants)
     */
    protected int state = 0;

    /**
     * A stack of states that have been interrupted by changes of state (so need to be
     * reinstated when their elements are closed; these will be saved and restored as
     * the SAX event flow reenters the interrupted elements
     */
    protected Stack stateStack = null;

    /**
     * A place to collect the content of the &lt;eb:ConversationId&gt; element
     * found in the ebXML message stream
     */
    protected StringBuffer conversationId = null;

    /**
     * A place to collect the content of the &lt;eb:MessageId&gt; element
     * found in the ebXML message stream
     */
    protected StringBuffer messageId = null;

    /**
     * A place to collect the content of the &lt;eb:Timestamp&gt; element
     * found in the ebXML message stream
     */
    protected StringBuffer timestamp = null;

    /**
     * A place to collect the content of the &lt;eb:TimeToLive&gt; element
     * found in the ebXML message stream
     */
    protected StringBuffer timeToLive = null;

    /**
     * A place to collect the content of the &lt;eb:Action&gt;
     * element found in the ebXML message stream
     */
    protected StringBuffer action = null;

    /**
     * After the eb:Manifest section has been seen, and before switching to collect the
     * payload, this variable will hold the xlink:href attribute of the eb:Reference
     * element without its leading '#'; this determines which element after the SOAP
     * body will contain the application payload
     */
    protected String referenceId = null;

    // declare the SAX parsing states

    public static final int STATE_NONE = 0;

    /**
     * Set only by endElement when the SOAP header or body closes, so the envelope state records
     * which sections have already been passed.
     */
    public static final int STATE_SOAP_ENVELOPE = 10;
    public static final int STATE_SOAP_ENVELOPE_DONE_HEADER = 11;
    /**
     * Once in this state, every following element, nested ones included, is checked for an id
     * equal to referenceId.
     */
    public static final int STATE_SOAP_ENVELOPE_DONE_BODY = 12;

    public static final int STATE_SOAP_HEADER = 101;
    public static final int STATE_SOAP_MESSAGE_HEADER = 102;

    /**
     * The conversation id, message id, timestamp, time-to-live and action states collect character
     * data into their buffers; any child element inside them reaches the default case of
     * startElement and aborts parsing.
     */
    public static final int STATE_SOAP_HEADER_CONVERSATION_ID = 103;
    /**
     * A container state only: its text is not collected, and it recognises eb:MessageId,
     * eb:Timestamp and eb:TimeToLive children.
     */
    public static final int STATE_SOAP_HEADER_MESSAGE_DATA = 104;
    public static final int STATE_SOAP_HEADER_MESSAGE_ID = 105;
    public static final int STATE_SOAP_HEADER_TIMESTAMP = 106;
    public static final int STATE_SOAP_HEADER_TIME_TO_LIVE = 107;
    public static final int STATE_SOAP_MESSAGE_HEADER_ACTION = 108;

    /**
     * Entered for an unrecognised element inside eb:MessageHeader or eb:MessageData; startElement
     * never leaves it, so the whole subtree is skipped until the stack pops past it.
     */
    public static final int STATE_SOAP_HEADER_UNKNOWN = 199;

    public static final int STATE_SOAP_BODY = 200;
    public static final int STATE_SOAP_BODY_MANIFEST = 201;
    /**
     * Like the unknown states, children of eb:Reference are only logged.
     */
    public static final int STATE_SOAP_BODY_REFERENCE = 202;

    /**
     * Absorbs the subtree of any unrecognised body element in the same way as the header's unknown
     * state.
     */
    public static final int STATE_SOAP_BODY_UNKNOWN = 299;

    public static final int STATE_SOAP_TRAILERS = 300;

    /**
     * While in this state SAX events are relayed to payloadHandler, but the matched element's own
     * start and end tags are not, only what lies between them.
     */
    public static final int STATE_PAYLOAD = 400;

    // declare the XML namespaces of interest

    public final static String URI_SOAP11_ENV    = "http://schemas.xmlsoap.org/soap/envelope/";
    public final static String URI_SOAP12_ENV    = "http://www.w3.org/2002/12/soap-envelope";
    public final static String URI_DEFAULT_SOAP_ENV = URI_SOAP11_ENV;
    /**
     * isSoapUri accepts an element namespace equal to any entry here, so either SOAP namespace is
     * accepted wherever a SOAP element is expected.
     */
    public final static String[] URIS_SOAP_ENV = { URI_SOAP11_ENV, URI_SOAP12_ENV };
    /**
     * isEbUri compares against this exact string, so eb elements in any other namespace fall into
     * the unknown states.
     */
    public final static String URI_EB = "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd";
    /**
     * Namespace used to read the href attribute of eb:Reference; an href without this namespace is
     * not seen.
     */
    public final static String URI_XLINK = "http://www.w3.org/1999/xlink";

    /**
     * Standard constructor
     */
    public JaxbEbXMLContentHandler(UnmarshallerHandler payloadHandler) {
        super();
        this.payloadHandler = payloadHandler;
        metaData = null;
        state = STATE_NONE;
        depth = 0;
        // Each startElement pushes one entry and each endElement pops one, so the stack size
        // equals the number of currently open elements.
        stateStack = new Stack();
        // The buffers start empty, so a header element that never appears is reported as an empty
        // string rather than null.
        conversationId = new StringBuffer();
        messageId = new StringBuffer();
        timestamp = new StringBuffer();
        timeToLive = new StringBuffer();
        action = new StringBuffer();
        // Null means no usable eb:Reference has been seen, so no element after the body can become
        // the payload.
        referenceId = null;
    }

    /**
     * Obtain the IEnvelopeMetaData derived from the parsed ebXML content
     * @return the derived IEnvelopeMetaData, if any
     */
    public IEnvelopeMetaData getMetaData() {
        // Null until endDocument has completed without an exception.
        return metaData;
    }

/*********************************************************************************** ContentHandler method implementations */

    public void endDocument() throws SAXException {
        try {
            // JAXB only guarantees a result from getResult after the unmarshaller has seen the end
            // of its input, hence endDocument comes first.
            payloadHandler.endDocument();
            // Any result that is not a JAXB Element makes this cast throw ClassCastException.
            Element payload = (Element) payloadHandler.getResult();
            if (log.isDebugEnabled()) {
                log.debug("conversationId is " + conversationId.toString());
                log.debug("messageId is " + messageId.toString());
                log.debug("timestamp is " + timestamp.toString());
                log.debug("timeToLive is " + timeToLive.toString());
                log.debug("action is " + action.toString());
            }
            // Each buffer holds every text chunk seen inside its element joined together; if the
            // element occurred twice, both texts are concatenated.
            metaData =
                    new JaxbEbXMLEnvelopeMetaData(
                            (action == null) ? null : action.toString(),
                            (conversationId == null) ? null : conversationId.toString(),
                            (messageId == null) ? null : messageId.toString(),
                            (timestamp == null) ? null : timestamp.toString(),
                            (timeToLive == null) ? null : timeToLive.toString(),
                            payload);

        } catch (JAXBException e) {
            e.fillInStackTrace();
            // The JAXBException is wrapped because the ContentHandler signature only allows
            // SAXException to leave.
            throw new SAXException("Wrapped JAXBException", e);
        }
    }

    /**
     * No per-document setup happens here; all state comes from the constructor, so each instance
     * handles one message.
     */
    public void startDocument() throws SAXException {

    }

    /**
     * SAX may split a single text node across several calls, so the buffers are appended to rather
     * than replaced; text in any other state, such as whitespace between elements, is discarded.
     */
    public void characters(char[] ch, int start, int length) throws SAXException {

        switch (state) {
            case STATE_SOAP_HEADER_CONVERSATION_ID:
                conversationId.append(ch, start, length);
                break;
            case STATE_SOAP_HEADER_MESSAGE_ID:
                messageId.append(ch, start, length);
                break;
            case STATE_SOAP_HEADER_TIMESTAMP:
                timestamp.append(ch, start, length);
                break;
            case STATE_SOAP_HEADER_TIME_TO_LIVE:
                timeToLive.append(ch, start, length);
                break;
            case STATE_SOAP_MESSAGE_HEADER_ACTION:
                action.append(ch, start, length);
                break;
            // Text directly inside the matched element, as well as inside its descendants, reaches
            // the unmarshaller.
            case STATE_PAYLOAD:
                payloadHandler.characters(ch, start, length);
                break;
        }
    }

    /**
     * Ignorable whitespace, skipped entities and processing instructions are relayed only while
     * inside the payload and dropped everywhere else.
     */
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        if (state == STATE_PAYLOAD) {
            payloadHandler.ignorableWhitespace(ch, start, length);
        }
    }

    /**
     * SAX reports the end of a mapping after the element's endElement, when the state has already
     * been popped, so mappings scoped to the matched element are not ended here.
     */
    public void endPrefixMapping(String prefix) throws SAXException {
        if (state == STATE_PAYLOAD) {
            payloadHandler.endPrefixMapping(prefix);
        }
    }

    public void skippedEntity(String name) throws SAXException {
        if (state == STATE_PAYLOAD) {
            payloadHandler.skippedEntity(name);
        }
    }

    public void setDocumentLocator(Locator locator) {
        if (state == STATE_PAYLOAD) {
            payloadHandler.setDocumentLocator(locator);
        }
    }

    public void processingInstruction(String target, String data) throws SAXException {
        if (state == STATE_PAYLOAD) {
            payloadHandler.processingInstruction(target, data);
        }
    }

    /**
     * Mappings declared on the matched element itself arrive before its startElement, while the
     * state is still STATE_SOAP_ENVELOPE_DONE_BODY, so they are not relayed; mappings on its
     * descendants are.
     */
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        if (state == STATE_PAYLOAD) {
            payloadHandler.startPrefixMapping(prefix, uri);
        }
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The counter and the push come before any branching, so endElement can pop exactly once
        // per element on every path, the payload path included.
        depth ++;
        stateStack.push(new Integer(state));
        if (state == STATE_PAYLOAD) {
            payloadHandler.startElement(uri, localName, qName, attributes);
        } else {
            // setup to detect "mustUnderstand" attribute
            String mu = attributes.getValue(URI_SOAP11_ENV, "mustUnderstand");
            mu = (mu == null) ? attributes.getValue(URI_SOAP12_ENV, "mustUnderstand") : mu;
            // Each branch that recognises the element clears this flag; if it is still set after
            // the switch, parsing stops. Example: in STATE_SOAP_HEADER an element x:Other with
            // soap:mustUnderstand="1" is logged as ignored, the flag stays true and a SAXException
            // is thrown.
            boolean failedToUnderstand = "1".equals(mu);
            // process the state machine
            switch (state) {
                case STATE_NONE:
                    // The document root must be a SOAP Envelope in either namespace; anything else
                    // aborts.
                    if (isSoapUri(uri) && localName.equals("Envelope")) {
                        state = STATE_SOAP_ENVELOPE;
                        failedToUnderstand = false;
                    } else {
                        throw new SAXException("SOAP envelope expected, found " + qName);
                    }
                    break;
                case STATE_SOAP_ENVELOPE:
                    // A SOAP-namespace child other than Header or Body leaves the state unchanged,
                    // so its own children are again treated as envelope children.
                    if (isSoapUri(uri)) {
                        if (localName.equals("Header")) {
                            state = STATE_SOAP_HEADER;
                            failedToUnderstand = false;
                        } else if (localName.equals("Body")) {
                            state = STATE_SOAP_BODY;
                            failedToUnderstand = false;
                        }
                    } else {
                        throw new SAXException("SOAP header or body expected, found " + qName);
                    }
                    break;
                // After the header only Body is recognised; a second Header in a SOAP namespace
                // leaves the state unchanged.
                case STATE_SOAP_ENVELOPE_DONE_HEADER:
                    if (isSoapUri(uri)) {
                        if (localName.equals("Body")) {
                            state = STATE_SOAP_BODY;
                            failedToUnderstand = false;
                        }
                    } else {
                        throw new SAXException("SOAP body expected, found " + qName);
                    }
                    break;
                case STATE_SOAP_ENVELOPE_DONE_BODY:
                    // The one-argument lookup matches by qualified name, so only an attribute
                    // written exactly as id is seen.
                    String id = attributes.getValue("id");
                    // A non-matching element keeps the state, so its descendants are checked too.
                    // Example: with href "#p1", in <a><b id="p1">…</b></a> after the body, b
                    // becomes the payload.
                    if (referenceId != null && !referenceId.equals("") && referenceId.equals(id)) {
                        if (log.isDebugEnabled()) {
                            log.debug("--- payload started ---");
                        }
                        state = STATE_PAYLOAD;
                        // depth is reset after being incremented, so the matched element sits at
                        // level 0 and its children start at 1; endElement uses level 0 to
                        // recognise the matched element closing.
                        depth = 0;
                        failedToUnderstand = false;
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug("Found trailer with " + id + ", but looking for " + referenceId);
                        }
                    }
                    break;
                case STATE_SOAP_HEADER:
                    // Other header entries keep STATE_SOAP_HEADER, so elements nested in them are
                    // also searched for eb:MessageHeader.
                    if (isEbUri(uri) && localName.equals("MessageHeader")) {
                        state = STATE_SOAP_MESSAGE_HEADER;
                        failedToUnderstand = false;
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug("Header tag " + qName + " ignored");
                        }
                    }
                    break;
                case STATE_SOAP_MESSAGE_HEADER:
                    if (isEbUri(uri)) {
                        if (localName.equals("ConversationId")) {
                            state = STATE_SOAP_HEADER_CONVERSATION_ID;
                            failedToUnderstand = false;
                        } else if (localName.equals("Action")) {
                            state = STATE_SOAP_MESSAGE_HEADER_ACTION;
                            failedToUnderstand = false;
                        } else if (localName.equals("MessageData")) {
                            state = STATE_SOAP_HEADER_MESSAGE_DATA;
                            failedToUnderstand = false;
                        } else {
                            if (log.isDebugEnabled()) {
                                log.debug("EB message header tag " + qName + " ignored, state was " + state);
                            }
                            state = STATE_SOAP_HEADER_UNKNOWN;
                        }
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug("EB message header tag " + qName + " ignored, state was " + state);
                        }
                        state = STATE_SOAP_HEADER_UNKNOWN;
                    }
                    break;
                case STATE_SOAP_HEADER_MESSAGE_DATA:
                    if (isEbUri(uri)) {
                        if (localName.equals("MessageId")) {
                            state = STATE_SOAP_HEADER_MESSAGE_ID;
                            failedToUnderstand = false;
                        } else if (localName.equals("Timestamp")) {
                            state = STATE_SOAP_HEADER_TIMESTAMP;
                            failedToUnderstand = false;
                        } else if (localName.equals("TimeToLive")) {
                            state = STATE_SOAP_HEADER_TIME_TO_LIVE;
                            failedToUnderstand = false;
                        } else {
                            if (log.isDebugEnabled()) {
                                log.debug("EB message header tag " + qName + " ignored, state was " + state);
                            }
                            state = STATE_SOAP_HEADER_UNKNOWN;
                        }
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug("EB message header tag " + qName + " ignored, state was " + state);
                        }
                        state = STATE_SOAP_HEADER_UNKNOWN;
                    }
                    break;
                case STATE_SOAP_HEADER_UNKNOWN:
                    if (log.isDebugEnabled()) {
                        log.debug("EB message header (inside unknown) tag " + qName + " ignored, state was " + state);
                    }
                    break;
                case STATE_SOAP_BODY:
                    if (isEbUri(uri)) {
                        if (localName.equals("Manifest")) {
                            state = STATE_SOAP_BODY_MANIFEST;
                            failedToUnderstand = false;
                        } else {
                            if (log.isDebugEnabled()) {
                                log.debug("Body tag " + qName + " ignored, state was " + state);
                            }
                            state = STATE_SOAP_BODY_UNKNOWN;
                        }
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug("Body tag " + qName + " ignored, state was " + state);
                        }
                        state = STATE_SOAP_BODY_UNKNOWN;
                    }
                    break;
                case STATE_SOAP_BODY_MANIFEST:
                    if (isEbUri(uri)) {
                        if (localName.equals("Reference")) {
                            // Only a value starting with '#' is kept, without that character, e.g.
                            // "#payload" gives "payload"; if several eb:Reference elements carry
                            // such a value, the last one wins.
                            String href = attributes.getValue(URI_XLINK, "href");
                            // The state changes even when href is not understood; the flag is then
                            // not cleared, so mustUnderstand="1" on that reference aborts parsing.
                            state = STATE_SOAP_BODY_REFERENCE;
                            if (href != null && href.startsWith("#")) {
                                referenceId = href.substring(1);
                                failedToUnderstand = false;
                            } else {
                                // here we do not support the external identifiers processing model
                                if (log.isDebugEnabled()) {
                                    log.debug("Cannot understand xlink:href in eb:Reference tag: " + href);
                                }
                            }
                        } else {
                            if (log.isDebugEnabled()) {
                                log.debug("Body tag " + qName + " ignored, state was " + state);
                            }
                            state = STATE_SOAP_BODY_UNKNOWN;
                        }
                    } else {
                        if (log.isDebugEnabled()) {
                            log.debug("Body tag " + qName + " ignored, state was " + state);
                        }
                        state = STATE_SOAP_BODY_UNKNOWN;
                    }
                    break;
                case STATE_SOAP_BODY_REFERENCE:
                    if (log.isDebugEnabled()) {
                        log.debug("EB message body (inside reference) tag " + qName + " ignored, state was " + state);
                    }
                    break;
                case STATE_SOAP_BODY_UNKNOWN:
                    if (log.isDebugEnabled()) {
                        log.debug("EB message body (inside unknown) tag " + qName + " ignored, state was " + state);
                    }
                    break;
                default:
                    // Reached for the text-collecting states, so an element nested inside
                    // eb:ConversationId, eb:MessageId, eb:Timestamp, eb:TimeToLive or eb:Action
                    // aborts parsing.
                    throw new SAXException("In state " + state + ", unexpected tag " + qName);
           }
            if (failedToUnderstand) {
                throw new SAXException("Tag " + qName + " must be understood, but parser doesn't understand it");
            }
        }
    }

    private boolean isEbUri(String uri) {
        // Calling equals on the constant makes a null uri yield false.
        return URI_EB.equals(uri);
    }

/********************************************* Protected utility implementation methods */

    protected boolean isSoapUri(String uri) {
        // Returns true on the first matching namespace; a null uri matches none and yields false.
        for (int i = 0; i < URIS_SOAP_ENV.length; i++) {
            if (URIS_SOAP_ENV[i].equals(uri)) {
                return true;
            }
        }
        return false;
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Kept because the pop below replaces state with the enclosing element's state before the
        // header and body checks run.
        int leavingState = state;
        if (state == STATE_PAYLOAD) {
            if (depth > 0) {
                payloadHandler.endElement(uri, localName, qName);
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("--- payload ended ---");
                }
                state = STATE_NONE;
            }
        }
        depth --;
        // The pop restores the state pushed when this element opened; after the matched element
        // closes, that is the state enclosing it, so later elements are checked against
        // referenceId again.
        state = ((Integer) stateStack.pop()).intValue();
        // Without these overrides, closing the header or body would restore plain
        // STATE_SOAP_ENVELOPE. Example: when Header closes, the pop gives STATE_SOAP_ENVELOPE,
        // which becomes DONE_HEADER; when Body then closes, the pop gives DONE_HEADER, which
        // becomes DONE_BODY.
        if (leavingState == STATE_SOAP_HEADER) {
            if (state == STATE_SOAP_ENVELOPE) {
                state = STATE_SOAP_ENVELOPE_DONE_HEADER;
            }
        } else if (leavingState == STATE_SOAP_BODY) {
            // Accepting both envelope states lets a message without a SOAP header still reach
            // STATE_SOAP_ENVELOPE_DONE_BODY.
            if (state == STATE_SOAP_ENVELOPE || state == STATE_SOAP_ENVELOPE_DONE_HEADER) {
                state = STATE_SOAP_ENVELOPE_DONE_BODY;
            }
        }
    }
}
