/*
 * Exports transport entities for a business method: the configured envelope formatter builds one
 * DOM document, which is then sent through the caller's transaction, and both steps are timed.
 */
package com.cytelin.v21.star.framework.messaging;

import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.IPersistenceContext;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Document;

public class MessagingDAO implements IMessagingDAO {

    private ILog log = LogFactory.getLog(MessagingDAO.class);

    public void export(Transaction transaction, IPersistenceContext pctx, String businessMethod, Collection transportEntities, List additionalParameters)
            throws MessagingException {
        long time0 = System.currentTimeMillis();
        // Fails with MessagingConfigException when no envelope formatter is configured for
        // businessMethod.
        IEnvelopeFormatter formatter = FormatterHome.getInstance().getEnvelopeFormatter(businessMethod);
        Document document = formatter.format(pctx, transportEntities, additionalParameters);
        long time1 = System.currentTimeMillis();
        // The transaction must be an IMessagingTransaction, otherwise this cast throws
        // ClassCastException after formatting is already done.
        IMessagingTransaction messTx = (IMessagingTransaction) transaction;
        messTx.send(document);
        long time2 = System.currentTimeMillis();
        // With debug logging on, logs the format and send durations in milliseconds.
        if (log.isDebugEnabled()) {
            log.debug("++++++++++++++++++++++");
            log.debug("format message: " + (time1 - time0));
            log.debug("send message: " + (time2 - time1));
            log.debug("++++++++++++++++++++++");
        }
    }
}
