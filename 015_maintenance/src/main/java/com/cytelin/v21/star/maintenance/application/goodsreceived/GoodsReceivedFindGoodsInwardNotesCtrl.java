package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNote;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteOrderLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.deliverynote.IDeliveryNoteHeaderService;
import com.cytelin.v21.star.maintenance.service.deliverynote.IDeliveryNoteOrderLinkService;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteOrderLinkDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller to handle finding goods inward notes
 */
public class GoodsReceivedFindGoodsInwardNotesCtrl extends BaseFindCtrl {

    /**
     * {@inheritDoc}
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        /* Get form object */
        GoodsReceivedFindView view = (GoodsReceivedFindView) form;
        // Unlike the delivery note status list, this status list is reloaded on every request.
        view.setGoodsInwardStatusList(AdviceNoteHelper.populateDropdownList(775, request));

        // Pressing Add clears the view's criteria and results before forwarding, so the add page
        // starts empty.
        if (view.isAddPressed()) {
            view.resetView();
            return findForward(mapping, "Add");
        } else {

            /* Find goods inward notes by the supplied search: the supplier and delivery dates of getRecordBlock */
            Collection displayers = getRecordBlock(view, request, 1, -1).getRecords();

            /* Set match goods received note list in view */
            view.setList(displayers);

            return findForward(mapping, "Success");
        }

    }

    /**
     * Method to retrieve goods in notes by the specified search string. No search is made; always returns null.
     * 
     * @param searchString
     * @param request
     * @return null
     * @throws BOException
     * @throws RemoteException
     */
    public Collection getGoodsInNotesBySearchString(final String searchString, final HttpServletRequest request) throws BOException, RemoteException {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView,
     * javax.servlet.http.HttpServletRequest, int, int)
     */
    public RecordBlock getRecordBlock(final BaseFindView view, final HttpServletRequest request, final int startRecord, final int blockSize) throws BOException, RemoteException {
        GoodsReceivedFindView form = (GoodsReceivedFindView) view;
        RecordBlock rb = null;
        IDeliveryNoteHeaderService headerService = DeliveryNoteHeaderServiceHome.create();

        String searchCriteria = form.getSearch();
        DateOnly deliveryDateFrom;
        DateOnly deliveryDateTo;

        try {
            // An open date bound is widened to the extreme value: blank from-date becomes epoch 0,
            // blank to-date becomes Long.MAX_VALUE.
            if (form.getFromDate() != null && form.getFromDate().trim().length() != 0) {
                deliveryDateFrom = new DateOnly(Dates.parseDateOnly(request, form.getFromDate()).getTime());
            } else {
                deliveryDateFrom = new DateOnly(0L);
            }

            if (form.getToDate() != null && form.getToDate().trim().length() != 0) {
                deliveryDateTo = new DateOnly(Dates.parseDateOnly(request, form.getToDate()).getTime());
            } else {
                deliveryDateTo = new DateOnly(Long.MAX_VALUE);
            }
        } catch (ParseException pe) {
            // ParseException is wrapped because this override may only throw BOException or
            // RemoteException.
            throw new BOException("Caught ParseException", pe);
        }

        // The selection must parse as an int, or NumberFormatException is thrown.
        rb = headerService.fetchByFullSupplierAndDates(Integer.parseInt(view.getSelection()), searchCriteria, deliveryDateFrom, deliveryDateTo);

        if (rb == null) {
            // A null result becomes EMPTY_BLOCK, so callers never receive null.
            return RecordBlock.EMPTY_BLOCK;
        } else {
            return rb;
        }
    }

    /**
     * Method to get the orders. No order search is made, so an empty record block is returned.
     * 
     * @param view
     * @param request
     * @param validationCodeDTO
     *            order status
     * @param startRecord
     * @param blockSize
     * @return Record block of orders
     */
    public RecordBlock getOrders(BaseFindView view, HttpServletRequest request, DeprecatedValidationCodeDTO validationCodeDTO, final int startRecord, final int blockSize)
            throws BOException, RemoteException {
        GoodsReceivedFindView form = (GoodsReceivedFindView) view;
        RecordBlock rb = null;
        StrutsActionHelper.getStoreOrgu(request);
        PurchaseHeaderServiceHome.create();

        String searchCriteria = form.getSearch();

        // validationCodeDTO must be non-null, because its primary key is read here.
        SimplePrimaryKey orderStatus = new SimplePrimaryKey(validationCodeDTO.getPrimaryKey().getStringRepresentation());

        if (rb == null) {
            return RecordBlock.EMPTY_BLOCK;
        } else {
            return rb;
        }
    }

    /**
     * Private method to build displayers for the given orders
     * 
     * @param orders
     *            Record block of orders
     * @param includeBookedInLines
     *            Whether booked in delivery notes are included
     * @param includeDeliveryNotes
     *            Whether orders without delivery note links are included
     * @param valcDTO
     *            Booked in status
     * @param fromDate
     *            Start of the date range
     * @param toDate
     *            End of the date range
     */
    private Collection addSearchResultsToDisplayers(RecordBlock orders, boolean includeBookedInLines, boolean includeDeliveryNotes, DeprecatedValidationCodeDTO valcDTO, Date fromDate,
            Date toDate) throws Throwable {
        // An order with delivery note links is shown only if at least one linked note is
        // outstanding and has a delivery date in range. An order without links is shown only when
        // includeDeliveryNotes is set and its required-by date is in range.
        Collection displayers = new ArrayList();
        Collection linkDTOs = null;
        RecordBlock orderLinks = null;
        Collection orderDTOs = orders.getRecords();
        GoodsReceivedHeaderDisplayer displayer = null;
        Collection displayerAssembly = new ArrayList();
        IDeliveryNoteOrderLinkService orderLinkService = DeliveryNoteOrderLinkServiceHome.create();
        IDeliveryNoteHeaderService deliveryNoteHeaderService = DeliveryNoteHeaderServiceHome.create();

        Iterator it = orderDTOs.iterator();
        IPurchaseOrder orderDTO = null;

        while (it.hasNext()) {

            // This flag is reset for each order. It stays true only while every linked note seen
            // so far is booked in.
            boolean allCompleted = true;

            displayer = new GoodsReceivedHeaderDisplayer();
            orderDTO = (IPurchaseOrder) it.next();

            orderLinks = orderLinkService.findByOrderId(orderDTO.getPrimaryKey(), 1, -1);
            if (orderLinks != null && orderLinks.getSize() > 0) {
                linkDTOs = orderLinks.getRecords();
                DeliveryNoteOrderLinkDTO linkDTO = null;

                Iterator it2 = linkDTOs.iterator();
                IDeliveryNote deliveryNote;

                while (it2.hasNext()) {

                    linkDTO = (DeliveryNoteOrderLinkDTO) it2.next();

                    deliveryNote = deliveryNoteHeaderService.fetchByPrimaryKey(linkDTO.getDeliveryNote());
                    // A note counts as outstanding when booked-in lines are included, or when its
                    // status key differs from valcDTO's key (compared ignoring case).
                    if (includeBookedInLines || !deliveryNote.getDeliveryNoteStatus().getPrimaryKey().getStringRepresentation().equalsIgnoreCase(valcDTO.getPrimaryKey().getStringRepresentation())) {
                        // If the only linked note is booked in, the loop stops and the order adds
                        // no displayer.
                        allCompleted = false;
                    } else if (linkDTOs.size() == 1) {
                        // delivery note only exists for one order - break here if has been booked in
                        break;
                    }

                    /*
                     * A delivery note can only join an order if its delivery date is within the range specified. So only add a displayer if the delivery date on the delivery note is within the date
                     * range.
                     */
                    if (!deliveryNote.getDeliveryDate().after(toDate) && !(deliveryNote.getDeliveryDate().before(fromDate))) {
                        populatePurchaseOrderDisplayer(displayer, orderDTO);
                        displayerAssembly.add(displayer);
                    }
                }
                // Displayers gathered for this order move to the result only when a note is
                // outstanding. Clearing then prepares the list for the next order.
                if (!allCompleted) {
                    displayers.addAll(displayerAssembly);
                    displayerAssembly.clear();
                }
            } else if (includeDeliveryNotes) {
                // only add the order if its required delivery date is within the date range
                if (!orderDTO.getDeliveryRequiredBy().after(toDate) && !(orderDTO.getDeliveryRequiredBy().before(fromDate))) {
                    populatePurchaseOrderDisplayer(displayer, orderDTO);
                    displayers.add(displayer);
                }
            }
        }

        return displayers;
    }

    /**
     * Private helper method to populate the advice note displayers with the order details.
     * 
     * @param displayer
     *            Displayer to populate with details
     * @param purchaseOrder
     *            Order to use to populate the displayer
     */
    private void populatePurchaseOrderDisplayer(GoodsReceivedHeaderDisplayer displayer, IPurchaseOrder purchaseOrder) {
        // Case quantity is set only when a total quantity exists. Otherwise it keeps the
        // displayer's default.
        if (purchaseOrder.getTotalQty() != null) {
            displayer.setCaseQuantity(purchaseOrder.getTotalQty().intValue());
        }
        displayer.setOrderNumber(String.valueOf(purchaseOrder.getNumber()));
        displayer.setOrderNumberPrefix(purchaseOrder.getPrefix());
        // The supplier must be non-null. The order status is optional and is left unset when the
        // order has none.
        displayer.setSupplier(purchaseOrder.getSupplier().getCode());
        displayer.setSupplierDescription(purchaseOrder.getSupplier().getName());
        displayer.setCreatedDate(purchaseOrder.getOrderRaisedDate());
        displayer.setDeliveryDate(purchaseOrder.getLastDeliveryDate());
        displayer.setOrderNumberPrefix(purchaseOrder.getPrefix());
        if (purchaseOrder.getOrderStatus() != null) {
            displayer.setStatus(purchaseOrder.getOrderStatus().getDescription());
        }
    }
}
