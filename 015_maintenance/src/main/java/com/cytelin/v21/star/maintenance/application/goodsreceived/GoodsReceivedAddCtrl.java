/*
 * Validates the header of a new delivery note before the user moves on to its lines. It works in
 * stages: first it checks for a known supplier, looking one up by code when the view holds none.
 * It then checks that the advice note number is present and not already used, that a delivery date
 * is given, that the date parses, and that it is not after the end of today. Fuel deliveries dated
 * before today must also carry a delivery time. Each stage that finds errors saves them and
 * returns to the input page, so later checks run only on data that passed the earlier ones.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteHeaderServiceHome;

import java.text.ParseException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * GoodsReceivedAddCtrl.
 *
 */
public class GoodsReceivedAddCtrl extends BaseCtrl {
    /** {@inheritDoc} */
    protected ActionForward process(
            final ActionMapping mapping,
            final ActionForm form,
            final HttpServletRequest request,
            final HttpServletResponse response) throws Throwable {
        GoodsReceivedView view = (GoodsReceivedView) form;

        /*
         * If we have come from order search allow
         * through.
         */
        if (view.isReadOnlyMode()) {
            // Read-only mode skips every check and goes straight to the "AdviceNote" forward.
            return findForward(mapping, "AdviceNote");
        }
        
        // The supplier, note number and date-presence checks all add to this one set, so all three
        // problems can be reported together in one round trip.
        ActionErrors errors = new ActionErrors();
        MessageResources messageResources = getResources(request);
        INewSupplier supplier = view.getSupplier();
        if (supplier == null) {
            String code = view.getSupplierCode();
            if ((code != null) && ((code.trim().length() >= 1))) {
                // Only a missing supplier is looked up; a found one is stored on the view so a
                // later submit does not need to look it up again.
                supplier = NewSupplierManagerHome.create().findBySupplierCode(view.getSupplierCode());
                if (supplier != null) {
                    view.setSupplierName(supplier.getName());
                    view.setSupplierCode(view.getSupplierCode());
                    view.setSupplier(supplier);
                } else {
                    // A code was entered but no supplier matches it.
                    error(errors, "supplierCode", "errors.invalidSupplierCode");
                }
            } else {
                // A blank or whitespace-only code gets a required-field error whose field label
                // comes from the message resources.
                errors.add("supplierCode", new ActionError("errors.required", messageResources.getMessage("goodsReceived.supplierCode")));
            }
        }

        // Search for duplicate delivery note number
        if ((view.getAdviceNoteNumber() != null) && (view.getAdviceNoteNumber().trim().length() >= 1)) {
            RecordBlock deliveryNotes = null;
            // A search that returns one or more records marks the entered number as a duplicate.
            deliveryNotes = DeliveryNoteHeaderServiceHome.create().searchByDeliveryNoteNumber(view.getAdviceNoteNumber());
            if (deliveryNotes.getSize() > 0) {
                error(errors, "adviceNoteNumber", "errors.duplicateDeliveryNoteNumber");
            }
        } else {
            errors.add("adviceNoteNumber", new ActionError("errors.required", messageResources.getMessage("goodsReceived.deliveryNoteNumber")));
        }

        // Check delivery Date
        if ((view.getDeliveryDate() == null) || (view.getDeliveryDate().trim().length() < 1)) {
            errors.add("deliveryDate", new ActionError("errors.required", messageResources.getMessage("goodsReceived.deliveryDate")));
        }
        if (!errors.isEmpty()) {
            // Clearing the supplier forces a new lookup on resubmit, so a corrected code is not
            // ignored in favour of a supplier stored earlier.
            view.setSupplier(null);
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        // Check date format
        try {
            // The format is checked only after presence, so a blank date never reaches the parser;
            // both a null result and a ParseException count as a bad format.
            if (Dates.parseDateOnly(request, view.getDeliveryDate()) == null) {
                errors.add("deliveryDate", new ActionError("errors.dateFormat"));
            }
        } catch (ParseException e) {
            errors.add("deliveryDate", new ActionError("errors.dateFormat"));
            log.error(e);
        }
        if (!errors.isEmpty()) {
            view.setSupplier(null);
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        // new Date should be less than or equal to today's date
        if (getFormattedToDate(request,view.getDeliveryDate()).after(Dates.setEndOfDay(Dates.now()))) {
            errors.add("deliveryDate", new ActionError("errors.date.uptoToday",messageResources.getMessage("goodsReceived.deliveryDate")));
        }
        // Unlike the two earlier error returns, this one leaves the supplier on the view.
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }


        // Only fuel deliveries, as decided from the request, can need a delivery time; other types
        // go straight to the final result.
        if (AdviceNoteHelper.isFuelType(request)) {
            Date date = Dates.parseDateOnly(request, view.getDeliveryDate());
            Date today = Dates.nowDateOnly();
            // A fuel delivery dated before today adds the delivery-time error when no time is
            // given. A date equal to today passes.
            if ((date != null) && !date.toString().equals(today.toString()) && date.before(today)
                    && ((view.getDeliveryTime() == null) || (view.getDeliveryTime().trim().length() < 1))) { // If not null, not equal to today and in the past then we need the time
                error(errors, "deliveryTime", "errors.deliveryTimeRequired");
            }
        }

        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        } else {
            return findForward(mapping, "Success");
        }
    }

    /**
     * Builds the upper bound for the not-after-today check: a blank string gives a DateOnly at
     * Long.MAX_VALUE, and any other string gives the parsed date moved to its end of day. In
     * process this runs only after the date was found present and parseable.
     */
    private Date getFormattedToDate(
            final HttpServletRequest request,
            final String dateString) throws ParseException {
        
        if ((dateString == null) || (dateString.trim().length() == 0)) {
            return new DateOnly(Long.MAX_VALUE);
        } else {
            return Dates.setEndOfDay(new DateOnly(Dates.parseDateOnly(request, dateString)));
        }
    }
}
