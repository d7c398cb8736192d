/*
 * Turns a typed supplier code into a supplier name for the buying screen, and answers only when
 * the supplier is linked to the current store's organisational unit. The code is looked up without
 * any organisational filter. The supplier-to-orgunit link is then checked against the store key
 * from the helper's map. On success the upper-cased name goes to both targetFieldValue and the
 * form; otherwise both are cleared.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IFrameChangeSupplierCtrl extends BaseCtrl
{

    /**
     * Look up the supplier by code and return its name if it is linked to the store
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {

        // The form must be a ProductBuyingView, because the resolved name is also written into it
        // so that the form and the page value match.
        ProductBuyingView view = (ProductBuyingView) form;

        // Determine Orgunit to filter by
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeOu = (PrimaryKey) ous.get("storeOu");
        PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");

        // The code parameter must be present, since it is trimmed without a null check.
        String code = request.getParameter("code");

        ISupplierService supplierService = SupplierServiceHome.create();
        SupplierDTO dto = supplierService.fetchBySupplierCodeNoOrgu(code.trim());
        SuppOrguLinkDTO suppOrguLinkDTO = null;

        if (dto != null)
        {
            // Only the store-level link counts here, so a supplier linked only at company level
            // gets an empty name.
            suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(dto.getPrimaryKey(), storeOu);
        }

        if (dto != null && suppOrguLinkDTO != null)
        {
            request.setAttribute("targetFieldValue", dto.getSupplierName().toUpperCase());
            view.setSupplierName(dto.getSupplierName().toUpperCase());
        }

        else
        {
            request.setAttribute("targetFieldValue", "");
            view.setSupplierName("");
        }

        return findForward(mapping, "Success");
    }
}
