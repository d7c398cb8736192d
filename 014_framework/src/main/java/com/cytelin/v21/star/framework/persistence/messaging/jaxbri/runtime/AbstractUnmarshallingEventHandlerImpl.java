/*
 * A common base for unmarshalling event handlers driven by an UnmarshallingContext that keeps a
 * stack of handlers and routes each event to the current one. Each handler keeps a state number.
 * Subclasses handle the element, attribute and text events their state accepts, and leave the rest
 * to the defaults here, which report validation errors through the context. The spawn methods push
 * a handler with a memento and replay the current event to it; the revert methods pop the current
 * handler and replay the event to the handler beneath. Unknown elements are swallowed by a nested
 * Discarder.
 */
package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import java.util.StringTokenizer;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.helpers.ParseConversionEventImpl;
import javax.xml.bind.helpers.ValidationEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the generated unmarshallers: a state machine whose subclasses handle the events each
 * state expects and pass the rest here, where they are reported as unexpected. Child objects are
 * read by handlers spawned on the context's stack; a finished handler reverts to its parent.
 */
public abstract class AbstractUnmarshallingEventHandlerImpl implements UnmarshallingEventHandler {

    /**
     * Shared with every spawned child handler; its stack decides which handler gets the next
     * event.
     */
    protected final UnmarshallingContext context;

    /**
     * One character per state: 'L' for a state that reads a whitespace separated list.
     */
    private final String stateTextTypes;

    /**
     * The current state; leaveChild and subclasses set it, and text uses it as an index into
     * stateTextTypes.
     */
    public int state;

    /**
     * stateTextTypes may be shorter than the number of states; text treats any state past its end
     * as plain text.
     */
    public AbstractUnmarshallingEventHandlerImpl(UnmarshallingContext context, String stateTextTypes) {
        this.context = context;
        this.stateTextTypes = stateTextTypes;
    }

    public void enterElement(String uri, String local, String qname, Attributes atts) throws SAXException {
        // The report is recoverable because the element is then skipped: a Discarder is pushed
        // with the current state as memento and given this same start event, so its depth starts
        // at 1 and it pops itself at the matching end tag.
        unexpected("element <" + qname + ">", true);
        // the element and all its content are skipped
        context.pushContentHandler(new Discarder(context), state);
        context.getCurrentHandler().enterElement(uri, local, qname, atts);
    }

    public void leaveElement(String uri, String local, String qname) throws SAXException {
        // Unexpected end tags and attribute events are reported as not recoverable, unlike
        // unexpected elements and text.
        unexpected("end of element </" + qname + ">", false);
    }

    public void enterAttribute(String uri, String local, String qname) throws SAXException {
        unexpected("attribute " + qname, false);
    }

    public void leaveAttribute(String uri, String local, String qname) throws SAXException {
        unexpected("end of attribute " + qname, false);
    }

    public final void text(String s) throws SAXException {
        // In a state marked 'L', text of two or more tokens is split on whitespace and each token
        // is sent as its own text event, so "1 2 3" gives "1", "2" and "3". Whitespace-only text
        // has zero tokens and is dropped. A single token, or text in any other state, goes to
        // handleText unchanged, surrounding blanks included.
        if (state < stateTextTypes.length() && stateTextTypes.charAt(state) == 'L') {
            StringTokenizer tokens = new StringTokenizer(s);
            if (tokens.countTokens() == 1) {
                handleText(s);
            } else {
                while (tokens.hasMoreTokens()) {
                    // Each token goes through getCurrentHandler rather than this handler, because
                    // handling a token can spawn or revert handlers.
                    context.getCurrentHandler().text(tokens.nextToken());
                }
            }
        } else {
            handleText(s);
        }
    }

    /**
     * Whitespace is ignored where no text is expected.
     */
    protected void handleText(String s) throws SAXException {
        // So text such as " \n " passes silently, while "x" is reported as recoverable unexpected
        // text.
        if (s.trim().length() > 0) {
            unexpected("text \"" + s + "\"", true);
        }
    }

    public void leaveChild(int nextState) throws SAXException {
        this.state = nextState;
    }

    private void unexpected(String what, boolean canRecover) throws SAXException {
        context.reportEvent(new ValidationEventImpl(ValidationEvent.ERROR, "Unexpected " + what,
                new ValidationEventLocatorImpl(context.getLocator())), canRecover);
    }

    /**
     * For subclasses whose text conversion threw a runtime exception; the exception is attached to
     * a recoverable error event.
     */
    protected final void handleUnexpectedTextException(String text, RuntimeException e) throws SAXException {
        context.reportEvent(new ValidationEventImpl(ValidationEvent.ERROR, "Unexpected text \"" + text + "\"",
                new ValidationEventLocatorImpl(context.getLocator()), e), true);
    }

    /**
     * A SAXException is rethrown as it is; any other exception becomes a recoverable
     * parse-conversion event whose message is the exception's message, or "null" when it has none.
     */
    protected final void handleParseConversionException(Exception e) throws SAXException {
        if (e instanceof SAXException) {
            throw (SAXException) e;
        }
        context.reportEvent(new ParseConversionEventImpl(ValidationEvent.ERROR, String.valueOf(e.getMessage()),
                new ValidationEventLocatorImpl(context.getLocator()), e), true);
    }

    /**
     * Creates the child through its no-argument constructor, asks it for its own handler and
     * pushes that handler with the memento; a failed creation becomes a SAXException naming the
     * class.
     */
    private UnmarshallingEventHandler spawnChild(Class clazz, int memento) throws SAXException {
        UnmarshallableObject child;
        try {
            child = (UnmarshallableObject) clazz.newInstance();
        } catch (Exception e) {
            throw new SAXException("Cannot create " + clazz.getName(), e);
        }
        UnmarshallingEventHandler handler = child.createUnmarshaller(context);
        context.pushContentHandler(handler, memento);
        return handler;
    }

    protected final Object spawnChildFromEnterElement(Class clazz, int memento, String uri, String local,
            String qname, Attributes atts) throws SAXException {
        // The new child's handler gets the event that revealed the child, and the caller gets back
        // the object that handler fills in, from owner(); the sibling methods below do the same
        // for the other event kinds.
        UnmarshallingEventHandler handler = spawnChild(clazz, memento);
        handler.enterElement(uri, local, qname, atts);
        return handler.owner();
    }

    protected final Object spawnChildFromEnterAttribute(Class clazz, int memento, String uri, String local,
            String qname) throws SAXException {
        UnmarshallingEventHandler handler = spawnChild(clazz, memento);
        handler.enterAttribute(uri, local, qname);
        return handler.owner();
    }

    protected final Object spawnChildFromText(Class clazz, int memento, String value) throws SAXException {
        UnmarshallingEventHandler handler = spawnChild(clazz, memento);
        handler.text(value);
        return handler.owner();
    }

    protected final Object spawnChildFromLeaveElement(Class clazz, int memento, String uri, String local,
            String qname) throws SAXException {
        UnmarshallingEventHandler handler = spawnChild(clazz, memento);
        handler.leaveElement(uri, local, qname);
        return handler.owner();
    }

    protected final Object spawnChildFromLeaveAttribute(Class clazz, int memento, String uri, String local,
            String qname) throws SAXException {
        UnmarshallingEventHandler handler = spawnChild(clazz, memento);
        handler.leaveAttribute(uri, local, qname);
        return handler.owner();
    }

    protected final void spawnHandlerFromEnterElement(UnmarshallingEventHandler handler, int memento, String uri,
            String local, String qname, Attributes atts) throws SAXException {
        // Like the spawnChildFrom methods, but for a handler the subclass already holds, so no
        // object is created and nothing is returned.
        context.pushContentHandler(handler, memento);
        handler.enterElement(uri, local, qname, atts);
    }

    protected final void spawnHandlerFromEnterAttribute(UnmarshallingEventHandler handler, int memento, String uri,
            String local, String qname) throws SAXException {
        context.pushContentHandler(handler, memento);
        handler.enterAttribute(uri, local, qname);
    }

    protected final void spawnHandlerFromText(UnmarshallingEventHandler handler, int memento, String value)
            throws SAXException {
        context.pushContentHandler(handler, memento);
        handler.text(value);
    }

    protected final void spawnHandlerFromLeaveElement(UnmarshallingEventHandler handler, int memento, String uri,
            String local, String qname) throws SAXException {
        context.pushContentHandler(handler, memento);
        handler.leaveElement(uri, local, qname);
    }

    protected final void spawnHandlerFromLeaveAttribute(UnmarshallingEventHandler handler, int memento, String uri,
            String local, String qname) throws SAXException {
        context.pushContentHandler(handler, memento);
        handler.leaveAttribute(uri, local, qname);
    }

    /**
     * Reads an element of any root element type; one the context does not know is skipped.
     *
     * @return the object read, or null
     */
    protected final Object spawnWildcard(int memento, String uri, String local, String qname, Attributes atts)
            throws SAXException {
        // The grammar info picks a handler by the element's namespace and local name; null means
        // the element is not a known root element.
        UnmarshallingEventHandler handler = context.getGrammarInfo().createUnmarshaller(uri, local, context);
        if (handler == null) {
            // It is skipped as in enterElement, but no error is reported.
            context.pushContentHandler(new Discarder(context), memento);
            context.getCurrentHandler().enterElement(uri, local, qname, atts);
            return null;
        }
        context.pushContentHandler(handler, memento);
        handler.enterElement(uri, local, qname, atts);
        return handler.owner();
    }

    protected final void revertToParentFromEnterElement(String uri, String local, String qname, Attributes atts)
            throws SAXException {
        // The current handler is popped and the handler beneath gets the same event, so an event
        // the child's state cannot take ends the child and is handled by its parent; the other
        // revert methods do the same for their events.
        context.popContentHandler();
        context.getCurrentHandler().enterElement(uri, local, qname, atts);
    }

    protected final void revertToParentFromLeaveElement(String uri, String local, String qname)
            throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().leaveElement(uri, local, qname);
    }

    protected final void revertToParentFromEnterAttribute(String uri, String local, String qname)
            throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().enterAttribute(uri, local, qname);
    }

    protected final void revertToParentFromLeaveAttribute(String uri, String local, String qname)
            throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().leaveAttribute(uri, local, qname);
    }

    protected final void revertToParentFromText(String value) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().text(value);
    }

    /**
     * Swallows an element and everything in it, then hands control back.
     */
    private static class Discarder implements UnmarshallingEventHandler {
        private final UnmarshallingContext context;

        /**
         * The nesting level inside the skipped element: 1 after the first start tag, 0 at its
         * matching end tag.
         */
        private int depth;

        Discarder(UnmarshallingContext context) {
            this.context = context;
        }

        /**
         * Nothing is built from skipped content.
         */
        public Object owner() {
            return null;
        }

        public void enterElement(String uri, String local, String qname, Attributes atts) {
            depth++;
        }

        public void leaveElement(String uri, String local, String qname) throws SAXException {
            // The Discarder pops itself only at the end of the element that started the skip; for
            // <a><b/></a> depth goes 1, 2, 1, 0 and it pops at </a>.
            if (--depth == 0) {
                context.popContentHandler();
            }
        }

        /**
         * Text, attributes and child completions inside the skipped element are ignored.
         */
        public void text(String s) {
        }

        public void enterAttribute(String uri, String local, String qname) {
        }

        public void leaveAttribute(String uri, String local, String qname) {
        }

        public void leaveChild(int nextState) {
        }
    }
}
