package com.cytelin.v21.star.maintenance.application.fuel;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.fuel.FuelProductBean;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChangeFuelPricingAction extends AbstractFuelPricingAction {

	/**
	 * Prepares the view for a change of fuel product pricing
	 * - get all fuel products viewable by the logged in location
	 * - get all current prices
	 * @param mapping the struts mapping
	 * @param form the struts form
	 * @param request the struts request
	 * @param response the struts response
	 * @return success 
	 */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
         HttpServletResponse response) throws Exception {
    	// The form must be a FuelPriceChangesFormBean; any other form type fails this cast with a
    	// ClassCastException.
    	FuelPriceChangesFormBean formBean = (FuelPriceChangesFormBean)form;
    	
    	IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);

    	//Initial date and time set to now
    	Date nowDate = new Date(Dates.now().getTime());
    	final TimeOnly timeNow = new TimeOnly();
    	// The time is shown as hours and minutes only, in the request's display format.
    	final String  nowTimeHHMM = Dates.displayTimeHHMM(request, timeNow);
    	
		//Fetch all fuel products using this location
		List fuelProducts = service().fuelProducts(orgUnit);
		
		// The id is set to an empty string rather than null, so an id left on the form from an
		// earlier use is cleared.
		formBean.setBatchId("");
		// The default name uses Date.toString(), so it follows the server's default time zone and
		// format, not the request's display format used for the date below.
		formBean.setBatchName("Fuel Price Update - " + new Date());
		formBean.setProducts(convertBeans(fuelProducts));
		formBean.setDate(Dates.displayDateOnly(request, nowDate));
		formBean.setTime(nowTimeHHMM);
		
		//Price change is always allowed
		formBean.setPriceChangeAllowed(true);
		return findForward(mapping, "Success");
    }

    /**
     * Takes a list of fuel product beans and converts them into form beans
     * @param productBeans the list of fuel product beans
     * @return a list of form beans
     */
    private List convertBeans(List productBeans){
    	
    	List formBeans = new LinkedList();

		Iterator iterator = productBeans.iterator();
		while (iterator.hasNext()) {
			 // Every element of the list must be a FuelProductBean, or the cast fails.
			 FuelProductBean productBean = (FuelProductBean) iterator.next();

			 ProductPriceFormBean formBean = new ProductPriceFormBean();
			 
			 formBean.setProductId(String.valueOf(productBean.getProductId()));
			 formBean.setProductName(productBean.getProductName());
			 
			 // The null check keeps the form field null; String.valueOf on a null object would
			 // otherwise give the text "null".
			 if (productBean.getCostPrice() != null) {
				 formBean.setCostPrice(String.valueOf(productBean.getCostPrice()));
			 }
			 
			 // The current and editable retail prices both start from the same stored price. A
			 // null retail price leaves both of them null.
			 if (productBean.getRetailPrice() != null) {
				 formBean.setCurrentRetailPrice(String.valueOf(productBean.getRetailPrice()));
				 formBean.setRetailPrice(String.valueOf(productBean.getRetailPrice()));
			 }
			 formBeans.add(formBean);
		 }			
		
	 return formBeans;		 
	}	    
}
