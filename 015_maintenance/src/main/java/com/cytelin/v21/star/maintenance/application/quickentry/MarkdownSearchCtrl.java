/*
 * Builds the quick-entry result list from markdown promotions. Display flags and the format
 * constant come from request parameters; then either every markdown promotion or those matching
 * the search criteria are fetched. Each promotion's member is resolved to a product, either
 * directly or through a selling code, and wrapped in a ProductDisplayer. The list goes both into
 * the form and into the session under "productDisplayers" in TEMP scope, where the change-quantity
 * and change-case-size actions later look rows up by SKU.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MarkdownSearchCtrl extends BaseCtrl
{

    protected ActionForward process(final ActionMapping pMapping, final ActionForm pForm, final HttpServletRequest pRequest,
                                    final HttpServletResponse pResponse) throws Throwable
    {
        SearchResultsView searchResultsView = (SearchResultsView) pForm;
        pRequest.getParameter("supplierCode");
        String showQuantity = pRequest.getParameter("showQuantity");
        String showCaseSize = pRequest.getParameter("showCaseSize");
        String formatConstant = pRequest.getParameter("formatConstant");
        String selection = pRequest.getParameter("searchConstant");

        // The selection is stored only when non-blank, and it must be numeric because new Integer
        // throws on anything else.
        if (!GenericValidator.isBlankOrNull(selection)){
            SessionObject.store("QuickEntrySelection","TEMP", new Integer(selection), pRequest );
        }

        int formatConstantInt = 0;
        // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
        // so a missing or bad format constant both fall back to 0.
        try {
            formatConstantInt = Integer.parseInt( formatConstant );
        } catch (NumberFormatException nfe ){
			formatConstantInt = 0;
        }

        // Unlike LocationSearchCtrl, absent flags are not skipped: new Boolean(null) is false, so
        // a missing parameter hides the column.
        searchResultsView.setShowQuantity(new Boolean( showQuantity ));
        searchResultsView.setShowCaseSize( new Boolean( showCaseSize ));
        searchResultsView.setAllSelected(false);

        IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(pRequest);
        StrutsActionHelper.getCompanyOrgu(pRequest);
        Collection productDisplayers = new ArrayList();

        String criteria = pRequest.getParameter("criteria");
        RecordBlock rb = null;
        try {
            // Only a null criteria lists every markdown promotion; an empty string still goes
            // through the criteria search.
            if (criteria == null ){
                rb = PromotionServiceHome.create().fetchAllMarkdownPromotions(1, -1);
            } else {
				rb = PromotionServiceHome.create().searchMarkdownPromotions( criteria, 1, 1, -1);
			}
        } catch (TooManyResultsException tmre){
            // The message gets the returned count and the allowed maximum. An empty list then
            // replaces both the form list and the session list, so the page shows no rows from an
            // earlier search.
            ActionErrors ae = new ActionErrors();
            error( ae, "errMsg", "errors.tooManyResults", new String[]{Integer.toString(tmre.getNumberOfResultsReturned()), Integer.toString(tmre.getMaxAllowable())});
            saveErrors( pRequest, ae );
            searchResultsView.setList(productDisplayers);
            SessionObject.store("productDisplayers","TEMP", productDisplayers, pRequest);
            return findForward(pMapping, "Success");
        }


        // When no record block comes back, neither the form list nor the session list is replaced.
        if (rb != null) {
			Collection dtos = rb.getRecords();
			Iterator i = dtos.iterator();
			PromotionDTO promoDTO;
			while (i.hasNext()) {
				promoDTO = (PromotionDTO) i.next();
                IProduct product = null;
                // Member key type 2 is a product key, looked up against the store; type 1 is a
                // selling code, whose product key is then looked up against the same store.
                if (promoDTO.getMemberKeyType().intValue() == 2) {
					product = ProductServiceHome.create().findByPrimaryKey(promoDTO.getMemberKey(), storeOu);
				} else if (promoDTO.getMemberKeyType().intValue() == 1) {
					DeprecatedSellingCodeDTO sellingCode = SellingCodeServiceHome.create().findByPrimaryKey(promoDTO.getMemberKey());
					product = ProductServiceHome.create().findByPrimaryKey(sellingCode.getProductKey(), storeOu);
				}
				// The product code becomes the displayer's SKU, which is the key the change
				// actions match on; the promotion code is kept alongside it.
				ProductDisplayer productDisplayer = new ProductDisplayer();
				productDisplayer.setName(product.getName());
				productDisplayer.setSku(product.getCode());
				productDisplayer.setFormatConstant(formatConstantInt);
				productDisplayer.setPromotionNumber(promoDTO.getCode());
				productDisplayer.setPackSize(product.getPackSize());
                productDisplayers.add(productDisplayer);
			}
			searchResultsView.setList(productDisplayers);
			SessionObject.store("productDisplayers", "TEMP", productDisplayers, pRequest);
		}
        return findForward(pMapping, "Success");
    }
}
