/*
 * Stateless discount lookup service: both overloads create a TillSaleDiscount domain object
 * through TillSaleDiscountHome and return its RecordBlock unchanged.
 */
package com.cytelin.v21.star.maintenance.service.tilldiscount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.tillsales.ITillSaleHeader;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDetailDTO;

import java.rmi.RemoteException;

public class TillSaleDiscountService extends BusinessObject implements ITillSaleDiscountService {

    protected TillSaleDiscountService() throws BOException, RemoteException {
        super();
    }

    /**
     * Java picks this overload or the header one from the argument's static type.
     */
    public RecordBlock fetchAllDiscountDetails(ITillSaleDetailDTO detail) throws BOException, RemoteException {
        return TillSaleDiscountHome.create().fetchAllDiscountDetails(detail);
    }

    /**
     * Same delegation, keyed by sale header, again on a new domain object.
     */
    public RecordBlock fetchAllDiscountDetails(ITillSaleHeader tillSaleHeader) throws BOException, RemoteException {
        return TillSaleDiscountHome.create().fetchAllDiscountDetails(tillSaleHeader);
    }
}
