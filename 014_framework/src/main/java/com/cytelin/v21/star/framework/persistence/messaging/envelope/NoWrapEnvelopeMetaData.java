package com.cytelin.v21.star.framework.persistence.messaging.envelope;

import javax.xml.bind.Element;

/**
 * Class that represents the minimum amount of metadata associated with a message envelope.
 * Can be extended if needed.
 */
public class NoWrapEnvelopeMetaData
implements IEnvelopeMetaData {

    private Element payload;
    private String action;
    
    /**
     * Both values are stored as given, with no checks. The no-wrap unwrap passes the unmarshalled
     * root and a null action.
     */
    public NoWrapEnvelopeMetaData(Element payload, String action) {
        this.payload = payload;
        this.action = action;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData#getPayload()
     */
    public Element getPayload() {
        return this.payload;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData#getAction()
     */
    public String getAction() {
        return this.action;
    }

}
