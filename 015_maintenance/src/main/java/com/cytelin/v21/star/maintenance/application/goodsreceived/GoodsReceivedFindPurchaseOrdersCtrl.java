/*
 * Searches purchase orders for the current store on the goods-received page and sets the matching
 * orders on the view as header displayer rows. process fills the status dropdown if the view has
 * none. It then takes one of two routes: a lookup by the search text, or a search by the selected
 * status and the raised-date range. A single order-number hit is shown only while that order has
 * no delivery note links. Every other route filters its orders by raised date in
 * addSearchResultsToDisplayers, where a blank date field means no limit.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteOrderLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.deliverynote.IDeliveryNoteOrderLinkService;
import com.cytelin.v21.star.maintenance.service.order.IPurchaseHeaderService;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;

public class GoodsReceivedFindPurchaseOrdersCtrl extends BaseFindCtrl
{
    /**
     * The dropdown is built only while the view holds no status list, so a list already on the
     * view, and its selected status, are left as they are.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        GoodsReceivedFindView view = (GoodsReceivedFindView)form;

        // set up PurchaseOrderStatus combo
        if (view.getPurchaseOrdersStatusList() == null || view.getPurchaseOrdersStatusList().isEmpty() )
        {
            // getRecordBlock passes the same code 621 to fetchDropdownSelection to turn the chosen
            // value back into a status record, so the two codes must match.
            Collection dropDownList = AdviceNoteHelper.populateDropdownList(621, request);
            view.setPurchaseOrdersStatusList(dropDownList);
            Iterator dropDownListIterator;
            if (dropDownList != null)
            {
                dropDownListIterator = dropDownList.iterator();
                // The first entry becomes the default selected status; an empty list leaves the
                // selection unchanged.
                if (dropDownListIterator.hasNext())
                {
                    view.setPurchaseOrderStatus(((LabelValueBean)dropDownListIterator.next()).getValue());
                }
            }
        }


        // Text that is null, empty or only whitespace counts as blank and sends the request to the
        // status and date search.
        if (!GenericValidator.isBlankOrNull(view.getSearch()))
        {
            view.setList(fetchPurchaseOrdersBySearchString(request, view));
        }
        else
        {
            view.setList(fetchSearchByStatusAndDates(request, view));
        }

        return findForward(mapping, "Success");
    }

    /**
     * Treats the search text first as an order number: new BigDecimal accepts forms such as "12.9"
     * or "1E3", and longValue drops any fraction, giving 12 or 1000. A match yields at most one
     * row and ignores the date fields. Text that is not a number throws NumberFormatException and
     * goes to the supplier search below.
     */
    private Collection fetchPurchaseOrdersBySearchString(HttpServletRequest request, GoodsReceivedFindView view) throws BOException, RemoteException
    {
        IPurchaseHeaderService purchaseHeaderService = PurchaseHeaderServiceHome.create();
        IDeliveryNoteOrderLinkService orderLinkService = DeliveryNoteOrderLinkServiceHome.create();
        Collection displayers = new ArrayList();
        OrganisationalUnitDTO storeOu = StrutsActionHelper.getStoreOrgu(request);
        IPurchaseOrder purchaseOrder = null;

        // Try to search for order number with only one order being returned
        try
        {
            purchaseOrder = purchaseHeaderService.findByOrderNumber(storeOu.getPrimaryKey(),
                    new BigDecimal(view.getSearch()).longValue());

            if (purchaseOrder != null)
            {
                GoodsReceivedHeaderDisplayer displayer = null;
                Collection links = null;

                displayer = new GoodsReceivedHeaderDisplayer();

                // Only the size of this block is read, to see whether any link to a delivery note
                // exists.
                RecordBlock orderLinks = orderLinkService.findByOrderId(purchaseOrder.getPrimaryKey(), 1, -1);


                //Do not display the PO if PO has links between PO and delivery note
                if (orderLinks == null || orderLinks.getSize() == 0 )
                {

                    //setting the additional order header information
                    AdviceNoteHelper.populateFindDisplayer(displayer, purchaseOrder);
                    displayers.add(displayer);
                }
            }
        }
        //not a number: use the search string as a Supplier, filtered by the order raised date range
        catch (NumberFormatException nfe)
        {
            // The date range is not passed to the service here; the returned orders are filtered
            // by raised date afterwards.
            RecordBlock rb = purchaseHeaderService.fetchOrdersBySupplierAndDeliveryDate(storeOu.getPrimaryKey(),view.getSearch(), null);
            displayers = addSearchResultsToDisplayers(rb,getDateFrom(request, view), getDateTo(request, view));
        }

        return displayers;
    }


    private Collection fetchSearchByStatusAndDates(HttpServletRequest request, GoodsReceivedFindView view) throws Throwable
    {
        Collection displayers;
        Date fromDate = getDateFrom(request, view);
        Date toDate = getDateTo(request, view);

        displayers = addSearchResultsToDisplayers(getRecordBlock(view, request, 1, -1), fromDate, toDate);

        return displayers;
    }

    /**
     * Resolves the selected status through code 621 and runs the query with it; the view must be a
     * GoodsReceivedFindView, or the casts throw ClassCastException. After the query, the search
     * text read on entry is written back to the view.
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
    {

        String originalSearchString = view.getSearch();
        DeprecatedValidationCodeDTO valcOrderStatusDTO = AdviceNoteHelper.fetchDropdownSelection(621, ((GoodsReceivedFindView) view).getPurchaseOrderStatus(),request);
        Date fromDate = getDateFrom(request, (GoodsReceivedFindView)view);
        Date toDate = getDateTo(request, (GoodsReceivedFindView)view);


        RecordBlock rb = getPurchaseOrders(request, (GoodsReceivedFindView)view,valcOrderStatusDTO,fromDate,toDate);


        view.setSearch(originalSearchString);

        return rb;
    }


    /**
     * Filters by store, status, search text, the integer in the view's selection and the
     * raised-date range, while the second date pair spans from 0 to Long.MAX_VALUE. A selection
     * that is not an integer makes Integer.parseInt throw NumberFormatException.
     */
    private RecordBlock getPurchaseOrders(HttpServletRequest request, GoodsReceivedFindView view, DeprecatedValidationCodeDTO validationCodeStatusDTO, Date orderedDateFrom, Date orderedDateTo) throws BOException, RemoteException
    {
        RecordBlock rb;
        OrganisationalUnitDTO storeOu = StrutsActionHelper.getStoreOrgu(request);
        IPurchaseHeaderService purchaseHeaderService = PurchaseHeaderServiceHome.create();

        String searchCriteria = view.getSearch();

        rb = purchaseHeaderService.searchOrders(storeOu.getPrimaryKey(), validationCodeStatusDTO.getPrimaryKey(), searchCriteria, Integer.parseInt(view.getSelection()),
                                                new DateOnly(orderedDateFrom),new DateOnly(orderedDateTo), new DateOnly(0L), new DateOnly(Long.MAX_VALUE));

        // A null result becomes the shared empty block, so callers can read its records without a
        // null check.
        if (rb == null)
        {
            return RecordBlock.EMPTY_BLOCK;
        }

        return rb;
    }


    /**
     * Keeps each order whose raised date is neither before fromDate nor after toDate, so both ends
     * are included, and keeps the block's order. With both date fields blank, the bounds are time
     * 0 and Long.MAX_VALUE, so every order raised from time 0 onward passes.
     */
    private Collection addSearchResultsToDisplayers(RecordBlock orders, Date fromDate, Date toDate)
    {
        Collection displayers = new ArrayList();

        GoodsReceivedHeaderDisplayer displayer = null;
        Collection orderDTOs = orders.getRecords();

        Iterator purchaseOrderHeaderIt = orderDTOs.iterator();

        IPurchaseOrder purchaseOrder = null;
        while (purchaseOrderHeaderIt != null && purchaseOrderHeaderIt.hasNext())
        {
            displayer = new GoodsReceivedHeaderDisplayer();
            purchaseOrder = (IPurchaseOrder)purchaseOrderHeaderIt.next();
            if (!purchaseOrder.getOrderRaisedDate().before(fromDate)&&!purchaseOrder.getOrderRaisedDate().after(toDate))
            {
                //setting the additional order header information
                AdviceNoteHelper.populateFindDisplayer(displayer, purchaseOrder);
                displayers.add(displayer);
            }
        }
        return displayers;
    }

    /**
     * Blank or whitespace-only text gives time 0 as an open lower bound. Other text is parsed by
     * Dates.parseDateOnly with the request, and a ParseException is rethrown inside a BOException,
     * so a bad date fails the whole search.
     */
    private DateOnly getDateFrom(HttpServletRequest request,GoodsReceivedFindView view) throws BOException
    {
        try
        {
            if (view.getFromDate() == null || view.getFromDate().trim().length() == 0)
            {
                return new DateOnly(0L);
            }
            return new DateOnly(Dates.parseDateOnly(request, view.getFromDate()).getTime());
        }
        catch (ParseException pe)
        {
            throw new BOException(pe);
        }
    }

    /**
     * Works like getDateFrom, but a blank field gives Long.MAX_VALUE, so the upper bound admits
     * any date.
     */
    private DateOnly getDateTo(HttpServletRequest request,GoodsReceivedFindView view) throws BOException
    {
        try
        {
            if (view.getToDate() == null || view.getToDate().trim().length() == 0)
            {
                return new DateOnly(Long.MAX_VALUE);
            }
            return new DateOnly(Dates.parseDateOnly(request, view.getToDate()).getTime());
        }
        catch (ParseException pe)
        {
            throw new BOException(pe);
        }
    }

}
