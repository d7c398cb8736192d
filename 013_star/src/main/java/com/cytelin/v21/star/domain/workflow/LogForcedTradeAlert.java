/*
 * Workflow task that raises an alert when a store is forced open or closed. It reads the wanted
 * state from the task parameters, builds a delimited alert string keyed by the current
 * organisational unit and passes it to a log handler shared by the class.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

public class LogForcedTradeAlert implements IJavaTask
{
  protected ILog log = LogFactory.getLog(this.getClass());

  /**
   * Static, so every instance writes through the one handler named after this class.
   */
  protected static final ILogHandler alertLog = IDebug.debug.getLogHandler(LogForcedTradeAlert.class.getName());

  // Returns 0 on success, 1 on failure
  public int executeTask(ITaskParameters parameters) throws BOException, RemoteException
  {
    String action = null;

    // First see if a parameter was passed
    if (parameters.getTaskParameters().length==1 && parameters.getTaskParameters()[0].indexOf('=')<0) {
      action = parameters.getTaskParameters()[0].toLowerCase().trim();
    }
    // See if the task is in STAR format
    if (action==null) {
      // Named form: "open=true" gives "open" and any other value, including "open=TRUE" or
      // "open=no", gives "closed", since the comparison is case-sensitive.
      action = parameters.getTaskParameter("open");

      if (action==null) {
        log.error("action param is null, returning fail value");
        return 1;
      } else {
        action = (action.equals("true") ? "open" : "closed");
      }
    }

    // Only a bare value can fail here, e.g. a lone "yes" is rejected.
    if ( !action.equals("closed") && !action.equals("open")) {
      log.error("Alert cannot be raised for status of " + action);
      return 1;
    }

    OrganisationalUnitDTO orgUnitDTO = parameters.getOrgunit();

    if (orgUnitDTO!=null)
    {
        if (log.isDebugEnabled()) {
          log.debug("Raising alert of store forced to " + action);
        }
        String alert = null;

        // Alert codes: 7004 forced open, 7005 forced closed
        if (action.equals("open")) {
          // Alert fields are joined with '#': code, the org unit key's string form, then the text.
          alert = String.valueOf(7004) + "#" + orgUnitDTO.getPrimaryKey().getStringRepresentation() + "#" + "Forced Store Open";
        } else {
          alert = String.valueOf(7005) + "#" + orgUnitDTO.getPrimaryKey().getStringRepresentation()+ "#" + "Forced Store Closed";
        }

        alertLog.logAlert(alert, null);

        // Success is reported once the alert is handed over; logAlert's outcome is not checked.
        return 0;
    }
    else {
      log.error("Organisational Unit is NULL");
      return 1;
    }
  }

}
