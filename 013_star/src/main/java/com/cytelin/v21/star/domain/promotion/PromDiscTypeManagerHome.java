package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Business object Home for PromDiscTypeManager.
 */
public class PromDiscTypeManagerHome {

    /**
     * Factory method to create an instance of the PromDiscTypeManager business object.
     * @return  An instance of IPromDiscTypeManager
     */
    public static IPromDiscTypeManager create() throws BOException, RemoteException
    {
        // A new manager is built on every call; nothing is cached or shared.
        IPromDiscTypeManager pmManager = new PromDiscTypeManager();
        
        return pmManager;
    }
}
