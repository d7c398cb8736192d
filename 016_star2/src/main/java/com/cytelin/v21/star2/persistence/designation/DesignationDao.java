/*
 * Reads designation rows through SQL map statements in the Designation namespace, with the
 * inherited query helpers doing the mapping. Each lookup builds a new parameter map keyed by the
 * names its mapped statement expects, then casts the single result to IDesignationPI, or returns
 * the whole list for findAll.
 */
package com.cytelin.v21.star2.persistence.designation;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * SQL map based implementation of {@link IDesignationDao}.
 */
public class DesignationDao extends BaseSqlMapClientDao implements IDesignationDao{

	private static final String NAMESPACE = "Designation.";
	private static final String GET_BY_PK_METHOD = NAMESPACE + "getById";
	private static final String GET_ALL = NAMESPACE + "getAllRow";
	private static final String GET_BY_PERSON = NAMESPACE + "getDesignationByPerson";
	
	
	/**
	 * @see com.cytelin.v21.star2.persistence.designation.IDesignationDao#findAll()
	 */
	public Collection findAll() {
		Map param = new HashMap();
		// The map has no entries, so no filter value reaches the statement.
		return queryForList(GET_ALL, param);
	}

	/**
	 * @see com.cytelin.v21.star2.persistence.designation.IDesignationDao#findByPrimaryKey(PrimaryKey)
	 */
	public IDesignationPI findByPrimaryKey(PrimaryKey primaryKey) {
		Map param = new HashMap();
		param.put("primaryKey", primaryKey);
		IDesignationPI designationPI = (IDesignationPI)queryForObject(GET_BY_PK_METHOD, param);		
		return designationPI;
	}

	/**
	 * @see com.cytelin.v21.star2.persistence.designation.IDesignationDao#findDesignationByPersonId(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	public IDesignationPI findDesignationByPersonId(PrimaryKey personPK) {
		Map param = new HashMap();
		// The key here is personId, not primaryKey, so the mapped statement must reference that
		// name.
		param.put("personId", personPK);
		IDesignationPI designationPI = (IDesignationPI)queryForObject(GET_BY_PERSON, param);		
		return designationPI;		
	}

}
