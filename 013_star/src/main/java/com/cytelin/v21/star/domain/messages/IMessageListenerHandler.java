package com.cytelin.v21.star.domain.messages;

import com.itellium.jack.bo.Activity;
import com.cytelin.v21.star.framework.common.handling.IHandleable;
import com.cytelin.v21.star.framework.common.handling.IHandler;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData;

import java.io.OutputStream;

import javax.xml.bind.JAXBContext;

/**
 * Defines the common functionality for IMessageListener specific handling of
 * JMS
 * messages.
 */
public interface IMessageListenerHandler
        extends IHandler, Activity
{
    //========================================================================
    //  Operation Methods
    //========================================================================
    /**
     * Method that is called to handle the JMS message that requires
     * handling.
     *
     * @param envelopeMetadata
     */
    void messageReceived(IEnvelopeMetaData envelopeMetadata);

    /**
     * Used to invoke a handler of IHandleable type provided
     * on an IMessageListener\
     *
     * @param envelope
     * @param envelopeManager
     */
    void messageReceived(IEnvelopeMetaData envelope
            , IEnvelopeManager envelopeManager
            , OutputStream envelopeDataStream
            , JAXBContext jaxbContext);

    /**
     * Method that is called to determine whether this
     * IMessageListenerHandler can handle the IHandleable provided by the
     * IMessageListener responsible for dealting with the
     * incoming change
     *
     * @param handleable - the IHandleable related to the resource being handled.
     *
     * @return true if the IMessageListenerHandler can handle the IHandleable originated
     *         from an IMessageListener contained in the source system
     */
    boolean canHandle(IHandleable handleable);
}
