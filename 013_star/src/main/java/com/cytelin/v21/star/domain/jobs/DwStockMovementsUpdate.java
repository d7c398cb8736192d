/*
 * Scheduler job that refreshes data warehouse stock movements for the stores under this server's
 * organisational unit. It first scans the scheduler's executing jobs and stops if another job
 * named dwStockMovementsBatchJob is already running. It then finds the device record whose
 * hardware id is the server's host name and takes that record's organisational unit. For each
 * store in that unit's full store list, in turn, it asks the stock history manager to update
 * product movements and then stock movements.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.stockhistory.IStockHistoryManager;
import com.cytelin.v21.star.domain.stockhistory.StockHistoryManagerHome;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;

/**
 * Updates the data warehouse stock movements for every store.
 */
public class DwStockMovementsUpdate implements IJob {
  protected ILog log = LogFactory.getLog(this.getClass());

  /**
   * Must match the name the job is registered under in the scheduler, or the duplicate check in
   * execute never finds a match.
   */
  private static final String JOBNAME = "dwStockMovementsBatchJob";

  /**
   * Checks whether another instance of this job (JOBNAME) is already running and, if so,
   * exits immediately. Otherwise calls updateDwProductStockMovements(store) and
   * updateDwStockMovements(store) for each store.
   */

  public void execute(IJobExecutionContext context) throws JobExecutionException {

    List<JobExecutionContext> l;
    try {
         // If the list can't be read, the error is logged and the run ends normally without
         // updating anything.
         l = context.getScheduler().getCurrentlyExecutingJobs();
    } catch( Exception e) {
        e.printStackTrace();
        log.error("Error occured when attempting to identify if duplicate jobs are executing");
        return;
    }
    int count = 0;
    for ( JobExecutionContext o : l ) {
      if(o != null) {
        JobDetail job = o.getJobDetail();
        String name = job.getName();
        if (name != null && name.equals(JOBNAME)) {
          // The running instance is itself among the executing jobs, so the first match is this
          // run; a second match means another instance is active.
          if (++count > 1) {
            log.info("Job already running so stopping now");
            return;
          }
        }
      }
    }

    context.getIJobDetail().getIJobDataMap();

    try {

          String serverName = ServerUtils.getServerHostName();
    
          DeviceDTO serverDeviceRecord = DeviceHome.create().findTerminalByHardwareId(serverName);
    
          // The JobExecutionExceptions thrown here are not covered by the two catch clauses below
          // and reach the scheduler unchanged.
          if (serverDeviceRecord == null) {
            log.fatal("Could not find device record for " + serverName);
            throw new JobExecutionException("Could not find device record for " + serverName);
          }
          
          PrimaryKey orgUnitID = serverDeviceRecord.getOrganisation();
          if (orgUnitID == null) {
            log.fatal("No org unit on the device record for " + serverName);
            throw new JobExecutionException("No org unit on the device record for " + serverName);
          } else {
            IOrganisationalUnitBE orgUnit = OrganisationalUnitManagerHome.create().fetchOrgUnitBE(orgUnitID);
            if (orgUnit == null)
              throw new JobExecutionException("The Organisational Unit is NULL");
            IStockHistoryManager manager = StockHistoryManagerHome.create();
    
            Collection stores = OrganisationalUnitManagerHome.create().fetchFullStoreList(orgUnit);
            Iterator it = stores.iterator();
            // A BOException or RemoteException on any store ends the loop and leaves the later
            // stores unprocessed. The exception is rethrown wrapped in JobExecutionException, and
            // nothing here reverts the updates already made for earlier stores.
            while (it.hasNext()){
              IOrganisationalUnitBE store = (IOrganisationalUnitBE) it.next();
              manager.updateDwProductStockMovements(store);
              manager.updateDwStockMovements(store);
            }
    
          }

      

    } catch (BOException ex) {
      throw new JobExecutionException("Error updating data warehouse stock movements", ex);
    } catch (RemoteException ex) {
      throw new JobExecutionException("Error updating data warehouse stock movements", ex);
    }
  }

}
