/*
 * Closes the day's fuel cash sessions for the org unit stored under "User.OrgUnit" in the job
 * data, with the totaller held still while it runs. It reads a totaller timeout from
 * configuration, then, unless the totaller reports "stopped", pauses it if "running" and polls
 * until it reports "stopped" or "paused" or a Timer raises the timeout flag. Inside a transaction
 * it gathers the unit's FUEL cash sessions from two searches, saves each with status code 3 and
 * sends its till a Z-Read request. A finally block resumes the totaller only when this job paused
 * it and it still reports "paused".
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.sessions.CashSessionHome;
import com.cytelin.v21.star.domain.sessions.ICashSession;
import com.cytelin.v21.star.domain.totaller.ITotallerStatusRequestor;
import com.cytelin.v21.star.domain.totaller.TotallerStatusRequestorHome;
import com.cytelin.v21.star.framework.common.ServletServiceRequestor;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;

import java.math.BigDecimal;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
* This job will close all fuel cash sessions opened for transactions during the day.
* The job is then completed
*/

public class FuelEODCloseCashSessions implements IJob
{
	protected ILog log = LogFactory.getLog(this.getClass());
	/**
	 * Written by MyTimer on the Timer's own thread and read by the polling loop on the job thread;
	 * volatile makes the write visible to the loop, which could otherwise spin without seeing it.
	 */
	private volatile boolean timeout = false;
	/**
	 * Set only when this job itself pauses a running totaller; the finally block reads it to
	 * decide whether to resume.
	 */
	private boolean restart = false;

	/*
	 * This is to send a Z-Read event to the till.
	 */
	private static final String ZREAD_COMMAND =  "servlet/jmx?bean=AutoZReadManager:instance=AutoZRead&method=sendZReadEvent";

	public FuelEODCloseCashSessions()
	{
		super();
	}

	public void execute(IJobExecutionContext context) throws JobExecutionException
	{
		if (log.isInfoEnabled()) {
            log.info("Job: " + context.getIJobDetail().getFullName() + " executing.[" + new Date() + "]");
        }
        IJobDataMap data = context.getIJobDetail().getIJobDataMap();

		// Milliseconds, as passed to Timer.schedule; a setting of "30000" gives a 30 second wait.
		int timeoutTol;

		try
		{
		   	Configuration config = ConfigManager.getInstance().getConfiguration();
		   	String totallerTimeout = config.getString("fuelEODConfig.totallerTimeout", null);
		   	// A missing key yields null here, and parseInt(null) throws NumberFormatException, so
		   	// an absent setting and a non-numeric one both end in the second catch.
		   	timeoutTol =Integer.parseInt(totallerTimeout);
		}
		catch(ConfigException e)
		{
			throw new JobExecutionException("Could not read config file for totaller timeout");
		}
		//Timeout tolerance not congifured
		catch(NumberFormatException e)
		{
			throw new JobExecutionException("Timeout tolerance for totaller is not congifured ");
		}

		try
		{
			OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO)data.get("User.OrgUnit");
			final IOrganisationalUnitBE orguBe = OrganisationalUnitHome.create().fetchOrgUnitBE(orgUnitDTO.getPrimaryKey());

			ITotallerStatusRequestor requestor = TotallerStatusRequestorHome.create();

			// Status is requested again for each comparison, so it can change between checks. A
			// "running" totaller is paused and then falls through to the stopping/pausing check
			// below, so the job waits for that pause to finish; any other status skips the wait.
			if (!requestor.getStatus (orguBe.getPrimaryKey()).equals("stopped"))
			{
			      if (requestor.getStatus (orguBe.getPrimaryKey()).equals("running"))
			      {
			      	if (log.isInfoEnabled()) {
			        	log.info("Job: " + context.getIJobDetail().getFullName() + " pausing totaller.[" + new Date() + "]");
			        }
			        requestor.pauseTotaller (orguBe.getPrimaryKey());
			        restart = true;
			      }
			      //Totaller is in stopping or pausing state so wait till it has stopped
			      if (requestor.getStatus (orguBe.getPrimaryKey()).equals("stopping") || requestor.getStatus(orguBe.getPrimaryKey()).equals("pausing"))
			      {
					boolean finished = false;
					// One-shot timer: after timeoutTol ms MyTimer sets the timeout flag, which is
					// the loop's only exit other than reaching "stopped" or "paused".
					Timer timer = new Timer();
					timer.schedule (new MyTimer(), timeoutTol);
					// Polls the status back to back with no pause between requests until the
					// totaller reports "stopped" or "paused" or the flag is set.
					while(true)
					{
						if (requestor.getStatus (orguBe.getPrimaryKey()).equals("stopped") ||
						    requestor.getStatus (orguBe.getPrimaryKey()).equals("paused"))
	  					{
	  						finished = true;
	  					}
	  					if (finished || timeout)
	  					{
	  						break;
	  					}
					}
					// Cancelling ends the timer thread whichever way the loop exited, so a timer
					// that has not yet fired cannot set the flag later.
					timer.cancel();
					if (timeout)
						throw new JobExecutionException("A Timeout occured waiting for the totaller to stop/pause after "+timeoutTol+ " ms");
			      }
			}
			// Close all open cash sessions on fuel tills
			ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
			{
				// Runs inside the transaction opened by TransactionPattern; orguBe is captured
				// from execute, which is why it is declared final.
				public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException
				{
					ICashSession cs = CashSessionHome.create();

					//Get the cash sessions of the tills in the Fuel category
					Collection cashSessions = cs.searchByDevicePersonality(orguBe,"FUEL",1,1,-1).getRecords();
                    // Adds the sessions from the second search, which differs from the first only
                    // in the argument 2 instead of 1, to the collection returned by the first.
                    cashSessions.addAll(cs.searchByDevicePersonality(orguBe,"FUEL",2,1,-1).getRecords());

					Iterator i = cashSessions.iterator();
					while (i.hasNext())
					{
						CashSessionDTO cashSession = (CashSessionDTO) i.next();
						// Each session is saved before its till gets the Z-Read; performZRead
						// swallows its own errors, so one unreachable till does not stop the loop
						// or abort the transaction.
						cashSession.setStatusCode(new BigDecimal(3));
						CashSessionHome.create().save(cashSession);
						//Send Z-Read event to till
						performZRead(cashSession.getTillHardwareId(),9876);
					}
					// The result is not used by execute.
					return null;
				}
			};

			// The finally block tries to resume the totaller even when the transaction throws.
			try {
			TransactionPattern.invokeTransactionPattern(txnBody);
			} finally {
			//Start totaller again if this job paused it
			if(restart)
			{
			   // Resumes only if the totaller still reports "paused"; in any other state it is
			   // left as it is.
			   if (requestor.getStatus (orguBe.getPrimaryKey()).equals("paused"))
			   {
			   	  requestor.resumeTotaller(orguBe.getPrimaryKey());
			   	  if (log.isInfoEnabled())
			   	  {
			          log.info("Job: " + context.getIJobDetail().getFullName() + " un-pausing totaller.[" + new Date() + "]");
			      }
			   }
			}
			}
		}
		catch (BOException x)
		{
			// BOException and RemoteException map to the same message, and the original exception
			// is not attached as a cause.
			throw new JobExecutionException("Error closing cash sessions at EOD for fuel tills");
		}
		catch (RemoteException x)
		{
			throw new JobExecutionException("Error closing cash sessions at EOD for fuel tills");
		}

		if (log.isInfoEnabled()) {
				//Job is complete
				log.info("Job: " + context.getIJobDetail().getFullName() + " finished closing cash sessions for fuel tills ["+new Date()+"]");
		}
	}

  /**
   * Fires once on the Timer thread and does nothing but raise the enclosing job's timeout flag.
   */
  private class MyTimer extends TimerTask
  {
     public void run()
     {
        timeout = true;
     }
  }

      /**
	 * Sends a command to a till to perform a Z-Read.
	 *
	 * @param till	hostname/IPAddress of the Till.
	 * @param tillPort	port of the Till.
	 */
	private void performZRead(String till, int tillPort)
	{
		// Builds the request from the till's hardware id, the port and ZREAD_COMMAND; any
		// exception from sending is logged and swallowed, so the caller never sees it.
		URL zReadURL = ServletServiceRequestor.createUrl(till, tillPort, ZREAD_COMMAND);

		try
		{
			if (log.isInfoEnabled())
	        {
	            log.info("Sending z-read command to till " + till);
	        }
	        int status = ServletServiceRequestor.sendToURL(zReadURL);
	        if (log.isInfoEnabled())
	        {
	            log.info("Result is HTTP status " + status);
	        }
		}
		catch (Exception e)
		{
			// Give up
			log.error("Error sending z-read command to till " + till, e);
		}
	}
}
