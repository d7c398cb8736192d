/*
 * Handles tax group maintenance by passing each call to a new domain tax group object from
 * TaxGroupHome.create(). Save and delete hand the DTO straight through, and the find methods
 * return the single DTO the domain layer gives back. The search methods return a RecordBlock page
 * bounded by startRecord and blockSize; when debug logging is on, they also log the criteria, the
 * block size and every record. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.cytelin.v21.star.maintenance.service.taxgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.taxgroup.ITaxGroup;
import com.cytelin.v21.star.domain.taxgroup.TaxGroupHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * The log used by delete and the search methods is inherited from BusinessObject, since this class
 * declares no fields.
 */
public class TaxGroupService extends BusinessObject implements ITaxGroupService {

    /**
     * Localtion Of Business Entity Service.
     * 
     * @throws BOException
     * @throws RemoteException
     */
    protected TaxGroupService() throws BOException, RemoteException {
        // The constructor is protected, so only this package or a subclass can build an instance;
        // other callers work through ITaxGroupService.
        super();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxgroup.ITaxGroupService#save
     * (com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO)
     */
    public void save(TaxGroupDTO dto) throws BOException, RemoteException {
        // A new domain object is made on every call and never reused, so nothing carries over from
        // one request to the next.
        ITaxGroup TaxGroup = TaxGroupHome.create();
        // The DTO goes on unchanged, and any BOException or RemoteException from the domain layer
        // reaches the caller as is.
        TaxGroup.save(dto);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxgroup.ITaxGroupService#
     * delete(com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO)
     */
    public void delete(TaxGroupDTO dto) throws BOException, RemoteException {
        // The guard skips building the message, including dto's toString(), when debug is off.
        if (log.isDebugEnabled()) {
            log.debug("TaxGroupService.delete dto=" + dto);
        }
        // Logging comes before the domain object is made, so the delete request is recorded even
        // if creation or deletion then fails.
        ITaxGroup TaxGroup = TaxGroupHome.create();
        TaxGroup.delete(dto);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxgroup.ITaxGroupService#
     * searchByCodeAndCompany(java.lang.String, int,
     * com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
	public RecordBlock searchByCodeAndCompany(String code,
			int codeSearchType, PrimaryKey companyPK, int startRecord,
			int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		ITaxGroup taxGroup = TaxGroupHome.create();
		// startRecord and blockSize pass through untouched, so paging follows whatever the domain
		// search does with them.
		collection = taxGroup.searchByCodeAndCompany(code, codeSearchType,
				companyPK, startRecord, blockSize);

		// getSize() and getRecords() are only called inside this guard, so with debug off the
		// block is returned without being read.
		if (log.isDebugEnabled()) {
			log.debug("code=" + code + " codeSearchType=" + codeSearchType
					+ " collection=" + collection.getSize());
			for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
				// The cast assumes every record in the block is a TaxGroupDTO.
				TaxGroupDTO dto = (TaxGroupDTO) i.next();
				log.debug("dto=" + dto);
			}
		}
		// The caller gets the same block object the domain layer returned.
		return collection;
	}
	/*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxgroup.ITaxGroupService#
     * findByCode(java.lang.String)
     */
	public TaxGroupDTO findByCode(String code) 
			throws BOException, RemoteException{
		ITaxGroup taxGroup = TaxGroupHome.create();
		// The domain result is returned without any check or change.
		TaxGroupDTO taxGroupDTO = taxGroup.findByCode(code);
		return taxGroupDTO;
	}
    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxgroup.ITaxGroupService#
     * searchByDescription(java.lang.String, int, int, int)
     */
	public RecordBlock searchByDescription(String description, int descriptionSearchType,
			int startRecord, int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		ITaxGroup taxGroup = TaxGroupHome.create();
		// The same per-call domain object pattern is used as in searchByCodeAndCompany, but only
		// the description and its search type filter the results.
		collection = taxGroup.searchByDescription(description, descriptionSearchType, startRecord,
				blockSize);
	
		if (log.isDebugEnabled()) {
			log.debug("description=" + description + " descriptionSearchType=" + descriptionSearchType
					+ " collection=" + collection.getSize());
			for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
				TaxGroupDTO dto = (TaxGroupDTO) i.next();
				log.debug("dto=" + dto);
			}
		}
		return collection;
	}
	
	/**
     * Find Tax Group by description (unique).
     * @param description
     * @return TaxGroupDTO
     * @throws BOException
     * @throws RemoteException
     */
    public TaxGroupDTO findByDescription(String description) throws BOException, RemoteException {
		ITaxGroup taxGroup = TaxGroupHome.create();
		TaxGroupDTO taxGroupDTO = taxGroup.findByDescription(description);
		return taxGroupDTO;
	}
    
    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxgroup.ITaxGroupService#
     * searchByCodeDescriptionOrganisationUnitKey(java.lang.String, int,
     * java.lang.String, int,
     * com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
	public RecordBlock searchByCodeDescriptionOrganisationUnitKey(
			String code, int codeSearchType, String description,
			int descriptionSearchType, PrimaryKey organisationUnitKey,
			int startRecord, int blockSize) throws BOException,
			RemoteException {
		RecordBlock collection = null;
		ITaxGroup taxGroup = TaxGroupHome.create();
		// Both code and description criteria, each with its own search type, go to the domain
		// layer together with the organisation unit key, in the same order as received.
		collection = taxGroup.searchByCodeDescriptionOrganisationUnitKey(code, codeSearchType,
				description,descriptionSearchType,organisationUnitKey, startRecord,
				blockSize);
	
		if (log.isDebugEnabled()) {
			// Only the key and block size are logged, and there is no space before "collection=",
			// so a key printed as K1 with 3 records logs as organisationUnitKey=K1collection=3.
			log.debug(
					"organisationUnitKey=" + organisationUnitKey
					+ "collection=" + collection.getSize());
			for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
				TaxGroupDTO dto = (TaxGroupDTO) i.next();
				log.debug("dto=" + dto);
			}
		}
		return collection;
	}
    /*
     * (non-Javadoc)
     * @see
     * com.cytelin.v21.star.maintenance.service.taxgroup.ITaxGroupService#
     * findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public TaxGroupDTO findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException, RemoteException {
		ITaxGroup taxGroup = TaxGroupHome.create();
		// The cast is needed because the domain findByPrimaryKey returns a wider type than
		// TaxGroupDTO.
		TaxGroupDTO TaxGroupDTO = (TaxGroupDTO) taxGroup
				.findByPrimaryKey(primaryKey);
		return TaxGroupDTO;
	}
}
