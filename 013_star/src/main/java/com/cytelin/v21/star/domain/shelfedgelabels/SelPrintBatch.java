package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.shelfedgelabels.ISelPrintBatchDAO;
import com.cytelin.v21.star.persistence.shelfedgelabels.ISelPrintListDAO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDAOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDAOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelSourceLinkDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelSourceLinkDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Business object for a shelf edge label print batch: one header plus its print list rows, written
 * together in a single transaction.
 */
public class SelPrintBatch
        extends DataBusinessObject
        implements ISelPrintBatch
{
    /**
     * Holds the data passed to the most recent createData call.
     */
    protected SelPrintBatchData selbData;
    //used to count total num labels to print when persisting batch header
    protected int totalNumLabels = 0;

	protected SelPrintBatch()
            throws BOException, RemoteException
    {
        super();
    }

    /* (non-Javadoc)
       * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
         */
    @Override
    protected IDbDAO getDAO()
            throws PersistenceConfigException
    {
        return SelPrintBatchDAOHome.create();
    }

    /**
    * Create a new instance of a SelPrintBatch.
    *
    * @param data The SelPrintBatch and SelPrintLists to be created.
    * @param sourcePK   The primary key of the source (unknown, trial or sku)
    * @param sourceType The type of source; 999 means no source link is recorded
    *
    * @return The primary key of the persisted data.
    *
    * @throws BOException     On application error.
    * @throws RemoteException On application framework error.
    */

    public PrimaryKey createData(SelPrintBatchData data, PrimaryKey sourcePK, int sourceType)
        throws RemoteException, BOException
    {
        // Runs the inner createData in its own transaction. The finally block calls rollback on
        // every path, including after a successful commit. A rollback failure is only logged, so
        // it never replaces the exception being thrown or the key being returned.
        ITransactionContext transactionContext = null;
        PrimaryKey batchPK;
        log.debug( "About to create SEL batch..." );
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            // The inner overload takes a caller's transaction context, so it can also be used
            // inside a larger unit of work.
            batchPK = createData( transactionContext, data, sourcePK, sourceType );
            transactionContext.commit();

            log.debug( "Batch created OK" );

        }
        catch (PersistenceConfigException e)
        {
            log.error(e);
            throw new BOException("Could not get an instance of the DAO", e);
        }
        catch (PersistenceException e)
        {
            log.error(e);
            throw new BOException("Could not persist DTO due to an error in the persistence layer", e);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return batchPK;
    }

    /**
      * This creates the data in the database.
      *
      * @param transactionContext - transaction context
      * @param data The SelPrintBatchData which should be created
      * @param sourcePK   The primary key of the source, or null to use the batch itself
      * @param sourceType The type of source; 999 means no source link is recorded
      * @return The primary key of the batch
      */
        public PrimaryKey createData(ITransactionContext transactionContext, SelPrintBatchData data, PrimaryKey sourcePK, int sourceType )
                throws RemoteException, BOException {

            //save off and check we have valid data for the rest of our work
            //also gets around getInitialCollection methods being executed later
            log.debug("createData()");
            // Assigns the batch reference, persists the header and rows according to their
            // actions, and for a new batch may record a source link. It does not commit; the
            // caller owns the transaction.
            PrimaryKey returnPK = null;
            selbData = data;
            SelPrintBatchDTO selPrintBatchDTO = selbData.getSelPrintBatch();
            //We need to populate the reference field on Insert in a unique sequential way for the line group and promotional prefix
            //Acquire line group
            OrganisationalUnitDTO orgUnitDTO = ((OrganisationalUnitData)((OrganisationalUnitHome.create()).findByPrimaryKey(selPrintBatchDTO.getOrgUnitKey()))).getOrgUnit();
            // The org unit code prefixes the batch reference. For example, code "ABC" with stored
            // counter "41" gives a new batch the reference "ABC-42".
            String promPrefix = orgUnitDTO.getCode();

            try {
                // The counter is a named parameter per org unit. Any exception in this try block
                // falls through to the time-based reference below: a failed lookup, a value that
                // does not parse, or a failed save.
                ApplicationSubsystemParameterDTO appSubSysParamDTO = ApplicationSubsystemParameterHome.create().fetchByName(selPrintBatchDTO.getOrgUnitKey(),
                        "CD", "NEXT_SHELF_EDGE_LABEL_BATCH_NUMBER");
                if (appSubSysParamDTO.getValue() == null)
                {
                    //entry has no value, build an entry with value 0
                    ApplicationSubsystemParameterDTO asspDTO = ApplicationSubsystemParameterDTOHome.create();
                    asspDTO.setParameterId(new BigDecimal(appSubSysParamDTO.getPrimaryKey().toString()));
                    asspDTO.setValue("0");
                    appSubSysParamDTO.setValue(asspDTO.getValue());
                    ApplicationSubsystemParameterHome.create().save(appSubSysParamDTO);
                    // read back, so the save below holds the lock count the one above left
                    appSubSysParamDTO = ApplicationSubsystemParameterHome.create().fetchByName(selPrintBatchDTO.getOrgUnitKey(),
                            "CD", "NEXT_SHELF_EDGE_LABEL_BATCH_NUMBER");
                }
                //Set the Shelf Label Batch Reference Number

                //without a parameter, the next code defaults to 1
                String nextCode = "1";
                if(appSubSysParamDTO != null){
                    //we have a value
                    nextCode = appSubSysParamDTO.getValue();
                }
                //Parse the value - should be an integer
                int nextCodeNumeric = Integer.parseInt(nextCode);
                //Calculate the next one
                if(selPrintBatchDTO.isPersisted() == false){
                    // Only a new batch advances and saves the counter: stored "41" becomes 42 in
                    // the reference and "42" in the database. A persisted batch gets its reference
                    // from the stored value as it is, without incrementing.
                    nextCodeNumeric++;
                    appSubSysParamDTO.setValue("" + nextCodeNumeric);
                    //Save back to database
                    ApplicationSubsystemParameterHome.create().save(appSubSysParamDTO);
                }
                //Finally append this to the promotional code and set the reference value on our DTO
                selPrintBatchDTO.setReference(promPrefix + "-" + nextCodeNumeric);


            }
            catch (Exception e) // fall back to a reference generated from the batch creation time
            {
                // Fallback reference built from the batch creation time. A batch created at
                // 14:05:09 under "ABC" gets "ABC-SELBREF-140509". Requires getCreated to be set.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmmss");
                String batchTime = "";
                batchTime = simpleDateFormat.format(selPrintBatchDTO.getCreated());

                selPrintBatchDTO.setReference(promPrefix + "-SELBREF-" + batchTime);
            }


            // Pre-count of labels across every list, including rows whose action marks them for
            // deletion. Every list must have a non-null noToPrint. persistRows recounts later and
            // leaves deleted rows out.
            Collection selpDTOs = data.getSelPrintLists();
            Iterator selpDTOIterator = selpDTOs.iterator();
            SelPrintListDTO selPrintListDTO = null;
            //count the total number of labels to be printed
            totalNumLabels = 0;

            while (selpDTOIterator.hasNext())
            {
                selPrintListDTO = (SelPrintListDTO) selpDTOIterator.next();

                totalNumLabels += selPrintListDTO.getNoToPrint().intValue();


            }


            //save off the data according to it's action
           try {
               // The order decides the header's label total. For an existing batch, rows go first,
               // so the header gets persistRows' recount without deleted rows. For a new batch,
               // the header goes first and gets the pre-count above.
               if(selPrintBatchDTO.isPersisted())  //i.e. update or delete for the header
               {
                   //first persist the rows
                   persistRows(transactionContext, data);
                   //then the header
                   persistHeader(transactionContext, selPrintBatchDTO);
                   //the batch has already been created, so set our return PK to the original passed in
                   returnPK = selPrintBatchDTO.getPrimaryKey();

               }
               else    //we have a new creation
               {
                   // The header must be created first because the new rows need its generated key
                   // as their batch ID.
                   returnPK = persistHeader(transactionContext, selPrintBatchDTO);
                   persistRows(transactionContext, data, returnPK);
                   // Without an explicit source, the batch key itself is recorded as the source.
                   if(sourcePK == null){
                       sourcePK = returnPK;
                   }
                   //999 marks an unknown source, which gets no source link
                   if(sourceType != 999){

                       // The source link is created in the same transaction, so it is committed or
                       // rolled back together with the batch.
                       SelSourceLinkDTO selSource = SelSourceLinkDTOHome.create();

                       selSource.setSelbId(returnPK);
                       selSource.setSourceType(sourceType);
                       selSource.setSourceId(sourcePK);

                       ISelSourceLink selSourceLink = SelSourceLinkHome.create();
                       selSourceLink.create(transactionContext, selSource);
                   }
               }
           }catch (PersistenceException pe)
            {
                log.error("Error occurred", pe);
                // Wrapped as BOException. The outer createData then reaches its finally block and
                // rolls back.
                throw new BOException(pe);
            }
            //finally we return the primary key
            return returnPK;

        }
        //used to persist header
        private PrimaryKey persistHeader(ITransactionContext transactionContext, SelPrintBatchDTO selPrintBatchDTO) throws PersistenceException {
            //save off the header and return the primarykey if this is a new creation (for use in SelPrintList)

            ISelPrintBatchDAO selPrintBatchDAO = SelPrintBatchDAOHome.create();

            //action 1 marks a delete
            if (selPrintBatchDTO.getAction() == 1)
            {
                // Action 1 deletes the header and returns null. createData still returns the
                // original key for a persisted batch.
                log.debug( "Deleting header" );

                selPrintBatchDTO.setPersisted();
                selPrintBatchDAO.delete(transactionContext, selPrintBatchDTO);
                return null; //no need to return a PK
            }
            
	   // totalNumLabels depends on call order: it is the recount from persistRows if that ran
	   // first, otherwise the pre-count in createData.
	   selPrintBatchDTO.setNumLabels(new BigDecimal(totalNumLabels));
	   
            if(selPrintBatchDTO.isPersisted() )
            {
                log.debug( "Updating header" );
                SelPrintBatchDTO updatedDTO = (SelPrintBatchDTO) selPrintBatchDAO.update(transactionContext, selPrintBatchDTO);
                return updatedDTO.getPrimaryKey();
            }
            else
            {
                log.debug( "Creating header" );

                SelPrintBatchDTO newDTO = (SelPrintBatchDTO)selPrintBatchDAO.create(transactionContext,selPrintBatchDTO);
                return newDTO.getPrimaryKey();
            }

        }

        //used to persist rows
        private void persistRows(ITransactionContext transactionContext, SelPrintBatchData selPrintBatchData) throws PersistenceException {
            // With no batch key, rows keep whatever batch ID they already carry.
            persistRows(transactionContext, selPrintBatchData, null);
        }

        private void persistRows(ITransactionContext transactionContext, SelPrintBatchData selPrintBatchData, PrimaryKey batchPK) throws PersistenceException {

            Collection selpDTOs = selPrintBatchData.getSelPrintLists();
            Iterator selpDTOIterator = selpDTOs.iterator();
            SelPrintListDTO selPrintListDTO = null;
            // Resets the total so only rows that are kept are counted. For rows of 5, 3 (marked
            // delete) and 2, the total is 7.
            totalNumLabels = 0;
            while(selpDTOIterator.hasNext())
            {
                ISelPrintListDAO selPrintListDAO = SelPrintListDAOHome.create();

                selPrintListDTO = (SelPrintListDTO) selpDTOIterator.next();
                //we only have the batch id if this is an existing batch -
                // if it's a new create from the UI, we need to set it
                if(selPrintListDTO.getBatchID() == null && batchPK != null)
                {
                    // An existing batch ID is never overwritten; only rows without one receive the
                    // new batch key.
                    selPrintListDTO.setBatchID(batchPK);
                }

                //action 1 marks a delete
                if (selPrintListDTO.getAction() == 1)
                {
                    log.debug( "Deleting selPrintListDTO" );
                    selPrintListDTO.setPersisted();
                    selPrintListDAO.delete(transactionContext, selPrintListDTO);
                    // Deleted rows skip the label total and the create/update step.
                    continue;
                }
                //add on the num labels to print for the header total
                totalNumLabels += selPrintListDTO.getNoToPrint().intValue();

                if(selPrintListDTO.isPersisted() )
                {
                    log.debug( "Updating selPrintListDTO" );
                    selPrintListDAO.update(transactionContext, selPrintListDTO);
                }
                else
                {
                    log.debug( "Creating selPrintListDTO" );

                    selPrintListDAO.create(transactionContext, selPrintListDTO);

                }

            }

        }


        /**
         * Reads all print batches in its own transaction. Config and persistence errors are
         * rethrown as BOException; a rollback failure is only logged.
         */
        public RecordBlock fetchAll()
                throws BOException, RemoteException
        {
            ITransactionContext transactionContext = null;
            RecordBlock block = null;

            try
            {
                transactionContext = TransactionContextHome.create(this);
                transactionContext.begin(this.getClass().getName());
                ISelPrintBatchDAO dao = SelPrintBatchDAOHome.create();
                block = dao.fetchAll(transactionContext, 1, -1);

                transactionContext.commit();
            }
            catch (PersistenceConfigException ce)
            {
                String message = "Could not get an instance of ISelPrintBatchDAO";
                log.error(message, ce);
                throw new BOException(message, ce);
            }
            catch (PersistenceException de)
            {
                String message = "Could not search by date due to an error in the persistence layer";
                log.error(message, de);
                throw new BOException(message, de);
            }
            finally
            {
                try
                {
                    if (transactionContext != null)
                        transactionContext.rollback();
                }
                catch (PersistenceException pe2)
                {
                    log.error("Error attempting to rollback after earlier error", pe2);
                }
            }

            return block;
        }

        /**
         * A null dateFrom becomes the epoch and a null dateTo becomes infinity, before the day
         * widening that needs a value. Any time of day is then moved to the start of dateFrom's
         * day and the end of dateTo's day, so both end days are included whole.
         */
        public RecordBlock searchByCreatedDateRange(Date dateFrom, Date dateTo)
            throws BOException, RemoteException
        {
            if (log.isDebugEnabled()){
                log.debug( "dateFrom = " + dateFrom + ", dateTo = " + dateTo);
            }

            RecordBlock block = null;

            if(dateFrom==null)
            {
                dateFrom = Dates.epoch();
            }
            if(dateTo==null)
            {
                dateTo = Dates.infinity();
            }

            dateFrom= Dates.setStartOfDay(dateFrom);
            dateTo= Dates.setEndOfDay(dateTo);

            if (log.isDebugEnabled()){
                log.debug( "Searching between " + dateFrom + " and " + dateTo);
            }

            ITransactionContext transactionContext = null;

            try
            {
                transactionContext = TransactionContextHome.create(this);
                transactionContext.begin(this.getClass().getName());
                ISelPrintBatchDAO selPrintBatchDAO = SelPrintBatchDAOHome.create();
                block = selPrintBatchDAO.searchByCreatedDateRange(transactionContext, dateFrom, dateTo, 1, -1);
                transactionContext.commit();
            }
            catch (PersistenceConfigException ce)
            {
                String message = "Could not get an instance of ISelPrintBatchDAO";
                log.error(message, ce);
                throw new BOException(message, ce);
            }
            catch (PersistenceException de)
            {
                String message = "Could not search by date due to an error in the persistence layer";
                log.error(message, de);
                throw new BOException(message, de);
            }
            finally
            {
                try
                {
                    if (transactionContext != null)
                        transactionContext.rollback();
                }
                catch (PersistenceException pe2)
                {
                    log.error("Error attempting to rollback after earlier error", pe2);
                }
            }

            return block;
        }


      /**
       * Same null defaults and whole-day widening as searchByCreatedDateRange, applied to the
       * effective date.
       */
      public RecordBlock searchByEffectiveDateRange(Date dateFrom, Date dateTo)
            throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("dateFrom = " + dateFrom + ", dateTo = " + dateTo);
        }

        RecordBlock block = null;

        if (dateFrom == null) {
            dateFrom = Dates.epoch();
        }
        if (dateTo == null) {
            dateTo = Dates.infinity();
        }

        dateFrom = Dates.setStartOfDay(dateFrom);
        dateTo = Dates.setEndOfDay(dateTo);

        if (log.isDebugEnabled()) {
            log.debug("Searching between " + dateFrom + " and " + dateTo);
        }

        ITransactionContext transactionContext = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ISelPrintBatchDAO selPrintBatchDAO = SelPrintBatchDAOHome.create();
            block = selPrintBatchDAO.searchByEffectiveDateRange(transactionContext, dateFrom, dateTo, 1, -1);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            String message = "Could not get an instance of ISelPrintBatchDAO";
            log.error(message, ce);
            throw new BOException(message, ce);
        }
        catch (PersistenceException de) {
            String message = "Could not search by date due to an error in the persistence layer";
            log.error(message, de);
            throw new BOException(message, de);
        }
        finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /* (non-Javadoc)
       * @see com.cytelin.v21.star.framework.domain.StandardBusinessObject#findByPrimaryKeyImpl(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
       *      com.cytelin.v21.star.framework.persistence.IDbDAO, com.cytelin.v21.star.framework.persistence.PrimaryKey)
         */
        @Override
        protected PersistenceEntity findByPrimaryKeyImpl(ITransactionContext context, IDbDAO dao, PrimaryKey pk)
            throws PersistenceException
    {
        // Fetches with getDAO() rather than the passed dao. Returns null when no header exists for
        // the key. Otherwise the header is returned with all of its print lists attached.
        SelPrintBatchData data;
          SelPrintBatchDTO dto = (SelPrintBatchDTO) getDAO().fetchByPrimaryKey(context, pk);
          if (dto == null)
              return null;
          else
          {
              try
              {
                  data = new SelPrintBatchData();
                  data.setSelPrintBatch(dto);
                  fillin(context, data);
                  return data;
              }
              catch (BOException boe)
              {
                  // fillin failures surface as PersistenceException, matching this method's
                  // contract.
                  throw new PersistenceException("Error creating promotion data", boe);
              }
          }

    }

    /**
     * Fill in the print batch data object with its print lists
     * @param context transaction context
     * @param data the print batch data object
     * @throws PersistenceException
     */
    protected void fillin(ITransactionContext context, SelPrintBatchData data)
    throws PersistenceException
    {
        // Loads every print list for the batch within the caller's transaction context.
        RecordBlock selPrintLists = SelPrintListDAOHome.create().
                fetchByBatchID(context, data.getSelPrintBatch().getPrimaryKey(), 1, -1);
        data.setSelPrintLists(selPrintLists.getRecords());

    }


}
