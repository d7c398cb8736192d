package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * <p>Creates new instances of a <code>DispatchNoteReadOnly</code>.<br/>
 * No JNDI lookup required.</p>
 */
public class DispatchNoteReadOnlyHome {

    public static IDispatchNoteReadOnly create() throws BOException, RemoteException {

        // Builds a new DispatchNoteReadOnly on each call. No instance is reused.
        return new DispatchNoteReadOnly();

    }
    
}
