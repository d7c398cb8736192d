/*
 * Handles a change in one of the four category or condition dropdowns on the current stock
 * adjustment row. It copies the target field IDs from the request into attributes and looks up the
 * chosen validation code for the store's org unit. It then writes that code's constant and code
 * onto the view's current displayer. StockAdjustmentHelper recomputes the row's stock quantities,
 * which go back in attributes whose suffixes match the target field IDs.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class StockAdjustmentChangeCatOrCondDropdownCtrl extends BaseCtrl {
    
    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl
     *      #process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        // Each of the four target field IDs is copied only when present, so a missing parameter
        // leaves its attribute unset; the suffixes pair with the targetFieldValue attributes set
        // at the end.
        if (request.getParameter("targetFieldID") != null) {
            request.setAttribute("targetFieldID", 
                    request.getParameter("targetFieldID"));
        }
        if (request.getParameter("targetFieldID1") != null) {
            request.setAttribute("targetFieldID1", 
                    request.getParameter("targetFieldID1"));
        }
        if (request.getParameter("targetFieldID2") != null) {
            request.setAttribute("targetFieldID2", 
                    request.getParameter("targetFieldID2"));
        }
        if (request.getParameter("targetFieldID3") != null) {
            request.setAttribute("targetFieldID3", 
                    request.getParameter("targetFieldID3"));
        }
        
        StockAdjustmentView view = (StockAdjustmentView) form;
        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
        // The store BE from the request is reused later for the quantity calculation, and its org
        // unit data supplies the org unit for the validation code lookup.
        OrganisationalUnitData orgUnitData = OrganisationalUnitServiceHome.create().
                findByPrimaryKey(storeOu.getPrimaryKey());

        String boxSelected = request.getParameter("boxSelected");
        // boxSelected must be numeric: a missing or non-numeric value makes parseInt throw
        // NumberFormatException, while valcConst below falls back to 0 instead.
        int boxSelectedInt = Integer.parseInt(boxSelected);
        String paramValcConst = request.getParameter("valcConst");
        int valcConst = 0;
        try {
            valcConst = Integer.parseInt(paramValcConst);
        } catch (NumberFormatException e) {
            valcConst = 0;
        }

        
        // The ValidationCode constant to use depends on which box has 
        // been changed: boxes 1 and 2 are categories, 3 and 4 conditions.
        DeprecatedValidationCodeDTO valcDTO = null;
        // Any boxSelected outside 1 to 4 leaves typeConstant at 0 and matches no case in the
        // second switch, so no displayer field is changed.
        int typeConstant = 0;
        
        switch (boxSelectedInt) {
            case 1:
            case 2:
        
                typeConstant = 260;
                break;
            case 3:
            case 4:
                typeConstant = 280;
                break;
        }

        // The lookup takes the type constant, the store's org unit and the selected constant; for
        // example box 3 with valcConst 7 asks for type 280, constant 7.
        valcDTO = ValidationCodeServiceHome.create().
            findByConstant(typeConstant, orgUnitData.getOrgUnit(), valcConst);

        // Concatenating with an empty string turns the found constant into the String the
        // displayer setters take, while the matching description fields get the code.
        String newValcConst = "" + valcDTO.getConstant();
        
        StockAdjustmentDisplayer currentDisplayer = view.getCurrentDisplayer();
        
        switch (boxSelectedInt){
            case 1:
                currentDisplayer.setStockCategoryFrom(newValcConst);
                currentDisplayer.setStockCategoryFromDesc(valcDTO.getCode());
                break;
            case 2:
                currentDisplayer.setStockCategoryTo(newValcConst);
                currentDisplayer.setStockCategoryToDesc(valcDTO.getCode());
                break;
            case 3:
                currentDisplayer.setStockConditionFrom(newValcConst);
                currentDisplayer.setStockConditionFromDesc(valcDTO.getCode());
                break;
            case 4:
                currentDisplayer.setStockConditionTo(newValcConst);
                currentDisplayer.setStockConditionToDesc(valcDTO.getCode());
                break;
        }

        
        // This runs after the switch, so the constants read from the displayer include the value
        // just set; the helper uses them with the product and store to refill the before and after
        // quantities.
        int[] catConds = StockAdjustmentHelper.getCurrentCategoryAndConditionConstants(currentDisplayer);
        
        IProduct product = currentDisplayer.getProduct();
        StockAdjustmentHelper.
        setDisplayerStockQuantities(product, currentDisplayer, storeOu, catConds);

        // The quantities go back in a fixed order, From before, From after, To before, To after,
        // matching targetFieldID to targetFieldID3.
        request.setAttribute("targetFieldValue", 
                currentDisplayer.getStockQtyBeforeFrom());
        request.setAttribute("targetFieldValue1", 
                currentDisplayer.getStockQtyAfterFrom());
        request.setAttribute("targetFieldValue2", 
                currentDisplayer.getStockQtyBeforeTo());
        request.setAttribute("targetFieldValue3", 
                currentDisplayer.getStockQtyAfterTo());
        
        return findForward(mapping, "Success");
    }
}
