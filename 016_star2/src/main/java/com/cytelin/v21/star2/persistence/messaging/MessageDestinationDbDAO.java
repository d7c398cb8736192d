/*
 * Looks up one message destination by primary key or by type using the named statements
 * "MessageDestination.getById" and "MessageDestination.getByType". Each lookup passes a one-entry
 * parameter map and casts the single result to IMessageDestinationPI.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;

public class MessageDestinationDbDAO extends BaseFactoryAwareSqlMapClientDao implements IMessageDestinationDAO {
	private static final String NAMESPACE = "MessageDestination.";
	
	static final String GET_BY_ID = NAMESPACE + "getById";
	static final String GET_BY_TYPE = NAMESPACE + "getByType";

	public IMessageDestinationPI getById(PrimaryKey primaryKey) {
		HashMap params = new HashMap();
		params.put("primaryKey", primaryKey);
		return (IMessageDestinationPI) queryForObject(GET_BY_ID, params);
	}

	/**
	 * The Integer is passed as given, including null; more than one matching row would make
	 * queryForObject fail.
	 */
	public IMessageDestinationPI getByType(Integer type) {
		HashMap params = new HashMap();
		params.put("type", type);
		return (IMessageDestinationPI) queryForObject(GET_BY_TYPE, params);
	}
}
