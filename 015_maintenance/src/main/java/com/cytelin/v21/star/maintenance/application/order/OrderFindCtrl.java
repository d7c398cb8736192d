/*
 * Runs the order search screen. process clears the temporary order state from the session, loads
 * the status choices once and checks the date range, then asks getRecordBlock for the matching
 * purchase headers and turns them into displayers on the view. getRecordBlock chooses between two
 * service queries by the view's firstTime flag. The first visit fetches the store's non-cancelled
 * orders. Later visits search by status, text, selection and a date range, which applies either to
 * delivery dates or to transmission dates. process calls getRecordBlock before clearing firstTime,
 * so the first call always takes the non-cancelled path.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.order.IPurchaseHeaderService;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTOHome;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Order Search Controller.
 */
public class OrderFindCtrl extends BaseFindCtrl
{

    /**
     * Process the request.
     *
     * @param  mapping  The ActionMapping used to select this instance
     * @param  form     The OrderFindView associated with this action
     * @param  request  The HTTP request we are processing
     * @param  response The HTTP response we are creating
     *
     * @return {@link ActionForward}
     *
     * @exception Throwable if the application business logic throws
     *  an exception
     */
    @Override public ActionForward process(
        ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws Throwable
    {
        // Retrieve form object
        OrderFindView view = (OrderFindView)form;
        // Read from configuration on each request and copied onto the view before either early
        // return, so every forward below carries it.
        boolean allowEditAfterSave = ConfigManager.getInstance().getConfiguration().
                	getBoolean("application.ordering.allowEditAfterSave");
        view.setAllowEditAfterSave(allowEditAfterSave);
        // Saved so the user's search text can be put back on the view after the fetch, on both
        // branches.
        String originalSearchString = view.getSearch();

        // Clean up the session, if needs be
        SessionObject.store ("productDisplayers", "TEMP", null, request);
        // Storing null drops any order or product lines left in the TEMP scope;
        // OrderFindPdtSelectCtrl creates a new order when it finds null under "order".
        SessionObject.store ("order", "TEMP", null, request);
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        // companyOu is used only to load the status codes; if the map has no "companyOu" entry,
        // loading statuses throws NullPointerException.
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)ous.get("companyOu");

        RecordBlock orders = null;
        ActionErrors errors= new ActionErrors();

        // If add has been pressed forward to the add controller
        if (view.isAddPressed())
        {
            OrderHelper.clearInvalidPdtLines(request);
            return findForward(mapping, "Add");
        }

        // Statuses are loaded only while the view's list is empty. A pseudo-entry "All" with key
        // "-1" comes first, followed by the company's order statuses.
        if( view.getStatuses() == null || view.getStatuses().size() == 0)
        {
          Collection statuses = new ArrayList();
          DeprecatedValidationCodeDTO valc= DeprecatedValidationCodeDTOHome.create();
          valc.setDescription("All");
          valc.setPrimaryKey(new SimplePrimaryKey("-1"));
          statuses.add(valc);

          statuses.addAll(OrderHelper.getOrderStatuses(companyOu.getPrimaryKey()));
          view.setStatuses(statuses);
        }

        // Reset to 0 on every request; nothing in this method sets it again.
        view.setNoOfOrders(0);
        if(view.isFirstTime())
        {
          // getRecordBlock below does not read its start record or block size, so 1 and -1 do not
          // limit the result.
          orders = getRecordBlock(view, request, 1, -1);
          view.setFirstTime(false);
        } else {
          // The range is checked only when both dates are filled in; with one side blank,
          // getRecordBlock leaves that side open. For example, a from date of the 10th and a to
          // date of the 3rd of the same month gives toDate before fromDate, so datesError is saved
          // and the input page is shown again without a search.
          if(view.getFromDate() != null && view.getFromDate().trim().length()>0
             &&  view.getToDate() != null && view.getToDate().trim().length()>0)
          {
            Date fromDate = Dates.parseDateOnly(request, view.getFromDate());
            Date toDate = Dates.parseDateOnly(request, view.getToDate());
            if(toDate.before(fromDate))
            {
              error(errors,"datesError","order.datesErrors");
            }
            if(!errors.isEmpty())
            {
              saveErrors(request, errors);
              return mapping.getInputForward();
            }
          }
          // getRecordBlock returns EMPTY_BLOCK instead of null, so orders.getRecords() below is
          // safe to call on every path that reaches it.
          orders = getRecordBlock(view, request, 1, -1);
          view.setSearch(originalSearchString);
        }

        // Process the record block
        Collection displayers = OrderHelper.getHeaderDisplayers(orders.getRecords());
        view.setList(displayers);

        view.setSearch(originalSearchString);

        // Process forwards
        return findForward(mapping, "Success");
    }

    /**
     * Return a filtered and ordered block of entities
     *
     * @param   view           The view class derived from BaseFindView
     * @param   request        The HTTP request we are processing
     * @param   startRecord    The record from where to start the search
     * @param   blockSize      The size of the block requested
     *
     * @return  RecordBlock
     */
    @Override public RecordBlock getRecordBlock(
        BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
        throws BOException, RemoteException
    {
        // The cast assumes an OrderFindView; any other BaseFindView fails with ClassCastException.
        OrderFindView orderFindView = (OrderFindView)view;
        RecordBlock orders                    = null;

        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        // Only the store unit is read here, so both queries are limited to the current store.
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)ous.get("storeOu");

        String searchCriteria = orderFindView.getSearch();

        IPurchaseHeaderService purchaseHeaderService = PurchaseHeaderServiceHome.create();
        /*First time into the order search, brings back anything that is not cancelled*/
        if(orderFindView.isFirstTime())
        {
          // Status, search text and dates are not used on this path.
          orders = purchaseHeaderService.fetchNonCancelledOrders(storeOu);
        } else {
          // These are the open ends of a range: a blank from date becomes DateOnly(0L), and a
          // blank to date becomes the value of Dates.infinity().
          DateOnly minDate = new DateOnly(0L);
          DateOnly maxDate = new DateOnly(Dates.infinity());
          DateOnly transmissionDateFrom = null;
          DateOnly transmissionDateTo = null;

          DateOnly deliveryDateFrom = null;
          DateOnly deliveryDateTo = null;
          try{
            // Only one pair of bounds is filled in, and the other pair reaches the service as
            // null. For example, with the delivery-date option set, a blank from date and a given
            // to date, deliveryDateFrom is minDate, deliveryDateTo is the parsed date, and both
            // transmission bounds stay null.
            if(orderFindView.isDeliveryDate())
            {
              if(orderFindView.getFromDate() == null || orderFindView.getFromDate().trim().length()==0)
                deliveryDateFrom = minDate;
              else
                deliveryDateFrom = new DateOnly(Dates.parseDateOnly(request, orderFindView.getFromDate()).getTime());
              if(orderFindView.getToDate() == null || orderFindView.getToDate().trim().length()==0)
                deliveryDateTo = maxDate;
              else
                deliveryDateTo = new DateOnly(Dates.parseDateOnly(request, orderFindView.getToDate()).getTime());
            }
            else
            {
              if(orderFindView.getFromDate() == null || orderFindView.getFromDate().trim().length()==0)
                transmissionDateFrom = minDate;
              else
                transmissionDateFrom = new DateOnly(Dates.parseDateOnly(request, orderFindView.getFromDate()).getTime());
              if(orderFindView.getToDate() == null || orderFindView.getToDate().trim().length()==0)
                transmissionDateTo = maxDate;
              else
                transmissionDateTo = new DateOnly(Dates.parseDateOnly(request, orderFindView.getToDate()).getTime());
            }
          }catch(ParseException pe) {
            // Wrapped because the method signature allows only BOException and RemoteException.
            throw new BOException ("Caught ParseException", pe);
          }
          SimplePrimaryKey status = null;
          // A null status reaches the service as a null key; any other value is wrapped as it is,
          // including "-1" when "All" is chosen.
          if(orderFindView.getStatus() != null)
            status=new SimplePrimaryKey(orderFindView.getStatus());
          if(searchCriteria == null)
            searchCriteria = "";
          // Integer.parseInt throws NumberFormatException for a null or non-numeric selection, and
          // nothing here catches it.
          orders = purchaseHeaderService.searchOrders(storeOu.getPrimaryKey(),status, searchCriteria,
                                                      Integer.parseInt(view.getSelection()),transmissionDateFrom, transmissionDateTo,
                                                      deliveryDateFrom, deliveryDateTo);

        }
        // A null from the service becomes EMPTY_BLOCK, so callers never receive null.
        if(orders == null)
          return RecordBlock.EMPTY_BLOCK;
        else
          return orders;
    }

}
