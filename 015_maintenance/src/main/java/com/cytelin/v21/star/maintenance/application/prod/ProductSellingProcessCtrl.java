package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Processes data from product selling codes tab.
 */
public class ProductSellingProcessCtrl extends BaseCtrl
{
	@Override
	public ActionForward process(ActionMapping ctrl, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		// The session key falls back to "TEMP" when the mapping has no parameter. It must match
		// the key the model was stored under, or the retrieve below will not find it.
		String model = (ctrl.getParameter( ) == null)?"TEMP":ctrl.getParameter();
		ProductView prodForm = (ProductView) form;
		ProductModel pm = (ProductModel)SessionObject.retrieve("PRODUCT_MODEL", model, request);
		ActionErrors errors = new ActionErrors();
		MessageResources messageResources = getResources(request);

		boolean hospitalityMode = false;
		String hospitality = (String) request.getAttribute("HOSPITALITY");
		if (hospitality != null && hospitality.equals("true"))
		{
			hospitalityMode = true;
			// The attribute is blanked once it has been read, so a later read in the same request
			// no longer sees hospitality mode.
			request.setAttribute("HOSPITALITY", "");
		}

		// If the previous button was pressed then no validation is needed so
		// drop straight through to previous button handling
		if (prodForm.isPrevPressed()) {
			prodForm.selectButton(0, false);
			// Unload the PRT from the model if the fullRetailPriceDTO is null.
			if (pm.getFullRetailPriceDTO() == null)
			{
				// Marks the selling tab as not loaded, so its objects are loaded again when the
				// tab is next shown.
				pm.setSellingTabLoadedIntoModel(false);
			}
			return findForward(ctrl, "Previous");
		}

		// Unless in hospitality mode, check the unit quantity and unit of measure are valid numbers
		if (!hospitalityMode)
		{
			// Toss up any formatting errors and capture the values to set
			// against the model
			if (prodForm.getFullRetailPrice() != null &&
					!prodForm.getFullRetailPrice().equals("") &&
					((prodForm.getUnitQuantityMeasure() != null && prodForm.getUnitQuantityMeasure().trim().length() > 0) ||
							(prodForm.getUnitUnitOfMeasure() != null && prodForm.getUnitUnitOfMeasure().trim().length() > 0))
			)
			{
				// Once either unit field has text, both must parse. A blank or null value throws
				// and is reported. For example, quantity "2" with unit "" gives
				// invalidUnitUnitOfMeasure. Both errors share one key, and the unit is only
				// checked after the quantity parses.
				try {
					new BigDecimal(prodForm.getUnitQuantityMeasure());
					try {
						new BigDecimal(prodForm.getUnitUnitOfMeasure());
					}
					catch (Exception e) {
						error(errors, "unitQuantityMeasure","errors.invalidUnitUnitOfMeasure");
					}
				}
				catch (Exception e) {
					error(errors, "unitQuantityMeasure","errors.invalidUnitQuantityMeasure");
				}
			}
		}


		// If size and unit of measure don't have default values, require
		// size field to be filled in
		if ( pm.isSizeRequired(prodForm.getFullUnitOfMeasure(), prodForm.getUnitUnoms()) )
		{
			if (prodForm.getFullSize() == null || prodForm.getFullSize().trim().length() == 0)
			{
				errors.add( "fullSize", new ActionError("errors.required", messageResources.getMessage("sellingCode.size")));
			}
		}
		else
		{
			if (prodForm.getFullSize() == null || prodForm.getFullSize().trim().length() == 0)
			{
				// This default is set before the greater-than-zero size check below, so "1" passes
				// it.
				prodForm.setFullSize("1");
			}
		}


		// Check that the HALO and LALO values are valid decimals
		BigDecimal halo = null;
		// A blank or null HALO throws and is reported here, so HALO and LALO must both hold
		// numbers before the form can pass.
		try{
			halo = new BigDecimal(prodForm.getHalo());
		}
		catch (Exception e) {
			error(errors, "halo","errors.invalidHalo");
		}

		BigDecimal lalo = null;
		try{
			lalo = new BigDecimal(prodForm.getLalo()) ;
		}
		catch (Exception e) {
			error(errors, "lalo","errors.invalidLalo");
		}

		// If both have valid values and are greater than zero, check that the LALO is less than the HALO
		if( (halo != null) && (lalo != null) )
		{
			// A limit of zero or less turns off the ordering check. For example, HALO 0 with LALO
			// 5 is accepted.
			if (halo.compareTo(new BigDecimal(0)) > 0 && lalo.compareTo(new BigDecimal(0)) > 0)
			{
				// Equal limits are allowed. Only HALO below LALO is an error.
				if (halo.compareTo(lalo)< 0)
				{
					error(errors, "lalo","errors.laloGreaterThanHalo");
				}
			}
		}


		// Check that the size is greater than zero
		if ((prodForm.getFullSize() != null) && (prodForm.getFullSize().length() > 0))
			if (Double.parseDouble(prodForm.getFullSize().trim()) <= 0)
				errors.add( "fullSize", new ActionError("errors.moreThanZero",  messageResources.getMessage("sellingCode.size")));

		// Make sure the operator min age is at least 14
		if (prodForm.getOperatorMinAge() != null && prodForm.getOperatorMinAge().length() > 0)
		{
			int operatorMinAge = new Integer((prodForm.getOperatorMinAge()).trim());
			// The boundary is 14: a value of 13 is rejected and 14 is accepted, as the message key
			// implies.
			if (operatorMinAge < 14)
			{
				errors.add( "operatorMinAge", new ActionError("errors.moreThanThirteen",  messageResources.getMessage("prod.selling.priceControl.operatorMinAge")));
			}
		}

		// Make sure the customer min age is a valid number
		if (prodForm.getCustomerMinAge() != null && prodForm.getCustomerMinAge().length() > 0)
		{
			new Integer((prodForm.getCustomerMinAge()).trim()).intValue();
		}


		// If it is flagged to be a split pack product
		if (prodForm.isSplitPack())
		{
			// Split margin must be less than 100%
			if ((prodForm.getUnitCostPrice() != null && prodForm.getUnitCostPrice().trim().length() > 0) && (prodForm.getSplitMargin() != null && prodForm.getSplitMargin().trim().length() > 0))
			{
				// The margin is only checked when a unit cost price is also entered. 99.99 is
				// accepted and 100 is rejected.
				double margin = Double.parseDouble(prodForm.getSplitMargin());
				if (margin > 99.99)
				{
					errors.add( "splitMargin", new ActionError("errors.marginMaximum",  messageResources.getMessage("errors.marginMaximum")));
				}
			}

			// Split retail price must be entered
			if ((prodForm.getSplitRetailPrice() == null) || prodForm.getSplitRetailPrice().trim().length() ==0)
				errors.add( "splitMargin", new ActionError("errors.required", messageResources.getMessage("sellingCode.retailPrice")));
		}


		// Reject attempts to update the margin for an existing product that is not flagged as a split pack
		if ( !prodForm.isSplitPack() && !pm.isNewModel() && (prodForm.getUnitCostPrice() != null && prodForm.getUnitCostPrice().trim().length() > 0)
				&& (prodForm.getSplitMargin() != null && prodForm.getSplitMargin().trim().length() > 0) )
		{
			// This check applies only to an existing product that is not a split pack and has both
			// a cost price and a margin entered.
			IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
			IProduct product = ProductServiceHome.create().findByProductCode(pm.getProductDTO().getProductSku(), storeOu);
			//If quantity split stock is not 0 then the book stock is split and it's no longer possible to adjust the split margin
			if( product.getStock().getBookStock().getQuantitySplitsStockReporting( ).intValue() != 0)
			{
				errors.add( "splitPackNoChange", new ActionError("errors.required",messageResources.getMessage("sellingCode.splitPackNoChange") ));
				// Sets the split pack flag again on the returned form, so the page shows the
				// product as a split pack alongside the error.
				prodForm.setSplitPack(true);

			}
		}


		// Dry weight size must be valid
		if (prodForm.getDryWeightSize() != null && !prodForm.getDryWeightSize().equals(""))
		{
			try {
				new BigDecimal(prodForm.getDryWeightSize());
			}
			catch (Exception e) {
				errors.add( "dryWeightSize", new ActionError("errors.required", messageResources.getMessage("errors.invalidDryWeightSze")));
			}
		}

		//get the validation code from the web page
		IValidationCode currStatusDTO = ValidationCodeServiceHome.create().findByPrimaryKey( new SimplePrimaryKey( prodForm.getStatus() ) );

		//get the constant for this code in the database
		int currentStatusConstant = 0;
		// If no validation code is found, the constant stays 0, so the line is not treated as new.
		if(currStatusDTO != null)
			currentStatusConstant = currStatusDTO.getConstant();

		//checks if the line is new
		boolean isNewLine = currentStatusConstant == 10;

		//Open price - PriceControl == 3
		boolean openPrice = false;
		int priceControl = 0;

		try
		{
			priceControl = Integer.parseInt(prodForm.getPriceControl() );
		} catch (NumberFormatException ne)
		{
			// A blank or non-numeric price control is treated as 0, so the price is not open.
			priceControl = 0;
		}
		// Values outside 0 to 3 have no case, so openPrice stays false. Only 3 makes it true.
		switch (priceControl)
		{
			case 0:
			case 1:
			case 2:
				openPrice = false;
				break;
			case 3:
				openPrice = true;
				break;
		}

		//if the line is not new and not open price, a missing or zero retail price is an error
		boolean errorRetailPrice = false;
		String fullRetailPrice = prodForm.getFullRetailPrice();
		if (!isNewLine && !(openPrice) && ((fullRetailPrice == null) || fullRetailPrice.equals("") || fullRetailPrice.equals("0.00")))
		{
				errors.add( "fullRetailPrice", new ActionError("errors.required",""));
				errorRetailPrice = true;
		}

		// Toss up any formatting errors and capture the values to set against the model
		try{
			// If it is not an error with retail price not been entered then validate the price
			// against the LALO/HALO values
			if ( !errorRetailPrice && !isProductInActive(pm) )
			{
				// For an active product, a price that fails to parse is reported by the catch
				// below. This includes a blank price on a new or open-price line. For an inactive
				// product the price is not parsed at all.
				BigDecimal retailPrice = new BigDecimal(prodForm.getFullRetailPrice()) ;
				// Check that the retail price is within the LALO and HALO limits
				// but only if both values are set and are greater than zero
				if( (halo != null) && (lalo != null) )
				{
					if (halo.compareTo(new BigDecimal(0)) > 0 && lalo.compareTo(new BigDecimal(0)) > 0)
					{
						// Both limits are inclusive. A price equal to LALO or to HALO is accepted.
						if (retailPrice.compareTo(lalo)< 0)
						{
							error(errors, "fullRetailPrice","errors.priceLessThanLalo");
						}
						if (retailPrice.compareTo(halo)> 0)
						{
							error(errors, "fullRetailPrice","errors.priceGreaterThanHalo");
						}
					}
				}

			}
		}
		catch (Exception e) {
			errors.add( "fullRetailPrice", new ActionError("errors.required", messageResources.getMessage("errors.invalidRetailPrice")));
		}

		// Send the user back to the input form if the update of the model from the inputform produces any errors
		if (! errors.isEmpty() ) {
			// Every check above runs before this point, so all messages are shown together, and
			// the model is left unchanged while any error exists.
			saveErrors( request, errors );
			return ctrl.getInputForward();
		}

		// Pass the form parameters on to the model
		pm.updateModelFromSellingTab(prodForm);

		// ----
		// There are no errors so handle the other buttons
		// ----

		if (prodForm.isPrevPressed()) {
			return findForward(ctrl, "Previous");
		}
		else if (prodForm.isNextPressed()) {
			return findForward(ctrl, "Next");
		}
		else if (prodForm.isSavePressed())
		{
			return findForward(ctrl, "Save");
		}
		else if (request.getParameter("forward")!=null) {
			// The buttons take precedence. The tab-bar forward is used only when no button was
			// pressed.
			return forwardFromTabBar(ctrl, request);
		}
		else {
			return findForward(ctrl, "Success");
		}
	}


   /**
    * To get the inactive product and return as a boolean
    * @param pm
    * @return inactiveProduct
    */
	private boolean isProductInActive(ProductModel pm) {
		// Returns false when the product DTO or its status description is null. The match on
		// "Inactive" ignores case.
		boolean inactiveProduct=false;
		if(pm.getProductDTO()!=null && pm.getProductDTO().getProductStatusDescription()!=null && pm.getProductDTO().getProductStatusDescription().equalsIgnoreCase("Inactive")){
			inactiveProduct=true;
		}
		return inactiveProduct;
	}
}
