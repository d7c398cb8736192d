/*
 * Wraps the IAddressSubType domain object for saving, deleting, searching by name, finding by name
 * or key, and paging through all address subtypes. Each method obtains the domain object from
 * AddressSubTypeHome.create() on every call, makes one delegated call and logs any failure before
 * rethrowing it. The lookup methods and fetchAll wrap a BOException in a new one. Save and delete
 * rethrow the original. A RemoteException always passes through unchanged. When debug logging is
 * on, search and fetchAll also log each record in the returned block.
 */
package com.cytelin.v21.star.maintenance.service.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.address.AddressSubTypeHome;
import com.cytelin.v21.star.domain.address.IAddressSubType;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * The Controller Service to Perform AddressSubType Operations
 * 
 */
public class AddressSubTypeService extends BusinessObject implements IAddressSubTypeService {

	/**
	 * protected constructor for interface
	 */
	protected AddressSubTypeService() throws BOException, RemoteException {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cytelin.v21.star.maintenance.service.address.IAddressSubTypeService#save(com.cytelin
	 * .v21.star.persistence.address.AddressSubTypeDTO)
	 */
	@Override
	public void save(final AddressSubTypeDTO dto) throws BOException, RemoteException {
		IAddressSubType validationType;
		try {
			// Creation sits inside the try, so a failure to obtain the domain object is logged the
			// same way as a failure to save.
			validationType = AddressSubTypeHome.create();
			validationType.save(dto);
		} catch (final BOException boe) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error saving AddressSubType", boe);
			}
			// The original exception is rethrown, not wrapped, so the caller sees the domain error
			// unchanged.
			throw boe;
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error saving AddressSubType", re);
			}
			throw re;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cytelin.v21.star.maintenance.service.address.IAddressSubTypeService#delete(com.cytelin
	 * .v21.star.persistence.address.AddressSubTypeDTO)
	 */
	@Override
	public void delete(final AddressSubTypeDTO dto) throws BOException, RemoteException {
		if (this.log.isDebugEnabled()) {
			// The dto is logged before any work, so the request is recorded even if creation or
			// delete fails.
			this.log.debug("dto=" + dto);
		}
		IAddressSubType validationType;
		try {
			validationType = AddressSubTypeHome.create();
			validationType.delete(dto);
		} catch (final BOException boe) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error saving AddressSubType", boe);
			}
			throw boe;
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error saving AddressSubType", re);
			}
			throw re;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cytelin.v21.star.maintenance.service.address.IAddressSubTypeService#search(java.lang
	 * .String, int, int, int)
	 */
	@Override
	public RecordBlock search(final String name, final int searchType, final int startRecord, final int blockSize) throws BOException, RemoteException {
		// It is initialized to null so the variable is definitely assigned for the return after
		// the try; because every catch rethrows, that return runs only on success.
		RecordBlock collection = null;
		try {
			final IAddressSubType validationType = AddressSubTypeHome.create();
			collection = validationType.searchByName(name, searchType, startRecord, blockSize);
			if (this.log.isDebugEnabled()) {
				// This block runs only with debug enabled, and it reads getSize() and getRecords()
				// from the block returned by searchByName.
				this.log.debug("name=" + name + " searchType=" + searchType + " collection=" + collection.getSize());

				Iterator i = collection.getRecords().iterator();

				while (i.hasNext()) {
					// Each record is cast to AddressSubTypeDTO, so the search results are expected
					// to hold only that type.
					AddressSubTypeDTO dto = (AddressSubTypeDTO) i.next();
					this.log.debug("dto=" + dto);
				}
			}
		} catch (final BOException boe) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error searching AddressSubType", boe);
			}
			// Wrapping gives callers a service-level message and keeps the domain BOException as
			// its cause.
			throw new BOException("Error searching AddressSubType", boe);
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error searching AddressSubType", re);
			}
			throw re;
		}
		return collection;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cytelin.v21.star.maintenance.service.address.IAddressSubTypeService#find(java.lang.
	 * String)
	 */
	@Override
	public AddressSubTypeDTO find(final String name) throws BOException, RemoteException {
		IAddressSubType validationType;
		try {
			validationType = AddressSubTypeHome.create();
			// The name is passed to findByName exactly as given, with no trimming or case change
			// at this level.
			final AddressSubTypeDTO validationTypeDTO = validationType.findByName(name);
			return validationTypeDTO;
		} catch (final BOException boe) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error finding AddressSubType", boe);
			}
			throw new BOException("Error finding AddressSubType", boe);
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error finding AddressSubType", re);
			}
			throw re;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cytelin.v21.star.maintenance.service.address.IAddressSubTypeService#findByPrimaryKey
	 * (com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	@Override
	public AddressSubTypeDTO findByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException {
		IAddressSubType validationType;
		try {
			validationType = AddressSubTypeHome.create();
			// The cast narrows the result of the generic findByPrimaryKey to AddressSubTypeDTO.
			final AddressSubTypeDTO validationTypeDTO = (AddressSubTypeDTO) validationType.findByPrimaryKey(primaryKey);
			return validationTypeDTO;
		} catch (final BOException boe) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error finding AddressSubType", boe);
			}
			throw new BOException("Error finding AddressSubType", boe);
		} catch (final RemoteException re) {
			if (this.log.isErrorEnabled()) {
				this.log.error("Error finding AddressSubType", re);
			}
			throw re;
		}
	}

	@Override
    public RecordBlock fetchAll(int startRecord, int blockSize) throws BOException,
            RemoteException {
        /**
         * Construct and initialize the return value. return value <code>RecordBlock</code>.
         */
        RecordBlock records = null;
        IAddressSubType promotionCampaign = null;
 
        try {
            promotionCampaign = AddressSubTypeHome.create();
            // startRecord and blockSize are forwarded unchanged to findAll, which does the paging.
            records = promotionCampaign.findAll(startRecord, blockSize);
            
            // The record loop runs only at debug level, so normal calls do not walk the whole
            // block.
            if(log.isDebugEnabled()) {
                Iterator i = records.getRecords().iterator();
                while(i.hasNext()) {
                    AddressSubTypeDTO dto = (AddressSubTypeDTO)i.next(); 
                    log.debug("dto: " + dto);
                }
                
            }
        }
        catch (BOException boe) {
            // Error logging here has no isErrorEnabled guard, and the BOException is wrapped as in
            // the lookups.
            log.error("Error doing fetchAll for PromotionCampaigns", boe);
            throw new BOException("Error fetching all PromotionCampaigns", boe);
        }
        catch (RemoteException re) {
            log.error("Error fetching all PromotionCampaigns", re);
            throw re;
        }
        
        // This line is reached only when findAll succeeded, since both catch blocks rethrow.
        return records;
    }

}
