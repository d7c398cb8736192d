package com.cytelin.v21.star.domain.currency;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

/**
 * This is an interface out of the BO business layer that exposes functions
 * to access Currencies
 * @stereotype Interface
 */
public interface ICurrencyManager 
{
    /**
     * To find a Currency given its PK
     * @param pk
     * @return Currency record for given PK
     * @link aggregation
     */
    public ICurrencyBE findByPrimaryKey(PrimaryKey pk)
    throws BOException, RemoteException;
    
    /**
     * To find a Currency given its Code, eg 'USD'
     * @param code
     * @return Currency with properties set
     */
    public ICurrencyBE findByCode(String code)
    throws BOException, RemoteException;
}
