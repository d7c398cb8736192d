package com.cytelin.v21.star.persistence.datadistribution;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.List;

import uk.co.calvanex.system.common.ChangeRequest;

/**
 * DDSend that logs instead of sending over JMS
 */
public class MockDDSend extends DDSend {

    /**
     * Constructor that turns off JMS sending
     * 
     * @throws PersistenceException
     */
    public MockDDSend() throws PersistenceException {
        super();
        // sendToJMS is static, so this turns off end-of-batch saving for every DDSend, not only
        // this one.
        sendToJMS = false;
    }

    /**
     * Implementation does nothing
     */
    protected void initJMS() {
        return;
    }

    /**
     * Overrides DDSend, prints out some info about the CR
     */
    protected void sendCR(ChangeRequest cr) throws DDSendException {
        if (log.isInfoEnabled()) {
            log.info("Sending cr with monitor: " + cr.getMonitor()
                + ", num records: " + cr.getChanges().length);
        }
    }

    /**
     * Overrides DDSend, prints out some info about the XML
     */
    protected void sendXML(String xml) throws DDSendException {
        if (log.isInfoEnabled()) {
            log.info("Sending XML: " + xml);
        }
    }

    /**
     * Overrides DDSend, prints out some info about the messages
     */
    public void sendMessages(List messages) throws PersistenceException {
        // Logs the count only. saveMessage is not overridden, so databaseChanged still queues
        // messages in the transaction context.
        if (log.isInfoEnabled()) {
            log.info("Sending Messages: " + messages.size());
        }
    }
}
