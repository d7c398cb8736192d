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

/**
 * Model holding the product maintenance details, including buying, supplier
 * and barcode display details.
 */
public class ProductModel
{

	private DeprecatedProductDTO productDTO;

	private DeprecatedProductMetricDTO productMetricDTO;

	private ProductUnitOfSaleDTO productUnitOfSaleDTO;

	private ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO;

	private PriceDTO fullRetailPriceDTO;

	private PriceDTO splitRetailPriceDTO;

	private PriceDTO haloPriceDTO;

	private PriceDTO laloPriceDTO;

	private PriceDTO corporatePriceDTO;

	private List taxList;

	private ProductOrguLinkDTO productOrguLinkDTO;

	private DeprecatedProductGroupDTO productGroupDTO;

	private DeprecatedProductGroupDTO subCategoryDTO;

	private DeprecatedProductGroupDTO categoryDTO;

	private DeprecatedProductGroupDTO weighScaleProductGroupDTO;

	private ProductProductGroupLinkDTO productProductGroupLinkDTO;

	private ProductProductGroupLinkDTO bestSellerDTO;

	private ProductProductGroupLinkDTO weighScaleLinkDTO;

	private IValidationCode productStatusDTO;

	private GeogRegionDTO geographicalRegionDTO;

	private GeogRegionDTO operatorGeographicalRegionDTO;

	private OrganisationalUnitDTO storeOrganisationalUnitDTO;

	private OrganisationalUnitDTO companyOrganisationalUnitDTO;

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

	private String prodGroupCustomerMinAge;

	private String prodGroupOperatorMinAge;

	private String prodGroupRestrictQty;

	private String prodGroupRestrictContentsQty;

	private String prodGroupRestrictTime;

	private boolean prodGroupNoResale = false;

	private boolean prodGroupNoResaleExists = false;

	private Collection suppliers = new ArrayList();

	private Collection barcodes = new ArrayList();

	private Collection allPromotions = new ArrayList();

	private SupplierDisplayer currentSupplierDisplayer;

	private PrimaryKey staffDiscountCode;

	private ITaxGroup taxGroup;

	private String productGroupHalo;

	private String productGroupLalo;

	private ProductStopDTO productStopDTO;

	private OrguPrgpLinkDTO orguPrgpLinkDTO;

	private BigDecimal expectedMargin;

	private BigDecimal notionalMargin;

	private BigDecimal marginTolerance;

	private boolean retailPriceUpdated;

	private boolean allowSave;

	private boolean newSupplier;

	private boolean newSupplierProductCode;

	private boolean generalDetailsTabLoadedIntoModel;

	private boolean buyingTabLoadedIntoModel;

	private boolean sellingTabLoadedIntoModel;

	private boolean barcodeTabLoadedIntoModel;

	private boolean newModel;

	private Collection selGenerationTriggers = new ArrayList();

	private Collection selMedias = new ArrayList();

	private String fullParam = "false";

	private ProductControlData productControlData;

	private DeprecatedValidationCodeDTO noResaleDTO;

	private DeprecatedValidationCodeDTO restrictOperatorAgeDTO;

	private DeprecatedValidationCodeDTO restrictCustAgeDTO;

	private DeprecatedValidationCodeDTO restrictTimeDTO;

	private DeprecatedValidationCodeDTO restrictQtyDTO;

	private DeprecatedValidationCodeDTO restrictContentsQtyDTO;

	private boolean stockTabLoadedIntoModel;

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

	private IUnitOfMeasure stockRecordingUnit;

	private Collection measures;

	private IUnitOfMeasure originalMeasure;

	private String originalMeasureCode;

	private int originalMeasurePackQty = 0;

	private IUnitOfMeasure measure;

	private int measurePackQty = 1;

	private Hashtable newMeasures = new Hashtable();

	private ICurrencyBE currency;

	protected ILog log = LogFactory.getLog(this.getClass());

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
		// Both org units are looked up by key. The store is also loaded as a BE, which is the
		// source of the currency.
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

		this.operatorGeographicalRegionDTO =
			OrganisationalUnitServiceHome.create().getHomeGeogRegion(
				storeOrganisationalUnitDTO);

		// Falls back to the company's home region when the store has none. The region can still be
		// null if the company has none either.
		if (this.operatorGeographicalRegionDTO == null)
		{
			// Attempt to default geographical region to that of associated company.
			this.operatorGeographicalRegionDTO =
				OrganisationalUnitServiceHome.create().getHomeGeogRegion(
					companyOrganisationalUnitDTO);
		}

		// The shelf edge label generation fields are loaded at construction, replacing the empty
		// default list.
		selGenerationTriggers =
			SelPrintBatchServiceHome.create().getShelfEdgeLabelGenerationFields();
	}

	/**
	 * Uses the given DTOs as they are, with no lookup. Only the store BE, the regions and the
	 * label fields are fetched.
	 */
	public ProductModel(final OrganisationalUnitDTO storeOrgu,
		final OrganisationalUnitDTO companyOrgu) throws BOException,
		RemoteException
	{
		// storeOrgu must be non-null, since its key is read below to fetch the BE.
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

		final Collection unoms =
			UnitOfMeasureServiceHome.create().findAll();
		// The status list is fetched once per call and shared by every displayer built below.
		final Collection statuses =
			ValidationCodeServiceHome
			.create()
			.search(
				150,
				companyOrganisationalUnitDTO.getPrimaryKey(),
				"", 1, 1, -1).getRecords();

		// Only the barcodes already held in the model are shown, and deleted ones are skipped. The
		// result is in the model's iteration order.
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
		SupplierDisplayer supplierDisplayer = null;

		for (final Iterator i = this.getLiveSuppliers().iterator(); i.hasNext();)
		{
			supplierDisplayer = (SupplierDisplayer)i.next();

			// The match on the unique id ignores case. If no live supplier matches, the loop ends
			// on the last live supplier, and that one fills the tab. The caller must ensure at
			// least one live supplier exists, because every line below reads from
			// supplierDisplayer.
			if (supplierDisplayer.getUniqueId().equalsIgnoreCase(index))
			{
				break;
			}
		}

		// The main supplier may be deleted only when this supplier's link is flagged preferBuy.
		view.setAllowMainSupplierToBeDeleted(
			supplierDisplayer.getSolPuopLinkDTO().getPreferBuy());

		view.setCentralSupplier(SupplierServiceHome.create().centralSupplier(
			supplierDisplayer.getSuppOrguLinkDTO(),
			companyOrganisationalUnitDTO.getPrimaryKey()));

		// Case sizes are fetched only when the view has none yet. A list already on the view is
		// kept as it is.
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

				// Leaves out the unit whose constant is 1, the individual item, so only multi-unit
				// case sizes are offered.
				if (uom.getConstant() != 1)
				{
					newList.add(uom);
				}
			}
			view.setCaseSizes(newList);
		}

		// With no price, the view's supplier price is left as it was rather than cleared.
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

		// A missing shipment type, minimum order quantity or lead time is shown as an empty
		// string, so the form field is blank rather than "null".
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
		
		// Without a price record, the VAT flag on the view keeps its previous value.
		if (supplierDisplayer.getSolPuopPriceDTO() != null)
		{
			view.setVat(supplierDisplayer.getSolPuopPriceDTO().getTaxIncluded());
		}

		if (taxGroup != null)
		{
			view.setVatRate(taxGroup.getDisplayTaxRate());
		}

		// Remembers the supplier shown on the tab, so later steps that read
		// currentSupplierDisplayer act on this one.
		currentSupplierDisplayer = supplierDisplayer;
		
		// The original measure takes precedence over the current one. If neither is set, the unit
		// of measure is shown blank.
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
			view.setBuyingStatus(supplierDisplayer.getSolPuopLinkDTO().getStatus()
			.getStringRepresentation());
			ValidationCodeServiceHome.create()
			.findByPrimaryKey(supplierDisplayer.getSolPuopLinkDTO().getStatus());
		}
		
		// Buying statuses are searched under the store's key, while barcode statuses are searched
		// under the company's key.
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
		SupplierDisplayer supplierDisplayer = null;
		boolean foundMain = false;

		// If no live supplier is flagged as main, the loop ends on the last live supplier.
		// foundMain stays false, so the supplier fields below are not filled. That last supplier,
		// or null when there are none, still becomes currentSupplierDisplayer.
		for (final Iterator i = this.getLiveSuppliers().iterator(); i.hasNext();)
		{
			supplierDisplayer = (SupplierDisplayer)i.next();

			if (supplierDisplayer.isMainSupplier())
			{
				foundMain = true;
				break;
			}
		}

		final Collection units = UnitOfMeasureManagerHome.create()
			.fetchProductMeasures();

		final List newList = new ArrayList();

		final Iterator iter = units.iterator();
		// The case sizes are rebuilt on every call and overwrite any list already on the view.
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
			// With no barcodes, the selling code on the view is left unchanged.
			if (it.hasNext())
			{
				sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
				view.setSellingCode(sellingCodeDTO.getCode());
			}

		}

		// This is set even when no main supplier was found, so later steps may see a non-main
		// supplier or null.
		currentSupplierDisplayer = supplierDisplayer;
	}

}
