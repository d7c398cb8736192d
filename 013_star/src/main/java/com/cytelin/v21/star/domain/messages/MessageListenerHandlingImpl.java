package com.cytelin.v21.star.domain.messages;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.handling.IHandleable;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData;

/**
 * Default IMessageListenerHandler which decides which handler to call,
 * basing the decision on the implementation def document.
 */
public class MessageListenerHandlingImpl
        extends MessageListenerHandlingBase
{
    //========================================================================
    //  Construction
    //========================================================================
    /**
     * Creates an insance of the manager.
     *
     * @throws BOException   Thrown if an error occurs.
     */
    public MessageListenerHandlingImpl() throws BOException
    {
        // A BOException from the base class propagates. getHandler builds a new wrapper for each
        // envelope and casts the framework result, so a null result is returned as null.
        super();
    }


    //========================================================================
    //  Operation Methods
    //========================================================================
    // Inherits javadoc
    @Override
    public IMessageListenerHandler getHandler(IEnvelopeMetaData resource)
    {
        //  Wrap the resource to allow a call to the handling framework...
        IHandleable handleable = new HandleableEnvelopeMetaDataWrapper(resource);

        //  Get the handler...
        return (IMessageListenerHandler)getHandler(IMessageListenerHandler.class, handleable);
    }
}
