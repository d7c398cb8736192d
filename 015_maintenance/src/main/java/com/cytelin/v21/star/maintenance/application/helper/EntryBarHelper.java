/*
 * Turns entry-bar request parameters and search results into view state and displayer objects for
 * the entry bar page. initialiseEntryBarParams copies request parameters onto an
 * EntryBarSearchView, and the product displayer builders later read that view (case-size mode,
 * minimum quantity) when they build each ProductDisplayer. Each product displayer is filled from
 * UnitsHelper unit lists, a product-to-organisational-unit link looked up for the store and then
 * for the company, a pack size from the metric service and a maximum quantity field size from
 * configuration. Location and product group displayers are built one per record of a RecordBlock,
 * and two checks test whether a product lies in product structure 22.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.ILocationProperty;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryBarLocationDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryBarProductGroupDisplayer;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryBarSearchView;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductOrguLinkService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.readonly.ProductReadOnlyDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * Creates ProductDisplayers to simplify the EntryBar.jsp tag's job
 */
public final class EntryBarHelper {
	/**
	 * Request parameter names that initialiseEntryBarParams looks up; the page that posts to the
	 * entry bar must use these exact spellings, because a parameter under any other name is
	 * ignored and the view keeps its previous value.
	 */
	public static final String ENTRY_BAR_SEARCH_CONSTANT = "searchConstant";
    public static final String ENTRY_BAR_ADD_SCREEN_SEARCH_CONSTANT = "addScreenSearchConst";
    public static final String ENTRY_BAR_PARAM_SEARCH_CRITERIA = "criteria";
    public static final String ENTRY_BAR_PARAM_USER_SELECTION_KEY = "userSelection";
    public static final String ENTRY_BAR_PARAM_PARENT_PROGRAM = "parentAction";
    public static final String ENTRY_BAR_PARAM_SHOW_QUANTITY = "showQuantity";
    public static final String ENTRY_BAR_PARAM_SHOW_CASESIZE = "showCaseSize";
    public static final String ENTRY_BAR_PARAM_SHOW_MARGIN = "showMargin";
    public static final String ENTRY_BAR_PARAM_SHOW_SUPPLIER_PROD_CODE =
    		 "showSupplierProductCode";
    public static final String ENTRY_BAR_PARAM_DISPLAY_SUPPLIER_CASE_SIZES_ONLY =
    		 "displaySupplierCaseSizesOnly";
    public static final String ENTRY_BAR_PARAM_QTY_FORMAT_CONST = "formatConstant";
    public static final String ENTRY_BAR_PARAM_NAVIGATION = "navigation";
    public static final String ENTRY_BAR_PARAM_NAVIGATION_BACK = "back";
    public static final String ENTRY_BAR_PARAM_NAVIGATION_ADD_ALL = "addAll";
    public static final String ENTRY_BAR_PARAM_SUPPLIER_FILTER = "supplierCode";
    public static final String ENTRY_BAR_PARAM_SHOW_ADD_ALL_BUTTON = "showAddAll";
    public static final String ENTRY_BAR_PARAM_PARENT_SEARCH_ACTION = "searchAction";
    public static final String ENTRY_BAR_PARAM_MIN_QTY = "minQty";
    public static final String ENTRY_BAR_PARAM_GLOBAL_DATA_FILTER = "globalDataFilter";
    public static final String ENTRY_BAR_PARAM_SUBMIT_MODE = "submitMode";
    public static final String ENTRY_BAR_PARAM_TITLE = "title";
    public static final String ENTRY_BAR_PARAM_SCOPE = "scope";
    
    /** Constant logger handler */
    private static ILog log = LogFactory.getLog(EntryBarHelper.class);

    /**
     * This helper class should not be instantiated.
     */
    private EntryBarHelper() {
    } 

    /**
     * Returns the product group types that belong to the structure fetched by the given constant,
     * copied in iteration order into a new list; the arguments 1 and -1 go to findByStructure
     * unchanged.
     */
    public static List constructProductGroupLevels(int structureType) throws BOException,RemoteException {
        List levels = new ArrayList();
        // The structure is fetched first because findByStructure needs its primary key, not the
        // constant.
        ProductGroupStructureDTO structure = ProductGroupStructureServiceHome.create().
        fetchByConstant(structureType);
        Iterator i = ProductGroupTypeServiceHome.create().findByStructure(structure.getPrimaryKey(),1,-1).getRecords().iterator();
        // Copies the records one by one, so the caller gets its own ArrayList rather than the
        // collection held by the record block.
        while (i.hasNext()) {
            levels.add(i.next());
        }         
        return levels;
    }
    
    /**
     * Applies each recognised request parameter to the view only when it is present and not blank,
     * so an absent parameter leaves the view's current value untouched. The minimum entry quantity
     * is the one exception: it is set every time. The supplier filter block runs after the display
     * flags and can turn some of them back on.
     */
    public static void initialiseEntryBarParams(
    		EntryBarSearchView view, HttpServletRequest request) {
    	
    	//submit mode
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_SUBMIT_MODE))) {
        	
            view.setSubmitMode(
            		request.getParameter(ENTRY_BAR_PARAM_SUBMIT_MODE));
        }
        
        //search type
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_SEARCH_CONSTANT))) {
        	
            // Unlike the format constant and minimum quantity below, this parse has no catch, so a
            // non-numeric search constant such as "abc" throws NumberFormatException out of this
            // method.
            view.setSearchType(
            		Integer.parseInt(
            				request.getParameter(ENTRY_BAR_SEARCH_CONSTANT)));
        }
        
        
        //search criteria
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_SEARCH_CRITERIA))) {
        	
            view.setSearchCriteria(
            		request.getParameter(ENTRY_BAR_PARAM_SEARCH_CRITERIA));
        }
        
        //parent program
        if (!GenericValidator.isBlankOrNull(request
                .getParameter(ENTRY_BAR_PARAM_PARENT_PROGRAM))) {
        	
            view.setParentAction(request.getParameter(ENTRY_BAR_PARAM_PARENT_PROGRAM));
        }
        
        //quantity
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_SHOW_QUANTITY))) {
        	
            // The comparison is exact and case sensitive: only "true" turns the flag on, while
            // "True", "yes" or "1" all set it to false.
            view.setShowQuantity(
            		request.getParameter(
            				ENTRY_BAR_PARAM_SHOW_QUANTITY).equals("true"));
        }
        
        //case size display
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_SHOW_CASESIZE))) {
        	
            view.setShowCaseSize(
            		request.getParameter(
            				ENTRY_BAR_PARAM_SHOW_CASESIZE).equals("true"));
        }
        
        //supplier margin display
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_SHOW_MARGIN))) {
        	
            view.setShowMargin(
            		request.getParameter(
            				ENTRY_BAR_PARAM_SHOW_MARGIN).equals("true"));
        }
        
        //supplier codes display
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_SHOW_SUPPLIER_PROD_CODE))) {
        	
            view.setShowSupplierProductCode(
            		request.getParameter(
            				ENTRY_BAR_PARAM_SHOW_SUPPLIER_PROD_CODE)
            		.equals("true"));
        }
        
        // Supplier case sizes only: the same exact "true" rule applies, and the product displayer
        // builders read this flag to choose between supplier case sizes and all available units.
        if (!GenericValidator
                .isBlankOrNull(request
                		.getParameter(ENTRY_BAR_PARAM_DISPLAY_SUPPLIER_CASE_SIZES_ONLY))) {
            view.setShowSupplierCaseSizesOnly(
            		request
                    .getParameter(ENTRY_BAR_PARAM_DISPLAY_SUPPLIER_CASE_SIZES_ONLY)
            		.equals("true"));
        }
        
        //show ADD ALL button
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_SHOW_ADD_ALL_BUTTON))) {
        	
            view.setShowAddAll(
            		request
            				.getParameter(ENTRY_BAR_PARAM_SHOW_ADD_ALL_BUTTON)
            				.equals("true"));
        }
        
      //supplier filter
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_SUPPLIER_FILTER))) {
        	
        	// "all" in any letter case clears the filter to null instead of being stored as a
        	// supplier code.
        	if (request.getParameter(ENTRY_BAR_PARAM_SUPPLIER_FILTER).
        			equalsIgnoreCase("all")) {
        		
        		view.setSupplierFilter(null);
        		
        	} else {
        		// A concrete supplier code forces supplier product code, cost and margin display
        		// on. Because this runs after the showMargin and showSupplierProductCode blocks,
        		// supplierCode=S1 with showMargin=false still ends with margin shown.
        		view.setSupplierFilter(
        				request.getParameter(ENTRY_BAR_PARAM_SUPPLIER_FILTER));
        		view.setShowSupplierProductCode(true);
        		view.setShowCost(true);
        		view.setShowMargin(true);
        	}
        }
        
        
      //format constant
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_QTY_FORMAT_CONST))) {
        	
        	// A non-numeric value falls back to 0 instead of failing the request; for example
        	// formatConstant=x gives 0.
        	try {
        		view.setFormatConstant(
        				Integer.parseInt(
        						request.getParameter(
        								ENTRY_BAR_PARAM_QTY_FORMAT_CONST)));
        		
        	} catch (NumberFormatException nfe) {
        		view.setFormatConstant(0); //default
        	}
        }
        
        
    	//search action
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_PARENT_SEARCH_ACTION))) {
        	
            view.setSearchAction(
            		request.getParameter(ENTRY_BAR_PARAM_PARENT_SEARCH_ACTION));
        }
        
        //min qty
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_MIN_QTY))) {
        	
        	// A parsed value is stored as given with no range check, so minQty=0 or minQty=-2
        	// reaches the view unchanged; only a non-numeric value falls back to 1.
        	try {
        		view.setMinEntryQty(
        				Integer.parseInt(
        						request.getParameter(
        								ENTRY_BAR_PARAM_MIN_QTY)));
        		
        	} catch (NumberFormatException nfe) {
        		view.setMinEntryQty(1); //default
        	}
        } else {
        	// With no minQty parameter the quantity is reset to 1 even if the view held another
        	// value, so the builders below always see a value chosen for this request.
        	view.setMinEntryQty(1); //default
        }
        
        
        //global data filter
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_GLOBAL_DATA_FILTER))) {
        	
            view.setGlobalDataFilter(
            		request.getParameter(ENTRY_BAR_PARAM_GLOBAL_DATA_FILTER));
        }
        
        //title
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_TITLE))) {
        	
            view.setTitle(
            		request.getParameter(ENTRY_BAR_PARAM_TITLE));
        }
        
        //add scope
        if (!GenericValidator.isBlankOrNull(
        		request.getParameter(ENTRY_BAR_PARAM_SCOPE))) {
        	
            view.setScope(
            		request.getParameter(ENTRY_BAR_PARAM_SCOPE));
        }
        
    }
    
    /**
     * Wraps each record of the block in an EntryBarProductGroupDisplayer, keeping record order; an
     * empty block gives an empty collection.
     */
    public static Collection constructProductGroupDisplayers(RecordBlock rb) {
    	Collection c = new ArrayList();
        Iterator i = rb.getRecords().iterator();
        while (i.hasNext()) {
        	
            // The cast assumes every record is a DeprecatedProductGroupDTO; a record of any other
            // type throws ClassCastException and no collection is returned.
            DeprecatedProductGroupDTO productGroupDTO = 
                (DeprecatedProductGroupDTO) i.next();
            
            EntryBarProductGroupDisplayer entryBarProductGroupDisplayer = 
                new EntryBarProductGroupDisplayer(productGroupDTO);
            
            c.add(entryBarProductGroupDisplayer);
        }
        return c;
    }
    
    /**
     * Builds one location displayer per record through constructLocationDisplayer, so each
     * location costs one property lookup on the location service.
     */
    public static Collection constructLocationDisplayers(RecordBlock rb)
    throws BOException, RemoteException {
    	
    	Collection c = new ArrayList();
        Iterator i = rb.getRecords().iterator();
        while (i.hasNext()) {
        	
            ILocation location = (ILocation) i.next();
            EntryBarLocationDisplayer entryBarLocationDisplayer = 
            	constructLocationDisplayer(location);
            
            c.add(entryBarLocationDisplayer);
        }
        return c;
    }
    
    /**
     * Wraps the location and sets its fuel grade from the location's properties when the first one
     * qualifies; otherwise the fuel grade is left as the displayer's constructor set it.
     */
    public static EntryBarLocationDisplayer constructLocationDisplayer(
    		ILocation location) throws BOException, RemoteException {
    	
    	EntryBarLocationDisplayer entryBarLocationDisplayer = 
    		new EntryBarLocationDisplayer(location);
        //check if there is a fuel grade property
        Collection locationProperties = LocationServiceHome.create()
        	.fetchLocationPropertiesByLocation(location.getPrimaryKey())
        	.getRecords();
        
        // Both a null collection and an empty one skip the check, and the displayer is returned
        // without a fuel grade.
        if (locationProperties != null 
        		&& locationProperties.size() != 0) {
        	//only the first property is checked
        	ILocationProperty property = 
        		(ILocationProperty)locationProperties.iterator().next();
        	// The test uses only the first property the service returns: if its value code
        	// constant is 211, that property's value becomes the fuel grade; a matching property
        	// later in the list is not seen.
        	if (property.getProdValCode().getConstant() == 211) {
        		entryBarLocationDisplayer.setFuelGrade(property.getProperty());
        	}
        }
        return entryBarLocationDisplayer;
    }
    
    /**
     * Creates a list of ProductDisplayers.  There will be one ProductDisplayer
     * for each product.
     * 
     * @param searchView JSP EntryBar parameters
     * @param supplierDTO optional
     * @param products
     * @param store 
     * @return list of ProductDisplayers
     * @throws BOException
     * @throws RemoteException
     */
    public static List<ProductDisplayer> createProductDisplayer(
    		EntryBarSearchView searchView, SupplierDTO supplierDTO, 
    		List<DeprecatedProductDTO> products, IOrganisationalUnitBE store) throws BOException, 
        RemoteException {
    	
    	// Builds one displayer per product in list order through the private search-view builder;
    	// an empty product list returns an empty list without calling any service.
    	List<ProductDisplayer> displayers = new ArrayList<ProductDisplayer>();
    	for (DeprecatedProductDTO productDTO : products) {
    		// The store and company keys are read again for every product; each call does its own
    		// unit, link, pack size and configuration lookups.
    		displayers.add(createProductDisplayer(searchView, supplierDTO, 
    				productDTO.getProductName(), productDTO.getProductSku(), 
    				productDTO.getProductStatusDescription(), productDTO.getPrimaryKey(), store.getPrimaryKey(), store.getCompany().getPrimaryKey()));
    	}
        return displayers;
    }
    
    
    /**
     * Creates a ProductDisplayer for the given product.
     * 
     * @param searchView JSP EntryBar parameters
     * @param supplierDTO optional
     * @param productDTO
     * @param store 
     * @return ProductDisplayer
     * @throws BOException
     * @throws RemoteException
     */
    public static ProductDisplayer createProductDisplayer(
    		EntryBarSearchView searchView, SupplierDTO supplierDTO, 
    		DeprecatedProductDTO productDTO, IOrganisationalUnitBE store) throws BOException, 
        RemoteException {
    	
    	// Unpacks the deprecated product DTO into name, SKU, status description and key, plus the
    	// store and its company's key, and hands them to the shared private builder.
    	return createProductDisplayer(searchView, supplierDTO, 
    				productDTO.getProductName(), productDTO.getProductSku(), 
    				productDTO.getProductStatusDescription(), productDTO.getPrimaryKey(), store.getPrimaryKey(), store.getCompany().getPrimaryKey());
    }
    
    /**
     * Creates a ProductDisplayer for the given product, using only the
     * supplier case sizes and a default quantity of 0.
     * 
     * @param supplierDTO optional
     * @param productDTO
     * @param store 
     * @return ProductDisplayer
     * @throws BOException
     * @throws RemoteException
     */
    public static ProductDisplayer createProductDisplayer(SupplierDTO supplierDTO, 
    		DeprecatedProductDTO productDTO, IOrganisationalUnitBE store) throws BOException, 
        RemoteException {
    	
    	// Goes to the private builder that takes no search view, so the quantity starts at "0" and
    	// only supplier case sizes are offered, and only when a supplier is given.
    	return createProductDisplayer(supplierDTO, 
    				productDTO.getProductName(), productDTO.getProductSku(), 
    				productDTO.getProductStatusDescription(), productDTO.getPrimaryKey(), store.getPrimaryKey(), store.getCompany().getPrimaryKey());
    }
    
    
    /**
     * Creates a ProductDisplayer for the given product.
     * 
     * @param searchView JSP EntryBar parameters
     * @param supplierDTO optional
     * @param productDTO
     * @param store 
     * @return ProductDisplayer
     * @throws BOException
     * @throws RemoteException
     */
    public static ProductDisplayer createProductDisplayer(
    		EntryBarSearchView searchView, SupplierDTO supplierDTO, 
    		ProductReadOnlyDTO productDTO, IOrganisationalUnitBE store) throws BOException, 
        RemoteException {
    	
    	// Same as the deprecated-DTO overload but reads name, SKU, status and key from the
    	// read-only product DTO accessors.
    	return createProductDisplayer(searchView, supplierDTO, 
    				productDTO.getName(), productDTO.getSku(), 
    				productDTO.getStatus(), productDTO.getPrimaryKey(), store.getPrimaryKey(), store.getCompany().getPrimaryKey());
    }

    /**
     * Creates a ProductDisplayer for the given product without a supplier.
     * 
     * @param searchView JSP EntryBar parameters
     * @param productDTO
     * @param store 
     * @return ProductDisplayer
     * @throws BOException
     * @throws RemoteException
     */
    public static ProductDisplayer createProductDisplayerNoSupplier(EntryBarSearchView searchView, 
    		ProductReadOnlyDTO productDTO, IOrganisationalUnitBE store) throws BOException, 
        RemoteException {
    	
    	// Unpacks the read-only DTO for the builder that never uses a supplier key.
    	return createProductDisplayerNoSupplier(searchView, 
    				productDTO.getName(), productDTO.getSku(), 
    				productDTO.getStatus(), productDTO.getPrimaryKey(), store.getPrimaryKey(), store.getCompany().getPrimaryKey());
    }
    
    /**
     * Fills a displayer without supplier context; unlike the supplier builder below, units are
     * always set here, with a null supplier key passed to UnitsHelper.
     */
    private static ProductDisplayer createProductDisplayerNoSupplier(EntryBarSearchView searchView, 
    		String productName, String productSku, String productStatusDesc, PrimaryKey productId, 
    		PrimaryKey storeId, PrimaryKey companyId)
    throws BOException, RemoteException {
    	
    	ProductDisplayer productDisplayer = new ProductDisplayer();
    	// The view's supplier-case-sizes-only flag, set from the request in
    	// initialiseEntryBarParams, picks between all available units and supplier case sizes.
    	if (!searchView.isShowSupplierCaseSizesOnly()) {
    		productDisplayer.setUnitContainer(
    				UnitsHelper.getAllAvailableUnits(productId, null, storeId, companyId));
    	} else {
    		
            productDisplayer.setUnitContainer(
                    UnitsHelper.getSupplierCaseSizes(null, 
                            				     productId, 
                            				     storeId, 
                            				     companyId));
    	}
    	// The preselected unit is taken from the unit list just set, so this call has to follow
    	// setUnitContainer.
    	productDisplayer.setSelectedUnitContainer(
    			UnitsHelper.getDefaultReportingUnitContainer(
    					productDisplayer.getUnitContainer()));
    	int prodHandling = 0;
    	IProductOrguLinkService prodOrguLinkService = ProductOrguLinkServiceHome.create();
    	// The store-level link is tried first and the company-level link only when the store has
    	// none; with no link at either level, handling stays 0.
    	ProductOrguLinkDTO prodOrguLink = prodOrguLinkService.fetchByProductKeyOrguKey(
    			productId, storeId);
    	if(prodOrguLink == null) {
    		prodOrguLink = prodOrguLinkService.fetchByProductKeyOrguKey(productId, companyId);
    	}
        if(prodOrguLink != null){
        	prodHandling = prodOrguLink.getProdOrguHandling();
        }
        productDisplayer.setProdHandling(prodHandling);
        productDisplayer.setName(productName);
        // The starting quantity is the view's minimum entry quantity as text, for example "1" when
        // no minQty parameter was sent or "3" for minQty=3.
        productDisplayer.setQuantity(String.valueOf(searchView.getMinEntryQty()));
        productDisplayer.setSku(productSku);
        productDisplayer.setStatus(productStatusDesc);
        
        // A null, empty or whitespace-only pack size leaves the displayer's pack size unset.
        String packSize = ProductMetricServiceHome.create().getPackSize(productId, null);
        if(packSize != null && packSize.trim().length() > 0) {
        	productDisplayer.setPackSize(packSize);
        }
        // The return sits inside the try so that a configuration failure ends the method with a
        // BOException instead of returning a displayer without a maximum field size.
        try {
			productDisplayer.setMaxQtyFieldSize(
					ConfigManager.getInstance().getConfiguration().getString("application.ordering.qtyFieldMaxSize"));
			return productDisplayer;
		} catch (ConfigException ce) {
			throw new BOException("Could not obtain configuration to set MAX_QTY_FIELD_SIZE!");
		}
    }
    
    
    /**
     * Fills a displayer for the entry bar with optional supplier context. When supplierDTO is
     * null, no unit container and no selected unit are set at all, but handling, name, quantity,
     * SKU, status, pack size and maximum field size are still filled.
     */
    private static ProductDisplayer createProductDisplayer(EntryBarSearchView searchView, 
    		SupplierDTO supplierDTO, String productName, String productSku, 
    		String productStatusDesc, PrimaryKey productId, 
    		PrimaryKey storeId, PrimaryKey companyId)
    throws BOException, RemoteException {
    	
    	ProductDisplayer productDisplayer = new ProductDisplayer();
    	if (supplierDTO != null) {
    		// With a supplier, the supplier-case-sizes-only flag from the view selects supplier
    		// case sizes; otherwise all units available for that supplier, store and company are
    		// offered.
    		if (!searchView.isShowSupplierCaseSizesOnly()) {
    			productDisplayer.setUnitContainer(
    					UnitsHelper.getAllAvailableUnits(productId, supplierDTO.getPrimaryKey(), storeId, companyId));
    		} else {
    			
                productDisplayer.setUnitContainer(
                        UnitsHelper.getSupplierCaseSizes(supplierDTO.getPrimaryKey(), 
                                				     productId, 
                                				     storeId, 
                                				     companyId));
    		}
    		// Chosen from the unit list set just above, so it depends on that call having run
    		// first.
    		productDisplayer.setSelectedUnitContainer(
        			UnitsHelper.getDefaultReportingUnitContainer(
        					productDisplayer.getUnitContainer()));
    	}
    	
    	// Handling defaults to 0 and is replaced by the store link's value, or by the company
    	// link's value when the store has no link.
    	int prodHandling = 0;
    	IProductOrguLinkService prodOrguLinkService = ProductOrguLinkServiceHome.create();
    	ProductOrguLinkDTO prodOrguLink = prodOrguLinkService.fetchByProductKeyOrguKey(
    			productId, storeId);
    	if(prodOrguLink == null) {
    		prodOrguLink = prodOrguLinkService.fetchByProductKeyOrguKey(productId, companyId);
    	}
        if(prodOrguLink != null){
        	prodHandling = prodOrguLink.getProdOrguHandling();
        }
        productDisplayer.setProdHandling(prodHandling);
        productDisplayer.setName(productName);
        // Quantity starts at the view's minimum entry quantity, which initialiseEntryBarParams
        // always sets, at 1 when none was requested.
        productDisplayer.setQuantity(String.valueOf(searchView.getMinEntryQty()));
        productDisplayer.setSku(productSku);
        productDisplayer.setStatus(productStatusDesc);
        
        // The pack size is looked up with a null second argument and stored only when it has
        // visible characters.
        String packSize = ProductMetricServiceHome.create().getPackSize(productId, null);
        if(packSize != null && packSize.trim().length() > 0) {
        	productDisplayer.setPackSize(packSize);
        }
        // A ConfigException is rethrown as BOException, so callers see only BOException or
        // RemoteException.
        try {
			productDisplayer.setMaxQtyFieldSize(
					ConfigManager.getInstance().getConfiguration().getString("application.ordering.qtyFieldMaxSize"));
			return productDisplayer;
		} catch (ConfigException ce) {
			throw new BOException("Could not obtain configuration to set MAX_QTY_FIELD_SIZE!");
		}
    }
    
    /**
     * Builder used when there is no search view: it always offers supplier case sizes rather than
     * all units, and only when a supplier is given, and it starts the quantity at 0 instead of a
     * minimum entry quantity.
     */
    private static ProductDisplayer createProductDisplayer(final SupplierDTO supplierDTO, 
    		final String productName, final String productSku, final String productStatusDesc, 
    		PrimaryKey productId, final PrimaryKey storeId, final PrimaryKey companyId)
    throws BOException, RemoteException {
    	
    	ProductDisplayer productDisplayer = new ProductDisplayer();
    	if (supplierDTO != null) {
            productDisplayer.setUnitContainer(
                    UnitsHelper.getSupplierCaseSizes(supplierDTO.getPrimaryKey(), 
                                				     productId, 
                                				     storeId, 
                                				     companyId));

        	// The default reporting unit is picked from the supplier case sizes just set, so a
        	// product with no case sizes for that supplier gets whatever UnitsHelper returns for
        	// that list.
        	productDisplayer.setSelectedUnitContainer(
            		UnitsHelper.getDefaultReportingUnitContainer(
            				productDisplayer.getUnitContainer()));
    	}
    	
    	// Same store-then-company link lookup as the other builders, with 0 when neither level has
    	// a link.
    	int prodHandling = 0;
    	IProductOrguLinkService prodOrguLinkService = ProductOrguLinkServiceHome.create();
    	ProductOrguLinkDTO prodOrguLink = prodOrguLinkService.fetchByProductKeyOrguKey(
    			productId, storeId);
    	if(prodOrguLink == null) {
    		prodOrguLink = prodOrguLinkService.fetchByProductKeyOrguKey(productId, companyId);
    	}
        if(prodOrguLink != null){
        	prodHandling = prodOrguLink.getProdOrguHandling();
        }
        productDisplayer.setProdHandling(prodHandling);
        productDisplayer.setName(productName);
        //by default the quantity is set to 0
        productDisplayer.setQuantity("0"); 
        productDisplayer.setSku(productSku);
        productDisplayer.setStatus(productStatusDesc);
        // Only a non-blank pack size is copied onto the displayer.
        String packSize = ProductMetricServiceHome.create().getPackSize(productId, null);
        if(packSize != null && packSize.trim().length() > 0) {
        	productDisplayer.setPackSize(packSize);
        }
        
        
        // Failing to read the configured maximum quantity field size aborts the build with a
        // BOException.
        try {
			productDisplayer.setMaxQtyFieldSize(
					ConfigManager.getInstance().getConfiguration().getString("application.ordering.qtyFieldMaxSize"));
			return productDisplayer;
		} catch (ConfigException ce) {
			throw new BOException("Could not obtain configuration to set MAX_QTY_FIELD_SIZE!");
		}
    }
    
    /**
     * Check if the product is a fuel product or not.
     * 
     * @param productCode
     * @param orgUnit
     * @return true if productCode is a fuel product (in the fuel product structure)
     * @throws BOException 
     */
	public static boolean isFuelProduct(final String productCode, final IOrganisationalUnitBE orgUnit) 
	throws BOException, RemoteException {
		
		// A null code is rejected with a BOException before any service is created or called.
		if (productCode == null) {
			throw new BOException("Null Product Code specified");
		}
		
		//22 is the fuel product structure
		return ProductServiceHome.create().findByProductCode(productCode, orgUnit).
			isInProductStructure(22);
	}
	
	/**
	 * Same structure test as isFuelProduct, but the product is found by primary key for the given
	 * organisational unit instead of by product code.
	 */
	public static boolean isFuelProductByID(
			final PrimaryKey productKey, final IOrganisationalUnitBE orgUnit) 
	throws BOException, RemoteException {
		
		// A null key fails here with a BOException before the product service is called.
		if (productKey == null) {
			throw new BOException("Null Product Key specified");
		}
		
		//22 is the fuel product structure
		return ProductServiceHome.create().findByPrimaryKey(productKey, orgUnit).
			isInProductStructure(22);
	}
    
}
