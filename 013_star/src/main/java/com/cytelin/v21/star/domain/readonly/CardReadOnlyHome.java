package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * <p>Creates new instances of a <code>CardReadOnly</code>.<br/>
 * No JNDI lookup required.</p>
 * 
 *
 */
public class CardReadOnlyHome {

    /**
     * Builds a new CardReadOnly on every call. Nothing is cached or shared between callers.
     */
    public static ICardReadOnly create() throws BOException, RemoteException {

        return new CardReadOnly();

    }
    
}
