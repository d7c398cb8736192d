/*
 * Hands out till sale discount domain objects; create() returns a newly constructed
 * TillSaleDiscount on every call.
 */
package com.cytelin.v21.star.maintenance.service.tilldiscount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.tillsales.ITillSaleDiscount;
import com.cytelin.v21.star.domain.tillsales.TillSaleDiscount;

import java.rmi.RemoteException;

public class TillSaleDiscountHome {

    public static ITillSaleDiscount create() throws BOException, RemoteException {
        return new TillSaleDiscount();
    }
}
