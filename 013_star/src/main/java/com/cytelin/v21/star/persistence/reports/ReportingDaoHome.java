package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Home for the reporting data access object.
 */
public class ReportingDaoHome 
{
    /**
     * Returns the reporting DAO from the domain factory.
     */
    public static IReportingDao create() 
    {
    	DomainFactory.getInstance();
		
    	// The cast fails with ClassCastException if the factory returns another type.
    	return (IReportingDao) DomainFactory.getInstance(IReportingDao.class);
    }
}
