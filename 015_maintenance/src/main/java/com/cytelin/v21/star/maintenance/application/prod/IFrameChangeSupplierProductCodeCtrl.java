/*
 * Marks the session product model as having a new supplier product code and stores it back under
 * the same key and scope; no response values are set.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Flags the product model in the session as having a changed supplier product code.
 */
public class IFrameChangeSupplierProductCodeCtrl extends BaseCtrl
{

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {

        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();
        // The model must already be in the session for this scope, otherwise the call below throws
        // before the flag is set.
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        pm.setNewSupplierProductCode(true);
        SessionObject.store("PRODUCT_MODEL", scope, pm, request);

        return findForward(mapping, "Success");
    }
}
