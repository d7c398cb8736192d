/*
 * Sets the trading date of the job's outlet to today's date inside an explicit transaction. The
 * organisational unit is read from the job data map under "User.OrgUnit" and must reference an
 * outlet. The outlet is then looked up, its trading date is replaced, and the row is written
 * through the outlet DAO with the same transaction context. The commit flag and the finally block
 * together ensure that any path which does not reach the commit, whether by exception or because
 * no outlet was found, rolls the transaction back before the method returns or throws.
 */
package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.domain.outlet.IOutlet;
import com.cytelin.v21.star.domain.outlet.OutletHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.outlet.IOutletDAO;
import com.cytelin.v21.star.persistence.outlet.OutletDAOHome;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;

import java.util.GregorianCalendar;

/**
 * Job that is used to set the trading date of the job's outlet to the current
 * date.
 */
public class StoreTradingDateUpdate implements IJob {

    // Logger for this class
    private ILog log = LogFactory.getLog(getClass());

    // Constants used in this class
    public static final String PARAMETER_KEY = "StoreStatusUpdate";
    public static final String STATUS_OPEN = "open";
    public static final String STATUS_CLOSED = "closed";

    /**
     * Update the outlet's trading date to today.
     * 
     * @param context
     *        Job context.
     * @exception JobExecutionException
     *            Error occured during execution
     */
    public void execute(IJobExecutionContext context) throws JobExecutionException {

        // Get the job data map
        IJobDataMap data = context.getIJobDetail().getIJobDataMap();

        // Get the outlet parameters from the context
        String paramRequiredStatus = null;
        // The scheduler must have placed an OrganisationalUnitDTO under this key. Both null checks
        // below run before any transaction is opened, so a failed check leaves nothing to roll
        // back.
        OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) data
                .get("User.OrgUnit");
        if (orgUnitDTO == null) {
            throw new JobExecutionException("The Organisational Unit is NULL");
        }
        if (orgUnitDTO.getOutlet() == null) {
            throw new JobExecutionException("The Organisational Unit is is not an outlet");
        }

        // Get the outlet info
        OutletDTO outletDTO = null;
        ITransactionContext transactionContext = null;
        // Set only after a successful commit; the finally block reads it to decide whether a
        // rollback is needed.
        boolean committed = false;
        try {

            transactionContext = TransactionContextHome.create(this);
            // The transaction is begun before the lookup so that the DAO update at the end can run
            // within it.
            transactionContext.begin(this.getClass().getName());

            IOutlet outlet = OutletHome.create();
            outletDTO = (OutletDTO) outlet.findByPrimaryKey(orgUnitDTO.getOutlet());
            if (outletDTO != null) {

                GregorianCalendar gc = new GregorianCalendar();
                // Built from the current instant in milliseconds; the calendar uses the default
                // time zone, so "today" is the JVM's local date.
                DateOnly tradeDate = new DateOnly(gc.getTime().getTime());

                // set the trading date to the current date
                outletDTO.setTradingDate(tradeDate);

                IOutletDAO outletDAO = OutletDAOHome.create();
                // Passing the transaction context makes this write part of the transaction begun
                // above; the commit on the next line is what makes it durable.
                outletDAO.update(transactionContext, outletDTO);
                transactionContext.commit();
                committed = true;

                // Log current status
                if (log.isDebugEnabled()) {
                    log.debug("Job: " + context.getIJobDetail().getFullName() + " Store Status set to "
                              + paramRequiredStatus);
                }

            }
        } catch (Exception ex) {
            throw new JobExecutionException("Error retrieving Outlet for Store id="
                                            + orgUnitDTO.getPrimaryKey() + " Code="
                                            + orgUnitDTO.getCode(), ex);
        } finally {
            // Runs on every exit path. If the outlet was not found there is no exception but also
            // no commit, so the transaction is still rolled back here.
            if (transactionContext != null && !committed) {
                try {
                    // A failing rollback is only logged, so that it does not replace an exception
                    // already propagating from the try block.
                    transactionContext.rollback();
                } catch (Exception rollbackEx) {
                    log.debug("Job: rollback failed for Store id=" + orgUnitDTO.getPrimaryKey()
                              + " " + rollbackEx);
                }
            }
        }
        // Reached after the rollback when the lookup returned null, which makes the job fail
        // instead of silently doing nothing.
        if (outletDTO == null) {
            throw new JobExecutionException("Error retrieving Outlet for Store id="
                                            + orgUnitDTO.getPrimaryKey() + " Code="
                                            + orgUnitDTO.getCode());
        }

    }

}
