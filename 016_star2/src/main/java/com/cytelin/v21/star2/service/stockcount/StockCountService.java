/*
 * Coordinates stock counting for an organisational unit: it creates and saves count forms and the
 * sessions in which a device and user count against a form, builds a per-product count entry with
 * start quantity, prices and status flags, checks forms against count tolerances and against a
 * named template of products, product groups and suppliers, and turns counted lines into stock
 * movement requests applied through the stock service. All collaborators are managers and services
 * set through setters, while forms, sessions and templates are made with ObjectFactory and
 * persisted through their managers. A session points at its form, and saving a session through
 * this service also saves that form. A full submit groups non-cancelled lines by product,
 * location, category and condition, applies one movement per group, then reloads the form and
 * marks it and its lines complete; a partial submit applies movements only for line summaries
 * within tolerance and marks those lines as stock updated.
 */
package com.cytelin.v21.star2.service.stockcount;

import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.device.IDeviceManager;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.location.ILocationManager;
import com.cytelin.v21.star2.domain.location.Location;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.price.IPrice;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IProductCost;
import com.cytelin.v21.star2.domain.product.IProductManager;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasureManager;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupManager;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonManager;
import com.cytelin.v21.star2.domain.reason.ReasonSearchCriteria;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stockcount.IStockCount;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountFormManager;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLineSummary;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSessionManager;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplate;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplateLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplateManager;
import com.cytelin.v21.star2.domain.stockmovement.IStockMovementRequest;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.user.IUserManager;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountFormDTO;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLineDTO;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionDTO;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;
import com.cytelin.v21.star2.service.stock.IStockService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class StockCountService implements IStockCountService {

    /**
     * Collaborators are not created here; each must be set, normally through its setter, before
     * any method that uses it runs.
     */
    IStockCountFormManager stockCountFormManager;

    IStockCountTemplateManager stockCountTemplateManager;

    IStockCountSessionManager stockCountSessionManager;

    IValidationCodeManager validationCodeManager;

    IOrganisationalUnitManager organisationalUnitManager;

    IDeviceManager deviceManager;

    ILocationManager locationManager;

    IProductManager productManager;

    IProductGroupManager productGroupManager;

    IReasonManager reasonManager;

    IUnitOfMeasureManager unitOfMeasureManager;

    IUserManager userManager;

    IStockService stockService;

    private static final Logger log = Logger.getLogger(StockCountService.class);

    /**
     * Parameter keys: STOCKCOUNT_SUBSYSTEM is the subsystem name and the other two are parameter
     * names passed to appSubSysParamService.getValue when choosing the preferred default category
     * and condition.
     */
    protected static final String STOCKCOUNT_DEFAULT_CATEGORY = "STOCK_DEFAULT_CATEGORY";
    protected static final String STOCKCOUNT_DEFAULT_CONDITION = "STOCK_DEFAULT_CONDITION";
    protected static final String STOCKCOUNT_SUBSYSTEM = "INVENTORY";

    /**
     * Used only by the two getDefaultDefault methods, which call it once they get a non-empty
     * list.
     */
    private IApplicationSubsystemParameterService appSubSysParamService;

    public void setDeviceManager(IDeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public void setOrganisationalUnitManager(IOrganisationalUnitManager organisationalUnitManager) {
        this.organisationalUnitManager = organisationalUnitManager;
    }

    public void setStockCountFormManager(IStockCountFormManager stockCountFormManager) {
        this.stockCountFormManager = stockCountFormManager;
    }

    public void setStockCountTemplateManager(IStockCountTemplateManager stockCountTemplateManager) {
        this.stockCountTemplateManager = stockCountTemplateManager;
    }

    public void setStockCountSessionManager(IStockCountSessionManager stockCountSessionManager) {
        this.stockCountSessionManager = stockCountSessionManager;
    }

    public void setValidationCodeManager(IValidationCodeManager validationCodeManager) {
        this.validationCodeManager = validationCodeManager;
    }

    public void setLocationManager(ILocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public void setProductManager(IProductManager productManager) {
        this.productManager = productManager;
    }

    public void setProductGroupManager(IProductGroupManager productGroupManager) {
        this.productGroupManager = productGroupManager;
    }

    public void setUnitOfMeasureManager(IUnitOfMeasureManager unitOfMeasureManager) {
        this.unitOfMeasureManager = unitOfMeasureManager;
    }

    public void setReasonManager(IReasonManager reasonManager) {
        this.reasonManager = reasonManager;
    }

    public void setUserManager(IUserManager userManager) {
        this.userManager = userManager;
    }

    public void setStockService(IStockService stockService) {
        this.stockService = stockService;
    }

    public List<IStockCountForm> getIncompleteStockCountForms() {
        return stockCountFormManager.getIncompleteStockCountForms();
    }

    /**
     * Returns what the manager's saveForm returns rather than the argument.
     */
    public IStockCountForm saveStockCountForm(IStockCountForm stockCountForm) {
        return stockCountFormManager.saveForm(stockCountForm);
    }

    /**
     * The count is added to the session before saving, and only the form is written, through
     * saveFormNewLinesOnly; the session record itself is not saved through
     * stockCountSessionManager here, unlike saveStockCountSession.
     */
    public IStockCountSession saveStockCountSessionNewLinesOnly(IStockCountSession stockCountSession,
            IStockCount stockCount) {
        stockCountSession.addStockCountLine(stockCount);
        IStockCountForm stockCountForm = stockCountSession.getStockCountForm();
        // Checked only when the JVM runs with assertions enabled; otherwise the form is passed on
        // to the manager as it is.
        assert (stockCountForm != null) : "Session does not contain a StockCountForm";
        stockCountFormManager.saveFormNewLinesOnly(stockCountForm);
        return stockCountSession;
    }

    /**
     * The session is saved before its form, and the same session object is returned rather than a
     * reloaded one. confirmStockCount, cancelStockCount and updateStockCountLine go through here
     * to write both records in one call.
     */
    public IStockCountSession saveStockCountSession(IStockCountSession stockCountSession) {
        IStockCountForm stockCountForm = stockCountSession.getStockCountForm();
        assert (stockCountForm != null) : "Session does not contain a StockCountForm";
        stockCountSessionManager.save(stockCountSession);
        this.stockCountFormManager.saveForm(stockCountForm);
        return stockCountSession;
    }

    public IStockCountForm getById(String id) {
        // Null, empty or whitespace-only ids return null without reaching the manager; for example
        // "  " trims to length 0.
        if (id == null || id.trim().length() == 0) {
            return null;
        }
        return this.stockCountFormManager.getById(id);
    }

    /**
     * The org unit code is resolved first and the result goes straight into the default form,
     * which is saved before it is returned.
     */
    public IStockCountForm createNewStockCountForm(String orguCode) {
        IOrganisationalUnit orgUnit = organisationalUnitManager.getByCode(orguCode);
        return createStockCountFormWithDefaults(orgUnit);
    }

    /**
     * Fills a form with fixed values: description "Ad Hoc Count", an empty list name so the
     * template checks skip it, stock take number "0", no type or reason, IN_PROGRESS, not by
     * planogram and not blind. Category, condition and location come from the stock service's
     * defaults for the org unit, and the default location's id is read directly, so that default
     * must exist.
     */
    private IStockCountForm createStockCountFormWithDefaults(IOrganisationalUnit orgUnit) {
        return createStockCountForm(orgUnit, "Ad Hoc Count", "", "0", null, IStockCountFormDTO.Status.IN_PROGRESS,
                stockService.getDefaultStockCategory(orgUnit), stockService.getDefaultStockCondition(orgUnit),
                stockService.getDefaultStockLocation(orgUnit).getId(), false, false, null);
    }

    /**
     * Copies each argument onto a fresh form from ObjectFactory and saves it through the form
     * manager before returning that same instance. Note the mapping: isCountByStore is stored with
     * setByPlanogram and location is a location id string. Both createStockCountFormWithDefaults
     * and createScheduledForm build their forms through here.
     */
    public IStockCountForm createStockCountForm(IOrganisationalUnit orgUnit, String description, String listName,
            String stockTakeNumber, IValidationCode stockTakeType, IStockCountFormDTO.Status status,
            IValidationCode defaultStockCategory, IValidationCode defaultStockCondition, String location,
            boolean isCountByStore, boolean isBlindCount, IReason reason) {

        IStockCountForm stockCountForm = (IStockCountForm) ObjectFactory.getInstance().getInstance(IStockCountForm.class);
        stockCountForm.setOrganisationalUnit(orgUnit);
        stockCountForm.setDescription(description);
        stockCountForm.setListName(listName);
        stockCountForm.setStockTakeNumber(stockTakeNumber);
        stockCountForm.setType(stockTakeType);
        stockCountForm.setStatus(status);
        stockCountForm.setDefaultStockCategory(defaultStockCategory);
        stockCountForm.setDefaultStockCondition(defaultStockCondition);
        stockCountForm.setLocationId(location);
        stockCountForm.setByPlanogram(isCountByStore);
        stockCountForm.setReason(reason);
        stockCountForm.setBlindCount(isBlindCount);

        stockCountFormManager.saveForm(stockCountForm);
        return stockCountForm;
    }

    /**
     * Resolves the user name here, then the hardware id in the next overload, and ends in the
     * overload taking a device; lookup results are passed on as the managers return them.
     */
    public IStockCountSession createNewStockCountSession(IStockCountForm stockCountForm, String hardwareId,
            String userName) {
        IUser user = userManager.getUser(userName);
        return createNewStockCountSession(stockCountForm, hardwareId, user);
    }

    public IStockCountSession createNewStockCountSession(IStockCountForm stockCountForm, String hardwareId, IUser user) {
        IDevice device = deviceManager.getByHardwareId(hardwareId);
        return createNewStockCountSession(stockCountForm, device, user);
    }

    /**
     * Builds the session from ObjectFactory, links it to the form, device and user, marks it
     * IN_PROGRESS and saves it through the session manager only; the form is not saved here.
     */
    public IStockCountSession createNewStockCountSession(IStockCountForm stockCountForm, IDevice device, IUser user) {
        IStockCountSession stockCountSession = (IStockCountSession) ObjectFactory.getInstance().getInstance(
                IStockCountSession.class);
        stockCountSession.setDevice(device);
        stockCountSession.setStockCountForm(stockCountForm);
        stockCountSession.setCountUser(user);
        stockCountSession.setStatus(IStockCountSessionDTO.Status.IN_PROGRESS);
        stockCountSessionManager.save(stockCountSession);
        return stockCountSession;
    }

    /**
     * Resolves the three codes to objects before any form is created, so a lookup that throws
     * leaves nothing saved.
     */
    public IStockCountSession createNewStockCountFormWithSession(String orguCode, String hardwareId, String userName) {
        IOrganisationalUnit orgUnit = organisationalUnitManager.getByCode(orguCode);
        IDevice device = deviceManager.getByHardwareId(hardwareId);
        IUser user = userManager.getUser(userName);
        return createNewStockCountFormWithSession(orgUnit, device, user);
    }

    /**
     * Saves a new default form first, then builds and saves an IN_PROGRESS session for it with the
     * same steps as createNewStockCountSession taking a device, so two records are written per
     * call.
     */
    public IStockCountSession createNewStockCountFormWithSession(IOrganisationalUnit orgUnit, IDevice device, IUser user) {
        IStockCountForm stockCountForm = createStockCountFormWithDefaults(orgUnit);
        IStockCountSession stockCountSession = (IStockCountSession) ObjectFactory.getInstance().getInstance(
                IStockCountSession.class);
        stockCountSession.setDevice(device);
        stockCountSession.setStockCountForm(stockCountForm);
        stockCountSession.setCountUser(user);
        stockCountSession.setStatus(IStockCountSessionDTO.Status.IN_PROGRESS);
        stockCountSessionManager.save(stockCountSession);
        return stockCountSession;
    }

    /**
     * Reloads the form by id and forces it to IN_PROGRESS whatever its earlier status, so for
     * example a PLANNED form from createScheduledForm becomes in progress when selected, then
     * saves it.
     */
    public IStockCountForm selectStockCountForm(String formId) {
        IStockCountForm stockCountForm = stockCountFormManager.getById(formId);
        stockCountForm.setStatus(IStockCountFormDTO.Status.IN_PROGRESS);
        stockCountFormManager.saveForm(stockCountForm);
        return stockCountForm;
    }

    /**
     * Reuses the form's open session for this device when fetchExistingStockCountSession finds one
     * and flags it as existing. Otherwise, only when createIfNone is true, it builds, flags as new
     * and saves a session; unlike createNewStockCountSession it sets no status on it. Returns null
     * when nothing is found and createIfNone is false.
     */
    public IStockCountSession selectStockCountFormCurrentSession(IStockCountForm stockCountForm,
            String deviceHardwareId, String userName, boolean createIfNone) {
        IDevice device = deviceManager.getByHardwareId(deviceHardwareId);
        // The user is looked up only for a non-null name; a null name leaves the session's count
        // user null.
        IUser user = null;
        if (userName != null) {
            user = userManager.getUser(userName);
        }

        IStockCountSession stockCountSession = fetchExistingStockCountSession(stockCountForm, device);

        if (stockCountSession != null) {
            stockCountSession.setExistingSession(true);
            stockCountSession.setStockCountForm(stockCountForm);
        }

        if (stockCountSession == null && createIfNone) {
            // create a new one
            stockCountSession = (IStockCountSession) ObjectFactory.getInstance().getInstance(IStockCountSession.class);
            stockCountSession.setStockCountForm(stockCountForm);
            stockCountSession.setDevice(device);
            stockCountSession.setExistingSession(false);
            stockCountSession.setCountUser(user);
            stockCountSessionManager.save(stockCountSession);
        }

        return stockCountSession;
    }

    /**
     * Looks up the form and device by their ids and applies the same selection as the overload
     * below.
     */
    public IStockCountSession fetchExistingStockCountSession(String formId, String deviceHardwareId) {
        IStockCountForm stockCountForm = stockCountFormManager.getById(formId);
        IDevice device = deviceManager.getByHardwareId(deviceHardwareId);

        return fetchExistingStockCountSession(stockCountForm, device);
    }

    /**
     * Asks the session manager for all sessions of this form on this device and returns the first
     * eligible one in the order the manager gives, or null when none qualifies or the list is
     * empty. The chosen session gets the caller's form instance set on it, so session and caller
     * share one form object.
     */
    public IStockCountSession fetchExistingStockCountSession(IStockCountForm stockCountForm, IDevice device) {
        List<IStockCountSession> stockCountSessions = null;
        IStockCountSession stockCountSessionToUse = null;

        stockCountSessions = stockCountSessionManager.getByFormAndDevice(stockCountForm, device);

        // Pick the first session without a status or with status constant 84403
        for (IStockCountSession stockCountSession : stockCountSessions) {
            if (stockCountSession != null && stockCountSession.getSessionStatus() == null) {
                stockCountSessionToUse = stockCountSession;
                stockCountSessionToUse.setStockCountForm(stockCountForm);
                break;
            }
            // A match breaks out of the loop, so a later eligible session in the list is never
            // considered.
            if (stockCountSession.getSessionStatus().getConstant().intValue() == 84403) {
                stockCountSessionToUse = stockCountSession;
                stockCountSessionToUse.setStockCountForm(stockCountForm);
                break;
            }
        }
        return stockCountSessionToUse;

    }

    /**
     * Both overloads pass the same fixed constant 33002 to the location manager, so they differ
     * only in how the org unit is obtained.
     */
    public List<ILocation> getStockLocations(String orguCode) {
        IOrganisationalUnit orgUnit = organisationalUnitManager.getByCode(orguCode);
        return locationManager.getParentLocations(33002, orgUnit);
    }

    public List<ILocation> getStockLocations(IOrganisationalUnit orgUnit) {
        return locationManager.getParentLocations(33002, orgUnit);
    }

    public List<ILocation> getStockAreas(String parentLocationId, boolean blankFirst) {
        // The string id is wrapped in a SimplePrimaryKey for the lookup, and the result is then
        // handled like any parent location.
        ILocation parentLocation = locationManager.get(new SimplePrimaryKey(parentLocationId));
        return getStockAreas(parentLocation, blankFirst);
    }

    public List<ILocation> getParentLocations(ILocation childLocation) {
        return locationManager.getParentLocations(childLocation);
    }

    /**
     * Return a list of stock area of the given parent location.
     * 
     * @param parentLocation
     *            the parent location
     * @param blankFirst
     *            <code>true</code> to move the empty element to the first position in the list
     */
    public List<ILocation> getStockAreas(ILocation parentLocation, boolean blankFirst) {
        List<ILocation> areas = locationManager.getChildLocations(parentLocation);
        // A null child list is replaced so the blank entry below can still be added; the caller
        // then gets a list holding just the blank.
        if (areas == null) {
            areas = new ArrayList<ILocation>();
        }

        // add empty ILocation into the list, then swap it with the first
        areas.add(new Location());
        if (blankFirst) {
            Collections.swap(areas, 0, areas.size() - 1); // now as first
        }
        return areas;
    }

    /**
     * Resolves the org unit code and continues in the public overload, which finds the product by
     * PLU or SKU and builds the entry.
     */
    public IStockCount getStockCountProduct(String code, String orguCode, IStockCountSession stockCountSession) {
        IOrganisationalUnit orgUnit = organisationalUnitManager.getByCode(orguCode);
        return getStockCountProduct(code, orgUnit, stockCountSession);
    }

    /**
     * Builds one count entry for a scanned code. An unknown product yields UNKNOWN_ITEM, every
     * unit of measure as containers and a start quantity of zero, and returns early without
     * prices, duplicate or template checks. A known product gets its code, id, name, pack size,
     * start quantity, status flags, keeping unit, units and prices. The object from ObjectFactory
     * is also cast to IStockCountLine, so it must implement both interfaces.
     */
    private IStockCount getStockCountProduct(String code, IProduct product, IStockCountSession stockCountSession) {
        IStockCount stockCount = (IStockCount) ObjectFactory.getInstance().getInstance(IStockCount.class);
        stockCount.setCode(code);
        stockCount.setProductCode(code);

        if (product == null) {
            stockCount.setCountStatus(IStockCount.CountStatus.UNKNOWN_ITEM);
            List unitsOfMeasure = unitOfMeasureManager.getAllUnitsOfMeasure();
            stockCount.setUnitContainers(unitsOfMeasure);
            ((IStockCountLine) stockCount).setQuantityAtStart(new BigDecimal(0));
            return stockCount;
        }

        // The product's own code replaces the scanned code in the product code field, while the
        // code set above keeps what was scanned.
        stockCount.setProductCode(product.getCode());
        stockCount.setProductId(product.getId());
        stockCount.setProductName(product.getName());
        stockCount.setProductSize(product.getPackSize());

        // Default the unit containers to all units of measure if none are set yet
        if (stockCount.getUnitContainers() == null) {
            List unitsOfMeasure = unitOfMeasureManager.getAllUnitsOfMeasure();
            stockCount.setUnitContainers(unitsOfMeasure);
        }

        // Start quantity is zero for products that do not record stock; otherwise it is the
        // stock-recording quantity of their available stock.
        BigDecimal availableStock = new BigDecimal(0);
        if (product.isStockRecording()) {
            availableStock = product.getAvailableStock().getQuantityStockRecording();
        }

        if (log.isDebugEnabled()) {
            log.debug("Available stock for Product " + product.getId() + " is " + availableStock);
        }
        ((IStockCountLine) stockCount).setQuantityAtStart(availableStock);
        IStockCountForm stockCountForm = stockCountSession.getStockCountForm();

        // Status flags are set in order and later ones overwrite earlier ones: a product that is
        // both already in the session and missing from the template ends up NOT_ON_TEMPLATE, not
        // DUPLICATE_COUNT.
        if (stockCountForm != null && stockCountForm.isProductAlreadyInSession(stockCountSession, product)) {
            stockCount.setCountStatus(IStockCount.CountStatus.DUPLICATE_COUNT);
        }

        // Identify if Product is present on Template
        if ((stockCountForm.getListName() != null) && (stockCountForm.getListName().length() > 0)) {
            IStockCountTemplate stockCountTemplate = this.getStockCountTemplateByName(stockCountForm
                    .getOrganisationalUnit(), stockCountForm.getListName());
            if (!this.isPresentOnTemplate(stockCountTemplate, product)) {
                stockCount.setCountStatus(IStockCount.CountStatus.NOT_ON_TEMPLATE);
            }
        }

        IUnitOfMeasure stockRecordingUnit = product.getStockRecordingUnit();
        // A stock recording unit with constant 2 makes the entry WEIGHT; a null unit or any other
        // constant makes it QUANTITY.
        if ((stockRecordingUnit != null)
                && (stockRecordingUnit.getConstant() == 2)) {
            stockCount.setStockKeepingUnit(IStockCount.StockKeepingUnit.WEIGHT);
        } else {
            stockCount.setStockKeepingUnit(IStockCount.StockKeepingUnit.QUANTITY);
        }

        // The product's own units replace whatever containers were set before.
        List unitContainers = product.getUnits();
        stockCount.setUnitContainers(unitContainers);

        // Cost and retail prices are copied onto the entry last, through getProductPrices.
        getProductPrices(stockCount, product);

        return stockCount;
    }

    public IStockCount getStockCountProduct(String code, IOrganisationalUnit orgUnit,
            IStockCountSession stockCountSession) {
        IProduct product = productManager.getByPluOrSku(code, orgUnit);
        return getStockCountProduct(code, product, stockCountSession);
    }

    /**
     * Copies prices only when present: the cost price needs both a current cost and a price on it,
     * and the retail price needs a current retail price. Missing values leave the entry's price
     * fields unchanged.
     */
    private void getProductPrices(IStockCount stockCount, IProduct product) {
        IProductCost cost = productManager.getCurrentCost(product);
        IPrice retail = product.getCurrentRetailPrice();

        if (cost != null && cost.getPrice() != null) {
            stockCount.setUnitCostPrice(cost.getPrice().getPrice());
        }
        if (retail != null) {
            stockCount.setRetailPrice(retail.getPrice());
        }
    }

    /**
     * Stamps the session's finish date with the current time, marks it COUNTED and saves it
     * together with its form through saveStockCountSession.
     */
    public IStockCountSession confirmStockCount(IStockCountForm stockCountForm, IStockCountSession stockCountSession) {

        stockCountSession.setFinishDate(new Date());
        stockCountSession.setStatus(IStockCountSessionDTO.Status.COUNTED);
        saveStockCountSession(stockCountSession); // save the finish time and status
        return stockCountSession;
    }

    /**
     * Delegates using the form the session points at.
     */
    public IStockCountSession confirmStockCount(IStockCountSession stockCountSession) {
        return confirmStockCount(stockCountSession.getStockCountForm(), stockCountSession);
    }

    /**
     * Stock categories and conditions differ only in the validation code type constant passed, 260
     * or 280; recurse is passed on unchanged to the manager.
     */
    public List<IValidationCode> getStockCategories(IOrganisationalUnit orgUnit, boolean recurse) {
        return (List<IValidationCode>) validationCodeManager.getByTypeConst(260, orgUnit, recurse);
    }

    public List<IValidationCode> getStockConditions(IOrganisationalUnit orgUnit, boolean recurse) {
        return (List<IValidationCode>) validationCodeManager.getByTypeConst(280, orgUnit, recurse);
    }

    /**
     * Sets the given status on every line the form reports for the session, in memory only; the
     * caller must save afterwards, as cancelStockCount does through saveStockCountSession.
     */
    private void setLineStatus(IStockCountLineDTO.Status status, IStockCountForm stockCountForm,
            IStockCountSession stockCountSession) {

        List<IStockCountLine> stockCountLines = stockCountForm.getSessionLines(stockCountSession);
        for (Iterator it = stockCountLines.iterator(); it.hasNext();) {
            IStockCountLine stockCountLine = (IStockCountLine) it.next();
            stockCountLine.setStatus(status);
        }
    }

    /**
     * Count types, form statuses and session statuses are each the validation codes of one fixed
     * type constant, with no org unit filter.
     */
    public List<IValidationCode> getStockCountTypes() {
        return (List<IValidationCode>) validationCodeManager.getByTypeConst(731);
    }

    public List<IReason> getStockCountReasons(ICompany company) {
        // Searches reasons of the given company with the reason type passed as the string form of
        // 50, that is "50".
        ReasonSearchCriteria searchCriteria = new ReasonSearchCriteria();
        searchCriteria.setCompany(company);
        searchCriteria.setReasonType(String.valueOf(50));
        return (List<IReason>) reasonManager.getReasons(searchCriteria);
    }

    public List<IValidationCode> getFormStatuses() {
        return (List<IValidationCode>) validationCodeManager.getByTypeConst(717);
    }

    public List<IValidationCode> getSessionStatuses() {
        return (List<IValidationCode>) validationCodeManager.getByTypeConst(844);
    }

    /**
     * Returns the users the user manager lists for the org unit, cast to a typed list.
     */
    public List<IUser> getUsers(IOrganisationalUnit orgunit) {

        return (List<IUser>) userManager.getAllUsers(orgunit);
    }

    public List<IStockCountForm> searchByFormCodeOrName(int searchType, String formNameId, String statusCode, IUser user) {
        return stockCountFormManager.searchByFormCodeOrName(searchType, formNameId, statusCode, user);
    }

    /**
     * With reloadSessionList true the form refreshes its sessions; otherwise it returns those
     * already loaded, which is what getCountedByUsers uses.
     */
    public List<IStockCountSession> getSessionsForStockForm(IStockCountForm stockCountForm, boolean reloadSessionList) {
        if (reloadSessionList) {
            return stockCountForm.getRefreshLoadedSessions();
        }
        return stockCountForm.getCurrentLoadedSessions();
    }

    /**
     * A blank key returns null without asking the form; any other key is looked up among the
     * form's sessions.
     */
    public IStockCountSession getSessionById(String primaryKey, IStockCountForm stockCountForm) {
        if (primaryKey == null || primaryKey.trim().length() == 0) {
            return null;
        }
        return stockCountForm.getSession(primaryKey);
    }

    public List<IUnitContainer> getAllUnitContainers(IProduct product) {
        return product.getUnits();
    }

    /**
     * Resolves the org unit code and the PLU or SKU to a product first, then returns its units
     * like the overload above.
     */
    public List<IUnitContainer> getAllUnitContainers(String productCode, String orgUnit) {
        IOrganisationalUnit ou = organisationalUnitManager.getByCode(orgUnit);
        IProduct product = productManager.getByPluOrSku(productCode, ou);
        return product.getUnits();
    }

    /**
     * Applies a full count to stock: non-cancelled lines are grouped into movement requests, each
     * applied in list order through the stock service, then the form is reloaded, marked COMPLETE
     * along with its non-cancelled lines, and saved. Movements are applied before any status
     * change, so an exception from updateStock leaves the form's status as it was.
     */
    public void submitStockCount(IStockCountForm stockCountForm, IUser user) {

        List<IStockCountLine> lines = stockCountForm
                .getLinesExcept((IStockCountLineDTO.Status.CANCELLED));
        List<IStockMovementRequest> requests = createStockMovementRequests(stockCountForm, user, lines);

        /**
         * Process stock movement request accumulated from above.
         */
        for (IStockMovementRequest request : requests) {
            stockService.updateStock(request);
        }

        // The parameter is reassigned to a freshly loaded form, so the status changes go onto that
        // copy and the caller's form object is not updated.
        stockCountForm = stockCountFormManager.getById(stockCountForm.getId());
        stockCountForm.setStatus(IStockCountFormDTO.Status.COMPLETE);
        for (IStockCountLine stockCountLine : stockCountForm.getLinesExcept(IStockCountLineDTO.Status.CANCELLED)) {
            stockCountLine.setStatus(IStockCountLineDTO.Status.COMPLETE);
        }
        stockCountForm = stockCountFormManager.saveForm(stockCountForm);
    }

    /**
     * Applies stock only for line summaries within tolerance, one movement request per line with
     * no grouping by location, category or condition, unlike submitStockCount. Each applied line
     * is marked STOCK_UPDATED on the form and the form is saved once at the end; the form's own
     * status is not changed here.
     */
    public void partialSubmitStockCount(IStockCountForm stockCountForm, IUser user) {

        for (IStockCountLineSummary stockCountSummary : stockCountForm.getLinesSummary()) {
            if (stockCountSummary.isLineInTolerance()) {

                for (IStockCountLine stockCountLine : stockCountSummary.getStockCountLines()) {

                	IProduct product = stockCountLine.getProduct();
                	// Lines without a loaded product get it from the manager by product id within
                	// the form's org unit; unlike createStockMovementRequests, the product is not
                	// stored back on the line.
                	if ( product == null) {
                		product = productManager.getProduct(new SimplePrimaryKey(stockCountLine.getProductId()), stockCountForm.getOrganisationalUnit());
                	}

                    IQuantity movementQty = stockService.createQuantity(product, stockCountLine.getQuantityCounted(),
                            stockCountLine.getUnitContainer());
                    // Uses movement type 3, the same as createStockMovementRequests, and applies
                    // the request at once.
                    IStockMovementRequest stockMovementRequest = stockService.createStockMovementRequest(
                            3, product,
                            stockCountForm.getOrganisationalUnit(), movementQty, user);
                    stockService.updateStock(stockMovementRequest);

                    // Marks the form's own copy of the line by case-insensitive id match, scanning
                    // all non-cancelled lines for each applied line, so the work grows with the
                    // product of the two counts.
                    for (IStockCountLine scl : stockCountForm.getLinesExcept(IStockCountLineDTO.Status.CANCELLED)) {
                        if (scl.getId().equalsIgnoreCase(stockCountLine.getId())) {
                            scl.setStatus(IStockCountLineDTO.Status.STOCK_UPDATED);
                        }
                    }
                }

            }
        }
        stockCountForm = stockCountFormManager.saveForm(stockCountForm);
    }

    public IProduct getProduct(String productId, IOrganisationalUnit organisationalUnit) {
        return productManager.getProduct(new SimplePrimaryKey(productId), organisationalUnit);
    }

    /**
     * Marks the form DELETED and saves it; the lines check before it runs only with assertions
     * enabled.
     */
    public void cancelSelectStockCountForm(IStockCountForm stockCountForm) {
        assert (stockCountForm.getLines() == null) : "Can't deselect a form after lines have been added";
        stockCountForm.setStatus(IStockCountFormDTO.Status.DELETED);
        stockCountFormManager.saveForm(stockCountForm);
    }

    /**
     * A null session is ignored and returns null. Otherwise the session and each of its lines on
     * the form are marked CANCELLED in memory first, so the single saveStockCountSession call
     * writes both the session and the form with the new statuses.
     */
    public IStockCountSession cancelStockCount(IStockCountForm stockCountForm, IStockCountSession stockCountSession) {
        if (stockCountSession == null) {
            return null;
        }
        stockCountSession.setStatus(IStockCountSessionDTO.Status.CANCELLED);
        setLineStatus(IStockCountLineDTO.Status.CANCELLED, stockCountForm, stockCountSession);
        IStockCountSession ss = saveStockCountSession(stockCountSession);
        return ss;
    }

    public IStockCountSession cancelStockCount(IStockCountSession stockCountSession) {
        if (stockCountSession == null) {
            return null;
        }
        return cancelStockCount(stockCountSession.getStockCountForm(), stockCountSession);
    }

    /**
     * Lists the distinct users who counted in the form's loaded sessions, sorted by user name,
     * followed by a placeholder user with nickname "All Users". A TreeMap keyed by user name
     * removes duplicates, keeping the last session's user for a name; for example sessions counted
     * by b, a, b give [a, b, All Users]. The list always holds at least the placeholder, which
     * comes from ObjectFactory and is not saved.
     */
    public List<IUser> getCountedByUsers(IStockCountForm stockCountForm) {

        ArrayList<IUser> listOfCountedByUsers = new ArrayList<IUser>();
        TreeMap<String, IUser> usernameHashMap = new TreeMap<String, IUser>();
        List<IStockCountSession> stockFormSessions = getSessionsForStockForm(stockCountForm, false);
        for (int i = 0; i < stockFormSessions.size(); i++) {
            IUser user = (stockFormSessions.get(i)).getCountUser(null);
            // Sessions with no count user are skipped.
            if (user != null) {
                usernameHashMap.put(user.getUsername(), user);
            }
        }
        Iterator<String> keysNames = usernameHashMap.keySet().iterator();
        while (keysNames.hasNext()) {
            String keyName = keysNames.next();
            listOfCountedByUsers.add(usernameHashMap.get(keyName));
        }
        IUser allUser = (IUser) ObjectFactory.getInstance().getInstance(IUser.class);
        allUser.setNickName("All Users");
        listOfCountedByUsers.add(allUser);
        return listOfCountedByUsers;
    }

    public List<IStockCountSession> searchSessionByDevice(int searchType, String deviceName, String countStatus,
            String userID, String formID) {
        return stockCountSessionManager.searchSessionByDevice(searchType, deviceName, countStatus, userID, formID);
    }

    public List<IStockCountSession> searchSessionByLocation(int searchType, String locationName, String formID) {
        return stockCountSessionManager.searchSessionByLocation(searchType, locationName, formID);
    }

    public IStockCountTemplate getStockCountTemplateById(String id) {
        // Null, empty or whitespace-only ids return null without a manager call.
        if (id == null || id.trim().length() == 0) {
            return null;
        }
        return this.stockCountTemplateManager.getById(id);
    }

    public IStockCountTemplate getStockCountTemplateByName(IOrganisationalUnit store, String name) {
        // A blank name returns null, which isPresentOnTemplate and the form checks treat as no
        // template to enforce.
        if (name == null || name.trim().length() == 0) {
            return null;
        }
        return this.stockCountTemplateManager.getByName(store, name);
    }

    /**
     * Puts an unsaved blank template with description "None" and an empty list name at the head of
     * the manager's list, so choosing it gives a form without a template.
     */
    public List<IStockCountTemplate> getStockCountTemplates() {
        List<IStockCountTemplate> tempaltes = stockCountTemplateManager.getAllStockCountTemplates();
        tempaltes.add(0, newBlankPITemplate());
        return tempaltes;
    }

    private IStockCountTemplate newBlankPITemplate() {
        IStockCountTemplate countTemplate = (IStockCountTemplate) ObjectFactory.getInstance().getInstance(
                IStockCountTemplate.class);
        countTemplate.setListName("");
        countTemplate.setDescription("None");
        return countTemplate;
    }

    /**
     * Fails on the first line summary out of tolerance; the template lines are checked only when
     * asked and only after every summary passes.
     */
    public boolean isFormInTolerance(IStockCountForm stockCountForm, boolean includeCheckOnPITemplateLines) {
        for (IStockCountLineSummary stockCountLineSummary : stockCountForm.getLinesSummary()) {

            if (!stockCountLineSummary.isLineInTolerance()) {
                return false;
            }

        }
        if (includeCheckOnPITemplateLines) {
            return checkPITemplateLines(stockCountForm);
        }

        return true;
    }

    /**
     * Checks every product a template names for tolerance at a count of zero: a product line uses
     * its value as the product id, a product group line takes the products of the group's leaf
     * groups, and a supplier line the supplier's products, both fetched with the stocked flag set.
     * The first product out of tolerance returns false. A blank list name or a template that
     * cannot be found returns true, and lines of any other type are ignored.
     */
    private boolean checkPITemplateLines(IStockCountForm stockCountForm) {

        if ((stockCountForm.getListName() == null) || (stockCountForm.getListName().equalsIgnoreCase(""))) {
            return true;
        }

        IStockCountTemplate piTemplate = this.getStockCountTemplateByName(
                stockCountForm.getOrganisationalUnit(), stockCountForm.getListName());
        if (piTemplate == null) {
            return true;
        }
        List<IStockCountTemplateLine> listOfPILines = piTemplate.getLines();
        Iterator<IStockCountTemplateLine> iteratorOfListOfPILines = listOfPILines.iterator();
        while (iteratorOfListOfPILines.hasNext()) {
            IStockCountTemplateLine templateLine = iteratorOfListOfPILines.next();
            IProduct product = null;
            if (templateLine.getType().intValue() == 1) { // Product
                product = this.getProduct(templateLine.getValue().toPlainString(), stockCountForm
                        .getOrganisationalUnit());

                // Passing 0 as the counted amount means the product passes only if its available
                // stock is within its tolerance of zero; for example tolerance 2 passes available
                // stock 2 and fails available stock 3.
                if (!isLineInTolerance(product, 0)) {
                    return false;
                }
            }

            if (templateLine.getType().intValue() == 2) {// ProductGroup
                Collection<BigDecimal> allProductIds = this.fetchProductIdsByProductGroups(templateLine.getValue()
                        .toPlainString(), stockCountForm.getOrganisationalUnit(), true);
                for (BigDecimal productId : allProductIds) {
                    product = this.getProduct(productId.toString(), stockCountForm.getOrganisationalUnit());
                    if (!isLineInTolerance(product, 0)) {
                        return false;
                    }
                }

            }

            if (templateLine.getType().intValue() == 3) {// Supplier
                Collection<BigDecimal> allProductIds = productManager.fetchProductIDsBySuppilerId(templateLine
                        .getValue().toPlainString(), stockCountForm.getOrganisationalUnit(), true);
                for (BigDecimal productId : allProductIds) {
                    product = this.getProduct(productId.toString(), stockCountForm.getOrganisationalUnit());
                    if (!isLineInTolerance(product, 0)) {
                        return false;
                    }
                }

            }
        }

        return true;
    }

    /**
     * True when the product or its tolerance is null. Otherwise the count is in tolerance when it
     * differs from available stock by at most the tolerance in either direction, with available
     * stock cut to int by intValue, so 9.8 is compared as 9. For example available 10 and
     * tolerance 2 accept counts 8 to 12 and reject 7 and 13.
     */
    public boolean isLineInTolerance(IProduct product, int amountCounted) {

        boolean inTolerance = true;

        if ((product != null) && (product.getStockCountTolerance() != null)) {
            int allowedTolerance = product.getStockCountTolerance().intValue();
            int availableStock = product.getAvailableStock().getQuantityStockRecording().intValue();

            if (amountCounted != availableStock) {
                if (amountCounted < availableStock && amountCounted + allowedTolerance < availableStock) {
                    inTolerance = false;
                } else if (amountCounted - allowedTolerance > availableStock) {
                    inTolerance = false;
                }
            }
        }
        return inTolerance;
    }

    /**
     * Compliant when the form has no list name, when no template of that name is found, or when
     * every product the template covers has a counted line; one uncounted product id makes it
     * non-compliant. The template is looked up here so getAllUncountedProductIds, which reads it
     * without a null check, only runs when one exists.
     */
    public boolean isFormPICompliant(IStockCountForm stockCountForm) {
        String nameOfTheTemplate = stockCountForm.getListName();
        if (nameOfTheTemplate == null || nameOfTheTemplate.trim().length() == 0) {
            return true;
        }

        IStockCountTemplate stockCountTemplate = getStockCountTemplateByName(stockCountForm.getOrganisationalUnit(),
                nameOfTheTemplate);

        if (stockCountTemplate != null) {
            Collection uncountedProducts = getAllUncountedProductIds(stockCountForm, stockCountForm
                    .getOrganisationalUnit());
            if ((uncountedProducts != null) && (uncountedProducts.size() > 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null template accepts every product. Otherwise lines are tried in order and the first
     * match returns true: a product line when its value equals the product id ignoring case, a
     * group line when the value equals the id of the product's group or any ancestor, a supplier
     * line when any unit of purchase has that supplier. No match, including an empty template,
     * returns false.
     */
    public boolean isPresentOnTemplate(IStockCountTemplate stockCountTemplate, IProduct product) {
        if (stockCountTemplate == null) {
            return true;
        }
        List<IStockCountTemplateLine> lines = stockCountTemplate.getLines();
        for (int i = 0; i < lines.size(); i++) {
            IStockCountTemplateLine tempalteLine = (IStockCountTemplateLine) lines.get(i);
            if (tempalteLine.getType().intValue() == 1
                    && product.getId().equalsIgnoreCase(tempalteLine.getValue().toPlainString())) {
                return true;
            }

            if (tempalteLine.getType().intValue() == 2) {// via this line value is the product group id

                BigDecimal productGroupID = tempalteLine.getValue();
                // Walks from the product's group, fetched with the argument 1 and the company of
                // the product's org unit, up through getParentGroup until a match or a null
                // parent.
                IProductGroup productGroup = product.getProductGroup(1, product.getOrganisationalUnit().getCompany());
                while (productGroup != null) {
                    if (productGroup.getId().equalsIgnoreCase(productGroupID.toPlainString())) {
                        return true;
                    }
                    productGroup = productGroup.getParentGroup();
                }

            }

            if (tempalteLine.getType().intValue() == 3) {// via this line value will be the supplier id for
                // the product

                BigDecimal supplierId = tempalteLine.getValue();
                Collection<IUnitOfPurchase> unitsOfPurchases = product.getUnitsOfPurchase();
                for (IUnitOfPurchase unitOfPurchase : unitsOfPurchases) {
                    if (unitOfPurchase.getSupplier().getId().equalsIgnoreCase(supplierId.toPlainString())) {
                        return true;
                    }
                }
            }

        }

        return false;
    }

    public List<IStockCountLine> getStockCountSessionLines(IStockCountForm stockCountForm,
            IStockCountSession stockCountSession) {
        // The false flag uses the lines already loaded for the session;
        // reloadStockCountSessionLines passes true to reload them.
        return stockCountForm.getSessionLines(stockCountSession, false);
    }

    public List<IStockCountLine> reloadStockCountSessionLines(IStockCountForm stockCountForm,
            IStockCountSession stockCountSession) {
        return stockCountForm.getSessionLines(stockCountSession, true);
    }

    /**
     * Creates a PLANNED form copying description, list name, type, category, condition, planogram
     * and blind flags and reason from the named template, with stock take number "0" and the org
     * unit's default stock location. The template is read without a null check, so it must exist;
     * the form is saved inside createStockCountForm.
     */
    public void createScheduledForm(String orgUnitCode, String piTemplateListName) {
        IOrganisationalUnit orgUnit = organisationalUnitManager.getByCode(orgUnitCode);
        IStockCountTemplate template = getStockCountTemplateByName(orgUnit, piTemplateListName);

        createStockCountForm(orgUnit, template.getDescription(), template.getListName(), "0", template.getStockType(),
                IStockCountFormDTO.Status.PLANNED, template.getStockCategory(), template.getStockCondition(), stockService
                        .getDefaultStockLocation(orgUnit).getId(), template.isByPlanogram(), template.isBlindCount(),
                template.getReason());
    }

    public Collection<IProduct> findProductsInGroup(IProductGroup productGroup, IOrganisationalUnit orgUnit) {
        return productManager.searchProducts(productGroup, orgUnit);
    }

    /**
     * Turns lines into movement requests, one per distinct product code, location, category and
     * condition. The first line of a combination keeps its own request; each later line of the
     * same combination adds its stock-recording quantity to that request's quantity and its own
     * request is dropped. For example two lines for product P at one location, category and
     * condition counting 5 and 3 give one request whose 5 had 3 added; a third line differing only
     * in condition gives a second request. Every line needs a location, category and condition,
     * since their ids are read unchecked.
     */
    private List<IStockMovementRequest> createStockMovementRequests(IStockCountForm form, IUser user,
            List<IStockCountLine> lines) {
        /**
         * Group stock movement/s by these attributes. { productCode { locationId [ categoryId [
         * conditionId ] ] }
         */
        HashMap linesBreakdown = new HashMap();
        for (IStockCountLine stockCountLine : lines) {

            IProduct product = stockCountLine.getProduct();
            // A line without a loaded product gets it by product id within the form's org unit and
            // has it stored back, and the reads below then go through the line.
            if ( product ==null) {
            	product = productManager.getProduct(new SimplePrimaryKey(stockCountLine.getProductId()), form.getOrganisationalUnit());
            	stockCountLine.setProduct(product);
            }
            
            IQuantity qty = stockService.createQuantity(stockCountLine.getProduct(), stockCountLine.getQuantityCounted(),
                    stockCountLine.getUnitContainer());

            // Movement type 3 is fixed; a request is built for every line even when it is merged
            // into an earlier one and dropped.
            IStockMovementRequest stockMovementRequest = stockService.createStockMovementRequest(
                    3, stockCountLine.getProduct(),
                    form.getOrganisationalUnit(), qty, user);

            // push them into the hash map
            if (linesBreakdown.containsKey(stockCountLine.getProduct().getCode())) {

                // duplicate stock count line, re-group them
                HashMap locations = (HashMap) linesBreakdown.get(stockCountLine.getProduct().getCode());
                if (locations.containsKey(stockCountLine.getStockLocation().getId())) {

                    HashMap categories = (HashMap) locations.get(stockCountLine.getStockLocation().getId());
                    if (categories.containsKey(stockCountLine.getStockCategory().getId())) {

                        HashMap conditions = (HashMap) categories.get(stockCountLine.getStockCategory().getId());
                        if (conditions.containsKey(stockCountLine.getStockCondition().getId())) {

                            // duplicate stock count line found, sum the quantity
                            ((IStockMovementRequest) conditions.get(stockCountLine.getStockCondition().getId()))
                                    .getQuantity().addQuantity(qty.getQuantityStockRecording());
                        } else {
                            // add stock movement request to condition
                            conditions.put(stockCountLine.getStockCondition().getId(), stockMovementRequest);
                        }
                    } else {
                        // add stock movement request to category

                        HashMap conditions = new HashMap();
                        conditions.put(stockCountLine.getStockCondition().getId(), stockMovementRequest);

                        categories.put(stockCountLine.getStockCategory().getId(), conditions);
                    }
                } else {

                    HashMap categories = new HashMap();
                    HashMap conditions = new HashMap();

                    conditions.put(stockCountLine.getStockCondition().getId(), stockMovementRequest);
                    categories.put(stockCountLine.getStockCategory().getId(), conditions);
                    locations.put(stockCountLine.getStockLocation().getId(), categories);
                }
            } else {
                HashMap locations = new HashMap();
                HashMap categories = new HashMap();
                HashMap conditions = new HashMap();

                conditions.put(stockCountLine.getStockCondition().getId(), stockMovementRequest);
                categories.put(stockCountLine.getStockCategory().getId(), conditions);
                locations.put(stockCountLine.getStockLocation().getId(), categories);

                linesBreakdown.put(stockCountLine.getProduct().getCode(), locations);
            }
        }
        // Flattens the nested maps into a list; the order follows HashMap iteration, not the order
        // of the lines, so stock updates are not applied in line order.
        List<IStockMovementRequest> requests = new ArrayList<IStockMovementRequest>();
        for (Iterator locations = linesBreakdown.values().iterator(); locations.hasNext();) {

            HashMap locs = (HashMap) locations.next();
            for (Iterator categories = locs.values().iterator(); categories.hasNext();) {

                HashMap cats = (HashMap) categories.next();
                for (Iterator conditions = cats.values().iterator(); conditions.hasNext();) {

                    HashMap conds = (HashMap) conditions.next();
                    for (Iterator quantities = conds.values().iterator(); quantities.hasNext();) {

                        requests.add((IStockMovementRequest) quantities.next());
                    }
                }
            }
        }
        return requests;
    }

    /**
     * Loads the group with the constant 1 and collects its leaf groups; a group with no leaves is
     * used on its own, so a group without subgroups still yields its own products. The manager
     * then returns the product ids of those groups, with the stocked flag passed on.
     */
    private Collection<BigDecimal> fetchProductIdsByProductGroups(String productGroupId, IOrganisationalUnit store,
            boolean stocked) {

        IProductGroup productGroup = productGroupManager.getByPrimaryKey(productGroupId, store, 1);
        Collection<IProductGroup> theLeafNodes = productGroup.getLeafNodes();
        if (theLeafNodes == null || theLeafNodes.size() == 0) {
            theLeafNodes = new ArrayList<IProductGroup>();
            theLeafNodes.add(productGroup);
        }
        return productManager.fetchProductIDsByProductGroups(theLeafNodes, store, stocked);
    }

    /**
     * Collects every product id the named template covers and removes those already counted on the
     * form. Product lines add their id only when the product has stock information, while group
     * and supplier lines add the ids the managers return. The TreeSet removes duplicates and keeps
     * ids in numeric order, comparing with compareTo so 12 and 12.00 are one entry. The template
     * comes from the form's org unit while products are read for the orgUnit argument.
     */
    public Collection<BigDecimal> getAllUncountedProductIds(IStockCountForm stockCountForm, IOrganisationalUnit orgUnit) {

        TreeSet<BigDecimal> productIds = new TreeSet<BigDecimal>();
        // The template is read without a null check, so callers must first make sure it exists, as
        // isFormPICompliant does.
        List<IStockCountTemplateLine> listOfPILines = this.getStockCountTemplateByName(
                stockCountForm.getOrganisationalUnit(), stockCountForm.getListName()).getLines();
        Iterator<IStockCountTemplateLine> iteratorOfListOfPILines = listOfPILines.iterator();
        while (iteratorOfListOfPILines.hasNext()) {
            IStockCountTemplateLine templateLine = iteratorOfListOfPILines.next();
            if (templateLine.getType().intValue() == 1) { // Product

                IProduct product = productManager.getProduct(new SimplePrimaryKey(templateLine.getValue()), orgUnit);
                if (product.hasStockInformation()) {
                    productIds.add(templateLine.getValue());
                }
            }

            if (templateLine.getType().intValue() == 2) {// ProductGroup

                Collection<BigDecimal> allProductIds = this.fetchProductIdsByProductGroups(templateLine.getValue()
                        .toPlainString(), orgUnit, true);
                for (BigDecimal productId : allProductIds) {
                    productIds.add(productId);
                }
            }

            if (templateLine.getType().intValue() == 3) {// Supplier

                Collection<BigDecimal> allProductIds = productManager.fetchProductIDsBySuppilerId(templateLine
                        .getValue().toPlainString(), orgUnit, true);
                for (BigDecimal productId : allProductIds) {
                    productIds.add(productId);
                }
            }
        }

        return filterCountedProducts(productIds, stockCountForm);
    }

    /**
     * Removes from the set, in place, the product id of each line of type COUNTED whose status
     * code constant is 71801, 71805 or 71807; lines with no status code leave the set alone. The
     * line's product id string is parsed with new BigDecimal, so it must be numeric, and removal
     * by compareTo means "12" also removes 12.00. The same set is returned.
     */
    private Collection<BigDecimal> filterCountedProducts(TreeSet<BigDecimal> productIds, IStockCountForm stockCountForm) {
        List<IStockCountLine> countedLines = stockCountForm.getLines();
        for (IStockCountLine stockCountLine : countedLines) {
            if ((stockCountLine.getStatusCode() != null)
                    && (stockCountLine.getType() == IStockCountLineDTO.Type.COUNTED)
                    && ((stockCountLine.getStatusCode().getConstant().intValue() == 71801)
                            || (stockCountLine.getStatusCode().getConstant().intValue() == 71805) || (stockCountLine
                            .getStatusCode().getConstant().intValue() == 71807))) {

                productIds.remove(new BigDecimal(stockCountLine.getProductId()));
            }
        }
        return productIds;
    }

    /**
     * Returns null for a null or empty list. Otherwise it reads the subsystem parameter for the
     * default category; the first category whose code equals its value ignoring case is swapped to
     * index 0 of the caller's list and returned. Without a parameter or a match, the list is left
     * as is and its first element is returned. For example [A, B, C] with the value "c" becomes
     * [C, B, A] and C is returned.
     */
    public IValidationCode getDefaultDefaultStockCategory(IOrganisationalUnit orgUnit,
            List<IValidationCode> categories) {

        if (categories != null) {
            if (!categories.isEmpty()) {

                IApplicationSubsystemParameter parm = this.appSubSysParamService.getValue(orgUnit,
                        STOCKCOUNT_SUBSYSTEM, STOCKCOUNT_DEFAULT_CATEGORY);

                if (parm != null) {
                    for (IValidationCode curr : categories) {
                        if (curr.getCode().equalsIgnoreCase(parm.getValue())) {
                            // Returning right after the swap ends the loop, so the list is never
                            // iterated after it changes.
                            Collections.swap(categories, 0, categories.indexOf(curr));
                            return curr;
                        }
                    }
                }
                return (IValidationCode) categories.get(0);
            }
        }
        return null;
    }

    /**
     * Finds the session's copy of the line by the given line's id on the session's form, then sets
     * the new quantity, unit container, category and condition by id on that copy and saves
     * session and form. The found line is used as an IStockCount without a null check, so it must
     * be found and must implement both interfaces.
     */
    public IStockCountSession updateStockCountLine(IStockCountSession stockCountSession, IStockCountLine existingLine,
            BigDecimal newQuantity, String unitContainerId, String stockCategoryId, String stockConditionId) {

        IStockCountLine existing = stockCountSession.getStockCountForm().findExistingLine(stockCountSession,
                existingLine.getId());

        IStockCount sc = (IStockCount) existing;

        // set session on line with updated quantity
        sc.setQuantityCounted(newQuantity);

        // populate UnitContainers from the product if absent
        if (sc.getUnitContainers() == null) {

        	// Containers come from the passed line's product, or from the product loaded by the
        	// found line's product id within the form's org unit when the passed line has none;
        	// they are filled before the unit container is set by id.
        	IProduct product = existingLine.getProduct();
        	if ( existingLine.getProduct()==null) {
        		product = productManager.getProduct(new SimplePrimaryKey(sc.getProductId()), stockCountSession.getStockCountForm().getOrganisationalUnit());
        	}        	
            sc.setUnitContainers(product.getUnits());
        }

        sc.setUnitContainerById(unitContainerId);
        sc.setStockCategoryId(stockCategoryId);
        sc.setStockConditionId(stockConditionId);

        return saveStockCountSession(stockCountSession);
    }

    /**
     * Works like getDefaultDefaultStockCategory but reads the default condition parameter, and
     * likewise moves the matching condition to index 0 of the caller's list.
     */
    public IValidationCode getDefaultDefaultStockCondition(IOrganisationalUnit orgUnit,
            List<IValidationCode> conditions) {

        if (conditions != null) {
            if (!conditions.isEmpty()) {

                IApplicationSubsystemParameter parm = this.appSubSysParamService.getValue(orgUnit,
                        STOCKCOUNT_SUBSYSTEM, STOCKCOUNT_DEFAULT_CONDITION);

                if (parm != null) {
                    for (IValidationCode curr : conditions) {
                        if (curr.getCode().equalsIgnoreCase(parm.getValue())) {
                            Collections.swap(conditions, 0, conditions.indexOf(curr));
                            return curr;
                        }
                    }
                }
                return (IValidationCode) conditions.get(0);
            }
        }
        return null;
    }

    public IApplicationSubsystemParameterService getAppSubSysParamService() {
        return appSubSysParamService;
    }

    public void setAppSubSysParamService(IApplicationSubsystemParameterService appSubSysParamService) {
        this.appSubSysParamService = appSubSysParamService;
    }
}
