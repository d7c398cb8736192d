/*
 * Holds everything one product needs while it is maintained for one store and its company across
 * several tabs: the product record, its store link, units of sale, metrics, prices, tax groups,
 * restriction links, suppliers and barcode models. Each tab has a load method that fetches its
 * objects and sets a loaded flag (selling loads buying first, stock loads selling, and for a saved
 * product the barcode tab loads both). Each tab also has a populate method that copies model state
 * into a view and an update method that writes view input back into the held DTOs. Nothing is
 * written to the database until saveModel, which passes the held objects to the product service in
 * one call, then builds a shelf edge label batch, sends weigh scale data and may write a product
 * file. The org units set by the constructor scope the lookups, and barcode models are created
 * with this model as their parent.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductCost;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import java.util.HashMap;
import java.util.Map;
import org.apache.struts.util.LabelValueBean;
import com.cytelin.v21.star.domain.product.ProductGroupBigDecimalAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupBooleanAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupIntegerAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupMarginAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupPrimaryKeyAttribute;
import com.cytelin.v21.star.domain.product.ProductGroupStringAttribute;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.ShelfEdgeLabelsHelper;
import com.cytelin.v21.star.maintenance.application.weighScales.WeighScalesUtil;
import com.cytelin.v21.star.maintenance.service.product.BarcodeWrapper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.SupplierWrapper;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import org.apache.commons.lang.StringUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureLinkService;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductProductGroupLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ProductStopServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.domain.product.ProductHistoryHome;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionProdLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTOHome;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTOHome;
import java.util.Date;
import java.util.Vector;
import com.cytelin.v21.star.domain.geog.GeogRegionHome;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import java.util.StringTokenizer;
import org.apache.commons.validator.GenericValidator;
import com.cytelin.v21.star.maintenance.service.timerestriction.TimeRestrictionServiceHome;
import com.cytelin.v21.star.persistence.timerestriction.TimeRestrictionDTO;
import com.cytelin.v21.star.domain.organisation.GeogRegionOrgUnitLinkHome;
import com.cytelin.v21.star.persistence.organisation.GeogRegionOrgUnitLinkDTO;
import com.cytelin.v21.star.domain.product.UnitOfMeasure;
import com.cytelin.v21.star.maintenance.service.unitofmeasureconversion.UnitOfMeasureConversionServiceHome;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;

/**
 * Model holding the product maintenance details, including buying, supplier
 * and barcode display details.
 */
public class ProductModel
{

	/**
	 * The product record being edited; createNewModel or loadGeneralDetailsTabObjects sets it, and
	 * most methods read it without a null check, so one of the two must run before any populate,
	 * update or save method.
	 */
	private DeprecatedProductDTO productDTO;

	/**
	 * Product-level metric, the one stored with no selling code; barcode displays and shelf edge
	 * label checks fall back to it for any barcode that has no metric of its own.
	 */
	private DeprecatedProductMetricDTO productMetricDTO;

	/**
	 * Full pack unit of sale; saveModel rewrites its unom key just before saving, from the base
	 * measure or from the store link's stock reporting unit, depending on the measure's constant.
	 */
	private ProductUnitOfSaleDTO productUnitOfSaleDTO;

	/**
	 * Split pack unit of sale; it exists only after a split pack was stored or enabled, and its
	 * key's presence decides whether getAllBarcodeModels reads split prices per barcode.
	 */
	private ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO;

	/**
	 * Store retail price of type 3, non-split; updateModelFromSellingTab replaces it with the DTO
	 * the price service returns, and setRetailPriceUpdated compares old and new before the swap.
	 */
	private PriceDTO fullRetailPriceDTO;

	private PriceDTO splitRetailPriceDTO;

	/**
	 * Product-level price of type 4 at the store; while null, the views show the group-level
	 * string productGroupHalo and mark the value as group level.
	 */
	private PriceDTO haloPriceDTO;

	private PriceDTO laloPriceDTO;

	private PriceDTO corporatePriceDTO;

	/**
	 * Tax groups handed to the save: the sales tax first, then a levy when one was chosen. It
	 * starts as the product's current taxes, so a save that never passes the general tab keeps
	 * them.
	 */
	private List taxList;

	/**
	 * The product's link to the store or company; it carries the status, the stock reporting and
	 * recording unit keys, the price controls and the selling switches, and is read without null
	 * checks by most tab methods.
	 */
	private ProductOrguLinkDTO productOrguLinkDTO;

	private DeprecatedProductGroupDTO productGroupDTO;

	private DeprecatedProductGroupDTO subCategoryDTO;

	private DeprecatedProductGroupDTO categoryDTO;

	/**
	 * Child group of the last top-level link of the structure with constant 20; null when no such
	 * structure or link exists, and then the view's weigh scale option is disabled.
	 */
	private DeprecatedProductGroupDTO weighScaleProductGroupDTO;

	private ProductProductGroupLinkDTO productProductGroupLinkDTO;

	private ProductProductGroupLinkDTO bestSellerDTO;

	/**
	 * The product's link to the weigh scale group; a link carrying the group key marks an area
	 * weigh scale product, a link with a null key marks one that is not.
	 */
	private ProductProductGroupLinkDTO weighScaleLinkDTO;

	private IValidationCode productStatusDTO;

	private GeogRegionDTO geographicalRegionDTO;

	/**
	 * Home region of the store, or of the company when the store has none; it scopes the
	 * restriction links read in loadProductControlDataIntoModel and may stay null.
	 */
	private GeogRegionDTO operatorGeographicalRegionDTO;

	private OrganisationalUnitDTO storeOrganisationalUnitDTO;

	private OrganisationalUnitDTO companyOrganisationalUnitDTO;

	/**
	 * This and the following five restriction links are the product-level values in the operator's
	 * region, sorted by the validation code key each carries; a null link lets the product group
	 * value show instead.
	 */
	private GeogRegionProdLinkDTO geogRegionCustomerMinAgeDTO;

	private GeogRegionProdLinkDTO geogRegionProdOperatorMinAgeDTO;

	private GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO;

	private GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO;

	private GeogRegionProdLinkDTO geogRegionProdRestrictContentsQtyDTO;

	private GeogRegionProdLinkDTO geogRegionProdNoResaleDTO;

	private ProductHistoryDTO prodHistoryDTO;

	private IOrganisationalUnitBE storeOrganisationalUnitBE;

	private IProduct productBE;

	private Collection productProductLinks;

	private GeogRegionProdGroupLinkDTO analgesicDTO;

	/**
	 * The prodGroup fields hold product group restriction values as text;
	 * setInheritedGeogRegionFieldsFromProdGroupBE fills one only for a restriction that has no
	 * product link, and the selling tab shows it flagged as group level.
	 */
	private String prodGroupCustomerMinAge;

	private String prodGroupOperatorMinAge;

	private String prodGroupRestrictQty;

	private String prodGroupRestrictContentsQty;

	private String prodGroupRestrictTime;

	private boolean prodGroupNoResale = false;

	/**
	 * Separates a group that gives no resale value from one whose value is false, since
	 * prodGroupNoResale alone defaults to false.
	 */
	private boolean prodGroupNoResaleExists = false;

	/**
	 * Supplier displayers for the product, including ones marked deleted; getLiveSuppliers filters
	 * those out for the screens, while the save and the supplier checks get the whole list.
	 */
	private Collection suppliers = new ArrayList();

	/**
	 * BarcodeModel objects; they are appended by createBarcodeModel and getAllBarcodeModels and
	 * never cleared here, so each load adds to the list already held.
	 */
	private Collection barcodes = new ArrayList();

	private Collection allPromotions = new ArrayList();

	/**
	 * The supplier being edited; the populate methods set it, and the buying update, main supplier
	 * update, delete and duplicate check all act on it.
	 */
	private SupplierDisplayer currentSupplierDisplayer;

	private PrimaryKey staffDiscountCode;

	private ITaxGroup taxGroup;

	/**
	 * Group-level price as text for display when the product has no price of its own;
	 * createNewModel sets it to "", and it is also passed to the halo update as the group value.
	 */
	private String productGroupHalo;

	private String productGroupLalo;

	private ProductStopDTO productStopDTO;

	private OrguPrgpLinkDTO orguPrgpLinkDTO;

	private BigDecimal expectedMargin;

	private BigDecimal notionalMargin;

	private BigDecimal marginTolerance;

	/**
	 * Set by setRetailPriceUpdated during the selling update; the "RetailPrice" shelf edge label
	 * trigger reads it.
	 */
	private boolean retailPriceUpdated;

	private boolean allowSave;

	/**
	 * When true, the next buying update first creates a new supplier displayer and makes it
	 * current, then clears the flag; anotherSupplierExists also reads it to decide which supplier
	 * to leave out.
	 */
	private boolean newSupplier;

	private boolean newSupplierProductCode;

	/**
	 * The loaded flags let each load method skip work another tab already did; they are set at the
	 * end of each load and only reset through their setters.
	 */
	private boolean generalDetailsTabLoadedIntoModel;

	private boolean buyingTabLoadedIntoModel;

	private boolean sellingTabLoadedIntoModel;

	private boolean barcodeTabLoadedIntoModel;

	/**
	 * Set by createNewModel; saveModel then labels every selling code of the saved product, and
	 * the selling tab fills fields from product group defaults.
	 */
	private boolean newModel;

	/**
	 * Names of the fields whose change calls for a shelf edge label, such as "Class", "Country",
	 * "RetailPrice", "Supplier" or "CaseSize", as tested by the label checks.
	 */
	private Collection selGenerationTriggers = new ArrayList();

	private Collection selMedias = new ArrayList();

	/**
	 * Last value read for supplierParams.fullLookup; only "true" widens supplier lookups to the
	 * company. Until a buying update reads it the value is the initial "false".
	 */
	private String fullParam = "false";

	private ProductControlData productControlData;

	/**
	 * Validation codes of type 100 at the store, one per restriction; setUpRestrictionData loads
	 * them, and their keys are what identify the restriction a geog region product link stands
	 * for.
	 */
	private DeprecatedValidationCodeDTO noResaleDTO;

	private DeprecatedValidationCodeDTO restrictOperatorAgeDTO;

	private DeprecatedValidationCodeDTO restrictCustAgeDTO;

	private DeprecatedValidationCodeDTO restrictTimeDTO;

	private DeprecatedValidationCodeDTO restrictQtyDTO;

	private DeprecatedValidationCodeDTO restrictContentsQtyDTO;

	private boolean stockTabLoadedIntoModel;

	/**
	 * Product costs read by constant from the product BE in loadStockTabObjects; all stay null for
	 * a new product, which has no BE.
	 */
	private IProductCost costSupplier;

	private IProductCost costFIFO;

	private IProductCost costAverage;

	private IProductCost costLastLanded;

	private IProductCost costBuyer;

	private Collection stockTypes;

	private IValidationCode stockType;

	private BigDecimal stockCountTolerance;

	private BigDecimal minimumShelfStock;

	private BigDecimal maximumShelfStock;

	private BigDecimal additionalDaysCover;

	/**
	 * Starts as the product BE's stock recording unit; initMeasureDetails may replace it with the
	 * unit named on the view and uses it to decide whether the dropdown is locked.
	 */
	private IUnitOfMeasure stockRecordingUnit;

	/**
	 * All product measures, fetched once when still null and offered on the general tab.
	 */
	private Collection measures;

	/**
	 * The store link's stock reporting unit as loaded, possibly a pack unit; its key is stored as
	 * the contents unit on supplier links.
	 */
	private IUnitOfMeasure originalMeasure;

	/**
	 * Code of the base measure when the model was set up, compared with the view's measure to see
	 * whether the measure changed.
	 */
	private String originalMeasureCode;

	private int originalMeasurePackQty = 0;

	/**
	 * Base measure: the parent of the stock reporting unit when that unit is a pack, else the unit
	 * itself. Its constant selects the unit-of-sale and dropdown paths, with 10 and 1 handled
	 * apart.
	 */
	private IUnitOfMeasure measure;

	/**
	 * Pack size of the stock reporting unit relative to measure, 1 when the unit is not a pack.
	 */
	private int measurePackQty = 1;

	private Hashtable newMeasures = new Hashtable();

	private ICurrencyBE currency;

	protected ILog log = LogFactory.getLog(this.getClass());

	/**
	 * Product group BE, set from setModelDefaultsFromProductGroup or
	 * loadProductControlDataIntoModel; the general tab prefers its price update control and the
	 * selling tab takes defaults from it for new models.
	 */
	private IProductGroupBE iProductGroupBE;

	/**
	 * Constructor.
	 * 
	 * @param storeOu
	 *          The key of the selected store
	 * @param companyOu
	 *          The key of the base company of the selected store
	 */
	public ProductModel(final PrimaryKey storeOu, final PrimaryKey companyOu)
		throws BOException, RemoteException
	{
		this.storeOrganisationalUnitDTO =
			OrganisationalUnitServiceHome.create().findByPrimaryKey(storeOu)
				.getOrgUnit();

		// Also keep a BE for the store organisational unit.
		this.storeOrganisationalUnitBE =
			OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeOu);

		// Get the currency of the store
		this.currency = storeOrganisationalUnitBE.getCurrency();

		this.companyOrganisationalUnitDTO =
			OrganisationalUnitServiceHome.create().findByPrimaryKey(companyOu)
				.getOrgUnit();

		// The store's home region scopes the restriction links loaded later; when the store has
		// none the company's region is tried, and if that is null too no product restriction links
		// are found.
		this.operatorGeographicalRegionDTO =
			OrganisationalUnitServiceHome.create().getHomeGeogRegion(
				storeOrganisationalUnitDTO);

		if (this.operatorGeographicalRegionDTO == null)
		{
			// Attempt to default geographical region to that of associated company.
			this.operatorGeographicalRegionDTO =
				OrganisationalUnitServiceHome.create().getHomeGeogRegion(
					companyOrganisationalUnitDTO);
		}

		// The trigger field names read here decide, in getSellingCodesForSELBatch and
		// generateShelfEdgeLabel, which changes cause a shelf edge label.
		selGenerationTriggers =
			SelPrintBatchServiceHome.create().getShelfEdgeLabelGenerationFields();
	}

	/**
	 * Takes org unit records already fetched instead of keys, so only the store BE and the home
	 * regions are looked up; it sets the same fields as the key-based constructor.
	 */
	public ProductModel(final OrganisationalUnitDTO storeOrgu,
		final OrganisationalUnitDTO companyOrgu) throws BOException,
		RemoteException
	{
		this.storeOrganisationalUnitDTO = storeOrgu;
		this.companyOrganisationalUnitDTO = companyOrgu;

		// Also keep a BE for the store organisational unit.
		this.storeOrganisationalUnitBE =
			OrganisationalUnitServiceHome.create().fetchOrgUnitBE(
				storeOrgu.getPrimaryKey());

		// Get the currency of the store
		this.currency = storeOrganisationalUnitBE.getCurrency();

		this.operatorGeographicalRegionDTO =
			OrganisationalUnitServiceHome.create().getHomeGeogRegion(
				storeOrganisationalUnitDTO);

		if (this.operatorGeographicalRegionDTO == null)
		{
			// Attempt to default geographical region to that of associated company.
			this.operatorGeographicalRegionDTO =
				OrganisationalUnitServiceHome.create().getHomeGeogRegion(
					companyOrganisationalUnitDTO);
		}

		selGenerationTriggers =
			SelPrintBatchServiceHome.create().getShelfEdgeLabelGenerationFields();
	}

	/**
	 * Method to retrieve barcode details for screen display.
	 */
	public Collection getBarcodeDisplayers()
		throws BOException, RemoteException
	{
		final Collection displayers = new ArrayList();

		// Both lists are fetched once and shared by every displayer: all unoms, and the company's
		// validation codes of type 150.
		final Collection unoms =
			UnitOfMeasureServiceHome.create().findAll();
		final Collection statuses =
			ValidationCodeServiceHome
			.create()
			.search(
				150,
				companyOrganisationalUnitDTO.getPrimaryKey(),
				"", 1, 1, -1).getRecords();

		// One displayer per barcode model; a model whose selling code is marked deleted gives
		// none, so the result can be shorter than barcodes.
		for (final Iterator i = barcodes.iterator(); i.hasNext();)
		{
			// construct new barcode displayers, using the barcodes from the model
			// and the unoms.
			final BarcodeModel model = (BarcodeModel)i.next();

			// skip deleted codes
			if (model.getSellingCodeDTO().isDeleted())
			{
				continue;
			}

			if (model.getProductMetricDTO() != null)
			{
				displayers.add(new BarcodeDisplayer(model.getSellingCodeDTO(),
					model.getProductMetricDTO(), unoms, statuses));
			}
			else
			{
				// fall back to the product's own metric.
				displayers.add(new BarcodeDisplayer(model.getSellingCodeDTO(),
					this.productMetricDTO, unoms, statuses));
			}
		}

		return (displayers);
	}

	/**
	 * Method to populate buying detail tab from model.
	 */
	public void populateBuyingDetailTabFromModel(final HttpServletRequest request,
		final ProductBuyingView view, final String index) throws BOException,
		RemoteException
	{
		// The supplier is found by unique id, ignoring case, among live suppliers only. The index
		// must name a live supplier: with no match the loop leaves the last live supplier, and
		// with no live suppliers supplierDisplayer stays null and the calls below fail.
		SupplierDisplayer supplierDisplayer = null;

		for (final Iterator i = this.getLiveSuppliers().iterator(); i.hasNext();)
		{
			supplierDisplayer = (SupplierDisplayer)i.next();

			if (supplierDisplayer.getUniqueId().equalsIgnoreCase(index))
			{
				break;
			}
		}

		view.setAllowMainSupplierToBeDeleted(
			supplierDisplayer.getSolPuopLinkDTO().getPreferBuy());

		// The supplier service decides from the supplier's org unit link and the company key
		// whether it is central; updateModelFromBuyingDetailTab reads this flag back from the view
		// and, for a central supplier, takes only the main flag.
		view.setCentralSupplier(SupplierServiceHome.create().centralSupplier(
			supplierDisplayer.getSuppOrguLinkDTO(),
			companyOrganisationalUnitDTO.getPrimaryKey()));

		// Case sizes are filled only when the view has none, so a view that keeps its list is not
		// refetched; units with constant 1 are left out of the list.
		if (view.getCaseSizes() == null || view.getCaseSizes().size() <= 0)
		{
			// make sure that the case sizes are always present
			final Collection units = UnitOfMeasureManagerHome.create()
				.fetchProductMeasures();

			final List newList = new ArrayList();

			final Iterator iter = units.iterator();
			while (iter.hasNext())
			{
				final IUnitOfMeasure uom = (IUnitOfMeasure)iter.next();

				if (uom.getConstant() != 1)
				{
					newList.add(uom);
				}
			}
			view.setCaseSizes(newList);
		}

		// The price is shown to two places, rounded half up: 12.345 gives "12.35". A null price
		// leaves whatever the view already held.
		if (supplierDisplayer.getPrice() != null)
		{
			// set decimal places for the product buying tab
			view.setSupplierPrice(supplierDisplayer.getPrice()
				.setScale(2/* decimalPlaces */, BigDecimal.ROUND_HALF_UP).toString());
		}
		view.setSupplierCode(supplierDisplayer.getSupplierCode());
		view.setSupplierName(supplierDisplayer.getSupplierName());
		view.setCaseSize(supplierDisplayer.getUnitOfMeasureDTO().getPrimaryKey()
			.toString());
		view.setCaseSizeText(supplierDisplayer.getUnitOfMeasureDTO()
			.getDescription());
		view.setMainSupplier(supplierDisplayer.isMainSupplier());
		view.setPackQuantity(supplierDisplayer.getCaseSizeQty().toString());
		view.setSupplierProductCode(supplierDisplayer.getSolPuopLinkDTO()
			.getSupplierProductCode());

		// Shipment type, minimum order quantity and lead time are optional on the supplier link;
		// each null is written as an empty string, overwriting what the view held.
		if (supplierDisplayer.getSolPuopLinkDTO().getShipmentType() != null)
		{
			view.setShippingMethod(supplierDisplayer.getSolPuopLinkDTO()
					.getShipmentType().toString().trim());		
		}
		else
		{
			view.setShippingMethod("");
		}
		
		if (supplierDisplayer.getSolPuopLinkDTO().getMinOrdQty() != null)
		{
			view.setMinimumOrderQuantity(supplierDisplayer.getSolPuopLinkDTO()
					.getMinOrdQty().toString());		
		}
		else
		{
			view.setMinimumOrderQuantity("");
		}
		
		if (supplierDisplayer.getSolPuopLinkDTO().getLeadTime() != null)
		{
			view.setProductLeadTime(supplierDisplayer.getSolPuopLinkDTO()
					.getLeadTime().toString());		
		}
		else
		{
			view.setProductLeadTime("");
		}
		
		// The VAT flag is copied only when the supplier has a price record; otherwise the view
		// keeps its current value.
		if (supplierDisplayer.getSolPuopPriceDTO() != null)
		{
			view.setVat(supplierDisplayer.getSolPuopPriceDTO().getTaxIncluded());
		}

		if (taxGroup != null)
		{
			view.setVatRate(taxGroup.getDisplayTaxRate());
		}

		// Remembered so the following buying update, delete or duplicate check works on this
		// supplier.
		currentSupplierDisplayer = supplierDisplayer;
		
		// The unit label prefers originalMeasure, the stock reporting unit before
		// setMeasureDetails steps to its parent, then the base measure, then an empty string.
		if (originalMeasure != null)
		{
			view.setUom(originalMeasure.getDescription());	
		}
		else if (this.measure != null)
		{
			view.setUom(measure.getDescription());			
		}
		else
		{
			view.setUom("");			
		}
		
		if (supplierDisplayer.getSolPuopLinkDTO().getStatus() != null)
		{
			// The status is shown as the key string of the supplier link's status validation code,
			// which matches the values of the status list set below.
			view.setBuyingStatus(supplierDisplayer.getSolPuopLinkDTO().getStatus()
			.getStringRepresentation());
			ValidationCodeServiceHome.create()
			.findByPrimaryKey(supplierDisplayer.getSolPuopLinkDTO().getStatus());
		}
		
		// Buying statuses are validation codes of type 777 read for the store, whereas the product
		// statuses are read for the company.
		view.setBuyingStatuses(ValidationCodeServiceHome
				.create().search(
					777,
					storeOrganisationalUnitDTO.getPrimaryKey(),
					"", 1, 1, -1)
				.getRecords());
	}

	/**
	 * Method to populate main supplier detail from model.
	 */
	public void populateMainSupplierDetailFromModel(final ProductView view)
		throws BOException, RemoteException
	{
		// foundMain records whether the loop stopped on a main supplier; without one,
		// supplierDisplayer holds the last live supplier or null, only the fields outside the
		// foundMain block are set, and that value is still stored as current at the end.
		SupplierDisplayer supplierDisplayer = null;
		boolean foundMain = false;

		for (final Iterator i = this.getLiveSuppliers().iterator(); i.hasNext();)
		{
			supplierDisplayer = (SupplierDisplayer)i.next();

			if (supplierDisplayer.isMainSupplier())
			{
				foundMain = true;
				break;
			}
		}

		// Unlike the buying tab, this always rebuilds the case size list, again without units of
		// constant 1.
		final Collection units = UnitOfMeasureManagerHome.create()
			.fetchProductMeasures();

		final List newList = new ArrayList();

		final Iterator iter = units.iterator();
		while (iter.hasNext()) { // leave the individual item out of the list
			final IUnitOfMeasure uom = (IUnitOfMeasure)iter.next();

			if (uom.getConstant() != 1)
			{
				newList.add(uom);
			}
		}

		view.setCaseSizes(newList);

		if (foundMain)
		{
			view.setCentralSupplier(SupplierServiceHome.create().centralSupplier(
				supplierDisplayer.getSuppOrguLinkDTO(),
				companyOrganisationalUnitDTO.getPrimaryKey()));

			if (supplierDisplayer.getPrice() != null)
			{
			// set decimal places for the product main supplier tab
				view.setSupplierPrice(supplierDisplayer.getPrice()
						.setScale(
					2/* decimalPlaces */, BigDecimal.ROUND_HALF_UP).toString());
			}

			view.setSupplierCode(supplierDisplayer.getSupplierCode());
			view.setSupplierName(supplierDisplayer.getSupplierName());
			view.setCaseSize(supplierDisplayer.getUnitOfMeasureDTO().getPrimaryKey()
				.toString());
			view.setPackQuantity(supplierDisplayer.getCaseSizeQty().toString());
			view.setSupplierProductCode(supplierDisplayer.getSolPuopLinkDTO()
				.getSupplierProductCode());

			if (supplierDisplayer.getSolPuopPriceDTO() != null)
			{
				view.setIncludesVat(supplierDisplayer.getSolPuopPriceDTO()
					.getTaxIncluded());
			}
		}

		if (taxGroup != null)
		{
			view.setVatRate(taxGroup.getDisplayTaxRate());
		}

		// load the barcodes when the view has none yet.
		if ((view.getBarcodes().size() == 0) && (productDTO.getPrimaryKey() != null))
		{
			// Only a saved product whose view holds no barcodes reaches here; a new product, whose
			// key is null, queries no selling codes.
			Collection barcodes =
				SellingCodeServiceHome.create().fetchByProductKey(
					productDTO.getPrimaryKey(),
					1, -1)
					.getRecords();

			view.setBarcodes(SellingCodeServiceHome.create()
				.fetchByProductKey(productDTO.getPrimaryKey(),
					1, -1)
					.getRecords());

			// show the first barcode as the selling code.
			Iterator it = barcodes.iterator();
			DeprecatedSellingCodeDTO sellingCodeDTO = null;
			if (it.hasNext())
			{
				sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
				view.setSellingCode(sellingCodeDTO.getCode());
			}

		}

		currentSupplierDisplayer = supplierDisplayer;
	}

	/**
	 * Populate the general details tab of the view from the model.
	 * @param view Product view object
	 * @throws PersistenceConfigException 
  	 */
	public void populateGeneralDetailsTabFromModel(HttpServletRequest request, ProductView view, String fpiCentralPriceIsMax,
			String fpiCentralPriceIsMin, String fpiCentralPriceUpdateOnly, String fpiLocalChangeAllowed) 
	throws BOException, RemoteException, PersistenceConfigException
	{
		// The symbol comes from the currency of the store BE fetched in the constructor, in its
		// HTML-safe form.
		view.setCurrencyCode(currency.getHTMLSafeSymbol());
		if(view.isNewProduct() || newModel)//New product: tax code and product group may be changed
		{
			view.setSuppressChangeVAT(false);
			view.setSuppressChangeProdGroup(false);
		}
		else //Existing product: configuration decides what may be changed
		{
			// Both switches default to true and turn false only when the configured text is
			// exactly "false"; a missing key, any other text or a ConfigException leaves them
			// true.
			boolean allowChangeProductGroup = true;
			boolean allowChangeTaxCode = true;
			try 
			{
				// This local fullParam shadows the field of the same name, so the supplier lookup
				// setting is not changed here.
				String fullParam = ConfigManager.getInstance().getConfiguration().getString("productMaintenanceParams.allowChangeProductGroup", "true");
				if(fullParam != null && fullParam.equals("false"))
				{
					allowChangeProductGroup = false;
				}
				fullParam = ConfigManager.getInstance().getConfiguration().getString("productMaintenanceParams.allowChangeTaxCode", "true");
				if(fullParam != null && fullParam.equals("false"))
				{
					allowChangeTaxCode = false;				
				}			
			} 
			catch (ConfigException ce) {
				// keep the defaults
			}
			view.setSuppressChangeVAT(!allowChangeTaxCode);
			view.setSuppressChangeProdGroup(!allowChangeProductGroup);
		}


		// A store link owned by the company marks a central product with its code locked; a
		// store-level link unlocks code and status. The store link must be loaded, as it is read
		// here before the null check further down.
		if (((Object) productOrguLinkDTO.getOrgUnitKey()).equals(companyOrganisationalUnitDTO.getPrimaryKey()) )
		{
			view.setCentralProd(true);
			view.setDisableCode(true);
		}
		else
		{
			view.setCentralProd(false);
			view.setDisableCode(false);
			view.setDisableStatus(false);
		}
		
		//Set the disable weigh scale boolean for the view
		if (weighScaleProductGroupDTO == null)
		{
			view.setDisableWeighScale(true);	
		}
		else
		{
			view.setDisableWeighScale(false);
		}
		
		// With no weigh scale link the view's area flag is left as it was; a link without a group
		// key means the product is not an area weigh scale product.
		if( !( weighScaleLinkDTO == null ) )
		{
			if( !(weighScaleLinkDTO.getProductGroupKey() == null ) )
			{
				view.setAreaWeighScaleProduct(true);
			}
			else
			{
				view.setAreaWeighScaleProduct(false);								
			}
		}
		
		// A product stop shows its validation code description, or an empty string when the code
		// is not found.
		if (productStopDTO != null)
		{
			view.setProductStop(true);
			IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(productStopDTO.getValidationCodeKey());
			view.setProductStopText(validationCodeDTO == null ? "" : validationCodeDTO.getDescription());
		}

		// allPromotions holds the promotions from now until Dates.infinity(), loaded with the
		// general tab; an empty list means the product has none.
		if( allPromotions.size() > 0 )
		{
			view.setPromotionFound(true);
		}
		else
		{
			view.setPromotionFound(false);
		}
		
		// Sets the measure lists and the stock recording measure dropdown, which becomes fixed
		// once the product has stock data.
		initMeasureDetails(view);

		// Region code and name are shown upper-cased; with no region the view keeps its values.
		if (geographicalRegionDTO != null)
		{
			view.setCountry(geographicalRegionDTO.getCode().toUpperCase());
			view.setCountryName(geographicalRegionDTO.getName().toUpperCase());
		}


		if ( productOrguLinkDTO != null )
		{
			// A link with no shelf edge media falls back to the media named "STANDARD", or null
			// when that media does not exist.
			if (productOrguLinkDTO.getSelMediaID() != null)
			{
				view.setSelMedia(productOrguLinkDTO.getSelMediaID().getStringRepresentation());
			}else{
				SelMediaDTO selMediaDTO = SelMediaServiceHome.create().findByName("STANDARD");
				view.setSelMedia(selMediaDTO == null ? null : selMediaDTO.getPrimaryKey().getStringRepresentation());
			}

			if (productOrguLinkDTO.getProdValcIdSdisCat() != null)
			{
				view.setDiscount(productOrguLinkDTO.getProdValcIdSdisCat().getStringRepresentation());
			}

			
			// The link's constant picks which caller-supplied text the view gets: 99001 gives
			// fpiCentralPriceUpdateOnly, 99002 fpiCentralPriceIsMin, 99003 fpiCentralPriceIsMax,
			// and 99000 or any other value fpiLocalChangeAllowed.
			if (productOrguLinkDTO.getFixedPriceIndicator() == Integer.parseInt("99000"))
			{
				view.setFixedPriceIndicator(fpiLocalChangeAllowed);
			}
			else if (productOrguLinkDTO.getFixedPriceIndicator() == Integer.parseInt("99001"))
			{
				view.setFixedPriceIndicator(fpiCentralPriceUpdateOnly);
			}
			else if (productOrguLinkDTO.getFixedPriceIndicator() == Integer.parseInt("99002"))
			{
				view.setFixedPriceIndicator(fpiCentralPriceIsMin);
			}
			else if (productOrguLinkDTO.getFixedPriceIndicator() == Integer.parseInt("99003"))
			{
				view.setFixedPriceIndicator(fpiCentralPriceIsMax);
			}
			else
			{
				view.setFixedPriceIndicator(fpiLocalChangeAllowed);
			}

			//Get the price update control from the product group if it is populated there,
			//otherwise get it from the product org link.
			if (iProductGroupBE != null && iProductGroupBE.getPriceUpdateControl() != null && iProductGroupBE.getPriceUpdateControl().getAttribute() != null)
			{
				view.setPriceUpdateControl(iProductGroupBE.getPriceUpdateControl().getAttribute().toString());
			}else{
				view.setPriceUpdateControl(String.valueOf(productOrguLinkDTO.getPriceUpdateControl()));
			}
			
			// The status shown comes from the store link, not the product record; its validation
			// code supplies the constant, the header CSS class and the description.
			view.setStatus(productOrguLinkDTO.getProdOrguProdStatus().getStringRepresentation());
			IValidationCode statusValcCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(
					productOrguLinkDTO.getProdOrguProdStatus());
			if ( statusValcCodeDTO != null )
			{	
				view.setStatusConstant("" + statusValcCodeDTO.getConstant());
				view.setHeaderCSS(ProductHelper.getHeaderClass(statusValcCodeDTO.getConstant(), request));		
				view.setStatusDescription(statusValcCodeDTO.getDescription());
			}
		}

		// The header shows the group's place in the hierarchy as ProductHelper builds it for the
		// store BE, with the group code and description beside it.
		if ( productGroupDTO != null )
		{
			String hierarchyString = ProductHelper.getHierarchyText(productGroupDTO.getPrimaryKey(), storeOrganisationalUnitBE);
			view.setGroupHeader(hierarchyString);

			view.setGroup(productGroupDTO.getCode());
			view.setGroupName(productGroupDTO.getDescription());
		}

		view.setProductReceiptDesc(productDTO.getProductName());
		view.setSku(productDTO.getProductSku());
		view.setProductDesc(productDTO.getProductDesc());
		view.setName(productDTO.getProductName());
		view.setProductReceiptDesc(productDTO.getProductReceiptDesc());
		view.setProductClass(productDTO.getProductClass());

		// When the store created the product every type 150 code of the company is offered;
		// otherwise getCentralProductStatuses narrows the list, the current status is added back
		// and disableStatus may lock it. The org units are compared by key string, ignoring case.
		if (productDTO.getCreatedByOrgu() != null && productDTO.getCreatedByOrgu().getStringRepresentation().equalsIgnoreCase( storeOrganisationalUnitDTO.getPrimaryKey().getStringRepresentation()))
		{
			view.setStatuses(ValidationCodeServiceHome.create().search(150,
					companyOrganisationalUnitDTO.getPrimaryKey(), "", 1, 1, -1).getRecords());
		}
		else
		{
			view.setStatuses(ProductHelper.getCentralProductStatuses( 
					ValidationCodeServiceHome.create().search(150,
							companyOrganisationalUnitDTO.getPrimaryKey(), "", 1, 1, -1).getRecords()));
			ProductHelper.addCurrentProductStatus(view.getStatuses(), productDTO);
			view.setDisableStatus(ProductHelper.disableStatus(productDTO,companyOrganisationalUnitDTO));
		}

		// This replaces the description taken from the store link's status above with the
		// description of the product record's own status.
		if(productDTO.getProductStatus() != null)
		{
			view.setStatusDescription(ValidationCodeServiceHome.create().findByPrimaryKey(productDTO.getProductStatus()).getDescription());
		}

		// The VAT list offers the company's current sales taxes; the chosen VAT code and levy
		// category are read only for a saved product.
		view.setVats(TaxServiceHome.create().getCurrentSalesTaxes(companyOrganisationalUnitDTO.getPrimaryKey()));

		//Set selected VAT code and Tax Category
		if(productDTO != null && productDTO.getPrimaryKey() != null)
		{
			ITaxGroup salesTax = TaxServiceHome.create().getCurrentSalesTaxByProduct(
					productDTO.getOrgUnit(), productDTO.getPrimaryKey());
			if (salesTax != null)
			{
				view.setVat(salesTax.getCode());
			}
			ITaxGroup levy = TaxServiceHome.create().getCurrentLevyByProduct(
					productDTO.getOrgUnit(), productDTO.getPrimaryKey());
			if (levy != null)
			{
				view.setTaxCategory(levy.getCode());
			}
		}

		// Group the current levies by tax type
		Collection levies = TaxServiceHome.create().getCurrentLevies(companyOrganisationalUnitDTO.getPrimaryKey());

		// Levies are grouped by rule name: typeMap keeps one LabelValueBean per rule name for the
		// type list, levyMap maps each rule name to its levies. Levies A and B under rule X and C
		// under Y give types X and Y and the map {X=[A,B], Y=[C]}.
		Map levyMap = new HashMap();
		Map typeMap = new HashMap();
		LabelValueBean type = null;
		for (Iterator it = levies.iterator(); it.hasNext();) {

			// This local taxGroup shadows the field, which keeps holding the product's sales tax
			// group.
			ITaxGroup taxGroup = (ITaxGroup) it.next();
			type = new LabelValueBean(taxGroup.getRuleName(), taxGroup
					.getRuleName());
			typeMap.put(type.getValue(), type);

			if (levyMap.containsKey(taxGroup.getRuleName())) {
				List list = (List) levyMap.get(taxGroup.getRuleName());
				list.add(taxGroup);
			} else {
				List list = new ArrayList();
				list.add(taxGroup);
				levyMap.put(taxGroup.getRuleName(), list);
			}
		}
		view.setTaxTypes(typeMap.values());
		view.setTaxCategoriesByType(levyMap);

		// The tax type is set from the product's levy only when a category was chosen above; with
		// no category it is cleared to an empty string.
		if (view.getTaxCategory() != null && !view.getTaxCategory().equals("")) {
			if (productDTO != null && productDTO.getPrimaryKey() != null) {
				ITaxGroup levy = TaxServiceHome.create().getCurrentLevyByProduct(
						productDTO.getOrgUnit(), productDTO.getPrimaryKey());
				if (levy != null) {
					view.setTaxType(levy.getRuleName());
				}
			}
		} else {
			view.setTaxType("");
		}

		// Handling choices are validation codes of type 150 read for the store, the same type the
		// statuses read for the company.
		view.setHandlings(ValidationCodeServiceHome.create().search(150,
				storeOrganisationalUnitDTO.getPrimaryKey(), "", 1, 1, -1).getRecords());

		view.setDiscounts(ProductHelper.getStaffDiscountCategories(storeOrganisationalUnitDTO));
		view.setSelMedias(SelMediaServiceHome.create().fetchByType("61801", 1, -1).getRecords());

		// KVI and own brand come from the product BE, which is null for a new model, so both then
		// show as false.
		if (productBE != null)
		{
			view.setKvi(productBE.getSundryAttributes().isKVI());
			view.setOwnBrand(productBE.getSundryAttributes().isOwnBrand());
		}
		else
		{
			view.setKvi(false);
			view.setOwnBrand(false);
		}	
		
		// Asset capture product flags
		allowSave = true;
		// Asset number and serial number capture are stored as BigDecimal values; only exactly 1
		// counts as on, so 0 and null both show as off.
		if( productDTO.getProdCaptAssetNR() != null && productDTO.getProdCaptAssetNR().intValue() == 1 )
		{
			view.setAllowAssetNumber( true );
		}
		else
		{
			view.setAllowAssetNumber( false );
		}
		
		if( productDTO.getProdCaptSerial() != null && productDTO.getProdCaptSerial().intValue() == 1 )
		{
			view.setAllowSerialNumber( true );
		}
		else
		{
			view.setAllowSerialNumber( false );
		}
		
		// Rental is on only when the store link's rental constant is 1.
		if(productOrguLinkDTO.getProdRentalConst() == 1)
		{
			view.setAllowRental(true);
		}
		else
		{
			view.setAllowRental(false);
		}
		view.setMeasurePackQty(String.valueOf(getMeasurePackQty()));
	}

	/**
	 * Add a new supplier displayer for the product to the model.
	 * @param mainSupplier whether the new supplier is the main supplier
	 * @throws BOException
	 * @throws RemoteException
	 */
	public SupplierDisplayer updateModelForNewSupplier(boolean mainSupplier) throws BOException, RemoteException
	{
		// SupplierHelper builds the displayer for the product; it gets the current product name
		// and the given main flag and is appended to suppliers. Other suppliers' main flags are
		// not touched here.
		SupplierDisplayer supplierDisplayer = SupplierHelper.createNewSupplierDisplayer(productDTO);

		supplierDisplayer.setProductName(productDTO.getProductName());
		supplierDisplayer.getSolPuopLinkDTO().setPreferBuy(mainSupplier);

		suppliers.add(supplierDisplayer);
		return supplierDisplayer;
	}

	/**
	 * Update the model using the passed barcode;
	 * @param	view	BarcodeView object
	 * @param	request	HttpServletRequest object
	 * @throws RemoteException 
	 * @throws BOException 
	 *
	 */
	public void updateModelFromBarcodeDetailTab(BarcodeView view, HttpServletRequest request) throws BOException, RemoteException
	{
		// Barcodes are matched by code, trimmed and ignoring case. Unlike the quick add this match
		// has no null checks, so every barcode model needs a selling code with a code, and the
		// view a barcode.
		BarcodeModel barcodeModelToUpdate = null;//Will be updated with existing bc model if present
		for (Iterator allBarcodes = barcodes.iterator(); allBarcodes.hasNext();)
		{
			BarcodeModel model = (BarcodeModel) allBarcodes.next();
			//Reuse the existing model for this barcode, if there is one
			if (model.getSellingCodeDTO().getCode().trim().equalsIgnoreCase(view.getBarcode().trim()))
			{
				barcodeModelToUpdate = model;
				break;
			}
		}

		if (barcodeModelToUpdate == null)
		{//No model for this barcode yet: create one
			// createBarcodeModel appends the new model to barcodes, so a later call with the same
			// code finds and updates it instead of adding another.
			barcodeModelToUpdate = createBarcodeModel(this);
		}
		// The found or new model copies the view's fields itself.
		barcodeModelToUpdate.updateBarcodeModel(view, request);

	}

	/**
	 * Adds a barcode from the product view's quick add: a code the model does not hold gets a new
	 * barcode model filled from the barcode view, and its selling code is appended to the product
	 * view's barcode list. A code already held is left unchanged.
	 */
	public void updateModelFromQuickBarcodeAdd(BarcodeView view, ProductView pview, HttpServletRequest request) throws BOException, RemoteException
	{
		BarcodeModel barcodeModelToUpdate = null;//Will be updated with existing bc model if present
		for (Iterator allBarcodes = barcodes.iterator(); allBarcodes.hasNext();)
		{
			BarcodeModel model = (BarcodeModel) allBarcodes.next();
			//Reuse the existing model for this barcode, if there is one
			if (model.getSellingCodeDTO()!= null && model.getSellingCodeDTO().getCode() != null && view.getBarcode() != null && model.getSellingCodeDTO().getCode().trim().equalsIgnoreCase(view.getBarcode().trim()))
			{
				barcodeModelToUpdate = model;
				break;
			}
		}

		if (barcodeModelToUpdate == null)
		{//No model for this barcode yet: create one and add it to the view
			barcodeModelToUpdate = createBarcodeModel(this);
			barcodeModelToUpdate.updateBarcodeModel(view, request);
			pview.getBarcodes().add(barcodeModelToUpdate.getSellingCodeDTO());
		}
	}

	/**
	 * Update the model from the buying view.
	 * @param view ProductBuyingView object
	 * @throws BOException
	 * @throws RemoteException
	 * @throws ConfigException
	 */
	public void updateModelFromBuyingDetailTab(ProductBuyingView view) throws BOException, RemoteException, ConfigException
	{
		// getString without a default may throw ConfigException, which this method passes on. The
		// value is kept in the field, where updateMainSupplier reads it too.
		fullParam = ConfigManager.getInstance().getConfiguration().getString("supplierParams.fullLookup");
		boolean fullList = false; 
		fullList = fullParam == null ? false : fullParam.equals("true");

		// A pending new supplier is created first, taking the view's main flag, so
		// currentSupplierDisplayer points at it for the rest of this call.
		if (newSupplier)
		{	
			currentSupplierDisplayer = updateModelForNewSupplier(view.isMainSupplier());
			newSupplier = false;
		}

		// For a central supplier only the main flag is taken from the view: when it is set,
		// removeMainSupplierFlag runs over suppliers and then the current one is flagged. No other
		// view field is copied.
		if( view.isCentralSupplier() )
		{
			if( view.isMainSupplier() )
			{
				SupplierHelper.removeMainSupplierFlag(suppliers);
				currentSupplierDisplayer.getSolPuopLinkDTO().setPreferBuy(true);
			}
		}
		else
		{			
			// The code is trimmed and upper-cased and looked up at the store, then at the company
			// when fullLookup is on; a code found at neither throws a BOException with the key
			// errors.invalidSupplierCodeForOrgUnit.
			SupplierDTO supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(
					storeOrganisationalUnitDTO.getPrimaryKey(),view.getSupplierCode().toUpperCase().trim());

			if(supplierDTO == null && fullList)
			{
				supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(
						companyOrganisationalUnitDTO.getPrimaryKey(),view.getSupplierCode().toUpperCase().trim());
			}

			if(supplierDTO == null)
			{
				throw new BOException("errors.invalidSupplierCodeForOrgUnit");
			}

			// The supplier's org unit link follows the same store-then-company order and may stay
			// null; it is passed on as it is.
			SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(
					supplierDTO.getPrimaryKey(), storeOrganisationalUnitDTO.getPrimaryKey());

			if(suppOrguLinkDTO == null && fullList)
			{
				suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(
						supplierDTO.getPrimaryKey(), companyOrganisationalUnitDTO.getPrimaryKey());
			}

			// A new displayer is filled from scratch, an existing one is updated with the store
			// and company keys and the supplier list. For a new displayer flagged main, the other
			// suppliers' flags are cleared only when more than one supplier exists.
			if(currentSupplierDisplayer.isNewDisplayer())
			{
				if(view.isMainSupplier() && suppliers.size() > 1)
				{
					SupplierHelper.removeMainSupplierFlag(suppliers);
				}
				currentSupplierDisplayer.populate(
						view.getSupplierProductCode(),view.isVat(), view.getShippingMethod(),
						productDTO, supplierDTO,suppOrguLinkDTO,view.getCaseSize(),
						view.getPackQuantity(),view.getSupplierPrice(),view.getMinimumOrderQuantity(),
						view.getProductLeadTime(),view.isMainSupplier(),view.getBuyingStatus());
				// Both paths store originalMeasure's key as the supplier link's contents unit, so
				// originalMeasure must be set, as setMeasureDetails does when the store link has a
				// stock reporting unit.
				currentSupplierDisplayer.getSolPuopLinkDTO().setUnomIdContents(originalMeasure.getPrimaryKey());
			}
			else
			{
				currentSupplierDisplayer.update(
						view.getSupplierProductCode(),view.getShippingMethod(), view.isVat(), storeOrganisationalUnitDTO.getPrimaryKey(),
						companyOrganisationalUnitDTO.getPrimaryKey(), view.getCaseSize(),
						view.getPackQuantity(),view.getSupplierPrice(),view.getProductLeadTime(),
						view.getMinimumOrderQuantity(),suppliers,currentSupplierDisplayer,supplierDTO,
						view.isMainSupplier(),view.getBuyingStatus());
				currentSupplierDisplayer.getSolPuopLinkDTO().setUnomIdContents(originalMeasure.getPrimaryKey());
			}
		}
	}

	/**
	 * Writes the main supplier fields of the general view into the model: a main supplier is
	 * created when there is no current or pending one, otherwise every main flag is cleared first;
	 * then the supplier is looked up by code and the current displayer updated as main.
	 */
	public void updateMainSupplier(ProductView view) throws BOException, RemoteException
	{
		if (currentSupplierDisplayer == null)
		{
			newSupplier = true; 
		}
		
		if (newSupplier)
		{	
			currentSupplierDisplayer = updateModelForNewSupplier(true); // isMainSupplier == true
			newSupplier = false;
		}else{
			SupplierHelper.removeMainSupplierFlag(suppliers);
		}

		// fullParam is the value the last buying update read; before any such update it is the
		// initial "false", so the company fallback stays off.
		boolean fullList = false; 
		fullList = fullParam == null ? false : fullParam.equals("true");

		ISupplierService supplierService = SupplierServiceHome.create();
		// This lookup ignores org units; the company lookup runs only when it finds nothing and
		// fullLookup is on.
		SupplierDTO supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(view.getSupplierCode().toUpperCase().trim());

		if(supplierDTO == null && fullList)
		{
			supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(
					companyOrganisationalUnitDTO.getPrimaryKey(),view.getSupplierCode().toUpperCase().trim());
		}
		
		// Null price and case size become empty strings on the view itself; the update below then
		// sends an empty case size as "1" and an empty price as "0".
		if(view.getSupplierPrice() == null)
		{
			view.setSupplierPrice("");
		}

		if(view.getCaseSize() == null)
		{
			view.setCaseSize("");			
		}

		// An unknown supplier code adds no error and updates nothing further; the displayer
		// creation or flag clearing above still stands.
		if(supplierDTO != null)
		{
			currentSupplierDisplayer.update(
					view.getSupplierProductCode(),"", view.isIncludesVat(), 
					storeOrganisationalUnitDTO.getPrimaryKey(),
					companyOrganisationalUnitDTO.getPrimaryKey(), ("".equals(view.getCaseSize())? "1" : view.getCaseSize()),
					view.getPackQuantity(),("".equals(view.getSupplierPrice())? "0" : view.getSupplierPrice())  ,"","",suppliers,
					currentSupplierDisplayer,supplierDTO,true,view.getStatus());
		}
	}

    public void updateModelFromGeneralDetailsTab(ProductView view) throws BOException, RemoteException {
        // The code is upper-cased before lookup. With no country on the view the previous region
        // stays; with an unknown code the region becomes null and so does the product's origin
        // below.
        if (view.getCountry() != null) {
            geographicalRegionDTO = GeogRegionServiceHome.create().findByCode(view.getCountry().toUpperCase());
        }

        //GENERAL DETAILS
        productDTO.setProductName(view.getName().trim());
        // Name and both descriptions are trimmed, so the view must hold non-null text for each.
        productDTO.setProductDesc(view.getProductDesc().trim());
        productDTO.setProductReceiptDesc(view.getProductReceiptDesc().trim());
        productDTO.setProductClass(view.getProductClass());
        if (geographicalRegionDTO != null) {
            productDTO.setProductGeogRegionOrigin(geographicalRegionDTO.getPrimaryKey());
        } else {
            productDTO.setProductGeogRegionOrigin(null);
        }
        // Modified and created dates are stamped with now only when the DTO reports itself
        // modified or new.
        if (productDTO.isModified()) {
            productDTO.setProductModified(Dates.now());
        }
        if (productDTO.isNew()) {
            productDTO.setProductCreated(Dates.now());
        }

        //INFORMATION
        String dryWeightSize = "";
        String dryWeightUnom = "";
        String fullPackQty = "";
        String unitUnitOfMeasure = "";
        String unitOfMeasureKey = "";
        String unitQuantityOfMeasure = "";

        if (productMetricDTO != null) {
            if (productMetricDTO.getDryWeight() != null)
                dryWeightSize = String.valueOf(productMetricDTO.getDryWeight());
            if (productMetricDTO.getDryWeightUnom() != null)
                dryWeightUnom = productMetricDTO.getDryWeightUnom().getStringRepresentation();
            if (productMetricDTO.getDryWeightUnom() != null)
                fullPackQty = productMetricDTO.getDryWeightUnom().getStringRepresentation();
            if (productMetricDTO.getPerUnitUnom() != null) {
                DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getPerUnitUnom());
                unitUnitOfMeasure = dto.getPrimaryKey().getStringRepresentation();
            }
            if (productMetricDTO.getPerUnitUnom() != null)
                unitQuantityOfMeasure = String.valueOf(productMetricDTO.getPerUnit());

            if (productUnitOfSaleDTO != null && productUnitOfSaleDTO.getUnitOfMeasureKey() != null)
                unitOfMeasureKey = productUnitOfSaleDTO.getUnitOfMeasureKey().getStringRepresentation();
            String fullUnitOfMeasure = unitOfMeasureKey;
            String fullSize = "1";
            DeprecatedUnitOfMeasureDTO dto = null;

            if (productMetricDTO.getUnitUnom() != null) {
                dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getUnitUnom());
                fullUnitOfMeasure = dto.getPrimaryKey().getStringRepresentation();
            } else if (productMetricDTO.getVolumeUnom() != null) {
                fullSize = String.valueOf(productMetricDTO.getVolume().setScale(2, java.math.BigDecimal.ROUND_HALF_UP));
                dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getVolumeUnom());
                fullUnitOfMeasure = dto.getPrimaryKey().getStringRepresentation();
            } else if (productMetricDTO.getWeightUnom() != null) {
                fullSize = String.valueOf(productMetricDTO.getWeight().setScale(2, java.math.BigDecimal.ROUND_HALF_UP));
                dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getWeightUnom());
                fullUnitOfMeasure = dto.getPrimaryKey().getStringRepresentation();
            } else if (productMetricDTO.getLengthUnom() != null) {
                fullSize = String.valueOf(productMetricDTO.getLength().setScale(2, java.math.BigDecimal.ROUND_HALF_UP));
                dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getLengthUnom());
                fullUnitOfMeasure = dto.getPrimaryKey().getStringRepresentation();
            }

            String perUnit = "";
            if (productMetricDTO.getPerUnit() == null)
                perUnit = "1";
            else
                perUnit = "" + productMetricDTO.getPerUnit();

            measurePackQty = Integer.parseInt(view.getMeasurePackQty());
        } //FINISHED INFO TAB

        // update some fields of the dto's
        productGroupDTO = ProductGroupServiceHome.create().findByCode(view.getGroup());
        // The group is looked up by the code typed on the view and its key written to the
        // product's group link; the code must exist, as the key is read straight away.
        productProductGroupLinkDTO.setProductGroupKey(productGroupDTO.getPrimaryKey());

        // taxList is rebuilt: the sales tax for the view's VAT code first, then the levy for the
        // chosen category only when both a tax type and a category are filled. saveModel sends
        // this list with the product's current taxes.
        taxList = new ArrayList();
        taxList.add(TaxServiceHome.create().getCurrentSalesTax(storeOrganisationalUnitBE.getPrimaryKey(), view.getVat()));
        if (view.getTaxType() != null && !view.getTaxType().trim().equals("") &&
                view.getTaxCategory() != null && !view.getTaxCategory().trim().equals("")) {
            taxList.add(TaxServiceHome.create().getCurrentLevy(storeOrganisationalUnitBE.getPrimaryKey(), view.getTaxCategory()));
        }

        // The weigh scale link gets the weigh scale group's key when the view ticks area weigh
        // scale and null otherwise; without a link nothing changes here.
        if (weighScaleLinkDTO != null) {
            if (view.isAreaWeighScaleProduct()) {
                weighScaleLinkDTO.setProductGroupKey(weighScaleProductGroupDTO.getPrimaryKey());
            } else {
                weighScaleLinkDTO.setProductGroupKey(null);
            }
        }

        // update the customer selling media
        if (view.getSelMedia() != null) {
            // A null media on the view keeps the link's current media.
            productOrguLinkDTO.setSelMediaID(new SimplePrimaryKey(view.getSelMedia()));
        }

        // taxGroup is refreshed from the trimmed VAT code so the buying, selling and barcode views
        // show the new rate.
        taxGroup = TaxServiceHome.create().getCurrentSalesTax(storeOrganisationalUnitBE.getPrimaryKey(), view.getVat().trim());

        productOrguLinkDTO.setProdOrguProdStatus(new SimplePrimaryKey(view.getStatus()));

        // Only an existing link takes the price update control from the view; a new link keeps
        // what setModelDefaultsFromProductGroup gave it.
        if (!productOrguLinkDTO.isNew()) {
            productOrguLinkDTO.setPriceUpdateControl(Integer.parseInt(view.getPriceUpdateControl()));
        }

        // Supplier displayers carry the product name, so a renamed product is pushed into each of
        // them.
        Iterator i = suppliers.iterator();
        while (i.hasNext()) {
            SupplierDisplayer sd = (SupplierDisplayer) i.next();
            sd.setProductName(productDTO.getProductName());
        }

        // Both view values are codes. parentUnom must exist, as its constant is read below; toUnom
        // may be null, in which case no conversion is created and the base unit records stock.
        String meas = view.getMeasure();
        String stockRecordingMeas = view.getStockRecordingMeasure();
        measurePackQty = Integer.parseInt(view.getMeasurePackQty());

        IUnitOfMeasure parentUnom = UnitOfMeasureManagerHome.create().fetchByCode(meas);
        IUnitOfMeasure toUnom = UnitOfMeasureManagerHome.create().fetchByCode(stockRecordingMeas);

        //Check to see if the measure or pack size has changed. If so these changes need to be reflected in the OrguLink
        //via a equivalent IUnitOfMeasure object.
        if (!meas.equals(originalMeasureCode) || measurePackQty != originalMeasurePackQty) {
            // A pack unit of the chosen measure with measurePackQty is created, plus a conversion
            // to the stock recording unit with the same quantity when one was chosen. The link's
            // reporting unit then points at the pack: measure M with quantity 6 gives the 6-pack
            // of M, and setMeasureDetails reloads measure, originalMeasure and pack quantity from
            // it.
            IUnitOfMeasure newUnom = UnitOfMeasureManagerHome.create().createNewPackQuantity(parentUnom, measurePackQty);
            if (toUnom != null) {
                UnitOfMeasureManagerHome.create().createNewUnomConversion(newUnom, toUnom, measurePackQty);
            }

            if (newUnom.getPrimaryKey() == null) { //SHOULD NEVER HAPPEN
                log.error("!!! new unom id is returned as null");
            }
            productOrguLinkDTO.setStockReportingUnitKey(newUnom.getPrimaryKey());
            setMeasureDetails();
        }
        //don't alter the stockRecordingUnitKey if stock data already exists
        if (StockManagerHome.create().fetchStockData(productBE).size() <= 0) {
            //only units with constant 1 or 10 take the stock recording measure, when one is given
            if ((parentUnom.getConstant() == 1 || parentUnom.getConstant() == 10) && toUnom != null) {
                productOrguLinkDTO.setStockRecordingUnitKey(toUnom.getPrimaryKey());
            } else {
                productOrguLinkDTO.setStockRecordingUnitKey(parentUnom.getPrimaryKey());
            }
        }

        // After an update the product code can no longer be edited on the view.
        view.setDisableCode(true);

        //CONDITIONAL STUFF
        //Assets
        if (view.isAllowAssetNumber()) {
            // Stored as BigDecimal 1 or 0, the form populateGeneralDetailsTabFromModel tests with
            // intValue() == 1.
            productDTO.setProdCaptAssetNR(new java.math.BigDecimal(1));
        } else {
            productDTO.setProdCaptAssetNR(new java.math.BigDecimal(0));
        }
        //Serial Number
        if (view.isAllowSerialNumber()) {
            productDTO.setProdCaptSerial(new java.math.BigDecimal(1));
        } else {
            productDTO.setProdCaptSerial(new java.math.BigDecimal(0));
        }
        //Rental Product
        if (view.isAllowRental()) {
            productOrguLinkDTO.setProdRentalConst(1);
        } else {
            productOrguLinkDTO.setProdRentalConst(0);
        }
    }

    /**
     * Set product group level properties into product object
     *
     * @param iProductGroupBE iProductGroupBE
     * @param prgpKey         PrimaryKey
     */
    public void setModelDefaultsFromProductGroup(IProductGroupBE iProductGroupBE, PrimaryKey prgpKey) throws BOException, RemoteException, PersistenceConfigException {

        ProductGroupBigDecimalAttribute bigDecimalAtt = null;
        ProductGroupBooleanAttribute booleanAtt = null;
        ProductGroupStringAttribute stringAtt = null;
        ProductGroupIntegerAttribute integerAtt = null;
        ProductGroupPrimaryKeyAttribute primaryKeyAtt = null;
        ProductGroupMarginAttribute marginAtt = null;

        // Kept so the general tab's price update control and the selling tab's defaults for a new
        // model can prefer the group's values.
        this.iProductGroupBE = iProductGroupBE;

        //price constant
        bigDecimalAtt = iProductGroupBE.getPriceConst();
        // Each group attribute is copied only when both the attribute and its value are non-null,
        // so an unset group attribute keeps the store link's current value.
        if (bigDecimalAtt != null && bigDecimalAtt.getAttribute() != null) {
            productOrguLinkDTO.setProdOrguPriceConst(bigDecimalAtt.getAttribute().intValue());
        }

        //update price control
        bigDecimalAtt = iProductGroupBE.getPriceUpdateControl();
        if (bigDecimalAtt != null && bigDecimalAtt.getAttribute() != null) {
            productOrguLinkDTO.setPriceUpdateControl(bigDecimalAtt.getAttribute().intValue());
        }

        //Refundable
        booleanAtt = iProductGroupBE.getRefundable();
        if (booleanAtt != null && booleanAtt.getAttribute() != null) {
            productOrguLinkDTO.setProdOrguRefundable(booleanAtt.getAttribute());
        }

        //Allow discount
        booleanAtt = iProductGroupBE.getAllowDisc();
        if (booleanAtt != null && booleanAtt.getAttribute() != null) {
            productOrguLinkDTO.setProdOrguDiscountable(booleanAtt.getAttribute());
        }

        //Staff Discount
        booleanAtt = iProductGroupBE.getAllowStaffDisc();
        if (booleanAtt != null && booleanAtt.getAttribute() != null) {
            productOrguLinkDTO.setProdOrguStaffDiscount(booleanAtt.getAttribute());
        }

        //Force Quantity
        booleanAtt = iProductGroupBE.getForceQty();
        if (booleanAtt != null && booleanAtt.getAttribute() != null) {
            productOrguLinkDTO.setProdOrguForceQty(booleanAtt.getAttribute());
        }

        //RESTRICTION DATA
        setUpRestrictionData();
        // setUpRestrictionData runs first, since the time restriction compares the group's value
        // with restrictTimeDTO's key.
        setInheritedGeogRegionFieldsFromProdGroupBE(iProductGroupBE);

        // Group-level prices are read only when the product has no price of its own, and kept as
        // text for display beside the empty product price.
        if (haloPriceDTO == null) {
            productGroupHalo = PriceServiceHome.create().getProductGroupLevelHaloPrice(storeOrganisationalUnitDTO.getPrimaryKey(), companyOrganisationalUnitDTO.getPrimaryKey(), prgpKey).toString();
        }

        if (laloPriceDTO == null) {
            productGroupLalo = PriceServiceHome.create().getProductGroupLevelLaloPrice(storeOrganisationalUnitDTO.getPrimaryKey(), companyOrganisationalUnitDTO.getPrimaryKey(), prgpKey).toString();
        }
    }

    /**
     * Reads the six restriction codes of type 100 at the store by constant, filling the field
     * named for each: 105, 104, 101, 110, 106 and 107 in the order written. Their keys identify
     * which restriction a geog region product link belongs to.
     */
    private void setUpRestrictionData() throws BOException, RemoteException {
        noResaleDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 105);
        restrictOperatorAgeDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 104);
        restrictCustAgeDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 101);
        restrictTimeDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 110);
        restrictQtyDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 106);
        restrictContentsQtyDTO = ValidationCodeServiceHome.create().findByConstant(100, this.storeOrganisationalUnitDTO, 107);
    }

    /**
     * Copies product group restriction values into the prodGroup fields, but only for restrictions
     * that have no product-level link; a group attribute that is null leaves the field unchanged,
     * so a value from an earlier call can remain.
     */
    private void setInheritedGeogRegionFieldsFromProdGroupBE(IProductGroupBE iProductGroupBE) throws BOException, RemoteException {
        ProductGroupBigDecimalAttribute bigDecimalAtt = null;
        ProductGroupBooleanAttribute booleanAtt = null;
        ProductGroupStringAttribute stringAtt = null;
        ProductGroupIntegerAttribute integerAtt = null;
        ProductGroupPrimaryKeyAttribute primaryKeyAtt = null;
        ProductGroupMarginAttribute marginAtt = null;

        //take the product group values for the fields that have no geog region link

        //No Resale
        if (geogRegionProdNoResaleDTO == null) {
            booleanAtt = iProductGroupBE.getAllowResale();
            if (booleanAtt != null && booleanAtt.getAttribute() != null) {
                // prodGroupNoResale takes the group's allow-resale attribute as it is, and
                // prodGroupNoResaleExists records that the group gave a value at all.
                prodGroupNoResale = booleanAtt.getAttribute();
                prodGroupNoResaleExists = true;
            }
        }

        //Operator Age Restrict
        if (geogRegionProdOperatorMinAgeDTO == null) {
            integerAtt = iProductGroupBE.getOperatorMinAge();
            if (integerAtt != null && integerAtt.getAttribute() != null) {
                prodGroupOperatorMinAge = integerAtt.getAttribute().toString();
            }
        }

        //Customer Age Restrict
        if (geogRegionCustomerMinAgeDTO == null) {
            integerAtt = iProductGroupBE.getCustomerMinAge();
            if (integerAtt != null && integerAtt.getAttribute() != null) {
                prodGroupCustomerMinAge = integerAtt.getAttribute().toString();
            }
        }

        //Restrict Qty
        if (geogRegionProdRestrictQtyDTO == null) {
            integerAtt = iProductGroupBE.getMaxSaleQty();
            if (integerAtt != null && integerAtt.getAttribute() != null) {
                prodGroupRestrictQty = integerAtt.getAttribute().toString();
            }
        }

        //Time Restrict
        if (geogRegionProdTimeRestrictedDTO == null) {
            primaryKeyAtt = iProductGroupBE.getTimeRestriction();
            // The key is stored as text, which populateSellingTabFromModel turns back into a
            // SimplePrimaryKey to fetch the time restriction.
            if (primaryKeyAtt != null && primaryKeyAtt.getAttribute() != null) {
                if (primaryKeyAtt.getAttribute().equals(restrictTimeDTO.getPrimaryKey())) {
                    prodGroupRestrictTime = this.restrictTimeDTO.getPrimaryKey().getStringRepresentation();
                } else {
                    prodGroupRestrictTime = primaryKeyAtt.getAttribute().getStringRepresentation();
                }
            }
        }
    }

/**
 * Collects the keys of selling codes that need a shelf edge label: all of them when the product is
 * unsaved or a supplier or case size trigger fired, otherwise those flagged or hit by a trigger
 * field. Deleted selling codes are skipped in the barcode loop.
 */
public Collection getSellingCodesForSELBatch() throws BOException, RemoteException
	{
		Collection sels = new ArrayList();

		// check trigger fields for all barcodes
		if ((this.productDTO.getPrimaryKey() == null) ||
				(generateShelfEdgeLabelsForAllBarcodes(selGenerationTriggers)))
		{
			// all selling codes of the product need labels: either fetch them
			// when the barcode tab is not loaded, or flag every loaded barcode

			if (!isBarcodeTabLoadedIntoModel() && this.productDTO.getPrimaryKey() != null)
			{
				// When the barcode tab was never loaded the keys are read straight from the stored
				// selling codes.
				Collection c = SellingCodeServiceHome.create().fetchByProductKey(this.productDTO.getPrimaryKey(), 1, -1).getRecords();

				Iterator j = c.iterator();
				while(j.hasNext())
				{
					DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) j.next();
					sels.add(sellingCodeDTO.getPrimaryKey());
				}
			}
			else
			{
				// Otherwise each loaded barcode model is flagged, so the loop below adds every one
				// that is not deleted; an unsaved product always takes this branch.
				Iterator i = this.barcodes.iterator();
				while (i.hasNext())
				{
					BarcodeModel bm = (BarcodeModel) i.next();
					bm.setGenerateShelfEdgeLabel(true);
				}
			}
		}

		// load the barcode models when none are loaded yet and decide for each
		// whether a label is needed
		if (this.productDTO.getPrimaryKey() != null)
		{
			// For a saved product with no barcode models yet, they are loaded here and each
			// flagged by checking its changes against the trigger fields.
			if (this.barcodes == null || this.barcodes.size() == 0)
			{
				getAllBarcodeModels();

				Iterator i = this.barcodes.iterator();
				while (i.hasNext())
				{
					BarcodeModel bm = (BarcodeModel) i.next();
					bm.setGenerateShelfEdgeLabel(generateShelfEdgeLabel(bm, selGenerationTriggers));
				}
			}
		}

		// loop through barcodes
		Iterator i = this.barcodes.iterator();
		while (i.hasNext())
		{
			BarcodeModel bm = (BarcodeModel) i.next();
			if (bm.isGenerateShelfEdgeLabel() && bm.getSellingCodeDTO().isDeleted() == false)
			{
				sels.add(bm.getSellingCodeDTO().getPrimaryKey());
			}

			// A barcode not yet flagged still gets a label when generateShelfEdgeLabel finds a
			// triggering change for it.
			if (!bm.isGenerateShelfEdgeLabel() && bm.getSellingCodeDTO().isDeleted() == false)
			{
				// is generation necessary?
				if (generateShelfEdgeLabel(bm, selGenerationTriggers))
				{
					sels.add(bm.getSellingCodeDTO().getPrimaryKey());
				}
			}
		}
		return sels;
	}

	/**
	 * Save (all) elements of the Model.
	 *
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void saveModel(HttpServletRequest request) throws BOException, RemoteException
	{
		// The label keys are collected first, from the old and new values the DTOs hold before the
		// save.
		Collection shelfEdgeLabelSellingCodes = this.getSellingCodesForSELBatch();
		SelPrintBatchData selData = null;
		boolean newProduct=false;
		// A new product gets the store's next SKU before saving; newProduct later tells
		// createProductInfo to write an ADD record.
		if (this.productDTO.getPrimaryKey() == null)
		{
			//new product
			this.productDTO.setProductSku(ProductServiceHome.create().getNextProductSku(this.storeOrganisationalUnitDTO));
			newProduct=true;
		}

		// The logged-on user is read from the session; it names the price history entry and is
		// passed to the save and to the label batch.
		IUserContainer user = (IUserContainer) SessionObject
				.retrieve("USER_CONTAINER", "LOGON", request);
		LogonDTO logonDTO = user.getLogonDetails();

		if(prodHistoryDTO!=null)
		{
			this.prodHistoryDTO.setLogonName(logonDTO.getLogonName());
		}

		// Only a measure with a constant other than 10 or 1 gives its own key to the full pack
		// unit of sale.
		if (this.productUnitOfSaleDTO != null)
		{
			if (measure != null &&
					measure.getConstant() != 10 && measure.getConstant() != 1)
			{
				this.productUnitOfSaleDTO.setUnitOfMeasureKey(this.measure.getPrimaryKey());
			}
			else
			{
				// Unit of measure is null or has constant 10 or 1, so derive the
				// unit of measure from the stock reporting unit key
				this.productUnitOfSaleDTO.setUnitOfMeasureKey(this.productOrguLinkDTO.getStockReportingUnitKey());
			}
		}
		// The split pack unit of sale takes the stock recording unit key whenever it exists.
		if (this.splitPackProductUnitOfSaleDTO != null)
		{
			this.splitPackProductUnitOfSaleDTO.setUnitOfMeasureKey(this.productOrguLinkDTO.getStockRecordingUnitKey());
		}

		for(Iterator it = this.suppliers.iterator();it.hasNext();)
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer)it.next();

		}

		// The product's current taxes at the store, empty for a new product, go to the save
		// together with taxList.
		Collection currentTaxList = new ArrayList();
		if (this.productDTO.getPrimaryKey() != null)
		{
			currentTaxList = TaxServiceHome.create().getCurrentTaxesByProduct(this.storeOrganisationalUnitDTO.getPrimaryKey(), this.productDTO.getPrimaryKey());
		}

		// One service call saves the product and its linked records. Suppliers go as wrappers with
		// none left out, as the displayer passed is null, and barcodes as wrappers; the returned
		// product supplies the key the label batch and weigh scale export use.
		DeprecatedProductDTO newProductDTO = ProductServiceHome.create().saveProductEntities(user.getLogonDetails(),
				this.productDTO, this.productMetricDTO, this.productUnitOfSaleDTO,this.splitPackProductUnitOfSaleDTO,
				this.productProductGroupLinkDTO, this.taxList, currentTaxList,
				this.productOrguLinkDTO, this.fullRetailPriceDTO, this.corporatePriceDTO,
				this.splitRetailPriceDTO, this.haloPriceDTO, this.laloPriceDTO,selData,
				this.geographicalRegionDTO, this.geogRegionProdOperatorMinAgeDTO,
				this.geogRegionCustomerMinAgeDTO,this.geogRegionProdTimeRestrictedDTO,
				this.geogRegionProdRestrictQtyDTO,  this.convertToSupplierWrappers(this.suppliers, null),
				this.convertToBarcodeWrappers(this.barcodes), this.storeOrganisationalUnitDTO,
                this.companyOrganisationalUnitDTO, ShelfEdgeLabelsHelper.getSelPrintBatchDescriptions(request),
                this.geogRegionProdNoResaleDTO, this.weighScaleLinkDTO, this.productControlData, this.prodHistoryDTO,this.productProductLinks);

		// A new model's label list is replaced by every selling code the saved product now has.
		if (this.newModel)
		{
			shelfEdgeLabelSellingCodes = getSellingCodesForNewProduct(newProductDTO);
		}
		else

		//grab the new selling codes on the barcode list and link them to a label
		//this is possible as the product is now saved, with all of the barcodes and selling codes set
		{
			Collection newSellingCodesOnExistingProduct = new ArrayList();
			newSellingCodesOnExistingProduct = this.getNewSellingCodesOnExistingProduct();

			if (newSellingCodesOnExistingProduct.size()>0)
			{
				for (Iterator iterator = newSellingCodesOnExistingProduct.iterator(); iterator.hasNext();)
				{
					PrimaryKey primaryKey = (PrimaryKey) iterator.next();
					shelfEdgeLabelSellingCodes.add(primaryKey);
				}
			}
		}

		// One batch holds every collected code; it is created and saved only when the save
		// returned a product and at least one code needs a label.
		if (newProductDTO!=null && shelfEdgeLabelSellingCodes.size()>0)
		{
			//Make single product batch for shelf edge labels
			selData = ShelfEdgeLabelsHelper.createShelfEdgeLabelBatch(request, Dates.now(), shelfEdgeLabelSellingCodes,
									76302,
									76403,
									76501);

			SelPrintBatchServiceHome.create().createData(selData, newProductDTO.getPrimaryKey(),4 , logonDTO );
			ShelfEdgeLabelsHelper.getDescription(selData.getSelPrintBatch(), request);
			SelPrintBatchServiceHome.create().save(selData.getSelPrintBatch());
		}

        // The weigh scale export runs on every save that gets this far, whatever was changed, and
        // its result is only logged.
        this.log.info("##Sending New Product Info to Weigh Scales");
        boolean success = WeighScalesUtil.sendAllWeighScaleProducts(newProductDTO);
        this.log.info("##New Product Info Sent to Weigh Scales - " + success);


		// Runs last, once the saved product with its SKU is known.
		createProductInfo(newProductDTO,newProduct);
	}

	/**
	 * Writes a one-line product file for a new product or a changed price when
	 * productsFile.doExtract is true; the file is PROD_ plus the SKU plus the configured extension
	 * under productsFile.filePath, created with missing folders. Config and I/O errors are logged
	 * and not thrown, so the save still completes.
	 */
	private void createProductInfo(DeprecatedProductDTO newProductDTO, boolean newProduct)
	{
		File productFilePath = null;
		String productPath = null;
		BufferedWriter productFileWriter = null;

		boolean priceChanged=false;

		boolean doExtract=false;

		if(prodHistoryDTO!=null)
		{
			// A price change needs a history entry, which updateModelFromSellingTab creates only
			// when the typed full price differs from the stored one.
			priceChanged=!prodHistoryDTO.getOldUnitPrice().equals(prodHistoryDTO.getNewUnitPrice());
		}

		if(newProduct || priceChanged)
		{

			if (log.isDebugEnabled())
			{
				log.debug("Creating Product Info Output File");
			}

			try
			{
				Configuration config = ConfigManager.getInstance().getConfiguration();

				doExtract= config.getBoolean("productsFile.doExtract",false);
				if (log.isDebugEnabled())
				{
					log.debug("Do file extract: " +doExtract);
				}

				if(doExtract)
				{
					productPath = config.getString("productsFile.filePath", "");
					String extension = config.getString("productsFile.extension", "");

					if (log.isDebugEnabled())
					{
						log.debug("Found Product file path from config: " + productPath);
					}

					if (productPath != null)
					{

						productFilePath = new File(productPath);
						// mkdirs creates the folder and any missing parents; an existing folder is
						// left as it is.
						productFilePath.mkdirs();

						if (productFilePath != null && productFilePath.exists())
						{
							File productFile = new File(productFilePath, "PROD_"
									+ newProductDTO.getProductSku() + extension);

							if (log.isDebugEnabled())
							{
								log.debug("productFile: " + productFile.getPath());
							}
							productFileWriter = new BufferedWriter(new FileWriter(productFile));

							// The record is comma-separated: I, then CHG for a price change (even
							// on a new product) or ADD, the SKU, fixed fields, the description
							// fitted to 20 characters, the price in hundredths padded to five
							// digits, more fixed fields. SKU 1234, "Milk", 1.99 gives
							// I,ADD,1234,N,S,1,1,11,Milk plus 16 spaces,00199,3,0,0,0,0,0,
							StringBuffer builder = new StringBuffer("");
							builder.append("I,");
							if(priceChanged)
							builder.append("CHG,");
							else
							builder.append("ADD,");
							builder.append(newProductDTO.getProductSku()+",");
							builder.append("N,");
							builder.append("S,");
							builder.append("1,");
							builder.append("1,");
							builder.append("11,");
							builder.append(getProdDesc(newProductDTO));
							String price="";
							// A new product without a retail price gets an empty price that
							// padding turns into 00000; an existing product reaches here only with
							// a price change, which is recorded only when a full retail price DTO
							// existed.
							if(newProduct)
							{
								if(this.fullRetailPriceDTO!=null)
								{
									// The price is multiplied by 100 and formatted without
									// decimals, so 12.34 gives "1234".
									DecimalFormat df = new DecimalFormat("#####");
									price = df.format(this.fullRetailPriceDTO.getPrice().multiply(new BigDecimal("100")));
								}
							}
							else
							{
								DecimalFormat df = new DecimalFormat("#####");
								price = df.format(this.fullRetailPriceDTO.getPrice().multiply(new BigDecimal("100")));
							}


							builder.append(StringUtils.leftPad(price, 5, "0")+",");//price multiplied by 100
							builder.append("3,");

							builder.append("0,");
							builder.append("0,");
							builder.append("0,");
							builder.append("0,");
							builder.append("0," );

							productFileWriter.write(builder.toString());

						}
						else
						{
							log.error("The path '" + productPath
									+ "' is invalidm, make sure it exists");
						}
					}
					else
					{
						log.error("Invalid Entry in jack-config for \"productsFile.filePath: "
								+ productPath + "\"");
					}
				}
			}
			catch (ConfigException ce)
			{
				log.fatal(
								"Cannot find orderFile.filePath in jack-config.xml, so can't get config parameters",
								ce);
			}
			catch (IOException ioe)
			{
				log.fatal(
								"Cannot find orderFile.filePath in jack-config.xml, so can't get config parameters",
								ioe);
			}
			finally
			{
				// Flushed and closed in finally so the file is released even when writing failed.
				try
				{
					if (productFileWriter != null)
					{
						productFileWriter.flush();
						productFileWriter.close();
					}
				}
				catch (IOException ioe)
				{
					log.fatal(ioe);
				}
			}
		}
	}

	/**
	 * Cuts the description to its first 20 characters or right-pads it with spaces to 20, then
	 * adds the field's comma: "Milk" becomes "Milk" plus 16 spaces and a comma.
	 */
	private String getProdDesc(DeprecatedProductDTO newProductDTO)
	{
			if(newProductDTO.getProductDesc()!=null && newProductDTO.getProductDesc().length()>=20)
			return (newProductDTO.getProductDesc().substring(0,20)+",");
			else
			return (StringUtils.rightPad(newProductDTO.getProductDesc(), 20, " ")+",");

	}

	/**
	 * @return
	 * Returns the collection of new selling codes that have been added to a product post setup
	 * @throws RemoteException
	 * @throws BOException 
	 */
	public Collection getNewSellingCodesOnExistingProduct() throws BOException, RemoteException
	{

		Collection newSellingCodesOnExistingProduct = new ArrayList();
		DeprecatedSellingCodeDTO sellingCodeDTO;

		Iterator i = this.barcodes.iterator();
		while (i.hasNext())
		{
			BarcodeModel bm = (BarcodeModel) i.next();

			// A model flagged new is read again by its trimmed code after the save, since only the
			// saved record carries its key; the code must then exist, as the key is read straight
			// away.
			if (bm.isNewModel())
			{
	    		sellingCodeDTO = SellingCodeServiceHome.create().findByCodeOnly(bm.getSellingCodeDTO().getCode().trim());
	    		newSellingCodesOnExistingProduct.add(sellingCodeDTO.getPrimaryKey());
			}
		}
		return newSellingCodesOnExistingProduct;
	}

	/**
	 * Keys of the selling codes the service returns for the saved product's key, in the order
	 * returned.
	 */
	private Collection getSellingCodesForNewProduct(DeprecatedProductDTO productDTO)
		throws BOException, RemoteException
	{
		Collection c = SellingCodeServiceHome.create().fetchByProductKey(productDTO.getPrimaryKey(),1,-1).getRecords();

		Collection scs = new ArrayList();

		for (Iterator iterator = c.iterator(); iterator.hasNext();)
		{
			DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) iterator.next();
			scs.add(sellingCodeDTO.getPrimaryKey());
		}

		return scs;
	}

	/**
	 * Wraps displayers for the supplier service, leaving out the one whose unique id matches the
	 * given current displayer, ignoring case, when it is not null; null or empty input gives an
	 * empty list. The parameter shadows the field, so each caller chooses what is excluded.
	 */
	private Collection convertToSupplierWrappers(Collection supplierDisplayers, SupplierDisplayer currentSupplierDisplayer)
	{
		Collection retVal = new ArrayList();

		if (supplierDisplayers != null && supplierDisplayers.size() > 0)
		{
			for (Iterator it = supplierDisplayers.iterator(); it.hasNext();)
			{
				SupplierDisplayer displayer = (SupplierDisplayer) it.next();
				SupplierWrapper supplierWrapper = displayer.getSupplierWrapper();
				// remove current supplier from collection
				if (currentSupplierDisplayer == null)
				{
					retVal.add(supplierWrapper);
				}
				else
				{
					if (!currentSupplierDisplayer.getUniqueId().equalsIgnoreCase(displayer.getUniqueId()))
					{
						retVal.add(supplierWrapper);
					}
				}

			}
		}
		return retVal;
	}

	/**
	 * One wrapper per barcode model in list order; null or empty input gives an empty list.
	 */
	private Collection convertToBarcodeWrappers(Collection barcodes)
	{
		Collection retVal = new ArrayList();

		if (barcodes != null && barcodes.size() > 0)
		{
			for (Iterator it = barcodes.iterator(); it.hasNext();)
			{
				BarcodeModel model = (BarcodeModel) it.next();
				BarcodeWrapper barcodeWrapper = model.getBarcodeWrapper();
				retVal.add(barcodeWrapper);
			}
		}
		return retVal;
	}

	/**
	 * Sets the model up for a product not yet saved: new product, store link and group link DTOs
	 * filled by populateProductEntities for the store BE, no product BE, empty group halo and
	 * lalo, and the weigh scale group with a new link. newModel makes saveModel label every
	 * selling code and the selling tab apply group defaults.
	 */
	public void createNewModel() throws BOException, RemoteException {

		productDTO = ProductServiceHome.create().createNewProduct(storeOrganisationalUnitDTO);
		// The company owns the new product, while createNewProduct receives the store.
		productDTO.setOrguIdOwning(companyOrganisationalUnitDTO.getPrimaryKey());
		productOrguLinkDTO = ProductOrguLinkServiceHome.create().createNewProductOrguLink();
		productProductGroupLinkDTO = ProductProductGroupLinkServiceHome.create().createNewProductProductGroupLink();

		productBE = null;

		ProductServiceHome.create().populateProductEntities (storeOrganisationalUnitBE, productDTO, productOrguLinkDTO, productProductGroupLinkDTO);
		
		newModel = true;
		
		productGroupHalo = "";
		productGroupLalo = "";
		
		// Measures are fetched only the first time, so a model reused for another product keeps
		// its list.
		if (measures == null) {
			Collection unoms = UnitOfMeasureManagerHome.create().fetchProductMeasures();
			measures = unoms;
		}
		
		// Weigh scale product group: the last top-level group of the structure
		Collection groups = new ArrayList();
		IProductGroupStructureLinkService linkService = ProductGroupStructureLinkServiceHome.create();
		IProductGroupStructureService structureService = ProductGroupStructureServiceHome.create();
		
		// The weigh scale group is the child of the last link, in returned order, among the
		// top-level links of the structure with constant 20; with no structure or no link both
		// weigh scale fields stay as they were.
		ProductGroupStructureDTO prodStructure = structureService.fetchByConstant(20);
		if (prodStructure != null) {
			groups = linkService.fetchByStructureParentNull(prodStructure.getPrimaryKey(), 1, -1).getRecords();
			ProductGroupStructureLinkDTO dto = null;
			Iterator i = groups.iterator();
			while (i.hasNext()) {
				dto = (ProductGroupStructureLinkDTO) i.next();
			}
			if (dto != null && dto.getChild() != null) {
				IProductGroupService productGroupService = ProductGroupServiceHome.create();
				weighScaleProductGroupDTO = productGroupService.findByPrimaryKey(dto.getChild());
				weighScaleLinkDTO = ProductProductGroupLinkServiceHome.create().createNewProductProductGroupLink();
			}
		}
	}
	

	
	/**
	 * Loads the general tab objects of a saved product: store link, measure details, group link,
	 * taxes, product BE, weigh scale link, stop, promotions, group, status, region, halo and lalo
	 * with group fallback, and the full pack unit of sale. With an unknown key only the measures
	 * load, and the tab is still flagged loaded.
	 */
	public void loadGeneralDetailsTabObjects(PrimaryKey productKey) throws PersistenceException, BOException, RemoteException {

		productDTO = ProductServiceHome.create().findByPrimaryKey(productKey);

		if (productDTO != null && productDTO.getPrimaryKey() != null) {

			selMedias = SelMediaServiceHome.create().findAll(1, -1).getRecords();

			// Retrieve product-orgu link
			productOrguLinkDTO = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey((SimplePrimaryKey) productDTO.getPrimaryKey(), (SimplePrimaryKey) storeOrganisationalUnitDTO.getPrimaryKey(), (SimplePrimaryKey) companyOrganisationalUnitDTO.getPrimaryKey());
			// setMeasureDetails reads the store link just fetched, so it must come after it.
			setMeasureDetails();
			
			// Retrieve product-product-group link
			productProductGroupLinkDTO = ProductProductGroupLinkServiceHome.create().getProductProductGroupLink(productDTO);

			// The tax groups the product has: a save that does not pass the General tab keeps them
			taxList = new ArrayList(TaxServiceHome.create().getCurrentTaxesByProduct(storeOrganisationalUnitDTO.getPrimaryKey(), productDTO.getPrimaryKey()));
			// and its sales tax group, as the General tab shows it (VAT code), for the tabs that read the rate
			taxGroup = TaxServiceHome.create().getCurrentSalesTaxByProduct(productDTO.getOrgUnit(), productDTO.getPrimaryKey());

			// Retrieve BE
			storeOrganisationalUnitBE = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(this.storeOrganisationalUnitDTO.getPrimaryKey());
			// The product BE is read in the context of the store BE, and the stock recording unit
			// comes from it.
			productBE = ProductServiceHome.create().findByPrimaryKey(productDTO.getPrimaryKey(), storeOrganisationalUnitBE);			
			stockRecordingUnit = productBE.getStockRecordingUnit();
			
			// Weigh scale product group and this product's link to it
			Collection groups = new ArrayList();
			IProductGroupStructureLinkService linkService = ProductGroupStructureLinkServiceHome.create();
			IProductGroupStructureService structureService = ProductGroupStructureServiceHome.create();
			
			ProductGroupStructureDTO prodStructure = structureService.fetchByConstant(20);
			if (prodStructure != null) {
				groups = linkService.fetchByStructureParentNull(prodStructure.getPrimaryKey(), 1, -1).getRecords();
				ProductGroupStructureLinkDTO dto = null;
				Iterator i = groups.iterator();
				while (i.hasNext()) {
					dto = (ProductGroupStructureLinkDTO) i.next();
				}
				if (dto != null && dto.getChild() != null) {
					IProductGroupService productGroupService = ProductGroupServiceHome.create();
					weighScaleProductGroupDTO = productGroupService.findByPrimaryKey(dto.getChild());
					
					// Exactly one stored link to the weigh scale group is reused; none, or more
					// than one, gives a new unsaved link.
					RecordBlock recordBlock = ProductProductGroupLinkServiceHome.create().searchByProductKeyProductGroupKey(productDTO.getPrimaryKey(), weighScaleProductGroupDTO.getPrimaryKey(), 1, -1);					
					if (recordBlock != null && recordBlock.getSize() == 1) {
						weighScaleLinkDTO = (ProductProductGroupLinkDTO) recordBlock.getRecords().toArray()[0];
					} else {
						weighScaleLinkDTO = ProductProductGroupLinkServiceHome.create().createNewProductProductGroupLink();
					}
				}
			}
			

			// Retrieve Product Stop (if any)
			productStopDTO = ProductStopServiceHome.create().findBySkuAndOrgu(this.storeOrganisationalUnitDTO.getPrimaryKey(), this.companyOrganisationalUnitDTO.getPrimaryKey(), this.productDTO.getProductSku());

			// Retrieve list of Promotions
			allPromotions = PromotionServiceHome.create().fetchAllPromotions(productDTO, Dates.now(), Dates.infinity());

			// Retrieve product group
			if (productProductGroupLinkDTO != null) {
				productGroupDTO = ProductGroupServiceHome.create().findByPrimaryKey(productProductGroupLinkDTO.getProductGroupKey());
			}

			// Retrieve product status
			if (productDTO.getProductStatus() != null) {
				productStatusDTO = ValidationCodeServiceHome.create().findByPrimaryKey(productDTO.getProductStatus());
			}
						
			// Retrieve geographical region
			if (productDTO.getGeogRegionCode() != null) {
				geographicalRegionDTO = GeogRegionServiceHome.create().findByCode(productDTO.getGeogRegionCode());
			}
			
			// Retrieve product-level halo and lalo price for this store
			haloPriceDTO = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(), storeOrganisationalUnitDTO.getPrimaryKey(), Dates.now(), 4, false);
			laloPriceDTO = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(), storeOrganisationalUnitDTO.getPrimaryKey(), Dates.now(), 5, false);
			
			// If none, retrieve product group-level HALO / LALO price
			if (haloPriceDTO == null && productGroupDTO != null) {
				productGroupHalo = PriceServiceHome.create().getProductGroupLevelHaloPrice(storeOrganisationalUnitDTO.getPrimaryKey(), companyOrganisationalUnitDTO.getPrimaryKey(), productGroupDTO.getPrimaryKey()).toString(); 				
			}
			if (laloPriceDTO == null && productGroupDTO != null) {
				productGroupLalo = PriceServiceHome.create().getProductGroupLevelLaloPrice(storeOrganisationalUnitDTO.getPrimaryKey(), companyOrganisationalUnitDTO.getPrimaryKey(), productGroupDTO.getPrimaryKey()).toString(); 				
			}
			
			// Retrieve unit of sale ... the full pack version
			productUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().fetchFullPack(productDTO.getPrimaryKey());
		}		
		
		
		
		// Fetched only when still null, as in createNewModel.
		if ( measures == null) {
			Collection unoms = UnitOfMeasureManagerHome.create().fetchProductMeasures();
			measures = unoms;
		}

		
		this.generalDetailsTabLoadedIntoModel = true;
	}

	

	/**
	 * Derives the measure fields from the store link's stock reporting unit. A unit with a parent
	 * is a pack: a 12-pack of unit U gives measure U, measurePackQty 12 and originalMeasureCode
	 * U's code. A unit without parent is its own measure with quantity 1. With no reporting unit
	 * both are null and originalMeasureCode keeps its old value.
	 */
	private void setMeasureDetails() throws RemoteException, BOException {		
		if (productOrguLinkDTO.getStockReportingUnitKey() != null ) {
			measure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(productOrguLinkDTO.getStockReportingUnitKey());
		} else {
			measure = null;
		}
		originalMeasure = measure;
		measurePackQty = 1;
		if (measure != null) {
			if ( measure.getParentKey() != null) {
				measurePackQty = measure.getFactor();
				measure = measure.getParentUnit();
				originalMeasureCode = measure.getCode();
			} else {
				originalMeasureCode = originalMeasure.getCode();
				measurePackQty=1;
			}								
		} 		
	}
	
	
	/**
	 * A saved product's suppliers are replaced by those stored for it at the store and company; a
	 * new product keeps its in-memory list, which holds suppliers added before the first save.
	 */
	public void loadBuyingTabObjects() throws PersistenceException, BOException, RemoteException {

		if (productDTO.getPrimaryKey() != null) {
			suppliers = SupplierHelper.getAllSuppliersForProductAndOrgu(
					productDTO.getProductName(), 
					productDTO.getPrimaryKey(),
					storeOrganisationalUnitDTO.getPrimaryKey(), 
					companyOrganisationalUnitDTO.getPrimaryKey());
		}
		
		this.buyingTabLoadedIntoModel = true;
	}

	

	
	

	/**
	 * Copies the selling tab's switches onto the store link; a missing price control becomes 0
	 * while a missing update control keeps the old value, and an empty staff discount category
	 * clears it to null.
	 */
	protected void updateProductOrguLink(ProductView view) throws BOException, RemoteException {
		if (view.getPriceUpdateControl() != null) {
			productOrguLinkDTO.setPriceUpdateControl(Integer.parseInt(view.getPriceUpdateControl()));
		}

		if (view.getPriceControl() != null) {
			productOrguLinkDTO.setProdOrguPriceConst(Integer.parseInt(view.getPriceControl()));
		} else {
			productOrguLinkDTO.setProdOrguPriceConst(0);
		}

		productOrguLinkDTO.setProdOrguRefundable(view.isAllowRefund());
		productOrguLinkDTO.setProdOrguExtraRefund(view.isAllowAdditionalRefund());
		productOrguLinkDTO.setProdOrguDiscountable(view.isAllowDiscount());
		productOrguLinkDTO.setProdOrguStaffDiscount(view.isAllowStaffDiscount());
		productOrguLinkDTO.setProdOrguCanQtySale(view.isAllowQuantitySale());
		productOrguLinkDTO.setProdOrguForceQty(view.isForceQuantity());
		productOrguLinkDTO.setProdOrguCanRepeatSale(view.isAllowRepeat());
		productOrguLinkDTO.setProdOrguPrePriced(view.isPrePriced());
		// High risk is stored as a validation code key, not a flag: setHighRiskFlag gives the key,
		// or null when unticked or no code exists.
		productOrguLinkDTO.setProdOrguProdRisk(setHighRiskFlag(view.isHighRiskLine()));
		SimplePrimaryKey staffDiscountCategory = null;
		if (view.getStaffDiscountCategory() != null && !(view.getStaffDiscountCategory().equals(""))) {
			staffDiscountCategory = new SimplePrimaryKey(view.getStaffDiscountCategory());
		}
		productOrguLinkDTO.setProdValcIdSdisCat(staffDiscountCategory);
	}

	/**
	 * Copies the store link back into the view, the reverse of updateProductOrguLink; the high
	 * risk box is only ticked here, so one already ticked on the view stays ticked when the link
	 * has no risk key.
	 */
	public void preserveProductOrguLink(ProductView view) throws BOException, RemoteException {
		view.setPriceUpdateControl(String.valueOf(productOrguLinkDTO.getPriceUpdateControl()));
		view.setPriceControl(String.valueOf(productOrguLinkDTO.getProdOrguPriceConst()));
		view.setAllowRefund(productOrguLinkDTO.getProdOrguRefundable());
		view.setAllowAdditionalRefund(productOrguLinkDTO.getProdOrguExtraRefund());
		view.setAllowDiscount(productOrguLinkDTO.getProdOrguDiscountable());
		view.setAllowStaffDiscount(productOrguLinkDTO.getProdOrguStaffDiscount());
		view.setAllowQuantitySale(productOrguLinkDTO.getProdOrguCanQtySale());
		view.setForceQuantity(productOrguLinkDTO.getProdOrguForceQty());
		view.setAllowRepeat(productOrguLinkDTO.getProdOrguCanRepeatSale());
		view.setPrePriced(productOrguLinkDTO.getProdOrguPrePriced());
		if (productOrguLinkDTO.getProdOrguProdRisk() != null) {
			view.setHighRiskLine(true);
		}
	}

	
	/**
	 * Like loadBuyingTabObjects but swallows remote and BO errors, keeping the current suppliers
	 * when the reload fails, and it does not set the loaded flag.
	 */
	public void reloadSuppliers() {
		try {
			if (productDTO.getPrimaryKey() != null) {
				suppliers = SupplierHelper.getAllSuppliersForProductAndOrgu(
						productDTO.getProductName(), 
						productDTO.getPrimaryKey(),
						storeOrganisationalUnitDTO.getPrimaryKey(), 
						companyOrganisationalUnitDTO.getPrimaryKey());
			}			

		} catch (RemoteException e) {
			
		} catch (BOException e) {
			
		}
	}

    /**
     * Writes the selling tab into the model: store link switches, units of sale, price history,
     * retail, RRP, halo, lalo and split prices, metrics, handling and restriction links. measure
     * must be set, as its constant is read without a check to choose the unit of sale source.
     */
    public void updateModelFromSellingTab(ProductView view) throws BOException, RemoteException {

        //Selling Tab
        //Save Product Store link
        updateProductOrguLink(view);

        //Selling Tab.
        //Unit of measure types other than 10 and 1 take the full pack unit of measure, those use the stock reporting unit
        if (measure.getConstant() != 10 && measure.getConstant() != 1)
            productUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().updateProductUnitOfSale( productUnitOfSaleDTO, view.getFullUnitOfMeasure(), view.isSplitPack(), fullRetailPriceDTO, false);
        else
            productUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().updateProductUnitOfSale( productUnitOfSaleDTO, productOrguLinkDTO.getStockReportingUnitKey().getStringRepresentation(), view.isSplitPack(), fullRetailPriceDTO, false);

        //Split pack unit of sale only for unit of measure type 10
        if (measure.getConstant() == 10){
            // The split pack unit of sale takes the stock recording unit key as its unit.
            splitPackProductUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().updateProductUnitOfSale(splitPackProductUnitOfSaleDTO, productOrguLinkDTO.getStockRecordingUnitKey().getStringRepresentation(), view.isSplitPack(), splitRetailPriceDTO, true);
            //Delete product unit of sale if exists but split pack is not flagged
            if (view.isSplitPack()==false && splitPackProductUnitOfSaleDTO != null)
                splitPackProductUnitOfSaleDTO.setDeleted();
        }


                //Update Price History
                try{

                    // A history entry is built only when the stored and typed prices differ as
                    // trimmed text, so 1.5 against a stored 1.50 counts as a change. A new entry
                    // replaces any earlier one and is saved with the product.
                    if ( fullRetailPriceDTO!= null ){
                        String oldPrice = fullRetailPriceDTO.getPrice().toString().trim();
                        String newPrice =  view.getFullRetailPrice().trim();
                        if (oldPrice!= null & newPrice!= null && !oldPrice.equals(newPrice) ){
                            //Can create multiple prod history.
                            ProductHistoryHome.create();
                            prodHistoryDTO = ProductHistoryDTOHome.create();
                            prodHistoryDTO.setOrgUnitKey(storeOrganisationalUnitDTO.getPrimaryKey());
                            // 3 = price changed
                            prodHistoryDTO.setAction(3);
                            prodHistoryDTO.setOldUnitPrice(new BigDecimal(oldPrice));
                            prodHistoryDTO.setNewUnitPrice( new BigDecimal(newPrice));
                            prodHistoryDTO.setSkuCode(view.getSku());
                            prodHistoryDTO.setDateTime(new Date());
                        }
                    }
                } catch (PersistenceException pex){
                    throw new BOException("Problems trying to create product history ", pex);
                }

        // Keep the stock recording unit in line with the unit of sale, except for unit of measure types 10 and 1
        if ((measure.getConstant() != 10) && (measure.getConstant() != 1)){
            productOrguLinkDTO.setStockRecordingUnitKey(productUnitOfSaleDTO.getUnitOfMeasureKey());
        }


        //If price has changed.
        String price = null;
        // A blank or missing full price skips the update and leaves retailPriceUpdated as it was.
        boolean validRetailPrice = false;
        if (view.getFullRetailPrice() != null) {
            price = view.getFullRetailPrice().trim();
        }
        if (price != null && !price.equals("")) {
            validRetailPrice = true;
        }

        this.log.debug("validRetailPrice: " + validRetailPrice);

        if (validRetailPrice){
            BigDecimal thePrice = null;
            try {
                // Text that does not parse as a number fails with a BOException instead of
                // saving a price; for example, "abc" is rejected.
                thePrice = new BigDecimal(price);
            } catch (Exception e) {
                throw new BOException("errors.invalidRetailPrice");
            }
            // 3 = full unit retail price
            PriceDTO newRetailPrice = PriceServiceHome.create().updatePrice(fullRetailPriceDTO, thePrice, 3, storeOrganisationalUnitDTO, companyOrganisationalUnitDTO, true);
            // setRetailPriceUpdated compares old and new before the field is replaced, so these
            // two lines must stay in this order.
            setRetailPriceUpdated(newRetailPrice, fullRetailPriceDTO);
            fullRetailPriceDTO= newRetailPrice;
        }

        //RRP
        //Can have a corporate price with no retail (price is null)
        String rrp = "0";
        // A null or blank RRP gives a corporate price of zero, which the product save does not
        // store (ProductService writes an RRP above zero only).
        if (view.getRrp()!= null && view.getRrp().trim().length() > 0){
            rrp = view.getRrp().trim();
        }
        //Always save corporate price (99001)
        corporatePriceDTO = PriceServiceHome.create().updatePrice(corporatePriceDTO, new BigDecimal(rrp), 99001, storeOrganisationalUnitDTO, companyOrganisationalUnitDTO, true );


        // Halo and lalo are given both the view text and the group-level text; a
        // PersistenceException becomes a BOException carrying its text.
        try {
            // 4 = highest price allowed, 5 = lowest price allowed
            haloPriceDTO = PriceServiceHome.create().updatePrice(haloPriceDTO, view.getHalo(), productGroupHalo, 4, storeOrganisationalUnitDTO);
            laloPriceDTO = PriceServiceHome.create().updatePrice(laloPriceDTO, view.getLalo(), productGroupLalo, 5, storeOrganisationalUnitDTO);
        } catch (PersistenceException pex) {
            throw new BOException("Error creating halo/lalo price" + pex);
        }


        // With split pack off, a stored split price is marked deleted and an unsaved one dropped;
        // with split pack on and a blank split price the price is left unchanged.
        if (!view.isSplitPack() && splitRetailPriceDTO != null){
            if (splitRetailPriceDTO.isPersisted())
            splitRetailPriceDTO.setDeleted();
            else
            splitRetailPriceDTO = null;
        }
        else{
            //Split pack
            if (view.getSplitRetailPrice()!=null && view.getSplitRetailPrice().trim().length() > 0)
            splitRetailPriceDTO = PriceServiceHome.create().updatePrice(splitRetailPriceDTO, new BigDecimal(view.getSplitRetailPrice().trim()), 3, storeOrganisationalUnitDTO, companyOrganisationalUnitDTO, false);
        }

        // === Metrics ========================
            if (productMetricDTO == null) {
                try {
                    // A product with no metric gets a new one here, so the metric update below
                    // always has a DTO.
                    productMetricDTO = DeprecatedProductMetricDTOHome.create();
                } catch (PersistenceConfigException pcex) {
                    throw new BOException("Error creating product metric dto" + pcex);
                }
            }
            //Set default of one if full size is not filled.
            if (view.getFullSize()== null || view.getFullSize().trim().length() == 0)
                view.setFullSize("1");

            //Full Pack Quantity
            if (view.getFullPackQuantity()== null || view.getFullPackQuantity().trim().length() == 0){
                // A blank full pack quantity falls back to the quantity the metric already holds.
                view.setFullPackQuantity(productMetricDTO.getQuantity()+"");
            }

            // The metric service takes the view's texts and writes them into productMetricDTO.
            ProductMetricServiceHome.create().updateProductMetric (view.getFullUnitOfMeasure(),productMetricDTO,new BigDecimal(view.getFullSize()), view.getDryWeightSize(),
            		view.getDryWeightUnitOfMeasure(), view.getFullPackQuantity(), view.getUnitQuantityMeasure(), view.getUnitUnitOfMeasure());

        // === Restrictions & Alcohol ========================
        setUpRestrictionData();

        //=====Handling======
        productOrguLinkDTO.setProdOrguHandling(Integer.parseInt(view.getHandling()));


        //No Resale
        if (view.isProductGroupLevelNoResale()==false){
            // No resale is handled only when the view is not showing the group's value: ticked
            // creates the link, or replaces a deleted one, with the text "999" and the no resale
            // code; unticked marks a stored link deleted or drops an unsaved one.
            if (view.isNoResale()){
                if ( geogRegionProdNoResaleDTO== null || (geogRegionProdNoResaleDTO!=null && geogRegionProdNoResaleDTO.isDeleted()) )
                geogRegionProdNoResaleDTO = GeogRegionProdLinkServiceHome.create().updateProdGeogRegion(geogRegionProdNoResaleDTO, "999", noResaleDTO.getPrimaryKey().toString() );
            } else{
                if (geogRegionProdNoResaleDTO != null){
                    if (geogRegionProdNoResaleDTO.isPersisted())
                        geogRegionProdNoResaleDTO.setDeleted();
                    else
                        geogRegionProdNoResaleDTO=null;
                }
            }
        }

        //Restrict Operator Age
        geogRegionProdOperatorMinAgeDTO = GeogRegionProdLinkServiceHome.create().updateProdGeogRegion(geogRegionProdOperatorMinAgeDTO, view.getOperatorMinAge(), restrictOperatorAgeDTO.getPrimaryKey().toString() );
        //Restrict Customer Age
        geogRegionCustomerMinAgeDTO = GeogRegionProdLinkServiceHome.create().updateProdGeogRegion(geogRegionCustomerMinAgeDTO, view.getCustomerMinAge(),restrictCustAgeDTO.getPrimaryKey().toString() );
        //Restrict Sale Qty
        geogRegionProdRestrictQtyDTO = GeogRegionProdLinkServiceHome.create().updateProdGeogRegion(geogRegionProdRestrictQtyDTO, view.getMaxSaleQuantity(),restrictQtyDTO.getPrimaryKey().toString() );

        //Time restriction
        geogRegionProdTimeRestrictedDTO = GeogRegionProdLinkServiceHome.create().updateGeogRegionAlcohol(geogRegionProdTimeRestrictedDTO,view.getAlcoholTimeRestrictionSelected(),restrictTimeDTO.getPrimaryKey().toString());
    }

    /**
     * Returns the key of the high risk validation code valid at the store,
     * or else at the company, or null if there is none or highRisk is false.
     */
    private PrimaryKey setHighRiskFlag(boolean highRisk) throws BOException, RemoteException {
        PrimaryKey pk = null;
        if (highRisk) {
            //Check if high risk at current store (type 320, constant 32001)
            DeprecatedValidationCodeDTO dto =
                    ValidationCodeServiceHome.create().findByConstant(320,
                            storeOrganisationalUnitDTO,
                            32001);
            if (dto == null) {
                //Check at the corporate level
                dto =
                        ValidationCodeServiceHome.create().findByConstant(320,
                                companyOrganisationalUnitDTO,
                                32001);
            }
            if (dto != null) {
                //Validation code exists valid at current store or corporate level.
                return dto.getPrimaryKey();
            }
        }
        return pk;
    }


    public void loadStockTabObjects() throws PersistenceException, BOException, RemoteException{


        // The stock tab needs the selling tab objects, which in turn load the buying tab.
        if (!sellingTabLoadedIntoModel){
            loadSellingTabObjects();
        }
        //Initialise Product Costs
        if (productBE != null) {
            // Costs are read from the product BE by constant into the fields named for them: 16,
            // 13, 15 and 14 in the order written; costFIFO is not read and stays null.
            costSupplier = productBE.getCosts().getCost(16);
            costFIFO = null;
            costAverage = productBE.getCosts().getCost(13);
            costLastLanded = productBE.getCosts().getCost(15);
            costBuyer = productBE.getCosts().getCost(14);
        } else {
            costSupplier = null;
            costFIFO = null;
            costAverage = null;
            costLastLanded = null;
            costBuyer = null;
        }

        // The tolerance is read from the store link, which updateModelFromStockTab writes back to.
        stockCountTolerance = productOrguLinkDTO.getStockCountTolerance();

        // 70 = product stock type
        Collection types = NewValidationCodeManagerHome.create().getValidationCodesByType(70, storeOrganisationalUnitBE);

        // A null list from the validation code manager becomes an empty Vector so the view always
        // gets a collection.
        if (types != null) {
            stockTypes = types;
        } else {
            stockTypes = new Vector();
        }



        //Stock Type
        if (productDTO.getProductStockType() == null) {
            //Product is not saved yet: default stock type 701
            stockType = NewValidationCodeManagerHome.create().getValidationCodeByConstant(70, storeOrganisationalUnitBE, 701);
        } else {
            // A saved stock type is read by its key; only a product without one gets the default.
            stockType = NewValidationCodeManagerHome.create().findByPrimaryKey(productDTO.getProductStockType());
        }

        stockTabLoadedIntoModel = true;

    }


    public void loadSellingTabObjects() throws PersistenceException, BOException, RemoteException{



        // Buying is loaded first, as the selling tab shows the main supplier's cost and case size.
        if (!buyingTabLoadedIntoModel){
            loadBuyingTabObjects();
        }


        //Product Metric DTO
        if ( productDTO.getPrimaryKey() != null ){
            // The product-level metric is the one with no selling code; barcode metrics are read
            // per selling code in getAllBarcodeModels.
            productMetricDTO = ProductMetricServiceHome.create().findByProductNullSellingCode(productDTO.getPrimaryKey());

            splitPackProductUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().fetchSplitPack( productDTO.getPrimaryKey());
            //Retail Price and Split Retail Price
            if (productUnitOfSaleDTO != null){
                // Full retail and RRP prices are read only when a full pack unit of sale was
                // loaded with the general tab.
                fullRetailPriceDTO = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(), storeOrganisationalUnitDTO.getPrimaryKey() , Dates.now(), 3, false );
                //RRP
                corporatePriceDTO = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(), storeOrganisationalUnitDTO.getPrimaryKey() , Dates.now(), 99001, false );
            }
            // Split prices are read only when a split pack unit of sale exists.
            if (splitPackProductUnitOfSaleDTO != null){
                splitRetailPriceDTO = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(), storeOrganisationalUnitDTO.getPrimaryKey() , Dates.now(), 3, true );
            }
            if (productDTO.getProductStatus() != null){
                productStatusDTO = ValidationCodeServiceHome.create().findByPrimaryKey(productDTO.getProductStatus());
            }
            if (productDTO.getGeogRegionCode()!= null){
                geographicalRegionDTO = GeogRegionServiceHome.create().findByCode(productDTO.getGeogRegionCode());
            }
            //Margins
            if (productGroupDTO != null){
                // Group margins come first; the outlet's margins fill in only when the group gives
                // no expected margin.
                setUpMargins();
            }
            // The outlet fallback runs whenever no expected margin was found, also when there is
            // no product group.
            if (this.expectedMargin==null){
                defaultMargins();
            }
            //Load TW items (following Product status dto and geographical region)
            loadProductControlDataIntoModel();
        }
        // Flagged loaded and savable even for a new product, for which nothing above is read.
        sellingTabLoadedIntoModel = true;
        allowSave = true;
    }


    /**
     * Reads the notional margin, expected margin and tolerance from the product group BE at the
     * store; the attribute objects must exist as they are read without checks, though their values
     * may be null.
     */
    public void setUpMargins() throws BOException, RemoteException {
        IProductGroupBE iProductGroupBE = ProductGroupServiceHome.create().
                fetchBE(productGroupDTO.getPrimaryKey(),
                storeOrganisationalUnitBE,
                1
                );

        this.notionalMargin = iProductGroupBE.getNotionalMargin().getNotionalMargin();
        ProductGroupMarginAttribute margins = iProductGroupBE.getExpectedMargin();
        this.expectedMargin = margins.getMargin();
        this.marginTolerance = margins.getTolerance();
    }

    /**
     * Falls back to the store's outlet margins only when no expected margin is set; a store
     * without an outlet, or an outlet not found, leaves both values null.
     */
    public void defaultMargins() throws BOException, RemoteException {
        //Retrieve margin from outlet profile
        if (this.expectedMargin==null && storeOrganisationalUnitDTO.getOutlet() != null){
            OutletDTO outletDTO =
                    OutletServiceHome.create().findByPrimaryKey( storeOrganisationalUnitDTO.getOutlet() );
            if (outletDTO != null) {
                this.expectedMargin = outletDTO.getExpectedMargin();
                this.marginTolerance = outletDTO.getMarginTolerance();
            }
        }
    }

    /**
     * For a saved product, loads buying and selling first when needed and then appends a barcode
     * model per stored selling code; the flag is set for new products as well.
     */
    public void loadBarcodeTabObjects() throws PersistenceException, BOException, RemoteException{
        if (productDTO.getPrimaryKey() != null){
            if (!buyingTabLoadedIntoModel){
                //populate model from buying tab.
                loadBuyingTabObjects();
            }
            if (!sellingTabLoadedIntoModel){
                //Populate model from selling tab
                loadSellingTabObjects();
            }
            //Retrieve all barcode models.
            getAllBarcodeModels();
        }
        barcodeTabLoadedIntoModel = true;
    }

    /**
     * Loads the product's tabs at the model's store and company: general details, then the barcodes with the
     * buying and selling tabs they need.
     */
    public void populateEntireModel(PrimaryKey storeOu, PrimaryKey companyOu, PrimaryKey productKey) throws PersistenceException, BOException, RemoteException{
        // Barcode loading pulls in buying and selling, so this loads every tab except stock.
        loadGeneralDetailsTabObjects(productKey);
        loadBarcodeTabObjects();
    }


    /**
     * checks whether cost prices includes tax or not
     * @return true if cost price includes tax
     * @throws BOException if something goes wrong
     */
    public boolean costPriceIncludesTax() throws BOException, RemoteException {
        //Create a collection of SupplierWrappers based on suppliers collection.
        Iterator i = suppliers.iterator();
        // Every supplier, deleted ones included, is wrapped and the supplier service decides from
        // the whole list.
        Collection supplierWrappers = new ArrayList();
        while (i.hasNext()) {
            SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
            SupplierWrapper supplierWrapper = supplierDisplayer.getSupplierWrapper();
            supplierWrappers.add(supplierWrapper);
        }
        return SupplierServiceHome.create().priceIncludesTax(supplierWrappers);
    }


    /**
     * Creates a barcode model linked to the given product model and adds it to the barcodes.
     * @return the new BarcodeModel
     */
	public BarcodeModel createBarcodeModel(ProductModel pm) throws BOException, RemoteException {
		// The model is built with this product model and then given pm through setProductModel;
		// appending it to barcodes lets the update methods find it again by code.
		BarcodeModel barcodeModel = new BarcodeModel(this);
		barcodeModel.setProductModel(pm);
		barcodes.add(barcodeModel);
		return barcodeModel;
	}
	
	/**
	 * Returns the barcode model whose code matches the barcode, ignoring case;
	 * if none matches, the last one checked (null when there are none).
	 */
	public BarcodeModel getBarcodeModel(String barcode) {
		BarcodeModel barcodeModel=null;
		Iterator i = barcodes.iterator();
        while (i.hasNext()) {
        	barcodeModel = (BarcodeModel) i.next();
    		if ((barcodeModel.getSellingCodeDTO().getCode()).trim().equalsIgnoreCase(barcode.trim())){
    			break;	
    		}
        }
		return barcodeModel;
	}

	/**
	 * Builds one barcode model per stored selling code, with its own metric, full retail price,
	 * split price (only when a split pack unit of sale exists), halo and lalo, all as of now, and
	 * appends each to barcodes. productUnitOfSaleDTO must be set, as its key is read for the halo
	 * and lalo lookups.
	 */
	private void getAllBarcodeModels()
			throws BOException, RemoteException
	{
		Collection bc =  SellingCodeServiceHome.create()
				.fetchByProductKey(productDTO.getPrimaryKey(), 1, -1)
				.getRecords();
		Iterator i = bc.iterator();
		while (i.hasNext())
		{
			DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO) i.next();

			DeprecatedProductMetricDTO productMetricDTO = ProductMetricServiceHome.create()
					.fetchByProductAndSellingCode(productDTO.getPrimaryKey(),
					sellingCodeDTO.getPrimaryKey());

			PriceDTO fullRetailPriceDTO  = PriceServiceHome.create().getPrice(
					productDTO.getPrimaryKey(), sellingCodeDTO.getPrimaryKey(),
					storeOrganisationalUnitDTO.getPrimaryKey(),
					Dates.now(),
					3, //UOS type
					false); 

			PriceServiceHome.create().getPrice(
					productDTO.getPrimaryKey(), sellingCodeDTO.getPrimaryKey(),
					storeOrganisationalUnitDTO.getPrimaryKey(),
					Dates.now(),
					99001, //UOS type
					false);

			PriceDTO splitRetailPriceDTO = null;
			if(splitPackProductUnitOfSaleDTO != null && splitPackProductUnitOfSaleDTO.getPrimaryKey() != null)
			{
				splitRetailPriceDTO  = PriceServiceHome.create().getPrice(
						productDTO.getPrimaryKey(), sellingCodeDTO.getPrimaryKey(),
						storeOrganisationalUnitDTO.getPrimaryKey(),
						Dates.now(),
						3, //UOS type
						true);
			}

			// Type 4 and type 5 prices are looked up per selling code across store and company, by
			// the same types the product-level halo and lalo use.
			PriceDTO haloPriceDTO = PriceServiceHome.create().getSellingCodePrice(productUnitOfSaleDTO.getPrimaryKey(),
					4, 
					storeOrganisationalUnitDTO.getPrimaryKey(),        //store
					companyOrganisationalUnitDTO.getPrimaryKey(),               //Company
					productDTO.getPrimaryKey(),                           //Product
					sellingCodeDTO.getPrimaryKey(),                       //Selling Code
					Dates.now());                                    //asAtDateTime

			PriceDTO laloPriceDTO = PriceServiceHome.create().getSellingCodePrice(productUnitOfSaleDTO.getPrimaryKey(),
					5, 
					storeOrganisationalUnitDTO.getPrimaryKey(),        //store
					companyOrganisationalUnitDTO.getPrimaryKey(),               //Company
					productDTO.getPrimaryKey(),                           //Product
					sellingCodeDTO.getPrimaryKey(),                       //Selling Code
					Dates.now());                                    //asAtDateTime

			// The lookup falls back to the product's own halo/lalo row; that row is saved with the
			// product, so the barcode holds only a row of its own (its page shows the product's).
			if (haloPriceDTO != null && this.haloPriceDTO != null && haloPriceDTO.getPrimaryKey().equals(this.haloPriceDTO.getPrimaryKey()))
				haloPriceDTO = null;
			if (laloPriceDTO != null && this.laloPriceDTO != null && laloPriceDTO.getPrimaryKey().equals(this.laloPriceDTO.getPrimaryKey()))
				laloPriceDTO = null;

			BarcodeModel bm =  new BarcodeModel(this, sellingCodeDTO,
					productMetricDTO, fullRetailPriceDTO, splitRetailPriceDTO, haloPriceDTO, laloPriceDTO);

			barcodes.add(bm);
		}
	}


	/**
	 * Get the suppliers that will get dumped into the database. The
	 * supplierService excludes supplier links that are marked as deleted but
	 * that is not required in this case hence this method.
	 * 
	 * @return Collection of supplierDisplayer
	 */
	public Collection getLiveSuppliers()
	{
		Collection liveSuppliers = new ArrayList();

		if (suppliers == null)
		{
			return liveSuppliers;
		}

		Iterator i = suppliers.iterator();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();

			// A displayer without a price record counts as live; one with a price record is live
			// unless that record is marked deleted. A null suppliers gives an empty list.
			if (supplierDisplayer.getSolPuopPriceDTO() != null)
			{
				/*
				 * this is the collection being returned to the data access stuff
				 * don't include deleted supplier links.
				 */
				if (!supplierDisplayer.getSolPuopPriceDTO().isDeleted())
				{
					liveSuppliers.add(supplierDisplayer);
				}
			}
			else
			{
				liveSuppliers.add(supplierDisplayer);
			}
		}
		return liveSuppliers;
	}

	/**
	 * deletes the current supplier displayer (if it is persited mark supplier
	 * link and suppliercosttodateprice as deleted.) Otherwise remove it from
	 * suppliers collection all together.
	 * 
	 */
	public void deleteCurrentSupplierDisplayer()
	{
		// currentSupplierDisplayer must be set. A saved supplier stays in the list with link and
		// price marked deleted, so getLiveSuppliers then hides it; an unsaved one is dropped from
		// the rebuilt list.
		SupplierDisplayer supplierDisplayer = null;
		Collection newList = new ArrayList();
		Object[] o = suppliers.toArray();
		for (int i = 0; i < o.length; i++)
		{
			supplierDisplayer = (SupplierDisplayer) o[i];

			if (supplierDisplayer.getUniqueId().equalsIgnoreCase(
					currentSupplierDisplayer.getUniqueId()))
			{
				if (supplierDisplayer.getSolPuopLinkDTO().isPersisted())
				{
					supplierDisplayer.getSolPuopLinkDTO().setDeleted();
					if (supplierDisplayer.getSolPuopPriceDTO() != null)
					{
						supplierDisplayer.getSolPuopPriceDTO().setDeleted();
					}
					newList.add(supplierDisplayer);
				}
				else
				{
					log.debug("supplier is not persisted, remove it from the list");
				}
			}
			else
			{
				newList.add(supplierDisplayer);
			}
		}
		suppliers = newList;
	}

	public String getMainSupplierCostPrice()
			throws BOException, RemoteException
	{
		// Returns the service's main supplier cost as text, or null when there is none;
		// useNotionalMargin compares this text with "0.00".
		Iterator i = suppliers.iterator();
		Collection supplierWrappers = new ArrayList();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
			SupplierWrapper supplierWrapper = supplierDisplayer.getSupplierWrapper();
			supplierWrappers.add(supplierWrapper);
		}

		BigDecimal costPrice = SupplierServiceHome.create()
				.getMainSupplierCostPrice(supplierWrappers);

		if (costPrice == null)
		{
			return null;
		}
		else
		{
			return costPrice.toString();
		}
	}

	public boolean isMainSupplierChanged()
			throws BOException, RemoteException
	{
		Iterator i = suppliers.iterator();
		Collection supplierWrappers = new ArrayList();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
			SupplierWrapper supplierWrapper = supplierDisplayer.getSupplierWrapper();
			supplierWrappers.add(supplierWrapper);
		}

		return SupplierServiceHome.create()
				.isMainSupplierChanged(supplierWrappers);
	}

	/**
	 * We only print a shelf edge tag when any of the SELs printed on a price
	 * have changed.
	 */
	public boolean generateShelfEdgeLabel(BarcodeModel bm, Collection fields)
			throws BOException, RemoteException
	{
		// Each trigger present in fields is tested in turn and the first change found returns
		// true. For Class, blank and null count the same and case is ignored, so "" to null and
		// "A" to "a" are no change, while "A" to "B" is.
		if (fields.contains("Class"))
		{
			if (!GenericValidator.isBlankOrNull(productDTO.getProductClass()) && GenericValidator.isBlankOrNull(productDTO.getOldProductClass()) )
			{
				return true;
			}
			else if (GenericValidator.isBlankOrNull(productDTO.getProductClass()) && !GenericValidator.isBlankOrNull(productDTO.getOldProductClass()) )
			{
				return true;
			}
			else if (!GenericValidator.isBlankOrNull(productDTO.getProductClass()) && !GenericValidator.isBlankOrNull(productDTO.getOldProductClass()) && !productDTO.getProductClass().equalsIgnoreCase(productDTO.getOldProductClass()))
			{
				return true;
			}

		}
		if (fields.contains("Country"))
		{
			// Country compares the old and new origin keys, with a key appearing or disappearing
			// counted as a change.
			if (productDTO.getProductGeogRegionOrigin() != null && productDTO.getOldProductGeogRegionOrigin() == null)
			{
				return true;
			}
			else if (productDTO.getProductGeogRegionOrigin() == null && productDTO.getOldProductGeogRegionOrigin() != null)
			{
				return true;
			}
			else if (productDTO.getProductGeogRegionOrigin() != null && productDTO.getOldProductGeogRegionOrigin() != null && !productDTO.getProductGeogRegionOrigin().equals(productDTO.getOldProductGeogRegionOrigin()))
			{
				return true;
			}
		}


		if (fields.contains("EnvTaxCat"))
		{
			String oldTaxGroupList = "";

			String newTaxGroupList = "";

			StringTokenizer oldTG = new StringTokenizer(oldTaxGroupList,":");
			StringTokenizer newTG = new StringTokenizer(newTaxGroupList,":");

			if (oldTG.countTokens() == 1 && newTG.countTokens() > 1)
			{
				return true;
			}
			else if (oldTG.countTokens() > 1 && newTG.countTokens() == 1)
			{
				return true;
			}
			else if (oldTG.countTokens() > 1 && newTG.countTokens() > 1)
			{
				oldTG.nextToken();
				String oldTaxCode = oldTG.nextToken();
				newTG.nextToken();
				String newTaxCode = newTG.nextToken();
				if (!oldTaxCode.equalsIgnoreCase(newTaxCode))
				{
					return true;
				}
			}
		}

		// RetailPrice fires only when the product's full price changed and the barcode has no full
		// price of its own, since such a barcode shows the product's price.
		if (fields.contains("RetailPrice")
				&& (isRetailPriceUpdated())
				&& (bm.getFullRetailPriceDTO() == null || bm.getFullRetailPriceDTO().getPrice() == null))
		{
			return true;
		}
		if (fields.contains("Description"))
		{
			// Description fires for a barcode with no description of its own when the product
			// description changed, ignoring case.
			if ((!productDTO.getProductDesc().equalsIgnoreCase(productDTO.getOldProductDesc())) && (GenericValidator.isBlankOrNull(bm.getSellingCodeDTO().getDescription())))
			{
				return true;
			}
		}
		if (fields.contains("PackQty"))
		{
			// The pack triggers look at the product-level metric and fire only for barcodes
			// without a metric of their own, which show the product's values.
			if (productMetricDTO != null
					&& (productMetricDTO.getQuantity() != productMetricDTO.getOldQuantity() && bm.getProductMetricDTO() == null) )
			{
				return true;
			}
		}
		if (fields.contains("PackSize"))
		{
			// packSizeChanged uses BigDecimal equals, so a size stored as 1.0 and read back as
			// 1.00 counts as changed.
			if (productMetricDTO != null
					&& (packSizeChanged(productMetricDTO.getOldVolume(),productMetricDTO.getVolume())
					|| packSizeChanged(productMetricDTO.getOldWeight(),productMetricDTO.getWeight())
					|| packSizeChanged(productMetricDTO.getOldLength(),productMetricDTO.getLength()))
					&& bm.getProductMetricDTO() == null)
			{
				return true;
			}
		}

		if (fields.contains("DryWeightSize"))
		{
			if (productMetricDTO != null
					&& (packSizeChanged(productMetricDTO.getOldDryWeight(),productMetricDTO.getDryWeight()))
							&& bm.getProductMetricDTO() == null)
			{
				return true;
			}
		}

		if (fields.contains("DryWeightUnit"))
		{
			if (productMetricDTO != null
					&& ( (productMetricDTO.getOldDryWeightUnom() == null && productMetricDTO.getDryWeightUnom() != null && bm.getProductMetricDTO() == null) 
							|| (productMetricDTO.getOldDryWeightUnom() != null && productMetricDTO.getDryWeightUnom() != null 
									&& !productMetricDTO.getOldDryWeightUnom().equals(productMetricDTO.getDryWeightUnom()) && bm.getProductMetricDTO() == null) ) )
			{
				return true;
			}
		}

		// Unit-of-measure changes on the product metric are judged by the metric service against
		// the trigger fields.
		if (productMetricDTO != null
				&& ProductMetricServiceHome.create().packUnitOfMeasureChanged(productMetricDTO, fields)
				&& bm.getProductMetricDTO() == null)
		{
			return true;
		}

		// Last, the barcode model checks the triggers against its own fields.
		if (bm.generateShelfEdgeLabel(fields))
		{
			return true;
		}


		return false;
	}

	public boolean generateShelfEdgeLabelsForAllBarcodes(Collection fields)
			throws BOException, RemoteException
	{
		// Supplier and CaseSize concern the whole product, so either change labels every barcode
		// in getSellingCodesForSELBatch.
		if (fields.contains("Supplier")
				&& isMainSupplierChanged())
		{
			return true;
		}

		if (fields.contains("CaseSize")
				&& isMainSupplierCaseSizeChanged())
		{
			return true;
		}

		return false;
	}

	public boolean isMainSupplierCaseSizeChanged()
			throws BOException, RemoteException
	{
		Iterator i = suppliers.iterator();
		Collection supplierWrappers = new ArrayList();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
			SupplierWrapper supplierWrapper = supplierDisplayer.getSupplierWrapper();
			supplierWrappers.add(supplierWrapper);
		}
		return SupplierServiceHome.create()
				.isMainSupplierCaseSizeChanged(supplierWrappers);
	}

	public String getMainSupplierBuyingUnit()
			throws BOException, RemoteException
	{
		// Builds the case text as whole size, a space and the unit code: size 12.0 and code CS
		// give "12 CS"; a size of 2.5 shows as 2, no size gives only the trimmed code, and neither
		// gives an empty string.
		Iterator i = suppliers.iterator();
		Collection supplierWrappers = new ArrayList();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
			SupplierWrapper supplierWrapper = supplierDisplayer.getSupplierWrapper();
			supplierWrappers.add(supplierWrapper);
		}

		BigDecimal buyingUnitSize = SupplierServiceHome.create()
				.getMainSupplierBuyingUnitSize(supplierWrappers);
		String buyingUnitCode = SupplierServiceHome.create()
				.getMainSupplierBuyingUnitCode(supplierWrappers);
		if (buyingUnitCode == null)
		{
			buyingUnitCode = ""; // null safe.
		}

		if (buyingUnitSize == null)
		{
			return buyingUnitCode.trim();
		}
		else
		{
			return buyingUnitSize.intValue() + " " + buyingUnitCode;
		}
	}

	/**
	 * get the case size of the main supplier. If there is no main supplier
	 * return 0
	 * 
	 * @return double
	 * @throws BOException
	 * @throws RemoteException
	 */
	public double getMainSupplierCaseSizeNumber()
			throws BOException, RemoteException
	{
		Iterator i = suppliers.iterator();
		Collection supplierWrappers = new ArrayList();
		while (i.hasNext())
		{
			SupplierDisplayer supplierDisplayer = (SupplierDisplayer) i.next();
			SupplierWrapper supplierWrapper = supplierDisplayer.getSupplierWrapper();
			supplierWrappers.add(supplierWrapper);
		}

		BigDecimal buyingUnitSize = SupplierServiceHome.create()
				.getMainSupplierBuyingUnitSize(supplierWrappers);

		if (buyingUnitSize == null)
		{
			return 0;
		}
		else
		{
			return buyingUnitSize.doubleValue();
		}
	}

	/**
	 * This function checks to see if a size is required for a case size label
	 * field. No size is required for the unit of measure constants 1 and 10, or
	 * when the selected unom is one of the given unit unoms.
	 * 
	 * @param selectedUnom
	 * @param unitUnoms
	 * @return boolean
	 * @throws BOException
	 * @throws RemoteException
	 */
	public boolean isSizeRequired(String selectedUnom, Collection unitUnoms)
			throws BOException, RemoteException
	{
		// A blank or unknown unom also needs a size; the list match compares key strings, trimmed
		// and ignoring case.
		Iterator i = unitUnoms.iterator();
		DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = null;

		if (selectedUnom != null && selectedUnom.trim().length() > 0)
		{
			unitOfMeasureDTO = UnitOfMeasureServiceHome.create()
					.findByPrimaryKey(new SimplePrimaryKey(selectedUnom));
		}

		if (unitOfMeasureDTO == null)
		{
			return true;
		}

		if (unitOfMeasureDTO.getConstant() == 1 ||
				unitOfMeasureDTO.getConstant() == 10) 
		{
			return false;
		}

		while (i.hasNext())
		{
			DeprecatedUnitOfMeasureDTO dto = (DeprecatedUnitOfMeasureDTO) i.next();

			if (dto.getPrimaryKey().getStringRepresentation().trim().equalsIgnoreCase(
					selectedUnom.trim()))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Sorts the product's restriction links in the operator's region into their fields by the
	 * validation code key each carries, then fills group values for restrictions without a link
	 * and takes the staff discount code from the store link.
	 */
	private void loadProductControlDataIntoModel() throws BOException,
	RemoteException {
		// Get all geog region links for this operator
		RecordBlock geogRegionRecords = RecordBlock.EMPTY_BLOCK;
		// With no operator region the empty block stays, so no product links are found and every
		// restriction can fall back to the group.
		if (operatorGeographicalRegionDTO != null) {
			geogRegionRecords = GeogRegionHome.create().findByGeogProduct(
					(SimplePrimaryKey) operatorGeographicalRegionDTO.getPrimaryKey(),
					(SimplePrimaryKey) productDTO.getPrimaryKey(), 1, -1);
		}

		//this is setting the validation code data
		setUpRestrictionData();

		//this is going through all the geog ref links and pulls
		//out the geog ref links for each type of restriction
		GeogRegionProdLinkDTO geogRegionProdLinkDTO = null;
		Iterator geogRegionIter = geogRegionRecords.getRecords().iterator();
		while (geogRegionIter.hasNext()) {
			geogRegionProdLinkDTO = (GeogRegionProdLinkDTO) geogRegionIter.next();
			// The six tests are independent: a link lands in each field whose code key it matches,
			// a later link of the same type replaces an earlier one, and a link matching no code
			// is ignored.
			if (geogRegionProdLinkDTO.getValcId().equals(
					restrictCustAgeDTO.getPrimaryKey()))
				geogRegionCustomerMinAgeDTO = geogRegionProdLinkDTO;  
			if (geogRegionProdLinkDTO.getValcId().equals(
					restrictOperatorAgeDTO.getPrimaryKey()))
				geogRegionProdOperatorMinAgeDTO = geogRegionProdLinkDTO;
			if (geogRegionProdLinkDTO.getValcId().equals(
					restrictTimeDTO.getPrimaryKey()))
				geogRegionProdTimeRestrictedDTO = geogRegionProdLinkDTO;
			if (geogRegionProdLinkDTO.getValcId().equals(
					restrictQtyDTO.getPrimaryKey()))
				geogRegionProdRestrictQtyDTO = geogRegionProdLinkDTO;
			if (geogRegionProdLinkDTO.getValcId().equals(
					restrictContentsQtyDTO.getPrimaryKey()))
				geogRegionProdRestrictContentsQtyDTO = geogRegionProdLinkDTO;
			if (geogRegionProdLinkDTO.getValcId().equals(
					noResaleDTO.getPrimaryKey())) 
				geogRegionProdNoResaleDTO = geogRegionProdLinkDTO;
		} //while

		// Look at the product group restriction
		if (productGroupDTO != null && productGroupDTO.getPrimaryKey() != null) {
			// The group BE is kept in iProductGroupBE, so the general tab's price update control
			// and the selling tab's defaults use it too.
			iProductGroupBE = ProductGroupServiceHome.create().fetchBE(
					productGroupDTO.getPrimaryKey(), storeOrganisationalUnitBE, 1);

			//If the Product Group BE is not null then we can populate the Inherited Geographical Region Values
			if (iProductGroupBE != null) {
				setInheritedGeogRegionFieldsFromProdGroupBE(iProductGroupBE);
			}
		}


		// get the staffDiscountCode from the prodOrgLinkDTO of this model and
		// assign to the local variable (staffDiscountCode)set this variable to the 
		// key of this record.
		DeprecatedValidationCodeDTO valcCodeDTO = null;
		// The staff discount code is set only when the store link names a category and that
		// validation code is found; otherwise the field keeps its previous value.
		if (productOrguLinkDTO.getProdValcIdSdisCat() != null) {
			valcCodeDTO = (DeprecatedValidationCodeDTO) (Object) ValidationCodeManagerHome.create()
					.findByPrimaryKey(
							(SimplePrimaryKey) productOrguLinkDTO.getProdValcIdSdisCat());
		}
		if (valcCodeDTO != null) {
			staffDiscountCode = valcCodeDTO.getPrimaryKey();
		}
	}
    /**
     * Populate the barcode detail tab
     */
    public void populateBarcodeDetailTabFromModel(final BarcodeView view, String barcode)  throws BOException, RemoteException{
        // The barcode must be one the model holds: getBarcodeModel returns the last model for an
        // unknown code and null when there are none.
        BarcodeModel model = getBarcodeModel(barcode);
        //Supplier pricing details - product level only
        if(suppliers.size() > 0 ) {
            // Case size, cost and VAT are product level, from the main supplier, and are set only
            // when suppliers exist; the full pack quantity starts at "1".
            view.setBarcodeCaseSize(getMainSupplierBuyingUnit());
            view.setBarcodeCaseSizeQuantity(getMainSupplierCaseSizeNumber());
            view.setBarcodeCostPrice(getMainSupplierCostPrice());
            view.setBarcodeFullPackQuantity("1");

            // A case size of 0 is replaced by 1, as on the selling tab, so the double quotient
            // stays finite for new BigDecimal.
            if((view.getBarcodeCostPrice() != null) && (view.getBarcodeCostPrice().trim().length() > 0)){

                //Calculate the barcode unit cost prices
                BigDecimal unitCostPrice = new BigDecimal(Double.parseDouble(view.getBarcodeCostPrice())/(model.getProductModel().getMainSupplierCaseSizeNumber() == 0 ? 1 : model.getProductModel().getMainSupplierCaseSizeNumber()));
                // Below 1.00 the unit cost is shown in hundredths with one place, otherwise with
                // two: 6.00 over a case of 12 gives 0.5, shown as "50.0", and 24.00 over 12 gives
                // 2, shown as "2.00".
                if ( unitCostPrice.doubleValue() < 1.00) {

                    view.setBaseCurrencyUnit(true);
                } else {

                    view.setBaseCurrencyUnit(false);
                }
                if ( view.isBaseCurrencyUnit()) {
                    BigDecimal multiplicationFactor = new BigDecimal(100);
                    view.setBarcodeUnitCostPrice(unitCostPrice.multiply(multiplicationFactor).setScale(1,BigDecimal.ROUND_HALF_UP).toString());
                }
                else {
                    view.setBarcodeUnitCostPrice(unitCostPrice.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                }

                //Set the VAT information
                view.setBarcodeVat(model.getProductModel().getTaxGroup().getDisplayTaxRate());
            }

        }

        //selling code details
        if(model.getSellingCodeDTO() != null) {
            view.setBarcode(model.getSellingCodeDTO().getCode());
            view.setBarcodeDesc(model.getSellingCodeDTO().getDescription());
            view.setBarcodeStatus(String.valueOf(model.getSellingCodeDTO().getStatus()));
            view.setInStore(model.getSellingCodeDTO().getInStore());

            //Determine if the barcode was created centrally or at store level
            //If the barcode was created in the store Id then changes can be made at storelevel else
            //changes can only be made centrally
            view.setBarcodeCentral(true);
            // The barcode is store level only when its creating org unit equals the store's key; a
            // null creator leaves it central.
            PrimaryKey barcodeOrguCreated = model.getSellingCodeDTO().getOrguIdLocationCreate();
            if (barcodeOrguCreated != null && barcodeOrguCreated.equals(storeOrganisationalUnitDTO.getPrimaryKey())) {
                view.setBarcodeCentral(false);
            }

            // A missing vending value shows as an empty string.
            if (model.getSellingCodeDTO().getVending() == null) {
                view.setVending("");
            } else {  //Convert the vending Id to display text
                view.setVending(model.getSellingCodeDTO().getVending().toString());
            }
        }

        //Product pricing details - available at product or barcode level
        if(model.getFullRetailPriceDTO() != null ) {
            view.setBarcodeFullRetailPrice(model.getFullRetailPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            //Pricing information is displayed at barcode level
            view.setProductLevelDetails(false);
        }
        else {
            if(model.getProductModel().getFullRetailPriceDTO() != null) {
                view.setBarcodeFullRetailPrice(model.getProductModel().getFullRetailPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            }
            //Pricing information is diplayed at product level and cannot be maintained
            view.setProductLevelDetails(true);
        }
        // This block runs after the full price block and sets productLevelDetails again; without
        // a split price of its own, the flag stays barcode level if the barcode has its own full price.
        if(model.getSplitRetailPriceDTO() != null) {
            view.setBarcodeSplitRetailPrice(model.getSplitRetailPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            view.setBarcodeSplitPack(true);
            //Pricing information is displayed at barcode level
            view.setProductLevelDetails(false);
        } else {
            if(model.getProductModel().getSplitRetailPriceDTO() != null) {
                view.setBarcodeSplitRetailPrice(model.getProductModel().getSplitRetailPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                view.setBarcodeSplitPack(true);
            }
            //Pricing information is diplayed at product level and cannot be maintained, unless the
            //barcode's full price is a row of its own and not the product's row the lookup falls back to
            view.setProductLevelDetails(model.getFullRetailPriceDTO() == null
                    || (model.getFullRetailPriceDTO().getPrimaryKey() != null && model.getProductModel().getFullRetailPriceDTO() != null
                        && model.getFullRetailPriceDTO().getPrimaryKey().equals(model.getProductModel().getFullRetailPriceDTO().getPrimaryKey())));
        }

        //Product meterics available at both product and barcode level
        view.setBarcodeSplitPackQuantity("1");
        view.setBarcodeSplitSize(view.getBarcodeFullSize());
        // Metrics come from the barcode's own metric, else the product's; the barcode path needs
        // both per-unit unom and per-unit value, the product path only the unom.
        if (model.getProductMetricDTO() != null) {
            //Fullpack of this UPC code
            ProductHelper.setFullPack(view, String.valueOf((new BigDecimal(model.getProductMetricDTO().getQuantity()).intValue())));
            ProductHelper.setSizeAndUnitOfMeasure(model.getProductMetricDTO(),view);
            //Calculate the unit size of the barcode
            ProductHelper.setUnitPriceDetails(model.getProductMetricDTO(), view);
            //Dry weight
            if(model.getProductMetricDTO().getDryWeightUnom() != null) {
                view.setBarcodeDryWeightSize(String.valueOf(model.getProductMetricDTO().getDryWeight()));
                view.setBarcodeDryWeightUnitOfMeasure( model.getProductMetricDTO().getDryWeightUnom().getStringRepresentation());
            }
            view.setBarcodeDryWeightUnitOfMeasures(UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(2),1,-1).getRecords());

            //Metrics for product only
            if( model.getProductMetricDTO().getPerUnitUnom() != null && model.getProductMetricDTO().getPerUnit() != null) {
                view.setBarcodeUnitQuantityMeasure(String.valueOf(model.getProductMetricDTO().getPerUnit()));
                DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(model.getProductMetricDTO().getPerUnitUnom());
                view.setBarcodeUnitUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
            }
        } else {
            if(model.getProductModel().getProductMetricDTO() != null) {
                //Fullpack of this UPC code
                ProductHelper.setFullPack(view, String.valueOf((new BigDecimal(model.getProductModel().getProductMetricDTO().getQuantity()).intValue())));
                ProductHelper.setSizeAndUnitOfMeasure(model.getProductModel().getProductMetricDTO(),view);
                //Calculate the unit size of the barcode
                ProductHelper.setUnitPriceDetails(model.getProductModel().getProductMetricDTO(), view);
                //Dry weight
                if(model.getProductModel().getProductMetricDTO().getDryWeightUnom() != null) {
                    view.setBarcodeDryWeightSize(String.valueOf(model.getProductModel().getProductMetricDTO().getDryWeight()));
                    view.setBarcodeDryWeightUnitOfMeasure(model.getProductModel().getProductMetricDTO().getDryWeightUnom().getStringRepresentation());
                }
                view.setBarcodeDryWeightUnitOfMeasures(UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(2),1,-1).getRecords());

                //Metrics for product only
                if(model.getProductModel().getProductMetricDTO().getPerUnitUnom() != null) {
                    view.setBarcodeUnitQuantityMeasure(String.valueOf(model.getProductModel().getProductMetricDTO().getPerUnit()));
                    DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(model.getProductModel().getProductMetricDTO().getPerUnitUnom());
                    view.setBarcodeUnitUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
                }
            }
        }


        //LALO and HALO pricing available at product and barcode level
        if(model.getLaloPriceDTO() != null){
            // Each limit price shows the barcode's own, else the product's, both as not product
            // level, else the group-level text marked product level, which may be null.
            view.setBarcodeLalo(model.getLaloPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            view.setBarcodeProductLevelLalo(false);
        } else {
            if(model.getProductModel().getLaloPriceDTO() != null) {
                view.setBarcodeLalo(model.getProductModel().getLaloPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                view.setBarcodeProductLevelLalo(false);
            }
            else {
                view.setBarcodeLalo(productGroupLalo);
                view.setBarcodeProductLevelLalo(true);
            }
        }
        if(model.getHaloPriceDTO() != null){
            view.setBarcodeHalo(model.getHaloPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            view.setBarcodeProductLevelHalo(false);
        } else {
            if(model.getProductModel().getHaloPriceDTO() != null) {
                view.setBarcodeHalo(model.getProductModel().getHaloPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                view.setBarcodeProductLevelHalo(false);
            } else {
                view.setBarcodeHalo(productGroupHalo);
                view.setBarcodeProductLevelHalo(true);
            }
        }


        //Margin calculation
        BigDecimal mgn;
        // vatRate stays 0 when the model holds no tax group.
        BigDecimal vatRate = new BigDecimal("0");
        if (taxGroup != null ) {
            vatRate =  taxGroup.getTaxRate();
        }

        //Calc for full price
        if((view.getBarcodeCostPrice() != null) && (view.getBarcodeCostPrice().trim().length() > 0)){
            if((view.getBarcodeFullRetailPrice() != null) && (view.getBarcodeFullRetailPrice().trim().length() > 0)) {
                // The full margin uses the full price, the case cost, the case size quantity and a
                // pack quantity of 1; a null margin is shown as empty.
                mgn = PriceServiceHome.create().calculateMargin(costPriceIncludesTax(), vatRate,
                        new BigDecimal(view.getBarcodeFullRetailPrice().trim()),
                        new BigDecimal(view.getBarcodeCostPrice().trim()),
                        new BigDecimal(view.getBarcodeCaseSizeQuantity()),
                        new BigDecimal(1));
                view.setBarcodeFullMargin(mgn == null ? "" : mgn.toString());
            }
        }

        //Calc for split price
        if((view.getBarcodeCostPrice() != null) && (view.getBarcodeCostPrice().trim().length() > 0)){
            if((view.getBarcodeSplitRetailPrice() != null) && (view.getBarcodeSplitRetailPrice().trim().length() > 0)){
                if((view.getBarcodeFullPackQuantity() != null) && (view.getBarcodeFullPackQuantity().trim().length() > 0)) {
                    // divide(qty, 4) passes 4 as the rounding mode, which is ROUND_HALF_UP, so the
                    // unit cost keeps the cost's own scale: 10.00 divided by 3 gives 3.33.
                    BigDecimal costPrice = new BigDecimal(view.getBarcodeCostPrice());
                    BigDecimal qty = new BigDecimal(view.getBarcodeFullPackQuantity());
                    BigDecimal unitCostPrice = costPrice.divide(qty, 4);
                    mgn = PriceServiceHome.create().calculateMargin(costPriceIncludesTax(), vatRate,
                            new BigDecimal(view.getBarcodeSplitRetailPrice().trim()),
                            unitCostPrice,
                            new BigDecimal(view.getBarcodeCaseSizeQuantity()),
                            new BigDecimal(view.getBarcodeFullPackQuantity()));
                    view.setBarcodeSplitMargin(mgn == null ? "" : mgn.toString());
                }
            }
        }


        //Calculate the unit price
        if((view.getBarcodeFullPackQuantity() != null) && (view.getBarcodeFullPackQuantity().trim().length() > 0)){
            if((view.getBarcodeFullUnitOfMeasure() != null) && (view.getBarcodeFullUnitOfMeasure().trim().length() > 0)){
                if((view.getBarcodeUnitUnitOfMeasure() != null) && (view.getBarcodeUnitUnitOfMeasure().trim().length() > 0)){
                    if ((view.getBarcodeFullSize() != null) && (view.getBarcodeFullSize().trim().length() > 0)) {
                        if ((view.getBarcodeFullRetailPrice() != null) && (view.getBarcodeFullRetailPrice().trim().length() > 0)) {
                            if ((view.getBarcodeUnitQuantityMeasure() != null) && (view.getBarcodeUnitQuantityMeasure().trim().length() > 0)) {
                                // The unit price needs pack quantity, both unoms, full size, full
                                // price and unit quantity all filled; the dry weight values may be
                                // null.
                                String up = ProductHelper.calculateUnitPrice(
                                        view.getBarcodeFullPackQuantity().trim(),
                                        view.getBarcodeFullUnitOfMeasure().trim(),
                                        view.getBarcodeUnitUnitOfMeasure().trim(),
                                        view.getBarcodeFullSize().trim(),
                                        view.getBarcodeFullRetailPrice().trim(),
                                        view.getBarcodeUnitQuantityMeasure().trim(),
                                        view.getBarcodeDryWeightSize()==null?null:view.getBarcodeDryWeightSize().trim(),
                                        view.getBarcodeDryWeightUnitOfMeasure()==null?null:view.getBarcodeDryWeightUnitOfMeasure().trim());
                                view.setBarcodeUnitPrice(up == null ? "" : up);
                            }
                        }
                    }
                }
            }
        }

        //Set up the unit of measure drop downs available at product and barcode level
        //The full pack unit of measures can only be changed if there is no size unit of measures
        Collection allUnitOfMeaureList = ProductHelper.getEffectiveMeasures(UnitOfMeasureServiceHome.create().findAll());
        // Full unoms are narrowed to those matching the base measure's constant, unless the
        // measure is null or has constant 10 or 1.
        if((measure != null) && ((measure.getConstant() != 10) && (measure.getConstant() != 1))){
           view.setBarcodeFullUnitOfMeasures(ProductHelper.getEffectiveMeasuresByConstant(allUnitOfMeaureList,measure));
        }
        else {
           view.setBarcodeFullUnitOfMeasures(allUnitOfMeaureList);
        }
        // An empty full unom defaults to the unit of sale's unom, else the base measure's key,
        // which then requires measure to be set.
        if(view.getBarcodeFullUnitOfMeasure() == null || view.getBarcodeFullUnitOfMeasure().length() == 0 ) {
            if (productUnitOfSaleDTO != null && productUnitOfSaleDTO.getUnitOfMeasureKey() != null) {
                view.setBarcodeFullUnitOfMeasure(productUnitOfSaleDTO.getUnitOfMeasureKey().getStringRepresentation());
            } else {
                view.setBarcodeFullUnitOfMeasure(measure.getPrimaryKey().getStringRepresentation());
            }
        }
        view.setBarcodeUnitUnoms(UnitOfMeasureServiceHome.create().getUnitUnoms( view.getBarcodeFullUnitOfMeasures()));
        view.setBarcodeEachUnomKey("8");
        view.setBarcodeDryWeightUnitOfMeasures(UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(2),1,-1).getRecords());


        //Product status - this is available at product level only
        if (productDTO.getCreatedByOrgu() != null && productDTO.getCreatedByOrgu().equals(storeOrganisationalUnitDTO.getPrimaryKey() )) {   //Store created product
            view.setBarcodeStatuses(ValidationCodeServiceHome.create().search(150,companyOrganisationalUnitDTO.getPrimaryKey(), "", 1, 1, -1).getRecords());
        } else { //Central created product
            view.setBarcodeStatuses(ProductHelper.getCentralProductStatuses(ValidationCodeServiceHome.create().search(150,companyOrganisationalUnitDTO.getPrimaryKey(), "", 1, 1, -1).getRecords()));
            ProductHelper.addCurrentProductStatus(view.getBarcodeStatuses(),productDTO);
            view.setBarcodeDisableStatus(ProductHelper.disableStatus(productDTO,companyOrganisationalUnitDTO));
        }


        DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = null;
        if(view.getBarcodeFullUnitOfMeasure() != null) {
            unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getBarcodeFullUnitOfMeasure().trim()));
        }
        if(unitOfMeasureDTO != null) {
            view.setBarcodeSplitUnitOfMeasure( unitOfMeasureDTO.getDescription().trim());
        }

        if(view.getBarcodeUnitPriceUnitOfMeasures() == null) {
            //Default
            view.setBarcodeUnitPriceUnitOfMeasures(view.getBarcodeFullUnitOfMeasures());
        }

        if(view.getBarcodeUnitUnitOfMeasure() == null) {
            view.setBarcodeUnitUnitOfMeasure("4");
        }

        if(view.getBarcodeFullUnitOfMeasure() != null && view.getBarcodeFullUnitOfMeasure().trim().length() > 0) {
            DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getBarcodeFullUnitOfMeasure()));
            if(dto != null) {
                // Unit price unoms become those sharing the full unom's constant, replacing the
                // default set just above whenever the full unom is found.
                Collection c =  UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(dto.getConstant()),1,-1).getRecords();
                //The unit price unit of measures are populated from the constant group of the size units of measure
                view.setBarcodeUnitPriceUnitOfMeasures(c);
            }
        }

        // Only a blank value reaches this, since a null one was set to "4" above.
        if(view.getBarcodeUnitUnitOfMeasure() == null || view.getBarcodeUnitUnitOfMeasure().trim().length() == 0) {
            view.setBarcodeUnitUnitOfMeasure(view.getBarcodeFullUnitOfMeasure());
        }


        if(view.getBarcodeUnitPrice() == null) {
            view.setBarcodeUnitPrice("");
        }

        //if there is product level data it will be pulled down and the
        //details will only be able to be changed at product level
        model.setProductLevelDetails(view.isProductLevelDetails());
        //If the pricing information for the split retail price has just been pulled down, they should only be
        //able to be modified at product level so move these details down to the barcode model
        ProductHelper.pullDownProductLevelData(model.getProductModel(), view);

    }

    /**
     * Populates the tab header/status bar section with information from the model
     */
    public void populateTabHeaderFromModel(final ProductView view, final HttpServletRequest request) throws BOException, RemoteException{

        //Status details
        view.setStatus(productOrguLinkDTO.getProdOrguProdStatus().getStringRepresentation());
        // The header shows the store link's status with the constant, CSS class and description of
        // its validation code, as the general tab does.
        IValidationCode statusValcCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(productOrguLinkDTO.getProdOrguProdStatus());
        if (statusValcCodeDTO != null) {
            view.setStatusConstant(statusValcCodeDTO.getConstant() + "");
            view.setHeaderCSS( ProductHelper.getHeaderClass(statusValcCodeDTO.getConstant(),request));
            view.setStatusDescription(statusValcCodeDTO.getDescription());
        }

        //Product Stop
        if(productStopDTO != null) {
            view.setProductStop(true);
            IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey( productStopDTO.getValidationCodeKey());
            view.setProductStopText(validationCodeDTO == null ? "" : validationCodeDTO.getDescription());
        }
    }

    public void populateSellingTabFromModel(final ProductView productView, final HttpServletRequest request) throws BOException, RemoteException {
        // The header is filled first, so the selling view shows status and stop like the other
        // tabs.
        populateTabHeaderFromModel(productView, request);

        if (haloPriceDTO != null) {
            // Shown to two places half up, so 2.005 gives "2.01"; without a product price the
            // group text is shown and flagged group level.
            productView.setHalo(haloPriceDTO.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            productView.setProductGroupLevelHalo(false);
        } else {
            productView.setHalo(productGroupHalo);
            productView.setProductGroupLevelHalo(true);
        }
        if (laloPriceDTO != null) {
            productView.setLalo(laloPriceDTO.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            productView.setProductGroupLevelLalo(false);
        } else {
            productView.setLalo(productGroupLalo);
            productView.setProductGroupLevelLalo(true);
        }

        productView.setPriceControl(Integer.toString(productOrguLinkDTO.getProdOrguPriceConst()));

        // Use product group defaults if the fields are empty,
        // otherwise show existing product data.
        if (iProductGroupBE != null && this.isNewModel()
                && (productView.getHandling().equals("") || productView.getHandling().equals("0"))) {

            // Group defaults apply only to a new model with a group BE whose handling on the view
            // is "" or "0"; the view's handling must not be null. An unset group attribute counts
            // as false through checkAttribute.
            ProductGroupBooleanAttribute booleanAtt = null;
            ProductGroupBigDecimalAttribute decimalAtt = null;
            // Handling fields...
            decimalAtt = iProductGroupBE.getHandling();
            // A group handling value is shown as a whole number, so 2.7 gives "2"; no value gives
            // an empty string.
            productView.setHandling(String.valueOf(decimalAtt.getAttribute() != null
                ? (Object) Long.valueOf(decimalAtt.getAttribute().longValue()) : ""));
            booleanAtt = iProductGroupBE.getRefundable();
            productView.setAllowRefund(checkAttribute(booleanAtt));
            // Allow Additional Refund field...
            productView.setAllowAdditionalRefund(productOrguLinkDTO.getProdOrguExtraRefund());
            booleanAtt = iProductGroupBE.getAllowDisc();
            productView.setAllowDiscount(checkAttribute(booleanAtt));
            booleanAtt = iProductGroupBE.getAllowStaffDisc();
            productView.setAllowStaffDiscount(checkAttribute(booleanAtt));
            PrimaryKey primaryKey = iProductGroupBE.getSdisCat();
            if (primaryKey != null) {
                productView.setStaffDiscountCategory(primaryKey.toString());
            }
            booleanAtt = iProductGroupBE.getAllowResale();
            // Allow quantity sale takes the group's allow-resale attribute.
            productView.setAllowQuantitySale(checkAttribute(booleanAtt));
            booleanAtt = iProductGroupBE.getForceQty();
            productView.setForceQuantity(checkAttribute(booleanAtt));
            productView.setPrePriced(productOrguLinkDTO.getProdOrguPrePriced());
            // Full Pack Quantity
            if (productMetricDTO != null) {
                productView.setFullPackQuantity("" + productMetricDTO.getQuantity());
            } else {
                productView.setFullPackQuantity("" + productView.getMeasurePackQty());
            }
        } else {
            // fields prefill...
            productView.setHandling(String.valueOf(productOrguLinkDTO.getProdOrguHandling()));
            productView.setAllowRefund(productOrguLinkDTO.getProdOrguRefundable());
            // Allow Additional Refund field
            productView.setAllowAdditionalRefund(productOrguLinkDTO.getProdOrguExtraRefund());
            productView.setAllowDiscount(productOrguLinkDTO.getProdOrguDiscountable());
            productView.setAllowStaffDiscount(productOrguLinkDTO.getProdOrguStaffDiscount());

            if (productOrguLinkDTO.getProdValcIdSdisCat() != null) {
                productView.setStaffDiscountCategory(productOrguLinkDTO.getProdValcIdSdisCat().toString());
            }
            productView.setAllowQuantitySale(productOrguLinkDTO.getProdOrguCanQtySale());
            productView.setForceQuantity(productOrguLinkDTO.getProdOrguForceQty());
            productView.setAllowRepeat(productOrguLinkDTO.getProdOrguCanRepeatSale());
            productView.setPrePriced(productOrguLinkDTO.getProdOrguPrePriced());
            // fill in the Full Pack Quantity if applicable
            if (productMetricDTO != null) {
                productView.setFullPackQuantity("" + productMetricDTO.getQuantity());
            } else {
                productView.setFullPackQuantity("" + productView.getMeasurePackQty());
            }
        }

        // get the staff discount category list
        productView.setStaffDiscountCategories(NewValidationCodeManagerHome.create().getValidationCodesByType(
            570, storeOrganisationalUnitBE.getCompany()));

        // A live product link means no resale is ticked at product level; otherwise a group value,
        // when the group gave one, is shown as group level; otherwise unticked.
        if ((geogRegionProdNoResaleDTO != null && !geogRegionProdNoResaleDTO.isDeleted())) {
            productView.setNoResale(true);
            productView.setProductGroupLevelNoResale(false);
        } else if (prodGroupNoResaleExists) {
            productView.setNoResale(prodGroupNoResale);
            productView.setProductGroupLevelNoResale(true);
        } else {
            productView.setNoResale(false);
            productView.setProductGroupLevelNoResale(false);
        }

        // If the product has high risk indicator set then the corresponding
        // checkbox needs to be set
        if (productOrguLinkDTO.getProdOrguProdRisk() == null) {
            productView.setHighRiskLine(false);
        } else {
            productView.setHighRiskLine(true);
        }

        // Case size and cost price come from the main supplier
        if (suppliers.size() > 0) {
            // A zero case size is shown as 1, so the division below cannot be by zero. Cost 5.00
            // over 10 gives 0.5, shown as "50.0"; cost 30.00 over 12 gives 2.5, shown as "2.50".
            // Only a cost above zero is used.
            productView.setCaseSizeQuantity(this.getMainSupplierCaseSizeNumber() == 0 ? 1 : this.getMainSupplierCaseSizeNumber());
            productView.setCostPrice(getMainSupplierCostPrice());
            // Set unit cost price
            if ((productView.getCostPrice() != null) && (productView.getCostPrice().trim().length() > 0)
                && (Double.parseDouble(productView.getCostPrice().trim()) > 0)) {
                BigDecimal unitCostPrice = new BigDecimal(String.valueOf(Double.parseDouble(productView
                    .getCostPrice().trim()) / productView.getCaseSizeQuantity()));
                if (unitCostPrice.doubleValue() < 1) {
                    productView.setBaseCurrencyUnit(true);
                } else {
                    productView.setBaseCurrencyUnit(false);
                }
                if (productView.isBaseCurrencyUnit()) {
                    BigDecimal multiplicationFactor = new BigDecimal(100);
                    productView.setUnitCostPrice(unitCostPrice.multiply(multiplicationFactor).setScale(1,
                        BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    productView
                        .setUnitCostPrice(unitCostPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
                if (taxGroup != null) {
                    productView.setDisplayVatRate(taxGroup.getDisplayTaxRate());
                }
            }
        }

        if (fullRetailPriceDTO != null) {
            // A stored price is shown only when above zero, rounded up to two places, so 1.001
            // gives "1.01"; without a stored price, a price typed on the view becomes an unsaved
            // price DTO.
            if (fullRetailPriceDTO.getPrice().compareTo(new BigDecimal(0)) > 0) {
                productView.setFullRetailPrice(fullRetailPriceDTO.getPrice().setScale(2, BigDecimal.ROUND_UP).toString());
            }
        } else if (productView != null && productView.getFullRetailPrice() != null
                && !productView.getFullRetailPrice().equals("")) {
            fullRetailPriceDTO = PriceServiceHome.create().updatePrice(fullRetailPriceDTO,
                new BigDecimal(productView.getFullRetailPrice()), 3, storeOrganisationalUnitDTO,
                companyOrganisationalUnitDTO, true);
        }

        if (corporatePriceDTO != null) {
            productView.setRrp(corporatePriceDTO.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        // A split price means split pack is on; the split quantity is "1" and the split size
        // copies the full size either way.
        if (splitRetailPriceDTO != null) {
            productView.setSplitRetailPrice(splitRetailPriceDTO.getPrice()
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            productView.setSplitPack(true);
            productView.setProductLevelSplitPack(true);
            productView.setSplitPackQuantity("1");
            productView.setSplitSize(productView.getFullSize());
            productView.setSplitUnitofMeasures(UnitOfMeasureServiceHome.create().getUnitUnoms(
                productView.getFullUnitOfMeasures()));
        } else {
            productView.setSplitPackQuantity("1");
            productView.setSplitSize(productView.getFullSize());
            productView.setSplitPack(false);
        }

        if (productMetricDTO != null) {
            ProductHelper.setFullPack(this, productView);
            ProductHelper.setSizeAndUnitOfMeasure(productMetricDTO, productView);
            ProductHelper.setUnitPriceDetails(productMetricDTO, productView);
            if (productMetricDTO.getDryWeightUnom() != null) {
                productView.setDryWeightSize(String.valueOf(productMetricDTO.getDryWeight()));
                productView.setDryWeightUnitOfMeasure(productMetricDTO.getDryWeightUnom().getStringRepresentation());
            }
            if (productMetricDTO.getPerUnitUnom() != null) {
                productView.setUnitQuantityMeasure(String.valueOf(productMetricDTO.getPerUnit()));
                DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(
                    productMetricDTO.getPerUnitUnom());
                productView.setUnitUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
            }
        }

        // Each restriction prefers the product link's limit factor and falls back to the group
        // value; with neither, the view keeps what it has.
        if ((geogRegionProdOperatorMinAgeDTO != null)) {
            productView.setOperatorMinAge(String.valueOf(geogRegionProdOperatorMinAgeDTO.getLimitFactor()));
            productView.setProductGroupLevelOperatorMinAge(false);

        } else if ((prodGroupOperatorMinAge != null)) {
            productView.setOperatorMinAge(prodGroupOperatorMinAge);
            productView.setProductGroupLevelOperatorMinAge(true);
        }
        if ((geogRegionCustomerMinAgeDTO != null)) {
            productView.setCustomerMinAge(String.valueOf(geogRegionCustomerMinAgeDTO.getLimitFactor()));
            productView.setProductGroupLevelCustomerMinAge(false);
        } else if ((prodGroupCustomerMinAge != null)) {
            productView.setCustomerMinAge(prodGroupCustomerMinAge);
            productView.setProductGroupLevelCustomerMinAge(true);
        }
        if (geogRegionProdRestrictQtyDTO != null) {
            productView.setMaxSaleQuantity(String.valueOf(geogRegionProdRestrictQtyDTO.getLimitFactor()));
        } else if (prodGroupRestrictQty != null) {
            productView.setMaxSaleQuantity(prodGroupRestrictQty);
        }

        // The time restriction prefers the product link's limit factor key, then the group's key
        // text, else an empty selection.
        if (geogRegionProdTimeRestrictedDTO != null && geogRegionProdTimeRestrictedDTO.getLimitFactorId() != null) {
            TimeRestrictionDTO timeRestrictionDTO = TimeRestrictionServiceHome.create().fetchByPrimaryKey(
                geogRegionProdTimeRestrictedDTO.getLimitFactorId());
            productView.setAlcoholTimeRestrictionSelected(timeRestrictionDTO.getPrimaryKey()
                .getStringRepresentation());
            // return selected timerestriction
        } else if (prodGroupRestrictTime != null) {
            TimeRestrictionDTO timeRestrictionDTO = TimeRestrictionServiceHome.create().fetchByPrimaryKey(
                new SimplePrimaryKey(prodGroupRestrictTime));
            productView.setAlcoholTimeRestrictionSelected(timeRestrictionDTO.getPrimaryKey()
                .getStringRepresentation());
        } else {
            productView.setAlcoholTimeRestrictionSelected("");
        }
        // Offers the time restrictions of each region linked to the store with link type 3, each
        // region's list following its parents'.
        getGeogRegions(productView, (SimplePrimaryKey) storeOrganisationalUnitDTO.getPrimaryKey());

        // --- Sale unit of measure processing ---
        DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = null;
        // A view without a full unom takes the unit of sale's unom, else the base measure's key,
        // else stays null.
        if (productView.getFullUnitOfMeasure() == null) {
            if (productUnitOfSaleDTO != null && productUnitOfSaleDTO.getUnitOfMeasureKey() != null) {
                productView.setFullUnitOfMeasure(productUnitOfSaleDTO.getUnitOfMeasureKey()
                    .getStringRepresentation());
            } else if ( this.measure != null) {
                productView.setFullUnitOfMeasure(this.measure.getPrimaryKey().getStringRepresentation());
            }
        }
        if (productView.getFullUnitOfMeasure() != null) {
           
            unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(
                new SimplePrimaryKey(productView.getFullUnitOfMeasure().trim()));
        }

        BigDecimal vatRate = new BigDecimal("0");
        // if there is a taxgrp obj retrieve vat from that
        // else call the tax service to get the tax group using the value from
        // the GUI
        if (taxGroup != null) {
            // With no held tax group it is looked up from the view's VAT code and kept in the
            // field for later calls.
            vatRate = taxGroup.getTaxRate();
        } else {
            // find the tax group using the Org & Vatcode from the GUI
            taxGroup = TaxServiceHome.create().getCurrentSalesTax(storeOrganisationalUnitBE.getPrimaryKey(),
                productView.getVat().trim());
            if (taxGroup != null) {
                vatRate = taxGroup.getTaxRate();
            }
        }

        if (productView.getCostPrice() != null && productView.getCostPrice().trim().length() > 0
            && productView.getFullRetailPrice() != null
            && productView.getFullRetailPrice().trim().length() > 0 && (productView.getCostPrice() != null)
            && (productView.getCostPrice().trim().length() > 0)) {
            // Full, RRP and split margins each need a cost price and their own price; the case
            // size quantity is the case divisor.
            BigDecimal mgn = PriceServiceHome.create().calculateMargin(costPriceIncludesTax(), vatRate,
                new BigDecimal(productView.getFullRetailPrice().trim()),
                new BigDecimal(productView.getCostPrice().trim()),
                new BigDecimal(productView.getCaseSizeQuantity()), new BigDecimal(1));
            productView.setFullMargin(mgn == null ? "" : mgn.toString());
        }
        if (productView.getCostPrice() != null && productView.getCostPrice().trim().length() > 0
            && productView.getRrp() != null && productView.getRrp().trim().length() > 0
            && (productView.getCostPrice() != null) && (productView.getCostPrice().trim().length() > 0)) {
            BigDecimal mgn = PriceServiceHome.create().calculateMargin(costPriceIncludesTax(), vatRate,
                new BigDecimal(productView.getRrp().trim()),
                new BigDecimal(productView.getCostPrice().trim()),
                new BigDecimal(productView.getCaseSizeQuantity()), new BigDecimal(1));
            productView.setRrpMargin(mgn == null ? "" : mgn.toString());
        }

        if (productView.getCostPrice() != null && productView.getCostPrice().trim().length() > 0
            && productView.getSplitRetailPrice() != null
            && productView.getSplitRetailPrice().trim().length() > 0 && (productView.getCostPrice() != null)
            && (productView.getCostPrice().trim().length() > 0)) {
            // The split unit cost divides the case cost by the full pack quantity, rounding half
            // up at the cost's scale, so the full pack quantity must be filled.
            BigDecimal costPrice = new BigDecimal(productView.getCostPrice().trim());
            BigDecimal qty = new BigDecimal(productView.getFullPackQuantity().trim());
            BigDecimal unitCostPrice = costPrice.divide(qty, BigDecimal.ROUND_HALF_UP);
            BigDecimal mgn = PriceServiceHome.create().calculateMargin(costPriceIncludesTax(), vatRate,
                new BigDecimal(productView.getSplitRetailPrice().trim()), unitCostPrice,
                new BigDecimal(productView.getCaseSizeQuantity()),
                new BigDecimal(productView.getFullPackQuantity().trim()));
            productView.setSplitMargin(mgn == null ? "" : mgn.toString());
        }

        // A blank full size becomes "1" before the unit price is worked out.
        if (productView.getFullSize() == null || productView.getFullSize().length() == 0) {
            productView.setFullSize("1");
        }

        if (productView.getFullPackQuantity() != null && productView.getFullPackQuantity().trim().length() > 0
            && productView.getFullUnitOfMeasure() != null
            && productView.getFullUnitOfMeasure().trim().length() > 0
            && productView.getUnitUnitOfMeasure() != null
            && productView.getUnitUnitOfMeasure().trim().length() > 0 && productView.getFullSize() != null
            && productView.getFullSize().trim().length() > 0 && productView.getFullRetailPrice() != null
            && productView.getFullRetailPrice().trim().length() > 0 && productView.getUnitQuantityMeasure() != null
            && productView.getUnitQuantityMeasure().trim().length() > 0) {
            productView.setUnitPrice(ProductHelper.calculateUnitPrice(productView.getFullPackQuantity().trim(),
                productView.getFullUnitOfMeasure().trim(), productView.getUnitUnitOfMeasure().trim(),
                productView.getFullSize().trim(), productView.getFullRetailPrice().trim(),
                productView.getUnitQuantityMeasure().trim(),
                productView.getDryWeightSize() == null ? null : productView.getDryWeightSize().trim(),
                productView.getDryWeightUnitOfMeasure() == null ? null : productView
                    .getDryWeightUnitOfMeasure().trim()));
        }
        productView.setUnitPriceUnitOfMeasures(productView.getFullUnitOfMeasures());

        // --- Weight, volume and other unit of measure lists ---
        productView.setWeights(UnitOfMeasureServiceHome.create().fetchByConstant("2", 1, -1).getRecords());
        // The weight, volume and other lists are unoms with constants "2", "4" and "1".
        productView.setVolumes(UnitOfMeasureServiceHome.create().fetchByConstant("4", 1, -1).getRecords());
        productView.setOthers(UnitOfMeasureServiceHome.create().fetchByConstant("1", 1, -1).getRecords());

        // --- Finds constants being used by the unit of measure drop down ---
        Iterator i = productView.getWeights().iterator();
        // Each constant is taken from the first unom of its list; an empty list leaves that
        // constant unset on the view.
        if (i.hasNext()) {
            DeprecatedUnitOfMeasureDTO dto = (DeprecatedUnitOfMeasureDTO) i.next();
            productView.setWeightsConstant(String.valueOf(dto.getConstant()));
        }
        i = productView.getVolumes().iterator();
        if (i.hasNext()) {
            DeprecatedUnitOfMeasureDTO dto = (DeprecatedUnitOfMeasureDTO) i.next();
            productView.setVolumesConstant(String.valueOf(dto.getConstant()));
        }
        i = productView.getOthers().iterator();
        if (i.hasNext()) {
            DeprecatedUnitOfMeasureDTO dto = (DeprecatedUnitOfMeasureDTO) i.next();
            productView.setOthersConstant(String.valueOf(dto.getConstant()));
        }

        Collection allUnitOfMeaureList = ProductHelper.getEffectiveMeasures(UnitOfMeasureServiceHome.create()
            .findAll());

        if (this.measure != null && this.measure.getConstant() != 10
            && this.measure.getConstant() != 1) {
            productView
                .setFullUnitOfMeasures(ProductHelper.getEffectiveMeasuresByConstant(allUnitOfMeaureList, this.measure));
        } else {
            productView.setFullUnitOfMeasures(allUnitOfMeaureList);
        }

        productView.setUnitUnoms(UnitOfMeasureServiceHome.create().getUnitUnoms(productView.getFullUnitOfMeasures()));

        // The unom with code "each" must exist, as its key is read straight away.
        IUnitOfMeasure unom = UnitOfMeasureServiceHome.create().findByCode("each");
        productView.setEachUnomKey(unom.getPrimaryKey().getStringRepresentation());

        productView.setDryWeightUnitOfMeasures(UnitOfMeasureServiceHome.create().fetchByConstant(
            String.valueOf(2), 1, -1).getRecords());

        if (this.measure != null && this.measure.getConstant() != 10
            && this.measure.getConstant() != 1) {
            productView.setUnitPriceUnitOfMeasures(ProductHelper.getEffectiveMeasuresByConstant(
                allUnitOfMeaureList, this.measure));
        } else {
            productView.setUnitPriceUnitOfMeasures(allUnitOfMeaureList);
        }

        productView.setDropDownDefaults();

        if (productGroupDTO != null) {
            // Margins are read again on every display, so a changed product group shows its own
            // margins.
            setUpMargins();
        }

        // If expected margin has not been set at the product level then set it
        // based on the product's group
        if (expectedMargin == null) {
            defaultMargins();
        }
        if (expectedMargin != null) {
            productView.setExpectedMargin(expectedMargin.toString());
            if (marginTolerance != null) {
                productView.setMarginTolerance(marginTolerance.toString());
                // e.g. expected margin = 40 & tolerance 20 -> 32 up to 48.
                BigDecimal marginRangeFrom = ProductHelper.calculatePercentageChange(expectedMargin, marginTolerance,
                    false);
                BigDecimal marginRangeTo = ProductHelper.calculatePercentageChange(expectedMargin, marginTolerance,
                    true);
                productView.setMarginRangeFrom(marginRangeFrom.toString());
                productView.setMarginRangeTo(marginRangeTo.toString());
            }
        }
        // The notional margin replaces both margins and is flagged group level when the main
        // supplier has no cost or a cost of "0.00".
        if (useNotionalMargin()) {
            productView.setFullMargin(notionalMargin.toString());
            productView.setSplitMargin(notionalMargin.toString());
            productView.setProductGroupLevelNotionalMargin(true);
        } else {
            productView.setProductGroupLevelNotionalMargin(false);
        }
        
        // For a central KVI or own-brand product a warning shows when RRP and full price differ as
        // text, so "2.5" and "2.50" count as different; the RRP must not be null.
        if ( productView.isCentralProd() && (productView.isKvi() || productView.isOwnBrand() ) ) {
            if ( !productView.getRrp().equals(productView.getFullRetailPrice()) ) {
               productView.setPriceWarning(true);
            } else {
               productView.setPriceWarning(false); 
            }
        }
    }

  /**
   * Checks whether the notional margin is to be used, i.e. there is no main supplier cost price
   * (or it is 0.00) and a notional margin is set.
   * 
   * @return boolean Returns true if the notional margin is to be used.
   */
  private boolean useNotionalMargin() throws BOException, RemoteException {

    if ((getMainSupplierCostPrice() != null && !getMainSupplierCostPrice().equals("0.00")) ||
        notionalMargin == null) {
      return false;
    } else
      return true;
  }

  /**
   * Get all possible associated Geographical Regions for a product.
   * 
   * @throws RemoteException if there is a problem with remote comms
   */
  private void getGeogRegions(ProductView view, SimplePrimaryKey storeID) throws BOException,
      RemoteException {
    Collection geogRegionsLinks = null;
    GeogRegionDTO geogRegion = null;
    GeogRegionOrgUnitLinkDTO regionLink = null;
    Iterator geogRegionsLinksIt = null;
    Collection timeRestrictions = new ArrayList();

    // Region links of type 3 for the store; each linked region adds its own and its parents' time
    // restrictions to one list.
    geogRegionsLinks =
        GeogRegionOrgUnitLinkHome.create().fetchByOrgUnit(storeID, 3, 1, -1).getRecords();
    if (geogRegionsLinks != null && geogRegionsLinks.size() > 0) {
      geogRegionsLinksIt = geogRegionsLinks.iterator();
      while (geogRegionsLinksIt.hasNext()) {
        regionLink = (GeogRegionOrgUnitLinkDTO) geogRegionsLinksIt.next();
        geogRegion = (GeogRegionDTO) GeogRegionHome.create().findByPrimaryKey(regionLink.getGeogRegion());
        getTimeRestrictions(geogRegion, timeRestrictions);
      }
    }

    view.setAlcoholTimeRestrictions(timeRestrictions);
  }



  /**
   * Adds the time restrictions for this geog region and for all its parent geog regions.
   * 
   * @param geogRegion Geog region to get the time restrictions for
   * @param timeRestrictions All time restrictions will be added to this list
   * @throws RemoteException if there is a problem running this method
   */
  public void getTimeRestrictions(GeogRegionDTO geogRegion, Collection timeRestrictions)
      throws BOException, RemoteException {
    // The recursion reaches the top region first, so the list runs from the top down: for country,
    // state and city, the country's restrictions come first and the city's last.
    if (geogRegion.getParent() == null) {
      // Top of the hierarchy - no parent
      timeRestrictions.addAll(TimeRestrictionServiceHome.create().fetchByGeogRegion(geogRegion, 1,
          -1).getRecords());
    } else {
      getTimeRestrictions((GeogRegionDTO) GeogRegionHome.create().findByPrimaryKey(
          geogRegion.getParent()), timeRestrictions);
      // Add the time restrictions for the current level after those on the parent
      timeRestrictions.addAll(TimeRestrictionServiceHome.create().fetchByGeogRegion(geogRegion, 1,
          -1).getRecords());
    }
  }

  /**
   * Check if an attribute is set to true
   * 
   * @param booleanAtt The attribute to check
   * @return true if it is set to true else false
   */
  private boolean checkAttribute(ProductGroupBooleanAttribute booleanAtt) {
    if (booleanAtt != null && booleanAtt.getAttribute() != null) {
      return booleanAtt.getAttribute().booleanValue();
    } else
      return false;
  }

  /**
   * get the number of digits after the decimal dot for the product quantity
   * 
   * @return int The number of digits after the decimal dot
   */

  public int getQuantityDecimals() {
    // Product quantities are whole numbers here, so this is 0.
    return 0;
  }

  /**
   * Populate the view object with the data in the model object. This is the name/value part of the
   * view.
   * 
   * @param view The object to populate
   */
  public void populateStockTabFromModel(ProductView view, HttpServletRequest request)
      throws BOException, RemoteException {
    // The header is filled first, as on the selling tab.
    populateTabHeaderFromModel(view, request);

    int priceDecimals = 2;

    if (!stockTabLoadedIntoModel) {
      try {
        // Loads the stock objects on first display, which may pull in selling and buying; a
        // PersistenceException becomes a BOException.
        loadStockTabObjects();
      } catch (PersistenceException ex) {
        throw new BOException("Error loading stock details", ex);
      }
    }

    if (productBE != null) {
      // Costs are shown per unit of sale to two places, half up; a missing cost clears its field,
      // and without a product BE none of this block runs.
      if (costSupplier != null) {
        view.setCostSupplier(costSupplier.getCostUnitOfSale().setScale(priceDecimals,
            BigDecimal.ROUND_HALF_UP)
            + "");
      } else
        view.setCostSupplier(null);
      if (costFIFO != null) {
        view.setCostFIFO(costFIFO.getCostUnitOfSale().setScale(priceDecimals, BigDecimal.ROUND_HALF_UP)
            + "");
      } else
        view.setCostFIFO(null);
      if (costAverage != null) {
        view.setCostAverage(costAverage.getCostUnitOfSale().setScale(priceDecimals,
            BigDecimal.ROUND_HALF_UP)
            + "");
      } else
        view.setCostAverage(null);
      if (costLastLanded != null) {
        view.setCostLastLanded(costLastLanded.getCostUnitOfSale().setScale(priceDecimals,
            BigDecimal.ROUND_HALF_UP)
            + "");
      } else
        view.setCostLastLanded(null);
      if (costBuyer != null) {
        view.setCostBuyer(costBuyer.getCostUnitOfSale().setScale(priceDecimals, BigDecimal.ROUND_HALF_UP)
            + "");
      } else
        view.setCostBuyer(null);

      if (maximumShelfStock != null) {
        view.setShelfStockMax(maximumShelfStock + "");
      } else
        view.setShelfStockMax(null);
      if (minimumShelfStock != null) {
        view.setShelfStockMin(minimumShelfStock + "");
      } else
        view.setShelfStockMin(null);

      if (additionalDaysCover != null) {
        view.setAdditionalDaysCover(additionalDaysCover + "");
      } else
        view.setAdditionalDaysCover(null);
      if (stockCountTolerance != null) {
        view.setStockCountTolerance(stockCountTolerance + "");
      } else
        view.setStockCountTolerance(null);
    }

    view.setStockTypes(stockTypes);
    // The stock type is shown by its constant, which updateModelFromStockTab parses back.
    if (stockType != null) {
      view.setStockType(stockType.getConstant() + "");
    }
  }

  /**
   * Populate the model object with the data in the form.
   * 
   * @param view The view to get data from
   */
  public void updateModelFromStockTab(ProductView view, HttpServletRequest request)
      throws BOException, RemoteException {

    int newStockType = -1;
    // -1 marks unusable input: blank or non-numeric text keeps the current stock type and writes
    // its constant back to the view. stockType must be loaded, as loadStockTabObjects does.
    if (view.getStockType() != null && view.getStockType().trim().length() != 0) {
      try {
        newStockType = Integer.parseInt(view.getStockType());
      } catch (NumberFormatException ex) {
        newStockType = -1;
      }
    }
    // No valid stock type entered - keep the current one
    if (newStockType == -1) {
      view.setStockType(stockType.getConstant() + "");
      newStockType = stockType.getConstant();
    }
    // A different constant is looked up as type 70 at the store and stored on the product by key;
    // the constant must exist, as its key is read straight away.
    if (newStockType != stockType.getConstant()) {
      IValidationCode valc =
          NewValidationCodeManagerHome.create().getValidationCodeByConstant(
              70, storeOrganisationalUnitBE, newStockType);
      stockType = valc;
      productDTO.setProductStockType(valc.getPrimaryKey());
    }

    // A blank tolerance becomes null and clears the stored value. The value is trimmed, as
    // ProductStockDetailsProcessCtrl checked it; an unparsable one keeps the current tolerance.
    BigDecimal newStockCountTolerance = null;
    if (view.getStockCountTolerance() != null && !view.getStockCountTolerance().trim().equals("")) {
      try {
        newStockCountTolerance = new BigDecimal(view.getStockCountTolerance().trim());
      } catch (Exception ex1) {
        newStockCountTolerance = stockCountTolerance;
      }
    }
    stockCountTolerance = newStockCountTolerance;
    productOrguLinkDTO.setStockCountTolerance(stockCountTolerance);
  }

  /**
   * Check if all the supplier details supplied are duplicated for this product
   * 
   * @param code Primary key for the organisational unit that will supply
   * @param quantity Number of units that come in a case
   * @param caseSize CaseCost cost of case of units to outlet
   * @param price The PackCost cost of single unit to outlet
   * @return true if one the same as the supplied details has already been added else false
   * @throws BOException if there is a problem checking the supplier details
   * @throws RemoteException if there is a problem with remote comms
   */
  public boolean anotherSupplierExists(String code, String quantity, String caseSize, String price)
      throws BOException, RemoteException {

    // While adding, every existing supplier is compared; while editing, the current one is left
    // out so it does not match itself. quantity and price must be numeric text.
    boolean answer = false;
    Collection c = null;
    if (newSupplier) {

      c = convertToSupplierWrappers(suppliers, null);
    } else {

      c = convertToSupplierWrappers(suppliers, currentSupplierDisplayer);
    }

    answer =
        SupplierServiceHome.create().isSupplierDetailsExist(c, code, new BigDecimal(quantity.trim()),
            caseSize, new BigDecimal(price), isNewSupplier());

    return answer;
  }

  /**
   * Check if the pack size has changed
   * 
   * @param oldPackSize The previous pack size
   * @param newPackSize The new pack size
   * @return true if the pack sizes differ else false
   */
  private boolean packSizeChanged(BigDecimal oldPackSize, BigDecimal newPackSize) {
    // BigDecimal equals counts scale, so 1.0 and 1.00 are reported as changed; a value appearing
    // or disappearing is also a change.
    if ((oldPackSize != null && newPackSize == null)
        || (oldPackSize == null && newPackSize != null)) {
      return true;
    } else if (oldPackSize != null && newPackSize != null && !oldPackSize.equals(newPackSize)) {
      return true;
    } else {
      return false;
    }

  }

  public boolean isGeneralDetailsTabLoadedIntoModel() {
    return generalDetailsTabLoadedIntoModel;
  }

  public void setGeneralDetailsTabLoadedIntoModel(boolean generalDetailsTabLoadedIntoModel) {
    this.generalDetailsTabLoadedIntoModel = generalDetailsTabLoadedIntoModel;
  }

  public SupplierDisplayer getCurrentSupplierDisplayer() {
    return this.currentSupplierDisplayer;
  }

  public void setCurrentSupplierDisplayer(SupplierDisplayer currentSupplierDisplayer) {
    this.currentSupplierDisplayer = currentSupplierDisplayer;
  }

  public ITaxGroup getTaxGroup() {
    return taxGroup;
  }

  public void setTaxGroup(ITaxGroup taxGroup) {
    this.taxGroup = taxGroup;
  }

  public boolean isNewModel() {
    return newModel;
  }

  public void setNewModel(boolean newModel) {
    this.newModel = newModel;
  }

  public boolean isBuyingTabLoadedIntoModel() {
    return buyingTabLoadedIntoModel;
  }

  public void setBuyingTabLoadedIntoModel(boolean buyingTabLoadedIntoModel) {
    this.buyingTabLoadedIntoModel = buyingTabLoadedIntoModel;
  }

  public boolean isSellingTabLoadedIntoModel() {
    return sellingTabLoadedIntoModel;
  }

  public void setSellingTabLoadedIntoModel(boolean sellingTabLoadedIntoModel) {
    this.sellingTabLoadedIntoModel = sellingTabLoadedIntoModel;
  }

  public Collection getSelGenerationTriggers() {
    return this.selGenerationTriggers;
  }

  public void setSelGenerationTriggers(Collection selGenerationTriggers) {
    this.selGenerationTriggers = selGenerationTriggers;
  }

  public boolean isBarcodeTabLoadedIntoModel() {
    return barcodeTabLoadedIntoModel;
  }

  public void setBarcodeTabLoadedIntoModel(boolean barcodeTabLoadedIntoModel) {
    this.barcodeTabLoadedIntoModel = barcodeTabLoadedIntoModel;
  }

  public boolean isRetailPriceUpdated() {
    return retailPriceUpdated;
  }

  public void setRetailPriceUpdated(boolean retailPriceUpdated) {
    this.retailPriceUpdated = retailPriceUpdated;
  }


  /**
   * A price counts as updated when it appears (no old DTO, or no old price) or when old and new
   * differ by equals, so 2.5 and 2.50 differ; a null new price counts as no change.
   */
  public void setRetailPriceUpdated(PriceDTO newRetailPrice, PriceDTO oldRetailPrice) {
    this.retailPriceUpdated = false;
    if (newRetailPrice != null && oldRetailPrice == null) {
      this.retailPriceUpdated = true;
    } else if (newRetailPrice != null && oldRetailPrice != null && newRetailPrice.getPrice() != null
        && oldRetailPrice.getPrice() == null) {
      this.retailPriceUpdated = true;
    } else if (newRetailPrice != null && oldRetailPrice != null && newRetailPrice.getPrice() != null
        && oldRetailPrice.getPrice() != null) {
      if (!newRetailPrice.getPrice().equals(oldRetailPrice.getPrice())) {
        this.retailPriceUpdated = true;
      }
    }
  }

  public Collection getAllPromotions() {
    return allPromotions;
  }

  public void setAllPromotions(Collection allPromotions) {
    this.allPromotions = allPromotions;
  }

  public ProductStopDTO getProductStopDTO() {
    return productStopDTO;
  }

  public void setProductStopDTO(ProductStopDTO productStopDTO) {
    this.productStopDTO = productStopDTO;
  }

  public DeprecatedProductGroupDTO getSubCategoryDTO() {
    return subCategoryDTO;
  }

  public void setSubCategoryDTO(DeprecatedProductGroupDTO subCategoryDTO) {
    this.subCategoryDTO = subCategoryDTO;
  }

  public DeprecatedProductGroupDTO getCategoryDTO() {
    return categoryDTO;
  }

  public void setCategoryDTO(DeprecatedProductGroupDTO categoryDTO) {
    this.categoryDTO = categoryDTO;
  }

  public ProductProductGroupLinkDTO getBestSellerDTO() {
    return bestSellerDTO;
  }

  public void setBestSellerDTO(ProductProductGroupLinkDTO bestSellerDTO) {
    this.bestSellerDTO = bestSellerDTO;
  }

  public OrganisationalUnitDTO getStoreOrganisationalUnitDTO() {
    return storeOrganisationalUnitDTO;
  }

  public void setStoreOrganisationalUnitDTO(OrganisationalUnitDTO storeOrganisationalUnitDTO)
      throws RemoteException, BOException {
    // Keeps the store BE in step with the DTO, and null clears both; the currency and regions set
    // by the constructor are not refreshed.
    this.storeOrganisationalUnitDTO = storeOrganisationalUnitDTO;
    if (storeOrganisationalUnitDTO != null) {
      storeOrganisationalUnitBE =
          OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeOrganisationalUnitDTO.getPrimaryKey());
    } else {
      storeOrganisationalUnitBE = null;
    }
  }

  public GeogRegionProdLinkDTO getGeogRegionCustomerMinAgeDTO() {
    return geogRegionCustomerMinAgeDTO;
  }

  public void setGeogRegionCustomerMinAgeDTO(GeogRegionProdLinkDTO geogRegionCustomerMinAgeDTO) {
    this.geogRegionCustomerMinAgeDTO = geogRegionCustomerMinAgeDTO;
  }

  public GeogRegionProdLinkDTO getGeogRegionProdOperatorMinAgeDTO() {
    return geogRegionProdOperatorMinAgeDTO;
  }

  public void setGeogRegionProdOperatorMinAgeDTO(GeogRegionProdLinkDTO geogRegionProdOperatorMinAgeDTO) {
    this.geogRegionProdOperatorMinAgeDTO = geogRegionProdOperatorMinAgeDTO;
  }

  public GeogRegionProdLinkDTO getGeogRegionProdTimeRestrictedDTO() {
    return geogRegionProdTimeRestrictedDTO;
  }

  public void setGeogRegionProdTimeRestrictedDTO(GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO) {
    this.geogRegionProdTimeRestrictedDTO = geogRegionProdTimeRestrictedDTO;
  }

  public GeogRegionProdLinkDTO getGeogRegionProdRestrictQtyDTO() {
    return geogRegionProdRestrictQtyDTO;
  }

  public void setGeogRegionProdRestrictQtyDTO(GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO) {
    this.geogRegionProdRestrictQtyDTO = geogRegionProdRestrictQtyDTO;
  }

  public GeogRegionProdLinkDTO getGeogRegionProdRestrictContentsQtyDTO() {
    return geogRegionProdRestrictContentsQtyDTO;
  }

  public void setGeogRegionProdRestrictContentsQtyDTO(
      GeogRegionProdLinkDTO geogRegionProdRestrictContentsQtyDTO) {
    this.geogRegionProdRestrictContentsQtyDTO = geogRegionProdRestrictContentsQtyDTO;
  }

  public GeogRegionProdGroupLinkDTO getAnalgesicDTO() {
    return analgesicDTO;
  }

  public void setAnalgesicDTO(GeogRegionProdGroupLinkDTO analgesicDTO) {
    this.analgesicDTO = analgesicDTO;
  }

  public PrimaryKey getStaffDiscountCode() {
    return staffDiscountCode;
  }

  public void setStaffDiscountCode(PrimaryKey staffDiscountCode) {
    this.staffDiscountCode = staffDiscountCode;
  }

  public Collection getSuppliers() {
    return suppliers;
  }

  public void setSuppliers(Collection suppliers) {
    this.suppliers = suppliers;
  }

  public Collection getBarcodes() {
    return barcodes;
  }

  public void setBarcodes(Collection barcodes) {
    this.barcodes = barcodes;
  }

  public boolean isAllowSave() {
    return allowSave;
  }

  public void setAllowSave(boolean allowSave) {
    this.allowSave = allowSave;
  }

  public GeogRegionDTO getGeographicalRegionDTO() {
    return geographicalRegionDTO;
  }

  public void setGeographicalRegionDTO(GeogRegionDTO geographicalRegionDTO) {
    this.geographicalRegionDTO = geographicalRegionDTO;
  }

  public String getProductGroupHalo() {
    return productGroupHalo;
  }

  public void setProductGroupHalo(String productGroupHalo) {
    this.productGroupHalo = productGroupHalo;
  }

  public String getProductGroupLalo() {
    return productGroupLalo;
  }

  public void setProductGroupLalo(String productGroupLalo) {
    this.productGroupLalo = productGroupLalo;
  }

  public IValidationCode getProductStatusDTO() {
    return productStatusDTO;
  }

  public void setProductStatusDTO(IValidationCode productStatusDTO) {
    this.productStatusDTO = productStatusDTO;
  }

  public ProductUnitOfSaleDTO getSplitPackProductUnitOfSaleDTO() {
    return splitPackProductUnitOfSaleDTO;
  }

  public void setSplitPackProductUnitOfSaleDTO(
      ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO) {
    this.splitPackProductUnitOfSaleDTO = splitPackProductUnitOfSaleDTO;
  }

  public GeogRegionProdLinkDTO getGeogRegionProdNoResaleDTO() {
    return geogRegionProdNoResaleDTO;
  }

  public void setGeogRegionProdNoResaleDTO(GeogRegionProdLinkDTO geogRegionProdNoResaleDTO) {
    this.geogRegionProdNoResaleDTO = geogRegionProdNoResaleDTO;
  }

  public DeprecatedProductDTO getProductDTO() {
    return productDTO;
  }

  public void setProductDTO(DeprecatedProductDTO productDTO) {
    this.productDTO = productDTO;
  }

    public DeprecatedProductMetricDTO getProductMetricDTO() {
        return productMetricDTO;
    }

    public void setProductMetricDTO(DeprecatedProductMetricDTO productMetricDTO) {
        this.productMetricDTO = productMetricDTO;
    }

    public ProductUnitOfSaleDTO getProductUnitOfSaleDTO() {
        return productUnitOfSaleDTO;
    }

    public void setProductUnitOfSaleDTO(ProductUnitOfSaleDTO productUnitOfSaleDTO) {
        this.productUnitOfSaleDTO = productUnitOfSaleDTO;
    }

    public PriceDTO getFullRetailPriceDTO() {
        return fullRetailPriceDTO;
    }

    public void setFullRetailPriceDTO(PriceDTO fullRetailPriceDTO) {
        this.fullRetailPriceDTO = fullRetailPriceDTO;
    }

    public PriceDTO getCorporatePriceDTO() {
        return corporatePriceDTO;
    }

    public void setCorporatePriceDTO(PriceDTO corporatePriceDTO) {
        this.corporatePriceDTO = corporatePriceDTO;
    }

    public PriceDTO getSplitRetailPriceDTO() {
        return splitRetailPriceDTO;
    }

    public void setSplitRetailPriceDTO(PriceDTO splitRetailPriceDTO) {
        this.splitRetailPriceDTO = splitRetailPriceDTO;
    }

    public PriceDTO getHaloPriceDTO() {
        return haloPriceDTO;
    }

    public void setHaloPriceDTO(PriceDTO haloPriceDTO) {
        this.haloPriceDTO = haloPriceDTO;
    }

    public OrganisationalUnitDTO getCompanyOrganisationalUnitDTO() {
        return companyOrganisationalUnitDTO;
    }

    public void setCompanyOrganisationalUnitDTO(OrganisationalUnitDTO companyOrganisationalUnitDTO) {
        this.companyOrganisationalUnitDTO = companyOrganisationalUnitDTO;
    }

    public PriceDTO getLaloPriceDTO() {
        return laloPriceDTO;
    }

    public void setLaloPriceDTO(PriceDTO laloPriceDTO) {
        this.laloPriceDTO = laloPriceDTO;
    }

    public ProductOrguLinkDTO getProductOrguLinkDTO() {
        return productOrguLinkDTO;
    }

    public void setProductOrguLinkDTO(ProductOrguLinkDTO productOrguLinkDTO) {
        this.productOrguLinkDTO = productOrguLinkDTO;
    }

    public DeprecatedProductGroupDTO getProductGroupDTO() {
        return productGroupDTO;
    }

    public void setProductGroupDTO(DeprecatedProductGroupDTO productGroupDTO) {
        this.productGroupDTO = productGroupDTO;
    }

    public ProductProductGroupLinkDTO getProductProductGroupLinkDTO() {
        return productProductGroupLinkDTO;
    }

    public void setProductProductGroupLinkDTO(ProductProductGroupLinkDTO productProductGroupLinkDTO) {
        this.productProductGroupLinkDTO = productProductGroupLinkDTO;
    }

    public boolean isNewSupplier() {
        return newSupplier;
    }

    public void setNewSupplier(boolean newSupplier) {
        this.newSupplier = newSupplier;
    }

    public boolean isNewSupplierProductCode() {
        return newSupplierProductCode;
    }

    public void setNewSupplierProductCode(boolean newSupplierProductCode) {
        this.newSupplierProductCode = newSupplierProductCode;
    }

    public ProductControlData getProductControlData() {
        return productControlData;
    }

    public boolean isStockTabLoadedIntoModel() {
        return stockTabLoadedIntoModel;
    }

    public void setProductControlData(ProductControlData productControlData) {
        this.productControlData = productControlData;
    }

    /**
     * The selectable measures will filter based on which ones the selected stock
     * record measure can be converted to
     *
     * @param view the view whose measure details are set up
     */
    public void initMeasureDetails(ProductView view) throws BOException, RemoteException {

        /*
         * First save the measures
         */
        view.setMeasures(measures);

        // The view gets the base measure's code, so the selected entry matches the list's codes.
        if (measure != null) {
            view.setMeasure(measure.getCode());
        }

        /*
         * If the view holds a stock recording measure other than the current stock recording unit,
         * look up the unit that matches the view's measure
         */
        if (view.getStockRecordingMeasure() != null && view.getStockRecordingMeasure().length() > 0 && (stockRecordingUnit != null && stockRecordingUnit.getDescription() != null && !stockRecordingUnit.getDescription().equalsIgnoreCase(view.getStockRecordingMeasure()))) {
            // The view may name the recording measure by code or description; when it differs from
            // the held unit's description the unit is resolved again from the view's measures and
            // may become null.
            stockRecordingUnit = getNewStockRecordingUnit(view.getStockRecordingMeasure(), view.getMeasures());
        }
        /* If the setup stock recording measure has no items on it,
           allow the user to change the stock recording measure,
           if items exist only allow them to transact against the recording measure
        */
        if (stockRecordingUnit == null || StockManagerHome.create().fetchStockData(productBE).size() < 1) {
            /*
                     * Only allows to change the dropdown if no stock exists
                     */
            if (stockRecordingUnit != null) {
                view.setStockRecordingMeasure(stockRecordingUnit.getDescription());
            }
            // With no unit or no stock data the dropdown stays editable, and each measure code
            // maps to its conversion choices.
            view.setDisableStockRecordingMeasure(false);
            /*
                 * This will be a map with the measure code as the key.
                 */
            Map measureMap = new HashMap();

            // Each measure maps to copies of measures with constant 10 that share its constant and
            // have a stored conversion from it; any other measure maps to an empty list. With m
            // measures this makes m times m conversion lookups.
            for (Iterator iter = measures.iterator(); iter.hasNext();) {
                IUnitOfMeasure unom = (IUnitOfMeasure) iter.next();
                int cons = unom.getConstant();

                /*
                         * Check and see if other measures exist that this measure can be converted to.
                         */
                Collection collection = this.measures;

                Iterator tempIter = collection.iterator();
                Collection list = new ArrayList();
                while (tempIter.hasNext()) {
                    boolean unomConvExists = true;
                    IUnitOfMeasure tempUnom = (IUnitOfMeasure) tempIter.next();

                    UnitOfMeasureConversionDTO unitOfMeasureConversionDTO = UnitOfMeasureConversionServiceHome
                            .create().findByFromAndToId(unom.getPrimaryKey(), tempUnom.getPrimaryKey());
                    if (unitOfMeasureConversionDTO == null) {
                        unomConvExists = false;
                    }
                    if (cons == tempUnom.getConstant()) {
                        if (cons == 10 && unomConvExists) {

                            IUnitOfMeasure addUnom = new UnitOfMeasure();
                            addUnom.setCode(tempUnom.getCode());
                            addUnom.setConstant(tempUnom.getConstant());
                            addUnom.setDescription(tempUnom.getDescription());
                            addUnom.setFactor(tempUnom.getFactor());
                            addUnom.setParentKey(tempUnom.getParentKey());
                            list.add(addUnom);

                        }
                    }
                }
                measureMap.put(unom.getCode(), list);
            }

            view.setStockRecordingCodeMap(measureMap);
        } else {
            /*
                     * Only allows to transact against the stock recording measure
                     */
            view.setStockRecordingMeasure(stockRecordingUnit.getDescription());
            // Once stock exists the recording measure is fixed, only measures with its constant
            // are listed and the code map is empty.
            view.setDisableStockRecordingMeasure(true);

            Collection measureList = new ArrayList();
            for (Iterator iter = measures.iterator(); iter.hasNext();) {
                IUnitOfMeasure unom = (IUnitOfMeasure) iter.next();
                int cons = unom.getConstant();

                if (cons == stockRecordingUnit.getConstant()) {
                    measureList.add(unom);
                }
            }

            view.setMeasures(measureList);

            /*
                     * We don't need to transact against multiple unit of measures, rather one stock
                     * recording unit
                     */
            Map noTransactingMap = new HashMap();
            view.setStockRecordingCodeMap(noTransactingMap);
        }
    }

    /**
     * Finds the first unom whose code, then description, equals the text ignoring case; an empty
     * list is replaced by all unoms, and no match gives null. Each outcome is logged at error
     * level.
     */
    private IUnitOfMeasure getNewStockRecordingUnit(String stockRecordingMeasure, Collection uomCollection) throws BOException, RemoteException {
        IUnitOfMeasure stockRecordingUnit;
        if (uomCollection == null || uomCollection.size() < 1) {
            uomCollection = UnitOfMeasureServiceHome.create().findAll();
        }
        if (uomCollection != null && uomCollection.size() > 0) {
            Iterator uomIterator = uomCollection.iterator();
            while (uomIterator.hasNext()) {
                stockRecordingUnit = (IUnitOfMeasure) uomIterator.next();
                if (stockRecordingUnit.getCode() != null && stockRecordingUnit.getCode().equalsIgnoreCase(stockRecordingMeasure)) {
                    log.error("Stock Recording Unit found for - " + stockRecordingMeasure + " - " + stockRecordingUnit.getPrimaryKey());
                    return stockRecordingUnit;
                }
                if (stockRecordingUnit.getDescription() != null && stockRecordingUnit.getDescription().equalsIgnoreCase(stockRecordingMeasure)) {
                    log.error("Stock Recording Unit found for - " + stockRecordingMeasure + " - " + stockRecordingUnit.getPrimaryKey());
                    return stockRecordingUnit;
                }
            }
        }
        log.error("Stock Recording Unit not found for - " + stockRecordingMeasure);
        return null;
    }

    public IUnitOfMeasure getMeasure() {
        return measure;
    }

    public void setMeasure(IUnitOfMeasure measure) {
        this.measure = measure;
    }

    public int getMeasurePackQty() {
        return measurePackQty;
    }

    public void setMeasurePackQty(int measurePackQty) {
        this.measurePackQty = measurePackQty;
    }

    public IUnitOfMeasure getStockRecordingUnit() {
        return stockRecordingUnit;
    }

    public void setStockRecordingUnit(IUnitOfMeasure stockRecordingUnit) {
        this.stockRecordingUnit = stockRecordingUnit;
    }

    public IUnitOfMeasure getOriginalMeasure() {
        return originalMeasure;
    }

    public void setOriginalMeasure(IUnitOfMeasure originalMeasure) {
        this.originalMeasure = originalMeasure;
    }

    public Collection getProductProductLinks() {
        return productProductLinks;
    }

    public void setProductProductLinks(Collection productProductLinks) {
        this.productProductLinks = productProductLinks;
    }
}
