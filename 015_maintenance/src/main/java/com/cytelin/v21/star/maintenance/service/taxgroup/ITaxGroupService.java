package com.cytelin.v21.star.maintenance.service.taxgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO;

import java.rmi.RemoteException;

/**
 * Service contract for tax groups. Every method declares RemoteException as well as BOException,
 * so every caller must handle both. The search methods page their results: startRecord and
 * blockSize choose the window, and a RecordBlock of TaxGroupDTOs comes back. The find methods
 * return one TaxGroupDTO for a code, description or primary key. Instances are obtained through
 * TaxGroupServiceHome. The implementation shown keeps no state of its own and hands every call to
 * a newly created domain object.
 */
public interface ITaxGroupService {

    /**
     * Create the Tax Group.
     * @param dto
     * @throws BOException
     * @throws RemoteException
     */
    public void save(TaxGroupDTO dto) throws BOException, RemoteException;

    /**
     * Delete the Tax Group.
     * @param dto
     * @throws BOException
     * @throws RemoteException
     */
    public void delete(TaxGroupDTO dto) throws BOException, RemoteException;

    /**
     * Search Tax Grooup by code and company.
     * @param code
     * @param codeSearchType
     * @param companyPK
     * @param startRecord
     * @param blockSize
     * @return RecordBlock A collection of TaxGroupDTOs that match passed in parameters.
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCodeAndCompany(String code, int codeSearchType, PrimaryKey companyPK, int startRecord,
            int blockSize) throws BOException, RemoteException;

    /**
     * Find Tax Group by code (unique).
     * @param code
     * @return TaxGroupDTO
     * @throws BOException
     * @throws RemoteException
     */
    public TaxGroupDTO findByCode(String code) throws BOException, RemoteException;
    
    /**
     * Search Tax Grooup by description.
     * @param description
     * @param descriptionSearchType
     * @param startRecord
     * @param blockSize
     * @return RecordBlock A collection of TaxGroupDTOs that match passed in parameters.
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByDescription(String description, int descriptionSearchType, int startRecord,
            int blockSize) throws BOException, RemoteException;

    /**
     * Find Tax Group by description (unique).
     * @param description
     * @return TaxGroupDTO
     * @throws BOException
     * @throws RemoteException
     */
    public TaxGroupDTO findByDescription(String description) throws BOException, RemoteException;
    /**
     * Search Tax Group by OrganisationUnit Key
     * @param code
     * @param codeSearchType
     * @param description
     * @param descriptionSearchType
     * @param organisationUnitKey
     * @param startRecord
     * @param blockSize
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByCodeDescriptionOrganisationUnitKey(String code, int codeSearchType, String description,
            int descriptionSearchType, PrimaryKey organisationUnitKey, int startRecord, int blockSize)
            throws BOException, RemoteException;
    /**
     * Find Tax Group by PrimaryKey
     * @param primaryKey
     * @return TaxGroupDTO
     * @throws BOException
     * @throws RemoteException
     */
    public TaxGroupDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

}
