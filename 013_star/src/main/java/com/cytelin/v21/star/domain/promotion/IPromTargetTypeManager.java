/*
 * Declares lookups of promotion target types, each run by PromTargetTypeManager inside its own
 * transaction.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Interface for DBO class PromTargetTypeManager.
 */
 
public interface IPromTargetTypeManager extends IDataBusinessObject {

    /**
     * The constant is a BigDecimal here, while the discount type manager takes an int.
     */
    public RecordBlock searchByConstant(BigDecimal constant, int startRow, int endRow) throws BOException, RemoteException;

    public RecordBlock searchAll() throws BOException, RemoteException;    
                            
}
