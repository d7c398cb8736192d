/*
 * Product domain object built on a base bean: it adds helpers that are fetched on first use and
 * cached, plus methods that search and edit the product's in-memory lists of groups, selling
 * codes, supplier products, units of sale and geographical properties. Each getter builds its
 * helper from a Home factory on first call and keeps it in a field, guarded by a null check or a
 * loaded flag. load() then makes the loadable helpers load. The list setters merge a new entry
 * into the existing list, updating, replacing or appending, and create the list when there is
 * none. Most fetches rethrow the wrapped framework's exception and RemoteException as BOException;
 * getDeprecatedProductDTO instead logs them and returns null.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.common.ILoadable;
import com.cytelin.v21.star.domain.geog.IGeographicalProductProperty;
import com.cytelin.v21.star.domain.productstop.ProductStopHome;
import com.cytelin.v21.star.domain.stock.IStock;
import com.cytelin.v21.star.domain.stock.IStockConversion;
import com.cytelin.v21.star.domain.stock.IStockInfo;
import com.cytelin.v21.star.domain.stock.StockConversionHome;
import com.cytelin.v21.star.domain.stock.StockInfoHome;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.ISupplierPrice;
import com.cytelin.v21.star.domain.supplier.ISupplierProduct;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.domain.supplier.SupplierPriceHome;
import com.cytelin.v21.star.domain.supplier.SupplierProductHome;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDAOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.IPersistenceProduct;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Product extends ProductBase implements IProduct, ILoadable,
		IPersistenceProduct {

	/**
	 * Read and written only through getStk and setStk; nothing else in this class uses it.
	 */
	private IStock stk;

	private static final ILog log = LogFactory.getLog(Product.class);

	/**
	 * Becomes true once a lookup returns, even if it found no record, so a null productStopDTO
	 * then means not stopped rather than not yet fetched.
	 */
	private boolean productStopLoaded = false;
	private ProductStopDTO productStopDTO;
	/**
	 * Null means either not fetched yet or the last fetch failed, so a failed fetch is tried again
	 * on the next call.
	 */
	private DeprecatedProductDTO deprectatedProductDTO;
	private IStockInfo stock;
	private IProductPrices prices;
	private IStockConversion converter;
	/**
	 * A separate flag is needed because the factory may return null, and a null converter must
	 * still count as loaded.
	 */
	private boolean converterLoaded;
	private ICurrentStatistics productStatistics;
	private boolean productStatisticsLoaded = false;
	/**
	 * -1 means not computed yet; getQuantityDecimals replaces it with 0 or 3 on first call.
	 */
	private int quantityDecimals = -1;
	private IProductMargins margins;
	private boolean marginsLoaded;
	private ISundryAttributes sundryAttributes;


	/**
	 * Cache of units of measure keyed by PrimaryKey, filled by getUnom. Only non-null results are
	 * stored, and Hashtable cannot hold null values anyway.
	 */
	private Hashtable unoms = new Hashtable();

	/**
	 * Get the product group of the specified structure that this product
	 * belongs to.
	 * 
	 * @param structure
	 *            the <code>int</code> constant product group structure
	 * @return The product group of the specified structure that this product
	 *         belongs to or null if it is not in the specified structure.
	 */
	public IProductGroup getProductGroup(int structure) {

		// Returns the first group in list order whose structure matches. A group that
		// addToProductStructure has marked deleted stays in the list ahead of its replacement.
		if (getProductGroups() != null && getProductGroups().size() > 0) {

			for (Iterator i = getProductGroups().iterator(); i.hasNext();) {

				IProductGroup productGroup = (IProductGroup) i.next();
				if (productGroup.getProductGroupStructure() == structure) {
					return productGroup;
				}
			}

		}

		return null;
	}

	/**
	 * Get all ECR Selling Codes of the specified type
	 * 
	 * @param typeOfCode
	 *            the <code>int</code> constant type of code (ECR Selling Code)
	 * @return List (LinkedList) of ECR Selling Code objects
	 */
	public final List getSellingsCodeOfType(int typeOfCode) {
		// Always returns a new list, never null: it is empty when there are no selling codes or
		// none match.
		List sellingCodes = new LinkedList();
		if (getSellingCodes() == null) {
			return sellingCodes;
		}
		for (Iterator iterator = getSellingCodes().iterator(); iterator
				.hasNext();) {
			ISellingCode sellingCode = (ISellingCode) iterator.next();
			if (sellingCode.isOfType(typeOfCode)) {
				sellingCodes.add(sellingCode);
			}
		}
		return sellingCodes;
	}

	/**
	 * Load all loadable fields for this instance.
	 * 
	 * @throws BOException
	 */
	public void load() throws BOException {

		// Runs in the order prices, stock, converter, org unit. The first three getters create
		// their helper if it is absent, so load() also builds them as a side effect.
		if (getPrices() != null && getPrices() instanceof ILoadable) {
			((ILoadable) getPrices()).load();
		}

		if (getStock() != null && getStock() instanceof ILoadable) {
			((ILoadable) getStock()).load();

		}

		// getUnomConverter has just set the converter field, so casting the field acts on the same
		// object the check tested.
		if (getUnomConverter() != null && getUnomConverter() instanceof ILoadable) {
			((ILoadable) converter).load();
		}
		if (getOrgUnit() != null && getOrgUnit() instanceof ILoadable) {
			((ILoadable) getOrgUnit()).load();
		}
	}

	/**
	 * Get the Logical UnitOfSale for type SplitPack Quantity.
	 * 
	 * @return IUnitOfSale instance or null if not found
	 * @throws BOException
	 */
	public IUnitOfSale getUnitOfSaleSplitPack() throws BOException {

		return getUnitOfSaleByType(4);
	}

	/**
	 * Get the Logical UnitOfSale for type Preferred Quantity.
	 * 
	 * @return IUnitOfSale instance or null if not found
	 * @throws BOException
	 */
	public IUnitOfSale getUnitOfSalePreferred() throws BOException {

		return getUnitOfSaleByType(3);
	}

	/**
	 * Get the UOM for the given PK
	 * 
	 * @param key
	 * @return UOM
	 * @throws BOException
	 *             data access problems
	 */
	private IUnitOfMeasure getUnom(PrimaryKey key) throws BOException {

		IUnitOfMeasure result = null;

		// Checks the cache first and goes to the remote manager only on a miss.
		result = (IUnitOfMeasure) unoms.get(key);
		if (result == null) {
			try {
				result = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(
						key);
				if (result != null) {
					// A key with no unit of measure is not cached, so it is fetched again on every
					// call.
					unoms.put(key, result);
				}
			} catch (com.itellium.jack.bo.BOException ex1) {
				throw BOException.wrapJackBOException(ex1);
			} catch (RemoteException ex) {
				throw new BOException("Error fetching reporting unit of measure", ex);
			}
		}
		return result;
	}

	/*
	 * Loads the product stop information, if it's not already loaded.
	 */
	private void loadProductStop() throws BOException {
		// Runs at most once per instance after a successful lookup, and only for a product with an
		// organisation link id. Without one, productStopDTO stays null and isProductStopped
		// reports false.
		if (!productStopLoaded && getProductOrganisationLinkId() != null) {
			try {
				// The lookup is by the org unit key, the key of the org unit's company, and this
				// product's code.
				productStopDTO = ProductStopHome.create().findBySkuAndOrgu(
						getOrgUnit().getPrimaryKey(),
						getOrgUnit().getCompany().getPrimaryKey(), getCode());

				// Set only after the call returns, so an exception leaves it false and the next
				// call retries.
				productStopLoaded = true;

			} catch (com.itellium.jack.bo.BOException ex1) {
				throw BOException.wrapJackBOException(ex1);
			} catch (RemoteException ex) {
				throw new BOException("Error fetching Product stop record", ex);
			}
		}
	}

	public String getPackSize() {

		if (getProductMetric() == null) {
			return null;
		} else {
			return getProductMetric().getPackSize();
		}
	}

	public String getStatus() {
		return getProductStatus().getDescription();
	}

	/**
	 * Gets the <code>DeprecatedProductDTO</code>.
	 * <p>
	 * This method wraps a transaction pattern for caching in a variable.
	 * </p>
	 * 
	 * @return a <code>DeprecatedProductDTO</code> instance, or null if it
	 *         could not be fetched
	 */
	public DeprecatedProductDTO getDeprecatedProductDTO() {
		if (deprectatedProductDTO != null) {
			return deprectatedProductDTO;
		}
		// Held in a final local so the anonymous transaction body can read it.
		final PrimaryKey key = getPrimaryKey();
		try {
			// TransactionPattern supplies the transaction context and runs invoke, which fetches
			// the DTO by this product's key; the pattern returns the object that invoke returns.
			ITransactionPatternBody txnBody 
				= new TransactionContextPatternBody(this) {
				public Object invoke(ITransactionContext transactionContext)
						throws PersistenceException {
					return DeprecatedProductDAOHome.create()
							.fetchByPrimaryKey(transactionContext, key);
				}
			};
			deprectatedProductDTO = (DeprecatedProductDTO) TransactionPattern.invokeTransactionPattern(txnBody);

		} catch (BOException e) {
			log.error("Exception swallowed!!!", e);
		} catch (com.itellium.jack.bo.BOException e) {
			log.error("Exception swallowed!!!", e);
		} catch (RemoteException e) {
			log.error("Exception swallowed!!!", e);
		}
		return deprectatedProductDTO;
	}

	public IProductPrices getPrices() throws BOException {
		// Built once from this product and reused; load() may load it later.
		if (prices == null) {
			prices = ProductPricesHome.create(this);
		}
		return prices;
	}

	public IStockInfo getStock() throws BOException {
		if (stock == null) {
			// The cached instance is created with false; getStockSnapshot creates a separate
			// instance with true on every call and never stores it.
			stock = StockInfoHome.create(this, false);
		}
		return stock;
	}

	/**
	 * Get the number of decimal places a quantity of this units requires.
	 * 
	 * @return number of decimal places
	 */
	public int getQuantityDecimals() throws BOException {

		// Computed once and cached, so changing the stock recording unit later does not change the
		// answer.
		if (quantityDecimals == -1) {

			// Stock recording unit constants 2, 3, 4 and 5 give 3 decimals; any other constant, or
			// no unit, gives 0. Example: constant 3 gives 3, constant 1 gives 0.
			if (this.getStockRecordingUnit() != null &&
					(this.getStockRecordingUnit().getConstant() == 5
					|| this.getStockRecordingUnit().getConstant() == 3
					|| this.getStockRecordingUnit().getConstant() == 2 || this
					.getStockRecordingUnit().getConstant() == 4)) {
				quantityDecimals = 3;
			} else {
				quantityDecimals = 0;
			}
		}

		return quantityDecimals;
	}

	public boolean isStockRecording() throws BOException {
		// True only for stock type constant 701 with a product status other than 14, the status
		// isDeletedProduct treats as deleted. So a deleted product is never stock recording. Both
		// values must be set.
		return ((this.getStockType().getConstant() == 701) && (this
				.getProductStatus().getConstant() != 14));

	}

	public IStockConversion getUnomConverter() throws BOException {
		if (!converterLoaded) {
			converter = StockConversionHome.create(this);
			converterLoaded = true;
		}
		return converter;
	}

	/**
	 * Creates a new snapshot instance of <code>IStockInfo</code> for this
	 * product.
	 * 
	 * @return an <code>IStockInfo</code> instance
	 * @throws BOException
	 */
	public IStockInfo getStockSnapshot() throws BOException {
		// Not cached: each call returns a fresh instance, unlike getStock.
		return StockInfoHome.create(this, true);
	}

	/**
	 * Get the current statistics.
	 * 
	 * @return the current statistics, or null if none available.
	 * @throws BOException
	 *             If there is a problem retrieving information.
	 */
	public ICurrentStatistics getProductStatistics() throws BOException {

		if (productStatisticsLoaded) {
			return productStatistics;
		}

		// The flag is set only after the fetch succeeds, so if the fetch throws, a later call
		// tries again. A null result is also kept.
		try {

			productStatistics = ProductManagerHome.create()
					.fetchCurrentStatistics(this);
			productStatisticsLoaded = true;

		} catch (com.itellium.jack.bo.BOException ex) {
			throw BOException.wrapJackBOException(ex);
		} catch (RemoteException ex) {
			throw new BOException("Error fetching CurrentStatistics", ex);
		}

		return productStatistics;
	}

	public ISundryAttributes getSundryAttributes() throws BOException {
		// Guarded only by a null check, so if the factory returns null it is called again next
		// time.
		if (this.sundryAttributes == null) {
			this.sundryAttributes = SundryAttributesHome.create(this);
		}
		return this.sundryAttributes;
	}


	/**
	 * Get the suppliers.
	 * 
	 * @return The suppliers for this product.
	 * @throws BOException
	 *             If a problem is encountered accessing the data store.
	 */
	public Collection getSuppliers() throws BOException {

		try {

			// Not cached: every call goes to the supplier manager, including each call of
			// isValidSupplier.
			return NewSupplierManagerHome.create().findSuppliers(this);

		} catch (com.itellium.jack.bo.BOException ex) {
			throw BOException.wrapJackBOException(ex);
		} catch (RemoteException ex) {
			throw new BOException("Error fetching Supplier products", ex);
		}
	}

	/**
	 * Get the preferred buy supplier for this product. It is assumed one and
	 * only one is selected.
	 * 
	 * @return the selected the supplier product
	 */
	public ISupplierProduct getPreferredBuy() {

		// Returns the first supplier product in list order with the preferred flag. setSupplier
		// clears the flag on entries for other suppliers.
		if (getSupplierProducts() == null) {
			return null;
		}
		for (Iterator i = getSupplierProducts().iterator(); i.hasNext();) {

			ISupplierProduct supplierProduct = (ISupplierProduct) i.next();

			if (supplierProduct.isPreferedBuy()) {
				return supplierProduct;
			}
		}

		return null;
	}

	/**
	 * Get the supplier products for the specified supplier.
	 * 
	 * @param supplier
	 *            The supplier for which the supplier products are to be
	 *            retrieved.
	 * @return The supplier products for the specified supplier.
	 * @throws BOException
	 *             If a problem is encountered accessing the data store.
	 */
	public Collection getSupplierProducts(INewSupplier supplier)
			throws BOException {

		// Always returns a new list; it is empty when the supplier is null or none match. Entries
		// match by equal supplier primary keys.
		Collection supplierProducts = new ArrayList();

		if (supplier != null) {

			for (Iterator i = this.getSupplierProducts().iterator(); i
					.hasNext();) {

				ISupplierProduct supplierProduct = (ISupplierProduct) i.next();

				if (supplierProduct.getSupplier().getPrimaryKey().equals(
						supplier.getPrimaryKey())) {
					supplierProducts.add(supplierProduct);
				}
			}
		}

		return supplierProducts;
	}

	public boolean isCentralProduct() throws BOException {

		// A product is central when its org unit's company key equals the product's organisation
		// id. With no org unit the result is false.
		if (getOrgUnit() != null &&
				getOrgUnit().getCompany().getPrimaryKey().equals(this.getProductOrganisationId())) {

			return true;
		}

		return false;
	}

	public boolean isProductStopped() throws BOException {

		// Triggers the one-time stop lookup; the product counts as stopped exactly when a stop
		// record was found.
		loadProductStop();
		if (productStopDTO != null) {

			return true;
		}

		return false;
	}

	public void setTaxRate(ITaxGroup taxRate) throws BOException {
		this.getTaxDetails().setTaxGroup(taxRate);
	}


	public boolean isInProductStructure(int prodStrucConst) {
		Collection productGroups = getProductGroups();
		// Same match as getProductGroup, but only reports whether any group has the structure.
		if (productGroups == null) {
			return false;
		}
		Iterator i = productGroups.iterator();
		IProductGroup productGroup;
		while (i.hasNext()) {
			productGroup = (IProductGroup)i.next();
			if (productGroup.getProductGroupStructure() == prodStrucConst) {
				return true;
			}
		}
		return false;
	}


	public void setGeographicalProductProperty(
			IGeographicalProductProperty property) {

		// Creates a one-element list when there is none; otherwise appends without checking for an
		// existing property of the same constant.
		if (this.getGeographicalProductProperties() == null) {
			ArrayList list = new ArrayList();
			list.add(property);
			setGeographicalProductProperties(list);
		} else {
			getGeographicalProductProperties().add(property);
		}
	}

	public void setUnitOfSale(com.cytelin.v21.star.domain.product.IUnitOfSale unitOfSale) {

		// An existing unit of sale of the same type is updated in place with the new unit and
		// quantity, and the passed object is not stored. Otherwise the current units are copied
		// into a new list, the new unit is appended, and that list replaces the old one.
		IUnitOfSale current = getUnitOfSaleByType(unitOfSale.getTypeConstant());
		if (current != null) {
			current.setUnitOfMeasure(unitOfSale.getUnitOfMeasure());
			current.setQuantity(unitOfSale.getQuantity());
		} else {
			ArrayList list = new ArrayList();
			if (getUnitsOfSale() != null) {
				list.addAll(getUnitsOfSale());
			}
			list.add(unitOfSale);
			setUnitsOfSale(list);
		}
	}

	public void setSupplier(INewSupplier supplier,
			BigDecimal minimumOrderQuantity, BigDecimal costPrice)
			throws BOException, RemoteException {

		// A null supplier is ignored: nothing is built or changed.
		if (supplier == null) {
			return;
		}

		try {

			// A candidate entry is built up front. It is added only if no existing entry belongs
			// to this supplier, but its price object is also used to replace an existing entry's
			// price.
			ISupplierProduct newSupplierProduct = SupplierProductHome.create();

			newSupplierProduct.setSupplier(supplier);
			newSupplierProduct.setOrgUnit(this.getOrgUnit());
			newSupplierProduct.setMinimumOrderQuantity(minimumOrderQuantity);
			newSupplierProduct.setPreferedBuy(true);
			// Status is the validation code for constants 777 and 77701 in the product's org unit.
			newSupplierProduct.setStatus(NewValidationCodeManagerHome.create()
					.getValidationCodeByConstant(777,
							this.getOrgUnit(),
							77701));
			// One purchase unit contains one stock reporting unit, so purchase and contents units
			// are both the product's stock reporting unit.
			newSupplierProduct.setContentsQuantity(new BigDecimal(1));
			newSupplierProduct.setPurchaseUnitOfMeasure(this
					.getStockReportingUnit());
			newSupplierProduct.setContentsUnitOfMeasure(this
					.getStockReportingUnit());

			ISupplierPrice supplierPrice = SupplierPriceHome.create();

			supplierPrice.setPrice(costPrice);
			// The price runs from now until Dates.infinity, excludes tax, and is in the org unit's
			// currency.
			supplierPrice.setFromDate(new Date());
			supplierPrice.setToDate(Dates.infinity());
			supplierPrice.setTaxIncluded(false);
			supplierPrice.setCurrencyKey(this
					.getOrgUnit().getCurrency().getPrimaryKey());

			newSupplierProduct.setCurrentPrice(supplierPrice);

			if (getSupplierProducts() != null && getSupplierProducts().size() > 0) {

				boolean found = false;
				// Every existing entry gets its units reset to the stock reporting unit. Entries
				// of this supplier become preferred and take the new minimum order quantity; all
				// others lose the preferred flag. Example: entries A (preferred) and B, called
				// with B: A is cleared and B is flagged.
				for (Iterator i = getSupplierProducts().iterator(); i.hasNext();) {

					ISupplierProduct supplierProduct = (ISupplierProduct) i
							.next();

					supplierProduct.setPurchaseUnitOfMeasure(getStockReportingUnit());
					supplierProduct.setContentsUnitOfMeasure(getStockReportingUnit());

					if (supplierProduct.getSupplier().getPrimaryKey().equals(supplier.getPrimaryKey())) {

						supplierProduct
								.setMinimumOrderQuantity(minimumOrderQuantity);
						supplierProduct.setPreferedBuy(true);

						// The price is replaced only when the amount differs, so an unchanged
						// price keeps its existing dates and currency.
						if (!supplierProduct.getCurrentPrice().getPrice()
								.equals(newSupplierProduct.getCurrentPrice().getPrice())) {
							supplierProduct.setCurrentPrice(supplierPrice);
						}
						found = true;

					} else {

						supplierProduct.setPreferedBuy(false);

					}
				}

				// The candidate is appended only when no entry for this supplier exists.
				if (!found) {
					this.getSupplierProducts().add(newSupplierProduct);
				}

			} else {

				ArrayList sp = new ArrayList();
				sp.add(newSupplierProduct);
				setSupplierProducts(sp);
			}

			// Cost type 16 takes the candidate's price and tax flag, which equal costPrice and
			// false. They match the existing entry's price even when that entry kept its own
			// price.
			this.getCosts().setCost(
					16,
					newSupplierProduct.getCurrentPrice().getPrice(),
					newSupplierProduct.getCurrentPrice().getTaxIncluded());

		} catch (com.itellium.jack.bo.BOException e) {
			throw BOException.wrapJackBOException(e);
		}
	}

	public void setFuelGrade(String fuelGrade) {

		IProductProperty prop;

		// With no fuel grade, a new property with constant 211 is created and set; otherwise only
		// the existing property's text changes.
		if (this.getFuelGrade() == null) {
			prop = ProductPropertyHome.create();
			prop.setProperty(fuelGrade);
			prop.setPropertyConstant(211);
			this.setFuelGrade(prop);
		} else {
			this.getFuelGrade().setProperty(fuelGrade);
		}
	}

	public void setSellingCode(ISellingCode sellingCode) {


		// Appended only if no existing code has an equal getCode value. A duplicate is ignored
		// silently and the passed object is not merged.
		if (getSellingCodes() == null) {
			List sellingCodes = new ArrayList();
			sellingCodes.add(sellingCode);
			this.setSellingCodes(sellingCodes);
		} else {

			boolean found = false;
			for (Iterator i = getSellingCodes().iterator(); i.hasNext();) {
				ISellingCode sc = (ISellingCode) i.next();
				if (sc.getCode().equals(sellingCode.getCode())) {
					found = true;
				}
			}
			if (!found) {
				this.getSellingCodes().add(sellingCode);
			}
		}
	}

	public void setProductGroup(IProductGroupBE productGroup)
			throws BOException, RemoteException {

		ProductGroupBigDecimalAttribute bigDecimalAtt = null;
		ProductGroupBooleanAttribute booleanAtt = null;
		ProductGroupStringAttribute stringAtt = null;
		ProductGroupIntegerAttribute integerAtt = null;
		ProductGroupPrimaryKeyAttribute primaryKeyAtt = null;
		ProductGroupMarginAttribute marginAtt = null;

		// Each attribute is copied only when both the wrapper and its value are non-null, so
		// absent attributes leave the product's value unchanged. The price constant is truncated
		// by intValue, e.g. 2.7 becomes 2.
		bigDecimalAtt = productGroup.getPriceConst();
		if (bigDecimalAtt != null && bigDecimalAtt.getAttribute() != null) {
			this.setPriceConstant(bigDecimalAtt.getAttribute().intValue());
		}

		/*
		 * Price update control
		 */
		bigDecimalAtt = productGroup.getPriceUpdateControl();
		if (bigDecimalAtt != null && bigDecimalAtt.getAttribute() != null) {
			this.setPriceControl(bigDecimalAtt.getAttribute());
		}

		/*
		 * May be returned to supplier
		 */
		booleanAtt = productGroup.getRefundable();
		if (booleanAtt != null && booleanAtt.getAttribute() != null) {
			this.setAllowRefund(booleanAtt.getAttribute());
		}

		/*
		 * Discountable
		 */
		booleanAtt = productGroup.getAllowDisc();
		if (booleanAtt != null && booleanAtt.getAttribute() != null) {
			this.setAllowDiscount(booleanAtt.getAttribute());
		}

		/*
		 * Staff discount allowed
		 */
		booleanAtt = productGroup.getAllowStaffDisc();
		if (booleanAtt != null && booleanAtt.getAttribute() != null) {
			this.setAllowStaffDiscount(booleanAtt.getAttribute());
		}

		/*
		 * Force quantity
		 */
		booleanAtt = productGroup.getForceQty();
		if (booleanAtt != null && booleanAtt.getAttribute() != null) {
			this.setForceQuantity(booleanAtt.getAttribute());
		}

		IProductManager manager;
		try {
			// Created after the simple attributes are copied, so a failure here leaves those
			// already applied to the product.
			manager = ProductManagerHome.create();
		} catch (com.itellium.jack.bo.BOException e) {
			throw BOException.wrapJackBOException(e);
		}

		/*
		 * Re-sale -- Geographical Product Property, constant 105
		 */
		booleanAtt = productGroup.getAllowResale();
		// Written only when resale is true. A false or absent value writes nothing, so any earlier
		// property value stays.
		if (booleanAtt != null && booleanAtt.getAttribute() != null
				&& booleanAtt.getAttribute().booleanValue()) {
			manager.updateGeographicalProductProperty(this,
					"999", 105);
		}

		/*
		 * Operator age verification -- Geographical Product Property,
		 * constant 104
		 */
		integerAtt = productGroup.getOperatorMinAge();
		if (integerAtt != null && integerAtt.getAttribute() != null) {
			manager.updateGeographicalProductProperty(this,
					integerAtt.getAttribute().toString(), 104);
		}

		/*
		 * Customer age verification -- Geographical Product Property,
		 * constants 101 and 110
		 */
		integerAtt = productGroup.getCustomerMinAge();
		// The same customer minimum age is written under two property constants, 101 and 110.
		if (integerAtt != null && integerAtt.getAttribute() != null) {
			manager.updateGeographicalProductProperty(this,
					integerAtt.getAttribute().toString(), 101);
		}
		if (integerAtt != null && integerAtt.getAttribute() != null) {
			manager.updateGeographicalProductProperty(this,
					integerAtt.getAttribute().toString(), 110);
		}

		/*
		 * Maximum sale quantity -- Geographical Product Property, constant 106
		 */
		integerAtt = productGroup.getMaxSaleQty();
		// After the properties, the group is put into product structure 1 through
		// addToProductStructure.
		if (integerAtt != null && integerAtt.getAttribute() != null) {
			manager.updateGeographicalProductProperty(this,
					integerAtt.getAttribute().toString(), 106);
		}


		/*
		 * The product structure is hard coded here.
		 */
		addToProductStructure(productGroup, 1);

	}

	/**
	 * Builds a new group from the given group's code, key and description. With no groups, it
	 * becomes the only entry. If a group already in the structure has a different code, the first
	 * such group is marked deleted, the new one is appended and the loop stops. If every group in
	 * the structure has the same code, nothing is added. If the structure has no group, the new
	 * one is appended. Example: structure holds A; adding B deletes A and appends B; adding A
	 * again changes nothing.
	 */
	public void addToProductStructure(IProductGroupBE productGroup,
			int productStructure) throws BOException, RemoteException {

		Collection productGroups = this.getProductGroups();
		IProductGroup pg;

		IProductGroup newProductGroup = ProductGroupHome.create();

		newProductGroup.setCode(productGroup.getGroupCode());
		newProductGroup.setPrimaryKey(productGroup.getPrimaryKey());
		newProductGroup.setDescription(productGroup.getGroupDesc());

		if (this.getProductGroups() == null
				|| this.getProductGroups().size() == 0) {

			ArrayList list = new ArrayList();
			list.add(newProductGroup);
			setProductGroups(list);

		} else {

			boolean found = false;
			for (Iterator i = productGroups.iterator(); i.hasNext();) {

				pg = (IProductGroup) i.next();

				if (pg.getProductGroupStructure() == productStructure) {
					found = true;
					if (!pg.getCode().equals(productGroup.getGroupCode())) {
						pg.setDeleted();
						this.getProductGroups().add(newProductGroup);
						break;
					}
				}
			}
			if (!found) {
				this.getProductGroups().add(newProductGroup);
			}
		}
	}

	public IGeographicalProductProperty getGeographicalProductProperty(
			int constant) {

		if (this.getGeographicalProductProperties() == null) {
			return null;
		}


		Iterator i = this.getGeographicalProductProperties().iterator();

		while (i.hasNext()) {
			IGeographicalProductProperty property = (IGeographicalProductProperty) i
					.next();
			// Matches on the validation code constant and returns the first match in list order.
			if (property.getValidationCode().getConstant() == constant) {
				return property;
			}
		}

		return null;
	}

	public IProductMargins getMarginInfo() throws BOException {
		// The flag is set before the factory call, so if creation throws, later calls return the
		// still-null margins without retrying.
		if (!marginsLoaded) {
			marginsLoaded = true;
			margins = ProductMarginsHome.create(this);

		}
		return margins;

	}

	public com.cytelin.v21.star.domain.stock.IStock getStk() {
		return stk;
	}

	public void setStk(com.cytelin.v21.star.domain.stock.IStock stk) {
		this.stk = stk;
	}

	/**
	 * @return <code>boolean</code> true if product is an obsolete product
	 */
	public boolean isObsoleteProduct() {
		return this.getProductStatus().getConstant() == 12;
	}

	/**
	 * @return <code>boolean</code> true if product is a deleted product
	 *
	 */
	public boolean isDeletedProduct() {
		return this.getProductStatus().getConstant() == 14;
	}

	/**
	 * @return <code>boolean</code> true if supplier lives in product's supplier
	 *         list
	 */
	public boolean isValidSupplier(String supplierCode) throws BOException {
		// Fetches the suppliers on each call and compares codes with equals, so a null
		// supplierCode gives false.
		for (Iterator i = getSuppliers().iterator(); i.hasNext();) {
			INewSupplier supplier = (INewSupplier) i.next();
			if (supplier.getCode().equals(supplierCode)) {
				return true;
			}
		}
		return false;
	}

}
