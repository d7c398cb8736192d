package com.cytelin.v21.star.framework.persistence.messaging.envelope;

import javax.xml.soap.SOAPHeaderElement;

/**
 * The metadata of an ebXML envelope, as the SAAJ based managers make and read it; it is held
 * like that of the JAXB based ebXML managers.
 */
public class EbXmlEnvelopeMetaData extends JaxbEbXMLEnvelopeMetaData {

    /**
     * Metadata of a new conversation; a null or empty action takes the default action.
     */
    public EbXmlEnvelopeMetaData(String action) {
        super(action);
    }

    /**
     * Metadata read from the ebXML message header of a SOAP envelope.
     */
    public EbXmlEnvelopeMetaData(SOAPHeaderElement header) {
        super(header);
    }
}
