/*
 * Contract for fetching all discount records of a till sale as a RecordBlock; the two overloads
 * differ only in taking a sale detail DTO or a sale header.
 */
package com.cytelin.v21.star.maintenance.service.tilldiscount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.tillsales.ITillSaleHeader;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDetailDTO;

import java.rmi.RemoteException;

public interface ITillSaleDiscountService {

    public RecordBlock fetchAllDiscountDetails(ITillSaleDetailDTO detail) throws BOException, RemoteException;

    public RecordBlock fetchAllDiscountDetails(ITillSaleHeader tillSaleHeader) throws BOException, RemoteException;
}
