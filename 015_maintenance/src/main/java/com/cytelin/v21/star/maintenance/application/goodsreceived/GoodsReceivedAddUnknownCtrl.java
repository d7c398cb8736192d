/*
 * Turns the add-unknown popup entries into a new goods-received line for a product the store does
 * not recognise, and appends it to the lines already held in the GoodsReceivedView. The form's
 * reference number becomes the line's product code. Case size, case count and case price are
 * checked first, and any failure sends the request back to the input page with no line added.
 * Otherwise the code sets costs, a single case size built from two units of measure looked up by
 * configured codes, header fields and flags, then adds the line and clears the popup state.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class GoodsReceivedAddUnknownCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Throwable {
        
        GoodsReceivedView gForm = (GoodsReceivedView) form;
        ActionErrors errors = new ActionErrors();
        MessageResources messageResources = getResources(request);
        
        // Get current list
        Collection displayers = gForm.getList();
        
        // Create a new line displayer
        AdviceNoteLineDisplayer displayer = new AdviceNoteLineDisplayer();
        displayer.setProductCode(gForm.getReferenceNumber());
        displayer.setProductDesc(messageResources.getMessage("goodsReceived.unknownProduct"));
        // The lookup may return null and the line is still added; only the notional-margin flag
        // below depends on a product being found.
        IProduct product = ProductManagerHome.create()
        	.findByProductCode(displayer.getProductCode(), gForm.getStoreBE());
        displayer.setProduct(product);
        
        String caseContents = gForm.getSubstNewCaseSize();
        String qty = String.valueOf(gForm.getSubstNewQuantity());
        String casePrice = gForm.getSubstNewCostPrice();
        
        // Validate
        if (GenericValidator.isBlankOrNull(caseContents) || !GenericValidator.isDouble(caseContents)) {
            error(errors, "substNewCaseSize", "errors.invalidNumItems");
        }
        if (GenericValidator.isBlankOrNull(qty) || !GenericValidator.isInt(qty)) {
            error(errors, "substNewQuantity", "errors.invalidNumCases");
        }
        if (GenericValidator.isBlankOrNull(casePrice) || !GenericValidator.isDouble(casePrice)) {
            error(errors, "substNewCostPrice", "errors.invalidCasePrice");
        }

        if (!errors.isEmpty()) {
            // There are errors
            saveErrors(request, errors);
            // Returning here leaves both the line list and the add-unknown popup state as they
            // were.
            return mapping.getInputForward();
        }
        
        // Update the line displayer.
        displayer.setAsDeliveredQuantity(qty);
        displayer.setQuantity(qty);
        displayer.setAsDeliveredUnitCost(casePrice);

        if (product != null && product.getMarginInfo().isNotionalMargin()) {
            displayer.setNotionalMargin(true);
        }

        BigDecimal unitCost = new BigDecimal(casePrice);
        BigDecimal quantity = new BigDecimal(qty);
        // Extended cost is case price times number of cases, rounded half-up to two places: a
        // price of 1.005 for 3 cases gives 3.015, stored as "3.02".
        BigDecimal extCost = unitCost.multiply(quantity);
        displayer.setAsDeliveredExtendedCost(extCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        
        // Look up the default case unit and the "each" unit by their configured codes
        IUnitOfMeasure uom = UnitOfMeasureServiceHome.create().findByCode(messageResources.getMessage("goodsReceived.defaultUnomCode"));
        IUnitOfMeasure uomEach = UnitOfMeasureServiceHome.create().findByCode(messageResources.getMessage("goodsReceived.unitOfMeasureEachCode"));
        
        // One CaseSizePrice object serves as the ordered size, the delivered size and the only
        // unit container entry.
        CaseSizePrice csp = new CaseSizePrice(uom,new BigDecimal(caseContents), uomEach, 
               unitCost, true, false, false);
        displayer.setOrderedCaseSize(csp);
        displayer.setAsDeliveredCaseSize(csp);

        Collection unitContainerCollection = new ArrayList();
        unitContainerCollection.add(csp);
        displayer.setUnitContainer(unitContainerCollection);

        // Repopulate the view header fields
        AdviceNoteHelper.updateHeaderFields(displayer, gForm, true);
        // Line numbers are one-based and taken before the add, so with three existing lines the
        // new line gets number 4 and display sequence 4.
        displayer.setLineNumber(displayers.size() + 1);
        displayer.setDisplaySequence(displayers.size() + 1);
        // Set the unknown product and GRN order flag
        displayer.setUnknownProduct(true);
        displayer.setGrnLine(true);
        
        // Append to the view
        displayers.add(displayer);
        
        // Reset the add-unknown state of the view
        gForm.setAddUnknown(false);
        // The add-unknown flag, popup and entry values are cleared only after the append, so a
        // failed validation keeps them for the retry.
        gForm.setPopup("");
        gForm.setEntry("");

        return findForward(mapping, "Success");

    }

}
