package com.cytelin.v21.star.domain.messages;

import com.itellium.jack.bo.BusinessOperations;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData;

/**
 * Defines the operations available for IMessageListener Handling.
 */
public interface MessageListenerHandlingOperations
        extends BusinessOperations
{
    //========================================================================
    //  Business Methods
    //========================================================================
    /**
     * Returns the handler for the provided envelope metadata.
     *
     * @param   resource The envelope metadata for which a handler is required.
     *
     * @return The IMessageListenerHandler to utilise for the envelope metadata
     */
    public IMessageListenerHandler getHandler(IEnvelopeMetaData resource);
}
