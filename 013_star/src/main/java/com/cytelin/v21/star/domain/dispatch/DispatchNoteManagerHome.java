package com.cytelin.v21.star.domain.dispatch;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * DispatchNoteManagerHome - Home class to manage DispatchNoteManager objects <BR>
 */
public class DispatchNoteManagerHome
{

    /**
     * Method to create an Instance of DispatchNoteManager.
     * 
     * @return DispatchNoteManager
     */
    public static IDispatchNoteManager create() throws BOException, RemoteException
    {
        // A new manager is created on every call; no instance is shared or cached.
        return new DispatchNoteManager();
    }

}
