/*
 * Declares the payment group maintenance operations: save and delete take a data holder, while the
 * lookups return a single DTO or a paged record block, and every method can fail with BOException
 * or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;

import java.rmi.RemoteException;

public interface IPaymentGroupService {
    public void save(PaymentGroupData data) throws BOException, RemoteException;
    public void delete(PaymentGroupData data) throws BOException, RemoteException;
    /**
     * startRecord and blockSize select which page of matching records is returned.
     */
    public RecordBlock searchByCode(String code, OrganisationalUnitDTO orgUnit, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException;
    public PaymentGroupDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
}
