/*
 * Scheduler job that updates stock positions at end of day. It finds the device record whose
 * hardware id is the server's host name and fetches that record's organisational unit. When that
 * unit is the company itself, every organisational unit returned by findAll is updated; otherwise
 * only that one unit is updated. Each unit is passed to the stock position manager in turn.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Runs stock position update at EOD.
 */
public class EODStockPositionUpdate implements IJob {

  protected ILog log = LogFactory.getLog(this.getClass());  
  
  public EODStockPositionUpdate()
  {
  }

  /**
   * Run the stock positions update by making call to StockPositionManagerHome.updateStockPositions(store)
   */

  public void execute(IJobExecutionContext context) throws JobExecutionException 
  {
    context.getIJobDetail().getIJobDataMap();

    try {

          String serverName = ServerUtils.getServerHostName();
    
          DeviceDTO serverDeviceRecord = DeviceHome.create().findTerminalByHardwareId(serverName);
    
          // The lookup failures here throw JobExecutionException directly, and the BOException and
          // RemoteException clauses below don't catch them.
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
            Collection orgUnits = new ArrayList();
            // A unit counts as the company when its code equals its company's code. With company
            // code "C1", unit "C1" selects all units, while unit "S5" selects just itself.
            if (orgUnit.getCompany().getCode().equals(orgUnit.getCode())) {
              // if the organisational unit is the company then we want all organisational units in the company
              orgUnits = OrganisationalUnitHome.create().findAll(1, -1).getRecords();
            } else {
              orgUnits.add(orgUnit);
            }
            Iterator orgs = orgUnits.iterator();
            while (orgs.hasNext()) {
              Object o = orgs.next();
              IOrganisationalUnitBE store = null;
              // The records from findAll may be DTOs rather than business entities; a DTO is
              // fetched again as an IOrganisationalUnitBE by its primary key before the update.
              if (o instanceof IOrganisationalUnitBE) {
                store = (IOrganisationalUnitBE)o;
              }
              if (o instanceof OrganisationalUnitDTO) {
                store = OrganisationalUnitHome.create().fetchOrgUnitBE(((OrganisationalUnitDTO)o).getPrimaryKey());
              }
              // A BOException or RemoteException from any unit stops the remaining units and is
              // rethrown wrapped in JobExecutionException.
              StockPositionManagerHome.create().updateStockPositions(store);
            }
    
          }
    } catch (BOException ex) {
      throw new JobExecutionException("Error updating stock positions", ex);
    } catch (RemoteException ex) {
      throw new JobExecutionException("Error updating  stock positions", ex);
    }
  }

}
