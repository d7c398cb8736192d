package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.price.ISellingCodeCurrentPriceDAO;
import com.cytelin.v21.star.persistence.price.PriceDAOHome;
import com.cytelin.v21.star.persistence.price.SellingCodeCurrentPriceDAOHome;
import com.cytelin.v21.star.persistence.price.SellingCodeCurrentPriceDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class SellingCodeCurrentPrice extends com.cytelin.v21.star.framework.domain.DataBusinessObject implements ISellingCodeCurrentPrice
{

    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return PriceDAOHome.create();
    }

    public SellingCodeCurrentPrice() throws BOException, RemoteException
    {
        super();
    }


    /**
     * Runs its own transaction and returns only the records of one block. start and blockSize page
     * the DAO result.
     */
    public Collection fetchData(Date fromDate, PrimaryKey storeOu, PrimaryKey companyOu, BigDecimal priceType, int start, int blockSize) throws BOException, RemoteException
    {

        RecordBlock block = null;

        ITransactionContext transactionContext = null;

        try
        {

            // If the from date passed in is null - use the current date
            if (fromDate == null) fromDate = new java.util.Date(System.currentTimeMillis());

            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ISellingCodeCurrentPriceDAO dao = SellingCodeCurrentPriceDAOHome.create();
            // fromDate is passed twice and storeOu twice, in the order the DAO signature expects.
            // companyOu goes before storeOu here, unlike in this method's own parameters.
            block = dao.fetchData(transactionContext, fromDate, companyOu, storeOu, storeOu, priceType, fromDate, start, blockSize);

            transactionContext.commit();

            return block.getRecords();

        }
        catch(PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ISellingCodeCurrentPriceDAO",ce);
            }
            throw new BOException("Could not get an instance of ISellingCodeCurrentPriceDAO",ce);

        }
        catch(PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not search by product due to an error in the persistence layer",de);
            }
            throw new BOException("Could not search by product due to an error in the persistence layer",de);

        }
        finally
        {
            // Runs on every exit, including after a successful commit. A rollback failure is only
            // logged, so it never replaces the returned records or an exception already being
            // thrown.
            try
            {
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException rollbackException)
            {
                log.error("Error attempting to rollback after earlier error", rollbackException);
            }
        }

    }

    /*
    This method will convert the collection into a hash map

    it will loop through the collection and compare incoming records with the ones
    already in the hashmap

    The records will be stored with the primary key of the selling code

    if a record with a same selling code already exists in the hashmap then the from date
    will be used to determine what to do

    => if the incoming record is effective later than one in the hashmap, the newer one replaces
       the one in the hashmap
    */

    private HashMap filteredRecords(Collection records)
    {

        HashMap filteredRecords = new HashMap();

        Iterator iterator = records.iterator();
        while (iterator.hasNext())
        {
            SellingCodeCurrentPriceDTO sellingCodeCurrentPriceDTO = (SellingCodeCurrentPriceDTO)iterator.next();
            // Records are grouped by getSellingCode(), so grouping depends on that key's equals
            // and hashCode.
            if (filteredRecords.get(sellingCodeCurrentPriceDTO.getSellingCode()) == null)
            {
                filteredRecords.put(sellingCodeCurrentPriceDTO.getSellingCode(), sellingCodeCurrentPriceDTO);
            }
            else
            {

                // There is already an item for this selling code
                // Get the one that is already in the hashmap
                SellingCodeCurrentPriceDTO oldSellingCodeCurrentPriceDTO = (SellingCodeCurrentPriceDTO)filteredRecords.get(sellingCodeCurrentPriceDTO.getSellingCode());

                // Only a strictly later from date replaces the kept record, so on equal dates the
                // first record seen stays. Example: from dates of day 1, day 3 and day 2 for one
                // selling code leave the day-3 record. A null from date on either record throws
                // NullPointerException.
                if (sellingCodeCurrentPriceDTO.getFromDate().after(oldSellingCodeCurrentPriceDTO.getFromDate()))
                {
                    filteredRecords.put(sellingCodeCurrentPriceDTO.getSellingCode(), sellingCodeCurrentPriceDTO);
                }

            }

        }

        return filteredRecords;

    }

}
