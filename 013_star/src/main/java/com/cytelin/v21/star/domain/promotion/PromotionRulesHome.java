package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PromotionRulesHome
{
    /**
     * Create a new IPromotionRules. 
     * 
     * @throws BOException
     * @throws RemoteException
     */
    public static IPromotionRules create() throws BOException, RemoteException
    {
        // Each call builds a new instance. The constructor is protected, so callers outside this
        // package come through here.
        return ((IPromotionRules)new PromotionRules());
    }

}
