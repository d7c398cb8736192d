/*
 * Fills the order header form for the supplier of the temporary order held in the session under
 * "order" with scope "TEMP". When that order exists, the supplier and organisational unit link
 * supplies lead time, advance delivery and the delivery and transmission weekdays as display text.
 * OrderHelper then proposes delivery and transmission dates and a time, and the values are copied
 * into request attributes for the page. Without an order, only the supplier code is blanked. Every
 * path forwards to "Success"; when the link is missing, an error is saved and the closing view
 * settings are skipped.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderSupplierAddCtrl
        extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        IPurchaseOrder purchaseOrder = (IPurchaseOrder) SessionObject.retrieve("order", "TEMP", request);
        OrderView orderView = (OrderView) form;
        // The view is reset before anything is filled in, so only the values set below come from
        // this supplier.
        orderView.resetView();

        if (purchaseOrder != null)
        {
            orderView.setSupplierCode(purchaseOrder.getSupplier().getCode());
            orderView.setSupplierName(purchaseOrder.getSupplier().getName());
            // The supplier is taken from the temporary order and cannot be changed on the form.
            orderView.setSupplierDisabled(true);

            HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
            PrimaryKey storeOu = (PrimaryKey) ous.get("storeOu");
            PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");

            // The link is found by supplier code together with the current store and company unit
            // keys.
            SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(purchaseOrder.getSupplier().getCode(), storeOu, companyOu);

            // A missing link saves a general error and still forwards to "Success", returning
            // before header editing, order type and generation type are set.
            if (suppOrguLinkDTO == null)
            {
                ActionErrors ae = new ActionErrors();
                error(ae, "exception", "errors.exception");
                saveErrors(request, ae);
                return (findForward(mapping, "Success"));
            }
            // The raw lead time is kept for setLeadTime further down, and only the formatted text
            // is shown.
            String leadTime = OrderHelper.getLeadTime(suppOrguLinkDTO);
            String advanceDelivery = OrderHelper.getAdvanceDelivery(suppOrguLinkDTO);
            orderView.setAdvanceDeliveryText(OrderHelper.getFormattedAdvanceDelivery(advanceDelivery, request));
            orderView.setLeadTimeText(OrderHelper.getFormattedLeadTime(leadTime, request));

            boolean delMon = suppOrguLinkDTO.getDeliveryMonday();
            boolean delTue = suppOrguLinkDTO.getDeliveryTuesday();
            boolean delWed = suppOrguLinkDTO.getDeliveryWednesday();
            boolean delThu = suppOrguLinkDTO.getDeliveryThursday();
            boolean delFri = suppOrguLinkDTO.getDeliveryFriday();
            boolean delSat = suppOrguLinkDTO.getDeliverySaturday();
            boolean delSun = suppOrguLinkDTO.getDeliverySunday();

            boolean transMon = suppOrguLinkDTO.getTransmissionMonday();
            boolean transTue = suppOrguLinkDTO.getTransmissionTuesday();
            boolean transWed = suppOrguLinkDTO.getTransmissionWednesday();
            boolean transThu = suppOrguLinkDTO.getTransmissionThursday();
            boolean transFri = suppOrguLinkDTO.getTransmissionFriday();
            boolean transSat = suppOrguLinkDTO.getTransmissionSaturday();
            boolean transSun = suppOrguLinkDTO.getTransmissionSunday();

            // The seven flags are passed Monday to Sunday, in the same order for delivery and for
            // transmission.
            orderView.setDeliveryDaysText(OrderHelper.getFormattedDays("", delMon, delTue, delWed, delThu, delFri, delSat, delSun, request));
            orderView.setTransmissionDaysText(OrderHelper.getFormattedDays("", transMon, transTue, transWed, transThu, transFri, transSat, transSun, request));

            ActionErrors errors = new ActionErrors();
            DateOnly d = new DateOnly();
            String[] dates = OrderHelper.calculateDeliveryDate(errors, request, suppOrguLinkDTO, d);
            // A null result leaves the date, day and time fields as they were after the reset;
            // otherwise index 0 holds the delivery date and index 1 the transmission date.
            if (dates != null)
            {
                String deliveryDate = dates[0];
                String transmissionDate = dates[1];

                orderView.setDeliveryDate(deliveryDate);
                orderView.setTransmissionDate(transmissionDate);

                String transmissionTime = "";
                // An empty transmission date gets an empty time and is not parsed.
                if (!transmissionDate.equals(""))
                {
                    DateOnly traDate = Dates.parseDateOnly(request, transmissionDate);
                    transmissionTime = OrderHelper.calculateTransmissionTime(request, suppOrguLinkDTO, traDate);
                }
                orderView.setTransmissionTime(transmissionTime);
                // The proposed delivery date is also stored as the old value on the view.
                orderView.setOldDeliveryDate(deliveryDate);
                Date delDate = Dates.parseDateOnly(request, orderView.getDeliveryDate());
                Date transDate = Dates.parseDateOnly(request, transmissionDate);
                // Day names are cut to three characters, for example "Tuesday" becomes "Tue".
                String transDay = Dates.getDay(transDate);
                if (transDay.length() > 3)
                {
                    transDay = transDay.substring(0, 3);
                }
                orderView.setTransmissionDay(transDay);

                String delDay = Dates.getDay(delDate);
                if (delDay.length() > 3)
                {
                    delDay = delDay.substring(0, 3);
                }
                orderView.setDeliveryDay(delDay);
            }
            // The current supplier code is stored as the old code on the view.
            orderView.setOldSupplierCode(orderView.getSupplierCode());
            // The name is upper-cased here, after it was first set, so targetFieldValue1 gets the
            // upper-case form.
            orderView.setSupplierName(orderView.getSupplierName().toUpperCase());

            orderView.setLeadTime(leadTime);

            // set some values for dynamic table
            request.setAttribute("targetFieldValue1", orderView.getSupplierName());
            // targetFieldValue8 is not set in this method; 9 holds the transmission time.
            request.setAttribute("targetFieldValue2", orderView.getLeadTimeText());
            request.setAttribute("targetFieldValue3", orderView.getAdvanceDeliveryText());
            request.setAttribute("targetFieldValue4", orderView.getDeliveryDaysText());
            request.setAttribute("targetFieldValue5", orderView.getTransmissionDaysText());
            request.setAttribute("targetFieldValue6", orderView.getDeliveryDate());
            request.setAttribute("targetFieldValue7", orderView.getTransmissionDate());
            request.setAttribute("targetFieldValue9", orderView.getTransmissionTime());
        }
        else
        {
            // Without a temporary order no supplier details are filled in.
            orderView.setSupplierCode("");
        }
        orderView.setEditHeader(false);
        orderView.setOrderType("Stock");
        orderView.setGenerationType("Manual");
        return (findForward(mapping, "Success"));
    }
}
