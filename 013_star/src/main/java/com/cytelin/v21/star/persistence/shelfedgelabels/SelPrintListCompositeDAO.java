/*
 * Wraps the database print-list DAO so that each create and update also sends a ticket request for
 * the same DTO, in the same transaction context.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.ticketrequest.ITicketRequestDAO;
import com.cytelin.v21.star.persistence.ticketrequest.TicketRequestDAOHome;

/**
* Print list DAO that sends a ticket request after each create and update
*/
public class SelPrintListCompositeDAO extends SelPrintListDbDAO implements ISelPrintListDAO  {

	private ITicketRequestDAO message = null;

	public SelPrintListCompositeDAO() throws PersistenceConfigException
    {
        // The ticket request DAO is obtained once per instance and reused for each call.
        message = TicketRequestDAOHome.create();
    }

	public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {

        // The row is written first; if this throws, no ticket request is sent.
        PersistenceEntity result = super.create(transactionContext, dto);
        // The DTO must be a SelPrintListDTO; any other type fails the cast after the write has
        // already happened.
        message.sendTicketRequest(transactionContext, (SelPrintListDTO) dto);
        return result;
	}

	public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
         PersistenceEntity result = super.update(transactionContext, dto);
         message.sendTicketRequest(transactionContext, (SelPrintListDTO) dto);
         return result;
	}

}
