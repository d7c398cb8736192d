/*
 * Declares the promotion history search: it matches a promotion code pattern under an int
 * searchType and returns the rows from startRow to endRow as a RecordBlock.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Interface for Promotion History DBO class
 */
public interface IPromotionHistory extends IDataBusinessObject {

    public RecordBlock searchByPromotionCode(String textPattern, int searchType,
                                             int startRow, int endRow)
        throws BOException, RemoteException;
}
