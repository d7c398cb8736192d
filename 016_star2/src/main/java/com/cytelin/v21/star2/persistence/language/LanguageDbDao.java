/*
 * Runs named statements from the "Language." namespace through the inherited SQL-map query
 * helpers. Each method only builds parameters and casts the result.
 */
package com.cytelin.v21.star2.persistence.language;

import com.cytelin.v21.star2.domain.language.ILanguage;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.Collection;
import java.util.HashMap;

public class LanguageDbDao extends BaseSqlMapClientDao implements ILanguageDAO {

	private static final String NAMESPACE = "Language.";
	private static final String GET_ALL_METHOD = NAMESPACE + "getAll";
	private static final String GET_BY_CODE_METHOD = NAMESPACE + "getByCode";

	public Collection getLanguages() {
		return queryForList(GET_ALL_METHOD, null);
	}

	public ILanguage getLanguage(String code) {
		// The key "code" must match the parameter name the mapped statement reads.
		HashMap params = new HashMap();
		params.put("code", code);
		return (ILanguage) queryForObject(GET_BY_CODE_METHOD, params);
	}
}
