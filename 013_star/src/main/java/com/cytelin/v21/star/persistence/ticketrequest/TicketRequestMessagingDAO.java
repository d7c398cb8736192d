/*
 * Builds a ticket request message from one shelf edge label print entry and passes it to the
 * messaging transport. The constructor creates a transport and an envelope manager, links them,
 * and registers the transport with the base class. sendTicketRequest fills one request entry from
 * the print list fields, adds it to the message's request list and sends the whole message. JAXB
 * errors are rethrown as PersistenceException.
 */
package com.cytelin.v21.star.persistence.ticketrequest;

import com.cytelin.v21.star.framework.persistence.BaseMessagingDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.EnvelopeManagerHome;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;
import com.cytelin.v21.star.framework.persistence.messaging.transport.ITransport;
import com.cytelin.v21.star.framework.persistence.messaging.transport.TransportHome;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ObjectFactory;
import com.cytelin.v21.star.persistence.messaging.lowlevel.TransactionTicketRequest;
import com.cytelin.v21.star.persistence.messaging.lowlevel.TransactionTicketRequestType;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;

import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.JAXBException;

/**
 * Messaging implementation of the ITicketRequestDAO.
 */

public class TicketRequestMessagingDAO extends BaseMessagingDAO implements ITicketRequestDAO
{
    /**
     * Construct a ticket request messaging DAO.
     * 
     * @throws PersistenceException as per super class.
     */
    public TicketRequestMessagingDAO() throws PersistenceException
    {
        ITransport transport = TransportHome.create(this);
        IEnvelopeManager em = EnvelopeManagerHome.create(this);

        // The envelope manager is attached before setTransport, so the transport is fully set up
        // by the time the base class receives it.
        transport.setEnveloperManager(em);
        setTransport(transport);
    }
    
    
    /**
     * Sends a ticket request for the specified Selling Price Change details.
     * 
     * @param transactionContext the transaction context.
     * @param selPrintListDTO the essential details of the ticket to be printed.
     */
    public void sendTicketRequest(ITransactionContext transactionContext, SelPrintListDTO selPrintListDTO)
            throws PersistenceException
    {
        try
        {
            // Low Level objects required to create the request for a ticket
            ObjectFactory of = new ObjectFactory();
            TransactionTicketRequest ticketRequest = of.createTransactionTicketRequest();
            // This is the list the message's request entries are read from, so adding to it below
            // is how the entry becomes part of the message.
            List requests = ticketRequest.getTICKETREQUEST();
            TransactionTicketRequestType.TICKETREQUESTType request
                 = of.createTransactionTicketRequestTypeTICKETREQUESTType();


            // The product class becomes text through string concatenation, so class 7 is sent as
            // "7", while a null class stays null instead of becoming the text "null".
            request.setCLASS(selPrintListDTO.getProductClass() == null ? null : "" + selPrintListDTO.getProductClass());
            request.setGEORCODE(selPrintListDTO.getGeoCode());
            // The print count passes through text into a BigInteger, so a count of 3 becomes "3"
            // and then 3.
            request.setQUANTITY(new BigInteger("" + selPrintListDTO.getNoToPrint()));
            // The display date must not be null here, because its toString value is the request
            // date and time that gets sent.
            request.setREQUESTDATETIME(selPrintListDTO.getDisplayDate().toString());
            request.setSIZE(selPrintListDTO.getSize());
            request.setSKUCODE(selPrintListDTO.getProductSku());
            request.setSTORECODE(selPrintListDTO.getStoreCode());
            request.setTICKETTYPE(selPrintListDTO.getMediaTypeName());
            requests.add(request);

            // The whole message is sent once, after its single entry has been added.
            send(ticketRequest);
        }
        catch (JAXBException je)
        {
            // JAXB failures are wrapped, so callers only have to handle PersistenceException.
            throw new PersistenceException("Error creating XML message", je);
        }
    }

}
