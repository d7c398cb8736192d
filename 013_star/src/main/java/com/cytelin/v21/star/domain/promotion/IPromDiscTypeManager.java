/*
 * Declares lookups of promotion discount types. In PromDiscTypeManager, searchByConstant reads
 * through the deprecated DAO and searchAll through the plain DAO, each inside a transaction that
 * is begun, committed, then rolled back.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Interface for DBO class PromDiscTypeManager.
 */
 
public interface IPromDiscTypeManager extends IDataBusinessObject {

    public RecordBlock searchByConstant(int constant, int startRow, int endRow) throws BOException, RemoteException;
    public RecordBlock searchAll() throws BOException, RemoteException;                
}
