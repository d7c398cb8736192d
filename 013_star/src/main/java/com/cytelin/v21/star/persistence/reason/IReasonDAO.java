package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

/**
 * Data access for reasons. In ReasonDAO the org unit passed to a find is never a query filter. It
 * is only set on each returned DTO, so results are not narrowed to that unit.
 */
public interface IReasonDAO {

    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey)
            throws PersistenceException;

    public RecordBlock findByType(IPersistenceOrgUnit orgUnit, String typeCode)
            throws PersistenceException;
    
    /**
     * searchType and code are merged into one search string before the query, so searchType
     * decides how code is matched.
     */
    public RecordBlock searchByCode(IPersistenceOrgUnit orgUnit, int searchType,
            String type, String code) throws PersistenceException;
    
    /**
     * Takes the code first and the type second, the reverse of the other finds, and takes no org
     * unit.
     */
    public SingleRecordBlock findByCode(String code, String typeCode)
            throws PersistenceException;

    /**
     * Generic save method that will work out if the record needs to be added or
     * updated.
     * 
     * @param dto
     * @param transactionContext
     * @throws PersistenceException
     */
    public void save(ITransactionContext transactionContext, IReasonDTO dto)
            throws PersistenceException;

    /**
	 * This method searches the Reasons of the given reason type by
	 * description, using the given search operator type.
	 * 
	 * @param orgunit
	 * @param reasonType
	 * @param reasonDescription
	 * @param operatorType
	 * @return recordBlock
	 * @throws PersistenceException
	 */
	public RecordBlock searchByReasonDescription(IPersistenceOrgUnit orgunit,
			String reasonType, String reasonDescription, int operatorType) throws PersistenceException;
	
	
	/**
     * If a reason group is specified, all reason codes within the
     * the group are children and can be regarded as one reason (reason items).
     * The group reason code is the parent.
     *
     * This function will find all the reason items that belong to
     * the parent reason
     *
     * @param orgunit Organisational unit
     * @param reasonTypeCode The reason type
     * @param groupConstToMatch The group constant of the reasons to find.
     * @return Record block of IReasonDTO objects
     * @throws PersistenceException If there's a database error.
	 */
	public RecordBlock findByTypeAndGroupConst(IPersistenceOrgUnit orgunit,
			String reasonTypeCode, int groupConstToMatch) throws PersistenceException;
}
