/*
 * Builds a new Discount on each call and returns it as IDiscount.
 */
package com.cytelin.v21.star.domain.discount;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DiscountHome {
    public static IDiscount create() throws BOException, RemoteException {
        return new Discount();
    }
}
