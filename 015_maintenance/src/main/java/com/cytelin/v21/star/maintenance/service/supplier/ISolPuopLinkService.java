/*
 * Declares the contract for SolPuopLink records: save one within a caller's transaction, find one
 * by supplier code and product across a store and a company unit, or fetch one by preferBuy flag,
 * unit and product. Each method may throw BOException or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;

import java.rmi.RemoteException;

public interface ISolPuopLinkService {
    SolPuopLinkDTO save(ITransactionContext tc, SolPuopLinkDTO solPuopLinkDTO) throws BOException, RemoteException;

    SolPuopLinkDTO findBySupplierCodeProdIdAndOrguId(String supplierCode,
                                                     PrimaryKey productId,
                                                     PrimaryKey storeOu, PrimaryKey companyOu) throws BOException, RemoteException;

    public SolPuopLinkDTO fetchByPreferBuyOrguIdProdId(boolean preferBuy, PrimaryKey orgu, PrimaryKey product)
            throws BOException,RemoteException;
}
