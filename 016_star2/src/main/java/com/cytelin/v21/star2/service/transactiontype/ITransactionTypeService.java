/*
 * Declares a base service that returns Pos activities for audit, minus an exclusion collection.
 */
package com.cytelin.v21.star2.service.transactiontype;

import com.cytelin.v21.star2.service.base.IBaseService;

import java.util.Collection;

public interface ITransactionTypeService extends IBaseService {

	public Collection getPosActivitiesForAudit(Collection excludeList);
}
