package com.cytelin.v21.star.domain.messages;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.handling.HandlingActivityImpl;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData;

/**
 * Default MessageListenerHandling which decides which handler to call,
 * given the implementation context.
 */
public abstract class MessageListenerHandlingBase
        extends HandlingActivityImpl
        implements MessageListenerHandling
{
    //========================================================================
    //  Construction
    //========================================================================
    /**
     * Creates an insance of the manager.
     *
     * @throws BOException   Thrown if an error occurs.
     */
    public MessageListenerHandlingBase() throws BOException
    {
        // Any BOException raised while the handling base sets up propagates, so no instance is
        // created.
        super();
    }


    //========================================================================
    //  Methods
    //========================================================================
    // Inherits javadoc
    public String getSpecificHandlingNodeName()
    {
        // Every instance returns this same fixed name. Subclasses inherit it unless they override
        // this method. Renaming it changes the node name this handling activity reports, for all
        // subclasses at once.
        return "messageListeners";
    }


    //========================================================================
    //  Abstract Methods
    //========================================================================
    /**
     * Returns the optimal IMessageListener handler for the provided envelope metadata.
     *
     * @param   resource The envelope metadata for which handling is required.
     *
     * @return the optimal IMessageListenerHandler for the provided envelope metadata.
     */
    public abstract IMessageListenerHandler getHandler(IEnvelopeMetaData resource);
}
