package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.service.currency.LegalTenderServiceHome;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

/**
  * Prepares the goods received view for adding a delivery note.
  */
public class GoodsReceivedAddDisplayCtrl extends BaseCtrl {

    @Override
    protected ActionForward process(
            final ActionMapping mapping,
            final ActionForm form,
            final HttpServletRequest request,
            final HttpServletResponse response) throws Throwable {
        GoodsReceivedView view = (GoodsReceivedView) form;
        String orderNumber = view.getSelectedOrderNumber();

        MessageResources resources = getResources(request);
        view.setOrderHoverMsg(""); //clear out the popup message field, to prevent Order Hover contents from previous state lingering.
        AdviceNoteHelper.setConvenienceFields(view, request,resources);
        // If order has been submitted for inclusion in note then we need to pre-populate from order details
        if ((orderNumber == null) || orderNumber.equalsIgnoreCase("") || orderNumber.equalsIgnoreCase("undefined") || orderNumber.equals("null")) {
            /* For add but no order or add new we require a complete view set up in the
             * event of a previous call having added an order and perhaps already edited
             * details and saved.
             */
            if (AdviceNoteHelper.isFuelType(request)) {
                //if supplier code is null or blank, clear the view, otherwise leave it with the view's current settings intact
                if ((view.getSupplierCode() == null) || view.getSupplierCode().trim().equals("")) {
                    // With a supplier code present, the fuel view is left as it is.
                    view.resetView();
                }

            } else {
                view.resetView();
            }

        } else {
            // Coming into add from an order: pre-populate unless add was pressed
            if (view.isAddPressed()) {
                // Add pressed from an order starts a blank note instead of copying the order.
                view.resetView();
            } else {
                AdviceNoteHelper.populateViewFromExistingOrder(orderNumber, view, request);
            }
        }




        // The currency list is rebuilt on every display. The selected currency is then forced to
        // the store's currency, overriding any value taken from an order.
        view.setCurrencyList(populateCurrencyDropdownList());

        view.setCurrency(view.getStoreBE().getCurrency().getCode());
        if (!view.isReadOnlyMode()) {
            // Outside read-only mode, any key left from an earlier note is dropped before the add.
            view.setDeliveryNotePrimaryKey(null);
        }
        if (AdviceNoteHelper.isFuelType(request)) {
            // Fuel notes always get this fixed status, whatever was set above.
            view.setStatus("VALC70902");
        }

        if (view.getAdviceNote() != null) {
            // When an advice note is present, its totals replace the expected figures. Date and
            // time are both taken from its single delivery date.
            view.setExpectedQuantity(new BigDecimal(view.getAdviceNote().getTotalQty()));
            view.setExpectedNet(view.getAdviceNote().getGrossValue());
            if (view.getAdviceNote().getDeliveryDate() != null) {
                view.setDeliveryDate(Dates.displayDateOnly(request, view.getAdviceNote().getDeliveryDate()));
                view.setDeliveryTime(Dates.displayTimeHHMM(request, view.getAdviceNote().getDeliveryDate()));
            }
        }

        return findForward(mapping, "Success");
    }

    /**
     * The code is used as both label and value. The list is empty when the search returns null or
     * no records.
     */
    public static Collection populateCurrencyDropdownList() throws BOException, RemoteException {
        ArrayList list = new ArrayList();

        RecordBlock legalTenderRB = LegalTenderServiceHome.create().searchByCode("", 1, 1, -1);

        if ((legalTenderRB != null) && (legalTenderRB.getSize() > 0)) {
            Collection legalTenderCollection = legalTenderRB.getRecords();
            Iterator legalTenderIt = legalTenderCollection.iterator();
            LegalTenderDTO legalTenderDTO = null;

            while (legalTenderIt.hasNext()) {
                legalTenderDTO = (LegalTenderDTO) legalTenderIt.next();
                list.add(new LabelValueBean(legalTenderDTO.getCode(), legalTenderDTO.getCode()));
            }
        }

        return list;
    }

}
