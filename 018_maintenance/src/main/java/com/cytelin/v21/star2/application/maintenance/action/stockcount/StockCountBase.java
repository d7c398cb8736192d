/*
 * Gives stock count actions shared services, the logged on user, a primary key and a combo box
 * displayer that is cached in the session. setupComboBoxDisplayer builds or reuses the displayer
 * and stores it back; setupComboBoxDisplayerUsers then fills its counted-by users, relying on a
 * displayer already in the session. Location helpers work out location and area pairs from a line
 * or form location through the stock count service. addStockCountTemplateLines turns a form's
 * uncounted products into new entry lines, adding the displayer's location and area lists when a
 * displayer is set.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.StockCountDisplayer;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.location.Location;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplate;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Base class for any Action classes that need to do anything with stock take forms
 * 
 */
public abstract class StockCountBase extends SessionAwareBaseAction implements IUserAware {

    // Session key for the stock count session id
    protected static final String STOCKCOUNT_SESSION_KEY_STOCKSESSIONID           = "stockcount_sessionId";

    // Session key for the displayer holding all the combo box values
    protected static final String STOCKCOUNT_SESSION_KEY_DISPLAYER                = "stockcount_disp";

    // Session key for form header details
    protected static final String STOCKCOUNT_SESSION_KEY_STOCKFORM               = "stockcount_form";


    // Session key to indicate that the user has entered quick entry
    protected static final String STOCKCOUNT_SESSION_KEY_QUICKENTRY_ADDSTOCKITEMS = "stockcount_addstockitems";

    // Session key to hold entry line details from a previous page
    protected static final String STOCKCOUNT_SESSION_KEY_ENTRYLINES               = "stockcount_entrylines";

    // Session key for template details
    protected static final String STOCKCOUNT_SESSION_KEY_PI_TEMPLATE                     = "stockcount_piTemplate";

    // Session key for the checkboxes
    protected static final String STOCKCOUNT_SESSION_KEY_UNCONFIRMEDSTOCKCOUNTSSELECTED = "stockcount_unconfirmedStockCountsSelected";

    // Session keys for Search Results page
    protected static final String STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_FORMS            = "STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_FORMS";
    protected static final String STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_DEVICESESSIONS   = "STOCKCOUNT_SESSION_KEY_SEARCHRESULTS_DEVICESESSIONS";

    /**
     * Services can come from either constructor or the setters at the end; the one-argument and
     * no-argument constructors leave the others null until a setter fills them.
     */
    private IStockCountService stockCountService;
    private IValidationCodeService validationCodeService;
    private IProductService productService;
    private IUser user;
    /**
     * When set, forces setupComboBoxDisplayer to rebuild the displayer instead of reusing the
     * session copy.
     */
    private String primaryKey;

    private StockCountDisplayer stockCountDisplayer;
    
    /**
     * Constructor
     * 
     * @param stockCountService The stock count service
     * @param validationCodeService The validation code service
     * @param productService Product service
     */
    public StockCountBase(IStockCountService stockCountService, IValidationCodeService validationCodeService, IProductService productService)
    {
        this.stockCountService = stockCountService;
        this.validationCodeService = validationCodeService;
        this.productService = productService;
    }

    /**
     * Constructor
     * 
     * @param stockCountService The stock count service
     */
    public StockCountBase(IStockCountService stockCountService ) {
		this.stockCountService = stockCountService;
	}

	/**
	 * Leaves every service null; the setters must supply them before any helper that calls a
	 * service.
	 */
	public StockCountBase() {
		
	}

	/**
     * 
     * @return stockCountService
     */
    public IStockCountService getStockCountService()
    {
        return stockCountService;
    }

    /**
     * 
     * @return validationCodeService
     */
    public IValidationCodeService getValidationCodeService()
    {
        return validationCodeService;
    }

    /**
     * @return Returns the productService.
     */
    public IProductService getProductService()
    {
        return productService;
    }

    /**
     * @see com.cytelin.v21.star2.application.common.action.IUserAware#setUser(com.cytelin.v21.star2.domain.user.IUser)
     */
    public void setUser(final IUser user)
    {
        this.user = user;
    }

    /**
     * @return Returns the user.
     */
    public IUser getUser()
    {
        return user;
    }

    /**
     * Returns the primaryKey.
     * 
     * @return String
     */
    public String getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Sets the primaryKey.
     * 
     * @param primaryKey
     *            The primaryKey to set
     */
    public void setPrimaryKey(final String primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    /**
     * @return Returns the stockCountDisplayer.
     */
    public StockCountDisplayer getStockCountDisplayer()
    {
        return stockCountDisplayer;
    }

    /**
     * @param stockCountDisplayer
     *            The stockCountDisplayer to set.
     */
    public void setStockCountDisplayer(StockCountDisplayer stockCountDisplayer)
    {
        this.stockCountDisplayer = stockCountDisplayer;
    }

    protected String formatDate(Date date) {
        // A new formatter per call keeps SimpleDateFormat, which holds mutable state, from being
        // shared between threads; output is two-digit day and month and four-digit year separated
        // by slashes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(date);
    }
    /**
     * Merge the displayer. If the displayer is stale then it will be rebuilt.
     */
    protected void setupComboBoxDisplayer()
    {

        // Rebuild when a primary key is present, when the session has no displayer yet, or when
        // the action is add; for example a null key, a stored displayer and the action edit reuse
        // the session copy.
        boolean create = false;

        if (getPrimaryKey() != null)
        {
            create = true;
        }
        else if (!getSessionStore().hasValue(STOCKCOUNT_SESSION_KEY_DISPLAYER, getScope()) || (getAction().equals("add")))
        {
            create = true;
        }

        final StockCountDisplayer displayer;
        if (create)
        {
            List<IValidationCode> formStatuses = getStockCountService().getFormStatuses();
            List<IValidationCode> sessionStatuses = getStockCountService().getSessionStatuses();
            // Locations with a blank description are dropped before the area list is built from
            // the first remaining one.
            List<ILocation> locations = filter(getStockCountService().getStockLocations(getUser().getLoggedOnOrganisation()));
            List<IValidationCode> categories = getStockCountService().getStockCategories(getUser().getLoggedOnOrganisation(), true);
            IValidationCode category = getStockCountService().getDefaultDefaultStockCategory(getUser().getLoggedOnOrganisation(), categories);
            List<IValidationCode> conditions = getStockCountService().getStockConditions(getUser().getLoggedOnOrganisation(), true);
            IValidationCode condition = getStockCountService().getDefaultDefaultStockCondition(getUser().getLoggedOnOrganisation(), conditions);
            List<IReason> reasons = getStockCountService().getStockCountReasons(getUser().getLoggedOnOrganisation().getCompany());            
            List<IValidationCode> types = getStockCountService().getStockCountTypes();
            List<ILocation> areas = getLocations(locations);
            // Counted-by users start empty; setupComboBoxDisplayerUsers fills them once a stock
            // count form is known.
            List<IUser> users = new ArrayList<IUser>();
            List<IStockCountTemplate> pitemplates = getStockCountService().getStockCountTemplates();
            displayer = new StockCountDisplayer(formStatuses, sessionStatuses, locations, categories, conditions, types, reasons, areas, users, pitemplates);
            // The default condition and category are shown by description; both defaults are
            // picked by the service from the lists fetched just above.
            displayer.setCondition(condition.getDescription());
            displayer.setCategory(category.getDescription());
        }
        else
        {
            displayer = (StockCountDisplayer) getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_DISPLAYER, getScope());
        }

        setStockCountDisplayer(displayer);

        // Stored on every call, whether rebuilt or reused, so the session entry matches the
        // displayer held by this action.
        getSessionStore().store(STOCKCOUNT_SESSION_KEY_DISPLAYER, getScope(), getStockCountDisplayer());

    }

    /**
     * @param locations
     * @return the areas of the first location, or a list holding one empty location
     */
    private List<ILocation> getLocations(List<ILocation> locations) {
        // Only a null result falls back: an empty area list from the service is returned as is,
        // while no locations or a null result yield a one-entry list holding a new Location.
        List<ILocation> areas = null;
        if (locations != null && locations.size() > 0)
        {
            areas = getStockCountService().getStockAreas(locations.get(0), true);
        }

        
        if (areas == null)
        {
            areas = new ArrayList<ILocation>();
            areas.add(new Location());
        }
        return areas;
    }

    protected void setupComboBoxDisplayerUsers(IStockCountForm countForm)
    {
        // With no form passed, the form header stored in the session is used; with neither, the
        // displayer is left unchanged.
        if (countForm == null)
        {
            countForm = (IStockCountForm) getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_STOCKFORM, getScope());
        }
        
        if (countForm == null) {
            return;
        }
        
        List<IUser> users = stockCountService.getCountedByUsers(countForm);
        
        
        // Expects a displayer already stored under the displayer key, as setupComboBoxDisplayer
        // does; it is not rebuilt here.
        StockCountDisplayer displayer = (StockCountDisplayer) getSessionStore().retrieve(STOCKCOUNT_SESSION_KEY_DISPLAYER, getScope());
        
        displayer.setCountedBy(users);
        
    }

    /**
     * filter the stock location where description is not null
     * @param stockLocations 
     * @return List of stockLocations
     */
    private List<ILocation> filter(List<ILocation> stockLocations)
    {
        // Keeps order and drops any location whose description is null or only whitespace; for
        // example descriptions "Store", "  " and null leave one entry.
        List results = new ArrayList();

        
        for (int i = 0; i < stockLocations.size(); ++i)
        {
            ILocation location = stockLocations.get(i);
            
            if (location.getDescription() != null && location.getDescription().trim().length() > 0)
            {
                results.add(location);               
            }
        }
        return results;
    }


    /**
     * @param stockCountLine The stock count line
     * @return ILocation
     */
    protected ILocation getArea(IStockCountLine stockCountLine)
    {
        // Only a stock location that has an organisation is returned; a null location or one
        // without an organisation gives null.
        if (stockCountLine.getStockLocation() == null)
        {
            return null;
        }
        
        if (stockCountLine.getStockLocation().getOrganisation() != null)
        {
            return stockCountLine.getStockLocation();
        }
        
        return null;
    }
    
    /**
     * @param stockCountLine The stock count line
     * @return ILocation
     */
    protected ILocation getLocation(IStockCountLine stockCountLine)
    {
        if (stockCountLine.getStockLocation() == null)
        {
            return null;
        }
        
        // A location is returned only when the service finds exactly one parent; no parent or
        // several parents give null.
        List<ILocation> parentLocations = getStockCountService().getParentLocations(stockCountLine.getStockLocation());
        if (parentLocations.size() == 1)
        {
        	return parentLocations.get(0);
        }        
        
        return null;
    }
    

    /**
     * Add stock count lines
     * 
     * @param stockCountForm
     *            IStockCountForm
     * @param listOfStockCountEntryLines
     *            Collection&lt;IStockCountFormEntryLine&gt;
     */
    protected void addStockCountTemplateLines(IStockCountForm stockCountForm, Collection<IStockCountFormEntryLine> listOfStockCountEntryLines)
    {
        log.info("stockCountForm entry");

        // Both stay null unless the form location has a parent or child areas; otherwise every new
        // line gets the same pair.
        ILocation location = null;
        ILocation area = null;        

        // If the form location has parents it is the area and its first parent the location;
        // otherwise, if it has child areas, it is the location and its first child the area. For
        // example a form on an area under one store gives that store as location and that area as
        // area.
        List<ILocation> parentLocations = getStockCountService().getParentLocations(stockCountForm.getLocation());
        if (parentLocations != null && parentLocations.size() > 0) 
        {
            area = stockCountForm.getLocation();
            location = parentLocations.get(0);
        }
        else
        {
            List<ILocation> children = getStockCountService().getStockAreas(stockCountForm.getLocation(), true);
            if (children!= null && children.size() > 0)
            {
                location = stockCountForm.getLocation();
                area = children.get(0);                
            }
        }                

        // No lines are added when the list name is null or empty; otherwise one line per uncounted
        // product is appended to the caller's collection.
        if (stockCountForm.getListName() != null && !stockCountForm.getListName().equalsIgnoreCase(""))
        {
            Collection<BigDecimal> allProductIds = getStockCountService().getAllUncountedProductIds(
                stockCountForm, getUser().getLoggedOnOrganisation());

            for (BigDecimal productId : allProductIds)
            {
                // The status, categories and conditions are fetched again for each product, so a
                // long product list means that many service calls of each kind.
                IValidationCode status = getValidationCodeService().getByValcConst(71801);
                
                // Each line gets the fixed line id unknownLineId, the form's default category and
                // condition ids and its blind count flag; the remaining text arguments are passed
                // as literals.
                IStockCountFormEntryLine line = new StockCountFormEntryLine("unknownLineId", productId.toPlainString(), location, area, false,
                    stockCountForm.getDefaultStockCategory().getId(), stockCountForm.getDefaultStockCondition().getId(),
                    getStockCountService().getStockCategories(getUser().getLoggedOnOrganisation(), true), getStockCountService().getStockConditions(
                        getUser().getLoggedOnOrganisation(), true), status, "", "1", "2", "3", stockCountForm.getBlindCount(), getProductService(), getStockCountService(), getUser().getLoggedOnOrganisation());
                // Location and area choices are taken from the displayer only when one has been
                // set, so setupComboBoxDisplayer must run first for new lines to get those lists.
                if (stockCountDisplayer != null)
                {
                    line.setListOfLocations(stockCountDisplayer.getLocations());
                    line.setListOfAreas(stockCountDisplayer.getAreas());
                }
                listOfStockCountEntryLines.add(line);
            }
        }
    }


    /**
     * Setters let a framework or caller supply services after construction, which the no-argument
     * constructor needs.
     */
    public void setStockCountService(IStockCountService stockCountService) {
        this.stockCountService = stockCountService;
    }

    public void setValidationCodeService(IValidationCodeService validationCodeService) {
        this.validationCodeService = validationCodeService;
    }

    public void setProductService(IProductService productService) {
        this.productService = productService;
    }

}
