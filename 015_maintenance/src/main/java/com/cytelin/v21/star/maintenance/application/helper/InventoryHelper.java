/*
 * Loads stock-take list templates into the maintenance screens, and turns the screens' choices
 * back into template data. A template is fetched, stored in the session under "inventoryTemplate",
 * and copied into a TemplateView (lines) or a TemplateScheduleView (schedule flags as "on"/"off"
 * strings plus option lists). addNewLine and addNewLines read that session entry back, so one of
 * the populate methods must run earlier in the same session. resolveDropDownChoices reverses the
 * option lists: it maps chosen codes back to primary keys on the DTO. Validation codes are looked
 * up at the store's unit, then the company's, then the unit keyed "1".
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.location.Location;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.reason.IReasonType;
import com.cytelin.v21.star.domain.reason.Reason;
import com.cytelin.v21.star.domain.stockcount.IStockTakeList;
import com.cytelin.v21.star.domain.stockcount.StockTakeListHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.inventory.SearchItem;
import com.cytelin.v21.star.maintenance.application.inventory.TemplateLineDisplayer;
import com.cytelin.v21.star.maintenance.application.inventory.TemplateScheduleView;
import com.cytelin.v21.star.maintenance.application.inventory.TemplateView;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.applicationuser.IApplicationUserService;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.reason.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reason.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListDTO;
import com.cytelin.v21.star.persistence.stockcount.StockTakeListLineDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.LabelValueBean;

/**
 * Inventory Helper
 */
public final class InventoryHelper
{
    /**
     * The class has only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private InventoryHelper()
    {
    }

    private static ILog log = LogFactory.getLog(InventoryHelper.class);

    /**
     * Finds the list by templateID and shows it in the view. The template is stored in the session
     * before its lines are loaded. retrieveFullListDetails runs before getLines is read, so the
     * displayed lines come from that call.
     */
    public static void populateFromExistingTemplate(String templateID, TemplateView view, HttpServletRequest request)
            throws BOException, RemoteException
    {
        IStockTakeList listDomain = StockTakeListHome.create();
        StockTakeListDTO template = (StockTakeListDTO) listDomain.findByPrimaryKey(new SimplePrimaryKey(templateID));

        // The same session key is read by addNewLine and addNewLines, which append lines to this
        // template.
        SessionObject.store("inventoryTemplate", template, request);

        view.setTemplateID(template.getListName());
        view.setTemplateDescription(template.getDescription());
        // we now need to use this BO to populate the line items
        listDomain.retrieveFullListDetails(template);

        // Wraps each line in a TemplateLineDisplayer, keeping the iteration order of the
        // template's lines.
        Collection displayers = getTemplateLineDisplayers(template.getLines(), request);
        log.debug("adding: " + displayers.size() + " displayers to view");
        view.setList(displayers);
    }


    /**
     * Unlike populateFromExistingTemplate, this takes an already loaded DTO. It stores it in the
     * session, then converts its flags and numbers into the string form the schedule view holds.
     * The option lists are filled last.
     */
    public static void populateScheduleFromExistingTemplate(StockTakeListDTO template, TemplateScheduleView view, HttpServletRequest request) throws BOException, RemoteException
    {
        SessionObject.store("inventoryTemplate", template, request);
        String toleranceDays = "";
        String frequency = "";

        // String concatenation gives the plain decimal form, e.g. a tolerance of 3 becomes "3".
        toleranceDays = "" + template.getTolerance();
        frequency = "" + template.getFrequencyData().getWeeklyFrequency();

        view.setTemplateID(template.getListName());
        view.setTemplateDescription(template.getDescription());
        // The mapping is inverted: a once-only template shows "0", and a repeating one shows "1".
        if (template.getFrequencyData().getOnceOnly())
        {
            view.setOnThisDateOnly("0");
        }
        else
        {
            view.setOnThisDateOnly("1");
        }

        if (template.getBlindCount())
        {
            view.setBlindCount("on");
        }
        else
        {
            view.setBlindCount("off");    
        }
        // The planogram flag drives the view's count-by-location field.
        if (template.getByPlanogram())
        {
            view.setCountByLocation("on");
        }
        else
        {
            view.setCountByLocation("off");
        }
        // Cleared first so the field is empty when validFrom is null; otherwise it is overwritten
        // further down.
        view.setCountByDate("");

        view.setToleranceDays(toleranceDays);
        // With no validFrom the view's next action date is left as it was.
        if (template.getValidFrom() != null)
        {
            view.setNextActionDate(template.getValidFrom().toString());
        }


        // Each weekday is reset to "off" before being set to "on", so a reused view cannot keep a
        // stale "on" from an earlier template.
        view.setMonday("off");
        if (template.getFrequencyData().getMonday())
        {
            view.setMonday("on");
        }

        view.setTuesday("off");
        if (template.getFrequencyData().getTuesday())
        {
            view.setTuesday("on");
        }

        view.setWednesday("off");
        if (template.getFrequencyData().getWednesday())
        {
            view.setWednesday("on");
        }

        view.setThursday("off");
        if (template.getFrequencyData().getThursday())
        {
            view.setThursday("on");
        }

        view.setFriday("off");
        if (template.getFrequencyData().getFriday())
        {
            view.setFriday("on");
        }

        view.setSaturday("off");
        if (template.getFrequencyData().getSaturday())
        {
            view.setSaturday("on");
        }

        view.setSunday("off");        
        if (template.getFrequencyData().getSunday())
        {
            view.setSunday("on");
        }

        view.setFrequency(frequency);

        if (template.getValidFrom() != null)
        {
            // The count-by date is validFrom plus the tolerance in days. For example, validFrom 10
            // March with tolerance 3 shows as 13 March in the request's date format.
            view.setCountByDate(getCountByDate(template.getValidFrom(),template.getTolerance(), request));
        }

        populateDropDownLists(template, view, request);


    }

    /**
     * Types 260, 280 and 731 fill the category, condition and count type lists. Each call gets the
     * template's saved key for that field so the matching option is preselected. Reasons are
     * preselected the same way; locations are not.
     */
    private static void populateDropDownLists(StockTakeListDTO template, TemplateScheduleView view, HttpServletRequest request) throws BOException, RemoteException
    {
        view.setCategorys(populateDropdownList(260, request, template.getCategory(), view));
        view.setConditions(populateDropdownList(280, request, template.getCondition(), view));
        view.setCountTypes(populateDropdownList(731, request, template.getPostAction(), view));

        view.setReasonTypes(populateReasonDropdownList(request, template.getReason(), view));

        view.setLocations(populateLocationDropdownList(request));        

    }

    /**
     * Lists locations of type 33002 for the request's store, with the description as label and the
     * reference as value. It returns an empty list when the service returns null or no records.
     */
    private static Collection populateLocationDropdownList(HttpServletRequest request) throws BOException, RemoteException{
        ArrayList list = new ArrayList();
        RecordBlock locationRB = LocationServiceHome.create().fetchByType(StrutsActionHelper.getStore(request), 33002);

        if (locationRB != null && locationRB.getSize() > 0) {
            Iterator locationIt = locationRB.getRecords().iterator();
            Location location = null;

            while (locationIt.hasNext()) {
                location = (Location)locationIt.next();
                list.add(new LabelValueBean(location.getDescription(), location.getReference()));
            }
        }
        return list;
    }


    /**
     * The first option has an empty label and the BLANK_REASON_CODE value, so "no reason" can be
     * chosen. The remaining options are the store's reasons of reason type "50", labelled by
     * description and valued by code. The reason whose primary key equals reasonPk is preselected.
     */
    private static Collection populateReasonDropdownList(HttpServletRequest request, PrimaryKey reasonPk, TemplateScheduleView view) throws BOException, RemoteException {

        ArrayList list = new ArrayList();
        list.add(new LabelValueBean("", BLANK_REASON_CODE));

        IReasonType reasonType = ReasonTypeServiceHome.create().findByType(String.valueOf(50));

        // Without the reason type no reasons can be fetched, so the whole screen fails with a
        // BOException.
        if (reasonType == null){
            throw new BOException("Could not load reason type: 50");
        }

        RecordBlock reasonRB = ReasonServiceHome.create().fetchByReasonType(StrutsActionHelper.getStore(request), reasonType);


        if (reasonRB != null && reasonRB.getSize() > 0) {
            Iterator reasonIt = reasonRB.getRecords().iterator();
            Reason reason = null;

            while (reasonIt.hasNext()) {
                reason = (Reason)reasonIt.next();
                list.add(new LabelValueBean(reason.getDescription(), reason.getCode()));
                // The match uses PrimaryKey.equals against the template's saved reason.
                if (reasonPk != null && reasonPk.equals(reason.getPrimaryKey()))
                    view.setReasonType(reason.getCode());
            }

            // When no reason matched, the blank option is selected so resolveDropDownChoices later
            // maps it back to a null reason. This default runs only when at least one reason was
            // found; otherwise the view's reason type is left unchanged.
            if (view.getReasonType() == null || view.getReasonType().equals(""))
            {
               view.setReasonType(BLANK_REASON_CODE);
                
            }


        }
        return list;
    }

    /**
     * Builds one option list of validation codes of the given type. The whole list comes from a
     * single unit: the store's if it has any codes, else the company's, else the unit keyed "1";
     * levels are never merged. Codes with constant 70904 are left out. Each option is labelled by
     * the trimmed description, valued by the code, and checked against savedKey for preselection.
     */
    private static Collection populateDropdownList(int dropdownType, HttpServletRequest request, PrimaryKey savedKey, TemplateScheduleView view) throws
            BOException, RemoteException
    {

        ArrayList list = new ArrayList();

        IValidationCodeService valService = ValidationCodeServiceHome.create();
        // The returned map holds the store and company units under the keys "storeOu" and
        // "companyOu".
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu");

        RecordBlock rb = valService.search(dropdownType, storeOu.getPrimaryKey(), "", 1, 1, -1);;


        // fall back to the company and then the system organisational unit
        if (rb == null || rb.getSize() < 1){
            rb = valService.search( dropdownType, companyOu.getPrimaryKey(), "", 1, 1, -1);
        }

        if (rb == null || rb.getSize() < 1){
            PrimaryKey systemOu = new SimplePrimaryKey("1");
            rb =  valService.search( dropdownType, systemOu, "", 1, 1, -1);
        }

        Collection records = rb.getRecords();
        Iterator it = records.iterator();

        DeprecatedValidationCodeDTO valcDTO = null;
        while (it.hasNext())
        {
            valcDTO = (DeprecatedValidationCodeDTO) it.next();
            // Excluded entries are also skipped for preselection, so a saved key that points at
            // one leaves the view's value unchanged.
            if (valcDTO.getConstant() != 70904)
            {
                list.add(new LabelValueBean(valcDTO.getDescription().trim(), valcDTO.getCode()));
                presetViewListValue(savedKey, valcDTO, dropdownType, view);
            }
        }

        return list;
    }


    /**
     * Sets the view field for the list type only when the saved key equals this code's key. Types
     * other than 260, 280 and 731 change nothing.
     */
    private static void presetViewListValue(PrimaryKey savedKey, DeprecatedValidationCodeDTO dto, int type, TemplateScheduleView view) {

        //preload the option which matches that used to create the template

        if (savedKey != null && dto != null && savedKey.equals(dto.getPrimaryKey())){ 
            switch(type){
                case 260 :
                    view.setCategory(dto.getCode());
                    break;
                case 280 :
                    view.setCondition(dto.getCode());
                    break;
                case 731 :
                    view.setCountType(dto.getCode());
                    break;
                default :
            }
        }
    }

    /**
     * Reverse of populateDropDownLists: reads the chosen codes from the view, looks up their
     * primary keys, and writes them onto the given DTO, which is changed in place and returned.
     * Locations are not resolved here.
     */
    public static StockTakeListDTO resolveDropDownChoices(StockTakeListDTO stlDto, TemplateScheduleView view, HttpServletRequest request) throws BOException, RemoteException
    {
        stlDto.setReason(getReasonCodePrimaryKey(view.getReasonType(), request));
        stlDto.setCategory(getValidationCodePrimaryKey(view.getCategory(), 260, request));
        stlDto.setCondition(getValidationCodePrimaryKey(view.getCondition(), 280, request));
        stlDto.setPostAction(getValidationCodePrimaryKey(view.getCountType(), 731, request));

        return stlDto;
    }

    /**
     * The blank option means no reason, so it returns null without any lookup. Any other code is
     * looked up for the request's store under reason type "50".
     */
    private static PrimaryKey getReasonCodePrimaryKey(String code, HttpServletRequest request) throws BOException, RemoteException{

        if (code.equals(BLANK_REASON_CODE)){
            return null; 
        }

        IReasonType reasonType = ReasonTypeServiceHome.create().findByType(String.valueOf(50));

        if (reasonType == null){
            throw new BOException("Could not load reason type: 50");
        }

        IReason reason = ReasonServiceHome.create().findByReasonCode(StrutsActionHelper.getStore(request), reasonType, code);
        return reason.getPrimaryKey();

    }

    /**
     * Returns the key of the first unit, in the fallback order, that has this code for the type.
     * For example, a code defined only at company level gives the company record's key, even when
     * the unit keyed "1" also has it.
     */
    private static PrimaryKey getValidationCodePrimaryKey(String code, int type, HttpServletRequest request) throws BOException, RemoteException {
        PrimaryKey pk = null;
        IValidationCodeService valService = ValidationCodeServiceHome.create();
        // The code is looked up with the store's key, then the company's, then the system unit's.
        DeprecatedValidationCodeDTO valcDTO = valService.find(type, StrutsActionHelper.getStore(request).getPrimaryKey(), code);
        if (valcDTO == null)
        {
            OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) StrutsActionHelper.getStoreAndCompanyOrgu(request).get("companyOu");
            valcDTO = valService.find(type, companyOu.getPrimaryKey(), code);
        }
        if (valcDTO == null)
        {
            valcDTO = valService.find(type, new SimplePrimaryKey("1"), code);
        }
        pk = valcDTO.getPrimaryKey();
        return pk;
    }

    /**
     * Sentinel value for the "no reason" option. getReasonCodePrimaryKey checks it before any
     * lookup, so a real reason with this code would be read as no reason.
     */
    private static String BLANK_REASON_CODE = "BLANK";


    /**
     * Adds tol days with Calendar.add in the default time zone, which rolls over months and years.
     * For example, 30 January plus 3 gives 2 February; a negative tolerance moves the date back.
     * The result is formatted through Dates.displayDateOnly for the request.
     */
    public static String getCountByDate(DateOnly date, int tol, HttpServletRequest request) throws BOException, RemoteException
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String countByDate = "";

        cal.add(Calendar.DATE, tol);

        countByDate = Dates.displayDateOnly(request, cal.getTime());


        return countByDate;
    }

    /**
     * Each element must be a StockTakeListLineDTO, or the cast throws ClassCastException.
     */
    public static Collection getTemplateLineDisplayers(Collection list, HttpServletRequest request)
    {
        List displayerList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext())
        {
            StockTakeListLineDTO lineDTO = (StockTakeListLineDTO) it.next();
            displayerList.add(new TemplateLineDisplayer(lineDTO));
        }
        return displayerList;
    }

    /**
     * Adds a line for the first product found by SKU within the logged-in user's unit and company.
     * The line is added through the domain to the session template, and its displayer is appended
     * to the view. When no product matches, nothing changes.
     */
    public static void addNewLine(String productCode, TemplateView view, HttpServletRequest request) throws BOException, RemoteException
    {
        // The user container is read from the session with the keys "USER_CONTAINER" and "LOGON".
        IUserContainer user = (com.cytelin.v21.star.framework.application.user.IUserContainer)
            SessionObject.retrieve("USER_CONTAINER", "LOGON", request);

        StockTakeListDTO template = (StockTakeListDTO) SessionObject.retrieve("inventoryTemplate", request);

        IStockTakeList listDomain = StockTakeListHome.create();
        IProductService productService = ProductServiceHome.create();

        RecordBlock products = productService.fetchByProductSku(productCode, user.getOrgUnit().getPrimaryKey(),
            user.getCompanyOrgUnit().getPrimaryKey(), 1, -1);
        log.debug("found " + products.getSize() + " products by sku");

        Iterator it = products.getRecords().iterator();

        // Only the first record is used, even when several products share the SKU.
        if (products.getSize() > 0)
        {
            DeprecatedProductDTO prodDTO = (DeprecatedProductDTO) it.next();
            StockTakeListLineDTO lineDTO = listDomain.addNewItem(template, prodDTO);
            view.addToList(new TemplateLineDisplayer(lineDTO));
        }
    }

    /**
     * Maps each search item's type to the domain's template type and adds the matching product,
     * product group or supplier. Types that map to -1 are skipped. Items are processed in the
     * set's iteration order, and lines are appended to the session template and the view in that
     * order.
     */
    public static void addNewLines(Set<SearchItem> searchItemSet, TemplateView view, HttpServletRequest request, IOrganisationalUnitBE store) throws BOException, RemoteException
    {
        IUserContainer user = (com.cytelin.v21.star.framework.application.user.IUserContainer)
            SessionObject.retrieve("USER_CONTAINER", "LOGON", request);

        StockTakeListDTO template = (StockTakeListDTO) SessionObject.retrieve("inventoryTemplate", request);

        // For example, a search item of type 4 maps to 2, so its member id is looked up as a
        // product group code.
        for (SearchItem searchItem : searchItemSet) {

            int type = getSearchItemType(searchItem.getType());

            // 1 = product, 2 = product group, 3 = supplier
            switch (type) {
                case 1:
                    addProduct(searchItem.getMemberId(),type, template, view, store);
                    break;
                case 2:
                    addProductGroup(searchItem.getMemberId(),type, template, view);
                    break;
                case 3:
                    addSupplier(searchItem.getMemberId(),type, template, view, user, store);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Looks the product up by code within the given store. A code with no product is skipped
     * without error.
     */
    private static void addProduct(String code, int type, StockTakeListDTO template, TemplateView view, IOrganisationalUnitBE store) throws BOException, RemoteException
    {

        IStockTakeList listDomain = StockTakeListHome.create();
        IProductService productService = ProductServiceHome.create();
        IProduct product = productService.findByProductCode(code,store);
        if (product != null) {
            StockTakeListLineDTO lineDTO = listDomain.addNewProductItem(template, product, type);
            view.addToList(new TemplateLineDisplayer(lineDTO));
        }
    }

    /**
     * Unlike products and suppliers, the product group lookup uses only the code, with no store.
     */
    private static void addProductGroup(String code, int type, StockTakeListDTO template, TemplateView view) throws BOException, RemoteException
    {
        IStockTakeList listDomain = StockTakeListHome.create();
        IProductGroupService productGroupService = ProductGroupServiceHome.create();

        DeprecatedProductGroupDTO prodGroup = productGroupService.findByCode(code);
        if (prodGroup != null) {
            StockTakeListLineDTO lineDTO = listDomain.addNewProductGroupItem(template, prodGroup, type);
            view.addToList(new TemplateLineDisplayer(lineDTO));
        }
    }

    /**
     * Looks the supplier up by store and code and adds a line only when one is found. The mapped
     * type is passed to the domain with the supplier.
     */
    private static void addSupplier(String code, int type, StockTakeListDTO template, TemplateView view, IUserContainer user, IOrganisationalUnitBE store) throws BOException, RemoteException
    {

        IStockTakeList listDomain = StockTakeListHome.create();
        ISupplierService supplierService = SupplierServiceHome.create();

        SupplierDTO supplier = supplierService.fetchBySupplierCode(store, code);

        if (supplier != null) {
            StockTakeListLineDTO lineDTO = listDomain.addNewSupplierItem(template, supplier, type);
            view.addToList(new TemplateLineDisplayer(lineDTO));
        }
    }

    // map type to that used by domain
    public static int getSearchItemType(int type)
    {

        // For example, 15 maps to 3 (supplier). Every other input maps to -1, which addNewLines
        // ignores.
        switch (type) {                                // searchItem -> template type
            case 2:
                return 1;
            case 4:
                return 2;
            case 15:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Returns the first displayer whose code equals sku, with both trimmed, or null when none
     * match. Each element must be a TemplateLineDisplayer.
     */
    public static TemplateLineDisplayer getOrderLineDisplayer(Collection olds, String sku)
    {
        TemplateLineDisplayer purchaseOrderLineDisplayer = null;
        Iterator i = olds.iterator();
        while (i.hasNext())
        {
            purchaseOrderLineDisplayer = (TemplateLineDisplayer) i.next();
            if (purchaseOrderLineDisplayer.getCode().trim().equals(sku.trim()))
                return purchaseOrderLineDisplayer;
        }

        return null;
    }

    /**
     * Delegates to the organisational unit service and returns its result unchanged.
     */
    public static OrganisationalUnitData getOrganisationalUnitData( PrimaryKey ouKey) throws BOException, RemoteException
    {
        OrganisationalUnitData organisationalUnitData = null;

        IOrganisationalUnitService organisationalUnitService = OrganisationalUnitServiceHome.create();

        organisationalUnitData = organisationalUnitService.findByPrimaryKey(ouKey);

        return organisationalUnitData;
    }

    /**
     * Delegates to the application user service and returns whatever it finds for the logon name.
     */
    public static ApplicationUserDTO getApplicationUser(String logonName) throws BOException, RemoteException
    {

        ApplicationUserDTO applicationUserDTO = null;

        IApplicationUserService applicationUserService = ApplicationUserServiceHome.create();

        applicationUserDTO = applicationUserService.fetchByLogonName(logonName);

        return applicationUserDTO;
    }

    /**
     * Returns true at the first element whose SKU equals productSku exactly; unlike
     * getOrderLineDisplayer, the values are not trimmed. Returns false for an empty collection.
     */
    public static boolean duplicateProduct(Collection c, String productSku)
    {
        Iterator i;
        i = c.iterator();
        boolean duplicateFound = false;
        String sku = "";

        Object o = null;

        while(i.hasNext())
        {
            o = i.next();

            // the collection may hold TemplateLineDisplayers or ProductDisplayers
            try
            {
                // A failed cast shows the element is not a TemplateLineDisplayer, and it is then
                // read as a ProductDisplayer. An element of any other type throws
                // ClassCastException from the second cast.
                TemplateLineDisplayer lineDisplayer = (TemplateLineDisplayer) o;
                sku = lineDisplayer.getCode();
            }
            catch(ClassCastException e)
            {
                ProductDisplayer productDisplayer = (ProductDisplayer) o;
                sku = productDisplayer.getSku();
            }
            if (productSku.equals(sku))
            {
                duplicateFound = true;
                break;
            }
        }
        return duplicateFound;
    }

    /**
     * Holds two paging values: whether a page is full (false by default) and the last page number
     * (1 by default).
     */
    public static class PageData {

        private boolean pageFull = false;
        private int lastPage = 1;


        public boolean isPageFull() {
            return pageFull;
        }

        public void setPageFull(boolean pageFull) {
            this.pageFull = pageFull;
        }

        public int getLastPage() {
            return lastPage;
        }

        public void setLastPage(int lastPage) {
            this.lastPage = lastPage;
        }
    }
}
