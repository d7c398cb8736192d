/*
 * Runs stock-movement and movement-type lookups and builds stock-adjustment document references.
 * Each fetch method wraps one DAO call in an anonymous TransactionContextPatternBody and hands it
 * to TransactionPattern.invokeTransactionPattern. It then casts the returned Object to a
 * RecordBlock, or unwraps a SingleRecordBlock to its single record. Exceptions become the
 * framework's BOException in two places: PersistenceException inside the body, and the library's
 * BOException or RemoteException around the pattern call. generateStockAdjustmentDocumentRef skips
 * the transaction pattern and takes the next number straight from the database id generator. The
 * class holds no fields, so its methods share no state.
 */
package com.cytelin.v21.star.domain.stockmovement;

import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.stockmovement.StockMovementDAOHome;
import com.cytelin.v21.star.persistence.stockmovement.StockMovementTypeDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * Manages the retrieval of stock movement records.
 */
public final class StockMovementManager implements IStockMovementManager {

    /**
     * Fetches a stock movement using the primary key.
     * @param primaryKey The primary key of the movement to fetch
     * @return The stock movement
     * @throws BOException
     */
    public IStockMovement fetchMovementByPrimaryKey(final PrimaryKey primaryKey)
        throws BOException
    {
        // Stays null until the transaction pattern returns. Every failure throws instead, so null
        // comes back only when the block's record itself is null.
        IStockMovement result = null;

        // The anonymous body reads the method parameter primaryKey, which is why that parameter is
        // declared final. It ignores the transaction context it is given.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws RemoteException, BOException {
                try {
                    return StockMovementDAOHome.create().findByPrimaryKey(primaryKey);
                } catch (PersistenceException e) {
                    // Converts the DAO's PersistenceException into the framework BOException,
                    // keeping the cause, since invoke may only throw RemoteException or
                    // BOException.
                    throw new BOException("Error fetching stock movement", e);
                }
            }
        };

        try {
            // The pattern returns Object, which is expected to be the SingleRecordBlock the DAO
            // produced; any other type raises ClassCastException here.
            result = (IStockMovement) ((SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody)).getRecord();
            
        } catch (com.itellium.jack.bo.BOException ex) {
            // The transaction library reports failure with its own BOException type. Converting it
            // to the framework type means callers catch a single exception class.
            throw BOException.wrapJackBOException(ex);
        } catch (RemoteException ex) {
            throw new BOException("Error fetching stock movement", ex);
        }

        return result;
        
    }

    /**
     * Fetches a list of stock movements in descending date order between two
     * dates inclusive, for a given product and organisational unit.
     * @param orgUnit The organisational unit for which to find movements
     * @param product The product for which to find movements
     * @param dateFrom The earliest date to include in the search
     * @param dateTo The latest date to include in the search
     * @return the movements
     * @throws BOException
     */
    public RecordBlock fetchMovementsByDate(final IOrganisationalUnitBE orgUnit, final IProduct product,
        final Date dateFrom, final Date dateTo) throws BOException
    {
        RecordBlock result = null;
        
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws RemoteException, BOException {
                // Named flag passed as the DAO's last argument, asking for the newest movements
                // first as the method's documentation states.
                boolean descendingDateOrder = true;
                try {
                    // orgUnit must also implement IPersistenceOrgUnit; otherwise this cast throws
                    // ClassCastException inside the transaction body.
                    return StockMovementDAOHome.create().findByDate((IPersistenceOrgUnit)orgUnit, product, dateFrom,
                        dateTo, descendingDateOrder);
                } catch (PersistenceException e) {
                    throw new BOException("Error fetching stock movements", e);
                }
            }
        };

        try {
            // Returns the whole block rather than unwrapping one record, because a date range can
            // match many movements.
            result = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
            
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        } catch (RemoteException ex) {
            throw new BOException("Error fetching stock movements", ex);
        }

        return result;
    }

    /*
    * Get sequence number for the new stock movement document reference and format and prefix correctly
    */
    public String generateStockAdjustmentDocumentRef()
                throws BOException {

        // Name passed to the id generator to choose which sequence supplies document numbers.
        final String TABLE_NAME = "STOCK_MOVEMENT_DOC";

        BigDecimal documentRefSeq = null;

        try {
            // Obtains a new generator instance from the factory on each call and asks it for the
            // next id under TABLE_NAME.
            documentRefSeq = DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId(TABLE_NAME);
        }
        catch (Exception e) {
            // Any failure from the factory or generator, checked or unchecked, ends here as a
            // BOException naming the sequence.
            throw new BOException("Exception obtaining sequence number from " +
                                  TABLE_NAME);
        }

        String docRef = documentRefSeq.toString();

        // Make sure the document reference is 5 digits long by padding with zeros if required
        if (docRef.length() <= 5) {
            // Pads to five digits. For sequence 42, docRef is "42", the prefix is
            // "00000000".substring(0, 3) = "000", and the result becomes "00042". At exactly five
            // digits the prefix is empty. Longer values skip padding, so 123456 gives
            // "SADJ123456".
            String prefix = "00000000".substring(0, 5 - docRef.length());
            // String concatenation calls documentRefSeq.toString() again, yielding the same digits
            // as docRef.
            docRef = prefix + documentRefSeq;

        }

        // Add the prefix and return
        return "SADJ" + docRef;

    }

    /**
     * {@inheritDoc}
     * @param movementType {@inheritDoc}
     * @return {@inheritDoc}
     * @throws BOException {@inheritDoc}
     */
    public IStockMovementType fetchMovementTypeByPrimaryKey(final PrimaryKey movementType) throws BOException {

        // Same pattern as fetchMovementByPrimaryKey, but run against the movement-type DAO.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws RemoteException, BOException {
                try {
                    return StockMovementTypeDAOHome.create().findByPrimaryKey(movementType);
                } catch (PersistenceException e) {
                    throw new BOException("Failed to update Unit Of Measure", e);
                }
            }
        };

        try {
            // Returned directly rather than through a local; a null record in the block comes back
            // as null.
            return (IStockMovementType) ((SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody)).getRecord();
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        } catch (RemoteException ex) {
            throw new BOException("Error fetching stock position data", ex);
        }
    }

    /**
     * {@inheritDoc}
     * @param movementType {@inheritDoc}
     * @return {@inheritDoc}
     * @throws BOException {@inheritDoc}
     */
    public IStockMovementType fetchMovementTypeByConstant(final int movementType) throws BOException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws RemoteException, BOException {
                try {
                    return StockMovementTypeDAOHome.create().findByConstant(movementType);
                } catch (PersistenceException e) {
                    throw new BOException("Failed to update Unit Of Measure", e);
                }
            }
        };

        try {
            return (IStockMovementType) ((SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody)).getRecord();
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        } catch (RemoteException ex) {
            throw new BOException("Error fetching stock position data", ex);
        }
    }

    /**
     * {@inheritDoc}
     * @param movementType {@inheritDoc}
     * @return {@inheritDoc}
     * @throws BOException {@inheritDoc}
     */
    public IStockMovementType fetchMovementTypeByCode(final String movementType) throws BOException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws RemoteException, BOException {
                try {
                    return StockMovementTypeDAOHome.create().findByCode(movementType);
                } catch (PersistenceException e) {
                    throw new BOException("Failed to update Unit Of Measure", e);
                }
            }
        };

        try {
            return (IStockMovementType) ((SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody)).getRecord();
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        } catch (RemoteException ex) {
            throw new BOException("Error fetching stock position data", ex);
        }
    }

    /**
     * {@inheritDoc}
     * @return {@inheritDoc}
     * @throws BOException {@inheritDoc}
     */
    public Collection fetchMovementTypes() throws BOException {

        // Starts as an empty Vector so callers get an empty collection, not null, when the block
        // or its records are null.
        Collection result = new Vector();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws RemoteException, BOException {
                try {
                    return StockMovementTypeDAOHome.create().fetchAll();
                } catch (PersistenceException e) {
                    throw new BOException("Failed to fetch Stock Movement Types", e);
                }
            }
        };

        try {
            rb = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
            // Both the block and its record collection may be null; either case keeps the empty
            // default rather than throwing.
            if (rb != null && rb.getRecords() != null) {
                result = rb.getRecords();
            }

        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        } catch (RemoteException ex) {
            throw new BOException("Error fetching stock position data", ex);
        }
        return result;

    }
    
}
