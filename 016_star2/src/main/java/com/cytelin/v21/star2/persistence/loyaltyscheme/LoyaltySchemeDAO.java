/*
 * Runs the "LoyaltyScheme." statements through the inherited SQL-map helpers. It supports a code
 * search and a lookup by key.
 */
package com.cytelin.v21.star2.persistence.loyaltyscheme;

import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltyScheme;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.List;

public class LoyaltySchemeDAO extends BaseSqlMapClientDao implements ILoyaltySchemeDAO {

	private static final String NAMESPACE = "LoyaltyScheme.";
	private static final String SEARCH = NAMESPACE + "search";
	
	public List findLoyaltyScheme(final String code, final int searchType) {
		HashMap params = new HashMap();
		// The code is reshaped by processSearchString according to searchType before it reaches
		// the statement.
		params.put("code", processSearchString(searchType, code));
		return (List) queryForList(SEARCH, params);		
	}
	
	public ILoyaltyScheme getScheme(final PrimaryKey key) {
		HashMap params = new HashMap();
		params.put("primaryKey", key);
		// This passes the PrimaryKey object itself, not its string form. The statement id is
		// written inline rather than built from NAMESPACE.
		return (ILoyaltyScheme) queryForObject("LoyaltyScheme.getById", params);		
	}

}
