package uk.co.calvanex.beanstore.updatelisteners;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
import com.cytelin.v21.codegen.server.DPriceData;
import com.cytelin.v21.codegen.server.DProductData;
import com.cytelin.v21.codegen.server.DProductMetricData;
import com.cytelin.v21.codegen.server.DProductOrgUnitLinkData;
import com.cytelin.v21.codegen.server.DProductUnitOfSaleData;
import com.cytelin.v21.codegen.server.DSellingCodeData;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDPrice;
import com.cytelin.v21.iface.IDPriceLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupLookup;
import com.cytelin.v21.iface.IDProductGroupTypeLookup;
import com.cytelin.v21.iface.IDProductHistory;
import com.cytelin.v21.iface.IDProductHistoryLookup;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDProductMetric;
import com.cytelin.v21.iface.IDProductMetricLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLinkProdIdLookup;
import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeLookup;
import com.cytelin.v21.iface.IDSellingCodeProductLookup;
import com.cytelin.v21.iface.IDUnitOfMeasure;
import com.cytelin.v21.iface.IDUnitOfMeasureLookup;
import com.cytelin.v21.iface.IDUomConversion;
import com.cytelin.v21.iface.IDUomConversionLookup;
import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import uk.co.calvanex.system.base.server.BasicLookupEx;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.server.IServerEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QConstants;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
* An update listener that writes product history records whenever a selling code, product,
* product metric, product unit of sale, price or product org unit link record changes.
*/
public class ProductUpdateListener
extends BaseUpdateListener
implements QConstants, IInitializeEx {

	/**
	 * Returned by getProductUnitOfSaleQty and getUnitPrice when a value cannot be found, and
	 * compared against in getUnitPrice. BigDecimal.equals also compares scale, so only a scale-0
	 * zero matches; new BigDecimal(0.0) has scale 0.
	 */
	protected static final BigDecimal ZERO = new BigDecimal(0);
	/**
	 * Divisor used for the price when it comes straight from the selling code or is passed in, so
	 * priceForOne equals the price.
	 */
	protected static final BigDecimal ONE = new BigDecimal(1);
	
	protected IServiceManager serviceManager;
	protected IDatabaseId databaseId;
	protected IServerEx mapping;
	protected IDProductHistory history;
	protected IDProductHistoryLookup historyLookup;
	protected IDProductLookup productLookup;
	protected IDProductUnitOfSaleLookup puosLookup;
	protected IDProductGroupLookup productGroupLookup;
	protected IDProductGroupTypeLookup productGroupTypeLookup;
	protected IDValidationCodeLookup validationCodeLookup;
	protected IDProductOrgUnitLinkLookup productOrgUnitLinkLookup;
	protected IDProductOrgUnitLinkProdIdLookup productOrgUnitLinkProdIdLookup;
	protected IDProductMetricLookup productMetricLookup;
	protected IDUnitOfMeasureLookup unitOfMeasureLookup;
	protected IDSellingCodeLookup sellingCodeLookup;
	protected IDUomConversionLookup uomConversionLookup;
	protected IDPriceLookup priceLookup;
	protected IDSellingCodeProductLookup sellingCodeProductLookup;
	protected IDOrgUnitLookup orgUnitLookup;
	/**
	 * Cached for one changed() call only. setUp clears both, and getPriceBandIds fills both with
	 * one query.
	 */
	protected BigDecimal storePriceBandId, companyPriceBandId;

	/**
	 * Initialises this listener for an instance by fetching the lookups.
	 */
	public void initialize(IInstanceComponent currentInstance) {
		trace("initialize");
		getLookups();
		trace("initialize end");
	}

	/**
	 * Initialises this listener and fetches the lookups.
	 */
	public void init() {
		trace("init");
		// The base class is initialised before the lookups are fetched.
		super.init();
		getLookups();
		trace("init end");
	}

	/**
	 * Get references to server lookups.
	 */
	protected void getLookups() {	
		trace("getLookups");
		// Services are found through the instance bound to the current thread, so this must run on
		// a thread that has one.
		IInstanceComponent instanceComponent = InstanceThread.currentInstance();
		try {
			serviceManager = ServiceManagerFactory.findServiceManager(instanceComponent);
			serviceManager.initializeServices(getAppletContext());
			databaseId = (IDatabaseId) serviceManager.getServiceObject("DatabaseId");
			productLookup = (IDProductLookup) serviceManager.getServiceObject("DProductLookup");
			historyLookup = (IDProductHistoryLookup) serviceManager.getServiceObject("DProductHistoryLookup");
			puosLookup = (IDProductUnitOfSaleLookup) serviceManager.getServiceObject("DProductUnitOfSaleLookup");
			productGroupLookup = (IDProductGroupLookup) serviceManager.getServiceObject("DProductGroupLookup");
			productGroupTypeLookup = (IDProductGroupTypeLookup) serviceManager.getServiceObject("DProductGroupTypeLookup");
			validationCodeLookup = (IDValidationCodeLookup) serviceManager.getServiceObject("DValidationCodeLookup");
			productOrgUnitLinkLookup = (IDProductOrgUnitLinkLookup) serviceManager.getServiceObject("DProductOrgUnitLinkLookup");
			productOrgUnitLinkProdIdLookup = (IDProductOrgUnitLinkProdIdLookup) serviceManager.getServiceObject("DProductOrgUnitLinkProdIdLookup");
			productMetricLookup = (IDProductMetricLookup) serviceManager.getServiceObject("DProductMetricLookup");
			unitOfMeasureLookup = (IDUnitOfMeasureLookup) serviceManager.getServiceObject("DUnitOfMeasureLookup");
			sellingCodeLookup = (IDSellingCodeLookup) serviceManager.getServiceObject("DSellingCodeLookup");
			uomConversionLookup = (IDUomConversionLookup) serviceManager.getServiceObject("DUomConversionLookup");
			priceLookup = (IDPriceLookup) serviceManager.getServiceObject("DPriceLookup");
			sellingCodeProductLookup = (IDSellingCodeProductLookup) serviceManager.getServiceObject("DSellingCodeProductLookup");
			orgUnitLookup = (IDOrgUnitLookup) serviceManager.getServiceObject("DOrgUnitLookup");
		} catch (VException ve) {
			exception("getLookups", ve);
		} 
		trace("getLookups end");
	}
	
	/**
	 * Called once per update. The record may be a {@link DSellingCodeData}, {@link DProductData},
	 * {@link DProductMetricData}, {@link DProductUnitOfSaleData}, {@link DPriceData} or
	 * {@link DProductOrgUnitLinkData} record; other record types are ignored.
	 */
	public void changed(IFlattened record, IServerEx mapping) {
		trace("changed record="+record+" mapping="+mapping);
		// Stored before any work because getProductGroupCode, getProductStatus, getPriceConstant
		// and getPriceBandIds read the company and store org unit ids from it.
		this.mapping = mapping;
		// Clears the price bands cached from an earlier call, which may have used a different
		// mapping.
		setUp();
		if (record != null) {
			try {
				if (record instanceof DSellingCodeData) {	
					updateSellingCode((DSellingCodeData) record);
				} else if (record instanceof DProductData) {
					updateProduct((DProductData) record);					
				} else if (record instanceof DProductMetricData) {
					updateProductMetric((DProductMetricData) record);
				} else if (record instanceof DProductUnitOfSaleData) {
					updateProductUnitOfSale((DProductUnitOfSaleData) record);
				} else if (record instanceof DPriceData) {
					updatePrice((DPriceData) record);
				} else if (record instanceof DProductOrgUnitLinkData) {
					updateProductOrgUnitLinkData((DProductOrgUnitLinkData) record);					
				} else {
					trace("changed unsupported record type");
				}
			} catch (VException ve) {
				exception("changed", ve);
				boolean rollbackOnFailure = false;
				if (rollbackOnFailure) {
					throw new RuntimeException("ProductUpdateListener failed to process "+record+" because "+ve);
				}
			}
		}
		trace("changed exit");
	}
	
	/**
	 * Clear the cached price band ids
	 */
	protected void setUp() {
		storePriceBandId = null;
		companyPriceBandId = null;
	}
	
	/**
	 * Update the product history for a changed selling code.
	 * Deletes are ignored; a created selling code fills in all new values,
	 * a changed one records old and new description and unit of sale quantity.
	 * @param sellingCodeData the changed selling code
	 */
	protected void updateSellingCode(DSellingCodeData sellingCodeData) 
	throws VException {
		trace("updateSellingCode");
		// Action 1 is ignored as a delete. Action 3 fills every new value, and any other action
		// records only the fields whose old_ and new values differ.
		if (sellingCodeData._action == 1) {
			trace("updateSellingCode ignoring delete of selling code");
		} else {
			IDSellingCode sellingCode = clientSellingCode(sellingCodeData);
			IDProduct product = null;
			// This needs exactly one product org unit link for the product. With none or several,
			// nothing is posted.
			BigDecimal orgUnitID = getOrgUnit(sellingCode);
			if (orgUnitID == null) {
				exception("updateSellingCode cannot find org unit record");
				return;
			}
			// At most one history row exists per selling code, org unit and day. Later changes on
			// the same day update that row.
			history = getProductHistory(sellingCode, orgUnitID);
			if (history == null) {
				// The product is only fetched here when a new row is needed. The create branch
				// fetches it later if it is still null.
				product = getProduct(sellingCode.getProdId());
				history = newHistory(product, sellingCode.getCode(), orgUnitID);
			}
			trace("updateSellingCode history="+history);
			if (sellingCodeData._action == 3) {	
				IDProductMetric metric = getProductMetric(sellingCode.getProdId(), sellingCode.getId());			
				if (metric == null) { // can't do a product history for this seling code until the metric is changed
					return;
				}				
				IDUnitOfMeasure uom = getUom(metric);
				if (product == null) {
					product = getProduct(sellingCode.getProdId());
				}
				// Overrides the action 3 that newHistory sets.
				history.setAction(1);
				history.setNewSellingCodeDescription(sellingCode.getDescription());
				history.setNewUnitPrice(getUnitPrice(sellingCode, product, metric, null));
				history.setNewProductGroupCode(getProductGroupCode(sellingCode.getProdId()));
				history.setNewProductStatus(getProductStatus(sellingCode.getProdId()));
				history.setNewReceiptDescription(product.getReceiptDescription());
				// Double.NEGATIVE_INFINITY marks an unset double field and Integer.MIN_VALUE an
				// unset int. Both are stored as null.
				history.setNewWeight(metric.getWeight() == Double.NEGATIVE_INFINITY ? null : new BigDecimal(metric.getWeight()));
				if (uom == null) {
					history.setNewUomFactor(null);
				} else {
					history.setNewUomFactor(uom.getFactor() == Integer.MIN_VALUE ? null : new Integer(uom.getFactor()));
				}
				history.setNewProductDescription(product.getDescription());
				history.setNewProductUnitOfSaleQty(getProductUnitOfSaleQty(sellingCode.getProdUnitOfSaleId()));
				history.setNewPriceConstant(getPriceConstant(sellingCode.getProdId()));
			} else {
				// Only fields that changed are written. On a reused row, values recorded earlier
				// that day are kept for unchanged fields.
				if (!sellingCodeData.description.equals(sellingCodeData.old_description)) {
					history.setOldSellingCodeDescription(sellingCodeData.old_description);
					history.setNewSellingCodeDescription(sellingCodeData.description);
				}
				if (!sellingCodeData.prodUnitOfSaleId.equals(sellingCodeData.old_prodUnitOfSaleId)) {
					history.setOldProductUnitOfSaleQty(getProductUnitOfSaleQty(sellingCodeData.old_prodUnitOfSaleId));
					history.setNewProductUnitOfSaleQty(getProductUnitOfSaleQty(sellingCodeData.prodUnitOfSaleId));
				}
			}
			trace("updateSellingCode posting history="+history);
			historyLookup.post(history);
			trace("updateSellingCode posted");
		}
	}
	
	/**
	 * Get a subsisting product history record.
	 * The algorithm we use is that theres is only ever one product history record per selling code
	 * and org unit per day.
	 * @param sellingCode the selling code used to identify this product history record
	 * @param orgUnitID the org unit id used to identify this product history record
	 * @return the product history record if one exists
	 */
	protected IDProductHistory getProductHistory(IDSellingCode sellingCode, BigDecimal orgUnitID)
	throws VException {	
		QField historySellingCode = new QField("IDProductHistory", "sellingCode");
		QField historyDateTime = new QField("IDProductHistory", "dateTime");
		QField historyOrguId = new QField("IDProductHistory", "orguId");
		// The current day is taken from the local timestamp of now, so the window runs from local
		// midnight to the next local midnight.
		LocalTimestamp ts = new LocalTimestamp(new Timestamp((new java.util.Date()).getTime()));
		LocalDate today = new LocalDate(ts.getYear(), ts.getMonth(), ts.getDay()); 
		trace("getProductHistory today="+today);
		LocalDate tomorrow = today.add(1);
		trace("getProductHistory tomorrow="+tomorrow);
		QCondition c1 = new QCondition(historySellingCode, 0, sellingCode.getCode());
		QCondition c2 = new QCondition(historyOrguId, 0, orgUnitID);
		QCondition c3 = new QCondition(historyDateTime, 2, today); // today 00:00:00 onwards
		QCondition c4 = new QCondition(historyDateTime, 5, tomorrow); // upto but not including tomorrow 00:00:00
		QCondition c5 = new QCondition(c1, 8, c2);
		QCondition c6 = new QCondition(c5, 8, c3);
		QCondition c7 = new QCondition(c6, 8, c4);
		trace("getProductHistory c7="+c7);
		IDProductHistory[] data = historyLookup.fetchCondition(c7);
		trace("getProductHistory length="+data.length);
		// Several rows are only logged. The first row returned is the one updated.
		if (data.length > 1) {
			exception("getProductHistory should not happen - more than one product history record found for selling code "+sellingCode);
		}
		return data.length == 0 ? null : data[0];
	}
	
	/**
	 * Get the product associated with the supplied product id.
	 * @param prodId the product id
	 * @return the product, or an empty product if none is found
	 */
	protected IDProduct getProduct(BigDecimal prodId)
	throws VException {
		IDProduct product = productLookup.fetchEqual(prodId);
		trace("getProduct product="+product);
		// A missing product is logged and an empty product is returned, so callers never get null
		// here.
		if (product == null) {
			exception("updateSellingCode no product found for product id" + prodId);
			product = productLookup.fetchEmpty();
		}		
		return product;	
	}
	
	/**
	 * Create a new blank product history record 
	 * @param product the product
	 * @param sellingCode the selling code
	 * @param orgUnitID the org unit
	 * @return the new blank product history record
	 */
	protected IDProductHistory newHistory(IDProduct product, String sellingCode, BigDecimal orgUnitID)
	throws VException {
		// This also assigns the history field. The row is not posted here; each caller posts it.
		history = historyLookup.fetchEmpty();
		// Each new row takes the next value from PRODUCT_HISTORY_SEQ.
		history.setId(databaseId.getDatabaseId("PRODUCT_HISTORY_SEQ"));
		history.setOrguId(orgUnitID);			
		history.setSellingCode(sellingCode);
		history.setSkuCode(product.getSku());
		java.sql.Timestamp today = new java.sql.Timestamp((new java.util.Date()).getTime());
		LocalTimestamp localToday = new LocalTimestamp(today);
		history.setDateTime(localToday);
		history.setAction(3);
		trace("newHistory creating history "+history);
		return history;
	}
	
	/**
	 * Get the product unit of sale quantity
	 * @param puosId the primary key
	 * @return the product unit of sale quantity
	 */
	protected BigDecimal getProductUnitOfSaleQty(BigDecimal puosId)
	throws VException {
		IDProductUnitOfSale puos = puosLookup.fetchEqual(puosId);
		// A missing unit of sale gives ZERO rather than null, so the history shows a quantity of
		// zero.
		if (puos == null) {
			exception("productUnitOfSaleQty id "+puosId+" not found");
			return ZERO;
		}
		return puos.getQuantity();
	}
	
	/**
	 * Get the level 5 product group code
	 * @param prodId the product id
	 * @return the product group code
	 */
	protected String getProductGroupCode(BigDecimal prodId)
	throws VException {
		// build prod groups for product 
		QField prodGroupLinkProdId = new QField("IDProductProdGroupLink", "product");
		QField prodGroupLinkProdGroupId = new QField("IDProductProdGroupLink", "productGroup");
		QField productGroupId = new QField("IDProductGroup", "id");
		QField productGroupStructureLinkProductGroupId = new QField("IDProductGroupStructureLink", "productGroup");
		QField productGroupStructureLinkStructureId = new QField("IDProductGroupStructureLink", "productGroupStructure");
		QField productStructureId = new QField("IDProdGroupStructure", "id");
		QField productGroupStructureLive = new QField("IDProdGroupStructure", "live");
		QField productGroupStructureConst = new QField("IDProdGroupStructure", "constant");
		QField productGroupStructureOrguId = new QField("IDProdGroupStructure", "orgUnit");
		QField productGroupTypeId = new QField("IDProductGroupType", "groupStructureLink");
		QField productGroupTypeLevel = new QField("IDProductGroupType", "level");
		// This joins product to product group, group to structure and structure to group type. The
		// structure must be live, have constant 1 and belong to the company org unit, and the
		// group type must be at level 5.
		QCondition c1 = new QCondition(prodGroupLinkProdId, 0, prodId);
		QCondition c2 = new QCondition(prodGroupLinkProdGroupId, 0, productGroupId);
		QCondition c3 = new QCondition(productGroupStructureLinkProductGroupId, 0, productGroupId);
		QCondition c4 = new QCondition(productGroupStructureLinkStructureId, 0, productStructureId);
		QCondition c5 = new QCondition(productGroupStructureLive, 10);		
		QCondition c6 = new QCondition(productGroupStructureConst, 0, new Integer(1));
		QCondition c7 = new QCondition(productGroupStructureOrguId, 0, mapping.getCompanyOrgUnitId());
		QCondition c8 = new QCondition(productGroupStructureLinkStructureId, 0, productGroupTypeId);
		QCondition c9 = new QCondition(productGroupTypeLevel, 0, new Integer(5));
		QCondition c10 = new QCondition(c1, 8, c2);
		QCondition c11 = new QCondition(c10, 8, c3);
		QCondition c12 = new QCondition(c11, 8, c4);
		QCondition c13 = new QCondition(c12, 8, c5);
		QCondition c14 = new QCondition(c13, 8, c6);
		QCondition c15 = new QCondition(c14, 8, c7);
		QCondition c16 = new QCondition(c15, 8, c8);
		QCondition c17 = new QCondition(c16, 8, c9);	
		trace("productGroupCode condition="+c17);
		IDProductGroup[] productGroups = productGroupLookup.fetchCondition(c17);
		if (productGroups.length == 0) {
			exception("getProductGroupCode no level 5 product group found for prodId "+prodId);
			return null;
		} else {
			// If several groups match, the first one returned is used.
			IDProductGroup productGroup = productGroups[0];
			return productGroup.getCode();
		}
	}
	
	/**
	 * Get a product status
	 * @param prodId the product id
	 * @return the product status
	 */
	protected Integer getProductStatus(BigDecimal prodId)
	throws VException {
		QField validationCodeId = new QField("IDValidationCode", "id");
		QField prodOrguLinkValcIdStatus = new QField("IDProductOrgUnitLink", "valcIdStatus");
		QField prodOrguLinkProdId = new QField("IDProductOrgUnitLink", "prodId");
		QField prodOrguLinkOrguId = new QField("IDProductOrgUnitLink", "orguId");
		// The status is the constant of the validation code referenced by the product's
		// company-level org unit link.
		QCondition c1 = new QCondition(validationCodeId, 0, prodOrguLinkValcIdStatus);
		QCondition c2 = new QCondition(prodOrguLinkProdId, 0, prodId);
		QCondition c3 = new QCondition(prodOrguLinkOrguId, 0, mapping.getCompanyOrgUnitId());
		QCondition c4 = new QCondition(c1, 8, c2);
		QCondition c5 = new QCondition(c4, 8, c3);
		IDValidationCode[] validationCodes = validationCodeLookup.fetchCondition(c5);
		if (validationCodes.length == 0) {
			exception("getProductStatus no product status found for prodId "+prodId);
			return null;
		} else {
			IDValidationCode validationCode = validationCodes[0];
			// If several links match, the first one returned is used.
			return new Integer(validationCode.getConstant());
		}
	}

	/**
	 * Get a price constant
	 * @param prodId the product id
	 * @return the price constant
	 */
	protected BigDecimal getPriceConstant(BigDecimal prodId)
	throws VException {
		QField prodOrguLinkProdId = new QField("IDProductOrgUnitLink", "prodId");
		QField prodOrguLinkOrguId = new QField("IDProductOrgUnitLink", "orguId");
		QCondition c1 = new QCondition(prodOrguLinkProdId, 0, prodId);
		QCondition c2 = new QCondition(prodOrguLinkOrguId, 0, mapping.getCompanyOrgUnitId());
		QCondition c3 = new QCondition(c1, 8, c2);
		IDProductOrgUnitLink[] links = productOrgUnitLinkLookup.fetchCondition(c3);
		if (links.length == 0) {
			exception("getPriceConstant no prod org unit link found for prodId "+prodId);
			return null;
		} else {
			// Only the company-level link is read here, and the first one if several are returned.
			IDProductOrgUnitLink link = links[0];
			return link.getPriceConstant();
		}
	}
	
	/**
	 * Get a product metric
	 * @param prodId the product id
	 * @param sellingCodeId the selling code id
	 * @return the product metric, or null if none is found
	 */
	protected IDProductMetric getProductMetric(BigDecimal prodId, BigDecimal sellingCodeId)
	throws VException {
		QField prodMetricProdId = new QField("IDProductMetric", "prodId");
		QField prodMetricSellingCodelId = new QField("IDProductMetric", "sellingCodeId");
		QCondition c1 = new QCondition(prodMetricProdId, 0, prodId);
		QCondition c2 = new QCondition(prodMetricSellingCodelId, 0, sellingCodeId);
		QCondition c3 = new QCondition(c1, 8, c2);
		trace("getProductMetric fetchCondition "+c3);
		IDProductMetric[] productMetrics = productMetricLookup.fetchCondition(c3);
		trace("getProductMetric length1="+productMetrics.length);
		// Falls back to any metric for the product, and takes the first if there are several.
		if (productMetrics.length == 0) {	// try again with default product metric
			productMetrics = productMetricLookup.fetchCondition(c1);
			trace("getProductMetric length2="+productMetrics.length);
		}
		if (productMetrics.length == 0) {
			info("getProductMetric warning no product metric for prodId="+prodId+" sellingCodeId="+sellingCodeId);
			return null;
		} else {
			trace("getProductMetric metric="+productMetrics[0]);		
			return productMetrics[0];
		}
	}
	
	/**
	 * Get a product metrics' Uom
	 * @param metric the product metric
	 * @return the Uom
	 */
	protected IDUnitOfMeasure getUom(IDProductMetric metric)
	throws VException {
		// The priority is dry weight, then weight, then volume. getOldUom and getUnitPrice's
		// fromUom use the same order.
		BigDecimal uomId = metric.getDryWeightUom();	
		if (uomId == null) {
			uomId = metric.getWeightUom();
			if (uomId == null) {
				uomId = metric.getVolumeUom();
			}
		}
		if (uomId == null) {
			exception("getUom metric has no uom specified "+metric);
			return null;
		} 
		IDUnitOfMeasure uom = unitOfMeasureLookup.fetchEqual(uomId);
		if (uom == null) {
			exception("getUom cannot find uom for uomId="+uomId+" in metric "+metric);
			// An unknown uom id is logged and an empty unit is returned; null is returned only
			// when no uom id is set.
			uom = unitOfMeasureLookup.fetchEmpty();
		}
		return uom;
	}
	
	/**
	 * Get a product metrics' old Uom
	 * @param metric the product metric
	 * @return the old Uom
	 */
	protected IDUnitOfMeasure getOldUom(DProductMetricData metric)
	throws VException {
		// Same priority as getUom, applied to the values before the change.
		BigDecimal uomId = metric.old_dryWeightUom;	
		if (uomId == null) {
			uomId = metric.old_weightUom;
			if (uomId == null) {
				uomId = metric.old_volumeUom;
			}
		}
		if (uomId == null) {
			exception("getOldUom metric has no uom specified "+metric);
			return null;
		} 
		IDUnitOfMeasure uom = unitOfMeasureLookup.fetchEqual(uomId);
		if (uom == null) {
			exception("getUom cannot find uom for old uomId="+uomId+" in metric "+metric);
			uom = unitOfMeasureLookup.fetchEmpty();
		}
		return uom;
	}

	/**
	 * Client a selling code
	 * @param sellingCode the selling code
	 * @return the client selling code
	 */
	protected IDSellingCode clientSellingCode(DSellingCodeData sellingCode)
	throws VException {
		// Each client* method requires the lookup to be a BasicLookupEx; any other implementation
		// throws ClassCastException here.
		return (IDSellingCode) ((BasicLookupEx) sellingCodeLookup).unflatten(sellingCode);
	}
	
	/**
	 * Client a product
	 * @param product the product
	 * @return the client product
	 */
	protected IDProduct clientProduct(DProductData product)
	throws VException {
		return (IDProduct) ((BasicLookupEx) productLookup).unflatten(product);
	}

	/**
	 * Client a product metric
	 * @param metric the product metric
	 * @return the client product metric
	 */
	protected IDProductMetric clientProductMetric(DProductMetricData metric)
	throws VException {
		return (IDProductMetric) ((BasicLookupEx) productMetricLookup).unflatten(metric);
	}
	
	/**
	 * Get the unit price.
	 * <br>
	 * The price is the known price if given, otherwise the current price for the selling code,
	 * otherwise the current price for the selling code's product unit of sale divided by that
	 * unit of measure's factor. This price for one is divided by the metric's dry weight, weight
	 * or volume (whichever is set), converted to the metric's per unit uom where a conversion exists,
	 * and multiplied by the metric's per unit amount.
	 * <br>
	 * @param sellingCode the selling code to find the price for
	 * @param product the selling code's product
	 * @param metric the product metric
	 * @param knownPrice the price to use, or null to look it up
	 * @return the unit price
	 */
	protected BigDecimal getUnitPrice(IDSellingCode sellingCode, IDProduct product, IDProductMetric metric, BigDecimal knownPrice)
	throws VException {
		trace("getUnitPrice sellingCode="+sellingCode);
		trace("getUnitPrice product="+product);
		trace("getUnitPrice metric="+metric);
		trace("getUnitPrice knownPrice="+knownPrice);
		// The divisor stays 1 unless the price is found through the product unit of sale.
		BigDecimal numberInUnit = ONE;
		BigDecimal thePrice = knownPrice;
		if (thePrice == null) {
			// The selling code price is tried first. The unit-of-sale price is only a fallback and
			// is divided by that unit's factor.
			IDPrice price = getPrice(product, sellingCode);
			trace("getUnitPrice price="+price);			
			if (price == null) {
				IDProductUnitOfSale prodUnitOfSale = puosLookup.fetchEqual(sellingCode.getProdUnitOfSaleId());
				trace("getUnitPrice prodUnitOfSale="+prodUnitOfSale);
				if (prodUnitOfSale == null) {
					exception("getUnitPrice cannot find price via price.sellingCode or sellingCode.productUnitOfSale for selling code "+sellingCode);
					return ZERO;
				}
				price = getPrice(product, prodUnitOfSale);
				if (price == null) {
					exception("getUnitPrice cannot find price via price.product or product.productUnitOfSale for selling code "+product);
					return ZERO;
				}
				trace("getUnitPrice price="+price);
				IDUnitOfMeasure unitOfMeasure = unitOfMeasureLookup.fetchEqual(prodUnitOfSale.getUnitOfMeasureId());
				trace("getUnitPrice unitOfMeasure="+unitOfMeasure);
				// A zero factor makes the divide below throw ArithmeticException, which the
				// VException handler in changed does not catch.
				numberInUnit = new BigDecimal(unitOfMeasure.getFactor());
			}
			thePrice = price.getPrice();
		}
		trace("getUnitPrice thePrice="+thePrice);
		trace("getUnitPrice numberInUnit="+numberInUnit);
		// divide(divisor, roundingMode) keeps the dividend's scale. For example, 6.00 divided by 6
		// gives 1.00, and 1.00 divided by 3 gives 0.34.
		BigDecimal priceForOne = thePrice.divide(numberInUnit,BigDecimal.ROUND_UP);
		trace("getUnitPrice priceForOne="+priceForOne);
		// The value is picked by which field is set, in the same order as the uom below.
		BigDecimal weightOrVolume = ZERO;
		if (metric.getDryWeight() != Double.NEGATIVE_INFINITY) {
			weightOrVolume = new BigDecimal(metric.getDryWeight());
		} else if (metric.getWeight() != Double.NEGATIVE_INFINITY) {
			weightOrVolume = new BigDecimal(metric.getWeight());
		} else if (metric.getVolume() != Double.NEGATIVE_INFINITY) {
			weightOrVolume = new BigDecimal(metric.getVolume());
		}
		trace("getUnitPrice weightOrVolume="+weightOrVolume);
		// With no weight or volume, the price for one is returned without uom conversion or
		// per-unit scaling.
		if (weightOrVolume.equals(ZERO)) {
			return priceForOne;
		}
		// The division by weight or volume is done last, after the uom conversion and per-unit
		// scaling, and rounds up at that product's scale. For example, 3.00 with perUnit 100
		// divided by 250 gives 1.20.
		BigDecimal single = priceForOne; // single price before division
		trace("getUnitPrice single="+single);
		BigDecimal fromUom = metric.getDryWeightUom();
		if (fromUom == null) {
			fromUom = metric.getWeightUom();
			if (fromUom == null) {
				fromUom = metric.getVolumeUom();
			}
		}
		trace("getUnitPrice fromUom="+fromUom);
		BigDecimal toUom = metric.getPerUnitUom();
		trace("getUnitPrice toUom="+toUom);
		if (!fromUom.equals(toUom)) {
			IDUomConversion uomConversion = uomConversionLookup.fetchEqual(fromUom, toUom);
			// A missing conversion is logged and the price is used unconverted.
			if (uomConversion == null) {
				exception("getUnitPrice no uomConversion from "+fromUom+" to "+toUom);
			} else {
				single = single.multiply(new BigDecimal(uomConversion.getMultFactor()));
				trace("getUnitPrice converted single="+single);
			}
		}
		// Worked example: price 6.00 on a unit of factor 6 gives 1.00. Weight 0.5 gives 2.00. With
		// matching uoms and perUnit 1, the unit price is 2.00.
		BigDecimal unitPrice = single.multiply(new BigDecimal(metric.getPerUnit())).divide(weightOrVolume,BigDecimal.ROUND_UP);
		trace("getUnitPrice unitPrice="+unitPrice);		
		return unitPrice;
	}
	
	/**
	 * Get a selling code price 
	 * @param product the selling code's product
	 * @param prodUnitOfSale the selling code's product unit of sale
	 * @return  the best product price according to price bands/price codes
	 */
	protected IDPrice getPrice(IDProduct product, IDProductUnitOfSale prodUnitOfSale)
	throws VException {	
		QField prodId= new QField("IDPrice", "prodId");
		QField unitOfSaleId= new QField("IDPrice", "unitOfSaleId");
		QCondition c1 = new QCondition(prodId, 0, product.getId());
		QCondition c2 = new QCondition(unitOfSaleId, 0, prodUnitOfSale.getId());
		QCondition c3 = new QCondition(c1, 8, c2);
		// getPrices restricts the candidates to the store and company price bands and to price
		// code constant 3.
		IDPrice[] prices = getPrices(c3);
		if (prices.length == 0) {
			exception("getPrice no price found for product="+product+" prodUnitOfSale="+prodUnitOfSale);
			return null;
		}
		return currentPrice(prices);
	}
	
	/**
	 * Get a selling code price 
	 * @param product the selling code's product
	 * @param sellingCode the selling code
	 * @return  the best product price according to price bands/price codes*/
	protected IDPrice getPrice(IDProduct product, IDSellingCode sellingCode)
	throws VException {	
		// An empty selling code from getSellingCode has no id, so it gets no price.
		if (sellingCode.getId() == null) {
			return null;
		} else {
			QField priceProdId = new QField("IDPrice", "prodId");
			QField priceSellingCode = new QField("IDPrice", "sellingCodeId");
			QCondition c1 = new QCondition(priceProdId, 0, product.getId());
			QCondition c2 = new QCondition(priceSellingCode, 0, sellingCode.getId());
			QCondition c3 = new QCondition(c1, 8, c2);
			IDPrice[] prices = getPrices(c3);
			if (prices.length == 0) {
				exception("getPrice no price found for product="+product+" sellingCode="+sellingCode);
				return null;
			}
			return currentPrice(prices);
		}
	}
	
	/**
	 * Get the prices in the store or company price band where price code constant = 3
	 * @param c1 a condition describing initial prod id and selling code id or unit of sale id
	 * @return an array of prices
	 */
	protected IDPrice[] getPrices(QCondition c1)
	throws VException {	
		QField priceBandId = new QField("IDPrice", "priceBandId");
		QField pricePriceCodeId = new QField("IDPrice", "priceCodeId");
		QField priceCodeId = new QField("IDPriceCode", "id");
		QField priceCodeConstant = new QField("IDPriceCode", "constant");
		// This can throw VException when either price band is missing. The exception then reaches
		// changed and is logged.
		QCondition c2 = new QCondition(priceBandId, 0, getStorePriceBandId());
		QCondition c3 = new QCondition(priceBandId, 0, getCompanyPriceBandId());
		QCondition c4 = new QCondition(c2, 9, c3);
		QCondition c5 = new QCondition(c1, 8, c4);
		QCondition c6 = new QCondition(pricePriceCodeId, 0, priceCodeId);
		QCondition c7 = new QCondition(priceCodeConstant, 0, new Integer(3));
		QCondition c8 = new QCondition(c5, 8, c6);
		QCondition c9 = new QCondition(c8, 8, c7);	
		trace("getPrices c9="+c9);
		return priceLookup.fetchCondition(c9);
	}
	
	/**
	 * Get the current price from a list of prices
	 * @param prices the prices to choose from
	 * @return the first price, replaced by any later price with a more recent from date that is before now
	 */
	protected IDPrice currentPrice(IDPrice[] prices) {
		trace("currentPrice length="+prices.length);
		// Callers only pass non-empty arrays. The first element is the starting choice even if its
		// from date is in the future.
		IDPrice price = prices[0];
		trace("currentPrice price="+price);
		LocalTimestamp today = new LocalTimestamp(new Timestamp((new java.util.Date()).getTime()));
		trace("currentPrice today="+today);
		for (int i=1; i<prices.length; i++) {
			IDPrice priceI = prices[i];
			trace("currentPrice priceI="+priceI);
			LocalTimestamp dateI = priceI.getFromDate();
			// A later price replaces the current choice only if its from date is both later than
			// the current choice and before now. The result therefore depends on fetch order only
			// through the starting element.
			if (dateI.compareTo(price.getFromDate()) > 0) {
				if (dateI.compareTo(today) < 0) {
					price = priceI;
					trace("currentPrice price="+price);
				}
			}			
		}			
		return price;
	}
	
	/**
	 * Get the store price band id.
	 * @return the price band id of the store org unit
	 */
	protected BigDecimal getStorePriceBandId()
	throws VException {
		if (storePriceBandId == null) {
			getPriceBandIds();
		}
		return storePriceBandId;
	}
	
	/**
	 * Get the company price band id
	 * @return the price band id of the company org unit
	 */
	protected BigDecimal getCompanyPriceBandId()
	throws VException {
		if (companyPriceBandId == null) {
			getPriceBandIds();
		}
		return companyPriceBandId;
	}
	
	/**
	 * Get the price band ids associated with store and company price bands
	 */
	protected void getPriceBandIds()
	throws VException {
		QField orgUnitId = new QField("IDOrgUnit", "id");
		QCondition c1 = new QCondition(orgUnitId, 0, mapping.getStoreOrgUnitId());
		QCondition c2 = new QCondition(orgUnitId, 0, mapping.getCompanyOrgUnitId());
		QCondition c3 = new QCondition(c1, 9, c2);
		// One query covers both ids. If the store and company are the same org unit, both bands
		// are set from that one record.
		IDOrgUnit[] orgUnits = orgUnitLookup.fetchCondition(c3);
		for (int i=0; i<orgUnits.length; i++) {
			IDOrgUnit orgUnit = orgUnits[i];
			if (orgUnit.getId().equals(mapping.getStoreOrgUnitId())) {
				storePriceBandId = orgUnit.getPriceBand();
			}
			if (orgUnit.getId().equals(mapping.getCompanyOrgUnitId())) {
				companyPriceBandId = orgUnit.getPriceBand();
			}
		}
		trace("getPriceBandIds storePriceBandId="+storePriceBandId);
		trace("getPriceBandIds companyPriceBandId="+companyPriceBandId);
		// Both bands are required; getPrices cannot build its condition without them.
		if (storePriceBandId == null) {
			throw new VException("getPriceBandIds cannot find store price band");
		}	
		if (companyPriceBandId == null) {
			throw new VException("getPriceBandIds cannot find company price band");
		}	
	}
	
	/**
	 * A product org unit link record has changed.
	 * In response create one product history record per selling code.
	 * @param prodOrgLinkRecord the changed product org unit link record.
	 */
	protected void updateProductOrgUnitLinkData(DProductOrgUnitLinkData prodOrgLinkRecord) 
	throws VException {
		trace("updateProductOrgUnitLinkData "+prodOrgLinkRecord);
		if (prodOrgLinkRecord._action == 1) {
			trace("updateProductOrgUnitLinkData, ignoring deletet of productOrgUnitLink");
		} else {
			// A link for an unknown product is skipped without logging.
			IDProduct product = productLookup.fetchEqual(prodOrgLinkRecord.prodId);
			if (product != null) {
				IDSellingCode[] sellingCodes = sellingCodeProductLookup.fetchByProdId(product.getId());
				trace("updateProductOrgUnitLinkData sellingcodes="+sellingCodes.length);
				for (int i=0; i<sellingCodes.length; i++) {
					IDSellingCode sellingCode = sellingCodes[i];
					// The org unit comes from the changed link itself rather than from getOrgUnit,
					// so several links per product do not block this path.
					history = getProductHistory(sellingCode, prodOrgLinkRecord.orguId);
					if (history == null) {
						history = newHistory(product, sellingCode.getCode(), prodOrgLinkRecord.orguId);
					}
					trace("updateProduct history="+history);
					trace("updateProduct posting history="+history);
					// No values are set, so this only creates or re-posts the day's row for each
					// selling code.
					historyLookup.post(history);
					trace("updateProduct posted");
				}
			}
		}
	}

	/**
	 * A product record has changed.
	 * In response create one product history record per selling code.
	 * @param productData the changed product record.
	 */
	protected void updateProduct(DProductData productData) 
	throws VException {
		trace("updateProduct "+productData);
		if (productData._action == 1) {
			trace("updateProduct ignoring delete of product");
		} else {
			// The product is built from the record's new values rather than fetched again.
			IDProduct product = clientProduct(productData);
			IDSellingCode[] sellingCodes = sellingCodeProductLookup.fetchByProdId(product.getId());
			trace("updateProduct sellingcodes="+sellingCodes.length);
			for (int i=0; i<sellingCodes.length; i++) {
				IDSellingCode sellingCode = sellingCodes[i];
				BigDecimal orgUnitID = getOrgUnit(sellingCode);
				if (orgUnitID == null) {
					exception("updateProduct cannot find org unit record");
					// Returning rather than continuing also skips the remaining selling codes.
					return;
				}
				history = getProductHistory(sellingCode, orgUnitID);
				if (history == null) {
					history = newHistory(product, sellingCode.getCode(), orgUnitID);
				}
				trace("updateProduct history="+history);
				if (productData._action == 3) {
					IDProductMetric metric = getProductMetric(sellingCode.getProdId(), sellingCode.getId());			
					if (metric == null) { // can't do a product history for this seling code until the metric is changed
						return;
					}				
					IDUnitOfMeasure uom = getUom(metric);
					history.setNewSellingCodeDescription(sellingCode.getDescription());				
					history.setNewUnitPrice(getUnitPrice(sellingCode, product, metric, null));
					history.setNewProductGroupCode(getProductGroupCode(sellingCode.getProdId()));
					history.setNewProductStatus(getProductStatus(sellingCode.getProdId()));
					history.setNewReceiptDescription(product.getReceiptDescription());
					history.setNewWeight(metric.getWeight() == Double.NEGATIVE_INFINITY ? null : new BigDecimal(metric.getWeight()));
					if (uom == null) {
						history.setNewUomFactor(null);
					} else {
						history.setNewUomFactor(uom.getFactor() == Integer.MIN_VALUE ? null : new Integer(uom.getFactor()));
					}
					history.setNewProductDescription(product.getDescription());
					history.setNewProductUnitOfSaleQty(getProductUnitOfSaleQty(sellingCode.getProdUnitOfSaleId()));
					history.setNewPriceConstant(getPriceConstant(sellingCode.getProdId()));
				} else {
					// Action 3 is handled above; here old and new values are compared, and only
					// changed descriptions are recorded.
					if (!productData.description.equals(productData.old_description)) {
						history.setOldProductDescription(productData.old_description);
						history.setNewProductDescription(productData.description);
					}
					if (!productData.receiptDescription.equals(productData.old_receiptDescription)) {
						history.setOldReceiptDescription(productData.old_receiptDescription);
						history.setNewReceiptDescription(productData.receiptDescription);
					}
				}
				trace("updateProduct posting history="+history);
				historyLookup.post(history);
				trace("updateProduct posted");
			}
		}
	}

	/**
	 * A product metric has changed.
	 * In response create one product history record per selling code.
	 * If the change is to an existing product metric then this forms the old data.
	 * @param metricData the changed product metric record.
	 */
	protected void updateProductMetric(DProductMetricData metricData) 
	throws VException {
		trace("updateProductMetric");
		if (metricData._action == 1) {
			trace("updateProduct ignoring delete of product metric");
		} else {
			IDProductMetric metric = clientProductMetric(metricData);
			trace("updateProductMetric metric="+metric);
			// The product is used without a null check, unlike in updateProductOrgUnitLinkData.
			IDProduct product = productLookup.fetchEqual(metric.getProdId());
			trace("updateProductMetric product="+product);
			IDSellingCode[] sellingCodes = sellingCodeProductLookup.fetchByProdId(product.getId());
			trace("updateProductMetric sellingcodes="+sellingCodes.length);
			for (int i=0; i<sellingCodes.length; i++) {
				IDSellingCode sellingCode = sellingCodes[i];
				BigDecimal orgUnitID = getOrgUnit(sellingCode);
				if (orgUnitID == null) {
					exception("updateProductMetric cannot find org unit record");
					return;
				}
				history = getProductHistory(sellingCode, orgUnitID);
				if (history == null) {
					history = newHistory(product, sellingCode.getCode(), orgUnitID);
				}
				trace("updateProductMetric history="+history);				
				// The uom comes from the new metric values and is needed by both branches.
				IDUnitOfMeasure uom = getUom(metric);
				if (metricData._action == 3) {
					history.setNewSellingCodeDescription(sellingCode.getDescription());
					history.setNewUnitPrice(getUnitPrice(sellingCode, product, metric, null));
					history.setNewProductGroupCode(getProductGroupCode(sellingCode.getProdId()));						
					history.setNewProductStatus(getProductStatus(sellingCode.getProdId()));
					history.setNewReceiptDescription(product.getReceiptDescription());
					history.setNewWeight(metric.getWeight() == Double.NEGATIVE_INFINITY ? null : new BigDecimal(metric.getWeight()));
					if (uom == null) {
						history.setNewUomFactor(null);
					} else {
						history.setNewUomFactor(uom.getFactor() == Integer.MIN_VALUE ? null : new Integer(uom.getFactor()));
					}
					history.setNewProductDescription(product.getDescription());
					history.setNewProductUnitOfSaleQty(getProductUnitOfSaleQty(sellingCode.getProdUnitOfSaleId()));
					history.setNewPriceConstant(getPriceConstant(sellingCode.getProdId()));
				} else {
					// Unset values are both NEGATIVE_INFINITY and compare equal, so an unset
					// weight that stays unset is not recorded.
					if (metricData.weight != metricData.old_weight) {
						history.setOldWeight(metricData.old_weight == Double.NEGATIVE_INFINITY ? null : new BigDecimal(metricData.old_weight));
						if (metricData.weight == Double.NEGATIVE_INFINITY) {
							history.setNewWeight(null);
						} else {						
							history.setNewWeight(new BigDecimal(metricData.weight));
						}
					}
					IDUnitOfMeasure oldUom = getOldUom(metricData);
					// Uom factors are recorded only when both uoms resolve and their ids differ.
					if (uom != null && oldUom != null && !uom.getId().equals(oldUom.getId())) {
						history.setOldUomFactor(oldUom.getFactor() == Integer.MIN_VALUE ? null : new Integer(oldUom.getFactor()));
						history.setNewUomFactor(uom.getFactor() == Integer.MIN_VALUE ? null : new Integer(uom.getFactor()));
					}
					// do unit price
					BigDecimal newUnitPrice = getUnitPrice(sellingCode, product, metric, null); // gives the new price for 1
					// The clone keeps the product and selling code of the new metric while its
					// measures are reset to the old values. Both prices then come from the same
					// current price, so only the metric change shows.
					IDProductMetric oldMetric = (IDProductMetric)metric.clone();
					oldMetric.setDryWeight(metricData.old_dryWeight);
					oldMetric.setDryWeightUom(metricData.old_dryWeightUom);
					oldMetric.setPerUnit(metricData.old_perUnit);
					oldMetric.setPerUnitUom(metricData.old_perUnitUom);
					oldMetric.setQuantity(metricData.old_quantity);
					oldMetric.setVolume(metricData.old_volume);
					oldMetric.setVolumeUom(metricData.old_volumeUom);
					oldMetric.setWeight(metricData.old_weight);
					oldMetric.setWeightUom(metricData.old_weightUom);			
					BigDecimal oldUnitPrice = getUnitPrice(sellingCode, product, oldMetric, null);		
					// BigDecimal.equals also compares scale, so prices that are equal in value but
					// differ in scale are still recorded.
					if (!oldUnitPrice.equals(newUnitPrice)) {
						history.setOldUnitPrice(oldUnitPrice);
						history.setNewUnitPrice(newUnitPrice);
					}
				}
				trace("updateProductMetric posting history="+history);
				historyLookup.post(history);
				trace("updateProductMetric posted");
			}
		}
	}
	
	/**
	 * A product unit of sale has changed.
	 * In response create one product history record per selling code.
	 * @param puosData the changed product unit of sale record.
	 */
	protected void updateProductUnitOfSale(DProductUnitOfSaleData puosData) 
	throws VException {
		// Every change here is handled, including action 1, which other handlers ignore.
		trace("updateProductUnitOfSale puosData = "+puosData);
		IDProduct product = productLookup.fetchEqual(puosData.prodId);
		if (product != null) {
			// History is posted for every selling code of the product, not only those using this
			// unit of sale, and no values are set.
			IDSellingCode[] sellingCodes = sellingCodeProductLookup.fetchByProdId(product.getId());
			trace("updateProductOrgUnitLinkData sellingcodes="+sellingCodes.length);
			for (int i=0; i<sellingCodes.length; i++) {
				IDSellingCode sellingCode = sellingCodes[i];
				BigDecimal orgUnitID = getOrgUnit(sellingCode);
				if (orgUnitID == null) {
					exception("updateProductUnitOfSale cannot find org unit record");
					return;
				}
				history = getProductHistory(sellingCode, orgUnitID);
				if (history == null) {
					history = newHistory(product, sellingCode.getCode(), orgUnitID);
				}
				trace("updateProduct history="+history);
				trace("updateProduct posting history="+history);
				historyLookup.post(history);
				trace("updateProduct posted");
			}
		}
	}
	
	/**
	 * A price has changed.
	 * In response create or update the product history record for the price's selling code.
	 * If the change is to an existing price then this forms the old data.
	 * @param priceData the changed price record.
	 */
	protected void updatePrice(DPriceData priceData) 
	throws VException {
		trace("updatePrice priceData="+priceData);
		if (priceData._action == 1) {
			trace("updatePrice ignoring delete of price");
		} else {
			IDProduct product = null;
			// A missing selling code gives an empty one, whose product id then finds no org unit
			// link, so nothing is posted.
			IDSellingCode sellingCode = getSellingCode(priceData.sellingCodeId);
			BigDecimal orgUnitID = getOrgUnit(sellingCode);
			if (orgUnitID == null) {
				exception("updatePrice cannot find org unit record");
				return;
			}
			history = getProductHistory(sellingCode, orgUnitID);			
			if (history == null) {
				// When the day's row already exists, the product stays null. getUnitPrice does not
				// read the product when a known price is given, as it is below.
				product = getProduct(sellingCode.getProdId());
				history = newHistory(product, sellingCode.getCode(), orgUnitID);
			}										
			trace("updatePrice history="+history);
			// A created price (action 3) only creates or re-posts the day's row, without prices.
			if (priceData._action != 3) {
				if (!priceData.price.equals(priceData.old_price)) {
					IDProductMetric metric = getProductMetric(sellingCode.getProdId(), sellingCode.getId());
					if (metric == null) { // can't do a product history for this seling code until the metric is changed
						return;
					}
					// The old price is set once per day, so the row keeps the day's first old
					// price while the new price follows the latest change.
					if (history.getOldUnitPrice() == null) {
						history.setOldUnitPrice(getUnitPrice(sellingCode, product, metric, priceData.old_price));
					}
					history.setNewUnitPrice(getUnitPrice(sellingCode, product, metric, priceData.price));
					
				}
			}
			trace("updatePrice posting history="+history);
			historyLookup.post(history);
			trace("updatePrice posted");
		}
	}
	
	/**
	 * Get the orgUnit that applies to a selling code/product 
	 * @param sellingCode the selling code
	 * @return the org unit id of the product's only product org unit link, or null if there is none or more than one
	 */
	protected BigDecimal getOrgUnit(IDSellingCode sellingCode)
	throws VException {
		// The org unit comes only from product org unit links for the selling code's product.
		IDProductOrgUnitLink[] links = productOrgUnitLinkProdIdLookup.fetchByProdId(sellingCode.getProdId());
		if (links.length == 0) {
			return null;
		} else if (links.length == 1) {
			return links[0].getOrguId();
		} else {
			// Several links are logged and treated like none, so the callers skip posting.
			exception("getOrgUnit should not happen - more than one product org unit link record found for selling code "+sellingCode);
		}
		return null;
	}
	
	/**
	 * Get a selling code.
	 * @param sellingCodeId the selling code id
	 * @return the selling code, or an empty selling code if none is found
	 */
	protected IDSellingCode getSellingCode(BigDecimal sellingCodeId) 
	throws VException {
		IDSellingCode sellingCode = sellingCodeLookup.fetchEqual(sellingCodeId);
		trace("getSellingCode sellingCode="+sellingCode);
		if (sellingCode == null) {
			exception("getSellingCode no selling code found for selling code id" + sellingCodeId);
			sellingCode = sellingCodeLookup.fetchEmpty();
		}
		return sellingCode;
	}
	
	protected void info(String message) {
		if (log.isLogInfoEnabled()) {
			// Messages are prefixed with the class name so they can be told apart from other
			// listeners in the log.
			log.logInfo("ProductUpdateListener."+message);
		}
	}
	
	protected void trace(String message) {
		if (log.isLogTraceEnabled()) {
			log.logTrace("ProductUpdateListener."+message);
		}
	}

	@Override
	protected void exception(String message, VException exception) {
		log.logError("ProductUpdateListener."+message, exception);
	}

	@Override
	protected void exception(String message) {
		// Logged with no exception attached.
		exception(message, null);
	}
}
