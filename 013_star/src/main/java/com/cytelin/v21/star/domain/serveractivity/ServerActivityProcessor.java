package com.cytelin.v21.star.domain.serveractivity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/** Runnable that retrieves the Org Units for which Activities need to be processed.
  * If none found thread is stopped after return, otherwise it tries every 5 seconds.
  */
 public class ServerActivityProcessor 
     implements Runnable {

	/** Logging helper */
	protected ILog log = LogFactory.getLog(getClass());

    /**
     * Filled on the first successful load and then reused by every later call, so org units added
     * afterwards are not picked up by this instance.
     */
    PrimaryKey[] orgUnits;

    /**
     * Returns 0 when every org unit was processed, -1 when the org unit list could not be loaded
     * or was empty, and otherwise the first nonzero result from processOrgUnit.
     */
    public int processActivities() {
        int result = 0;
        
        if (orgUnits == null) {
            RecordBlock orgs = null;
            try {
                // Get a list of Organisational Units from the database
                
                orgs = OrganisationalUnitHome.create().findAll (1, -1);

                // An empty result is treated like a load failure: -1 makes run stop polling.
                if (orgs == null || orgs.getRecords() == null || orgs.getRecords().size() == 0) {
                    log.error("No Organisational Units found to process");
                    result = -1;
                    return result;
                } else {
                    orgUnits = new PrimaryKey[orgs.getRecords().size()];
                    Iterator it = orgs.getRecords().iterator();
                    int i=0;
                    while (it.hasNext()) {
                        orgUnits[i++] = ((OrganisationalUnitDTO)it.next()).getPrimaryKey();
                    }
                }
            } catch (RemoteException ex) {
                result = -1;
                log.error("RemoteException", ex);
                return result;
            } catch (BOException ex) {
                result = -1;
                log.error("BOException", ex);
                return result;
            }
        }
        // Stops at the first org unit that returns nonzero and leaves the rest for the next pass.
        for (int i=0; i < orgUnits.length; i++) {
            result = processOrgUnit(orgUnits[i]);
            if (result != 0) {
                break;
            }
        }
        return result;
    }

    /**
     * Stubbed out for now. Add processing here.
     * @param orguKey the Organisational Unit to process
     * @return 0
     */
    private int processOrgUnit(PrimaryKey orguKey) {
        int result = 0;
        return result;
    }
    
	/**
	 * Processes the activities of all Organisational Units every 5 seconds.
	 * It returns once processActivities reports an error (result == -1).
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() 
    {
		boolean finished = false;
        
        while (!finished)
        {
			try
			{
                int result = processActivities();
                // Only -1 ends the loop; any other result, including a nonzero one from
                // processOrgUnit, keeps polling every 5 seconds.
                if (result == -1) {
                    finished = true;
                } else {
                    Thread.sleep(5000);
                }
			}
			catch (Throwable th)
			{
                    // ThreadDeath is rethrown so Thread.stop still ends the thread. Any other
                    // Throwable is logged, and the loop retries after the 5 second sleep.
                    if (th instanceof ThreadDeath)
                    {
                        throw (ThreadDeath)th;
                    }
                    log.error("Throwable", th);
                    try
                    {
                        Thread.sleep(5000);
                    }
                    catch (InterruptedException ie)
                    {
                        // Retry on the next pass, as for other interruptions.
                    }
			}

		}
	}}
