package com.cytelin.v21.star.domain.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteOrderLinkDTO;

import java.rmi.RemoteException;

/**
 * Delivery Note Order Link Data BO Interface.
 * 
 */
public interface IDeliveryNoteOrderLink extends IDataBusinessObject
{
	/**
	 * Fetch the delivery order link record via the primary key.
	 * 
	 * @param pk
	 *            PrimaryKey
	 * @return DeliveryNoteOrderLinkDTO
	 * @throws BOException
	 *             An exception, which the business objects may centrally catch and handle.
	 * @throws RemoteException
	 *             An exception, which the business objects may centrally catch and handle.
	 */
	public DeliveryNoteOrderLinkDTO fetchByPrimaryKey(PrimaryKey pk) throws BOException, RemoteException;

	/**
	 * Find All Delivery Order Links for the Order ID.
	 * 
	 * @param orderId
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
	public RecordBlock findByOrderId(PrimaryKey orderId, int startrow, int blocksize) throws BOException, RemoteException;

	/**
	 * Find All Order Delivery Links for the delivery Note ID.
	 * 
	 * @param deliveryNoteId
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
	public RecordBlock findByDeliveryNoteId(PrimaryKey deliveryNoteId, int startrow, int blocksize) throws BOException, RemoteException;

}
