package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

/**
 * Applies the criteria of one transaction event type to a search query.
 */
public interface EventType {

	/**
	 * Implementations here ignore the input and either set one query flag or log.
	 */
	void extractFromInputToQuery(
			TransactionSearchQueryVO input, 
			TransactionSearchQuery query);
}
