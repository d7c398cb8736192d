package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.audit.AuditHome;
import com.cytelin.v21.star.domain.audit.IAudit;
import com.cytelin.v21.star.domain.cards.details.ICardDetails;
import com.cytelin.v21.star.domain.cards.handling.CardHandlingHome;
import com.cytelin.v21.star.domain.cards.handling.ICardHandling;
import com.cytelin.v21.star.domain.ola.IOLA;
import com.cytelin.v21.star.domain.ola.OLAHome;
import com.cytelin.v21.star.framework.common.exception.BOValidationException;
import com.cytelin.v21.star.framework.common.messages.ValidationMessage;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.cards.HotCardDAOHome;
import com.cytelin.v21.star.persistence.cards.HotCardDTO;
import com.cytelin.v21.star.persistence.cards.IHotCardDAO;

import java.util.Date;

/**
 * 
 * HotCard is a wrapper for hot cards and card stops.
 * 
 */
public class HotCard extends DataBusinessObject implements IHotCard {
    /**
     * Protected so callers obtain instances through HotCardHome.create().
     */
    protected HotCard() throws BOException, java.rmi.RemoteException {}

    /**
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Returns a new DAO from the factory on each call; findByNumber casts the result to
        // IHotCardDAO.
        return HotCardDAOHome.create();
    }

    /**
     * This bizmeth is used for validation of a Card Number AND Expiry Date.
     * 
     * @see IHotCard#validateCardDetails(ICardDetails)
     */
    public ValidationMessage[] validateCardDetails(ICardDetails cardDetails) throws BOException, java.rmi.RemoteException {
        // The public overload gets a fresh card handler on every call and passes it to the
        // protected overload.
        ICardHandling cardHandling = CardHandlingHome.create();
        return validateCardDetails(cardHandling, cardDetails);
    }

    /**
     * @see com.cytelin.v21.star.domain.cards.handling.ICardHandling#validate(ICardDetails)
     */
    protected ValidationMessage[] validateCardDetails(ICardHandling cardHandling, ICardDetails cardDetails) throws BOException, java.rmi.RemoteException {
        // An UnsupportedCardException is rethrown as a BOException with key card.unsupported, so
        // callers only see BOException.
        try { return cardHandling.validate(cardDetails); }
        catch (UnsupportedCardException uce) { throw new BOException("card.unsupported", uce); }
    }

    /**
     * Create the Hot Card in the Hot Card table. We create the Hot Card as an
     * Internal Hot Card. Then we send the card stop over OLA. Failures of
     * either step are audited, with messages starting
     * 'cardstop.add.db.failed' or 'cardstop.add.ola.failed'.
     * 
     * @see IHotCard#addHotCard(ICardDetails)
     */
    public void addHotCard(ICardDetails cardDetails) throws BOException, java.rmi.RemoteException {
        // isHotCard also validates the card, so invalid details throw card.invalid here before
        // anything is written or sent.
        boolean hotCardAlready = isHotCard(cardDetails);
        if (hotCardAlready) throw new BOValidationException("card.hotalready");

        IAudit audit = AuditHome.create();
        ICardHandling cardHandling = CardHandlingHome.create();
        
        // A failed save is only audited and not rethrown, so the OLA step below still runs and the
        // caller gets no exception.
        try {
            // An unsupported card type surfaces here as a BOException and is audited as
            // cardstop.add.db.failed.
            HotCardDTO dto = createHotCardDTO(cardHandling, cardDetails);
            dto.setSource("Local Stop");
            dto.setSourceConstant(HotCardConstants.SOURCE_INTERNAL);
            save(dto);
            audit.audit(21, "cardstop.add.db.successful: "+ cardDetails);
        }
        catch (BOException boe) {
            audit.audit(21, "cardstop.add.db.failed: " + cardDetails );
        } 
        
        // The card stop is sent over OLA whether or not the database save succeeded; an OLA
        // failure is also only audited.
        try {
            IOLA ola = OLAHome.create();
            ola.addCardStop(cardDetails);
            audit.audit(21, "cardstop.add.ola.successful: "+ cardDetails +"");
        }
        catch (BOException boe) {
            audit.audit(21, "cardstop.add.ola.failed: " + cardDetails + "");
        }
    }

    /**
     * @see com.cytelin.v21.star.domain.cards.handling.ICardHandling#createHotCard(ICardDetails)
     */
    protected HotCardDTO createHotCardDTO(
        ICardHandling cardHandling, ICardDetails cardDetails) 
    throws BOException {
        try { return cardHandling.createHotCard(cardDetails); }
        catch (UnsupportedCardException uce) {
            throw new BOException("card.unsupported", uce); }
    }

    /**
     * Delete (permanently) the Hot Card from the Hot Card table. Then we
     * remove the card stop over OLA. Failures of either step are audited,
     * with messages starting 'cardstop.remove.db.failed' or
     * 'cardstop.remove.ola.failed'.
     * 
     * @see IHotCard#removeHotCard(ICardDetails)
     */
    public void removeHotCard(ICardDetails cardDetails) throws BOException, java.rmi.RemoteException {
        // Fails with card.nothotalready when no record exists; invalid details throw card.invalid
        // from isHotCard first.
        boolean hotCardAlready = isHotCard(cardDetails);
        if (!hotCardAlready) throw new BOValidationException("card.nothotalready");

        ICardHandling cardHandling = CardHandlingHome.create();
        HotCardDTO dto = getHotCard(cardHandling, cardDetails);

        IAudit audit = AuditHome.create();

        // A failed delete is only audited, and the OLA removal below is still attempted.
        try {
            delete(dto);
            audit.audit(21, "cardstop.remove.db.successful: "+ cardDetails);
        }
        catch (BOException boe) {
            audit.audit(21, "cardstop.remove.db.failed: " + cardDetails );
        } 

        try {
            IOLA ola = OLAHome.create();
            ola.removeCardStop(cardDetails);
            audit.audit(21, "cardstop.remove.ola.successful: "+ cardDetails +"");
        }
        catch (BOException boe) {
            audit.audit(21, "cardstop.remove.ola.failed: " + cardDetails + "");
        }
    }

    /**
     * @see IHotCard#isHotCard(ICardDetails)
     */
    public boolean isHotCard(ICardDetails cardDetails) throws BOException, java.rmi.RemoteException {
        ICardHandling cardHandling  = CardHandlingHome.create();
        ValidationMessage[] messages = validateCardDetails(cardHandling, cardDetails);
        // Only a null result counts as valid; any non-null array, even an empty one, throws
        // card.invalid.
        if (messages != null) throw new BOValidationException("card.invalid", messages);
        HotCardDTO dto = getHotCard(cardHandling, cardDetails);
        // A card is hot exactly when the handler finds a stored record for it.
        return (dto != null);
    }

    /**
     * Call the card handler method, catching the UnsupportedCardException
     * 
     * @param cardHandling
     *            the card handling business class
     * @param cardDetails
     *            the card details that identify this card
     * @return the DTO if it exists, null otherwise
     * @throws BOException
     *             if an unsupported card type is found
     */
    private HotCardDTO getHotCard(ICardHandling cardHandling, ICardDetails cardDetails) throws BOException, java.rmi.RemoteException {
        // Passes this business object to the handler, which uses it for the lookup.
        try { return cardHandling.findHotCard(this, cardDetails); }
        catch (UnsupportedCardException uce) {
            // This wrapper uses the key card.notsupported, while the other two wrappers use
            // card.unsupported.
            throw new BOException("card.notsupported", uce); }
    }

    /**
	 * @see IHotCard#findByNumber(String)
	 */
	 public HotCardDTO findByNumber(String number) throws BOException, java.rmi.RemoteException {
        ITransactionContext transactionContext = null;
        HotCardDTO dto = null;
        
        try {
            // The context is assigned before begin() so the finally block can roll back whenever
            // creation succeeded.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IHotCardDAO dao = (IHotCardDAO)getDAO();
            dto = dao.fetchByNumber(transactionContext, number);
            transactionContext.commit();
        }
		catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) log.error("Could not get an instance of the DAO", ce);
			throw new BOException("Could not get an instance of the DAO", ce);
		}
		catch (PersistenceException de) {
			if (log.isErrorEnabled()) log.error("Could not find by primary key due to an error in the persistence layer", de);
			throw new BOException("Could not find by primary key due to an error in the persistence layer", de);
		}
		finally {
			try {
				// Rollback runs on every exit, including after a successful commit. A rollback
				// failure is only logged, so it never replaces the result or the earlier
				// exception.
				if (transactionContext != null) transactionContext.rollback();
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
	// Null when no hot card has this number.
	return dto;
	}

    // Overriden to set created and modified timestamps
    
    /**
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#create(ITransactionContext, IDbDAO, PersistenceEntity)
     */
    protected PersistenceEntity create(
        ITransactionContext context, IDbDAO dao, PersistenceEntity dto) 
    throws BOException, PersistenceException, java.rmi.RemoteException {
        // A single Date is used so that created and modified are identical on a new row.
        Date now = new Date();
        ((HotCardDTO) dto).setCreated(now);
        ((HotCardDTO) dto).setModified(now);
        return super.create(context, dao, dto);
    }

    // Overriden to set modified timestamp

    /**
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#update(ITransactionContext, IDbDAO, PersistenceEntity)
     */
    protected PersistenceEntity update(
        ITransactionContext context, IDbDAO dao, PersistenceEntity dto) 
    throws BOException, PersistenceException, java.rmi.RemoteException {
        ((HotCardDTO) dto).setModified(new Date());
        // Only the modified time is refreshed; created keeps its original value.
        return super.update(context, dao, dto);
    }
}
