package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

/**
 * Job that runs a report offline for the store of the job ("User.OrgUnit" in the job data), so
 * that its output is ready in the report runner's output directory before anyone asks for it.
 * Subclasses name the report and build its parameters.
 */
public abstract class CachedReportRunner implements IJob
{
	private ILog runnerLog = LogFactory.getLog( CachedReportRunner.class );

	/** the store the report is run for */
	private IOrganisationalUnitBE orgUnit;

	/** the location of the report output last made by this job */
	private String reportLocation;

	public CachedReportRunner()
	{
	}

	/**
	 * @return the name of the report to run
	 */
	public abstract String getReportName();

	/**
	 * @return the parameters of the report, built from the job data
	 */
	public abstract Hashtable getReportParams(IJobDataMap pmDefaultJobData) throws BOException, RemoteException;

	public void execute(IJobExecutionContext context) throws JobExecutionException
	{
		IJobDataMap jobDataMap = context.getIJobDetail().getIJobDataMap();
		String reportName = getReportName();
		try
		{
			OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) jobDataMap.get( "User.OrgUnit" );
			if ( orgUnitDTO == null )
			{
				throw new JobExecutionException( "No User.OrgUnit in the job data" );
			}
			orgUnit = OrganisationalUnitManagerHome.create().fetchOrgUnitBE( orgUnitDTO.getPrimaryKey() );

			Hashtable params = getReportParams( jobDataMap );
			params.put( "store_id", orgUnitDTO.getPrimaryKey().toString() );
			params.put( "store_code", orgUnit.getCode() );
			if ( orgUnit.getCompany() != null )
			{
				params.put( "company_code", orgUnit.getCompany().getCode() );
			}

			String contextRoot = (String) jobDataMap.get( "PrintJobContextRoot" );
			String contextPath = (String) jobDataMap.get( "PrintJobContextPath" );
			IReportRunner reportRunner = ReportRunnerFactory.getInstance( contextRoot, contextPath ).getReportRunner();
			reportLocation = reportRunner.runReport( reportName, params, null );
			if ( runnerLog.isInfoEnabled() )
			{
				runnerLog.info( "Report " + reportName + " made at " + reportLocation );
			}
		}
		catch ( JobExecutionException jee )
		{
			throw jee;
		}
		catch ( Throwable t )
		{
			runnerLog.error( "Error running " + reportName, t );
			throw new JobExecutionException( "Error running " + reportName );
		}
	}

	/**
	 * @return the store the report is run for
	 */
	protected IOrganisationalUnitBE getOrgUnit()
	{
		return orgUnit;
	}

	/**
	 * @return the location of the report output last made by this job
	 */
	public String getReportLocation()
	{
		return reportLocation;
	}

	/**
	 * @return this time yesterday
	 */
	protected Date getYesterday()
	{
		Calendar cal = Calendar.getInstance();
		cal.add( Calendar.DATE, -1 );
		return cal.getTime();
	}
}
