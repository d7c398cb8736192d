package com.cytelin.v21.star.domain.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyParamsDTO;

import java.rmi.RemoteException;

/**
 * ILoyaltyParams is the business object for the Loyalty Params entity
 */
public interface ILoyaltyParams extends IDataBusinessObject {
    /**
     * Searches the loyalty params table by name depending on the <code>searchType</code>.
     */
    public RecordBlock searchByName(String name, int searchType, int start, int count) throws BOException,
            RemoteException;

    public LoyaltyParamsDTO findByName(final String name) throws BOException, RemoteException;

    public RecordBlock fetchByStaffDiscountCategory(PrimaryKey staffDiscountCategoryId, int queryBlockSize,
                                                    int queryBlockIndex)
            throws BOException, RemoteException;
}
