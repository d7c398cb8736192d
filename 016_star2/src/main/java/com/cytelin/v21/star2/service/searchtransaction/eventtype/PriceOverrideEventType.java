/*
 * When applied, sets the query's price-override flag to true, independent of the input's own
 * priceOverride value, which is never read.
 */
package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

public class PriceOverrideEventType implements EventType {

	@Override
	public void extractFromInputToQuery(TransactionSearchQueryVO input, TransactionSearchQuery query) {
		query.setPriceOverride(true);
	}

}
