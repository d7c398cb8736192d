/*
 * Supports a stock adjustment screen: it builds StockAdjustmentDisplayer rows from products, fills
 * reason dropdowns, checks entered quantities, fills in each row's stock category and condition
 * fields from its reason, predicts before and after stock figures, and turns the rows into stock
 * movement requests. A row is usually made by createStockAdjustmentDisplayer. setDisplayerFields
 * then fills its category and condition fields, and getCurrentCategoryAndConditionConstants turns
 * those fields into the int array that setDisplayerStockQuantities reads. On submit,
 * createMovements sorts each row by its reason type and hands it to addMovement, and every request
 * built this way shares one document reference. The only shared state is the reason list, which
 * getReasonList rebuilds while holding a static lock.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.reason.IReasonAction;
import com.cytelin.v21.star.domain.reason.IReasonType;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.IStockInfo;
import com.cytelin.v21.star.domain.stockupdate.ICorrectionMovement;
import com.cytelin.v21.star.domain.stockupdate.IStockAdjustmentMovement;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequest;
import com.cytelin.v21.star.domain.stockupdate.IWastageStockMovement;
import com.cytelin.v21.star.domain.stockupdate.StockMovementRequestHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.application.stockadjustment.DropdownEntry;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentView;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductProductGroupLinkService;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductProductGroupLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.reason.IReasonService;
import com.cytelin.v21.star.maintenance.service.reason.IReasonTypeService;
import com.cytelin.v21.star.maintenance.service.reason.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reason.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.stockmovement.IStockMovementService;
import com.cytelin.v21.star.maintenance.service.stockmovement.StockMovementServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.validator.GenericValidator;

/**
 * All members are static, and the private constructor at the end keeps the class from being
 * instantiated.
 */
public final class StockAdjustmentHelper {

    private static final ILog log = LogFactory.getLog(StockAdjustmentHelper.class);
    /**
     * Holds whichever reason list getReasonList built last; each call replaces it with a fresh
     * ArrayList before building.
     */
    private static List reasonList = null;
    /**
     * Lock object that serialises getReasonList, so two builds never write to reasonList at the
     * same time.
     */
    private static Object sync = new Object();

    /**
     * Scans the rows in order and stops at the first one whose product code equals the given SKU
     * exactly (case-sensitive); an empty collection gives false.
     */
    public static boolean isDuplicateProduct(String productSku, Collection stockAdjustmentDisplayers) {
	boolean bFound = false;
	StockAdjustmentDisplayer displayer = null;
	Iterator it = stockAdjustmentDisplayers.iterator();
	while (it.hasNext()) {
	    displayer = (StockAdjustmentDisplayer) it.next();
	    if (displayer.getProductCode().equals(productSku)) {
		bFound = true;
		break;
	    }
	}
	return bFound;
    }

    public static StockAdjustmentDisplayer createStockAdjustmentDisplayer(IProduct product, PrimaryKey storeOrguID, PrimaryKey companyOrguID)
	    throws BOException, RemoteException {
	// Passes a null selling code, so the resulting row gets no selling code or selling code ID.
	return createStockAdjustmentDisplayer(product, storeOrguID, companyOrguID, null);
    }

    public static StockAdjustmentDisplayer createStockAdjustmentDisplayer(IProduct product, PrimaryKey storeOrguID, PrimaryKey companyOrguID,
	    DeprecatedSellingCodeDTO sellingCodeDTO) throws BOException, RemoteException {
	// A null unit container makes the five-argument overload choose the default reporting unit;
	// this line then sets the selected unit from the displayer's unit list once more.
	StockAdjustmentDisplayer displayer = createStockAdjustmentDisplayer(product, null, storeOrguID, companyOrguID, sellingCodeDTO);
	displayer.setSelectedUnit(UnitsHelper.getDefaultReportingUnitContainer(displayer.getUnits()));

	return displayer;
    }

    public static StockAdjustmentDisplayer createStockAdjustmentDisplayer(IProduct product, UnitContainer unitContainer, PrimaryKey storeOrguID,
	    PrimaryKey companyOrguID, DeprecatedSellingCodeDTO sellingCodeDTO) throws BOException, RemoteException {

	// Builds a fresh row from the product. The selected unit is the given container, or the
	// default reporting unit when that container is null. The reason ID starts as "-1", the same
	// key value that getReasonList gives its blank first dropdown entry.
	StockAdjustmentDisplayer displayer = new StockAdjustmentDisplayer();

	int prodHandling = product.getProductHandling();

	if (log.isDebugEnabled()) {
	    log.debug("Prod Handling = " + prodHandling);
	}

	displayer.setProdHandling(prodHandling);
	// A new row starts with the reason-changed flag off, so setDisplayerFields only fills fields
	// that are still blank.
	displayer.setReasonChanged(false);

	// Only product handling codes 10 and 20 get their own label; every other code, including 30
	// and 240 which isValidQuantity accepts as decimal, is labelled "Unknown".
	switch (prodHandling) {
	case 10:
	    displayer.setAdjustmentType("Normal");
	    break;
	case 20:
	    displayer.setAdjustmentType("Weighed");
	    break;
	default:
	    displayer.setAdjustmentType("Unknown");
	    break;
	}

	displayer.setProduct(product);
	displayer.setProductID(product.getPrimaryKey());
	displayer.setProductCode(product.getCode());
	displayer.setProductDescription(product.getDescription());
	displayer.setProductName(product.getName());

	Collection suppliers = SupplierHelper.getAllSuppliersForProductAndOrgu(product.getName(), product.getPrimaryKey(), storeOrguID, companyOrguID);
	Iterator itSuppliers = suppliers.iterator();
	// Takes the case-size unit of measure from the first supplier flagged as main and then stops;
	// if no supplier is main, the unit of measure stays unset.
	while (itSuppliers.hasNext()) {
	    SupplierDisplayer supplierDisplayer = (SupplierDisplayer) itSuppliers.next();
	    if (supplierDisplayer.isMainSupplier()) {
		// Sets Unit of Measure ID for product/supplier
		SolPuopLinkDTO solPuopLinkDTO = supplierDisplayer.getSolPuopLinkDTO();
		displayer.setUnitOfMeasureID(solPuopLinkDTO.getUnomIdCaseSize());
		break;
	    }
	}

	// Set the list of additional units
	displayer.setUnits(UnitsHelper.getAllAvailableUnits(product, storeOrguID, companyOrguID));

	// Default the selected unit to the given one or the default reporting unit
	if (unitContainer == null) {
	    displayer.setSelectedUnit(UnitsHelper.getDefaultReportingUnitContainer(displayer.getUnits()));
	} else {
	    displayer.setSelectedUnit(unitContainer);
	}

	// Set pack size
	String packSize = product.getPackSize();
	displayer.setPackSize(packSize);

	// Selling code fields are only filled when a selling code DTO is given, as when the product
	// was found by selling code.
	if (sellingCodeDTO != null) {
	    displayer.setSellingCode(sellingCodeDTO.getCode());
	    displayer.setSelcID(sellingCodeDTO.getPrimaryKey());
	}
	displayer.setReasonID(new SimplePrimaryKey("-1"));
	return displayer;
    }

    /**
     * Passing -1 as the group constant tells the three-argument overload to fetch every reason of
     * the type, with no group filter.
     */
    public static List getReasonList(IOrganisationalUnitBE orgUnit, int rType) {
	return getReasonList(orgUnit, rType, -1);
    }

    /**
     * Builds dropdown entries for the reasons of the given numeric type, optionally filtered by
     * group constant, and returns them. Runs under the sync lock because the result is kept in the
     * static reasonList field.
     */
    public static List getReasonList(IOrganisationalUnitBE orgUnit, int rType, int groupConstant) {
	synchronized (sync) {
	    log.debug("Building the list of Reason dropdown options...");
	    // The reason type service looks types up by their code string, so the int type is turned
	    // into its decimal text, e.g. 10 becomes "10".
	    String reasonTypeCode = (new Integer(rType)).toString();
	    // Reset before the service calls, so if they fail the method returns an empty list with no
	    // blank entry rather than an older list.
	    reasonList = new ArrayList();
	    try {
		IReasonTypeService reasonTypeService = ReasonTypeServiceHome.create();
		IReasonService reasonService = ReasonServiceHome.create();

		IReasonType reasonType = reasonTypeService.findByType(reasonTypeCode);
		
		RecordBlock recordBlock = null;
		
		// -1 is the "no group" marker used by the two-argument overload.
		if (groupConstant == -1){
		    recordBlock = reasonService.fetchByReasonType(orgUnit, reasonType);
		} else {
		    recordBlock = reasonService.fetchByReasonTypeAndGroupConst(orgUnit, reasonType, groupConstant);
		}
		
		Iterator it = recordBlock.getRecords().iterator();
		reasonList = new ArrayList();
		// The list always starts with a blank entry keyed "-1", built with a third argument of
		// true. This key matches the initial reason ID of a new row, so a new row starts with no
		// reason chosen.
		reasonList.add(new DropdownEntry(new SimplePrimaryKey("-1"),"", true));

		while (it.hasNext()) {
		    IReason dto = (IReason)it.next();

		    if (log.isDebugEnabled()) {
			log.debug("Reason: " + dto.getDescription());
		    }

		    reasonList.add(new DropdownEntry(dto.getPrimaryKey(), dto.getDescription()));
		}
	    } catch (BOException boe) {
		log.error("Error creating list of Stock Adjustment reasons", boe);
	    } catch (RemoteException re) {
		log.error("Error creating list of Stock Adjustment reasons", re);
	    }

	    return reasonList;

	}
    }

    /**
     * Returns the unit of measure of the product's full-pack unit of sale, as found by the
     * unit-of-sale service.
     */
    public static PrimaryKey getAdjustmentUOM(DeprecatedProductDTO productDTO) throws RemoteException, BOException {
	ProductUnitOfSaleDTO puosDTO = ProductUnitOfSaleServiceHome.create().fetchFullPack(productDTO.getPrimaryKey());

	return puosDTO.getUnitOfMeasureKey();
    }

    /**
     * Looks a product up by an exact selling code. Returns the single match, returns null when
     * nothing matches, and throws a BOException when more than one row comes back.
     */
    public static DeprecatedProductDTO findProductBySellingCode(PrimaryKey orgUnitKey, PrimaryKey companyOrgUnitKey, String sellingCode)
	    throws BOException, RemoteException {
	IProductService service = ProductServiceHome.create();
	RecordBlock block = service.fetchBySellingCode(orgUnitKey, companyOrgUnitKey, sellingCode, 0, 1, -1);
	DeprecatedProductDTO productDTO = null;
	switch (block.getSize()) {
	case 1:
	    // The block holds exactly one record here, so its first array element is the product.
	    productDTO = (DeprecatedProductDTO) block.getRecords().toArray()[0];
	    break;

	case 0:
	    if (log.isDebugEnabled()) {
		log.debug("ProductDTO not found for selling code: " + sellingCode);
	    }
	    break;
	default:
	    throw new BOException("fetchBySellingCode() unexpectedly returned more than one row for an exact match search");
	}

	return productDTO;
    }

    /**
     * Assume only one group per product.
     */
    private static PrimaryKey getProductGroupForProduct(DeprecatedProductDTO productDTO) throws BOException, RemoteException {
	// Fetches the product's group links by product key only.
	IProductProductGroupLinkService productGroupLinkService = ProductProductGroupLinkServiceHome.create();
	RecordBlock recordBlock = productGroupLinkService.searchByProductKeyOnly(productDTO.getPrimaryKey(), 1, -1);
	// A group key is returned only when exactly one link exists; no links, several links or a null
	// block all give null.
	if (recordBlock != null && recordBlock.getSize() == 1) {
	    ProductProductGroupLinkDTO productGroupLinkDTO = (ProductProductGroupLinkDTO) recordBlock.getRecords().toArray()[0];
	    return productGroupLinkDTO.getProductGroupKey();
	}
	return null;
    }

    /**
     * Checks an entered quantity against the product handling code and returns false for any text
     * that BigDecimal cannot parse.
     */
    public static boolean isValidQuantity(String quantity, int prodHandling) {
	if (log.isDebugEnabled()) {
	    log.debug("Quantity = " + quantity);
	    log.debug("ProdHandling = " + prodHandling);
	}
	try {
	    switch (prodHandling) {
	    // Handling codes 20, 30 and 240 take decimals with at most three digits after the point
	    // and reject zero. For "1.234" the point is at index 1 and 5 - 1 = 4, so it passes;
	    // "1.2345" gives 6 - 1 = 5 > 4 and fails. Negative values pass.
	    case 20:
	    case 30:
	    case 240:
	    	BigDecimal bd = NumberUtils.createBigDecimal(quantity);
	    	int i = quantity.indexOf(".");
	    	// Only the text is measured, so trailing zeros count: "2.5000" is rejected even though
	    	// its value has one decimal place.
	    	if (i > -1 && quantity.length() - i > 4) {
	    	    log.debug("Invalid quantity");
	    	    return false;
	    	} else if (bd.doubleValue() == 0) {
	    	    log.debug("Invalid quantity");
	    	    return false;
	    	}
	    	break;
	    default:
	    	// Every other handling code needs a whole number. "3.0" equals 3 and passes, "2.5"
	    	// truncates to 2 and fails, and zero or negative whole numbers pass. Values outside
	    	// the int range change under intValue and so are rejected.
	    	BigDecimal bdQuantity = new BigDecimal(quantity);
	    	BigDecimal bdIntQuantity = new BigDecimal(bdQuantity.intValue());
	    	if (bdQuantity.compareTo(bdIntQuantity) != 0) {
	    	    return false;
	    	}
	    	break;
	    }
	} catch (NumberFormatException e) {
	    return false;
	}

	log.debug("Valid quantity");
	return true;
    }

    /**
     * Turns every row into at most one movement request. One document reference is generated for
     * the whole batch, and each row is given its 1-based position as its document line number.
     */
    public static Collection createMovements(Collection displayers, IOrganisationalUnitBE storeOrgu, LogonDTO logon) throws BOException,
	    RemoteException {

	Collection movements = new ArrayList();
	StockAdjustmentDisplayer displayer = null;
	ProductServiceHome.create();
	IStockMovementService stockMovementService = StockMovementServiceHome.create();
	String documentRef = stockMovementService.generateStockAdjustmentDocumentRef();
	Iterator itDisplayers = displayers.iterator();
	// The counter goes up for every row, even rows that make no movement, so line numbers can
	// skip: if row 2 is ignored, rows 1 and 3 keep numbers 1 and 3.
	int lineNumber = 0;
	while (itDisplayers.hasNext()) {
	    lineNumber++;
	    displayer = (StockAdjustmentDisplayer) itDisplayers.next();
	    log.info("##########Location: " + displayer.getLocationRef());
	    int reasonTypeNum = 0;

	    IReason reason = null;
	    IReasonType reasonType = null;
	    // The reason is looked up again from its ID so its type can be read. A row with a null
	    // reason ID keeps type number 0 and is skipped.
	    if (displayer.getReasonID() != null) {
		reason = ReasonServiceHome.create().findByPrimaryKey(storeOrgu, displayer.getReasonID());
		reasonType = reason.getReasonType();
	    }

	    if (reasonType != null) {
		try {
		    // A reason type code that is not numeric counts as 0, so that row makes no movement.
		    reasonTypeNum = Integer.parseInt(reasonType.getCode());
		} catch (NumberFormatException e) {
		    reasonTypeNum = 0;
		}
	    }
	    boolean hasValidReasonType = false;
	    if (reasonTypeNum > 0) {
		hasValidReasonType = true;
	    }
	    if (hasValidReasonType) {
		// Reason type 29 splits on the sign of the entered quantity. Text that will not parse
		// counts as non-negative and goes to the wastage branch, where addMovement later parses it
		// again.
		if (reasonTypeNum == 29) {
		    BigDecimal qty = null;
		    try {
			qty = new BigDecimal(displayer.getQuantity());
		    } catch (Exception ex) {
			qty = null;
		    }

		    if (qty != null && qty.signum() == -1) {
			// Negative quantity: correction movement with the absolute quantity
			displayer.setQuantity(qty.abs().toString());
			addMovement(movements, displayer, storeOrgu, logon, documentRef, 13, lineNumber);
		    } else {
			// Wastage movement
			addMovement(movements, displayer, storeOrgu, logon, documentRef, 14, lineNumber);
		    }

		} else if (reasonTypeNum == 10) {
		    // Stock Adjusted Movement
		    addMovement(movements, displayer, storeOrgu, logon, documentRef, -1, lineNumber);
		}
	    }
	}
	return movements;
    }

    /**
     * Builds one movement request of the given type (14, -1 or 13) from the row and adds it to the
     * collection. A row with a blank quantity is skipped.
     */
    public static void addMovement(Collection movements, StockAdjustmentDisplayer displayer, IOrganisationalUnitBE storeOrgu, LogonDTO logon,
	    String documentRef, int movementType, int lineNumber) throws BOException, RemoteException {

	if (GenericValidator.isBlankOrNull(displayer.getQuantity())) {
	    return;
	}

	// A blank category or condition field leaves its constant at 0, which the -1 branch below
	// treats as unset. Non-numeric text makes Integer.parseInt throw NumberFormatException.
	int stockCategoryFromConstant = 0;
	int stockConditionFromConstant = 0;
	int stockCategoryToConstant = 0;
	int stockConditionToConstant = 0;

	if (!GenericValidator.isBlankOrNull(displayer.getStockCategoryFrom())) {
	    stockCategoryFromConstant = Integer.parseInt(displayer.getStockCategoryFrom());
	}
	if (!GenericValidator.isBlankOrNull(displayer.getStockConditionFrom())) {
	    stockConditionFromConstant = Integer.parseInt(displayer.getStockConditionFrom());
	}
	if (!GenericValidator.isBlankOrNull(displayer.getStockCategoryTo())) {
	    stockCategoryToConstant = Integer.parseInt(displayer.getStockCategoryTo());
	}
	if (!GenericValidator.isBlankOrNull(displayer.getStockConditionTo())) {
	    stockConditionToConstant = Integer.parseInt(displayer.getStockConditionTo());
	}

	Object o = null;

	IReason reason = null;
	if (displayer.getReasonID() != null) {
	    reason = ReasonServiceHome.create().findByPrimaryKey(storeOrgu, displayer.getReasonID());
	}

	switch (movementType) {
	// Wastage movement: it gets the reason when one was found, plus the store. The from location
	// is set only when the row has a location ref and that ref resolves to a location.
	case 14:
	    o = StockMovementRequestHome.createWastageMovement();

	    if (reason != null) {
		((IWastageStockMovement) o).setReason(reason);
	    }
	    ((IWastageStockMovement) o).setOrgUnit(storeOrgu);
	    if (displayer.getLocationRef() != null) {
		ILocation location = LocationServiceHome.create().fetchStockLocation(storeOrgu, displayer.getLocationRef());
		if (location != null) {
		    ((IStockMovementRequest) o).setLocationFrom(location);
		}
	    }
	    break;

	// A stock adjustment movement needs the reason to be created, so with no reason nothing is
	// built and the row adds nothing. Only the constants above 0 are copied onto the movement.
	case -1:
	    if (reason != null) {
		o = StockMovementRequestHome.createStockAdjustmentMovement(reason);

		((IStockAdjustmentMovement) o).setOrgUnit(storeOrgu);

		if (stockCategoryFromConstant > 0) {
		    ((IStockAdjustmentMovement) o).setCategoryFromConstant(stockCategoryFromConstant);
		}

		if (stockConditionFromConstant > 0) {
		    ((IStockAdjustmentMovement) o).setConditionFromConstant(stockConditionFromConstant);
		}

		if (stockCategoryToConstant > 0) {
		    ((IStockAdjustmentMovement) o).setCategoryToConstant(stockCategoryToConstant);
		}
		if (stockConditionToConstant > 0) {
		    ((IStockAdjustmentMovement) o).setConditionToConstant(stockConditionToConstant);
		}
	    }
	    break;
	// Correction movement: it gets the store and an optional from location, but the reason is not
	// attached.
	case 13:
	    o = StockMovementRequestHome.createCorrectionMovement();
	    
	    ((ICorrectionMovement) o).setOrgUnit(storeOrgu);
	    if (displayer.getLocationRef() != null) {
		ILocation location = LocationServiceHome.create().fetchStockLocation(storeOrgu, displayer.getLocationRef());
		if (location != null) {
		    ((IStockMovementRequest) o).setLocationFrom(location);
		}
	    }

	    break;
	default:
	    break;
	}

	// The product is looked up again by code so the entered quantity in the selected unit can be
	// converted to a stock quantity. If that conversion gives null, the request is dropped and
	// nothing is added.
	if (o != null) {
	    IProductService productService = ProductServiceHome.create();
	    IProduct product = productService.findByProductCode(displayer.getProductCode(), storeOrgu);
	    IProductQuantity productQuantity = UnitsHelper.getStockQuantity(displayer.getSelectedUnit(), product, new BigDecimal(displayer
		    .getQuantity()));
	    if (productQuantity != null) {
		((IStockMovementRequest) o).setStockUpdateQuantity(productQuantity);
		((IStockMovementRequest) o).setLogon(logon);
		((IStockMovementRequest) o).setDocumentRef(documentRef);
		((IStockMovementRequest) o).setDocumentLineNumber(new BigDecimal("" + lineNumber));
		movements.add(o);
	    }
	}
    }

    /**
     * Finds a row by its 0-based position, with lineNo trimmed before it is compared. If no
     * position matches, the loop ends holding the last row and returns it; an empty collection
     * gives null.
     */
    public static StockAdjustmentDisplayer findDisplayerByLineNo(String lineNo, Collection displayers) {

	StockAdjustmentDisplayer selectedDisplayer = null;
	Iterator displayersIt = displayers.iterator();
	boolean found = false;
	int count = 0;

	while (!found && displayersIt.hasNext()) {
	    selectedDisplayer = (StockAdjustmentDisplayer) displayersIt.next();
	    if (lineNo.trim().equalsIgnoreCase(String.valueOf(count))) {
		found = true;
	    }
	    count++;
	}
	return selectedDisplayer;
    }

    public static IReason getCurrentDisplayerReason(IOrganisationalUnitBE orgu, PrimaryKey reasonID) throws BOException, RemoteException {
	return ReasonServiceHome.create().findByPrimaryKey(orgu, reasonID);
    }

    /**
     * Matches the request's "lineNo" parameter against each row's line number as text. Every match
     * is made current on the view, so with duplicate numbers the last match wins; with no match or
     * no parameter the result is null and the view is left as it was.
     */
    public static StockAdjustmentDisplayer getCurrentDisplayer(StockAdjustmentView view, HttpServletRequest request) throws BOException,
	    RemoteException {
	String selectedLineNo = request.getParameter("lineNo");
	Collection sadjDisplayers = view.getDisplayers();
	Iterator sadjIterator = sadjDisplayers.iterator();
	StockAdjustmentDisplayer currentDisplayer = null;
	while (sadjIterator.hasNext()) {
	    StockAdjustmentDisplayer sadjDisplayer = (StockAdjustmentDisplayer) sadjIterator.next();
	    if (("" + sadjDisplayer.getLineNumber()).equals(selectedLineNo)) {
		view.setCurrentDisplayer(sadjDisplayer);
		currentDisplayer = sadjDisplayer;
	    }
	}
	return currentDisplayer;
    }

    /**
     * Fills the before and after stock figures for a row. catConds must hold category from,
     * condition from, category to and condition to, in the order built by
     * getCurrentCategoryAndConditionConstants.
     */
    public static void setDisplayerStockQuantities(IProduct product, StockAdjustmentDisplayer displayer, IOrganisationalUnitBE orgu, int[] catConds) throws BOException, RemoteException {
	// Set the stock quantity before fields and predict the afters
	BigDecimal stockQBFrom = new BigDecimal(0);
	BigDecimal stockQBTo = new BigDecimal(0);
	BigDecimal stockQAFrom = new BigDecimal(0);
	BigDecimal stockQATo = new BigDecimal(0);

	// With no product, both before figures stay at 0.
	if (product != null) {
	    IStockInfo ss = product.getStockSnapshot();
	    IProductQuantity qtyFrom = ss.getStockQuantity(catConds[0], catConds[1]);
	    stockQBFrom = qtyFrom.getPreferredUnitOfSaleQuantity();

	    IProductQuantity qtyTo = ss.getStockQuantity(catConds[2], catConds[3]);
	    stockQBTo = qtyTo.getPreferredUnitOfSaleQuantity();
	}

	BigDecimal stockQty = new BigDecimal("0");

	// Quantity text that will not parse counts as 0, so the after figures equal the before
	// figures.
	try {
	    stockQty = new BigDecimal(displayer.getQuantity());
	} catch(Exception e) {
	    stockQty = new BigDecimal("0");
	}
	// The entered quantity is converted from the selected unit to the preferred unit of sale, so
	// that it can be compared with the snapshot figures.
	IProductQuantity q = UnitsHelper.getStockQuantity(displayer.getSelectedUnit(), product, stockQty);
	BigDecimal unitQty = q.getPreferredUnitOfSaleQuantity();

	displayer.setStockQtyBeforeFrom(String.valueOf(stockQBFrom));
	displayer.setStockQtyBeforeTo(String.valueOf(stockQBTo));

	getCurrentDisplayerReason(orgu, displayer.getReasonID());

	// The adjustment moves stock from the source pair to the target pair. For example, before-from
	// 10, before-to 2 and a converted quantity of 3 give after-from 7 and after-to 5.
	stockQAFrom = stockQBFrom.subtract(unitQty);
	stockQATo = stockQBTo.add(unitQty);

	displayer.setStockQtyAfterFrom(String.valueOf(stockQAFrom));
	displayer.setStockQtyAfterTo(String.valueOf(stockQATo));
    }

    /**
     * Sets the row's four category and condition fields, together with their descriptions, from
     * the validation codes on the reason's action 55007.
     */
    public static void setDisplayerFields(StockAdjustmentDisplayer currentDisplayer, IOrganisationalUnitBE orgu) throws BOException, RemoteException {
	IReason reason = getCurrentDisplayerReason(orgu, currentDisplayer.getReasonID());
	// reason and reasonAction are used without null checks, so the row must hold a reason ID that
	// resolves to a reason having this action.
	IReasonAction reasonAction = reason.getAction(55007);

	IValidationCode stockCatFromValidationCode = null;
	if (reasonAction.getStkCatFrKey() != null) {
	    stockCatFromValidationCode = ValidationCodeServiceHome.create().findByPrimaryKey(reasonAction.getStkCatFrKey());
	}

	IValidationCode stockCondFromValidationCode = null;
	if (reasonAction.getStkCondFKey() != null) {
	    stockCondFromValidationCode = ValidationCodeServiceHome.create().findByPrimaryKey(reasonAction.getStkCondFKey());
	}

	IValidationCode stockCatToValidationCode = null;
	if (reasonAction.getStkCatToKey() != null) {
	    stockCatToValidationCode = ValidationCodeServiceHome.create().findByPrimaryKey(reasonAction.getStkCatToKey());
	}

	IValidationCode stockCondToValidationCode = null;
	if (reasonAction.getStkCondTKey() != null) {
	    stockCondToValidationCode = ValidationCodeServiceHome.create().findByPrimaryKey(reasonAction.getStkCondTKey());
	}

	// When the action has no code for a field, the field and its description are cleared. When it
	// has one, the field is overwritten only if the reason has just changed or the field is blank,
	// so a value the user chose survives a refresh under the same reason.
	if (stockCatFromValidationCode == null) {
	    currentDisplayer.setStockCategoryFrom("");
	    currentDisplayer.setStockCategoryFromDesc("");
	} else {
	    if (( currentDisplayer.isReasonChanged() ) || (GenericValidator.isBlankOrNull(currentDisplayer.getStockCategoryFrom()))) {
		    currentDisplayer.setStockCategoryFrom("" + stockCatFromValidationCode.getConstant());
		    currentDisplayer.setStockCategoryFromDesc(stockCatFromValidationCode.getCode());
	    }
	}

	if (stockCondFromValidationCode == null) {
	    currentDisplayer.setStockConditionFrom("");
	    currentDisplayer.setStockConditionFromDesc("");
	} else {
	    if ((currentDisplayer.isReasonChanged()) || (GenericValidator.isBlankOrNull(currentDisplayer.getStockConditionFrom()))) {
		    currentDisplayer.setStockConditionFrom("" + stockCondFromValidationCode.getConstant());
		currentDisplayer.setStockConditionFromDesc(stockCondFromValidationCode.getCode());
		}
	}

	if (stockCatToValidationCode == null) {
	    currentDisplayer.setStockCategoryTo("");
	    currentDisplayer.setStockCategoryToDesc("");
	} else {
	    if ((currentDisplayer.isReasonChanged()) || (GenericValidator.isBlankOrNull(currentDisplayer.getStockCategoryTo()))) {
		    currentDisplayer.setStockCategoryTo("" + stockCatToValidationCode.getConstant());
		    currentDisplayer.setStockCategoryToDesc(stockCatToValidationCode.getCode());
	    }
	}

	if (stockCondToValidationCode == null) {
	    currentDisplayer.setStockConditionTo("");
	    currentDisplayer.setStockConditionToDesc("");
	} else {
	    if ((currentDisplayer.isReasonChanged()) || (GenericValidator.isBlankOrNull(currentDisplayer.getStockConditionTo()))) {
		    currentDisplayer.setStockConditionTo("" + stockCondToValidationCode.getConstant());
		    currentDisplayer.setStockConditionToDesc(stockCondToValidationCode.getCode());
	    }
	}

	// The flag is cleared once the fields are set, so later calls keep the user's choices until
	// the reason changes again.
	currentDisplayer.setReasonChanged(false);

	// Fallback codes, fetched by fixed constants for this org unit, used when the reason's action
	// defines none of the four codes.
	IValidationCode defaultCategoryFromValidationCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(260, orgu, 2603);
	IValidationCode defaultCategoryToValidationCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(260, orgu, 2608);
	IValidationCode defaultConditionFromValidationCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(280, orgu, 2801);
	IValidationCode defaultConditionToValidationCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(280, orgu, 2803);

	// Only when all four action codes are missing do these defaults replace the blanks set above.
	// A fallback that is not found leaves its field blank.
	if (stockCatFromValidationCode == null && stockCatToValidationCode == null && stockCondFromValidationCode == null && stockCondToValidationCode == null) {
	    if (defaultCategoryFromValidationCode != null) {
		currentDisplayer.setStockCategoryFrom("" + defaultCategoryFromValidationCode.getConstant());
		currentDisplayer.setStockCategoryFromDesc(defaultCategoryFromValidationCode.getCode());
	    }

	    if (defaultConditionFromValidationCode != null) {
		currentDisplayer.setStockConditionFrom("" + defaultConditionFromValidationCode.getConstant());
		currentDisplayer.setStockConditionFromDesc(defaultConditionFromValidationCode.getCode());
	    }

	    if (defaultCategoryToValidationCode != null) {
		currentDisplayer.setStockCategoryTo("" + defaultCategoryToValidationCode.getConstant());
		currentDisplayer.setStockCategoryToDesc(defaultCategoryToValidationCode.getCode());
	    }

	    if (defaultConditionToValidationCode != null) {
		currentDisplayer.setStockConditionTo("" + defaultConditionToValidationCode.getConstant());
		currentDisplayer.setStockConditionToDesc(defaultConditionToValidationCode.getCode());
	    }
	}
    }

    /**
     * Returns the four fields as ints in the fixed order category from, condition from, category
     * to and condition to. A blank field gives 0, and non-numeric text throws
     * NumberFormatException.
     */
    public static int[] getCurrentCategoryAndConditionConstants(StockAdjustmentDisplayer displayer) throws BOException, RemoteException {
	int[] catConds = new int[4];

	catConds[0] = 0;
	catConds[1] = 0;
	catConds[2] = 0;
	catConds[3] = 0;

	if (!GenericValidator.isBlankOrNull(displayer.getStockCategoryFrom())) {
	    catConds[0] = Integer.parseInt(displayer.getStockCategoryFrom());
	}
	if (!GenericValidator.isBlankOrNull(displayer.getStockConditionFrom())) {
	    catConds[1] = Integer.parseInt(displayer.getStockConditionFrom());
	}
	if (!GenericValidator.isBlankOrNull(displayer.getStockCategoryTo())) {
	    catConds[2] = Integer.parseInt(displayer.getStockCategoryTo());
	}
	if (!GenericValidator.isBlankOrNull(displayer.getStockConditionTo())) {
	    catConds[3] = Integer.parseInt(displayer.getStockConditionTo());
	}

	return catConds;
    }

    private StockAdjustmentHelper() {
    }

	/**
	 * Activates each row's product for the store in turn. A null or empty collection does nothing,
	 * and an exception stops the loop, so later rows stay unactivated.
	 */
	public static void callProductActivation(Collection<StockAdjustmentDisplayer> displayers, LogonDTO logonDetails, IOrganisationalUnitBE storeOrgu, int activatedBy)
			throws BOException, RemoteException {
		if (displayers != null && displayers.size() > 0) {
			for (StockAdjustmentDisplayer displayer : displayers) {
				ProductManagerHome.create().activateProduct(displayer.getProduct(), storeOrgu, logonDetails, false, 2,
						activatedBy);
			}
		}
	}

	public static void callWasteProductActivation(Collection<StockAdjustmentDisplayer> displayers,
			LogonDTO logonDetails, IOrganisationalUnitBE storeOrgu) throws BOException, RemoteException {
		// Same activation, passing the fixed activated-by value 78017.
		callProductActivation(displayers, logonDetails, storeOrgu, 78017);
	}

	public static void callPDTProductActivation(Collection<StockAdjustmentDisplayer> displayers,
			LogonDTO logonDetails, IOrganisationalUnitBE storeOrgu) throws BOException, RemoteException {
		// Same activation, passing the fixed activated-by value 78018.
		callProductActivation(displayers, logonDetails, storeOrgu, 78018);
	}
}
