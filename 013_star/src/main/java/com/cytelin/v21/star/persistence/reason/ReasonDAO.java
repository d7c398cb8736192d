/*
 * Reads and writes reason rows through iBatis mapped statements. Each finder builds a Map of named
 * parameters and passes it, with a statement id, to the BaseIBatisDAO helpers. The list queries
 * also pass a ReasonRowHandler, which sets the caller's org unit on each returned reason, because
 * none of those queries receives the org unit as a parameter. Both search methods first turn the
 * raw text and an int search type into a match string with processSearchString. save sends a DTO
 * to insertReason or updateReason depending on whether it already has a primary key.
 */
package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.util.HashMap;
import java.util.Map;

public class ReasonDAO extends BaseIBatisDAO implements IReasonDAO {

    /**
     * @see IReasonDAO#findByPrimaryKey(PrimaryKey)
     */
    public SingleRecordBlock findByPrimaryKey(final PrimaryKey primaryKey)
            throws PersistenceException {
        final Map params = new HashMap();
        params.put("primaryKey", primaryKey);
        // Single-record lookups use no row handler, so this method does not set an org unit on the
        // returned reason.
        return queryForObject("getReasonByPrimaryKey", params);
    }

    /**
     * @see IReasonDAO#findByType(IPersistenceOrgUnit, String)
     */
    public RecordBlock findByType(IPersistenceOrgUnit orgUnit, String typeCode) throws PersistenceException {
        // Reasons are matched by type code alone. The orgUnit takes no part in the query; the row
        // handler only attaches it to each result afterwards.
        Map params = new HashMap();
        params.put("typeCode", typeCode);
        ReasonRowHandler rowHandler = new ReasonRowHandler(orgUnit);
        return queryForList("getReasonByTypeCode", params, rowHandler);
    }

    public RecordBlock searchByCode(IPersistenceOrgUnit orgUnit, int searchType, String typeCode,
            String code) throws PersistenceException {
        // The search type decides how processSearchString shapes the code into a match string.
        // That result, not the raw code, is bound as searchCode.
        String searchCode = processSearchString(searchType, code);
        Map params = new HashMap();
        params.put("typeCode", typeCode);
        params.put("searchCode", searchCode);
        ReasonRowHandler rowHandler = new ReasonRowHandler(orgUnit);
        return queryForList("searchReasonByReasonCode", params, rowHandler);
    }
    
    public RecordBlock searchByReasonDescription(IPersistenceOrgUnit orgUnit, String reasonType, String reasonDescription, int reasonDescriptionSearchType) throws PersistenceException {
    	String searchDescription = processSearchString(reasonDescriptionSearchType, reasonDescription);
        Map params = new HashMap();
        // These parameter names differ from those in searchByCode ("reasonType" here, not
        // "typeCode"). The searchReasonByReasonDescription mapping must read exactly these keys.
        params.put("reasonType", reasonType);
        params.put("searchDescription", searchDescription);
        
        ReasonRowHandler rowHandler = new ReasonRowHandler(orgUnit);
        return queryForList("searchReasonByReasonDescription", params, rowHandler);
    }
    
    /**
     * @see IReasonDAO#findByTypeAndGroupConst(IPersistenceOrgUnit, String, int)
     */
    public RecordBlock findByTypeAndGroupConst(IPersistenceOrgUnit orgUnit, String typeCode, int groupConstToMatch)
        throws PersistenceException {
        Map params = new HashMap();
        params.put("typeCode", typeCode);
        // The int is boxed as an Integer because Map values must be objects. The mapping reads it
        // under the name "groupConst".
        params.put("groupConst", new Integer(groupConstToMatch));
        ReasonRowHandler rowHandler = new ReasonRowHandler(orgUnit);
        return queryForList("getReasonByTypeCodeAndGroupConst", params, rowHandler);
    }

    /**
     * @see IReasonDAO#findByCode(String, String)
     */
    public SingleRecordBlock findByCode(String reasonCode, String reasonTypeCode)
            throws PersistenceException {
        Map params = new HashMap();
        params.put("reasonCode", reasonCode);
        params.put("reasonTypeCode", reasonTypeCode);
        // As with findByPrimaryKey, no row handler is used, so the reason comes back without this
        // method setting an org unit. Only the two code strings are bound.
        return queryForObject("getReasonByReasonCode", params);
    }
    
    /**
     * @see IReasonDAO#save(ITransactionContext,
     *      IReasonDTO)
     */
    public void save(final ITransactionContext transactionContext, final IReasonDTO dto)
            throws PersistenceException {
        // A non-null key sends the DTO to updateReason. A new DTO with a null key is inserted, so
        // setting a key by hand on a new reason makes save issue an update instead.
        if (dto.getPrimaryKey() != null) {
            update(transactionContext, dto);
        } else {
            insert(transactionContext, dto);
        }
    }

    /**
     * @param transactionContext
     * @param dto
     * @throws PersistenceException
     */
    protected void insert(final ITransactionContext transactionContext, final IReasonDTO dto)
            throws PersistenceException {
        // Reached from save only when the DTO has no primary key.
        insert("insertReason", dto, transactionContext);
    }

    /**
     * @param transactionContext
     * @param dto
     * @throws PersistenceException
     */
    protected void update(final ITransactionContext transactionContext, final IReasonDTO dto)
            throws PersistenceException {
        // Reached from save only when the DTO already has a primary key.
        update("updateReason", dto, transactionContext);
    }

    /**
     * Deletion is run through the update statement mapping.
     * 
     * @param transactionContext
     * @param dto
     * @throws PersistenceException
     */
    protected void delete(final ITransactionContext transactionContext, final IReasonDTO dto)
            throws PersistenceException {
        update("deleteReason", dto, transactionContext);
    }
}
