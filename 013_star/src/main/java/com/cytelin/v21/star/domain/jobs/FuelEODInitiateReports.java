/*
 * Runs the "dailySales" report for the org unit stored under "User.OrgUnit" in the job data,
 * covering the current calendar day. It loads the unit, fills a Hashtable of report parameters
 * with store and company keys, codes and names, today's date as both ends of the period, and blank
 * operator fields, then hands them to the report runner from ReportRunnerFactory. Every failure,
 * including one from the runner, ends as a JobExecutionException.
 */
package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
* This job will initiate a daily sales report.
* The job is then completed
*/

public class FuelEODInitiateReports implements IJob {

	protected ILog log = LogFactory.getLog(	this.getClass());

	public FuelEODInitiateReports() {
		super();
	}

	/**
	 * Run the daily sales report
	 */

	public void execute(IJobExecutionContext context) throws JobExecutionException {

		if (log.isInfoEnabled()) {
            log.info("Job: " + context.getIJobDetail().getFullName() + " executing.[" + new Date() + "]");
        }

        IJobDataMap data = context.getIJobDetail().getIJobDataMap();

        try {
			OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO)data.get("User.OrgUnit");
			// A missing "User.OrgUnit" entry fails at getPrimaryKey, and the outer catch turns
			// that into a JobExecutionException.
			final IOrganisationalUnitBE orguBe = OrganisationalUnitHome.create().fetchOrgUnitBE(orgUnitDTO.getPrimaryKey());

			// Store the parameters that are used to specify which report record will be retrieved
			Hashtable parameters = new Hashtable();
            // Hashtable rejects null values, so a null code or name from the unit or its company
            // throws here and is reported through the outer catch.
            parameters.put("store_id", orguBe.getPrimaryKey().getStringRepresentation());
            parameters.put("store_code", orguBe.getCode());
            // store_code and orgu_code both take the unit's own code.
            parameters.put("orgu_code", orguBe.getCode());
            parameters.put("store_name", orguBe.getName());
			// The company_* values come from the company the org unit belongs to.
			parameters.put("company_id", orguBe.getCompany().getPrimaryKey().getStringRepresentation());
			parameters.put("company_code", orguBe.getCompany().getCode());
			parameters.put("company_name", orguBe.getCompany().getName());

			// Set the start and end date to be the current date
			SimpleDateFormat outDf = new SimpleDateFormat("dd/MM/yyyy");

			// Both ends of the period get the same single day, formatted with a two-digit day and
			// month and a four-digit year, so the report covers one calendar date.
			Date now = Dates.now();
			parameters.put("period_from", outDf.format(now));
            parameters.put("period_to", outDf.format(now));
            parameters.put("period_type", "CAL_DATE");
			// Set the optional operator ID and name to be blank
	        parameters.put("operator_id", " ");
	        parameters.put("operator_name", " ");

			IReportRunner runner = ReportRunnerFactory.getInstance().getReportRunner();
               		try
                		{
                      			// Any Throwable from the runner, errors included, is logged with
                      			// its stack and rethrown with the original as its cause.
                      			runner.printReport("dailySales", parameters);
                } 		catch (Throwable t)
                {
                	log.error("Error printing dailySales", t);
   			throw new JobExecutionException("Error printing fuel eod reports", t);
                }
        	}
		catch (Exception e) {
			// Only the exception's string form is appended to the message; the exception itself is
			// not passed as a cause.
			throw new JobExecutionException("Error generating fuel end of day reports "+ e);
		}

		// Reached only when the report was handed to the runner without an exception.
		if (log.isInfoEnabled()) {
				//Job is complete
				log.info("Job: " + context.getIJobDetail().getFullName() + " finished.[" + new Date() + "]");
		    }
		}
	}
