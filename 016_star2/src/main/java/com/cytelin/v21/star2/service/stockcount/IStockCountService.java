package com.cytelin.v21.star2.service.stockcount;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stockcount.IStockCount;
import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.domain.stockcount.IStockCountTemplate;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountFormDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

/**
 * Window of the system which exposes stock count form transactions.
 * 
 */
public interface IStockCountService {

    /** Fetch all incomplete Stock count forms */
    List<IStockCountForm> getIncompleteStockCountForms();

    /** Persist to the database */
    public IStockCountForm saveStockCountForm(IStockCountForm stockCountForm);

    /**
     * Looks a form up by its form code.
     */
    IStockCountForm getById(String stockcountFormCode);

    /**
     * Creates a form and its first session from string codes for the location and device.
     */
    IStockCountSession createNewStockCountFormWithSession(String name, String stocklocation, String device);

    /**
     * Same as the string form, but with domain objects, and it also records the user.
     */
    IStockCountSession createNewStockCountFormWithSession(IOrganisationalUnit stockLocation, IDevice device, IUser user);

    /**
     * Looks a form up by code, without opening a session.
     */
    IStockCountForm selectStockCountForm( String formCode );

    /**
     * Returns the session for this form at the given location and device. The flag decides whether
     * the default stock condition is applied.
     */
    IStockCountSession selectStockCountFormCurrentSession(IStockCountForm stockCountForm, String stocklocation, String device, boolean useDefaultCondition);

    /**
     * Finds a session already held by the device for the form, identified by codes.
     */
    IStockCountSession fetchExistingStockCountSession(String stockCountForm, String device);
    
    /**
     * Same lookup as above, taking the form and device objects.
     */
    IStockCountSession fetchExistingStockCountSession(IStockCountForm stockCountForm, IDevice device);

    /**
     * Saves the session together with the given stock count. Compare saveStockCountSession, which
     * takes the session alone.
     */
    IStockCountSession saveStockCountSessionNewLinesOnly(IStockCountSession stockCountSession, IStockCount stockCount);
    
    IStockCountSession saveStockCountSession(IStockCountSession stockCountSession);

    /**
     * Stock locations beneath an organisational unit.
     */
    public List<ILocation> getStockLocations(IOrganisationalUnit parent);

    /**
     * @param location 
     * @param includeOwnLocation 
     * @return List<ILocation>
     */
    public List<ILocation> getStockAreas(ILocation location, boolean includeOwnLocation);

    /**
     * Same as the organisational unit form, with the parent given by location code.
     */
    public List<ILocation> getStockLocations(String locationCode);
    
    /**
     * Ancestors of the given location.
     */
    public List<ILocation> getParentLocations(ILocation location);

    /**
     * @param locationCode 
     * @param includeOwnLocation 
     * @return List<ILocation>
     */
    public List<ILocation> getStockAreas(String locationCode, boolean includeOwnLocation);

    /**
     * @param barcode
     * @param holdingLocation
     * @param session
     * @return IStockCount
     */
    IStockCount getStockCountProduct( String barcode, String holdingLocation, IStockCountSession session );

    /**
     * Same as the holding-location form, but scoped by organisational unit instead of a location
     * code.
     */
    IStockCount getStockCountProduct(String barcode, IOrganisationalUnit ou, IStockCountSession session);

    /**
     * Confirms the session in the context of the supplied form.
     */
    IStockCountSession confirmStockCount(IStockCountForm stockCountForm, IStockCountSession stockCountSession);

    /**
     * Confirms the session without a separately supplied form.
     */
    IStockCountSession confirmStockCount(IStockCountSession stockCountSession);

    /**
     * Categories valid for the organisational unit. The flag controls whether the default entry is
     * included.
     */
    List<IValidationCode> getStockCategories(IOrganisationalUnit organisationalUnit, boolean includeDefaultCondition);

    /**
     * Conditions valid for the organisational unit. The flag controls whether the default
     * condition is included.
     */
    List<IValidationCode> getStockConditions(IOrganisationalUnit organisationalUnit, boolean includeDefaultCondition);

    List<IValidationCode> getStockCountTypes();

    List<IReason> getStockCountReasons(ICompany company);

    List<IValidationCode> getFormStatuses();

    List<IValidationCode> getSessionStatuses();

    List<IUser> getUsers(IOrganisationalUnit ou);

    /**
     * @param searchByFormCodeOrName 
     * @param locationCode 
     * @param formcode 
     * @param currentUser 
     * @return List<IStockCountForm>
     */
    List<IStockCountForm> searchByFormCodeOrName(int searchByFormCodeOrName, String locationCode, String formcode, IUser currentUser);

    /**
     * @param irg 
     * @param showClosedAndPosted 
     * @return List<IStockCountSession>
     */
    List<IStockCountSession> getSessionsForStockForm(IStockCountForm irg, boolean showClosedAndPosted);

    /**
     * Get a specific session with in a form
     * 
     * @param code 
     * @param irg 
     * @return IStockCountSession
     */
    IStockCountSession getSessionById(String code, IStockCountForm irg);

    /**
     * @param formCode 
     * @return IStockCountForm
     */
    IStockCountForm createNewStockCountForm(String formCode);

    /**
     * @param form 
     * @param sessionCode 
     * @param countedByUserCode 
     * @return IStockCountSession
     */
    IStockCountSession createNewStockCountSession(IStockCountForm form, String sessionCode, String countedByUserCode);

    /**
     * @param organisationalUnit
     *            {@link IOrganisationalUnit}
     * @param formCode
     *            {@link String}
     * @param name
     *            {@link String}
     * @param description
     *            {@link String}
     * @param category
     *            {@link IValidationCode}
     * @param status
     *            {@link IStockCountFormDTO.Status}
     * @param condition
     *            {@link IValidationCode}
     * @param type
     *            {@link IValidationCode}
     * @param comment
     *            {@link String}
     * @param tolerance
     *            {@link boolean}
     * @param picompliant
     *            {@link boolean}
     * @param stocktakeReason
     *            {@link IReason}
     * @return IStockCountForm
     */
    IStockCountForm createStockCountForm(IOrganisationalUnit organisationalUnit, String formCode, String name,
        String description, IValidationCode category, IStockCountFormDTO.Status status, IValidationCode condition, IValidationCode type,
        String comment, boolean tolerance, boolean picompliant, IReason stocktakeReason);

    /**
     * Create a new stock count session.
     *
     * @param sf
     * @param device
     * @param countedBy
     * @return IStockCountSession
     */
    IStockCountSession createNewStockCountSession(IStockCountForm sf, IDevice device, IUser countedBy);

    /**
     * @param product
     * @return List<IUnitContainer>
     */
    List<IUnitContainer> getAllUnitContainers(IProduct product);

    /**
     * @param productCode
     *            {@link String}
     * @param defaultValidUnderstoodUnom
     *            {@link String}
     * @return {@link List}<{@link IUnitContainer}>
     */
    List<IUnitContainer> getAllUnitContainers(String productCode, String defaultValidUnderstoodUnom);

    /**
     * Submit the stock count form
     *
     * @param form
     * @param currentUser
     */
    void submitStockCount(IStockCountForm form, IUser currentUser);

    /**
     * @param stockCountForm
     * @param currentUser
     */
    void partialSubmitStockCount(IStockCountForm stockCountForm, IUser currentUser);

    /**
     * @param barcode
     * @param ou
     * @return IProduct
     */
    IProduct getProduct(String barcode, IOrganisationalUnit ou);

    /**
     * @param irg
     */
    void cancelSelectStockCountForm(IStockCountForm irg);

    /**
     * @param session
     */
    IStockCountSession cancelStockCount(IStockCountSession session);

	/**
	 * Cancels the session, with its form supplied explicitly rather than reached through the
	 * session.
	 */
	IStockCountSession cancelStockCount(IStockCountForm sessionForm, IStockCountSession session);

    /**
     * @param form
     * @return List<IUser>
     */
    List<IUser> getCountedByUsers(IStockCountForm form);

    /**
     * @param searchSessionByDevice
     * @param sessionCode
     * @param fromlocationCode
     * @param tolocationCode
     * @param locationCode
     * @return List<IStockCountSession>
     */
    List<IStockCountSession> searchSessionByDevice(int searchSessionByDevice, String sessionCode, String fromlocationCode, String tolocationCode, String locationCode);

    /**
     * @param searchSessionByUser
     * @param stockFormCode
     * @param locationCode
     * @return List<IStockCountSession>
     */
    List<IStockCountSession> searchSessionByLocation(int searchSessionByUser, String stockFormCode, String locationCode);

    /**
     * @param template
     * @return IStockCountTemplate
     */
    IStockCountTemplate getStockCountTemplateById(String template);

    /**
     * @param organisationalUnitByCode
     * @param defaultValidUnderstoodUnom
     * @return IStockCountTemplate
     */
    IStockCountTemplate getStockCountTemplateByName(IOrganisationalUnit organisationalUnitByCode, String defaultValidUnderstoodUnom);

    /**
     * @return List<IStockCountTemplate>
     */
    List<IStockCountTemplate> getStockCountTemplates();

    /**
     * @param form
     * @param includeAllOuts
     * @return boolean
     */
    boolean isFormInTolerance(IStockCountForm form, boolean includeAllOuts);

    /**
     * @param form
     * @return boolean
     */
    boolean isFormPICompliant(IStockCountForm form);

    /**
     * @param template
     * @param product
     * @return boolean
     */
    boolean isPresentOnTemplate(IStockCountTemplate template, IProduct product);

    /**
     * Get stock count lines for the session
     *
     * @param form
     * @param stockSession
     * @return List<IStockCountLine>
     */
    List<IStockCountLine> getStockCountSessionLines(IStockCountForm form, IStockCountSession stockSession);

    /**
     * Reloads all of the stock count lines for the session
     * 
     * @param form
     * @param stockSession
     * @return List<IStockCountLine>
     */
    List<IStockCountLine> reloadStockCountSessionLines(IStockCountForm form, IStockCountSession stockSession);

    /**
     * @param formCode
     * @param stocktakeDefaultLocationCode
     */
    void createScheduledForm(String formCode, String stocktakeDefaultLocationCode);

    /**
     * @param form
     * @param visibility
     * @return collection of products
     */
    Collection<IProduct> findProductsInGroup(final IProductGroup form, final IOrganisationalUnit visibility);

    /**
     * @param session
     * @param operatingCompany
     * @return entities
     */
    Collection<BigDecimal> getAllUncountedProductIds(IStockCountForm session, IOrganisationalUnit operatingCompany);

    /**
     * @param operatingCompany
     * @param conditions
     * @return Condition
     */
    IValidationCode getDefaultDefaultStockCondition(IOrganisationalUnit operatingCompany, List<IValidationCode> conditions);

    /**
     * @param operatingCompany
     * @param categories
     * @return Category
     */
    IValidationCode getDefaultDefaultStockCategory(IOrganisationalUnit operatingCompany, List<IValidationCode> categories);
    
    /**
     * Changes one counted line and returns the session. Condition, category and reason are given
     * as codes rather than as validation code or reason objects.
     */
    IStockCountSession updateStockCountLine(IStockCountSession session, IStockCountLine orignalLine, BigDecimal quantity, String condition,
        String category, String reason);
}
