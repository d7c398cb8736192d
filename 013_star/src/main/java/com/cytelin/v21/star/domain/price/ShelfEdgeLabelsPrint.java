/*
 * Builds the list of price records to print on shelf edge labels for a set of print-list
 * references. It runs in its own transaction. It reads the labels to print, takes an effective
 * date from each label's batch, and looks up the current price by selling code, falling back to
 * product level when needed. It then sets the from date on each price record and repeats the
 * record once per label copy. getEffectiveFromDate is called once for each label inside fetchData
 * and shares its transaction context.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.shelfedgelabels.SelPrintBatchHome;
import com.cytelin.v21.star.domain.shelfedgelabels.SelPrintListHome;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.price.IProductCodeCurrentPriceDAO;
import com.cytelin.v21.star.persistence.price.PriceDAOHome;
import com.cytelin.v21.star.persistence.price.ProductCodeCurrentPriceDAOHome;
import com.cytelin.v21.star.persistence.price.ProductCodeCurrentPriceDTO;
import com.cytelin.v21.star.persistence.product.ProductBySellingCodeReadOnlyDAOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.ISelToPrintDAO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelToPrintDAOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelToPrintDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class ShelfEdgeLabelsPrint extends com.cytelin.v21.star.framework.domain.DataBusinessObject implements IShelfEdgeLabelsPrint
{

    /**
     * The base-class DAO is the price DAO, while fetchData builds its own label and price DAOs
     * separately.
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return PriceDAOHome.create();
    }

    public ShelfEdgeLabelsPrint() throws BOException, RemoteException
    {
        super();
    }


    /**
     * Returns a flat collection of ProductCodeCurrentPriceDTO, with one entry for each label to
     * print. Labels for which no price is found at either level add nothing. Paging applies to the
     * label query only.
     */
    public Collection fetchData(String[] selPrintListReferences, PrimaryKey storeOu, PrimaryKey companyOu, BigDecimal priceType, int start, int blockSize) throws BOException, RemoteException
    {

        ITransactionContext transactionContext = null;
        ArrayList results = new ArrayList();

        try
        {

            // The context is created and begun here, before any DAO work, so that every lookup
            // below, including the batch date reads, runs in the same transaction.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            ISelToPrintDAO toPrintDAO = SelToPrintDAOHome.create();
            // Fetches the labels belonging to the given references, limited to the requested block
            // of records.
            Collection labels = toPrintDAO.findByBatchReferences(transactionContext, selPrintListReferences, start, blockSize).getRecords();

            IProductCodeCurrentPriceDAO dao = ProductCodeCurrentPriceDAOHome.create();
            Iterator it = labels.iterator();

            int counter = 0;
            while(it.hasNext())
            {
                SelToPrintDTO toPrint = (SelToPrintDTO)it.next();
                // Label number i is paired with reference number i by position. The label query
                // must therefore return records in the same order as the array, and never more
                // records than the array holds.
                String pk = selPrintListReferences[counter++];
                Date effectiveFromDate = getEffectiveFromDate(transactionContext, new SimplePrimaryKey(pk));
                if(effectiveFromDate == null)
                {
                    effectiveFromDate = new Date();
                }
                PrimaryKey selcId = toPrint.getSellingCode();
                PrimaryKey prodId = toPrint.getProduct();
                int numLabels = toPrint.getNumLabels();
                // Looks up the current price at selling-code level for the label's effective date.
                // Start is fixed at 1, and only the first record of the block is used, so an empty
                // block means there is no price for this selling code.
                RecordBlock selcData = dao.fetchData(transactionContext, new java.util.Date(), new java.util.Date(),new java.util.Date(), new java.util.Date(),new java.util.Date(), new java.util.Date(), companyOu, storeOu, storeOu, priceType, selcId ,effectiveFromDate, 1, blockSize);
                ProductCodeCurrentPriceDTO selcDataDTO = selcData.getSize() > 0 ? (ProductCodeCurrentPriceDTO)selcData.getRecords().iterator().next() : null;
                // When there is no selling-code price, the code retries at product level. A label
                // is still skipped if that lookup also finds nothing.
                if(selcDataDTO == null )
                {
                    if(prodId == null)
                    {
                        // Labels that carry only a selling code get their product id resolved from
                        // that code before the product-level query runs.
                        prodId = ProductBySellingCodeReadOnlyDAOHome.create().fetchBySellingCode(transactionContext, selcId).getPrimaryKey();
                    }
                    selcData = dao.fetchDataAtProductLevel(transactionContext, new java.util.Date(), new java.util.Date(),new java.util.Date(), new java.util.Date(),new java.util.Date(), new java.util.Date(), companyOu, storeOu, storeOu, priceType, prodId ,effectiveFromDate, 1, blockSize);
                    selcDataDTO = selcData.getSize() > 0 ? (ProductCodeCurrentPriceDTO)selcData.getRecords().iterator().next() : null;
                }

                // Use the effective date field from the shelf edge label (if this is set then this will have been set from the batch) as the
                // from date printed on the label
                // If the effective from date is prior to the current date then set the from date to the current date
                if(selcDataDTO != null)
                {
                    if(effectiveFromDate != null)
                    {
                        // The time-of-day fields are cleared on both the current and the effective
                        // calendar, so the comparison and the stored from date work at day level
                        // rather than at the exact instant.
                        Calendar currentCal = Calendar.getInstance();
                        currentCal.clear(Calendar.HOUR);
                        currentCal.clear(Calendar.HOUR_OF_DAY);
                        currentCal.clear(Calendar.MINUTE);
                        currentCal.clear(Calendar.SECOND);
                        Calendar effectiveCal = Calendar.getInstance();
                        effectiveCal.setTime(effectiveFromDate);
                        effectiveCal.clear(Calendar.HOUR);
                        effectiveCal.clear(Calendar.HOUR_OF_DAY);
                        effectiveCal.clear(Calendar.MINUTE);
                        effectiveCal.clear(Calendar.SECOND);

                        log.debug("currentCal="+currentCal.getTime()+" effectiveCal="+effectiveCal.getTime());
                        // For example, a batch dated yesterday gives today's date on the label,
                        // while a batch dated next week keeps next week's date.
                        if(effectiveCal.before(currentCal))
                        {
                            selcDataDTO.setFromDate(currentCal.getTime());
                        }
                        else
                        {
                            selcDataDTO.setFromDate(effectiveCal.getTime());
                        }
                    }

                    // The same DTO instance is added numLabels times, so three labels give three
                    // references to one object. A count of zero or less adds none.
                    for(int i = 0; i < numLabels; i++)
                    {
                        results.add(selcDataDTO);
                    }
                }

            }

            // Commit happens only after every label has been processed, so a failure on any label
            // discards the whole result.
            transactionContext.commit();

        }
        catch(PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of IProductCodeCurrentPriceDAO",ce);
            }
            // Configuration failures from any of the homes used above, and persistence failures,
            // both surface as BOException, while BOException from the batch date lookup passes
            // through unchanged.
            throw new BOException("Could not get an instance of IProductCodeCurrentPriceDAO",ce);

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
            try
            {
                // Rollback runs whenever a context was created, including after a successful
                // commit. A rollback error is only logged, so it never replaces the original
                // exception or the result.
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException rollbackException)
            {
                log.error("Error attempting to rollback after earlier error", rollbackException);
            }
        }

        // Reached only when no exception escaped, and returns the labels gathered in order.
        return results;

    }

    /**
     * Defaults to the current instant. The date is replaced by the batch's effective date only
     * when the print list, its batch, the batch's SelPrintBatch and the effective date are all
     * present, so this method never returns null.
     */
    private Date getEffectiveFromDate(ITransactionContext transactionContext, SimplePrimaryKey key) throws BOException, RemoteException
    {
        Date effectiveFromDate = new Date();
        SelPrintListDTO listDTO = (SelPrintListDTO)SelPrintListHome.create().findByPrimaryKey(transactionContext, key);
        if(listDTO != null)
        {
            SelPrintBatchData batchDTO = (SelPrintBatchData)SelPrintBatchHome.create().findByPrimaryKey(transactionContext, listDTO.getBatchID());
            // Each link in the chain is checked before the next call, so a missing batch or an
            // empty effective date falls back to now instead of throwing.
            if(batchDTO != null && batchDTO.getSelPrintBatch() != null && batchDTO.getSelPrintBatch().getEffective() != null)
            {
                effectiveFromDate = batchDTO.getSelPrintBatch().getEffective();
                log.debug("batchDTO: "+batchDTO.getSelPrintBatch().getPrimaryKey()+" effectiveFromDate: "+effectiveFromDate);
            }
        }

        return effectiveFromDate;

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
            ProductCodeCurrentPriceDTO sellingCodeCurrentPriceDTO = (ProductCodeCurrentPriceDTO)iterator.next();
            if (filteredRecords.get(sellingCodeCurrentPriceDTO.getSellingCode()) == null)
            {
                filteredRecords.put(sellingCodeCurrentPriceDTO.getSellingCode(), sellingCodeCurrentPriceDTO);
            }
            else
            {

                // There is already an item for this selling code
                // Get the one that is already in the hashmap
                ProductCodeCurrentPriceDTO oldProductCodeCurrentPriceDTO = (ProductCodeCurrentPriceDTO)filteredRecords.get(sellingCodeCurrentPriceDTO.getSellingCode());

                // For example, if two records share one selling code with from dates on the 1st
                // and the 5th, the 5th wins. With equal dates, the one seen first is kept, because
                // after is strict.
                if (sellingCodeCurrentPriceDTO.getFromDate().after(oldProductCodeCurrentPriceDTO.getFromDate()))
                {
                    filteredRecords.put(sellingCodeCurrentPriceDTO.getSellingCode(), sellingCodeCurrentPriceDTO);
                }

            }

        }

        return filteredRecords;

    }

}
