package com.cytelin.v21.star.domain.messages;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.BusinessObjectFactory;

import java.rmi.RemoteException;

/**
 * The message listener handling factory.
 */
public class MessageListenerHandlingHome
{
    //========================================================================
    //  Construction
    //========================================================================
    /**
     * Creates a standard MessageListenerHandling implementation.
     *
     * @return  The created activity.
     *
     * @throws BOException   Thrown if an error occurs.
     */
    public static MessageListenerHandling createActivity() throws BOException
    {
        // Builds a local instance directly. It does not go through BusinessObjectFactory, unlike
        // createActivityOperations.
        return new MessageListenerHandlingImpl();
    }


    //========================================================================
    //  Methods
    //========================================================================
    /**
     * Creates a standard MessageListenerHandlingImpl implementation.
     *
     * @return  The created remote activity.
     *
     * @throws BOException    Thrown if an error occurs.
     * @throws RemoteException   Thrown if a remote exception occurs.
     */
    public static MessageListenerHandlingOperations createActivityOperations()
            throws BOException, RemoteException
    {
        // Both the factory lookup and the remote creation may throw, and their exceptions
        // propagate unchanged.
        BusinessObjectFactory factory = BusinessObjectFactory.getInstance();
        // The remote object is requested by the MessageListenerHandling interface. Because
        // MessageListenerHandling extends MessageListenerHandlingOperations, the cast holds for
        // any object implementing it.
        return (MessageListenerHandlingOperations) factory.createRemote(MessageListenerHandling.class);
    }
}
