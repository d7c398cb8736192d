/*
 * Declares read-only access to target type records: one DTO by primary key, or every record as a
 * RecordBlock with no paging arguments. Both methods may throw BOException or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTO;

import java.rmi.RemoteException;

public interface IPromTargetTypeService {

    DeprecatedPromTargetTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    RecordBlock searchAll() throws BOException, RemoteException;

}
