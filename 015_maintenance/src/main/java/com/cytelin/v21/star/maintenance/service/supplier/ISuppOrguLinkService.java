package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

import java.rmi.RemoteException;
import java.util.Date;

public interface ISuppOrguLinkService {

    /**
     * Inserts or updates a SuppOrguLink
     * @param suppOrguLink
     * @throws BOException
     * @throws RemoteException
     */
    public void save(SuppOrguLinkDTO suppOrguLink) throws BOException, RemoteException;

    /**
     * Same as save(suppOrguLink), but hands the caller's transaction context to the domain save.
     */
    public void save(ITransactionContext tc, SuppOrguLinkDTO suppOrguLink)
            throws BOException, RemoteException;

    /**
     * Remove a SuppOrguLink
     * @param suppOrguLink
     * @throws BOException
     * @throws RemoteException
     */
    public void delete(SuppOrguLinkDTO suppOrguLink) throws BOException, RemoteException;

    /**
     * Finds a SuppOrguLink by its primary key in the transaction
     * @param  transactionContext the transaction context
     * @param  primaryKey the suppOrguLink PK
     * @return SuppOrguLinkDTO the suppOrguLink
     * @throws BOException
     * @throws RemoteException
     */
    public SuppOrguLinkDTO findByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws BOException, RemoteException;


    /**
     * Finds a SuppOrguLink by its primary key.
     * @param  primaryKey the suppOrguLink PK
     * @return SuppOrguLinkDTO the suppOrguLink
     * @throws BOException
     * @throws RemoteException
     */
    public SuppOrguLinkDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Looks up the link for an exact supplier and orgu key pair, with no fallback.
     */
    public SuppOrguLinkDTO findBySupplierAndOrgu(PrimaryKey supplierId, PrimaryKey orguId) throws BOException, RemoteException;

    /**
     * Resolves the supplier by code first, then tries the link at storeOu and falls back to
     * companyOu. Returns null if the supplier or both links are missing.
     */
    public SuppOrguLinkDTO findBySupplierAndOrgu(String code, PrimaryKey storeOu, PrimaryKey companyOu) throws BOException, RemoteException;

    /**
     * Validates the given delivery date against the supplier/orgu link
     */
    public void validateDeliveryDate(SuppOrguLinkDTO linkDTO, Date deliveryDate) throws BOException, RemoteException;
}
