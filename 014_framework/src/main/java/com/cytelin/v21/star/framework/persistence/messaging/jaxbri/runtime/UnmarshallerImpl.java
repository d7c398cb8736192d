/*
 * Unmarshals XML through a new SAXUnmarshallerHandlerImpl per call: a parser, or for a DOM node an
 * identity transform, sends the document's SAX events to it, and its result is returned
 * afterwards.
 */
package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import java.io.IOException;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.helpers.AbstractUnmarshallerImpl;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reads element objects of a context from XML.
 */
public class UnmarshallerImpl extends AbstractUnmarshallerImpl {

    private final GrammarInfo gi;

    public UnmarshallerImpl(GrammarInfo gi) {
        this.gi = gi;
    }

    public UnmarshallerHandler getUnmarshallerHandler() {
        return new SAXUnmarshallerHandlerImpl(gi, getEventHandlerQuietly());
    }

    private javax.xml.bind.ValidationEventHandler getEventHandlerQuietly() {
        try {
            // getEventHandler may throw JAXBException, which getUnmarshallerHandler cannot pass
            // on, so it becomes an IllegalStateException.
            return getEventHandler();
        } catch (JAXBException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    protected Object unmarshal(XMLReader reader, InputSource source) throws JAXBException {
        SAXUnmarshallerHandlerImpl handler = (SAXUnmarshallerHandlerImpl) getUnmarshallerHandler();
        reader.setContentHandler(handler);
        try {
            reader.parse(source);
        } catch (IOException e) {
            throw new UnmarshalException(e);
        } catch (SAXException e) {
            // createUnmarshalException hands back an UnmarshalException nested in the
            // SAXException, such as one from reportEvent, instead of wrapping it again.
            throw createUnmarshalException(e);
        }
        // Throws if the document ended without a root object or an event ended the run.
        return handler.getResult();
    }

    public Object unmarshal(Node node) throws JAXBException {
        SAXUnmarshallerHandlerImpl handler = (SAXUnmarshallerHandlerImpl) getUnmarshallerHandler();
        try {
            // The identity transformer replays the node as SAX events into the handler.
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(node), new SAXResult(handler));
        } catch (Exception e) {
            // A SAXException thrown by the handler arrives as the cause of the transformer's
            // exception and is treated as in the parser path.
            if (e.getCause() instanceof SAXException) {
                throw createUnmarshalException((SAXException) e.getCause());
            }
            throw new UnmarshalException(e);
        }
        return handler.getResult();
    }
}
