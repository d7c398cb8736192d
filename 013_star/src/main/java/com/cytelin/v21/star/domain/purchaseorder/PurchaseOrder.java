/*
 * Adds purchase-order behaviour on top of PurchaseOrderBase: status changes that carry over to the
 * order lines, totals and counts over lines whose status is not 62207, creation of new lines
 * checked against a supplier minimum quantity, and lookups of the order type and of a line through
 * transaction-wrapped DAO calls. It also writes and removes the order transmission file, using an
 * IOrderFileFormat from the ObjectFactory to build the file name, header, line and trailer text.
 * Both file methods first list the files in filePath that start with the first 13 characters of
 * the generated name, then delete the first match without an extension along with its .rdy
 * companion. createOrderFile then writes the new file and creates its .rdy marker last. The
 * order-line collection held by the base class is the shared state: createPurchaseOrderLine and
 * fetchPurchaseOrderLine add to it, and the totals, counts and file writer read it.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.currency.CurrencyHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.supplier.SolPuopLinkHome;
import com.cytelin.v21.star.domain.supplier.SuppOrguLinkHome;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;
import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;
import com.cytelin.v21.star.framework.common.filesystem.ServerFileSystem;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.purchaseorder.PurchaseOrderLineDAOHome;
import com.cytelin.v21.star.persistence.purchaseorder.PurchaseOrderTypeDAOHome;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class PurchaseOrder extends PurchaseOrderBase implements IPurchaseOrder {

    /**
     * Names recorded through addImportedFilename. The field stays null until the first add, so
     * getImportedFilenames returns null for an order that has none. Duplicates are kept.
     */
    private Collection importedFilenames;
    /**
     * Formats the expected transmit date as hours and minutes, e.g. 14:05, for the shorter
     * createOrderFile overload. One instance is shared by every call on this order.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    public void addImportedFilename(String filename) {
        // Created lazily on first use. A Vector keeps the names in the order they were added.
        if (importedFilenames == null) {
            importedFilenames = new Vector();
        }
        importedFilenames.add(filename);
    }

    /**
     * Returns the field itself, not a copy, or null when nothing was added yet.
     */
    public Collection getImportedFilenames() {
        return importedFilenames;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder#fetchPurchaseOrderType(com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE, int)
     */
    public IPurchaseOrderType fetchPurchaseOrderType(
            final IOrganisationalUnitBE storeOu,
            final int purchaseOrderTypeConstant)
            throws BOException, RemoteException {

        IPurchaseOrderType purchaseOrderType = null;

        // The lookup runs inside TransactionPattern, which passes a transaction context to invoke.
        // storeOu and the constant are final parameters so the anonymous body can capture them.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(
                this) {
            public Object invoke(ITransactionContext transactionContext)
                    throws PersistenceException {

                // storeOu must also implement IPersistenceOrgUnit, or this cast fails with
                // ClassCastException.
                return PurchaseOrderTypeDAOHome.create().findByOrgUnitAndConstant(
                        (IPersistenceOrgUnit) storeOu,
                        purchaseOrderTypeConstant);
            }
        };

        // The pattern returns a SingleRecordBlock. When it holds no record the method returns null
        // rather than throwing.
        SingleRecordBlock block = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
        if (block.hasRecord()) {
            purchaseOrderType = (IPurchaseOrderType) block.getRecord();
        }
        return purchaseOrderType;
    }

    public boolean isCancelled()
            throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {
        // Returns false when no status is set, and true only for constant 62107, the value
        // cancelPurchaseOrder requests. An order whose cancellation was turned into 62105 by
        // setOrderStatus therefore reports false.
        return !(getOrderStatus() == null) && getOrderStatus().getConstant() == 62107;
    }

    /**
     * Check this order is over the Suppliers minumum order value (if set)
     * @return boolean
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     */
    public boolean isOrderAboveSupplierMinOrderValue()
            throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {
        // Defaults to true, so a supplier with no minimum order value never fails this check.
        boolean retVal = true;
        BigDecimal minOrderValue = getSupplier().getMinimumOrderValue();
        // Check that the order value attained but only if Min order value set
        if (!(minOrderValue == null)) {
            // compareTo gives -1 only when the total is strictly below the minimum, so equality
            // passes. With a minimum of 100.00, a total of 100.00 gives true and a total of 99.99
            // gives false. The total is already rounded by getTotalCostPrice.
            if (getTotalCostPrice().compareTo(minOrderValue) == -1) {
                //Min order value not attained so set return to false.
                retVal = false;
            }
        }
        return retVal;
    }

    /**
     * Deletes the Order file associated with this Order
     * @param filePath String path to the location where the Order file is accessible
     */
    public void deleteOrderFile(String filePath,
            OrganisationalUnitDTO storeOrgu, OrganisationalUnitDTO companyOrgu,
            String transmissionTime)
            throws RemoteException, com.cytelin.v21.star.framework.common.exception.BOException {

        try {
            // The format implementation comes from the ObjectFactory. If it cannot be created, the
            // failure is rethrown as the framework BOException at the end of the method.
            IOrderFileFormat orderFileFormat = (IOrderFileFormat) ObjectFactory.getInstance().getInstance(IOrderFileFormat.class);
            // Builds the same name createOrderFile builds for this order, store and transmission
            // time, so both methods look for the same earlier files.
            String orderFileName = orderFileFormat.createFileName(filePath, this, storeOrgu, transmissionTime);
            ServerFileSystem fileSystem = new ServerFileSystem();

            String[] pathMask = new String[2];
            String baseOrderFilename = "";
            // Keeps only the last '/'-separated segment, which is the name without directories.
            // Its first 13 characters plus '*' then form the search mask: a 20-character name
            // keeps its first 13.
            StringTokenizer st =
                    new StringTokenizer(orderFileName, "/");
            while (st.hasMoreTokens()) {
                baseOrderFilename = (String) st.nextElement();
            }
            baseOrderFilename = baseOrderFilename.substring(0, 13);
            pathMask[0] = new String(filePath);
            pathMask[1] = new String(baseOrderFilename + "*");

            // Starts empty, so if the listing throws, the loop finds nothing and only the
            // empty-name case below applies.
            String[] dir = new String[0];
            try {
                dir = fileSystem.dir(pathMask);

            } catch (Exception e) {
                // Listing errors are only printed, and the method carries on.
                e.printStackTrace();
            }

            //get the old ORDER file and delete it and its rdy file if they exist
            String baseOldOrderFileName = "";
            //loop through all files retrieved and take the first one without an extension.
            for (int i = 0; i < dir.length; i++) {
                log.error("+-+-+-+-dir[" + i + "]=" + dir[i].toString());
                // Each listing entry is split at commas. The first field is skipped and the second
                // is taken as the file name with its extension.
                StringTokenizer fileString =
                        new StringTokenizer(dir[i], ",");
                /*
                 * get toke that contain path filename and extension
                 */
                if (fileString.hasMoreTokens()) {
                    fileString.nextToken();
                    if (fileString.hasMoreTokens()) {
                        // The name is split at dots. 'ORD0001' has no suffix and is chosen, while
                        // 'ORD0001.rdy' has the suffix 'rdy' and is passed over. The loop stops at
                        // the first name chosen.
                        StringTokenizer fileNameString =
                                new StringTokenizer(fileString.nextToken(), ".");
                        String filePref = null;
                        String fileSuff = null;
                        if (fileNameString.hasMoreTokens()) {
                            filePref = fileNameString.nextToken();
                        }
                        if (fileNameString.hasMoreTokens()) {
                            fileSuff = fileNameString.nextToken();
                        }

                        if (fileSuff == null) {
                            baseOldOrderFileName = filePref;
                            break;
                        }
                    }
                }


            }
            /*
             * At this point baseOldOrderFileName will contain
             * the filename of the order file without any extension
             */
            String fullOldOrderFileName = filePath + baseOldOrderFileName;

            // filePath is joined to the name with no separator added, so it must end with one.
            // When no entry was chosen, the base name is empty and these paths resolve to filePath
            // + '.rdy' and to filePath itself.
            File oldRdyFile = new File(fullOldOrderFileName + ".rdy");
            if (oldRdyFile.exists()) {
                oldRdyFile.delete();
            }

            //now delete the order file
            File oldOrderFile = new File(fullOldOrderFileName);
            // With an empty base name this File is the directory named by filePath, which the
            // isDirectory guard keeps from being deleted.
            if (oldOrderFile.exists()) {
                //make sure filename is not a dir. if it is then do not perform a delete.
                if (!oldOrderFile.isDirectory()) {
                    oldOrderFile.delete();
                }
            }

        } catch (ObjectFactoryException e) {
            // Only ObjectFactoryException is converted here. Other exceptions leave the method
            // unchanged.
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Caught ObjectFactoryException whilst trying to instantiate IOrderFileFormat ", e);
        }

    }

    /**
     * Returns the total order cost of
     * the All Undeleted OrderLines within the Order.
     * @return BigDecimal  total order cost
     * @throws  com.cytelin.v21.star.framework.common.exception.BOException
     */
    public BigDecimal getTotalCostPrice()
            throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {
        try {
            // Sums orderQuantity × pricePerUnitOfMeasure over lines whose status is not 62207,
            // then rounds to the currency's decimal places with ROUND_HALF_DOWN. For example, 3 ×
            // 1.255 = 3.765 plus 2 × 0.50 = 1.00 gives 4.765, which becomes 4.76 at 2 places.
            BigDecimal retVal = new BigDecimal(0);
            Iterator it = getUndeletedOrderLines().iterator();
            while (it.hasNext()) {
                IPurchaseOrderLine line = (IPurchaseOrderLine) it.next();
                // Each counted line needs a non-null quantity and unit price. Products are kept at
                // full precision, and only the final sum is rounded.
                BigDecimal unitPrice = line.getPricePerUnitOfMeasure();
                BigDecimal totalLinePrice = line.getOrderQuantity().multiply(unitPrice);
                retVal = retVal.add(totalLinePrice);
            }
            return retVal.setScale(
                    PriceHome.create().getCurrencyDecimalPlaces(), BigDecimal.ROUND_HALF_DOWN);
        } catch (BOException e) {
            // A jack BOException, for example from PriceHome, is turned into the framework
            // BOException.
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Failed to calulate total cost price of order");
        }
    }

    @Override
    public void setOrderStatus(int orderStatus)
            throws com.cytelin.v21.star.framework.common.exception.BOException {
        // check constants
        if (orderStatus != 78904
                && orderStatus != 62107
                && orderStatus != 62102
                && orderStatus != 62104
                && orderStatus != 62101
                && orderStatus != 62103
                && orderStatus != 62106
                && orderStatus != 62105
                && orderStatus != 62108
                && orderStatus != 62109) {
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Invalid purchase order status. constant=" + orderStatus);
        }

        // if we set the state to cancelled or closed, set all orderLines to deleted
        //set to partially recieved if any goods recieved
        if (orderStatus == 62107 || orderStatus == 62109) {
            boolean goodsReceived = false;
            Iterator it = getPurchaseOrderLines().iterator();
            while (it.hasNext()) {
                IPurchaseOrderLine line = (IPurchaseOrderLine) it.next();
                // A null or zero received quantity does not count. signum ignores scale, so 0.00
                // counts as zero.
                if (line.getRecievedQuantity() != null && line.getRecievedQuantity().signum() != 0) {
                    goodsReceived = true;
                }
                line.setStatus(62207);
            }
            // When any line had goods received, the order gets 62105 instead of the requested
            // status. Cancelling an order where one line received 5 leaves every line at 62207 and
            // the order at 62105.
            if (goodsReceived) {
                super.setOrderStatus(62105);
                return;
            }
        }
        // Other accepted statuses are stored as given and leave the lines untouched.
        super.setOrderStatus(orderStatus);

    }

    /**
     * Sets the status of the POrder to cancelled.
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     */
    public void cancelPurchaseOrder()
            throws com.cytelin.v21.star.framework.common.exception.BOException {
        // Goes through the override above, so the lines are updated and the final status may be
        // 62105 rather than 62107.
        setOrderStatus(62107);
    }

    /**
     * Returns a Collection of IPurchaseOrderLine of
     * all Undeleted PurchaseOrderLine Business Entities
     * within this Purchase Order.
     * @return Collection of IPurchaseOrderLine
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     * @throws RemoteException
     */
    public Collection getUndeletedOrderLines()
            throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {
        // Always returns a new list, empty when the order has no lines. Adding to or removing from
        // it does not change the order's own collection.
        Collection retVal = new ArrayList();
        if (!(getPurchaseOrderLines() == null) && getPurchaseOrderLines().size() > 0) {
            for (Iterator it = getPurchaseOrderLines().iterator(); it.hasNext();) {
                IPurchaseOrderLine lineDTO = (IPurchaseOrderLine) it.next();
                // Every line must have a status here. Lines at 62207 are left out.
                if (!(lineDTO.getStatus().getConstant() == 62207)) {
                    retVal.add(lineDTO);
                }
            }
        }
        return retVal;
    }

    /**
     * Returns Number of Order Lines excluding those deleted
     *
     * @return int number of lines
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     * @throws RemoteException
     */
    public int getNoofUndeletedOrderLines()
            throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {
        // Uses the same filter as getUndeletedOrderLines, so the count equals the size of that
        // list.
        int noOfLines = 0;
        if (!(getPurchaseOrderLines() == null) && getPurchaseOrderLines().size() > 0) {
            for (Iterator it = getPurchaseOrderLines().iterator(); it.hasNext();) {
                IPurchaseOrderLine lineDTO = (IPurchaseOrderLine) it.next();
                if (!(lineDTO.getStatus().getConstant() == 62207)) {
                    noOfLines++;
                }
            }
        }
        return noOfLines;

    }

    /**
     * Returns total Order Quantity excluding those deleted
     *
     * @return int total order quantity
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     * @throws RemoteException
     */
    public int getTotalQuantityExcludingCancelled()
            throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {
        int qty = 0;
        if (!(getPurchaseOrderLines() == null) && getPurchaseOrderLines().size() > 0) {
            for (Iterator it = getPurchaseOrderLines().iterator(); it.hasNext();) {
                IPurchaseOrderLine lineDTO = (IPurchaseOrderLine) it.next();
                if (!(lineDTO.getStatus().getConstant() == 62207)) {
                    // setScale(0) with no rounding mode needs whole-number quantities: 4.00 adds
                    // 4, while 2.5 raises ArithmeticException.
                    qty += lineDTO.getOrderQuantity().setScale(0).intValue();
                }
            }
        }
        return qty;

    }

    /**
     * Creates Order Line
     *
     * @param organisationalUnit
     * @param user
     * @param lineNumber
     * @param orderQuantity
     * @param outerUnitOfMeasure
     * @param contentsQuantity
     * @param innerUnitOfMeasure
     * @param orderLineValue
     * @param pricePerUnitOfMeasure
     * @param product
     * @param taxLegVarianceDTO
     * @param productGroupDTO
     * @param packSize
     * @param supplierProductCode
     * @return lineDTO
     * @throws RemoteException
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     */
    public IPurchaseOrderLine createPurchaseOrderLine(
            OrganisationalUnitDTO organisationalUnit,
            ApplicationUserDTO user,
            int lineNumber,
            BigDecimal orderQuantity,
            IUnitOfMeasure outerUnitOfMeasure,
            BigDecimal contentsQuantity,
            IUnitOfMeasure innerUnitOfMeasure,
            BigDecimal orderLineValue,
            BigDecimal pricePerUnitOfMeasure,
            IProduct product,
            TaxLegVarianceDTO taxLegVarianceDTO,
            DeprecatedProductGroupDTO productGroupDTO,
            String packSize,
            String supplierProductCode)
            throws RemoteException, com.cytelin.v21.star.framework.common.exception.BOException {
        IPurchaseOrderLine lineDTO = null;
        try {
            // The new line is built here but added to the order's lines only at the end, after
            // every lookup and the minimum-quantity check have passed.
            lineDTO = PurchaseOrderLineHome.create();
            Date now = new Date(System.currentTimeMillis());

            // The supplier link is looked up for the company above the given unit first, and for
            // the unit itself only when the company has no link.
            OrganisationalUnitDTO company = OrganisationalUnitHome.create().findCompany(organisationalUnit.getPrimaryKey());

            SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkHome.create().findBySupplierAndOrgu(getSupplier().getPrimaryKey(), company.getPrimaryKey());
            if (suppOrguLinkDTO == null) {
                //fall back to find by by branch orgu instead of company orgu
                suppOrguLinkDTO = SuppOrguLinkHome.create().findBySupplierAndOrgu(getSupplier().getPrimaryKey(), organisationalUnit.getPrimaryKey());

            }

            BigDecimal minOrdQty = null;
            SolPuopLinkDTO solPuopLinkDTO = null;

            // If the quantity being ordered is less than the minimum order quantity, then throw the exception, unless the
            // minimum order quantity isn't specified.
            if (suppOrguLinkDTO != null) {
                // The minimum comes from the supplier product link that matches the product, the
                // outer unit of measure and the contents quantity. With no matching link, no
                // minimum applies.
                solPuopLinkDTO = SolPuopLinkHome.create().findBySolIdAndProdIDAndUnomIdAndPurchQty(suppOrguLinkDTO.getPrimaryKey(), product.getPrimaryKey(), outerUnitOfMeasure.getPrimaryKey(), contentsQuantity);
                if (solPuopLinkDTO != null) {
                    minOrdQty = solPuopLinkDTO.getMinOrdQty();
                }
            }
            // A quantity equal to the minimum passes. With a minimum of 6, an order of 5 is
            // rejected and 6 is accepted.
            if (minOrdQty != null && orderQuantity.compareTo(minOrdQty) == -1) {
                throw new InsufficientOrderLineQtyException(product, orderQuantity, minOrdQty);
            }

            lineDTO.setPurchaseOrder((PurchaseOrder) this);
            CurrencyHome.create();
            // The line's currency is loaded by the key that getDefOrdLegt returns on the supplier
            // link.
            CurrencyDTO currencyDTO = (CurrencyDTO) CurrencyHome.create().findByPrimaryKey(new SimplePrimaryKey(suppOrguLinkDTO.getDefOrdLegt()));
            lineDTO.setActualSupplierDispatchDate(new Date(System.currentTimeMillis()));
            lineDTO.setAdvised(false);
            lineDTO.setAmendedBy(user.getPrimaryKey());
            lineDTO.setApproved(false);
            lineDTO.setBranchSupplier(null);
            lineDTO.setCancellationCode(null);
            lineDTO.setCancelledQuantity(null);
            lineDTO.setCarrierReferenceNumber(null);
            lineDTO.setCentralPrice(null);
            lineDTO.setCompanyOrgu(getCompanyOrgu());
            lineDTO.setConfirmationPersonName(null);

            // set contentQuantity
            lineDTO.setContentsQuantity(contentsQuantity);
            //set unit of measure
            if (innerUnitOfMeasure != null) {
                lineDTO.setContentsUnitOfMeasure(innerUnitOfMeasure);
            }

            lineDTO.setCreatedDate(now);
            lineDTO.setCurrency(currencyDTO.getPrimaryKey());
            lineDTO.setCurrentStorePrice(null);
            lineDTO.setEstimatedArrivalDate(null);
            lineDTO.setEstimatedSupplierDispatchDate(null);
            lineDTO.setFreeText(null);
            lineDTO.setFreeTextForSupplier(null);
            // Stores the order's current version number as text on the line.
            lineDTO.setHeaderVersionNumber(Integer.toString(this.getVersion()));
            lineDTO.setInvoicedQuantity(null);
            lineDTO.setLedgerAccountCode(null);
            lineDTO.setLineNumber(lineNumber);

            lineDTO.setModifiedDate(now);
            lineDTO.setOrderingBranchOrgu(organisationalUnit.getPrimaryKey());
            lineDTO.setOrderLineValue(orderLineValue);
            lineDTO.setOrderNumber((int) getNumber());
            lineDTO.setOrderQuantity(orderQuantity);
            lineDTO.setPriceChecked(false);
            lineDTO.setPricePerUnitOfMeasure(pricePerUnitOfMeasure);
            lineDTO.setProduct(product);
            lineDTO.setProductColour(null);
            lineDTO.setProductDescription(product.getDescription());
            lineDTO.setProductName(product.getName());
            lineDTO.setProductSize(packSize);
            lineDTO.setProductSku(product.getCode());
            lineDTO.setRecievedDate(null);
            lineDTO.setRecievedQuantity(null);
            lineDTO.setSeasonalProductGroup(null);
            lineDTO.setSelcCode(null);
            // The ordering branch and the selling branch are both the given unit.
            lineDTO.setSellingBranchOrgu(organisationalUnit.getPrimaryKey());
            lineDTO.setSellingCode(null);
            lineDTO.setShippingMethod(null);
            lineDTO.setSourceSystem(null);
            lineDTO.setSpecialPurchase(false);
            // New lines start at 62201, not 62207, so once added they count in the totals, the
            // counts and the file output.
            lineDTO.setStatus(62201);
            lineDTO.setSupplierCode(this.getSupplier().getCode());
            lineDTO.setSupplierName(this.getSupplier().getName());
            /*see if there is a matching product for our product...*/
            if (solPuopLinkDTO != null) {
                lineDTO.setSupplierProductCode(solPuopLinkDTO.getSupplierProductCode());
            }
            lineDTO.setSupplierOwned(false);
            if (taxLegVarianceDTO != null) {
                lineDTO.setTaxLegVarianceFromDTO(taxLegVarianceDTO);
            }
            lineDTO.setTransactionNumber(null);
            lineDTO.setTransactionType(null);
            // The unit cost comes from the product's current cost, so the product must have one.
            lineDTO.setUnitCostPrice(product.getCosts().getCurrentCost().getCostUnitOfSale());
            lineDTO.setUnitOfMeasure(outerUnitOfMeasure);

            lineDTO.setValueOfGoodsInvoiced(null);
            lineDTO.setValueOfGoodsRecieved(null);
            // An explicit code wins over the link's code. When both are absent the field is never
            // set.
            if (supplierProductCode != null) {
                lineDTO.setSupplierProductCode(supplierProductCode);
            }
            // Adding to the order's lines makes the new line part of getTotalCostPrice, the counts
            // and the order file.
            getPurchaseOrderLines().add(lineDTO);

        } catch (InsufficientOrderLineQtyException i) {
            // Rethrown as it is. Only the jack BOException handled in the next clause is wrapped.
            throw i;
        } catch (BOException e) {
            throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(e);
        }

        return lineDTO;
    }

    /**
     * Writes the order file and its rdy file.
     * Not that this method will not add order the line if status is deleted
     *
     * @param filePath String file path destination
     * @param storeOrgu OrganisationalUnitDTO destionation busines entity
     * @param isCancelled true to write only the header and the deleted trailer
     * @param companyOrgu OrganisationalUnitDTO
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     * @throws RemoteException
     */
    public void createOrderFile(
            String filePath,
            OrganisationalUnitDTO storeOrgu,
            boolean isCancelled,
            OrganisationalUnitDTO companyOrgu)
            throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {
        // Uses the expected transmit date, formatted HH:mm (e.g. 14:05), as the transmission time
        // for the file name. That date must be set.
        createOrderFile(filePath, storeOrgu, isCancelled, companyOrgu, sdf.format(this.getDateTransmitExpected()));
    }

    public void createOrderFile(
            String filePath,
            OrganisationalUnitDTO storeOrgu,
            boolean isCancelled,
            OrganisationalUnitDTO companyOrgu,
            String transmissionTime)
            throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {
        try {

            log.info("Saving Order file to " + filePath);
            IOrderFileFormat orderFileFormat = (IOrderFileFormat) ObjectFactory.getInstance().getInstance(IOrderFileFormat.class);

            // The name depends on the transmission time, so deleteOrderFile must be given the same
            // value to find this file again.
            String orderFileName = orderFileFormat.createFileName(filePath, this, storeOrgu, transmissionTime);
            File orderFile = new File(orderFileName);
            ServerFileSystem fileSystem = new ServerFileSystem();

            String[] pathMask = new String[2];
            String baseOrderFilename = "";
            StringTokenizer st =
                    new StringTokenizer(orderFileName, "/");
            while (st.hasMoreTokens()) {
                baseOrderFilename = (String) st.nextElement();
            }
            log.info("filename is " + baseOrderFilename);
            // Names longer than 13 characters are cut to 13 for the search prefix. Shorter names
            // are used whole.
            if (baseOrderFilename.length() > 13) {
                baseOrderFilename = baseOrderFilename.substring(0, 13);
            }
            pathMask[0] = new String(filePath);
            pathMask[1] = new String(baseOrderFilename + "*");

            String[] dir = new String[0];
            try {
                dir = fileSystem.dir(pathMask);

            } catch (Exception e) {
                e.printStackTrace();
            }

            //get the old ORDER file and delete it and its rdy file if they exist
            String baseOldOrderFileName = "";
            //loop through all files retrieved and take the first one without an extension.
            log.error("+-+-+-+-+-CREATING ORDER FILE -+-+-+-+-+");
            // Same selection as in deleteOrderFile: the second comma field of each entry is the
            // name, and the first name without a dot suffix wins, e.g. 'ORD0001' over
            // 'ORD0001.rdy'.
            for (int i = 0; i < dir.length; i++) {
                log.error("+-+-+-+-dir[" + i + "]=" + dir[i].toString());
                StringTokenizer fileString =
                        new StringTokenizer(dir[i], ",");
                /*
                 * get toke that contain path filename and extension
                 */
                if (fileString.hasMoreTokens()) {
                    fileString.nextToken();
                    if (fileString.hasMoreTokens()) {
                        StringTokenizer fileNameString =
                                new StringTokenizer(fileString.nextToken(), ".");
                        String filePref = null;
                        String fileSuff = null;
                        if (fileNameString.hasMoreTokens()) {
                            filePref = fileNameString.nextToken();
                        }
                        if (fileNameString.hasMoreTokens()) {
                            fileSuff = fileNameString.nextToken();
                        }

                        if (fileSuff == null) {
                            baseOldOrderFileName = filePref;
                            break;
                        }
                    }
                }


            }
            /*
             * At this point baseOldOrderFileName will contain
             * the filename of the order file without any extension
             */
            String fullOldOrderFileName = filePath + baseOldOrderFileName;

            // The old .rdy goes first, then the old order file. An empty base name again resolves
            // to filePath, which the directory guard protects.
            File oldRdyFile = new File(fullOldOrderFileName + ".rdy");
            if (oldRdyFile.exists()) {
                oldRdyFile.delete();
            }

            //now delete the order file
            File oldOrderFile = new File(fullOldOrderFileName);
            if (oldOrderFile.exists()) {
                //make sure filename is not a dir. if it is then do not perform a delete.
                if (!oldOrderFile.isDirectory()) {
                    oldOrderFile.delete();
                }
            }

            // createNewFile leaves an existing file in place, and the FileWriter below truncates
            // it, so a file with the new name is overwritten.
            orderFile.createNewFile();

            // When the file cannot be written, an error is logged and an IOException is thrown
            // before the .rdy marker is created.
            if (orderFile.canWrite()) {

                // The writer is closed in the finally block even when building or writing a line
                // fails. The exception still leaves the method, so no .rdy file is created.
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(orderFile));
                try {

                //put header information on file
                String header = orderFileFormat.createHeader(this, storeOrgu, companyOrgu);
                bufferedWriter.write(header);
                bufferedWriter.newLine();

                //check order status is not cancelled before putting order lines onto
                // else the order file stil will contain previous order details .. 
                if (!isCancelled) {
                    //add each order line to file
                    Iterator i = this.getPurchaseOrderLines().iterator();
                    while (i.hasNext()) {
                        IPurchaseOrderLine dto = (IPurchaseOrderLine) i.next();
                        //if Not deleted orderline then add
                        if (!(dto.getStatus().getConstant() == 62207)) {
                            String message = orderFileFormat.createLine(this, dto, storeOrgu, companyOrgu);
                            bufferedWriter.write(message);
                            bufferedWriter.newLine();
                        }
                    }
                    //put trailer information on file
                    String trailer = orderFileFormat.createTrailer(this);
                    bufferedWriter.write(trailer);
                    bufferedWriter.newLine();
                    
                } else {
                	bufferedWriter.write(orderFileFormat.createDeletedTrailer());
                    bufferedWriter.newLine();
                }
                } finally {
                    bufferedWriter.close();
                }
            } else {
                log.error("Cannot create the transmission file");
                throw new IOException("Cannot create the transmission file");
            }
            // The .rdy marker is created only after the writer is closed, so its presence follows
            // a completely written order file.
            File rdyFile = new File(orderFileName + ".rdy");
            rdyFile.createNewFile();
        } catch (BOException ioe) {
            // Each checked failure is wrapped as the framework BOException with its cause
            // attached.
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Caught BOException whilst trying to write order file", ioe);

        } catch (IOException ioe) {
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Caught IOException whilst trying to write order file", ioe);

        } catch (ObjectFactoryException e) {
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Caught ObjectFactoryException whilst trying to instantiate IOrderFileFormat ", e);
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder#fetchPurchaseOrderLine(com.cytelin.v21.star.domain.product.IProduct)
     */
    public IPurchaseOrderLine fetchPurchaseOrderLine(final IProduct product)
            throws BOException, RemoteException {
        IPurchaseOrderLine result = null;

        // if getPurchaseOrderLines is null or empty we need to fetch the line
        final IPurchaseOrder order = (IPurchaseOrder) this;
        // When lines are already loaded, the search is done in memory by product code and returns
        // null on no match, without a query. Only a null or empty collection leads to the DAO
        // lookup.
        if (!(this.getPurchaseOrderLines() == null)
                && this.getPurchaseOrderLines().size() != 0) {
            for (Iterator it = this.getPurchaseOrderLines().listIterator(); it.hasNext();) {
                result = (IPurchaseOrderLine) it.next();

                // Lines with no product are skipped. The argument product must be non-null and
                // have a code.
                if (!(result.getProduct() == null)) {
                    if (result.getProduct().getCode().equals(product.getCode())) {
                        return result;
                    }
                }
            }
            return null;
        }

        IPurchaseOrderLine purchaseOrderLine = null;
        // The DAO lookup by this order and product runs inside a transaction. order is a final
        // alias of this so the anonymous body can use it.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(
                this) {
            public Object invoke(ITransactionContext transactionContext)
                    throws PersistenceException {
                return PurchaseOrderLineDAOHome.create().getLineByHeaderAndProduct(order, product);
            }
        };

        SingleRecordBlock block = (SingleRecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
        if (block.hasRecord()) {
            purchaseOrderLine = (IPurchaseOrderLine) block.getRecord();
            // After this add the collection is no longer empty, so a later call for a different
            // product searches only in memory.
            this.getPurchaseOrderLines().add(purchaseOrderLine);

        }
        return purchaseOrderLine;
    }

    /**
     * method to check if a purchase order contains any order lines
     * @return true if there are order lines
     */
    public boolean hasOrderLines() {
        // Counts every line, including those at 62207, so this can be true while
        // getNoofUndeletedOrderLines returns 0.
        if (this.getPurchaseOrderLines() == null || this.getPurchaseOrderLines().size() == 0) {
            return false;
        } else {

            return true;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Only another PurchaseOrder with an equal primary key matches, and null or other types
        // give false. This order's own primary key must not be null.
        if (o instanceof PurchaseOrder && ((PurchaseOrder) o).getPrimaryKey().equals(this.getPrimaryKey())) {
            return true;
        }
        return false;
    }
}
