/*
 * Turns record-change events for selling codes, prices, products, product links, promotions and
 * promotion allocations into SEL print batch and list rows for the current store. changed() is the
 * single entry point: it keeps the server mapping, resolves the valstar source, status and reason
 * ids, stamps now and todayAtMidnight, then dispatches on the record's runtime type. Each handler,
 * when its own conditions hold, leads to updateSelPrintList for one or more selling codes, which
 * finds or creates that day's batch and a list row under it. The lookups set in init() and the
 * per-event fields set in changed() are shared by every handler, so init() must run before any
 * event, and each handler relies on changed() having refreshed that state first.
 */
package uk.co.calvanex.beanstore.updatelisteners;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
import com.cytelin.v21.codegen.server.DPriceData;
import com.cytelin.v21.codegen.server.DProductData;
import com.cytelin.v21.codegen.server.DProductMetricData;
import com.cytelin.v21.codegen.server.DProductOrgUnitLinkData;
import com.cytelin.v21.codegen.server.DProductUnitOfSaleData;
import com.cytelin.v21.codegen.server.DPromAllocatedOrguData;
import com.cytelin.v21.codegen.server.DPromMemberData;
import com.cytelin.v21.codegen.server.DPromotionData;
import com.cytelin.v21.codegen.server.DSellingCodeData;
import com.cytelin.v21.codegen.server.DSolProdLinkData;
import com.cytelin.v21.iface.IDPriceBandOrguLink;
import com.cytelin.v21.iface.IDPriceBandOrguLinkLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDPromAllocatedOrgu;
import com.cytelin.v21.iface.IDPromAllocatedOrguLookup;
import com.cytelin.v21.iface.IDPromMember;
import com.cytelin.v21.iface.IDPromMemberLookup;
import com.cytelin.v21.iface.IDPromSet;
import com.cytelin.v21.iface.IDPromSetLookup;
import com.cytelin.v21.iface.IDPromotion;
import com.cytelin.v21.iface.IDPromotionLookup;
import com.cytelin.v21.iface.IDSelPrintBatch;
import com.cytelin.v21.iface.IDSelPrintBatchLookup;
import com.cytelin.v21.iface.IDSelPrintList;
import com.cytelin.v21.iface.IDSelPrintListLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.server.IServerEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QConstants;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * SEL label update listeners manages the valstar processing that may be created
 * for SEL labels on price updates, etc.
 */
public class SELUpdateListener extends BaseUpdateListener implements QConstants {
    /**
     * Server class instance.
     */
    private IServerEx mapping;

    /**
     * DatabaseId instance.
     */
    private IDatabaseId databaseId;

    /**
     * ProductOrgUnitLinkLookup instance.
     */
    private IDProductOrgUnitLinkLookup productOrgUnitLinkLookup;

    /**
     * ValidationCodeLookup instance.
     */
    private IDValidationCodeLookup validationCodeLookup;

    /**
     * SellingCodeLookup instance.
     */
    private IDSellingCodeLookup sellingCodeLookup;

    /**
     * PromotionSetLookup instance.
     */
    private IDPromSetLookup promotionSetLookup;

    /**
     * PromotionMemberLookup instance.
     */
    private IDPromMemberLookup promotionMemberLookup;

    /**
     * PromotionLookup instance.
     */
    private IDPromotionLookup promotionLookup;

    /**
     * ProductLookup instance.
     */
    private IDProductLookup productLookup;

    /**
     * PromAllocatedOrguLookup instance.
     */
    private IDPromAllocatedOrguLookup promAllocatedOrguLookup;

    /**
     * PriceBandOrguLinkLookup instance.
     */
    private IDPriceBandOrguLinkLookup priceBandOrguLinkLookup;

    /**
     * The current datatime.
     */
    private LocalTimestamp now;

    /**
     * The start of today.
     */
    private LocalTimestamp todayAtMidnight;

    /**
     * Valstar Source.
     */
    private BigDecimal valcIdSource;

    /**
     * Valstar Status.
     */
    private BigDecimal valcIdStatus;

    /**
     * Valstar reason codes.
     */
    private BigDecimal reasonUp = null, reasonDown = null, reasonOther = null;

    /**
     * The number of labels to print.
     */
    private long printQty = 1;

    /**
     * Initialize the listener.
     */
    @Override
    public void init() {
        // The base class initialises first, and the service manager is then given the applet
        // context. This has to happen before any service object is requested from it below.
        super.init();
        // The instance returned here chooses which service manager supplies every lookup below.
        // updateSelPrintList resolves its two print lookups the same way, but at call time.
        IInstanceComponent instanceComponent = InstanceThread.currentInstance();
        try {
            ServiceManagerFactory.findServiceManager(instanceComponent).
                initializeServices(getAppletContext());
            // Each service is fetched by its registered name and cast to its interface. The batch
            // and list lookups are not among them, because updateSelPrintList fetches those
            // itself.
            this.databaseId = (IDatabaseId)ServiceManagerFactory.
                findServiceManager(instanceComponent).getServiceObject("DatabaseId");
            this.productOrgUnitLinkLookup = (IDProductOrgUnitLinkLookup)ServiceManagerFactory.
                findServiceManager(instanceComponent).getServiceObject("DProductOrgUnitLinkLookup");
            this.validationCodeLookup = (IDValidationCodeLookup)ServiceManagerFactory.
                findServiceManager(instanceComponent).getServiceObject("DValidationCodeLookup");
            this.sellingCodeLookup = (IDSellingCodeLookup)ServiceManagerFactory.
                findServiceManager(instanceComponent).getServiceObject("DSellingCodeLookup");
            this.promotionSetLookup = (IDPromSetLookup)ServiceManagerFactory.
                findServiceManager(instanceComponent).getServiceObject("DPromSetLookup");
            this.promotionMemberLookup = (IDPromMemberLookup)ServiceManagerFactory.
                findServiceManager(instanceComponent).getServiceObject("DPromMemberLookup");
            this.productLookup = (IDProductLookup)ServiceManagerFactory.
                findServiceManager(instanceComponent).getServiceObject("DProductLookup");
            this.promotionLookup = (IDPromotionLookup)ServiceManagerFactory.
                findServiceManager(instanceComponent).getServiceObject("DPromotionLookup");
            this.promAllocatedOrguLookup = (IDPromAllocatedOrguLookup)ServiceManagerFactory.
                findServiceManager(instanceComponent).getServiceObject("DPromAllocatedOrguLookup");
            this.priceBandOrguLinkLookup = (IDPriceBandOrguLinkLookup)ServiceManagerFactory.
                findServiceManager(instanceComponent).getServiceObject("DPriceBandOrguLinkLookup");
        }
        catch (VException ve) {
            // A VException at any step skips the remaining assignments, so this lookup and every
            // later one keep their previous value (null on first use). The error is only logged
            // and init() returns normally.
            error("init - Error finding Service managers", ve);
        }
    }

    /**
     * Get medial id for selling code and organisation.
     * @param sellingCodeId The selling code id.
     * @return The id.
     */
    private BigDecimal getMediaId(BigDecimal sellingCodeId) {
        try {
            // The query is scoped to the company org unit, not the store org unit that batches
            // use. mapping must already have been set by changed().
            BigDecimal companyOrgUnitId = mapping.getCompanyOrgUnitId();
            trace("getMediaId: sellingCodeId=" + sellingCodeId + " orgUnitId=" + companyOrgUnitId);
            // q1 to q5 join the product org unit link to the selling code through their prodId
            // fields. They restrict the link to the company org unit and the selling code to the
            // given id, folding the conditions together with operator 8.
            QCondition q1 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, companyOrgUnitId);
            QCondition q2 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, 
                    new QField("IDSellingCode", "prodId"));
            QCondition q3 = new QCondition(q1, 8, q2);
            QCondition q4 = new QCondition(new QField("IDSellingCode", "id"), 0, sellingCodeId);
            QCondition q5 = new QCondition(q3, 8, q4);
            IDProductOrgUnitLink links[] = productOrgUnitLinkLookup.fetchCondition(q5);
            if (links != null && links.length > 0) {
                // When several links match, the first one returned is used, so the media id
                // depends on the lookup's return order.
                IDProductOrgUnitLink link = links[0];
                BigDecimal selMediaId = link.getSelmId();
                trace("getMediaId: selMediaId for selling code: " + sellingCodeId + " is: " + selMediaId);
                return selMediaId;
            }
            // Reached only when no link row exists. The method falls through and returns null, and
            // updateSelPrintList then sets that null as the list row's media.
            error("getMediaId: cannot find selmId for sellingCodeId: " + sellingCodeId);
        }
        catch (VException ve) {
            error("getMediaId", ve);
        }
        return null;
    }

    /**
     * Check if the product of a selling code is a new line.
     * @param sellingCodeId The selling code id.
     * @return True if the product is a new line else false.
     */
    private boolean isNewLine(BigDecimal sellingCodeId) {
        // Starts as false, so a missing status row or a failed query lets the label be produced.
        boolean isNewLine = false;
        try {
            BigDecimal companyOrgUnitId = mapping.getCompanyOrgUnitId();
            trace("getValidationConst: sellingCodeId=" + sellingCodeId + " orgUnitId=" + companyOrgUnitId);
            QCondition q1 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, companyOrgUnitId);
            QCondition q2 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, 
                    new QField("IDSellingCode", "prodId"));
            QCondition q3 = new QCondition(q1, 8, q2);
            QCondition q4 = new QCondition(new QField("IDSellingCode", "id"), 0, sellingCodeId);
            QCondition q5 = new QCondition(q3, 8, q4);
            // q6 and q7 extend the getMediaId join so that the link's valcIdStatus points at the
            // validation code being fetched. That code's constant is the product's status.
            QCondition q6 = new QCondition(new QField("IDProductOrgUnitLink", "valcIdStatus"), 0, 
                    new QField("IDValidationCode", "id"));
            QCondition q7 = new QCondition(q5, 8, q6);
            IDValidationCode links[] = validationCodeLookup.fetchCondition(q7);
            if (links != null && links.length > 0) {
                IDValidationCode link = links[0];
                int constant = link.getConstant();
                trace("getValidationConstant: product status for selling code: " + sellingCodeId + " is: " + constant);
                // Only a constant of 10 counts as a new line. updateSelPrintList skips such
                // selling codes before writing anything.
                return 10 == constant;
            }
            error("getValidationConstant: cannot find product status for sellingCodeId: " + sellingCodeId);
        }
        catch (VException ve) {
            error("getMediaId", ve);
        }
        return isNewLine;
    }

    /**
     * Get the valstar validation reason id.
     * @return The id.
     */
    private BigDecimal getValidationReasonId() {
        QCondition c1 = new QCondition(new QField("IDValidationCode", "constant"), 0, new Integer(34001));
        QCondition c2 = new QCondition(new QField("IDValidationCode", "orgUnit"), 0, 
                mapping.getSystemClientId());
        QCondition c3 = new QCondition(c1, 8, c2);
        try {
            IDValidationCode[] validationCodes = validationCodeLookup.fetchCondition(c3);
            if (validationCodes != null && validationCodes.length > 0)
                return validationCodes[0].getId();
        }
        catch (VException ve) {
            error("getValidationReasonId", ve);
        }
        return null;
    }

    /**
     * Checks that the minimum parameters available. If any parameter is not
     * availble the listeners will not be run.
     * @return True if ok else false.
     */
    private boolean checkPramsValid() {
        boolean valid = true;
        // dataValid is inherited state. When it is false, changed() does no label work, although
        // the source and status ids have already been looked up by then.
        if (!this.dataValid) {
            trace("checkPramsValid: param file is not valid");
            valid = false;
        }
        return valid;
    }

    /**
     * Perform action when a recod is changed.
     * @param record
     *            The record that has been updated.
     * @param mapping
     *            The server mapping class.
     */
    @Override
    public void changed(IFlattened record, IServerEx mapping) {
        trace("changed: record= " + record);
        // The mapping is stored in a field because getMediaId, isNewLine, setupReasons,
        // getPromAllocRecord and the label writers read store and company ids from it instead of
        // taking it as a parameter. It is replaced on every event.
        this.mapping = mapping;
        // Source and status ids are resolved on every call, before the null and validity checks.
        // getValidationCode returns null for zero or several matching rows, and that null is then
        // used as it stands in the batch query and on new batches.
        this.valcIdSource = getValidationCode(76301, mapping.getSystemClientId());
        this.valcIdStatus = getValidationCode(76501, mapping.getSystemClientId());
        // A null record or an invalid parameter file ends the call with no label work.
        if (record != null && checkPramsValid()) {
            // All three reason ids must resolve or nothing is dispatched. getUpdateReason and
            // every label path read them.
            if (!setupReasons()) {
                trace("changed: Sub Reason Codes not found for orguId " + mapping.getSystemClientId());
                return;
            }
            // now and todayAtMidnight are refreshed per event and read by every handler and by
            // dateActive, so they must be set before the dispatch below.
            Timestamp today = new Timestamp(new Date().getTime());
            this.now = new LocalTimestamp(today);
            // Timestamp's deprecated getters count years from 1900 and months from zero, which is
            // why 1900 and 1 are added. getDate() is the day of the month, and the time is set to
            // 00:00:00.
            this.todayAtMidnight = new LocalTimestamp(today.getYear() + 1900, today.getMonth() + 1, today.getDate(), 0, 0, 0);
            // Only the first matching type is handled, and a record of any other type passes
            // through with no effect. The promotion handlers also receive the mapping as a
            // parameter.
            if (record instanceof DSellingCodeData)
                sellingCodeUpdate((DSellingCodeData) record);
            else if (record instanceof DPriceData)
                priceUpdate((DPriceData) record);
            else if (record instanceof DProductOrgUnitLinkData)
                processProductOrgUnitLinkData((DProductOrgUnitLinkData) record);
            else if (record instanceof DProductUnitOfSaleData)
                processProductUnitOfSaleData((DProductUnitOfSaleData) record);
            else if (record instanceof DProductData)
                processProductData((DProductData) record);
            else if (record instanceof DProductMetricData)
                processProductMetricData((DProductMetricData) record);
            else if (record instanceof DPromotionData)
                processPromotionHeader((DPromotionData) record, mapping);
            else if (record instanceof DPromMemberData)
                processPromotionMemberChange((DPromMemberData) record, mapping);
            else if (record instanceof DPromAllocatedOrguData)
                processPromAllocatedOrguData((DPromAllocatedOrguData) record, mapping);
            else if (record instanceof DSolProdLinkData) 
                processSolProdLinkData((DSolProdLinkData) record);
        }   
    }

    /**
     * Set up any valstar reason codes required
     * @return True if the codes where loaded.
     */
    private boolean setupReasons() {
        // Each reason id is looked up for the system client org unit. setupReasons reports false
        // if any of the three is null, so a partial set never reaches the handlers.
        this.reasonDown = getValidationCode(76402, mapping.getSystemClientId());
        this.reasonUp = getValidationCode(76401, mapping.getSystemClientId());
        this.reasonOther = getValidationCode(76407, mapping.getSystemClientId());
        if (reasonDown == null)
            return false;
        else if (reasonUp == null)
            return false;
        else if (reasonOther == null)
            return false;
        else
            return true;
    }

    /**
     * Called when the seling code is changed.
     * @param sellingCodeRecord The changed seling code.
     */
    private void sellingCodeUpdate(DSellingCodeData sellingCodeRecord) {
        // A selling code change produces one label, displayed today and batched under today, with
        // the other reason. The record's product id is passed on, and the sku is left null for
        // updateSelPrintList to read from the product when it creates a new row.
        updateSelPrintList(sellingCodeRecord.id, sellingCodeRecord.code,
                sellingCodeRecord.prodId, null, mapping.getStoreOrgUnitId(),
                mapping.getStoreCode(), reasonOther);
    }

    /**
     * Called when a broadcaster price is changed.
     * @param priceDataRecord The changed price record.
     */
    private void priceUpdate(DPriceData priceDataRecord) {
        trace("priceUpdate: data is= " + priceDataRecord);
        try {
            // The price band must be linked to this store. If there is no link, nothing is written
            // for this price.
            IDPriceBandOrguLink orguLink = priceBandOrguLinkLookup.fetchEqual(priceDataRecord.priceBandId, 
                    mapping.getStoreOrgUnitId());
            if (orguLink == null)
                return;
            // The reason comes from comparing the old and new price, and the same reason id is
            // used for every label this change produces.
            BigDecimal reasonId = getUpdateReason(priceDataRecord);
            BigDecimal sellingCodeId = priceDataRecord.sellingCodeId;
            // A price tied to one selling code yields one label. A product-level price with a null
            // sellingCodeId fans out to every selling code of the product in the else branch.
            if (sellingCodeId != null) {
                trace("priceUpdate: Creating SEL record for selling code id: " + priceDataRecord.sellingCodeId);
                // A price that started before today is displayed as today at midnight, and a later
                // fromDate is kept, so no label shows a past date. old_fromDate goes in as
                // oldDate, which picks the batch's effective day; when it is null,
                // updateSelPrintList uses the display date instead.
                if (priceDataRecord.fromDate.before(todayAtMidnight)) {
                    updateSelPrintList(sellingCodeId, null, priceDataRecord.prodId, null,
                    todayAtMidnight, mapping.getStoreOrgUnitId(), mapping.getStoreCode(), reasonId, 
                    priceDataRecord.old_fromDate); 
                }
                else {
                    updateSelPrintList(sellingCodeId, null, priceDataRecord.prodId, null,
                    priceDataRecord.fromDate, mapping.getStoreOrgUnitId(), mapping.getStoreCode(), reasonId, 
                    priceDataRecord.old_fromDate); 
                }
            }
            else {
                trace("priceUpdate: Creating SEL record for product id: " + priceDataRecord.prodId);
                String[] attributes = new String[] { "id", "code" };
                QFields fields = new QFields("IDSellingCode", attributes);
                QCondition c1 = new QCondition(new QField("IDSellingCode", "prodId"), 0, priceDataRecord.prodId);               
                // Only id and code are fetched, which is all updateSelPrintList needs from each
                // selling code here.
                IDSellingCode[] sellingCodes = sellingCodeLookup.fetchQuery(new QQuery(fields, c1, null));
                // A null result produces no labels. Each selling code found gets the same clamp to
                // today at midnight as the single-code case above.
                if (sellingCodes != null) {
                    for (int index = 0; index < sellingCodes.length; index++) {
                        if (priceDataRecord.fromDate.before(todayAtMidnight)) {
                            updateSelPrintList(sellingCodes[index].getId(), sellingCodes[index].getCode(), priceDataRecord.prodId, null,
                                    todayAtMidnight, mapping.getStoreOrgUnitId(), mapping.getStoreCode(), reasonId, 
                                    priceDataRecord.old_fromDate);
                        }
                        else {
                            updateSelPrintList(sellingCodes[index].getId(), sellingCodes[index].getCode(), priceDataRecord.prodId, null,
                                    priceDataRecord.fromDate, mapping.getStoreOrgUnitId(), mapping.getStoreCode(), reasonId, 
                                    priceDataRecord.old_fromDate);                            
                        }
                    }
                }              

            }
        }
        catch (VException ve) {
            error("priceUpdate", ve);
        }
    }

    /**
     * Called when product is linked to an orgunit.
     * @param productOrgUnitLinkRecord The updated record.
     */
    private void processProductOrgUnitLinkData(DProductOrgUnitLinkData productOrgUnitLinkRecord) {
        trace("processProductOrgUnitLinkData: data is= " + productOrgUnitLinkRecord);
        // Linking the product to an org unit reprints every selling code of that product. The sku
        // is filled in later from the product record.
        processProductCode(productOrgUnitLinkRecord.prodId, null);
    }

    /**
     * Called when a product unit of sale is added or changed.
     * @param productUnitOfSaleRecord The updated product unit of sale.
     */
    private void processProductUnitOfSaleData(DProductUnitOfSaleData productUnitOfSaleRecord) {
        trace("processProductUnitOfSaleData: data is= " + productUnitOfSaleRecord);
        // A unit of sale change likewise reprints every selling code of its product.
        processProductCode(productUnitOfSaleRecord.prodId, null);
    }

    /**
     * Called when a product is added or changed.
     * @param productRecord The updated product.
     */
    private void processProductData(DProductData productRecord) {
        trace("processProductData: record changed, data= " + productRecord);
        // The product record carries its own sku, so it is passed through and updateSelPrintList
        // does not read the product again for new rows.
        processProductCode(productRecord.id, productRecord.sku);
    }

    /**
     * Called when a product metric is added or changed.
     * @param productMetricRecord The updated product metric.
     */
    private void processProductMetricData(DProductMetricData productMetricRecord) {
        trace("processProductMetricData: record changed= " + productMetricRecord);
        // A metric tied to a selling code reprints just that code. Without one, every selling code
        // of the metric's product is reprinted.
        if (productMetricRecord.sellingCodeId != null)
            updateSelPrintList(productMetricRecord.sellingCodeId, null, productMetricRecord.prodId, null,
                    mapping.getStoreOrgUnitId(), mapping.getStoreCode(), reasonOther);
        else
            processProductCode(productMetricRecord.prodId, null);
    }

    /**
     * Called when a sol prod link record is added or changed.
     * @param solProdLinkData The updated record.
     */
    private void processSolProdLinkData(DSolProdLinkData solProdLinkData) {
        trace("processSolProdLinkData: record changed, data= " + solProdLinkData);
        // A sol prod link change reprints every selling code of the linked product.
        processProductCode(solProdLinkData.prodId, null);       
    }

    /**
     * Loads selling codes for product and adds data to valstar.
     * @param productId The product id.
     */
    private void processProductCode(BigDecimal productId, String skuCode) {
        trace("processProductCode: loading selling codes for product " + productId);
        String[] attributes = new String[] { "id", "code" };
        QFields fields = new QFields("IDSellingCode", attributes);
        // Selects the selling codes whose prodId equals the given product, fetching only their id
        // and code.
        QCondition c1 = new QCondition(new QField("IDSellingCode", "prodId"), 0, productId);
        try {
            // Every code found gets a label displayed today with the other reason. A VException
            // from this query stops before any label is written. updateSelPrintList logs its own
            // VExceptions, so one failing code does not stop the loop.
            IDSellingCode[] sellingCodes = sellingCodeLookup.fetchQuery(new QQuery(fields, c1, null));
            if (sellingCodes != null) {
                for (int i = 0; i < sellingCodes.length; i++)
                    updateSelPrintList(sellingCodes[i].getId(), sellingCodes[i].getCode(), productId, skuCode,
                            mapping.getStoreOrgUnitId(), mapping.getStoreCode(), reasonOther);
            }
        }
        catch (VException ve) {
            error("processProductCode: error", ve);               
        }
    }

    /**
     * Get the update reason.
     * @param priceDataRecord The price record.
     * @return The valstar reason id.
     */
    private BigDecimal getUpdateReason(DPriceData priceDataRecord) {
        // A missing old price counts as a rise. Otherwise compareTo ignores scale: 1.50 to 1.5
        // gives 0 and reasonOther, 1.50 to 1.20 gives a positive result and reasonDown, and 1.20
        // to 1.50 gives a negative result and reasonUp.
        if (priceDataRecord.old_price == null)
            return reasonUp;
        else if (priceDataRecord.old_price.compareTo(priceDataRecord.price) < 0)
            return reasonUp;
        else if (priceDataRecord.old_price.compareTo(priceDataRecord.price) > 0)
            return reasonDown;
        else
            return reasonOther;
    }

    /**
     * Get the valstar reason code.
     * @param constant The constant to search for.
     * @param companyOrgUnitId The company orgunit id.
     * @return The id.
     */
    private BigDecimal getValidationCode(int constant, BigDecimal companyOrgUnitId) {
        // Only the id column is fetched. The org unit and constant conditions are folded with
        // operator 8, and the constant is passed as a BigDecimal.
        QFields fields = new QFields("IDValidationCode", "id");
        QCondition c1 = new QCondition(new QField("IDValidationCode", "orgUnit"), 0, companyOrgUnitId);
        QCondition c2 = new QCondition(new QField("IDValidationCode", "constant"), 0, new BigDecimal(constant));
        QCondition q1 = new QCondition(c1, 8, c2);
        try {
            IDValidationCode[] validationCodes = validationCodeLookup.fetchQuery(new QQuery(fields, q1, null));
            // Exactly one row is required. Zero rows or duplicates both log an error and return
            // null, which changed() and setupReasons treat as a missing code.
            if (validationCodes != null && validationCodes.length == 1)
                return validationCodes[0].getId();
            else
                error("getValidationCode: can not find val reasons for constant=" + constant);
        }
        catch (VException ve) {
            error("getValidationCode", ve);
        }
        return null;
    }

    /**
     * Called when a promotion header is inserted, updated or deleted.
     * @param promotionRecord The updated record.
     * @param mapping The system mapping class.
     */
    protected void processPromotionHeader(DPromotionData promotionRecord, IServerEx mapping) {
        try {
            trace("processPromotionHeader: data= " + promotionRecord);
            // _action 1 is the case the trace reports as a deleted header, and it produces no
            // labels. Removal of a promotion from a store is handled through the allocation record
            // instead.
            if (promotionRecord._action == 1)
                trace("processPromotionHeader: promotion header deleted, ignoring");
            else if (checkStore(promotionRecord.id, mapping)) {
                // getPromAllocRecord returns null unless exactly one allocation row matches this
                // store and promotion.
                IDPromAllocatedOrgu promAllocRecord = getPromAllocRecord(promotionRecord.id);
                if (promAllocRecord == null)
                    trace("processPromotionHeader: could not load promAllocatedOrgu record so no label has been created");
                else {
                    // Labels are made only while now lies inside the allocation's range, bounds
                    // included. An active range has started at or before now, so
                    // ProcessPromotionalSetRecords dates these labels at now even though true is
                    // passed; when the start equals now, both dates are the same.
                    if (dateActive(promAllocRecord.getStartDate(), promAllocRecord.getEndDate())) {
                        trace("processPromotionHeader: The date is active so create a label");
                        ProcessPromotionalSetRecords(promotionRecord.id, promAllocRecord.getStartDate(), true);
                    }
                }
            }
            else
                trace("processPromotionHeader: promotion is not valid for this store");
        }
        catch (VException ve) {
            error("processPromotionHeader ", ve);
        }
    }

    /**
     * Called when a promotion allocated orgunit record is inserted, updated or deleted.
     * @param promAllocatedOrguDataRecord The updated record.
     * @param mapping The system mapping class.
     */
    protected void processPromAllocatedOrguData(DPromAllocatedOrguData promAllocatedOrguDataRecord, IServerEx mapping) {
        trace("processPromAllocatedOrguData: data=" + promAllocatedOrguDataRecord);
        try {
            // Allocation rows for other org units are ignored. BigDecimal.equals also compares
            // scale, so 5 and 5.0 would not match here.
            if (promAllocatedOrguDataRecord.orguId.equals(mapping.getStoreOrgUnitId())) {  // A record has been created or changed for this branch, so check if its valid
                trace("processPromAllocatedOrguData record is for this branch");
                // The promotion itself must load, or an error is logged and no label is made for
                // any action.
                IDPromotion promotion = promotionLookup.fetchEqual(promAllocatedOrguDataRecord.promotionId);
                if (promotion != null) {
                    // Per the traces, 1 is a delete, 3 an insert and 2 an update; any other
                    // _action value reaches no branch and makes no labels. For a delete, passing
                    // false makes the labels dated now, unless the allocation has already ended.
                    if (promAllocatedOrguDataRecord._action == 1) {  // A promotion has been deleted
                        trace("processPromAllocatedOrguData: promotion allocated orgu deleted");
                            if (promAllocatedOrguDataRecord.endDate.before(now))
                                trace("processPromAllocatedOrguData: promotion has already ended, no need to create label");
                            else
                                ProcessPromotionalSetRecords(promotion.getId(), promAllocatedOrguDataRecord.startDate, false);
                    }
                    else if (promAllocatedOrguDataRecord._action == 3) {
                        trace("processPromAllocatedOrguData: promotion allocated orgu inserted, promotion date range is " + promAllocatedOrguDataRecord.startDate + " - " + promAllocatedOrguDataRecord.endDate);
                        // An insert that has already ended is skipped. A start after now keeps the
                        // start date on the labels, and since oldDate is null the batch is keyed
                        // on that future day; a start at or before now uses now instead.
                        if (promAllocatedOrguDataRecord.endDate.before(now))
                            trace("processPromAllocatedOrguData: promotion has expried, no need to create label");
                        else {
                            if (promAllocatedOrguDataRecord.startDate.after(now)) {
                                trace("processPromAllocatedOrguData: promotion begins in the furture, create future date");
                                ProcessPromotionalSetRecords(promotion.getId(), promAllocatedOrguDataRecord.startDate, true);
                            }
                            else {
                                trace("processPromAllocatedOrguData: promotion begins now, create label for now");
                                ProcessPromotionalSetRecords(promotion.getId(), promAllocatedOrguDataRecord.startDate, false);
                            }
                        }
                    }
                    else if (promAllocatedOrguDataRecord._action == 2) {             
                        trace("processPromAllocatedOrguData: promotion has been altered");
                        trace("processPromAllocatedOrguData: now is " + now + " date of promotion is " + promAllocatedOrguDataRecord.startDate + " - " + promAllocatedOrguDataRecord.endDate);
                        // Only a change to the start or end date makes labels, and other edits to
                        // the allocation do nothing here. The old dates are read with compareTo,
                        // so both must be present on an update.
                        if (promAllocatedOrguDataRecord.old_startDate.compareTo(promAllocatedOrguDataRecord.startDate) != 0 || promAllocatedOrguDataRecord.old_endDate.compareTo(promAllocatedOrguDataRecord.endDate) != 0) {
                            trace("processPromAllocatedOrguData: the promotion start/end dates have changed");
                            // There are four cases. Active then inactive makes labels dated now.
                            // Inactive then active makes labels, also dated now, because an active
                            // range has already started. Active to active and inactive to inactive
                            // make nothing. For example, a range covering now that is moved wholly
                            // into next week gives active to inactive, so labels are dated now.
                            if (dateActive(promAllocatedOrguDataRecord.old_startDate, promAllocatedOrguDataRecord.old_endDate)) {
                                trace("processPromAllocatedOrguData: The old date was active");
                                if (!dateActive(promAllocatedOrguDataRecord.startDate, promAllocatedOrguDataRecord.endDate)) {
                                    trace("processPromAllocatedOrguData: The new date is not active so create a label to cancel promotion");
                                    ProcessPromotionalSetRecords(promotion.getId(), promAllocatedOrguDataRecord.startDate, false);
                                }
                            }
                            else {
                                trace("processPromAllocatedOrguData: the old date was not active");
                                if (dateActive(promAllocatedOrguDataRecord.startDate, promAllocatedOrguDataRecord.endDate)) {
                                    trace("processPromAllocatedOrguData: The date is active so create a label");
                                    ProcessPromotionalSetRecords(promotion.getId(), promAllocatedOrguDataRecord.startDate, true);                          
                                }
                            }
                        }
                    }
                }
                else
                    error("processPromAllocatedOrguData: could not load promotion: " + promAllocatedOrguDataRecord.promotionId);
            }
            else
                trace("processPromAllocatedOrguData: the record did not relate to this orgunit");
        }
        catch (VException ve) {
            error("processPromAllocatedOrguData ", ve);
        }
    }


    /**
     * Check if store is valid for a promotion member.
     * @param promotionMemberRecord The promotion member record.
     * @param mapping
     *            The server mapping class.
     * @return True if valid else false.
     */
    private boolean checkStore(DPromMemberData promotionMemberRecord, IServerEx mapping) throws VException {
        // The member reaches its promotion through its prom set. A missing set gives false;
        // otherwise the promotion-level overload decides.
        IDPromSet promSetRecord = promotionSetLookup.fetchEqual(promotionMemberRecord.promSetId);
        if (promSetRecord != null)
            return checkStore(promSetRecord.getPromotionId(), mapping);
        return false;
    }

    /**
     * Check if store us valid for a promotion.
     * @param promId The promotion id.
     * @param mapping
     *            The server mapping class.
     * @return True if valid else false.
     */
    private boolean checkStore(BigDecimal promId, IServerEx mapping) throws VException {
        // condition1 and condition2 match the promotion id and the store org unit, folded with
        // operator 8. The query has no fields set.
        QCondition condition1 = new QCondition(new QField("IDPromAllocatedOrgu", "promotionId"), 0, promId);
        QCondition condition2 = new QCondition(new QField("IDPromAllocatedOrgu", "orguId"), 0, mapping
                .getStoreOrgUnitId());
        QCondition condition = new QCondition(condition1, 8, condition2);
        QQuery query = new QQuery();
        query.setCondition(condition);
        IDPromAllocatedOrgu[] promAllocatedOrgu = promAllocatedOrguLookup.fetchQuery(query);
        // Any number of matching rows above zero counts, unlike getPromAllocRecord, which needs
        // exactly one.
        boolean forStore = promAllocatedOrgu != null && promAllocatedOrgu.length > 0;
        return (forStore);
    }

    /**
     * Loads promotional member records and calls processPromotionMembers to process them.
     * @param promotionId The promotion id.
     * @param startDate The date to be displayed on the SEL list record.
     * @param startPromotion If True then the start of the promotion range is used else the current date is used.
     */
    protected void ProcessPromotionalSetRecords(BigDecimal promotionId, LocalTimestamp startDate, boolean startPromotion) {
        try {
            // All prom sets of the promotion are loaded. For each set its members are fetched and
            // passed on with one shared display date.
            QCondition c1 = new QCondition(new QField("IDPromSet", "promotionId"), 0, promotionId);
            IDPromSet[] promotionSet = promotionSetLookup.fetchCondition(c1);
            if (promotionSet != null) {
                // A start that has already passed overrides the caller's flag for every set, so
                // true only takes effect when the start is at or after now. For example, a start
                // an hour ago with true gives labels dated now.
                if (startDate.before(now)) {
                    trace("Promotion start date has passed so set date on label to now");
                    startPromotion = false;
                }
                for (int index = 0; index < promotionSet.length; index++) {
                    QCondition c2 = new QCondition(new QField("IDPromMember", "promSetId"), 0, promotionSet[index].getId());
                    IDPromMember[] promotionMembers = promotionMemberLookup.fetchCondition(c2);
                    // A set whose member query returns null is skipped. A VException from
                    // processPromotionMembers ends the remaining sets through the catch below.
                    if (promotionMembers != null) {
                        if (startPromotion) {
                            trace("calling processPromotionMembers, with the start date");
                            processPromotionMembers(promotionMembers, startDate);
                        }
                        else {
                            trace("calling processPromotionMember, with the current date/time"); 
                            processPromotionMembers(promotionMembers, now);
                        }
                    }
                }
            }
        }
        catch (VException ve) {
            error("ProcessPromotionSetRecords ", ve);
        }
    }

    /**
     * Check if the current is between start and end dates.
     * @param startDate The start.
     * @param endDate The end.
     * @return True if current is between.
     */
    private boolean dateActive(LocalTimestamp startDate, LocalTimestamp endDate) {
        // Both bounds are inclusive and compared against the now field set in changed(). With
        // start 09:00 and end 17:00 on the same day, a now of 17:00 is neither before the start
        // nor after the end, so the range counts as active.
        if (now.before(startDate) || now.after(endDate))
            return false;
        else
            return true;
    }

    /**
     * Called when a promotion member is inserted, updated or deleted.
     * @param promotionMemberRecord The updated record.
     * @param mapping The system mapping class.
     */
    protected void processPromotionMemberChange(DPromMemberData promotionMemberRecord, IServerEx mapping) {
        try {
            // Members whose promotion has no allocation for this store are ignored without a
            // trace.
            if (checkStore(promotionMemberRecord, mapping)) {
                trace("processPromotionMemberChange, promotion member is " + promotionMemberRecord);
                // The end date comes from this store's allocation through the member's prom set.
                // If it cannot be loaded or has passed, no label is made for any action.
                LocalTimestamp endDate = getEndDate(promotionMemberRecord);
                if (endDate == null)
                    trace("processPromotionMemberChange could not load end date, no label created");
                else if (endDate.before(now))
                    trace("processPromotionMemberChange promotion had ended, no need to create label");
                else {
                    // The effective date is the same allocation's start date, reached through the
                    // same prom set and allocation lookups as the end date.
                    LocalTimestamp displayDate = getEffectiveDate(promotionMemberRecord);
                    trace("processPromotionMember effective date is " + displayDate);
                    // A delete makes a label only when the removed member had a marked-down price
                    // and the promotion has already started. That label is dated now.
                    if (promotionMemberRecord._action == 1) {
                        trace("promotionMember being deleted");
                        if (promotionMemberRecord.old_markedDownPrice != null) { 
                            if (displayDate.after(now))
                                trace("PromotionMember being deleted is not yet effectibe, no need to print label");
                            else {
                                trace("Generate label to set price back to pre-promotion price");                               
                                // The flattened record is turned back into an IDPromMember through
                                // the lookup's unflatten, which needs promotionMemberLookup to be
                                // a BasicLookupEx. processPromotionMember then reads keyType,
                                // memberKey and markedDownPrice from it.
                                processPromotionMember((IDPromMember)((BasicLookupEx)promotionMemberLookup).unflatten(promotionMemberRecord), now);
                            }
                        }
                    }
                    else {
                        // For inserts and updates, a start that has already passed is displayed as
                        // now, so these labels never show a past date.
                        if (displayDate.before(now))
                            displayDate = now;
                        // _action 3 is handled as an insert, and any other non-delete value takes
                        // the update test below.
                        if (promotionMemberRecord._action == 3) {
		   			        if (promotionMemberRecord.markedDownPrice != null) {  // Only create SEL records if the marked down price is provided
			                    trace("New promotional member record created, creating SEL records");
			                    processPromotionMember((IDPromMember)((BasicLookupEx)promotionMemberLookup).unflatten(promotionMemberRecord), displayDate);
	  					    }
                        }
                        else if (promotionMemberRecord.markedDownPrice != null && (promotionMemberRecord.old_markedDownPrice == null || promotionMemberRecord.old_markedDownPrice.compareTo(promotionMemberRecord.markedDownPrice) != 0)) {
                            // An update prints only when the new marked-down price is present and
                            // either the old one was null or compareTo finds them different. 2.00
                            // to 1.80 prints, 1.80 to 1.8 does not because scale is ignored, and a
                            // price removed (new value null) prints nothing.
                            trace("promotionMember being created / mark down price changed");
                            processPromotionMember((IDPromMember)((BasicLookupEx)promotionMemberLookup).unflatten(promotionMemberRecord), displayDate);
                        }
                    }
                }
            }
        }
        catch (VException ve) {
            error("processPromotionMemberChange", ve);
        }
    }

    /**
     * Get the effective date for a promotional member.
     * @param promotionMemberRecord The promotion member record.
     * @return The effectibe date (this is the start of the promotion).
     */
    protected LocalTimestamp getEffectiveDate(DPromMemberData promotionMemberRecord) {
        try {
            // The chain goes member, prom set, promotion id, then this store's single allocation
            // row, whose start date is returned. A missing link at any step or a VException gives
            // null.
            IDPromSet promSetRecord = promotionSetLookup.fetchEqual(promotionMemberRecord.promSetId);
            if (promSetRecord != null) {
                IDPromAllocatedOrgu promAllocOrgRecord = getPromAllocRecord(promSetRecord.getPromotionId());
                if (promAllocOrgRecord != null)
                    return promAllocOrgRecord.getStartDate();
            }
        }
        catch (VException ve) {
            error("getEffectiveDate", ve);
        }
        trace("getEffectiveDate could not load record, returning null");
        return null;
    }

    /**
     * Get the end date for a promotional member.
     * @param promotionMemberRecord The promotion member record.
     * @return The end date (this is the end of the promotion).
     */
    protected LocalTimestamp getEndDate(DPromMemberData promotionMemberRecord) {
        try {
            // The same chain as getEffectiveDate, returning the allocation's end date instead.
            IDPromSet promSetRecord = promotionSetLookup.fetchEqual(promotionMemberRecord.promSetId);
            if (promSetRecord != null) {
                IDPromAllocatedOrgu promAllocOrgRecord = getPromAllocRecord(promSetRecord.getPromotionId());
                if (promAllocOrgRecord != null)
                    return promAllocOrgRecord.getEndDate();
            }
        }
        catch (VException ve) {
            error("getEndDate", ve);
        }
        trace("getEndDate could not load record, returning null");
        return null;
    }
 
    /**
     * Processes a list of promotional members.
     * @param promotionMembers The promtional members.
     * @param displayDate The display date.
     * @throws VException on error.
     */
    protected void processPromotionMembers(IDPromMember[] promotionMembers, LocalTimestamp displayDate) throws VException {
        // The array must be non-null because its length is read for the trace;
        // ProcessPromotionalSetRecords checks this before calling.
        trace("Processing promotional memebers records, member records " + promotionMembers.length);
        for (int index = 0; index < promotionMembers.length; index++) {
            // There is no catch in this loop, so a VException from one member propagates and the
            // members after it get no label.
            processPromotionMember(promotionMembers[index], displayDate);
        }
    }

    /**
     * Processes a promotional member.
     * @param promotionMember The promtional member.
     * @param displayDate The display date.
     * @throws VException on error.
     */
    protected void processPromotionMember(IDPromMember promotionMember, LocalTimestamp displayDate) throws VException {
        // Members without a marked-down price make nothing, and key types other than 1, 2 and 3
        // make nothing either. Every branch uses reasonOther and a null old date, so the batch's
        // effective day is the display date's day.
        if (promotionMember.getMarkedDownPrice() != null) {
            if (promotionMember.getKeyType() == 1) { // ** Selling Code **
			    trace(promotionMember.getMemberKey() + " is a selling code");
                // The member key is used as the selling code id. Code, product and sku stay null
                // and are filled from the selling code and product records when a new list row is
                // created.
                updateSelPrintList(promotionMember.getMemberKey(), null, null, null,
                        displayDate, mapping.getStoreOrgUnitId(), mapping.getStoreCode(), reasonOther, null);   
            }
            else if (promotionMember.getKeyType() == 2) { // ** Product **
    			trace(promotionMember.getMemberKey() + " is a product");
                // Every selling code whose prodId equals the member key is labelled, with the key
                // passed as the product id.
                QCondition c1 = new QCondition(new QField("IDSellingCode", "prodId"), 0, 
					    promotionMember.getMemberKey());
                IDSellingCode[] sellingCodes = sellingCodeLookup.fetchCondition(c1);
			    if (sellingCodes != null) {
                    trace("Selling codes found " + sellingCodes.length);
                    for (int j = 0; j < sellingCodes.length; j++)
                        updateSelPrintList(sellingCodes[j].getId(), sellingCodes[j].getCode(), promotionMember.getMemberKey(), null,
                                displayDate, mapping.getStoreOrgUnitId(), mapping.getStoreCode(), reasonOther, null);   
                } 
            }
            else if (promotionMember.getKeyType() == 3) { // ** Product Group **
    			trace(promotionMember.getMemberKey() + " is a product group code");
                // Products are fetched through productLookup with a condition on the productGroup
                // field of IDProductProdGroupLink. Each product's selling codes are then labelled
                // with that product's id and sku.
                QCondition c1 = new QCondition(new QField("IDProductProdGroupLink", "productGroup"), 0, 
					    promotionMember.getMemberKey());
                IDProduct[] productRecords = productLookup.fetchCondition(c1);
                if (productRecords != null) {
                    trace("Products found " + productRecords.length);
                	for (int j = 0; j < productRecords.length; j++) {
	                    QCondition c2 = new QCondition(new QField("IDSellingCode", "prodId"), 0, productRecords[j].getId());
	                    IDSellingCode[] sellingCodes = sellingCodeLookup.fetchCondition(c2);
	                    if (sellingCodes != null) {
	                        trace("Selling codes found " + sellingCodes.length);
	                        for (int k = 0; k < sellingCodes.length; k++)
	                            updateSelPrintList(sellingCodes[k].getId(), sellingCodes[k].getCode(), productRecords[j].getId(), productRecords[j].getSku(), 
	                                    displayDate, mapping.getStoreOrgUnitId(), mapping.getStoreCode(), reasonOther, null);                       
	                    } 
                    }
                }
            }
        }
    }

    /**
     * Insert the data into the selling print tables.
     * @param sellingCode The selling code.
     * @param displayDate The displat date for the label.
     * @param orgUnitId The branch orgunit id.
     * @param orgUnitCode The branch orgunit code.
     * @param reasonId The valstar reason code.
     * @param oldDate The old date.
     */
    private void updateSelPrintList(BigDecimal sellingCodeId, String sellingCode, 
            BigDecimal productId, String skuCode, LocalTimestamp displayDate, BigDecimal orgUnitId, String orgUnitCode, 
            BigDecimal reasonId, LocalTimestamp oldDate) {
        trace("updateSelPrintList: sellingCodeId=" + sellingCodeId);
        // New-line products are filtered here for every caller, before any lookup or write.
        if (isNewLine(sellingCodeId)) {
            trace("updateSelPrintList: ignoring sellingCodeId=" + sellingCodeId + " as this is a new line product");
            return;
        }
        IDSelPrintBatchLookup batchLookup = null;
        IDSelPrintListLookup listLookup = null;
        try {
            IInstanceComponent instanceComponent = InstanceThread.currentInstance();
            // The batch and list lookups are resolved per call from the current thread's instance
            // rather than in init(). If either fails, nothing is written.
            batchLookup = (IDSelPrintBatchLookup)ServiceManagerFactory.
                findServiceManager(instanceComponent).getServiceObject("DSelPrintBatchLookup");
            listLookup = (IDSelPrintListLookup)ServiceManagerFactory.
            findServiceManager(instanceComponent).getServiceObject("DSelPrintListLookup");
        }
        catch (VException ve) {
            error("updateSelPrintList", ve);
            return;
        }
        // A null old date falls back to the display date, so the batch is keyed on the day the
        // label shows. Promotion labels always pass null, so a future display date finds or
        // creates that future day's batch.
        if (oldDate == null)
            oldDate = displayDate;
        // Two day windows are built from the same year, month and day values with times 00:00:00
        // and 23:59:59. The one around oldDate is matched against the batch's dateEffective, and
        // the one around now against its dateCreated.
        LocalTimestamp oldDateFrom = new LocalTimestamp(oldDate.getYear(), oldDate.getMonth(), oldDate.getDay(), 0, 0, 0);
        LocalTimestamp oldDateTo   = new LocalTimestamp(oldDate.getYear(), oldDate.getMonth(), oldDate.getDay(), 23, 59, 59);
        LocalTimestamp nowFrom     = new LocalTimestamp(now.getYear(), now.getMonth(), now.getDay(), 0, 0, 0);
        LocalTimestamp nowTo       = new LocalTimestamp(now.getYear(), now.getMonth(), now.getDay(), 23, 59, 59);
        // The window bounds become yyyyMMddHHmmss strings for the query. A window therefore runs
        // from a value ending 000000 to one ending 235959 on the same day, formatted in the JVM's
        // default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String formatedDateFrom = simpleDateFormat.format(oldDateFrom.getSqlTimestamp());
        String formatedDateTo   = simpleDateFormat.format(oldDateTo.getSqlTimestamp());
        String formatedNowFrom  = simpleDateFormat.format(nowFrom.getSqlTimestamp());
        String formatedNowTo    = simpleDateFormat.format(nowTo.getSqlTimestamp());
        trace("updateSelPrintList: old date range was         " + oldDateFrom + " to " + oldDateTo);
        trace("updateSelPrintList: Checking for batch between " + formatedDateFrom + " to " + formatedDateTo);
        try {
            // Get Sel Print Batch
            QCondition batch1 = new QCondition(new QField("IDSelPrintBatch", "dateEffective"), 2, formatedDateFrom);
            // batch1 and batch2 pair the old day's from and to strings with operators 2 and 4 on
            // dateEffective, and batch7 and batch8 do the same with today's strings on
            // dateCreated.
            QCondition batch2 = new QCondition(new QField("IDSelPrintBatch", "dateEffective"), 4, formatedDateTo);
            QCondition batch3 = new QCondition(new QField("IDSelPrintBatch", "orguId"), 0, orgUnitId);
            QCondition batch4 = new QCondition(new QField("IDSelPrintBatch", "valcIdSource"), 0, valcIdSource);
            QCondition batch5 = new QCondition(new QField("IDSelPrintBatch", "valcIdReason"), 0, reasonId);
            QCondition batch6 = new QCondition(new QField("IDSelPrintBatch", "valcIdStatus"), 0, valcIdStatus);
            QCondition batch7 = new QCondition(new QField("IDSelPrintBatch", "dateCreated"), 2, formatedNowFrom);
            QCondition batch8 = new QCondition(new QField("IDSelPrintBatch", "dateCreated"), 4, formatedNowTo);
            // The eight conditions are folded into one with operator 8, in the same way as every
            // other query here. The filter covers effective day, creation day, store, source,
            // reason and status, so a change with a different reason id looks for a different
            // batch.
            QCondition batchCondition = new QCondition(batch1, 8, batch2);
            batchCondition = new QCondition(batchCondition, 8, batch3);
            batchCondition = new QCondition(batchCondition, 8, batch4);
            batchCondition = new QCondition(batchCondition, 8, batch5);
            batchCondition = new QCondition(batchCondition, 8, batch6);
            batchCondition = new QCondition(batchCondition, 8, batch7);
            batchCondition = new QCondition(batchCondition, 8, batch8);
            QQuery batchQuery = new QQuery();
            batchQuery.setCondition(batchCondition);
            IDSelPrintBatch[] batches = batchLookup.fetchQuery(batchQuery);
            IDSelPrintBatch batchData;
            if (batches != null && batches.length > 0) {
                trace("updateSelPrintList: Batch found for day, performing an update");
                // When several batches match, the first one returned is reused. Its modified time
                // becomes now and its effective date becomes oldDate itself, while its reference
                // and label quantity are left as they were.
                batchData = batches[0];
                batchData.setDateModified(now);
                batchData.setDateEffective(oldDate);
            }
            else  {
                // No Batch found. New Batch insert
                trace("updateSelPrintList: No batch found for day, creating new SEL batch record");
				// A new batch starts from fetchEmpty and takes its id from the SEL_PRINT_BATCH_SEQ
				// sequence. If no id can be obtained, the call ends with nothing written.
				batchData = (IDSelPrintBatch)batchLookup.fetchEmpty();
				try {
				    batchData.setId(databaseId.getDatabaseId("SEL_PRINT_BATCH_SEQ"));
				}
				catch (VException ve) {
				    error("updateSelPrintList", ve);
				    return;
				}
                // Creation and modification are both stamped with now, so a later change the same
                // day can find this batch through the dateCreated window.
                batchData.setDateCreated(now);
                batchData.setDateEffective(oldDate);
                batchData.setDateModified(now);
                batchData.setOrguId(orgUnitId);
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HHmmss");
                String formatedTime = simpleTimeFormat.format(now.getSqlTimestamp());
                // The reference joins the store code, the text -SELBREF- and the time of now as
                // HHmmss; store code A1 at 14:05:09 gives A1-SELBREF-140509. The description is a
                // copy of the reference.
                batchData.setReference(orgUnitCode + "-SELBREF-" + formatedTime);
                batchData.setBatchDesc(batchData.getReference());
                batchData.setValcIdReason(reasonId);
                batchData.setValcIdSource(valcIdSource);
                batchData.setValcIdStatus(valcIdStatus);
                // printQty is a long narrowed to int for the batch's label count. It is also the
                // new list row's print count.
                batchData.setLabelQty((int) printQty);
            }
            // The batch is posted before the list row is built because the list row's selbId takes
            // this batch's id. A failed post is logged and no list row is written.
            try {
                trace("Posting batch data : " + batchData);
                batchLookup.post(batchData);
            }
            catch (VException ve) {
                error("updateSelPrintList", ve);
                return;
            }

            // Get Sel Print List
            QCondition list1 = new QCondition(new QField("IDSelPrintList", "sellingCodeId"), 0, sellingCodeId);
            // The list row is keyed by selling code id and the posted batch's id, so a repeat
            // change for the same code in the same batch updates that row instead of adding one.
            QCondition list2 = new QCondition(new QField("IDSelPrintList", "selbId"), 0, batchData.getId());
            QCondition listCondition = new QCondition(list1, 8, list2);                
            QQuery listQuery = new QQuery();
            listQuery.setCondition(listCondition);
            IDSelPrintList[] lists = listLookup.fetchQuery(listQuery);
            IDSelPrintList listData;
            if (lists != null && lists.length > 0) {
                trace("updateSelPrintList: Selling code found for batch, performing an update");
                // An existing row only has its media id refreshed. Its display date, print count,
                // code, product and sku keep their first values even when this call's displayDate
                // differs.
                listData = lists[0];
                listData.setMedia(getMediaId(sellingCodeId));
            }
            else {
                trace("updateSelPrintList: No selling code found for batch, creating new SEL list record");
                // A new row starts from fetchEmpty and takes its id from the SEL_PRINT_LIST_SEQ
                // sequence. A failure here leaves the batch already posted but writes no row.
                listData = (IDSelPrintList)listLookup.fetchEmpty();
                try {
                    listData.setId(databaseId.getDatabaseId("SEL_PRINT_LIST_SEQ"));
                }
                catch (VException ve) {
                    error("updateSelPrintList", ve);
                    return;
                }
                // The row takes displayDate, not oldDate. A price change can therefore show today
                // on its label while sitting in a batch keyed on the old price's start day.
                listData.setDisplayDate(displayDate);
                listData.setMedia(getMediaId(sellingCodeId));
                listData.setNoToPrint(printQty);
    			listData.setSelbId(batchData.getId());
				listData.setSellingCodeId(sellingCodeId);
                // When no code text was supplied, the selling code record is read, and its prodId
                // replaces any productId the caller passed.
                if (sellingCode == null) {
                	IDSellingCode sellingCodeData = sellingCodeLookup.fetchEqual(sellingCodeId);
                	if (sellingCodeData != null) {
                	    sellingCode = sellingCodeData.getCode();
                	    productId = sellingCodeData.getProdId(); // Overwrite Product Id with Selling Code if there is one
                	}
                }
				listData.setSellingCode(sellingCode);
                // This second read happens only when productId is still null after the step above.
                // If the selling code record is missing, the row's product stays null.
                if (productId == null) {
                    IDSellingCode sellingCodeData = sellingCodeLookup.fetchEqual(sellingCodeId);
                    if (sellingCodeData != null)
                        productId = sellingCodeData.getProdId();
                }
				listData.setProduct(productId);
                // A missing sku is taken from the product record when that record loads, and stays
                // null otherwise.
                if (skuCode == null) {
                    IDProduct productData = productLookup.fetchEqual(productId);
                    if (productData != null)
                        skuCode = productData.getSku();
                }
                listData.setSkuCode(skuCode);
            }
            try {
                trace("Posting list data : " + listData);
                // New and updated rows are both posted. A failed post is only logged, and the
                // batch posted earlier remains.
                listLookup.post(listData);
            }
            catch (VException ve) {
                error("updateSelPrintList", ve);
            }
        }
        catch (VException ve) {
            // A VException from the batch or list queries, or from the selling code and product
            // reads, ends here and is only logged.
            error("updateSelPrintList", ve);
        }
    }

    /**
     * Insert the data into the selling print tables.
     * @param sellingCode The selling code.
     * @param orgUnitId The branch orgunit id.
     * @param orgUnitCode The branch orgunit code.
     * @param reasonId The valstar reason code.
     */
    private void updateSelPrintList(BigDecimal sellingCodeId, String sellingCode, 
            BigDecimal productId, String skuCode, BigDecimal orgUnitId, String orgUnitCode, BigDecimal reasonId) {
        // todayAtMidnight is used as both the display date and the old date, so the label shows
        // today and goes into today's batch.
        this.updateSelPrintList(sellingCodeId, sellingCode, productId, skuCode, todayAtMidnight, orgUnitId, orgUnitCode, reasonId, todayAtMidnight);
    }

    /**
     * Returns the promAllocatedOrgu record if found else return null
     * @return The record.
     */
    protected IDPromAllocatedOrgu getPromAllocRecord(BigDecimal promotionID) {
        try {
            // The store org unit comes from the mapping set in changed(), so this must not run
            // before an event has been received.
            BigDecimal storeOrgUnitID = mapping.getStoreOrgUnitId();
            trace("getPromAllocRecord: loading promAllocatedOrgu record for orgunit id: " + storeOrgUnitID + "promotion id: " + promotionID);
            QCondition q1 = new QCondition(new QField("IDPromAllocatedOrgu", "orguId"), 0, storeOrgUnitID);
            QCondition q2 = new QCondition(new QField("IDPromAllocatedOrgu", "promotionId"), 0, promotionID);
            QCondition q3 = new QCondition(q1, 8, q2);
            IDPromAllocatedOrgu records[] = promAllocatedOrguLookup.fetchCondition(q3);
            // Exactly one row is required. None or several both return null, which the promotion
            // handlers treat as a record that could not be loaded.
            if (records != null && records.length == 1)
                return records[0];
        }
        catch (VException ve) {
            error("getPromAllocRecord: error", ve);
        }
        trace("getPromAllocRecord: could not load record, returning null");
        return null;
    }    
    
    protected void trace(String message) {
        // Messages are prefixed with the listener's getName() and a dot. The check skips logTrace
        // when tracing is off, although the caller has already built the message string.
        if (log.isLogTraceEnabled())
            this.log.logTrace(getName() + "." + message);
    }

    protected void error(String message, Throwable ex){
        // Same prefix as trace. This overload passes the exception on to the log together with the
        // message.
        this.log.logError(getName() + "." + message, ex);
    }

    protected void error(String message) {
        // Same prefix, for errors that have no exception, such as missing rows.
        this.log.logError(getName() + "." + message);
    }
}
