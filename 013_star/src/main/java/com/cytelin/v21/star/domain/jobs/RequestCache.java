package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.ServletServiceRequestor;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.net.URL;

/**
 * Job that asks the data distribution servlet to make every till of the org unit in User.OrgUnit
 * request a new cache.
 */
public class RequestCache implements IJob {

    private static ILog log = LogFactory.getLog(RequestCache.class);
    private static final int DEFAULT_TILL_PORT = 9876;
    /**
     * The store code is appended directly after param0= as the single argument of
     * requestNewCacheAllTills.
     */
    private static final String CACHE_COMMAND = 
    "servlet/jmx?bean=CacheServiceManager:instance=CacheService,container=DataDistribution" + 
        "&method=requestNewCacheAllTills" + "&param0=";

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.common.scheduler.IJob#execute(com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext)
     */
    public void execute(IJobExecutionContext context) throws JobExecutionException {
        IJobDataMap data = context.getIJobDetail().getIJobDataMap();

        // Find out which organisational unit to send the cache request to
        OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) data.get("User.OrgUnit");
        // Without an org unit there is no store code to send, so the job fails.
        if (orgUnitDTO == null) {
            throw new JobExecutionException("Org Unit not set up");
        }

        int cycles = 0;
        boolean done = false;
        boolean allLoggedOff = true;
        if (log.isInfoEnabled()) {
            log.info("Logoff cycle " + cycles);
        }

        // Tell the tills to go and request a new cache
        sendRequestCache(orgUnitDTO.getCode());
    }

    /**
     * Sends the request cache command to the tills of a store.
     *
     * @param store The store code to send the request cache command to.
     */
    private static void sendRequestCache(String store) {
        // Any error, such as a malformed servlet.ddServletURL or an unreachable host, is logged
        // and swallowed, so sending never fails the job.
        try {
            Configuration config = ConfigManager.getInstance().getConfiguration();
            String contextRoot = config.getString("servlet.ddServletURL");
            // Without a configured servlet URL nothing is sent and nothing is logged.
            if (contextRoot == null) {
                // No context root - skip.
                return;
            }
            // Figure out the host name from the content root, ignoring the port defined in it
            // since we want to talk to the JMX port, not the normal HTTP port.
            URL contextUrl = new URL(contextRoot);
            // Only the host is kept; the port comes from servlet.ddServletJmxXmlPort and defaults
            // to 9876.
            String host = contextUrl.getHost();
            // Get the till port
            int port = config.getInteger("servlet.ddServletJmxXmlPort", DEFAULT_TILL_PORT);


            // Create the URL.
            URL url = ServletServiceRequestor.createUrl(host, port, CACHE_COMMAND + store);

            if (log.isInfoEnabled()) {
                log.info("Sending request cache command to store " + store);
            }
            // The status is only logged; a non-success code does not fail the job.
            int status = ServletServiceRequestor.sendToURL(url);

            if (log.isInfoEnabled()) {
                log.info("Result is HTTP status " + status);
            }
        } catch (Exception e) {
            log.error("Error sending request cache command to store " + store, e);
        }
    }
}
