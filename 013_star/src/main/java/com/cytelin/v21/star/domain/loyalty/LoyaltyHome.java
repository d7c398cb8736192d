/*
 * Hands out a new Loyalty object on every call by calling its constructor directly.
 */
package com.cytelin.v21.star.domain.loyalty;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class LoyaltyHome {
    public static ILoyalty create()
        throws BOException, RemoteException {
        return new Loyalty();
    }
}
