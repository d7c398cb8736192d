/*
 * Static helpers for the stock count screens. They keep the count form DTO and its display rows in
 * the HTTP session under TEMP keys, and copy quantities typed into the rows back into the form's
 * line DTOs. They also rebuild each product's totaller line in stock-recording units and save the
 * form. Variance and recount views are derived from the session form by tolerance checks. A
 * finished count, or a PDT upload, becomes stock-take movements that are merged per product across
 * units. Screens load or add lines first, then update rows, run readyFormForSave before saving,
 * and call clear at the end.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationuser.ApplicationUserHome;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductProperty;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star.domain.stockcount.StockCountFormHome;
import com.cytelin.v21.star.domain.stockcount.StockCountLineHome;
import com.cytelin.v21.star.domain.stockcount.StockTakeListHome;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequestData;
import com.cytelin.v21.star.domain.stockupdate.IStockTakeMovement;
import com.cytelin.v21.star.domain.stockupdate.StockMovementRequestHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.application.pdtprocessing.PDTProcessP;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.application.stockcount.StockCountFormView;
import com.cytelin.v21.star.maintenance.application.stockcount.StockCountLineDisplayer;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.stockcount.StockCountReportsUtils;
import com.cytelin.v21.star.maintenance.service.stockmovement.IStockMovementService;
import com.cytelin.v21.star.maintenance.service.stockmovement.StockMovementServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public final class StockCountHelper {
    /**
     * Only static members are used; the private constructor stops instances being made.
     */
    private StockCountHelper() {}
    private static ILog log = LogFactory.getLog(StockCountHelper.class);
    
	public final static int DUPLICATE_PRODUCT_CODE = 101;
    public final static int VALID_PRODUCT          = 103;

    /**
     * Returns a map that always has "storeOu", the key of the logged-on user's current org unit as
     * found through the org unit service. It has "companyOu" only when the user container carries
     * a company org unit, so callers must allow that entry to be missing. The user container must
     * already be in the session under USER_CONTAINER/LOGON, because its methods are called without
     * a null check.
     */
    public static HashMap getStoreAndCompanyOrgu(HttpServletRequest request) throws RemoteException, BOException {
		IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
		LogonDTO logonDetails = user.getLogonDetails();
        
        OrganisationalUnitDTO userOrgUnitDTO = null;
        PrimaryKey storeOu = null;
        PrimaryKey companyOu = null;
        
        HashMap ous = new HashMap();
        
		IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
        userOrgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
        storeOu = userOrgUnitDTO.getPrimaryKey();
        ous.put("storeOu", storeOu);
        
        if (user.getCompanyOrgUnit() != null) {
            companyOu = user.getCompanyOrgUnit().getPrimaryKey();
            ous.put("companyOu", companyOu);        
        }
        return ous;
    }
    
    /**
     * Fetches every stock-take list with findAll(1, -1) and keeps, in fetch order, only those
     * whose org unit key equals the given unit's key; the filtering is done in memory. An org unit
     * with no lists gives an empty collection, never null.
     */
    public static Collection getTemplates(OrganisationalUnitDTO orgID) throws RemoteException, BOException {
    	RecordBlock theTemplates = RecordBlock.EMPTY_BLOCK;
		Collection sortedLost = new ArrayList();

		// Every list is fetched on every call, so the cost grows with the number of lists across
		// all org units, not just this one's.
		theTemplates = StockTakeListHome.create().findAll(1, -1);
		Iterator it = theTemplates.getRecords().iterator();
		
		while (it.hasNext()) {
			StockTakeListDTO stocktakeDTO = (StockTakeListDTO) it.next();
			if (stocktakeDTO.getOrgUnitKey().equals(orgID.getPrimaryKey())) {
				sortedLost.add(stocktakeDTO);
			}	
		}
		return sortedLost;
	}    
    
    /**
     * Builds a display row for one count line and stores the view's row collection in the session
     * and on the view, but does not add the new row to it; the caller does. When a row with the
     * same product code and location ID already exists, it marks the line deleted and returns
     * null, so callers must skip a null result.
     */
    public static StockCountLineDisplayer createStockCountLineDisplayer(StockCountLineDTO stockCountLineDTO, HttpServletRequest request, StockCountFormView view) throws BOException, RemoteException {
    	Collection displayers = view.getDisplayers();
    	// The fallback ID is one more than the current row count: with three rows shown, a line
    	// without a primary key gets ID 4. Rows are matched to line DTOs by this ID later, which
    	// is why addNewLine copies it onto the line.
    	int id = 0;
    	if(displayers == null) {
    		displayers = new ArrayList();
    		id = 1;
    	}
    	else {
    		id = displayers.size() + 1;
    	}
    	StockCountLineDisplayer displayer = null;

        if (stockCountLineDTO.getPrimaryKey() != null) {
            displayer = new StockCountLineDisplayer(stockCountLineDTO.getPrimaryKey(), stockCountLineDTO, request);
        } else {
            displayer = new StockCountLineDisplayer(new SimplePrimaryKey(new BigDecimal(id)), stockCountLineDTO, request);
        }
        
        // The duplicate test only runs for lines tied to a location; a line without a location key
        // is never rejected here.
        if (stockCountLineDTO.getLocationKey() != null) {
	        if(isDisplayerInCollection(displayer, displayers)) {
	        	stockCountLineDTO.setDeleted();
	        	return null;
	        }
        }
				
		displayer.setProductCode(stockCountLineDTO.getProductSku());
	    displayer.setProductDesc(stockCountLineDTO.getProductName());
	    // The Struts message bundle supplies the text shown when the product has no pack size.
	    MessageResources messageResources = (MessageResources) request.getAttribute(org.apache.struts.Globals.MESSAGES_KEY);

	    IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        // The product is looked up again by SKU in the current store, to supply the row's product
        // and pack size.
        IProduct productDTO = ProductServiceHome.create().findByProductCode(stockCountLineDTO.getProductSku(), store);

	    displayer.setProduct(productDTO);
	    
	    if (stockCountLineDTO.getLocationKey() != null) {
	    	displayer.setLocationID(stockCountLineDTO.getLocationKey());
	    }
	    displayer.setSize((productDTO.getPackSize() == null ? 
	        messageResources.getMessage("application.unknown") : productDTO.getPackSize()));
	    displayer.setLocation(stockCountLineDTO.getProductPositionDescription());
        // Quantities are kept on the row as strings; the line must carry both a counted and a
        // current-stock quantity, since toString is called on each.
        displayer.setQuantity(stockCountLineDTO.getQuantityCounted().toString());
        displayer.setExpectedCount(stockCountLineDTO.getCurrentStock().toString());
        displayer.setCountingUnit(stockCountLineDTO.getCountingUnit());
        // When the view had no collection yet, this installs the new empty list, so the view and
        // the session refer to the same list that the caller then adds the row to.
        view.setDisplayers(displayers);
        SessionObject.store("stockCountDisplayers","TEMP", displayers,request);
			
	    return displayer;
    }
    
    /**
     * Linear scan: true at the first row whose product code and location ID both equal the
     * candidate's, false otherwise. Each existing row's location ID must be non-null, because
     * equals is called on it.
     */
    private static boolean isDisplayerInCollection(StockCountLineDisplayer displayer, Collection displayers) {
        Iterator it = displayers.iterator();
        while (it.hasNext()) {
        	StockCountLineDisplayer newDisplayer = (StockCountLineDisplayer) it.next();
        	log.debug("####Displayer - " + displayer.getLocation() + " - " + displayer.getLocationID());
        	log.debug("####New Displayer - " + newDisplayer.getLocation() + " - " + newDisplayer.getLocationID());
        	if (newDisplayer.getProductCode().equals(displayer.getProductCode()) && 
        		newDisplayer.getLocationID().equals(displayer.getLocationID())) { 
        		
        		log.debug("MATCH");
        		return true;
        	}
        	else {
        		log.debug("NO MATCH");
        	}
        }
        
        return false;        
    }
    
    /**
     * Holder for paging state: whether the current page is full and which page was last shown,
     * starting as not full on page 1.
     */
    public static class PageData {
    	private boolean pageFull = false;
        private int lastPage = 1;

        /**
         * @return Returns the pageFull.
         */
        public boolean isPageFull() {
            return pageFull;
        }
        /**
         * @param pageFull The pageFull to set.
         */
        public void setPageFull(boolean pageFull) {
            this.pageFull = pageFull;
        }
        /**
         * @return Returns the lastPage.
         */
        public int getLastPage() {
            return lastPage;
        }
        /**
         * @param lastPage The lastPage to set.
         */
        public void setLastPage(int lastPage) {
            this.lastPage = lastPage;
        }
    }
    
    /**
     * Returns the number of pages the rows need, rounding any fraction up. With page size 10, 21
     * rows give 2.1 and "3", 20 rows give "2", and no rows give "0". The page size must be
     * positive: zero makes the division infinite, and a BigDecimal cannot be built from an
     * infinite double.
     */
    public static String getReturnPage(int pageSize, Collection displayers) {
        int noOfRecords = displayers.size();
        double d = (double)noOfRecords / (double)pageSize;
        BigDecimal returnPage = new BigDecimal(d);
        returnPage = returnPage.setScale(0, BigDecimal.ROUND_UP);
        return returnPage.toString();
    }
    
    /**
     * Looks up the product by SKU in the given org unit and applies the row-based duplicate check.
     * Any service failure is logged and reported as false.
     */
    public static boolean isDuplicateProduct(String productSku, Collection c, IOrganisationalUnitBE orgUnit) {
        try {
            IProduct product; 
            product = ProductServiceHome.create().findByProductCode(productSku, orgUnit);
            return isDuplicateProduct(product, c);
        } catch (BOException e) {
            log.error(e);
            return false;
        } catch (RemoteException e) {
            log.error(e);
            return false;
        }       
    }

    /**
     * Decides whether the product already appears among the rows, which may be stock count rows or
     * order product rows. For a product with no linked locations, any row with the same code is a
     * duplicate. For one with locations, a same-code ProductDisplayer always counts, while a stock
     * count row counts only if isLocationsMatch agrees. A failure to fetch locations is treated as
     * no locations.
     */
    public static boolean isDuplicateProduct(IProduct product, Collection displayersCollection) {
        Iterator i = displayersCollection.iterator();
        boolean duplicateFound = false;
        String sku = "";
        Object object = null;
        boolean useLocation = false;
        RecordBlock locationBlock = RecordBlock.EMPTY_BLOCK;

        try {
            locationBlock = getLocationsBlock( product );
            useLocation = (locationBlock != null && locationBlock.getSize() > 0);
        }
        catch (BOException e) {
            useLocation = false;
        } 
        catch (RemoteException e) {
            useLocation = false;
        } 
        
        // The loop stops at the first duplicate; rows with a null SKU never match.
        while (!duplicateFound && i.hasNext()) {
       		StockCountLineDisplayer stockCountLineDisplayer = null;
       		ProductDisplayer productDisplayer = null;
        	object = i.next();
        	// Any element that is not a stock count row is cast to ProductDisplayer, so the
        	// collection may hold only these two kinds.
        	if (object instanceof StockCountLineDisplayer) {
        		stockCountLineDisplayer = (StockCountLineDisplayer)object;
        		sku = stockCountLineDisplayer.getProductCode();
        	} else {
        		productDisplayer = (ProductDisplayer)object;
        		sku = productDisplayer.getSku();
        	}

            if (sku != null && product.getCode().equals(sku)) {
                // Example: for a product with one linked location, a stock count row with the same
                // code counts only when its location ID is that location's key. A ProductDisplayer
                // with the same code counts at once, since no stock count row is set.
                if (useLocation && (stockCountLineDisplayer == null || isLocationsMatch(stockCountLineDisplayer, locationBlock))) {
                    duplicateFound = true;
                } else {
                    if (!useLocation) {
                        duplicateFound = true;
                    }
                }
            }
        }
        return duplicateFound;
    }
    
    /**
     * Returns an empty block unless the product has a fuel grade with a property value. In that
     * case it fetches the product org unit's locations using the literal 211 and that value.
     * Callers also allow for a null block.
     */
    private static RecordBlock getLocationsBlock( IProduct product) throws BOException, RemoteException
    {
        RecordBlock locationsBlock = RecordBlock.EMPTY_BLOCK;
        
		IProductProperty fuelGrade = product.getFuelGrade();
        
        if (fuelGrade != null && fuelGrade.getProperty() != null)
        {
            locationsBlock = (LocationManagerHome.create()).fetchByProperty(product.getOrgUnit(),
                211, fuelGrade.getProperty());
        }

        return locationsBlock;
    }
    /**
     * True when the row has no location ID or the block is empty. Otherwise it is true only if
     * every location in the block has the row's location ID as key. Example: a one-location block
     * whose key matches gives 1 of 1 and true; a two-location block where one matches gives 1 of 2
     * and false.
     */
    private static boolean isLocationsMatch(StockCountLineDisplayer stockCountLineDisplayer, RecordBlock locationBlock) {
        int recordsFound = 0;
        if (stockCountLineDisplayer.getLocationID() != null && locationBlock != null && locationBlock.getSize() >= 1) {
			Iterator it = locationBlock.getRecords().iterator();
		    while (it.hasNext()) {
		    	ILocation location = (ILocation) it.next();
		       
			    if (stockCountLineDisplayer.getLocationID().equals(location.getPrimaryKey())) {
			       recordsFound = recordsFound + 1;	
				}
			}
		    return (recordsFound == locationBlock.getSize()) ? true:false;
        }
        return true;
    }
    
    /**
     * Creates fresh count lines for the product under the user's current org unit, looked up as in
     * getStoreAndCompanyOrgu. addNewLine treats the result as a mix of totaller and ordinary
     * lines.
     */
    public static Collection findStockCountLines(HttpServletRequest request, IProduct product) throws BOException, RemoteException {
        IUserContainer user = (IUserContainer)SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
        LogonDTO logonDetails = user.getLogonDetails();
        OrganisationalUnitDTO userOrgUnitDTO = null;
        
        IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
        userOrgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
        
        IStockCountLine scl = StockCountLineHome.create();
        return scl.createNewCountLine(userOrgUnitDTO, product);
    }

    /**
     * Stamps the modification time before handing the form to the form service, so every save
     * moves the last-amended date.
     */
    public static void save(StockCountFormDTO dto) throws BOException, RemoteException {
        IStockCountForm service = StockCountFormHome.create();
        dto.setDateModified(new Date());
        service.updateStockCountForm(dto);
    }
    
    /**
     * Loads a stored form by ID, makes it the session's current form, and rebuilds the rows from
     * its lines. The three session entries are removed first so that rows or variances from a
     * previously open form cannot outlive the switch.
     */
    public static void populateFromExistingForm(String formID, StockCountFormView view, HttpServletRequest request) throws BOException, RemoteException {
        SessionObject.remove("stockCountDisplayers","TEMP",request);
        SessionObject.remove("stockCountVariancesDisplayers","TEMP",request);
        SessionObject.remove("stockCountForm","TEMP",request);    
        
        IStockCountForm listDomain = StockCountFormHome.create();
         
        // The form ID is wrapped as a simple key; the form must exist, as its fields are read
        // straight away.
        StockCountFormDTO dto = (StockCountFormDTO) listDomain.findByPrimaryKey(new SimplePrimaryKey(formID));
		SessionObject.store("stockCountForm","TEMP",dto,request);
		view.setFormNumber(dto.getFormNumber());
		view.setBlindCount(dto.getBlindCount());
		view.setFormNumber(dto.getFormNumber());
		view.setFormName(dto.getDescription());
		view.setTemplate(dto.getTemplateName());
		view.setErrorMessage("");
		view.setDateCreated(Dates.displayDateOnly(request, dto.getDateCreated()));
		view.setLastAmended(Dates.displayDateOnly(request, dto.getDateModified()));
		// Full details, including lines, are loaded only here: after the header fields are copied
		// and before getLines is read below.
		listDomain.retrieveFullFormDetails(dto);
		
		Collection displayers = getTemplateLineDisplayers(dto.getLines(), request);
		
		SessionObject.store("stockCountDisplayers","TEMP", displayers,request);
		view.setDisplayers(displayers);
	}    

    /**
     * Builds rows for every non-totaller line, numbered by position among the rows. For example,
     * lines ordinary, totaller, ordinary give IDs 1 and 2, since the totaller takes no number.
     * Every line, of any type, is also passed to checkExistingTotallerLines, which records its SKU
     * in the session product map the first time that SKU is seen.
     */
    private static Collection getTemplateLineDisplayers(Collection list, HttpServletRequest request) throws BOException, RemoteException {
		List displayerList = new ArrayList();
		Iterator it = list.iterator();
		int id = 0;
		while (it.hasNext()) {
			id = displayerList.size() + 1;
			StockCountLineDTO lineDTO = (StockCountLineDTO) it.next();
			
			// Because this records the SKUs of lines already on the form, a later addNewLine for
			// one of those products drops its new totaller line instead of adding a second one.
			checkExistingTotallerLines(lineDTO, request);
			// 71601 is the totaller line type
			if (lineDTO.getTypeConstant() != 71601) {
				displayerList.add(new StockCountLineDisplayer(new SimplePrimaryKey(new BigDecimal(id)), lineDTO, request));
			}
		}
		return displayerList;
	}
    
    /**
     * Fills the variance summary from the session form, which must already be there, as it is read
     * without a null check. Dates are formatted with DateOnly.toString, whereas
     * populateFromExistingForm uses Dates.displayDateOnly with the request. The variance rows hold
     * one entry per product whose totaller line falls outside tolerance.
     */
    public static void populateVarianceSummary(StockCountFormView view, HttpServletRequest request) throws BOException, RemoteException {
        StockCountFormDTO stockCountFormDTO = (StockCountFormDTO) SessionObject.retrieve("stockCountForm","TEMP",request);
		SessionObject.remove("stockCountVariancesDisplayers","TEMP",request);
		view.setFormNumber(stockCountFormDTO.getFormNumber());
		view.setBlindCount(stockCountFormDTO.getBlindCount());
		view.setFormNumber(stockCountFormDTO.getFormNumber());
		view.setFormName(stockCountFormDTO.getDescription());

        // The variance check flag is cleared here; submitForm is where it is set from the whole
        // form.
        view.setCheckVariances(false);

        DateOnly dateCreated = null;
		view.setDateCreated("");
		dateCreated = new DateOnly(stockCountFormDTO.getDateCreated());
		view.setDateCreated(dateCreated.toString());

		DateOnly lastAmended = null;
		view.setLastAmended("");
		lastAmended = new DateOnly(stockCountFormDTO.getDateModified());
		view.setLastAmended(lastAmended.toString());		                  
 
		if (stockCountFormDTO.getLines() != null) {
			log.info("Found " + stockCountFormDTO.getLines().size() + " displayers to process");		
		}
		else {
			log.info("Found 0 displayers to process - NULL");		
		}
		
		Collection displayers = getTemplateTotalLineDisplayers(stockCountFormDTO.getLines(), request);
		log.debug("Totalled Stock Count Lines: " + displayers.size());
		SessionObject.store("stockCountVariancesDisplayers","TEMP", displayers,request);
		view.setVarianceDisplayers(displayers);		
    }
    
    /**
     * Fills the recount view from the session form and the session rows, both of which must be
     * present. It shows the existing rows of each product whose totaller line is outside tolerance
     * rather than building new ones, so the recount list holds the same row objects as the main
     * form.
     */
    public static void populateRecountForm(StockCountFormView view, HttpServletRequest request) throws BOException { 

    	StockCountFormDTO dto = (StockCountFormDTO) SessionObject.retrieve("stockCountForm","TEMP", request);
		SessionObject.remove("stockCountRecountDisplayers","TEMP",request);
		Collection allDisplayers = null;
    	allDisplayers = (Collection) SessionObject.retrieve("stockCountDisplayers","TEMP",request);
		
		view.setFormNumber(dto.getFormNumber());
		view.setBlindCount(dto.getBlindCount());
		view.setFormNumber(dto.getFormNumber());
		view.setFormName(dto.getDescription());
		view.setTemplate(dto.getTemplateName());
 
		DateOnly dateCreated = null;
		view.setDateCreated("");
		dateCreated = new DateOnly(dto.getDateCreated());
		view.setDateCreated(dateCreated.toString());

		DateOnly lastAmended = null;
		view.setLastAmended("");
		lastAmended = new DateOnly(dto.getDateModified());		  
		view.setLastAmended(lastAmended.toString());		                  
		       
		Collection displayers = getTemplateRecountLineDisplayers(dto.getLines(), allDisplayers, request);
		SessionObject.store("stockCountRecountDisplayers","TEMP",displayers,request);
		view.setRecountDisplayers(displayers);			
	}    

    /**
     * Only create displayers for total lines
     * @param 	list
     * @return	Collection
     * @throws 	BOException
     * @throws 	RemoteException
     */
    private static Collection getTemplateTotalLineDisplayers(Collection list, HttpServletRequest request) throws BOException, RemoteException {
		List varianceDisplayerList = new ArrayList();
		
		for (Iterator displayersIt = list.iterator(); displayersIt.hasNext();) {
			StockCountLineDTO lineDTO = (StockCountLineDTO) displayersIt.next();
			
			// The tolerance test comes last in the condition, so it and its product and tolerance
			// lookups run only for totaller lines that are not deleted.
			if ((lineDTO.getTypeConstant() == 71601) && 
				!lineDTO.isDeleted() && isLineOutSideTolerance(
						request, lineDTO.getProductSku(), lineDTO.getQuantityCounted(), lineDTO.getQuantityAtStart())) {
				
				processStockCountLine(lineDTO, varianceDisplayerList, request);
			}
		} // for
		
		return varianceDisplayerList;
    }
    
    /**
     * Merges one totaller line into the variance rows by SKU. If a row for the SKU exists, its
     * quantity string is parsed, the line's counted quantity is added, and the sum is written
     * back; otherwise a new row is added. Example: a row showing "4" and a line counted 3 becomes
     * "7". A row with no quantity counts as 0.00.
     */
    private static void processStockCountLine(StockCountLineDTO lineDTO, List varianceDisplayerList, HttpServletRequest request) throws BOException, RemoteException {
        StockCountLineDisplayer displayer;
        int id = 0;	
		boolean found = false;
	    
		if (varianceDisplayerList != null && varianceDisplayerList.size() > 0) {
	    	for (int x = 0; x < varianceDisplayerList.size(); x++) {
			     StockCountLineDisplayer addedDisplayer = (StockCountLineDisplayer)varianceDisplayerList.get(x);
			     if (addedDisplayer.getProductCode().equals(lineDTO.getProductSku())) {
                     BigDecimal currentQuantity = new BigDecimal("0.00");
			         if (addedDisplayer.getQuantity() != null) {
				   		currentQuantity = new BigDecimal(addedDisplayer.getQuantity());  
				     }
	 	    		 currentQuantity = currentQuantity.add(lineDTO.getQuantityCounted());
                     log.debug("UPDATED Quantity: " + addedDisplayer.getQuantity() + "+" + lineDTO.getQuantityCounted()  + " = " + currentQuantity);
                     addedDisplayer.setQuantity(currentQuantity.toString());
                     found = true;
                     break;
			     }
		    }
	    }
	    
	    // The new row's ID is one past the current size; it is used only when no row matched.
	    id = varianceDisplayerList.size() + 1;
	    if (!found) {
	    	displayer = new StockCountLineDisplayer(new SimplePrimaryKey(new BigDecimal(id)), lineDTO, request);
	    	varianceDisplayerList.add(displayer);
	        log.debug("NEW Quantity: " + displayer.getQuantity());
	    }
    }

    /**
     * For each totaller line, the counted and start quantities are cut to whole numbers before the
     * tolerance check, with null as 0; for example 4.7 becomes 4. Every row with the same product
     * code is then added, so a product counted at several locations adds several rows. Two
     * totaller lines with one SKU would add those rows twice.
     */
    private static Collection getTemplateRecountLineDisplayers(Collection list, Collection displayers, HttpServletRequest request) throws BOException {
    	int counted = 0;	 
    	int quantityAtStart = 0;	 
    	int currentStock = 0;
		List displayerList = new ArrayList();

		Iterator displayersIt = list.iterator();
		while (displayersIt.hasNext()) {
			StockCountLineDTO lineDTO = (StockCountLineDTO) displayersIt.next();

			if (lineDTO.getTypeConstant() == 71601) {

		 		 if (lineDTO.getQuantityCounted() == null) {
		 		 	counted = 0;
		 		 }
		 		 else {
		 		 	counted = lineDTO.getQuantityCounted().intValue();		 		 
		 		 }
		 		 
		 		 if (lineDTO.getQuantityAtStart() == null) {
		 		 	quantityAtStart = 0;
		 		 }
		 		 else {
		 		 quantityAtStart = lineDTO.getQuantityAtStart().intValue();		 		 		 		 
		 		 }
		 		 
		 		 if (isLineOutSideTolerance(request, lineDTO.getProductSku(), new BigDecimal(counted), new BigDecimal(quantityAtStart))) {
		 		 
					Iterator dl = displayers.iterator();
					while (dl.hasNext()) {
						StockCountLineDisplayer displayer = (StockCountLineDisplayer) dl.next();
						if (displayer.getProductCode().equals(lineDTO.getProductSku())) {
		 		 			displayerList.add(displayer);
	                    }
					}
				} // if
			}
		}
		
		return displayerList;
    } // getTemplateRecountLineDisplayers()
   
    /**
     * Adds a product with no given unit or quantity, so each new row takes the product's default
     * reporting unit and keeps the quantity taken from its line.
     */
    public static void addNewLine(String productCode, StockCountFormView view, HttpServletRequest request) throws BOException, RemoteException {
        addNewLine(productCode, null, null, view, request);
    }

    /**
     * Adds count lines for a product to the session form and rows to the view. Only products found
     * in the store that are stock-recording get lines. Totaller lines for a product already in the
     * session product map are dropped. Each ordinary line gets a row, and the row's ID is copied
     * onto the line so the two can be matched when quantities are entered and saved.
     */
    public static void addNewLine(String productCode, UnitContainer unitContainer, String quantity, StockCountFormView view, HttpServletRequest request) 
			throws BOException, RemoteException {
		
    	log.info("Adding new Line - " + productCode);
    	// The session form must exist here; its lines are read for the log before any other check.
    	StockCountFormDTO dto = (StockCountFormDTO) SessionObject.retrieve("stockCountForm","TEMP", request);
    	log.debug("BEFORE DTO ADD: " + dto.getLines().size());

		
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
		int viewcnt = 0;
        IProduct product = ProductServiceHome.create().findByProductCode(productCode, store);
		Collection lines = null; 

		displayContentLines(log.isDebugEnabled(), view.getDisplayers());
		int id = 0;
		
		// A missing or non-stock-recording product leaves lines null, so nothing is added and the
		// session is left unchanged.
		if (product != null && product.isStockRecording()) {
	        lines = StockCountHelper.findStockCountLines(request, product);
			for (Iterator i = lines.iterator(); i.hasNext(); ) {
				StockCountLineDTO lineDTO = (StockCountLineDTO) i.next();
				// The order of the && matters: checkExistingTotallerLines records the SKU as a
				// side effect and is reached only for totaller lines. Removing through the
				// iterator keeps a dropped totaller out of the lines added to the form.
				if (lineDTO.getTypeConstant() == 71601 && 
					checkExistingTotallerLines(lineDTO, request)) {
					i.remove();
				}
				else {
					// The row count is captured before the row is built, so the check below can
					// tell whether the row was already added.
					viewcnt = view.getDisplayers().size();
					// totaller lines get no displayer of their own
					if (lineDTO.getTypeConstant() != 71601) {  
						StockCountLineDisplayer newDisplayer = createStockCountLineDisplayer(lineDTO, request, view);
						// Null means a row for this product and location already exists.
						// createStockCountLineDisplayer has already marked the line deleted, and
						// the line still goes to the form with that flag.
						if (newDisplayer == null) {
							continue;
						}
                        // Giving the line the row's ID lets updateStockCountLineDisplayerQuantity,
                        // readyFormForSave and updateDtoFromDisplayers find the line that belongs
                        // to a row.
                        lineDTO.setPrimaryKey(newDisplayer.getDisplayerID());
						if (quantity != null) {
	                        newDisplayer.setQuantity(quantity);
	                    }
						
	                    // All units the product can be counted in for this store and company are
	                    // offered on the row; a given unit container overrides the default
	                    // reporting unit.
	                    newDisplayer.setUnits(UnitsHelper.getAllAvailableUnits(product, store.getPrimaryKey(), store.getCompany().getPrimaryKey()));
	              
	                    if(unitContainer==null) {
	                        newDisplayer.setSelectedUnit(UnitsHelper.getDefaultReportingUnitContainer(newDisplayer.getUnits()));
	                    }
	                    else {
	                        newDisplayer.setSelectedUnit(unitContainer);
	                    }
	                    
						// The row is added only if the view's list did not grow while it was
						// built, which keeps it from being added twice.
						if(view.getDisplayers().size()==viewcnt) {
							view.addToList(newDisplayer);
						}
					}
				} // if
			} // for
		}
		// A non-null lines collection may be empty after removals; it is still added to the form
		// and the session entries are stored again.
		if (lines != null) {
		    dto.addNewLines(lines);
		    log.debug("AFTER DTO ADD: " + dto.getLines().size() + " - " + lines.size());
	      	displayContentLines(log.isDebugEnabled(), view.getDisplayers());
	        SessionObject.store("stockCountDisplayers","TEMP",  view.getDisplayers(),request);
		    SessionObject.store("stockCountForm","TEMP", dto,request);
		}
    }

    /**
     * Returns true when the line's SKU is already in the session product map; otherwise it records
     * the line under its SKU and returns false. The map is created and stored on first use and
     * reset only by clear. Being a Hashtable, it rejects a null SKU.
     */
    public static boolean checkExistingTotallerLines(StockCountLineDTO lineDTO, HttpServletRequest request) {
    	Map map = (Map) SessionObject.retrieve("PRODUCTS_MAP","TEMP",request);
    	
    	if (map == null) {
    		map = new Hashtable();
    		SessionObject.store("PRODUCTS_MAP","TEMP",map,request);
    	}
		
    	if (map.containsKey(lineDTO.getProductSku())) {
    		log.debug("Product Already Exists - " + lineDTO.getProductSku());
    		return true;
    	}
    	else {
    		log.debug("New Product - " + lineDTO.getProductSku());
    		map.put(lineDTO.getProductSku(), lineDTO);
    		return false;
    	}
    }
    
    /**
     * Logs each row's description when debug is on; every element must be a stock count row.
     */
    public static void displayContentLines(boolean debugEnabled, Collection displayers) {
    	if (debugEnabled && displayers != null) {
    		Iterator its = displayers.iterator();
			while (its.hasNext()) {
				StockCountLineDisplayer newDisplayer = (StockCountLineDisplayer) its.next();
				log.debug("###" + newDisplayer.getProductDesc());
			}
		}
    }
    
    /**
     * Applies a typed quantity to each row whose ID and trimmed location both match. It also
     * applies it to the first line with that ID that is not a totaller and has either no location
     * description or the row's location. The row's outer unit goes with the quantity, plus its
     * inner unit and contents when present. Every row, changed or not, goes into the returned
     * list; with no rows, an empty list comes back.
     */
    public static Collection updateStockCountLineDisplayerQuantity(String displayerID, String productLocation, String sku, String quantity, 
    		Collection displayers, Collection formLines) {
		
		if (displayers == null) {
			return new ArrayList();
		}
		
		StockCountLineDisplayer selectedDisplayer = null;
		Iterator displayersIt = displayers.iterator();
		Collection newDisplayers = new ArrayList();
		String loc1 = "";
		String loc2 = "";
		
		while (displayersIt.hasNext()) {
			selectedDisplayer = (StockCountLineDisplayer) displayersIt.next();
			if (selectedDisplayer.getLocation() == null) {
				loc1 = "";
			}
			else {
				loc1 = selectedDisplayer.getLocation().trim();
			}
			
			if (productLocation == null) {
				loc2 = "";
			}
			else {
				loc2 = productLocation.trim();
			}
			
			try {
				log.debug("Looking for Displayer - " + displayerID + " [" + selectedDisplayer.getDisplayerID() + "]");
				// The ID check builds a key from the string and relies on its equals. A null
				// location on either side counts as empty, so two rows for one product are told
				// apart by location.
				if (selectedDisplayer.getDisplayerID().equals(new SimplePrimaryKey(displayerID)) && loc1.equals(loc2)) {
					selectedDisplayer.setInvalidQuantity(false);
					// Parsing happens before the row changes: "01" is stored as "1". A non-numeric
					// value throws before any line is touched and is handled below.
					selectedDisplayer.setQuantity(new BigDecimal(quantity).toString());
					   
					for (Iterator formIt = formLines.iterator(); formIt.hasNext(); ) {
						StockCountLineDTO stockCountLineDTO = (StockCountLineDTO) formIt.next();
						// New lines that never got a key cannot match and are skipped.
						if (stockCountLineDTO.getPrimaryKey() == null) {
						    continue;
						}
						
						log.debug("Looking for DTO Matching Displayer - " + displayerID + " [" + stockCountLineDTO.getPrimaryKey() + "]");
						if (stockCountLineDTO.getPrimaryKey().getStringRepresentation().equals(displayerID)) {
							log.debug("MATCH - Totaller? " + (stockCountLineDTO.getTypeConstant() == 71601));
							if (stockCountLineDTO.getTypeConstant() != 71601 &&
							    (stockCountLineDTO.getLocationDescription() == null || 
						         (stockCountLineDTO.getLocationDescription() != null && stockCountLineDTO.getLocationDescription().equals(selectedDisplayer.getLocation())))) {
		
							   	// The line's quantity is parsed from the row value just set, so it
							   	// equals the typed number.
							   	stockCountLineDTO.setQuantityCounted(new BigDecimal(selectedDisplayer.getQuantity()));
		
						        stockCountLineDTO.setUnitOfMeasureKey(selectedDisplayer.getSelectedUnit().getOuterUnitOfMeasure().getPrimaryKey());
						        if (selectedDisplayer.getSelectedUnit().getInnerUnitOfMeasure() != null) {
						            stockCountLineDTO.setUnitOfMeasureContents(selectedDisplayer.getSelectedUnit().getInnerUnitOfMeasure().getPrimaryKey());
						        }
						        if (selectedDisplayer.getSelectedUnit().getContents() != null) {
						            stockCountLineDTO.setContents(selectedDisplayer.getSelectedUnit().getContents());
						        }
							    break;
						    }
						}
						else {
							log.debug("NO MATCH");
						}
					}
				}
			}
			catch (NumberFormatException nfe) {
				// A bad number is kept on the row as typed and the row is flagged invalid, so the
				// page can show it again; the line keeps its previous quantity. This match uses
				// the SKU rather than the ID.
				if (selectedDisplayer.getProductCode().trim().equals(sku.trim()) && loc1.equals(loc2)) {
					selectedDisplayer.setQuantity(quantity);
					selectedDisplayer.setInvalidQuantity(true);
				}
			}
			
			newDisplayers.add(selectedDisplayer);
		}
		
		return newDisplayers;
	}

    /**
     * Adds a typed quantity, converted through the unit container into stock-recording units, to
     * every totaller line for the SKU; a null counted quantity starts at zero. Each call adds
     * again, so calling twice for one entry counts it twice. Example: counted 10 plus 2 of a unit
     * holding 6 gives 22, if the conversion yields 12.
     */
    public static Collection updateStockCountLineTotallerQuantity(String sku, String quantity, UnitContainer unitContainer, Collection stockCountLines, HttpServletRequest request) 
    		throws BOException, RemoteException {
        
    	Iterator stockCountLinesIt = stockCountLines.iterator();
	    while(stockCountLinesIt!=null && stockCountLinesIt.hasNext()) {
	        StockCountLineDTO stockCountLineDTO = (StockCountLineDTO)stockCountLinesIt.next();
	        if(stockCountLineDTO.getTypeConstant() == 71601 && sku.equals(stockCountLineDTO.getProductSku())) {
	            IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
	            IProduct product = ProductServiceHome.create().findByProductCode(sku, store);
	            IProductQuantity productQuantity=UnitsHelper.getStockQuantity(unitContainer,product,new BigDecimal(quantity));
	            BigDecimal total = new BigDecimal("0.00");
	            if (stockCountLineDTO.getQuantityCounted() == null) {
	            	stockCountLineDTO.setQuantityCounted(total);
	            }
	            total = stockCountLineDTO.getQuantityCounted().add(productQuantity.getQuantityStockRecording());
	            stockCountLineDTO.setQuantityCounted(total);
	            // Lines changed here are marked persisted, as recalcTotalLines also does for
	            // totaller lines.
	            stockCountLineDTO.setPersisted();
	        }
	    }
	    
	    return stockCountLines;
	}

    /**
     * Sets the counted quantity on non-totaller lines with the given SKU and location description.
     * It returns a new list holding every line, as the same objects and in the same order. Lines
     * must have a location description, since equals is called on it, and the quantity must parse
     * as a number.
     */
    public static Collection updateStockCountLineQuantity(String sku, String quantity, Collection stockCountLines, String location) {
	    Collection newStockCountLines = new ArrayList();
	    Iterator it = stockCountLines.iterator();
	    while (it != null && it.hasNext()) {
			StockCountLineDTO stockCountLineDTO = (StockCountLineDTO) it.next();
	        if (stockCountLineDTO.getTypeConstant() != 71601 
	        	&& sku.equals(stockCountLineDTO.getProductSku()) && 
	        	stockCountLineDTO.getLocationDescription().equals(location)) {
	            stockCountLineDTO.setQuantityCounted(new BigDecimal(quantity));
	        }    
	        newStockCountLines.add(stockCountLineDTO);
	    }

	    return newStockCountLines;
	}

    /**
     * Copies each row's quantity and unit onto its matching non-totaller line, then rebuilds the
     * totaller lines from the result. A row matches when its ID equals the line's key and its
     * trimmed location equals the line's position description, ignoring case, with null read as
     * empty. Lines with no matching row, or no change according to formChanged, are left alone.
     */
    public static void readyFormForSave(StockCountFormDTO dto, Collection displayers, HttpServletRequest request) throws BOException, RemoteException {
		
	    StockCountLineDisplayer displayer = null;
	    String loc = "";
	    String locDes = "";
	    
        Collection stockCountLinesCollection = fetchLines(dto);
	    Iterator stockCountLinesIt = stockCountLinesCollection.iterator();
		StockCountLineDisplayer pold;
		while (stockCountLinesIt.hasNext()) {
	        StockCountLineDTO lineDTO = (StockCountLineDTO) stockCountLinesIt.next();
	        displayer = null;
	        if (displayers != null) {
			    for (Iterator displayersIt = displayers.iterator(); displayersIt.hasNext(); ) {
				    pold = (StockCountLineDisplayer) displayersIt.next();
				    loc = pold.getLocation();
				    if (loc == null) {
				        loc = "";
				    }
				    locDes = lineDTO.getProductPositionDescription();
				    if (locDes == null) {
				        locDes = "";
				    }
				    
				    if (lineDTO.getPrimaryKey() != null && pold.getDisplayerID().equals(lineDTO.getPrimaryKey()) && 
				        loc.trim().equalsIgnoreCase(locDes)) {
						displayer = pold;
						break;
					}
				}
			}

			if (displayer != null && formChanged(lineDTO, displayer)) {
		    	lineDTO.setQuantityCounted(new BigDecimal(displayer.getQuantity()));
		        
		        lineDTO.setUnitOfMeasureKey(displayer.getSelectedUnit().getOuterUnitOfMeasure().getPrimaryKey());
		        if (displayer.getSelectedUnit().getInnerUnitOfMeasure() != null) {
		            lineDTO.setUnitOfMeasureContents(displayer.getSelectedUnit().getInnerUnitOfMeasure().getPrimaryKey());
		        }
		        else {
		            lineDTO.setUnitOfMeasureContents(null);
		        }
		        lineDTO.setContents(displayer.getSelectedUnit().getContents());		        
			}
		}

	    // Totals are rebuilt only after all rows have been copied, so they reflect the quantities
	    // about to be saved.
	    recalcTotalLines(dto, request);
	}
    
    /**
     * Returns true at the first difference found between the line and the row in quantity, outer
     * unit, or the presence or value of the inner unit and contents. BigDecimal.equals compares
     * scale too, so a line holding 5 and a row showing "5.00" count as changed; the same value is
     * then copied across.
     */
    private static boolean formChanged(StockCountLineDTO lineDTO, StockCountLineDisplayer displayer) {
        if (!lineDTO.getQuantityCounted().equals(new BigDecimal(displayer.getQuantity()))) {
            return true;
        }
        
        if (!lineDTO.getUnitOfMeasureKey().equals(displayer.getSelectedUnit().getOuterUnitOfMeasure().getPrimaryKey())) {
            return true;
        }
        
        if (lineDTO.getUnitOfMeasureContents() == null && displayer.getSelectedUnit().getContents() != null) {
            return true;
        }
        
        if (lineDTO.getUnitOfMeasureContents() != null && displayer.getSelectedUnit().getContents() == null) {
            return true;
        }
        
        if (lineDTO.getUnitOfMeasureContents() != null) {        
	        if (!lineDTO.getUnitOfMeasureContents().equals(displayer.getSelectedUnit().getContents())) {
        	    return true;
        	}
        }
        
        if (lineDTO.getUnitOfMeasureContents() == null && displayer.getSelectedUnit().getInnerUnitOfMeasure() != null) {
            return true;
        }
        
        if (lineDTO.getUnitOfMeasureContents() != null && displayer.getSelectedUnit().getInnerUnitOfMeasure() == null) {
            return true;
        }
        
        if (lineDTO.getUnitOfMeasureContents() != null) {        
	        if (!lineDTO.getUnitOfMeasureContents().equals(displayer.getSelectedUnit().getInnerUnitOfMeasure().getPrimaryKey())) {
			    return true;
			}
        }
	    return false;
	}
    
    /**
     * Runs the count sheet report, blind or normal according to the form's blind flag, with the
     * form plus store, company and operator parameters, and forwards to the generated file.
     */
    public static ActionForward printStockCountForm(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response, StockCountFormDTO formDto)
    throws Throwable {
		Hashtable params = new Hashtable();
		params.put("form", formDto);
		params.put("variance_report", Boolean.FALSE);
		params.put("report_title", "");
		setdefaultPrintParams( request, params );
		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
		String reportName = null;
		
		if (formDto.getBlindCount()) {
			reportName = "stockcountformblind";
		}
		else {
			reportName = "stockcountform";
		} 
		
		
        String reportFilename = runner.runReport(request, reportName, params);
		String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);        
	}
       
   	/**
   	 * Runs the variance report with the caller's title and variances-only flag; unlike
   	 * printStockCountForm, it adds no store, company or operator parameters.
   	 */
   	public static ActionForward printStockCountVarianceReport(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response
   							 ,StockCountFormDTO formDto, Boolean variancesOnly, String title) throws Throwable {
       
        Hashtable params = new Hashtable();
		params.put("form", formDto);
		params.put("variance_report", Boolean.TRUE);
		params.put("variances_only", variancesOnly);
		params.put("report_title", title);
		
		IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
		String reportName = "stockcountvariance";
        String reportFilename = runner.runReport(request, reportName, params);
		String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);        
	}
    
    /**
     * Works like printStockCountVarianceReport but for recounts, choosing the blind report when
     * the form is a blind count.
     */
    public static ActionForward printStockReCountVarianceReport(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response
            ,StockCountFormDTO formDto, Boolean variancesOnly, String title) throws Throwable {

        Hashtable params = new Hashtable();
        params.put("form", formDto);
        params.put("variance_report", Boolean.TRUE);
        params.put("variances_only", variancesOnly);
        params.put("report_title", title);
        
        String reportName = null;
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        if (formDto.getBlindCount()) {            
            reportName = "stockrecountvarianceblind";
        }
        else {
            reportName = "stockrecountvariance";
        }
        
        String reportFilename = runner.runReport(request, reportName, params);
        
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);        
    }
    
    /**
     * Returns the form's non-totaller lines in order as a new Vector; fetchTotalLines returns the
     * rest. The form must have a lines collection, since it is iterated directly.
     */
    public static Collection fetchLines(StockCountFormDTO dto) throws BOException {
	    Vector lines = new Vector();
	    Collection ols = dto.getLines();
	    Iterator it = ols.iterator();
	    while (it.hasNext()) {
	        StockCountLineDTO lineDTO = (StockCountLineDTO) it.next();
	        if (lineDTO.getTypeConstant() != 71601) {
	            lines.add(lineDTO);
	        }
	    }
	    return lines;
	}    
    
    public static Collection fetchTotalLines(StockCountFormDTO dto) throws BOException {
	    Vector totalLines = new Vector();
	    Collection ols = dto.getLines();
	    Iterator it = ols.iterator();
	    while (it.hasNext()) {
	        StockCountLineDTO lineDTO = (StockCountLineDTO) it.next();
	        if (lineDTO.getTypeConstant() == 71601) {
	            totalLines.add(lineDTO);
	        }
	    }
	    return totalLines;
	}    
    
    /**
     * Sets every totaller line to zero, then adds each non-deleted ordinary line's count,
     * converted to stock-recording units, to the totaller with the same product key. Resetting
     * first keeps repeated calls from counting lines twice. Example: lines of 2 packs of 6 and 3
     * singles give a total of 15, if the conversion yields 12 and 3. Lines with no totaller are
     * skipped.
     */
    public static void recalcTotalLines(StockCountFormDTO dto, HttpServletRequest request) throws BOException, RemoteException {
        Collection tols = StockCountHelper.fetchTotalLines(dto);
        for (Iterator tots = tols.iterator(); tots.hasNext(); ) {
            StockCountLineDTO lineDTO = (StockCountLineDTO) tots.next();
            lineDTO.setQuantityCounted(new BigDecimal(0));
            lineDTO.setPersisted();
          
        }
        Collection ols = StockCountHelper.fetchLines(dto);
        
		for (Iterator it = ols.iterator(); it.hasNext( ); ) {
	        StockCountLineDTO lineDTO = (StockCountLineDTO) it.next();
            if (lineDTO.isDeleted()) {
                continue;
            }
            StockCountLineDTO totalDTO = StockCountHelper.findTotalLine(lineDTO, tols);                                
            if (totalDTO != null) {
                // The store and product are fetched per line, so the cost grows with the number of
                // lines.
                IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
                IProduct product = ProductServiceHome.create().findByPrimaryKey(lineDTO.getProductKey(),store);
	            UnitContainer unitC = new UnitContainer(lineDTO.getUnitOfMeasureKey(), lineDTO.getContents(), lineDTO.getUnitOfMeasureContents());
	            IProductQuantity stockQty = UnitsHelper.getStockQuantity(unitC, product, lineDTO.getQuantityCounted());
	            totalDTO.setQuantityCounted(totalDTO.getQuantityCounted().add(stockQty.getQuantityStockRecording()));
	            totalDTO.setPersisted();
	        }
	    }    
	}

    /**
     * Returns the first totaller line with the same product key, or null when there is none.
     */
    public static StockCountLineDTO findTotalLine(StockCountLineDTO dto, Collection tols) {
	    for (Iterator tots = tols.iterator(); tots.hasNext(); ) {
	        StockCountLineDTO lineDTO = (StockCountLineDTO) tots.next();
	        if (lineDTO.getProductKey().equals(dto.getProductKey())) {
		        return lineDTO;
		    }
	    }
	    return null;
	}
    
    /**
     * Turns a counted form into stock-take movements. Each ordinary line with a counted quantity
     * becomes update data carrying its units; these are merged per product and then built into
     * movements that share one document reference. The movements are returned, not posted.
     */
    public static Collection createMovementRequestsFromCountDTO(StockCountFormDTO formDTO, IOrganisationalUnitBE storeOrgu, LogonDTO logon) 
			throws BOException, RemoteException {
		
	    Collection dtoLines = formDTO.getLines();
	    Map map = new Hashtable();
	    Collection movements = new ArrayList();
	    StockCountLineDTO lineDTO = null;
	    log.debug("Total Lines=" + dtoLines.size());
	    log.debug("!!! In createMovements");
	    
	    // set the starting quantities
	    for (Iterator it = dtoLines.iterator(); it.hasNext(); ) {
	        lineDTO = (StockCountLineDTO) it.next();
	        // Only totaller lines that have a count are passed on; setQuantities keeps the first
	        // count per product code in the map.
	        if (lineDTO.getQuantityCounted() != null && lineDTO.getTypeConstant() == 71601) {
	            setQuantities(lineDTO, map, storeOrgu);
	        }
	    }
	    
	    Hashtable units = new Hashtable();
	    Collection counts = new Vector();
	    for (Iterator it = dtoLines.iterator(); it.hasNext(); ) {
	        lineDTO = (StockCountLineDTO) it.next();
	        if (lineDTO.getQuantityCounted() != null && lineDTO.getTypeConstant() != 71601) {
	            // Units come through a shared cache, so lines in the same unit cost one lookup; a
	            // missing inner unit key gives null.
	            IUnitOfMeasure outerUnit = findUnit(units, lineDTO.getUnitOfMeasureKey());
	            IUnitOfMeasure innerUnit = findUnit(units, lineDTO.getUnitOfMeasureContents());
	            StockCountUpdateData scud = new StockCountUpdateData(lineDTO.getProductKey(), lineDTO.getLocationKey(), lineDTO.getQuantityCounted(), 
	                	outerUnit, lineDTO.getContents(), innerUnit, lineDTO.getSequence());
	            
	            log.debug("!!! Adding count line scud=" + scud.toString());            
	            counts.add(scud);
	        }
	    }
	    
	    // Merging happens before the movements are built, so a product counted in two units yields
	    // one movement.
	    counts = consolidateProducts(storeOrgu, counts);
	    movements = createMovements(counts, formDTO, storeOrgu, logon);
	    return movements;
	}
    
    /**
     * Returns null for a null key; otherwise returns the cached unit, or fetches the unit and
     * caches it under the key's string form. A null fetch result is not cached, so it is fetched
     * again on the next call.
     */
    public static IUnitOfMeasure findUnit(Hashtable units, PrimaryKey key) throws RemoteException, BOException {
        if (key == null) {
            return null;
        }
        
        IUnitOfMeasure result = (IUnitOfMeasure) units.get(key.getStringRepresentation());

        if (result == null) {
            result = UnitOfMeasureServiceHome.create().fetchByPrimaryKey(key);
	        if (result != null) {
	            units.put(key.getStringRepresentation(), result);
	        }
	    }
	    return result;
	}
    
    /**
     * For a totaller line, records the counted quantity under the product code, with null read as
     * 0.00. An existing entry is kept, so the first line per product wins. The product is looked
     * up by SKU to get its code.
     */
    public static void setQuantities(StockCountLineDTO lineDTO, Map map, IOrganisationalUnitBE storeOrgu) throws BOException, RemoteException {
        IProduct product = ProductServiceHome.create().findByProductCode(lineDTO.getProductSku(), storeOrgu);
        if (lineDTO.getTypeConstant() == 71601 && !map.containsKey(product.getCode())) {
            map.put(product.getCode(),(lineDTO.getQuantityCounted() != null ? lineDTO.getQuantityCounted() : new BigDecimal("0.00")));
        }
    }
    
    /**
     * Builds one stock-take movement per update datum, all sharing one freshly generated
     * adjustment reference. Each movement takes its line number from the datum and the form's end
     * date as its transaction date. A location is set only when the datum has a location key that
     * resolves.
     */
    public static Collection createMovements(Collection counts, StockCountFormDTO formDTO, IOrganisationalUnitBE storeOrgu, LogonDTO logon) 
			throws BOException, RemoteException {
		
	    Collection movements = new Vector();
	    IStockMovementService stockMovementService = StockMovementServiceHome.create();
	    ILocation location = null;
	        
	    String documentRef = stockMovementService.generateStockAdjustmentDocumentRef();	    
		
	    for (Iterator it = counts.iterator(); it.hasNext(); ) {
	        StockCountUpdateData data = (StockCountUpdateData) it.next();
	        location = null;
	        IProduct product = ProductServiceHome.create().findByPrimaryKey(data.getProductId(), storeOrgu);
	        IStockTakeMovement mvmt = StockMovementRequestHome.createStockTakeMovement();
	        IProductQuantity qty = ProductQuantityHome.create(product, data.getOuterQuantity(), 
	        	data.getOuterUnit(), data.getInnerQuantity(), data.getInnerUnit());
	        
	        log.debug("!!!" + qty.toString());
			mvmt.setStockUpdateQuantity(qty);
	        mvmt.setOrgUnit(storeOrgu);
	        mvmt.setLogon(logon);
	        mvmt.setDocumentRef(documentRef);
	        mvmt.setDocumentLineNumber(new BigDecimal("" + data.getLineNumber()));
	        mvmt.setTransactionDate(formDTO.getEndDate());
	        
			if (data.getLocationKey() != null) {
				location = LocationServiceHome.create().fetchByPrimaryKey(data.getLocationKey());
	        }
	        
			if (location != null) {
			    mvmt.setLocation(location);
			}
	        movements.add(mvmt);
	    }
	    
	    return movements;
	}

    /**
     * Removes the form, every row list and the stored primary key from the session, then stores
     * null under PRODUCTS_MAP and stockCountForm. Resetting the product map matters: otherwise
     * checkExistingTotallerLines would still see the last form's SKUs and drop totaller lines on
     * the next form.
     */
    public static void clear(HttpServletRequest request) {
	    StockCountFormDTO stockCountForm = (StockCountFormDTO) SessionObject.retrieve("stockCountForm","TEMP", request);
	    Collection displayers = (Collection) SessionObject.retrieve("stockCountDisplayers","TEMP",request);
	    Collection vdisplayers = (Collection) SessionObject.retrieve("stockCountVariancesDisplayers","TEMP",request);
	    Collection rdisplayers = (Collection) SessionObject.retrieve("stockCountRecountDisplayers","TEMP", request);
	    Collection pdisplayers = (Collection) SessionObject.retrieve("productDisplayers","TEMP",request);
	  
	    if (stockCountForm != null) {
	        SessionObject.remove("stockCountForm","TEMP",request);
	    }
	    
	    if (displayers != null) {
	        SessionObject.remove("stockCountDisplayers","TEMP",request);
	    }
	    
	    if (vdisplayers != null) {
	        SessionObject.remove("stockCountVariancesDisplayers","TEMP",request);
	    }
	    
	    if (rdisplayers != null) {
	        SessionObject.remove("stockCountRecountDisplayers","TEMP",request);
	    }
	    
	    if (pdisplayers != null) {
	        SessionObject.remove("productDisplayers","TEMP",request); 
	    }
	    
	    SessionObject.remove("primaryKey","TEMP",request);
	    
	    SessionObject.store("PRODUCTS_MAP","TEMP",null,request);
	    SessionObject.store("stockCountForm","TEMP",null, request);
	}
    
    /**
     * Posts PDT counts. Entries are merged per SKU, then each entry with a quantity becomes one
     * stock-take movement, numbered from 1 under a new adjustment reference, with the user named
     * in the Z record as logon. Products are auto-activated before the stock update. The update is
     * posted as one batch and skipped when there are no movements.
     */
    public static void doPDTUpdates(IOrganisationalUnitBE store, Hashtable stockCounts, String pdtZRecord ) 
		throws BOException, RemoteException
    {
		Collection counts = consolidatePDTProducts(store, stockCounts);	
		// The Z record is comma-separated and must have at least seven fields, since field 6 holds
		// the user's logon name and field 1 is also read.
		String[] zStuff = pdtZRecord.split( "," );
        Iterator it = counts.iterator();
        Vector movements = new Vector();
        
		String ref = zStuff[1];
		ref = (StockMovementServiceHome.create()).generateStockAdjustmentDocumentRef();

        // find the user from the logonName
		String userId = zStuff[6];
		ApplicationUserDTO user = null;
		user = ApplicationUserHome.create().fetchByLogonName(userId);
		if(user == null) {
		    throw new BOException("Unable to find user logon " + userId);
		}
		
		// The logon is built from the user record rather than from a session, and carries only the
		// key and logon name.
		LogonDTO logon = null;
		try {
		    logon = LogonDTOHome.create();
		} catch (PersistenceConfigException ex) {
		    throw new BOException("Error creating a logonDTO", ex);
		}
		logon.setPrimaryKey(user.getPrimaryKey());
		logon.setLogonName(user.getLogonName());
        
		int lineCount = 1; 
        while (it.hasNext()) {
            PDTProcessP.StockUpdateData su = (PDTProcessP.StockUpdateData) it.next();
            // create the StockMovementRequest for the IStockUpdateService
			if (su.getQuantity() != null) {
				
	            IStockTakeMovement movement = StockMovementRequestHome.createStockTakeMovement();
	            IProduct product = ProductServiceHome.create().findByProductCode(su.getSku(), store);
	            IProductQuantity stockQuantity = null;
	
	            // Unit choice: the stock-recording unit when the entry is flagged as such.
	            // Otherwise it is the available unit whose extended description equals the
	            // entry's; there is no break, so the last match wins. If nothing matches, the
	            // preferred unit of sale is used.
	            if (su.isInStockRecordingUnits()) {
	                stockQuantity = ProductQuantityHome.create(product,su.getQuantity(),product.getStockRecordingUnit());
	            } else {
	            	Collection units = UnitsHelper.getAllAvailableUnits(product, store.getPrimaryKey(), store.getCompany().getPrimaryKey());
	            	for (Iterator unitIt = units.iterator(); unitIt.hasNext(); ) {
	            		CaseSizePrice csp = (CaseSizePrice) unitIt.next();
	            		if (csp.getExtendedDescription().equals(su.getUnitDescription())) {
				       		log.info("product sku: " + product.getCode());
						    log.info("keyedQuantity: " + su.getQuantity());
				       		log.info("csp outerUOM: " + csp.getOuterUnitOfMeasure());
				       		log.info("csp innerQuantity: " + csp.getContents());
				       		log.info("csp innerUOM: " + csp.getInnerUnitOfMeasure());
	            			if (csp.getContents() != null && csp.getInnerUnitOfMeasure() != null) {
			                    stockQuantity = ProductQuantityHome.create(product,su.getQuantity(), csp.getOuterUnitOfMeasure(),csp.getContents(),csp.getInnerUnitOfMeasure());
	            			}
	            			else {     
	            			    stockQuantity = ProductQuantityHome.create(product,su.getQuantity(), csp.getOuterUnitOfMeasure());
	            			}
	            		}
	            	}
	            }
	            if (stockQuantity == null) {
	                stockQuantity = ProductQuantityHome.create(product,su.getQuantity(),product.getUnitOfSalePreferred());
	            }
	            movement.setStockUpdateQuantity(stockQuantity);
	        	movement.setDocumentRef(ref);
	        	// Line numbers follow the order in which the merged entries are returned, and a
	        	// Hashtable does not fix that order.
	        	movement.setDocumentLineNumber(new BigDecimal("" + lineCount++));
	            movement.setOrgUnit(store);
	            movement.setLogon(logon);
	            movements.add(movement);
			}
        }
        // Activation is called for every movement's product before updateStock is called.
        if (movements.size() > 0) {
            it = movements.iterator();
            while(it.hasNext()) {
                IStockMovementRequestData req = (IStockMovementRequestData) it.next();
    	        ProductServiceHome.create().callAutoProductActivation(req.getProduct(), store, logon, true, 78016);
            } // while			
			
        	(StockMovementServiceHome.create()).updateStock(movements);
        } // if
    }    
    
    /**
     * Consolidate products from the updates so that if stock is entered
     * for the same product on two different units of sale they are merged
     * into one stock update
     * @param store
     * @param counts
     * @return
     * @throws RemoteException
     * @throws BOException
     */
    private static Collection consolidateProducts(IOrganisationalUnitBE store, Collection counts) 
    	throws RemoteException, BOException {
		
	    // Entries are keyed by getHashtableKey, and the first entry per key is itself stored and
	    // changed by later ones, so the caller's objects change. Same unit: outer quantities add,
	    // so 3 + 2 gives 5. Different unit: both are converted to stock-recording units and added,
	    // so 2 cases of 12 and 5 singles give 29. Entries with no outer quantity are dropped, and
	    // output order is not fixed.
	    Hashtable mergedCounts = new Hashtable();
	    
	    Iterator it = counts.iterator();
	    while (it.hasNext()) {
	        StockCountUpdateData su = (StockCountUpdateData) it.next();
	        log.debug("!!! Consolidating scud=" + su.toString());
	        if (su.getOuterQuantity() != null) {
	            StockCountUpdateData sud = (StockCountUpdateData) mergedCounts.get(su.getHashtableKey());
	            if (sud == null) {
	                //product not in merged list so insert
	                log.debug("!!! Product not in merged list so inserting");
	                mergedCounts.put(su.getHashtableKey(),su);
	            } else {
	                if (sud.getUnitDescription().equals(su.getUnitDescription())) {
	                    //same unit so just add
	                    log.debug("!!! in merged list but same unit so adding");
	                    sud.setOuterQuantity(sud.getOuterQuantity().add(su.getOuterQuantity()));
	                } else {
	                    //different unit so need to merge
	                    IProduct product = ProductServiceHome.create().findByPrimaryKey(su.getProductId(), store);
	                    log.debug("!!! in merged list but NOT same unit so merging");
	                    BigDecimal countQty = ProductQuantityHome.create(product,su.getOuterQuantity(), 
	                    	su.getOuterUnit(), su.getInnerQuantity(), su.getInnerUnit()).getQuantityStockRecording();
	                    log.debug("!!! Stock recording quantity to add=" + countQty);
	                    // The stored entry is converted only once; the flag set here keeps later
	                    // merges from converting it again.
	                    if (!sud.isInStockRecordingUnits()) {
                            // ensure units are the same before adding!
	                        log.debug("!!! first converting original to Stock units" + sud);
	                        BigDecimal stockQty = null;
	                        stockQty = ProductQuantityHome.create(product,sud.getOuterQuantity(), 
	                        	sud.getOuterUnit(), sud.getInnerQuantity(), sud.getInnerUnit()).getQuantityStockRecording();
	                        sud.setInStockRecordingUnits(true);
	                        sud.setOuterQuantity(stockQty);
	                        sud.setOuterUnit(product.getStockRecordingUnit());
	                        sud.setInnerQuantity(Constants.ONE);
	                        sud.setInnerUnit(product.getStockRecordingUnit());
	                        log.debug("!!! converted to stock units scud=" + sud.toString());
	                    }
	                    sud.setOuterQuantity(sud.getOuterQuantity().add(countQty));
	                    log.debug("!!! Updated scud=" + sud.toString());
	                }
	            }
	        }
	    }
	    return mergedCounts.values();
	}    
    
    /**
     * Applies the same merging to PDT entries, keyed by SKU, where units are known only by
     * description. A unit is found by matching its extended description among the product's
     * available units. A stored entry converted to stock units takes the stock-recording unit's
     * code as its description, so only later entries with that text add directly. An entry whose
     * unit is not found adds nothing.
     */
    private static Collection consolidatePDTProducts(IOrganisationalUnitBE store, Hashtable counts) 
			throws RemoteException, BOException
	{		
        Hashtable mergedCounts = new Hashtable();
        
        Iterator it = counts.values().iterator();
        while (it.hasNext()) {
            PDTProcessP.StockUpdateData su = (PDTProcessP.StockUpdateData) it.next();
            if (su.getQuantity() != null) {
	            PDTProcessP.StockUpdateData sud = (PDTProcessP.StockUpdateData) mergedCounts.get(su.getSku());
	            if (sud == null) { //product not in merged list so insert
	                mergedCounts.put(su.getSku(),su);
	            } else {
	                if (sud.getUnitDescription().equals(su.getUnitDescription())) { 
	                    //same unit so just add
	                    sud.setQuantity(sud.getQuantity().add(su.getQuantity()));
	                } else { 
	                    // different unit so need to merge
	                    IProduct product = ProductServiceHome.create().findByProductCode(su.getSku(), store);
	                    Collection units = UnitsHelper.getAllAvailableUnits(product, store.getPrimaryKey(), store.getCompany().getPrimaryKey());
	                    Iterator unitIt = units.iterator();
	                    BigDecimal countQty = null;
	                    while(unitIt.hasNext()) {
	                        CaseSizePrice csp = (CaseSizePrice) unitIt.next();
	                        if (csp.getExtendedDescription().equals(su.getUnitDescription())) {
                                if (csp.getContents() != null && csp.getInnerUnitOfMeasure() != null) {
                                    countQty = ProductQuantityHome.create(product, su.getQuantity(), 
                                        csp.getOuterUnitOfMeasure(),csp.getContents(),csp.getInnerUnitOfMeasure()).getQuantityStockRecording();
                                }
                                else {     
                                    countQty = ProductQuantityHome.create(product, su.getQuantity(), 
                                        csp.getOuterUnitOfMeasure()).getQuantityStockRecording();
                                }
	                            break;
	                        }
	                    }
	                    if(countQty != null) {
                            if (!sud.isInStockRecordingUnits()) {
                                unitIt = units.iterator();
                                BigDecimal stockQty = null;
                                while(unitIt.hasNext()) {
                                    CaseSizePrice csp = (CaseSizePrice) unitIt.next();
                                    if (csp.getExtendedDescription().equals(sud.getUnitDescription())) {
                                        if (csp.getContents() != null && csp.getInnerUnitOfMeasure() != null) {
                                            stockQty = ProductQuantityHome.create(product, sud.getQuantity(), 
                                                csp.getOuterUnitOfMeasure(),csp.getContents(),csp.getInnerUnitOfMeasure()).getQuantityStockRecording();
                                        }
                                        else {     
                                            stockQty = ProductQuantityHome.create(product, sud.getQuantity(), 
                                                csp.getOuterUnitOfMeasure()).getQuantityStockRecording();
                                        }
                                        sud.setInStockRecordingUnits(true);
                                        sud.setQuantity(stockQty);
                                        sud.setUnitDescription(product.getStockRecordingUnit().getCode());
                                        break;
                                    }
                                }
                            }
	                        sud.setQuantity(sud.getQuantity().add(countQty));
	                    }
                    }
                }
	        }    
        }
        return mergedCounts.values();
	}
    
    /**
     * Returns true at the first non-deleted totaller line of the session form whose counted
     * quantity differs from its start quantity by more than the product's tolerance. A null
     * tolerance never counts. Example: counted 12, start 15, difference 3 and tolerance 2 give
     * true. A form with no lines gives false; totaller lines must have both quantities set.
     */
    public static boolean isFormOutSideTolerance(HttpServletRequest request) throws BOException, RemoteException {
        StockCountFormDTO formDTO  	= (StockCountFormDTO) SessionObject.retrieve("stockCountForm","TEMP",request);
        Collection dtoLines 		= formDTO.getLines();
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        if (dtoLines == null || dtoLines.size() == 0) {
            return false;
        }

        Iterator it = dtoLines.iterator();
        BigDecimal tolerance = null;
        boolean outsideTolerance = false;
        
        IProductService productService = ProductServiceHome.create();
        IProduct productDTO = null;
        
        while (it.hasNext() && !outsideTolerance) {
            StockCountLineDTO stockCountLineDTO = (StockCountLineDTO) it.next();
	        if (stockCountLineDTO.isDeleted() || stockCountLineDTO.getTypeConstant() != 71601) {
            	continue;
            }
        	
	        BigDecimal difference = stockCountLineDTO.getQuantityCounted().subtract(stockCountLineDTO.getQuantityAtStart()).abs();
	
            productDTO = productService.findByProductCode(stockCountLineDTO.getProductSku(), store);
	        
	        tolerance = getToleranceByProduct(request, productDTO);
	        
	        if (tolerance != null && difference.compareTo(tolerance) > 0) {
                outsideTolerance = true;
            }
	    } // while
        
        return outsideTolerance;
    }

    /**
     * Looks up the product by SKU in the current store and delegates to the reports utility with
     * the store and company keys; remote failures surface as BOException.
     */
    public static boolean isLineOutSideTolerance(HttpServletRequest request, String sku, BigDecimal qtyCounted, BigDecimal qtyAtStart) throws BOException {
        try {
	        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
	        OrganisationalUnitDTO company = StrutsActionHelper.getCompanyOrgu(request);
            IProductService productService = ProductServiceHome.create();
            IProduct productDTO = productService.findByProductCode(sku, store);
	        
	        return StockCountReportsUtils.isLineOutSideTolerance(store.getPrimaryKey(), company.getPrimaryKey(), productDTO.getPrimaryKey(), qtyCounted, qtyAtStart);
	    }
	    catch (RemoteException re) {
        	throw new BOException(re);        		
        }
    }
	    
    /**
     * Delegates to the reports utility with the current store and company keys; the caller checks
     * the result for null.
     */
    private static BigDecimal getToleranceByProduct(HttpServletRequest request, IProduct productDTO) throws RemoteException, BOException {
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        OrganisationalUnitDTO company = StrutsActionHelper.getCompanyOrgu(request);
        return StockCountReportsUtils.getToleranceByProduct(store.getPrimaryKey(), company.getPrimaryKey(), productDTO);
    }
    
    /**
     * Adds the store, company and operator IDs, codes and names to the report parameters. Each
     * null value is replaced by an empty string, because a Hashtable throws on null values.
     */
    private static void setdefaultPrintParams( HttpServletRequest request, Hashtable params ) 
    	throws RemoteException, BOException
    {
		IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
		LogonDTO logon = StrutsActionHelper.getLogon(request);
		
	    String storeId = store.getPrimaryKey().getStringRepresentation();
	    if (storeId != null) {
	        params.put("store_id", storeId);
	    }
		else {
		    params.put("store_id", "");
		}
		
	    String storeCode = store.getCode();
	    if (storeCode != null) {
	        params.put("store_code", storeCode);
	    }
		else {
		    params.put("store_code", "");
		}
	    
		String storeName = store.getName();
	    if (storeName != null) {
	        params.put("store_name", storeName);
	    }
		else {
		    params.put("store_name", "");
		}
	    
		String companyId = store.getCompany().getPrimaryKey().getStringRepresentation();
	    if (companyId != null) {
	        params.put("company_id", companyId);	    
	    }
	    else {
	        params.put("company_id", "");
	    }
    	
		String companyCode = store.getCompany().getCode();
	    if (companyCode != null) {
	        params.put("company_code", companyCode);	    
	    }
	    else {
	        params.put("company_code", "");
	    }

		String companyName = store.getCompany().getName();
	    if (companyName != null) {
	        params.put("company_name", companyName);	    
	    }
	    else {
	        params.put("company_name", "");
	    }
	    
		String operatorId = logon.getPrimaryKey().getStringRepresentation();
	    if (operatorId != null) {
	        params.put("operator_id", operatorId);	    
	    }
	    else {
	        params.put("operator_id", "");
	    }

		String operatorName = logon.getLogonName();
	    if (operatorName != null) {
	        params.put("operator_name", operatorName);	    
	    }
	    else {
	        params.put("operator_name", "");
	    }
    }
        
    /**
     * True when the form has no lines or every line is deleted; the scan stops at the first line
     * still in use.
     */
    public static boolean isAllLinesDeleted(StockCountFormDTO formDTO) throws BOException {
       Iterator it;
       StockCountLineDTO stockCountLineDTO;        
       Collection dtoLines 	 = formDTO.getLines();
       boolean allLinesDeleted = true;
        
       if (dtoLines != null && dtoLines.size() > 0) {
           it = dtoLines.iterator();
           while (it != null && it.hasNext() && allLinesDeleted) {
                stockCountLineDTO = (StockCountLineDTO) it.next();
                if (!stockCountLineDTO.isDeleted()) {
                    allLinesDeleted = false;
                }
            }
            return allLinesDeleted;
        }
        else {
            return allLinesDeleted;
        }    
    } // isAllLinesDeleted()   

    /**
     * Copies row quantities onto lines and numbers the lines of type 71602 that have no sequence
     * yet. Returns early when there are no lines or no rows. A row matches a line when its ID
     * equals the line's key and its location equals the line's location description, ignoring
     * case; a row with no location never matches.
     */
    public static void updateDtoFromDisplayers(Collection displayersCol, StockCountFormDTO formDTO) throws BOException {
        if (formDTO.getLines() == null || formDTO.getLines().size() < 1) {
            return;    
        }
        if (displayersCol == null || displayersCol.size() < 1) {
            return;    
        }
        
        Iterator linesIterator = formDTO.getLines().iterator();
        Iterator displayerIterator = null;
        StockCountLineDTO stockCountLineDTO = null;
        StockCountLineDisplayer selectedDisplayer = null;
        
        // update current lines
        
        int sequence = 0;
        
        while(linesIterator != null && linesIterator.hasNext()) {
            stockCountLineDTO = (StockCountLineDTO)linesIterator.next();
            
            // only lines without a sequence number get the next one
            if (stockCountLineDTO.getTypeConstant() == 71602 && stockCountLineDTO.getSequence() == 0) {
                // The counter starts at 1 on each call and counts only the lines numbered here:
                // three unnumbered lines get 1, 2 and 3.
                sequence ++;
                stockCountLineDTO.setSequence(sequence);
            }  
            
            displayerIterator = displayersCol.iterator();
            
            while (displayerIterator != null && displayerIterator.hasNext()) {
                selectedDisplayer = (StockCountLineDisplayer) displayerIterator.next();
		  
			    if (stockCountLineDTO.getPrimaryKey() != null &&
			        selectedDisplayer.getDisplayerID().equals(stockCountLineDTO.getPrimaryKey())) {
			        if (selectedDisplayer.getLocation() != null && 
			            selectedDisplayer.getLocation().equalsIgnoreCase(stockCountLineDTO.getLocationDescription())) {
		                if (selectedDisplayer.getQuantity() != null) {
		                    // A row with no quantity leaves the line's count unchanged.
		                    stockCountLineDTO.setQuantityCounted(getBigDecimal(selectedDisplayer.getQuantity()));
		                }
		                break;
		            }
		        }
            }
        }
    } // updateDtoFromDisplayers()
    
    /**
     * Drops lines that are deleted and were never persisted; deleted lines that were persisted
     * stay in the list and reach the update. The remaining lines are then synced from the session
     * rows, totals are rebuilt, and the form is saved with a new modification time.
     */
    public static void saveStockCountForm(StockCountFormDTO formDTO, HttpServletRequest request) throws BOException, RemoteException {
        Iterator it;
        StockCountLineDTO stockCountLineDTO;        
        Collection displayers 	  = (Collection) SessionObject.retrieve("stockCountDisplayers","TEMP",request);
        Collection newLines 	  = new ArrayList();
        
        if (formDTO.getLines() != null) {
            it = formDTO.getLines().iterator();        
            while (it != null && it.hasNext()) {
				stockCountLineDTO = (StockCountLineDTO) it.next();
                if (stockCountLineDTO.isDeleted() && !stockCountLineDTO.isPersisted()) {
                    continue;
                }            
            	newLines.add(stockCountLineDTO);
            }
            formDTO.setLines(newLines);
        }
        
        for (Iterator formIt = formDTO.getLines().iterator(); formIt.hasNext(); ) {
			StockCountLineDTO stockCountLineDTODB = (StockCountLineDTO) formIt.next();
			log.debug(" SAVED3 stockCountLineDTO: " + stockCountLineDTODB.getPrimaryKey() + " - " + stockCountLineDTODB.getQuantityCounted() + " - " + stockCountLineDTODB.isPersisted() );			
        }
        
        readyFormForSave(formDTO, displayers, request);        
        StockCountHelper.save(formDTO);
    } // saveStockCountForm()
    
    /**
     * Syncs and saves the form, then reloads it by key, which replaces the session form and rows
     * with the stored data. The variance check flag is then set from the reloaded form's
     * tolerances. The local form reference is re-read from the session so that the later log shows
     * the reloaded lines.
     */
    public static void submitForm(StockCountFormView view, StockCountFormDTO formDTO, HttpServletRequest request) throws BOException, RemoteException {
        
        Collection displayers 	  = (Collection) SessionObject.retrieve("stockCountDisplayers","TEMP",request);
        
        for (Iterator formIt = formDTO.getLines().iterator(); formIt.hasNext(); ) {
			StockCountLineDTO stockCountLineDTO = (StockCountLineDTO) formIt.next();
			log.debug(" SAVED4 stockCountLineDTO: " + stockCountLineDTO.getPrimaryKey() + " - " + stockCountLineDTO.getQuantityCounted() + " - " + stockCountLineDTO.isPersisted() );			
        }
        
        // This sync runs again inside saveStockCountForm; because totals are reset before they are
        // rebuilt, the repeat does not double them.
        readyFormForSave(formDTO, displayers, request);        
        StockCountHelper.saveStockCountForm(formDTO, request);
        populateFromExistingForm(formDTO.getPrimaryKey().getStringRepresentation(), view, request);
        formDTO         = (StockCountFormDTO) SessionObject.retrieve("stockCountForm","TEMP", request);
        view.setCheckVariances(StockCountHelper.isFormOutSideTolerance(request));

        for (Iterator formIt = formDTO.getLines().iterator(); formIt.hasNext(); ) {
			StockCountLineDTO stockCountLineDTO = (StockCountLineDTO) formIt.next();
			log.debug(" SAVED5 stockCountLineDTO: " + stockCountLineDTO.getPrimaryKey() + " - " + stockCountLineDTO.getQuantityCounted() + " - " + stockCountLineDTO.isPersisted() );			
        }
                
    } // submitForm()
    
	/**
	 * Parses a quantity, with null giving 0.00; text that is not a number throws
	 * NumberFormatException.
	 */
	private static BigDecimal getBigDecimal(String quantity) {
		BigDecimal quantityValue= new BigDecimal("0.00");			
	    if (quantity != null) {
	        quantityValue = new BigDecimal(quantity);
	    }			
	    return quantityValue;
	}
} // StockCountHelper
