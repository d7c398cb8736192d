/*
 * Declares the operations on links between a payment medium and organisational units: saving and
 * deleting one PaymentMediaOrgUnitLinkDTO, looking one up by primary key, and three searches that
 * each return a RecordBlock. Every method declares both BOException and RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import java.rmi.RemoteException;

public interface IPaymentMediaOrgLinkService {
    
    public abstract void save(PaymentMediaOrgUnitLinkDTO dataTransferObject) throws BOException, RemoteException;
    public abstract void delete(PaymentMediaOrgUnitLinkDTO dataTransferObject) throws BOException, RemoteException;

    public RecordBlock search(String name, int searchType, PrimaryKey paymentMediaId, int startRecord, int blockSize) throws BOException,
    RemoteException; 
    
    public PaymentMediaOrgUnitLinkDTO findByPrimaryKey(PrimaryKey primarykey) throws BOException,
    RemoteException;

	public RecordBlock fetchByOrguIdBySequence(PrimaryKey orguId, int startRecord, int blockSize) throws BOException, RemoteException;

	/**
	 * OrgIdId is the org-unit key that goes with paymentGroupId; the implementation passes both
	 * keys and the startRecord and blockSize pair straight to the domain object.
	 */
	public RecordBlock searchByPaymentGroupIdAndOrgUnitIdBySequence(PrimaryKey paymentGroupId, PrimaryKey OrgIdId,
			int startRecord, int blockSize) throws BOException, RemoteException;

    

}
