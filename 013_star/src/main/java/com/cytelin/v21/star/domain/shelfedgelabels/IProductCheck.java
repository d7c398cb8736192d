package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.shelfedgelabels.ProductCheckDTO;

import java.rmi.RemoteException;

/**
 * Product Check Business Object interface
 */
public interface IProductCheck extends IDataBusinessObject {

    /**
     * check product by prodId and orgUId
     * @param prodId PrimaryKey
     * @param orgUId PrimaryKey
     * @return ProductCheckDTO
     * @throws BOException
     * @throws RemoteException
     */
    public ProductCheckDTO checkByProductIdAndOrguId(final PrimaryKey prodId, final PrimaryKey orgUId)throws BOException, RemoteException;
}
