/*
 * Declares the operations on discount type records. Callers can save or delete one DTO, look one
 * up by primary key, or get a RecordBlock. Each method may throw BOException or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTO;

import java.rmi.RemoteException;

public interface IPromDiscTypeService {
    void save(DeprecatedPromDiscTypeDTO d) throws BOException, RemoteException;

    void delete(DeprecatedPromDiscTypeDTO d) throws BOException, RemoteException;

    DeprecatedPromDiscTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Takes a start position and block size along with the int constant; searchAll below takes no
     * such arguments.
     */
    RecordBlock searchByConstant(int constant, int start, int blocksize) throws BOException, RemoteException;

    RecordBlock searchAll() throws BOException, RemoteException;
}
