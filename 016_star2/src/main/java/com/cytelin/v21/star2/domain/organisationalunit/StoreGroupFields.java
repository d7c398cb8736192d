package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.StoreGroupFieldsDTO;

/**
 * The settings sent to a group of stores at once (IStoreGroupFields): the store fields and, for each
 * setting, whether it is sent.
 */
public class StoreGroupFields extends StoreGroupFieldsDTO implements IStoreGroupFields {

	public ICompany getCompany() {
		return (ICompany) getCompanyPI();
	}

	public void setId(String id) {
		setPrimaryKey(id == null ? null : new SimplePrimaryKey(id));
	}
}
