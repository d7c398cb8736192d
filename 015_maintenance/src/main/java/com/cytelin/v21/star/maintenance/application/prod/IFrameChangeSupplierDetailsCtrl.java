/*
 * Handles a change of supplier code on the product screen by resolving the code to a supplier
 * linked to the store or, failing that, to the company orgunit. If that supplier is already among
 * the product model's supplier displayers, its entry is flagged as main. Its price, product code,
 * pack quantity, unit cost and case size are then sent back as targetFieldValue1 to
 * targetFieldValue5 and written into the form. If it is not among them, the model takes its main
 * supplier details from the form and is marked as having a new supplier. The updated model is
 * stored back in the session; an unknown, unlinked or empty code clears the fields instead.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IFrameChangeSupplierDetailsCtrl extends BaseCtrl
{

    /**
     * Look up the supplier by code and make it the main supplier of the product
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
    	log.error("*** IFRAMECHANGESUPPLIERDETAILSCTRL ***");

        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();

        ProductView view = (ProductView) form;
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);

        // Determine Orgunit to filter by
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeOu = (PrimaryKey) ous.get("storeOu");
        PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");

        // The target field IDs are copied from parameters to request attributes so the forwarded
        // page has them next to the matching values; an absent parameter is simply not set.
        if (request.getParameter("targetFieldID") != null)
        {
            request.setAttribute("targetFieldID", request.getParameter("targetFieldID"));
        }
        if (request.getParameter("targetFieldID1") != null)
        {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
        if (request.getParameter("targetFieldID2") != null)
        {
            request.setAttribute("targetFieldID2", request.getParameter("targetFieldID2"));
        }
        if (request.getParameter("targetFieldID3") != null)
        {
            request.setAttribute("targetFieldID3", request.getParameter("targetFieldID3"));
        }
        if (request.getParameter("targetFieldID4") != null)
        {
            request.setAttribute("targetFieldID4", request.getParameter("targetFieldID4"));
        }
        if (request.getParameter("targetFieldID5") != null)
        {
            request.setAttribute("targetFieldID5", request.getParameter("targetFieldID5"));
        }
        if (request.getParameter("targetFieldID6") != null)
        {
            request.setAttribute("targetFieldID6", request.getParameter("targetFieldID6"));
        }

        // A null code parameter throws at equals. A non-empty code is trimmed and upper-cased
        // before it is compared with each displayer's code below, while an empty code stays empty
        // and later takes the clearing branch.
        String code = request.getParameter("code");
        if (!code.equals(""))
        {
            code = code.trim().toUpperCase();
        }

        ISupplierService supplierService = SupplierServiceHome.create();
        SupplierDTO dto = supplierService.fetchBySupplierCodeNoOrgu(code);
        SuppOrguLinkDTO suppOrguLinkDTO = null;

        if (dto != null)
        {
            suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(dto.getPrimaryKey(), storeOu);

            // The company-level lookup is a fallback that runs only when no store-level link
            // exists.
            if (suppOrguLinkDTO == null)
            {
                // Try again with company level if it's not assigned at store
                suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(dto.getPrimaryKey(), companyOu);
            }
            // This runs whenever the supplier exists, even when neither link was found, so the
            // form's central supplier setting is updated before the empty-code and missing-link
            // checks.
            view.setCentralSupplier(SupplierServiceHome.create().centralSupplier(suppOrguLinkDTO, companyOu));
        }

        if (dto != null && suppOrguLinkDTO != null && !code.equals(""))
        {
            request.setAttribute("targetFieldValue", dto.getSupplierName().toUpperCase());

            Collection suppliers = pm.getSuppliers();

            // A null supplier code on the form is turned into an empty string.
            if (view.getSupplierCode() == null)
            {
                view.setSupplierCode("");
            }
            if (view.getSupplierCode().equals(""))
            {
            }

            // Force selectedSupplier to be main supplier
            Iterator supplierIterator = suppliers.iterator();
            SupplierDisplayer selectedSupplierDisp = null;
            // Every displayer is visited: the one whose code equals the requested code is flagged
            // main and remembered, all others are unflagged, and a null code counts as empty; when
            // several match, the last one is kept.
            while (supplierIterator.hasNext())
            {
                SupplierDisplayer suppDisp = (SupplierDisplayer) supplierIterator.next();
                String supplierCode = "";
                if (suppDisp.getSupplierCode() != null)
                {
                    supplierCode = suppDisp.getSupplierCode();
                }
                if (supplierCode.equals(code))
                {
                    suppDisp.setMainSupplier(true);
                    selectedSupplierDisp = suppDisp;
                }
                else
                {
                    suppDisp.setMainSupplier(false);
                }
            }

            // A match means the supplier is already in the product's list, so that entry's stored
            // details are used rather than the form's.
            if (selectedSupplierDisp != null)
            {
                // Remove Main Supplier Flag from old Main Supplier
                SupplierHelper.removeMainSupplierFlag(suppliers);

                // Set New Main Supplier
                selectedSupplierDisp.getSolPuopLinkDTO().setPreferBuy(true);
                // Main is set again after the helper call, so the chosen entry ends up flagged
                // whatever the helper changed in the list; it then becomes the model's current
                // supplier.
                selectedSupplierDisp.setMainSupplier(true);
                pm.setCurrentSupplierDisplayer(selectedSupplierDisp);
                // The unit cost comes from the supplier helper using the displayer's price and its
                // purchase-unit quantity, and the same value goes to the page and to the form.
                BigDecimal unitCostPrice = SupplierHelper.calculateUnitCostPrice(selectedSupplierDisp.getPrice(), selectedSupplierDisp.getSolPuopLinkDTO()
                        .getProdUnitOfPurchQty());
                // Set new values in form
                request.setAttribute("targetFieldValue1", selectedSupplierDisp.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                request.setAttribute("targetFieldValue2", selectedSupplierDisp.getSupplierProductCode());
                request.setAttribute("targetFieldValue3", selectedSupplierDisp.getSolPuopLinkDTO().getProdUnitOfPurchQty().toString());
                request.setAttribute("targetFieldValue4", unitCostPrice.toString());
                request.setAttribute("targetFieldValue5", selectedSupplierDisp.getUnitOfMeasureDTO().getPrimaryKey().toString());
                request.setAttribute("targetFieldID6", "change"); // Flag for the supplier product code field

                // Set new values in view
                view.setSupplierPrice(selectedSupplierDisp.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                view.setSupplierProductCode(selectedSupplierDisp.getSupplierProductCode());
                view.setPackQuantity(selectedSupplierDisp.getSolPuopLinkDTO().getProdUnitOfPurchQty().toString());
                view.setUnitCostPrice(unitCostPrice.toString());
                view.setCaseSize(selectedSupplierDisp.getUnitOfMeasureDTO().getPrimaryKey().toString());
            }
            else
            {
                // No displayer matched, so the model copies the main supplier details from the
                // form and sets the new-supplier flag; only fields 1 to 4 are echoed back, taken
                // from the form's own values.
                pm.updateMainSupplier(view);
                pm.setNewSupplier(true);
                request.setAttribute("targetFieldValue1", view.getSupplierPrice());
                request.setAttribute("targetFieldValue2", view.getSupplierProductCode());
                request.setAttribute("targetFieldValue3", view.getPackQuantity());
                request.setAttribute("targetFieldValue4", view.getUnitCostPrice());
            }

            // Storing the model back keeps the flag and displayer changes for later requests that
            // read the same scope.
            SessionObject.store("PRODUCT_MODEL", scope, pm, request);

        }
        else
        {
            // This branch covers an unknown code, no link at either level, or an empty code: the
            // form's supplier fields and every target value are blanked, while the form's unit
            // cost and case size keep their values.
            view.setSupplierCode("");
            view.setSupplierName("");
            view.setSupplierPrice("");
            view.setSupplierProductCode("");
            view.setPackQuantity("");
            request.setAttribute("targetFieldValue", "");
            request.setAttribute("targetFieldValue1", "");
            request.setAttribute("targetFieldValue2", "");
            request.setAttribute("targetFieldValue3", "");
            request.setAttribute("targetFieldValue4", "");
            request.setAttribute("targetFieldValue5", "");
            request.setAttribute("targetFieldValue6", "");
        }

        return findForward(mapping, "Success");
    }
}
