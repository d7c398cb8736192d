/*
 * Declares the product check lookup keyed by a product key and an org unit key.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.shelfedgelabels.ProductCheckDTO;

import java.rmi.RemoteException;

/**
 * ProductCheckService implements it, logging failures before rethrowing them.
 */
public interface IProductCheckService {

    // Secondary Key methods
    public ProductCheckDTO checkByProductIdAndOrguId(PrimaryKey productKey,
            PrimaryKey orgUunitKey) throws BOException, RemoteException;
}
