/*
 * Recomputes the forecourt stock positions of fuel products for the org unit stored under
 * "User.OrgUnit" in the job data. It reads the unit from the job data, fetches it again by primary
 * key and passes it, with the time the job started, to the stock position manager.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.util.Date;

/**
* This job will update the forecourt stock positions for fuel products at end of day.
* The job is then completed
*/

public class FuelEODStockReconciliation implements IJob
{
	protected ILog log = LogFactory.getLog(this.getClass());

	/**
	 * Calculate stock positions for Fuel End of Day
	 * @see IJob#execute(IJobExecutionContext)
	 */
	public void execute(IJobExecutionContext context) throws JobExecutionException
	{
		// Taken once at the start and used both in the start log line and as the date passed to
		// the stock update, so both show the same moment.
		Date EODDate = new Date();

		if (log.isInfoEnabled()) {
            log.info("Job: " + context.getIJobDetail().getFullName() + " executing.[" + EODDate + "]");
        }

        IJobDataMap data = context.getIJobDetail().getIJobDataMap();

		try
		{
			OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO)data.get("User.OrgUnit");
			// Reloads the org unit by the primary key of the DTO held in the job data, and passes
			// the fetched object to the update.
			IOrganisationalUnitBE orguBe = OrganisationalUnitHome.create().fetchOrgUnitBE(orgUnitDTO.getPrimaryKey());

			//Update the forecourt stock positions
			StockPositionManagerHome.create().updateForecourtStockPositions(orguBe, EODDate);
		}
		catch (BOException x)
		{
			// BOException and RemoteException map to the same message without a cause; other
			// runtime exceptions pass through unwrapped.
			throw new JobExecutionException("Error calculating stock positions at EOD for fuel products");
		}
		catch (RemoteException x)
		{
			throw new JobExecutionException("Error calculating stock positions at EOD for fuel products");
		}
}
}
