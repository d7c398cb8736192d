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

public class ProductAdapter extends BaseProductAdapter {

	//
	//	Variables
	//
	//	    Local variables
	//
	private boolean postMethod = false;
	/**
	 * These fields hold state for the record being processed and are overwritten by each insert.
	 */
	private BigDecimal prodId = new BigDecimal("0");
	private Field[] fields = null;
	private Vector handlingVector = new Vector();
	private Vector priceVector = new Vector();
	private BigDecimal orgUnitId = new BigDecimal("0");
	private int pgrpCount = 0;
	private String imageUrl = null;
	//
	//		Lookup variables
	//
	private IDGeogRegionProductLinkLookup geogRegionProductLinkLookup = null;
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
	private String regionType = null;
	private String regionOrigin = null;
	private String supplierCode = null;
	private String savedType = null;
	private int savedTypeConstant = 0;
	private ICurrencyManager currencyManager;

	public String getName() {
		// This name identifies the adapter.
		return "PRODUCT";
	}

	/**
	 * Initialize the server adapter. This is executed once only when the
	 * component is first loaded.
	 */
	public void initializeAdapter(IInstanceComponent instance)
			throws VException {
		// Repeat calls return at once, so the lookups below are fetched only on the first call.
		if (initialized)
			return;
		super.initializeAdapter(instance);
		currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);
		//
		//	Get Lookups.
		//
		geogRegionProductLinkLookup = (IDGeogRegionProductLinkLookup) super.getLookup("DGeogRegionProductLinkLookup");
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
		// Wraps the incoming XML document. Validation and the insert happen later through the
		// returned object.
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
		// The argument must be a ProductData, as built by createData(). Any other ICDBData causes
		// a ClassCastException here.
		ProductData data = (ProductData) theData;
		int count = data.getElementCount("ORG_UNITS");
		// A create needs at least one ORG_UNITS and one UNITS_OF_SALE element. Both are checked
		// before anything is written.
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
		// Absent image elements become null, not whatever the getter returned. imageUrl is held in
		// a field because createProduct() reads it from there, while imageDesc is passed as an
		// argument.
		String imageDesc = data.getImageDesc();
		if (!data.isElementPresent()) {
			imageDesc = null;
		}
		imageUrl = data.getImageUrl();
		if (!data.isElementPresent()) {
			imageUrl = null;
		}
		IDProduct product = createProduct(data, imageDesc);
		// The product row is inserted before any child rows, and the child rows below use this ID.
		prodId = product.getId();
		super.insertProduct(product);
		/*
		 * >!	PRODUCT_METRIC (POS based).
		 */
		ProductData.ProductMetricsData[] metData = data.getProductMetrics();
		// The loop index is passed along with each metric entry.
		for (int loop = 0; loop < metData.length; loop++) {
			insertProdMetrics(data, metData[loop], prodId, data.getSku(),
					loop);
		}
		/*
		 * ....___!	PRODUCT_GEOGRAPHIC.
		 */
		ProductGeographicData[] vData = data
				.getProductGeographicVariances();
		for (int loop = 0; loop < vData.length; loop++) {
			// The "insert" argument selects the create path in the shared helper, and the same
			// applies to the time restrictions below.
			insertProdGeographics(vData[loop], prodId, data.getSku(), "insert");
		}
		/*
		 * ....___!	PRODUCT_TIME_RESTRICT.
		 */
		ProductTimeRestrictionsData[] tData = data
				.getProductTimeRestrictions();
		for (int loop = 0; loop < tData.length; loop++) {
			insertProdTimeRestricts(tData[loop], prodId, data.getSku(),
					"insert");
		}
		/*
		 * ....___!	PROD_BRAND Link.
		 */
		ProductData.ProductBrandData[] bData = data
				.getProductBrandDatas();
		for (int i = 0; i < bData.length; i++) {
			insertBrands(bData[i], data.getSku());
		}
		/*
		 * ....___!	PRODUCT_PROPERTY Link.
		 */
		ProductData.ProductPropertiesData[] pData = data
				.getProductPropertiesDatas();
		for (int i = 0; i < pData.length; i++) {
			insertProperties(pData[i]);
		}
		/*
		 * Link the declared Product Groups to the Product.
		 */
		pgrpCount = 0;
		ProductProdGroupCodeData[] gData = data.getProductGroups();
		for (int loop = 0; loop < gData.length; loop++) {
			// The group structure is fetched again for every declared group, inside the loop.
			insertProdPgrpLink(gData[loop], prodId, data.getSku(), imageDesc,
					this.fetchProdGroupStructure(product));
		}

		/*
		 * Link the declared Departments to the Product.
		 */
		ProductDepartmentData[] dData = data.getProductDepartments();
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
		// A failure for one company is recorded through markException together with its index and
		// org unit code. The loop then moves on to the next company, so one bad company does not
		// fail the whole insert.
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
		// Starts from an empty product. Every field the import supplies is set below before it is
		// returned for insert.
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
		// When the element is absent, merchandisable, captureSerial and captureAssetNumber default
		// to false and includeInSearch defaults to true. Mask, stock number, stock group,
		// classification and BOM ref are left unset.
		boolean merchandisable = data.getMerchandisable();
		// isElementPresent() takes no argument and is checked straight after each getter, so it
		// refers to the last value read. Keep each getter and its check next to each other.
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
		// Created and modified come from two separate Date calls, so they can differ by a
		// millisecond.
		product.setCreated(new LocalTimestamp(new Timestamp(
				new Date().getTime())));
		product.setModified(new LocalTimestamp(new Timestamp(
				new Date().getTime())));
		product.setReceiptDescription(data.getReceiptDesc());
		// Stock type and product type are always resolved through fetchValidationCode, and the
		// warranty unit is resolved only when the presence check passes.
		product.setStockType(fetchValidationCode(70, data.getStockType(), null));
		if (data.isElementPresent()) {
			product.setWarrantyUnit(fetchValidationCode(80, data.getWarrantyUnit(), null));
		}
		String text = data.getWarrantyText();
		if (data.isElementPresent()) {
			product.setWarrantyText(text);
		}
		product.setProductType(fetchValidationCode(20, data.getProductType(), null));
		product.setWarrantyTerm(data.getWarrantyTerm());
		// An origin that is absent or an empty string leaves georIdOrigin unset, and the cache is
		// not changed.
		String regionOfOrigin = data.getRegionOfOrigin();
		// The cache is reused only when both the origin string and the region type match the
		// previous product. On the first call regionOrigin is null, so equals() is false and the
		// ID is always fetched.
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
				regionOrigin = regionOfOrigin;
				regionType = data.getRegionType();
				georId = getOriginRegionId(regionOfOrigin, data.getSku(),
						regionType);
				product.setGeorIdOrigin(georId);
			}
		}
		// The created-at ID is always left null on create.
		product.setCreatedAtId(null);
		return product;
	}
}
