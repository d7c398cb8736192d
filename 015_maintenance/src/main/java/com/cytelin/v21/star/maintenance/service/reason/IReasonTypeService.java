package com.cytelin.v21.star.maintenance.service.reason;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.reason.IReasonType;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

/**
 * This interface declares the public API for the ReasonType business object.
 *
 */
public interface IReasonTypeService {


    /**
     * @param dto saves an IReasonType object
     * @throws BOException
     * @throws RemoteException
     */
    public void save(IReasonType dto) throws BOException, RemoteException;

    /**
     * @param dto deletes an IReasonType object
     * @throws BOException
     * @throws RemoteException
     */
    public void delete(IReasonType dto) throws BOException, RemoteException;

    /**
     * @param primaryKey
     * @return IReasonType object
     * @throws BOException
     * @throws RemoteException
     */
    public IReasonType findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * @param type
     * @return IReasonType object
     * @throws BOException
     * @throws RemoteException
     */
    public IReasonType findByType(String type) throws BOException, RemoteException;
}
