/*
 * Fetches product group type definitions through the mapped statement ProductGroupType.fetch,
 * first rewriting the level name when a search type is set.
 */
package com.cytelin.v21.star2.persistence.productgrouptype;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.List;

public class ProductGroupTypeDAO extends BaseSqlMapClientDao implements IProductGroupTypeDAO {

	private static final String NAMESPACE = "ProductGroupType.";

	private static final String  FETCH = NAMESPACE + "fetch";

	@Override
	public List<IProductGroupTypePI> fetch(final ProductGroupTypeQuery query) {
		// Rewrites the caller's query in place, so passing the same query to fetch twice processes
		// the level name twice.
		processTheLevelName(query);
		return fetchTheList(query);
	}

	private void processTheLevelName(final ProductGroupTypeQuery query) {
		if (query.hasLevelNameSearchType()) {
			final String string = processSearchString(query.getLevelNameSearchType(), query.getLevelName());
			query.setLevelName(string);
		}
	}

	@SuppressWarnings("unchecked")
	private List<IProductGroupTypePI> fetchTheList(final ProductGroupTypeQuery query) {
		return (List<IProductGroupTypePI>) queryForList(FETCH, query);
	}

}
