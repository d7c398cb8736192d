/*
 * Validates and saves an edited purchase order kept in the session under "order", together with
 * its line displayers kept under "purchaseOrderDisplayers", and then picks the next page. Line
 * quantities are checked first and applied to the order through OrderHelper. Then delivery and
 * transmission dates and the transmission time are parsed and checked, and the order is saved with
 * a status taken from the "complete" parameter and configuration. Every failed check records an
 * error and returns to the input forward before anything is saved. After a save, a warehouse
 * supplier's order with status 62102 or 62101 forwards to "Send", and any other order to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.InsufficientOrderLineQtyException;
import com.cytelin.v21.star.domain.purchaseorder.InsufficientOrderValueException;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderSaveCtrl
        extends BaseCtrl
{

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        // The form must be an OrderView, otherwise the cast throws ClassCastException; the view
        // supplies fallback dates and the transmission time.
        OrderView view = (OrderView) form;
        IPurchaseOrder purchaseOrder = (IPurchaseOrder) SessionObject.retrieve("order", request);
        IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();
        IUserContainer userContainer = getUserContainer(request);
        // The user is looked up by logon name and passed both to updateOrderFromView and to the
        // manager's save.
        ApplicationUserDTO user = ApplicationUserServiceHome.create().fetchByLogonName(userContainer.getLogonDetails().getLogonName());
        // Both this collection and the session order must be present, because they are used
        // without null checks.
        Collection displayers = (Collection) SessionObject.retrieve("purchaseOrderDisplayers", request);
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        ActionErrors errors = new ActionErrors();
        Date transDate = null;
        Iterator i = displayers.iterator();
        // Request parameters take priority over the view's date fields; blank or missing ones fall
        // back to the view.
        String strDelvDate = request.getParameter("deliveryDate");
        String strTransDate = request.getParameter("transmissionDate");
        String complete = request.getParameter("complete");
        // Only the exact text "true" counts as completed, so "TRUE" or a missing parameter chooses
        // status 62108.
        boolean completed = (complete != null) && (complete.equals("true"));
        int newOrderStatus;
        if (completed)
        {
            // Default status when editing after save is allowed
            newOrderStatus = 62102;
            // Otherwise use the status that does not allow further editing
            if (ConfigManager.getInstance().getConfiguration().getBoolean("application.ordering.allowEditAfterSave") == false)
            {
                newOrderStatus = 62101;
            }
        }
        else
        {
            newOrderStatus = 62108;
        }
        log.info("setting status to: " + newOrderStatus);
        // Clears any earlier message on the view before the checks below run.
        view.setErrorMessage("");
        while (i.hasNext())
        {
            PurchaseOrderLineDisplayer pold = (PurchaseOrderLineDisplayer) i.next();
            // The loop stops at the first bad line, so at most one quantity error is shown even if
            // several lines are wrong.
            if ((pold.isInvalidQuantity()) || ("0".equals(pold.getQuantity())))
            {
                error(errors, "exception", "order.invalidQuantity");
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
            try
            {
                // intValue truncates, so "0.5" becomes 0 and is rejected while "1.9" becomes 1 and
                // passes; text such as "abc" throws NumberFormatException and gets the same error.
                BigDecimal quantity = new BigDecimal(pold.getQuantity());
                if (quantity.intValue() < 1)
                {
                    error(errors, "exception", "order.invalidQuantity");
                    saveErrors(request, errors);
                    return mapping.getInputForward();
                }
            }
            catch (NumberFormatException nfe)
            {
                error(errors, "exception", "order.invalidQuantity");
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
        }

        // Update all displayer information from view
        try
        {
            // This changes the session order in place, so later date errors return to the form
            // with the line changes already applied.
            OrderHelper.updateOrderFromView(storeOu, user, purchaseOrder, displayers);
        }
        catch (BOException bo)
        {
            // Only a line-minimum failure is turned into a form error; every other BOException
            // propagates unchanged.
            if (bo instanceof InsufficientOrderLineQtyException)
            {
                InsufficientOrderLineQtyException iolqe = (InsufficientOrderLineQtyException) bo;
                // The message parameters are, in order, the product code, the quantity ordered and
                // the minimum quantity.
                String[] params = new String[3];
                params[0] = iolqe.getProduct().getCode();
                params[1] = iolqe.getOrderQuantity().toString();
                params[2] = iolqe.getMinQuantity().toString();

                error(errors, "exception", "order.insufficientOrderLineQty", params);
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
            else
            {
                throw bo;
            }
        }

        Date delvDate = null;
        if ((strDelvDate == null) || (strDelvDate.trim().length() == 0))
        {
            // A blank request value means the date is taken from the view instead.
            delvDate = Dates.parseDateOnly(request, view.getDeliveryDate());
        }
        else
        {
            delvDate = Dates.parseDateOnly(request, strDelvDate);
        }
        if ((strTransDate == null) || (strTransDate.trim().length() == 0))
        {
            transDate = Dates.parseDateOnly(request, view.getTransmissionDate());
        }
        else
        {
            transDate = Dates.parseDateOnly(request, strTransDate);
        }

        // Both missing-date errors are collected before returning, so the user sees them together.
        if (transDate == null)
        {
            error(errors, "transmissionDate", "order.transmissionDateRequired");
        }

        if (delvDate == null)
        {
            error(errors, "deliveryDate", "order.deliveryDateRequired");
        }

        // if there are any errors exit
        if (!errors.isEmpty())
        {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        // Both dates are converted to DateOnly so they can be compared with the dates stored on
        // the order.
        DateOnly newTransDate = new DateOnly(transDate.getTime());
        DateOnly newDelvDate = new DateOnly(delvDate.getTime());

        // Get original dates
        Date oldTransDate = purchaseOrder.getOrderRaisedDate();
        DateOnly oldDelvDate = purchaseOrder.getDeliveryRequiredBy();
        // The supplier and organisational unit link is only used below, to check the delivery date
        // when a date has changed.
        SuppOrguLinkDTO supplierOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(purchaseOrder.getSupplier().getCode(), storeOu.getPrimaryKey(), companyOu.getPrimaryKey());

        // Check if any of the dates have changed
        if ((!newDelvDate.equals(oldDelvDate)) || (!newTransDate.equals(oldTransDate)))
        {
            // Validate new dates
            Date now = new Date();

            // Need to make sure it is one of the valid delivery dates
            OrderHelper.validateDeliveryDate(errors, supplierOrguLinkDTO, delvDate, request);

            // If transmission date is before today
            if (transDate.before(Dates.setStartOfDay(now)))
            {
                // Compared with the start of today, so any time today passes and yesterday fails.
                error(errors, "transmissionDate", "order.transmissionDatePast");
            }

            // If delivery date is before transmission
            if (delvDate.before(transDate))
            {
                // before is strict, so a delivery date on the same day as transmission is
                // accepted.
                error(errors, "dateBefore", "order.delDateBeforeTransDate");
            }

            // If there are any errors exit
            if (!errors.isEmpty())
            {
                saveErrors(request, errors);
                return mapping.getInputForward();
            }

            // Day names are cut to three characters, for example "Monday" becomes "Mon", and
            // shorter names are kept whole; this runs only when a date changed.
            String day = Dates.getDay(delvDate);
            if (day.length() > 3)
            {
                day = day.substring(0, 3);
            }
            view.setDeliveryDay(day);

            String transDay = Dates.getDay(transDate);
            if (transDay.length() > 3)
            {
                transDay = transDay.substring(0, 3);
            }
            view.setTransmissionDay(transDay);
            // Records on the view that the header dates were changed during this save.
            view.setOrderHeaderDetailsUpdated(true);
        }

        // store transmission date and time
        GregorianCalendar calendar = new GregorianCalendar();
        // The view's "HH:mm" text sets the time on the transmission date. For example, "14:30"
        // gives 14:30, and "9" sets only the hour. A part that is not a number returns to the
        // form with an invalid time error.
        calendar.setTime(transDate);
        if (view.getTransmissionTime() != null && !view.getTransmissionTime().equals(""))
        {
            try
            {
                // Only the first two parts are used, so "14:30:15" sets 14:30 and ignores the
                // seconds.
                StringTokenizer ttTok = new StringTokenizer(view.getTransmissionTime(), ":");
                if (ttTok.hasMoreElements())
                {
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt((String) ttTok.nextElement()));
                }
                if (ttTok.hasMoreElements())
                {
                    calendar.set(Calendar.MINUTE, Integer.parseInt((String) ttTok.nextElement()));
                }
            }
            catch (NumberFormatException nfe)
            {
                error(errors, "transmissionTime", "errors.invalidDate");
                saveErrors(request, errors);
                return mapping.getInputForward();
            }
        }

        try
        {
            // Save order
            purchaseOrder.setModifiedDate(Dates.now());
            // The status chosen from the "complete" parameter is set before saving, so the manager
            // receives it with the order.
            purchaseOrder.setOrderStatus(newOrderStatus);
            // The save receives the delivery date and the transmission date combined with the
            // parsed time.
            purchaseOrderManager.save(purchaseOrder, delvDate, calendar.getTime(), user);
        }
        catch (InsufficientOrderValueException iove)
        {
            // The message shows the store currency's HTML-safe symbol followed by the minimum
            // order value from the exception.
            String currency = store.getCurrency().getHTMLSafeSymbol();
            error(errors, "exception", "order.insufficientOrderValue", new String[] {currency, "" + iove.getMinimumOrderValue()});
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        // update any pdt files used
        OrderHelper.markUsedPDTFilesAsProcessed(purchaseOrder.getImportedFilenames());

        // Set up forward: warehouse orders in a sendable status go to "Send"
        boolean warehouseSupplier = SupplierServiceHome.create().isWarehouseSupplier(purchaseOrder.getSupplier().getSupplierDTO(), store);
        // The status is read back from the order after the save, so the forward depends on the
        // status the order now has.
        boolean confirmed = (purchaseOrder.getOrderStatus().getConstant() == 62102);
        boolean ordered = (purchaseOrder.getOrderStatus().getConstant() == 62101);

        // Both conditions are needed for "Send"; an order for a warehouse supplier with status
        // 62108 goes to "Success".
        if ((warehouseSupplier) && (confirmed || ordered))
        {
            return (findForward(mapping, "Send"));
        }
        else
        {
            return (findForward(mapping, "Success"));
        }
    }
}
