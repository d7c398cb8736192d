/*
 * Looks up currencies through named iBatis statements. Each method puts one parameter into a map
 * and casts the single result to SingleRecordBlock.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;

public class NewCurrencyDAO extends BaseIBatisDAO implements INewCurrencyDAO {

	public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws
			PersistenceException {

		HashMap params = new HashMap();
		// A null key throws NullPointerException here. The key is passed to the query in its
		// string form.
		params.put("primaryKey", primaryKey.getStringRepresentation());

		return (SingleRecordBlock) queryForObject("getCurrency", params);
	}

	public SingleRecordBlock findByCode(String code) throws
			PersistenceException {

		HashMap params = new HashMap();
		params.put("code", code);

		return (SingleRecordBlock) queryForObject("getCurrencyByCode", params);
	}
}
