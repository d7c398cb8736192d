package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.device.IDevice;
import com.cytelin.v21.star.framework.common.ServletServiceRequestor;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Log off the tills at end of day through the Till JMX interface. This job
 * executes for each usable Till of the org unit that is not an auto-logon till.
 */

public class LogOffTills implements IJob 
{
	private static ILog log = LogFactory.getLog(LogOffTills.class);
	
	/*
	 * This is to query the till's auto logoff status.
	 */
    private static final String STATUS_COMMAND = "servlet/jmx?bean=AutoOperatorLogoffManager:instance=AutoOperatorLogoff";

    /*
     * This is to send a Log Off event to the till causing it to log off the operator
     */
	private static final String LOGOFF_COMMAND = 	"servlet/jmx?bean=AutoOperatorLogoffManager:instance=AutoOperatorLogoff&method=sendLogoffEvent";
	

		
	/**
	 * Pause between logoff cycles, in milliseconds, which is 10 seconds.
	 */
	private static final int CYCLE_SLEEP_TIME = 10000;

	/**
	 * With no sleep after the first pass, 30 passes include 28 sleeps, about 280 seconds, before
	 * the job fails.
	 */
	private static final int CYCLES_MAX = 30;

    
    /**
     * Repeatedly queries each eligible till and sends a log off to those still logged on. It ends
     * when all report logged off, or fails once CYCLES_MAX passes are used up.
     */
    public void execute(IJobExecutionContext context) throws JobExecutionException 
    {
        IJobDataMap data = context.getIJobDetail().getIJobDataMap();
     
        //----------------------------------------
        // Get orgu for logical name
        //----------------------------------------
        OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO)data.get("User.OrgUnit");
        if (orgUnitDTO == null)
        {
            throw new JobExecutionException("Org Unit not set up");
        }
    
        //----------------------------------------
        // Obtain the till port from the job params.
        //----------------------------------------
        int tillPort = 0;
        try 
        {
            // A missing or unreadable Job.Params, or a value of 0, falls back to port 9876.
            tillPort = data.getInt("Job.Params");

        } 
        catch (Exception ex) 
        {
            tillPort = 0;
        }
        if (tillPort == 0) 
        { 
            //use default port
            tillPort=9876;
        }
            
        //----------------------------------------
        // Get list of managed tills
        //----------------------------------------
        RecordBlock tills = null;
        //Create wrapper object for till and its current logged on state
        Vector tillList = new Vector();
        
        try
        {
            IDevice device = DeviceHome.create();
            tills = device.fetchUsableTills(orgUnitDTO.getPrimaryKey());        
        }
        catch (Exception ex)
        {
            throw new JobExecutionException("Error retrieving Tills for Branch=" + orgUnitDTO.getPrimaryKey() + 
            		" Code=" + orgUnitDTO.getCode(), ex);
        }
        
        Iterator iterator = tills.getRecords().iterator();
        DeviceDTO device = null;
        while(iterator.hasNext())
        {
            device = (DeviceDTO)iterator.next();
            //Exclude Autologon tills and tills without a hardware id
            if (!device.getAutoLogon() && device.getHardwareId() != null)
	        {
				// Every eligible till starts as logged on, so the first cycle queries each one.
				Till till = new Till(device.getPrimaryKey(), device.getHardwareId(), true);
				tillList.add(till);
	        }
        }
        // Having no eligible tills is logged as an error, but the job still ends normally.
        if (tillList.size() == 0)
        {
            log.error("No tills found for Branch=" + orgUnitDTO.getPrimaryKey() + " Code=" + orgUnitDTO.getCode());
            return;           
        }
        
        //----------------------------------------
        // Try and log off tills - process list of tills as long as
        // any of the tills is still logged on
        //----------------------------------------        
        int cycles = 0;
        boolean done = false;
        boolean allLoggedOff = true;
        while (!done) 
        {
            if (log.isInfoEnabled()) 
            {
                log.info("Logoff cycle " + cycles);
            }
            // Cycle through Tills
            for (int i = 0; i < tillList.size(); i++) 
            {
                Till till = (Till)tillList.elementAt(i);
                // Only process those loggedOn tills
                if(till.getLoggedOn())
                {
                    // Get status
                    till.setLoggedOn (getTillLoggedOn(till.getName(), tillPort));
                    // A log off is sent only while the query still reports logged on. Its effect
                    // is seen only by the next cycle's query.
                    if(till.getLoggedOn())
                    {
                        logOffTill(till.getName(), tillPort);
                    }
                }
            }
            // Check to see if all tills have been logged off
            allLoggedOff = true;
            for (int i = 0; i < tillList.size(); i++) 
            {
                Till till = (Till)tillList.elementAt(i);
                if (till.getLoggedOn()) 
                {
                    allLoggedOff = false;
                    break;
                }
            }
            // Exit if all tills are logged off
            if (allLoggedOff)
            {						
                return;
            }
            // Continue processing list of tills but Sleep first.
			++cycles;
			// The counter is checked after each pass, so the last pass happens at cycles 29 and no
			// sleep follows it.
			if (cycles >= CYCLES_MAX) 
			{
				done = true;
			} 
			else if (cycles >1)     // Don't sleep till loop has executed more than once
			{
			    // An interrupt is ignored, and the next cycle starts at once.
			    try {Thread.sleep(CYCLE_SLEEP_TIME);} catch (InterruptedException ex) {}
			}
        }

        // Tills are still logged on after the maximum number of cycles
		throw new JobExecutionException("Tills still logged on");
    }

	/**
	 * Entry point for other callers, using port 9876.
	 */
	public static void logOffTill(String till) throws BOException, RemoteException
	{	
		logOffTill(till, 9876);
	}
	
	private static void logOffTill(String till, int tillPort)
	{
		URL logoffUrl = ServletServiceRequestor.createUrl(till, tillPort, LOGOFF_COMMAND);

		try
		{
			if (log.isInfoEnabled())
	        {
	            log.info("Sending log off command to till " + till);
	        }
	        int status = ServletServiceRequestor.sendToURL(logoffUrl);
	        if (log.isInfoEnabled())
	        {
	            log.info("Result is HTTP status " + status);
	        }
		}
		catch (Exception e)
		{
			log.error("Error ending log off command to till " + till, e);
		}
	}
	
	/**
	 * Entry point for other callers, using port 9876.
	 */
	public static boolean getTillLoggedOn(String till) throws BOException, RemoteException
	{	
		return getTillLoggedOn(till, 9876);
	}
	
	/**
	 * An unreachable till or any parse failure counts as logged off, so a till that stops
	 * answering drops out of the loop.
	 */
	private static boolean getTillLoggedOn(String till, int tillPort)
	{
		boolean result = false;
		Document doc = null;
		URL statusUrl = ServletServiceRequestor.createUrl(till, tillPort, STATUS_COMMAND);
		if (log.isDebugEnabled())
		{
			log.debug("till url: "+statusUrl);
		}
			try
	        {
				doc = ServletServiceRequestor.parseFromURL(statusUrl);
	            result = getTillLoggedOn(doc);
				if (log.isInfoEnabled())
				{
					log.info("Till " + till + " logged on=" + result);
				}
			}
			catch (Exception e)
			{
				log.info("Till " + till + " unreachable - Assuming logged off");
			}
		return result;
	} 
	
	private static boolean getTillLoggedOn(Document doc)
	{
		try
		{
			// If no node is found or any error occurs, the result is false (logged off). The text
			// "true" (any case) means logged off, and any other text, including "false", means
			// logged on.
			Node node = XPathAPI.selectSingleNode(doc, "/xml/object[@name=\"AutoOperatorLogoffManager:instance=AutoOperatorLogoff\"]/attributes/attribute/text()");
			if (node == null)
			{
				return false;
			}
			// The attribute value is negated to give the logged on state
			return !(new Boolean(node.getNodeValue()).booleanValue());
		}
		catch (Exception ex)
		{
			return false;
		}
	}	
    /**
     * Holds one till's last known logon state between cycles. The name is the device hardware id
     * and is used as the host in URLs.
     */
    private class Till
    {
        private PrimaryKey primaryKey;
		private boolean loggedOn = true; // default to logged on
		private String name;
        
        protected Till(PrimaryKey primaryKey, String name, boolean loggedOn)
        {
            this.primaryKey = primaryKey;
  			this.name = name;
            this.loggedOn = loggedOn;
        }
        
        protected PrimaryKey getPrimaryKey()
        {
            return primaryKey;
        }
        
		protected void setLoggedOn(boolean loggedOn)
		{
			this.loggedOn = loggedOn;
		}
		
		protected boolean getLoggedOn()
		{
			return(this.loggedOn);
		}
		
		protected String getName()
		{
			return (this.name);
		}
			
    }
}
