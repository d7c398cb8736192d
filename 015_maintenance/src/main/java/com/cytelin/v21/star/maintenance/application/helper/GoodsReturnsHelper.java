/*
 * Supports the screens that create, edit, list and cancel goods returns to a supplier, which are
 * stored as dispatch notes. setConvenienceFields loads the store, company, user and dispatch note
 * line status codes into a GoodsReturnsView, and the later methods read them from there.
 * populateView turns a saved note into line displayers, and createNewDisplayer adds new lines. On
 * save, prepareDispatchNoteForSave copies the view into a new or existing note and its lines.
 * prepareStockUpdaters and createStockMovementsList then derive stock movements from the lines and
 * the old and new statuses, and both go to one save call. Further static helpers build find-screen
 * rows, dropdowns and a reason list cached under a shared lock.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteLineHome;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.domain.dispatch.DispatchNoteHome;
import com.cytelin.v21.star.domain.dispatch.DispatchNoteLineHome;
import com.cytelin.v21.star.domain.dispatch.DispatchNoteManagerHome;
import com.cytelin.v21.star.domain.dispatch.IDispatchNote;
import com.cytelin.v21.star.domain.dispatch.IDispatchNoteLine;
import com.cytelin.v21.star.domain.dispatch.IDispatchNoteManager;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.reason.IReasonType;
import com.cytelin.v21.star.domain.reason.ReasonManagerHome;
import com.cytelin.v21.star.domain.stock.IStock;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.stockupdate.ICategoryChangeMovement;
import com.cytelin.v21.star.domain.stockupdate.IDispatchNoteMovement;
import com.cytelin.v21.star.domain.stockupdate.StockMovementRequestHome;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.SupplierManager;
import com.cytelin.v21.star.domain.supplier.SupplierManagerHome;
import com.cytelin.v21.star.domain.validationcode.INewValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.goodsreturns.GoodsReturnsFindLineDisplayer;
import com.cytelin.v21.star.maintenance.application.goodsreturns.GoodsReturnsFindView;
import com.cytelin.v21.star.maintenance.application.goodsreturns.GoodsReturnsLineDisplayer;
import com.cytelin.v21.star.maintenance.application.goodsreturns.GoodsReturnsView;
import com.cytelin.v21.star.maintenance.application.stockadjustment.DropdownEntry;
import com.cytelin.v21.star.maintenance.application.stocktransferout.DispatchStockUpdater;
import com.cytelin.v21.star.maintenance.service.address.AddressServiceHome;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.reason.IReasonService;
import com.cytelin.v21.star.maintenance.service.reason.IReasonTypeService;
import com.cytelin.v21.star.maintenance.service.reason.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reason.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

/**
 * The static state is the logger, the four public status code strings and the reason cache guarded
 * by sync; every other value arrives through parameters, mostly the view.
 */
public final class GoodsReturnsHelper {
    /**
     * Blocks instantiation; every member is static.
     */
    private GoodsReturnsHelper() {
    }

    private static ILog log = LogFactory.getLog(GoodsReturnsHelper.class);

    /**
     * These four codes are compared with String.equals against view.getStatus() in
     * prepareStockUpdaters to decide new-note movements. Their numeric parts match dispatch note
     * status constants tested elsewhere, for example 70205 in createFindDisplayer and in the line
     * status rule.
     */
    public static String valcInProgress = "VALC70202";
    public static String valcAwaitingDispatch = "VALC70203";
    public static String valcDispatched = "VALC70204";
    public static String valcCancelled = "VALC70205";


    /**
     * Synchronization object used when synchronizing on something has the same lifetime as this class.
     */
    private static Object sync = new Object();

    /**
     * Cached list of reason DropdownEntry objects, rebuilt by getReasonList.
     */
    private static List reasonList = null;

    /**
     * Sets convenience objects in a <code>GoodsReturnsView</code> based on session details.
     * @param view a <code>GoodsReturnsView</code>
     * @param request a <code>HttpServletRequest</code>
     * @param resources a <code>MessageResources</code>
     * @throws com.itellium.jack.bo.BOException if there is a problem.
     * @throws java.rmi.RemoteException if there is a problem.
     */
    public static void setConvenienceFields(final GoodsReturnsView view,
                                            final HttpServletRequest request,
                                            final MessageResources resources) throws BOException, RemoteException {

        // Get the store and company information from the context
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        // The store and company DTOs come from the request context map under the keys storeOu and
        // companyOu; a key missing from a HashMap yields null rather than failing here.
        view.setStoreOu((OrganisationalUnitDTO) ous.get("storeOu"));
        view.setCompanyOu((OrganisationalUnitDTO) ous.get("companyOu"));
        view.setStoreBE(StrutsActionHelper.getStore(request));
        // The company business entity is taken from the store entity, not from the DTO map, and
        // every validation code lookup below needs it. A store without a company stops the method
        // here, but the fields set above stay on the view.
        view.setCompanyBE(view.getStoreBE().getCompany());
        if (view.getCompanyBE() == null) {
            throw new BOException("Could not load company for store:" + view.getStoreBE().getCode());
        }
        // The logged-on user is found by the logon name held in the session's user container, but
        // it is written to the view only at the end of the method.
        IUserContainer userContainer = (IUserContainer)
                SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        ApplicationUserDTO user = ApplicationUserServiceHome.create()
                .fetchByLogonName(userContainer.getLogonDetails().getLogonName());

        IValidationCodeService validationCodeService = ValidationCodeServiceHome.create();
        // Each lookup takes a type number, the company and a constant. The method-raised and
        // accounting-method codes are stored on the view as soon as they load, so a later failure
        // leaves them set while the line status codes, user and resources stay unchanged.
        IValidationCode methodRaisedValc = validationCodeService.getValidationCodeByConstant(
                715,
                view.getCompanyBE(),
                71502);
        if (methodRaisedValc == null) {
            throw new BOException(
                    "Could not load validation code: ISchemaConstants.VALC_DISN_METHOD_RAISED_MAN_STORE");
        } else {
            view.setMethodRaisedValc(methodRaisedValc);
        }

        IValidationCode accountingMethodValc = validationCodeService.getValidationCodeByConstant(
                704,
                view.getCompanyBE(),
                70401);
        if (accountingMethodValc == null) {
            throw new BOException("Could not load validation code: " +
                    "ISchemaConstants.VALC_STOCK_ACCOUNT_METHOD_QUANTITY");
        } else {
            view.setAccountingMethodValc(accountingMethodValc);
        }

        // The four line status codes share type 703 and are stored together only after all four
        // have loaded, so the view gets either all of them or none. They feed the save-time line
        // status rule and createNewDisplayer's starting status.
        IValidationCode dnLineStatusInProgressValc = validationCodeService.getValidationCodeByConstant(
                703,
                view.getCompanyBE(),
                70301);
        if (dnLineStatusInProgressValc == null) {
            throw new BOException("Could not load dispatchNoteLine status validation code: " +
                    "VALC_DISPATCH_NOTE_LINE_STATUS_NEW");
        }
        IValidationCode dnLineStatusAwaitingDispatchValc = validationCodeService.getValidationCodeByConstant(
                703,
                view.getCompanyBE(),
                70303);
        if (dnLineStatusAwaitingDispatchValc == null) {
            throw new BOException("Could not load dispatchNoteLine status validation code: " +
                    "VALC_DISPATCH_NOTE_LINE_STATUS_READY");
        }
        IValidationCode dnLineStatusDispatchValc = validationCodeService.getValidationCodeByConstant(
                703,
                view.getCompanyBE(),
                70304);
        if (dnLineStatusDispatchValc == null) {
            throw new BOException("Could not load dispatchNoteLine status validation code: " +
                    "VALC_DISPATCH_NOTE_LINE_STATUS_DISPATCHED");
        }
        IValidationCode dnLineStatusCancelledValc = validationCodeService.getValidationCodeByConstant(
                703,
                view.getCompanyBE(),
                70305);
        if (dnLineStatusCancelledValc == null) {
            throw new BOException("Could not load dispatchNoteLine status validation code: " +
                    "VALC_DISPATCH_NOTE_LINE_STATUS_CANCELLED");
        }

        view.setDnlInProgressValc(         dnLineStatusInProgressValc);
        view.setDnlAwaitingDispatchValc(   dnLineStatusAwaitingDispatchValc);
        view.setDnlDispatchedValc(         dnLineStatusDispatchValc);
        view.setDnlCancelledValc(          dnLineStatusCancelledValc);
        view.setApplicationUser(           user);
        view.setResources(resources);
    }

    /**
     * Builds one find-screen row from a stored dispatch note: number, creation date, status text,
     * supplier name and code, a print flag and a total value. The supplier is fetched by the
     * note's supplier key for each row, so a page of n notes costs n supplier fetches.
     */
    public static GoodsReturnsFindLineDisplayer createFindDisplayer(final IDispatchNote dispatchNote)
            throws BOException, RemoteException {

        GoodsReturnsFindLineDisplayer newDisplayer = new GoodsReturnsFindLineDisplayer();
        newDisplayer.setReturnsNo(dispatchNote.getNumber());
        newDisplayer.setDateCreated(dispatchNote.getDateCreated());
        newDisplayer.setStatus(dispatchNote.getStatus().getDescription());
        // cancelled returns cannot be printed
        if (dispatchNote.getStatus().getConstant() == 70205) {
            newDisplayer.setCanPrint(false);
        } else {
            newDisplayer.setCanPrint(true);
        }
        SupplierDTO supplier =  SupplierManagerHome.create().fetchByPrimaryKey(
                dispatchNote.getSuppKey());

        newDisplayer.setSupplierName(supplier.getSupplierName());
        newDisplayer.setSupplierCode(supplier.getSupplierCode());

        BigDecimal goodsReturnsValue = new BigDecimal("0");
        if (dispatchNote.getDispatchNoteLines() != null && dispatchNote.getDispatchNoteLines().size() > 0) {
            Iterator dispatchNoteLinesIt = dispatchNote.getDispatchNoteLines().iterator();
            IDispatchNoteLine dispatchNoteLine = null;
            while (dispatchNoteLinesIt != null && dispatchNoteLinesIt.hasNext()) {
                dispatchNoteLine = (IDispatchNoteLine) dispatchNoteLinesIt.next();
                // A line's status is read only once both price and quantity are non-null, so only
                // such lines need a status here.
                if (dispatchNoteLine.getReturnPrice() != null
                    && dispatchNoteLine.getQtyDispatched() != null
                    && dispatchNoteLine.getStatus().getConstant() != 70305) {
                    goodsReturnsValue = goodsReturnsValue.add(
                            dispatchNoteLine.getReturnPrice().multiply(dispatchNoteLine.getQtyDispatched()));
                }
            }
        }

        newDisplayer.setGoodsReturnsValue(goodsReturnsValue);

        return newDisplayer;
    }


    /**
     * Turns one page of dispatch notes into find rows in record order. A null or empty block gives
     * an empty list, not null, and a failure in any single row aborts the whole page.
     */
    public static Collection addRecordBlock(RecordBlock rb) throws BOException, RemoteException {
        Collection displayers = new ArrayList();

        if (rb != null && rb.getSize() > 0) {
            Iterator dispatchNotesIt = rb.getRecords().iterator();
            while (dispatchNotesIt.hasNext()) {
                IDispatchNote dispatchNote = (IDispatchNote) dispatchNotesIt.next();
                displayers.add(createFindDisplayer(dispatchNote));
            }
        }

        return displayers;
    }

    /**
     * Shared builder for an editable return line. It sets the product, stock category and
     * condition, pack size, quantity, the units the store offers with a selected unit and its
     * cost, the starting return price, the reason dropdown with the default reason, and a line
     * number one past the current list. The two public creators add the line status and, for saved
     * lines, the stored values on top.
     */
    private static GoodsReturnsLineDisplayer createDisplayer(final GoodsReturnsView view,
                                                            final MessageResources messageResources,
                                                            final IProduct product,
                                                            final CaseSizePrice csp,
                                                            String quantity)
            throws RemoteException, BOException {

        GoodsReturnsLineDisplayer newDisplayer = new GoodsReturnsLineDisplayer();

        // Read-only views produce disabled lines; createDisplayerFromDispatchNote may also disable
        // cancelled lines afterwards.
        newDisplayer.setDisabled(view.isReadOnlyMode());

        newDisplayer.setProduct(product);

        // The company's default category (type 260) and default condition (type 280) are fetched
        // on every call, even when the product's own stock record supplies both and the defaults
        // go unused.
        INewValidationCodeManager manager = NewValidationCodeManagerHome.create();
        IValidationCode validationCodeCategory =
            manager.getValidationCodeByConstant(
                    260,
                    view.getCompanyBE(), new StockManagerHome().create().getDefaultCategoryConstant(view.getCompanyBE()));
        IValidationCode validationCodeCondition =
            NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                    280,
                    view.getCompanyBE(), new StockManagerHome().create().getDefaultConditionConstant(view.getCompanyBE()));
        // The product's stock record, attached with setStk in getProductsWithReturnStock, wins
        // when it has a category; otherwise the company default applies. Condition follows the
        // same rule on its own, so one line can take its category from stock and its condition
        // from the default.
        if (null != product.getStk() && null != product.getStk().getCategory()) {
            newDisplayer.setCategory(product.getStk().getCategory());
        } else {
            newDisplayer.setCategory(validationCodeCategory);
        }

        if (null != product.getStk() && null != product.getStk().getCondition()) {
            newDisplayer.setCondition(product.getStk().getCondition());
        } else {
            newDisplayer.setCondition(validationCodeCondition);
        }

        newDisplayer.setProductCode(product.getCode());
        // With no pack size and no resources, which is the case when called from
        // createDisplayerFromDispatchNote, the pack size stays unset.
        if (product.getPackSize() != null) {
            newDisplayer.setPackSize(product.getPackSize());
        } else if (messageResources != null) {
            newDisplayer.setPackSize(messageResources.getMessage("application.unknown"));
        }

        // Null, blank and the exact text 0 all become 1, so a line never starts at that text.
        // Example: " 0 " trims to 0 and becomes 1, but "00" or "0.0" pass through unchanged
        // because the test compares strings, not numbers.
        if (quantity == null || quantity.trim().length() == 0 || quantity.trim().equalsIgnoreCase("0")) {
            quantity = "1";
        }
        newDisplayer.setTransferQty(quantity.toString());

        // Units are resolved for the view's store and company keys, so both must already be on the
        // view, as setConvenienceFields leaves them.
        newDisplayer.setUnits(UnitsHelper.getAllAvailableUnits(
                product, view.getStoreBE().getPrimaryKey(), view.getCompanyBE().getPrimaryKey()));

        // A unit passed in by the caller wins. Otherwise the default reporting unit among the
        // available units is used, and a product with none cannot be added at all. Either way, the
        // unit's cost price becomes the unit cost.
        if (csp == null) {
            CaseSizePrice caseSizePrice = UnitsHelper.getDefaultReportingUnitContainer(newDisplayer.getUnits());
            if (caseSizePrice == null) {
                throw new BOException("Could not find CaseSizePrice for product" + newDisplayer.getProductCode());
            } else {
                newDisplayer.setSelectedUnit(caseSizePrice);
                newDisplayer.setUnitCost(caseSizePrice.getCostPrice());
            }
        } else {
            newDisplayer.setSelectedUnit(csp);
            newDisplayer.setUnitCost(csp.getCostPrice());
        }

        // The unit cost is only the starting return price; createDisplayerFromDispatchNote
        // replaces it with the stored price, and a new line sends it to the note line on save.
        newDisplayer.setReturnPrice(newDisplayer.getUnitCost());
        // Get the list of Reasons
        newDisplayer.setReasonList(getReasonList(
                newDisplayer.getProduct().getOrgUnit(), 30, false));

        // Reason type 30 is the same type prepareDispatchNoteForSave uses for the note's default
        // reason. The reason behind each dropdown entry is fetched by key and compared by code
        // with the view's default; the loop visits every entry, so with repeated codes the last
        // match wins. With no default, no match or a null list, no reason is set, yet the save
        // step reads getReason() on every line.
        boolean reasonFound = false;
        if (newDisplayer.getReasonList() != null && newDisplayer.getReasonList().size() > 0) {
            Iterator reasonIt = newDisplayer.getReasonList().iterator();
            while (reasonIt != null && reasonIt.hasNext() && !reasonFound) {
                if (reasonIt != null && reasonIt.hasNext()) {
                    DropdownEntry dropdownEntry = (DropdownEntry) reasonIt.next();
                    IReason reason =
                            ReasonManagerHome.create().findByPrimaryKey(view.getCompanyBE(), dropdownEntry.getPrimaryKey());
                    if (reason.getCode().equals(view.getDefaultReason())) {
                        newDisplayer.setReason(reason);
                    }
                }
            }
        }
        newDisplayer.setLineNumber(view.getList().size() + 1);
        newDisplayer.setDisplaySequence(view.getList().size() + 1);

        return newDisplayer;
    }

    /**
     * Builds a line for a product added during this session and gives it the in-progress line
     * status loaded by setConvenienceFields. It has no stored dispatch note line, so saving
     * creates one.
     */
    public static GoodsReturnsLineDisplayer createNewDisplayer(
            final GoodsReturnsView view,
            final MessageResources messageResources,
            final IProduct product,
            final CaseSizePrice csp, final String quantity)
            throws RemoteException, BOException {
        GoodsReturnsLineDisplayer newDisplayer = createDisplayer(view, messageResources, product, csp, quantity);
        newDisplayer.setLineStatusValc(view.getDnlInProgressValc());
        return newDisplayer;
    }

    /**
     * Rebuilds an editable line from a stored dispatch note line. The product is reloaded for the
     * view's store, the stored unit, contents and cost become the selected unit, and the stored
     * dispatched quantity becomes the line quantity. The stored status, return price and reason
     * then replace what createDisplayer chose.
     */
    public static GoodsReturnsLineDisplayer createDisplayerFromDispatchNote(
            final GoodsReturnsView view, final IDispatchNoteLine dispatchNoteLine)
            throws RemoteException, BOException {

        final IProduct product =
            ProductManagerHome.create().findByPrimaryKey(dispatchNoteLine.getProdKey(), view.getStoreBE());

        final CaseSizePrice csp = new CaseSizePrice(dispatchNoteLine.getUnitOfMeasure(),
                dispatchNoteLine.getQtyContents(), dispatchNoteLine.getContentsUnit(), dispatchNoteLine.getUnitCost());

        // A stored quantity whose text is exactly 0 becomes 1 through createDisplayer's
        // defaulting, while the original quantity below is still computed from the stored value.
        // The null resources leave the pack size unset when the product has none.
        final GoodsReturnsLineDisplayer newDisplayer = createDisplayer(
                view, null, product, csp, dispatchNoteLine.getQtyDispatched().toString());

        // The original quantity is kept in stock-recording terms so prepareStockUpdaters can
        // compare it with the edited quantity and reverse the original amount when the line
        // changes or is removed.
        newDisplayer.setOrginalTransferQty(
                UnitsHelper.getStockQuantity(
                        newDisplayer.getSelectedUnit(),
                        newDisplayer.getProduct(),
                        dispatchNoteLine.getQtyDispatched()));

        // Keeping the stored line lets the save step update it in place rather than create a new
        // one.
        newDisplayer.setDispatchNoteLine(dispatchNoteLine);
        newDisplayer.setDispatchNoteLineId(dispatchNoteLine.getPrimaryKey());
        newDisplayer.setLineStatusValc(dispatchNoteLine.getStatus());
        // The stored return price replaces the unit cost that createDisplayer used as the starting
        // value.
        newDisplayer.setReturnPrice(dispatchNoteLine.getReturnPrice());

        // The reason is looked up by the line's own reason key, and a missing reason stops the
        // whole view load.
        IReason reason = ReasonManagerHome.create().findByPrimaryKey(
                view.getCompanyBE(), dispatchNoteLine.getResnKey());
        if (reason == null) {
            throw new BOException("Could not load reason: " + view.getDefaultReason());
        }
        newDisplayer.setReason(reason);

        // Lines already in status 70305 are shown disabled and marked deleted, which also keeps
        // them out of getDispatchNoteValue.
        if (dispatchNoteLine.getStatus().getConstant() == 70305) {
            newDisplayer.setDisabled(true);
            newDisplayer.setDeleted(true);
        }

        return newDisplayer;
    }

    /**
     * Find a <code>GoodsReturnsFindLineDisplayer</code> from a given <code>Collection</code>.
     * @param transferNo a <code>String</code> that represents a Transfer Note Number.
     * @param displayers a <code>Collection</code> of <code>GoodsReturnsFindLineDisplayer</code>s
     * @return the matching <code>GoodsReturnsFindLineDisplayer</code>; if none matches, the last one examined,
     *         or <code>null</code> for an empty collection.
     */
    public static GoodsReturnsFindLineDisplayer findFindDisplayerByTransferNo(final String transferNo,
                                                                        final Collection displayers) {
        GoodsReturnsFindLineDisplayer selectedDisplayer = null;
        Iterator displayersIt = displayers.iterator();
        boolean found = false;
        while (!found && displayersIt.hasNext()) {
            selectedDisplayer = (GoodsReturnsFindLineDisplayer) displayersIt.next();
            // Compared as text: the trimmed input against String.valueOf of the row's number, so
            // spaces around the input are ignored.
            if (transferNo.trim().equals(String.valueOf(selectedDisplayer.getReturnsNo()))) {
                found = true;
            }
        }
        return selectedDisplayer;
    }

    public static GoodsReturnsLineDisplayer findDisplayerByLineNo(final String lineNo, final Collection displayers) {
        GoodsReturnsLineDisplayer selectedDisplayer = null;
        Iterator displayersIt = displayers.iterator();
        boolean found = false;
        while (!found && displayersIt.hasNext()) {
            selectedDisplayer = (GoodsReturnsLineDisplayer) displayersIt.next();
            if (lineNo.trim().equals(String.valueOf(selectedDisplayer.getLineNumber()))) {
                found = true;
            }
        }
        return selectedDisplayer;
    }


    /**
     * Returns true as soon as a non-substitute line has exactly this product code. Substitute
     * lines never count, so this check never blocks a substitute line for a product that is
     * already listed.
     */
    public static boolean isDuplicateProduct(Collection displayers, String productSku) {
        Iterator displayersIt = displayers.iterator();
        boolean exists = false;
        GoodsReturnsLineDisplayer displayer = null;
        while (displayersIt.hasNext()) {
            displayer = (GoodsReturnsLineDisplayer) displayersIt.next();
            if (productSku.equals(displayer.getProductCode()) && !displayer.isSubstituteItem()) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * Collects every non-substitute line whose code is either the plain SKU or its unknown-item
     * form, which is the store code plus "9" plus the SKU. Example: store 123 and SKU 4567 match
     * the codes 4567 and 12394567. Lines come back in collection order, and an empty list means no
     * match.
     */
    public static Collection getDuplicates(IOrganisationalUnitBE storeOu,
            Collection advicNoteLineCollection, String productSku) {
        String prefix = getUnknownItemPrefix(storeOu.getCode());
        String unknownItemSKU =   prefix + productSku;
        Iterator adviceNoteLineIt = advicNoteLineCollection.iterator();
        Collection duplicates = new ArrayList();
        GoodsReturnsLineDisplayer displayer = null;
        while (adviceNoteLineIt.hasNext()) {
            displayer = (GoodsReturnsLineDisplayer) adviceNoteLineIt.next();
            if((productSku.equals(displayer.getProductCode()) ||
                    unknownItemSKU.equals(displayer.getProductCode()))
                    && !displayer.isSubstituteItem())
            duplicates.add(displayer);
        }
        return duplicates;
    }

    /**
     * Looks for the line with both this code and this line number and reports its substitute flag.
     * With no such line the answer is false, the same answer a regular line gives.
     */
    public static boolean isSubstituteProduct(
            Collection adviceNoteDisplayersCollection, String productSku,int lineNo) {
        Iterator adviceNoteLinesIt = adviceNoteDisplayersCollection.iterator();
        boolean isSubstitute = false;
        GoodsReturnsLineDisplayer displayer = null;
        while (adviceNoteLinesIt.hasNext()) {
            displayer = (GoodsReturnsLineDisplayer) adviceNoteLinesIt.next();
            if (productSku.equals(displayer.getProductCode())
               && lineNo == displayer.getLineNumber()) {
                isSubstitute = displayer.isSubstituteItem();
                break;
            }
        }
        return isSubstitute;
    }

    /**
     * Reports the unknown-product flag of the first line with this number; a number not in the
     * list gives false.
     */
    public static boolean isUknownItem(Collection displayers,int lineNo) {
        Iterator it = displayers.iterator();
        boolean isUknown = false;
        GoodsReturnsLineDisplayer displayer = null;
        while (it.hasNext()) {
            displayer = (GoodsReturnsLineDisplayer) it.next();
            if (lineNo == displayer.getLineNumber()) {
                isUknown = displayer.isUnknownProduct();
                break;
            }
        }
        return isUknown;
    }


    /**
     * Unknown-item codes start with the store code followed by the digit 9, and getDuplicates adds
     * the SKU after it. Example: store 123 gives the prefix 1239.
     */
    public static String getUnknownItemPrefix(String storeCode) {
        return storeCode + "9";
    }

    /**
     * Variant for a GoodsReturnsFindView. It reads the company from getCompanyOrgUnitBE and, in
     * each status branch it takes, copies the status of the line's stored dispatch note line
     * instead of applying the view's line status codes.
     */
    private static List prepareDispatchNoteLinesFromViewForSave(
        final GoodsReturnsFindView view,
        final IDispatchNote dispatchNote,
        final IValidationCode dispatchNoteStatusValidationCode,
        final Date now)
        throws BOException, RemoteException {
        List dispatchNoteLinesCollection = new ArrayList();

        boolean allLinesCancelled = true;

        if (view.getList() != null && view.getList().size() > 0) {
            Iterator listIt = view.getList().iterator();
            IValidationCode validationCodeSaleable = NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                    260, view.getCompanyOrgUnitBE(),
                    2603);
            if (validationCodeSaleable == null) {
                throw new BOException("Could not load validation code: VALC_STOCK_CATEGORY_SALEABLE");
            }

            IValidationCode validationCodePristine = NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                    280, view.getCompanyOrgUnitBE(),
                    2801);
            if (validationCodePristine == null) {
                throw new BOException("Could not load validation code: VALC_STOCK_CONDITION_PRISTINE");
            }

            while (listIt.hasNext()) {
                GoodsReturnsLineDisplayer goodsReturnsLine = (GoodsReturnsLineDisplayer) listIt.next();

                IDispatchNoteLine dispatchNoteLine = null;
                if (goodsReturnsLine.getDispatchNoteLine() != null) {
                    dispatchNoteLine = (IDispatchNoteLine) goodsReturnsLine.getDispatchNoteLine();
                } else {
                    dispatchNoteLine = DispatchNoteLineHome.create();
                    dispatchNoteLine.setPrgpKey(null);
                    dispatchNoteLine.setPrgpToKey(null);
                    dispatchNoteLine.setCnstKey(null);
                    dispatchNoteLine.setQtyRequested(null);
                    dispatchNoteLine.setQtyExtSystem(null);
                    dispatchNoteLine.setValueReceived(null);
                    dispatchNoteLine.setValueRequested(null);
                    dispatchNoteLine.setValueDispatched(null);
                    dispatchNoteLine.setValueExtSystem(null);
                    dispatchNoteLine.setIdTportFmtKey(null);
                    dispatchNoteLine.setReturnPrice(null);
                    dispatchNoteLine.setDateCreated(new Date());
                }

                dispatchNoteLine.setProduct(goodsReturnsLine.getProduct());
                dispatchNoteLine.setLineSequence(goodsReturnsLine.getLineNumber());
                dispatchNoteLine.setSelcKey(
                        goodsReturnsLine.getSellingCode() == null ?
                                null : goodsReturnsLine.getSellingCode().getPrimaryKey());
                dispatchNoteLine.setQtyReceived(
                        goodsReturnsLine.getProduct().getStock().getAvailableStock().getQuantityStockRecording());
                dispatchNoteLine.setQtyDispatched(new BigDecimal(goodsReturnsLine.getTransferQty()));
                dispatchNoteLine.setUnitOfMeasure(goodsReturnsLine.getUnitOfMeasure());

                // When the note status matches none of the tested constants, the line keeps
                // whatever status it already had.
                if (goodsReturnsLine.isDeleted()) {
                    goodsReturnsLine.setLineStatusValc(goodsReturnsLine.getDispatchNoteLine().getStatus());
                } else {
                    if (dispatchNoteStatusValidationCode.getConstant() == 70205) {
                        goodsReturnsLine.setLineStatusValc(goodsReturnsLine.getDispatchNoteLine().getStatus());
                    } else if (dispatchNoteStatusValidationCode.getConstant() == 70204) {
                        goodsReturnsLine.setLineStatusValc(goodsReturnsLine.getDispatchNoteLine().getStatus());
                    } else if (dispatchNoteStatusValidationCode.getConstant() == 70202) {
                        goodsReturnsLine.setLineStatusValc(goodsReturnsLine.getDispatchNoteLine().getStatus());
                    }
                }
                dispatchNoteLine.setIdStatusKey(goodsReturnsLine.getLineStatusValc().getPrimaryKey());
                dispatchNoteLine.setResnKey(goodsReturnsLine.getReason().getPrimaryKey());
                if (goodsReturnsLine.getLineStatusValc().getConstant()
                        != 70305) {
                    allLinesCancelled = false;
                }

                if (goodsReturnsLine.getLineStatusValc().getConstant()
                        == 70304) {
                    dispatchNoteLine.setActualDispatchDate(now);
                } else {
                    dispatchNoteLine.setActualDispatchDate(null);
                }
                dispatchNoteLine.setLegtKey(view.getCompanyOrgUnitBE().getCurrency().getPrimaryKey());
                dispatchNoteLine.setIdAcntMthdKey(view.getCompanyOrgUnitBE().getPrimaryKey());
                dispatchNoteLine.setIdStkCondKey(validationCodeSaleable.getPrimaryKey());
                dispatchNoteLine.setIdStkCatKey(validationCodePristine.getPrimaryKey());
                // Default locations are looked up on every line for the note's from and to units;
                // a unit with no default leaves that location key as it was.
                ILocation productLocationFrom =
                        StockManagerHome.create().getDefaultLocation(dispatchNote.getOrgUnitFrom());
                ILocation productLocationTo =
                        StockManagerHome.create().getDefaultLocation(dispatchNote.getOrgUnitTo());
                if (productLocationFrom != null) {
                    dispatchNoteLine.setLocnKey(productLocationFrom.getPrimaryKey());
                }
                if (productLocationTo != null) {
                    dispatchNoteLine.setLocnToKey(productLocationTo.getPrimaryKey());
                }
                dispatchNoteLine.setReturnSlipNumber(null);
                dispatchNoteLine.setDatePublished(null);
                dispatchNoteLine.setUnitCost(goodsReturnsLine.getUnitCost());
                dispatchNoteLine.setRetailPrice(goodsReturnsLine.getRetailPrice());
                dispatchNoteLine.setIdTakenOnKey(null);
                dispatchNoteLine.setTriggerDocType(null);
                dispatchNoteLine.setTriggerDocNum(null);
                dispatchNoteLine.setTriggerDocLine(null);
                dispatchNoteLine.setRetnAuthNumber(null);
                dispatchNoteLine.setUnitOfMeasure(goodsReturnsLine.getSelectedUnit().getOuterUnitOfMeasure());
                dispatchNoteLine.setContentsUnit(goodsReturnsLine.getSelectedUnit().getInnerUnitOfMeasure());
                dispatchNoteLine.setQtyContents(goodsReturnsLine.getSelectedUnit().getContents());

                dispatchNoteLinesCollection.add(dispatchNoteLine);
            }
        }

        // With no lines at all the flag stays true, so an empty list also cancels the note.
        if (allLinesCancelled) {
            IValidationCode validationCancelStatus = NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                    702, view.getCompanyOrgUnitBE(),
                    70205);
            if (validationCancelStatus == null) {
                throw new BOException("Could not load validation code: ISchemaConstants.VALC_DISPATCH_NOTE_STATUS_CANCELLED");
            }
            dispatchNote.setStatus(validationCancelStatus);
        }

        return dispatchNoteLinesCollection;
    }

    /**
     * Mirrors a dispatched note into a new delivery note for the receiving unit. Only when the
     * note status constant is 70204 does it load the raised-method, delivery note status and line
     * status codes, copy the header and copy every line not in status 70305; any other status does
     * nothing.
     */
    private static void createDeliveryNoteFromDispatchNote(GoodsReturnsView view)
            throws BOException, RemoteException, PersistenceException {
        if (view.getDispatchNote().getStatus().getConstant()
                == 70204) {

            IValidationCode validationCodeRaised =
                    NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                            708,
                            view.getCompanyBE(),
                            70805);
            if (validationCodeRaised == null) {
                throw new BOException(
                        "Could not load validation code: ISchemaConstants.VALC_DELN_METHOD_RAISED_AUTO_HOST");
            }

            IValidationCode validationCodeDeliveryNoteStatus =
                    NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                            709,
                            view.getCompanyBE(),
                            70901);
            if (validationCodeDeliveryNoteStatus == null) {
                throw new BOException(
                        "Could not load validation code: VALC_DELN_STATUS_AWAITED");
            }

            IValidationCode validationCodeDeliveryNoteLineStatus =
                    NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                            710,
                            view.getCompanyBE(),
                            71001);
            if (validationCodeDeliveryNoteLineStatus == null) {
                throw new BOException(
                        "Could not load validation code: ISchemaConstants.VALC_DENL_STATUS_AWAITED");
            }

            IDeliveryNote deliveryNote = DeliveryNoteHome.create();
            deliveryNote.setNumber(view.getDispatchNote().getNumber());
            deliveryNote.setProductGroup(view.getDispatchNote().getPrgpKey());
            // orguFrom and orgu are assigned again further down from the note's from and to units,
            // and those later values are the ones saved.
            deliveryNote.setOrguFrom(view.getStoreBE().getPrimaryKey());
            deliveryNote.setOrgu(view.getDispatchNote().getOrgUnitTo().getPrimaryKey());
            deliveryNote.setInternalDelivery(view.getDispatchNote().getInternal());
            deliveryNote.setSource(view.getDispatchNote().getSupplier());
            deliveryNote.setReceivedBy(null);
            // The raised, delivery and created dates all take the note's actual dispatch date,
            // which prepareDispatchNoteForSave stamps when the status is 70204.
            deliveryNote.setRaisedDate(view.getDispatchNote().getActualDispatchDate());
            deliveryNote.setShippedDate(null);
            deliveryNote.setDeliveryDate(view.getDispatchNote().getActualDispatchDate());
            deliveryNote.setOrguFrom(view.getDispatchNote().getOrgUnitFrom().getPrimaryKey());
            deliveryNote.setOrgu(view.getDispatchNote().getOrgUnitTo().getPrimaryKey());
            deliveryNote.setStockTakeOn(new SimplePrimaryKey("2"));
            deliveryNote.setCreatedDate(view.getDispatchNote().getActualDispatchDate());
            deliveryNote.setRaised(validationCodeRaised.getPrimaryKey());
            deliveryNote.setDeliveryNoteStatus(validationCodeDeliveryNoteStatus);
            deliveryNote.setPrinted(false);
            deliveryNote.setType(1);
            deliveryNote.setSupplier(null);
            deliveryNote.setAmendedDate(null);
            deliveryNote.setAmendedBy(null);
            deliveryNote.setGoodsInNo(null);
            // Header totals start at zero or null and are not recomputed from the lines here.
            deliveryNote.setTotalQty(0);
            deliveryNote.setGrossValue(null);

            List dispatchNoteLines = view.getDispatchNote().getDispatchNoteLines();
            List deliveryNoteLines = new ArrayList();

            if (dispatchNoteLines != null) {
                Iterator dispatchNoteLinesIt = dispatchNoteLines.iterator();
                while (dispatchNoteLinesIt != null && dispatchNoteLinesIt.hasNext()) {

                    IDispatchNoteLine dispatchNoteLine = (IDispatchNoteLine) dispatchNoteLinesIt.next();
                    // Lines in status 70305 are not carried over, so a dispatched note whose lines
                    // are all in that status gives a delivery note with no lines.
                    if (dispatchNoteLine.getStatus().getConstant()
                            != 70305) {
                        IDeliveryNoteLine deliveryNoteLine = DeliveryNoteLineHome.create();

                        deliveryNoteLine.setConsignment(dispatchNoteLine.getCnstKey());
                        deliveryNoteLine.setLineNumber(dispatchNoteLine.getLineSequence());
                        deliveryNoteLine.setProduct(dispatchNoteLine.getProdKey());
                        deliveryNoteLine.setSupplier(null);
                        deliveryNoteLine.setSellingCode(dispatchNoteLine.getSelcKey());
                        deliveryNoteLine.setRetailPrice(dispatchNoteLine.getRetailPrice());
                        deliveryNoteLine.setCurrency(dispatchNoteLine.getCurrency().getPrimaryKey());
                        deliveryNoteLine.setCurrentStorePrice(dispatchNoteLine.getRetailPrice());
                        deliveryNoteLine.setPoNumber(null);
                        deliveryNoteLine.setCoNumber(null);
                        deliveryNoteLine.setOuterUnitOfMeasure(dispatchNoteLine.getUnitOfMeasure());
                        deliveryNoteLine.setOrderedUnits(0);
                        // intValue drops any fraction, so a dispatched quantity of 2.5 becomes 2
                        // expected units.
                        deliveryNoteLine.setExpectedUnits(dispatchNoteLine.getQtyDispatched().intValue());
                        deliveryNoteLine.setReceivedUnits(null);
                        deliveryNoteLine.setCountUnits(0);
                        deliveryNoteLine.setShipDate(dispatchNoteLine.getActualDispatchDate());
                        deliveryNoteLine.setDeliveryDate(dispatchNoteLine.getActualDispatchDate());
                        deliveryNoteLine.setDateCreated(dispatchNoteLine.getActualDispatchDate());
                        deliveryNoteLine.setDateModified(null);
                        deliveryNoteLine.setCheckedDate(null);
                        deliveryNoteLine.setAllocatedNumber(null);
                        deliveryNoteLine.setCostPrice(dispatchNoteLine.getUnitCost());
                        deliveryNoteLine.setInstructions(null);
                        deliveryNoteLine.setAmendedBy(null);
                        deliveryNoteLine.setStatus(validationCodeDeliveryNoteLineStatus);
                        deliveryNoteLine.setStockOwnType(new SimplePrimaryKey("1"));
                        deliveryNoteLine.setStockOwnKey(new SimplePrimaryKey("1"));
                        deliveryNoteLine.setPriceChecked(false);
                        deliveryNoteLine.setStatusDate(dispatchNoteLine.getActualDispatchDate());
                        deliveryNoteLine.setAccountingMethod(
                                dispatchNoteLine.getStockAccountingMethod().getPrimaryKey());
                        deliveryNoteLine.setOrderedValue(null);
                        deliveryNoteLine.setExpectedValue(dispatchNoteLine.getValueDispatched());
                        deliveryNoteLine.setReceivedValue(null);
                        deliveryNoteLine.setDatePublished(null);
                        deliveryNoteLine.setLabelRequired(false);
                        deliveryNoteLine.setExternallyOwnedStock(false);
                        deliveryNoteLine.setTport_fmt(
                                dispatchNoteLine.getTransportFormat() == null ?
                                        null : dispatchNoteLine.getTransportFormat().getPrimaryKey());
                        deliveryNoteLine.setLocationFrom(dispatchNoteLine.getLocnKey());
                        deliveryNoteLine.setLocationTo(dispatchNoteLine.getLocnToKey());
                        deliveryNoteLine.setPurchaseOrderLineNumber(null);
                        deliveryNoteLine.setCoLineNumber(null);
                        deliveryNoteLine.setSupplierProductCode(null);
                        deliveryNoteLine.setPromotionCode(null);
                        deliveryNoteLine.setCustomerCode(null);
                        deliveryNoteLine.setCustomerName(null);
                        deliveryNoteLine.setContents(dispatchNoteLine.getQtyContents());
                        deliveryNoteLine.setInnerUnitOfMeasureKey(
                                dispatchNoteLine.getContentsUnit() == null ?
                                        null : dispatchNoteLine.getContentsUnit().getPrimaryKey());
                        deliveryNoteLine.setStockCondition(
                                dispatchNoteLine.getStockCondition() == null ?
                                        null : dispatchNoteLine.getStockCondition().getPrimaryKey());
                        deliveryNoteLine.setStockCategory(
                                dispatchNoteLine.getStockCategory() == null ?
                                        null : dispatchNoteLine.getStockCategory().getPrimaryKey());
                        deliveryNoteLine.setSubstProduct(null);
                        deliveryNoteLine.setTakenOn(null);

                        deliveryNoteLines.add(deliveryNoteLine);
                    }
                }
            }
            deliveryNote.setDeliveryNoteLines(deliveryNoteLines);

            // The delivery note and its lines go to the manager in one save call; a validation
            // code missing above prevents any save.
            DeliveryNoteManagerHome.create().save(deliveryNote);
        }
    }

    /**
     * Creates a <code>Collection</code> of <code>LabelValueBeans</code> from a given record block.
     *
     * @param dropdownType an <code>int</code> representing the dropdown type to retrieve from the valc table.
     * @param request <code>HttpServletRequest</code>, used to find out the user's store and company OUs.
     * @return a <code>Collection</code> of <code>LabelValueBean</code>.
     * @throws BOException              if there is a problem.
     * @throws java.rmi.RemoteException if there is a problem.
     */
    public static Collection populateDropdownList(
            final int dropdownType, final HttpServletRequest request)
            throws BOException, RemoteException {

        ArrayList list = new ArrayList();
        IValidationCodeService valService = ValidationCodeServiceHome.create();
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");

        // Codes are searched at store level first, then company level, then the system unit with
        // key 1, stopping at the first level that returns at least one record.
        RecordBlock rb = valService.search(dropdownType, storeOu.getPrimaryKey(), "", 1, 1, -1);
        if (rb == null || rb.getSize() < 1) {
            rb = valService.search(dropdownType, companyOu.getPrimaryKey(), "", 1, 1, -1);
        }
        if (rb == null || rb.getSize() < 1) {
            PrimaryKey systemOu = new SimplePrimaryKey("1");
            rb = valService.search(dropdownType, systemOu, "", 1, 1, -1);
        }

        // If every level comes back empty, the last block is used as it is, and an empty block
        // gives an empty list.
        Collection records = rb.getRecords();
        Iterator it = records.iterator();

        DeprecatedValidationCodeDTO valcDTO = null;
        while (it.hasNext()) {
            valcDTO = (DeprecatedValidationCodeDTO) it.next();
            // Constant 70904 is always left out of the dropdown; labels are the trimmed
            // descriptions and values are the codes.
            if (valcDTO.getConstant() != 70904) {
                LabelValueBean lvb = new LabelValueBean(valcDTO.getDescription().trim(), valcDTO.getCode());
                list.add(lvb);
            }
        }
        return list;
    }

    /**
     * Builds the dispatch note status dropdown (type 702) for a company. The entry whose constant
     * equals defaultStatus comes first, then the others in service order, then an All entry with a
     * null value when all is true. Example: codes A, B, C with default B and all set give B, A, C,
     * All. With no match the list keeps service order; with several matches only the last stays as
     * the default.
     */
    public static Collection populateDispatchNoteStatusDropdownList(
            final IOrganisationalUnitBE company, final int defaultStatus, final boolean all)
            throws BOException, RemoteException {

        ArrayList list = new ArrayList();
        LabelValueBean defaultValidationCode = null;

        Collection validationCodeCollection =
        ValidationCodeServiceHome.create().getValidationCodesByType(
                702, company);
        if (validationCodeCollection != null && validationCodeCollection.size() > 0) {
            Iterator validationCodeIt =  validationCodeCollection.iterator();
            IValidationCode validationCode = null;
            while (validationCodeIt.hasNext()) {
                validationCode = (IValidationCode) validationCodeIt.next();
                if (validationCode.getConstant() == defaultStatus) {
                    defaultValidationCode =
                            new LabelValueBean(validationCode.getDescription(), validationCode.getCode());
                } else {
                    list.add(new LabelValueBean(validationCode.getDescription(), validationCode.getCode()));
                }
            }
        }

        if (all) {
            list.add(new LabelValueBean("All", null));
        }

        if (defaultValidationCode != null) {
            ArrayList newList = new ArrayList();
            newList.add(defaultValidationCode);
            if (list != null) {
                newList.addAll(list);
            }
            return newList;
        } else {
            return list;
        }
    }

    /**
     * Loads the stored note with this number into the view header, supplier, address and lines,
     * reading the company and store that setConvenienceFields put on the view. A number with no
     * note leaves the view untouched and raises nothing, so the caller cannot tell from the call
     * whether anything loaded.
     */
    public static void populateView(final GoodsReturnsView view, final String goodsReturnsNo)
            throws RemoteException, BOException {

                IDispatchNote dispatchNote =
            DispatchNoteManagerHome.create().findByDispatchNoteNumber(goodsReturnsNo);

        if (dispatchNote != null) {
            view.setDispatchNote(dispatchNote);
            view.setOrgUnit(dispatchNote.getOrgUnitFrom().getCode());
            view.setNotes(dispatchNote.getInstructions());
            // The status code and the saved status are kept apart. The code follows the user's
            // choice, while the saved status stays as loaded and tells prepareStockUpdaters which
            // transition a save makes.
            view.setStatus(dispatchNote.getStatus().getCode());
            view.setSavedStatus(dispatchNote.getStatus());
            view.setReturnsNumber(goodsReturnsNo);
            view.setDateCreated(dispatchNote.getDateCreated());
            view.setDateDispatched(dispatchNote.getActualDispatchDate());
            // The default reason is cleared first so that a note without a reason does not inherit
            // the view's previous value.
            view.setDefaultReason(null);
            if (dispatchNote.getResnKey() != null) {
                IReason reason = ReasonManagerHome.create().findByPrimaryKey(
                        view.getCompanyBE(), dispatchNote.getResnKey());
                if (reason == null) {
                    throw new BOException("Could not load reason: " + view.getDefaultReason());
                }
                view.setDefaultReason(reason.getCode());
            }

            SupplierDTO supplier =  SupplierManagerHome.create().fetchByPrimaryKey(
                    dispatchNote.getSuppKey());

            view.setSupplierCode(supplier.getSupplierCode());
            view.setSupplierName(supplier.getSupplierName());

            // Address fields are copied only when the note has an address key and the address is
            // found; otherwise the view keeps its previous address fields.
            if (null != dispatchNote.getAddrKey()) {
                AddressDTO address =
                        AddressServiceHome.create().findByPrimaryKey(dispatchNote.getAddrKey());
                if (address != null) {
                    view.setAddress1(address.getLine1());
                    view.setAddress2(address.getLine2());
                    view.setAddress3(address.getLine3());
                    view.setAddress4(address.getLine4());

                    view.setAddress5(address.getLine5());
                    view.setPostCode(address.getPostalCode());
                    view.setTelephone(address.getTelephone());
                    view.setFax(address.getFax());
                    view.setEmail(address.getEmail());
                    view.setAddressPk(address.getPrimaryKey());
                }
            }

            view.setList(new ArrayList());
            if (dispatchNote.getDispatchNoteLines() != null) {
                Iterator dispatchNoteLinesIt = dispatchNote.getDispatchNoteLines().iterator();
                while (dispatchNoteLinesIt.hasNext()) {
                    view.getList().add(createDisplayerFromDispatchNote(view,
                            (IDispatchNoteLine) dispatchNoteLinesIt.next()));
                }
            }
        }
    }

    /**
     * Sums extended values over lines that are not deleted and have a status other than 70305;
     * lines with no status or no value are skipped. Example: values 10.00, 4.50 on a deleted line
     * and 6.00 in status 70305 give 10.00. Null or empty input gives 0.
     */
    public static BigDecimal getDispatchNoteValue(Collection list) {
        BigDecimal totalValue = new BigDecimal("0");
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            GoodsReturnsLineDisplayer displayer = null;
            while (it != null && it.hasNext()) {
                displayer = (GoodsReturnsLineDisplayer) it.next();
                if (displayer != null
                    && displayer.getLineExtendedValue() != null
                    && !displayer.isDeleted()
                    && displayer.getLineStatusValc() != null
                    && displayer.getLineStatusValc().getConstant() !=
                    70305
                    && displayer.getLineExtendedValue() != null) {
                    totalValue = totalValue.add(displayer.getLineExtendedValue());
                }
            }
        }
        return totalValue;
    }
    /**
     * Gets a list of Dropdown options containing the ReasonS available from the Reason service.
     *
     * @param orgUnit the organisational unit to get the reasons for.
     * @param rType   an <code>int</code> that represents the type of reasons required i.e. stock adjustment reasons
     * @param addBlank whether a blank entry is put at the start of the list.
     * @return a <code>List</code> of DropdownEntry objects, or <code>null</code>.
     */
    public static List getReasonList(final IOrganisationalUnitBE orgUnit, final int rType, final boolean addBlank) {
        List reasonList;
        // The lock covers both the rebuild and the read-back, so each caller returns the list it
        // built itself even if another thread rebuilds the cache right afterwards.
        synchronized (sync) {
            log.debug("Building the list of Reason dropdown options...");
            // The reason type is looked up by the decimal text of rType, so 30 becomes "30".
            String reasonTypeCode = new Integer(rType).toString();

            try {
                IReasonTypeService reasonTypeService = ReasonTypeServiceHome.create();
                IReasonService reasonService = ReasonServiceHome.create();

                IReasonType reasonType = reasonTypeService.findByType(reasonTypeCode);
                RecordBlock recordBlock = reasonService.fetchByReasonType(orgUnit, reasonType);
                Iterator it = recordBlock.getRecords().iterator();
                // A new list replaces the cache once the lookups succeed, so the cache holds the
                // reasons for the most recent org unit and type.
                GoodsReturnsHelper.reasonList = new ArrayList();
                if (addBlank) {
                    // The blank entry carries key -1 and an empty label.
                    GoodsReturnsHelper.reasonList.add(new DropdownEntry(new SimplePrimaryKey("-1"), "", true));
                }
                while (it.hasNext()) {
                    IReason dto = (IReason) it.next();
                    if (log.isDebugEnabled()) {
                        log.debug("Reason: " + dto.getDescription());
                    }
                    GoodsReturnsHelper.reasonList.add(new DropdownEntry(dto.getPrimaryKey(), dto.getDescription()));
                }
            } catch (BOException boe) {
                // Service errors are logged and become a null list, not an exception, so callers
                // such as createDisplayer simply see no reasons.
                log.error("Error creating list of Stock Adjustment reasons", boe);
                GoodsReturnsHelper.reasonList = null;
            } catch (RemoteException re) {
                log.error("Error creating list of Stock Adjustment reasons", re);
                GoodsReturnsHelper.reasonList = null;
            }
            reasonList = GoodsReturnsHelper.reasonList;
        }
        return reasonList;
    }


    /**
     * Saving runs in a fixed order. The view is copied into a dispatch note, that note is stored
     * back on the view, and only then are stock movements built, because prepareStockUpdaters
     * reads the view's note and treats one without a primary key as new. The note and its
     * movements go to the dispatch note manager in one save call.
     */
    public static void saveDispatchNote(GoodsReturnsView view, HttpServletRequest request)
            throws BOException, RemoteException {
        IDispatchNoteManager dispatchNoteManager = DispatchNoteManagerHome.create();

        view.setDispatchNote(prepareDispatchNoteForSave(view));

        dispatchNoteManager.save(view.getDispatchNote(), createStockMovementsList(view, request));
    }

    /**
     * Copies the view header into the view's existing note or, if there is none, into a new note
     * with the store's next transfer number and the supplier found by code. Both kinds get status,
     * instructions, method raised, default reason and lines. Persistence and remote errors come
     * back as BOException.
     */
    private static IDispatchNote prepareDispatchNoteForSave(final GoodsReturnsView view)
            throws BOException {
        try {
            Date now = new Date(System.currentTimeMillis());
            IDispatchNote dispatchNote = null;
            if (view.getDispatchNote() != null) {
                dispatchNote = view.getDispatchNote();
            } else {
                dispatchNote = DispatchNoteHome.create();
                // The new number is also written to the view, so the screen can show it after the
                // save.
                view.setReturnsNumber(
                        DispatchNoteManagerHome.create().getNextDispatchTransferNoteNumber(
                                view.getStoreBE().getCode(),
                                view.getStoreBE().getPrimaryKey()));


                // The supplier is found by code without an org unit filter, and its key and name
                // are copied only onto a new note.
                SupplierDTO supplier =  SupplierManagerHome.create().fetchBySupplierCodeNoOrgu(
                        view.getSupplierCode());

                dispatchNote.setSuppKey(supplier.getPrimaryKey());
                dispatchNote.setSupplier(supplier.getSupplierName());
                dispatchNote.setDateRaised(null);
                dispatchNote.setInternal(false);
                dispatchNote.setExpectedStartDate(null);
                dispatchNote.setExpectedFinishDate(null);
                dispatchNote.setPrgpKey(null);
                dispatchNote.setPrgpToKey(null);
                dispatchNote.setLocnKey(null);
                dispatchNote.setLocnToKey(null);
                dispatchNote.setDiscountPc(null);
                dispatchNote.setPostagePaid(false);
                dispatchNote.setCollectionNumber(null);
                dispatchNote.setCollectedBy(null);
                dispatchNote.setNumber(view.getReturnsNumber());
                dispatchNote.setOrgUnitFrom(view.getStoreBE());
                dispatchNote.setAddrKey(view.getAddressPk());
                dispatchNote.setDateCreated(view.getDateCreated());
                dispatchNote.setWasCounted(true);

            }

            // The chosen status code is resolved twice: first to a type 702 DTO for the company,
            // then by that DTO's key to the validation code object the note needs.
            DeprecatedValidationCodeDTO valcStatusDTO =
                    ValidationCodeServiceHome.create().find(702,
                            view.getCompanyBE().getPrimaryKey(),
                            view.getStatus());
            if (valcStatusDTO == null) {
                throw new BOException("Could not load validation code: " + view.getStatus());
            }
            // Load the status as an IValidationCode from the DTO's primary key.
            IValidationCode validationCodeStatus =
                    NewValidationCodeManagerHome.create().findByPrimaryKey(valcStatusDTO.getPrimaryKey());
            if (validationCodeStatus == null) {
                throw new BOException("Could not load validation code: " + view.getStatus());
            }
            dispatchNote.setStatus(validationCodeStatus);

            // Only status constant 70204 stamps the actual dispatch date with now; other statuses
            // leave any earlier date in place.
            if (validationCodeStatus.getConstant() == 70204) {
                dispatchNote.setActualDispatchDate(now);
            }
            dispatchNote.setInstructions(view.getNotes());
            dispatchNote.setMethodRaised(view.getMethodRaisedValc());

            // The default reason is resolved by code as reason type 30, the type offered in the
            // line dropdown. A view without a default keeps the note's current reason key.
            if (view.getDefaultReason() != null) {
                IReason reason = ReasonManagerHome.create().findByReasonCode(
                        view.getCompanyBE(), 30, view.getDefaultReason());
                if (reason == null) {
                    throw new BOException("Could not load reason: " + view.getDefaultReason());
                }
                dispatchNote.setResnKey(reason.getPrimaryKey());
            }
            // Lines are prepared last because they need the resolved status and the same now
            // timestamp, and because they may replace the note status with the cancelled code.
            dispatchNote.setDispatchNoteLines(
                    prepareDispatchNoteLinesFromViewForSave(view, dispatchNote, validationCodeStatus, now));

            return dispatchNote;
        } catch (PersistenceException pe) {
            throw new BOException(pe);
        } catch (RemoteException re) {
            throw new BOException(re);
        }
    }

    /**
     * Copies each view line onto its stored dispatch note line, or onto a new one, applies the
     * line status rule and stamps dispatched lines with now. It also tracks whether every line
     * ends up in status 70305; if so, or if there are no lines, the note itself switches to the
     * type 702 code 70205.
     */
    private static List prepareDispatchNoteLinesFromViewForSave(
            final GoodsReturnsView view,
            final IDispatchNote dispatchNote,
            final IValidationCode dispatchNoteStatusValidationCode,
            final Date now)
            throws BOException, RemoteException {

        List dispatchNoteLinesCollection = new ArrayList();

        boolean allLinesCancelled = true;

        if (view.getDisplayerList() != null && view.getDisplayerList().size() > 0) {
            Iterator listIt = view.getDisplayerList().iterator();
            IValidationCode validationCodeSaleable = NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                    260, view.getCompanyBE(),
                    2603);
            if (validationCodeSaleable == null) {
                throw new BOException("Could not load validation code: VALC_STOCK_CATEGORY_SALEABLE");
            }

            IValidationCode validationCodePristine = NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                    280, view.getCompanyBE(),
                    2801);
            if (validationCodePristine == null) {
                throw new BOException("Could not load validation code: VALC_STOCK_CONDITION_PRISTINE");
            }

            while (listIt.hasNext()) {
                GoodsReturnsLineDisplayer goodsReturnsLine = (GoodsReturnsLineDisplayer) listIt.next();

                IDispatchNoteLine dispatchNoteLine = null;
                if (goodsReturnsLine.getDispatchNoteLine() != null) {
                    dispatchNoteLine = (IDispatchNoteLine) goodsReturnsLine.getDispatchNoteLine();
                } else {
                    // New lines get empty value and quantity fields, the displayer's return price
                    // and the view's creation date; stored lines keep these fields.
                    dispatchNoteLine = DispatchNoteLineHome.create();
                    dispatchNoteLine.setPrgpKey(null);
                    dispatchNoteLine.setPrgpToKey(null);
                    dispatchNoteLine.setCnstKey(null);
                    dispatchNoteLine.setQtyRequested(null);
                    dispatchNoteLine.setQtyExtSystem(null);
                    dispatchNoteLine.setValueReceived(null);
                    dispatchNoteLine.setValueRequested(null);
                    dispatchNoteLine.setValueDispatched(null);
                    dispatchNoteLine.setValueExtSystem(null);
                    dispatchNoteLine.setIdTportFmtKey(null);
                    dispatchNoteLine.setReturnPrice(
                            goodsReturnsLine.getReturnPrice());
                    dispatchNoteLine.setDateCreated(view.getDateCreated());
                }

                dispatchNoteLine.setProduct(goodsReturnsLine.getProduct());
                dispatchNoteLine.setLineSequence(goodsReturnsLine.getLineNumber());
                dispatchNoteLine.setSelcKey(
                        goodsReturnsLine.getSellingCode() == null ?
                                null : goodsReturnsLine.getSellingCode().getPrimaryKey());
                // The received quantity is filled from the product's available stock, in
                // stock-recording units, as of this save.
                dispatchNoteLine.setQtyReceived(
                        goodsReturnsLine.getProduct().getStock().getAvailableStock().getQuantityStockRecording());
                // The transfer quantity text is parsed with new BigDecimal, so text that is not a
                // plain decimal number throws NumberFormatException here.
                dispatchNoteLine.setQtyDispatched(new BigDecimal(goodsReturnsLine.getTransferQty()));
                // This unit of measure is replaced further down by the selected unit's outer unit.
                dispatchNoteLine.setUnitOfMeasure(goodsReturnsLine.getUnitOfMeasure());

                // Line status rule: a deleted line becomes cancelled. Otherwise a cancelled note
                // gives a cancelled line, a dispatched note a dispatched line, an in-progress note an
                // in-progress line and an awaiting-dispatch note an awaiting-dispatch line.
                if (goodsReturnsLine.isDeleted()) {
                    goodsReturnsLine.setLineStatusValc(view.getDnlCancelledValc());
                } else {
                    // A note status outside these four constants leaves the line's previous status
                    // unchanged.
                    if (dispatchNoteStatusValidationCode.getConstant() == 70205) {
                        goodsReturnsLine.setLineStatusValc(view.getDnlCancelledValc());
                    } else if (dispatchNoteStatusValidationCode.getConstant() == 70204) {
                        goodsReturnsLine.setLineStatusValc(view.getDnlDispatchedValc());
                    } else if (dispatchNoteStatusValidationCode.getConstant() == 70202) {
                        goodsReturnsLine.setLineStatusValc(view.getDnlInProgressValc());
                    } else if (dispatchNoteStatusValidationCode.getConstant() == 70203) {
                        goodsReturnsLine.setLineStatusValc(view.getDnlAwaitingDispatchValc());
                    }
                }
                dispatchNoteLine.setIdStatusKey(goodsReturnsLine.getLineStatusValc().getPrimaryKey());
                // Every line must have a reason by now, since its key is read without a check.
                dispatchNoteLine.setResnKey(goodsReturnsLine.getReason().getPrimaryKey());
                // Example: lines in 70305, 70305 and 70301 set the flag to false and the note
                // status stands. If the third line is deleted as well, the rule gives it the
                // cancelled code 70305, and the note becomes cancelled.
                if (goodsReturnsLine.getLineStatusValc().getConstant() !=
                        70305) {
                    allLinesCancelled = false;
                }
                // Dispatched lines (constant 70304) get the shared now; any other status clears
                // the dispatch date, so a line moved out of dispatched loses it.
                if (goodsReturnsLine.getLineStatusValc().getConstant()
                        == 70304) {
                    dispatchNoteLine.setActualDispatchDate(now);
                } else {
                    dispatchNoteLine.setActualDispatchDate(null);
                }
                // The currency comes from the store and the accounting method from the code that
                // setConvenienceFields loaded.
                dispatchNoteLine.setLegtKey(view.getStoreBE().getCurrency().getPrimaryKey());
                dispatchNoteLine.setIdAcntMthdKey(view.getAccountingMethodValc().getPrimaryKey());
                dispatchNoteLine.setIdStkCondKey(validationCodePristine.getPrimaryKey());
                dispatchNoteLine.setIdStkCatKey(validationCodeSaleable.getPrimaryKey());
                // Default locations are looked up on every line for the note's from and to units;
                // a missing default leaves that location key as it was on the line.
                ILocation productLocationFrom =
                        StockManagerHome.create().getDefaultLocation(dispatchNote.getOrgUnitFrom());
                ILocation productLocationTo = 
                        StockManagerHome.create().getDefaultLocation(dispatchNote.getOrgUnitTo());
                if (productLocationFrom != null) {
                    dispatchNoteLine.setLocnKey(productLocationFrom.getPrimaryKey());
                }
                if (productLocationTo != null) {
                    dispatchNoteLine.setLocnToKey(productLocationTo.getPrimaryKey());
                }
                dispatchNoteLine.setReturnSlipNumber(null);
                dispatchNoteLine.setDatePublished(null);
                dispatchNoteLine.setUnitCost(goodsReturnsLine.getUnitCost());
                dispatchNoteLine.setRetailPrice(goodsReturnsLine.getRetailPrice());
                dispatchNoteLine.setIdTakenOnKey(null);
                dispatchNoteLine.setTriggerDocType(null);
                dispatchNoteLine.setTriggerDocNum(null);
                dispatchNoteLine.setTriggerDocLine(null);
                dispatchNoteLine.setRetnAuthNumber(null);
                // These three fields follow the unit selected on screen, replacing the unit of
                // measure set earlier in the loop.
                dispatchNoteLine.setUnitOfMeasure(goodsReturnsLine.getSelectedUnit().getOuterUnitOfMeasure());
                dispatchNoteLine.setContentsUnit(goodsReturnsLine.getSelectedUnit().getInnerUnitOfMeasure());
                dispatchNoteLine.setQtyContents(goodsReturnsLine.getSelectedUnit().getContents());

                dispatchNoteLinesCollection.add(dispatchNoteLine);
            }
        }

        if (allLinesCancelled) {
            IValidationCode validationCancelStatus = NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                    702, view.getCompanyBE(),
                    70205);
            if (validationCancelStatus == null) {
                throw new BOException("Could not load validation code: ISchemaConstants.VALC_DISPATCH_NOTE_STATUS_CANCELLED");
            }
            dispatchNote.setStatus(validationCancelStatus);
        }

        return dispatchNoteLinesCollection;
    }

    /**
     * Cancels a saved note: it sets the type 702 code 70205 on both the note and the view's status
     * code, then saves with movements. The view's status must change before
     * createStockMovementsList runs, because prepareStockUpdaters picks its reversal branch by
     * comparing that code with valcCancelled. Lines are not prepared again, so their stored
     * statuses stay as they were. A view without a saved note fails.
     */
    public static void deleteDispatchNote(GoodsReturnsView view, HttpServletRequest request)
            throws RemoteException, BOException {
        if (view.getDispatchNote() != null && view.getDispatchNote().getPrimaryKey() != null) {
            IValidationCode validationCodeCancelled =
                    NewValidationCodeManagerHome.create().getValidationCodeByConstant(
                            702,
                            view.getCompanyBE(),
                            70205);
            if (validationCodeCancelled != null) {
                view.getDispatchNote().setStatus(validationCodeCancelled);
                view.setStatus(validationCodeCancelled.getCode());
                DispatchNoteManagerHome.create().save(view.getDispatchNote(), createStockMovementsList(view, request));
            } else {
                throw new BOException("Could not load validation code: ISchemaConstants.VALC_DISPATCH_NOTE_STATUS_CANCELLED");
            }
        } else {
            throw new BOException("No dispatch note to cancel");
        }
    }

    /**
     * Turns the updaters from prepareStockUpdaters into stock movement requests. Only updaters
     * whose stock-recording quantity is above zero produce a movement, so zero, negative or
     * missing quantities are dropped without notice. Document types other than 12 and 17 are
     * ignored, and no updaters give an empty Vector.
     */
    private static Collection createStockMovementsList(
            GoodsReturnsView view, HttpServletRequest request) throws BOException, RemoteException {
        Collection stockUpdaterLines = prepareStockUpdaters(view);
        Collection movements = new Vector();
        if (stockUpdaterLines != null && stockUpdaterLines.size() > 0) {
            Iterator stockUpdatersLineIt = stockUpdaterLines.iterator();
            DispatchStockUpdater updater = null;
            while (stockUpdatersLineIt.hasNext()) {
                updater = (DispatchStockUpdater) stockUpdatersLineIt.next();

                // intValue truncates, so a quantity of 0.5 counts as 0 and is dropped.
                if (updater.getProductQuantityAdjustment() != null
                        && updater.getProductQuantityAdjustment().getQuantityStockRecording() != null
                        && updater.getProductQuantityAdjustment().getQuantityStockRecording().intValue() > 0) {
                    // document type 12: stock category change
                    if (updater.getDocumentType() == 12) {
                        // Category change movements stay within the note's from unit and carry the
                        // note number and line number as their reference. The condition set on
                        // them is the updater's condition-to value.
                        ICategoryChangeMovement categoryChangeMovement =
                                StockMovementRequestHome.createCategoryChangeMovement();
                        categoryChangeMovement.setOrgUnit(view.getDispatchNote().getOrgUnitFrom());
                        categoryChangeMovement.setStockUpdateQuantity(updater.getProductQuantityAdjustment());
                        categoryChangeMovement.setCategoryFromConstant(updater.getCategoryFrom());
                        categoryChangeMovement.setCategoryToConstant(updater.getCategoryTo());
                        categoryChangeMovement.setDocumentRef(view.getDispatchNote().getNumber());
                        categoryChangeMovement.setDocumentLineNumber(updater.getLineNumber());
                        categoryChangeMovement.setLogon(StrutsActionHelper.getLogon(request));
                        categoryChangeMovement.setConditionConstant(updater.getConditionTo());
                        movements.add(categoryChangeMovement);
                    }
                    // document type 17: goods return to the supplier
                    if (updater.getDocumentType() == 17) {
                        // Return movements are created for the note's supplier name. They take
                        // stock from the from unit's default location into category constant 2602
                        // and carry the line's net cost and reason. The to-location is whatever
                        // default location is returned for a null unit.
                        IDispatchNoteMovement dispatchNoteMovement =
                                StockMovementRequestHome.createGoodsReturnsDispatchNoteMovement(
                                        view.getDispatchNote().getSupplier());
                        dispatchNoteMovement.setOrgUnitFrom(view.getDispatchNote().getOrgUnitFrom());
                        dispatchNoteMovement.setOrgUnitTo(view.getDispatchNote().getOrgUnitTo());
                        dispatchNoteMovement.setCategoryFromConstant(updater.getCategoryFrom());
                        dispatchNoteMovement.setCategoryToConstant(2602);
                        dispatchNoteMovement.setConditionFromConstant(updater.getConditionFrom());
                        dispatchNoteMovement.setLocationFrom(
                                StockManagerHome.create().getDefaultLocation(view.getDispatchNote().getOrgUnitFrom()));
                        dispatchNoteMovement.setLocationTo(StockManagerHome.create().getDefaultLocation(null));
                        dispatchNoteMovement.setStockUpdateQuantity(updater.getProductQuantityAdjustment());
                        dispatchNoteMovement.setDocumentRef(view.getDispatchNote().getNumber());
                        dispatchNoteMovement.setDocumentLineNumber(updater.getLineNumber());
                        dispatchNoteMovement.setLogon(StrutsActionHelper.getLogon(request));
                        dispatchNoteMovement.setTransactionDate(new Date(System.currentTimeMillis()));
                        dispatchNoteMovement.setTotalCost(updater.getTotalNetCost());
                        dispatchNoteMovement.setReason(updater.getReason());
                        movements.add(dispatchNoteMovement);
                    }
                }
            }
        }

        return movements;
    }

    /**
     * Works out the stock updates a save needs from the view's lines, the chosen status code and,
     * for a saved note, the status it was loaded with. On a new note, lines flagged for movement
     * go from their own category to 2604 (type 12) while in progress or awaiting dispatch, or are
     * returned (type 17) when first saved as dispatched. On a saved note, amounts are reversed and
     * reapplied between 2604 and 2603 according to the transition. Updaters come back in line
     * order.
     */
    private static Collection prepareStockUpdaters(GoodsReturnsView view) throws BOException, RemoteException {

        // Fails fast without a note, because new and saved notes are told apart by its primary
        // key.
        if (view.getDispatchNote() == null) { throw new BOException("Dispatch Note is null"); }
        Collection updaters = new ArrayList();

        DispatchStockUpdater updater = null;

        GoodsReturnsLineDisplayer goodsReturnsLineDisplayer =  null;
        // A view with no line list gives an empty updater list.
        Iterator goodsReturnsLineDisplayerIt = (view.getDisplayerList() == null)
                ? null : view.getDisplayerList().iterator();



        while (goodsReturnsLineDisplayerIt != null && goodsReturnsLineDisplayerIt.hasNext()) {
            goodsReturnsLineDisplayer = (GoodsReturnsLineDisplayer) goodsReturnsLineDisplayerIt.next();
            updater = new DispatchStockUpdater();
            // Each updater carries the line's extended value and line number, even one that is
            // never added.
            updater.setTotalNetCost(goodsReturnsLineDisplayer.getLineExtendedValue());
            updater.setLineNumber(new BigDecimal(goodsReturnsLineDisplayer.getLineNumber()));

            //new
            if (view.getDispatchNote().getPrimaryKey() == null) {
                // On a new note, lines not flagged for stock movement produce nothing.
                if (goodsReturnsLineDisplayer.getIncludeLineInStockMovement()) {
                    updater.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getTransferProductQty());
                    // The status is compared as a code string with the static valc fields. A
                    // status matching none of them, such as cancelled on a new note, adds no
                    // updater.
                    if (view.getStatus().equals(valcInProgress)) {
                        updater.setDocumentType(12);
                        updater.setCategoryFrom(goodsReturnsLineDisplayer.getCategory().getConstant());
                        updater.setConditionFrom(goodsReturnsLineDisplayer.getCondition().getConstant());
                        updater.setCategoryTo(2604);
                        updaters.add(updater);
                    }
                    if (view.getStatus().equals(valcAwaitingDispatch)) {
                        updater.setDocumentType(12);
                        updater.setCategoryFrom(goodsReturnsLineDisplayer.getCategory().getConstant());
                        updater.setConditionFrom(goodsReturnsLineDisplayer.getCondition().getConstant());
                        updater.setCategoryTo(2604);
                        updaters.add(updater);
                    }
                    if (view.getStatus().equals(valcDispatched)) {
                        updater.setDocumentType(17);
                        updater.setCategoryFrom(goodsReturnsLineDisplayer.getCategory().getConstant());
                        updater.setConditionFrom(goodsReturnsLineDisplayer.getCondition().getConstant());
                        updater.setReason(goodsReturnsLineDisplayer.getReason());
                        updaters.add(updater);
                    }
                }

            }

                else

            //updating
            {

                // For an in-progress or awaiting note, a line removed this session returns its
                // original quantity from 2604 to 2603. A changed line does the same and then moves
                // the new quantity back into 2604. Example: original 5 and new 3 give 5 into 2603,
                // then 3 into 2604, leaving 3 held. Unchanged lines add nothing. BigDecimal.equals
                // also compares scale, so 5 and 5.00 count as a change.
                if (view.getStatus().equals(valcInProgress) || view.getStatus().equals(valcAwaitingDispatch)) {
                   if (goodsReturnsLineDisplayer.isDeletedThisSession()) {
                        updater.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getOrginalTransferQty());
                        updater.setDocumentType(12);
                        updater.setCategoryFrom(2604);
                        updater.setCategoryTo(2603);
                        updaters.add(updater);
                       log.error("FIDNME modify : 1.1, updater is: " + updater);
                    } else {
                       if (!goodsReturnsLineDisplayer.getOrginalTransferQty().getQuantityStockRecording().equals(
                                goodsReturnsLineDisplayer.getTransferProductQty().getQuantityStockRecording())) {
                           updater.setDocumentType(12);
                           updater.setCategoryFrom(2604);
                           updater.setCategoryTo(2603);
                           updater.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getOrginalTransferQty());


                           updaters.add(updater);

                           DispatchStockUpdater updater1 = new DispatchStockUpdater();
                           updater1.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getTransferProductQty());
                           updater1.setDocumentType(12);
                           updater1.setCategoryFrom(2603);
                           updater1.setCategoryTo(2604);

                           updaters.add(updater1);
                        }
                    }
                }

                // Dispatching a note saved as awaiting or in progress (constants 70203 and 70202):
                // a line removed this session is only reversed; an unchanged live line is returned
                // from 2604 as type 17; a changed live line is reversed, its new quantity moved
                // into 2604, and that new quantity returned. Lines deleted in an earlier session
                // add nothing, and other saved statuses add nothing.
                if (view.getStatus().equals(valcDispatched) &&
                    (view.getSavedStatus().getConstant() == 70203
                        || view.getSavedStatus().getConstant() == 70202)) {

                    if (goodsReturnsLineDisplayer.isDeletedThisSession()) {
                        updater.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getOrginalTransferQty());
                        updater.setDocumentType(12);
                        updater.setCategoryFrom(2604);
                        updater.setCategoryTo(2603);
                        updater.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getOrginalTransferQty());
                        updaters.add(updater);

                        log.error("FIDNME modify : 1.1.1, updater is: " + updater);

                    } else {
                        if (!goodsReturnsLineDisplayer.isDeleted()) {
                            if (goodsReturnsLineDisplayer.getOrginalTransferQty().getQuantityStockRecording().equals(
                                    goodsReturnsLineDisplayer.getTransferProductQty().getQuantityStockRecording())) {
                                updater.setDocumentType(17);
                                updater.setCategoryFrom(2604);
                                updater.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getTransferProductQty());
                                updater.setReason(goodsReturnsLineDisplayer.getReason());
                                updaters.add(updater);
                            } else {
                                updater.setDocumentType(12);
                                updater.setCategoryFrom(2604);
                                updater.setCategoryTo(2603);
                                updater.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getOrginalTransferQty());
                                updaters.add(updater);

                                DispatchStockUpdater updater1 = new DispatchStockUpdater();
                                updater1.setDocumentType(12);
                                updater1.setCategoryFrom(2603);
                                updater1.setCategoryTo(2604);
                                updater1.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getTransferProductQty());
                                updaters.add(updater1);

                                DispatchStockUpdater updater2 = new DispatchStockUpdater();
                                updater2.setDocumentType(17);
                                updater2.setCategoryFrom(2604);
                                updater2.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getTransferProductQty());
                                updater2.setReason(goodsReturnsLineDisplayer.getReason());
                                updaters.add(updater2);
                            }
                        }
                    }
                }

                // Cancelling a note saved as awaiting or in progress moves each line removed this
                // session and each live line from 2604 back to 2603. In every case the amount
                // equals the original quantity, which is what the earlier save moved. Lines
                // deleted in earlier sessions add nothing.
                if (view.getStatus().equals(valcCancelled) &&
                        (view.getSavedStatus().getConstant() == 70203
                        || view.getSavedStatus().getConstant() == 70202)) {
                    if (goodsReturnsLineDisplayer.isDeletedThisSession()) {
                        updater.setDocumentType(12);
                        updater.setCategoryFrom(2604);
                        updater.setCategoryTo(2603);
                        updater.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getOrginalTransferQty());
                        updaters.add(updater);
                    } else {
                        if (!goodsReturnsLineDisplayer.isDeleted()) {
                            if (goodsReturnsLineDisplayer.getOrginalTransferQty().getQuantityStockRecording().equals(
                                    goodsReturnsLineDisplayer.getTransferProductQty().getQuantityStockRecording())) {
                                updater.setDocumentType(12);
                                updater.setCategoryFrom(2604);
                                updater.setCategoryTo(2603);
                                updater.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getTransferProductQty());
                                updaters.add(updater);
                            } else {
                                updater.setDocumentType(12);
                                updater.setCategoryFrom(2604);
                                updater.setCategoryTo(2603);
                                updater.setProductQuantityAdjustment(goodsReturnsLineDisplayer.getOrginalTransferQty());
                                updaters.add(updater);
                            }
                        }
                    }
                }
            }
        }

        return updaters;
    }

    /**
     * Lists products holding stock in category constant 2607 with a positive quantity, filtered by
     * the view's supplier selection. "3" gives every such product, "1" only products whose
     * preferred buy is with the view's supplier, and any other value the alternate-supplier
     * products followed by those preferred ones. Each product gets its stock row through setStk,
     * which createDisplayer later reads for category and condition.
     */
    public static Collection getProductsWithReturnStock(GoodsReturnsView view) throws BOException, RemoteException {
        Collection products = 
           StockManagerHome.create().fetchProductByStockCategoryConst(null, 2607);
        
        new SupplierManager().fetchBySupplierCodeNoOrgu(view.getSupplierCode());
        
        Collection productList = new ArrayList();
        
        Collection mainSupplierProds = new ArrayList();
        Collection mainAlterSupplierProds = new ArrayList();
        
        // A product is counted once per stock row, so several rows for one product put it in the
        // lists several times. In the alternate list it is also added once per matching supplier
        // entry.
        for (Iterator itr = products.iterator(); itr.hasNext(); ) {
            IStock stk = (IStock)itr.next();
            if(null != stk.getQty() && stk.getQty().compareTo(new BigDecimal(0)) > 0) {
                IProduct product = stk.getProduct(); 
                product.setStk(stk);
                // The preferred buy's supplier code decides the split. A matching code with the
                // preferred flag sends the product to the main list; any other code sends it
                // through its supplier list to look for the view's supplier. A matching code
                // without the preferred flag lands in neither list.
                String suppCode = product.getPreferredBuy().getSupplier().getSupplierDTO().getSupplierCode();
                if (suppCode.equals(view.getSupplierCode()) &&
                        product.getPreferredBuy().isPreferedBuy()) {
                    mainSupplierProds.add(product);
                }
                if (!suppCode.equals(view.getSupplierCode())) {
                    Iterator iter = product.getSuppliers().iterator();
                    while (iter.hasNext()) {
                        INewSupplier newSupplier = (INewSupplier) iter.next();
                        if (view.getSupplierCode().equals(
                                newSupplier.getSupplierDTO().getSupplierCode())) {
                            mainAlterSupplierProds.add(product);
                        }
                    }
                }
                
                productList.add(stk.getProduct());
            }
        }
        mainAlterSupplierProds.addAll(mainSupplierProds);
        
        // Any selection other than "3" or "1", including an empty string, returns the combined
        // list.
        return (view.getSupplierSelection().equals("3"))
                ? productList
                : (view.getSupplierSelection().equals("1"))
                    ? mainSupplierProds
                    : mainAlterSupplierProds;
                
    }

    /**
     * Appends a newly built in-progress line to the view's list, then writes the list back to the
     * view. Building before adding keeps line numbers in sequence, since createDisplayer numbers
     * from the current list size.
     */
    private static void addSingleProduct(
            MessageResources messageResources, GoodsReturnsView view, IProduct product,
            CaseSizePrice csp, String quantity)
            throws RemoteException, BOException {
        Collection displayers = view.getList();
        displayers.add(
                GoodsReturnsHelper.createNewDisplayer(view, messageResources, product, csp, quantity));
        view.setList(displayers);
    }
}
