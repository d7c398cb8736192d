package com.cytelin.v21.star.maintenance.service.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.address.AddressDTO;

import java.rmi.RemoteException;

/**
 * Contract for address operations, obtained through AddressServiceHome.create. The fetch and find
 * variants have the same signatures and documentation. AddressService passes each one to the
 * IAddress method of the same name, so any difference between them comes from the domain layer.
 * Lookups by owner may return null when nothing matches, so callers must check the result. Both
 * save overloads create or update. The overload taking an ITransactionContext hands that context
 * to the domain save unchanged. Paging arguments start and blockSize are passed through without
 * checks. Every method can throw BOException for business errors and RemoteException for remoting
 * errors. In AddressService, lookup failures arrive wrapped in a new BOException, while save and
 * delete failures arrive as the original exception. A RemoteException always arrives unwrapped,
 * after logging.
 */
public interface IAddressService {

	/**
	 * Fetch an <code>Address</code> by its ownerId, typeConstant and subTypeConstant.
	 * 
	 * @pre the ownerId must not be null
	 * 
	 * @param ownerId
	 *            the id of the person for whom to find the <code>Address</code>
	 * 
	 * @param typeConstant
	 *            the type of the address (for example 'physical')
	 * 
	 * @param subTypeConstant
	 *            the subtype of the address (for example 'home')
	 * 
	 * @post the required <code>AddressDTO</code> or null is returned.
	 * 
	 * @return <code>AddressDTO</code> or null if not found
	 * 
	 * @exception BOException
	 *                is thrown for business related errors
	 * @exception RemoteException
	 *                is thrown for remoting related errors
	 */
	public AddressDTO fetchByPersonKeyTypeConstantSubTypeConstant(final PrimaryKey ownerId, final int typeConstant, final int subTypeConstant) throws BOException, RemoteException;

	/**
	 * find an <code>Address</code> by its ownerId, typeConstant and subTypeConstant.
	 * 
	 * @pre the ownerId must not be null
	 * 
	 * @param ownerId
	 *            the id of the person for whom to find the <code>Address</code>
	 * 
	 * @param typeConstant
	 *            the type of the address (for example 'physical')
	 * 
	 * @param subTypeConstant
	 *            the subtype of the address (for example 'home')
	 * 
	 * @post the required <code>AddressDTO</code> or null is returned.
	 * 
	 * @return <code>AddressDTO</code> or null if not found
	 * 
	 * @exception BOException
	 *                is thrown for business related errors
	 * @exception RemoteException
	 *                is thrown for remoting related errors
	 */
	public AddressDTO findByPersonKeyTypeConstantSubTypeConstant(final PrimaryKey ownerId, final int typeConstant, final int subTypeConstant) throws BOException, RemoteException;

	/**
	 * Get the <code>AddressDTO</code> from it's primary key.
	 * 
	 * @pre Expects the primary key to contain a valid <code>Address</code>
	 * 
	 * @param primaryKey
	 *            Unique identifier for the element to find
	 * 
	 * @return an <code>AddressDTO</code>
	 * 
	 * @exception BOException
	 *                is thrown for any other errors
	 * @exception RemoteException
	 */
	public AddressDTO findByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException;

	/**
	 * Create/Update an <code>AddressDTO</code> into the DB
	 * 
	 * @pre Expects a valid <code>AddressDTO</code>
	 * 
	 * @param aValueObject
	 *            dto containing source data.
	 * 
	 * @post Commits the data in the <code>AddressDTO</code> into the DB.
	 *
	 * @exception BOException
	 *                is thrown for any other errors
	 * @exception RemoteException
	 */
	public void save(final AddressDTO aValueObject) throws BOException, RemoteException;

	/**
	 * Create/Update an <code>AddressDTO</code> into the DB
	 * 
	 * @pre Expects a valid <code>AddressDTO</code>
	 * 
	 * 
	 * @param transactionContext
	 * @param aValueObject
	 *            dto containing source data.
	 * 
	 * @post Commits the data in the <code>AddressDTO</code> into the DB.
	 *
	 * @exception BOException
	 *                is thrown for any other errors
	 * @exception RemoteException
	 */
	public void save(final ITransactionContext transactionContext, final AddressDTO aValueObject) throws BOException, RemoteException;

	/**
	 * Deletes the AddressDTO from the database.
	 * 
	 * @param aValueObject
	 *            dto containing source data.
	 * 
	 * @exception BOException
	 *                is thrown for any other errors
	 * @exception RemoteException
	 */
	public void delete(final AddressDTO aValueObject) throws BOException, RemoteException;

	/**
	 * Fetch an <code>RecordBlock</code> by its ownerId, and typeConstant and returns all address
	 * with typeconstanst = address_type_id.
	 * 
	 * @pre the ownerId must not be null
	 * 
	 * @param ownerId
	 *            the id of the person for whom to find the <code>Address</code>
	 * 
	 * @param typeConstant
	 *            the type of the address (for example 'physical')
	 * 
	 * @param start record no
	 * @param blockSize
	 * 
	 * @post the required <code>RecordBlock</code> or null is returned.
	 * 
	 * @return <code>RecordBlock</code> or null if not found
	 * 
	 * @exception BOException
	 *                is thrown for business related errors
	 * @exception RemoteException
	 *                is thrown for remoting related errors
	 */
	public RecordBlock fetchByOwnerIdAndTypeConstant(final PrimaryKey ownerId, final int typeConstant, final int start, final int blockSize) throws BOException, RemoteException;
}
