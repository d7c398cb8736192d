package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductCompanyData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductDepartmentData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductGeographicData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductProdGroupCodeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTimeRestrictionsData;
import com.cytelin.v21.iface.IDCustProdPriceBoKeyLookup;
import com.cytelin.v21.iface.IDCustProdPriceLookup;
import com.cytelin.v21.iface.IDDepositChargeLookup;
import com.cytelin.v21.iface.IDGeogRegionProductLinkLookup;
import com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.iface.IDGeographicalRegionLookup;
import com.cytelin.v21.iface.IDGeographicalRegionTypeBoKeyLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeBoKeyLookup;
import com.cytelin.v21.iface.IDPaymentMediaBoKeyLookup;
import com.cytelin.v21.iface.IDProdPropertyBoKeyLookup;
import com.cytelin.v21.iface.IDProdPropertyLookup;
import com.cytelin.v21.iface.IDProdSerialNumberLookup;
import com.cytelin.v21.iface.IDProdSizeLinkLookup;
import com.cytelin.v21.iface.IDProdUnitOfPurchLookup;
import com.cytelin.v21.iface.IDProdValCodeLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductMetricLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDProductSizeLookup;
import com.cytelin.v21.iface.IDProductStopBoKeyLookup;
import com.cytelin.v21.iface.IDProductStopLookup;
import com.cytelin.v21.iface.IDProductUnitOfSaleBoKeyLookup;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import com.cytelin.v21.iface.IDSelMediaBoKeyLookup;
import com.cytelin.v21.iface.IDSolPuopLinkLookup;
import com.cytelin.v21.iface.IDSuppProdPriceBoKeyLookup;
import com.cytelin.v21.iface.IDSuppProdPriceLookup;
import com.cytelin.v21.iface.IDSupplierLookup;
import com.cytelin.v21.iface.IDSupplierOrguLinkLookup;
import com.cytelin.v21.iface.IDSuppliersGroupLookup;
import com.cytelin.v21.iface.IDTimeRestrictionLookup;
import com.cytelin.v21.iface.IDValidationCodeLookup;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;
import org.w3c.dom.Document;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.util.LocalTimestamp;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTenderRestrictionsData;
import com.cytelin.v21.iface.IDGeogRegionProductLink;
import com.cytelin.v21.iface.IDPanel;
import com.cytelin.v21.iface.IDPanelGroup;
import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductMetric;
import com.cytelin.v21.iface.IDProductProdGroupLink;
import com.cytelin.v21.iface.IDTimeRestriction;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import com.cytelin.v21.iface.IDDepositCharge;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTaxGroupData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductUnitsOfSaleData;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductUnitOfSale;
import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.iface.IData;
import com.cytelin.v21.iface.IDProdProperty;
import com.cytelin.v21.iface.IDProdValCode;
import com.cytelin.v21.iface.IDProdSizeLink;
import com.cytelin.v21.iface.IDProductSize;
import com.cytelin.v21.iface.IDCustProdPrice;
import com.cytelin.v21.iface.IDProdSerialNumber;
import com.cytelin.v21.iface.IDProdUnitOfPurch;
import com.cytelin.v21.iface.IDProductStop;
import com.cytelin.v21.iface.IDSolPuopLink;
import com.cytelin.v21.iface.IDSuppProdPrice;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionType;
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDSelMedia;
import com.cytelin.v21.iface.IDValidationCode;
import uk.co.calvanex.system.query.QFields;
import com.cytelin.v21.iface.IDSupplier;
import com.cytelin.v21.iface.IDSupplierOrguLink;
import com.cytelin.v21.iface.IDPanelItem;
import com.cytelin.v21.iface.IDSuppliersGroup;

/**
 * Subclass of BaseProductAdapter. The product lookups it uses through super (productLookup,
 * productBoKeyLookup, productProdGroupLinkLookup, panelItemLookup), the caches orgUnitCache and
 * dataCache, and helpers such as newId, saveData, fetchValidationCode, fetchProductGroup and
 * markException are inherited, not declared here. One instance handles record after record, so the
 * fields below that are not reset at the start of each call keep their values from the previous
 * record.
 */
public class ProductAdapter extends BaseProductAdapter {

	//
	//	Variables
	//
	//	    Local variables
	//
	private boolean postMethod = false;
	/**
	 * Id of the product being processed. createProduct, update and delete assign it. insertBrands,
	 * insertProperties and deleteProperties take no product argument and read this field directly.
	 * Most other helpers receive the same id as a parameter named prodId, which shadows the field
	 * inside them.
	 */
	private BigDecimal prodId = new BigDecimal("0");
	/**
	 * Declared fields of ISchemaConstants. Once buildValidationArrays has filled it, it is
	 * non-null and the price and handling vectors are complete, so the reflection runs only once
	 * per adapter instance.
	 */
	private Field[] fields = null;
	/**
	 * Integer values of every ISchemaConstants field whose name starts with PROU_ but not with
	 * PROU_PRICE_. validateProductHandling accepts a handling code only if it appears here.
	 */
	private Vector handlingVector = new Vector();
	/**
	 * Integer values of the PROU_PRICE_ constants. validatePriceConstant checks a company entry's
	 * price constant against this list.
	 */
	private Vector priceVector = new Vector();
	/**
	 * Org unit of the company entry being processed. insertProductCompany and updateProductCompany
	 * set it to the unit itself, or to the matching descendant when a parent is given.
	 * insertSuppliers reads it to find the supplier org link, so suppliers must be handled only
	 * after it has been set for the same company.
	 */
	private BigDecimal orgUnitId = new BigDecimal("0");
	/**
	 * Number of product group and department links the product has. Insert counts only the links
	 * it creates for groups and departments. Update starts from the stored count, and each deleted
	 * link lowers it by one. A value of zero at the end of either path fails the record.
	 */
	private int pgrpCount = 0;
	/**
	 * Image URL of the current product. Insert takes it from the input, and update takes it from
	 * the input or else from the stored product. It is set before the group links are processed,
	 * because createPanelItem receives this field when a panel item is made.
	 */
	private String imageUrl = null;
	//
	//		Lookup variables
	//
	private IDGeogRegionProductLinkLookup geogRegionProductLinkLookup = null;
	/**
	 * All lookup fields stay null until initializeAdapter assigns them by name, so the adapter has
	 * to be initialized before insert, update, post or delete run.
	 */
	private IDGeographicalRegionBoKeyLookup geographicalRegionBoKeyLookup = null;
	private IDGeographicalRegionLookup geographicalRegionLookup = null;
	private IDGeographicalRegionTypeBoKeyLookup geographicalRegionTypeBoKeyLookup = null;
	private IDProductUnitOfSaleLookup productUnitOfSaleLookup = null;
	private IDProductUnitOfSaleBoKeyLookup productUnitOfSaleBoKeyLookup = null;
	private IDProductOrgUnitLinkLookup productOrgUnitLinkLookup = null;
	private IDSupplierLookup supplierLookup = null;
	private IDProductStopBoKeyLookup productStopBoKeyLookup = null;
	private IDProdPropertyBoKeyLookup prodPropertyBoKeyLookup = null;
	private IDProductStopLookup productStopLookup = null;
	private IDProductSizeLookup productSizeLookup = null;
	private IDProdSizeLinkLookup prodSizeLinkLookup = null;
	private IDProdPropertyLookup prodPropertyLookup = null;
	private IDCustProdPriceLookup custProdPriceLookup = null;
	private IDCustProdPriceBoKeyLookup custProdPriceBoKeyLookup = null;
	private IDSupplierOrguLinkLookup supplierOrguLinkLookup = null;
	private IDProdValCodeLookup prodValCodeLookup = null;
	private IDProdSerialNumberLookup prodSerialNumberLookup = null;
	private IDProductMetricLookup productMetricLookup = null;
	/**
	 * Holds the DSelMediaBoKeyLookup. getSelMedia calls its fetchByName to turn a label type name
	 * into an id.
	 */
	private IDSelMediaBoKeyLookup selMediaLookup = null;
	private IDValidationCodeLookup validationCodeLookup = null;
	private IDTimeRestrictionLookup timeRestrictionLookup = null;
	private IDDepositChargeLookup depositChargeLookup = null;
	private IDPaymentMediaBoKeyLookup paymentMediaBoKeyLookup = null;
	private IDOrganisationalUnitTypeBoKeyLookup orgUnitTypeBoKeyLookup = null;
	private IDProdUnitOfPurchLookup prodUnitOfPurchLookup = null;
	private IDSolPuopLinkLookup solPuopLinkLookup = null;
	private IDSuppliersGroupLookup suppliersGroupLookup = null;
	private IDSuppProdPriceLookup suppProdPriceLookup = null;
	private IDSuppProdPriceBoKeyLookup suppProdPriceBoKeyLookup = null;
	//
	//		Object specific variables.
	//
	private BigDecimal georId = null;
	/**
	 * regionType and regionOrigin hold the last origin region code and region type that
	 * createProduct resolved, and georId holds the resulting region id. Consecutive new products
	 * with the same origin and type reuse georId without repeating the two lookups. These values
	 * persist across records.
	 */
	private String regionType = null;
	private String regionOrigin = null;
	/**
	 * Code of the supplier that insertSuppliers found most recently. It is used only in error
	 * messages, there and in fetchProdUnitOfPurch, fetchSolPuopLink and getSupplierGroupId.
	 */
	private String supplierCode = null;
	/**
	 * savedType holds the last org unit type name that was looked up, and savedTypeConstant holds
	 * its constant. A run of company entries with the same type then needs a single
	 * orgUnitTypeBoKeyLookup call. The cache lasts for the adapter instance, across records.
	 */
	private String savedType = null;
	private int savedTypeConstant = 0;
	/**
	 * Assigned in initializeAdapter. insertSuppliers uses it to wrap a supplier link's minimum
	 * order value as a currency amount.
	 */
	private ICurrencyManager currencyManager;

	public String getName() {
		return "PRODUCT";
	}

	/**
	 * Initialize the server adapter. This is executed once only when the
	 * component is first loaded.
	 */
	public void initializeAdapter(IInstanceComponent instance)
			throws VException {
		// Returns at once when the inherited initialized flag is already set, so the base setup
		// and all the lookups below are fetched once per adapter.
		if (initialized)
			return;
		// The base adapter is initialized before any getLookup call on super.
		super.initializeAdapter(instance);
		// Currency manager found for this component instance. It is needed only for SOL_PUOP_LINK
		// minimum order values.
		currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);
		//
		//	Get Lookups.
		//
		geogRegionProductLinkLookup = (IDGeogRegionProductLinkLookup) super.getLookup("DGeogRegionProductLinkLookup");
		// Each lookup is fetched by its registered name and cast to its interface. A name bound to
		// a different type fails here with a ClassCastException, during initialization rather than
		// in the middle of a record.
		geographicalRegionBoKeyLookup = (IDGeographicalRegionBoKeyLookup) super.getLookup("DGeographicalRegionBoKeyLookup");
		geographicalRegionLookup = (IDGeographicalRegionLookup) super.getLookup("DGeographicalRegionLookup");
		geographicalRegionTypeBoKeyLookup = (IDGeographicalRegionTypeBoKeyLookup) super.getLookup("DGeographicalRegionTypeBoKeyLookup");
		productUnitOfSaleLookup = (IDProductUnitOfSaleLookup) super.getLookup("DProductUnitOfSaleLookup");
		productUnitOfSaleBoKeyLookup = (IDProductUnitOfSaleBoKeyLookup) super.getLookup("DProductUnitOfSaleBoKeyLookup");
		productOrgUnitLinkLookup = (IDProductOrgUnitLinkLookup) super.getLookup("DProductOrgUnitLinkLookup");
		productStopBoKeyLookup = (IDProductStopBoKeyLookup) super.getLookup("DProductStopBoKeyLookup");
		prodPropertyBoKeyLookup = (IDProdPropertyBoKeyLookup) super.getLookup("DProdPropertyBoKeyLookup");
		productStopLookup = (IDProductStopLookup) super.getLookup("DProductStopLookup");
		prodPropertyLookup = (IDProdPropertyLookup) super.getLookup("DProdPropertyLookup");
		custProdPriceLookup = (IDCustProdPriceLookup) super.getLookup("DCustProdPriceLookup");
		custProdPriceBoKeyLookup = (IDCustProdPriceBoKeyLookup) super.getLookup("DCustProdPriceBoKeyLookup");
		prodSerialNumberLookup = (IDProdSerialNumberLookup) super.getLookup("DProdSerialNumberLookup");
		prodValCodeLookup = (IDProdValCodeLookup) super.getLookup("DProdValCodeLookup");
		productMetricLookup = (IDProductMetricLookup) super.getLookup("DProductMetricLookup");
		selMediaLookup = (IDSelMediaBoKeyLookup) super.getLookup("DSelMediaBoKeyLookup");
		validationCodeLookup = (IDValidationCodeLookup) super.getLookup("DValidationCodeLookup");
		timeRestrictionLookup = (IDTimeRestrictionLookup) super.getLookup("DTimeRestrictionLookup");
		depositChargeLookup = (IDDepositChargeLookup) super.getLookup("DDepositChargeLookup");
		prodPropertyLookup = (IDProdPropertyLookup) super.getLookup("DProdPropertyLookup");
		supplierLookup = (IDSupplierLookup) super.getLookup("DSupplierLookup");
		supplierOrguLinkLookup = (IDSupplierOrguLinkLookup) super.getLookup("DSupplierOrguLinkLookup");
		productSizeLookup = (IDProductSizeLookup) super.getLookup("DProductSizeLookup");
		prodSizeLinkLookup = (IDProdSizeLinkLookup) super.getLookup("DProdSizeLinkLookup");
		paymentMediaBoKeyLookup = (IDPaymentMediaBoKeyLookup) super.getLookup("DPaymentMediaBoKeyLookup");
		orgUnitTypeBoKeyLookup = (IDOrganisationalUnitTypeBoKeyLookup) super.getLookup("DOrganisationalUnitTypeBoKeyLookup");
		prodUnitOfPurchLookup = (IDProdUnitOfPurchLookup) super.getLookup("DProdUnitOfPurchLookup");
		solPuopLinkLookup = (IDSolPuopLinkLookup) super.getLookup("DSolPuopLinkLookup");
		suppliersGroupLookup = (IDSuppliersGroupLookup) super.getLookup("DSuppliersGroupLookup");
		suppProdPriceLookup = (IDSuppProdPriceLookup) super.getLookup("DSuppProdPriceLookup");
		suppProdPriceBoKeyLookup = (IDSuppProdPriceBoKeyLookup) super.getLookup("DSuppProdPriceBoKeyLookup");
	}

	/**
	 * Construct a Canonical Product Data object.
	 */
	public ICDBData createData(Document doc) {
		// The parsed document is wrapped in a ProductData. insert, update, post and delete receive
		// it as ICDBData and cast it back to ProductData.
		ProductData data = new ProductData();
		data.setData(doc);
		return data;
	}

	/**
	 * Insert a product into the CDB.
	 * 
	 * @param theData
	 *            Validated Canonical Product Data.
	 */
	protected void insert(ICDBData theData) throws UpdateFailedException {
		// Both the ORG_UNITS and the UNITS_OF_SALE sections must have at least one element. The
		// checks run before anything is written, so an incomplete new product leaves no rows.
		ProductData data = (ProductData) theData;
		int count = data.getElementCount("ORG_UNITS");
		if (count == 0) {
			throw new UpdateFailedException(getAdapterName()
					+ "Missing ORG_UNITS segment. Required for a CRUD of 'C'");
		}
		count = data.getElementCount("UNITS_OF_SALE");
		if (count == 0) {
			throw new UpdateFailedException(getAdapterName()
					+ "Missing UNITS_OF_SALE segment. Required for a CRUD of 'C'");
		}
		/*
		 * Build up the validation arrays.
		 */
		buildValidationArrays();
		// The getter reads the element and isElementPresent then reports on that same element. An
		// absent image description becomes null here instead of whatever value the getter
		// returned.
		String imageDesc = data.getImageDesc();
		if (!data.isElementPresent()) {
			imageDesc = null;
		}
		// Stored in the field rather than passed as an argument, because createProduct and
		// insertProdPgrpLink read imageUrl from the field.
		imageUrl = data.getImageUrl();
		if (!data.isElementPresent()) {
			imageUrl = null;
		}
		// createProduct allocates the new id and fills every product column in memory; the row is
		// written only by insertProduct on the next line but one.
		IDProduct product = createProduct(data, imageDesc);
		// Re-reads the id from the bean, which createProduct has already copied into the prodId
		// field. Every child row below is attached to this id.
		prodId = product.getId();
		// The product row must exist before the child rows that refer to it are inserted.
		super.insertProduct(product);
		/*
		 * >!	PRODUCT_METRIC (POS based).
		 */
		ProductData.ProductMetricsData[] metData = data.getProductMetrics();
		// Metrics are handled first. The loop index is passed along so that an E (expunge) entry
		// is accepted only as the first metric.
		for (int loop = 0; loop < metData.length; loop++) {
			insertProdMetrics(data, metData[loop], prodId, data.getSku(),
					loop);
		}
		/*
		 * ....___!	PRODUCT_GEOGRAPHIC.
		 */
		ProductGeographicData[] vData = data
				.getProductGeographicVariances();
		// Each geographic variance resolves its region and adds restriction rows, sizes, tender
		// restrictions and an optional deposit charge. The legend "insert" appears only in error
		// messages.
		for (int loop = 0; loop < vData.length; loop++) {
			insertProdGeographics(vData[loop], prodId, data.getSku(), "insert");
		}
		/*
		 * ....___!	PRODUCT_TIME_RESTRICT.
		 */
		ProductTimeRestrictionsData[] tData = data
				.getProductTimeRestrictions();
		// Each time restriction names a restriction code, whose own region and id become a
		// GR_PRODUCT_LINK for the product.
		for (int loop = 0; loop < tData.length; loop++) {
			insertProdTimeRestricts(tData[loop], prodId, data.getSku(),
					"insert");
		}
		/*
		 * ....___!	PROD_BRAND Link.
		 */
		ProductData.ProductBrandData[] bData = data
				.getProductBrandDatas();
		// Brand links are made through createProductGroupLink, which increments pgrpCount. They
		// are created before pgrpCount is reset below, so they do not count toward the product
		// group check.
		for (int i = 0; i < bData.length; i++) {
			insertBrands(bData[i], data.getSku());
		}
		/*
		 * ....___!	PRODUCT_PROPERTY Link.
		 */
		ProductData.ProductPropertiesData[] pData = data
				.getProductPropertiesDatas();
		// insertProperties reads the prodId field set above, not an argument.
		for (int i = 0; i < pData.length; i++) {
			insertProperties(pData[i]);
		}
		/*
		 * Link the declared Product Groups to the Product.
		 */
		pgrpCount = 0;
		ProductProdGroupCodeData[] gData = data.getProductGroups();
		for (int loop = 0; loop < gData.length; loop++) {
			// fetchProdGroupStructure(product) is evaluated again for every group entry.
			// insertProdPgrpLink searches the returned structures for one of type 4 to decide
			// whether to create a panel item.
			insertProdPgrpLink(gData[loop], prodId, data.getSku(), imageDesc,
					this.fetchProdGroupStructure(product));
		}

		/*
		 * Link the declared Departments to the Product.
		 */
		ProductDepartmentData[] dData = data.getProductDepartments();
		// A department is stored as a product group link, just like a product group.
		// getProductDeptId rejects a code that is not in the department structure.
		for (int loop = 0; loop < dData.length; loop++) {
			this.insertProdDeptLink(dData[loop], prodId, data.getSku());
		}
		//
		//	Check that we have a Product Group - if not then throw an exception.
		//
		if (pgrpCount == 0) {
			throw new UpdateFailedException(getAdapterName()
					+ "cannot insert record - PRODUCT: " + data.getSku()
					+ ": No valid Product Group");
		}
		/*
		 * >!	PROD_ORGU_LINK.
		 */
		ProductCompanyData[] cData = data.getProductCompanies();
		// Each company is processed on its own. A failure is passed to markException with the
		// entry, its index and its org unit code, and the loop carries on with the next company
		// instead of failing the product.
		for (int loop = 0; loop < cData.length; loop++) {
			try {
				insertProductCompany(cData[loop], prodId, data.getSku());
			} catch (UpdateFailedException sqle) {
				this.markException(sqle, cData[loop], loop, cData[loop].getOrgUnitCode());
			}
		}
	}

	/**
	 * method to create the Product. The fields in IDProduct are populated.
	 */
	private IDProduct createProduct(ProductData data, String imageDesc)
			throws UpdateFailedException {
		// Starts from an empty product bean; this method only fills it in and writes nothing.
		IDProduct product = super.productLookup.fetchEmpty();
		/*
		 * Allocate a new ID.
		 */
		prodId = newId("PRODUCT");
		product.setId(prodId);
		product.setSku(data.getSku());
		product.setName(data.getName());
		product.setDescription(data.getDescription());
		if (log.isLogTraceEnabled()) {
			log.logTrace("creating product " + data.getDescription());
		}
		// Flags missing from the input get fixed defaults. Merchandisable, capture serial and
		// capture asset number default to false, and include in search (below) defaults to true.
		boolean merchandisable = data.getMerchandisable();
		if (data.isElementPresent()) {
			product.setMerchandisable(merchandisable);
		} else {
			product.setMerchandisable(false);
		}
		boolean captureSerialNo = data.getCaptureSerialNo();
		if (data.isElementPresent()) {
			product.setCaptureSerial(captureSerialNo);
		} else {
			product.setCaptureSerial(false);
		}
		boolean captureAssetNo = data.getCaptureAssetNo();
		if (data.isElementPresent()) {
			product.setCaptureAssetNumber(captureAssetNo);
		} else {
			product.setCaptureAssetNumber(false);
		}
		// Absent string fields such as the serial mask, external stock number and group,
		// classification and BOM reference are simply left unset on the empty bean.
		String serialMask = data.getSerialMask();
		if (data.isElementPresent()) {
			product.setSerialMask(serialMask);
		}
		boolean include = data.getIncludeInSearch();
		if (data.isElementPresent()) {
			product.setIncludeInSearch(include);
		} else {
			product.setIncludeInSearch(true);
		}
		String temp = data.getExternalStockNumber();
		if (data.isElementPresent()) {
			product.setExternalStockNumber(temp);
		}
		temp = data.getExternalStockGroup();
		if (data.isElementPresent()) {
			product.setExternalStockGroup(temp);
		}
		// Return authority and receipt description are copied without a presence check, whatever
		// the getters return.
		product.setReturnAuthority(data.getReturnAuthorisation());
		product.setImageUrl(imageUrl);
		product.setImageDesc(imageDesc);
		String classification = data.getClassification();
		if (data.isElementPresent()) {
			product.setClassification(classification);
		}
		String bomReference = data.getBomReference();
		if (data.isElementPresent()) {
			product.setBomRef(bomReference);
		}
		// Created and modified are both stamped with the current time, each from its own new Date.
		product.setCreated(new LocalTimestamp(new Timestamp(
				new Date().getTime())));
		product.setModified(new LocalTimestamp(new Timestamp(
				new Date().getTime())));
		product.setReceiptDescription(data.getReceiptDesc());
		// Stock type (validation type 70), warranty unit (80) and product type (20) are stored as
		// validation code ids, which fetchValidationCode looks up with a null org unit.
		product.setStockType(fetchValidationCode(70, data.getStockType(), null));
		// The warranty unit is resolved only when present. Unlike update, there is no
		// Integer.MIN_VALUE test here.
		int warrantyUnit = data.getWarrantyUnit();
		if (data.isElementPresent()) {
			product.setWarrantyUnit(fetchValidationCode(80, warrantyUnit, null));
		}
		String text = data.getWarrantyText();
		if (data.isElementPresent()) {
			product.setWarrantyText(text);
		}
		product.setProductType(fetchValidationCode(20, data.getProductType(), null));
		// The warranty term is copied without a presence check.
		product.setWarrantyTerm(data.getWarrantyTerm());
		String regionOfOrigin = data.getRegionOfOrigin();
		// The region of origin is set only when present and non-empty. If the code and type match
		// the previous product's, the cached georId is reused. For example, two products in a row
		// with origin A and type T resolve the region once. On the first call regionOrigin is
		// null, so equals is false and the lookup runs.
		if (data.isElementPresent() && regionOfOrigin.length() > 0) {
			/*
			 * Check if the region of origin string is the same as the previous
			 * Product update. If so we use the same GEOR_ID, otherwise we need
			 * to fetch a new one.
			 */
			if (regionOfOrigin.equals(regionOrigin)
					&& regionType.equals(data.getRegionType())) {
				product.setGeorIdOrigin(georId);
			} else {
				// The cache is updated before the lookup. If getOriginRegionId throws, the next
				// product with the same origin and type will take the first branch and reuse the
				// georId held from the earlier product.
				regionOrigin = regionOfOrigin;
				regionType = data.getRegionType();
				georId = getOriginRegionId(regionOfOrigin, data.getSku(),
						regionType);
				product.setGeorIdOrigin(georId);
			}
		}
		// The created-at id is always null on a new product.
		product.setCreatedAtId(null);
		return product;
	}

    /**
     * Method which inserts all the Records for the PRODUCT_METRIC object
     *
     * @param data - Product Data element from the incoming XML file
     * @param mData- Product Data Metrics element from the incoming XML file
     * @param prodId - The Product id by which all the current Product Metric Records will be attached to
     * @param skuCode - The Sku Code which these Product Metric Records will be attached to
     * @param loop - the Record number in the input XML File.
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                             using the Cdb API
     */
    private void insertProdMetrics
        (
            ProductData data,
            ProductData.ProductMetricsData mData,
            BigDecimal prodId,
            String skuCode,
            int loop
        )
        throws UpdateFailedException
    {
        // Becomes false once an E entry has removed the existing metrics. The existence checks are
        // then skipped and the method goes straight to inserting the replacement.
        boolean notExpunged = true;

        //-------------------------------------------------
        // Checks if this Record is Expunged
        //-------------------------------------------------
        if (mData.getCrud().equals("E"))
        {
            //-------------------------------------------------
            // Checks if Expunged is at loop zero (0)
            //-------------------------------------------------
            if (loop > 0)
            {
                // For example, metrics entries C then E fail on the E, because only loop index 0
                // may expunge.
                throw new UpdateFailedException(getAdapterName() + " (PRODUCT: " + skuCode +
                    " - Expunge of Product Metrics MUST always only be in 1st occurrence");
            }

            // deleteProductMetrics removes every metric row of the product, not only those with a
            // null sellingCodeId that the query below looks for.
            deleteProductMetrics(prodId, skuCode);
            notExpunged = false;
        }

        //-------------------------------------------------
        // Check if any of the incoming records is not Expunged
        //-------------------------------------------------
        if (notExpunged)
        {
            // query on Product Metric table to check if the current Product has Metrics already.
            QQuery metricQuery = new QQuery();
            // The existence check matches only metrics of this product whose sellingCodeId is
            // null. Operator 8 joins the two conditions so that both must hold.
            QCondition condition1 = new QCondition(new QField("IDProductMetric", "prodId"), 0, prodId);
            QCondition condition2 = new QCondition(new QField("IDProductMetric", "sellingCodeId"), 0, null);
            metricQuery.setCondition(new QCondition(condition1, 8, condition2));

            IDProductMetric[] productMetrics = null;
            try
            {
                productMetrics = productMetricLookup.fetchQuery(metricQuery);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                    "(cannot process PRODUCT_METRIC: " + skuCode + " - Error fetching ProductMetric)", ve));
            }

            //-------------------------------------------------
            // Checks if the current Product has Metrics already
            //-------------------------------------------------
            if (productMetrics.length > 0)
            {
                //-------------------------------------------------
                // Checks if this is an insert operation
                //-------------------------------------------------
                if (mData.getCrud().equals("C"))
                {
                    // With a metric already present, C fails. Any other code updates the first
                    // match through updateProductMetric and returns without inserting.
                    throw new UpdateFailedException(getAdapterName() + " (cannot insert record - PRODUCT_METRIC: " +
                        skuCode + " - Product Metric already exists");
                }
                // if found want to Update
                updateProductMetric(productMetrics[0], mData, skuCode);
                return;
            }

            //-------------------------------------------------
            // Checks if this Record does not exist
            //-------------------------------------------------
            if (mData.getCrud().equals("U"))
            {
                // With no matching metric, U fails. C, P, D and any other code reach the insert
                // below.
                throw new UpdateFailedException(getAdapterName() + " (cannot update record - PRODUCT_METRIC: " +
                    skuCode + "  - Product Metric does not exist");
            }
        }

        //-------------------------------------------------
        // Reached here means a new record is to be inserted -
        // - First, create a new Object of type PRODUCT_METRIC
        //-------------------------------------------------
        IDProductMetric productMetric = productMetricLookup.fetchEmpty();

        //-------------------------------------------------
        // Set id of the new PRODUCT_METRIC object
        //-------------------------------------------------
        productMetric.setId(newId("PRODUCT_METRIC"));

        //-------------------------------------------------
        // Set product id, field is mandatory
        //-------------------------------------------------
        productMetric.setProdId(prodId);

        //-------------------------------------------------
        // Get dry weight, if not present on the input file the value will be set to null.
        // If present on the input file then
        //      - insert dryWeight value.
        //      - gets the uom object code and set into the metric record.
        //-------------------------------------------------
        double dryWeight = mData.getDryWeight();
        // For each measure, the value is read, then its presence is checked. When present, both
        // the value and its unit are stored, and getUomId throws for an unknown unit code, so a
        // bad unit aborts this metric before anything is inserted.
        if (mData.isElementPresent())
        {
            productMetric.setDryWeight(dryWeight);

            String dryWeightUnom = mData.getDryWeightUnom();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setDryWeightUom(getUomId(dryWeightUnom, skuCode));
        }

        //-------------------------------------------------
        // Get weight, if not present on the input file the value will be set to null.
        // If present on the input file then
        //      - insert weight value.
        //      - gets the uom object code and set into the metric record.
        //-------------------------------------------------
        double weight = mData.getWeight();
        // Same rule for weight. An absent measure stays unset, which the shelf edge step below
        // relies on.
        if (mData.isElementPresent())
        {
            productMetric.setWeight(weight);

            String weightUnom = mData.getWeightUnom();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setWeightUom(getUomId(weightUnom, skuCode));
        }

        //-------------------------------------------------
        // Get volume, if not present on the input file the value will be set to null.
        // If present on the input file then
        //      - insert volume value.
        //      - gets the uom object code and set into the metric record.
        //-------------------------------------------------
        double volume = mData.getVolume();
        // Same rule for volume.
        if (mData.isElementPresent())
        {
            productMetric.setVolume(volume);

            String volumeUnom = mData.getVolumeUnom();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setVolumeUom(getUomId(volumeUnom, skuCode));
        }

        //-------------------------------------------------
        // Get volumeper unit, if not present on the input file the value will be set to null.
        // If present on the input file then
        //      - insert perUnit value.
        //      - gets the uom object code and set into the metric record.
        //-------------------------------------------------
        double perUnit = mData.getPerUnit();
        // Same rule for the per-unit measure. Its unit comes from getUnomPerUnit, not from a
        // getPerUnitUnom.
        if (mData.isElementPresent())
        {
            productMetric.setPerUnit(perUnit);

            String perUnitUnom = mData.getUnomPerUnit();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setPerUnitUom(getUomId(perUnitUnom, skuCode));

        }
        //-------------------------------------------------
        // Get label quantity, if present on the input
        // file copy the XML number to the Product Metric object.
        //-------------------------------------------------
        int labelQuantity = mData.getLabelQuantity();
        // The label count is copied only when present.
        if (mData.isElementPresent())
        {
            productMetric.setNumberLabels(labelQuantity);
        }

        //-------------------------------------------------
        // Get barcodeLocal, if present, set it into the metric record
        //-------------------------------------------------
        boolean barcodeLocal = mData.getBarcodeLocal();
        // barcodeLocal is the one metric flag that is always written, true or false.
        if (mData.isElementPresent())
        {
            productMetric.setBarcodeLocal(barcodeLocal);
        }
        else
        {
            // Default value for this is false
            productMetric.setBarcodeLocal(false);
        }

        //-------------------------------------------------
        // Get length, if not present on the input file the value will be null.
        // If present on the input file then
        //      - insert length value.
        //      - gets the uom object code and set into the metric record.
        //-------------------------------------------------
        double length = mData.getLength();
        // Length is the fourth measure tested by the shelf edge step below.
        if (mData.isElementPresent())
        {
            productMetric.setLength(length);

            String lengthUnom = mData.getLengthUnom();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setLengthUom(getUomId(lengthUnom, skuCode));
        }

        //-------------------------------------------------
        // Get case size, if present on the input file then insert case size value
        //-------------------------------------------------
        int caseSize = mData.getCaseSize();
        // Case size is copied only when present.
        if (mData.isElementPresent())
        {
            productMetric.setCaseSize(caseSize);
        }

        //-------------------------------------------------
        // Check if dimension has been passed
        //-------------------------------------------------
        mData.getDimensions();
        // getDimensions is called only so that isElementPresent reports whether the dimensions
        // group exists; its return value is discarded. Inside the group, unit, height, width and
        // length are each checked separately, so any of them may be missing.
        if (mData.isElementPresent())
        {
            //-------------------------------------------------
            // Get dimension UOM from the incoming file, if present then we get the object code from CDB and set in the metric record.
            // It will throw an UpdateFailedException if the UOM code is not found in CDB
            //-------------------------------------------------
            String dimUnom = mData.getDimensionUnom();
            if (mData.isElementPresent())
            {
                // Uses data.getSku() where the other units use skuCode; insert and update both
                // pass data.getSku() as skuCode, so the message is the same.
                productMetric.setDimUom
                    (
                        getUomId(dimUnom, data.getSku())
                    );
            }

            //-------------------------------------------------
            // Get Height from the incoming file, if it is present then we get it's value and set in the metric record.
            //-------------------------------------------------
            double dimHeight = mData.getDimensionHeight();
            if (mData.isElementPresent())
            {
                productMetric.setDimHeight(dimHeight);
            }

            //-------------------------------------------------
            // Get Width from the incoming file, if it is present then we get it's value and set in the metric record.
            //-------------------------------------------------
            double dimWidth = mData.getDimensionWidth();
            if (mData.isElementPresent())
            {
                productMetric.setDimWidth(dimWidth);
            }

            //-------------------------------------------------
            // Get Length from the incoming file, if it is present then we get it's value and set in the metric record.
            //-------------------------------------------------
            double dimLength = mData.getDimensionLength();
            if (mData.isElementPresent())
            {
                productMetric.setDimLength(dimLength);
            }
        }

        //-------------------------------------------------
        // Get usage, if not present on the input file the field is null.
        //-------------------------------------------------
        double usage = mData.getUsage();
        // Usage and its unit follow the same rule as the other measures.
        if (mData.isElementPresent())
        {
            productMetric.setUsage(usage);

            String usageUnom = mData.getUsageUnom();
            //-------------------------------------------------
            // Get the relative UOM from Uom code from the incoming file and set into the metric record
            // It will throw an UpdateFailedException if the Value is not found
            //-------------------------------------------------
            productMetric.setUsageUom(getUomId(usageUnom, skuCode));
        }

        //-------------------------------------------------
        // Get Shelf Edge Pack quantity, if not present on the input file the field is null
        // If present on the input file then insert quantity value, get the uom
        // object code and set into the metric record
        //-------------------------------------------------
        double shelfEdgeQty = mData.getShelfEdgePackQty();
        if (mData.isElementPresent())
        {
            productMetric.setQuantity(shelfEdgeQty);

            // The shelf edge quantity is always stored when present, but its unit is stored as
            // unitUom only if dry weight, weight, volume and length were all left unset. The
            // metric reports an unset measure as NEGATIVE_INFINITY. For example, with a weight of
            // 2.5 given, the shelf edge unit is not recorded.
            String unom = mData.getShelfEdgePackQtyUnom();

            //-------------------------------------------------
            // If dry weight, weight, volume and length are null, use shelf edge
            // uom and the quantity
            //-------------------------------------------------
            if (productMetric.getDryWeight() == Double.NEGATIVE_INFINITY &&
                productMetric.getWeight() == Double.NEGATIVE_INFINITY &&
                productMetric.getVolume() == Double.NEGATIVE_INFINITY &&
                productMetric.getLength() == Double.NEGATIVE_INFINITY)
            {
                //-------------------------------------------------
                // Get the relative UOM from Uom code from the incoming file and set into the metric record
                // It will throw an UpdateFailedException if the Value is not found
                //-------------------------------------------------
                productMetric.setUnitUom(getUomId(unom, skuCode));
            }
        }

        //-------------------------------------------------
        // Insert the prepared Product Metric object into the DB
        //-------------------------------------------------
        try
        {
            // Written only after all the unit lookups above have succeeded.
            productMetricLookup.insert(productMetric);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                "(cannot insert PRODUCT: " + data.getSku() + " - Product Metric insert failed)", ve));
        }

        //-------------------------------------------------
        // Save data of the new inserted Product Metric object into the DB
        //-------------------------------------------------
        saveData(productMetric, 3);
    }

    /**
     * Method which creates a Prod Progr Link Record
     *
     * @param data - ProductProdGroup Data element from the incoming XML file
     * @param prodId - The Product id by which all the current Product Prod Group Link Records will be attached to
     * @param skuCode - The Sku Code which these Product Prod Group Link Records will be attached to
     * @param imageDesc - The Sku Description from the parent's node
     * @param structures - Array of Product Group Structures
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                              using the Cdb API
     */
    private void insertProdPgrpLink
        (
            ProductProdGroupCodeData data,
            BigDecimal prodId,
            String skuCode,
            String imageDesc,
            IDProdGroupStructure[] structures
        )
        throws UpdateFailedException
    {
        // Get the value of the displaySequence Node - Used on new product

        int displaySeq;
        boolean dispSeqExists;

        // The display sequence is read first so that isElementPresent refers to it. The saved flag
        // decides below whether Integer.MIN_VALUE is passed instead.
        displaySeq = data.getDisplaySequence();
        dispSeqExists = data.isElementPresent();

        //-------------------------------------------------
        // Get orgUnit id from the cdb equivalent code
        //-------------------------------------------------
        BigDecimal orguId = getOrgUnitId(data.getCompanyCode(), skuCode);

        //-------------------------------------------------
        // Get the Product Group object from CDB using the Product Group Code
        //-------------------------------------------------
        IDProductGroup productGroup = fetchProductGroup(data.getProdGroupCode(), orguId);

        //-------------------------------------------------
        // Get the Product Group Id
        //-------------------------------------------------
        BigDecimal prodGroupId = productGroup.getId();

        //-------------------------------------------------
        // Look up the Product Group id using the product group code
        //-------------------------------------------------
        getProductGroupId(data.getProdGroupCode(), orguId);

        // The company code is resolved to an org unit through orgUnitCache, and the group is
        // fetched for that org unit. The getProductGroupId call above fetches the same group again
        // for its check that the group is at the bottom level of the merchandising structure; its
        // return value is not used. A null result here means the product is not yet in this group.
        IDProductProdGroupLink productProdGroupLink = fetchProductProdGroupLinks(prodId, prodGroupId);

        // An existing link is left unchanged. Only a missing one is created, and only a created
        // link raises pgrpCount.
        if (productProdGroupLink == null)
        {
            // Product must not already be in this product group
            // Create a new Product to Product Group link record
            if(dispSeqExists)
            {
                createProductGroupLink(prodId, prodGroupId, skuCode, displaySeq, data.getLinkType());
            }
            else
            {
                // Integer.MIN_VALUE stands for no display sequence, the same value insertBrands
                // passes.
                createProductGroupLink(prodId, prodGroupId, skuCode, Integer.MIN_VALUE, data.getLinkType());
            }
        }

        //-------------------------------------------------
        // If there is a structure of type 4, create a panel item
        // for the Product
        //-------------------------------------------------
        IDProdGroupStructure structure = getStructureByType(structures, 4);
        // The panel item step runs whether or not the link already existed. It takes the panel
        // group named from the type-4 structure's name, then the panel named by the trimmed group
        // code, and adds an item labelled with imageDesc and the imageUrl field.
        // getDisplaySequence is called again so that the presence flag passed on belongs to the
        // display sequence.
        if (structure != null)
        {
            // Get the Panel Group named after the structure
            IDPanelGroup panelGroup = fetchPanelGroup(null, getPSItemsPGName(structure.getName()));
            //-------------------------------------------------
            // Get the Panel for the Product Group
            //-------------------------------------------------
            IDPanel panel = fetchPanel(panelGroup.getPanelGroupId(), data.getProdGroupCode().trim());
            //-------------------------------------------------
            // Create a Pnl_Item for the Product
            //-------------------------------------------------
            createPanelItem(skuCode, imageUrl, imageDesc, panel.getPanelId(), data.getDisplaySequence(), data.isElementPresent(), null);
        }
    }

    /**
     * Method which creates a Product Department Link Record
     *
     * @param data - Product Department Data element from the incoming XML file
     * @param prodId - The Product id by which all the current Product Prod Group Link Records will be attached to
     * @param skuCode - The Sku Code which these Product Prod Group Link Records will be attached to
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks 
     *                                              using the Cdb API
     */
    private void insertProdDeptLink
        (
            ProductDepartmentData data,
            BigDecimal prodId,
            String skuCode
        )
        throws UpdateFailedException
    {
        // Get the value of the displaySequence Node - Used on new product

        int displaySeq;
        boolean dispSeqExists;

        displaySeq = data.getDisplaySequence();
        // Saved immediately, because the getOrgUnitId and getProductDeptId calls that follow read
        // other values from the data.
        dispSeqExists = data.isElementPresent();

        //-------------------------------------------------
        // Get orgUnit id from the cdb equivalent code
        //-------------------------------------------------
        BigDecimal orguId = getOrgUnitId(data.getCompanyCode(), skuCode);

        //-------------------------------------------------
        // Get the Product Department id using the Product Department Code from CDB
        //-------------------------------------------------
        BigDecimal prodDeptId = getProductDeptId(data.getDeptCode(), skuCode, "insert", orguId);

        //-------------------------------------------------
        // Get the the Product to Product Group Links for the Product
        //-------------------------------------------------
        IDProductProdGroupLink[] productProdGroupLinks = getProductProdGroupLink(prodId, prodDeptId);

        // Existing links are looked up by product and department id. When none exists, one is
        // created with the entry's link type; otherwise nothing changes. No panel item is made for
        // departments.
        if (productProdGroupLinks.length == 0)
        {
            // Product must not already be in this product group
            // Create a new Product to Product Department Group link record
            if(dispSeqExists)
            {
                createProductGroupLink(prodId, prodDeptId, skuCode, displaySeq, data.getLinkType());
            }
            else
            {
                createProductGroupLink(prodId, prodDeptId, skuCode, Integer.MIN_VALUE, data.getLinkType());
            }
        }
    }

    /**
     * Method which inserts a Record for the PROD_PGRP_LINK object
     *
     * @param prodId - The Product id by which all the current Product Group Link Records will be attached to
     * @param prodGroupId - The Product/Department Group id
     * @param skuCode - The Product Sku Code
     * @param displaySeq - The Display Sequence that will be inserted
     * @param relConstant - the relationship constant of this record - Product or Department
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                              using the Cdb API
     */
    private void createProductGroupLink
        (
            BigDecimal prodId,
            BigDecimal prodGroupId,
            String skuCode,
            int displaySeq,
            int relConstant
        )
        throws UpdateFailedException
    {
        //-------------------------------------------------
        // Create a new Object of type PROD_PGRP_LINK
        //-------------------------------------------------
        IDProductProdGroupLink productProdGroupLink = productProdGroupLinkLookup.fetchEmpty();

        //-------------------------------------------------
        // Set the id of the new PROD_PGRP_LINK object
        //-------------------------------------------------
        BigDecimal prodPrgpId = newId("PROD_PGRP_LINK");
        // A new PROD_PGRP_LINK id. The link holds the product, the group or department, the
        // display sequence (Integer.MIN_VALUE when unset) and the relationship constant: the
        // entry's link type, or 0 for brand links.
        productProdGroupLink.setId(prodPrgpId);

        //-------------------------------------------------
        // Populate the record with the relative values
        //-------------------------------------------------
        productProdGroupLink.setProduct(prodId);
        productProdGroupLink.setProductGroup(prodGroupId);
        productProdGroupLink.setDisplaySeq(displaySeq);
        productProdGroupLink.setRelConstant(relConstant);

        //-------------------------------------------------------------------------------------------
        // Insert the Prepared Record into the DB - Will throw an exception in case of any error
        //                                                                          when creating this Product Group Link Record
        //-------------------------------------------------------------------------------------------
        try
        {
            // pgrpCount is incremented only after both the insert and saveData have succeeded; a
            // failed insert throws before the count changes.
            productProdGroupLinkLookup.insert(productProdGroupLink);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException
                (
                    createErrorMessage(getAdapterName() + "(cannot insert PRODUCT: " + skuCode + " - insert of PROD_PGRP_LINK failed)", ve)
                );
        }

        //-------------------------------------------------
        // Save data of the new inserted Product Prod Progr Link object into the DB
        //-------------------------------------------------
        saveData(productProdGroupLink, 3);

        // Add 1 to the count of the inserted Prod Group Records on this class context
        pgrpCount++;
    }

    /**
     * Method which creates a Geog Region Product Link Record
     * @param geogId - The id of the Geographic Region to insert the record to
     * @param prodId - The id of the Product to insert the record to
     * @param input - the Geog Region Product limit factor to insert
     * @param constant - the Geog Region Product Valcode constant
     * @param skuCode - the Product SKU Code
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                              using the Cdb API
     */
    private void insertGrProductLink
        (
            BigDecimal geogId,
            BigDecimal prodId,
            int input,
            int constant,
            String skuCode
        )
        throws UpdateFailedException
    {
        //-------------------------------------------------
        // If the incoming value is less than zero (0),
        // the record will not be created.
        //-------------------------------------------------
        if (input < 0)
        {
            // Negative inputs create nothing. Callers turn a refund-no-resale value of 0 into -1
            // so that it is skipped here; for example, a standard tax of -1 also leaves no row.
            return;
        }
        //-------------------------------------------------
        // Will create and object of GR_PRODUCT_LINK
        //-------------------------------------------------
        IDGeogRegionProductLink geogRegionProductLink = geogRegionProductLinkLookup.fetchEmpty();

        //-------------------------------------------------
        // Set the id of the new GR_PRODUCT_LINK object
        //-------------------------------------------------
        BigDecimal grplId = newId("GR_PRODUCT_LINK");
        geogRegionProductLink.setId(grplId);

        //-------------------------------------------------
        // Populate the record with the relative values
        //-------------------------------------------------
        geogRegionProductLink.setProduct(prodId);
        // The caller's input becomes the limit factor. The zone and transport flags pass 0, and
        // their rows are inserted only when the flag is true.
        geogRegionProductLink.setLimitFactor(input);
        geogRegionProductLink.setGeogRegion(geogId);

        //-------------------------------------------------
        // Get Region Product VALCODE based on the incoming value
        // This constant value should be set by the calling method.
        //-------------------------------------------------
        BigDecimal valcId = fetchValidationCode(100, constant, null);

        // The valcode comes from validation type 100 (VALT_PRODUCT_RESTRICTION) with the caller's
        // constant, for example 102 for the standard tax passed by insertProdGeographics. A
        // missing valcode fails the record before anything is inserted.
        if (valcId == null)
        {
            throw new UpdateFailedException
                (
                    getAdapterName() +
                    "Failed to insert Product: " + skuCode +
                    " - No Validation code found for " + constant + " and Type of VALT_PRODUCT_RESTRICTION"
                );
        }

        geogRegionProductLink.setValCode(valcId);

        //-------------------------------------------------------------------
        // Insert the Prepared Record into the DB - Will throw an exception in case of any error
        //                                                                          when creating this Geog Region Product Link Record
        //-------------------------------------------------------------------
        try
        {
            // No duplicate check is made here. updateGrProductLink checks for an existing row
            // before it calls this method on its C or P path.
            geogRegionProductLinkLookup.insert(geogRegionProductLink);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage
                (
                    getAdapterName() + "(Can not insert GR_PRODUCT_LINK for PRODUCT: " + skuCode + ")", ve));
        }

        //-------------------------------------------------
        // Save data of the new inserted Geog Region Product Link object into the DB
        //-------------------------------------------------
        saveData(geogRegionProductLink, 3);
    }

    /**
     * Method which creates a Geog Region Product Time Restriction Records
     *
     * @param tData -Product Time Restrictions Data element from the incoming XML file
     * @param prodId - The id by which all the current product Records will be attached to
     * @param skuCode - Product Sku Code
     * @param legend - The legend used in the error messages
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                              using the Cdb API
     */
    private void insertProdTimeRestricts
        (
            ProductTimeRestrictionsData tData,
            BigDecimal prodId,
            String skuCode,
            String legend
        )
        throws UpdateFailedException
    {
        //-------------------------------------------------
        // Fetch the Time Restriction, using the Time Code
        //-------------------------------------------------
        QQuery timeQuery = new QQuery();
        // The time restriction is looked up by its code. The first match supplies both the region
        // (its geogId) and the limitId for the link, so the link's region comes from the
        // restriction, not from the input.
        QCondition condition1 = new QCondition(new QField("IDTimeRestriction", "code"), 0, tData.getTimeCode());
        timeQuery.setCondition(condition1);

        IDTimeRestriction[] timeRests = null;
        try
        {
            timeRests = timeRestrictionLookup.fetchQuery(timeQuery);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot " + legend +
                " record - PRODUCT: " + skuCode + "Error when fetching Time Restriction: " + tData.getTimeCode() + ")", ve));
        }

        //-------------------------------------------------
        // Checks if this Time Restriction does not exist
        //-------------------------------------------------
        if (timeRests.length == 0)
        {
            throw new UpdateFailedException(getAdapterName() +
                " (cannot " + legend + " record - PRODUCT: " + skuCode + " - Time Restriction: " + tData.getTimeCode() + " does not exists");
        }

        //-------------------------------------------------
        // Query the GR_PRODUCT_LINK object
        //  - GR_PRODUCT_LINK(PROD)             = Product id
        //  - GR_PRODUCT_LINK(GEOGID)          = Time Restriction(GEOGID)
        //  - GR_PRODUCT_LINK(LIMIT_ID)        = Time Restriction(ID)
        //-------------------------------------------------
        QQuery query = new QQuery();
        condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0, prodId);
        QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "geogRegion"),
            0, timeRests[0].getGeogId());
        QCondition condition3 = new QCondition(condition1, 8, condition2);
        QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink", "limitId"),
            0, timeRests[0].getId());
        // The duplicate check matches product, restriction region and restriction id. Operator 8
        // requires all three conditions.
        query.setCondition(new QCondition(condition3, 8, condition4));

        IDGeogRegionProductLink[] geogRegionProductLinks = null;
        try
        {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(query);

            if (geogRegionProductLinks.length > 0)
            {
                // With the link already present, code P returns quietly. Any other code, including
                // C, fails as a duplicate.
                if (tData.getCrud().equals("P"))
                {
                    return;
                }

                // This UpdateFailedException is not a VException, so it passes the catch below
                // unchanged.
                throw new UpdateFailedException(getAdapterName() + " (cannot " + legend +
                    " record - PRODUCT: " + skuCode + " - Time Restriction: " + tData.getTimeCode() + " is duplicated");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot " + legend +
                " PRODUCT - " + skuCode + " - fetch of GR_PRODUCT_LINK failed)", ve));
        }

        // Creates a the GR_PRODUCT_LINK record
        IDGeogRegionProductLink geogRegionProductLink = geogRegionProductLinkLookup.fetchEmpty();

        BigDecimal grplId = newId("GR_PRODUCT_LINK");
        geogRegionProductLink.setId(grplId);

        //-------------------------------------------------
        // Populate the record with the relative values
        //-------------------------------------------------
        geogRegionProductLink.setProduct(prodId);
        geogRegionProductLink.setGeogRegion(timeRests[0].getGeogId());
        geogRegionProductLink.setLimitId(timeRests[0].getId());

        //-------------------------------------------------
        // Get VALCODE for the Product Restriction Time Valc Code
        //-------------------------------------------------
        BigDecimal valcId = fetchValidationCode(100, 110, null);

        // Valcode 110 under type 100 marks the row as a time restriction
        // (VALC_PROD_RESTRICTION_TIME in the message). It is looked up after the duplicate check,
        // so an existing link never needs it.
        if (valcId == null)
        {
            throw new UpdateFailedException(getAdapterName() + " Product: " + skuCode +
                " - No Validation code found for VALC_PROD_RESTRICTION_TIME and Type of VALT_PRODUCT_RESTRICTION");
        }

        geogRegionProductLink.setValCode(valcId);

        //-------------------------------------------------
        // Insert the Prepared Record into the DB
        //-------------------------------------------------
        try
        {
            geogRegionProductLinkLookup.insert(geogRegionProductLink);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException
                (
                    createErrorMessage
                    (
                        getAdapterName() + "(cannot " + legend + " PRODUCT - " + skuCode +
                        " Error when inserting GR_PRODUCT_LINK)", ve
                    )
                );
        }

        //-------------------------------------------------
        // Save data of the new inserted Geog Region Product Link object into the DB
        //-------------------------------------------------
        saveData(geogRegionProductLink, 3);
    }

    /**
     * Method which creates a Geog Region Product Restriction Records
     *
     * @param tData -Product Tender Restrictions data element from the incoming XML file
     * @param geogId - The id by which all the current category group Records will be attached to
     * @param prodId - The id by which all the current product Records will be attached to
     * @param skuCode - Product Sku Code
     * @param legend - The legend used in the error messages
     *
     * @throws UpdateFailedException - Will be thrown in case of an Error when performing any of the tasks
     *                                              using the Cdb API
     */
    private void insertProdTenderRestricts
        (
            ProductTenderRestrictionsData tData,
            BigDecimal geogId,
            BigDecimal prodId,
            String skuCode,
            String legend
        )
        throws UpdateFailedException
    {
        //-------------------------------------------------
        // Fetch for the Payment Media, using the Restricted Media Value
        //-------------------------------------------------
        IDPaymentMedia[] payms = null;
        try
        {
            // The payment media is looked up by the restricted media name. The first match's id
            // becomes limitId, on the region passed in by the caller.
            payms = paymentMediaBoKeyLookup.fetchByName(tData.getRestrictedMediaName());
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage
                (
                    getAdapterName() + "(cannot " + legend + " record - PRODUCT: " + skuCode +
                    "Error when fetching Payment Media: " + tData.getRestrictedMediaName() + ")", ve
                ));
        }

        //-------------------------------------------------
        // Checks if this Payment Media Restriction does not exist
        //-------------------------------------------------
        if (payms.length == 0)
        {
            throw new UpdateFailedException(getAdapterName() +
                " (cannot " + legend + " record - PRODUCT: " + skuCode + " - Payment Media: " +
                tData.getRestrictedMediaName() + " does not exists");
        }

        //-------------------------------------------------
        // Query the GR_PRODUCT_LINK object
        //  - GR_PRODUCT_LINK(PROD)             = Product id
        //  - GR_PRODUCT_LINK(GEOGID)          = Geographic Region id
        //  - GR_PRODUCT_LINK(LIMIT_ID)        = Payment Media(ID)
        //-------------------------------------------------
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0, prodId);
        QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "geogRegion"),
            0, geogId);
        QCondition condition3 = new QCondition(condition1, 8, condition2);
        QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink", "limitId"),
            0, payms[0].getId());
        // The duplicate check matches product, the caller's region and the media id.
        query.setCondition(new QCondition(condition3, 8, condition4));

        IDGeogRegionProductLink[] geogRegionProductLinks = null;
        try
        {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(query);

            if (geogRegionProductLinks.length > 0)
            {
                // As with time restrictions, P tolerates an existing link and any other code
                // fails.
                if (tData.getCrud().equals("P"))
                {
                    return;
                }

                throw new UpdateFailedException(getAdapterName() + " (cannot " + legend +
                    " record - PRODUCT: " + skuCode + " - Payment Media: " +
                    tData.getRestrictedMediaName() + " is duplicated");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot " + legend +
                " PRODUCT - " + skuCode + " - fetch of GR_PRODUCT_LINK failed)", ve));
        }

        // Creates a the GR_PRODUCT_LINK record
        IDGeogRegionProductLink geogRegionProductLink = geogRegionProductLinkLookup.fetchEmpty();

        BigDecimal grplId = newId("GR_PRODUCT_LINK");
        geogRegionProductLink.setId(grplId);

        //-------------------------------------------------
        // Populate the record with the relative values
        //-------------------------------------------------
        geogRegionProductLink.setProduct(prodId);
        geogRegionProductLink.setGeogRegion(geogId);
        geogRegionProductLink.setLimitId(payms[0].getId());

        //-------------------------------------------------
        // Get VALCODE for the Product Restriction Tender Valc Code
        //-------------------------------------------------
        BigDecimal valcId = fetchValidationCode(100, 109, null);

        // Valcode 109 under type 100 marks the row as a tender restriction
        // (VALC_PROD_RESTRICTION_TENDER in the message).
        if (valcId == null)
        {
            throw new UpdateFailedException(getAdapterName() + " Product: " + skuCode +
                " - No Validation code found for VALC_PROD_RESTRICTION_TENDER and Type of VALT_PRODUCT_RESTRICTION");
        }

        geogRegionProductLink.setValCode(valcId);

        //-------------------------------------------------
        // Insert the Prepared Record into the DB
        //-------------------------------------------------
        try
        {
            geogRegionProductLinkLookup.insert(geogRegionProductLink);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException
                (
                    createErrorMessage
                    (
                        getAdapterName() + "(cannot " + legend + " PRODUCT - " + skuCode +
                        " Error when inserting GR_PRODUCT_LINK)", ve
                    )
                );
        }

        //-------------------------------------------------
        // Save data of the new inserted Geog Region Product Link object into the DB
        //-------------------------------------------------
        saveData(geogRegionProductLink, 3);
    }
   
   /**
    * Inserts the geographic region restrictions, sizes, tender restrictions and
    * the deposit charge link of a product.
    */
   private void insertProdGeographics (ProductGeographicData data, BigDecimal productId, String skuCode, String legend)
         throws UpdateFailedException{

      // Each numeric restriction that is present becomes a GR_PRODUCT_LINK for the region through
      // insertGrProductLink, tagged with its own constant: 102 standard tax, 104 operator age, 101
      // customer age, 103 lottery prize, 105 refund no resale, 106 quantity and 107 contents
      // quantity. The flags use 112 for zone and 113 for transport.
      int stdTax;
      int opAge;
      boolean zone;
      int custAge;
      int lottery;
      int rns;
      int qtyRest;
      int contQtyRest;
      boolean tranRest;      

      BigDecimal geogregionId = null; 
      
      // The region code must resolve, or getGeogRegionId throws before any row for this variance
      // is written.
      geogregionId = getGeogRegionId (data.getGeogRegionCode(), skuCode);
      
      stdTax = data.getStdTaxPercent();
      if (data.isElementPresent()) {
          insertGrProductLink(geogregionId, productId, stdTax, 102, skuCode);
      }
      
      opAge = data.getAgeWarningOperator();
      if (data.isElementPresent()) {
            insertGrProductLink(geogregionId, productId, opAge, 104, skuCode);
      }
      
      zone = data.getZone();
      // Zone is a flag. A row with limit factor 0 is added only when it is present and true; false
      // or absent adds nothing.
      if (data.isElementPresent() && zone)
          insertGrProductLink(geogregionId, productId, 0, 112, skuCode);           
      
      custAge = data.getAgeWarningCustomer();
      if (data.isElementPresent())
            insertGrProductLink(geogregionId, productId, custAge, 101, skuCode);            
      
      lottery = data.getLotteryMaxPrize();
      if (data.isElementPresent())
            insertGrProductLink(geogregionId, productId, lottery, 103, skuCode);            

      rns = data.getRefundNoResale();
      if (data.isElementPresent()) {
          // 0 becomes -1 so that insertGrProductLink skips it. For example, 0 leaves no row, while
          // 14 stores a link with limit factor 14.
          if (rns == 0)
              rns = -1;
          insertGrProductLink(geogregionId, productId, rns, 105, skuCode);            
      }
      
      qtyRest = data.getQtyRestriction();
      if (data.isElementPresent())
            insertGrProductLink(geogregionId, productId, qtyRest, 106, skuCode);            

      contQtyRest = data.getContentsQtyRestriction();
      if (data.isElementPresent())
            insertGrProductLink(geogregionId, productId, contQtyRest, 107, skuCode);            

      tranRest = data.getTransportRestriction();
      // The transport restriction follows the same rule as zone, with constant 113.
      if (data.isElementPresent() && tranRest)
          insertGrProductLink(geogregionId, productId, 0, 113, skuCode);
      
      // Product Size Data 
      ProductGeographicData.ProductSizeData[] sData = data.getSizeData();
        
         // Each size entry reuses or creates a PRODUCT_SIZE for this region and links the product
         // to it. An existing link fails the record.
         for (int i = 0; i < sData.length; i++) {
             insertSizeRecords(sData[i], productId, geogregionId);
         }
      
      // product tender restictions data
      ProductTenderRestrictionsData[] trData = data.getTenderRestrictionData();
      // Tender restrictions use this variance's region as the link's region.
      for (int i = 0; i < trData.length; i++) {
          insertProdTenderRestricts(trData[i], geogregionId, productId, skuCode, "insert");
      }

      // Deposit Charges
      String depCharge = data.getDepositChargeCode();
      // The deposit charge is optional. When it is absent, the method ends here, after sizes and
      // tenders.
      if (!data.isElementPresent())   // deposit charge has not been mentioned.
          return;

      QQuery query = new QQuery();
      query.setCondition( new QCondition( new QField( "IDDepositCharge", "code" ), 0, depCharge ) );
      
      IDDepositCharge[] dcData = null;
      try {
          dcData = depositChargeLookup.fetchQuery(query);                 
      } catch (VException ve) {
          throw new UpdateFailedException( createErrorMessage( getAdapterName() + "(cannot " + legend + " record - PRODUCT: " + skuCode +
                  "Error when fetching Deposit Charge: " + depCharge + ")",
                ve ) );         
      }         
      
      // The first deposit charge with the code supplies limitId.
      if (dcData.length == 0) // deposit charge does not exists
          throw new UpdateFailedException ( getAdapterName() + " (cannot " + legend + " record - PRODUCT: " + skuCode + " - Deposit Charge: " + depCharge + " does not exists" );
      
     QQuery grpquery = new QQuery();
     
     QCondition filter1 = new QCondition( new QField( "IDGeogRegionProductLink", "product"), 0, productId);                          
     QCondition filter2 = new QCondition( new QField( "IDGeogRegionProductLink", "geogRegion"), 0, geogregionId);
     QCondition filter3 = new QCondition( filter1, 8, filter2);

     QCondition filter4 = new QCondition( new QField( "IDGeogRegionProductLink", "limitId"), 0, dcData[0].getId());
     
     grpquery.setCondition(new QCondition( filter3, 8, filter4)); 

     IDGeogRegionProductLink grpList [] = null;      
     
     try {
         grpList = geogRegionProductLinkLookup.fetchQuery(grpquery);          
         // Any existing link with this product, region and charge id fails as a duplicate. Unlike
         // the time and tender cases, code P is not tolerated here.
         if (grpList.length > 0)                   
             throw new UpdateFailedException ( getAdapterName() + " (cannot " + legend + " record - PRODUCT: " + skuCode + " - Deposit Charge: " + depCharge + " is duplicated" );           
     } catch (VException ve) {
         throw new UpdateFailedException( createErrorMessage( getAdapterName() + "(cannot " + legend + " PRODUCT - " + skuCode  + " - fetch of GR_PRODUCT_LINK failed)" , ve ) );
     }                       

     IDGeogRegionProductLink grplData = geogRegionProductLinkLookup.fetchEmpty();
     BigDecimal grplId = newId( "GR_PRODUCT_LINK" );                 
     grplData.setId(grplId);
     grplData.setProduct(productId);   
     grplData.setGeogRegion(geogregionId);
     grplData.setLimitId(dcData[0].getId());
     // Valcode 111 under type 100 marks the row as a deposit charge (VALC_PROD_RESTRICTION_DEPOSIT
     // in the message).
     BigDecimal valcId = fetchValidationCode(100, 111, null);         
     
     if (valcId == null) {
         throw new UpdateFailedException( getAdapterName() + " Product: " + skuCode + " - No Validation code found for VALC_PROD_RESTRICTION_DEPOSIT and Type of VALT_PRODUCT_RESTRICTION" );
     }       

     grplData.setValCode(valcId);
     
     try {
         geogRegionProductLinkLookup.insert(grplData);
     } catch ( VException ve ) {
         throw new UpdateFailedException( createErrorMessage( getAdapterName() + "(cannot " + legend + " PRODUCT - " + skuCode  + " Error when inserting GR_PRODUCT_LINK)" , ve ) );
     }    

     // save the GeogRegionProductLink data
     saveData( grplData, 3 );
    }

	/**
	 * Validates one company entry and creates its PROD_ORGU_LINK with units of sale, a tax group
	 * list and supplier records. The order is: status, org unit type and parent, code length, then
	 * the price and handling constants. Suppliers are written next, then the link, then the units
	 * of sale. saveData is called for the units before the link. The method sets the orgUnitId
	 * field that insertSuppliers reads. updateProductCompany also calls it for a link that does
	 * not exist yet.
	 */
	private void insertProductCompany(final ProductCompanyData data, final BigDecimal prodId, final String sku)
									throws UpdateFailedException
	{
		final String orguCode = data.getOrgUnitCode();
		final int prodStatus = data.getProductStatus();

		// The product status getter was called just above, so this presence check refers to the
		// status. A company without a status is rejected.
		if (!data.isElementPresent()) {
			throw new UpdateFailedException(getAdapterName()
				+ "(Cannot create Link for Product: " + sku + " OrgUnit: " + data.getOrgUnitCode() + " - Status MUST be supplied)");
		}

		int orguTypeConstant = 0;

		final BigDecimal orguId = getOrgUnitId(orguCode, sku); // OrgUnit
		// orgUnitCache gives the org unit's type. It must equal the constant of the type named in
		// the entry.
		final Integer orguType = orgUnitCache.getOrguType(orguId);

		// Product Company has type
		if (data.getType().equals(savedType)) {
			orguTypeConstant = savedTypeConstant;
		} else {
			IDOrganisationalUnitType[] orgUnitType = null;

			try {
				orgUnitType = orgUnitTypeBoKeyLookup.fetchByName(data.getType());
			} catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ "(cannot fetch ORG_UNIT_TYPE for Type - " + data.getType() + " for Product: " + sku
					+ " Lookup failed)", ve));
			}

			if (orgUnitType.length == 0) {
				throw new UpdateFailedException(getAdapterName()
					+ "(no ORG_UNIT_TYPE found for Type - " + data.getType() + " for Product: " + sku + ")");
			}

			// The cache is updated only after a lookup that found a type.
			orguTypeConstant = orgUnitType[0].getConstant();
			savedType = data.getType();
			savedTypeConstant = orguTypeConstant;
		}

		if (orguType.intValue() != orguTypeConstant) {
			throw new UpdateFailedException(getAdapterName()
				+ "(ORGU_TYPE Of ORG_UNIT - " + data.getOrgUnitCode()
				+ " Does not match Orgu Type expected: " + data.getType() + " for PRODUCT: " + sku + ")");
		}

		final String parent = data.getParent();

		// With a parent given, the org unit must be among the parent's descendants of the same org
		// unit type. A null list, an empty list and a missing match all fail.
		if (data.isElementPresent()) {
			final BigDecimal parentOrguId = getOrgUnitId(parent, sku);
			final Vector children = orgUnitCache.getDescendants(parentOrguId, orguType, false);

			if (children == null) {
				throw new UpdateFailedException(getAdapterName()
					+ "(No Child OrgUnit found for Parent OrgUnit - " + data.getParent() + " for PRODUCT: " + sku + ")");
			}
			
			if (children.size() == 0) {
				throw new UpdateFailedException(getAdapterName()
					+ "(No Child OrgUnit found for Parent OrgUnit - " + data.getParent() + " for PRODUCT: " + sku + ")");
			}

			boolean found = false;

			// The loop scans every child. On a match, orgUnitId is set to that id, which is equal
			// to orguId.
			for (int x = 0; x < children.size(); x++) {
				final BigDecimal id = (BigDecimal)children.get(x);

				if (id.equals(orguId)) {
					orgUnitId = id;
					found = true;
				}
			}

			if (!found) {
				throw new UpdateFailedException(getAdapterName()
					+ " (Parent OrgUnit " + parent + " not Parent of OrgUnit " + data.getOrgUnitCode() + ")");
			}
		} else {
			// Without a parent, the entry's own org unit is used.
			orgUnitId = orguId;
		}

		// The maximum org unit code length comes from the beanstore.orguCodeLength property and
		// defaults to 4; for example, code 12345 fails under the default. A non-numeric property
		// makes new Integer throw NumberFormatException.
		final String tempDefaultLength = getProperty("beanstore.orguCodeLength");
		Integer defaultLength = null;

		if (tempDefaultLength == null) {
			log.logWarn("No beanstore.orguCodeLength proeprty was set. Defaulting to 4");
			defaultLength = new Integer("4");
		} else {
			defaultLength = new Integer(tempDefaultLength);
		}

		if (data.getOrgUnitCode().length() > defaultLength.intValue()) {
			throw new UpdateFailedException(getAdapterName() + "PRODUCT:" + sku + "/ORG_UNIT:" + data.getOrgUnitCode()
				+ " (Length of ORG Unit Code too long)");
		}

		int priceConstant = data.getPriceConstant();
		
		// A price constant that is present must appear in priceVector. An absent one is stored as
		// 0.
		if (data.isElementPresent()) {
			if (!validatePriceConstant(data)) {
				throw new UpdateFailedException(getAdapterName()
					+ " PRODUCT:" + sku + "/ORG_UNIT:" + data.getOrgUnitCode() 
					+ " (Price Constant " + data.getPriceConstant() + " not found)");
			}
		} else {
			priceConstant = 0;
		}

		// Handling is always validated, present or not, against handlingVector.
		if (!validateProductHandling(data)) {
			throw new UpdateFailedException(getAdapterName()
				+ " PRODUCT:" + sku + "/ORG_UNIT:" + data.getOrgUnitCode() 
				+ " (Product Handling " + data.getProductHandling() + " not found)");
		}

		final StringBuffer tax = new StringBuffer();

		/*
		 * Suppliers
		 */
		final ProductCompanyData.ProductSupplierData[] sData = data.getSupplierData();

		// Suppliers are written before the link itself, using the orgUnitId chosen above. A later
		// failure in this method leaves them written.
		for (int i = 0; i < sData.length; i++) {
			insertSuppliers(sData[i], sku, prodId);
		}

		final ProductTaxGroupData[] tData = data.getTaxGroups();

		// Handles a Default value (No Data)
		if (tData.length != 0) {
			// Only the first five tax groups are considered, and expunged (E) ones are skipped.
			// Each kept group is followed by a colon, so groups A and B give A:B:, and with seven
			// groups only the first five can appear.
			for (int y = 0; y < 5; y++) {
				if (y < tData.length) {
					if (!tData[y].getCrud().equals("E")) {
						tax.append(tData[y].getGroup());
						tax.append(":");
					}
				}
			}
		}

		/*
		 * ProductOrgUnitLink
		 */
		final IDProductOrgUnitLink productOrgUnitLink = productOrgUnitLinkLookup.fetchEmpty();
		// A new link id. It is also stamped as prodOrguId on every unit of sale below.
		final BigDecimal prouId = newId("PROD_ORGU_LINK");
		productOrgUnitLink.setId(prouId);
		productOrgUnitLink.setProdId(prodId);
		productOrgUnitLink.setOrguId(orgUnitId);
		productOrgUnitLink.setCaptureAddress(data.getAddressCapture());

		// PriceConstant
		productOrgUnitLink.setPriceConstant(new BigDecimal((double)priceConstant));

		// Discounts
		productOrgUnitLink.setRefundable(data.getRefundable());
		productOrgUnitLink.setDiscountable(data.getDiscountable());

		// Quantity
		productOrgUnitLink.setQuantitySale(true);

		// ProductHandling
		productOrgUnitLink.setHandling(new BigDecimal((double)data.getProductHandling()));

		// Status
		productOrgUnitLink.setValcIdStatus(fetchValidationCode(150, prodStatus, orgUnitId));

		//Extra Flags
		productOrgUnitLink.setStaffDiscountable(data.getStaffDiscountable());
		productOrgUnitLink.setExtraRefund(data.getExtraRefund());
		productOrgUnitLink.setRepeatSale(data.getCanRepeatSale());
		productOrgUnitLink.setForceQuantity(data.getForceQuantity());
		// quantitySale is set to true above and then overwritten here: true when force quantity is
		// set, otherwise the input's can-quantity-sale flag.
		if (data.getForceQuantity()) {
		    productOrgUnitLink.setQuantitySale(true);
		} else {
		    productOrgUnitLink.setQuantitySale(data.getCanQuantitySale());
		}
		
		// Service Details
		final boolean svISD = data.getServiceItemStaffDiscount();
		// The service flags are set only when present; absent ones keep whatever the empty bean
		// holds.
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceItemStaffDiscount(svISD);
		}

		final boolean svCR = data.getServiceChargeRefund();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceChargeRefund(svCR);
		}

		final boolean svCD = data.getServiceChargeDiscount();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceChargeDiscount(svCD);
		}

		final boolean svCT = data.getServiceChargeTotal();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceChargeTotal(svCT);
		}

		final boolean svCNP = data.getServiceCNP();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceCustomerNotPresent(svCNP);
		}

		final boolean svAge = data.getServiceAge();		
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceAge(svAge);
		}

		final boolean svTime = data.getServiceTime();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceTime(svTime);
		}

		final boolean svReceipt = data.getServiceReceipt();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceReceipt(svReceipt);
		}

		//PrePriced
	    	final boolean prePriced = data.getIsPrePriced();
	    	// Pre-priced, normal stock, loyalty, rental constant and transaction discount get
	    	// explicit defaults (false or 0) when absent. Available, price control, label type,
	    	// supply type and the other optional fields are left unset.
	    	if (data.isElementPresent()) {
	    	    productOrgUnitLink.setPrePriced(prePriced);
	    	} else {
	    	    productOrgUnitLink.setPrePriced(false);
	    	}
	    	
		//PricingControl
	    	final int priceControl = data.getPriceProcessing();
	    	if (data.isElementPresent()) {
	    	    productOrgUnitLink.setPriceControl(priceControl);
	    	}
	    	
		//ServiceItemLevel
	    	final boolean svRecLine = data.getServiceItemRecordLine();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceAtLineLevel(svRecLine);
		}
		
		//StockCountTolerance
		final double stockCountTolerance = data.getStockCountTolerance();
		if (data.isElementPresent()) {
			productOrgUnitLink.setStockCountTolerance(stockCountTolerance);
		}

		//Price Update Control
		final int priceUpdateControl = data.getPriceUpdateControl();
		if (data.isElementPresent()) {
			productOrgUnitLink.setPriceUpdateControl(priceUpdateControl);
		}
		
		//Normally Stocked
		final boolean normallyStocked = data.getNormallyStocked();
		if (data.isElementPresent()) {
			productOrgUnitLink.setNormalStock(normallyStocked);
		} else {
		    productOrgUnitLink.setNormalStock(false);
		}

		//Loyalty Products
		final boolean loyaltyProducts = data.getLoyaltyProducts();
		if (data.isElementPresent()) {
			productOrgUnitLink.setLoyaltyProduct(loyaltyProducts);
		} else {
			productOrgUnitLink.setLoyaltyProduct(false);
		}

		//Rental Constant
		final int rentalConstant = data.getCanRent();
		if (data.isElementPresent()) {
			productOrgUnitLink.setRentalConstant(rentalConstant);
		} else {
			productOrgUnitLink.setRentalConstant(0);
		}

		//Transaction Discount
		final boolean canTransactionDiscount = data.getCanTransactionDiscount();
		if (data.isElementPresent()) {
			productOrgUnitLink.setTxnDiscountable(canTransactionDiscount);
		} else {
			productOrgUnitLink.setTxnDiscountable(false);
		}

		//Normally Available
		final boolean available = data.getAvailable();
		if (data.isElementPresent()) {
			productOrgUnitLink.setNormallyAvailable(available);
		}

		//SELM_ID
		final String labelType = data.getLabelType();
		if (data.isElementPresent()) {
			// getSelMedia throws if no label media has the name.
			productOrgUnitLink.setSelmId(getSelMedia(labelType));
		}

		//Supply Type
		final int supplyType = data.getSupplyType();
		if (data.isElementPresent()) {
			// Supply type 601 is resolved for orgUnitId, so the valcode can depend on the company.
			final BigDecimal valId = fetchValidationCode(601, supplyType, orgUnitId);
			
			if (valId == null) {
				throw new UpdateFailedException(getAdapterName() + " Product: " + sku
					+ " - Failed to read ValidationCode for SUPPLY_TYPE , value " + supplyType);
			} else {
				productOrgUnitLink.setValcIdMethodOfSupply(valId);
			}
		}

		// Staff Disc Category
		final String staffDiscountCategory = data.getStaffDiscountCategory();
		if (data.isElementPresent()) {
			// The staff discount category is a code rather than a constant, so findValidationCode
			// resolves it under type 570 at the company level, falling back to the system client.
			productOrgUnitLink.setStaffDiscountCat(findValidationCode(staffDiscountCategory, orgUnitId, 570));
		}

		//Risk
		data.getProdRisk();
		// getProdRisk was called on the line above only to set the presence flag; it is called
		// again here for the value. Integer.MIN_VALUE clears the risk valcode to null.
		if (data.isElementPresent()) {
			if (data.getProdRisk() != Integer.MIN_VALUE) {
				final BigDecimal valId = fetchValidationCode(320, data.getProdRisk(), orgUnitId);
				if (valId == null) {
					throw new UpdateFailedException(getAdapterName()
						+ "Product: " + sku + " - Missing validation code for VALT_PROD_RISK and constant of " + data.getProdRisk());
				} else {
					productOrgUnitLink.setValcIdProdRisk(valId);
				}
			} else {
			    productOrgUnitLink.setValcIdProdRisk(null);
			}
		}

		// Tax
		productOrgUnitLink.setTaxGroupList(tax.toString());

		// Return Location
		data.getReturnLocation();
		// Unlike update, a present return location is always resolved to an org unit id, so an
		// empty one fails in getOrgUnitId.
		if (data.isElementPresent()) {
			productOrgUnitLink.setOrguReturnId(getOrgUnitId(data.getReturnLocation(), sku));
		}

		// BOEntity - ProductUnitOfSale
		final ProductUnitsOfSaleData[] uData = data.getUnitsOfSale();

		// A company with no units of sale fails. This is checked per company, in addition to the
		// section check in insert.
		if (uData.length == 0) {
			throw new UpdateFailedException(getAdapterName() + "Product: " + sku + " - Missing UNIT_OF_SALE");
		}

		IDProductUnitOfSale productUnitOfSale = null;

		// Read UOM
		Vector unitOfMeasure = new Vector();
		
		// All unit-of-measure codes are resolved before the link is inserted, so an unknown unit
		// fails before the link or any unit of sale is written.
		for (int y = 0; y < uData.length; y++) {
			unitOfMeasure.add(getUomId(uData[y].getUOMCode(), sku));
		}

		try {
			productOrgUnitLinkLookup.insert(productOrgUnitLink);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
				+ "Can not insert PROD_ORGU_LINK for Product: " + sku + " OrgUnit: " + data.getOrgUnitCode(), ve));
		}

		Vector puos = new Vector();

		// Each unit of sale gets its own id, the product and link ids, the current time, its
		// quantity taken from the quantity's string form, and the UOM id resolved above at the
		// same index.
		for (int y = 0; y < uData.length; y++) {
			productUnitOfSale = productUnitOfSaleLookup.fetchEmpty();
			final BigDecimal puosId = newId("PROD_UNIT_OF_SALE");

			productUnitOfSale.setId(puosId);
			productUnitOfSale.setProdId(prodId);
			productUnitOfSale.setProdOrguId(prouId);
			productUnitOfSale.setCreatedDateTime(new LocalTimestamp(new Timestamp(new Date().getTime())));
			productUnitOfSale.setQuantity(new BigDecimal(uData[y].getQuantity()+""));
			productUnitOfSale.setUnitOfMeasureId((BigDecimal)unitOfMeasure.get(y));

			// TareWeight
			final int tareWeight = uData[y].getTareWeight();
			if (uData[y].isElementPresent()) {
				productUnitOfSale.setTareWeight(new BigDecimal((double)tareWeight));
			}

			// Type
			final int type = uData[y].getType();
			// The unit of sale type defaults to 3 when absent.
			if (uData[y].isElementPresent()) {
				productUnitOfSale.setUnitOfSaleType(new BigDecimal((double)type));
			} else {
				productUnitOfSale.setUnitOfSaleType(new BigDecimal(3.0));
			}

			try {
				productUnitOfSaleLookup.insert(productUnitOfSale);
			} catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ "(cannot insert PROD_UNIT_OF_SALE for PRODUCT: " + sku + ")", ve));
			}

			puos.add(productUnitOfSale);
		}

		/*
		 * Post Insertion of PUOS Update PROU
		 */
		for (int y = 0; y < puos.size(); y++) {
			// saveData runs for the units only after every insert has succeeded, and the link is
			// saved last.
			saveData((IData)puos.get(y), 3);
		}

		saveData(productOrgUnitLink, 3);

		puos = null;
		unitOfMeasure = null;
	}
	
	/**
	 * Method to update the specified PRODUCT
	 * 
	 * @param theData ProductData
	 * @exception UpdateFailedException
	 */
	protected void update(ICDBData theData) throws UpdateFailedException
	{
		ProductData data = (ProductData)theData;
		
		String temp = null;

		// Read here so that it has a value; the second read below is the one whose presence flag
		// is used.
		String imageDesc = data.getImageDesc();

		ProductData.ProductMetricsData[] metData;

		ProductDepartmentData[] dData;

		ProductProdGroupCodeData[] gData;

		ProductGeographicData[] vData;
		
		ProductData.ProductBrandData[] bData;
		
		ProductData.ProductPropertiesData[] pData;

		ProductTimeRestrictionsData[] tData;
		
		ProductCompanyData[] cData;

		boolean merchandisable;

		boolean captureSerialNo;

		boolean captureAssetNo;

		String serialMask;

		boolean include;

		String classification;

		String bomReference;

		int warrantyUnit;

		String warrantyText;

		int warrantyTerm;

		String regionOfOrigin;

		String crud;

		// build arrays in memory of codes on db for the codes passed in
		buildValidationArrays();

		IDProduct[] products = null;

		try
		{
			// The product is found by SKU. When none exists, a post call (postMethod true) falls
			// back to insert with the same data, while a plain update fails.
			products = productBoKeyLookup.fetchBySku(data.getSku());
			if (products.length == 0)
			{
				if (postMethod)
				{
					insert(theData);
					return;
				}
				else
				{throw new UpdateFailedException(getAdapterName()
						 + " Cannot Update PRODUCT: " + data.getSku()
						+ " not found");
				}
			}
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
	        + "(cannot update PRODUCT: " + data.getSku() + " Product lookup failed)", ve));
		}

		// The first product with the SKU is used. The prodId field is set for the helpers that
		// read it.
		IDProduct product = products[0];
		prodId = product.getId();
		// A clone taken before any change lets the method write the product only if some field
		// actually differs.
		IDProduct origProduct = (IDProduct)product.clone();
		// Name, description, return authority and receipt description are always overwritten. The
		// remaining product fields change only when present in the input.
		product.setName(data.getName());
		product.setDescription(data.getDescription());
		product.setReturnAuthority(data.getReturnAuthorisation());
		product.setReceiptDescription(data.getReceiptDesc());
		merchandisable = data.getMerchandisable();
		if (data.isElementPresent())
		{
			product.setMerchandisable(merchandisable);
		}
		captureSerialNo = data.getCaptureSerialNo();
		if (data.isElementPresent())
		{
			product.setCaptureSerial(captureSerialNo);
		}
		captureAssetNo = data.getCaptureAssetNo();
		if (data.isElementPresent())
		{
			product.setCaptureAssetNumber(captureAssetNo);
		}
		serialMask = data.getSerialMask();
		if (data.isElementPresent())
		{
			product.setSerialMask(serialMask);
		}
		include = data.getIncludeInSearch();
		if (data.isElementPresent())
		{
			product.setIncludeInSearch(include);
		}
		temp = data.getExternalStockNumber();
		if (data.isElementPresent())
		{
			product.setExternalStockNumber(temp);
		}
		temp = data.getExternalStockGroup();
		if (data.isElementPresent())
		{
			product.setExternalStockGroup(temp);
		}
		// broke it out as we need to use it
		imageDesc = data.getImageDesc();
		// A new image description that differs from the stored one also relabels every panel item
		// of the SKU. When absent, the stored description is kept and passed on to the group link
		// handling.
		if (data.isElementPresent())
		{
			if (!imageDesc.equals(product.getImageDesc()))
			{
				// the image desc has changed, we should go update the panel_item that links us to our groups
				updatePanelItemImageDesc(data.getSku(), imageDesc);
			}
			product.setImageDesc(imageDesc);
		}
		else
		{
			imageDesc = product.getImageDesc();
		}
		// broke it out as we need to use it
		imageUrl = data.getImageUrl();
		// When absent, the stored URL is copied into the imageUrl field, so panel items created
		// during this update use it.
		if (data.isElementPresent())
		{
			product.setImageUrl(imageUrl);
		}
		else
		{
			imageUrl = product.getImageUrl();
		}
		classification = data.getClassification();
		if (data.isElementPresent())
		{
			product.setClassification(classification);
		}
		bomReference = data.getBomReference();
		if (data.isElementPresent())
		{
			product.setBomRef(bomReference);
		}
		// validation code type 70: stock type
		product.setStockType(fetchValidationCode(
			70, data.getStockType(), null));
		warrantyUnit = data.getWarrantyUnit();
		if (data.isElementPresent())
		{
			// A present warranty unit equal to Integer.MIN_VALUE clears the unit to null; any
			// other value is resolved as a type-80 valcode.
			if (warrantyUnit != Integer.MIN_VALUE)
			{
				// validation code type 80: warranty unit
				product.setWarrantyUnit(fetchValidationCode(
					80, warrantyUnit, null));
			}
			else
			{
				product.setWarrantyUnit(null);
			}
		}
		warrantyText = data.getWarrantyText();
		if (data.isElementPresent())
		{
			product.setWarrantyText(warrantyText);
		}
		// validation code type 20: product type
		product.setProductType(fetchValidationCode(
			20, data.getProductType(), null));
		warrantyTerm = data.getWarrantyTerm();
		if (data.isElementPresent())
		{
			product.setWarrantyTerm(warrantyTerm);
		}
		regionOfOrigin = data.getRegionOfOrigin();
		if (data.isElementPresent())
		{
			// A present but empty region of origin clears it. Unlike createProduct, the cached
			// origin region id is neither used nor updated here.
			if (regionOfOrigin.length() > 0)
			{
				product.setGeorIdOrigin(getOriginRegionId(
						regionOfOrigin, data.getSku(), data.getRegionType()));
			}
			else
			{
				product.setGeorIdOrigin(null);
			}
		}
		product.setCreatedAtId(null);
		// The modified time is stamped and the product written only when something differs from
		// the clone.
		if (!origProduct.equals(product))
		{    // only if we've changed it
			product.setModified(new LocalTimestamp(new Timestamp(new java.util.Date().getTime())));
			updateProduct(product);
		}

		// Metrics go through the same insertProdMetrics as on insert, which applies each entry's
		// CRUD code against the stored metric.
		metData = data.getProductMetrics();
		for (int loop = 0; loop < metData.length; loop++)
		{
			insertProdMetrics(data, metData[loop], prodId, data.getSku(), loop);
		}

		vData = data.getProductGeographicVariances();
		for (int loop = 0; loop < vData.length; loop++)
		{
			// Each variance applies its own CRUD code to every restriction, size and deposit link
			// of its region.
			updateGeogVariances(vData[loop], prodId, data.getSku());
		}

		tData = data.getProductTimeRestrictions();
		for (int loop = 0; loop < tData.length; loop++)
		{
			updateProdTimeRestricts(tData[loop], prodId, data.getSku());
		}

		bData = data.getProductBrandDatas();
		for (int i = 0; i < bData.length; i++)
		{
			crud = bData[i].getCrud();
			// C and P both go through insertBrands, which creates the link only if it is missing.
			// D removes the link, and any other code is logged and skipped.
			if (crud.equals("C") || crud.equals("P"))
		    {
				insertBrands(bData[i], data.getSku());
			}
			else if (crud.equals("D"))
			{
				deleteBrand(bData[i], data.getSku());
			}
			else
			{
				log.logWarn("ProductAdapter: Invalid crud in brand data in an update of sku -" + data.getSku());
			}
		}

		pData = data.getProductPropertiesDatas();
		for (int i = 0; i < pData.length; i++)
		{
			crud = pData[i].getCrud();
			if (crud.equals("C"))
			{
				// C inserts a new property row through insertProperties.
				insertProperties(pData[i]);
			}
			else if (crud.equals("D"))
			{
				// D calls deleteProperties, which deletes every property of the product, whatever
				// type the entry names.
				deleteProperties();
			}
			else
			{
				// look up the PROD_VAL_CODE for the property type, then check whether the property exists on PROD_PROPERTY
				IDProdValCode[] prodValCode = null;
				// Any other code updates or inserts. The property type constant is mapped to a
				// PROD_VAL_CODE id; the product's property with that id is then updated if its
				// value changed, or inserted if none exists.
				int con = pData[i].getPropertyType();
				BigDecimal valCodeId = null;
			    QQuery query = new QQuery();
			    QCondition condition1 = new QCondition(
				new QField("IDProdValCode", "constant"), 0, new BigDecimal(con));
				query.setCondition(condition1);
				try
				{
					prodValCode = prodValCodeLookup.fetchQuery(query);
					// An empty result throws UpdateFailedException inside the try; it is not a
					// VException, so it passes the catch unchanged.
					if (prodValCode.length > 0)
				    {
						valCodeId = ((IDProdValCode)prodValCode[0]).getId();
					}
					else
					{
						//NO constant Id
						throw new UpdateFailedException( getAdapterName()
						+ "Failed to read PROD_VAL_CODE for constant - " + con);
					}
				}
				catch (VException ve)
				{
					throw new UpdateFailedException(createErrorMessage(
						getAdapterName()+ "Failed to read PROD_VAL_CODE for constant - " + con + ". ERROR:", ve));
				}
				//get PROD_PROPERTY record
				query = new QQuery();
				condition1 = new QCondition(new QField("IDProdProperty",
					"prodId"), 0, prodId);
				QCondition condition2 = new QCondition(new QField(
					"IDProdProperty", "prvcId"), 0, valCodeId);
				// 8: both conditions must hold
				QCondition conditions = new QCondition(condition1, 8, condition2);
				query.setCondition(conditions);

				try
				{
					IDProdProperty[] prodProperty = prodPropertyLookup.fetchQuery(query);
					if (prodProperty.length == 0)
				    {
						//no property exists for this constant type, so insert.
						insertProperties(pData[i]);
					}
					else
					{
						//Prop exists for this type so update.
						IDProdProperty saveProdProp = (IDProdProperty)prodProperty[0].clone();
						saveProdProp.setPropertyValue(pData[i].getProperty());
						// Only the property value is compared and written; nothing is written when
						// the value is unchanged.
						if (!saveProdProp.equals(prodProperty[0]))
						{
							try
							{
								prodPropertyLookup.update(saveProdProp);
							}
							catch (VException ve)
							{
								throw new UpdateFailedException(createErrorMessage(
									getAdapterName() + "Failed to update PROD_PROPERTY, ERROR:", ve));
							}
						}
					}
				}
				catch (VException ve)
				{
					throw new UpdateFailedException(createErrorMessage(
						getAdapterName() + "Failed to read PROD_PROPERTY, ERROR:", ve));
				}
			}
		}

		QQuery pgrpQuery = new QQuery();
	    QCondition condition1 = new QCondition(new QField(
		"IDProductProdGroupLink", "product"), 0, prodId);
		pgrpQuery.setCondition(condition1);
		IDProductProdGroupLink[] productProdGroupLinks = null;

		try
		{
			productProdGroupLinks =
				(IDProductProdGroupLink[])productProdGroupLinkLookup.fetchQuery(pgrpQuery);
			// pgrpCount starts from every link the product has, brand links included. The group
			// and department updates then add links on create and subtract on delete. For example,
			// two stored links and one D entry leave 1, so the record passes.
			pgrpCount = productProdGroupLinks.length;
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(
                getAdapterName()
		        + "(cannot update record - PRODUCT: " + data.getSku()
					+ " Error fetching PROD_PGRP_LINK)", ve));
		}

		gData = data.getProductGroups();

		for (int loop = 0; loop < gData.length; loop++)
		{
			// Each group entry gets the product's group structures again so that its panel item
			// can be handled.
			updateProdPgrpLink(gData[loop], prodId, data.getSku(), imageDesc, fetchProdGroupStructure(product));
		}
		dData = data.getProductDepartments();
		for (int loop = 0; loop < dData.length; loop++)
		{
			updateProdDeptLink(dData[loop], prodId, data.getSku());
		}

		// check that we have at least one product group, ie found or created
		if (pgrpCount == 0)
		{
			// Fails the whole update after all group and department entries have been applied,
			// when no link would remain.
			throw new UpdateFailedException(getAdapterName()
	        + "(cannot update record - PRODUCT: " + data.getSku()
											+ ": No valid Product Group");
		}

		// Each company's errors are passed to markException with the entry, its index and its org
		// unit code, so the other companies are still processed.
		cData = data.getProductCompanies();
		for (int loop = 0; loop < cData.length; loop++)
		{
			try
			{
				updateProductCompany(cData[loop], prodId, data.getSku());
			}
			catch (UpdateFailedException sqle)
			{
				// mark the error against this company instead of failing the whole update
				markException(sqle, cData[loop], loop, cData[loop].getOrgUnitCode());
			}
		}
	} // end of update

	/**
	 * Applies one group entry's CRUD code to the link between this product and the group. With no
	 * link, C or P creates it, and also a panel item when a type-4 structure exists; other codes
	 * fail. With a link, C fails, U and P update it, and D deletes it and lowers pgrpCount.
	 */
	private void updateProdPgrpLink(ProductProdGroupCodeData data, BigDecimal prodId,
		String skuCode, String imageDesc, IDProdGroupStructure[] structures) throws UpdateFailedException
	{
		log.logWarn(">>>>>>>>>>>>>>>>>> 1");
		int displaySeq = data.getDisplaySequence();
		boolean dispSeqExists = data.isElementPresent();

		BigDecimal orguId = getOrgUnitId(data.getCompanyCode(),
						skuCode);
		BigDecimal prodGroupId = null;

		// getProductGroupId also fails unless the group is at the bottom level of the
		// merchandising structure.
		prodGroupId = getProductGroupId(data.getProdGroupCode(),
					orguId);

		// The lookup is by product and group together, so "already exists" and "not found" refer
		// to this group only.
		IDProductProdGroupLink[] productProdGroupLinks = getProductProdGroupLink(prodId, prodGroupId);
		log.logWarn(">>>>>>>>>>>>>>>>>> 2");
		if (productProdGroupLinks.length == 0)
		{
			log.logWarn(">>>>>>>>>>>>>>>>>> 3");
			if (data.getCrud().equals("C") || data.getCrud().equals("P"))
			{
				log.logWarn(">>>>>>>>>>>>>>>>>> 4");
				if (dispSeqExists)
				{
					createProductGroupLink(prodId, prodGroupId, skuCode,
											displaySeq, data.getLinkType());
				}
				else
				{
					createProductGroupLink(prodId, prodGroupId, skuCode,
											Integer.MIN_VALUE, data.getLinkType());
				}
				// now should try creating a panel item in Panel Services (structure type 4)
				IDProdGroupStructure structure = getStructureByType(structures, 4);
				if (structure != null)
				{
//					first we need to find out the name of the Power Station group, so go fetch a panel group
					IDPanelGroup panelGroup = fetchPanelGroup(null, getPSItemsPGName(structure.getName()));
					// having got the panel group, we should go fetch the matching panel
					IDPanel panel = fetchPanel(panelGroup.getPanelGroupId(), data.getProdGroupCode().trim());
					createPanelItem(skuCode, imageUrl, imageDesc, panel.getPanelId(), data.getDisplaySequence(), data.isElementPresent(), null);
				}
			}
			else
			{
				throw new UpdateFailedException(getAdapterName()
		        + "(cannot update record - PRODUCT: " + skuCode
												+ " - No PROD_PGRP_LINK for Prod Group Code: " + data.getProdGroupCode());
			}
		}
		else
		{
			log.logWarn(">>>>>>>>>>>>>>>>>> 5");
			if (data.getCrud().equals("C"))
			{
				throw new UpdateFailedException(getAdapterName()
		        + "(cannot update record - PRODUCT: " + skuCode
												+ " - PROD_PGRP_LINK for Prod Group Code: " + data.getProdGroupCode() + " already exists");
			}
			else
			{
				log.logWarn(">>>>>>>>>>>>>>>>>> 6");
				// max indexes the last link found. When several exist, all the earlier ones are
				// deleted and saved as deletes, leaving only productProdGroupLinks[max]. pgrpCount
				// is not lowered for these deletions.
				int max = productProdGroupLinks.length - 1;

				// This is a nasty bit of tidyup. If there is more than
				// one link then we have a database problem; all but the
				// last link are deleted.
				if (productProdGroupLinks.length > 1)
				{
					for (int x = 0; x < max; x++)
					{
						try
						{
							log.logWarn(">>>>>>>>>>>>>>>>>> DELETING");
							productProdGroupLinkLookup.delete(productProdGroupLinks[x]);
							// 1: record saved as a delete
							saveData(productProdGroupLinks[x], 1);
						}
						catch (VException ve)
						{
							throw new UpdateFailedException(createErrorMessage(
                                getAdapterName()
			        		+ "(cannot update PROD_PGRP_LINK for PRODUCT: " + skuCode
															+ " Prod Group Code: " + data.getProdGroupCode() + " - attempting tidyup of "
															+ productProdGroupLinks[x] + ")", ve));
						}
					}
				}

				if (data.getCrud().equals("U") || data.getCrud().equals("P"))
				{
					// U and P set the display sequence (when present), the link type and the group
					// id on the kept link, and write it only when something changed.
					IDProductProdGroupLink origProductProdGroupLink =
						(IDProductProdGroupLink)productProdGroupLinks[max].clone();
					if (dispSeqExists)
					{
						productProdGroupLinks[max].setDisplaySeq(displaySeq);
					}
					productProdGroupLinks[max].setRelConstant(data.getLinkType());
					productProdGroupLinks[max].setProductGroup(prodGroupId);
					if (!origProductProdGroupLink.equals(productProdGroupLinks[max]))
					{    // only if we've changed it
						try
						{
							productProdGroupLinkLookup.update(productProdGroupLinks[max]);
						}
						catch (VException ve)
						{
							throw new UpdateFailedException(createErrorMessage(
                                getAdapterName()
							+ "(cannot update PROD_PGRP_LINK for PRODUCT: " + skuCode
																+ " Prod Group Code: " + data.getProdGroupCode() + ")", ve));
						}
						// 2: record saved as an update
						saveData(productProdGroupLinks[max], 2);
						// Returns straight after a changed link is written. The panel item step
						// below therefore runs only when the link was unchanged or deleted, or the
						// code was none of U, P and D.
						return;
					}
				}
				else
				{
					if (data.getCrud().equals("D"))
					{
						try
						{
							log.logWarn(">>>>>>>>>>>>>> DELETING LINK");
							productProdGroupLinkLookup.delete(productProdGroupLinks[max]);
						}
						catch (VException ve)
						{
							throw new UpdateFailedException(createErrorMessage(
                                getAdapterName()
			 				+ "(cannot delete PROD_PGRP_LINK for PRODUCT: " + skuCode
																+ " Prod Group Code: " + data.getProdGroupCode() + ")", ve));
						}
						saveData(productProdGroupLinks[max], 1);
						// Keeps the count in step with the deleted link, so a product whose last
						// group is deleted fails the check in update.
						pgrpCount--;
					}
				}
				// try updating a panel item in PS
				IDProdGroupStructure structure = getStructureByType(structures, 4);
				// updatePanelData applies the same code to the panel item: D deletes it, while U
				// and P move and relabel it.
				if (structure != null)
				{
					updatePanelData(data, skuCode, imageDesc, structure);
				}
			}
		}
	} // end of updateProdPgrpLink

	/**
	 * As with the group links, the existing link here is looked up by both product and department
	 * id. That makes "already exists" and "not found" apply to this one department only.
	 */
	private void updateProdDeptLink(ProductDepartmentData data,
		BigDecimal prodId, String skuCode) throws UpdateFailedException
	{
		int displaySeq = data.getDisplaySequence();
		boolean dispSeqExists = data.isElementPresent();

		BigDecimal orguId = getOrgUnitId(data.getCompanyCode(),
						skuCode);
		// The legend "insert" is passed although this is an update; it only changes the error
		// message.
		BigDecimal prodDeptId = getProductDeptId(
							data.getDeptCode(), skuCode, "insert",
							orguId);

		// if the link is to be created and it exists, then report the fact
		QQuery pgrpQuery = new QQuery();
        QCondition condition1 = new QCondition(new QField(
		"IDProductProdGroupLink", "product"), 0, prodId);
		QCondition condition2 = new QCondition(new QField(
		"IDProductProdGroupLink", "productGroup"), 0, prodDeptId);
		// The link is matched by product and department id, so only this department's link is
		// considered.
		pgrpQuery.setCondition(new QCondition(condition1, 8, condition2));

		IDProductProdGroupLink[] productProdGroupLinks = null;

		try
		{
			productProdGroupLinks =
				(IDProductProdGroupLink[])productProdGroupLinkLookup.fetchQuery(pgrpQuery);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(
                getAdapterName()
			+ "Error looking up PROD_PGRP_LINK Product " + skuCode
							+ ",Dept Code: " + data.getDeptCode(), ve));
		}

		if (productProdGroupLinks.length == 0)
		{
			// if crud is create, then create a new link
			if (data.getCrud().equals("C") || data.getCrud().equals("P"))
			{
				if (dispSeqExists)
				{
					createProductGroupLink(prodId, prodDeptId, skuCode,
											displaySeq, data.getLinkType());
				}
				else
				{
					createProductGroupLink(prodId, prodDeptId, skuCode,
											Integer.MIN_VALUE, data.getLinkType());
				}
			}
			else
			{
				throw new UpdateFailedException(getAdapterName()
		        + "(cannot update record - PRODUCT: " + skuCode
											+ " - No PROD_PGRP_LINK for Dept Code: " + data.getDeptCode());
			}
		}
		else
		{    //an existing link exists
			// if crud = insert then report that the link already exists
			if (data.getCrud().equals("C"))
			{
				throw new UpdateFailedException(getAdapterName()
		        + "(cannot update record - PRODUCT: " + skuCode
											+ " - PROD_PGRP_LINK for Dept Code: " + data.getDeptCode() + " already exists");
			}
			else
			{    // otherwise update/delete as appropriate
				// Only the display sequence and link type change here; the department id is fixed
				// by the query.
				if (data.getCrud().equals("U") || data.getCrud().equals("P"))
				{
					IDProductProdGroupLink origProductProdGroupLink =
						(IDProductProdGroupLink)productProdGroupLinks[0].clone();
					if (dispSeqExists)
					{
						productProdGroupLinks[0].setDisplaySeq(displaySeq);
					}
					productProdGroupLinks[0].setRelConstant(data.getLinkType());
					if (!origProductProdGroupLink.equals(productProdGroupLinks[0]))
					{    // only if we've changed it
						try
						{
							productProdGroupLinkLookup.update(productProdGroupLinks[0]);
						}
						catch (VException ve)
						{
							throw new UpdateFailedException(createErrorMessage(
                                getAdapterName()
							+ "(cannot update PROD_PGRP_LINK for PRODUCT: " + skuCode
																+ " Dept Code: " + data.getDeptCode() + ")", ve));
						}
						saveData(productProdGroupLinks[0], 2);
					}
				}
				else
				{
					if (data.getCrud().equals("D"))
					{
						try
						{
							productProdGroupLinkLookup.delete(productProdGroupLinks[0]);
						}
						catch (VException ve)
						{
							throw new UpdateFailedException(createErrorMessage(
                                getAdapterName()
		 				+ "(cannot delete PROD_PGRP_LINK for PRODUCT: " + skuCode
																+ " Dept Code: " + data.getDeptCode() + ")", ve));
						}
						saveData(productProdGroupLinks[0], 1);
						// A deleted department link lowers the same counter as a group link.
						pgrpCount--;
					}
				}
			}
		}
	}

    /**
     * Update counterpart of insertProdGeographics for one region. Numeric restrictions go through
     * updateGrProductLink with the variance's own CRUD code. Flags are inserted when true and
     * deleted when false. Tender and size entries follow their own codes, and the deposit charge
     * link is created, repointed or deleted.
     */
    private void updateGeogVariances(
            ProductGeographicData data, BigDecimal prodId, String skuCode) throws UpdateFailedException {

        //check for region id
        BigDecimal geogId = getGeogRegionId(data.getGeogRegionCode(), skuCode);

        //std_tax_percent;
        int stp = data.getStdTaxPercent();
        if (data.isElementPresent()) {
            // Every numeric restriction of the variance shares the one CRUD code. For example, C
            // on a region where the standard tax row already exists fails the record.
            this.updateGrProductLink(geogId, prodId, stp, 102, skuCode, data.getCrud());
        }

        //age warning operator
        int age = data.getAgeWarningOperator();
        if (data.isElementPresent()) {
            this.updateGrProductLink(geogId, prodId, age, 104, skuCode, data.getCrud());
        }

        //zone
        boolean zone = data.getZone();
        if (data.isElementPresent()) {
            // A true zone flag inserts a row through insertGrProductLink without looking for an
            // existing one; false deletes the first row with the zone valcode (112).
            if (zone == true) {
                this.insertGrProductLink(geogId, prodId, 0, 112, skuCode);
            }
            else {
                this.deleteGrProductLink(geogId, prodId, 0, 112);
            }
        }

        //age warning customer
        age = data.getAgeWarningCustomer();
        if (data.isElementPresent()) {
            // The value is read again inside the call; the earlier read on the line above only set
            // the presence flag.
            this.updateGrProductLink(geogId, prodId, data.getAgeWarningCustomer(), 101,
                                     skuCode, data.getCrud());
        }

        //lottery max prize
        int prizeVal = data.getLotteryMaxPrize();
        if (data.isElementPresent()) {
            this.updateGrProductLink(geogId, prodId, prizeVal, 103,
                                     skuCode, data.getCrud());
        }

        //reunds no resale
        int rns = data.getRefundNoResale();
        if (data.isElementPresent()) {
            //if rns==0 then value is NO
            if (rns == 0) {
                // 0 becomes -1. With U or P, updateGrProductLink then deletes an existing row;
                // with C or P and no row, insertGrProductLink adds nothing.
                rns = -1;
            }
            this.updateGrProductLink(geogId, prodId, rns, 105, skuCode, data.getCrud());
        }

        //quantity restriction
        int qtyRest = data.getQtyRestriction();
        if (data.isElementPresent()) {
            this.updateGrProductLink(geogId, prodId, qtyRest, 106, skuCode, data.getCrud());
        }

        //content quantity restriction
        int contQtyRest = data.getContentsQtyRestriction();
        if (data.isElementPresent()) {
            this.updateGrProductLink(geogId, prodId, contQtyRest, 107,
                                     skuCode, data.getCrud());
        }


        //transport restriction
        boolean tranRest = data.getTransportRestriction();
        if (data.isElementPresent()) {
            if (tranRest == true) {
                // The transport restriction follows the zone rule, using constant 113.
                this.insertGrProductLink(geogId, prodId, 0, 113, skuCode);
            }
            else {
                this.deleteGrProductLink(geogId, prodId, 0, 113);
            }
        }

        ProductTenderRestrictionsData[] trData = data.getTenderRestrictionData();
        // Each tender entry follows its own CRUD code: C and P insert, U fails, and any other code
        // deletes.
        for (int i = 0; i < trData.length; i++) {
            this.updateProdTenderRestricts(trData[i], geogId, prodId, skuCode);
        }


        ProductGeographicData.ProductSizeData[] sData = data.getSizeData();
        for (int i = 0; i < sData.length; i++) {
            // replace the size links with freshly inserted size records
            if (sData[i].getCrud().equals("E")) {
                // E removes every size link of the product in this region and then inserts this
                // entry's size. C only inserts, and fails if the link exists. D removes the link
                // to the named size.
                log.logWarn(">>>>>>>>>>>>>>>> expunging");
                expungeSizeLinks(geogId, prodId, skuCode);
                log.logWarn(">>>>>>>>>>>>>>>> inserting");
                insertSizeRecords(sData[i], prodId, geogId);

            }
            //create product size
            if (sData[i].getCrud().equals("C")) {
                insertSizeRecords(sData[i], prodId, geogId);
            }

              //delete product size link
            else if (sData[i].getCrud().equals("D")) {

                BigDecimal prodSizeId = null;
                QQuery query2 = new QQuery();
                QCondition condition1 = new QCondition(new QField("IDProductSize", "code"), 0, sData[i].getSizeCode());
                QCondition condition2 = new QCondition(new QField("IDProductSize", "geogRegionId"), 0, geogId);
                query2.setCondition(new QCondition(condition1, 8, condition2));
                try {
                    // For D, the named size must exist in this region or the record fails. A
                    // missing link to it is ignored.
                    IDProductSize[] sizes = productSizeLookup.fetchQuery(query2);
                    if (sizes.length > 0) {
                        prodSizeId = sizes[0].getId();
                    }
                    else {
                        throw new UpdateFailedException(getAdapterName() + "Failed to read PRODUCT_SIZE");
                    }
                }
                catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                            "Failed to read PRODUCT_SIZE, ERROR:", ve));
                }
                QQuery query = new QQuery();
                condition1 = new QCondition(new QField("IDProdSizeLink", "productSizeId"), 0, prodSizeId);
                condition2 = new QCondition(new QField("IDProdSizeLink", "productId"), 0, prodId);
                query.setCondition(new QCondition(condition1, 8, condition2));

                try {
                    IDProdSizeLink[] links = prodSizeLinkLookup.fetchQuery(query);
                    if (links.length > 0) {
                        try {
                            prodSizeLinkLookup.delete(links[0]);
                        }
                        catch (VException ve) {
                            throw new UpdateFailedException(createErrorMessage(
                                    getAdapterName() + "Failed to delete PROD_SIZE_LINK, ERROR:", ve));
                        }
                        saveData(links[0], 1);
                    }
                }
                catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(
                            getAdapterName() + "Failed to delete PROD_SIZE_LINK, ERROR:", ve));
                }
            }
        }


        String depCharge = data.getDepositChargeCode();
        // An absent deposit charge ends the method.
        if (!data.isElementPresent()) {
            return;
        }
        BigDecimal valcId;

        // The deposit valcode (111) is fetched first because the existing link is matched by
        // valCode, not by charge id. The first link with it for this product and region is treated
        // as the deposit link, whichever charge it points to.
        valcId = fetchValidationCode(100, 111, null);

        if (valcId == null) {
            throw new UpdateFailedException(getAdapterName() + " Product: " + skuCode +
                    " - No Validation code found for VALC_PROD_RESTRICTION_DEPOSIT and Type of VALT_PRODUCT_RESTRICTION");
        }

        QQuery depQuery = new QQuery();

        // Fetch records from the IdDepositChargeLookup where the code is equal to the given deposit
        // charge code.
        QCondition condition1 = new QCondition(new QField("IDDepositCharge", "code"), 0, depCharge);
        depQuery.setCondition(condition1);

        IDDepositCharge[] depCharges = null;
        try {
            depCharges = depositChargeLookup.fetchQuery(depQuery);
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot update record - PRODUCT: " + skuCode +
                                                               "Error when fetching Deposit Charge: " + depCharge + ")", ve));
        }

        if (depCharges.length == 0) {
            throw new UpdateFailedException(getAdapterName() + " (cannot update record - PRODUCT: " + skuCode +
                                            " - Deposit Charge: " + depCharge + " does not exists");
        }

        QQuery query = new QQuery();
        condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"),
                0, prodId);

        QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "geogRegion"),
                0, geogId);
        QCondition condition3 = new QCondition(condition1, 8, condition2);

        QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink", "valCode"),
                0, valcId);
        query.setCondition(new QCondition(condition3, 8, condition4));

        IDGeogRegionProductLink[] geogRegionProductLinks = null;
        try {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(query);
            if (geogRegionProductLinks.length == 0) {
                // No deposit link: U and D fail, while C and P create one pointing at the first
                // charge with the code.
                if (data.getCrud().equals("U") || data.getCrud().equals("D")) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot update record - PRODUCT: " + skuCode +
                            " - Deposit Charge does not exist");
                }
                else if (data.getCrud().equals("C")
                         || data.getCrud().equals("P")) {

                    IDGeogRegionProductLink geogRegionProductLink = geogRegionProductLinkLookup.fetchEmpty();

                    BigDecimal grplId = newId("GR_PRODUCT_LINK");
                    geogRegionProductLink.setId(grplId);
                    geogRegionProductLink.setProduct(prodId);
                    geogRegionProductLink.setGeogRegion(geogId);
                    geogRegionProductLink.setLimitId(depCharges[0].getId());
                    geogRegionProductLink.setValCode(valcId);

                    try {
                        geogRegionProductLinkLookup.insert(geogRegionProductLink);
                    }
                    catch (VException ve) {
                        throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot update PRODUCT - " +
                                skuCode + " Error when inserting GR_PRODUCT_LINK)", ve));
                    }
                    saveData(geogRegionProductLink, 3);
                }
            }
            else {
                // With a link present, C fails. U and P repoint limitId to the first charge with
                // the code, writing only if it changed, and any other code deletes the link.
                if (data.getCrud().equals("C")) {
                    throw new UpdateFailedException(getAdapterName() + " (cannot update record - PRODUCT: " + skuCode +
                            " - GR_PRODUCT_LINK already exists");
                }
                else {
                    if (data.getCrud().equals("U")
                        || data.getCrud().equals("P")) {
                        IDGeogRegionProductLink origGeogRegionProductLink = (IDGeogRegionProductLink)geogRegionProductLinks[0].
                                clone();
                        geogRegionProductLinks[0].setLimitId(depCharges[0].getId());
                        if (!origGeogRegionProductLink.equals(geogRegionProductLinks[0])) {
                            try {
                                geogRegionProductLinkLookup.update(geogRegionProductLinks[0]);
                            }
                            catch (VException ve) {
                                throw new UpdateFailedException(createErrorMessage(
                                        getAdapterName() + "(cannot update GR_PRODUCT_LINK for PRODUCT: " + skuCode +
                                        " Region Id: " + geogId + ")", ve));
                            }
                            saveData(geogRegionProductLinks[0], 2);
                        }
                    }
                    else {
                        try {
                            geogRegionProductLinkLookup.delete(geogRegionProductLinks[0]);
                        }
                        catch (VException ve) {
                            throw new UpdateFailedException(createErrorMessage(
                                    getAdapterName() + "(cannot delete GR_PRODUCT_LINK for PRODUCT: " + skuCode +
                                    " Region Id: " + geogId + ")", ve));
                        }
                        saveData(geogRegionProductLinks[0], 1);
                    }
                }
            }
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot update PRODUCT - " + skuCode +
                    " - fetch of GR_PRODUCT_LINK failed)", ve));
        }
    }

    /**
     * update the variation data of database
     *
     * @param geogId BigDecimal
     * @param prodId BigDecimal
     * @param input int
     * @param constant int
     * @param sku String
     * @param crud String
     * @throws UpdateFailedException
     */
    private void updateGrProductLink(BigDecimal geogId,
                                     BigDecimal prodId,
                                     int input, int constant,
                                     String sku, String crud) throws UpdateFailedException {

        // The link is matched by product, region and the type-100 valcode of the constant, for
        // example 106 for a quantity restriction.
        QQuery grProdQuery = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"),
                                               0, prodId);
        QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "geogRegion"),
                                               0, geogId);

        QCondition condition3 = new QCondition(condition1, 8, condition2);

        QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink", "valCode"),
                                               0, fetchValidationCode(
                100, constant, null));
        grProdQuery.setCondition(new QCondition(condition3, 8, condition4));
        IDGeogRegionProductLink[] geogRegionProductLinks = null;
        try {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(grProdQuery);
            if (geogRegionProductLinks.length == 0) {
                // No row: C and P insert one, though insertGrProductLink skips a negative input.
                // Any other code fails.
                if (crud.equals("C")
                    || crud.equals("P")) {
                    insertGrProductLink(geogId, prodId, input, constant, sku);
                }
                else {

                    throw new UpdateFailedException(getAdapterName() +
                                                    " Product: " + sku +
                                                    " (Cannot Update/Delete GR_PROCUDT_LINK - does not exist)");
                }
            }
            else if (geogRegionProductLinks.length > 0) {
                if (crud.equals("C")) {
                    throw new UpdateFailedException(getAdapterName() +
                                                    " Product: " + sku +
                                                    " (Cannot Create GR_PRODUCT_LINK - already exists)");
                }
                else {
                    if (crud.equals("U")
                        || crud.equals("P")) {
                        // For U or P, a negative input deletes the existing row. For example, a
                        // refund-no-resale value sent as 0 arrives here as -1 and removes the
                        // link.
                        if (input < 0) {

                            try {
                                geogRegionProductLinkLookup.delete(geogRegionProductLinks[0]);
                            }
                            catch (VException ve) {
                                throw new UpdateFailedException(createErrorMessage(
                                        getAdapterName() + "(cannot delete GR_PRODUCT_LINK for PRODUCT: " + sku +
                                        " Region Id: " + geogId + ")", ve));
                            }
                            saveData(geogRegionProductLinks[0], 1);
                            return;
                        }
                        IDGeogRegionProductLink origGeogRegionProductLink = (IDGeogRegionProductLink)geogRegionProductLinks[0].
                                clone();
                        // Only the limit factor changes, and the row is written only when it
                        // differs from the clone.
                        geogRegionProductLinks[0].setLimitFactor(input);
                        if (!origGeogRegionProductLink.equals(geogRegionProductLinks[0])) {
                            try {
                                geogRegionProductLinkLookup.update(geogRegionProductLinks[0]);
                            }
                            catch (VException ve) {
                                throw new UpdateFailedException(createErrorMessage(
                                        getAdapterName() + "(cannot update GR_PRODUCT_LINK for PRODUCT: " + sku +
                                        " Region Id: " + geogId + ")", ve));
                            }
                            saveData(geogRegionProductLinks[0], 2);
                            return;
                        }
                    }
                    else {
                        // Codes other than C, U and P, such as D, delete the first matching row.
                        try {
                            geogRegionProductLinkLookup.delete(geogRegionProductLinks[0]);
                        }
                        catch (VException ve) {
                            throw new UpdateFailedException(createErrorMessage(
                                    getAdapterName() + "(cannot delete GR_PRODUCT_LINK for PRODUCT: " + sku +
                                    " Region Id: " + geogId + ")", ve));
                        }
                        saveData(geogRegionProductLinks[0], 1);
                    }
                }
            }
        }
        catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(
                    getAdapterName() + "(cannot update GR_PRODUCT_LINK for PRODUCT: " + sku +
                    " Region Id: " + geogId + ")", ve));
        }
    }

    /**
     * C and P reuse insertProdTimeRestricts, with the legend "update" for messages. U is rejected,
     * and any other code deletes every link of the product with the restriction's region and id.
     */
    private void updateProdTimeRestricts(ProductTimeRestrictionsData tData, BigDecimal prodId, String skuCode) throws
            UpdateFailedException {
        if (tData.getCrud().equals("C") ||
            tData.getCrud().equals("P")) {
            insertProdTimeRestricts(tData, prodId, skuCode, "update");
        }
        else {
            if (tData.getCrud().equals("U")) {
                throw new UpdateFailedException(getAdapterName() +
                                                " Product: " + skuCode + " (Cannot Update Time Restrictions)");
            }

            else {
                QQuery timeQuery = new QQuery();

                // Fetch records from the IdTimeRestrictionLookup where the code is equal to the given
                // Time Restriction code.
                QCondition condition1 = new QCondition(new QField("IDTimeRestriction", "code"), 0,
                                                       tData.getTimeCode());
                timeQuery.setCondition(condition1);

                IDTimeRestriction[] timeRests = null;
                try {
                    timeRests = timeRestrictionLookup.fetchQuery(timeQuery);
                }
                catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(
                            getAdapterName() + ".(cannot delete Time Restriction: " +
                            tData.getTimeCode() + " for PRODUCT: " + skuCode + " - fetch of Time Restriction failed)", ve));
                }

                if (timeRests.length == 0) {
                    throw new UpdateFailedException(getAdapterName() + "(cannot delete Time Restriction for PRODUCT: " +
                            skuCode + " - Time Restriction: " + tData.getTimeCode() + " does not exists");
                }

                //get the variance mapping
                QQuery query = new QQuery();
                condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0,
                                            prodId);
                QCondition condition2 = new QCondition(new QField(
                        "IDGeogRegionProductLink", "geogRegion"), 0, timeRests[0].getGeogId());
                QCondition condition3 = new QCondition(condition1, 8, condition2);
                QCondition condition4 = new QCondition(new QField(
                        "IDGeogRegionProductLink", "limitId"), 0, timeRests[0].getId());
                query.setCondition(new QCondition(condition3, 8, condition4));

                IDGeogRegionProductLink[] geogRegionProductLinks = null;
                try {
                    geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(query);
                    // Every matching link is deleted, not just the first; an empty result is not
                    // an error.
                    for (int x = 0; x < geogRegionProductLinks.length; x++) {
                        geogRegionProductLinkLookup.delete(geogRegionProductLinks[x]);
                        saveData(geogRegionProductLinks[x], 1);
                    }
                }
                catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                            "(cannot delete Time Restriction: " +
                            tData.getTimeCode() + " for PRODUCT: " + skuCode + ")", ve));
                }
            }
        }
    }


  /**
   * Same scheme as updateProdTimeRestricts, but the region comes from the variance and limitId
   * from the payment media found by name.
   */
  private void updateProdTenderRestricts(ProductTenderRestrictionsData tData,
                                         BigDecimal geogId,
                                         BigDecimal prodId,
                                         String skuCode)
    throws UpdateFailedException
  {
    if (tData.getCrud().equals("C") ||
      tData.getCrud().equals("P"))
    {
      // insert new Tender Restriction
      insertProdTenderRestricts(tData, geogId, prodId, skuCode, "update");
    }
    else
    {
      if (tData.getCrud().equals("U"))
      {
        String errorString = this.getAdapterName() +
          " Product: " + skuCode +
          " (Cannot Update Tender Restrictions)";

        throw new UpdateFailedException(errorString);
      }

      // delete Existing Tender Restriction
      IDPaymentMedia[] payms = null;
      
      try
      {
        // fetch the Payment Media for the Restricted Media
        payms = paymentMediaBoKeyLookup.fetchByName(tData.getRestrictedMediaName());
      } catch (VException ve)
      {
        String errorString = this.getAdapterName() +
          ".(cannot fetch Payment Media for Tender Restriction: " + 
          tData.getRestrictedMediaName() +
          " - fetch of Payment Media failed)";
        throw new UpdateFailedException(createErrorMessage(errorString, ve));
      }
      if (payms.length == 0)
      {
        // Payment Media NOT found!
        String errorString = this.getAdapterName() +
          "(cannot fetch Payment Media for Tender Restriction: " + 
          tData.getRestrictedMediaName() +
          " does not exists";
        throw new UpdateFailedException(errorString);
      }

      // now delete GeogRegionProductLink
      QQuery query = new QQuery();
      QCondition condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0, prodId);
      QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink", "geogRegion"), 0, geogId);
      QCondition condition3 = new QCondition(condition1, 8, condition2);
      QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink", "limitId"), 0, payms[0].getId());
      query.setCondition(new QCondition(condition3, 8, condition4));

      IDGeogRegionProductLink[] geogRegionProductLinks = null;
      try
      {
        geogRegionProductLinks = this.geogRegionProductLinkLookup.fetchQuery(query);
        // Every matching link is deleted; none found is not an error.
        for (int x = 0; x < geogRegionProductLinks.length; x++)
        {
          // delete geog Region Product Link
          geogRegionProductLinkLookup.delete(geogRegionProductLinks[x]);
          saveData(geogRegionProductLinks[x], 1);
        }
      } catch (VException ve)
      {
        String errorString = this.getAdapterName() +
          "(cannot delete Geog Region Product Link for Tender Restriction: " + 
          tData.getRestrictedMediaName() +
          " for PRODUCT: " + skuCode + ")";
        throw new UpdateFailedException(createErrorMessage(errorString, ve));
      }

    }

  } // end of updateProdTenderRestricts


  /**
   * Update counterpart of insertProductCompany. It re-runs the org unit type and parent checks,
   * then finds the PROD_ORGU_LINK by product and org unit. If the link is missing, U and D fail
   * and other codes create it through insertProductCompany. If it exists, C fails, D deletes its
   * units of sale and then the link, and other codes update the link fields, units of sale, tax
   * groups and suppliers.
   */
  private void updateProductCompany(ProductCompanyData data,
                                    BigDecimal prodId,
                                    String sku)
    throws UpdateFailedException
  {
    IDOrganisationalUnitType[] orgUnitType = null;
    int orguTypeConstant = 0;

    // check the Organisational Unit Type of the orgUnitCode
    BigDecimal orguId = getOrgUnitId(data.getOrgUnitCode(), sku);
    Integer orguType = orgUnitCache.getOrguType(orguId);

    // Uses the same savedType cache as insertProductCompany.
    if (data.getType().equals(savedType))
    {
      // use saved Orgu type constant
      orguTypeConstant = savedTypeConstant;
    }
    else
    {
      // First lookup the Orgu Type constant of the requested Type
      try
      {
        orgUnitType = orgUnitTypeBoKeyLookup.fetchByName(data.getType());
        // savedType is set as soon as the lookup returns, before the result is checked.
        savedType = data.getType();
      } catch (VException ve)
      {
        String errorString = this.getAdapterName() +
          "(cannot fetch ORG_UNIT_TYPE for Type - " + data.getType() +
          " for Product: " + sku +
          " Lookup failed)";
        throw new UpdateFailedException(createErrorMessage(errorString, ve));
      }
      if (orgUnitType.length == 0)
      {
        // Orgu type Does not Exist!
        String errorString = this.getAdapterName() +
          "(no ORG_UNIT_TYPE found for Type - " + data.getType() +
          " for Product: " + sku + ")";
        throw new UpdateFailedException(errorString);
      }
      else
      {
        orguTypeConstant = orgUnitType[0].getConstant();
        savedTypeConstant = orguTypeConstant;
      }
    }


    if (orguType.intValue() != orguTypeConstant)
    {
      // Orgu Types do not match!
      String errorString = this.getAdapterName() +
        "(ORGU_TYPE Of ORG_UNIT - " + data.getOrgUnitCode() +
        " Does not match Orgu Type expected: " + data.getType() +
        " for PRODUCT: " + sku + ")";
      throw new UpdateFailedException(errorString);
    }
    // Now check that the Parent Unit Code supplied is a parent of the OrgUnitCode
    String parent = data.getParent();

    // determine is the parent element is present
    if (data.isElementPresent()) // element IS present
    {
      BigDecimal parentOrguId = getOrgUnitId(parent, sku);
      // Ensure that orguId is 'below' parentOrguId
      Vector children = orgUnitCache.getDescendants(parentOrguId, orguType, false);
      // A non-empty descendant list is required; an empty one fails with the org unit type
      // message.
      if (children.size() == 0)
      {
        // Orgu Types do not match!
        String errorString = this.getAdapterName() +
          "(ORGU_TYPE Of ORG_UNIT - " + data.getOrgUnitCode() +
          " Does not match Orgu Type expected: " + data.getType() +
          ")";
        throw new UpdateFailedException(errorString);
      }
      // Look to see if the org unit is among the parent's descendants
      boolean foundBelowParent = false;
      for (int x = 0; x < children.size(); x++)
      {
        BigDecimal id = (BigDecimal) children.get(x);
        if (id.equals(orguId))
        {
          orgUnitId = id; // org unit is below the parent, so use its id
          foundBelowParent = true;
        }
      }
      if (orguId == null || !foundBelowParent)
      {
        // Parent Org Unit not a parent of OrglUnit
        String errorString = this.getAdapterName() +
          " (Parent OrgUnit " + parent + " not Parent of OrgUnit " + 
          data.getOrgUnitCode() + ")";
        throw new UpdateFailedException(errorString);
      }

    }
    else // element is NOT present
    {
      // no need to switch parents
      orgUnitId = orguId;
    }

    // Now find the PROD_ORGU_LINK
    // Core record
    QQuery query = new QQuery();
    // The link is looked up with orgUnitId, which is the descendant unit when a parent was given.
    QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, prodId);
    QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, orgUnitId);
    query.setCondition(new QCondition(condition1, 8, condition2));

    IDProductOrgUnitLink[] prodOrgUnitLinks = null;

    try
    {
      prodOrgUnitLinks = productOrgUnitLinkLookup.fetchQuery(query);
    } catch (VException ve)
    {
      String errorString = this.getAdapterName() +
        "Failed to fetch PROD_ORGU_LINK for PRODUCT: " + sku +
        "OrgUnit: " + data.getOrgUnitCode();
      throw new UpdateFailedException(createErrorMessage(errorString, ve));
    }

    BigDecimal prouId = new BigDecimal("0");
    IDProductOrgUnitLink productOrgUnitLink = null; // build core ProductOrgUnitLink object

    if (prodOrgUnitLinks.length == 0) // no record
    {

      // No link: U and D are rejected, and C, P and any other code create it. insertProductCompany
      // repeats the validation and requires a status.
      if (data.getCrud().equals("U") ||
        data.getCrud().equals("D"))
      { // you cannot update or delete a non-existing record

        String errorString = this.getAdapterName() +
          "(Update) - cannot update/delete PRODUCT: " + sku +
          "/COMPANY: " + data.getOrgUnitCode() +
          " not found";
        throw new UpdateFailedException(errorString);
      }

      // Insert a new PROD_ORGU_LINK
      insertProductCompany(data, prodId, sku);
      return;

    } // END of not found
    else    // core RECORD already exists
    {
      productOrgUnitLink = prodOrgUnitLinks[0];
      prouId = productOrgUnitLink.getId();


      if (data.getCrud().equals("C"))
      { // you cannot insert an already existing record
        String errorString = this.getAdapterName() +
          " (Update) - cannot insert PROD_ORGU_LINK for PRODUCT: " +
          sku + "/COMPANY: " + data.getOrgUnitCode() +
          " already exists";
        throw new UpdateFailedException(errorString);
      }
      // D removes every unit of sale of the link first, saving each as a delete, then the link
      // itself, and returns.
      if (data.getCrud().equals("D"))
      {
        // delete the ProdOrguLink
        // NB Delete ALL ProductUnitOfSale's as well!
        QQuery puosQuery = new QQuery();
        condition1 = new QCondition(new QField("IDProductUnitOfSale", "prodOrguId"), 0, prouId);
        puosQuery.setCondition(condition1);

        IDProductUnitOfSale[] productUnitOfSales = null;
        try
        {
          productUnitOfSales = this.productUnitOfSaleLookup.fetchQuery(puosQuery);
        } catch (VException ve)
        {
          String errorString = this.getAdapterName() +
            "Failed to fetch PROD_UNIT_OF_SALE for Product: " + sku +
            ", orgUnitCode " + data.getOrgUnitCode();
          throw new UpdateFailedException(createErrorMessage(errorString, ve));
        }

        // delete all ProductUnitOfSale's belonging to the prouId
        for (int x = 0; x < productUnitOfSales.length; x++)
        { // we will delete the IDProductUnitOfSale
          try
          {
            productUnitOfSaleLookup.delete(productUnitOfSales[x]);
          } catch (VException ve)
          {
            String errorString = this.getAdapterName() +
              "Can not delete PROD_UNIT_OF_SALE for Product: " + sku +
              " ,prodUnitOfSale " + productUnitOfSales[x];
            throw new UpdateFailedException(createErrorMessage(errorString, ve));
          }

          saveData(productUnitOfSales[x], 1);
        } // end of loop ProdUnitOfSale

        // OK. Now delete core ProdOrguLink record
        try
        {
          productOrgUnitLinkLookup.delete(productOrgUnitLink);
        } catch (VException ve)
        {
          String errorString = this.getAdapterName() +
            "Failed to delete PROD_ORGU_LINK for Product: " + sku +
            ",prodOrguLink " + productOrgUnitLink;
          throw new UpdateFailedException(createErrorMessage(errorString, ve));
        }
        saveData(productOrgUnitLink, 1);

        // exit on delete
        return;

      } // end of DELETE

    } // end of else Core RECORD already exists

    // since core record exists we need to UPDATE it
    // Clone the core record before we make any changes so we
    // can hold both before AND after images if needed
    IDProductOrgUnitLink origProductOrgUnitLink = (IDProductOrgUnitLink) productOrgUnitLink.clone();


    // From here on, the link is changed only in memory. It is written once, at the end, if it
    // differs from the clone taken above.
    productOrgUnitLink.setCaptureAddress(data.getAddressCapture());

    // Each optional field below is applied only when its own element is present. When it is
    // absent, the existing value on the link is kept.
    int priceConstant = data.getPriceConstant();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setPriceConstant(new BigDecimal((double) priceConstant));
    }

    // Refundable, discountable, handling, staff discountable, extra refund, repeat sale and force
    // quantity are overwritten whatever the input holds. Unlike insert, the price constant and
    // handling are not checked against the schema constants here.
    productOrgUnitLink.setRefundable(data.getRefundable());
    productOrgUnitLink.setDiscountable(data.getDiscountable());
    productOrgUnitLink.setHandling(new BigDecimal((double) data.getProductHandling()));
    productOrgUnitLink.setStaffDiscountable(data.getStaffDiscountable());
    productOrgUnitLink.setExtraRefund(data.getExtraRefund());

    int prodStatus = data.getProductStatus();

    // The status is changed only when present; insert requires it.
    if (data.isElementPresent())
    {
      
      // Get associated validation code for the product status and orgUnitId
      productOrgUnitLink.setValcIdStatus(fetchValidationCode(150,
                                                            prodStatus, orgUnitId));
    }

    productOrgUnitLink.setRepeatSale(data.getCanRepeatSale());
    productOrgUnitLink.setForceQuantity(data.getForceQuantity());

    // process for 'forced quantity' scenario 
    if (data.getForceQuantity()) // 'forceQuantity' is 'true' - we must therefore set 'quantityFlag' to 'true' as well!
    {
      productOrgUnitLink.setQuantitySale(true);
    }
    else // get quantitySale from file
    {
      productOrgUnitLink.setQuantitySale(data.getCanQuantitySale());
    }

    boolean svISD = data.getServiceItemStaffDiscount();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceItemStaffDiscount(svISD);
    }


    boolean svCR = data.getServiceChargeRefund();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceChargeRefund(svCR);
    }

    boolean svCD = data.getServiceChargeDiscount();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceChargeDiscount(svCD);
    }

    boolean svCT = data.getServiceChargeTotal();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceChargeTotal(svCT);
    }

    boolean svCNP = data.getServiceCNP();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceCustomerNotPresent(svCNP);
    }

    boolean svAge = data.getServiceAge();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceAge(svAge);
    }

    boolean svTime = data.getServiceTime();
    if (data.isElementPresent())
    {
        productOrgUnitLink.setServiceTime(svTime);
    }

    boolean svReceipt = data.getServiceReceipt();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceReceipt(svReceipt);
    }
    boolean svRecLine = data.getServiceItemRecordLine();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setServiceAtLineLevel(svRecLine);
    }

    double stockCountTolerance = data.getStockCountTolerance();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setStockCountTolerance(stockCountTolerance);
    }

    int priceUpdateControl = data.getPriceUpdateControl();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setPriceUpdateControl(priceUpdateControl);
    }

    boolean loyaltyProducts = data.getLoyaltyProducts();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setLoyaltyProduct(loyaltyProducts);
    }

    int rentalConstant = data.getCanRent();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setRentalConstant(rentalConstant);
    }

    boolean canTransactionDiscount = data.getCanTransactionDiscount();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setTxnDiscountable(canTransactionDiscount);
    }

    // Unlike insert, absent flags such as normal stock, loyalty or pre-priced keep their stored
    // values instead of being reset to false.
    boolean available = data.getAvailable();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setNormallyAvailable(available);
    }
    boolean normallyStocked = data.getNormallyStocked();
    if (data.isElementPresent())
    {
    productOrgUnitLink.setNormalStock(normallyStocked);
    }

    boolean prePriced = data.getIsPrePriced();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setPrePriced(prePriced);
    }

    int priceControl = data.getPriceProcessing();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setPriceControl(priceControl);
    }

    String labelType = data.getLabelType();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setSelmId(getSelMedia(labelType));
    }

    int supplyType = data.getSupplyType();
    if (data.isElementPresent())
    {

      // Get associated validation code for the supply type and orgUnitId
      BigDecimal valId = fetchValidationCode(601,
                                             supplyType, orgUnitId);
      if (valId == null)
      {
        String errorString = this.getAdapterName() +
          " Product: " + sku +
          " - Failed to read ValidationCode for SUPPLY_TYPE , value " + supplyType;
        throw new UpdateFailedException(errorString);
      }

      productOrgUnitLink.setValcIdMethodOfSupply(valId);
    }

    String staffDiscountCategory = data.getStaffDiscountCategory();
    if (data.isElementPresent())
    {
      productOrgUnitLink.setStaffDiscountCat(findValidationCode(staffDiscountCategory, orgUnitId,
                                570));
    }


    int risk = data.getProdRisk();
    if (data.isElementPresent())
    {

      if (risk != Integer.MIN_VALUE)
      {
        BigDecimal valId = fetchValidationCode(320,
                                               risk, orgUnitId);
        if (valId == null)
        {
          String errorString = this.getAdapterName() +
            "Product: " + sku +
            " - Missing validation code for VALT_PROD_RISK and constant of " + risk;
          throw new UpdateFailedException(errorString);
        }
        productOrgUnitLink.setValcIdProdRisk(valId);
      }
      else
      {
        productOrgUnitLink.setValcIdProdRisk(null);
      }
    }

    String returnLocation = data.getReturnLocation();
    if (data.isElementPresent())
    {
      // A present but empty return location clears the field; a non-empty one must resolve to an
      // org unit.
      if (returnLocation.length() > 0) // we have a RETURN LOCATION, make sure its valid 
      {
        productOrgUnitLink.setOrguReturnId(getOrgUnitId(returnLocation, sku));
      }
      else // no RETURN LOCATION, so default this field to NULL
      {
        productOrgUnitLink.setOrguReturnId(null);
      }

    }

    // Setup the ProductData element collections - UnitOfSale's and TaxGroups'

    //Units Of Sale

    ProductUnitsOfSaleData[] sData = data.getUnitsOfSale();

    // now update sData in the database

    for (int loop = 0; loop < sData.length; loop++)
    { // start of loop
      // Each unit of sale is applied separately, and a failure is passed to markException, so the
      // other units still run.
      try
      {
        updateUnitOfSale(sData[loop],
                         prodId,
                         prouId,
                         sku,
                         data.getOrgUnitCode());

      } catch (UpdateFailedException sqle)
      { // error handling for sqle 
        markException(sqle, sData[loop], loop, data.getOrgUnitCode());
      } // end of sqle handler            
    } // end loop of sData

    // Update TaxGroups if they exists
    ProductTaxGroupData[] tData = data.getTaxGroups();

    // must be at least 1 tax group element for this to work
    if (tData.length != 0)
    {

      // first get the old Tax Group List

      String oldTax = productOrgUnitLink.getTaxGroupList();


      // The incoming tax group entries are merged into the stored colon-separated list by
      // updateTaxGroups.
      String newTax = updateTaxGroups(oldTax, tData);
      productOrgUnitLink.setTaxGroupList(newTax);

    } // end of update tax code

    // update core Product Org Unit Link IFF something has been changed

    if (!origProductOrgUnitLink.equals(productOrgUnitLink))
    { // do the update to the PRODUCT_ORGU_LINK table and record the change

      try
      {
        productOrgUnitLinkLookup.update(productOrgUnitLink);
      } catch (VException ve)
      {
        String errorString = this.getAdapterName() +
          "Failed to delete PROD_ORGU_LINK for Product: " + sku +
          ",prodOrguLink " + productOrgUnitLink;
        throw new UpdateFailedException(createErrorMessage(errorString, ve));
      }
      // Saved as an update only when the link was actually written.
      saveData(productOrgUnitLink, 2);

    } //end of check IFF something has changed


    // now handle Suppliers (if they exists) !

    ProductCompanyData.ProductSupplierData[] supData = data.getSupplierData();
    for (int i = 0; i < supData.length; i++)
    {
      // Suppliers run last, after orgUnitId has been set for this company above.
      insertSuppliers(supData[i], sku, prodId);
    } // end of loop


  }   
  
  /**
   * This method performs the update or addition of the data which relates to
   * the PROD_UNIT_OF_SALE table which holds information about the units of sale 
   * availble for a product.
   *
   * @param sData The <code>ProductUnitsOfSaleData</code> object to use.
   * @param prodId The product for update or insertion.
   * @param prouId The product organisation unit for update or insertion.
   * @param sku The product sku
   * @param orgUnit the Organisation Unit that referenced the product.
   * @exception UpdateFailedException
   */
  private void updateUnitOfSale(
      ProductUnitsOfSaleData sData,
      BigDecimal prodId,
      BigDecimal prouId,
      String sku,
      String orgUnit) throws UpdateFailedException {
    // Units of sale are matched by product, link id and unit of measure, so each UOM code
    // identifies the unit of sale of one company link.
    QQuery  query;
    QField  product     = new QField("IDProductUnitOfSale", "prodId");
    QField  orgUnitType = new QField("IDProductUnitOfSale", "prodOrguId");
    QField  unitOfMeasure = new QField("IDProductUnitOfSale", "unitOfMeasureId");
    QCondition c1, c2, c3, c4, c5;
    IDProductUnitOfSale productUnitOfSales[] = null;
    
    c1 = new QCondition(product, 0, prodId);
    c2 = new QCondition(orgUnitType, 0, prouId);
    c3 = new QCondition(c1, 8, c2);    
    c4 = new QCondition(unitOfMeasure, 0, this.getUomId(sData.getUOMCode(), sku));                      
    
    c5 = new QCondition(c3, 8, c4);
    
    query = new QQuery();
    query.setCondition(c5);
    try {
      productUnitOfSales = productUnitOfSaleLookup.fetchQuery(query);
    }
    catch(VException ve) {
      throw new UpdateFailedException(
        this.createErrorMessage(
          this.getAdapterName() + "(cannot update PRODUCT: " + sku + " fetch PROD_UNIT_OF_SALE failed)",
          ve));
    } 

    IDProductUnitOfSale productUnitOfSale;

    String crud = sData.getCrud();
    
    int x;
    
    // D deletes every match; finding none is not an error.
    if (crud.equals("D")){

      for (x = 0; x < productUnitOfSales.length; x++) {
        try {
          productUnitOfSaleLookup.delete(productUnitOfSales[x]);                   
        }
        catch(VException ve) {
          throw new UpdateFailedException(
            this.createErrorMessage(
              this.getAdapterName() + "(cannot delete PROD_UNIT_OF_SALE for PRODUCT: " + sku + ")",
              ve));
        }
        this.saveData(productUnitOfSales[x], 1);
      }
      return;
    }
    
    // For C and P with no match, a new unit is inserted, with type 3 when absent. With matches,
    // the first is updated and any others are deleted, leaving one row per UOM. C on an existing
    // unit therefore updates it instead of failing.
    if (crud.equals("C")|| crud.equals("P")) {
      

      if (productUnitOfSales.length == 0) {
        
        BigDecimal puosId;
        
        productUnitOfSale = productUnitOfSaleLookup.fetchEmpty();
        
        puosId = newId("PROD_UNIT_OF_SALE");
        
        productUnitOfSale.setId(puosId);
        productUnitOfSale.setProdId(prodId);
        productUnitOfSale.setProdOrguId(prouId);
        productUnitOfSale.setCreatedDateTime(new LocalTimestamp(new Timestamp(new Date().getTime())));
        // Modified time starts equal to created time on a unit inserted during an update; the
        // insert path in insertProductCompany does not set it.
        productUnitOfSale.setModifiedDateTime(productUnitOfSale.getCreatedDateTime());                                  
        productUnitOfSale.setQuantity(new BigDecimal("" + sData.getQuantity()));
        
        int tareWeight = sData.getTareWeight();
        if (sData.isElementPresent() == true)                                                      
          productUnitOfSale.setTareWeight(new BigDecimal((double)tareWeight));
        
        productUnitOfSale.setUnitOfMeasureId(this.getUomId(sData.getUOMCode(), sku));       
        
        int type = sData.getType();
        if (sData.isElementPresent() == true)                        
          productUnitOfSale.setUnitOfSaleType(new BigDecimal((double)type));      
        else 
          productUnitOfSale.setUnitOfSaleType(new BigDecimal(3.0));
        
        try {
          productUnitOfSaleLookup.insert(productUnitOfSale);
        }
        catch(VException ve) {
          throw new UpdateFailedException(
            this.createErrorMessage(
              this.getAdapterName() + "Can not insert PROD_UNIT_OF_SALE for Product: " + 
              sku + ",prodId " + prodId + ", prodUnitOfSale " + productUnitOfSale,
              ve));  
        } 
        this.saveData(productUnitOfSale, 3);  
        
      }
      else
      {
        for (x = 0; x < productUnitOfSales.length; x++) {
          productUnitOfSale = productUnitOfSales[x];
          if (x == 0) {
            // The first row is always written, because its modified time is reset even when
            // nothing else changes.
            productUnitOfSale.setModifiedDateTime(new LocalTimestamp(new Timestamp(new Date().getTime())));                                                                                        
            productUnitOfSale.setQuantity(new BigDecimal("" + sData.getQuantity()));
            
            int tareWeight = sData.getTareWeight();
            if (sData.isElementPresent() == true)                        
              productUnitOfSale.setTareWeight(new BigDecimal((double)tareWeight));              
                          
            productUnitOfSale.setUnitOfMeasureId(this.getUomId(sData.getUOMCode(), sku));       
            
            int type = sData.getType();
            if (sData.isElementPresent() == true)                        
              productUnitOfSale.setUnitOfSaleType(new BigDecimal((double)type));
            
            try {
              productUnitOfSaleLookup.update(productUnitOfSale);
              }
            catch(VException ve) {
              throw new UpdateFailedException(
                this.createErrorMessage(
                   this.getAdapterName() + "Can not update PROD_UNIT_OF_SALE for Product: " + 
                   sku + ",prodId " + prodId + ", prodUnitOfSale " +productUnitOfSale,
                ve));
            } 
            this.saveData(productUnitOfSale, 2);
          }
          else {
            try {
              productUnitOfSaleLookup.delete(productUnitOfSale);                   
            }
            catch(VException ve) {
              throw new UpdateFailedException(
                this.createErrorMessage(
                  this.getAdapterName() + "(cannot delete PROD_UNIT_OF_SALE for PRODUCT: " + sku + ")",
                  ve));
            }  
            this.saveData(productUnitOfSales[x], 1);          
          }
    }
      }
      return;
    }

    // U is rejected; codes other than C, P, D and U do nothing.
    if (sData.getCrud().equals("U")) {
      throw new UpdateFailedException(
        this.getAdapterName() + "(Update) - PRODUCT: " + sku + " ORG_UNIT: " + orgUnit + " cannot Update PROD_UNIT_OF_SALE");
    }
  }
  
   
  /**
   * This method performs the update or addition of the data which relates to
   * a tax group to the product
   * @param oldTax String containing colon separated tax groups
   * @param tData <code>ProductTaxGroupData[] object</code> to use.
   */
  private String updateTaxGroups(String oldTax, ProductTaxGroupData tData[])
  {       
    // Merges the incoming entries into a colon-separated list. An E in the first entry discards
    // the stored list, and an E in a later entry empties whatever has been built so far.
    boolean found;
    int x,y,z;
    Vector vector;
    StringBuffer strBuffer = new StringBuffer();
    StringBuffer strCode = new StringBuffer();
    
    if (tData[0].getCrud().equals("E"))
    {
        oldTax = null;
    }
    
    if (oldTax != null)
    {//We have a list to add the new tax Data to
        vector = new Vector();
        found = false;
        //Split the existing colon separated list into the vector
        for (y=0; y<oldTax.length(); y++)
        {
            // Splits on colons: characters collect in strCode until a colon adds them as one
            // group, so A:B: yields A and B. Text after the last colon is not added.
            if (oldTax.charAt(y) != ':')
            {
                strCode.append(oldTax.charAt(y));
            }
            else
            {
                vector.add(strCode.toString());
                strCode = new StringBuffer();
            }
        }   
        //We now have a vector of tax group strings which we need to
        //compare against the incomming tax date for either duplication or deletion.
        for (z=0; z<tData.length; z++)
        {
            if (tData[z].getCrud().equals("E"))//Exclusion so all previous must go.
            {
                vector = new Vector(); 
            }
            else
            {
                found = false;    
                // The loop breaks on a match, so x still indexes the matching group when
                // removeElementAt uses it for D.
                for (x=0; x<vector.size(); x++)
                {
                    if (tData[z].getGroup().equals((String)vector.get(x)))
                    {//The group string exists already so take note
                        found = true;
                        break;
                    }
                }   
                if (tData[z].getCrud().equals("D"))
                {//We should now delete an existing group
                    if (found == true)
                    {//We can safely delete the group from the vector list
                        vector.removeElementAt(x);
                    }
                }
                else
                {//We should now add a group to the list
                    // C, P, U and any other code that is not D or E add the group once. For
                    // example, a stored A:B: with entries D B and C C gives A:C:.
                    if (found == false)
                    {//Make sure the group is not submit again
                        vector.add(tData[z].getGroup());
                    }
                }
            }
        }
        
        //We can now built the finished string and be done
        for (z=0; z<vector.size(); z++)
        {
            strBuffer.append((String)vector.get(z));
            strBuffer.append(":");
        }
        
    }
    else
    {//No list exists so very Simple 
        // With no stored list, C, P and U groups are appended in order, D entries are ignored, and
        // an E empties the buffer. For example, entries C A, E, C B give B:.
        for (z=0; z<tData.length; z++)
        {
            if ((tData[z].getCrud().equals("C")) || 
                (tData[z].getCrud().equals("P")) || 
                (tData[z].getCrud().equals("U")))
            {
                strBuffer.append(tData[z].getGroup());
                strBuffer.append(":");
            }
            if (tData[z].getCrud().equals("E"))
            {
                strBuffer.delete(0,strBuffer.length());
            }
        }                
    }
    
    //We can now return the string buffer into a String
    return strBuffer.toString();
    }


    /** Delete Product data. Cascading deletes all linked product records */
    protected void delete(ICDBData theData) throws UpdateFailedException {
        int x;
        int i;
        ProductData data = (ProductData) theData;
        IDProduct products[] = null;
        try {
            // The product is found by SKU; if there is none, nothing is deleted.
            products = productBoKeyLookup.fetchBySku(data.getSku());
            if (products.length == 0)
                throw new UpdateFailedException(getAdapterName()+" Cannot delete - No record for Product: " + data.getSku() + " found");
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " fetch of Product failed)", e));
        }

        // Remove the required product specific elements.
        prodId = products[0].getId();

        // Cascade delete of IDProductMetric records
        deleteProductMetrics(prodId, data.getSku());

        IDProductUnitOfSale productUnitOfSales[] = null;
        try {
            // Dependent rows are removed table by table before the product itself, each deletion
            // saved with saveData mode 1.
            productUnitOfSales = productUnitOfSaleBoKeyLookup.fetchByProdId(products[0].getId());
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error fetching PROD_UNIT_OF_SALE)", e));
        }
        for(x=0;x<productUnitOfSales.length;x++) {
            try {
                productUnitOfSaleLookup.delete(productUnitOfSales[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PROD_UNIT_OF_SALE)", e));
            }
            saveData(productUnitOfSales[x],1);
        }


        // 4. Drop in Prod_Size_Link
        QQuery prodQuery = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDProdSizeLink", "productId"), 0, products[0].getId());
        prodQuery.setCondition(condition1);
        try {
            IDProdSizeLink links[] = prodSizeLinkLookup.fetchQuery(prodQuery);
            for (x = 0; x < links.length; x++) {
                try {
                    prodSizeLinkLookup.delete(links[x]);
                } catch (VException e) {
                    throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error deleteing PROD_SIZE_LINK records)", e));
                }
                saveData(links[x], 1);
            }
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PROD_SIZE_LINK records)", e));
        }

        // 5. Drop in Prod_Orgu_Link
        prodQuery = new QQuery();
        condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, products[0].getId());
        prodQuery.setCondition(condition1);
        IDProductOrgUnitLink prodOrgUnitLinks[] = null;
        try {
            prodOrgUnitLinks = productOrgUnitLinkLookup.fetchQuery(prodQuery);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PROD_ORGU_LINK)", e));
        }
        for(x=0;x<prodOrgUnitLinks.length;x++) {
            try {
                productOrgUnitLinkLookup.delete(prodOrgUnitLinks[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PROD_ORGU_LINK)", e));
            }
            saveData(prodOrgUnitLinks[x],1);
        }

        // 6. Drop in GR_PROD_LINK
        prodQuery = new QQuery();
        condition1 = new QCondition(new QField("IDGeogRegionProductLink", "product"), 0, products[0].getId());
        prodQuery.setCondition(condition1);
        IDGeogRegionProductLink geogRegionProductLinks[] = null;
        try {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(prodQuery);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching GR_PRODUCT_LINK)", e));
        }
        for(x=0;x<geogRegionProductLinks.length;x++) {
            try {
                geogRegionProductLinkLookup.delete(geogRegionProductLinks[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting GR_PRODUCT_LINK)", e));
            }
            saveData(geogRegionProductLinks[x], 1);
        }

        // 6. Drop in PROD_PGRP_LINK
        prodQuery = new QQuery();
        condition1 = new QCondition(new QField("IDProductProdGroupLink", "product"), 0, products[0].getId());
        prodQuery.setCondition(condition1);
        IDProductProdGroupLink productProdGroupLinks[] = null;
        try {
            productProdGroupLinks = super.productProdGroupLinkLookup.fetchQuery(prodQuery);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PROD_PGRP_LINK)", e));
        }
        for(x=0;x<productProdGroupLinks.length;x++) {
            try {
                super.productProdGroupLinkLookup.delete(productProdGroupLinks[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PROG_PGRP_LINK)", e));
            }
            saveData(productProdGroupLinks[x],1);
        }

        // 7. Drop in CUST_PROD_PRICE
        IDCustProdPrice custProdPrices[] = null;
        try {
            custProdPrices = custProdPriceBoKeyLookup.fetchByProdId(products[0].getId());
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching CUST_PROD_PRICE)", e));
        }
        for(x=0;x<custProdPrices.length;x++) {
            try {
                custProdPriceLookup.delete(custProdPrices[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting CUST_PROD_PRICE)", e));
            }
            saveData(custProdPrices[x],1);
        }


        // 8. Delete the product properties, once per property data entry
        ProductData.ProductPropertiesData pData[] = data.getProductPropertiesDatas();
        // deleteProperties runs once per property entry in the input and removes all of the
        // product's properties each time. The PROD_PROPERTY pass below deletes whatever the key
        // lookup still finds.
        for (i=0;i<pData.length;i++) {
            deleteProperties();
        }


        // 9. Drop in PRODUCT_STOP
        IDProductStop productStops[] = null;
        try {
            productStops = productStopBoKeyLookup.fetchByProdId(products[0].getId());
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PRODUCT_STOP)", e));
        }
        for(x=0;x<productStops.length;x++) {
            try {
                productStopLookup.delete(productStops[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PRODUCT_STOP)", e));
            }
            saveData(productStops[x],1);
        }

        // delete PROD_PROPERTY
        IDProdProperty prodPropertys[] = null;
        try {
            prodPropertys = prodPropertyBoKeyLookup.fetchByProdId(products[0].getId());
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PROD_PROPERTY)", e));
        }
        for(x=0;x<prodPropertys.length;x++) {
            try {
                prodPropertyLookup.delete(prodPropertys[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PROD_PROPERTY)", e));
            }
            saveData(prodPropertys[x],1);
        }

        // 7. Drop in IDProdSerialNumber
        prodQuery = new QQuery();
        condition1 = new QCondition(new QField("IDProdSerialNumber", "prodId"), 0, products[0].getId());
        prodQuery.setCondition(condition1);
        IDProdSerialNumber prodSerialNumbers[] = null;
        try {
            prodSerialNumbers = prodSerialNumberLookup.fetchQuery(prodQuery);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete record - PRODUCT: " + data.getSku() + " Error fetching PROD_SERIAL_NUMBER)", e));
        }
        for(x=0;x<prodSerialNumbers.length;x++) {
            try {
                prodSerialNumberLookup.delete(prodSerialNumbers[x]);
            }
            catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting PROD_SERIAL_NUMBER)", e));
            }
            saveData(prodSerialNumbers[x],1);
        }

        // 8. Delete SUPP_PROD_PRICE records
        QQuery query2 = new QQuery();
        IDSuppProdPrice suppProdPrices[] = null;
        condition1 = new QCondition(new QField("IDSuppProdPrice", "prodId"), 0, prodId);
        query2.setCondition(condition1);
        try {
            suppProdPrices = suppProdPriceLookup.fetchQuery(query2);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting SUPP_PROD_PRICE)", e));
        }
        for (x = 0; x < suppProdPrices.length; x++) {
            try {
                suppProdPriceLookup.delete(suppProdPrices[x]);
            } catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + data.getSku() + " Error deleting SUPP_PROD_PRICE)", e));
            }
            saveData(suppProdPrices[x], 1);
        }

        // 9. Cascade Delete PROD_UNIT_OF_PURCH, plus any related SOL_PUOP_LINK records
        try {
            // For each unit of purchase, its SOL_PUOP_LINK rows are deleted first, then the unit
            // itself.
            QQuery query = new QQuery();
            condition1 = new QCondition (new QField("IDProdUnitOfPurch","productId"), 0, prodId);
            query.setCondition(condition1);
            IDProdUnitOfPurch prodUnitOfPurchs[] = prodUnitOfPurchLookup.fetchQuery(query);
            for(x=0; x<prodUnitOfPurchs.length;x++) {
                query2 = new QQuery();
                QCondition condition2 = new QCondition (new QField("IDSolPuopLink","prodUnitOfPurchId"), 0, prodUnitOfPurchs[x].getId());
                query2.setCondition(condition2);
                IDSolPuopLink[] solPuopLinks = solPuopLinkLookup.fetchQuery(query2);
                for (int y=0;y<solPuopLinks.length;y++) {
                    solPuopLinkLookup.delete(solPuopLinks[y]);
                    saveData(solPuopLinks[y], 1);
                }
                // Now, delete the PROD_UNIT_OF_PURCH record
                prodUnitOfPurchLookup.delete(prodUnitOfPurchs[x]);
                saveData(prodUnitOfPurchs[x], 1);
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage( getAdapterName() +"(cannot delete record - PRODUCT: " + data.getSku() + " Error deleting PROD_UNIT_OF_PURCH etc)", ve));
        }

        // 10. Finally delete the product panel item records if appropriate
        IDProdGroupStructure structure = getStructureByType(fetchProdGroupStructure(products[0]), 4);
        // Panel items for the SKU are deleted only when the product's group structures include one
        // of type 4.
        if (structure != null)
            deletePanelItemRecords(data);

        // The product row goes last, after every dependent row above.
        deleteProduct(products[0]);
    }

    /** Cascade deletes all IDProductMetric records relating to this product */
    private void deleteProductMetrics(BigDecimal prodId, String skuCode) throws UpdateFailedException {
        // Deletes every metric row of the product. insertProdMetrics also calls it for an E entry.
        QQuery prodQuery = new QQuery();
        QCondition condition1 = new QCondition (new QField("IDProductMetric","prodId"), 0, prodId);
        prodQuery.setCondition(condition1);
        IDProductMetric[] productMetrics = null;
        try {
            productMetrics = productMetricLookup.fetchQuery(prodQuery);
        } catch (VException e) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + skuCode + " Error fetching PRODUCT_METRICS)", e));
        }
        if (productMetrics == null)  // nothing to delete
            return;

        for(int x=0;x<productMetrics.length;x++) {
            try {
                productMetricLookup.delete(productMetrics[x]);
            } catch (VException e) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot delete PRODUCT: " + skuCode + " Error deleting PRODUCT_METRICS)", e));
            }
            saveData(productMetrics[x],1);
        }
    }


    /**
     * Runs update with postMethod set for the duration of the call.
     */
    protected void post(ICDBData theData) throws UpdateFailedException {
        // The flag lets update fall back to insert when the SKU is not found. finally resets it
        // even when update throws, so a later plain update is unaffected.
        postMethod = true;
        try {
            update(theData);
        } finally {
            postMethod = false;
        }
    }


    /**
     * Checkes the values on ISchemaConstants. Any with prefix PROU_PRICE_ is added to priceVector;
     * the other PROU_ fields are added to handlingVector
     */
    private void buildValidationArrays() throws UpdateFailedException {
        // Runs once: fields stays non-null after the first successful load.
        if (fields != null) return;

        try {
            // Loads ISchemaConstants by name through reflection. A missing class fails the record
            // with a message saying that no checking of price or handling constants can be done.
            Class schema = Class.forName("com.cytelin.v21.iface.ISchemaConstants");
            fields = schema.getDeclaredFields();
        } catch (ClassNotFoundException e) {
            throw new UpdateFailedException(getAdapterName()+"Failed to load ISchemaConstants (ClassNotFound) !! No Checking of Price/Handling Constants can be performed");
        }


        try {
            for (int i=0;i<fields.length;i++) {
                String startField = fields[i].getName();
                if (startField.startsWith("PROU_")) {
                    // getInt with the field itself as target reads a static field, for which Java
                    // ignores the object argument. For example, PROU_PRICE_X goes to priceVector
                    // and PROU_Y to handlingVector; names without PROU_ are ignored.
                    if (startField.startsWith("PROU_PRICE_")) priceVector.add(new Integer(fields[i].getInt(fields[i])));
                    else handlingVector.add(new Integer(fields[i].getInt(fields[i])));
                }
            }
        } catch (IllegalAccessException e) {
            throw new UpdateFailedException(getAdapterName()+"Failed to load ISchemaConstants (ClassNotFound) !! No Checking of Price/Handling Constants can be performed");
        }
    }


    /** Validates the PriceConstant in the passed ProductCompanyData object */
    private boolean validatePriceConstant(ProductCompanyData data) {
        for (int z=0;z<priceVector.size();z++) {
            // Compares the string forms of the two integers, which gives the same result as
            // comparing the numbers. An empty priceVector rejects every constant.
            if (new Integer(data.getPriceConstant()).toString().equals(priceVector.get(z).toString())) return true;
        }
        return false;
    }

    /** Validates the ProductHandling info in the passed ProductCompanyData object */
    private boolean validateProductHandling(ProductCompanyData data) {
        for (int z=0;z<handlingVector.size();z++) {
            // Same comparison against handlingVector; an empty vector rejects every handling code.
            if (new Integer(data.getProductHandling()).toString().equals(handlingVector.get(z).toString())) return true;
        }
        return false;
    }

  /**
   * Get the regionId from the region code
   * @param region region
   * @param skuCode skuCode
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getGeogRegionId(String region, String skuCode)
      throws UpdateFailedException
  {
    IDGeographicalRegion[] geographicalRegions = null;
    try
    {
      // The first region with the code is used; none throws.
      geographicalRegions = geographicalRegionBoKeyLookup.fetchByCode(region);
      if(geographicalRegions.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        "Product: " + skuCode + " - Can " +
                                        "not find regionId for region Code: "
                                        + region);
      }
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             "Product: " + skuCode + " - Failed to lookup " +
                             "region Code: " + region, ve));
    }
    return geographicalRegions[0].getId();
  }

  /**
   * Get the origin region id based upon the code and region type
   * @param region region
   * @param skuCode skuCode
   * @param regionType regionType
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getOriginRegionId(String region,
                                       String skuCode,
                                       String regionType)
      throws UpdateFailedException
  {
    IDGeographicalRegionType[] geographicalRegionTypes = null;
    try
    {
      // Resolves the region type by name first, because a region code is matched only within its
      // type.
      geographicalRegionTypes = geographicalRegionTypeBoKeyLookup
          .fetchByName(regionType);
      if(geographicalRegionTypes.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        "Product: " + skuCode + " - Can " +
                                        "not find Origin Region Type: " +
                                        regionType);
      }
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             "Product: " + skuCode + " - Failed to lookup " +
                             "Origin Region Type: " + regionType, ve));
    }
    // Get the id of the geographical region type
    BigDecimal regTypeId = geographicalRegionTypes[0].getId();
    // Build up the query
    QQuery regQuery = new QQuery();
    // Sub conditions: code equals region and type equals the region type
    QCondition condition1 = new QCondition(new QField("IDGeographicalRegion",
        "code"), 0, region);
    QCondition condition2 = new QCondition(new QField("IDGeographicalRegion",
        "geogRegionType"), 0, regTypeId);
    // Both the code and the type id must match; the first region found is returned.
    regQuery.setCondition(new QCondition(condition1, 8,
                                         condition2));
    // Lookup and check the results for sanities sake
    IDGeographicalRegion[] geographicalRegions = null;
    try
    {
      geographicalRegions = geographicalRegionLookup.fetchQuery(regQuery);
      if(geographicalRegions.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        "Product: " + skuCode + " - Can " +
                                        "not find regionId for Origin Region: "
                                        + region);
      }
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             "Product: " + skuCode + " - Failed to lookup " +
                             "Origin Region Code: " + region, ve));
    }
    // Return the first match
    return geographicalRegions[0].getId();
  }

  /**
   * Get the orgUnit Id
   * @param orguCode orguCode
   * @param skuCode skuCode
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getOrgUnitId(String orguCode, String skuCode)
      throws UpdateFailedException
  {
    // Resolved from the in-memory orgUnitCache, with no database query; an unknown code throws.
    BigDecimal orgUnitId = orgUnitCache.getOrguId(orguCode);
    if(null == orgUnitId)
    {
      throw new UpdateFailedException(getAdapterName() +
                                      "Failed on Product - " + skuCode + " -" +
                                      " Org Unit: " + orguCode +
                                      " not found in OrgUnitCache");
    }
    return orgUnitId;
  }

  /**
   * Get the UOM Id
   * @param uomCode uomCode
   * @param skuCode skuCode
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getUomId(String uomCode, String skuCode)
      throws UpdateFailedException
  {
    BigDecimal uomsId = null;
    try
    {
      // Units of measure come from dataCache; a null result throws naming the SKU and the code.
      uomsId = dataCache.getUnitOfMeasure(uomCode);
      if(uomsId == null)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        "(Failed for PRODUCT: " + skuCode +
                                        " - Unit of Measure: " + uomCode +
                                        " not found)");
      }
      return uomsId;
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             "Failed for PRODUCT: " + skuCode + " - Failed " +
                             "to lookup UNIT_OF_MEASURE for code " + uomCode,
                             ve));
    }
  }

  /**
   * Get the product group id, checking it is at the bottom level of the
   * merchandising structure
   * @param groupCode groupCode
   * @param companyId companyId
   * @return BigDecimal id
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getProductGroupId(String groupCode,
                                       BigDecimal companyId)
      throws UpdateFailedException
  {
    // fetch the product group bean
    IDProductGroup productGroup = fetchProductGroup(groupCode, companyId);
    // check merchandising level is ok
    checkMerchandisingLevel(productGroup);
    // Called by insertProdPgrpLink only for its check, and by updateProdPgrpLink for both the
    // check and the id.
    return productGroup.getId();
  }

  /**
   * Check the merchandising level
   * @param productGroup productGroup
   * @throws UpdateFailedException updateFailedException
   */
  private void checkMerchandisingLevel(IDProductGroup productGroup)
      throws UpdateFailedException
  {
    // get the product group structure links for the
    // - productGroup given to us by the caller
    IDProductGroupStructureLink [] productGroupStructureLinks = fetchProdGroupStructureLinks(productGroup);
    IDProductGroupType productGroupType = null;
    IDProdGroupStructure prodGroupStructure = null;
    // loop around the number of productGroupStructureLinks returned
    for(int i=0; i<productGroupStructureLinks.length;i++)
    {
      // skip links without a product group type
      if(null == productGroupStructureLinks[i].getProductGroupType())
        continue;
      // fetch the associated product group structure of the found link
      prodGroupStructure = fetchProdGroupStructure(productGroupStructureLinks[i], 1);
      // if the link belongs to the merchandising structure
      if(null != prodGroupStructure)
      {
        // fetch the type of the link
        productGroupType = fetchProductGroupType(productGroupStructureLinks[i].getProductGroupType());
        // the type must exist and be at the bottom level
        if(productGroupType == null || productGroupType.getLevel() != 5)
        {
          throw new UpdateFailedException (getAdapterName() +
                                           "(Failed to " +
                                           "  - Product Group: " + productGroup.getCode() +
                                           " - not bottom level in Merchandising structure)");
        }
      }
    }
  }

  /**
   * Get the product Department Id
   * @param deptCode deptCode
   * @param skuCode skuCode
   * @param legend legend
   * @param companyId companyId
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getProductDeptId(String deptCode,
                                      String skuCode,
                                      String legend,
                                      BigDecimal companyId)
      throws UpdateFailedException
  {
    IDProductGroup productGroup = fetchProductGroup(deptCode, companyId);
    IDProductGroupStructureLink [] productGroupStructureLinks
        = fetchProdGroupStructureLinksByChild(productGroup.getId());
    boolean deptStructure = false;
    IDProdGroupStructure prodGroupStructure = null;
    // The department group must belong to at least one structure found with constant 8 through its
    // links as a child; otherwise it is rejected as not in the department structure.
    for(int w=0; w < productGroupStructureLinks.length; w++)
    {
      prodGroupStructure =
          fetchProdGroupStructure(productGroupStructureLinks[w]
                                  .getProductGroupStructure(),
                                  8);
      if(prodGroupStructure != null)
      {
        deptStructure = true;
      }
    }
    if(!deptStructure)
      throw new UpdateFailedException(getAdapterName() +
                                      "(cannot " + legend + " Product: " +
                                      skuCode + " ,Dept Code: " + deptCode +
                                      " - not in Dept Structure)");

    return productGroup.getId();
  }

  /**
   * Helper method to find the registered validation code for the
   * given code at the given type, preferring the parent company's
   * code over the system client's
   * @param code code
   * @param orgUnit orgUnit
   * @param constant constant
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal findValidationCode(String code,
                                        BigDecimal orgUnit,
                                        int constant)
      throws UpdateFailedException
  {
    // let us be greedy and then paire down once we have the results back
    // We want from the IDValidationCode - ID plus orgUnit
    // system client
    BigDecimal systemClient = getSystemClient();
    Vector company = null;

    // fetch co for orgUnit
    Integer type = orgUnitCache.getOrguType(orgUnit);

    // Org unit type 1 is treated as a company, as the error message shows. Any other unit is
    // replaced by its first ancestor of type 1; for example, a unit two levels below a company
    // becomes that company.
    if((type.intValue()) != 1)
    {
      company = orgUnitCache.getAncestors(orgUnit,
                                          new
                                          Integer(1),
                                          false);

      if(company.size() == 0)
        throw new UpdateFailedException(getAdapterName() +
                                        " Could not find company for OrgUnit " +
                                        orgUnit);

      orgUnit = (BigDecimal)company.get(0);
    }

    // we need to lookup to insert the validation code id
    QQuery validationCodeQuery = new QQuery();
    // Only id and orgUnit are fetched, which is all the sorting below needs.
    validationCodeQuery.setFields(new QFields("IDValidationCode",
                                              new String[]
                                              {"id", "orgUnit"}));

    // sub conditions
    // validation type constant
    QCondition condition1 = new QCondition(
        new QField("IDValidationType", "constant"),
        0,
        new Integer(constant));
    // code
    QCondition condition2 = new QCondition(new QField("IDValidationCode",
        "code"), 0, code);
    // add them all together
    condition2 = new QCondition(condition1, 8,
                                condition2);
    // co check
    QCondition condition3 = new QCondition(
        new QField("IDValidationCode", "orgUnit"),
        0,
        orgUnit);
    QCondition condition4 = new QCondition(new QField("IDValidationCode",
        "orgUnit"), 0, systemClient);
    // The org unit test combines the company and the system client with operator 9; the loop below
    // expects rows for either or both.
    condition4 = new QCondition(condition3, 9, condition4);
    // type check
    QCondition condition5 = new QCondition(
        new QField("IDValidationCode", "type"),
        0,
        new QField("IDValidationType", "id"));
    // add them together
    condition1 = new QCondition(condition2, 8,
                                condition4);
    // The query also joins IDValidationCode.type to IDValidationType.id so that the type constant
    // can be matched.
    condition1 = new QCondition(condition1, 8,
                                condition5);
    // put it all together
    validationCodeQuery.setCondition(condition1);

    // fetch validation codes
    IDValidationCode[] validationCodes = null;
    BigDecimal[] id = new BigDecimal[2];
    id[0] = null;
    id[1] = null;
    try
    {
      validationCodes = validationCodeLookup.fetchQuery(validationCodeQuery);

      if(validationCodes.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        " No validation codes found for Type " +
                                        constant + " and code of " + code +
                                        " for any OrgUnit");
      }

      // sort the matches into company and system client codes
      for(int x = 0; x < validationCodes.length; x++)
      {
        // id[1] holds the company match and id[0] the system client match, and the company one
        // wins. For example, with both present the company's valcode id is returned.
        if(validationCodes[x].getOrgUnit().compareTo(orgUnit) == 0)
        {
          id[1] = validationCodes[x].getId();
        }
        if(validationCodes[x].getOrgUnit().compareTo(systemClient) == 0)
        {
          id[0] = validationCodes[x].getId();
        }
      }

      if(id[0] == null && id[1] == null)
        throw new UpdateFailedException(getAdapterName() +
                                        " No validation codes found for Type " +
                                        constant + " and code of " + code + " at Company or SystemClient");
      return (id[1] == null ? id[0] : id[1]);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             "(cannot fetch validation code - "
                             + constant + ", " + code + ")", ve));
    }
  }

  /**
   * Get the sel media id from a name
   * @param name name
   * @return BigDecimal
   * @throws UpdateFailedException updateFailedException
   */
  private BigDecimal getSelMedia(String name)
      throws UpdateFailedException
  {
    IDSelMedia[] sel = null;
    try
    {
      // The first label media with the name is used; none throws.
      sel = selMediaLookup.fetchByName(name);
      if(sel.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
                                        " Failed to find a SelMedia for " +
                                        name);
      }
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             " Failed to find a SelMedia for " +
                             name, ve));
    }
    return sel[0].getId();
  }

  /**
   * Get the product prod group link
   * @param prodId prodId
   * @param prodGroupId prodGroupId
   * @return IDProductProdGroupLink[]
   * @throws UpdateFailedException updateFailedException
   */
  private IDProductProdGroupLink[] getProductProdGroupLink(BigDecimal prodId,
                                                           BigDecimal
                                                           prodGroupId)
      throws UpdateFailedException
  {
    IDProductProdGroupLink[] productProdGroupLinks = null;

    QQuery pgrpQuery = new QQuery();
    QCondition condition1 = new QCondition(
        new QField("IDProductProdGroupLink", "product"),
        0, prodId);
    pgrpQuery.setCondition(condition1);
    // Without a group id, every link of the product is returned.
    if(prodGroupId != null)
    {
      QCondition condition2 = new QCondition(
          new QField("IDProductProdGroupLink", "productGroup"),
          0, prodGroupId);
      pgrpQuery.setCondition(new QCondition(condition1, 8,
                                            condition2));
    }
    try
    {
      productProdGroupLinks = productProdGroupLinkLookup.fetchQuery(pgrpQuery);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Error looking up PROD_PGRP_LINK Product " +
          prodId + ",ProductGroup " + prodGroupId, ve));
    }
    return productProdGroupLinks;
  }

  /**
   * Insert brand information
   * @param data data
   * @param sku sku
   * @throws UpdateFailedException updateFailedException
   */
  private void insertBrands(ProductData.ProductBrandData data, String sku)
      throws UpdateFailedException
  {
    // Finds or creates the brand product group for the company and links the product to it. An
    // unknown company code leaves compId null, so no lookup is made and a new group with a null
    // org unit is created.
    String compCode = data.getCompanyCode();
    String brandCode = data.getBrandCode();
    IDProductGroup prodGroup = null;
    BigDecimal id = null;
    // try and get the company code
    BigDecimal compId = orgUnitCache.getOrguId(compCode);
    // check that you can fetch it and if so then fetch the product group
    if(null != compId)
      prodGroup = fetchProductGroup(brandCode, compId);

    // if the brand is not present then we need to insert it
    if(null == prodGroup)
    {
      // create an empty object
      prodGroup = productGroupLookup.fetchEmpty();
      // get a new id
      id = newId("PRODUCT_GROUP");
      // set the id
      prodGroup.setId(id);
      // set the code
      prodGroup.setCode(brandCode);
      // set the description
      prodGroup.setDescription(null);
      // orgUnit
      prodGroup.setOrgUnit(compId);
      // set the name
      prodGroup.setName(data.getBrandName());
      // set the creation
      prodGroup.setCreated(new LocalTimestamp(new Timestamp((new Date()).getTime())));
      // set the modified
      prodGroup.setModified(new LocalTimestamp(new Timestamp((new Date()).getTime())));
      // set can be merchandised
      prodGroup.setCanBeMerchandised(false);

      // insert it!
      insertProductGroup(prodGroup);

      // get the system client group id
      BigDecimal prodGrpRootId = null;
      // A new brand group is tied to the system client's first product group, which the messages
      // call the root, in the live structure with constant 999996, using the first group type of
      // that structure.
      try
      {
        IDProductGroup[] sysGrps
            =
            productGroupLookup.fetchByOrgUnit(
              getSystemClient());
        if(sysGrps.length <= 0)
        {
          throw new UpdateFailedException(getAdapterName() +
                                          " (Failed to fetch the system root product group id)");
        }
        prodGrpRootId = sysGrps[0].getId();
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(
            createErrorMessage(getAdapterName() +
                               " (Failed to fetch the system root product group id)", ve));
      }

      // get the product group structure
      BigDecimal structureId = null;
      QQuery query = new QQuery();

      QCondition condition1 = new QCondition(
          new QField("IDProdGroupStructure", "constant"),
          0,
          new BigDecimal(999996));
      QCondition condition2 = new QCondition(
          new QField("IDProdGroupStructure", "live"),
          0,
          new BigDecimal(1));

      query.setCondition(new QCondition(condition1, 8,
                                        condition2));
      try
      {
        IDProdGroupStructure[] structs
            =
            prodGroupStructureLookup.fetchQuery(
              query);
        if(structs.length <= 0)
        {
          throw new UpdateFailedException(getAdapterName() +
                                          " (Failed to fetch product group structure id" +
                                          " for live - true and constant - " +
                                          999996 + ")");
        }
        structureId = structs[0].getId();
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(
            createErrorMessage(getAdapterName() +
                               " (Failed to fetch product group " +
                               "structure id for live - true and " +
                               "constant - " + 999996 + ")", ve));
      }

      BigDecimal typeId = null;
      query = new QQuery();
      condition1 = new QCondition(
          new QField("IDProductGroupType", "groupStructureLink"),
          0,
          structureId);
      query.setCondition(condition1);

      try
      {
        IDProductGroupType[] types
            =
            productGroupTypeLookup.fetchQuery(
              query);
        if(types.length <= 0)
        {
          throw new UpdateFailedException(getAdapterName() +
                                          " (Failed to fetch product group type id)");
        }
        typeId = types[0].getId();
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(
            createErrorMessage(getAdapterName() +
                               " (Failed to fetch product group type id)",
                               ve));
      }

      // now insert the link with the parent
      IDProductGroupStructureLink link = productGroupStructureLinkLookup
          .fetchEmpty();
      BigDecimal linkId = null;

      // Two structure links are written: one on the root group naming the brand as its child with
      // the structure's type, and one on the brand group naming the root as its parent.
      linkId = newId("PRODGP_STR_LINK");
      link.setId(linkId);
      link.setCanBeRanged(false);
      link.setProductGroup(prodGrpRootId);
      link.setProductGroupStructure(structureId);
      link.setProductGroupType(typeId);
      link.setChild(id);
      link.setParent(null);

      insertProdGroupStructureLink(link);

      // now insert the link with the child
      IDProductGroupStructureLink link2
          = productGroupStructureLinkLookup.fetchEmpty();

      linkId = newId("PRODGP_STR_LINK");
      link2.setId(linkId);
      link2.setCanBeRanged(false);
      link2.setProductGroup(id);
      link2.setProductGroupStructure(structureId);
      link2.setChild(null);
      link2.setParent(prodGrpRootId);

      insertProdGroupStructureLink(link2);

    } // not inserting
    else
    {
      // An existing brand group is reused as it is; its name is not updated.
      id = prodGroup.getId();
    }// exists

    // link the product to the brand group if not already linked
    IDProductProdGroupLink[] productProdGroupLinks = getProductProdGroupLink(
        prodId,
        id);
    // The link uses Integer.MIN_VALUE as display sequence and 0 as relationship constant, and
    // reads the prodId field. An existing link is left alone; a new one raises pgrpCount.
    if(productProdGroupLinks.length
       == 0)
      createProductGroupLink(prodId, id, sku, Integer.MIN_VALUE,
                             0);
  }

  /**
   * Delete the link between a product and its brand
   * @param data data
   * @param sku sku
   * @throws UpdateFailedException updateFailedException
   */
  private void deleteBrand(ProductData.ProductBrandData data, String sku)
      throws UpdateFailedException
  {
    // now get the data
    String compCode = data.getCompanyCode();
    // Unlike insertBrands, the group is read with fetchEqual, and a missing company or group
    // fails. The product is re-read by SKU, and the first link between it and the brand group is
    // deleted.
    String brandCode = data.getBrandCode();
    IDProductGroup prodGroup = null;
    IDProduct[] prod = null;

    // try and get the company
    BigDecimal compId = orgUnitCache.getOrguId(compCode);

    // check that you can fetch it and if so then fetch the product group
    if(null != compId)
    {
      try
      {
        prodGroup = productGroupLookup.fetchEqual(compId, brandCode);
      }
      catch(VException ve)
      {
        throw new UpdateFailedException(
            createErrorMessage(getAdapterName() +
                               " (Failed to read a brand product " +
                               "group for code - " + brandCode + ")", ve));
      }
    }
    if(null == prodGroup)
    {
      throw new UpdateFailedException(getAdapterName() +
                                      " (Failed to read a brand product " +
                                      "group for code - " + brandCode + ")");
    }
    try
    {
      prod = productBoKeyLookup.fetchBySku(sku);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(
          createErrorMessage(getAdapterName() +
                             " (Failed to read a product " +
                             "for sku - " + sku + ")", ve));
    }

    IDProductProdGroupLink[] productProdGroupLinks = null;

    QQuery pgrpQuery = new QQuery();
    QCondition condition1 = new QCondition(
        new QField("IDProductProdGroupLink", "product"),
        0, prod[0].getId());
    QCondition condition2 = new QCondition(
        new QField("IDProductProdGroupLink", "productGroup"),
        0, prodGroup.getId());
    pgrpQuery.setCondition(new QCondition(condition1, 8,
                                          condition2));
    try
    {
      productProdGroupLinks = productProdGroupLinkLookup.fetchQuery(pgrpQuery);
      if(productProdGroupLinks.length == 0)
      {
        throw new UpdateFailedException(getAdapterName() +
            "Error looking up PROD_PGRP_LINK Product " +
            prod[0].getId() + ",ProductGroup " + prodGroup.getId());
      }
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Error looking up PROD_PGRP_LINK Product " +
          prod[0].getId() + ",ProductGroup " + prodGroup.getId(), ve));
    }
    try
    {
      productProdGroupLinkLookup.delete(productProdGroupLinks[0]);
    }
    catch(VException ve)
    {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Error deleteing PROD_PGRP_LINK Product " +
          prod[0].getId() + ",ProductGroup " + prodGroup.getId(), ve));
    }
    saveData(productProdGroupLinks[0], 1);
  }

  /**
   * Maps the property type to a PROD_VAL_CODE id and inserts a PROD_PROPERTY row with the given
   * value for the prodId field. It does not look for an existing row of the same type.
   */
  private void insertProperties(ProductData.ProductPropertiesData data)
    throws UpdateFailedException
  {

    IDProdValCode[] prodValCode = null;
    int con = data.getPropertyType();
    BigDecimal valCodeId = null;
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDProdValCode",
      "constant"), 0, new BigDecimal((double)con));
    query.setCondition(condition1);
    try {
      prodValCode = prodValCodeLookup.fetchQuery(query);
      if (prodValCode.length <= 0) {
        throw new UpdateFailedException(getAdapterName() +
          "Failed to read PROD_VAL_CODE for constant - " + con);
      }
      valCodeId = prodValCode[0].getId();
    }
    catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
        "Failed to read PROD_VAL_CODE for constant - " + con + ". ERROR:",
        ve));
    }
    IDProdProperty pp = prodPropertyLookup.fetchEmpty();
    BigDecimal ppId = newId("PROD_PROPERTY");
    pp.setId(ppId);
    pp.setPrvcId(valCodeId);
    pp.setProdId(prodId);
    pp.setPropertyValue(data.getProperty());

    try {
      prodPropertyLookup.insert(pp);
    }
    catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
        "Failed to insert PROD_PROPERTY. ERROR:", ve));
    }
    saveData(pp, 3);
  }

  /**
   * Deletes every PROD_PROPERTY row of the prodId field; none found is not an error.
   */
  private void deleteProperties()
    throws UpdateFailedException
  {

    IDProdProperty[] prodProperty = null;
    QQuery query = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDProdProperty",
      "prodId"), 0, prodId);
    query.setCondition(condition1);
    try {
      prodProperty = prodPropertyLookup.fetchQuery(query);
      for (int i = 0; i < prodProperty.length; i++) {
        try {
          prodPropertyLookup.delete(prodProperty[i]);
        }
        catch (VException ve) {
          throw new UpdateFailedException(getAdapterName() +
            "Failed to delete PROD_PROPERTY");
        }
        saveData(prodProperty[i], 1);
      }
    }
    catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
        "Failed to delete PROD_PROPERTY. ERROR:", ve));
    }
  }

  /**
   * Handles one supplier entry of a company. The supplier is found by code, or by alternate code
   * when the code is null, and its SUPP_ORGU_LINK is looked up for orgUnitId and then for that
   * unit's parent. Without an ordering quantity, only SUPP_PROD_PRICE is handled; with one, a
   * PROD_UNIT_OF_PURCH and a SOL_PUOP_LINK are created, updated or deleted.
   */
  protected void insertSuppliers(ProductCompanyData.ProductSupplierData data,
                                 String sku, BigDecimal prodId)
    throws UpdateFailedException
  {
    String code = data.getSupplierCode();
    String altCode = data.getAlternateCode();
    BigDecimal suppId = null;
    QQuery query = new QQuery();
    QCondition condition1 = null;
    if (code != null) {
      condition1 = new QCondition(new QField("IDSupplier", "code"),
                                  0, code);
    }
    else {
      code = altCode;
      condition1 = new QCondition(new QField("IDSupplier", "altCode"),
                                  0, altCode);
    }
    query.setCondition(condition1);
    try {
      IDSupplier[] supps = this.supplierLookup.fetchQuery(query);
      if (supps.length <= 0) {
        throw new UpdateFailedException(getAdapterName() +
                                        "Failed to read SUPPLIER: " + code);
      }
      //Get suppliers Id and code which can be used for future calls
      suppId = supps[0].getId();
      // Kept in the supplierCode field so that the messages here and in the helper lookups can
      // name the supplier.
      supplierCode = supps[0].getCode();
    }
    catch (VException ve) {
      throw new UpdateFailedException(createErrorMessage(getAdapterName() +
        "Failed to read SUPPLIER: " + code + " - ERROR:", ve));
    }

    BigDecimal solId = null;

    //Lookup on Supplier_Org_Link by supplier id and the Organisation unit id,
    // if null on first then again using parent organisation unit, if both fail
    // recored cannot be imported.
    solId = fetchSuppOrguLink(suppId, orgUnitId);
    // The org unit itself is tried first, then its parent from orgUnitCache; both missing fails
    // the entry.
    if (solId == null) {
      // check parent org unit of existing org unit.
      solId = fetchSuppOrguLink(suppId, orgUnitCache.getOrguParentId(orgUnitId));
      if (solId == null) {
        throw new UpdateFailedException(getAdapterName() +
          "Failed to read SUPP_ORGU_LINK");
      }
    }

    // The ordering quantity's presence chooses between the two branches below.
    double orderingQty = data.getOrderingQty();
    //If the element is not present only the Supp_Prod_Price record is handled,
    //otherwise Prod_unit_of_Purchase and Sol_Puop_Link records are handled
    if (!data.isElementPresent()) {
      // there may be no existing SuppProdPrice record
      IDSuppProdPrice suppProdPriceOrig = null;

      IDSuppProdPrice[] suppProdPrices = null;
      QQuery query3 = new QQuery();
      condition1 = new QCondition(new QField("IDSuppProdPrice", "prodId"),
                                  0, prodId);
      QCondition condition2 = new QCondition(new QField("IDSuppProdPrice",
        "solId"), 0, solId);
      query3.setCondition(new QCondition(condition1, 8, condition2));
      try {
        suppProdPrices = this.suppProdPriceLookup.fetchQuery(query3);
      }
      catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Failed to read SUPP_PROD_PRICE, ERROR:", ve));
      }

      if (suppProdPrices.length > 0) {
        suppProdPriceOrig = suppProdPrices[0];
      }

      // With no price row, one is created whatever the CRUD code is, with prefer-to-buy and
      // current-supplier defaulting to false. An existing row is deleted for D, updated for U and
      // P when a flag changed, and left as it is for C.
      if (suppProdPriceOrig == null) {
        IDSuppProdPrice suppProdPrice = this.suppProdPriceLookup.fetchEmpty();
        suppProdPrice.setId(newId("SUPP_PROD_PRICE"));
        suppProdPrice.setSolId(solId);
        suppProdPrice.setProdId(prodId);
        suppProdPrice.setCreated(new LocalTimestamp(new Timestamp( (new Date()).
          getTime())));
        suppProdPrice.setModified(new LocalTimestamp(new Timestamp( (new Date()).
          getTime())));

        boolean prefBuy = false;
        prefBuy = data.getPreferToBuy();

        if (data.isElementPresent()) {
          suppProdPrice.setPreferBuy(prefBuy);
        }
        else {
          suppProdPrice.setPreferBuy(false);
        }

        boolean current = data.getCurrentSupplier();
        if (data.isElementPresent()) {
          suppProdPrice.setCurrentSell(current);
        }
        else {
          suppProdPrice.setCurrentSell(false);
        }

        try {
          suppProdPriceLookup.insert(suppProdPrice);
        }
        catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            "Failed to insert SUPP_PROD_PRICE, ERROR:", ve));
        }

        saveData(suppProdPrice, 3);
      }
      else {
        //found
        if (data.getCrud().equals("D")) {
          try {
            suppProdPriceLookup.delete(suppProdPriceOrig);
          }
          catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
              "Failed to delete SUPP_PROD_PRICE, ERROR:", ve));
          }
          saveData(suppProdPriceOrig, 1);
        }
        else if (data.getCrud().equals("U") || data.getCrud().equals("P")) {
          IDSuppProdPrice saveSupp = (IDSuppProdPrice)suppProdPriceOrig.clone();
          boolean pref = false;
          pref = data.getPreferToBuy();
          if (data.isElementPresent()) {
            saveSupp.setPreferBuy(pref);
          }
          boolean curr = data.getCurrentSupplier();
          if (data.isElementPresent()) {
            saveSupp.setCurrentSell(curr);
          }
          if (!saveSupp.equals(suppProdPriceOrig)) {
            try {
              suppProdPriceLookup.update(saveSupp);
            }
            catch (VException ve) {
              throw new UpdateFailedException(createErrorMessage(
                getAdapterName() +
                "Failed to update SUPP_PROD_PRICE, ERROR:", ve));
            }
            saveData(saveSupp, 2);
          }
        }
      }
    }
    else {
      BigDecimal ordUnomId = null;
      try {
        ordUnomId = dataCache.getUnitOfMeasure(data.getOrderingUnom());
      }
      catch (VException ve) {
        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
          "Failed to read Ordering Unit of Measure: " +
          data.getOrderingUnom(), ve));
      }
      //Try and find puopId for product/orderingUnitOfMeasure
      BigDecimal puopId = fetchProdUnitOfPurch(prodId, ordUnomId, orderingQty,
        "insert", sku);
      // fetchProdUnitOfPurch returns an id only for exactly one match on product, unit and
      // quantity. Otherwise D and U fail, and other codes create a new unit of purchase.
      if (puopId == null) {
        // check if update or delete (as we cannot insert a new record if we want to D/U as it has already gone)
        if (data.getCrud().equals("D") || data.getCrud().equals("U")) {
          throw new UpdateFailedException(getAdapterName() +
                                          " Cannot insert SOL_PUOP_LINK for Product: " +
                                          sku + " Supplier: " + supplierCode +
                                          "");
        }
        puopId = newId("PROD_UNIT_OF_PURCH");
        IDProdUnitOfPurch prodUnitOfPurch = prodUnitOfPurchLookup.fetchEmpty();
        prodUnitOfPurch.setId(puopId);
        prodUnitOfPurch.setProductId(prodId);
        prodUnitOfPurch.setQuantity(orderingQty);
        prodUnitOfPurch.setUnomId(ordUnomId);
        try {
          prodUnitOfPurchLookup.insert(prodUnitOfPurch);
        }
        catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (cannot insert PROD_UNIT_OF_PURCH for Product: " + sku +
            " Supplier: " + code + " - insert failed)", ve));
        }
        saveData(prodUnitOfPurch, 3);
      }

      //See if SolPuopLink already exists, prodUnitOfPurch id and suppOrgUnit
      IDSolPuopLink solPuopLink = fetchSolPuopLink(puopId, solId, "insert",
                                                   sku);

      // With a link present, C fails; with none, D and U fail.
      if (solPuopLink != null) {
        //check if its a create.
        if (data.getCrud().equals("C")) {
          throw new UpdateFailedException(getAdapterName() +
                                          "cannot insert SOL_PUOP_LINK - Supplier: " +
                                          supplierCode + " Product: " + sku +
                                          " record already exists");
        }
      }
      else {
        if (data.getCrud().equals("D") || data.getCrud().equals("U")) {
          throw new UpdateFailedException(getAdapterName() +
                                          "cannot update/Delete SOL_PUOP_LINK - Supplier: " +
                                          supplierCode + " Product: " + sku +
                                          " record does not exists");
        }
      }

      if (solPuopLink == null) {
        solPuopLink = solPuopLinkLookup.fetchEmpty();
        solPuopLink.setId(newId("SOL_PUOP_LINK"));
        solPuopLink.setSuppOrguLinkId(solId);
        solPuopLink.setProdUnitOfPurchId(puopId);

        boolean buy = false;
        buy = data.getPreferToBuy();
        // On create, both prefer-to-buy and current-supplier must be present, or the entry fails
        // before the insert.
        if (!data.isElementPresent()) {
          throw new UpdateFailedException(getAdapterName() +
                                          " (cannot insert SUPPLIER - " +
                                          supplierCode +
                                          " PREFER_TO_BUY tag MUST be provided on Insert)");
        }
        solPuopLink.setPreferBuy(buy);

        boolean sell = data.getCurrentSupplier();
        if (!data.isElementPresent()) {
          throw new UpdateFailedException(getAdapterName() +
                                          " (cannot insert SUPPLIER - " +
                                          supplierCode +
                                          " CURRENT_SUPPLIER tag MUST be provided on Insert)");
        }
        solPuopLink.setCurrentSell(sell);

        // A present lead time also needs a lead time unit from dataCache.
        int leadTime = data.getLeadTime();
        if (data.isElementPresent()) {
          solPuopLink.setLeadTime(leadTime);
          BigDecimal leadUnomId = null;
          try {
            leadUnomId = dataCache.getUnitOfMeasure(data.getLeadTimeUnom());
            solPuopLink.setLeadUnom(leadUnomId);
          }
          catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
              "Failed to read Lead Time Unit of Measure: " +
              data.getLeadTimeUnom(), ve));
          }
        }
        String supplierProdCode = data.getSupplierProdCode();
        if (data.isElementPresent()) {
          solPuopLink.setProdCode(supplierProdCode);
        }

        double minOrderQty = data.getMinimumOrderQty();
        if (data.isElementPresent()) {
          solPuopLink.setMinOrderQty(minOrderQty);
        }

        double minOrderVal = data.getMinimumOrderVal();
        if (data.isElementPresent()) {
          // The minimum order value is wrapped as a currency amount through currencyManager, with
          // a null first argument.
          solPuopLink.setMinOrderValue(currencyManager.newCurrency(null,
            minOrderVal));
        }

        int shipMethod = data.getShipmentMethod();
        if (data.isElementPresent()) {
          // The shipment method is stored as a validation code of type 766.
          solPuopLink.setValcIdShipMethod(fetchValidationCode(766, shipMethod,
            null)); //Shipment method ID=766
        }

        String groupCode = data.getSuppliersGroupCode();
        if (data.isElementPresent()) {
          // The supplier group must match exactly one IDSuppliersGroup for this supplier org link
          // and code.
          solPuopLink.setSuppGroup(getSupplierGroupId(solId, "insert",
            groupCode));
        }

        // everything is ready to insert
        try {
          solPuopLinkLookup.insert(solPuopLink);
        }
        catch (VException ve) {
          throw new UpdateFailedException(createErrorMessage(getAdapterName() +
            " (cannot insert SOL_PUOP_LINK - SolId: " + solId + " Product: " +
            prodId + " Supp Prod Price insert failed)", ve));
        }
        saveData(solPuopLink, 3);
      }
      else {
        if (data.getCrud().equals("D")) {
          // delete sol_puop_link
          try {
            // D deletes every SOL_PUOP_LINK for this unit of purchase and supplier org link; the
            // unit of purchase itself stays.
            QQuery query1 = new QQuery();
            condition1 = new QCondition(new QField("IDSolPuopLink",
              "prodUnitOfPurchId"), 0, puopId);
            QCondition condition2 = new QCondition(new QField("IDSolPuopLink",
              "suppOrguLinkId"), 0, solId);
            query1.setCondition(new QCondition(condition1, 8,
                                               condition2));
            IDSolPuopLink[] solPuopLinks = solPuopLinkLookup.fetchQuery(query1);
            for (int y = 0; y < solPuopLinks.length; y++) {
              solPuopLinkLookup.delete(solPuopLinks[y]);
              saveData(solPuopLinks[y], 1);
            }
          }
          catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
              "(cannot delete record - PRODUCT: " + sku +
              " Error deleting SOL_PUOP_LINK etc)", ve));
          }
        }

        else if (data.getCrud().equals("U") || data.getCrud().equals("P")) {
          // update sol_puop_link
          IDSolPuopLink origSolPuopLink = (IDSolPuopLink)solPuopLink.clone();
          // U and P apply only the present fields and write the link only when it differs from the
          // clone.
          boolean buy = false;
          buy = data.getPreferToBuy();
          if (data.isElementPresent()) {
            solPuopLink.setPreferBuy(buy);
          }

          boolean sell = data.getCurrentSupplier();
          if (data.isElementPresent()) {
            solPuopLink.setCurrentSell(sell);
          }

          int leadTime = data.getLeadTime();
          if (data.isElementPresent()) {
            solPuopLink.setLeadTime(leadTime);
            BigDecimal leadUnomId = null;
            try {
              leadUnomId = dataCache.getUnitOfMeasure(data.getLeadTimeUnom());
              solPuopLink.setLeadUnom(leadUnomId);
            }
            catch (VException ve) {
              throw new UpdateFailedException(createErrorMessage(
                getAdapterName() +
                "Failed to read Lead Time Unit of Measure: " +
                data.getLeadTimeUnom(), ve));
            }
          }
          String supplierProdCode = data.getSupplierProdCode();
          if (data.isElementPresent()) {
            solPuopLink.setProdCode(supplierProdCode);
          }

          double minOrderQty = data.getMinimumOrderQty();
          if (data.isElementPresent()) {
            solPuopLink.setMinOrderQty(minOrderQty);
          }

          double minOrderVal = data.getMinimumOrderVal();
          if (data.isElementPresent()) {
            solPuopLink.setMinOrderValue(currencyManager.newCurrency(null,
              minOrderVal));
          }

          int shipMethod = data.getShipmentMethod();
          if (data.isElementPresent()) {
            solPuopLink.setValcIdShipMethod(fetchValidationCode(766, shipMethod,
              null)); //Shipment method Id is 766
          }

          String groupCode = data.getSuppliersGroupCode();
          if (data.isElementPresent()) {
            solPuopLink.setSuppGroup(getSupplierGroupId(solId, "insert",
              groupCode));
          }
          if (!origSolPuopLink.equals(solPuopLink)) {
            try {
              solPuopLinkLookup.update(solPuopLink);
            }
            catch (VException ve) {
              throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                " (cannot update SOL_PUOP_LINK - SolId: " + solId +
                " Product:" + prodId + " - update failed)", ve));
            }
            saveData(solPuopLink, 2);
          }
        }
      }
    }
  }

  private BigDecimal fetchSuppOrguLink(BigDecimal suppId, BigDecimal orgUnitId)
    throws UpdateFailedException
  {
    // Returns the first supplier org link id, or null when there is none or the lookup throws, so
    // the caller can try the parent org unit.
    BigDecimal solId = null;
    QQuery query2 = new QQuery();
    QCondition condition1 = new QCondition(new QField("IDSupplierOrguLink",
      "supplierId"), 0,
                                           suppId);
    QCondition condition2 = new QCondition(new QField("IDSupplierOrguLink",
      "orguId"), 0,
                                           orgUnitId);
    query2.setCondition(new QCondition(condition1, 8,
                                       condition2));
    try {
      IDSupplierOrguLink[] links = supplierOrguLinkLookup.fetchQuery(query2);
      if (links.length > 0) {
        solId = links[0].getId();
      }
      else solId = null;
    }
    catch (VException ve) {
      //Actually not a surprise if supplier org link does not exsit, return null
      return null;
    }

    return solId;
  }
    
    private void insertSizeRecords(ProductGeographicData.ProductSizeData sData, BigDecimal prodId, BigDecimal geogId) throws UpdateFailedException {
        BigDecimal prodSizeId = null;
        boolean needNewSizeRecord = false;
        
        // Look up an existing size with this code in the region
        QQuery query2 = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDProductSize","code"),0,sData.getSizeCode());
        QCondition condition2 = new QCondition(new QField("IDProductSize","geogRegionId"),0,geogId);
        query2.setCondition(new QCondition(condition1,8,condition2));
        try {
            IDProductSize[] sizes = productSizeLookup.fetchQuery(query2);
            // An existing size with this code in the region is reused; otherwise a new
            // PRODUCT_SIZE is created there, with its description only when present.
            if (sizes.length > 0) {
                prodSizeId = sizes[0].getId();
                needNewSizeRecord = false;
            } else {
                needNewSizeRecord = true;
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() + "Failed to read PRODUCT_SIZE, ERROR:",ve));            
        }
        
        if (needNewSizeRecord) {
            IDProductSize size = productSizeLookup.fetchEmpty();
            prodSizeId = newId("PRODUCT_SIZE"); 
            size.setId(prodSizeId);
            size.setCode(sData.getSizeCode());
            String desc = sData.getSizeDesc();
            if (sData.isElementPresent()) {
                size.setDescription(desc);
            }
            size.setGeogRegionId(geogId);
            
            try {
                productSizeLookup.insert(size);
            } catch (VException ve) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"Failed to insert PRODUCT_SIZE, ERROR:",ve));
            }
            
            saveData(size, 3);
        }

        QQuery query = new QQuery();
        QCondition condition3 = new QCondition(new QField("IDProdSizeLink","productSizeId"),0,prodSizeId);
        QCondition condition4 = new QCondition(new QField("IDProdSizeLink","productId"),0,prodId);
        query.setCondition(new QCondition(condition3,8,condition4));
        try {
            IDProdSizeLink[] links = prodSizeLinkLookup.fetchQuery(query);
            // An existing link between the product and this size fails the entry, so repeating a
            // size for the same product and region is rejected.
            if (links.length > 0) {
                throw new UpdateFailedException(getAdapterName() + "Failed to insert PROD_SIZE_LINK record already exists");
            }
            
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"Failed to read PROD_SIZE_LINK, ERROR:",ve));
        }
        IDProdSizeLink link = prodSizeLinkLookup.fetchEmpty();
        BigDecimal linkId = newId("PROD_SIZE_LINK");
        link.setId(linkId);
        link.setProductId(prodId);
        link.setProductSizeId(prodSizeId);
        
        try {
            prodSizeLinkLookup.insert(link);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" Failed to insert PROD_SIZE_LINK, ERROR:",ve));
        }
        saveData(link, 3);        
    }

    private BigDecimal fetchProdUnitOfPurch(BigDecimal prodId, BigDecimal unomId, double qty, String legend, String productCode) throws UpdateFailedException {
        IDProdUnitOfPurch[] prodPurchs;
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDProdUnitOfPurch","productId"),0,prodId);
        QCondition condition2 = new QCondition(new QField("IDProdUnitOfPurch","unomId"),0,unomId);
        // Quantity is matched as an exact Double, so 1.0 and 1.5 are different units of purchase.
        QCondition condition3 = new QCondition(new QField("IDProdUnitOfPurch","quantity"),0,new Double(qty));
        QCondition condition4 = new QCondition(condition1,8,condition2);
        query.setCondition(new QCondition(condition4,8,condition3));
        try {
            prodPurchs = prodUnitOfPurchLookup.fetchQuery(query);
            // Returns an id only for exactly one match; zero or several give null, which makes the
            // caller create a new record.
            if (prodPurchs.length==1) {
                return prodPurchs[0].getId();
            }
            else {
                return null;
            }                                                                                               
        } catch (VException ve) {            
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot "+legend+" SOL_PUOP_PRICE failed to "+legend+" SOL_PUOP_PRICE for Product: "+productCode+" Supplier: "+supplierCode+" - ProdUnitOfPurch: - Lookup failed)",ve));
        }
        
    }

    private IDSolPuopLink fetchSolPuopLink(BigDecimal puopId, BigDecimal solId, String legend, String productCode) throws UpdateFailedException {
        IDSolPuopLink[] solPuopLinks;
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDSolPuopLink","prodUnitOfPurchId"),0,puopId);
        QCondition condition2 = new QCondition(new QField("IDSolPuopLink","suppOrguLinkId"),0,solId);
        query.setCondition(new QCondition(condition1,8,condition2));
        try {
            solPuopLinks = solPuopLinkLookup.fetchQuery(query);
            // Same rule as fetchProdUnitOfPurch: only exactly one match is returned, otherwise
            // null.
            if (solPuopLinks.length==1) {
                return solPuopLinks[0];
            }
            else {
                return null;
            }                                                                                               
        } catch (VException ve) {            
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot "+legend+" SOL_PUOP_PRICE failed to "+legend+" SOL_PUOP_PRICE for Product: "+productCode+" Supplier: "+supplierCode+" - SolPuopLink: - Lookup failed)",ve));
        }
    }

    private BigDecimal getSupplierGroupId(BigDecimal solId, String legend,String groupCode) throws UpdateFailedException {

        IDSuppliersGroup[] suppGroups;
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDSuppliersGroup","solId"),0,solId);
        QCondition condition2 = new QCondition(new QField("IDSuppliersGroup","code"),0,groupCode);
        query.setCondition(new QCondition(condition1,8,condition2));
        try {
            suppGroups = suppliersGroupLookup.fetchQuery(query);
            // Anything other than exactly one match fails, so duplicate group codes are rejected
            // like missing ones.
            if (suppGroups.length==1) {
                return suppGroups[0].getId();
            }
            else {
                throw new UpdateFailedException(getAdapterName()+" (cannot "+legend+" SOL_PUOP_LINK for Supplier: "+supplierCode+" - Supplier Group: "+groupCode+" not found)");
            }                                                                                               
        } catch (VException ve) {            
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot "+legend+" SOL_PUOP_LINK for Supplier: "+supplierCode+" - Supplier Group: "+groupCode+" not found)",ve));
        }        
        
    }

    private void deletePanelItemRecords(ProductData data) throws UpdateFailedException {
        // Every panel item found for the trimmed SKU is deleted.
        IDPanelItem[] panelItems = fetchPanelItems(data.getSku().trim());
        for (int x=0;x<panelItems.length;x++) {
            deletePanelItem(panelItems[x]);
        }
    }
    
    private void updatePanelData(ProductProdGroupCodeData gcData, String skuCode, String imageDesc, IDProdGroupStructure aProdGroupStructure) throws UpdateFailedException {
        int displaySeq = gcData.getDisplaySequence();
        boolean dispSeqExists = gcData.isElementPresent();
        // Finds the panel group named from the structure, then the panel named by the trimmed
        // group code. No panel item for the SKU there fails the entry.
        IDPanelGroup panelGroup = fetchPanelGroup(null, getPSItemsPGName(aProdGroupStructure.getName()));
        IDPanel panel = fetchPanel(panelGroup.getPanelGroupId(), gcData.getProdGroupCode().trim());
        try {
            IDPanelItem[] panelItems = fetchPanelItems(panel.getPanelId(), skuCode);
            if (panelItems.length==0) {
                throw new UpdateFailedException(getAdapterName() + "(cannot process PROD_PGRP_LINK record for PRODUCT: "+skuCode+" - No Panel Group found");
            }
            
            // D deletes the first panel item. U and P set its row to the display sequence when
            // present, and its label to imageDesc, writing only on change.
            if (gcData.getCrud().equals("D")) {
                deletePanelItem(panelItems[0]);
            }
            else if (gcData.getCrud().equals("U") || gcData.getCrud().equals("P")) {
                IDPanelItem origPanelItem = (IDPanelItem)(panelItems[0].clone());
                if (dispSeqExists) {
                    panelItems[0].setRow(displaySeq);
                }
                panelItems[0].setLabel(imageDesc);
                if (!(origPanelItem.equals(panelItems[0]))) { // Only save if it's actually changed  
                    super.panelItemLookup.update(panelItems[0]);
                    saveData(panelItems[0], 2);
                }
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot process PROD_PGRP_LINK record for PRODUCT: "+skuCode+" Error processing PANEL_ITEM)",ve));
        }
    }
    
    private void updatePanelItemImageDesc(String skuCode, String imageDesc) throws UpdateFailedException {
        try {
            IDPanelItem[] panelItems = fetchPanelItems(skuCode.trim());
            // Every panel item of the trimmed SKU gets the new label and is written, whether or
            // not its label was already the same.
            for (int x = 0;x<panelItems.length;x++) {
                panelItems[x].setLabel(imageDesc);
                super.panelItemLookup.update(panelItems[x]);
                saveData(panelItems[x], 2);
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot update record - PRODUCT: "+skuCode+" Error updating PANEL_ITEMS)",ve));    
        }    
    }
    
    /**
     * Applies the present measures to the stored metric and writes it only when it differs from
     * the clone taken first.
     */
    public void updateProductMetric(IDProductMetric productMetric, ProductData.ProductMetricsData mData, String skuCode) throws UpdateFailedException {
        IDProductMetric saveProdMetric = (IDProductMetric)productMetric.clone();
        double dryWeight = mData.getDryWeight();
        if (mData.isElementPresent()) {
            productMetric.setDryWeight(dryWeight);
            String dryWeightUnom = mData.getDryWeightUnom();
            productMetric.setDryWeightUom(getUomId(dryWeightUnom, skuCode));
        }
        double weight = mData.getWeight();
        if (mData.isElementPresent()) {
            productMetric.setWeight(weight);
            String weightUnom = mData.getWeightUnom();
            productMetric.setWeightUom(getUomId(weightUnom, skuCode));
        }
        double volume = mData.getVolume();
        if (mData.isElementPresent()) {
            productMetric.setVolume(volume);
            String volumeUnom = mData.getVolumeUnom();
            productMetric.setVolumeUom(getUomId(volumeUnom, skuCode));
        }
        double perUnit = mData.getPerUnit();
        if (mData.isElementPresent()) {
            productMetric.setPerUnit(perUnit);
            String perUnitUnom = mData.getUnomPerUnit();
            productMetric.setPerUnitUom(getUomId(perUnitUnom, skuCode));
        }
        int labelQuantity = mData.getLabelQuantity();
        if (mData.isElementPresent()) {
            productMetric.setNumberLabels(labelQuantity);
        }
        // An absent barcode-local resets the flag to false, so the flag changes even when the
        // input leaves it out.
        boolean barcodeLocal = mData.getBarcodeLocal();
        if (mData.isElementPresent()) {
            productMetric.setBarcodeLocal(barcodeLocal);
        }
        else {
            productMetric.setBarcodeLocal(false);
        }
        double length = mData.getLength();
        if (mData.isElementPresent()) {
            productMetric.setLength(length);
            String lengthUnom = mData.getLengthUnom();
            productMetric.setLengthUom(getUomId(lengthUnom, skuCode));
        }
        // As on insert, this call only sets the presence flag for the dimensions group.
        mData.getDimensions();
        if (mData.isElementPresent()) {
            String dimUnom = mData.getDimensionUnom();
            if (mData.isElementPresent()) {
                productMetric.setDimUom(getUomId(dimUnom, skuCode));
            }
            double dimHeight = mData.getDimensionHeight();
            if (mData.isElementPresent()) {
                productMetric.setDimHeight(dimHeight);
            }
            double dimWidth = mData.getDimensionWidth();
            if (mData.isElementPresent()) {
                productMetric.setDimWidth(dimWidth);
            }
            double dimLength = mData.getDimensionLength();
            if (mData.isElementPresent()) {
                productMetric.setDimLength(dimLength);
            }
        } 
        double usage = mData.getUsage();
        if (mData.isElementPresent()) {
            productMetric.setUsage(usage);
            String usageUnom = mData.getUsageUnom();
            productMetric.setUsageUom(getUomId(usageUnom, skuCode));
        }


        double shelfEdgeQty = mData.getShelfEdgePackQty();
        if (mData.isElementPresent()) {
            productMetric.setQuantity(shelfEdgeQty);
            String unom = mData.getShelfEdgePackQtyUnom();
            // When a shelf edge quantity is present, its unit is kept only if all four measures
            // are unset. Otherwise unitUom is cleared to null, which the insert path does not do.
            if (productMetric.getDryWeight() == Double.NEGATIVE_INFINITY &&  // scored out if any of the following have defined UNITs
                productMetric.getWeight() == Double.NEGATIVE_INFINITY &&
                productMetric.getVolume() == Double.NEGATIVE_INFINITY &&
                productMetric.getLength() == Double.NEGATIVE_INFINITY) {                               
                productMetric.setUnitUom(getUomId(unom, skuCode));
            }
            else {
                productMetric.setUnitUom(null);
            }
        }
        
        // Nothing is written when the metric is unchanged.
        boolean recsEqual = productMetric.equals(saveProdMetric);
        if (!recsEqual) {
            try {
                productMetricLookup.update(productMetric);
            } catch (VException ve) {
                throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot update PRODUCT_METRIC: "+skuCode+", the update failed)",ve));
            }
            saveData(productMetric, 2);
        }
    }
    
    private void deleteGrProductLink(BigDecimal geogId, BigDecimal prodId, int input, int constant) throws UpdateFailedException {
        QQuery grProdQuery = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDGeogRegionProductLink","product"),0,prodId);
        QCondition condition2 = new QCondition(new QField("IDGeogRegionProductLink","geogRegion"),0,geogId);
        QCondition condition3 = new QCondition(condition1,8,condition2);
        // The row is found by product, region and the type-100 valcode of the constant, and only
        // the first match is deleted. No match is not an error.
        QCondition condition4 = new QCondition(new QField("IDGeogRegionProductLink","valCode"),0,fetchValidationCode(100, constant, null));
        grProdQuery.setCondition(new QCondition(condition3,8,condition4));
        IDGeogRegionProductLink[] geogRegionProductLinks = null;
        try {
            geogRegionProductLinks = geogRegionProductLinkLookup.fetchQuery(grProdQuery);
            if (geogRegionProductLinks.length > 0) {
                try {
                    geogRegionProductLinkLookup.delete(geogRegionProductLinks[0]);    
                } catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(getAdapterName()+" cannot delete GR_PRODGP_LINK for GRPR_ID "+prodId+" GEOR_ID "+geogId+". The delete failed)",ve));    
                }
                saveData(geogRegionProductLinks[0], 1);
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+" (cannot read GR_PROD_LINK for GRPR_ID "+prodId+" GEOR_ID "+geogId+")",ve));
        }                    
    }
    
    private void expungeSizeLinks(BigDecimal geogId, BigDecimal prodId,String skuCode) throws UpdateFailedException {
        // Expunge size links
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDProdSizeLink","productId"),0,prodId);
        // Size links of the product are joined to IDProductSize so that only sizes of this region
        // are selected, and each is deleted and saved as a delete.
        QCondition condition2 = new QCondition(new QField("IDProdSizeLink","productSizeId"),0,new QField("IDProductSize","id"));
        QCondition condition3 = new QCondition(condition1,8,condition2);
        QCondition condition4 = new QCondition(new QField("IDProductSize","geogRegionId"),0,geogId);
        query.setCondition(new QCondition(condition3,8,condition4));
        try {
            IDProdSizeLink[] links = prodSizeLinkLookup.fetchQuery(query);
            for (int x=0;x<links.length;x++) {
                try {
                    prodSizeLinkLookup.delete(links[x]);
                } catch (VException ve) {
                    throw new UpdateFailedException(createErrorMessage(getAdapterName()+"(cannot process record - PRODUCT: "+skuCode+" Error deleting PROD_SIZE_LINK records)",ve));
                }
                saveData(links[x], 1);
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName()+"Failed to read PRODUCT_SIZE_LINK, ERROR:",ve));            
        }    
        
    }
}
