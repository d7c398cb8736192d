/*
 * Declares one daily department margin query keyed by store and department PrimaryKey objects,
 * with a String grouping argument and no transactional, index or count arguments.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface ISalesDailyDeptMarginReport extends IDataBusinessObject {

	public RecordBlock findReportLines(String pvStartDate, String pvEndDate,
			PrimaryKey pvStoreId, PrimaryKey pvDepartmentId,
			String pvGroupBy) throws BOException, RemoteException;

} // End of ISalesDailyDeptMarginReport
