package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the display of add substitute page in the receiving screen.
 */
public class StockTransferReceivedAddSubstituteDisplayCtrl extends BaseCtrl {

    /**
     * Retrieves the information for the product to be substituted so the popup can be displayed.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return Forward depending on result.
     * @exception Throwable if the action throws an exception. 
     * @see org.apache.struts.action.Action#process
     */
    protected ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws
            Throwable {
        //Retrieve view and create for errors.
        StockTransferOutView view = ( StockTransferOutView ) form;

        ActionErrors errors = new ActionErrors();
        // substLineNo must be a numeric string. Anything else throws NumberFormatException out of
        // process.
        int lineNo = Integer.parseInt( view.getSubstLineNo() );

        // Is this product already a substitute
        if (StockTransferHelper.isSubstituteProduct( view.getList(), view.getSubstProductCode(), lineNo ) ) {
            // These first two checks use the "Error" forward with the popupError key. The
            // duplicate check below returns to the input page instead.
            error( errors, "popupError", "errors.substituteProduct" );
            saveErrors( request, errors );
            return findForward( mapping, "Error" );
        }

        //  You can not substitute a match for an unknown item
        if (StockTransferHelper.isUknownItem( view.getList(), lineNo ) ){
            error( errors, "popupError", "errors.substituteUnknown" );
            saveErrors( request, errors );
            return findForward( mapping, "Error" );
        }

        //Get the new product information, so we can display it
        ArrayList list = new ArrayList();
        String substCode = view.getSubstNewProductCode();
        // With no new product code the list stays empty, so no unit containers are offered.
        if  ( substCode  !=  null  &&  !substCode.equalsIgnoreCase( "" ) )  {

            // Is this product already in the list
            if (StockTransferHelper.isDuplicateProduct( view.getList(), substCode ) ) {
                error( errors, "duplicateKey", "errors.duplicateProduct" );
                saveErrors( request, errors );
                return mapping.getInputForward();
            } else {
                // Process as normal
                //Get the IProduct.
                IProduct product;
                product =  ProductServiceHome.create().findByProductCode(substCode, view.getStoreBE());
                view.setSubstNewDescription(product.getDescription());
                // The offered units come from the view's current unit container, not from the
                // product just looked up.
                list.addAll(view.getCurrentUnitContainer());
            }
        }

        // This is always reset, so units from an earlier substitution never carry over.
        view.setSubstAvailableUnitContainers(list);

        //All done without any errors.
        return findForward( mapping, "Success" );
    }
}
