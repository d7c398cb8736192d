/*
 * Factory for IPromotionAllocatedOrgu: each call returns a new PromotionAllocatedOrgu, whose
 * constructor is protected, typed as the interface.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PromotionAllocatedOrguHome
{
    /**
     * Create a new IPromotionAllocatedOrgu. 
     * 
     * @throws BOException
     * @throws RemoteException
     */
    public static IPromotionAllocatedOrgu create() throws BOException, RemoteException
    {
        return ((IPromotionAllocatedOrgu)new PromotionAllocatedOrgu());
    }
}
