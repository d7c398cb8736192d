/*
 * Declares read-only supplier searches that return a RecordBlock page from startIndex and
 * blockSize. Each filters by supplier code or name, combined with organisational unit, status or
 * type keys passed as int values.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public interface ISupplierReadOnly extends IDataBusinessObject {

    /**
     * Besides startIndex, this search also takes a BigDecimal lastRetrievedSequence.
     */
    RecordBlock searchByCodeOrName(String startsWithCode, int orguId, String desc, int supplierTypeKey, BigDecimal lastRetrievedSequence, int startIndex, int blockSize)
            throws BOException, RemoteException;

    /**
     * Takes no organisational unit; supplierTypeKey comes before desc here, while
     * searchByCodeOrName takes desc before supplierTypeKey, so arguments must be matched by
     * position.
     */
    RecordBlock searchByCodeOrNameNoOrgu(String startsWithCode, int supplierTypeKey, String desc, int supplierStatusKey, int startIndex, int blockSize)
            throws BOException, RemoteException;

    RecordBlock searchByCodeOrNameAndStatus(String supplierCode, String supplierName, int supplierStatusKey, int orgId,
                                            int startIndex, int blockSize) throws BOException, RemoteException;

    RecordBlock searchByCodeOrNameAndType(String supplierCode, String supplierName, int supplierStatusKey, int orgId,
                                          int startIndex, int blockSize) throws BOException, RemoteException;

    RecordBlock searchByCodeOrNameAndStatusAndType(String supplierCode, String supplierName, int supplierStatusKey,
                                                   int supplierTypeKey, int orgId, int startIndex, int blockSize)
            throws BOException, RemoteException;
}
