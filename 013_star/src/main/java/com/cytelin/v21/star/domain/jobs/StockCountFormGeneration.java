package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.stockcount.IStockTakeList;
import com.cytelin.v21.star.domain.stockcount.StockTakeListHome;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.util.Collection;
import java.util.Iterator;

/**
 * Wrapper to call the generateDueForms method on the StockTakeList session bean.
 * If there are exceptions to be thrown the fact that there were is delayed until
 * all stores have been attempted.
 */

public class StockCountFormGeneration implements IJob{
  /**
   * Log object
   */
  protected ILog log = LogFactory.getLog(getClass());

  public void execute(IJobExecutionContext context) throws JobExecutionException {
    boolean errors = false;

    // Look up the device record for this machine and fetch the store....
    try {
      log.debug("Checking for due stock take templates");
      // This server's host name is used as the hardware id of its device record.
      String serverName = ServerUtils.getServerHostName();
      DeviceDTO serverDeviceRecord = DeviceHome.create().findTerminalByHardwareId(serverName);
      PrimaryKey orgUnitID =  serverDeviceRecord.getOrganisation();

      if (orgUnitID == null) {
        log.fatal("No org unit on the device record for " + serverName);
        // Thrown inside the try, so the catch below re-wraps it with the same message.
        throw new JobExecutionException("No org unit on the device record for "+serverName);
      }

      IOrganisationalUnitBE orgUnit =  OrganisationalUnitManagerHome.create().fetchOrgUnitBE(orgUnitID);

      if (orgUnit ==null) 
      throw new JobExecutionException("The Organisational Unit is NULL");
     
      /*
       * Forms are generated one store at a time so that a failure for one store
       * does not stop forms being created for the others.
       */
      Collection stores = OrganisationalUnitManagerHome.create().fetchFullStoreList(orgUnit);
      Iterator it = stores.iterator();
      // One stock take list entity serves every store.
      IStockTakeList listEntity = StockTakeListHome.create();
      while (it.hasNext()) {
        IOrganisationalUnitBE store = (IOrganisationalUnitBE) it.next();
        log.debug("Processing store "+store.getCode()+" "+ store.getName());
        try {
          // The server's hardware id is passed along with each store.
          listEntity.generateDueForms(store, serverDeviceRecord.getHardwareId());
        } catch (Exception ex) {
          // Log the error, continue processing other stores, and cause the job to error out when complete.
          log.error("Exception creating stock take forms for store " + store.getCode() + " " + store.getName(), ex);
          // Only flagged, so the remaining stores are still attempted.
          errors = true;
        }
      }

      log.debug("finished generating stock count forms");
    } catch (Exception e) {
      // A failure during setup ends the job at once, and no stores are processed.
      throw new JobExecutionException(e.getMessage(), e);
    }
    // Raised outside the try so it is not re-wrapped. It is reported only after every store has
    // been attempted.
    if (errors) {
      throw new JobExecutionException("There were exceptions while creating stock take forms");
    }
  }
}
