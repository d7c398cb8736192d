/*
 * Receives the SAX events of one document and drives the stack of unmarshalling handlers that
 * build the objects. The first element asks the GrammarInfo for a root handler, whose owner
 * becomes the result; later elements, text and attributes go to the handler on top, and handlers
 * push and pop themselves and their attribute frames through the UnmarshallingContext methods.
 * Text waits in a buffer until the next element boundary, and patcher jobs run at endDocument so
 * ID references can resolve.
 */
package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.UnmarshalException;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.helpers.ValidationEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.NamespaceSupport;

/**
 * Turns the SAX events of a document into unmarshalling events for the handlers of the objects
 * being read. Names are interned, as the generated handlers compare them with ==.
 */
public class SAXUnmarshallerHandlerImpl implements SAXUnmarshallerHandler, UnmarshallingContext {

    private final GrammarInfo grammarInfo;

    private final ValidationEventHandler eventHandler;

    /**
     * Stack of handlers, innermost last; mementos runs parallel to it, one entry per handler.
     */
    private final List handlers = new ArrayList();

    private final List mementos = new ArrayList();

    /** Frames of the open elements: their attributes, which are consumed, and collectText. */
    private final List attributeFrames = new ArrayList();

    /**
     * Character data since the last element boundary; processText hands it on or drops it.
     */
    private final StringBuffer text = new StringBuffer();

    private final NamespaceSupport namespaces = new NamespaceSupport();

    /**
     * Whether startPrefixMapping has already opened the namespace context of the element about to
     * start.
     */
    private boolean namespaceContextPushed;

    private final List patchers = new ArrayList();

    private final Map idTable = new HashMap();

    private Locator locator;

    private Object result;

    private boolean aborted;

    public SAXUnmarshallerHandlerImpl(GrammarInfo grammarInfo, ValidationEventHandler eventHandler) {
        this.grammarInfo = grammarInfo;
        this.eventHandler = eventHandler;
    }

    private static class Frame {
        final AttributesImpl attributes = new AttributesImpl();
        /**
         * Parallel to attributes, one flag per kept attribute; true once a handler has taken it.
         */
        boolean[] consumed;
        boolean collectText;
    }

    // ---- ContentHandler

    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    /**
     * Clears all state left from a previous document, so one instance can read several documents
     * in turn.
     */
    public void startDocument() {
        handlers.clear();
        mementos.clear();
        attributeFrames.clear();
        text.setLength(0);
        namespaces.reset();
        patchers.clear();
        idTable.clear();
        result = null;
        aborted = false;
    }

    public void endDocument() {
        // Patchers run only here, after every ID of the document has been recorded, so a reference
        // may point to an element that appears later.
        for (Iterator i = patchers.iterator(); i.hasNext();) {
            ((Runnable) i.next()).run();
        }
        patchers.clear();
    }

    public void startPrefixMapping(String prefix, String uri) {
        // SAX reports an element's prefix mappings before its startElement; the first one opens
        // that element's context so all its mappings land in it.
        if (!namespaceContextPushed) {
            namespaces.pushContext();
            namespaceContextPushed = true;
        }
        namespaces.declarePrefix(prefix, uri);
    }

    public void endPrefixMapping(String prefix) {
    }

    public void startElement(String uri, String local, String qname, Attributes atts) throws SAXException {
        // Each element gets exactly one pushed context, opened here when it had no mappings, and
        // popped in endElement.
        if (!namespaceContextPushed) {
            namespaces.pushContext();
        }
        namespaceContextPushed = false;
        // Text before a child element is handed on unless it is only whitespace: "  \n" is
        // dropped, " x " is passed.
        processText(true);
        uri = uri.intern();
        local = local.intern();
        qname = qname.intern();
        if (handlers.isEmpty()) {
            UnmarshallingEventHandler root = grammarInfo.createUnmarshaller(uri, local, this);
            // A root element the grammar does not know is reported as not recoverable, so
            // reportEvent throws and the code below never sees a null root.
            if (root == null) {
                reportEvent(new ValidationEventImpl(ValidationEvent.FATAL_ERROR, "Unexpected root element {" + uri
                        + "}" + local, new ValidationEventLocatorImpl(locator)), false);
            }
            // The root handler's owner is kept as the result now, before any of its content is
            // read.
            result = root.owner();
            pushContentHandler(root, 0);
        }
        getCurrentHandler().enterElement(uri, local, qname, atts);
    }

    public void endElement(String uri, String local, String qname) throws SAXException {
        // Text at the end of an element is handed on even when it is only whitespace, so "<a>
        // </a>" gives the text " " when the frame collects text.
        processText(false);
        getCurrentHandler().leaveElement(uri.intern(), local.intern(), qname.intern());
        namespaces.popContext();
    }

    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    public void ignorableWhitespace(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    public void processingInstruction(String target, String data) {
    }

    public void skippedEntity(String name) {
    }

    /**
     * Passes the text read so far to the current handler, if its element collects text; text
     * before a child element is dropped when it is only whitespace.
     */
    private void processText(boolean ignorable) throws SAXException {
        if (!attributeFrames.isEmpty() && ((Frame) attributeFrames.get(attributeFrames.size() - 1)).collectText) {
            String s = text.toString();
            if (!ignorable || s.trim().length() > 0) {
                text.setLength(0);
                getCurrentHandler().text(s);
            }
        }
        // The buffer is cleared in every case, so text an element does not collect never reaches a
        // later handler.
        text.setLength(0);
    }

    // ---- UnmarshallingContext

    public void pushContentHandler(UnmarshallingEventHandler handler, int memento) {
        handlers.add(handler);
        mementos.add(new Integer(memento));
    }

    public void popContentHandler() throws SAXException {
        handlers.remove(handlers.size() - 1);
        int memento = ((Integer) mementos.remove(mementos.size() - 1)).intValue();
        // Popping the root leaves the stack empty, so its memento is not sent anywhere.
        if (!handlers.isEmpty()) {
            getCurrentHandler().leaveChild(memento);
        }
    }

    public UnmarshallingEventHandler getCurrentHandler() {
        return (UnmarshallingEventHandler) handlers.get(handlers.size() - 1);
    }

    public void pushAttributes(Attributes atts, boolean collectText) {
        Frame frame = new Frame();
        for (int i = 0; i < atts.getLength(); i++) {
            String qname = atts.getQName(i);
            // namespace declarations are no attributes of the content
            if (qname.equals("xmlns") || qname.startsWith("xmlns:")) {
                continue;
            }
            // Only names are interned, to match the == comparisons of the handlers; the value is
            // kept as given.
            frame.attributes.addAttribute(atts.getURI(i).intern(), atts.getLocalName(i).intern(), qname.intern(),
                    atts.getType(i), atts.getValue(i));
        }
        // Sized after namespace declarations are filtered out, so indexes match the kept
        // attributes.
        frame.consumed = new boolean[frame.attributes.getLength()];
        frame.collectText = collectText;
        attributeFrames.add(frame);
    }

    public void popAttributes() {
        attributeFrames.remove(attributeFrames.size() - 1);
    }

    private Frame topFrame() {
        return (Frame) attributeFrames.get(attributeFrames.size() - 1);
    }

    public int getAttribute(String uri, String local) {
        if (attributeFrames.isEmpty()) {
            return -1;
        }
        Frame frame = topFrame();
        for (int i = 0; i < frame.attributes.getLength(); i++) {
            // Only attributes not yet consumed match, with names compared by equals; the first
            // match in document order wins.
            if (!frame.consumed[i] && frame.attributes.getLocalName(i).equals(local)
                    && frame.attributes.getURI(i).equals(uri)) {
                return i;
            }
        }
        return -1;
    }

    public Attributes getUnconsumedAttributes() {
        AttributesImpl unconsumed = new AttributesImpl();
        if (!attributeFrames.isEmpty()) {
            Frame frame = topFrame();
            for (int i = 0; i < frame.attributes.getLength(); i++) {
                if (!frame.consumed[i]) {
                    unconsumed.addAttribute(frame.attributes.getURI(i), frame.attributes.getLocalName(i),
                            frame.attributes.getQName(i), frame.attributes.getType(i), frame.attributes.getValue(i));
                }
            }
        }
        return unconsumed;
    }

    public String eatAttribute(int idx) throws SAXException {
        Frame frame = topFrame();
        frame.consumed[idx] = true;
        return frame.attributes.getValue(idx);
    }

    public void consumeAttribute(int idx) throws SAXException {
        Frame frame = topFrame();
        frame.consumed[idx] = true;
        String uri = frame.attributes.getURI(idx);
        String local = frame.attributes.getLocalName(idx);
        String qname = frame.attributes.getQName(idx);
        // The attribute's value reaches the current handler as text between attribute events.
        getCurrentHandler().enterAttribute(uri, local, qname);
        getCurrentHandler().text(frame.attributes.getValue(idx));
        getCurrentHandler().leaveAttribute(uri, local, qname);
    }

    public void addPatcher(Runnable job) {
        patchers.add(job);
    }

    public String addToIdTable(String id) {
        // The ID maps to the object of the current handler; a repeated ID replaces the earlier
        // entry.
        idTable.put(id, getCurrentHandler().owner());
        return id;
    }

    public Object getObjectFromId(String id) {
        // Null for an unknown ID or for one whose element comes later; patchers avoid the latter
        // by looking up at endDocument.
        return idTable.get(id);
    }

    public Locator getLocator() {
        return locator;
    }

    public GrammarInfo getGrammarInfo() {
        return grammarInfo;
    }

    public void reportEvent(ValidationEvent event, boolean canRecover) throws SAXException {
        boolean goOn = eventHandler.handleEvent(event);
        // A declined event, or one that cannot be recovered from, ends the run; the
        // UnmarshalException is carried inside the SAXException.
        if (!goOn || !canRecover) {
            aborted = true;
            throw new SAXException(new UnmarshalException(event.getMessage(), event.getLinkedException()));
        }
    }

    /**
     * The event goes to the unmarshaller's event handler; the run ends if the handler declines it.
     */
    public void handleEvent(ValidationEvent event, boolean isError) throws SAXException {
        reportEvent(event, true);
    }

    // ---- SAXUnmarshallerHandler

    public Object getResult() throws UnmarshalException {
        // Fails when no root was read or a reported event ended the run.
        if (result == null || aborted) {
            throw new UnmarshalException("The document was not read completely");
        }
        return result;
    }

    // ---- NamespaceContext

    public String getNamespaceURI(String prefix) {
        String uri = namespaces.getURI(prefix);
        // An unbound empty prefix means no namespace, as NamespaceContext requires.
        return uri == null && prefix.length() == 0 ? "" : uri;
    }

    public String getPrefix(String uri) {
        return namespaces.getPrefix(uri);
    }

    public Iterator getPrefixes(String uri) {
        List prefixes = new ArrayList();
        for (java.util.Enumeration e = namespaces.getPrefixes(uri); e.hasMoreElements();) {
            prefixes.add(e.nextElement());
        }
        return prefixes.iterator();
    }
}
