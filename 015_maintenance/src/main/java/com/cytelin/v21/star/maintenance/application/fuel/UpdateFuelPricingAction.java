package com.cytelin.v21.star.maintenance.application.fuel;

import com.cytelin.v21.forecourt.ForecourtException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.fuel.FuelProductBean;
import com.cytelin.v21.star.maintenance.service.fuel.PriceChangeBean;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateFuelPricingAction extends AbstractFuelPricingAction {

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		    HttpServletResponse response) throws Exception {
		ActionErrors errors = new ActionErrors();
		
	    IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
	    LogonDTO logon = StrutsActionHelper.getLogon(request);
	    FuelPriceChangesFormBean formBean = (FuelPriceChangesFormBean)form;
	    PriceChangeBean priceChange = new PriceChangeBean();
	    boolean errorsFound = false;
	    String firstErrorFound = null;
	    
	    //Validate all fields on the form
	    Iterator productIterator = formBean.getProducts().iterator();
	    while(productIterator.hasNext()){
	    	ProductPriceFormBean bean = (ProductPriceFormBean)productIterator.next();
	    	// The flag is cleared first, so a row corrected since the last submit is no longer
	    	// marked.
	    	bean.setInvalid(false);
	    	
	    	//Valid if the string is not blank or null, and the string can be converted to a BigDecimal ie. numeric
	    	if(GenericValidator.isBlankOrNull(bean.getRetailPrice())){
    			bean.setInvalid(true);
    			errorsFound = true;

    			if(firstErrorFound == null){
    				firstErrorFound = "fuel.error.noPriceEntered";
    			}
    		}

	    	// This check runs for blank prices as well, and they fail it too. Because
	    	// firstErrorFound is already set, the blank message wins. For example, "" gives
	    	// noPriceEntered and "abc" gives invalidPriceEntered. A null price makes the
	    	// constructor throw, which the catch also handles.
	    	try{
	    		new BigDecimal(bean.getRetailPrice());
	    	}catch(Exception e){
    			bean.setInvalid(true);
    			errorsFound = true;

    			if(firstErrorFound == null){
    				firstErrorFound = "fuel.error.invalidPriceEntered";
    			}
	    	}
	    }
	    
	    
	    //If an error was found, return the input forward
	    if(errorsFound){
			// Only the first error key is reported, but every failing row has already been marked
			// invalid.
			errors.add("error", new ActionError(firstErrorFound));
			saveErrors(request, errors);
			return mapping.getInputForward();			
	    }

	    
	    priceChange.setBatchName(formBean.getBatchName());
	    // Conversion runs only after every row passed validation, so each row has a numeric retail
	    // price here.
	    priceChange.setProducts(convertBeans(formBean.getProducts()));
	    
	    //Update the retail prices of all products listed in the price change bean
        try{    		    	
        	// A ForecourtException is logged and reported as controllerError on the input page.
        	// Other exceptions propagate out of process.
        	service().updateRetailPrices(priceChange, orgUnit, logon);		
        }catch(ForecourtException e){
        	log.error("Controller Exception: ", e);
			errors.add("error", new ActionError("fuel.error.controllerError"));
			saveErrors(request, errors);
			return mapping.getInputForward(); 	
        }

	    return mapping.findForward("success");
	}
	
	/**
	 * Takes a list of product form beans and converts them into FuelProductBeans
	 * @param formBeans the list of present form beans
	 * @return a list of FuelProductBean
	 */
	private List convertBeans(final List formBeans){
		List productBeans = new LinkedList();
		
		Iterator iterator = formBeans.iterator();
		while(iterator.hasNext()){
			ProductPriceFormBean formBean = (ProductPriceFormBean) iterator.next();
			// Rows with an empty retail price are skipped. Validation has already rejected blank
			// prices, so in practice every row is included.
			if(!"".equals(formBean.getRetailPrice())){
				
				FuelProductBean productBean = new FuelProductBean(new SimplePrimaryKey(formBean.getProductId()));
				
				BigDecimal retailPrice = null;
				try{
					retailPrice = new BigDecimal(formBean.getRetailPrice());
				}catch(Exception e){
					//Safeguard - prices have already been validated before this call
					retailPrice = new BigDecimal("0");
				}
				
				productBean.setRetailPrice(retailPrice);
				
				productBeans.add(productBean);
			}
		}
		
		return productBeans;
	}
	
}
