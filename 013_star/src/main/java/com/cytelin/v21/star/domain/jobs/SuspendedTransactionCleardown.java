/*
 * Recalls the outlet's suspended transactions dated today. The job data map supplies the outlet's
 * organisational unit under "User.OrgUnit" and the company under "User.Company". The unit must
 * reference an outlet and both must be present, or the job fails before any lookup. Their codes,
 * the current date and fixed numeric filters select a record block, and when that block holds
 * records they are all passed in one call to recallTransactions. Lookup and recall failures are
 * both rethrown as JobExecutionException with the cause attached, so the scheduler sees the run as
 * failed.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.transaction.ISuspendedTransaction;
import com.cytelin.v21.star.domain.transaction.SuspendedTransactionHome;
import com.cytelin.v21.star.domain.transaction.TransactionRecallData;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.util.Date;

public class SuspendedTransactionCleardown implements IJob
{
    protected ILog log = LogFactory.getLog(this.getClass());

    private static final int BLOCK_SIZE = 20;

    /**
     * Finds today's suspended transactions for the job's outlet and recalls them.
     *
     * @see IJob#execute(IJobExecutionContext)
     */
    public void execute(IJobExecutionContext context) throws JobExecutionException
    {
        IJobDataMap dataMap = context.getIJobDetail().getIJobDataMap();
        OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) dataMap
                .get("User.OrgUnit");
        // Only its code is used, as the first argument of the lookup.
        OrganisationalUnitDTO companyOrgUnitDTO = (OrganisationalUnitDTO) dataMap
                .get("User.Company");

        // ensure we have a valid org unit
        if (orgUnitDTO == null)
        {
            throw new JobExecutionException("Organisational Unit is NULL");
        }

        // ensure we have we are running against an outlet type
        if (orgUnitDTO.getOutlet() == null)
        {
            throw new JobExecutionException("Organisational Unit is is not an outlet");
        }

        // ensure we have a valid company org unit
        if (companyOrgUnitDTO == null)
        {
            throw new JobExecutionException("Company Organisational Unit is NULL");
        }

        // hold onto the recall records
        RecordBlock block = null;
        ISuspendedTransaction transaction = null;
        // Taken when the job executes, so a run just after midnight searches the new day.
        Date date = new Date();
        try
        {
            // The same ISuspendedTransaction instance is reused for the recall below.
            transaction = SuspendedTransactionHome.create();
            // state, type and purpose ids of the transactions to find
            block = transaction.findByDateStateTypeAndStore(companyOrgUnitDTO.getCode(), orgUnitDTO.getCode(), date,
                    1, 3,
                    1, -1);
        }
        catch (BOException boe)
        {
            throw new JobExecutionException("Error finding suspended transactions", boe);
        }
        catch (RemoteException re)
        {
            throw new JobExecutionException("Error finding suspended transactions", re);
        }

        // only recall and setup if there is some to do
        if (block.getRecords().size() > 0)
        {
            TransactionRecallData result = null;
            try
            {
                // All found records go to the recall in a single call, together with the fixed
                // numeric argument.
                result = transaction.recallTransactions(6, block.getRecords());
            }
            catch (BOException boe)
            {
                throw new JobExecutionException("Error recalling suspended transactions", boe);
            }
            catch (RemoteException re)
            {
                throw new JobExecutionException("Error recalling suspended transactions", re);
            }
        }
    }
}
