/*
 * Starts a new delivery note by clearing the shared goods received form and forwarding to
 * "Success". A static helper builds the currency dropdown: it asks the legal tender service for
 * its records and turns each one into a label/value pair made from its code.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.currency.LegalTenderServiceHome;
import com.cytelin.v21.star.persistence.currency.LegalTenderDTO;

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

/**
 * Resets the goods received view for a new delivery note.
 */
public class GoodsReceivedAddNewCtrl extends BaseCtrl {

        /**
         * Method process
         *
         * @param mapping
         *            Returns ActionForward
         * @param form
         *            Returns ActionForm
         * @param request
         *            Returns HttpServletRequest
         * @param response
         *            Returns HttpServletResponse
         * @return Returns ActionForward
         */
        protected ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
                final HttpServletResponse response) throws Throwable {

            // The form keeps values set by earlier requests, so it is reset here before the page
            // is shown for a new note.
            GoodsReceivedView view = (GoodsReceivedView) form;
            view.resetView();

            // The only forward used is "Success", because nothing is validated here.
            return findForward(mapping, "Success");
        }
    

    public static Collection populateCurrencyDropdownList() throws BOException, RemoteException {
        ArrayList list = new ArrayList();

        RecordBlock legalTenderRB = LegalTenderServiceHome.create().searchByCode("", 1, 1, -1);

        // A null or empty result gives an empty list rather than null, so the dropdown shows no
        // options instead of failing.
        if ((legalTenderRB != null) && (legalTenderRB.getSize() > 0)) {
            Collection legalTenderCollection = legalTenderRB.getRecords();
            Iterator legalTenderIt = legalTenderCollection.iterator();
            LegalTenderDTO legalTenderDTO = null;

            while (legalTenderIt.hasNext()) {
                legalTenderDTO = (LegalTenderDTO) legalTenderIt.next();
                // Each code serves as both label and value; for example, a record with code X
                // becomes an option that shows X and submits X.
                list.add(new LabelValueBean(legalTenderDTO.getCode(), legalTenderDTO.getCode()));
            }
        }

        return list;
    }

}
