/*
 * Declares the maintenance operations on payment media: saving and deleting a PaymentMediaDTO,
 * looking one up by primary key, and several searches that return a RecordBlock. The searches go
 * by name, media number, media type, store or company, and use in transactions. Every method
 * declares BOException and RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;

import java.rmi.RemoteException;

public interface IPaymentMediaService {
    
    public abstract void save(PaymentMediaDTO dataTransferObject) throws BOException, RemoteException;
    public abstract void delete(PaymentMediaDTO dataTransferObject) throws BOException, RemoteException;

    /**
     * A null paymentMediaId makes the implementation switch to a search by name only.
     */
    public RecordBlock search(String name, int searchType, PrimaryKey paymentMediaId, int startRecord, int blockSize) throws BOException,
    RemoteException; 
    
    public PaymentMediaDTO findByPrimaryKey(PrimaryKey primarykey) throws BOException,
    RemoteException;

	public RecordBlock searchByMediaNumber(int beanstoreMediaNr, int startRecord, int blockSize) throws BOException, RemoteException;
	public RecordBlock searchByName(String name, int startRecord, int blockSize) throws BOException, RemoteException;
	/**
	 * Unlike the other searches it takes no paging arguments, because the implementation supplies
	 * fixed values itself.
	 */
	public RecordBlock searchByUsedInTransactions() throws BOException, RemoteException;
	public RecordBlock searchByMediaType(PrimaryKey mediaTypeId, int startRecord, int blockSize) throws BOException, RemoteException;
	
	public RecordBlock fetchByStore(PrimaryKey storeId, PrimaryKey companyId, int startRecord, int blockSize) throws BOException, RemoteException;
	

}
