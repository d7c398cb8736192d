package com.cytelin.v21.star.persistence.ticketrequest;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

/**
 * Public interface to the Ticket Request data access layer.
 *
 */
public interface ITicketRequestDAO
{
    /**
     * Sends a ticket request for the specified Selling Price Change details.
     * 
     * @param transactionContext the transaction context.
     * @param selPrintListDTO the essential details of the ticket to be printed.
     * @throws PersistenceException if an error occurred in sending the ticket request.
     */
    public void sendTicketRequest(ITransactionContext transactionContext, SelPrintListDTO selPrintListDTO)
            throws PersistenceException;
}
