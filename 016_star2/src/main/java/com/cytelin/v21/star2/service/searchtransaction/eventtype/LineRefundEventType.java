/*
 * When applied, sets the query's line-refund flag to true regardless of the input's own lineRefund
 * value, which is never read.
 */
package com.cytelin.v21.star2.service.searchtransaction.eventtype;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;

public class LineRefundEventType implements EventType {

	@Override
	public void extractFromInputToQuery(TransactionSearchQueryVO input, TransactionSearchQuery query) {
		query.setLineRefund(true);
	}

}
