/*
 * Delegates address lookups, saves and deletes to the IAddress domain object, which it obtains
 * from AddressHome.create() on each call, and logs every failure. Lookup methods rethrow a
 * BOException as a new BOException that wraps the original. Save and delete rethrow the caught
 * BOException itself. A RemoteException is always logged and rethrown unchanged. No state is kept
 * in fields between calls, so the methods can be called in any order.
 */
package com.cytelin.v21.star.maintenance.service.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.address.AddressHome;
import com.cytelin.v21.star.domain.address.IAddress;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.address.AddressDTO;

import java.rmi.RemoteException;

/**
 * The Controller Service to Perform Address Operations
 * 
 */
public class AddressService extends BusinessObject implements IAddressService {

	/**
	 * protected constructor for interface
	 */
	protected AddressService() throws BOException, RemoteException {
	}

	/**
	 * The owner key and both constants are passed through unchanged, and the result, possibly
	 * null, comes straight from IAddress with no further checks.
	 */
	@Override
	public AddressDTO fetchByPersonKeyTypeConstantSubTypeConstant(final PrimaryKey ownerId, final int typeConstant, final int subTypeConstant) throws BOException, RemoteException {
		try {
			// Creation sits inside the try, so a failure to obtain the domain object is logged and
			// wrapped the same way as a failure in the lookup itself.
			final IAddress address = AddressHome.create();
			final AddressDTO dto = address.fetchByPersonKeyTypeConstantSubTypeConstant(ownerId, typeConstant, subTypeConstant);
			return dto;
		} catch (final BOException boe) {
			// The isErrorEnabled guard skips the log call when error logging is off, and the new
			// BOException keeps the original as its cause.
			if (this.log.isErrorEnabled()) {
				this.log.error("Error searching Address", boe);
			}
			throw new BOException("Error searching Address", boe);
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error searching Address", re);
			}
			throw re;
		}
	}

	/**
	 * This follows the same flow as the fetch variant above, but is routed to
	 * IAddress.findByPersonKeyTypeConstantSubTypeConstant; the service adds only logging.
	 */
	@Override
	public AddressDTO findByPersonKeyTypeConstantSubTypeConstant(final PrimaryKey ownerId, final int typeConstant, final int subTypeConstant) throws BOException, RemoteException {
		try {
			final IAddress address = AddressHome.create();
			final AddressDTO dto = address.findByPersonKeyTypeConstantSubTypeConstant(ownerId, typeConstant, subTypeConstant);
			return dto;
		} catch (final BOException boe) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error searching Address", boe);
			}
			throw new BOException("Error searching Address", boe);
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error searching Address", re);
			}
			throw re;
		}
	}

	@Override
	public RecordBlock fetchByOwnerIdAndTypeConstant(final PrimaryKey ownerId,final int typeConstant,final int start,final int blockSize) throws BOException, RemoteException {
		try {
			final IAddress address = AddressHome.create();
			// start and blockSize are forwarded untouched for paging, and no range checks are made
			// at this level.
			final RecordBlock block = address.fetchByOwnerIdAndTypeConstant(ownerId, typeConstant, start, blockSize);
			return block;
		} catch (final BOException boe) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error searching Address", boe);
			}
			throw new BOException("Error searching Address", boe);
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error searching Address", re);
			}
			throw re;
		}
	}

	@Override
	public AddressDTO findByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException {
		IAddress address;
		try {
			address = AddressHome.create();
			// The cast assumes the domain lookup returns an AddressDTO; a ClassCastException would
			// not be caught by either catch block.
			final AddressDTO addressDTO = (AddressDTO) address.findByPrimaryKey(primaryKey);
			return addressDTO;
		} catch (final BOException boe) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error finding Address", boe);
			}
			throw new BOException("Error finding Address", boe);
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error finding Address", re);
			}
			throw re;
		}
	}

	@Override
	public void save(final AddressDTO dto) throws BOException, RemoteException {
		IAddress address;
		try {
			address = AddressHome.create();
			address.save(dto);
		} catch (final BOException boe) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error saving Address", boe);
			}
			// Unlike the lookups, the original BOException is rethrown, so callers see the domain
			// layer's exception directly.
			throw boe;
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error saving Address", re);
			}
			throw re;
		}
	}

	@Override
	public void save(final ITransactionContext tc, final AddressDTO dto) throws BOException, RemoteException {
		IAddress address;
		try {
			address = AddressHome.create();
			// The transaction context is handed to IAddress.save as is; this method makes no
			// commit or rollback call itself.
			address.save(tc, dto);
		} catch (final BOException boe) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error saving Address", boe);
			}
			throw boe;
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error saving Address", re);
			}
			throw re;
		}
	}

	@Override
	public void delete(final AddressDTO dto) throws BOException, RemoteException {
		if (this.log.isDebugEnabled()) {
			// The string concatenation calls the dto's toString only when debug logging is
			// enabled.
			this.log.debug("AddressService.delete dto=" + dto);
		}
		IAddress address;
		try {
			address = AddressHome.create();
			address.delete(dto);
		} catch (final BOException boe) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error saving Address", boe);
			}
			throw boe;
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error saving Address", re);
			}
			throw re;
		}

	}

}
