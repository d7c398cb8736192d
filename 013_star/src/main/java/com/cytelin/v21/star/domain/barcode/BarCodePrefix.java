package com.cytelin.v21.star.domain.barcode;

import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.barcode.BarCodePrefixDAOHome;
import com.cytelin.v21.star.persistence.barcode.BarCodePrefixDTO;
import com.cytelin.v21.star.persistence.barcode.IBarCodePrefixDAO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Business object for the bar code prefix table. Each query runs in its own transaction, opened
 * and closed inside the method. Persistence errors are logged and rethrown as BOException.
 */
public class BarCodePrefix extends DataBusinessObject implements IBarCodePrefix {

    /**
     * Constructor
     *
     * @throws com.itellium.jack.bo.BOException
     * @throws RemoteException
     */
    protected BarCodePrefix() throws com.itellium.jack.bo.BOException, RemoteException {
    }

    /**
     * @return Return the an instance of the <code>IDbDAO</code> interface
     * @throws PersistenceConfigException if a reference to the DAO cannot
     *                                    be resolved.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // A new DAO is obtained on every call. The callers catch a PersistenceConfigException from
        // here and turn it into a BOException.
        return BarCodePrefixDAOHome.create();
    }

    /**
     * Return a collection of <code>BarCodePrefixDTO</code> objects
     *
     * @return RecordBlock
     * @throws com.itellium.jack.bo.BOException
     * @throws RemoteException
     */
    public RecordBlock fetchPricePrefixes() throws com.itellium.jack.bo.BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // The context stays null until it is created, so the finally block can use a null
            // check to decide whether there is anything to roll back.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // getDAO must return an IBarCodePrefixDAO; if it returns anything else, this cast
            // fails.
            IBarCodePrefixDAO dao = (IBarCodePrefixDAO) getDAO();
            block = dao.fetchPricePrefixes(transactionContext, 1, -1);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IBarCodePrefixDAO", ce);
            }
            throw new com.itellium.jack.bo.BOException("Could not get an instance of IBarCodePrefixDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by BarCodePrefix number due to an error in the persistence layer", de);
            }
            throw new com.itellium.jack.bo.BOException("Could not find by BarCodePrefix number due to an error in the persistence layer", de);
        } finally {
            // Rollback runs on every exit once a context exists, including straight after a
            // successful commit. A failure here is only logged, so it never replaces the exception
            // already being thrown or the block being returned.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * Search against the BarCodePrefix table using a PrefixCode
     *
     * @param prefixCode
     * @return RecordBlock
     * @throws com.itellium.jack.bo.BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByPrefixCode(String prefixCode) throws com.itellium.jack.bo.BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IBarCodePrefixDAO dao = (IBarCodePrefixDAO) getDAO();
            // This uses the same transaction handling as fetchPricePrefixes; only the DAO query
            // differs.
            block = dao.fetchByPrefixCode(transactionContext, prefixCode, 1, -1);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IBarCodePrefixDAO", ce);
            }
            throw new com.itellium.jack.bo.BOException("Could not get an instance of IBarCodePrefixDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by BarCodePrefix number due to an error in the persistence layer", de);
            }
            throw new com.itellium.jack.bo.BOException("Could not find by BarCodePrefix number due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * Search against the BarCodePrefix table using a PrefixCode
     *
     * @param prefixCode
     * @param prefixStart
     * @return BarCodePrefixDTO
     * @throws com.itellium.jack.bo.BOException
     * @throws RemoteException
     */
    public BarCodePrefixDTO fetchByPrefixCodeStartPos(String prefixCode, int prefixStart) throws com.itellium.jack.bo.BOException, RemoteException {
        ITransactionContext transactionContext = null;
        BarCodePrefixDTO dto = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IBarCodePrefixDAO dao = (IBarCodePrefixDAO) getDAO();
            // The DTO is returned as the DAO gives it, so if the DAO returns null, the caller gets
            // null.
            dto = dao.fetchByPrefixCodeStartPos(transactionContext, prefixCode, prefixStart);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IBarCodePrefixDAO", ce);
            }
            throw new com.itellium.jack.bo.BOException("Could not get an instance of IBarCodePrefixDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by BarCodePrefix number due to an error in the persistence layer", de);
            }
            throw new com.itellium.jack.bo.BOException("Could not find by BarCodePrefix number due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Get the PLU from the bar code
     */
    public String getPLU(String barCode) throws com.itellium.jack.bo.BOException {

        // Nothing passed so we're done here.
        if (barCode == null || barCode.length() == 0) {
            // A null bar code comes back as null and an empty one as empty, without reading the
            // prefix table.
            return barCode;
        }
        
        // This stays null unless a prefix matches and carries price fields. If it is still null at
        // the end, the input is returned unchanged.
        String retValue = null;
        
        // Get the price prefixes
        RecordBlock block = null;
        // The prefix table is read in a new transaction on every call. RemoteException is wrapped
        // because this method declares only BOException.
        try {
            block = this.fetchPricePrefixes();
        }
        catch (RemoteException ex) {
            throw new com.itellium.jack.bo.BOException("Remote Exception", ex);
        }

        // Verify if we have bar code prefixes.
        if (block != null && block.getRecords() != null && block.getRecords().size() > 0) {

            // Get the collection
            Collection c = block.getRecords();
            Iterator it = c.iterator();
            
            BarCodePrefixDTO dto = null;
            int barcodeLength = barCode.length();
            int prefixStart = 0;
            int prefixLength = 0;
            
            // There is no break, so every prefix is tested. When several match, the last match in
            // record order sets the result.
            while (it.hasNext()) {
                dto = (BarCodePrefixDTO) it.next();
                prefixLength = dto.getPrefixCode().length();
                // The stored prefix start counts from the right end of the bar code. For a
                // 13-character bar code and a two-character prefix stored at 12: 13 - 12 - 2 + 1 =
                // 0, so the prefix must sit at index 0.
                prefixStart = barcodeLength - dto.getPrefixStart() - prefixLength + 1;

                // Is it from this prefix?
                if (prefixStart >= 0) {
                    // The prefix is tested only at the computed index, not anywhere else in the
                    // bar code.
                    if (barCode.substring(prefixStart).startsWith(dto.getPrefixCode())) {

                        // For now, only deal with price derived bar codes.
                        if (dto.getPriceStart() != null && dto.getPriceLength() != null) {

                            // Because the whole bar code is contained in the data field,
                            // get the true start based on the inputed length and the price start.
                            int priceStart = barcodeLength - dto.getPriceStart().intValue() - 1;
                            
                            // Add one to the price length because of the price separator.
                            int priceLength = dto.getPriceLength().intValue() + 1;

                            // Make sure what we think of as the price is OK.
                            if (priceStart >= 0 && priceStart + priceLength <= barcodeLength) {

                                // Substitute in zeroes for the price.
                                StringBuffer sb = new StringBuffer(barCode);
                                // The price start also counts from the right. For length 13, price
                                // start 5 and price length 4: index 13 - 5 - 1 = 7, five
                                // characters (4 + 1) at indexes 7 to 11 are zeroed, and index 12,
                                // the check digit, is left alone.
                                for (int i = 0; i < priceLength; i++) {
                                    int pos = priceStart + i;
                                    // Each position is overwritten in place, so the length does
                                    // not change and the old check digit stays last until it is
                                    // cut off.
                                    sb.replace(pos, pos + 1, "0");
                                }

                                // Truncate the checkdigit from the barcode in preparation for making a new one.
                                sb.setLength(sb.length() - 1);
                                
                                // Make a new check digit.
                                retValue = com.cytelin.v21.star.framework.common.barcode.Checksum.makeModulo10Weighting3Check(sb.toString());
                            }
                        }
                        else {
                            // A prefix that matches but lacks a price start or price length stops
                            // the whole lookup with an error, even if an earlier prefix already
                            // produced a result.
                            throw new com.itellium.jack.bo.BOException("Invalid data in bar code prefix table for prefix code " + dto.getPrefixCode());
                        }
                    }
                }
            }
        }
        
        // A non-null value means a price derived bar code was matched.
        if (retValue != null) {
            // The old check digit was removed and this value was built by Checksum from the zeroed
            // digits.
            return retValue;
        }

        // Got nothing, return as is.
        return barCode;
    }

}
