/*
 * Builds a new DiscountType on each call and returns it typed only as IDiscountType.
 */
package com.cytelin.v21.star.domain.discount;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DiscountTypeHome {
    public static IDiscountType create() throws BOException, RemoteException {
        return new DiscountType();
    }
}
