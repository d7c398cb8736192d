package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.cards.CardRangeDAOHome;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;
import com.cytelin.v21.star.persistence.cards.ICardRangeDAO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * DataBusinessObject for card ranges.
 *
 */
public class CardRange extends DataBusinessObject implements ICardRange {

    /**
     * Constructor.
     * @throws BOException if the object cannot be created.
     * @throws RemoteException due to the remote invocation.
     */
    protected CardRange() throws BOException, RemoteException {
        super();
    }

    /**
     * @return IDbDAO.
     * @throws PersistenceConfigException if there is a configuration error.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return CardRangeDAOHome.create();
    }

    /**
     * @see com.cytelin.v21.star.domain.cards.ICardRange#getCardRange(java.lang.String)
     */
    public CardRangeDTO getCardRange(String cardNumber) throws BOException, RemoteException {
        RecordBlock validCardRanges = null;

        // A null or empty card number returns null without opening a transaction.
        if (cardNumber == null || cardNumber.equals("")) {
            return null;
        }

        // The candidates are ranges whose lower bound is at or below the card number. The prefix
        // test below still checks both bounds.
        validCardRanges = this.findByLowerRange(cardNumber);
        // A null block, a null record list and an empty one all mean no match.
        if (validCardRanges == null || validCardRanges.getRecords() == null || validCardRanges.getRecords().size() ==0) {
            if (log.isTraceEnabled()) {
                log.trace("No card ranges found");
            }
            return null;
        }
        if (log.isTraceEnabled()) {
            log.trace("loaded " + validCardRanges.getSize() + " card ranges");
        }

        /* setup iterator for validCardRanges */
        Iterator ranges = validCardRanges.getRecords().iterator();

        /* iterate through the ranges until one contains the card number's prefix */
        CardRangeDTO dto = null;
        // The first matching range is returned. Where ranges overlap, the order in which the DAO
        // returns them decides the result.
        while (ranges.hasNext()) {
            dto = (CardRangeDTO)ranges.next();

            /* skip ranges longer than the card number */
            if (cardNumber.length() < dto.getCardRangeLength()) {
                continue;
            }
            // The guard above keeps substring from throwing on short card numbers. The bounds are
            // compared as strings, inclusive at both ends. That matches numeric order only when
            // the bounds are as long as the prefix. For example, card 4929123456789012 with length
            // 6 gives 492912, which lies inside 492900-492999.
            String iin = cardNumber.substring(0, dto.getCardRangeLength());
            if ((dto.getLowerRange().compareTo(iin) <= 0) && (dto.getUpperRange().compareTo(iin) >= 0)) {
                if (log.isTraceEnabled()) {
                    log.trace("Valid card range " + dto.getLowerRange() + "-" + dto.getUpperRange());
                }
                return dto;
            }
        }

        if (log.isTraceEnabled()) {
            log.trace("No valid card range for " + cardNumber);
        }
        // Candidates were found, but none of them covers the card number's prefix.
        return null;
    }

    /**
     * Pages through ranges by lower bound. A null lower bound is searched as the empty string.
     */
    public RecordBlock searchByLowerRange(String lowerRange, int searchType, int start, int blockSize) throws BOException, RemoteException {
        if (lowerRange == null) {
            lowerRange = "";
        }

        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ICardRangeDAO dao = CardRangeDAOHome.create();
            block = dao.searchByLowerRange(transactionContext, lowerRange, searchType, start, blockSize);

            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // the DAO wasn't found, this should also be a critical problem, as well
            //
            log.error("Could not get an instance of ICardRangeDAO", ce);
            throw new BOException("Could not get an instance of ICardRangeDAO", ce);
        } catch (PersistenceException de) {
            // there was a problem finding the data
            //
            log.error("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
            throw new BOException("Could not search by CardRange lowerRange due to an error in the persistence layer", de);
        } finally {
            try {
                if ( null != transactionContext ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Returns all card range records with a lower_range less than or equal to the specified card number.
     * @param cardNumber The card number.
     * @return The card range.
     * @throws BOException if there is a problem in the BO.
     * @throws RemoteException due to the remote method invocation.
     */
    private RecordBlock findByLowerRange(String cardNumber) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ICardRangeDAO dao = CardRangeDAOHome.create();
            // This query takes the full card number, not a prefix. Matching on the prefix is left
            // to getCardRange.
            block = dao.fetchAllLower(transactionContext, cardNumber, 1, -1);

            transactionContext.commit();
        } catch ( PersistenceConfigException ce ) {
            // the DAO wasn't found, this should also be a critical problem, as well
            //
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICardRangeDAO", ce);
            }
            throw new BOException("Could not get an instance of ICardRangeDAO", ce);
        } catch ( PersistenceException de ) {
            // there was a problem finding the data
            //
            if (log.isErrorEnabled()) {
                log.error("Could not find by CardRange lowerRange due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CardRange lowerRange due to an error in the persistence layer", de);
        } finally {
            try {
                if ( null != transactionContext ) {
                    transactionContext.rollback();
                }
            } catch ( PersistenceException pe2 ) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return block;
    }

}
