/*
 * Applies purchase order messages, parsed from an XML document into PurchaseOrderData, to purchase
 * header and purchase line records through lookup objects. insert builds a new header and then its
 * lines. update edits an existing header and then handles each line by its crud code: "C" or "P"
 * inserts, "U" updates, "D" deletes. post runs update with a flag that turns a missing header into
 * an insert, and delete removes every line of a header before the header itself. Codes in the
 * message (org units, supplier, order types, product, units, selling code, legal tender) become
 * ids through lookup methods that throw UpdateFailedException when nothing matches. Instance
 * fields hold shared state: company and now are set by the top-level methods before the line
 * helpers read them, purchaseLine passes a fetched record from insertPurchaseLines to
 * updatePurchaseLines, and saved code/id pairs keep the last resolved value of each code across
 * messages.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PurchaseOrderData;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDProdUnitOfPurch;
import com.cytelin.v21.iface.IDProdUnitOfPurchLookup;
import com.cytelin.v21.iface.IDPurchaseHeader;
import com.cytelin.v21.iface.IDPurchaseHeaderBoKeyLookup;
import com.cytelin.v21.iface.IDPurchaseHeaderLookup;
import com.cytelin.v21.iface.IDPurchaseLine;
import com.cytelin.v21.iface.IDPurchaseLineBoKeyLookup;
import com.cytelin.v21.iface.IDPurchaseLineLookup;
import com.cytelin.v21.iface.IDPurchaseSubType;
import com.cytelin.v21.iface.IDPurchaseSubTypeBoKeyLookup;
import com.cytelin.v21.iface.IDPurchaseType;
import com.cytelin.v21.iface.IDPurchaseTypeBoKeyLookup;
import com.cytelin.v21.iface.IDUnitOfMeasure;
import com.cytelin.v21.iface.IDUnitOfMeasureBoKeyLookup;

import java.math.BigDecimal;
import java.util.Vector;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * The adapter keeps per-message working values in instance fields: company id, timestamp, order
 * prefix, the current line record and the ids being resolved. Each top-level call overwrites these
 * values. The one-entry code caches are never cleared, so they carry over from one message to the
 * next.
 */
public class PurchaseOrderAdapter extends BaseCoreSchemaAdapter {

    /**
     * True while a post is being processed.
     */
    protected boolean post = false;

    /**
     * Source of the system local date-time that insert and update copy into now, which is then
     * used for the created and modified dates.
     */
    protected IDataManager dataManager;
    /**
     * Reference to the currency manager.
     */
    protected ICurrencyManager currencyManager = null;

    /**
     * Reference to an PurchaseHeader lookup.
     */
    protected IDPurchaseHeaderLookup purchaseHeaderLookup = null;

    /**
     * Reference to an PurchaseHeader lookup.
     */
    protected IDPurchaseHeaderBoKeyLookup purchaseHeaderBoKeyLookup = null;

    /**
     * Reference to an PurchaseLine lookup.
     */
    protected IDPurchaseLineLookup purchaseLineLookup = null;

    /**
     * Reference to an PurchaseLine lookup.
     */
    protected IDPurchaseLineBoKeyLookup purchaseLineBoKeyLookup = null;

    /**
     * Reference to an PurchaseType lookup.
     */
    protected IDPurchaseTypeBoKeyLookup purchaseTypeBoKeyLookup = null;

    /**
     * Reference to an PurchaseSubType lookup.
     */
    protected IDPurchaseSubTypeBoKeyLookup purchaseSubTypeBoKeyLookup = null;

    /**
     * Reference to an UnitOfMeasure lookup.
     */
    protected IDUnitOfMeasureBoKeyLookup unitOfMeasureBoKeyLookup = null;

    /**
     * Reference to a ProdUnitOfPurch lookup.
     */
    protected IDProdUnitOfPurchLookup prodUnitOfPurchLookup = null;


    /**
     * Ids resolved for the line currently being built. prodId is read again after it is set, when
     * getUnitOfPurchaseId needs the product of the same line, so it must be assigned before the
     * unit-of-purchase step runs.
     */
    protected BigDecimal unomId = null;
    protected BigDecimal selcId = null;
    protected BigDecimal prodId = null;
    protected BigDecimal legtId = null;
    /**
     * Company org unit id, set at the start of insert, update and delete. getPurchaseHeader and
     * getPurchaseLine filter on it, and new lines copy it, so it must be set before any of them
     * runs.
     */
    protected BigDecimal company = null;
    /**
     * Each saved code/id pair works as a one-entry cache. When a message carries the same code as
     * the last one resolved, the stored id is reused and no lookup is made. For example, supplier
     * codes A, A, B on three successive headers cost two supplier lookups.
     */
    protected BigDecimal savedSelcId = null;
    protected String savedSellingCode = null;
    protected BigDecimal savedProdId = null;
    protected String savedSku = null;
    protected BigDecimal savedSuppId = null;
    protected String savedSupplierCode = null;
    protected BigDecimal savedLocnId = null;
    protected String savedLocation = null;
    protected BigDecimal savedLegtId = null;
    protected String savedLegalTender = null;
    protected BigDecimal savedUnomId = null;
    protected String savedUnomCode = null;
    protected BigDecimal savedStockOwner = null;
    protected String savedSupplierStockOwner = null;
    /**
     * Current line record shared by the line helpers. When insertPurchaseLines finds an existing
     * line with crud "P", it leaves that record here, and updatePurchaseLines edits it without
     * fetching the line again.
     */
    protected IDPurchaseLine purchaseLine = null;
    protected String deliveryDate = null;
    /**
     * Set once per header by insert or by update and copied onto the header dates and every line's
     * modified date, so all records written from one message carry the same timestamp.
     */
    protected LocalTimestamp now = null;
    /**
     * The header's order prefix as read from the message. A line receives it only while
     * prefixSupplied is true.
     */
    protected String prefix = null;
    /**
     * Reset to false and set again for each header by insert and update, so a prefix from an
     * earlier message is never copied onto a later message's lines.
     */
    protected boolean prefixSupplied = false;


    /**
     * Initialize the adapter.
     *
     * @param instance instance of the component.
     * @throws VException if an error occurs.
     */
    public void initializeAdapter(IInstanceComponent instance) throws VException
    {
        // return immediately if already initialized
        if (initialized) {
            // A second call returns here and keeps the managers and lookups obtained by the first
            // call.
            return;
        }

        // initialize the superclass
        super.initializeAdapter(instance);
        // The data manager and the currency manager are located through the component instance
        // passed in, not created by this adapter.
        dataManager = DataManagerFactory.findDataManager(instance);

        currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);

        // get lookups from the data cache
        purchaseHeaderLookup = (IDPurchaseHeaderLookup)getLookup("DPurchaseHeaderLookup");

        // Each lookup is fetched by name and cast to its interface. A name bound to an object of
        // another type would fail here with a ClassCastException, during initialization rather
        // than during message processing.
        purchaseHeaderBoKeyLookup = (IDPurchaseHeaderBoKeyLookup)getLookup("DPurchaseHeaderBoKeyLookup");


        purchaseLineLookup     = (IDPurchaseLineLookup)getLookup("DPurchaseLineLookup");

        // In the shown code this lookup is read only by delete, which uses it to fetch every line
        // belonging to one header id.
        purchaseLineBoKeyLookup = (IDPurchaseLineBoKeyLookup)getLookup("DPurchaseLineBoKeyLookup");  // by poHeaderId

        // Read only by getPurchaseTypeId, which takes the first type returned for a code.
        purchaseTypeBoKeyLookup = (IDPurchaseTypeBoKeyLookup)getLookup("DPurchaseTypeBoKeyLookup");  // by code

        // Read only by getPurchaseSubTypeId, which takes the first sub type returned for a code.
        purchaseSubTypeBoKeyLookup = (IDPurchaseSubTypeBoKeyLookup)getLookup("DPurchaseSubTypeBoKeyLookup");  // by type

        // Read only by getUnitOfPurchaseId. The line's own unit of measure is resolved through
        // dataCache in getUnitOfMeasureId instead.
        unitOfMeasureBoKeyLookup = (IDUnitOfMeasureBoKeyLookup)getLookup("DUnitOfMeasureBoKeyLookup"); // by code

        // Queried in getUnitOfPurchaseId by unit id, quantity and product id, and exactly one
        // record must match.
        prodUnitOfPurchLookup  = (IDProdUnitOfPurchLookup)getLookup("DProdUnitOfPurchLookup");

    }

    /**
     * Get the name of this adapter.
     *
     * @return the name of the adapter.
     */
    public String getName()
    {
        return "PURCHASE_ORDER";
    }


    /**
     * Overriden from superclass to return a suitably built EventData class which will be
     * used in processing the event.
     *
     * @param doc the PURCHASE_HEADER message from CDB.
     * @return data instance.
     */
    public ICDBData createData(Document doc)
    {
        // insert, update and delete each cast their argument to PurchaseOrderData, so the data
        // passed to them must be of the type built here.
        PurchaseOrderData data = new PurchaseOrderData();

        data.setData(doc);
        return data;
    }


    /**
     * Insert to database.
     *
     * @param theData the core event data.
     */
    protected void insert(ICDBData theData) throws UpdateFailedException
    {
        // The cast throws ClassCastException for any other ICDBData type. This happens before any
        // lookup or write.
        PurchaseOrderData data = (PurchaseOrderData)theData;

        // The shared company field is set first because getPurchaseHeader, called below, filters
        // on it.
        company = orgUnitCache.getOrguId(data.getCompany());
        // The ordering org unit must be a descendant of the given parent, of the given org unit
        // type. If it is not, getOrguId throws and nothing is written.
        BigDecimal orguIdOrdering = getOrguId(data.getOrguCodeOrdering(),data.getOrguCodeOrderingOrguType(),data.getOrguCodeOrderingParent());

        IDPurchaseHeader purchaseHeader = null;

        // The duplicate check is skipped during a post. On that path update has already looked for
        // the header and calls insert only when it found none.
        if (!post) { // check for post

            // check if the purchase header exists
            try {
                // getPurchaseHeader returns null when no approved header matches the order number,
                // the ordering org unit and the company.
                purchaseHeader = getPurchaseHeader(data.getOrderNumber(),orguIdOrdering);
                if (purchaseHeader != null) { // does exist
                    // An order that already exists cannot be inserted again. Existing orders are
                    // changed through update or post.
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_HEADER - ORDER_NUMBER: " + data.getOrderNumber() + " record already exists");
                }
            }
            catch (VException ve) { // error
                throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PURCHASE_HEADER - ORDER_NUMBER: " + data.getOrderNumber() + " - Purchase Header lookup failed)", ve));
            }

            if (purchaseHeader != null) {
                throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_HEADER - ORDER_NUMBER: " + data.getOrderNumber() + " - record already exists)");
            }
        }

        // Read once for the whole message. The line inserts below reuse the same value through the
        // now field.
        now = dataManager.getRootData().getSystemData().getLocalDateTime();

        // create and insert the purchase header event
        BigDecimal orguId = null;
        // The blank record is filled field by field below. A field with no setter call keeps
        // whatever value fetchEmpty gave it.
        purchaseHeader = purchaseHeaderLookup.fetchEmpty();
        // The new header id is also passed to every line inserted below as the line's header id.
        BigDecimal pohId = newId("PURCHASE_HEADER");
        purchaseHeader.setId(pohId);
        purchaseHeader.setCompanyId(company);
        prefixSupplied = false;
        // Each isElementPresent check in this method follows the getter whose element it guards,
        // and the branches depend on that pairing. Moving another getter call between the two
        // would change what is tested.
        prefix = data.getOrderPrefix();
        // With no prefix element, the header prefix stays unset and prefixSupplied stays false, so
        // no line gets a prefix either.
        if (data.isElementPresent()) {
            prefixSupplied = true;
            purchaseHeader.setOrderPrefix(prefix);
        }
        purchaseHeader.setOrderNumber(data.getOrderNumber());
        purchaseHeader.setOrguIdOrdering(orguIdOrdering);
        // The delivery org unit goes through the same parent and type check as the ordering org
        // unit.
        orguId = getOrguId(data.getOrguCodeDelivery(),data.getOrguCodeDeliveryOrguType(),data.getOrguCodeDeliveryParent());
        purchaseHeader.setOrguIdDelivery(orguId);
        BigDecimal suppId = null;
        // equals is called on the code taken from the message, so the supplier code must not be
        // null. A code that matches the last one resolved reuses savedSuppId without a lookup.
        if  (data.getSupplierCode().equals(savedSupplierCode)) {
            suppId = savedSuppId;
        }
        else {
            suppId = fetchSupplierIdByCode(data.getSupplierCode());
            savedSupplierCode = data.getSupplierCode();
            savedSuppId = suppId;
        }
        purchaseHeader.setSupplierId(suppId);
        // On insert the created and modified dates are equal. update never changes the created
        // date, and changes the modified date only when something else changed.
        purchaseHeader.setCreatedDate(now);
        purchaseHeader.setModifiedDate(now);
        // The order type and sub type are each resolved by code. An unknown code throws before the
        // header is inserted.
        BigDecimal potpId  = getPurchaseTypeId(data.getOrderType());
        purchaseHeader.setPoTypeId(potpId);
        BigDecimal psubId = getPurchaseSubTypeId(data.getOrderSubType());
        purchaseHeader.setPoSubTypeId(psubId);
        // Header status is resolved with 621 as the first argument, the same value update uses for
        // the header. Line status passes 622 instead.
        purchaseHeader.setValcIdStatus(fetchValidationCode(621,data.getStatus(),null));
        // The product group is looked up by department code inside the department company's org
        // unit. getProductGroupId throws if that company code is not in the org unit cache.
        BigDecimal prgpId = getProductGroupId(data.getDepartment(),data.getDepartmentCompany());
        purchaseHeader.setProductGroupId(prgpId);
        // The cancelled date is stored only when its element is present and non-empty. Absent or
        // empty input leaves the header field unset.
        String cancelledDate = data.getDateCancelled();
        if (data.isElementPresent()) {
            if (cancelledDate.length() > 0) {
                ValidateXMLDates vDate = new ValidateXMLDates();
                // The substring parsing below runs only after checkDate has accepted the string. A
                // rejected value throws with the raw string in the message.
                boolean validDate = vDate.checkDate(cancelledDate,true);
                if (!validDate) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_HEADER - " + cancelledDate + " Cancelled Date invalid)");
                }
                // After checkDate succeeds the string is read as year in characters 0-3, month in
                // 4-5 and day in 6-7, passed as read (full year, month 1-12); the time is midnight.
                int year = (Integer.parseInt(cancelledDate.substring(0,4)));
                int month = (Integer.parseInt(cancelledDate.substring(4,6)));
                int day = (Integer.parseInt(cancelledDate.substring(6,8)));
                purchaseHeader.setCancelledDate(new LocalTimestamp(year,month,day,0,0,0));
            }
        }
        // Unlike the other dates, there is no isElementPresent check here. getDateRaised must
        // return a non-null string, and an empty one leaves the raised date unset.
        if (data.getDateRaised().length() > 0) {
            ValidateXMLDates vDate = new ValidateXMLDates();
            boolean validDate = vDate.checkDate(data.getDateRaised(),true);
            if (!validDate) {
                throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_HEADER - " + data.getDateRaised() + " Raised Date invalid)");
            }
            int year = (Integer.parseInt(data.getDateRaised().substring(0,4)));
            int month = (Integer.parseInt(data.getDateRaised().substring(4,6)));
            int day = (Integer.parseInt(data.getDateRaised().substring(6,8)));
            // The raised and expected delivery dates are stored as LocalDate, with no time part.
            // The cancelled and confirmed dates are stored as LocalTimestamp at midnight.
            purchaseHeader.setRaisedDate(new LocalDate(year,month,day));
        }
        // The expected delivery date from the message becomes the header's delivery date.
        String expectedDeliveryDate = data.getExpectedDeliveryDate();
        if (data.isElementPresent()) {
            if (expectedDeliveryDate.length() > 0) {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate(expectedDeliveryDate,true);
                if (!validDate) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_HEADER - " + expectedDeliveryDate + " Expected Delivery Date invalid)");
                }
                int year = (Integer.parseInt(expectedDeliveryDate.substring(0,4)));
                int month = (Integer.parseInt(expectedDeliveryDate.substring(4,6)));
                int day = (Integer.parseInt(expectedDeliveryDate.substring(6,8)));
                purchaseHeader.setDeliveryDate(new LocalDate(year,month,day));
            }
        }
        // The confirmed date uses the same checks as the cancelled date and is also stored as a
        // LocalTimestamp at midnight.
        String dateConfirmed = data.getDateConfirmed();
        if (data.isElementPresent()) {
            if (dateConfirmed.length() > 0) {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate(dateConfirmed,true);
                if (!validDate) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_HEADER - " + dateConfirmed + " Confirmed Date invalid)");
                }
                int year = (Integer.parseInt(dateConfirmed.substring(0,4)));
                int month = (Integer.parseInt(dateConfirmed.substring(4,6)));
                int day = (Integer.parseInt(dateConfirmed.substring(6,8)));
                purchaseHeader.setConfirmDate(new LocalTimestamp(year,month,day,0,0,0));
            }
        }

        // When the element is present, its value is stored even if it is empty. When it is absent,
        // the field is not set.
        String supplierReference = data.getSupplierReference();
        if (data.isElementPresent()) {
            purchaseHeader.setSupplierRef(supplierReference);
        }

        // Default values for purchase_header
        purchaseHeader.setVersion(1);
        // Headers written here are always approved. getPurchaseHeader filters on approved being
        // true, so later update, post and delete calls can find these headers.
        purchaseHeader.setApproved(true);
        purchaseHeader.setVersionApproved(1);
        purchaseHeader.setOrguIdSale(null);
        purchaseHeader.setUserIdOrig(null);
        purchaseHeader.setSuppCommentsValcId(null);
        purchaseHeader.setSuppAddrId(null);
        purchaseHeader.setCancelCodeValcId(null);
        purchaseHeader.setUserIdOper(null);
        purchaseHeader.setLastDeliveredDate(null);
        purchaseHeader.setWarehouseRemark(null);
        purchaseHeader.setDeliveryName(null);
        purchaseHeader.setDeliveryAddr1(null);
        purchaseHeader.setDeliveryAddr2(null);
        purchaseHeader.setDeliveryAddr3(null);
        purchaseHeader.setDeliveryAddr4(null);
        purchaseHeader.setDeliveryPostCode(null);
        purchaseHeader.setDeliveryPhone1(null);
        purchaseHeader.setDeliveryPhone2(null);
        purchaseHeader.setPrepayment(null);
        purchaseHeader.setDiscountCode(null);
        purchaseHeader.setDiscountPercent(null);
        purchaseHeader.setDiscountValue(null);
        purchaseHeader.setSettlementId(null);
        purchaseHeader.setSuppInstructions(null);
        purchaseHeader.setNomLedgerCode(null);
        purchaseHeader.setSupplierContact(null);
        purchaseHeader.setLastAmendUserId(null);
        // The print copy number is set only on insert. update leaves the stored value as it is.
        purchaseHeader.setPrintCopyNo(0);
        // When the amount is present it is wrapped as an ICurrency with a null first argument.
        // When it is absent the stored value is null, not zero.
        double valueNett = data.getValueNett();
        if (data.isElementPresent()) {
            ICurrency vNett = currencyManager.newCurrency(null,valueNett);
            purchaseHeader.setValueNett(vNett);
        }
        else {
            purchaseHeader.setValueNett(null);
        }

        try {
            // If this insert fails, the exception stops the method before any line is processed.
            purchaseHeaderLookup.insert(purchaseHeader);
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert PURCHASE_HEADER record for ORDER_NUMBER: " + data.getOrderNumber() + " - PurchaseHeader insert failed)", ve));
        }

        // insert passes 3 to saveData, update passes 2 and delete passes 1.
        saveData(purchaseHeader,3);

        // Lines are handled after the header insert, because they reference pohId. A null line
        // array leaves a header with no lines. An exception from one line stops the loop, so later
        // lines are not processed.
        PurchaseOrderData.PurchaseOrderLineData[] lineData = data.getLines();
        if (lineData != null) {
            for (int x = 0; x < lineData.length; x++) {
                insertPurchaseLines(lineData[x],pohId,data.getOrderNumber(),orguIdOrdering);

            }
        }
    }

    /**
     * Inserts one line under the given header, or updates the line instead when it already exists
     * and its crud code is "P". Any other existing line makes the call fail. Reads the shared
     * fields company, now, prefix and prefixSupplied.
     */
    private void insertPurchaseLines(PurchaseOrderData.PurchaseOrderLineData data,BigDecimal pohId,String orderNumber, BigDecimal orguIdOrdering) throws UpdateFailedException {

        // check if the purchase line exists
        try {
            // Existence is checked by order number, ordering org unit and line number, plus the
            // company and approved filters in getPurchaseLine, not by pohId. The result stays in
            // the shared purchaseLine field.
            purchaseLine = getPurchaseLine(orderNumber, orguIdOrdering, data.getLineNumber());
            if (purchaseLine != null) {
                // For a post, the existing record stays in purchaseLine, and updatePurchaseLines
                // skips its own fetch for "P" lines.
                if (data.getCrud().equals("P")) { // POST
                    updatePurchaseLines(data, pohId, orderNumber, orguIdOrdering);
                    return;
                }
                // Codes "C" and "U", or any other non-"P" code, fail on an existing line.
                throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_LINE -  POH_ID: " + pohId + " and LINE_NUMBER: " + data.getLineNumber() + " record already exists");
            }
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PURCHASE_LINE - POH_ID: " + pohId + " and LINE_NUMBER: " + data.getLineNumber() + " Purchase Line lookup failed)", ve));
        }

        if (purchaseLine != null) {
            throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_LINE - POH_ID: " + pohId + " and LINE_NUMBER: " + data.getLineNumber() + " record already exists)");
        }


        // create and insert the purchase line event
        purchaseLine = purchaseLineLookup.fetchEmpty();
        // Each inserted line gets a fresh PURCHASE_LINE id. Its header link comes from pohId.
        BigDecimal polId = newId("PURCHASE_LINE");
        purchaseLine.setId(polId);
        purchaseLine.setPoHeaderId(pohId);
        purchaseLine.setCompanyId(company);
        prodId = fetchProdIdBySku(data.getSku());
        // prodId ends as savedProdId when the SKU matches the last SKU resolved. Otherwise it is a
        // fresh fetch that then becomes the cached entry. getUnitOfPurchaseId below reads the
        // final value.
        if  (data.getSku().equals(savedSku)) {
            prodId = savedProdId;
        }
        else {
            prodId = fetchProdIdBySku(data.getSku());
            savedSku = data.getSku();
            savedProdId = prodId;
        }
        purchaseLine.setProductId(prodId);
        purchaseLine.setLineNumber(data.getLineNumber());
        // The order number is copied onto the line because getPurchaseLine finds lines by order
        // number, not by header id.
        purchaseLine.setOrderNumber(orderNumber);
        // The unit of measure code must be non-null. A code not found makes getUnitOfMeasureId
        // throw, so unomId is never null here.
        if (data.getUnitOfMeasure().equals(savedUnomCode)) {
            unomId = savedUnomId;
        }
        else {
            unomId = getUnitOfMeasureId(data.getUnitOfMeasure());
            savedUnomCode = data.getUnitOfMeasure();
            savedUnomId = unomId;
        }
        purchaseLine.setUnomId(unomId);
        // The prefix is copied only when the current header supplied one. prefixSupplied was set
        // by insert or update for this same message.
        if (prefixSupplied) {
            purchaseLine.setOrderPrefix(prefix);
        }
        purchaseLine.setOrguIdOrdering(orguIdOrdering);
        // Line status passes 622, while the header status passes 621.
        purchaseLine.setValcIdStatus(fetchValidationCode(622, data.getStatus(), null));
        // A missing quantity is stored as 0.0, while a missing cost or retail price is stored as
        // null.
        double quantityOrdered = data.getQuantityOrdered();
        if (data.isElementPresent()) {
            purchaseLine.setQtyOrdered(quantityOrdered);
        } else {
            purchaseLine.setQtyOrdered(0.0);
        }
        double quantityCancelled = data.getQuantityCancelled();
        if (data.isElementPresent()) {
            purchaseLine.setQtyCancelled(quantityCancelled);
        } else {
            purchaseLine.setQtyCancelled(0.0);
        }
        double costPrice = data.getCostPrice();
        if (data.isElementPresent()) {
            // Amounts become ICurrency values with a null first argument, the same way as the
            // header's nett value.
            ICurrency cPrice = currencyManager.newCurrency(null, costPrice);
            purchaseLine.setUnitCost(cPrice);
        } else {
            purchaseLine.setUnitCost(null);
        }
        double retailPrice = data.getRetailPrice();
        if (data.isElementPresent()) {
            ICurrency rPrice = currencyManager.newCurrency(null, retailPrice);
            purchaseLine.setPrice(rPrice);
        } else {
            purchaseLine.setPrice(null);
        }
        // The despatch and arrival dates follow the same rules as the header dates. An absent or
        // empty element leaves the field unset, and an invalid value throws before the insert.
        String estimatedDespDate = data.getEstimatedDespatchDate();
        LocalTimestamp estimatedDesp = null;
        if (data.isElementPresent()) {
            if (estimatedDespDate.length() > 0) {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate(estimatedDespDate, true);
                if (!validDate) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_LINE - " + estimatedDespDate + " Estimated Despatch Date invalid)");
                }
                // Same conversion as the header dates, time at midnight.
                int year = (Integer.parseInt(estimatedDespDate.substring(0, 4)));
                int month = (Integer.parseInt(estimatedDespDate.substring(4, 6)));
                int day = (Integer.parseInt(estimatedDespDate.substring(6, 8)));
                estimatedDesp = new LocalTimestamp(year, month, day, 0, 0, 0);
                purchaseLine.setEstDespDate(estimatedDesp);
            }
        }
        String actualDespDate = data.getActualDespatchDate();
        LocalTimestamp actualDesp = null;
        if (data.isElementPresent()) {
            if (actualDespDate.length() > 0) {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate(actualDespDate, true);
                if (!validDate) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_LINE - " + actualDespDate + " Actual Despatch Date invalid)");
                }
                int year = (Integer.parseInt(actualDespDate.substring(0, 4)));
                int month = (Integer.parseInt(actualDespDate.substring(4, 6)));
                int day = (Integer.parseInt(actualDespDate.substring(6, 8)));
                actualDesp = new LocalTimestamp(year, month, day, 0, 0, 0);
                purchaseLine.setActualDespDate(actualDesp);
            }
        }
        String estimatedArrDate = data.getEstimatedArrivalDate();
        LocalTimestamp estimatedArr = null;
        if (data.isElementPresent()) {
            if (estimatedArrDate.length() > 0) {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate(estimatedArrDate, true);
                if (!validDate) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_LINE - " + estimatedArrDate + " Estimated Arrival Date invalid)");
                }

                int year = (Integer.parseInt(estimatedArrDate.substring(0, 4)));
                int month = (Integer.parseInt(estimatedArrDate.substring(4, 6)));
                int day = (Integer.parseInt(estimatedArrDate.substring(6, 8)));
                estimatedArr = new LocalTimestamp(year, month, day, 0, 0, 0);
                purchaseLine.setEstArrDate(estimatedArr);
            }
        }

        // An absent selling code sets selcId to null and leaves the cache unchanged. For selling
        // codes X, X, absent, X on successive lines, only the first X is fetched, because the
        // cache still holds X after the absent line.
        String sellingCode = data.getSellingCode();
        if (data.isElementPresent()) {
            if (sellingCode.equals(savedSellingCode)) {
                selcId = savedSelcId;
            } else {
                selcId = fetchSellingCodeIdByCode(sellingCode);
                savedSellingCode = sellingCode;
                savedSelcId = selcId;
            }
        } else {
            selcId = null;
        }
        purchaseLine.setSellingCodeId(selcId);

        // The legal tender uses the same presence and cache rules as the selling code. An absent
        // element stores a null id.
        String legalTender = data.getLegalTender();
        if (data.isElementPresent()) {
            if (legalTender.equals(savedLegalTender)) {
                legtId = savedLegtId;
            } else {
                legtId = fetchLegalTenderIdByCode(legalTender);
                savedLegalTender = legalTender;
                savedLegtId = legtId;
            }
        } else {
            legtId = null;
        }
        purchaseLine.setLegalTenderId(legtId);
        // Default values for purchase line
        purchaseLine.setOrguIdSale(null);
        // Defaults applied on every insert. approved is true so that getPurchaseLine finds the
        // line later. The flags toBeAdvised, specialBuy and priceChecked start false.
        purchaseLine.setTransDate(null);
        purchaseLine.setTransType(null);
        purchaseLine.setTransNumber(null);
        purchaseLine.setToBeAdvised(false);

        purchaseLine.setValueReceived(null);
        purchaseLine.setValueInvoiced(null);
        purchaseLine.setFreeText(null);
        purchaseLine.setSpecialBuy(false);
        purchaseLine.setValue(null);
        purchaseLine.setApproved(true);
        purchaseLine.setTaxId(null);
        purchaseLine.setNomLedgerCode(null);
        purchaseLine.setCancelCodeValcId(null);
        purchaseLine.setVersionModified(1);
        purchaseLine.setShipMethod(null);
        purchaseLine.setCarrierRef(null);
        purchaseLine.setConfDelvBy(null);
        // The modified date uses the timestamp read by the header step. This method relies on
        // insert or update having set now beforehand.
        purchaseLine.setModifiedDate(now);
        purchaseLine.setLastAmendUserId(null);
        purchaseLine.setProdSize(null);
        purchaseLine.setProdColour(null);
        purchaseLine.setReceivedDate(null);
        purchaseLine.setPriceChecked(false);
        purchaseLine.setCurrStPrice(null);

        // The supplier product code and the case size are set only when their elements are
        // present. Otherwise they keep the values from fetchEmpty.
        String suppProdCode = data.getSupplierProductCode();
        if (data.isElementPresent()) {
            purchaseLine.setSuppProductCode(suppProdCode);
        }
        double caseSize =  data.getCaseSize();
        if (data.isElementPresent()) {
            purchaseLine.setCaseSize(caseSize);
        }
        // When a unit of purchase is present, it is resolved from its quantity, its own unit of
        // measure code and the prodId set above. Zero or several matches make getUnitOfPurchaseId
        // throw.
        double unitOfPurchase = data.getUnitOfPurchase();
        if (data.isElementPresent()) {
            String unitOfMeasure = data.getUnitOfPurchaseUnitOfMeasure();
            BigDecimal puopId = getUnitOfPurchaseId(unitOfPurchase, unitOfMeasure, prodId);
            purchaseLine.setPuopId(puopId);
        }

        // insert the purchase line entity
        try {
            // A failed insert is wrapped with the header id and line number. Nothing is passed to
            // saveData for this line.
            purchaseLineLookup.insert(purchaseLine);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert PURCHASE_LINE -  POH_ID: " + pohId + " and LINE_NUMBER: " + data.getLineNumber() + " PurchaseLine insert failed)", ve));
        }

        // Passes 3, the same value insert uses for the header.
        saveData(purchaseLine, 3);

    }

    /**
     * Post to database.
     *
     * @param theData the core event data.
     */
    protected void post(ICDBData theData) throws UpdateFailedException {

        // Marks the call as a post. Inside it, insert skips the duplicate check and update inserts
        // when no header exists. The finally block clears the flag even when update throws, so
        // later insert and update calls keep their normal checks.
        post = true;
        try {
            // All the work of a post goes through update, which decides between editing the header
            // and inserting it.
            update(theData);
        } finally {
            post = false;
        }
    }

    /**
     * Update the database.
     *
     * @param theData the core event data.
     */
    protected void update(ICDBData theData) throws UpdateFailedException
    {
        PurchaseOrderData data = (PurchaseOrderData)theData;

        // company is set before getPurchaseHeader runs, because the header query filters on it.
        company = orgUnitCache.getOrguId(data.getCompany());
       BigDecimal orguIdOrdering = getOrguId(data.getOrguCodeOrdering(),data.getOrguCodeOrderingOrguType(),data.getOrguCodeOrderingParent());

        // check if the purchase header exists
        IDPurchaseHeader purchaseHeader = getPurchaseHeader(data.getOrderNumber(),orguIdOrdering);

        // if no existing record, do an insert
        if (purchaseHeader == null)
        {
            // During a post, insert runs with the same data. It resolves company and the ordering
            // org unit again, reads a new now, and skips the duplicate check because post is true.
            if (post) { // from a post

                insert(data);
            }
            else {
                // Outside a post, an update for an order that does not exist fails and nothing is
                // written.
                throw new UpdateFailedException(getAdapterName() + " (cannot update PURCHASE_HEADER - ORDER_NUMBER: " + data.getOrderNumber() + " - record does not exist)");
            }
        }
        else {

            // make clone of existing
            IDPurchaseHeader origPurchaseHeader = (IDPurchaseHeader)purchaseHeader.clone();

            // now is read only in this branch. The insert branch above reads its own value.
            now = dataManager.getRootData().getSystemData().getLocalDateTime();

            // create and update the basic purchase header event
            BigDecimal orguId = getOrguId(data.getOrguCodeDelivery(), data.getOrguCodeDeliveryOrguType(), data.getOrguCodeDeliveryParent());
            // The edits below repeat insert's field handling, except for id, company, order
            // number, ordering org unit, created date and print copy number, which keep their
            // stored values.
            purchaseHeader.setOrguIdDelivery(orguId);
            BigDecimal suppId = null;
            // Uses the same one-entry supplier cache as insert, so a code resolved by either
            // method is reused by the other.
            if  (data.getSupplierCode().equals(savedSupplierCode)) {
                suppId = savedSuppId;
            }
            else {
                suppId = fetchSupplierIdByCode(data.getSupplierCode());
                savedSupplierCode = data.getSupplierCode();
                savedSuppId = suppId;
            }
            purchaseHeader.setSupplierId(suppId);
            BigDecimal potpId = getPurchaseTypeId(data.getOrderType());
            purchaseHeader.setPoTypeId(potpId);
            BigDecimal psubId = getPurchaseSubTypeId(data.getOrderSubType());
            purchaseHeader.setPoSubTypeId(psubId);
            purchaseHeader.setValcIdStatus(fetchValidationCode(621,data.getStatus(),null));
            BigDecimal prgpId = getProductGroupId(data.getDepartment(),data.getDepartmentCompany());
            purchaseHeader.setProductGroupId(prgpId);
            // The prefix state is reset here just as in insert, so the line updates in this
            // message use this header's prefix and never an earlier one.
            prefixSupplied = false;
            prefix = data.getOrderPrefix();
            if (data.isElementPresent()) {
                prefixSupplied = true;
                purchaseHeader.setOrderPrefix(prefix);
            }
            String cancelledDate = data.getDateCancelled();
            if (data.isElementPresent()) {
                if (cancelledDate.length() > 0) {
                    ValidateXMLDates vDate = new ValidateXMLDates();
                    boolean validDate = vDate.checkDate(cancelledDate,true);
                    if (!validDate) {
                        throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_HEADER - " + cancelledDate + " Cancelled Date invalid)");
                    }
                    int year = (Integer.parseInt(cancelledDate.substring(0,4)));
                    int month = (Integer.parseInt(cancelledDate.substring(4,6)));
                    int day = (Integer.parseInt(cancelledDate.substring(6,8)));
                    purchaseHeader.setCancelledDate(new LocalTimestamp(year,month,day,0,0,0));
                }
            }
            // As in insert, the raised date has no presence check, and getDateRaised must not
            // return null.
            if (data.getDateRaised().length() > 0) {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate(data.getDateRaised(),true);
                if (!validDate) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_HEADER - " + data.getDateRaised() + " Raised Date invalid)");
                }
                int year = (Integer.parseInt(data.getDateRaised().substring(0,4)));
                int month = (Integer.parseInt(data.getDateRaised().substring(4,6)));
                int day = (Integer.parseInt(data.getDateRaised().substring(6,8)));
                purchaseHeader.setRaisedDate(new LocalDate(year,month,day));
            }
            String expectedDeliveryDate = data.getExpectedDeliveryDate();
            if (data.isElementPresent()) {
                if (expectedDeliveryDate.length() > 0) {
                    ValidateXMLDates vDate = new ValidateXMLDates();
                    boolean validDate = vDate.checkDate(expectedDeliveryDate,true);
                    if (!validDate) {
                        throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_HEADER - " + expectedDeliveryDate + " Expected Delivery Date invalid)");
                    }
                    int year = (Integer.parseInt(expectedDeliveryDate.substring(0,4)));
                    int month = (Integer.parseInt(expectedDeliveryDate.substring(4,6)));
                    int day = (Integer.parseInt(expectedDeliveryDate.substring(6,8)));
                    purchaseHeader.setDeliveryDate(new LocalDate(year,month,day));
                }
            }
            String dateConfirmed = data.getDateConfirmed();

            if (data.isElementPresent()) {
                if (dateConfirmed.length() > 0) {
                    ValidateXMLDates vDate = new ValidateXMLDates();
                    boolean validDate = vDate.checkDate(dateConfirmed,true);
                    if (!validDate) {
                        throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_HEADER - " + dateConfirmed + " Confirmed Date invalid)");
                    }
                    int year = (Integer.parseInt(dateConfirmed.substring(0,4)));
                    int month = (Integer.parseInt(dateConfirmed.substring(4,6)));
                    int day = (Integer.parseInt(dateConfirmed.substring(6,8)));
                    purchaseHeader.setConfirmDate(new LocalTimestamp(year,month,day,0,0,0));
                }
            }
            String supplierReference = data.getSupplierReference();
            if (data.isElementPresent()) {
                purchaseHeader.setSupplierRef(supplierReference);
            }

            // Default values for purchase_header
            purchaseHeader.setVersion(1);
            // These defaults are applied again on every update. A value changed elsewhere in these
            // fields is reset here, and that reset counts as a change in the comparison below.
            purchaseHeader.setApproved(true);
            purchaseHeader.setVersionApproved(1);
            purchaseHeader.setOrguIdSale(null);
            purchaseHeader.setUserIdOrig(null);
            purchaseHeader.setSuppCommentsValcId(null);
            purchaseHeader.setSuppAddrId(null);
            purchaseHeader.setCancelCodeValcId(null);
            purchaseHeader.setUserIdOper(null);
            purchaseHeader.setLastDeliveredDate(null);
            purchaseHeader.setWarehouseRemark(null);
            purchaseHeader.setDeliveryName(null);
            purchaseHeader.setDeliveryAddr1(null);
            purchaseHeader.setDeliveryAddr2(null);
            purchaseHeader.setDeliveryAddr3(null);
            purchaseHeader.setDeliveryAddr4(null);
            purchaseHeader.setDeliveryPostCode(null);
            purchaseHeader.setDeliveryPhone1(null);
            purchaseHeader.setDeliveryPhone2(null);
            purchaseHeader.setPrepayment(null);
            purchaseHeader.setDiscountCode(null);
            purchaseHeader.setDiscountPercent(null);
            purchaseHeader.setDiscountValue(null);
            purchaseHeader.setSettlementId(null);
            purchaseHeader.setSuppInstructions(null);
            purchaseHeader.setNomLedgerCode(null);
            purchaseHeader.setSupplierContact(null);
            purchaseHeader.setLastAmendUserId(null);
            // An absent nett value sets the field to null. This differs from the absent optional
            // strings, which are left untouched.
            double valueNett = data.getValueNett();
            if (data.isElementPresent()) {
                ICurrency vNett = currencyManager.newCurrency(null,valueNett);
                purchaseHeader.setValueNett(vNett);
            }
            else {
                purchaseHeader.setValueNett(null);
            }

            // do an update if the entity attributes have changed
            if (!origPurchaseHeader.equals(purchaseHeader))
            {
                // update modified date
                purchaseHeader.setModifiedDate(now);

                // update the purchase header entity
                try
                {
                    // Reached only when the header differs from the clone taken before editing, as
                    // judged by equals. The modified date is set after that comparison, so a
                    // message that changes nothing writes nothing and keeps the old modified date.
                    purchaseHeaderLookup.update(purchaseHeader);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update PURCHASE_HEADER - ORDER_NUMBER: " + data.getOrderNumber() + " - PurchaseHeader update failed)", ve));
                }

                // saveData receives the header only when it was actually updated.
                saveData(purchaseHeader, 2);

            }
            // Lines are handled whether or not the header itself changed. Each line is given the
            // stored header id.
            PurchaseOrderData.PurchaseOrderLineData[] purchaseLineData = data.getLines();
            if (purchaseLineData != null) {
                for (int x = 0; x < purchaseLineData.length; x++) {
                    // The crud code must not be null. "C" and "P" go to insertPurchaseLines, which
                    // turns an existing "P" line into an update. A code other than C, P, U or D is
                    // skipped silently.
                    if (purchaseLineData[x].getCrud().equals("C") || purchaseLineData[x].getCrud().equals("P")) {
                        insertPurchaseLines(purchaseLineData[x], purchaseHeader.getId(), data.getOrderNumber(), orguIdOrdering);
                    }

                    if (purchaseLineData[x].getCrud().equals("D")) {
                        // Deletion finds the line by order number, ordering org unit and line
                        // number, so no header id is passed.
                        deletePurchaseLines(purchaseLineData[x], data.getOrderNumber(), orguIdOrdering);
                    }

                    if (purchaseLineData[x].getCrud().equals("U")) {
                        // "U" requires the line to exist already. updatePurchaseLines throws if it
                        // does not.
                        updatePurchaseLines(purchaseLineData[x], purchaseHeader.getId(), data.getOrderNumber(), orguIdOrdering);

                    }
                }

            }
        }
    }

    /**
     * Edits the line held in purchaseLine and writes it only if it changed. For "P" the caller
     * must already have placed the existing record in that field. Any other code fetches the line
     * here.
     */
    private void updatePurchaseLines(PurchaseOrderData.PurchaseOrderLineData data,BigDecimal pohId,String orderNumber, BigDecimal orguIdOrdering) throws UpdateFailedException {

        // check if the purchase line exists; for a post it has already been fetched by insertPurchaseLines
        if (!data.getCrud().equals("P")) {
            // For "U", and any other non-"P" code, the line is fetched again by order number,
            // ordering org unit and line number. A missing line fails.
            purchaseLine = getPurchaseLine(orderNumber, orguIdOrdering, data.getLineNumber());
            if (purchaseLine == null) {
                throw new UpdateFailedException(getAdapterName() + " (cannot update PURCHASE_LINE - POH_ID: " + pohId + " and LINE_NUMBER: " + data.getLineNumber() + " record does not exist)");
            }
        }

        // make clone of existing
        IDPurchaseLine origPurchaseLine = (IDPurchaseLine) purchaseLine.clone();

        // Same field handling as the line insert, except for id, header id, company, line number,
        // order number, ordering org unit, value received, received date, current price and
        // modified date. Those keep their stored values, and the modified date changes only when
        // something else changed.
        prodId = fetchProdIdBySku(data.getSku());
        if  (data.getSku().equals(savedSku)) {
            prodId = savedProdId;
        }
        else {
            prodId = fetchProdIdBySku(data.getSku());
            savedSku = data.getSku();
            savedProdId = prodId;
        }
        purchaseLine.setProductId(prodId);

        if (data.getUnitOfMeasure().equals(savedUnomCode)) {
            unomId = savedUnomId;
        }
        else {
            unomId = getUnitOfMeasureId(data.getUnitOfMeasure());
            savedUnomCode = data.getUnitOfMeasure();
            savedUnomId = unomId;
        }
        purchaseLine.setUnomId(unomId);

        // Status uses 622, as in the line insert.
        purchaseLine.setValcIdStatus(fetchValidationCode(622,data.getStatus(),null));
        // An absent quantity resets the stored quantity to 0.0 rather than keeping the old value.
        double quantityOrdered = data.getQuantityOrdered();
        if (data.isElementPresent()) {
            purchaseLine.setQtyOrdered(quantityOrdered);
        } else {
            purchaseLine.setQtyOrdered(0.0);
        }
        double quantityCancelled = data.getQuantityCancelled();
        if (data.isElementPresent()) {
            purchaseLine.setQtyCancelled(quantityCancelled);
        } else {
            purchaseLine.setQtyCancelled(0.0);
        }

        // An absent price clears the stored price to null.
        double costPrice = data.getCostPrice();
        if (data.isElementPresent()) {
            ICurrency cPrice = currencyManager.newCurrency(null, costPrice);
            purchaseLine.setUnitCost(cPrice);
        } else {
            purchaseLine.setUnitCost(null);
        }
        double retailPrice = data.getRetailPrice();
        if (data.isElementPresent()) {
            ICurrency rPrice = currencyManager.newCurrency(null, retailPrice);
            purchaseLine.setPrice(rPrice);
        } else {
            purchaseLine.setPrice(null);
        }
        // An absent or empty date element leaves the stored date as it was. A present, valid date
        // overwrites it.
        String estimatedDespDate = data.getEstimatedDespatchDate();
        LocalTimestamp estimatedDesp = null;
        if ( data.isElementPresent()) {
            if (estimatedDespDate.length() > 0) {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate(estimatedDespDate, true);
                if (!validDate) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_LINE - " + estimatedDespDate + " Estimated Despatch Date invalid)");
                }
                int year = (Integer.parseInt(estimatedDespDate.substring(0, 4)));
                int month = (Integer.parseInt(estimatedDespDate.substring(4, 6)));
                int day = (Integer.parseInt(estimatedDespDate.substring(6, 8)));
                estimatedDesp = new LocalTimestamp(year, month, day, 0, 0, 0);
                purchaseLine.setEstDespDate(estimatedDesp);
            }
        }
        String actualDespDate = data.getActualDespatchDate();
        LocalTimestamp actualDesp = null;
        if (data.isElementPresent()) {
            if (actualDespDate.length() > 0) {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate(actualDespDate, true);
                if (!validDate) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_LINE - " + actualDespDate + " Actual Despatch Date invalid)");
                }
                int year = (Integer.parseInt(actualDespDate.substring(0, 4)));
                int month = (Integer.parseInt(actualDespDate.substring(4, 6)));
                int day = (Integer.parseInt(actualDespDate.substring(6, 8)));
                actualDesp = new LocalTimestamp(year, month, day, 0, 0, 0);
                purchaseLine.setActualDespDate(actualDesp);
            }
        }
        String estimatedArrDate = data.getEstimatedArrivalDate();
        LocalTimestamp estimatedArr = null;
        if (data.isElementPresent()) {
            if (estimatedArrDate.length() > 0) {
                ValidateXMLDates vDate = new ValidateXMLDates();
                boolean validDate = vDate.checkDate(estimatedArrDate, true);
                if (!validDate) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert PURCHASE_LINE - " + estimatedArrDate + " Estimated Arrival Date invalid)");
                }
                int year = (Integer.parseInt(estimatedArrDate.substring(0, 4)));
                int month = (Integer.parseInt(estimatedArrDate.substring(4, 6)));
                int day = (Integer.parseInt(estimatedArrDate.substring(6, 8)));
                estimatedArr = new LocalTimestamp(year, month, day, 0, 0, 0);
                purchaseLine.setEstArrDate(estimatedArr);
            }
        }

        // An absent selling code clears the stored selling code id to null. It is not left
        // unchanged.
        String sellingCode = data.getSellingCode();
        if (data.isElementPresent()) {
            if (sellingCode.equals(savedSellingCode)) {
                selcId = savedSelcId;
            } else {
                selcId = fetchSellingCodeIdByCode(sellingCode);
                savedSellingCode = sellingCode;
                savedSelcId = selcId;
            }
        } else {
            selcId = null;
        }
        purchaseLine.setSellingCodeId(selcId);

        String legalTender = data.getLegalTender();
        if (data.isElementPresent()) {
            if (legalTender.equals(savedLegalTender)) {
                legtId = savedLegtId;
            } else {
                legtId = fetchLegalTenderIdByCode(legalTender);
                savedLegalTender = legalTender;
                savedLegtId = legtId;
            }
        } else {
            legtId = null;
        }
        purchaseLine.setLegalTenderId(legtId);

        // Default values for purchase line
        purchaseLine.setOrguIdSale(null);
        // The defaults are applied again, so any difference in these fields from what the line
        // held counts as a change for the comparison below.
        purchaseLine.setTransDate(null);
        purchaseLine.setTransType(null);
        purchaseLine.setTransNumber(null);
        purchaseLine.setToBeAdvised(false);
        purchaseLine.setValueInvoiced(null); //  Always null
        purchaseLine.setFreeText(null);
        purchaseLine.setSpecialBuy(false);
        purchaseLine.setValue(null);
        purchaseLine.setApproved(true);
        purchaseLine.setTaxId(null);
        purchaseLine.setNomLedgerCode(null);
        purchaseLine.setCancelCodeValcId(null);
        purchaseLine.setVersionModified(1);
        purchaseLine.setShipMethod(null);
        purchaseLine.setCarrierRef(null);
        purchaseLine.setConfDelvBy(null);
        purchaseLine.setLastAmendUserId(null);
        purchaseLine.setProdSize(null);
        purchaseLine.setProdColour(null);
        purchaseLine.setPriceChecked(false);
        String suppProdCode = data.getSupplierProductCode();
        if (data.isElementPresent()) {
            purchaseLine.setSuppProductCode(suppProdCode);
        }
        // prefixSupplied comes from the header step of the same message, so the prefix is applied
        // only when that header carried one.
        if (prefixSupplied) {
            purchaseLine.setOrderPrefix(prefix);
        }
        double caseSize = data.getCaseSize();
        if (data.isElementPresent()) {
            purchaseLine.setCaseSize(caseSize);
        }
        // When present, the unit of purchase is resolved again from its quantity, its unit code
        // and the current prodId. A missing match throws before the line is written.
        double unitOfPurchase = data.getUnitOfPurchase();
        if (data.isElementPresent()) {
            String unitOfMeasure = data.getUnitOfPurchaseUnitOfMeasure();
            BigDecimal puopId = getUnitOfPurchaseId(unitOfPurchase, unitOfMeasure, prodId);
            purchaseLine.setPuopId(puopId);
        }

        // do an update if the entity attributes have changed
        if (!origPurchaseLine.equals(purchaseLine))
        {
            // update modified date
            purchaseLine.setModifiedDate(now);

            // update the purchase line entity
            try
            {
                // Written only when the edited line differs from its clone by equals. The modified
                // date is set after that comparison, so it cannot cause a write on its own.
                purchaseLineLookup.update(purchaseLine);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update PURCHASE_LINE - POH_ID: " + pohId + " and LINE_NUMBER: " + data.getLineNumber() + " PurchaseLine update failed)", ve));
            }

            // Passes 2, as for the header update, and only after a line changed.
            saveData(purchaseLine, 2);

        }
    }

    /**
     * Delete from database.
     *
     * @param theData the core event data.
     */
    protected void delete(ICDBData theData) throws UpdateFailedException
    {
        PurchaseOrderData data = (PurchaseOrderData)theData;

        // company is set first because getPurchaseHeader filters on it.
        company = orgUnitCache.getOrguId(data.getCompany());
        BigDecimal orguIdOrdering = getOrguId(data.getOrguCodeOrdering(),data.getOrguCodeOrderingOrguType(),data.getOrguCodeOrderingParent());
        IDPurchaseHeader purchaseHeader = getPurchaseHeader(data.getOrderNumber(),orguIdOrdering);

        // do a delete if the entity exists
        if (purchaseHeader == null)
        {
            // Deleting an order that does not exist fails before anything is removed.
            throw new UpdateFailedException(getAdapterName() + " (cannot delete PURCHASE_HEADER - ORDER_NUMBER: " + data.getOrderNumber() + " - record does not exist)");
        }
        else
        {
            IDPurchaseLine[] purchaseLines = null;
            try {

                // Lines are fetched by the stored header id, not by order number, so every line
                // linked to this header is removed.
                purchaseLines = purchaseLineBoKeyLookup.fetchByPoHeaderId(purchaseHeader.getId());

                // Each line is deleted and passed to saveData with 1 before the next line. A
                // failure stops the loop, and the header is then left in place.
                for (int i = 0; i < purchaseLines.length; i++) {

                    try {
                        purchaseLineLookup.delete(purchaseLines[i]);
                    }
                    catch (VException ve) {
                        throw new UpdateFailedException(createErrorMessage(getAdapterName()+ " (cannot delete PURCHASE_LINE - POH_ID: " + purchaseHeader.getId()
                        + " Purchase Line delete failed)", ve));
                    }

                    saveData(purchaseLines[i], 1);
                }
            }
            catch (VException ve) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+ " (cannot delete PURCHASE_LINE - POH_ID: " + purchaseHeader.getId()
                        + " Purchase Line delete failed)", ve));
            }

            try {
                purchaseHeaderLookup.delete(purchaseHeader); // lines are deleted first
            }
            catch (VException ve) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (delete PURCHASE_HEADER purchaseHeaderNumber: "
                         + " Purchase Line delete failed)", ve));
            }

            // saveData receives the header with 1 only after both its lines and the header itself
            // have been deleted.
            saveData(purchaseHeader, 1);

        }
    }

    /**
     * Deletes one line of an existing order, found by order number, ordering org unit and line
     * number. getPurchaseLine also applies the company and approved filters. A missing line fails.
     */
    private void deletePurchaseLines(PurchaseOrderData.PurchaseOrderLineData data,String orderNumber, BigDecimal orguIdOrdering) throws UpdateFailedException {

        purchaseLine = getPurchaseLine(orderNumber, orguIdOrdering, data.getLineNumber());
        if (purchaseLine == null) {
            throw new UpdateFailedException(getAdapterName() + " (cannot delete PURCHASE_LINE Purchase Header OrderNumber: " + orderNumber +  " - record does not exist)");
        }

        try {
            // A delete failure is wrapped with the order number. The line number is not included
            // in the message.
            purchaseLineLookup.delete(purchaseLine);
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete PURCHASE_LINE - Purchase Header OrderNumber: " + orderNumber
                    + " - Purchase Line delete failed)", ve));
        }
    }

    /**
     * Get a unitOfMeasureId id.
     *
     * @param code the code of the unit of measure.
     * @return unit of measure id.
     * @throws UpdateFailedException if the unit of measure id cannot be fetched.
     */
    protected BigDecimal getUnitOfMeasureId(String code) throws UpdateFailedException
    {
        // This local variable hides the unomId field, so this method never changes that field.
        // Callers assign the returned value to it themselves.
        BigDecimal unomId = null;

        try
        {
            // lookup the unit of measure
            unomId = dataCache.getUnitOfMeasure(code);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch UNIT_OF_MEASURE - code: " + code + " Unit Of Measure lookup failed)", ve));
        }

        // A code with no unit of measure throws, so callers never receive null.
        if (unomId == null)
        {
            throw new UpdateFailedException(getAdapterName() + " (cannot fetch UNIT_OF_MEASURE - code: " + code + " no records found)");
        }

        return unomId;
    }

    /**
     * Returns the id of the org unit code only if it is a descendant of the parent org unit and of
     * the given type. For example, if the descendants of the parent with that type are 10 and 11,
     * code id 11 is returned and code id 12 throws.
     */
    protected BigDecimal getOrguId(String code, String type, String parent) throws UpdateFailedException {
        // Both codes must be in the org unit cache. getOrgUnitId throws for a missing one before
        // the type is looked up.
        BigDecimal orgUnitId = getOrgUnitId(code);
        BigDecimal parentId = getOrgUnitId(parent);
        Integer constant = null;
        Vector children = null;

        try {
            // The type code is turned into a constant through the data cache, and that constant is
            // passed to getDescendants.
            constant = dataCache.getOrguTypeConstant(type);
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()
                    + " (cannot fetch ORG_UNIT_TYPE: " + type + ")", ve));
        }

        children = orgUnitCache.getDescendants(parentId,constant,false);
        // A null list and an empty list both fail with the same message, which names the parent
        // code.
        if (children == null) {
            throw new UpdateFailedException(getAdapterName() + "(No Child OrgUnit found for Parent OrgUnit - " + parent + ")");
        }
        else if (children.size() == 0) {
            throw new UpdateFailedException(getAdapterName() + "(No Child OrgUnit found for Parent OrgUnit - " + parent + ")");

        }
        else {
            for (int x = 0; x < children.size(); x++) {

                BigDecimal id = (BigDecimal)children.get(x);
                if (id.equals(orgUnitId)) {
                    orgUnitId = id;
                }
            }
            // Membership is tested with equals on BigDecimal, which compares scale as well as
            // value. The code id and the descendant ids must therefore come from the cache in the
            // same form.
            if (!children.contains(orgUnitId)) {
                throw new UpdateFailedException(getAdapterName() + " (Parent OrgUnit " + parent + " not Parent of OrgUnit )");
            }

        }
        return orgUnitId;
    }

    /**
     * Resolves an org unit code through the cache and throws when the cache has no entry, so it
     * never returns null.
     */
    private BigDecimal getOrgUnitId(String orguCode) throws UpdateFailedException {
        BigDecimal orgUnitId = orgUnitCache.getOrguId(orguCode);
        if (orgUnitId == null) {
            throw new UpdateFailedException(getAdapterName() + "Org Unit: " + orguCode + " not found in OrgUnitCache");
        }
        return orgUnitId;

    }

    /**
     * Get a product_group id.
     *
     * @param productGroupCode the product group code.
     * @param orguCode code of sale orgunit.
     * @return product group id.
     * @throws UpdateFailedException if the product group id cannot be fetched.
     */
    protected BigDecimal getProductGroupId(String productGroupCode,String orguCode) throws UpdateFailedException
    {
        // The department company code must be in the org unit cache. Only after that is the
        // product group looked up within that org unit.
        BigDecimal orguId = orgUnitCache.getOrguId(orguCode);
        if (orguId == null) {
            throw new UpdateFailedException(getAdapterName() + "Org Unit: " + orguCode + " not found in OrgUnitCache");

        }
        return fetchProductGroupIdByCodeAndOrguId(productGroupCode, orguId);
    }

    /**
     * Get a Purchase Header entity.
     *
     * @param number the order number.
     * @param orguIdOrdering the ordering org unit id.
     * @return purchase header entity.
     * @throws UpdateFailedException if the purchase header cannot be fetched.
     */
    protected IDPurchaseHeader getPurchaseHeader(String number,BigDecimal orguIdOrdering) throws UpdateFailedException
    {
        IDPurchaseHeader purchaseHeaders[] = null;
        try
        {
            QQuery query = new QQuery();
            // The query filters on ordering org unit, order number, the shared company field and
            // approved being true. The caller must set company before calling.
            QCondition condition1 = new QCondition(new QField("IDPurchaseHeader","orguIdOrdering"),0,orguIdOrdering);
            QCondition condition3 = new QCondition(new QField("IDPurchaseHeader","orderNumber"), 0, number);
            QCondition condition4 = new QCondition(new QField("IDPurchaseHeader","companyId"), 0, company);
            QCondition condition5 = new QCondition(new QField("IDPurchaseHeader","approved"), 0, new Boolean(true));
            // merge these clauses into a and expression
            QCondition condition1a = new QCondition(condition3,8,condition4);
            QCondition condition1b = new QCondition(condition5,8,condition1);
            QCondition condition = new QCondition(condition1a,8,condition1b);

            query.setCondition(condition);

            // lookup the purchase header
            purchaseHeaders = purchaseHeaderLookup.fetchQuery(query);
            if (purchaseHeaders.length==0) {
                return null;
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PURCHASE_HEADER - PurchaseHeaderNumber: " + number + " - PurchaseHeader lookup failed)", ve));
        }
        return purchaseHeaders[0];
    }

    /**
     * Get a Purchase Line entity.
     *
     * @param number the order number.
     * @param orguIdOrdering the ordering org unit id.
     * @param lineNumber the line number.
     * @return purchase line entity.
     * @throws UpdateFailedException if the purchase line cannot be fetched.
     */
    protected IDPurchaseLine getPurchaseLine(String number,BigDecimal orguIdOrdering,int lineNumber) throws UpdateFailedException
    {
        IDPurchaseLine purchaseLines[] = null;
        try
        {
            QQuery query = new QQuery();
            // Same filters as the header query, plus the line number, which is boxed as an Integer
            // for the condition.
            QCondition condition1 = new QCondition(new QField("IDPurchaseLine","orguIdOrdering"),0,orguIdOrdering);
            QCondition condition3 = new QCondition(new QField("IDPurchaseLine","orderNumber"), 0, number);
            QCondition condition4 = new QCondition(new QField("IDPurchaseLine","companyId"), 0, company);
            QCondition condition5 = new QCondition(new QField("IDPurchaseLine","approved"), 0, new Boolean(true));
            QCondition condition6 = new QCondition(new QField("IDPurchaseLine","lineNumber"), 0, new Integer(lineNumber));
            QCondition condition1a = new QCondition(condition3,8,condition4);
            QCondition condition1b = new QCondition(condition5,8,condition6);
            QCondition condition1c = new QCondition(condition1,8,condition1a);
            QCondition condition = new QCondition(condition1b,8,condition1c);


            query.setCondition(condition);

            // lookup the purchase line
            purchaseLines = purchaseLineLookup.fetchQuery(query);
            // No match returns null. When several lines match, the first one returned by the
            // lookup is used.
            if (purchaseLines.length==0) {
                return null;
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PURCHASE_LINE for Order: " + number + " -  PurchaseLine lookup failed)", ve));
        }
        return purchaseLines[0];
    }

    /**
     * Get a purchase type Id.
     *
     * @param code the code of type.
     * @return purchase type id.
     * @throws UpdateFailedException if the id cannot be obtained.
     */
    protected BigDecimal getPurchaseTypeId(String code) throws UpdateFailedException
    {
        IDPurchaseType[] purchaseTypes = null;
        try
        {
            // lookup the purchase type
            purchaseTypes = purchaseTypeBoKeyLookup.fetchByCode(code);
            // An unknown code throws. When several types share the code, the first one's id is
            // used.
            if (purchaseTypes.length==0) {
                throw new UpdateFailedException(getAdapterName() + "Purchase Type: " + code + " not found ");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PURCHASE_TYPE: " + code + " -  PurchaseType lookup failed)", ve));
        }
        return purchaseTypes[0].getId();
    }

    /**
     * Get a purchase subtype Id.
     *
     * @param type the purchase subtype code.
     * @return subtype id.
     * @throws UpdateFailedException if the id cannot be obtained.
     */
    protected BigDecimal getPurchaseSubTypeId(String type) throws UpdateFailedException
    {
        IDPurchaseSubType[] purchaseSubTypes = null;
        try
        {
            // lookup the purchase subType
            purchaseSubTypes = purchaseSubTypeBoKeyLookup.fetchByType(type);
            // An unknown value throws. When several sub types match, the first one's id is used.
            if (purchaseSubTypes.length==0) {
                throw new UpdateFailedException(getAdapterName() + "Purchase Sub Type: " + type + " not found ");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PURCHASE_SUB_TYPE: " + type + " - PurchaseSubType lookup failed)", ve));
        }
        return purchaseSubTypes[0].getId();
    }

    /**
     * Get a prod Unit Of Purchase Id.
     *
     * @param unitOfPurchase quantity of the unit of purchase.
     * @param code code of the unit of measure.
     * @param prodId the product id.
     * @return productUnitOfPurchId id.
     * @throws UpdateFailedException if the prodUnitOfPurchaseId cannot be obtained.
     */
    protected BigDecimal getUnitOfPurchaseId(double unitOfPurchase,String code, BigDecimal prodId) throws UpdateFailedException
    {
        IDUnitOfMeasure[] unitOfMeasures = null;
        IDProdUnitOfPurch[] prodUnitOfPurchs = null;
        try
        {
            // lookup the unitOfMeasure
            unitOfMeasures = unitOfMeasureBoKeyLookup.fetchByCode(code);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch UNIT_OF_MEASURE: " + code + " -  UnitOfMeasureType lookup failed)", ve));
        }
        // The unit code must match at least one unit of measure. The first match supplies the id
        // used in the query.
        if (unitOfMeasures.length==0) {
            throw new UpdateFailedException(getAdapterName() + "Unit Of Measure: " + code + " not found ");
        }
        BigDecimal unomId = unitOfMeasures[0].getId();
        try
        {
            // lookup the Prod_unit_of_purchase
            QQuery query = new QQuery();
            QCondition condition1 = new QCondition(new QField("IDProdUnitOfPurch","unomId"),0,unomId);
            // The quantity is passed as the string form of the double, so 6 becomes "6.0" and 12.5
            // stays "12.5".
            QCondition condition2 = new QCondition(new QField("IDProdUnitOfPurch","quantity"),0,unitOfPurchase+"");
            QCondition condition3 = new QCondition(new QField("IDProdUnitOfPurch","productId"), 0, prodId);
            QCondition condition1a = new QCondition(condition1,8,condition2);
            QCondition condition = new QCondition(condition3,8,condition1a);


            query.setCondition(condition);

            prodUnitOfPurchs = prodUnitOfPurchLookup.fetchQuery(query);
            // Exactly one matching record is required. Zero matches and several matches both throw
            // with the unit id, quantity and product id in the message.
            if (prodUnitOfPurchs.length==1) {
                return prodUnitOfPurchs[0].getId();
            }
            else {
                throw new UpdateFailedException(getAdapterName() + "Prod Unit Of Purch - unomId: " + unomId +
                " quantity: " + unitOfPurchase + " prodId: " + prodId + " not found ");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch PROD_UNIT_OF_PURCH - unomId: " + unomId +
                    " quantity: " + unitOfPurchase + " prodId: " + prodId +"  ProdUnitOfPurchType lookup failed)", ve));
        }
    }
}
