/*
 * Reads and writes organisational unit BE records through named statements run by the
 * BaseIBatisDAO helpers. Each finder builds a fresh parameter map under fixed keys (primaryKey,
 * code, type, parent), and the named statements must use those keys. Single-row lookups return a
 * SingleRecordBlock and type-based lookups return a RecordBlock. save chooses insert or update
 * from whether the DTO already has a primary key, and the write methods pass the caller's
 * transaction context through unchanged.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.HashMap;
import java.util.Map;

public class OrganisationalUnitBEDAO extends BaseIBatisDAO implements IOrganisationalUnitBEDAO
{
    public SingleRecordBlock findByPrimaryKey(PrimaryKey pk) throws PersistenceException
    {
        Map params = new HashMap();
        params.put("primaryKey", pk);
        return queryForObject("getOrganisationalUnitBEByPrimaryKey", params);
    }

    public SingleRecordBlock findByCode(String code) throws PersistenceException
    {
        Map params = new HashMap();
        params.put("code", code);
        return queryForObject("getOrganisationalUnitBEByCode", params);
    }

    public RecordBlock fetchByType(int type) throws PersistenceException
    {
        Map params = new HashMap();
        // The int is boxed into an Integer because the map holds only objects.
        params.put("type", new Integer(type));
        return queryForList("getOrganisationalUnitBEByType", params);
    }

    public RecordBlock fetchChildrenByType(IPersistenceOrgUnit parent, int type) throws PersistenceException
    {
        Map params = new HashMap();
        params.put("type", new Integer(type));
        // Only the parent's store key is sent, so parent must not be null. For example, a parent
        // whose store key is K with type 3 sends the map {type=3, parent=K}.
        params.put("parent", parent.getStoreKey());
        return queryForList("getOrganisationalUnitBEChildrenByType", params);
    }

    public void save(ITransactionContext transactionContext, IOrganisationalUnitBEDTO dto) throws PersistenceException
    {
        // A null primary key sends the DTO to insert; any non-null key sends it to update.
        if (dto.getPrimaryKey() != null)
        {
            update(transactionContext, dto);
        }
        else
        {
            insert(transactionContext, dto);
        }
    }

    protected void insert(ITransactionContext transactionContext, IOrganisationalUnitBEDTO dto) throws PersistenceException
    {
        insert("insertOrganisationalUnitBE", dto, transactionContext);
    }

    protected void update(ITransactionContext transactionContext, IOrganisationalUnitBEDTO dto) throws PersistenceException
    {
        update("updateOrganisationalUnitBE", dto, transactionContext);
    }

    /**
     * save never reaches this method, so a removal happens only when this class or a subclass
     * calls delete directly.
     */
    protected void delete(ITransactionContext transactionContext, IOrganisationalUnitBEDTO dto) throws PersistenceException
    {
        // We're reusing the update mechanism to 'delete' a record.
        update("deleteOrganisationalUnitBE", dto, transactionContext);
    }
}
