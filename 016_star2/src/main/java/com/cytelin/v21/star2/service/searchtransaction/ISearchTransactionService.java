/*
 * Declares transaction search and the lookup of a transaction type's description.
 */
package com.cytelin.v21.star2.service.searchtransaction;

import java.util.List;

public interface ISearchTransactionService {
	public String getTypeName(Integer typeConstant);

	public List<TransactionSearchResultVO> search(TransactionSearchQueryVO query);
}
