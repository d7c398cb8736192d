package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: ProductRecipeInitialiseCtrl</p>
 * <p/>
 * <p>Description: Initializes objects and clears data.</p>
 */
public class ProductRecipeInitialiseCtrl extends BaseCtrl {

    /**
     * Clean up any old data.
     *
     * @param mapping  struts mapper object for this application
     * @param form  form bean referenced from form to bypass validate
     * @param request  request from jsp
     * @param response  response from jsp
     * @return  The struts forward.
     * @throws Throwable  Throws generic exception
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
        ProductRecipeFindView view = (ProductRecipeFindView) form;

        // The form's criteria and list are cleared first, before the session entries are removed.
        view.resetView();

        // Only productView is removed by scope. RECIPE_PRODUCTS_LIST is removed without a scope,
        // matching how the find controller stores it.
        SessionObject.remove("productView", scope, request);
        SessionObject.remove("RECIPE_PRODUCTS_LIST", request);
        SessionObject.remove("PRODUCT_RECIPE_DATA", request);

        return findForward(mapping, "Success");
    }
}
