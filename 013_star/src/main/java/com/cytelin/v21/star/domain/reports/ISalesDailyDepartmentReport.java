/*
 * Declares one daily department sales query that takes six String filters, with no transactional
 * form and no index or count arguments. The six Strings compile in any order, so their positions
 * must be matched by hand.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface ISalesDailyDepartmentReport extends IDataBusinessObject {

	public RecordBlock findReportLines(String pvStartDate, String pvEndDate,
			String pvLocationCode, String pvDepartmentCodes,
			String pvSubDepartmentCodes, String pvCategoryCodes)
			throws BOException, RemoteException;

} // End of ISalesDailyDepartmentReport
