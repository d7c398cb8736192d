/*
 * Workflow task that checks, without changing anything, whether the outlet behind the task's
 * organisational unit is in the open or closed state the parameters ask for. It returns 0 when the
 * stored state matches and 1 for a mismatch, a missing outlet or bad parameters. Parameters follow
 * the same two forms as the other store tasks: a lone bare value, or the named "open" flag.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.outlet.IOutlet;
import com.cytelin.v21.star.domain.outlet.OutletHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import java.rmi.RemoteException;

public class StoreStatusQuery implements IJavaTask
{
  private ILog log = LogFactory.getLog(this.getClass());

  public static final String PARAMETER_KEY = "StoreStatusQuery";

  public static final String STATUS_OPEN = "open";
  public static final String STATUS_CLOSED = "closed";

  /**
   * This method actually kicks off the task execution; returns 0 on success, 1 on failure
   */
  public int executeTask(ITaskParameters parameters) throws BOException, RemoteException
  {
    String action = null;

    // The org unit and its outlet key are checked before any parameter parsing, so a non-outlet
    // unit fails even with valid parameters.
    if (parameters.getOrgunit()==null)
    {
      log.error("OrganisationalUnit is null");
      return 1;
    }
    if (parameters.getOrgunit().getOutlet()==null)
    {
      log.error("Organisational Unit is is not an outlet");
      return 1;
    }

    // First see if a parameter was passed
    if (parameters.getTaskParameters().length==1 && parameters.getTaskParameters()[0].indexOf('=')<0) {
      action = parameters.getTaskParameters()[0].toLowerCase().trim();
    }
    // See if the task is in STAR format
    if (action==null) {
      action = parameters.getTaskParameter(STATUS_OPEN);
      if (action!=null) {
        action = (action.equals("true") ? STATUS_OPEN : STATUS_CLOSED);
      }
    }
    // A bare parameter of only spaces trims to "" and is rejected here as not set.
    if (action==null || action.trim().equals(""))
    {
      log.error("Required store status is not set");
      return 1;
    }
    else
    {
      action = action.toLowerCase().trim();
      if ( !action.equals(STATUS_OPEN) && !action.equals(STATUS_CLOSED) )
      {
        log.error("Store status cannot be "+action);
        return 1;
      }
      IOutlet outlet = OutletHome.create();
      // The outlet is looked up by the key held on the organisational unit; a lookup returning
      // null is a failure.
      OutletDTO outletDTO = (OutletDTO) outlet.findByPrimaryKey(parameters.getOrgunit().getOutlet());
      if (outletDTO==null)
      {
        log.error("Error retrieving Outlet for Store id="+parameters.getOrgunit().getPrimaryKey()+" Code="+parameters.getOrgunit().getCode());
        return 1;
      }
      // Check the current status and action accordingly
      if (outletDTO.getIsOpen())
      {
        if (action.equals(STATUS_CLOSED))
        {
          log.warn("Store is Open (should be Closed)");
          return 1;
        }
      }
      else
      {
        if (action.equals(STATUS_OPEN))
        {
          log.warn("Store is Closed (should be Open)");
          return 1;
        }
      }
    }
    // Otherwise assume the status is the status required and pass
    return 0;
  }
}
