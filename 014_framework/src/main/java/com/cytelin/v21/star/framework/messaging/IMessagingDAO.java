/*
 * Declares the step that formats transport entities into one message for a business method and
 * sends it through the given transaction.
 */
package com.cytelin.v21.star.framework.messaging;

import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.IPersistenceContext;

import java.util.Collection;
import java.util.List;

public interface IMessagingDAO extends IDAO {
    /**
     * MessagingDAO requires tx to be an IMessagingTransaction.
     */
    public abstract void export(Transaction tx, IPersistenceContext pctx, String businessMethod, Collection transportEntities, List transactionLogs) throws MessagingException;
}
