package com.cytelin.v21.star.domain.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Delivery Note Business Object Interface.
 * 
 */
public interface IDeliveryNoteManager
{
	/**
	 * Saves a DeliveryNote object.
	 * 
	 * @param transactionContext
	 *            The transaction context required when the method is invoked as part of a wider transaction. 
	 * @param deliveryNoteDTO
	 * 			  An IDeliveryNote object
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public void save(ITransactionContext transactionContext, IDeliveryNote deliveryNoteDTO) throws BOException, RemoteException;

	/**
	 * Saves a DeliveryNote object.
	 * 
	 * @param deliveryNoteDTO
	 *            An IDeliveryNote object
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public void save(IDeliveryNote deliveryNoteDTO) throws BOException, RemoteException;
	
	/**
	 * Finds delivery note(s) by their unique Store/Supplier/DeliveryNoteNumber.
	 * 
	 * @param deliveryNoteNo
	 *            deliveryNoteNo
	 * @return RecordBlock of DeliveryNoteDTO
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             An exception, which may occur during a communications.
	 */
	public RecordBlock findByDeliveryNoteNumber(String deliveryNoteNo) throws BOException, RemoteException;
	
	/**
	 * Finds a delivery Note by passing through the unique BK.
	 * 
	 * @param deliveryNoteNo
	 *            a deliveryNoteNo
	 * @return the delivery Note matching the delivery note number
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             An exception, which may occur during a communications.
	 */
	public IDeliveryNote findByPrimaryKey(String deliveryNoteNo) throws BOException, RemoteException;

	/**
	 * Finds a delivery note by passing through the unique BK.
	 * 
	 * @param bk
	 *            PrimaryKey
	 * @return the delivery Note matching the delivery note number
	 * @throws RemoteException
	 *             An exception, which may occur during a communications.
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 */		
	public IDeliveryNote findByPrimaryKey(PrimaryKey bk) throws BOException, RemoteException;

	/**
	 * Find by status and Dates.
	 * 
	 * @param primaryKey
	 * 			PrimaryKey
	 * @param fromDate
	 * 			Date
	 * @param toDate
	 * 			Date
	 * @return RecordBlock
	 * @throws RemoteException
	 *             An exception, which may occur during a communications.
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 */		
	public RecordBlock fetchByStatusAndDates(PrimaryKey primaryKey, Date fromDate, Date toDate) throws BOException, RemoteException;
	
	/**
	 * Find by Full Supplier Combination and Dates.
	 * 
	 * @param supplierID
	 * 			int
	 * @param supplierDivisionCode
	 * 			String
	 * @param fromDate
	 * 			Date
	 * @param toDate
	 * 			Date
	 * @return RecordBlock
	 * @throws RemoteException
	 *             An exception, which may occur during a communications.
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 */		
	public RecordBlock fetchByFullSupplierAndDates(int supplierID, String supplierDivisionCode, Date fromDate, Date toDate) throws BOException, RemoteException;
	
	/*
	 * Find a single link between a delivery note line and a purchase order line via passing in the PK
	 * of a delivery note line
	 * 
	 * @param pk
	 *            a delivery note line primary key which is linked to a purchase order line on a single record.
	 *            
	 * @return IDeliveryNoteLinkinePurchaseOrderLineLink the IDeliveryNoteLinePurchaseOrderLineLink object.
	 * 
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 * 			   A general remote exception, which might occur when connecting to a remotely distributed object
	 *             
	 */
	public IDeliveryNoteLinePurchaseOrderLineLink findPOLLinkByDeliveryNoteLineKey(PrimaryKey pk) throws BOException, RemoteException;
	
	/**
	 * Find a single link between a delivery note line and a purchase order line via passing in the PK
	 * of a purchase order line
	 * 
	 * @param pk
	 *            a purchase order primary key which is linked to a delivery note line on a single record.
	 *            
	 * @return IDeliveryNoteLinkinePurchaseOrderLineLink the IDeliveryNoteLinePurchaseOrderLineLink object.
	 * 
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 * 			   A general remote exception, which might occur when connecting to a remotely distributed object
	 *             
	 */
	public IDeliveryNoteLinePurchaseOrderLineLink findPOLLinkByPurchaseOrderLineKey(PrimaryKey pk) throws BOException, RemoteException;

	/**
	 * Find a single link between a delivery note line and a purchase order line via passing in the PK
	 * of the link record itself
	 * 
	 * @param pk
	 *            a delivery note line Primary Key.
	 *            
	 * @return IDeliveryNoteLinkinePurchaseOrderLineLink the IDeliveryNoteLinePurchaseOrderLineLink object.
	 * 
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 * 			   A general remote exception, which might occur when connecting to a remotely distributed object
	 *             
	 */
	public IDeliveryNoteLinePurchaseOrderLineLink findPOLLinkByPrimaryKey(PrimaryKey pk) throws BOException, RemoteException;
	
	/**
	 * Fetch a delivery note line against the delivery note line primary key.
	 * 
	 * @param pk 
	 *            the primary key for the delivery note line.
	 * @return IDeliveryNoteLine
	 *             An object which represents application's domain as a set of classes containing state and behaviour.
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 * 			   A general remote exception, which might occur when connecting to a remotely distributed object
	 */
	public IDeliveryNoteLine fetchDeliveryNoteLineByPrimaryKey(PrimaryKey pk) throws BOException, RemoteException;
	
	/**
	 * Find by Full Supplier Combination, Dates and Store.
	 * 
	 * @param supplierID
	 * 			int
	 * @param supplierDivisionCode
	 * 			String
	 * @param fromDate
	 * 			Date
	 * @param toDate
	 * 			Date
	 * @param store
	 * 			IOrganisationalUnitBE
	 * @return RecordBlock
	 * @throws RemoteException
	 *             An exception, which may occur during a communications.
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 */		
	public RecordBlock fetchByFullSupplierStoreAndDates(int supplierID, String supplierDivisionCode, Date fromDate, Date toDate, IOrganisationalUnitBE store) throws BOException, RemoteException;
	
	/**
	 * Gets all the Delivery Note Lines for a given Delivery Note Key.
	 * 
	 * @param deliveryNoteKey
	 * 			PrimaryKey
	 * @return RecordBlock
	 * @throws RemoteException
	 *             An exception, which may occur during a communications.
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * 
	 */
	public RecordBlock fetchLinesForDeliveryNote(PrimaryKey deliveryNoteKey) throws BOException, RemoteException;

	/**
	 * Fetch Delivery Note without Supplier
	 * 
	 * @param deliveryNoteKey
	 * 			deliveryNoteKey
	 * @return IDeliveryNote
	 * @throws RemoteException
	 *             An exception, which may occur during a communications.
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * 
	 */
	public IDeliveryNote fetchByPrimaryKeyNoSupplier(PrimaryKey deliveryNoteKey) throws BOException, RemoteException;

}
