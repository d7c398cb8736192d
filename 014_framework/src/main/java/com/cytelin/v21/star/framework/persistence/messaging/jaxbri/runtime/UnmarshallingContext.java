package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import javax.xml.bind.ValidationEvent;
import javax.xml.namespace.NamespaceContext;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * The state of one unmarshalling run that the handlers share: the stack of handlers and the
 * stack of the attributes of the open elements.
 */
public interface UnmarshallingContext extends NamespaceContext {

    /**
     * Makes the handler the current one; memento is given back to the handler below it, through
     * leaveChild, when this one is popped.
     */
    void pushContentHandler(UnmarshallingEventHandler handler, int memento);

    void popContentHandler() throws SAXException;

    UnmarshallingEventHandler getCurrentHandler();

    /**
     * Opens the attributes of the element just entered.
     *
     * @param collectText whether the text content of the element is passed to the handlers
     */
    void pushAttributes(Attributes atts, boolean collectText);

    void popAttributes();

    /**
     * @return the index of the not yet consumed attribute of the current element, or -1
     */
    int getAttribute(String uri, String local);

    Attributes getUnconsumedAttributes();

    /**
     * Marks the attribute consumed and returns its value.
     */
    String eatAttribute(int idx) throws SAXException;

    /**
     * Marks the attribute consumed and sends it to the current handler as enterAttribute, text
     * and leaveAttribute.
     */
    void consumeAttribute(int idx) throws SAXException;

    /**
     * The job runs when the whole document has been read.
     */
    void addPatcher(Runnable job);

    String addToIdTable(String id);

    Object getObjectFromId(String id);

    Locator getLocator();

    /**
     * Reports a problem to the unmarshaller's event handler; a problem it does not accept, or
     * one that cannot be recovered from, ends the run with a SAXException.
     */
    void reportEvent(ValidationEvent event, boolean canRecover) throws SAXException;

    GrammarInfo getGrammarInfo();
}
