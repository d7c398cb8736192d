/*
 * Handles a goods-received search request, either jumping to the add screen or building a list of
 * header displayers for the find view to show. If an order number is entered, process looks up
 * that one purchase order for the store and shows it with its delivery note where one applies.
 * Otherwise it validates the date range and merges three sources: orders with each of two status
 * validation codes, filtered by addMatchingOrdersToDisplayers, and delivery notes from
 * getAdviceNotes that are not already listed. The store organisational unit kept on the find view
 * is state that every search helper reads, so process fills it before calling them. The action
 * mapping parameter chooses fuel or non-fuel records; that choice is stored in the session and
 * used as a type filter throughout.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.domain.validationcode.INewValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.order.IPurchaseHeaderService;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Goods Received controller class for searching for Purchase Orders/Advice
 * Notes.
 */
public class GoodsReceivedFindCtrl extends BaseFindCtrl {

    /**
     * process method for find of purchase orders/advice notes.
     * 
     * @param actionMapping
     *            ActionMapping
     * @param actionForm
     *            ActionForm
     * @param request
     *            HttpServletRequest
     * @param response
     *            HttpServletResponse
     * @return ActionForward
     * @throws Throwable
     *             Throwable
     */
    public ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        // The form is cast directly, so this action must be mapped to a GoodsReceivedFindView form
        // or a ClassCastException is thrown.
        GoodsReceivedFindView findView = (GoodsReceivedFindView) actionForm;
        // When Add is pressed the view is reset and control goes to the Add mapping; no search
        // runs in this branch.
        if (findView.isAddPressed()) {
            findView.resetView();
            return findForward(actionMapping, "Add");
        } else {
            ActionErrors errors = new ActionErrors();
            Collection displayers = new ArrayList();
            IPurchaseHeaderService purchaseHeaderService = PurchaseHeaderServiceHome.create();
            IPurchaseOrder purchaseOrder = null;
            MessageResources messageResources = getResources(request);

            // always check for Logged in Company for store comp
            if (findView.getStoreOrgUnitBE() == null) {
                // The store unit is fetched only when the view does not yet hold one, and is then
                // kept on the view. The helper's map entry under "storeOu" is cast to
                // OrganisationalUnitDTO, and its key loads the business entity through the
                // organisational unit service.
                HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
                findView.setStoreOrgUnitBE(OrganisationalUnitServiceHome.create()
                        .fetchOrgUnitBE(((OrganisationalUnitDTO) ous.get("storeOu")).getPrimaryKey()));

            }
            // Validation codes are looked up per company, so the store's owning company, not the
            // store itself, is passed to the manager.
            IOrganisationalUnitBE companyOrgUnitBE = findView.getStoreOrgUnitBE().getCompany();
            // The same variable holds the displayer for the single order found by number, and
            // later a fresh displayer for each advice note in the loop.
            GoodsReceivedHeaderDisplayer findDisplayer = null;
            INewValidationCodeManager validationCodeManager = NewValidationCodeManagerHome.create();
            // purchase order status validation codes (type 621)
            IValidationCode valcConfirmed = validationCodeManager.getValidationCodeByConstant(
                    621, companyOrgUnitBE, 62102);

            // Two status codes of the same type are fetched because the date search runs the order
            // query once for each and joins the results, transmitted orders first.
            IValidationCode valcTransmitted = validationCodeManager.getValidationCodeByConstant(
                    621, companyOrgUnitBE, 62101);

            // Defaults to non-fuel; only a mapping parameter equal to "fuelOnly", in any letter
            // case, switches it on.
            boolean findFuelRecordsOnly = false;
            String fuelRecordsOnly = actionMapping.getParameter();
            if (fuelRecordsOnly != null && fuelRecordsOnly.equalsIgnoreCase("fuelOnly")) {
                findFuelRecordsOnly = true;
                log.debug("Processing FUEL type Record");
                // Stores "true" for fuel searches and an empty string otherwise, so later requests
                // in the session can tell which kind of search was last run.
                SessionObject.store("FUEL_RECORD_TYPE", "" + findFuelRecordsOnly, request);
            } else {
                log.debug("Processing NON-FUEL type Record");
                SessionObject.store("FUEL_RECORD_TYPE", "", request);
            }

            // If a Purchase Order Number is entered then return simple view
            // of Purchase Order and Delivery Note/Advice Note if present
            if (!GenericValidator.isBlankOrNull(findView.getSearchString())) {
                // The search string must parse as a long; text such as "A12" makes Long.parseLong
                // throw NumberFormatException out of process. The lookup is limited to the current
                // store's key.
                purchaseOrder = purchaseHeaderService.findByOrderNumber(findView.getStoreOrgUnitBE()
                        .getPrimaryKey(), Long.parseLong(findView.getSearchString()));
                if (purchaseOrder != null) {
                    findDisplayer = new GoodsReceivedHeaderDisplayer();
                    IDeliveryNote deliveryNote = AdviceNoteHelper.getDeliveryNoteByPurchaseOrder(purchaseOrder);
                    // An order with no delivery note is listed only when the view asks to include
                    // orders without one. An order whose note has status constant 70904 is left
                    // out. No date or fuel filter applies to this direct lookup.
                    if (deliveryNote == null) {
                        if (findView.isIncludeNullDN()) {
                            AdviceNoteHelper.populateFindDisplayer(findDisplayer, purchaseOrder);
                            displayers.add(findDisplayer);
                        }
                    } else {
                        if (deliveryNote.getDeliveryNoteStatus().getConstant() != 70904) {
                            AdviceNoteHelper.populateFindDisplayer(findDisplayer, purchaseOrder, deliveryNote);
                            displayers.add(findDisplayer);
                        }
                    }

                }
            } else {

                // displayers was just created empty, so this block always runs when no search
                // string was entered.
                if (displayers == null || displayers.size() < 1) {
                    //If Its Fuel Delivery Then Fuel Delivery From Date and To Date is Mandatory
                    if (AdviceNoteHelper.isFuelType(request)) {
                        if (findView.getFromDate() == null || findView.getFromDate().trim().length() == 0) {
                            errors.add("fromDate", new ActionError("errors.required", messageResources
                                    .getMessage("report.stock.goodsreceived.dateFrom")));
                        }

                        if (findView.getToDate() == null || findView.getToDate().trim().length() == 0) {
                            errors.add("toDate", new ActionError("errors.required", messageResources
                                    .getMessage("report.stock.goodsreceived.dateTo")));
                        }                         
                    }
                    // A from date later than the start of today is rejected. A from date that
                    // cannot be parsed is reported as invalid instead.
                    if (findView.getFromDate() != null && findView.getFromDate().trim().length() > 0) {
                        try {
                            if (getFormattedFromDate(request, findView.getFromDate()).after(
                                    Dates.setStartOfDay(Dates.now()))) {
                                errors.add("fromDate", new ActionError("errors.date.uptoToday", messageResources
                                        .getMessage("report.stock.goodsreceived.dateFrom")));
                            }
                        } catch (ParseException e) {
                            log.error(e);
                            errors.add("fromDate", new ActionError("errors.invalidDate", messageResources
                                    .getMessage("report.stock.goodsreceived.dateFrom")));
                        }
                    }
                    // Set when the to date lies past the end of today. The range check below is
                    // then skipped, so the to date gets only the future-date error.
                    boolean dateinFuture = false;
                    if (findView.getToDate() != null && findView.getToDate().trim().length() > 0) {
                        try {
                            if (getFormattedToDate(request, findView.getToDate()).after(
                                    Dates.setEndOfDay(Dates.now()))) {

                                errors.add("toDate", new ActionError("errors.date.uptoToday", messageResources
                                        .getMessage("report.stock.goodsreceived.dateTo")));
                                dateinFuture = true;
                            }
                        } catch (ParseException e) {
                            log.error(e);
                            errors.add("toDate", new ActionError("errors.invalidDate", messageResources
                                    .getMessage("report.stock.goodsreceived.dateTo")));
                        }
                        

                    }

                    // The range check needs both dates present. Example: a from date on the tenth
                    // and a to date on the fifth of the same month put the from date after the to
                    // date's end of day, which adds a range error on the from field.
                    if (findView.getFromDate() != null && findView.getFromDate().trim().length() > 0
                            && findView.getToDate() != null && findView.getToDate().trim().length() > 0 && !dateinFuture) {
                        try {
                            if (getFormattedFromDate(request, findView.getFromDate()).after(
                                    getFormattedToDate(request, findView.getToDate()))) {
                                errors.add("fromDate", new ActionError("errors.range.date", messageResources
                                        .getMessage("report.stock.goodsreceived.dateFrom")));
                                
                            }
                        } catch (ParseException e) {
                            log.error(e);
                            errors.add("fromDate", new ActionError("errors.invalidDate", messageResources
                                    .getMessage("report.stock.goodsreceived.dateFrom")));
                        }

                    }


                    // Any validation error sends the user back to the input page before any search
                    // query runs.
                    if (!errors.isEmpty()) {
                        saveErrors(request, errors);
                        return actionMapping.getInputForward();
                    }
                    
                    // The dates are parsed again for filtering. Blank fields become open ends: the
                    // epoch for the from date and Long.MAX_VALUE for the to date, so an empty
                    // range accepts every date.
                    Date fromDate = null;
                    Date toDate = null;
                    try {
                        fromDate = getFormattedFromDate(request, findView.getFromDate());
                    } catch (ParseException e) {
                        log.error(e);
                        errors.add("fromDate", new ActionError("errors.invalidDate", messageResources.getMessage(
                                "report.stock.goodsreceived.dateFrom")));

                    }
                    try {
                        toDate = getFormattedToDate(request, findView.getToDate());

                    } catch (ParseException e) {
                        log.error(e);
                        errors.add("toDate", new ActionError("errors.invalidDate", messageResources.getMessage(
                                "report.stock.goodsreceived.dateTo")));

                    }
                    
                    // A parse failure here also returns to the input page instead of searching
                    // with a null bound.
                    if (!errors.isEmpty()) {
                        saveErrors(request, errors);
                        return actionMapping.getInputForward();
                    }
                    //==============================================================
                    // Retrieve all search matching Transmitted Purchase Orders and
                    // Advice Notes
                    //==============================================================
                    displayers = addMatchingOrdersToDisplayers(getPurchaseOrders(findView, request, valcTransmitted),
                            findView.isIncludeNullDN(), fromDate, toDate, findFuelRecordsOnly);
                    //==============================================================
                    // Retrieve all search matching Confirmed Purchase Orders and
                    // Advice Notes
                    //==============================================================
                    displayers.addAll(addMatchingOrdersToDisplayers(getPurchaseOrders(findView, request, valcConfirmed),
                            findView.isIncludeNullDN(), fromDate, toDate, findFuelRecordsOnly));
                    //==============================================================

                    Iterator adviceNoteIt = getAdviceNotes(findView, request, null).getRecords().iterator();
                    // Delivery notes are fetched with the view's selection, search text, date
                    // bounds and store, and are added last. Notes with status constant 70904 are
                    // skipped, and a note already listed from the order results is not added
                    // again.
                    IDeliveryNote deliveryNote = null;
                    while (adviceNoteIt.hasNext()) {
                        deliveryNote = (IDeliveryNote) adviceNoteIt.next();
                        if (deliveryNote.getDeliveryNoteStatus().getConstant() != 70904) {
                            findDisplayer = new GoodsReceivedHeaderDisplayer();
                            AdviceNoteHelper.populateFindDisplayer(findDisplayer, deliveryNote);
                            // contains relies on GoodsReceivedHeaderDisplayer's equals, so whether
                            // a note counts as already listed depends on that method.
                            if (displayers.contains(findDisplayer)) { /*
                                                                         * Added
                                                                         * as
                                                                         * found
                                                                         * above
                                                                         * when
                                                                         * validing
                                                                         * Transmitted
                                                                         * and
                                                                         * Confirmed
                                                                         * Purchase
                                                                         * orders,
                                                                         * is
                                                                         * already
                                                                         * part
                                                                         * of
                                                                         * collection
                                                                         * /
                                 */

                            } else {
                                // delivery type 9999991 is only listed when searching fuel records
                                if (findFuelRecordsOnly && deliveryNote.getType() == 9999991) {
                                    // This uses the same rule as addMatchingOrdersToDisplayers:
                                    // notes of type 9999991 appear only in fuel searches, and all
                                    // other types only in non-fuel searches.
                                    displayers.add(findDisplayer);
                                } else if (!findFuelRecordsOnly && deliveryNote.getType() != 9999991) {
                                    displayers.add(findDisplayer);
                                }
                            }
                        }
                    }
                }
            }
            /**
             * put results in the find view
             */
            findView.setList(displayers);
            // The list is set on the view on every path that reaches here. When an order number
            // matched nothing, the list is empty.
            return findForward(actionMapping, "Success");
        }
    }

    /**
     * Get the Record Block of advice notes.
     * 
     * @param findView
     *            GoodsReceivedFindView
     * @param request
     *            HttpServletRequest
     * @param purchaseOrder
     *            IPurchaseOrder
     * @return RecordBlock
     * @throws BOException
     *             BOException
     * @throws RemoteException
     *             RemoteException
     */
    public RecordBlock getAdviceNotes(GoodsReceivedFindView findView, HttpServletRequest request, IPurchaseOrder purchaseOrder)
            throws BOException, RemoteException {
        // Blank dates become open bounds through the same helpers process uses. A parse failure is
        // rethrown as BOException, with the ParseException as its cause.
        IDeliveryNoteManager deliveryNoteManager = DeliveryNoteManagerHome.create();
        Date deliveryDateFrom;
        Date deliveryDateTo;
        try {
            deliveryDateFrom = getFormattedFromDate(request, findView.getFromDate());
            deliveryDateTo = getFormattedToDate(request, findView.getToDate());
        } catch (ParseException pe) {
            throw new BOException("Caught ParseException", pe);
        }

        // The view's selection must be an integer string, or Integer.parseInt throws
        // NumberFormatException. It is passed to the manager together with the search text, both
        // date bounds and the store unit.
        RecordBlock rb = deliveryNoteManager.fetchByFullSupplierStoreAndDates(Integer.parseInt(findView.getSelection()),
                findView.getSearch(), deliveryDateFrom, deliveryDateTo, findView.getStoreOrgUnitBE());
        // A null block from the manager is replaced by RecordBlock.EMPTY_BLOCK, so process can
        // call getRecords without a null check.
        if (rb != null) {
            return rb;
        } else {
            return RecordBlock.EMPTY_BLOCK;
        }
    }

    /**
     * Get a recordblock
     * 
     * @param findView
     *            BaseFindView
     * @param request
     *            HttpServletRequest
     * @param startRecord
     *            int
     * @param blockSize
     *            int
     * @return recordblock
     * @throws BOException
     *             BOException
     * @throws RemoteException
     *             RemoteException
     */
    public RecordBlock getRecordBlock(BaseFindView findView, HttpServletRequest request, int startRecord, int blockSize) throws BOException,
            RemoteException {
        // Always returns the shared empty block; this controller builds its result list in process
        // and does not page through records here.
        return RecordBlock.EMPTY_BLOCK;
    }

    /**
     * Get a Record Block of purchase orders.
     * 
     * @param findView
     *            GoodsReceivedFindView
     * @param request
     *            HttpServletRequest
     * @param validationCode
     *            IValidationCode
     * @return RecordBlock
     * @throws BOException
     *             BOException
     * @throws RemoteException
     *             RemoteException
     */
    public RecordBlock getPurchaseOrders(GoodsReceivedFindView findView, HttpServletRequest request,
            IValidationCode validationCode) throws BOException, RemoteException {
        IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();

        // Searches the current store's orders that carry the given status code, using the same
        // search text and integer selection as the delivery note query; the four trailing
        // arguments are passed as null. The store unit must already be set on the view, as process
        // ensures.
        RecordBlock rb = purchaseOrderManager.searchOrders(findView.getStoreOrgUnitBE().getPrimaryKey(), validationCode
                .getPrimaryKey(), findView.getSearch(), Integer.parseInt(findView.getSelection()), null, null, null, null);

        // Replacing null with the empty block keeps the getRecords call in
        // addMatchingOrdersToDisplayers from failing.
        if (rb == null) {
            return RecordBlock.EMPTY_BLOCK;
        } else {
            return rb;
        }
    }

    /**
     * Fuction to Loop through the Logged In Store Purhase Ordeders and Check
     * For Given From and ToDate and Also If Delivery Note Present & Status of
     * Advice Note Not Completed Then Added To The Diaplayer Group
     * 
     * @param orders
     *            RecordBlock
     * @param incOrdersWithOutDN
     *            boolean
     * @param fromDate
     *            Date
     * @param toDate
     *            Date
     * @param findFuelRecordsOnly
     *            boolean
     * @throws Throwable
     *             Throwable
     * @return Collection
     */
    private Collection addMatchingOrdersToDisplayers(RecordBlock orders, boolean incOrdersWithOutDN, Date fromDate,
            Date toDate, boolean findFuelRecordsOnly) throws Throwable {
        // A new list is returned on each call, and process joins the lists from the transmitted
        // and confirmed calls.
        Collection displayers = new ArrayList();
        Collection orderDTOs = orders.getRecords();

        GoodsReceivedHeaderDisplayer goodsReceivedHeaderDisplayer = null;
        Collection displayerAssembly = new ArrayList();
        Iterator purchaseOrdersIt = orderDTOs.iterator();
        IPurchaseOrder tempOrder = null;
        IPurchaseOrder purchaseOrder = null;
        IPurchaseHeaderService purchaseHeaderService = PurchaseHeaderServiceHome.create();

        while (purchaseOrdersIt != null && purchaseOrdersIt.hasNext()) {

            goodsReceivedHeaderDisplayer = new GoodsReceivedHeaderDisplayer();
            tempOrder = (IPurchaseOrder) purchaseOrdersIt.next();

            // Each record from the block is loaded again through the header service by its
            // delivery organisational unit and order number. The loaded order, not the block
            // record, supplies the delivery note and the displayer fields.
            purchaseOrder = purchaseHeaderService.findByOrderNumber(tempOrder.getDeliveryOrgu(), tempOrder.getNumber());

            IDeliveryNote deliveryNote = AdviceNoteHelper.getDeliveryNoteByPurchaseOrder(purchaseOrder);
            // Orders with a delivery note are filtered by the note's delivery date; orders without
            // one are filtered by their delivery-required-by date. Both bounds are inclusive.
            // Example: with a to date at the end of the thirty-first, a note delivered at 14:00
            // that day is not after it, so it is kept.
            if (deliveryNote != null) {
                // A note with status constant 70904 drops the order entirely, even when orders
                // without notes are included.
                if (deliveryNote.getDeliveryNoteStatus().getConstant() != 70904) {

                    if (!deliveryNote.getDeliveryDate().after(toDate)
                            && !deliveryNote.getDeliveryDate().before(fromDate)) {

                        AdviceNoteHelper.populateFindDisplayer(goodsReceivedHeaderDisplayer, purchaseOrder, deliveryNote);
                        // The note's delivery date is set on the displayer after populating, so
                        // the displayer shows the date that passed the range filter.
                        goodsReceivedHeaderDisplayer.setDeliveryDate(deliveryNote.getDeliveryDate());
                        if (findFuelRecordsOnly && deliveryNote.getType() == 9999991) {
                            displayerAssembly.add(goodsReceivedHeaderDisplayer);
                        } else if (!findFuelRecordsOnly && deliveryNote.getType() != 9999991) {
                            displayerAssembly.add(goodsReceivedHeaderDisplayer);
                        }
                    }
                    // displayerAssembly holds at most the one displayer from this pass. It is
                    // copied into the result and cleared so the next order starts empty.
                    displayers.addAll(displayerAssembly);
                    displayerAssembly.clear();
                }

            } else if (incOrdersWithOutDN) {

                // Orders without a note are not filtered by fuel type, because there is no note
                // type to test.
                if (!purchaseOrder.getDeliveryRequiredBy().after(toDate)
                        && !purchaseOrder.getDeliveryRequiredBy().before(fromDate)) {

                    AdviceNoteHelper.populateFindDisplayer(goodsReceivedHeaderDisplayer, purchaseOrder);
                    displayers.add(goodsReceivedHeaderDisplayer);
                }
            }
        }
        return displayers;
    }

    /**
     * Utility function to get the from date as a Date.
     * 
     * @param request
     *            HttpServletRequest
     * @param date
     *            String
     * @return Date
     * @throws ParseException
     *             ParseException
     */
    private Date getFormattedFromDate(HttpServletRequest request, String date) throws ParseException {
        // Blank input yields DateOnly(0L), the epoch, so a missing from date sets no lower bound
        // on the range.
        if (date != null && date.trim().length() != 0) {
            return new DateOnly((Dates.parseDateOnly(request, date)).getTime());
        } else {
            return new DateOnly(0L);
        }
    }

    /**
     * Utility function to get the to date as a Date.
     * 
     * @param request
     *            HttpServletRequest
     * @param date
     *            String
     * @return Date
     * @throws ParseException
     *             ParseException
     */
    private Date getFormattedToDate(HttpServletRequest request, String date) throws ParseException {
        if (date != null && date.trim().length() != 0) {
            // A given to date is moved to the end of its day, so entries later that same day still
            // fall inside the range. Blank input yields Long.MAX_VALUE, which leaves no upper
            // bound.
            return Dates.setEndOfDay(new DateOnly(Dates.parseDateOnly(request, date)));
        } else {
            return new DateOnly(Long.MAX_VALUE);
        }
    }
}
