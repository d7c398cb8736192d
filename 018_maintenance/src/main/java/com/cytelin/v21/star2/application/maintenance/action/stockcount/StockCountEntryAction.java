/*
 * Handles requests from the stock count entry page. execute checks the pressed button in a fixed
 * order and routes to adding items, deleting, saving, confirming, cancelling or running the count
 * form report. State shared between requests lives in the session store under string keys, chiefly
 * the form ("stockcount_form"), the editable entry lines ("stockcount_entrylines"), the displayer
 * ("stockcount_disp") and the current stock count session. Save, confirm and cancel (when a
 * session exists) push the entry lines into a stock count session through
 * updateStockCountSessionInternal, which creates that session on first use or updates its lines.
 * When a request ends on "success", the lines are rebuilt from the store, a stored session or a
 * template, and stored again for the next request.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.application.maintenance.displayer.StockCountDisplayer;
import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stockcount.IStockCount;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplate;
import com.cytelin.v21.star2.inf.dao.exception.UpdateException;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLineDTO;
import com.cytelin.v21.star2.service.device.IDeviceService;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/** 
 * A <tt>StockCountEntryAction</tt> object responds to UI triggered events in the stock count entry window.
 */ 

public class StockCountEntryAction extends StockCountEntryBase
{
    /**
     * Session store key for the current stock count session. It is written when a session is
     * created, loaded or fails to save, and removed on confirm and at the start of save.
     */
    protected static final String STOCKCOUNT_SESSION_KEY_SESSION = "STOCKCOUNT_SESSION_KEY_SESSION";
    /**
     * Used to look up the local server device, which both creates a new session and finds an
     * existing session for this device.
     */
    private IDeviceService deviceService;
    /**
     * Set from the request; it is passed to the count form report as "ignore_expected" only when
     * it is not null.
     */
    private String countFormIgnoreExpected;
    
    public StockCountEntryAction( IStockCountService stockCountService,
                                  IValidationCodeService validationCodeService,
								  IProductService productService,
								  IDeviceService deviceService)
    {
    	// The base class keeps the three shared services; this class only needs the device service
    	// in addition.
    	super(stockCountService, validationCodeService, productService);
    	this.deviceService = deviceService;
    }
    
    @Override
    public String execute()
    {
    	// Stays "success" unless a button branch replaces it. Only a "success" result triggers the
    	// reload of entry lines at the end.
    	String returnPage = "success";
    	// Runs before any early return, so the drop-downs are prepared even for cancel and
    	// add-item requests.
    	setupComboBoxDisplayer();
    	
    	if (isCancelButtonPressed())
    	{
    		//Nothing to do here yet so go back
    		return "cancel";
    	}
    	// Pending items from the entry bar take priority over every button except cancel.
    	// Returning here skips the entry line reload and the uncounted-lines check.
    	if (addNewItems())
    	{
    		return "success";
    	}
    	
        if (isConfirmEntriesButtonPressed())
        {
            // Confirming ends the entry stage, so the lines, the displayer and the session are
            // dropped from the store after the session is confirmed. Leaving them would make the
            // next entry visit reuse this confirmed session.
            returnPage = confirmEntriesButton();
            
            getSessionStore().remove("stockcount_entrylines",getScope());
            getSessionStore().remove("stockcount_disp",getScope());
            getSessionStore().remove(STOCKCOUNT_SESSION_KEY_SESSION,getScope());
            
        }
        // The button checks that follow are not exclusive: if more than one flag were set, the
        // last matching branch would decide returnPage.
        if (isCancelEntriesButtonPressed())
        {
            returnPage = cancelEntriesButtonPressed();
        }
        if (isCountFormButtonPressed())
        {
            returnPage = countFormButtonPressed();
        }
    	if (isDeleteButtonPressed())
    	{
    		// Deletion only hides the flagged lines and returns at once, without rebuilding the
    		// lines from the store.
    		delete();   
    		return "success";
    	}  
    	if (isPrevButtonPressed())
    	{
    		// Going back discards the displayer and the unsaved entry lines but keeps the form and
    		// session keys.
    		getSessionStore().remove("stockcount_disp",getScope());
    		getSessionStore().remove("stockcount_entrylines",getScope());
    		returnPage = "previous";
    		
    	}
    	if (isSaveButtonPressed())
    	{    		 
    		// save returns "success" only when the update hit an UpdateException. In that case the
    		// lines below are reloaded with the error flag set.
    		returnPage = save();
    	} 
    	
    	if (returnPage.equalsIgnoreCase("success"))
    	{
	    	// The form comes from the store again here. The branches above may have removed other
	    	// keys, but none of them removes the form.
	    	IStockCountForm stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
	    	retrieveStockFormSessionEntries(stockCountForm);
    	}
    	
		// Runs on every path that reaches this point, including "report", "review" and "previous",
		// because it only inspects the template flag.
		isUncountedLines();
    	
        return returnPage;
    }

	/**
	 * Rebuilds the entry lines for display and stores them again. Lines come from one of three
	 * places: lines already in the store (filtered to the session when a primary key is given),
	 * lines from a template, or counted lines of an existing session on this device. It then
	 * presets the location and area drop-downs from the form's location. A form must be available,
	 * either from the store via a primary key or from the argument, because its location is used
	 * without a null check.
	 */
	private void retrieveStockFormSessionEntries(
			IStockCountForm stockCountFormFromSession) 
	{
		IStockCountSession stockCountSession = null;
		IStockCountForm stockCountForm = null;
		
		// A primary key means a specific session was chosen, so that session is loaded and later
		// used to filter the stored lines.
		if (getPrimaryKey() != null)
		{
		    stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
			stockCountSession = getStockCountService().getSessionById(getPrimaryKey(), stockCountForm );
		}
		else if (stockCountFormFromSession != null )
		{
		    stockCountForm = stockCountFormFromSession;
		}
		Collection<IStockCountFormEntryLine> listOfStockCountEntryLines = new ArrayList<IStockCountFormEntryLine>();
		// Stored lines take precedence over every other source, so edits made on earlier requests
		// survive a reload.
		if(getSessionStore().hasValue("stockcount_entrylines",getScope()))
		{
			Collection<IStockCountFormEntryLine> tempListOfStockCountEntryLines = new ArrayList<IStockCountFormEntryLine>();
			tempListOfStockCountEntryLines = (Collection) getSessionStore().retrieve("stockcount_entrylines", getScope());
			if (stockCountSession != null)
			{
				for (IStockCountFormEntryLine temp:tempListOfStockCountEntryLines)
				{
					// Only lines tagged with the loaded session's id are kept. For example, a line
					// carrying key "12" is kept when the session id is "12" and dropped when it is
					// "13". The comparison ignores case.
					if(temp.getStockCountSessionPrimaryKey().equalsIgnoreCase(stockCountSession.getId()))
					{
						listOfStockCountEntryLines.add(temp);
					}
				}
			} 
			else
			{
				listOfStockCountEntryLines = tempListOfStockCountEntryLines;			
			}
		}
		else 
		{
			// The template flag is present only on the first display after a template was chosen.
			// isUncountedLines removes it later in the same request.
			if (getSessionStore().hasValue("stockcount_piTemplate",getScope()))
	        {
				addStockCountTemplateLines(stockCountForm, listOfStockCountEntryLines);
	        }
	        else
	        {
	        	// no session known yet, so look for an existing one on this device
				if (stockCountSession == null) {
					IDevice device = deviceService.getLocalServer();
	        		stockCountSession = getStockCountService().fetchExistingStockCountSession(
	        				stockCountFormFromSession, device);
				}
	
				// Does nothing when no session exists, which leaves the list empty for a new
				// count.
				addStockCountLines(stockCountSession, stockCountForm,
						listOfStockCountEntryLines);
	        }
		}
		
		List<ILocation> parentLocations = this.getStockCountService().getParentLocations(stockCountForm.getLocation());
		
		if (parentLocations.size() == 1)
		{
			ILocation parentLocation = parentLocations.get(0);
		    //This will display both sub area and parent location and will set
			// the mappings.
			// for drop-down
			setStockCountDefaultStockArea(stockCountForm.getLocation()
							.getId());
			setStockCountDefaultStockLocation(parentLocation.getId());
			getStockCountDisplayer().setAreaKey(stockCountForm.getLocation()
							.getId());
			getStockCountDisplayer().setAreaValue(stockCountForm.getLocation()
							.getId());
			getStockCountDisplayer().setLocationKey(parentLocation.getId());
			getStockCountDisplayer().setLocationValue(parentLocation.getId());
		}
		else if (parentLocations.size() == 0)
		{
		    // This stock count's location is a top-level area;
			// make sure this is selected in the Location droplist box
			// (setLocationKey, setLocationValue)
			setStockCountDefaultStockLocation(stockCountForm.getLocation()
							.getId());
			getStockCountDisplayer().setLocationKey(
					stockCountForm.getLocation().getId());
			getStockCountDisplayer().setLocationValue(
					stockCountForm.getLocation().getId());
		}
		
		// The lines are passed to the base class before they are stored, so the value stored below
		// is whatever getStockCountEntryLines(true) returns for them.
		setStockCountEntryLines(listOfStockCountEntryLines);
		
		if (stockCountSession != null)
		{
			// Storing the session lets later requests (save, cancel, confirm) reuse it without
			// another lookup.
			getSessionStore().store(STOCKCOUNT_SESSION_KEY_SESSION, getScope(), stockCountSession);
		}
		getSessionStore().store("stockcount_entrylines", getScope(), getStockCountEntryLines(true));
		
		ILocation location = stockCountForm.getLocation();
		// Runs after the branches above, so the default stock location always ends up as the
		// form's own location, even when a parent location was chosen above.
		setStockCountDefaultStockLocation(location.getId());
	}
	
	/**
	 * Builds an entry line for each stored session line that is of type COUNTED and whose status
	 * code constant is one of the two values tested below. Other lines are skipped. With a null
	 * session the list is left untouched.
	 */
	private void addStockCountLines(IStockCountSession stockCountSession,
			IStockCountForm stockCountForm,
			Collection<IStockCountFormEntryLine> listOfStockCountEntryLines)
	{
		if (stockCountSession != null) {
			List<IStockCountLine> listOfStockCountLines = getStockCountService()
					.reloadStockCountSessionLines(stockCountForm,
							stockCountSession);

			Iterator<IStockCountLine> iteratorOfIStockCountLine = listOfStockCountLines
					.iterator();

			while (iteratorOfIStockCountLine.hasNext()) {
				IStockCountLine stockCountLine = iteratorOfIStockCountLine
						.next();

				// The status code is checked for null first, so lines without a status are skipped
				// instead of failing on getConstant().
				if (stockCountLine.getStatusCode() != null
						&& stockCountLine.getType() == IStockCountLineDTO.Type.COUNTED
						&& (stockCountLine.getStatusCode().getConstant()
								.intValue() == 71801 || stockCountLine
								.getStatusCode().getConstant().intValue() == 71805)) {
					IProduct product = getStockCountService().getProduct(stockCountLine.getProductId(),
							stockCountForm.getOrganisationalUnit());
					ILocation locationDescription = getLocation(stockCountLine);
					ILocation locationArea = getArea(stockCountLine);

					boolean deleted = false;
					if (stockCountLine.getStatusCode().getConstant().intValue() == 71803)
						deleted = true;
					// A counted line with no quantity is shown as "0". toPlainString keeps values
					// such as 1E+2 readable as "100".
					String qty = "0";
					if (stockCountLine.getQuantityCounted() != null)
						qty = stockCountLine.getQuantityCounted()
								.toPlainString();
					// The line keeps both the session id and the stored line id.
					// updateStockCountSessionInternal later uses that line id to find and update
					// the matching stored line instead of adding a new one.
					IStockCountFormEntryLine line = new StockCountFormEntryLine(
							stockCountSession.getId(), stockCountLine.getId(),
							product, locationDescription, locationArea,
							deleted, stockCountLine.getStockCategory().getId(),
							stockCountLine.getStockCondition().getId(),
							getStockCountService().getStockCategories(
									getUser().getLoggedOnOrganisation(), true),
							getStockCountService().getStockConditions(
									getUser().getLoggedOnOrganisation(), true),
							getStockCountService()
									.getAllUnitContainers(product),
							stockCountLine.getUnitContainer(), stockCountLine
									.getStatusCode(), qty, "1", "2", "3",
							stockCountForm.getBlindCount());

					// Each line gets its own copy of the drop-down lists from the current
					// displayer, so it can render its location and area choices.
					line.setListOfLocations(getStockCountDisplayer()
							.getLocations());
					line.setListOfAreas(getStockCountDisplayer().getAreas());
					listOfStockCountEntryLines.add(line);
				}
			}
		}
	}

	/**
	 * Runs the count form report for this device's existing session, passing the current entry
	 * lines as uncounted lines. A failure is logged and rethrown, so no stale report is shown.
	 */
	private String countFormButtonPressed() {
        // run report
        // get report and store in session
        Hashtable reportParams = new Hashtable();
        // The runner is created before the try block, so a failure to obtain it is not wrapped by
        // the catch below.
        IReportRunner runner = ReportRunnerFactory.getInstance(this.getUser()).getReportRunner();
        String returnPage = "report";
        try
        {
        	IStockCountForm form = this.getStockCountForm();
        	if (form != null )
        	{
        	    IDevice device = deviceService.getLocalServer();
        	    // The report always covers the session that exists for the local server device,
        	    // not a session chosen on the page.
        	    IStockCountSession session = getStockCountService().fetchExistingStockCountSession(form,device);
        	    List allSessions = new ArrayList(1);
        	    allSessions.add(session);            
        	    log.info("calling the run report ***********");
        	    reportParams.put("report_type", "REVIEW_UNCOUNTED");
        	    reportParams.put("report_title", "Stock Count Form");
        	    reportParams.put("form" , form);
        	    reportParams.put("selected_sessions", allSessions);
        	    // The current, possibly unsaved, entry lines are passed as they stand in the
        	    // store, so the form reflects what is on screen.
        	    reportParams.put("uncounted_lines", getSessionStore().retrieve("stockcount_entrylines",getScope()));
        	    if (countFormIgnoreExpected != null)
        	    {
        	        reportParams.put("ignore_expected", countFormIgnoreExpected);
        	    }
        	    String reportFilename = runner.runReport("stockcountform", reportParams, 2);
        	    // The filename is stored under the "REPORT" scope instead of the page scope, where
        	    // the "report" result page can read it.
        	    getSessionStore().store("reportFilename", "REPORT", reportFilename);
        	    if (log.isDebugEnabled())
        	    {
        	        log.debug("Report filename = " + reportFilename);
        	    }
        	}
        	else
        	{
        		log.info("nothing to display");
        		// Without a form there is nothing to print, so the page is shown again and the
        		// reload in execute runs.
        		returnPage = "success";
        	}
        	
        }
        catch (Throwable e)
        {
            log.error("exception caught");
            e.printStackTrace();
            throw new RuntimeException("Stock count form report failed", e);
        }

        return returnPage;
    }
	
	/**
	 * Writes the on-screen lines into the session first, then stamps the finish date and cancels
	 * it through the service. Without a session only the stored lines are dropped. The entry lines
	 * must be in the store when a session exists, because they are iterated without a null check.
	 */
	private String cancelEntriesButtonPressed()
    {
        IStockCountSession stockCountSession = getStockCountSession();  
        
        if (stockCountSession != null)
        {
        
            Collection<IStockCountFormEntryLine> listOfStockCountEntryLines = (List) getSessionStore().retrieve("stockcount_entrylines",getScope());
            IStockCountForm form  = getStockCountForm();
            stockCountSession = updateStockCountSessionInternal(form,listOfStockCountEntryLines, stockCountSession);
            
            // Cancel without asking questions....
            stockCountSession.setFinishDate(new Date());
            getStockCountService().cancelStockCount(stockCountSession);
            
        }
        getSessionStore().remove("stockcount_entrylines",getScope());
        
        return "cancellines";
    }

	/**
	 * Returns true whenever items are waiting under "stockcount_addstockitems", whether or not
	 * they were added on this request. When a question has to be asked, the items stay in the
	 * store, so the next request enters here again. Two questions are asked at most once each:
	 * items missing from the form's template, and products already among the entry lines. The
	 * template question comes first, and the duplicate question is skipped on the request that
	 * raised it.
	 */
	private boolean addNewItems()
	{
		boolean returnValue = false;
		boolean popUp = false;
		
		//Check if anything to do
		if (getSessionStore().hasValue("stockcount_addstockitems",getScope()))
		{
			returnValue = true;
			//Get the stock count form
			IStockCountForm stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form", getScope());
			
			// Check to see if we have already asked the questions for unconfirmed products
			// and duplicate product entry
			if (getUnconfirmedStockCountsSelected() == null || getUnconfirmedStockCountsSelected().equalsIgnoreCase(""))
			{
				// Set this so we don't have to check again
				setUnconfirmedStockCountsSelected("true");
				// The template check applies only when the form names a template list. A blank or
				// all-space name skips it.
				if (stockCountForm.getListName() != null && stockCountForm.getListName().trim().length() > 0 && 
                		checkAgainstTemplate(stockCountForm, (HashMap)getSessionStore().retrieve("stockcount_addstockitems",getScope())))
                {
					// One of the items being added didn't appear on the template
					// Ask do they want to include
					setUnconfirmedStockCountsSelected("true");
					popUp = true;
                }
			}
			
			// The duplicate check runs only if its answer is still empty and no template question
			// was raised on this request.
			if ((getAddDuplicateItem() == null || getAddDuplicateItem().equalsIgnoreCase(""))
					&& checkAgainstExisting((HashMap)getSessionStore().retrieve("stockcount_addstockitems",getScope())) && !popUp)
			{
				// check if already added
				setAddDuplicateItem("true");
				// and set this again otherwise we will be asked again
				setUnconfirmedStockCountsSelected("false");
				popUp = true;
			}
			
			if (!popUp)
			{
	            // Reached with the template answer "true" when no question was needed, so addItems
	            // adds every waiting item.
	            addItems(stockCountForm, (HashMap)getSessionStore().retrieve("stockcount_addstockitems",getScope()));
	            setAddDuplicateItem(""); 
	            setUnconfirmedStockCountsSelected("");
			}
		}
		return returnValue;
	}

    /**
     * Sets the "no uncounted lines" flag only on the request that consumes the template flag. The
     * flag becomes "true" when that template produced no entry lines. On every other request it is
     * reset to empty.
     */
    private void isUncountedLines() {
        setNoUncountedLines("");
		if(getSessionStore().hasValue("stockcount_piTemplate",getScope()))
		{
			//remove list from session ready for the next time
			getSessionStore().remove("stockcount_piTemplate",getScope());
			Collection<IStockCountFormEntryLine> listOfStockCountEntryLines = (Collection) getSessionStore().retrieve("stockcount_entrylines",getScope());
			if (listOfStockCountEntryLines == null || listOfStockCountEntryLines.size() == 0)
				setNoUncountedLines("true");
        }
    }

    /**
     * Returns true as soon as one waiting product is not on the named template, and false when all
     * of them are there or the map is empty.
     */
    private boolean checkAgainstTemplate(IStockCountForm stockCountForm, HashMap itemsToAdd) 
    {
    	//Get the template
        IStockCountTemplate stockCountTemplate = getStockCountService().getStockCountTemplateByName(stockCountForm.getOrganisationalUnit(), stockCountForm.getListName());
        
        //For each key in the list to be added
        Iterator iteratorOfKeys = itemsToAdd.keySet().iterator();
        while (iteratorOfKeys.hasNext())
        {
        	String keyProductCode = (String)iteratorOfKeys.next();
        	EntryBarProductDisplayer item = (EntryBarProductDisplayer)itemsToAdd.get(keyProductCode);
        	//Check if it is on the template, if it is not return true
        	boolean present = getStockCountService().isPresentOnTemplate(stockCountTemplate, item.getProduct());
			if (!present)
			{
				return true;
			}
        }
		//All items are on the template
        return false;
    }
    
    /**
     * Returns true if any waiting product has the same product id as an existing entry line. Lines
     * or products with null ids never match.
     */
    private boolean checkAgainstExisting(HashMap itemsToAdd) 
    {
    	boolean present = false;
    	
    	//For each key in the list to be added
    	Iterator iteratorOfKeys = itemsToAdd.keySet().iterator();
    	while (iteratorOfKeys.hasNext())
    	{
    		String keyProductCode = (String)iteratorOfKeys.next();
    		EntryBarProductDisplayer item = (EntryBarProductDisplayer)itemsToAdd.get(keyProductCode);

        	Collection<IStockCountFormEntryLine> lines = (Collection) getSessionStore().retrieve("stockcount_entrylines",getScope());
        	
    		// With no entry lines nothing can be a duplicate, so the outer loop stops at once and
    		// false is returned.
    		if (lines == null || lines.size() == 0)
    			break;
    			
        	for (IStockCountFormEntryLine line:lines)
        	{
	    		if (line.getProductId() != null && item.getProduct() != null && item.getProduct().getId() != null 
	    				&& line.getProductId().equals(item.getProduct().getId()))
	    		{
	    			//Product already entered
	    			present = true;
	    			// This break only leaves the inner loop. The outer loop continues, but present
	    			// can no longer go back to false.
	    			break;
	    		}
        	}
    	}
		//If it is not on the list return false
    	return present;
    }

	/**
	 * Saves the entry lines into the session, confirms it through the service, and stores its
	 * primary key as text under "stockcount_sessionId" for the review page. The session must
	 * implement PersistenceEntity for the key lookup cast.
	 */
	private String confirmEntriesButton()
    {
        IStockCountSession stockCountSession = getStockCountSession();  
        IStockCountForm form = getStockCountForm();
        Collection<IStockCountFormEntryLine> listOfStockCountEntryLines = (List) getSessionStore().retrieve("stockcount_entrylines",getScope());
		// An empty or missing stored list falls back to the lines held by the base class, so
		// confirming never sends a null collection.
		if (listOfStockCountEntryLines == null || listOfStockCountEntryLines.size() == 0)
			listOfStockCountEntryLines = this.getStockCountEntryLines();
		
        stockCountSession = updateStockCountSessionInternal(form,listOfStockCountEntryLines, stockCountSession);

        getStockCountService().confirmStockCount(stockCountSession);
        String theID = ((PersistenceEntity) stockCountSession).getPrimaryKey().getStringRepresentation();
        getSessionStore().store("stockcount_sessionId",getScope(),theID);
        return "review";
    }
    /**
     * Marks nothing as deleted itself. It hides lines whose delete flag is already set, so they
     * leave the page but stay in the collection, and the session update later gives them CANCELLED
     * status.
     */
    private void delete()
    {
    	Collection<IStockCountFormEntryLine> listOfStockCountEntryLines = (List) getSessionStore().retrieve("stockcount_entrylines",getScope());
    	if (listOfStockCountEntryLines == null)
    		return;
    	Iterator<IStockCountFormEntryLine> iteratorOfStockCountEntryLines = listOfStockCountEntryLines.iterator();
		while (iteratorOfStockCountEntryLines.hasNext()) 
        {
		    IStockCountFormEntryLine entryLine = (IStockCountFormEntryLine) iteratorOfStockCountEntryLines.next();
		    
		    if (entryLine.isEntryDeleted())
		    {
		    	entryLine.setVisible(false);
		    }
		}
    	setStockCountEntryLines(listOfStockCountEntryLines);
    }

    /**
     * Appends one new entry line per waiting item. Each line uses the displayer's current location
     * and area, the form's default category and condition, quantity "0", and the first unit
     * container of the product as the chosen unit. Afterwards the answers are cleared, the lines
     * are stored and the waiting items are removed, so the same items are not added twice.
     */
    private void addItems(IStockCountForm stockCountForm, HashMap itemsToAdd)
    {
    	IStockCountTemplate stockCountTemplate = getStockCountService().getStockCountTemplateByName(stockCountForm.getOrganisationalUnit(), stockCountForm.getListName());

    	
    	StockCountDisplayer stockCountDisplayer = (StockCountDisplayer)getSessionStore().retrieve("stockcount_disp",getScope());

    	Collection<IStockCountFormEntryLine> listOfStockCountEntryLines = (List) getSessionStore().retrieve("stockcount_entrylines",getScope());
		if (listOfStockCountEntryLines == null )
			listOfStockCountEntryLines = getStockCountEntryLines();
		
		Iterator iteratorOfKeys = itemsToAdd.keySet().iterator();
    	while (iteratorOfKeys.hasNext())
    	{
    		String keyProductCode = (String)iteratorOfKeys.next();
    		EntryBarProductDisplayer item = (EntryBarProductDisplayer)itemsToAdd.get(keyProductCode);
    		// Boolean.parseBoolean accepts only "true" (in any case). An empty or null answer
    		// gives false.
    		boolean add = Boolean.parseBoolean(getUnconfirmedStockCountsSelected());
    		boolean present = getStockCountService().isPresentOnTemplate(stockCountTemplate, item.getProduct());
    		
    		// A duplicate "yes" can enable an item only if that product is on the template. For
    		// example, with the template answer "false" and the duplicate answer "true", a product
    		// on the template is added and one not on it is skipped.
    		if (getAddDuplicateItem() != null && present)
    		{
    			add |= Boolean.parseBoolean(getAddDuplicateItem()); 
    		}
    		
    		if (add)
    		{
	    		List<IUnitContainer> allUnitContainers = getStockCountService().getAllUnitContainers(item.getProduct());
	            IUnitContainer selectedUoM = null;
	            if (allUnitContainers != null && allUnitContainers.size() > 0 )
	            	selectedUoM = allUnitContainers.get(0);
	    		// The empty session key and null line id mark this as a line not yet saved.
	    		// retrieveStockCountSession also treats an empty key as meaning no stored session.
	    		IStockCountFormEntryLine line = new StockCountFormEntryLine( "",
			               null,
			               item.getProduct(),
			               stockCountDisplayer.getLocation(),
			               stockCountDisplayer.getArea(),
			               false,
			               stockCountForm.getDefaultStockCategory().getId(),
			               stockCountForm.getDefaultStockCondition().getId(),
			               getStockCountService().getStockCategories(getUser().getLoggedOnOrganisation(),true),
			               getStockCountService().getStockConditions(getUser().getLoggedOnOrganisation(),true),
			               allUnitContainers,
			               selectedUoM,
			               null, "0", "1", "2", "3",
			               stockCountForm.getBlindCount());
    		
            	line.setListOfLocations(stockCountDisplayer.getLocations());
            	line.setListOfAreas(stockCountDisplayer.getAreas());
            	listOfStockCountEntryLines.add(line);
    		}
    	}
    	setUnconfirmedStockCountsSelected("");
    	setAddDuplicateItem("");
        setStockCountEntryLines(listOfStockCountEntryLines);
        getSessionStore().store("stockcount_entrylines", getScope(), getStockCountEntryLines(true));
        getSessionStore().remove("stockcount_addstockitems",getScope());
    }
    
    /**
     * Pushes the entry lines into the session held in the store, or into a new one when none is
     * held, and saves it. It returns "save" on success. On an UpdateException it sets the "already
     * updated" error flag, puts the session back in the store and returns "success", so the page
     * reloads with the message.
     */
    private String save()
    {
        Collection<IStockCountFormEntryLine> listOfStockCountEntryLines = (List) getSessionStore().retrieve("stockcount_entrylines",getScope());

        if (listOfStockCountEntryLines == null)
        	listOfStockCountEntryLines = new ArrayList<IStockCountFormEntryLine>();

        IStockCountForm form  = getStockCountForm();
        IStockCountSession stockCountSession = (IStockCountSession) getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_SESSION, getScope());
        // The session is removed before saving. After a successful save the next request must look
        // it up again instead of reusing this object. The failure path stores it back.
        getSessionStore().remove(STOCKCOUNT_SESSION_KEY_SESSION, getScope());
        stockCountSession = updateStockCountSessionInternal(form,listOfStockCountEntryLines, stockCountSession);
        // A newly created or reloaded session may lack its form link, which is filled from the
        // current form before saving.
        if (stockCountSession.getStockCountForm() == null)
        {
            stockCountSession.setStockCountForm(form);
        }
        setErrorStockCountsAlreadyUpdated("");
        
        try
        {
            getStockCountService().saveStockCountSession(stockCountSession);
            return "save";
        } catch (UpdateException e)
        {
            setErrorStockCountsAlreadyUpdated("true");
            getSessionStore().store(STOCKCOUNT_SESSION_KEY_SESSION, getScope(), stockCountSession);
            return "success";
        }
    }
    
    /**
     * Copies the entry lines into a session. With no session, a new one is created and stored, and
     * only lines with a non-blank quantity are added as new stock counts. With a session, each
     * line is matched to a stored line by its line id: unmatched lines are added as new counts,
     * and matched lines get their category, condition, unit, location and status overwritten. A
     * matched line's quantity changes only when it parses. The lines collection must not be null.
     */
    private IStockCountSession updateStockCountSessionInternal(
            IStockCountForm form,
            Collection<IStockCountFormEntryLine> listOfStockCountEntryLines,
            IStockCountSession stockCountSession) {
        
        Iterator<IStockCountFormEntryLine> iteratorOfStockCountEntryLines = listOfStockCountEntryLines
                .iterator();
        // The form is only needed for the organisational unit and for matching lines, so a missing
        // form is reloaded from the store.
        if (form == null)
        {
            form = getStockCountForm();
        }
        if (stockCountSession == null) {
            stockCountSession = createStockCountSession();
            
            // add in the lines
            while (iteratorOfStockCountEntryLines.hasNext()) {
                IStockCountFormEntryLine entryLine = (IStockCountFormEntryLine) iteratorOfStockCountEntryLines
                        .next();
                // On a new session a line with a blank quantity is skipped entirely, so it creates
                // no stock count.
                if (isValidLine(entryLine)) {
                    // Tagging the entry line with the new session id lets
                    // retrieveStockCountSession find this session from the stored lines on a later
                    // request.
                    entryLine.setStockCountSessionPrimaryKey(stockCountSession.getId());
                    IStockCount aStockCount = getStockCountService().getStockCountProduct(
                            entryLine.getProductCode(), form
                                    .getOrganisationalUnit(), stockCountSession);
                    BigDecimal bigDecimal = getQuantity(entryLine);
                    if (bigDecimal != null)
                    {
                        aStockCount.setQuantityCounted(bigDecimal);
                    } else
                    {
                        // A quantity that does not parse, such as "abc", is saved as 0 on a new
                        // count rather than rejected.
                        aStockCount.setQuantityCounted(new BigDecimal(0));
                    }
                    if (entryLine.getUnitOfMeasure() != null)
                    {
                        aStockCount.setUnitContainerById(entryLine.getUnitOfMeasure().getId());
                    }
                    aStockCount.setStockCategoryId(entryLine.getCategoryId());
                    aStockCount.setStockConditionId(entryLine.getConditionId());
                    aStockCount.setStockLocation(entryLine.getAreaObject());
                    if (entryLine.isEntryDeleted())
                    {
                    	((IStockCountLine)aStockCount).setStatus(IStockCountLineDTO.Status.CANCELLED);
                    }
                    stockCountSession.addStockCountLine(aStockCount);

                }
            }
        } else {
            // update the existing lines and add any new ones
            while (iteratorOfStockCountEntryLines.hasNext()) {
                IStockCountFormEntryLine entryLine = (IStockCountFormEntryLine) iteratorOfStockCountEntryLines
                        .next();
                IStockCountLine existingStockCountLine = null;
                // Lines added on the page have a null line id, and the stored lines each carry
                // their own id. Only lines with a matching id update an existing stock count line.
                existingStockCountLine = form.findExistingLine(stockCountSession, entryLine
                        .getStockCountLineId());

                if (existingStockCountLine == null) {
                    IStockCount aStockCount = getStockCountService().getStockCountProduct(
                            entryLine.getProductCode(), form
                                    .getOrganisationalUnit(), stockCountSession);
                    BigDecimal bigDecimal = getQuantity(entryLine);
                    if (bigDecimal != null) {
                        aStockCount.setQuantityCounted(bigDecimal);
                    } else {
                        aStockCount.setQuantityCounted(new BigDecimal(0));
                    }
                    if (entryLine.getUnitOfMeasure() != null) {
                        aStockCount.setUnitContainerById(entryLine.getUnitOfMeasure().getId());
                    }
                    aStockCount.setStockCategoryId(entryLine.getCategoryId());
                    aStockCount.setStockConditionId(entryLine.getConditionId());
                    aStockCount.setStockLocation(entryLine.getAreaObject());
                    if (entryLine.isEntryDeleted()) {
                        ((IStockCountLine)aStockCount).setStatus(IStockCountLineDTO.Status.CANCELLED);
                    }
                    stockCountSession.addStockCountLine(aStockCount);

                } else {
                    BigDecimal bigDecimal = getQuantity(entryLine);
                    // An unparseable quantity leaves the stored value unchanged here, unlike the
                    // new-line branches above, which write 0.
                    if (bigDecimal != null) {
                        existingStockCountLine.setQuantityCounted(bigDecimal);
                    }
                    
                    existingStockCountLine.setStockConditionId(
                            entryLine.getConditionId());
                    existingStockCountLine.setStockCondition(
                            entryLine.getCondition());
                    existingStockCountLine.setStockCategoryId(
                            entryLine.getCategoryId());
                    existingStockCountLine.setStockCategory(
                            entryLine.getCategory());
                    existingStockCountLine.setUnitContainer(
                            entryLine.getUnitOfMeasure());                   
                    existingStockCountLine.setStockLocation(entryLine.getAreaObject());
                    if (entryLine.isEntryDeleted())
                    {
                        existingStockCountLine.setStatus(IStockCountLineDTO.Status.CANCELLED);
                    }
                    else
                    {
                        // Clearing the delete flag on the page reopens a stored line that was
                        // cancelled earlier.
                        existingStockCountLine.setStatus(IStockCountLineDTO.Status.OPEN);
                    }
                }
            }
        }
        return stockCountSession;
    }

	/**
	 * A line counts as valid when its quantity text is non-blank. For example, "  " is invalid,
	 * while "abc" is valid here and becomes 0 later.
	 */
	private boolean isValidLine(IStockCountFormEntryLine entryLine) {
		// valid if the quantity is NOT empty
		if ((entryLine.getQuantity() == null) || entryLine.getQuantity().trim().length() == 0) {

			return false;
		}

		return true;
	}

	/**
	 * Returns null instead of throwing for any text BigDecimal cannot parse, including null and
	 * "1,5". "12.50" gives 12.50 with scale 2.
	 */
	private BigDecimal getQuantity(
            IStockCountFormEntryLine entryLine)
    {
        BigDecimal bigDecimal = null;
        try{
            bigDecimal = new BigDecimal(entryLine.getQuantity());
        }
        catch (Throwable e)
        {
            
        }
        return bigDecimal;
    }
    
    private IStockCountForm getStockCountForm() {
        IStockCountForm stockCountForm = (IStockCountForm) getSessionStore().retrieve("stockcount_form",getScope());
        return stockCountForm;
    }
    
    /**
     * Prefers the session held in the store and falls back to the session named by the stored
     * entry lines. It can return null when neither is available.
     */
    private IStockCountSession getStockCountSession() {
        IStockCountSession stockCountSession = (IStockCountSession) getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_SESSION, getScope());
        if (stockCountSession == null)
        {
            stockCountSession = retrieveStockCountSession();
        }
        return stockCountSession;
    }
    
    

    /**
     * The new session is stored at once, so later steps in the same request and later requests
     * share this object.
     */
    private IStockCountSession createStockCountSession()
    {
    	IStockCountForm stockCountForm = getStockCountForm();
        IDevice device = deviceService.getLocalServer();
        IStockCountSession stockCountSession = getStockCountService().createNewStockCountSession(stockCountForm, device, getUser());
        getSessionStore().store(STOCKCOUNT_SESSION_KEY_SESSION, getScope(), stockCountSession);
        return stockCountSession;
    }
    
    /**
     * Reads the session key from the first stored entry line only, assuming all lines belong to
     * one session. Keys that are empty or not an int (for example "" from a newly added line, or a
     * value above 2147483647) give null without a lookup.
     */
    private IStockCountSession retrieveStockCountSession()
    {
        IStockCountSession stockCountSession = null;
        
        IStockCountForm stockCountForm = getStockCountForm();
        List<IStockCountFormEntryLine> entryLines = (List<IStockCountFormEntryLine>) getSessionStore().retrieve("stockcount_entrylines",getScope());
        if (stockCountForm != null && entryLines != null && entryLines.size() != 0)
        {
            String scSessionPrimaryKey = entryLines.get(0).getStockCountSessionPrimaryKey();
            if (scSessionPrimaryKey != null && scSessionPrimaryKey.length() >0)
            {
                try
                {
                    // The parsed value is discarded; the call only checks that the key is numeric
                    // before it is used.
                    Integer.parseInt(scSessionPrimaryKey);
                }
                catch (NumberFormatException e)
                {
                    // not a numeric key, so no stored session
                    return null;
                }
                stockCountSession = getStockCountService().getSessionById(scSessionPrimaryKey, stockCountForm);
            }
        }

        return stockCountSession;
    }

    /**
     * @param countFormIgnoreExpected the countFormIgnoreExpected to set
     */
    public void setCountFormIgnoreExpected(String countFormIgnoreExpected)
    {
        // Kept on the action and read only when the count form report is built.
        this.countFormIgnoreExpected = countFormIgnoreExpected;
    }

}
