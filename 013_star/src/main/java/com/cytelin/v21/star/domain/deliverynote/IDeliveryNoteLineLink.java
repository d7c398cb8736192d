package com.cytelin.v21.star.domain.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteLineLinkDTO;

import java.rmi.RemoteException;

/**
 * Delivery Note Line Link Data BO Interface.
 * 
 */
public interface IDeliveryNoteLineLink extends IDataBusinessObject
{
	/**
	 * Fetch the delivery Note line link record via the primary key.
	 * 
	 * @param pk
	 *            PrimaryKey
	 * @return DeliveryNoteLineLinkDTO
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             An exception, which the business objects may centrally catch and handle.
	 */
	public DeliveryNoteLineLinkDTO fetchByPrimaryKey(PrimaryKey pk) throws BOException, RemoteException;

	/**
	 * Find delivery note line links linked to the order Line ID
	 * 
	 * @param orderLineId
	 *            the ID of the order line
	 * @param startRow
	 *            the start row
	 * @param blockSize
	 *            the number of rows in the block
	 * @return a block of records
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             Exception that all remote and session objects throw.
	 */
	public RecordBlock findByOrderLineId(PrimaryKey orderLineId, int startRow, int blockSize) throws BOException, RemoteException;

	/**
	 * Find All Order Delivery Links for the delivery Note Line ID.
	 * 
	 * @param deliveryNoteLineId
	 *            PrimaryKey
	 * @param startrow
	 *            int
	 * @param blocksize
	 *            int
	 * @return RecordBlock
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             An exception, that all remote and session objects throw.
	 */
	public RecordBlock findByDeliveryNoteLineId(PrimaryKey deliveryNoteLineId, int startrow, int blocksize) throws BOException, RemoteException;

}
