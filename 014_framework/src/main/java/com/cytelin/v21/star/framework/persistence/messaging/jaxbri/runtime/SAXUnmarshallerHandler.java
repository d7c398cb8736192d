package com.cytelin.v21.star.framework.persistence.messaging.jaxbri.runtime;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;

import org.xml.sax.SAXException;

/**
 * SAX-based unmarshaller handler that can also receive validation events.
 *
 */
public interface SAXUnmarshallerHandler extends UnmarshallerHandler {

    /**
     * Special handler for calling from streaming-unmarshaller. Deliver the unmarshaller
     * validation event. The handler will either send the event to user-defined event handler,
     * or throw it directly.
     *
     * @param e
     *        the validation event from the streaming unmarshaller
     * @param isError
     *        true when the event is an error
     *
     * @throws SAXException if the event is to be reported as a failure.
     */
    public void handleEvent(ValidationEvent e, boolean isError) throws SAXException;
}
