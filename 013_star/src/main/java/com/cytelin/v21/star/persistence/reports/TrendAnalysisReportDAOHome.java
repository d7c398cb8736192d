/*
 * Static entry point for the trend analysis report DAO: getImplementation and setImplementation
 * read and replace the class the shared DAOHome holds for ITrendAnalysisReportDAO, and create
 * fetches an object keyed by that interface from DomainFactory and casts it.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TrendAnalysisReportDAOHome {

	public static Class getImplementation() {
		return DAOHome.getInstance().getImplementation(
				ITrendAnalysisReportDAO.class);
	}

	public static void setImplementation(Class implementation) {

		DAOHome.getInstance().setImplementation(ITrendAnalysisReportDAO.class,
				implementation);

	}

	public static ITrendAnalysisReportDAO create()
			throws PersistenceConfigException {
		DomainFactory.getInstance();
		return (ITrendAnalysisReportDAO) DomainFactory
				.getInstance(ITrendAnalysisReportDAO.class);
	}

}
