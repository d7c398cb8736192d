/*
 * Service contract to save, delete and look up reason types, either by primary key or by the
 * numeric id or code, the same two forms IReasonManager's overloads accept.
 */
package com.cytelin.v21.star.domain.reason;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

public interface IReasonTypeManager
{

    public void save(IReasonType reasonType)
        throws BOException, RemoteException;

    public void delete(IReasonType reasonType)
        throws BOException, RemoteException;

    public IReasonType findByPrimaryKey(PrimaryKey pk)
        throws BOException, RemoteException;

    public IReasonType fetchByType(int reasonTypeId)
        throws BOException, RemoteException;

    public IReasonType fetchByType(String reasonTypeCode)
        throws BOException, RemoteException;

}
