package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.stock.IStock;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * The Quick Entry Bar search control for the Location parameter.
 */
public class EntryBarSearchLocationCtrl extends BaseCtrl
{
	private final String FORWARD_SHOW_LOCATIONS = "displayLocations";
	private final String FORWARD_SHOW_PRODUCTS  = "displayProducts";
	private final String FORWARD_ADD_PRODUCTS   = "addProducts";

	/**
	 * Action class method to search for the Quick Entry Bar Location.
	 */
	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		EntryBarSearchView lView = (EntryBarSearchView) form;
		Collection lLocations = null;
		Collection lProducts = null;
		String lMode = lView.getSubmitMode();
		String lNavigation = request.getParameter("navigation");
		//If coming back from the product search, display locations
		if (lNavigation != null && lNavigation.equalsIgnoreCase("back"))
		{
			// The old product list is dropped and the location list is rebuilt from a fresh
			// search.
			lView.setProductList(null);
			lLocations = this.getLocations(lView, request);
			lView.setSearchData(new EntryBarSearchObject(lLocations));
			return mapping.findForward(FORWARD_SHOW_LOCATIONS);
		}
		String lAddSelected = request.getParameter("addSelected");
		//Adding the products of the selected locations directly to the docket.
		if (lAddSelected != null && lAddSelected.equalsIgnoreCase("true"))
		{
			// Passing false takes only ticked locations from the view's search data, which this
			// branch does not refresh first.
			lProducts = this.getProducts(lView, request, false);
			lView.setProductList(lProducts);
			// The flag and the list both go to TEMP so the add-products step takes every row.
			SessionObject.store("addAll", "TEMP", "true", request);
			SessionObject.store("productDisplayers", "TEMP", lProducts, request);
			return mapping.findForward(FORWARD_ADD_PRODUCTS);
		}
		// In ADD mode getLocations returns either one location or none, so a single match goes
		// straight on to its products.
		lLocations = this.getLocations(lView, request);
		lView.setSearchData(new EntryBarSearchObject(lLocations));
		//If there are 0, or more than 1 locations, show the location selection list.
		if (lMode.equals("SEARCH") && (lLocations.size() == 0 || lLocations.size() > 1))
		{
			return mapping.findForward(FORWARD_SHOW_LOCATIONS);
		}
		else if (lMode.equals("ADD") && lLocations.size() == 0)
		{
			// ADD with no unique match is an error, and the view's search data has already been
			// set to the empty list.
			MessageResources lResources = getResources(request);
			request.setAttribute("errorMessage", lResources.getMessage("errors.locationInvalid"));
			request.setAttribute("errorFieldID", "errorMsg");
			return mapping.findForward("Failure");
		}
		//Get the products for the selected locations.
		lProducts = this.getProducts(lView, request, true);
		// These products come from every location in the search data. In SEARCH or ADD mode,
		// reaching this point means there is exactly one.
		lView.setProductList(lProducts);
		//Move onto the product selecter page if this is not a fuel search.
		if (lMode.equals("SEARCH") && !"FUEL".equals(lView.getGlobalDataFilter()))
		{
			// FUEL searches skip the product selection page and add everything, as ADD mode does.
			return mapping.findForward(FORWARD_SHOW_PRODUCTS);
		}
		//Add all the products directly to the docket.
		SessionObject.store("addAll", "TEMP", new String("true"), request);
		SessionObject.store("productDisplayers", "TEMP", lProducts, request);
		return mapping.findForward(FORWARD_ADD_PRODUCTS);
	}

	/**
	 * Gets the list of locations based on the passed in query string. This needs to support multiple results. Where we want more than one Location. Eg. Bin 115 and Bin 125
	 * 
	 * @param view Entry Bar View.
	 * @param request The HTTP Request.
	 * @return The collection of selected Locations.
	 * @throws Exception - when a problem occurs.
	 */
	private Collection getLocations(EntryBarSearchView view, HttpServletRequest request) throws Exception
	{
		Collection locations = new ArrayList();
		//List of locations
		IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);
		String selectedLocation = request.getParameter("primaryKey");
		String searchCriteria = request.getParameter("criteria");
		// SEARCH uses search type 1 and ADD uses type 0, and the value goes to the location
		// service unchanged.
		int searchType = 1;
		if (view.getSubmitMode().equals("ADD"))
		{
			searchType = 0;
		}
		//If a primary key is passed in, dont do normal location lookup, select that Location
		if (!GenericValidator.isBlankOrNull(selectedLocation))
		{
			// A primary key in the request overrides both the criteria and the FUEL filter.
			locations.add(EntryBarHelper.constructLocationDisplayer(LocationServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(selectedLocation))));
		}
		else
		//Normal selection.
		{
			if ("FUEL".equals(view.getGlobalDataFilter()))
			{
				// FUEL adds type category arguments to the reference search.
				locations.addAll(EntryBarHelper.constructLocationDisplayers(LocationServiceHome.create().searchByReferenceAndTypeCategory(orgUnit, searchCriteria, searchType, 33002, 78701)));
			}
			else
			{
				locations.addAll(EntryBarHelper.constructLocationDisplayers(LocationServiceHome.create().searchByReference(orgUnit, searchCriteria, searchType)));
			}
		}
		//If we do not find a single unique Location then we return no Locations so that the Quick Entry Bar is cleared.
		if (view.getSubmitMode().equals("ADD") && locations.size() != 1)
		{
			locations.clear();
		}
		return locations;
	}

	/**
	 * Builds ProductDisplayers for the stock held at the requested locations.
	 * 
	 * @param view Entry Bar View.
	 * @param request HTTP servlet request.
	 * @param all Whether every location is used, rather than only the selected ones.
	 * @return Collection of products.
	 * @throws Exception - when a problem occurs.
	 */
	private Collection getProducts(EntryBarSearchView view, HttpServletRequest request, boolean all) throws Exception
	{
		// Builds one displayer per stock record that has a product, tagged with its location
		// reference. A product stocked at two locations gives two rows.
		Collection products = new ArrayList();
		IOrganisationalUnitBE orguBe = StrutsActionHelper.getStore(request);
		EntryBarSearchObject searchData = view.getSearchData();
		Iterator locations = searchData.getData().iterator();
		while (locations.hasNext())
		{
			EntryBarLocationDisplayer locationDisplayer = (EntryBarLocationDisplayer) locations.next();
			if (all || locationDisplayer.isSelected())
			{
				ILocation location = locationDisplayer.getLocation();
				Collection stock = StockManagerHome.create().fetchStockByLocation(orguBe, location);
				if (stock.size() > 0)
				{
					Iterator stockRecords = stock.iterator();
					while (stockRecords.hasNext())
					{
						IStock stockRecord = (IStock) stockRecords.next();
						IProduct product = stockRecord.getProduct();
						if (product != null)
						{
							ProductDisplayer displayer = new ProductDisplayer(product);
							displayer.setLocationRef(location.getReference());
							products.add(displayer);
						}
					}
				}
			}
		}
		return products;
	}
}
