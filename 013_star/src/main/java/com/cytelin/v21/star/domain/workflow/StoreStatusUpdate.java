/*
 * Workflow task that sets the open flag on the outlet record of the task's organisational unit and
 * saves it through IOutlet. The wanted state is parsed from a lone bare parameter or the named
 * "open" flag, and anything other than "open" or "closed" fails with 1 before any lookup.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.outlet.IOutlet;
import com.cytelin.v21.star.domain.outlet.OutletHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import java.rmi.RemoteException;

public class StoreStatusUpdate implements IJavaTask
{
  protected ILog log = LogFactory.getLog(this.getClass());

  /**
   * This method actually kicks off the task execution; returns 0 on success, 1 on failure
   */
  public int executeTask(ITaskParameters parameters) throws BOException, RemoteException
  {
    String action = null;

    if (parameters.getOrgunit()==null)
    {
      log.error("OrganisationalUnit is null");
      return 1;
    }
    // Guarded so the org unit's string form is only built when debug logging is on.
    if (log.isDebugEnabled())
    {
      log.debug("OrganisationalUnit is: " + parameters.getOrgunit());
    }
    if (parameters.getOrgunit().getOutlet()==null)
    {
      log.error("Outlet is null");
      return 1;
    }

    // First see if a parameter was passed
    if (parameters.getTaskParameters().length == 1 && parameters.getTaskParameters()[0].indexOf('=') < 0)
    {
      action = parameters.getTaskParameters()[0].toLowerCase().trim();
    }
    // See if the task is in STAR format
    if (action == null)
    {
      // Named form: "open=true" gives "open"; any other value, e.g. "open=false", gives "closed".
      action = parameters.getTaskParameter("open");
      if (action != null)
      {
        action = (action.equals("true") ? "open" : "closed");
      }
    }
    if (action == null)
    {
      log.error("action param is null, returning fail value");
      return 1;
    }
    else if ( !action.equals("closed") && !action.equals("open"))
    {
      log.error("Store status cannot be set to "+action);
      return 1;
    }
    // Update the database record accordingly
    IOutlet outlet = OutletHome.create();
    OutletDTO outletDTO = (OutletDTO) outlet.findByPrimaryKey(parameters.getOrgunit().getOutlet());
    if (outletDTO!=null)
    {
      // The flag is true only for "open"; the record is then saved, and 0 is returned once save
      // comes back without throwing.
      outletDTO.setIsOpen(action.equals("open"));
      outlet.save(outletDTO);
      if (log.isDebugEnabled())
      {
        log.debug("Store Status set to "+action);
      }
    }
    else
    {
      // A missing outlet record fails here without a log entry, unlike the other failure paths.
      return 1;
    }
    return 0;
  }

}
