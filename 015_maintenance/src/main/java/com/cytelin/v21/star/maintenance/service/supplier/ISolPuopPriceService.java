/*
 * Declares the contract for SolPuopPrice records: fetch the one current at a given date for a
 * soplId key, or save one within a caller's transaction. Both may throw BOException or
 * RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.rmi.RemoteException;
import java.util.Date;

public interface ISolPuopPriceService {
    SolPuopPriceDTO fetchCurrentBySoplIdDate(PrimaryKey soplId, Date priceDate) throws BOException, RemoteException;
    SolPuopPriceDTO save(ITransactionContext tc,SolPuopPriceDTO solPuopPriceDTO) throws BOException, RemoteException;
}
