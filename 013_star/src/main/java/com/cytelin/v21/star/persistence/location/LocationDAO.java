/*
 * Reads and writes location rows through named queries inherited from BaseIBatisDAO. Each fetch or
 * search method packs its arguments into a HashMap under fixed key names and runs the query of the
 * matching name. It gets back either a RecordBlock list or a single SingleRecordBlock. Every
 * method taking an org unit adds that unit's store key as orguId. Writes go through save, which
 * picks insert or update from the primary key and runs inside the caller's transaction context,
 * while reads take no transaction context.
 */
package com.cytelin.v21.star.persistence.location;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.util.HashMap;

/**
 *	DAO layer for accessing Location data.<br>
 *  <br>
 */
public class LocationDAO extends BaseIBatisDAO implements ILocationDAO {

	///////////////////////////////////////////////////////////////////////
	//
	// Public methods
	//
	///////////////////////////////////////////////////////////////////////
    
	/** {@inheritDoc} */
    public SingleRecordBlock fetchByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException {
        // The named query reads its values by these key names, so renaming a key here breaks the
        // binding even though the code still compiles.
        HashMap params = new HashMap();
		params.put("primaryKey", primaryKey);
        return (SingleRecordBlock) queryForObject("fetchByPrimaryKey", params);
    }
	/** {@inheritDoc} */
    public RecordBlock fetchByReference(IPersistenceOrgUnit orgUnit, String reference) throws PersistenceException {
		HashMap params = new HashMap();
		params.put("reference", reference);
        // getStoreKey is called on orgUnit directly, so a null org unit fails with a
        // NullPointerException before any query runs.
        params.put("orguId", orgUnit.getStoreKey());
        return queryForList("fetchByReference", params);
    }
    
    /** {@inheritDoc} */
    public SingleRecordBlock fetchByReferenceAndType(IPersistenceOrgUnit orgUnit, String reference, int typeConstant) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("reference", reference);
        // The int is boxed to Integer because the map only holds objects.
        params.put("typeConstant", new Integer(typeConstant));
        params.put("orguId", orgUnit.getStoreKey());
        return (SingleRecordBlock) queryForObject("fetchByReferenceAndType", params);
    }

    
    /** {@inheritDoc} */
    public RecordBlock fetchByType(IPersistenceOrgUnit orgUnit, int typeConstant) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("typeConstant", new Integer(typeConstant));
        params.put("orguId", orgUnit.getStoreKey());
        return queryForList("fetchByType", params);
    }
    
    /** {@inheritDoc} */
    public RecordBlock fetchByProperty(IPersistenceOrgUnit orgUnit, int propertyType, String property) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("propertyType", new Integer(propertyType));
        params.put("property", property);
        params.put("orguId", orgUnit.getStoreKey());
        return (RecordBlock) queryForList("fetchByProperty", params);
    }
    
	/** {@inheritDoc} */
    public RecordBlock searchByReference(IPersistenceOrgUnit orgUnit, int searchType, String reference) throws PersistenceException {
        HashMap params = new HashMap();
        // The reference is not bound raw: processSearchString turns it into the search value
        // according to searchType. searchByReferenceAndTypeCategory uses the same step.
        params.put("reference", processSearchString(searchType, reference));
        params.put("orguId", orgUnit.getStoreKey());
        return (RecordBlock) queryForList("searchByReference", params);
    }
    
	/** {@inheritDoc} */
    public RecordBlock fetchByOrgUnit(IPersistenceOrgUnit orgUnit) throws PersistenceException {
        HashMap params = new HashMap();
        // Reuses the searchByReference query instead of a dedicated one. It binds what
        // processSearchString returns for search type 1, an empty reference and the extra true
        // flag, so its rows have the same form as searchByReference results.
        params.put("reference", processSearchString(1, "", true));
        params.put("orguId", orgUnit.getStoreKey());
        return (RecordBlock) queryForList("searchByReference", params);
    }
    
	/** {@inheritDoc} */
    public RecordBlock searchByReferenceAndTypeCategory(IPersistenceOrgUnit orgUnit, String reference, int searchType, int typeConstant, int categoryConstant) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("reference", processSearchString(searchType, reference));
        params.put("typeConstant", new Integer(typeConstant));
        params.put("categoryConstant", new Integer(categoryConstant));
        params.put("orguId", orgUnit.getStoreKey());
        return (RecordBlock) queryForList("searchByReferenceAndTypeCategory", params);
	}

	/** {@inheritDoc} */
	public void save(ITransactionContext transactionContext, ILocationDTO location) throws PersistenceException {

		// A null primary key marks a location that was never stored, so it is inserted. Any
		// non-null key sends it to update, and nothing here checks that a row with that key
		// exists.
		if (location.getPrimaryKey() != null) {
			update(transactionContext, location);
		} else {
			insert(transactionContext, location);
		}
	}
    
	/** {@inheritDoc} */
	protected void insert(ITransactionContext transactionContext, ILocationDTO location) throws PersistenceException {
		insert("insertLocation", location, transactionContext);
	}
    
	/** {@inheritDoc} */
	protected void update(ITransactionContext transactionContext, ILocationDTO location) throws PersistenceException {
		update("updateLocation", location, transactionContext);
	}

}
