package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PromotionSetHome {

    /* Home access class used to instantiate a new
 PromotionSet business object. */
    public static IPromotionSet create() throws BOException, RemoteException {
        // Every call builds a new, unshared PromotionSet. Nothing is cached.
        return new PromotionSet();
    }
}
