package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.product.ProductGroupStructureLinkHome;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.ISimpleStructureDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureTreeReadOnlyDTO;
import com.cytelin.v21.star.persistence.stockcount.IStockTakeListDAO;
import com.cytelin.v21.star.persistence.stockcount.IStockTakeListLineDAO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFrequencyData;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListBaseDTOHome;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDAOHome;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListLineDAOHome;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListLineDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListLineDTOHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * DataBusinessObject for StockTakeList.
 **/
public class StockTakeList extends DataBusinessObject implements IStockTakeList {

	/**
	 * Concrete constructor for StockTakeList business objects.
	 */
	protected StockTakeList() throws BOException, RemoteException {
		super();
	}

    protected IDbDAO getDAO() throws PersistenceConfigException {
        return StockTakeListDAOHome.create();
    }

    /**
     * Find StockTakeLists which contain 'listName' at a given organisational unit.
     *
     * @param storeOrgUnit The store organisational unit of interest
     * @param listName The full or partial list name
     * @param searchType Whether the list name should start with, contain or end with the given listName
     * @return A RecordBlock of matching StockTakeLists
     * @throws com.itellium.jack.bo.BOException If there are any problems retrieving the data
     */
    public RecordBlock searchByListName(OrganisationalUnitDTO storeOrgUnit, String listName, int searchType, int start, int blockSize)
            throws BOException, RemoteException
    {
        // Check parameters
        if (storeOrgUnit == null) {
            throw new IllegalArgumentException("orgUnit cannot be null");
        }

        // A null name is treated as an empty string so the DAO never receives null.
        if (listName == null) {
            listName = "";
        }

        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // Initialise a TransactionContext
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            IStockTakeListDAO dao = StockTakeListDAOHome.create();
            block = dao.searchByListName(transactionContext, storeOrgUnit.getPrimaryKey(), listName, searchType, listName, searchType, start, blockSize);

            // Commit the transaction
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IStockTakeListDAO", ce);
            throw new BOException("Could not get an instance of IStockTakeListDAO", ce);
        }
        catch (PersistenceException de) {
            log.error("Could not search by StockTakeList listName due to an error in the persistence layer", de);
            throw new BOException("Could not search by StockTakeList listName due to an error in the persistence layer", de);
        }
        finally {
            try {
                // Roll back anything not committed
                if (transactionContext != null) {
                    // Rollback failures are only logged, so they never replace an exception
                    // already propagating from the try block.
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return block;
    }

    /**
     * Searches for list with the given store org unit and name.
     * No partial matching
     * @param storeOrgUnit The store organisational unit
     * @param listName The name of the list to search for
     * @param start The first result to fetch
     * @param blockSize The block size to fetch
     * @return A record block containing zero or one {@link StockTakeList} corresponding
     * to the given criteria
     */
    public RecordBlock findByListName(OrganisationalUnitDTO storeOrgUnit, String listName, int start, int blockSize)
            throws BOException, RemoteException
    {
        // Check parameters
        if (storeOrgUnit == null) {
            throw new IllegalArgumentException("orgUnit cannot be null");
        }

        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // Initialise a TransactionContext
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            IStockTakeListDAO dao = StockTakeListDAOHome.create();
            // Exact match only. Unlike searchByListName, a null listName is passed to the DAO as
            // it is.
            block = dao.fetchByListName(transactionContext, storeOrgUnit.getPrimaryKey(), listName, start, blockSize);

            // Commit the transaction
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IStockTakeListDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockTakeListDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by StockTakeList listName due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by StockTakeList listName due to an error in the persistence layer", de);
        }
        finally {
            try {
                // Roll back anything not committed
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return block;
    }

    /**
     * Retrieves the next number that is to be assigned to a stock take list.
     *
     * @param storeOrgUnit The organisational unit of the store for which the stock take list will be created.
     * @return The list number that is next to be assigned for this store.
     * @throws BOException If there are any problems fetching the data.
     */
    public String getNextListNumber(OrganisationalUnitDTO storeOrgUnit) throws BOException, RemoteException {
        if (storeOrgUnit == null) {
            throw new IllegalArgumentException("storeOrgUnit cannot be null");
        }

        ITransactionContext transactionContext = null;
        String number = null;
        try {
            // Initialise a TransactionContext
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            IApplicationSubsystemParameterDAO dao = ApplicationSubsystemParameterDAOHome.create();
            // Loops until the parameter update succeeds. On UpdateException the value is read
            // again and the increment retried, so the loop exits only with a number or an
            // exception.
            while (number == null) {
                // Lookup order is the store itself, then its company, then its immediate parent.
                // Only one parent level is tried.
                ApplicationSubsystemParameterDTO dto = dao.fetchByName(transactionContext,
                        storeOrgUnit.getPrimaryKey(), "INVENTORY", "NEXT_STOCK_TAKE_LIST_NUMBER");

                if (dto == null && storeOrgUnit.getCompany() != null) {
                    // try it at a company level
                    dto = dao.fetchByName(transactionContext,
                            storeOrgUnit.getCompany(), "INVENTORY", "NEXT_STOCK_TAKE_LIST_NUMBER");
                }
                if (dto == null) {
                    // Try it at the parent level
                    IOrganisationalUnitBE orgBE =  OrganisationalUnitManagerHome.create().getParent(
                            OrganisationalUnitManagerHome.create().fetchOrgUnitBE(storeOrgUnit.getPrimaryKey()));
                    if (orgBE != null) {
                        dto = dao.fetchByName(transactionContext, orgBE.getPrimaryKey(), "INVENTORY", "NEXT_STOCK_TAKE_LIST_NUMBER");
                    }
                }

                if (dto != null) {
                    number = dto.getValue();
                }
                if (number == null) {
                    throw new BOException("Stock list number system parameters not set up for store " + storeOrgUnit.getCode());
                }

                // Update the parameter ready for the next number
                int nextNumber = Integer.parseInt(number) + 1;
                dto.setValue("" + nextNumber);
                try {
                    dao.update(transactionContext, dto);
                }
                catch (UpdateException pe) {
                    // the update failed, so reset the number to null so the search will be tried again
                    number = null;
                }
            }

            // Commit the transaction
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IApplicationSubsystemParameterDAO", ce);
            }
            throw new BOException("Could not get an instance of IApplicationSubsystemParameterDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find Stock take list number system parameters due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find Stock take list system parameters due to an error in the persistence layer", de);
        }
        finally {
            try {
                // Roll back anything not committed
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return number;
    }

    /**
     * Ensures that the specified stock take list contains the details for
     * each of its lines.
     *
     * @param stockTakeList The stock take list whose lines are to be retrieved.
     * @throws BOException If there are any errors retrieving the data.
     */
    public void retrieveFullListDetails(StockTakeListDTO stockTakeList) throws BOException, RemoteException {
        if (stockTakeList == null) {
            throw new IllegalArgumentException("stockTakeList cannot be null");
        }
        // Lines are fetched by the list's key, so a list that was never saved has nothing to load.
        if (stockTakeList.getPrimaryKey() == null) {
            throw new IllegalArgumentException("Cannot retrieve details for a new list!!");
        }

        RecordBlock lines = StockTakeListLineHome.create().searchByList(stockTakeList, 1, -1);
        // After this call the list's lines are never null; no records gives an empty Vector.
        if (lines != null && lines.getRecords() != null) {
            stockTakeList.setLines(lines.getRecords());
        }
        else {
            stockTakeList.setLines(new Vector<StockTakeListLineDTO>());
        }
        return;
    }

    /**
     * Creates the basics of a StockTakeList, ready for user input.
     *
     * @param storeOrgUnit The store org unit
     * @return The new, unsaved stock take list
     * @throws BOException If there are any problems creating the list.
     */
    public StockTakeListDTO createNewStockTakeList(OrganisationalUnitDTO storeOrgUnit) throws BOException, RemoteException {
        StockTakeListDTO dto;   // The StockTakeListDTO to be returned

        // Create the Dto
        try {
            dto = (StockTakeListDTO) StockTakeListBaseDTOHome.create();
        }
        catch (PersistenceConfigException ex) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of StockTakeListDTO", ex);
            }
            throw new BOException("Could not get an instance of StockTakeListDTO", ex);
        }

        // Taking the name consumes a number in getNextListNumber's own committed transaction, so a
        // list that is never saved leaves a gap in the numbering. A null storeOrgUnit is rejected
        // there with IllegalArgumentException before it is used below.
        dto.setListName(this.getNextListNumber(storeOrgUnit));
        dto.setOrgUnitKey(storeOrgUnit.getPrimaryKey());
        // Starts with an empty, non-null line collection, so lines can be added straight away.
        dto.setLines(new Vector<StockTakeListLineDTO>());
        dto.setDateCreated(new DateOnly(new Date().getTime()));
        dto.setDateModified(dto.getDateCreated());
        dto.setBlindCount(true);
        dto.setNew();
        
        return dto;
    }

    /**
     * Persists changes to the given StockTakeList in the context of a TransactionContext created externally
     * to this method. The context is not committed here.
     *
     * @param transactionContext An ITransactionContext to be used in this operation.
     * @param stockTakeList The list to persist
     * @param stockTakeListItems The items to persist
     * @throws BOException If there are any errors encountered during persist operation
     */
    public void updateStockTakeList(
            ITransactionContext transactionContext,
            StockTakeListDTO stockTakeList,
            Collection stockTakeListItems)
            throws BOException, RemoteException {

        // The caller owns the transaction and is left to commit or roll back. A failure here is
        // rethrown as BOException without rolling back.
        if (stockTakeList == null) {
            throw new IllegalArgumentException("stockTakeList cannot be null");
        }

        try {
            ISimpleStructureDAO dao = (ISimpleStructureDAO)StockTakeListDAOHome.create();
            IStockTakeListLineDAO itemDAO = StockTakeListLineDAOHome.create();
            dao.persistSimpleStructure(transactionContext, stockTakeList, stockTakeListItems, itemDAO);
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IStockTakeListDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockTakeListDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not update StockTakeList due to an error in the persistence layer", de);
            }
            throw new BOException("Could not update StockTakeList due to an error in the persistence layer", de);
        }
    }

    /**
     * Persists changes to the given StockTakeList.
     *
     * @param stockTakeList The list to persist
     * @throws BOException If there are any errors encountered during persist operation
     */
    public void updateStockTakeList(StockTakeListDTO stockTakeList) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
		// stockTakeList must not be null, since its lines are read here before the other overload
		// checks it. Its current lines are what get persisted with it.
		Collection stockTakeListItems = stockTakeList.getLines();

        try {
            try {
                transactionContext = TransactionContextHome.create(this);
                transactionContext.begin(this.getClass().getName());
            } catch (PersistenceException ex) {
                if (log.isErrorEnabled()) {
                    log.error("Could not update StockTakeList due to an error in the persistence layer", ex);
                }
                throw new BOException("Could not update StockTakeList due to an error in the persistence layer", ex);
            }

            updateStockTakeList(transactionContext, stockTakeList, stockTakeListItems);

            try {
                // Commit the transaction
                transactionContext.commit();
            } catch (PersistenceException ex) {
                if (log.isErrorEnabled()) {
                    log.error("Could not update StockTakeList due to an error in the persistence layer", ex);
                }
                throw new BOException("Could not update StockTakeList due to an error in the persistence layer", ex);
            }
        } finally {
            try {
                // Roll back anything not committed
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }

    /**
     * Adds the given product to the list as a new line. If the product has already been added to the list then
     * the existing line for that product is returned.
     * 
     * @param list The list to add into.
     * @param product The product to be added.
     * @return The StockTakeListLineDTO created for this product.
     * @throws BOException If there is a problem creating the line.
     */
    public StockTakeListLineDTO addNewItem(StockTakeListDTO list, DeprecatedProductDTO product)
            throws BOException, RemoteException
    {
        if (product == null) {
			throw new IllegalArgumentException("product cannot be null");
		}
        if (list == null) {
			throw new IllegalArgumentException("list cannot be null");
		}

        // ensure the list is complete
        if (!list.linesLoaded()) {
            this.retrieveFullListDetails(list);
        }

        // Check that product is not already in the list
        for (Iterator it = list.getLines().iterator(); it.hasNext();) {
            StockTakeListLineDTO dto = (StockTakeListLineDTO)it.next();
            // Deleted lines are ignored, so re-adding a product whose line was deleted creates a
            // new line beside it. Only the key value is compared, not the key type.
            if (!dto.isDeleted() && dto.getKeyValue().equals(product.getPrimaryKey())) {
                // it's already been added so just return the existing entry
                return dto;
            }
        }
        
        // It's not already in the list so create a new DTO
        try {
            StockTakeListLineDTO dto = StockTakeListLineDTOHome.create();
            // This method always uses key type 1; the other add methods take the type from the
            // caller.
            dto.setKeyType(1);
            dto.setKeyValue(product.getPrimaryKey());
            dto.setDescription(product.getProductDesc());
            dto.setProductName(product.getProductName());
            dto.setCode(product.getProductSku());
            dto.setProductStatus(product.getProductStatusDescription());
            dto.setSizeDescription(StockTakeListLineHome.create().getPackSize(product.getPrimaryKey()));

            // Add it to the list
            list.getLines().add(dto);

            return dto;
        }
        catch (PersistenceConfigException ex) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of StockTakeListLineDTO", ex);
            }
            throw new BOException("Could not get an instance of StockTakeListLineDTO", ex);
        }
    }

    /**
     * Same duplicate rule as addNewItem, but the lines are not loaded here. The list and product
     * must be non-null, and the list's lines must already be loaded and non-null, or lines held
     * only in the database escape the duplicate check.
     */
    public StockTakeListLineDTO addNewProductItem(StockTakeListDTO list, IProduct product, int type)
            throws BOException, RemoteException
    {
        // Check that product is not already in the list
        for (Iterator it = list.getLines().iterator(); it.hasNext();) {
            StockTakeListLineDTO dto = (StockTakeListLineDTO)it.next();
            if (!dto.isDeleted() && dto.getKeyValue().equals(product.getPrimaryKey())) {
                // it's already been added so just return the existing entry
                return dto;
            }
        }

        // It's not already in the list so create a new DTO
        try {
            StockTakeListLineDTO dto = StockTakeListLineDTOHome.create();
            dto.setKeyType(type);
            dto.setKeyValue(product.getPrimaryKey());
            dto.setDescription(product.getDescription());
            dto.setProductName(product.getName());
            dto.setCode(product.getCode());
            dto.setProductStatus(product.getStatus());
            dto.setSizeDescription(StockTakeListLineHome.create().getPackSize(product.getPrimaryKey()));

            // Add it to the list
            list.getLines().add(dto);

            return dto;
        }
        catch (PersistenceConfigException ex) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of StockTakeListLineDTO", ex);
            }
            throw new BOException("Could not get an instance of StockTakeListLineDTO", ex);
        }
    }

    /**
     * Group lines carry only key, type, description and code, with no product name, status or pack
     * size. As with addNewProductItem, lines must be loaded beforehand.
     */
    public StockTakeListLineDTO addNewProductGroupItem(StockTakeListDTO list, DeprecatedProductGroupDTO prodGroup, int type)
            throws BOException, RemoteException
    {
        // Check that product group is not already in the list
        for (Iterator it = list.getLines().iterator(); it.hasNext();) {
            StockTakeListLineDTO dto = (StockTakeListLineDTO)it.next();
            if (!dto.isDeleted() && dto.getKeyValue().equals(prodGroup.getPrimaryKey())) {
                // it's already been added so just return the existing entry
                return dto;
            }
        }

        // It's not already in the list so create a new DTO
        try {
            StockTakeListLineDTO dto = StockTakeListLineDTOHome.create();
            dto.setKeyType(type);
            dto.setKeyValue(prodGroup.getPrimaryKey());
            dto.setDescription(prodGroup.getDescription());
            dto.setCode(prodGroup.getCode());

            // Add it to the list
            list.getLines().add(dto);

            return dto;
        }
        catch (PersistenceConfigException ex) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of StockTakeListLineDTO", ex);
            }
            throw new BOException("Could not get an instance of StockTakeListLineDTO", ex);
        }
    }

    /**
     * Supplier lines take their description from the supplier name and their code from the
     * supplier code. Lines must be loaded beforehand, as for addNewProductItem.
     */
    public StockTakeListLineDTO addNewSupplierItem(StockTakeListDTO list, SupplierDTO supplier, int type)
            throws BOException, RemoteException
    {
        // Check that supplier is not already in the list
        for (Iterator it = list.getLines().iterator(); it.hasNext();) {
            StockTakeListLineDTO dto = (StockTakeListLineDTO)it.next();
            if (!dto.isDeleted() && dto.getKeyValue().equals(supplier.getPrimaryKey())) {
                // it's already been added so just return the existing entry
                return dto;
            }
        }

        // It's not already in the list so create a new DTO
        try {
            StockTakeListLineDTO dto = StockTakeListLineDTOHome.create();
            dto.setKeyType(type);
            dto.setKeyValue(supplier.getPrimaryKey());
            dto.setDescription(supplier.getSupplierName());
            dto.setCode(supplier.getSupplierCode());

            // Add it to the list
            list.getLines().add(dto);

            return dto;
        }
        catch (PersistenceConfigException ex) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of StockTakeListLineDTO", ex);
            }
            throw new BOException("Could not get an instance of StockTakeListLineDTO", ex);
        }
    }

    /**
     * Creates the basics of a StockForm, ready for user input.
     *
     * @return The DTO for the new stock form
     * @param list The stock take list from which the form will be created
     * @param manual TRUE if being initiated manually.
     * @throws BOException If there are any problems creating the form.
     */
    public StockCountFormDTO createNewStockForm(StockTakeListDTO list, boolean manual)
        throws BOException, RemoteException
    {
        // Lines are loaded first so that persisted lines not yet in memory are included in the
        // form.
        if (!list.linesLoaded()) {
            this.retrieveFullListDetails(list);
        }
        // Obtain Store Org Unit
        IOrganisationalUnitBE store = OrganisationalUnitHome.create().fetchOrgUnitBE(list.getOrgUnitKey());
        
        // Create the empty stock count form
        IStockCountForm formBE = StockCountFormHome.create();
        // The org unit is read twice: the BE form is what product lookup needs, and the DTO is
        // what form creation needs.
        OrganisationalUnitData orgUnitData =
                (OrganisationalUnitData)OrganisationalUnitHome.create().findByPrimaryKey(list.getOrgUnitKey());
        OrganisationalUnitDTO orgUnit = orgUnitData.getOrgUnit();
        StockCountFormDTO formDTO = formBE.createNewStockCountForm(orgUnit);

        formDTO.setBlindCount(list.getBlindCount());

        if (list.getDescription() != null) {
            formDTO.setDescription(list.getDescription());
        }
        else {
            formDTO.setDescription(list.getListName());
        }
        formDTO.setTemplateName(list.getListName());
        
        Calendar cal = GregorianCalendar.getInstance();
        DateOnly date = list.getValidFrom();
        // Side effect: a list with no start date gets today written into its validFrom, and the
        // caller's DTO keeps that value.
        if (date == null) {
            // no start date yet, so set the start date to be today
            list.setValidFrom(new DateOnly());
        }
        cal.setTime(list.getValidFrom());
        // Expected completion is validFrom plus the tolerance in days. A validFrom on the 10th
        // with a tolerance of 3 gives the 13th.
        cal.add(Calendar.DAY_OF_MONTH, list.getTolerance());
        formDTO.setDateCompletionExpected(cal.getTime());

        // Process each item in turn
        Collection listLines = list.getLines();
        Iterator it = listLines.iterator();

        // Now build the product lines
        Vector formLines = new Vector();
        // The vector is attached before it is filled, so lines added below reach the form through
        // the same reference.
        formDTO.setLines(formLines);
        while (it.hasNext()) {
            StockTakeListLineDTO listLine = (StockTakeListLineDTO)it.next();
            // Every line's key value is looked up as a product, whatever its key type. One list
            // line can yield several form lines.
            IProduct prod = ProductManagerHome.create().findByPrimaryKey(listLine.getKeyValue(), store);
            Collection countLines = StockCountLineHome.create().createNewCountLine(orgUnit, prod);
            formLines.addAll(countLines);
        }

        return formDTO;
    }

    /**
     * Generates stock count forms for all stock count list that are due.
     *
     * @param storeOrgUnit The store for which the forms are to be created
     * @throws BOException If there are errors generating the Forms.
     */
    public void generateDueForms(IOrganisationalUnitBE storeOrgUnit) throws BOException, RemoteException {

        if (storeOrgUnit == null) {
			throw new IllegalArgumentException("orgUnit cannot be null");
		}

        ITransactionContext transactionContext = null;
        try {
            // Initialise a TransactionContext
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            IStockTakeListDAO dao = StockTakeListDAOHome.create();
            DateOnly now = Dates.nowDateOnly();
            RecordBlock block = dao.searchByDate(transactionContext, storeOrgUnit.getPrimaryKey(), now, 1, -1);
            Iterator it = block.getRecords().iterator();
            while (it.hasNext()) {
                StockTakeListDTO listDTO = (StockTakeListDTO)it.next();
                // Now create the new Stock Form
                IStockCountForm formBE = StockCountFormHome.create();
                // The form is built before the list's validFrom is moved on, because
                // createNewStockForm derives the expected completion date from the current
                // validFrom.
                StockCountFormDTO form = createNewStockForm(listDTO, false);
                formBE.updateStockCountForm(form);
                // now update the list to indicate the next time it is to be created
                DateOnly nextRunDate = getNextActionDate(listDTO);
                listDTO.setValidFrom(nextRunDate);
                // skip forward past any run dates that are already in the past
                while (nextRunDate != null && nextRunDate.before(now)) {
                    nextRunDate = getNextActionDate(listDTO);
                    listDTO.setValidFrom(nextRunDate);
                }
                // Written inside the shared transaction. Nothing is committed until every due list
                // has been handled, and any failure rolls back all the date updates.
                dao.update(transactionContext, listDTO);
            }

            // Commit the transaction
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IStockTakeListDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockTakeListDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by StockTakeList listName due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by StockTakeList listName due to an error in the persistence layer", de);
        }
        finally {
            try {
                // Roll back anything not committed
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }

    /**
     * Generates stock count forms for all stock count list that are due.
     *
     * @param storeOrgUnit The store for which the forms are to be created
     * @param hardwareId The hardware id (not used)
     * @throws BOException If there are errors generating the Forms.
     */
    public void generateDueForms(IOrganisationalUnitBE storeOrgUnit, String hardwareId) throws BOException, RemoteException {

        if (storeOrgUnit == null) {
			throw new IllegalArgumentException("orgUnit cannot be null");
		}

        ITransactionContext transactionContext = null;
        try {
            // Initialise a TransactionContext
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            IStockTakeListDAO dao = StockTakeListDAOHome.create();
            DateOnly now = Dates.nowDateOnly();
            RecordBlock block = dao.searchByDate(transactionContext, storeOrgUnit.getPrimaryKey(), now, 1, -1);
            Iterator it = block.getRecords().iterator();
            while (it.hasNext()) {
                StockTakeListDTO listDTO = (StockTakeListDTO)it.next();
                // Now create the new Stock Form
                List<String> productCodes = new ArrayList<String>();
                String piTemplateListName = listDTO.getListName();

                IStockCountService stockCountService = (IStockCountService) DomainFactory.getInstance().getInstance(IStockCountService.class);
                // Form creation goes to the stock count service, identified by store code and list
                // name. The scheduling update below follows the same rules as the single-argument
                // generateDueForms.
                stockCountService.createScheduledForm(storeOrgUnit.getCode(), piTemplateListName);
				
                // now update the list to indicate the next time it is to be created
                DateOnly nextRunDate = getNextActionDate(listDTO);
                listDTO.setValidFrom(nextRunDate);
                // skip forward past any run dates that are already in the past
                while (nextRunDate != null && nextRunDate.before(now)) {
                    nextRunDate = getNextActionDate(listDTO);
                    listDTO.setValidFrom(nextRunDate);
                }
                dao.update(transactionContext, listDTO);
            }

            // Commit the transaction
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IStockTakeListDAO", ce);
            }
            throw new BOException("Could not get an instance of IStockTakeListDAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by StockTakeList listName due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by StockTakeList listName due to an error in the persistence layer", de);
        }
        finally {
            try {
                // Roll back anything not committed
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
    }

    /**
     * Groups and products are resolved against the store's parent org unit when it has one,
     * otherwise against the store itself. The set drops SKUs found in more than one group, and the
     * returned list has no defined order.
     */
    private List<String> getCodesFromProductGroup(String code, IOrganisationalUnitBE store) throws BOException, RemoteException {
        Set<String> list = new HashSet<String>();
        IOrganisationalUnitBE parentOrg = store.getParentOrgUnit();
        PrimaryKey pk = store.getPrimaryKey();
        if(parentOrg != null){
            pk = parentOrg.getPrimaryKey();
        }
        Collection<String> productGroups = fetchDescendentProductGroups(pk, code);
        for(String group : productGroups){
            DeprecatedProductGroupDTO groupDTO = ProductGroupManagerHome.create().findByCode(group);
            RecordBlock rb = ProductManagerHome.create().findByGroup(pk, groupDTO.getPrimaryKey(), 1, -1);
            List<DeprecatedProductDTO> products = (List<DeprecatedProductDTO>)rb.getRecords();
            for(DeprecatedProductDTO product : products){
                list.add(product.getProductSku());
            }
        }
        return new ArrayList<String>(list);
    }

    /**
     * Only products with a preferred unit of sale are included; duplicates are not removed here.
     */
    private List<String> getCodesFromSupplier(PrimaryKey key, IOrganisationalUnitBE store) throws BOException, RemoteException {
        List<String> list = new ArrayList<String>();
        IProductManager manager = ProductManagerHome.create();
        Collection<IProduct> products = manager.fetchByStructureAndSupplier(1, key, store);
        for(IProduct product : products){
            IUnitOfSale unitOfSale = product.getUnitOfSalePreferred();
            if(unitOfSale != null){
                list.add(product.getCode());
            }
        }
        return list;
    }

     /**
      * Returns the code of the named group and of every group below it, walking the org unit's
      * whole structure once. It depends on each row arriving after the row whose child it hangs
      * under; a row seen before that row is not picked up. An unknown code gives an empty
      * collection.
      */
     public Collection fetchDescendentProductGroups(PrimaryKey orgUnitId, String productGroup) throws BOException, RemoteException {
        Collection productGroups = new ArrayList();

        RecordBlock results = ProductGroupStructureLinkHome.create().fetchWholeProductGroupStructure(orgUnitId);
        Iterator records = results.getRecords().iterator();

        boolean match = false;
        // Used as a set of child keys already reached. A later row is included when its
        // getProductGroup value is one of them.
        HashMap structure = new HashMap();

        // Example: rows (code A, child 1), (group 1, code B, child 2), (group 2, code C, child 3)
        // and (group 9, code D) return A, B and C. Rows before the first match are ignored.
        while (records.hasNext()) {
            ProductGroupStructureTreeReadOnlyDTO pgs = (ProductGroupStructureTreeReadOnlyDTO) records.next();

            // if we don't have a match we need to look for our string of parent product groups
            if (!match) {
                // see if we have a matching product group
                if (productGroup.equals(pgs.getProductGroupCode())) {
                    // we have a match
                    match = true;

                    // add myself to the hash map
                    structure.put(pgs.getChild(), pgs.getChild());

                    // add my product group
                    productGroups.add(pgs.getProductGroupCode());
                }
            }
            else if (structure.containsKey(pgs.getProductGroup())) {
                // add myself to the hash map
                structure.put(pgs.getChild(), pgs.getChild());

                // add my product group
                productGroups.add(pgs.getProductGroupCode());
            }
        }

        return productGroups;
    }

    /**
     * Returns the next date when the given list will need to be actioned.
     *
     * @param dto The StockTakeListDTO for which the next date is being retrieved
     * @return The next date when this list will need to be actioned
     */
    public DateOnly getNextActionDate(StockTakeListDTO dto) {
        // Requires a non-null validFrom on the list. With a positive weekly frequency the result
        // is always strictly after validFrom, because findNextDay only accepts selected days later
        // than the starting day. generateDueForms relies on this to move forward.
        StockCountFrequencyData fd = dto.getFrequencyData();
        // A weekly frequency of 0 switches the schedule off. generateDueForms then stores the null
        // as the list's validFrom.
        if (fd.getWeeklyFrequency() == 0) {
            // Do not use, so return null
            return null;
        }

        Calendar last = GregorianCalendar.getInstance();
        last.setTime(dto.getValidFrom());
        Calendar next = GregorianCalendar.getInstance();
        next.setTime(dto.getValidFrom());

        // First look for a selected day later in the same Monday-to-Sunday week. Example:
        // validFrom on a Wednesday with Monday and Friday selected gives 2, so the Friday of that
        // week.
        int nextDay = findNextDay(fd, last.get(Calendar.DAY_OF_WEEK));
        if (nextDay != -1) {
            // the next date will be this week
            next.add(Calendar.DAY_OF_MONTH, nextDay);
            return new DateOnly(next.getTime());
        }

        // number of days to jump forward includes days already tested for the current week
        next.add(Calendar.DAY_OF_MONTH, fd.getWeeklyFrequency() * 7);
        // step back to the day before the start of that week
        next.add(Calendar.DAY_OF_MONTH, (convertDayOfWeek(next.get(Calendar.DAY_OF_WEEK)) + 1) * -1);
        // now find the next run date
        nextDay = findNextDay(fd, -1);
        if (nextDay != -1) {
            next.add(Calendar.DAY_OF_MONTH, nextDay);
            return new DateOnly(next.getTime());
        }

        // Reached only when no weekday is selected at all.
        return null;
    }

    /**
     * Given a frequency data object and a starting day, it will work out how many days
     * ahead the next selected day falls in the current week.
     *
     * @param fd The data to evaluate
     * @param dayOfWeek Day of the week to start from. -1 to force it to work out the first date in the week
     * @return The number of days to the next selected day within this week. -1 if it is not for this week.
     */
    private static int findNextDay(StockCountFrequencyData fd, int dayOfWeek) {
        // dow is the Monday-based index of the starting day, or -1 for "before Monday". Only days
        // with a higher index are candidates, so the starting day itself is never chosen. The
        // first selected candidate in Monday-to-Sunday order wins.
        int dow = convertDayOfWeek(dayOfWeek);
        int nextDay = -1;
        if (dow < 0 && fd.getMonday())
            nextDay = 0;
        if (dow < 1 && nextDay == -1 && fd.getTuesday())
            nextDay = 1;
        if (dow < 2 && nextDay == -1 && fd.getWednesday())
            nextDay = 2;
        if (dow < 3 && nextDay == -1 && fd.getThursday())
            nextDay = 3;
        if (dow < 4 && nextDay == -1 && fd.getFriday())
            nextDay = 4;
        if (dow < 5 && nextDay == -1 && fd.getSaturday())
            nextDay = 5;
        if (dow < 6 && nextDay == -1 && fd.getSunday())
            nextDay = 6;

        if (nextDay == -1) {
            // nothing found for this week
            return -1;
        }

        // The result is a distance in days: 1 to 6 from a real day, and 1 to 7 when starting from
        // -1. Example: dow 2 (Wednesday) with Friday (4) selected gives 2.
        return nextDay - dow;
    }

    /**
     * Change day of week from Calendar (where Sunday is the first day of the week) to normal usage (where
     * Monday is the first day of the week)
     * @param dayOfWeek The day to be converted
     * @return The equivalent day of week index where Monday is 0
     */
    private static int convertDayOfWeek(int dayOfWeek) {
        // Calendar numbers Sunday 1 to Saturday 7, so Monday 2 becomes 0, Saturday 7 becomes 5 and
        // Sunday moves to the end as 6. -1 is not a Calendar value, so it can pass through
        // unchanged.
        if (dayOfWeek == Calendar.SUNDAY)
            return 6;
        else if (dayOfWeek == -1)       // used in findNextDay
            return -1;
        else
            return dayOfWeek - 2;
    }
}
