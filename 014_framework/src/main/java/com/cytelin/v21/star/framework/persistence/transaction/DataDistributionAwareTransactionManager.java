/*
 * Extends Spring's DataSourceTransactionManager so that messages gathered in
 * TransactionDDSendContext during a transaction go out only after the database commit. doBegin
 * clears the gathered messages before the JDBC transaction opens, and doCommit hands any that
 * remain to PostDatabaseChangeHome once super.doCommit has returned. Rollback is not overridden,
 * so nothing is sent for a rolled-back transaction.
 */
package com.cytelin.v21.star.framework.persistence.transaction;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PostDatabaseChangeHome;
import com.cytelin.v21.star.framework.persistence.util.TransactionDDSendContext;

import java.util.List;

import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.DefaultTransactionStatus;

public class DataDistributionAwareTransactionManager extends DataSourceTransactionManager
{
    protected final ILog   log    = LogFactory.getLog(this.getClass());

    protected void doBegin(Object transaction, TransactionDefinition definition)
    {
        // Clearing before super.doBegin stops messages left over from an earlier transaction from
        // being sent with this one's commit.
        TransactionDDSendContext.cleardown();
        super.doBegin(transaction, definition);
    }

    protected void doCommit(DefaultTransactionStatus status)
    {
        // The commit runs first, so if it throws, the send below is never reached.
        super.doCommit(status);

        List messages = TransactionDDSendContext.getMessages();
        // A null or empty list means there is nothing to send and the home is not called.
        if (messages != null && messages.size() > 0)
        {
            //exceptions from home are logged, not rethrown,
            //so the commit itself is unaffected

            try
            {
                PostDatabaseChangeHome.getInstance().sendMessages(messages);
            }
            catch (PersistenceException e)
            {
                log.error(e);
            }

        }
    }

}
