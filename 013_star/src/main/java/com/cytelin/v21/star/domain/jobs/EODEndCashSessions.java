/*
 * Scheduler job that automatically closes cash sessions at end of day. It resolves the
 * organisational unit from the job data, or else from this server's device record. If the totaller
 * is running it pauses it, then busy-waits, bounded by a timer, until the totaller reports stopped
 * or paused. In one transaction it closes each non-SAFE cash session with status 1 or 2 whose
 * expected end date has been reached and sends a Z-read request to that session's till. Afterwards
 * it resumes the totaller if this run paused it.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.sessions.CashSessionHome;
import com.cytelin.v21.star.domain.sessions.ICashSession;
import com.cytelin.v21.star.domain.totaller.ITotallerStatusRequestor;
import com.cytelin.v21.star.domain.totaller.TotallerStatusRequestorHome;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.ServletServiceRequestor;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;

import java.math.BigDecimal;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This job closes any open Cash Sessions whose expected end date has been reached.
 */
public class EODEndCashSessions implements IJob {
  /**
   * Written both as the session status code and as the closing method of each session this job
   * closes.
   */
  private static final int AUTOMATIC = 3;
  protected ILog log = LogFactory.getLog(this.getClass());
  
  /**
   * Set by MyTimer on the Timer's thread and read by the polling loop in execute; volatile makes
   * the write visible to the loop so it can stop.
   */
  private volatile boolean timeout = false;
  
  public EODEndCashSessions()
  {
  }
 
    /**
     * Fires once after the configured tolerance and only raises the timeout flag; it does not
     * interrupt the polling loop.
     */
    private class MyTimer extends TimerTask {
     
     @Override
     public void run() {
           timeout = true;   
      }
    }
  public void execute(IJobExecutionContext context) throws JobExecutionException
  {
    if (log.isInfoEnabled()) { log.info("Job: " + context.getIJobDetail().getFullName() + " executing." + "[" + new java.util.Date() + "]");}
    boolean restart = false;
    IJobDataMap data = context.getIJobDetail().getIJobDataMap();

    int timeoutTol;
    try  {
             // The "totallerTimeout" entry must be a numeric String of milliseconds, so "30000"
             // bounds the wait at 30 seconds. A missing, non-String or non-numeric entry fails the
             // run before anything is changed.
             timeoutTol = Integer.parseInt((String)data.get("totallerTimeout"));
          }  catch(Exception e) {

            throw new JobExecutionException("Timeout tolerance for totaller is not congifured ");  
          }
    
    try
    {
          //Find the OrgUnit that this job is being run in
          OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO)data.get("User.OrgUnit");
          PrimaryKey orgUnitID = null;
          // Without a "User.OrgUnit" entry, the org unit comes from the device record whose
          // hardware id is the server's host name, and a missing record fails the run.
          if ( orgUnitDTO == null ) {
                
                String serverName = ServerUtils.getServerHostName();    
                
                DeviceDTO serverDeviceRecord = DeviceHome.create().findTerminalByHardwareId(serverName);
                
                if (serverDeviceRecord == null) {
                  throw new JobExecutionException("Could not find device record for " + serverName);
                } else if (orgUnitID == null) {
                  orgUnitID = serverDeviceRecord.getOrganisation();
                }
          }
          else
            orgUnitID = orgUnitDTO.getPrimaryKey();

          IOrganisationalUnitBE orguBe = OrganisationalUnitHome.create().fetchOrgUnitBE(orgUnitID);
          
          //Stop/Pause the totaller
  
          ITotallerStatusRequestor requestor = TotallerStatusRequestorHome.create();
          
           
            // Each getStatus call queries the totaller again. Only a "running" totaller is paused
            // and marked for restart. One that is already paused is left as it is, and this job
            // never resumes it.
            if (!requestor.getStatus(orguBe.getPrimaryKey()).equals("stopped")) {
              if(requestor.getStatus(orguBe.getPrimaryKey()).equals("running")) {
                if (log.isInfoEnabled()) { log.info("Job: " + context.getIJobDetail().getFullName() + " pausing totaller." + "[" + new java.util.Date() + "]");}
                requestor.pauseTotaller(orguBe.getPrimaryKey());
                restart = true;
              }
              if(requestor.getStatus(orguBe.getPrimaryKey()).equals("stopping") || requestor.getStatus(orguBe.getPrimaryKey()).equals("pausing")) {
               
                   // poll until the totaller has stopped/paused or the timer has fired
                   boolean finished = false;
                   // The loop calls getStatus with no delay until the status is stopped or paused
                   // or the timer raises the flag. The finally cancels the timer so its thread
                   // does not outlive this method.
                   Timer timer = new Timer();
                   timer.schedule(new MyTimer(), timeoutTol);
                   try {
                   do {
                    if (requestor.getStatus(orguBe.getPrimaryKey()).equals("stopped") || requestor.getStatus(orguBe.getPrimaryKey()).equals("paused")) {
                      finished = true;
                    }
                  } while (finished == false && timeout == false);
                   } finally {
                     timer.cancel();
                   }
                  if(timeout == true) {
                    throw new JobExecutionException("A Timeout occured waiting for the totaller to stop/pause after " + timeoutTol + " ms");
                  }
                }
            }
          
          ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws PersistenceException, BOException, RemoteException {

              ICashSession cs = CashSessionHome.create();
              // Sessions of the org unit's company with status codes 1 and 2 are merged into one
              // collection before the loop.
              Collection cashSessions = cs.searchByStatus(orguBe.getCompany().getCode(), 1, 1, -1).getRecords();
              cashSessions.addAll(cs.searchByStatus(orguBe.getCompany().getCode(), 2, 1, -1).getRecords());
              Iterator i = cashSessions.iterator();
              while (i.hasNext()) {
                CashSessionDTO cashSession = (CashSessionDTO) i.next();
                if (!"SAFE".equals(cashSession.getOldTillShortDesc())) {
                  DateOnly today = new DateOnly();
                  DateOnly expectedEndDate = null;
                  if (cashSession.getExpectedEndDate() != null) {
                    expectedEndDate = new DateOnly(cashSession.getExpectedEndDate());
                  }
  
                  // Dates are compared without time of day. A session expected to end today or on
                  // an earlier day is closed, one due tomorrow stays open, and one with no
                  // expected end date is never closed.
                  if (expectedEndDate != null && expectedEndDate.compareTo(today) <= 0) {
                    cashSession.setStatusCode(new BigDecimal(AUTOMATIC));
                    cashSession.setActualEndDate(today);
                    cashSession.setMethodClosed(AUTOMATIC);
                    cs.save(cashSession);
                    // Sent after the save, inside the transaction. performZRead logs and swallows
                    // its own send errors, so a failed Z-read neither stops the loop nor fails the
                    // transaction.
                    performZRead(cashSession.getTillHardwareId(), 9876);
                  }
                }
              }
              return null;
            }
          };
  
          try {
          TransactionPattern.invokeTransactionPattern(txnBody);
          } finally {
          // Runs whether or not the transaction succeeded. It resumes the totaller only when this
          // run paused it and it still reports paused.
          if(restart == true && requestor.getStatus(orguBe.getPrimaryKey()).equals("paused")) {
            requestor.resumeTotaller(orguBe.getPrimaryKey());
            if (log.isInfoEnabled()) { log.info("Job: " + context.getIJobDetail().getFullName() + " un-pausing totaller." + "[" + new java.util.Date() + "]");}
          }
          }
        }
        catch (BOException x)
        {
          throw new JobExecutionException("Error ending cash sessions at EOD", x);
        }
        catch (RemoteException x)
        {
          throw new JobExecutionException("Error ending cash sessions at EOD", x);
        }
    
    if (log.isInfoEnabled()) { log.info("Job: " + context.getIJobDetail().getFullName() + " finished ending cash sessions [" + new java.util.Date() + "]");}
  }
  
  private static final String ZREAD_COMMAND = "servlet/jmx?bean=AutoZReadManager:instance=AutoZRead&method=sendZReadEvent";
  
  /**
   * Builds the till's URL from its hardware id, the port and ZREAD_COMMAND, then sends it and logs
   * the returned HTTP status. Only the send is inside the try, so errors there are logged rather
   * than thrown.
   */
  private void performZRead(String till, int tillPort) {
    URL zReadURL;
    
    zReadURL = ServletServiceRequestor.createUrl(till, tillPort, ZREAD_COMMAND);
    
    try {
      if (log.isInfoEnabled()) { log.info("Sending z-read command to till " + till); }
      int status = ServletServiceRequestor.sendToURL(zReadURL);
      if (log.isInfoEnabled()) { log.info("Result is HTTP status " + status); }
    } catch (Exception e) {
      log.error("Error sending z-read command to till " + till, e);      
    }      
  }  
}
