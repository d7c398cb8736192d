/*
 * Runs a transactional step for the job's outlet only once that outlet's totaller is not actively
 * working. execute reads a wait limit from configuration, fetches the organisational-unit business
 * entity and hands both to updateSumIntervalSales. That method asks the totaller requestor for the
 * outlet's status and pauses a running totaller. While the totaller is stopping or pausing, it
 * polls until the totaller settles or a Timer sets the shared timeout flag. The transaction runs
 * next, and a finally block resumes the totaller only if this instance paused it and it is now
 * paused. BOException and RemoteException leave execute as JobExecutionException.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.totaller.ITotallerStatusRequestor;
import com.cytelin.v21.star.domain.totaller.TotallerStatusRequestorHome;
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

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Job that runs the SUM_INTERVAL_SALES update for the job's outlet. If the totaller
 * is running it is paused first and the job waits for it to stop/pause. Once complete
 * a totaller paused by this job is resumed.
 */
public class SumIntervalSalesUpdate implements IJob {

    /**
     * The logger for this class. A protected reference to the logger for this class for
     * use by subclasses for logging messages. Logging messages should be appropriate to
     * the class to which they apply.
     */
    protected ILog log = LogFactory.getLog(getClass());

    /** Flag to indicate whether a timeout has occered whilst waiting for a pause/stop */
    private volatile boolean timeout = false;

    /** flag to indicate that the totaller has been paused automatically and needs to be restarted */
    private boolean restart = false;

    /**
     * 
     * @see IJob#execute(IJobExecutionContext)
     * @throws JobExecutionException
     */

    @Override
    public void execute(IJobExecutionContext context) throws JobExecutionException {
        if (log.isInfoEnabled()) {
            log.info("Job: " + context.getIJobDetail().getFullName() + " executing."
                     + "[" + new Date() + "]");
        }
        IJobDataMap dataMap = context.getIJobDetail().getIJobDataMap();

        // Wait limit in milliseconds.
        int timeoutTol;
        try {
            Configuration cfg;
            cfg = ConfigManager.getInstance().getConfiguration();
            String t = cfg.getString("sumIntervalSalesUpdate.totallerTimeout", null);
            try {
                // A missing key gives a null string, which parseInt rejects, and a non-numeric
                // value is rejected the same way; both fall into the inner catch. So "15000"
                // yields 15000 ms, and an absent entry yields 20000 ms.
                timeoutTol = Integer.parseInt(t);
            } catch (Exception e) {

                timeoutTol = 20000;
            }
        } catch (ConfigException e) {
            // Only a failure to obtain the configuration itself fails the job at this stage.
            throw new JobExecutionException("Could not read config file for totaller timeout");
        } catch (NumberFormatException e) {
            throw new JobExecutionException("Timeout tolerance for totaller is not congifured ");
        }

        try {
            OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) dataMap
                    .get("User.OrgUnit");
            IOrganisationalUnitBE orguBe = null;

            // The primary key of the DTO from the data map is used to fetch the business entity
            // whose key the totaller requestor is queried with.
            orguBe = OrganisationalUnitHome.create().fetchOrgUnitBE(orgUnitDTO.getPrimaryKey());
            updateSumIntervalSales(orguBe, timeoutTol);

        } catch (BOException x) {
            throw new JobExecutionException("Error updating SUM_INTERVAL_SALES at EOD");
        } catch (RemoteException x) {
            throw new JobExecutionException("Error updating SUM_INTERVAL_SALES at EOD");
        }

    }

    /**
     * Convenience overload using the same 20000 ms wait limit as the configuration fallback.
     */
    public void updateSumIntervalSales(IOrganisationalUnitBE orguBe) throws BOException {

        updateSumIntervalSales(orguBe, 20000);
    }

    public void updateSumIntervalSales(IOrganisationalUnitBE orguBe, int totallerTimeout) throws BOException {
        try {
            ITotallerStatusRequestor requestor = TotallerStatusRequestorHome.create();
            try {

            // Status is re-read for each comparison rather than cached, so a change between checks
            // is seen in its newest state. For example, "running" is paused and restart is set; if
            // the next read is "pausing" the wait loop starts, while "paused" or "stopped" skip
            // it.
            if (!requestor.getStatus(orguBe.getPrimaryKey()).equals("stopped")) {
                if (requestor.getStatus(orguBe.getPrimaryKey()).equals("running")) {
                    if (log.isInfoEnabled()) {
                        log.info("SumIntervalSalesUpdate pausing totaller.[" + new Date() + "]");
                    }
                    requestor.pauseTotaller(orguBe.getPrimaryKey());
                    // Records that this job caused the pause, so the finally block knows it should
                    // resume the totaller.
                    restart = true;
                }
                if (requestor.getStatus(orguBe.getPrimaryKey()).equals("stopping")
                    || requestor.getStatus(orguBe.getPrimaryKey()).equals("pausing")) {
                    boolean finished = false;
                    Timer t = new Timer();
                    // Reset before scheduling because the flag is an instance field that an
                    // earlier wait may have left true.
                    timeout = false;
                    // The timer thread runs MyTimer once after totallerTimeout ms. Because timeout
                    // is volatile, the polling loop on this thread sees that write.
                    t.schedule(new MyTimer(), totallerTimeout);
                    try {
                    // poll until the totaller has stopped/paused or the timer fires
                    do {
                        if (requestor.getStatus(orguBe.getPrimaryKey()).equals("stopped")
                            || requestor.getStatus(orguBe.getPrimaryKey()).equals("paused")) {
                            finished = true;
                        }
                    } while (!finished && !timeout);
                    } finally {
                        // Cancelling ends the timer thread whether the loop stopped because the
                        // totaller settled, because of the timeout, or because getStatus threw.
                        t.cancel();
                    }

                    // Throwing here skips the transaction; the resume step below still runs.
                    if (timeout) {
                        throw new BOException("A Timeout occured waiting for the totaller to stop/pause after "
                                              + totallerTimeout + " ms");
                    }

                }

            }
            // Reached only when the totaller was already stopped or paused on arrival, or has
            // settled within the wait limit.
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {

                @Override
                public Object invoke(ITransactionContext transaction) throws PersistenceException,
                        BOException,
                        RemoteException {
                    return null;
                }
            };

            TransactionPattern.invokeTransactionPattern(txnBody);
            } finally {
            // Runs even after the timeout exception, so a totaller this job paused is resumed if
            // it has reached "paused" by now; one still pausing is left as it is.
            if (restart) {
                if (requestor.getStatus(orguBe.getPrimaryKey()).equals("paused")) {
                    requestor.resumeTotaller(orguBe.getPrimaryKey());
                    if (log.isInfoEnabled()) {
                        log.info("SumIntervalSalesUpdate un-pausing totaller.[" + new Date() + "]");
                    }
                }
            }
            }

        } catch (RemoteException x) {
            // A RemoteException from any requestor call, including those in the finally block, is
            // reported as a BOException without the original cause.
            throw new BOException("Error updating SUM_INTERVAL_SALES");
        }

        if (log.isInfoEnabled()) {
            log.info("SumIntervalSalesUpdate finished " + "[" + new Date() + "]");
        }

    }

    private class MyTimer extends TimerTask {

        /** {@inheritDoc} */
        @Override
        public void run() {
            // Runs on the Timer's thread and is the only writer of the flag apart from the reset
            // before scheduling.
            timeout = true;

        }
    }
}
