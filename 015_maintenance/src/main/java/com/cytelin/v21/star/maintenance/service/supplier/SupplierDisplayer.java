package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.SupplierWrapper;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTOHome;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTOHome;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTOHome;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTOHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTOHome;

import java.io.Serializable;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * The idea behind a SupplierDisplayer is that it pulls together all of the data
 * strands and presents an object to be displayed graphically at the product
 * details page.
 */
public class SupplierDisplayer implements ISupplierDisplayer, Serializable
{

	private static int count = 0;
	private PrimaryKey soppId;
	private PrimaryKey soplId;
	private PrimaryKey puopId;
	private PrimaryKey unomId;
	private PrimaryKey solId;
	private PrimaryKey suppId;
	private SolPuopPriceDTO reducedSolPuopPriceDTO;
	private SolPuopPriceDTO solPuopPriceDTO;
	private SolPuopLinkDTO solPuopLinkDTO;
	private DeprecatedUnitOfMeasureDTO unitOfMeasureDTO;
	private SuppOrguLinkDTO suppOrguLinkDTO;
	/** The supplier DTO associated with the displayer */
	private SupplierDTO supplierDTO;

	private String productName;
	private boolean newDisplayer = false;
	private int id;

	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id The id to set.
	 */
	public void setId(int id) {
		this.id = id;
	}

	private String caseSizeDescription;

	/**
	 * Logger
	 */
	private static ILog log = LogFactory.getLog(SupplierDisplayer.class);

	/** Retrieve the SolPuopPriceDTO price DTO. */
	public SolPuopPriceDTO getSolPuopPriceDTO()
	{
		return solPuopPriceDTO;
	}

	/** Get the cost price
	 *
	 * @return The cost price of the supplier product displayer
	 */
	public BigDecimal getCostPrice()
	{
		BigDecimal retVal;
		// Returns zero rather than null when no price DTO is set, so callers can do arithmetic
		// without a null check.
		if (getSolPuopPriceDTO() != null) {
			retVal = getSolPuopPriceDTO().getCostPrice();
		} else {
			retVal = new BigDecimal(0);
		}
		return retVal;
	}

	public void setSolPuopPriceDTO(SolPuopPriceDTO solPuopPriceDTO)
	{
		this.solPuopPriceDTO = solPuopPriceDTO;
	}

	/** Retrieve the SolPuopLinkDTO link DTO. */
	public SolPuopLinkDTO getSolPuopLinkDTO()
	{
		return solPuopLinkDTO;
	}

	public void setSolPuopLinkDTO(SolPuopLinkDTO solPuopLinkDTO)
	{
		this.solPuopLinkDTO = solPuopLinkDTO;
	}

	/** Retrieve the UnitOfMeasureDTO for the case size. */
	public DeprecatedUnitOfMeasureDTO getUnitOfMeasureDTO() {
		return unitOfMeasureDTO;
	}

	public void setUnitOfMeasureDTO(DeprecatedUnitOfMeasureDTO unitOfMeasureDTO) {
		this.unitOfMeasureDTO = unitOfMeasureDTO;
	}

	/**
	 * Retrieve the SupplierDTO supplier DTO.
	 * @return Returns the supplierDTO.
	 */
	public SupplierDTO getSupplierDTO() {
		return supplierDTO;
	}

	/**
	 * Change the SupplierDTO supplier DTO.
	 * @param supplierDTO The supplierDTO to set.
	 */
	public void setSupplierDTO(SupplierDTO supplierDTO) {
		this.supplierDTO = supplierDTO;
	}

	/**
	 * Creates a SupplierDisplayer for a supplier of a product, to be shown on
	 * the product screen.
	 *
	 * @param productName The name that the product will be known by
	 */
	public SupplierDisplayer(String productName)
	{
		this.productName = productName;
		// Ids come from a static counter, so they are unique only among displayers created since
		// the class was loaded. Static fields are not serialized, so the counter starts again at 0
		// in another JVM.
		this.id = count++;
	}

	/**
	 * Get the supplier code from the supplier DTO.
	 */
	public String getSupplierCode()
	{
		return supplierDTO.getSupplierCode();
	}

	/**
	 * Stores the given supplier code as the code of the supplier DTO.
	 */
	public void setSupplierCode(String supplierCode)
	{
		supplierDTO.setSupplierCode(supplierCode);
	}

	/**
	 * Gets the suppliers code for the product.
	 */
	public String getSupplierProductCode()
	{
		// A missing supplier product code reads as an empty string; otherwise the code is returned
		// trimmed.
		if (solPuopLinkDTO.getSupplierProductCode() == null)
		{
			return "";
		}
		return solPuopLinkDTO.getSupplierProductCode().trim();
	}

	/**
	 * Sets the suppliers code for the product.
	 */
	public void setSupplierProductCode(String code)
	{
		// The code is trimmed before storing, so a null code throws.
		solPuopLinkDTO.setSupplierProductCode(code.trim());
	}

	/**
	 * return the supplier name
	 */
	public String getSupplierName()
	{
		return supplierDTO.getSupplierName();
	}

	public void setSupplierName(String supplierName)
	{
		supplierDTO.setSupplierName(supplierName);
	}

	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	/**
	 * Gets the code of the unit of measure used as case size.
	 */

	public String getCaseSize()
	{
		// This reads the loaded unit of measure, not the link's case-size key, so it is stale
		// after setCaseSize until populate or update reloads it.
		return unitOfMeasureDTO.getCode();
	}

	/**
	 * Sets the casesize
	 * @param unomId
	 */
	public void setCaseSize(PrimaryKey unomId)
	{
		// Only the key on the link changes; unitOfMeasureDTO and getCaseSize keep the previous
		// value.
		solPuopLinkDTO.setUnomIdCaseSize(unomId);
	}

	/**
	 * @return Returns the mainSupplier.
	 */
	public boolean isMainSupplier() {
		return solPuopLinkDTO.getPreferBuy();
	}


	/**
	 * @param mainSupplier The mainSupplier to set.
	 */
	public void setMainSupplier(boolean mainSupplier) {
		solPuopLinkDTO.setPreferBuy(mainSupplier);
	}

	/**
	 * Get the price paid to the supplier.
	 *
	 * @return Returns the price.
	 */
	public BigDecimal getPrice() {
		BigDecimal returnValue;
		// Same rule as getCostPrice: a missing price DTO reads as zero.
		if (solPuopPriceDTO != null) {
			returnValue = solPuopPriceDTO.getCostPrice();
		} else {
			returnValue = new BigDecimal(0);
		}
		return returnValue;
	}


	/**
	 * Set the price paid to the supplier.
	 *
	 * @param price The price to set.
	 */
	public void setPrice(BigDecimal price) {
		// Requires a price DTO to be present, unlike getPrice.
		solPuopPriceDTO.setCostPrice(price);
	}

	public PrimaryKey getSoplId() {
		return soplId;
	}

	public void setSoplId(PrimaryKey soplId) {
		this.soplId = soplId;
	}

	public PrimaryKey getPuopId() {
		return puopId;
	}

	public void setPuopId(PrimaryKey puopId) {
		this.puopId = puopId;
	}

	public PrimaryKey getUnomId() {
		return unomId;
	}

	public void setUnomId(PrimaryKey unomId) {
		this.unomId = unomId;
	}

	public PrimaryKey getSolId() {
		return solId;
	}

	public void setSolId(PrimaryKey solId) {
		this.solId = solId;
	}

	public PrimaryKey getSoppId() {
		return soppId;
	}

	public void setSoppId(PrimaryKey soppId) {
		this.soppId = soppId;
	}

	public PrimaryKey getSuppId() {
		return suppId;
	}

	public void setSuppId(PrimaryKey suppId) {
		this.suppId = suppId;
	}

	/**
	 * Has the displayer being populated with a pre-existing supplier or is it a new supplier.
	 * @return Returns the newDisplayer.
	 */
	public boolean isNewDisplayer() {
		return newDisplayer;
	}

	/**
	 * @param newDisplayer The newDisplayer to set.
	 */
	public void setNewDisplayer(boolean newDisplayer) {
		this.newDisplayer = newDisplayer;
	}

	/**
	 * @return Returns the suppOrguLinkDTO.
	 */
	public SuppOrguLinkDTO getSuppOrguLinkDTO() {
		return suppOrguLinkDTO;
	}

	/**
	 * @param suppOrguLinkDTO The suppOrguLinkDTO to set.
	 */
	public void setSuppOrguLinkDTO(SuppOrguLinkDTO suppOrguLinkDTO) {
		this.suppOrguLinkDTO = suppOrguLinkDTO;
	}

	/** Prepares the displayer to be populated.
	 * @throws PersistenceConfigException
	 */
	public void createDtosForNewSupplier() throws PersistenceConfigException
	{
		// This must run before populate, which writes into these DTOs without creating them.
		solPuopPriceDTO = SolPuopPriceDTOHome.create();
		solPuopLinkDTO = SolPuopLinkDTOHome.create();
		unitOfMeasureDTO = DeprecatedUnitOfMeasureDTOHome.create();
		suppOrguLinkDTO = SuppOrguLinkDTOHome.create();
		supplierDTO = SupplierDTOHome.create();
		newDisplayer = true;
	}

	/**
	 * populates the displayer with the data from the user interface.
	 *
	 * @param productDTO The product the supplier is being added to
	 * @param supplierDTO The supplier
	 * @param suppOrguLinkDTO The link to the supplier.
	 * @param caseSize The case size of the product when it is bought
	 * @param packQuantity The total number of product sold in a case.
	 * @param supplierPrice The price paid to the supplier.
	 * @param minOrderQuantity The minimum number of product required to be ordered.
	 * @param productLeadTime The number of days for a product to be delivered from the supplier.
	 * @throws BOException
	 */
	public void populate(final String supplierProductCode, final boolean vat, final String shipmentMethod, final DeprecatedProductDTO productDTO, final SupplierDTO supplierDTO,
			final SuppOrguLinkDTO suppOrguLinkDTO, final String caseSize, final String packQuantity, final String supplierPrice,
			final String minOrderQuantity, final String productLeadTime,
			final boolean mainSupplier, String status) throws BOException, RemoteException {

		this.supplierDTO = supplierDTO;

		this.suppOrguLinkDTO = suppOrguLinkDTO;
		// suppOrguLinkDTO must not be null; its key becomes the link's supplier-organisation id.
		solPuopLinkDTO.setSupplierOrguLinkId(suppOrguLinkDTO.getPrimaryKey());
		// A blank shipment method clears the shipment type; any other value must parse as a
		// number.
		if (shipmentMethod != null && shipmentMethod.trim().length() > 0) {
			solPuopLinkDTO.setShipmentType(new BigDecimal(shipmentMethod.trim()));
		}
		else {
			solPuopLinkDTO.setShipmentType(null);
		}
		// The current-sell flag is always set to 1 for a populated supplier.
		solPuopLinkDTO.setCurrentSell(new BigDecimal(1));
		solPuopLinkDTO.setSupplierProductCode(supplierProductCode);
		// A blank minimum order quantity or lead time leaves the existing value in place rather
		// than clearing it.
		if (minOrderQuantity != null && minOrderQuantity.trim().length() > 0) {
			solPuopLinkDTO.setMinOrdQty(new BigDecimal(minOrderQuantity));
		}
		if (productLeadTime != null && productLeadTime.trim().length() > 0) {
			solPuopLinkDTO.setLeadTime(new BigDecimal(productLeadTime));
		}
		solPuopLinkDTO.setPreferBuy(mainSupplier);

		BigDecimal supPrice;
		// The price is valid from the start of today; the end date is parsed from a fixed string,
		// and a parse failure surfaces as a BOException.
		solPuopPriceDTO.setDateFrom(Dates.setStartOfDay(Dates.now()));
		try
			{
			solPuopPriceDTO.setDateTo(Dates.date("9999123023595900+0000", Locale.getDefault()));
			supPrice = null;
		} catch (ParseException e1)
			{
			throw new BOException("Caught ParseException " + e1);
		}
		// Any failure to parse the price, including a null price, stores a cost price of zero
		// instead of rejecting the input.
		try
			{
			supPrice = new BigDecimal(supplierPrice);
		} catch (Exception e)
			{
			supPrice = new BigDecimal(0);
		}
		// The created and modified dates are both set to now on every populate.
		solPuopPriceDTO.setCreatedDate(new Date(System.currentTimeMillis()));
		solPuopPriceDTO.setModifiedDate(new Date(System.currentTimeMillis()));
		solPuopPriceDTO.setTaxIncluded(vat);
		solPuopPriceDTO.setCostPrice(supPrice);
		solPuopPriceDTO.setCurrency(new SimplePrimaryKey(supplierDTO.getCurrencyId()));

		solPuopLinkDTO.setProductId(productDTO.getPrimaryKey());

		// caseSize is used both as the case-size key and to load the unit of measure, so the two
		// always match after populate.
		solPuopLinkDTO.setUnomIdCaseSize(new SimplePrimaryKey(caseSize));

		// packQuantity is parsed unconditionally here and must be a number.
		solPuopLinkDTO.setProdUnitOfPurchQty(new BigDecimal(packQuantity));

		// Only the status key is set here; the status description that getStatus returns is filled
		// in only by update.
		solPuopLinkDTO.setStatus(new SimplePrimaryKey(status));
		unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(caseSize));
	}

	/**
	 *
	 * @param supplierProductCode
	 * @param shippingMethod
	 * @param taxIncluded
	 * @param storeOu
	 * @param companyOu
	 * @param caseSize
	 * @param packQuantity
	 * @param supplierPrice
	 * @param productLeadTime
	 * @param minOrderQuantity
	 * @param supplierDisplayers if more than one supplier is being updated, this can be used to remove the main supplier flag of the other suppliers.
	 * @param supplierDisplayer the supplier that is being updated
	 * @param supplierDTO this is the DTO that could be used to update the supplier
	 * @throws RemoteException
	 * @throws BOException
	 */
	public void update(final String supplierProductCode, final String shippingMethod, final boolean taxIncluded,
			final PrimaryKey storeOu, final PrimaryKey companyOu, String caseSize,
			final String packQuantity,
			String supplierPrice, final String productLeadTime,
			final String minOrderQuantity,
			final Collection supplierDisplayers,
			final SupplierDisplayer supplierDisplayer,
			final SupplierDTO supplierDTO,
			final boolean mainSupplier, final String status)
		throws RemoteException, BOException {


		// When a different supplier is passed in, the displayer switches to it and re-points the
		// product link at that supplier's organisation link. The supplierDTO argument must not be
		// null, because its currency is read further down even when the supplier is unchanged.
		if (supplierDTO != null && SupplierHelper.supplierChanged(supplierDTO, supplierDisplayer)) {
			this.supplierDTO = supplierDTO;

			// This supplier is changing so we need to ensure consistency of the assoc id etc
			SuppOrguLinkDTO supplierOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(supplierDTO.getPrimaryKey(), storeOu);
			// The store-level link is tried first and the company level is the fallback. At least
			// one of them must exist, or the next use of the link fails.
			if (supplierOrguLinkDTO == null) {
				// If not found search at company level
				supplierOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(supplierDTO.getPrimaryKey(), companyOu);
			}
			solPuopLinkDTO.setSupplierOrguLinkId(supplierOrguLinkDTO.getPrimaryKey());
		}

		if (shippingMethod !=null && shippingMethod.trim().length()!=0) {
			solPuopLinkDTO.setShipmentType(new BigDecimal(shippingMethod.trim()));
		}
		else {
			solPuopLinkDTO.setShipmentType(null);
		}

		solPuopPriceDTO.setTaxIncluded(taxIncluded);
		// Only one supplier may be the main supplier, so clear the flag on the others
		if (mainSupplier) {
			if (supplierDisplayers.size() > 1) {
				SupplierHelper.removeMainSupplierFlag(supplierDisplayers);
			}
		}

		if (minOrderQuantity != null && minOrderQuantity.trim().length() > 0) {
			solPuopLinkDTO.setMinOrdQty(new BigDecimal(minOrderQuantity));
		}

		if (productLeadTime != null && productLeadTime.trim().length() > 0) {
			solPuopLinkDTO.setLeadTime(new BigDecimal(productLeadTime));
			}

		solPuopLinkDTO.setSupplierProductCode(supplierProductCode);
		solPuopLinkDTO.setPreferBuy(mainSupplier);

		solPuopLinkDTO.setCurrentSell(new BigDecimal(1));

		solPuopPriceDTO.setDateFrom(Dates.setStartOfDay(Dates.now()));
		try {
			solPuopPriceDTO.setDateTo(Dates.date("9999123023595900+0000", Locale.getDefault()));
		} catch (ParseException e1) {
			throw new BOException("Caught ParseException " + e1);
		}
		// A null or empty price is stored as zero. Any other non-numeric text throws here, whereas
		// populate turns every bad price into zero.
		if (supplierPrice == null) { supplierPrice = ""; }
		if (supplierPrice.equals("")) { supplierPrice = "0"; }
		if (caseSize == null) { caseSize = ""; }

		solPuopPriceDTO.setCreatedDate(new Date(System.currentTimeMillis()));
		solPuopPriceDTO.setModifiedDate(new Date(System.currentTimeMillis()));
		solPuopPriceDTO.setTaxIncluded(taxIncluded);
		solPuopPriceDTO.setCostPrice(new BigDecimal(supplierPrice));
		solPuopPriceDTO.setCurrency(new SimplePrimaryKey(supplierDTO.getCurrencyId()));

		// An empty case size leaves the current case-size key unchanged.
		if (!caseSize.equals("")) {
			solPuopLinkDTO.setUnomIdCaseSize(new SimplePrimaryKey(caseSize));
		}

		if (packQuantity != null && packQuantity.trim().length() > 0) {
			solPuopLinkDTO.setProdUnitOfPurchQty(new BigDecimal(packQuantity));
		}

		// The unit of measure is reloaded only when a case size was given, so it stays in step
		// with the case-size key set above.
		if (!caseSize.equals("")) {
			unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(caseSize));
		}

		final PrimaryKey statusPk = new SimplePrimaryKey(status);
		solPuopLinkDTO.setStatus(statusPk);
		// The status must be a known validation code; its description is cached on the link and
		// returned by getStatus.
		solPuopLinkDTO.setStatusDesc(ValidationCodeServiceHome.create().findByPrimaryKey(statusPk).getDescription());

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.cytelin.v21.star.maintenance.service.supplier.ISupplierDisplayer#getSupplierWrapper()
	 */
	public SupplierWrapper getSupplierWrapper()
	{
		return new SupplierWrapper(solPuopLinkDTO, solPuopPriceDTO, supplierDTO);
	}

	/**
	 * @param solPuopLinkDTO
	 * @param solPuopPriceDTO
	 */
	public void setSupplierWrapper(SolPuopLinkDTO solPuopLinkDTO, SolPuopPriceDTO solPuopPriceDTO)
	{
		this.solPuopLinkDTO = solPuopLinkDTO;
		this.solPuopPriceDTO = solPuopPriceDTO;
	}

	/**
	 * Gets a unique ID for a supplier displayer
	 *
	 * @return Supplier code + cost price
	 */
	public String getUniqueId()
	{
		// The id is built by concatenating the supplier code and the cost price. For example, code
		// "S01" and price 12.50 give "S0112.50". It is empty when both DTOs are null.
		String id = "";
		if (supplierDTO != null) {
			id = id + supplierDTO.getSupplierCode();
		}
		if (solPuopPriceDTO != null) {
			id = id + solPuopPriceDTO.getCostPrice();
		}
		return id;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.supplier.ISupplierDisplayer#getCaseSizeQty()
	 */
	public BigDecimal getCaseSizeQty() {
		// Reads the pack quantity stored on the link by populate or update.
		return solPuopLinkDTO.getProdUnitOfPurchQty();
	}

	/** Retrieve the SolPuopPriceDTO reduced price DTO. */
	public SolPuopPriceDTO getReducedSolPuopPriceDTO()
	{
		return reducedSolPuopPriceDTO;
	}

	public void setReducedSolPuopPriceDTO(SolPuopPriceDTO reducedSolPuopPriceDTO)
	{
		this.reducedSolPuopPriceDTO = reducedSolPuopPriceDTO;
	}

	/**
	 * @return The status of the supplier product
	 */
	public String getStatus() {
		return solPuopLinkDTO.getStatusDesc();
	}

    public String getCaseSizeDescription() {
        return caseSizeDescription;
    }

    public void setCaseSizeDescription(String caseSizeDescription) {
        this.caseSizeDescription = caseSizeDescription;
    }
}
