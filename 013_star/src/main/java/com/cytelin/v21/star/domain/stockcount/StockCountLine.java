/*
 * Builds and loads stock count lines. searchByFormKey reads one page of lines for a form inside a
 * transaction and finds the form's company. It then commits and enriches each line with pack size,
 * cost price and, when missing, retail price through the private fillInDetails pair.
 * createNewCountLine builds unsaved line DTOs for one product: a totals line, then one line per
 * location found through the product's fuel grade property, or a single line without location.
 * Status and type on every line come from store validation codes through setStockCountLineStatus
 * and setStockCountLineType, which throw BOException when no code matches.
 */
package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.price.PriceManagerHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductProperty;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.stockcount.IStockCountLineDAO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDAOHome;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTOHome;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * The methods keep no state in fields of their own. Each call creates its own DAOs, managers and
 * transaction context.
 */
public class StockCountLine extends DataBusinessObject implements IStockCountLine {

    /**
     * Constructor for the BO.
     */
    protected StockCountLine() throws BOException, RemoteException {
        super();
    }

    /**
     * Get the default DAO
     *
     * @return the default DAO
     * @throws PersistenceConfigException error acquiring the default DAO
     * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Each call asks the home for a DAO instance; searchByFormKey creates its own DAO rather
        // than calling this.
        return StockCountLineDAOHome.create();
    }

    /**
     * Gets the count lines for a StockCountForm
     *
     * @param form        the StockCountFormDTO to get the list for
     * @param start       the start of the blockSize
     * @param blockSize   the requested blockSize
     * @return A RecordBlock of StockCountLinesDTOs
     * @throws BOException
     */
    public RecordBlock searchByFormKey(StockCountFormDTO form, int start, int blockSize) throws BOException, RemoteException {

        IStockCountLineDAO dao;
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // The context is bound to this object and begun under the class name; both the line
            // search and the company lookup run inside it.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            dao = (IStockCountLineDAO) StockCountLineDAOHome.create();
            // form must not be null. Its key selects the lines, and start and blockSize are passed
            // straight to the DAO to page them.
            block = dao.searchByFormKey(transactionContext, form.getPrimaryKey(), start, blockSize);

            // The company found for the form's org unit supplies the company key that the cost
            // price lookup needs later.
            OrganisationalUnitDTO company = OrganisationalUnitHome.create().findCompany(transactionContext, form.getOrgUnitKey());


            transactionContext.commit();

            // Enrichment runs after the commit, so its lookups go through their own managers
            // rather than this transaction.
            fillInDetails(block, company.getPrimaryKey(), form.getOrgUnitKey());

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IStockCountLineDAO", ce);
            throw new BOException("Could not get an instance of IStockCountLineDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by StockCountLine formKey due to an error in the persistence layer", de);
            throw new BOException("Could not search by StockCountLine formKey due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    // Rollback is called whenever a context was created, after a commit as well as
                    // after a failure; a rollback failure is only logged, so it neither replaces
                    // the original exception nor stops the block being returned.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                // TODO clean up this description
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // This is whatever the DAO returned, possibly null or empty, in which case fillInDetails
        // changed nothing.
        return block;
    }

    /**
     * Updates the status of a StockCountLineDTO.  Checks the status is a valid constant for the StockTakeListLineStatus
     * component of Core.
     *
     * @param stockCountLine the StockCountLineDTO to update
     * @param storeOrgUnit   the store the StockCountLine is cretaed for, this is used
     *                       to ensure the correct status is set, whose codes may vary
     *                       for different companies
     * @param newStatus      the constant of the new status
     * @throws BOException
     */
    public void setStockCountLineStatus(StockCountLineDTO stockCountLine, OrganisationalUnitDTO storeOrgUnit,int newStatus) throws BOException, RemoteException {
        // A null line is rejected before any lookup; storeOrgUnit is passed to the manager as it
        // is.
        if (stockCountLine == null) {
            throw new IllegalArgumentException("stockCountLine cannot be null");
        }
        DeprecatedValidationCodeDTO statusDTO = null;
        IValidationCodeManager valCodeManager = ValidationCodeManagerHome.create();
        // The lookup combines the fixed first argument 718, the store and the requested constant;
        // the store is passed because codes can differ per company.
        statusDTO = valCodeManager.findByConstant(718, storeOrgUnit, newStatus);

        // A missing code, or one without a key, ends here with BOException and leaves the line
        // unchanged.
        if (statusDTO == null || statusDTO.getPrimaryKey() == null) {
            if (log.isErrorEnabled()) {
                log.error("Stock Count Line Status validation codes are not set up");
            }
            throw new BOException("Stock Count Line Status validation codes are not set up");
        }
        // Update the StockCountLine object
        stockCountLine.setStatusValidationCodeKey(statusDTO.getPrimaryKey());
        // The constant stored is the one on the found code, not newStatus itself, so key, constant
        // and description always come from the same record.
        stockCountLine.setStatusConstant(statusDTO.getConstant());
        stockCountLine.setStatusDescription(statusDTO.getDescription());
    }

    /**
     * Updates the type of a StockCountLineDTO.  Checks the type is a valid validation code constant.
     *
     * @param stockCountLine the StockCountLineDTO to update
     * @param storeOrgUnit   the store the StockCountLine is cretaed for, this is used
     *                       to ensure the correct type is set, whose codes may vary
     *                       for different companies
     * @param newType        the constant of the new type
     * @throws BOException
     */
    public void setStockCountLineType(StockCountLineDTO stockCountLine, OrganisationalUnitDTO storeOrgUnit,int newType) throws BOException, RemoteException {
        if (stockCountLine == null) {
            throw new IllegalArgumentException("stockCountLine cannot be null");
        }
        DeprecatedValidationCodeDTO typeDTO = null;
        IValidationCodeManager valCodeManager = ValidationCodeManagerHome.create();
        // This is the same lookup as in the status setter, with 716 as the first argument.
        typeDTO = valCodeManager.findByConstant(716, storeOrgUnit, newType);

        // As with status, no matching code means BOException and an unchanged line.
        if (typeDTO == null || typeDTO.getPrimaryKey() == null) {
            if (log.isErrorEnabled()) {
                log.error("Stock Count Line Type validation codes are not set up");
            }
            throw new BOException("Stock Count Line Type validation codes are not set up");
        }
        // Update the StockCountLine object
        stockCountLine.setTypeValidationCodeKey(typeDTO.getPrimaryKey());
        stockCountLine.setTypeConstant(typeDTO.getConstant());
        stockCountLine.setTypeDescription(typeDTO.getDescription());
    }


    /**
     * Creates the count lines for a product: a totals line followed by one line per
     * product location, or a single line without location if the product has none.
     *
     * @param orgUnit the store the lines are created for
     * @param product the product to count
     * @return a Collection of StockCountLineDTOs
     * @throws BOException
     */
    public Collection createNewCountLine(OrganisationalUnitDTO orgUnit, IProduct product) throws BOException, RemoteException {
        RecordBlock locationsBlock = null;
        Vector result = new Vector();
        Collection locations = null;
        ILocation location = null;
        StockCountLineDTO dto = null;
        StockCountLineDTO totalLineDto = null;
        Iterator locationIterator = null;
        BigDecimal currentStock = new BigDecimal(0);
        // Each step of stock, book stock and recording quantity is checked for null; if any is
        // missing, current stock stays zero.
        if (product.getStock() != null &&
                product.getStock().getBookStock() != null &&
                product.getStock().getBookStock().getQuantityStockRecording() != null) {
            currentStock = product.getStock().getBookStock().getQuantityStockRecording();
        }
        // price may be null; in that case no line gets a retail price here, and fillInDetails may
        // fill it in after a later search.
        IPriceBE price = product.getPrices().getCurrentRetailPrice();

        IUnitOfSale uos = product.getUnitOfSalePreferred();


        /**
         * Find associated  Location for the product
         */

        locationsBlock = getProductLocations(product);

        // A null block, null records and zero records all become an empty Vector, so the code
        // below only has to handle the no-location case.
        if ((locationsBlock != null) && (locationsBlock.getRecords() != null) && (locationsBlock.getRecords().size() > 0)) {
            locations = locationsBlock.getRecords();

        } else {
            locations = new Vector();
        }

        //-- create a summary line

        try {
            // A config failure while creating the DTO is wrapped in BOException, like the other
            // DTO creations in this method.
            totalLineDto = (StockCountLineDTO) StockCountLineDTOHome.create();
        } catch (PersistenceConfigException ex) {
            log.error("Could not get an instance of StockCountLineDTO", ex);
            throw new BOException("Could not get an instance of StockCountLineDTO", ex);

        }

        totalLineDto.setProductKey(product.getPrimaryKey());
        totalLineDto.setProductDescription(product.getDescription());
        totalLineDto.setProductName(product.getName());
        totalLineDto.setProductKey(product.getPrimaryKey());
        totalLineDto.setProductSku(product.getCode());
        totalLineDto.setUnitOfMeasureKey(uos.getUnitOfMeasure().getPrimaryKey());
        // The totals line gets status 71804 and type 71601; location lines get the same status but
        // type 71602, so type is what tells the two kinds apart.
        setStockCountLineStatus(totalLineDto, orgUnit, 71804);

        setStockCountLineType(totalLineDto, orgUnit, 71601);

        // The totals line has empty position and location texts and no location key.
        totalLineDto.setProductPositionName("");
        totalLineDto.setProductPositionDescription("");
        totalLineDto.setCurrentStock(currentStock);
        if (product.getStock() != null && product.getStock().getAvailableStock() != null) {
            // Quantity at start uses the reporting quantity of available stock, while current
            // stock above uses the recording quantity of book stock.
            totalLineDto.setQuantityAtStart(product.getStock().getAvailableStock().getQuantityStockReporting());
        }
        totalLineDto.setQuantityCounted(new BigDecimal("0"));
        totalLineDto.setLocationDescription("");
        totalLineDto.setProductPositionDescription("");
        totalLineDto.setSize(product.getPackSize());
        if (price != null) {
            totalLineDto.setRetailPrice(price.getPrice());
        }
        // The totals line is always first. Example: a product with three locations yields four
        // DTOs, and one with no locations yields two (the totals line and one line without
        // location).
        result.add(totalLineDto);

        if (locations != null && locations.size() > 0) {

            log.info("Found =" + locations.size() + " locations for specified products");
            //-- create sub totals per location
            locationIterator = locations.iterator();
            while (locationIterator.hasNext()) {
                location = (ILocation) locationIterator.next();
                try {
                    // Every location line shares product data, current stock and price with the
                    // totals line; only the location fields differ.
                    dto = populateStockCountLineDTO(product, location, uos, orgUnit, currentStock, price);
                } catch (PersistenceConfigException ex) {
                    log.error("Could not get an instance of StockCountLineDTO", ex);
                    throw new BOException("Could not get an instance of StockCountLineDTO", ex);
                }
                result.add(dto);

            }

        } else {
            log.info("Product doesnt have any location");

            //-- no location, so we wont have a regular breakdown
            try {
                // Passing a null location makes populateStockCountLineDTO fill in empty location
                // texts and leave the location key unset.
                dto = populateStockCountLineDTO(product, null, uos, orgUnit, currentStock, price);
                result.add(dto);
            } catch (PersistenceConfigException ex) {
                log.error("Could not get an instance of StockCountLineDTO", ex);
                throw new BOException("Could not get an instance of StockCountLineDTO", ex);
            }
        }
        return result;
    }

    /**
     * Unlike the totals line, these lines also get unit-of-measure contents copied from the
     * unit-of-measure key, and contents of 1. PersistenceConfigException from DTO creation is left
     * to the caller, which wraps it.
     */
    private StockCountLineDTO populateStockCountLineDTO(IProduct product, ILocation location, IUnitOfSale uos, OrganisationalUnitDTO orgUnit, BigDecimal currentStock, IPriceBE price) throws PersistenceConfigException, BOException, RemoteException {
        StockCountLineDTO dto = null;
        dto = (StockCountLineDTO) StockCountLineDTOHome.create();
        dto.setProductKey(product.getPrimaryKey());
        dto.setProductDescription(product.getDescription());
        dto.setProductName(product.getName());
        dto.setProductKey(product.getPrimaryKey());
        dto.setProductSku(product.getCode());
        dto.setUnitOfMeasureKey(uos.getUnitOfMeasure().getPrimaryKey());
        dto.setUnitOfMeasureContents(dto.getUnitOfMeasureKey());
        dto.setContents(new BigDecimal("1"));
        setStockCountLineStatus(dto, orgUnit, 71804);
        setStockCountLineType(dto, orgUnit, 71602);
        dto.setCurrentStock(currentStock);
        dto.setQuantityCounted(new BigDecimal("0"));
        if (product.getStock() != null && product.getStock().getAvailableStock() != null) {
            dto.setQuantityAtStart(product.getStock().getAvailableStock().getQuantityStockReporting());
        }
        // The location key is set only when a location is given, and the location description is
        // written both as location and as position description.
        if (location != null) {
            dto.setLocationDescription(location.getDescription());
            dto.setProductPositionDescription(location.getDescription());
            dto.setLocationKey(location.getPrimaryKey());
        } else {
            //-- no location
            dto.setProductPositionDescription("");
            dto.setLocationDescription("");
        }
        if (price != null) {
            dto.setRetailPrice(price.getPrice());
        }
        dto.setSize(product.getPackSize());
        return dto;
    }

    /**
     * Only products whose fuel grade has a non-null property are looked up; all others get the
     * shared RecordBlock.EMPTY_BLOCK. The lookup uses the product's own org unit and the fixed
     * argument 211.
     */
    private RecordBlock getProductLocations(IProduct product) throws BOException, RemoteException {
        RecordBlock locationsBlock;
        locationsBlock = RecordBlock.EMPTY_BLOCK;
        IProductProperty fuelGrade = product.getFuelGrade();
        if (fuelGrade != null) {
            if (fuelGrade.getProperty() != null) {
                locationsBlock = LocationManagerHome.create().fetchByProperty(product.getOrgUnit(), 211, fuelGrade.getProperty());
            }
        }
        return locationsBlock;
    }

    /**
     * A null or empty block returns at once; otherwise each record is enriched and then marked
     * loaded.
     */
    private void fillInDetails(RecordBlock block, PrimaryKey companyKey, PrimaryKey storeKey) throws BOException, RemoteException {
        if ((block == null) || (block.getRecords() == null) || (block.getRecords().size() == 0)) {
            return;
        }
        Iterator it = block.getRecords().iterator();
        while (it.hasNext()) {
            StockCountLineDTO dto = (StockCountLineDTO) it.next();

            fillInDetails(dto, companyKey, storeKey);
            dto.setLoaded();
        }
    }

    private void fillInDetails(StockCountLineDTO dto, PrimaryKey companyKey, PrimaryKey storeKey) throws BOException, RemoteException {
        if (dto == null) return;
        // Pack size comes from StockTakeListLine.getPackSize, which asks the product metric
        // manager, and replaces whatever size the DAO returned.
        dto.setSize(StockTakeListLineHome.create().getPackSize(dto.getProductKey()));


        // getCostPrice returns the price on the preferred buying link, otherwise the last price
        // found, or null when there is none; on null the cost stays unset.
        SolPuopPriceDTO cost = StockTakeListLineHome.create().getCostPrice(dto.getProductKey(), storeKey, companyKey);
        if (cost != null)
            dto.setCost(cost.getCostPrice());

        // Retail price is looked up only when the DAO left it empty, using the store key, the
        // current date and the fixed arguments 3 and false.
        if (dto.getRetailPrice() == null) {
            IPriceBE price = PriceManagerHome.create().getPrice(dto.getProductKey(),
                    storeKey, Dates.now(),
                    3, false);
            if (price != null)
                dto.setRetailPrice(price.getPrice());
        }

    }

}
