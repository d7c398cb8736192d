package com.cytelin.v21.star.framework.persistence.messaging.envelope;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Wraps outgoing JAXB payloads in a message envelope and unwraps incoming ones.
 */
public interface IEnvelopeManager {

    /**
     * Writes the payload, wrapped in an envelope, to the stream.
     *
     * @param inResponseTo the envelope this one answers, or null for a new conversation
     */
    public void wrap(OutputStream writer, JAXBContext jc, Element bindElement, IEnvelopeMetaData inResponseTo,
            String action, String service) throws PersistenceException, JAXBException, IOException;

    /**
     * Reads an envelope and its payload from the stream.
     */
    public IEnvelopeMetaData unwrap(InputStream reader, JAXBContext jc) throws PersistenceException;
}
