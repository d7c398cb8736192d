package com.cytelin.v21.star.framework.persistence.messaging.envelope;

import javax.xml.bind.Element;

/**
 * The content of a message envelope: the JAXB payload and the action it asks for.
 */
public interface IEnvelopeMetaData {

    public Element getPayload();

    public String getAction();
}
