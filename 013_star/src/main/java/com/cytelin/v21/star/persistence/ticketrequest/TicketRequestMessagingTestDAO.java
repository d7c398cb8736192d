package com.cytelin.v21.star.persistence.ticketrequest;

import com.cytelin.v21.star.framework.common.DOMWriter;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import org.w3c.dom.Element;

/**
 * A testable mock implementation of the Messaging Ticket Request DAO that simply
 * logs the message at INFO.
 */
public class TicketRequestMessagingTestDAO extends TicketRequestMessagingDAO
{
    /**
     * A log we can use to display information.
     */
    protected ILog log = LogFactory.getLog(getClass());

    /**
     * Construct a ticket request messaging DAO.
     * @throws PersistenceException as per super class.
     */
    public TicketRequestMessagingTestDAO()
            throws PersistenceException
    {
    }

    /**
     * The test implementation of the send merely logs the message.
     * @param element the message element.
     * @throws PersistenceException if anything goes wrong.
     */
    protected void send(Element element) throws PersistenceException
    {
        // Messages reaching this method are only written to the log, never transmitted, and are
        // serialised to text only when INFO logging is enabled.
        if (log.isInfoEnabled())
            log.info(DOMWriter.writeToString(element));
    }

}
