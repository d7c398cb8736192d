package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Business object Home for PromTargetTypeManager.
 */
public class PromTargetTypeManagerHome {

    /**
     * Factory method to create an instance of the PromTargetTypeManager business object.
     * @return  An instance of IPromTargetTypeManager
     */
    public static IPromTargetTypeManager create() throws BOException, RemoteException
    {   
        // A new manager is built on every call; nothing is cached or shared.
        IPromTargetTypeManager tmManager = new PromTargetTypeManager(); 
                    
        return tmManager;
    }
}
