/*
 * Static access point for ISalesDailyDeptMarginReportDAO. It reads and replaces the implementation
 * class registered in the DAOHome singleton, and create obtains an instance for the interface from
 * DomainFactory, failing with PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SalesDailyDeptMarginReportDAOHome {

	public static java.lang.Class getImplementation() {
		return DAOHome.getInstance()
				.getImplementation(ISalesDailyDeptMarginReportDAO.class);
	}

	public static void setImplementation(java.lang.Class aClass) {
		DAOHome.getInstance().setImplementation(ISalesDailyDeptMarginReportDAO.class,
				aClass);
	}

	public static ISalesDailyDeptMarginReportDAO create()
			throws PersistenceConfigException {
		DomainFactory.getInstance();
		return (ISalesDailyDeptMarginReportDAO) DomainFactory
				.getInstance(ISalesDailyDeptMarginReportDAO.class);
	}
}
