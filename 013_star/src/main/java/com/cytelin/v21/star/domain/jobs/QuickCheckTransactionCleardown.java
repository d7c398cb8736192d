/*
 * Scheduled job that clears self-scan data by calling delete on a freshly created detail business
 * object and then on a header business object. The two steps run in a fixed order, details before
 * headers, and share no state. Any BOException or RemoteException is wrapped in a
 * JobExecutionException, which ends the run.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.selfscan.ISelfScanDetail;
import com.cytelin.v21.star.domain.selfscan.ISelfScanHeader;
import com.cytelin.v21.star.domain.selfscan.SelfScanDetailHome;
import com.cytelin.v21.star.domain.selfscan.SelfScanHeaderHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

import java.rmi.RemoteException;

public class QuickCheckTransactionCleardown implements IJob {

    /**
     * Logger is keyed by the runtime class, so a subclass logs under its own name.
     */
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJob#execute(IJobExecutionContext)
     */
    public void execute(IJobExecutionContext context) throws JobExecutionException {
        // If this detail step fails, the exception leaves execute at once and the header step
        // never runs.
        try {
            ISelfScanDetail detail = SelfScanDetailHome.create();
            detail.delete();
        } catch (BOException boe) {
            throw new JobExecutionException("Error finding SelfScan details", boe);
        } catch (RemoteException re) {
            throw new JobExecutionException("Error finding SelfScan details", re);
        }
        // Reached only after the detail deletion returned without throwing.
        try {
            ISelfScanHeader header = SelfScanHeaderHome.create();
            header.delete();
        } catch (BOException boe) {
            throw new JobExecutionException("Error finding SelfScan headers", boe);
        } catch (RemoteException re) {
            throw new JobExecutionException("Error finding SelfScan headers", re);
        }
    }
}
