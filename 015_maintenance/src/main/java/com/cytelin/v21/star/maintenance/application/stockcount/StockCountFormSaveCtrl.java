/*
 * Saves or submits the stock count form held in the session after copying the view's line
 * displayers into it. If every line is already flagged deleted, nothing is saved and the request
 * goes to Delete. Otherwise a missing submitForm parameter means a plain save, and the value true
 * means a submit, which ends on Submit unless the view still asks for a variance check, in which
 * case it goes to Success.
 */
package com.cytelin.v21.star.maintenance.application.stockcount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StockCountHelper;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockCountFormSaveCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        
        StockCountFormView view = (StockCountFormView) form;

        // if "true", this means the form needs submitting
        String submit = request.getParameter("submitForm");

        // If all lines have been deleted, don't allow the form to be saved
        StockCountFormDTO formDTO = (StockCountFormDTO) SessionObject.retrieve("stockCountForm", "TEMP", request);
        
        // This check is made before the displayers are copied in, so the decision rests on the
        // deletions already recorded in the session DTO.
        boolean saveForm = !StockCountHelper.isAllLinesDeleted(formDTO); 
                                     
        Iterator formIt = formDTO.getLines().iterator();
        while (formIt.hasNext()) {
            StockCountLineDTO stockCountLineDTO = (StockCountLineDTO) formIt.next();
            log.debug(" SAVED stockCountLineDTO: " + stockCountLineDTO.getPrimaryKey() + " - " + stockCountLineDTO.getQuantityCounted() + " - " + stockCountLineDTO.isPersisted());
        }
        
        StockCountHelper.updateDtoFromDisplayers(view.getDisplayers(), formDTO);
        SessionObject.store("stockCountForm", "TEMP", formDTO, request);
        
        if (saveForm) {
            // A submitForm value other than true matches neither branch and reaches Success
            // without saving or submitting.
            if (submit == null) {
                StockCountHelper.saveStockCountForm(formDTO, request);
                view.setCheckVariances(false);
                
            } else if (submit.equals("true")) {
                StockCountHelper.submitForm(view, formDTO, request);
                if (view.isCheckVariances()) {
                    // check for variances
                } else {
                    return findForward(mapping, "Submit");
                }
            }
            // PRODUCTS_MAP is cleared on every path except the Submit return.
            SessionObject.store("PRODUCTS_MAP", "TEMP", null, request);
            return findForward(mapping, "Success");
        }
        SessionObject.store("PRODUCTS_MAP", "TEMP", null, request);
        return findForward(mapping, "Delete");
    }
}
