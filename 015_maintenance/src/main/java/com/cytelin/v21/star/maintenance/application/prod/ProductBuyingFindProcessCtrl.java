/*
 * Handles a submit from the supplier list page. The model's new-supplier flag is cleared first.
 * The Add, Previous, Next and Save buttons are then routed, in that order of precedence, to
 * forwards of the same names. Otherwise a tab-bar target wins; failing that, the list is refreshed
 * from the model's live suppliers and "Success" is shown.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductBuyingFindProcessCtrl extends BaseFindCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#process(org.apache.struts.action.ActionMapping,
     *          org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *          javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Throwable {

        String scope = (actionMapping.getParameter() == null) ? "TEMP" : actionMapping.getParameter();
        ProductBuyingFindView findView = (ProductBuyingFindView) actionForm;
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        // Cleared before any button is checked, so every exit from here leaves it false; the
        // new-supplier duplicate scan in the edit process controller runs only while it is true.
        pm.setNewSupplier(false);

        // Only the first pressed button in this order counts; for example, Add wins over Save.
        if (findView.isAddPressed()) {
            return findForward(actionMapping, "Add");
        } else if (findView.isPrevPressed()) {
            return findForward(actionMapping, "Previous");
        } else if (findView.isNextPressed()) {
            return findForward(actionMapping, "Next");
        } else if (findView.isSavePressed()) {
            return findForward(actionMapping, "Save");
        }

        if(request.getParameter("forward") != null) {
            return forwardFromTabBar(actionMapping,request);
        } else {
            // The list is reloaded from the model only when this page is shown again, not on the
            // other routes.
            findView.setList(pm.getLiveSuppliers());
            return findForward(actionMapping, "Success");
        }
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(
     *com.cytelin.v21.star.framework.application.BaseFindView,
     *javax.servlet.http.HttpServletRequest, int, int)
     */
    public RecordBlock getRecordBlock(BaseFindView baseFindView,
                                      HttpServletRequest request,
                                      int startRecord,
                                      int blockSize)
        throws BOException, RemoteException {
        return null;
    }

}
