package com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.ProductSearchCtrl;
import com.cytelin.v21.star.maintenance.application.quickentry.SearchResultsView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.readonly.ProductReadOnlyServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.readonly.ProductReadOnlyDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Product search for advanced promotions through the read-only service: exact first, then partial;
 * fuel products are listed but disabled.
 */
public class AdvanceProductSearchCtrl extends ProductSearchCtrl {


	/**
	 * Process the specified HTTP request, and create the corresponding HTTP
	 * response (or forward to another web component that will create it).
	 * Return an <code>ActionForward</code> instance describing where and how
	 * control should be forwarded.
	 *
	 * 		Typically this will be a forward to the JSP page that displays the
	 * 		results of this action, as set up by the <code>struts-config.xml</code> initialization of the
	 * 		controller servlet.
	 *
	 * @param mapping The ActionMapping used to select this instance
	 * @param form The ActionForm instance describing the current input data for this request, if any.
	 * You will need to cast this to the appropriate subclass.
	 * @param request The HTTP request we are processing
	 * @param response The HTTP response stream we are creating
	 *
	 * @throws Throwable In case of system errors.
	 *
	 * @return ActionForward Describing where and how control should be forwarded
	 */

	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		SearchResultsView view = (SearchResultsView)form;

		request.getParameter("supplierCode");
		String showQuantity = request.getParameter("showQuantity");
		String showCaseSize = request.getParameter("showCaseSize");
		String formatConstant = request.getParameter("formatConstant");

		// An absent or unparseable formatConstant gives 0, and every displayer gets that value.
		int formatConstantInt = 0;
		try	{
			formatConstantInt = Integer.parseInt(formatConstant);
		} catch(NumberFormatException nfe) {
			formatConstantInt = 0;
		}

		// Boolean(String) is true only for "true" in any case; a missing or other value gives
		// false.
		view.setShowQuantity(new Boolean(showQuantity));
		view.setShowCaseSize(new Boolean(showCaseSize));

		view.setAllSelected(false);

		IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);

		Collection productDisplayers   = new ArrayList();
		DeprecatedProductDTO  pDTO   = null;

		String criteria = request.getParameter("criteria");

		this.log.debug("Criteria = " + criteria);

		RecordBlock rb = null;

		try	{
			// 0 is the constant for exact match and then only produces the result that matches exact search
			rb = ProductReadOnlyServiceHome.create().fetchProductsByPartialSkuOrName(0, criteria, criteria, storeOu, 1, -1);

			// Zero or several exact matches both fall back to the partial search.
			if ( rb != null && rb.getSize() == 1 ) {
				this.log.debug("A Record with exact ID has been found");
			}	else {
				// Fall back to a partial search
				rb = ProductReadOnlyServiceHome.create().fetchProductsByPartialSkuOrName(3, criteria, criteria, storeOu, 1, -1);
			}
		}	catch ( TooManyResultsException tmre )	{

			// Too many results: the error carries the count and the limit, and an empty list is
			// stored so the page shows no rows.
			ActionErrors ae = new ActionErrors();

			this.error(ae, "errMsg", "errors.tooManyResults", new String[] { Integer.toString(tmre.getNumberOfResultsReturned()), Integer.toString(tmre.getMaxAllowable()) });

			saveErrors(request, ae);
			view.setList(productDisplayers);

			SessionObject.store("productDisplayers", "TEMP", productDisplayers,
					request);

			return findForward(mapping, "Success");

		}

		// A null block leaves the view list and the session entry unchanged.
		if ( rb != null ) {

			Collection dtos = rb.getRecords() ;

			// Now we iterate through the collection and create our displayers for each product
			Iterator i = dtos.iterator();

			while ( i.hasNext() )	{

				ProductReadOnlyDTO productDTO = (ProductReadOnlyDTO)i.next();

				this.log.debug("Processing Record - " + productDTO.getName());
				// Each row is fetched again by primary key; rows for which this returns null are
				// left out of the list.
				pDTO = ProductServiceHome.create().findByPrimaryKey( productDTO.getPrimaryKey() );	
				
				if (pDTO != null ) {				
					// The displayer is built from the read-only row, not from the re-fetched
					// product.
					ProductDisplayer productDisplayer =	OrderHelper.createProductDisplayer(productDTO, storeOu);
					
					productDisplayer.setFormatConstant(formatConstantInt);			
					
					// Fuel products are shown but cannot be selected
					if ( EntryBarHelper.isFuelProduct( productDisplayer.getSku(), storeOu ) ) {
						productDisplayer.setDisabled(true);	
					} else {
						productDisplayer.setDisabled(false);
					}	
					productDisplayers.add(	productDisplayer );
				}
				
			}

			view.setList(productDisplayers);

			SessionObject.store("productDisplayers", "TEMP", productDisplayers,
					request);
		}

		return findForward(mapping, "Success");
	}
}
