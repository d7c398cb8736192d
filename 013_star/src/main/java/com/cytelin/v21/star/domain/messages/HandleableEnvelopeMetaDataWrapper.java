package com.cytelin.v21.star.domain.messages;

import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData;

import javax.xml.bind.Element;

/**
 * Allows the EnvelopeMetaData to be passed to the IMessageLister Handler.
 */
public class HandleableEnvelopeMetaDataWrapper
        implements IHandleableEnvelopeMetaData
{
    //========================================================================
    //  Attributes
    //========================================================================
    /**
     * The EnvelopeMetaData object encapsulated by the wrapper.
     */
    private IEnvelopeMetaData metadata = null;


    //========================================================================
    //  Construction
    //========================================================================
    /**
     * Creates an instance of the wrapper.
     *
     * @param metadata  The EnvelopeMetaData to wrap
     */
    public HandleableEnvelopeMetaDataWrapper(IEnvelopeMetaData metadata)
    {
        // The reference is stored as given. A null metadata is accepted here, but getPayload and
        // getAction then throw NullPointerException.
        this.metadata = metadata;
    }


    //========================================================================
    //  Methods
    //========================================================================
    // Inherits javadoc
    public Element getPayload()
    {
        // Only payload and action are forwarded to the wrapped metadata, and nothing is cached, so
        // each call reads the current value.
        return metadata.getPayload();
    }

    // Inherits javadoc
    public String getAction()
    {
        return metadata.getAction();
    }
}
