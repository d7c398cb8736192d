/*
 * Holds the working state of one product's control settings. This state includes price,
 * unit-of-sale and metric DTOs, product-group links, regional restriction links, and the form
 * values that go with them, which are kept as strings and flags. Each regional restriction value
 * is cached as an int or boolean beside its GeogRegionProdLinkDTO: the DTO setters copy the DTO's
 * limit factor into the cache, and the value setters push changes back, creating a DTO marked new
 * or marking one deleted at zero. The analgesic, best-seller, category and sub-category flags are
 * worked out from their DTO's persisted and deleted state, and their flag setters mark that DTO
 * new or deleted. Persistence answers come from the product organisation link. Two add methods
 * merge entries into collections by key.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdGroupLinkDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTOHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProductControlData extends PersistenceEntityImpl implements Serializable{
	
	/**
	 * Shared by all instances; it is written to only when a restriction link DTO cannot be
	 * created.
	 */
	private static ILog log = LogFactory.getLog(ProductControlData.class);
	
	private Collection suppliers;
	public Collection getSuppliers() {
		return suppliers;
	}

	public void setSuppliers(Collection suppliers) {
		this.suppliers = suppliers;
	}
	private PriceDTO currentPriceDTO = null;
	private PriceDTO haloPriceDTO = null;
	private PriceDTO laloPriceDTO = null;
	private boolean isProductLevelPrice = false;
	/**
	 * Read and written by two accessor pairs, getStaffDiscountCode/setStaffDiscountCode and
	 * getStaffDiscountKey/setStaffDiscountKey, so a change through either name is seen by both.
	 */
	private SimplePrimaryKey staffDiscountKey;
	private ProductProductGroupLinkDTO merchandisingLinkDTO = null;
	private String merchandisingProductGroup = null;
	private String merchandisingProductGroupName = null;
	private ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO = null;
	private ProductProductGroupLinkDTO layoutLinkDTO = null;
	private String layoutProductGroup = null;
	private String layoutProductGroupName = null;
	private String storeCode = null; // NOSONAR 
	private DeprecatedSellingCodeDTO currentSellingCodeDTO;
	private PriceDTO currentSellingCodeHalo = null;
	private PriceDTO currentSellingCodeLalo = null;
	/**
	 * Starts as an empty list so addSellingCodePrice can iterate at once; if setSellingCodePrices
	 * replaces it with null, a later add with a keyed price throws NullPointerException.
	 */
	private Collection sellingCodePrices = new ArrayList();
	private PriceDTO currentSellingCodeRetailPriceDTO;
	private PriceDTO currentSellingCodeSplitRetailPriceDTO;	
	private ProductUnitOfSaleDTO productUnitOfSaleDTO;
	private ProductUnitOfSaleDTO selcCodeSplitPackProductUnitOfSaleDTO;
	private DeprecatedProductMetricDTO productMetricDTO;
	private DeprecatedProductMetricDTO currentSellingCodeLevelProductMetricDTO;	
	private PriceDTO productLevelSplitPackPriceDTO;
	private boolean splitPackAvailable; 
	/**
	 * The form values from here down to unitsOfMeasure are stored exactly as given, with no
	 * parsing, range check or conversion in this class.
	 */
	private String fullQuantity;
	private Collection fullQuantities = null;
	private String fullSize;
	private String fullUnitOfMeasure;
	private Collection fullUnitOfMeasures = null;
	private String fullCostPrice;
	private String fullCaseSize;
	private String fullMargin;
	private boolean fullMarginDisabled= false;
	private String fullRetailPrice;
	private boolean fullRetailPriceDisabled = false;
	/**
	 * The default is the string "true", not a boolean, and the setter accepts any string.
	 */
	private String retailPriceSearchButtonEnabled = "true";
	private String unitQuantityMeasure;
	private String unitUnitOfMeasure;
	private String unitPrice;
	/**
	 * Defaults to the string "1" until setSplitQuantity replaces it.
	 */
	private String splitQuantity = "1";
	private String splitSize;
	private String splitUnitOfMeasure;
	private String splitRetailPrice;
	private boolean splitPackDisabled = false;
	private String dryWeightSize = null;
	private String dryWeightUnitOfMeasure = null;
	private Collection unitsOfMeasure = null;
	/**
	 * Starts at 1; setMaintenanceType stores any int without checking it.
	 */
	private int maintenanceType = 1; 
	
	public ProductUnitOfSaleDTO getSelcCodeSplitPackProductUnitOfSaleDTO() {
		return selcCodeSplitPackProductUnitOfSaleDTO;
	}
	public void setSelcCodeSplitPackProductUnitOfSaleDTO(ProductUnitOfSaleDTO selcCodeSplitPackProductUnitOfSaleDTO) {
		this.selcCodeSplitPackProductUnitOfSaleDTO = selcCodeSplitPackProductUnitOfSaleDTO;
	}

	private boolean productLoaded = false;

	public boolean isProductLoaded() {
		return productLoaded;
	}
	public void setProductLoaded(boolean productLoaded) {
		this.productLoaded = productLoaded;
	}
	private boolean permanentlyDisableSplitPack = false;
	
	public boolean isPermanentlyDisableSplitPack() {
		return permanentlyDisableSplitPack;
	}
	public void setPermanentlyDisableSplitPack(boolean permanentlyDisableSplitPack) {
		this.permanentlyDisableSplitPack = permanentlyDisableSplitPack;
	}
	public DeprecatedSellingCodeDTO getCurrentSellingCodeDTO() {
		return currentSellingCodeDTO;
	}
	public void setCurrentSellingCodeDTO(DeprecatedSellingCodeDTO currentSellingCodeDTO) {
		this.currentSellingCodeDTO = currentSellingCodeDTO;
	}
	public boolean isCentralProduct() {
		return centralProduct;
	}
	public void setCentralProduct(boolean centralProduct) {
		this.centralProduct = centralProduct;
	}
	public PriceDTO getCurrentSellingCodeSplitRetailPriceDTO() {
		return currentSellingCodeSplitRetailPriceDTO;
	}
	public void setCurrentSellingCodeSplitRetailPriceDTO(PriceDTO currentSellingCodeSplitRetailPriceDTO) { // NOSONAR 
		//Intentionally Empty 
	}
	/**
	 * Set only through setProductOrguLink, which also works out prodHighRisk from it; isPersisted,
	 * toString and isModified all dereference it.
	 */
	private ProductOrguLinkDTO productOrguLinkDTO;
	/**
	 * Has package-private access, so other classes in this package can read or replace it
	 * directly, not only through its accessors.
	 */
	GeogRegionDTO productGeogRegion = null;
	private ArrayList productSuppliers = null; // NOSONAR 
	/**
	 * Each of these int and boolean values mirrors the limit factor of the matching
	 * GeogRegionProdLinkDTO declared below, and each stays zero or false until a setter runs.
	 */
	private int geogRegionProdMinAge = 0;
	private int geogRegionOperatorMinAge = 0;
	private boolean geogRegionProdTimeRestricted = false; // NOSONAR 
	
	/**
	 * Set by the constructor and its setter; no other method in this class reads it.
	 */
	private boolean productControlDataCanBeModified;
	private int geogRegionProdRestrictQty = 0;  // NOSONAR
	private int geogRegionProdRestrictContentsQty = 0; // NOSONAR
	private boolean prodHighRisk = false; // NOSONAR
	/**
	 * These link DTOs start null; the value setters create or delete them, and the DTO setters
	 * copy their limit factor into the cached values above.
	 */
	private GeogRegionProdLinkDTO geogRegionProdMinAgeDTO = null;// NOSONAR
	private GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO = null;// NOSONAR
	private GeogRegionProdLinkDTO geogRegionOperatorMinAgeDTO = null;
	private GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO = null;// NOSONAR
	private GeogRegionProdLinkDTO geogRegionProdRestrictContentsQtyDTO = null;// NOSONAR
	/**
	 * Each of these link or group DTOs pairs with the boolean just after it; the DTO setter works
	 * out the boolean, and the boolean setter marks the DTO new or deleted.
	 */
	private GeogRegionProdGroupLinkDTO analgesicDTO = null;// NOSONAR
	private boolean isAnalgesic = false;// NOSONAR
	private ProductProductGroupLinkDTO bestSellerDTO = null;// NOSONAR
	private boolean isBestSeller = false;// NOSONAR
	private DeprecatedProductGroupDTO categoryDTO = null;// NOSONAR
	private DeprecatedProductGroupDTO subCategoryDTO = null;// NOSONAR
	private boolean isSubCategory = false;// NOSONAR
	private boolean isCategory = false;// NOSONAR
	/**
	 * Starts as an empty list because addSellingCodeLevelProductMetric calls isEmpty and add on it
	 * without a null check.
	 */
	private Collection sellingCodeLevelProductMetrics = new ArrayList(); // NOSONAR
	private boolean centralProduct = false;
	
	private Map allCatProductsCollection;// NOSONAR 
	private Map allCategoriesCollection;// NOSONAR 
	private List newCatProductsCollection;// NOSONAR 

	public PriceDTO getCurrentSellingCodeRetailPriceDTO() {
		return currentSellingCodeRetailPriceDTO;
	}

	public void setCurrentSellingCodeRetailPriceDTO(PriceDTO currentSellingCodeRetailPriceDTO) {
		this.currentSellingCodeRetailPriceDTO = currentSellingCodeRetailPriceDTO;
	}

	public SimplePrimaryKey getStaffDiscountCode() {
		return staffDiscountKey;
	}

	public void setStaffDiscountCode(SimplePrimaryKey staffDiscountKey) {
		this.staffDiscountKey = staffDiscountKey;
	}

	public boolean isProductLevelPrice() {
		return isProductLevelPrice;
	}

	public void setProductLevelPrice(boolean isProductLevelPrice) {
		this.isProductLevelPrice = isProductLevelPrice;
	}

	public PriceDTO getHaloPriceDTO() {
		return haloPriceDTO;
	}

	public void setHaloPriceDTO(PriceDTO haloPriceDTO) {
		this.haloPriceDTO = haloPriceDTO;
	}

	public PriceDTO getLaloPriceDTO() {
		return laloPriceDTO;
	}

	public void setLaloPriceDTO(PriceDTO laloPriceDTO) {
		this.laloPriceDTO = laloPriceDTO;
	}

	/**
	 * Only the flag is set here; every other field keeps its initializer, so the DTO-backed flags
	 * read false and the restriction values read zero until their setters run.
	 */
	public ProductControlData(boolean productControlDataCanBeModified) throws BOException{
		this.productControlDataCanBeModified = productControlDataCanBeModified;
	}
	
	public PriceDTO getCurrentPriceDTO() {
		return currentPriceDTO;
	}

	public void setCurrentPriceDTO(PriceDTO currentPriceDTO) {
		this.currentPriceDTO = currentPriceDTO;
	}
	
	public GeogRegionProdLinkDTO getGeogRegionProdMinAgeDTO() {
		return geogRegionProdMinAgeDTO;
	}

	/**
	 * Copies the DTO's limit factor into the cached minimum age, so a null argument throws
	 * NullPointerException; no change is reported to setModified.
	 */
	public void setGeogRegionProdMinAgeDTO(GeogRegionProdLinkDTO geogRegionProdMinAgeDTO) {
		this.geogRegionProdMinAgeDTO = geogRegionProdMinAgeDTO;
		this.geogRegionProdMinAge = geogRegionProdMinAgeDTO.getLimitFactor();
	}
	
	public GeogRegionProdLinkDTO getGeogRegionProdTimeRestrictedDTO() {
		return geogRegionProdTimeRestrictedDTO;
	}

	public void setGeogRegionProdTimeRestrictedDTO(GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO) {
		
		this.geogRegionProdTimeRestrictedDTO = geogRegionProdTimeRestrictedDTO;
		// Only a limit factor of exactly 1 gives true; 0, 2 or any other value gives false.
		this.geogRegionProdTimeRestricted = geogRegionProdTimeRestrictedDTO.getLimitFactor() == 1 ? true : false; 
		
	}

	public GeogRegionProdLinkDTO getGeogRegionProdRestrictQtyDTO() {
		return geogRegionProdRestrictQtyDTO;
	}

	public void setGeogRegionProdRestrictQtyDTO(GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO) {
		// Copies the limit factor without reporting a change, unlike setGeogRegionProdRestrictQty,
		// which reports one.
		this.geogRegionProdRestrictQtyDTO = geogRegionProdRestrictQtyDTO;
		this.geogRegionProdRestrictQty = geogRegionProdRestrictQtyDTO.getLimitFactor();
	}

	public GeogRegionProdLinkDTO getGeogRegionProdRestrictContentsQtyDTO() {
		return geogRegionProdRestrictContentsQtyDTO;
	}

	public void setGeogRegionProdRestrictContentsQtyDTO(GeogRegionProdLinkDTO geogRegionProdRestrictContentsQtyDTO) {
		// Copies the DTO's limit factor into the cached contents quantity; a null argument throws
		// NullPointerException.
		this.geogRegionProdRestrictContentsQtyDTO = geogRegionProdRestrictContentsQtyDTO;
		this.geogRegionProdRestrictContentsQty = geogRegionProdRestrictContentsQtyDTO.getLimitFactor();
	}

	public int getGeogRegionProdRestrictContentsQty() {
		return geogRegionProdRestrictContentsQty;
	}
	
	/**
	 * Accepts any int; nothing in this class reads the value except its getter.
	 */
	public void setMaintenanceType(int maintenanceType) {
		this.maintenanceType = maintenanceType;
	}
	public int getMaintenanceType() {
		return this.maintenanceType;
	}

	public void setGeogRegionProdRestrictContentsQty(int geogRegionProdRestrictContentsQty) {
		// Nothing happens when the value is unchanged, so repeating the same value neither reports
		// a modification nor touches the DTO.
		if(this.geogRegionProdRestrictContentsQty != geogRegionProdRestrictContentsQty)
		{
			// The old and new values go to the inherited setModified before the field is
			// overwritten, so the previous value is still at hand.
			setModified(this.geogRegionProdRestrictContentsQty, geogRegionProdRestrictContentsQty);
			this.geogRegionProdRestrictContentsQty = geogRegionProdRestrictContentsQty;		
			
			// With no link DTO yet, a new one is built holding the new value and marked new. For
			// example, moving from 0 to 5 with no DTO gives a new DTO whose limit factor is 5.
			if(geogRegionProdRestrictContentsQtyDTO == null)
			{
				try
				{
					geogRegionProdRestrictContentsQtyDTO = GeogRegionProdLinkDTOHome.create();
					geogRegionProdRestrictContentsQtyDTO.setLimitFactor(geogRegionProdRestrictContentsQty);
					geogRegionProdRestrictContentsQtyDTO.setNew();				
				}
				catch(PersistenceConfigException perConfExc)
				{
					// A failed creation is only logged, and the DTO stays null. The int already
					// holds the new value, so calling again with that same value skips the block
					// and does not retry.
					if(log.isErrorEnabled()){
	   					log.error("Error constructing geogRegionProdRestrictContentsQtyDTO", perConfExc);
	   				}
				}
			}else {
							
				// An existing DTO takes the new non-zero value; a zero marks it deleted instead.
				// For example, moving from 5 to 0 deletes the DTO but leaves the object in the
				// field.
				if(geogRegionProdRestrictContentsQty != 0) {   
					geogRegionProdRestrictContentsQtyDTO.setLimitFactor(this.geogRegionProdRestrictContentsQty);				
				}
				else{
					geogRegionProdRestrictContentsQtyDTO.setDeleted();				
				}
			}
		}			
	}
	
	public int getGeogRegionProdRestrictQty() {
		return geogRegionProdRestrictQty;
	}
	
	public void setGeogRegionProdRestrictQty(int geogRegionProdRestrictQty) {
		// Follows the same steps as setGeogRegionProdRestrictContentsQty: skip when unchanged,
		// report the change, then create, update or delete the quantity link DTO.
		if(this.geogRegionProdRestrictQty != geogRegionProdRestrictQty)
		{
			setModified(this.geogRegionProdRestrictQty, geogRegionProdRestrictQty);
			this.geogRegionProdRestrictQty = geogRegionProdRestrictQty;		
			
			if(geogRegionProdRestrictQtyDTO == null)
			{
				try
				{
					// A new DTO is built even when the new value is zero, which happens when the
					// old value was non-zero and no DTO had been set.
					geogRegionProdRestrictQtyDTO = GeogRegionProdLinkDTOHome.create();
					geogRegionProdRestrictQtyDTO.setLimitFactor(geogRegionProdRestrictQty);
					geogRegionProdRestrictQtyDTO.setNew();				
				}
				catch(PersistenceConfigException perConfExc)
				{
					if(log.isErrorEnabled()){
	   					log.error("Error constructing GeogRegionProdLinkDTO", perConfExc);
	   				}
				}
			}else {
							
				// A non-zero value updates the existing DTO; zero marks it deleted but keeps the
				// reference.
				if(geogRegionProdRestrictQty != 0) {   
					geogRegionProdRestrictQtyDTO.setLimitFactor(this.geogRegionProdRestrictQty);				
				}
				else{
					geogRegionProdRestrictQtyDTO.setDeleted();				
				}
			}
		}			
	}
	
	/**
	 * A null link is stored, but the high-risk flag is left as it was; a non-null link always
	 * resets the flag.
	 */
	public void setProductOrguLink(ProductOrguLinkDTO productOrguLinkDTO) {
		this.productOrguLinkDTO = productOrguLinkDTO;
		if(productOrguLinkDTO != null){
	        // The product counts as high risk only when the link carries a risk value; a null risk
	        // value clears the flag.
	        if(productOrguLinkDTO.getProdOrguProdRisk() != null) {
	            setHighRisk(true);
	        }
	        else {
	            setHighRisk(false);
	        }
		}
	}

	public ProductOrguLinkDTO getProductOrguLink() {
		return this.productOrguLinkDTO;
	}

	public int getGeogRegionProdMinAge() {
		return geogRegionProdMinAge;
	}
	
	public void setGeogRegionProdMinAge(int geogRegionProdMinAge) {
		// An unchanged age returns at once without touching the DTO.
		if(this.geogRegionProdMinAge != geogRegionProdMinAge)
		{	
			// Zero marks any existing DTO deleted and returns early. The cached age keeps its old
			// value and no modification is reported, so getGeogRegionProdMinAge still returns the
			// previous age.
			if (geogRegionProdMinAge == 0) {				
				if (this.geogRegionProdMinAgeDTO != null)
					this.geogRegionProdMinAgeDTO.setDeleted();
				return;
			}
				
			// Reached only for a new non-zero age; the change is reported before the field is
			// overwritten.
			setModified(this.geogRegionProdMinAge, geogRegionProdMinAge);
			this.geogRegionProdMinAge = geogRegionProdMinAge;		
			
			// An existing DTO is updated first. The null check below then finds it set and skips
			// creation, so only a missing DTO leads to a new one.
			if(geogRegionProdMinAgeDTO != null)
				geogRegionProdMinAgeDTO.setLimitFactor(geogRegionProdMinAge);
			if(geogRegionProdMinAgeDTO == null)
			{
				try
				{
					geogRegionProdMinAgeDTO = GeogRegionProdLinkDTOHome.create();
					geogRegionProdMinAgeDTO.setLimitFactor(geogRegionProdMinAge);
					geogRegionProdMinAgeDTO.setNew();				
				}
				catch(PersistenceConfigException perConfExc)
				{
					// If creation fails, the age is still cached and the DTO stays null, so
					// calling again with the same age does nothing.
					if(log.isErrorEnabled()){
	   					log.error("Error constructing GeogRegionProdLinkDTO", perConfExc);
	   				}
				}
			}
		}			
	}
	
	public boolean getGeogRegionProdTimeRestricted() {
		return geogRegionProdTimeRestricted;
	}
	
	public void setGeogRegionProdTimeRestricted(boolean geogRegionProdTimeRestricted) {
		// No modification is reported and no DTO is created here; the limit factor is written back
		// as 1 or 0 only when a DTO already exists.
		this.geogRegionProdTimeRestricted = geogRegionProdTimeRestricted;
		
		if(this.geogRegionProdTimeRestrictedDTO != null) {
			this.geogRegionProdTimeRestrictedDTO.setLimitFactor( this.geogRegionProdTimeRestricted ? 1 : 0);				
		}
		}
	
	public boolean getHighRisk() {
		return (this.prodHighRisk);
	}
	
	public void setHighRisk(boolean prodHighRisk) {
		// Reports old and new values even when they are equal, since there is no equality check as
		// in the quantity setters.
		setModified(this.prodHighRisk, prodHighRisk);
		this.prodHighRisk = prodHighRisk;
	}
			
	public GeogRegionProdGroupLinkDTO getAnalgesicDTO() {
		return analgesicDTO;
	}
	
	public void setAnalgesicDTO(GeogRegionProdGroupLinkDTO analgesicDTO) {
		// The argument must not be null. The flag becomes true only for a persisted DTO that is
		// not marked deleted; a DTO that was never persisted always gives false.
		this.analgesicDTO = analgesicDTO;
		if (analgesicDTO.isPersisted())
		{
			if (analgesicDTO.isDeleted()) {
				this.isAnalgesic = false;
			} else {
				this.isAnalgesic = true;
			}
		}
		else
			this.isAnalgesic = false;	
	}
	
	public boolean getAnalgesic() {
		return isAnalgesic;
	}
	
	public void setAnalgesic(boolean analgesic) {
		// False marks analgesicDTO deleted and so needs it set first; true only sets the flag and
		// does not mark the DTO new.
		if (analgesic == false) {
			analgesicDTO.setDeleted();
		}
		this.isAnalgesic = analgesic;
	}
		
	public boolean getBestSeller() {
		return isBestSeller;
	}
	
	public void setBestSeller(boolean bestSeller) {
		// False tolerates a missing DTO, but true calls setNew and needs bestSellerDTO set
		// beforehand.
		if (bestSeller == false) {
			if (bestSellerDTO != null)
				bestSellerDTO.setDeleted();
		}
		else {
			bestSellerDTO.setNew();
		}
		this.isBestSeller = bestSeller;
	}
	
	public ProductProductGroupLinkDTO getBestSellerDTO() {
		return bestSellerDTO;
	}
	
	public void setBestSellerDTO(ProductProductGroupLinkDTO bestSellerDTO) {
		// Works out the flag as setAnalgesicDTO does: true only when the DTO is persisted and not
		// deleted. A null argument throws NullPointerException.
		this.bestSellerDTO = bestSellerDTO;
		if (bestSellerDTO.isPersisted())
		{
			if (bestSellerDTO.isDeleted()) {
				this.isBestSeller = false;
			} else {
				this.isBestSeller = true;
			}
		}
		else
			this.isBestSeller = false;	
	}
	
	public boolean getCategory() {
		return isCategory;
	}
	
	public void setCategory(boolean category) {
		// Both branches dereference categoryDTO, so setCategoryDTO must have been called with a
		// non-null DTO before either value is set here.
		if (category == false) {
			categoryDTO.setDeleted();
		}
		else {
			categoryDTO.setNew();
		}
		this.isCategory = category;
	}
	
	public DeprecatedProductGroupDTO getCategoryDTO() {
		return categoryDTO;
	}
	
	public void setCategoryDTO(DeprecatedProductGroupDTO categoryDTO) {
		// True only for a persisted, non-deleted DTO; otherwise false.
		this.categoryDTO = categoryDTO;
		if (categoryDTO.isPersisted())
		{
			if (categoryDTO.isDeleted()) {
				this.isCategory = false;
			} else {
				this.isCategory = true;
			}
		}
		else
			this.isCategory = false;	
		
	}
	
	public boolean getSubCategory() {
		return isSubCategory;
	}
	
	public void setSubCategory(boolean subCategory) {
		// Like setCategory, both branches need subCategoryDTO set, since true marks it new and
		// false marks it deleted.
		if (subCategory == false) {
			subCategoryDTO.setDeleted();
		}
		else {
			subCategoryDTO.setNew();
		}
		this.isSubCategory = subCategory;
	}
	
	public DeprecatedProductGroupDTO getSubCategoryDTO() {
		return subCategoryDTO;
	}

	public void setSubCategoryDTO(DeprecatedProductGroupDTO subCategoryDTO) {
		// Works out the flag the same way as setCategoryDTO, from the persisted and deleted state
		// of the given DTO.
		this.subCategoryDTO = subCategoryDTO;
		if (subCategoryDTO.isPersisted())
		{
			if (subCategoryDTO.isDeleted()) {
				this.isSubCategory = false;
			} else {
				this.isSubCategory = true;
			}
		}
		else
			this.isSubCategory = false;
	}
	
	@Override
	public void setLCount(BigDecimal lcount) {
		//Intentionally Empty 
	}

	/**
	 * Always returns null; setLCount keeps nothing to return.
	 */
	public BigDecimal getLCount() {
		return null;
	}

	@Override
	public boolean isPersisted() {
		return productOrguLinkDTO.isPersisted();
	}

	@Override
	public String toString() {
		String oString = "ProductControlData [" + productOrguLinkDTO.toString() + " / ";
		return oString;
	}

	@Override
	public boolean isModified() {
		if (super.isModified() && productOrguLinkDTO.isModified()) 
			return true;
		return false;
	}

	
	public ProductProductGroupLinkDTO getMerchandisingLinkDTO() {
		return merchandisingLinkDTO;
	}
	public void setMerchandisingLinkDTO(ProductProductGroupLinkDTO merchandisingLinkDTO) {
		this.merchandisingLinkDTO = merchandisingLinkDTO;
	}


	public String getMerchandisingProductGroup() {
		return merchandisingProductGroup;
	}


	public void setMerchandisingProductGroup(String merchandisingProductGroup) {
		this.merchandisingProductGroup = merchandisingProductGroup;
	}


	public ProductProductGroupLinkDTO getLayoutLinkDTO() {
		return layoutLinkDTO;
	}


	public void setLayoutLinkDTO(ProductProductGroupLinkDTO layoutLinkDTO) {
		this.layoutLinkDTO = layoutLinkDTO;
	}


	public String getLayoutProductGroup() {
		return layoutProductGroup;
	}


	public void setLayoutProductGroup(String layoutProductGroup) {
		this.layoutProductGroup = layoutProductGroup;
	}


	public String getLayoutProductGroupName() {
		return layoutProductGroupName;
	}


	public void setLayoutProductGroupName(String layoutProductGroupName) {
		this.layoutProductGroupName = layoutProductGroupName;
	}


	public String getMerchandisingProductGroupName() {
		return merchandisingProductGroupName;
	}


	public void setMerchandisingProductGroupName(
			String merchandisingProductGroupName) {
		this.merchandisingProductGroupName = merchandisingProductGroupName;
	}

	public GeogRegionDTO getProductGeogRegion() {
		return productGeogRegion;
	}

	public void setProductGeogRegion(GeogRegionDTO productGeogRegion) {
		this.productGeogRegion = productGeogRegion;
	}

	public ArrayList getProductSuppliers() {
		return productSuppliers;
	}

	public void setProductSuppliers(ArrayList productSuppliers) {
		this.productSuppliers = productSuppliers;
	}

	public ProductUnitOfSaleDTO getProductUnitOfSaleDTO() {
		return productUnitOfSaleDTO;
	}

	public void setProductUnitOfSaleDTO(ProductUnitOfSaleDTO productUnitOfSaleDTO) {
		this.productUnitOfSaleDTO = productUnitOfSaleDTO;
	}

	public DeprecatedProductMetricDTO getProductMetricDTO() {
		return productMetricDTO;
	}

	public void setProductMetricDTO(DeprecatedProductMetricDTO productMetricDTO) {
		this.productMetricDTO = productMetricDTO;
	}

	public PriceDTO getProductLevelSplitPackPriceDTO() {
		return productLevelSplitPackPriceDTO;
	}

	public void setProductLevelSplitPackPriceDTO(PriceDTO productLevelSplitPackPriceDTO) {
		this.productLevelSplitPackPriceDTO = productLevelSplitPackPriceDTO;
	}

	public ProductUnitOfSaleDTO getSplitPackProductUnitOfSaleDTO() {
		return splitPackProductUnitOfSaleDTO;
	}

	public void setSplitPackProductUnitOfSaleDTO(
			ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO) {
		this.splitPackProductUnitOfSaleDTO = splitPackProductUnitOfSaleDTO;
	}

	public int getGeogRegionOperatorMinAge() {
		return geogRegionOperatorMinAge;
	}

	public void setGeogRegionOperatorMinAge(int geogRegionOperatorMinAge) {
		this.geogRegionOperatorMinAge = geogRegionOperatorMinAge;
	}

	public GeogRegionProdLinkDTO getGeogRegionOperatorMinAgeDTO() {
		return geogRegionOperatorMinAgeDTO;
	}

	public void setGeogRegionOperatorMinAgeDTO(
			GeogRegionProdLinkDTO geogRegionOperatorMinAgeDTO) {
		this.geogRegionOperatorMinAgeDTO = geogRegionOperatorMinAgeDTO;
		this.geogRegionOperatorMinAge = geogRegionOperatorMinAgeDTO.getLimitFactor();
	}

	public Collection getSellingCodeLevelProductMetrics() {
		return sellingCodeLevelProductMetrics;
	}

	public void setSellingCodeLevelProductMetrics(
			Collection sellingCodeLevelProductMetrics) {
		this.sellingCodeLevelProductMetrics = sellingCodeLevelProductMetrics;
	}
	
	/**
	 * Keeps at most one metric per selling code among the entries it compares: any earlier entry
	 * with the same selling code is removed before the new one is appended.
	 */
	public void addSellingCodeLevelProductMetric(
			DeprecatedProductMetricDTO productMetricDTO) {
		
		// An empty list, a null DTO or a DTO without a selling code skips the duplicate check, so
		// such a DTO, including null, is appended as given.
		if(!this.sellingCodeLevelProductMetrics.isEmpty() && productMetricDTO != null && productMetricDTO.getSellingCodeId() != null){
			for (Iterator i = this.sellingCodeLevelProductMetrics.iterator(); i.hasNext(); ) {
				DeprecatedProductMetricDTO dto = (DeprecatedProductMetricDTO) i.next();
				// Selling codes are compared by trimmed string form, so "A1 " matches "A1".
				// Existing entries that are null or have no selling code are kept.
				if(dto !=null && dto.getSellingCodeId() != null && dto.getSellingCodeId().getStringRepresentation().trim().equals(productMetricDTO.getSellingCodeId().getStringRepresentation().trim())){
					i.remove();
				}
			}
		}
		// Appends in every case, so the newest metric for a selling code sits at the end of the
		// list.
		sellingCodeLevelProductMetrics.add(productMetricDTO);
	}
	
	public String getFullCostPrice() {
		return fullCostPrice;
	}


	public void setFullCostPrice(String fullCostPrice) {
		this.fullCostPrice = fullCostPrice;
	}


	public String getFullMargin() {
		return fullMargin;
	}


	public void setFullMargin(String fullMargin) {
		this.fullMargin = fullMargin;
	}


	public String getDryWeightUnitOfMeasure() {
		return dryWeightUnitOfMeasure;
	}


	public void setDryWeightUnitOfMeasure(String dryWeightUnitOfMeasure) {
		this.dryWeightUnitOfMeasure = dryWeightUnitOfMeasure;
	}


	public String getDryWeightSize() {
		return dryWeightSize;
	}


	public void setDryWeightSize(String dryWeightSize) {
		this.dryWeightSize = dryWeightSize;
	}


	public boolean isSplitPackDisabled() {
		return splitPackDisabled;
	}


	public void setSplitPackDisabled(boolean splitPackDisabled) {
		this.splitPackDisabled = splitPackDisabled;
	}


	public String getSplitRetailPrice() {
		return splitRetailPrice;
	}


	public void setSplitRetailPrice(String splitRetailPrice) {
		this.splitRetailPrice = splitRetailPrice;
	}


	public String getSplitUnitOfMeasure() {
		return splitUnitOfMeasure;
	}


	public void setSplitUnitOfMeasure(String splitUnitOfMeasure) {
		this.splitUnitOfMeasure = splitUnitOfMeasure;
	}


	public String getSplitSize() {
		return splitSize;
	}


	public void setSplitSize(String splitSize) {
		this.splitSize = splitSize;
	}


	public String getSplitQuantity() {
		return splitQuantity;
	}


	public void setSplitQuantity(String splitQuantity) {
		this.splitQuantity = splitQuantity;
	}


	public String getUnitPrice() {
		return unitPrice;
	}


	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}


	public String getUnitUnitOfMeasure() {
		return unitUnitOfMeasure;
	}


	public void setUnitUnitOfMeasure(String unitUnitOfMeasure) {
		this.unitUnitOfMeasure = unitUnitOfMeasure;
	}


	public String getUnitQuantityMeasure() {
		return unitQuantityMeasure;
	}


	public void setUnitQuantityMeasure(String unitQuantityMeasure) {
		this.unitQuantityMeasure = unitQuantityMeasure;
	}


	public String getRetailPriceSearchButtonEnabled() {
		return retailPriceSearchButtonEnabled;
	}


	public void setRetailPriceSearchButtonEnabled(
			String retailPriceSearchButtonEnabled) {
		this.retailPriceSearchButtonEnabled = retailPriceSearchButtonEnabled;
	}


	public boolean isFullRetailPriceDisabled() {
		return fullRetailPriceDisabled;
	}


	public void setFullRetailPriceDisabled(boolean fullRetailPriceDisabled) {
		this.fullRetailPriceDisabled = fullRetailPriceDisabled;
	}


	public String getFullRetailPrice() {
		return fullRetailPrice;
	}


	public void setFullRetailPrice(String fullRetailPrice) {
		this.fullRetailPrice = fullRetailPrice;
	}


	public boolean isFullMarginDisabled() {
		return fullMarginDisabled;
	}


	public void setFullMarginDisabled(boolean fullMarginDisabled) {
		this.fullMarginDisabled = fullMarginDisabled;
	}


	public String getFullCaseSize() {
		return fullCaseSize;
	}


	public void setFullCaseSize(String fullCaseSize) {
		this.fullCaseSize = fullCaseSize;
	}


	public Collection getFullUnitOfMeasures() {
		return fullUnitOfMeasures;
	}


	public void setFullUnitOfMeasures(Collection fullUnitOfMeasures) {
		this.fullUnitOfMeasures = fullUnitOfMeasures;
	}


	public String getFullUnitOfMeasure() {
		return fullUnitOfMeasure;
	}


	public void setFullUnitOfMeasure(String fullUnitOfMeasure) {
		this.fullUnitOfMeasure = fullUnitOfMeasure;
	}


	public String getFullSize() {
		return fullSize;
	}


	public void setFullSize(String fullSize) {
		this.fullSize = fullSize;
	}


	public Collection getFullQuantities() {
		return fullQuantities;
	}


	public void setFullQuantities(Collection fullQuantities) {
		this.fullQuantities = fullQuantities;
	}


	public String getFullQuantity() {
		return fullQuantity;
	}


	public void setFullQuantity(String fullQuantity) {
		this.fullQuantity = fullQuantity;
	}


	public boolean isSplitPackAvailable() {
		return splitPackAvailable;
	}


	public void setSplitPackAvailable(boolean splitPackAvailable) {
		this.splitPackAvailable = splitPackAvailable;
	}


	public SimplePrimaryKey getStaffDiscountKey() {
		return staffDiscountKey;
	}


	public void setStaffDiscountKey(SimplePrimaryKey staffDiscountKey) {
		this.staffDiscountKey = staffDiscountKey;
	}


	public boolean isProductControlDataCanBeModified() {
		return productControlDataCanBeModified;
	}


	public void setProductControlDataCanBeModified(
			boolean productControlDataCanBeModified) {
		this.productControlDataCanBeModified = productControlDataCanBeModified;
	}


	public Collection getUnitsOfMeasure() {
		return unitsOfMeasure;
	}


	public void setUnitsOfMeasure(Collection unitsOfMeasure) {
		this.unitsOfMeasure = unitsOfMeasure;
	}
	

	public Collection getSellingCodePrices() {
		return sellingCodePrices;
	}
	public void setSellingCodePrices(Collection sellingCodePrices) {
		this.sellingCodePrices = sellingCodePrices;
	}
	/**
	 * 	
	 * @param priceDTO
	 * This method filter by selling code and product 
	 */
	public void addSellingCodePrice(PriceDTO priceDTO) {
		// Stays true unless a persisted match takes the incoming price, so the incoming DTO is
		// appended by default.
		boolean newDto = true;
		// A null price adds nothing. A price without a primary key skips matching and is appended
		// as a new entry.
		if(priceDTO != null && priceDTO.getPrimaryKey() != null){
			for(Iterator i = sellingCodePrices.iterator();i.hasNext();){
				PriceDTO sellingCodePriceDTO = (PriceDTO) i.next();
				// Stored prices without a primary key are never matched. A match needs equal key
				// strings and equal product id strings, and both product ids must be non-null.
				if(sellingCodePriceDTO.getPrimaryKey() != null)
				if( 
					sellingCodePriceDTO.getPrimaryKey().getStringRepresentation().equals(priceDTO.getPrimaryKey().getStringRepresentation()) &&
					sellingCodePriceDTO.getProductId().getStringRepresentation().equals(priceDTO.getProductId().getStringRepresentation())){
						// A persisted match is updated in place with the incoming price and
						// modified state, and the incoming DTO is discarded. Only the first match
						// is handled because of the break.
						if(sellingCodePriceDTO.isPersisted()){
							newDto = false;
							sellingCodePriceDTO.setPrice(priceDTO.getPrice());
							sellingCodePriceDTO.setModified(priceDTO.getModified());
							break;
						}
						else
						{
							// A match that was never persisted is removed, and newDto stays true,
							// so the incoming DTO takes its place at the end of the list.
							i.remove();
							break;
						}
				}
				
			}
		}
		if(newDto && priceDTO!=null){
			sellingCodePrices.add(priceDTO);
		}
	}
	
	public PriceDTO getCurrentSellingCodeHalo() {
		return currentSellingCodeHalo;
	}
	
	public void setCurrentSellingCodeHalo(PriceDTO currentSellingCodeHalo) {
		this.currentSellingCodeHalo = currentSellingCodeHalo;
	}
	
	public PriceDTO getCurrentSellingCodeLalo() {
		return currentSellingCodeLalo;
	}
	
	public void setCurrentSellingCodeLalo(PriceDTO currentSellingCodeLalo) {
		this.currentSellingCodeLalo = currentSellingCodeLalo;
	}
	public DeprecatedProductMetricDTO getCurrentSellingCodeLevelProductMetricDTO() {
		return currentSellingCodeLevelProductMetricDTO;
	}
	public void setCurrentSellingCodeLevelProductMetricDTO(
			DeprecatedProductMetricDTO currentSellingCodeLevelProductMetricDTO) {
		this.currentSellingCodeLevelProductMetricDTO = currentSellingCodeLevelProductMetricDTO;
	}
	

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
	
	public Map getAllCatProductsCollection() {
		return allCatProductsCollection;
	}
	public void setAllCatProductsCollection(Map allCatProductsCollection) {
		this.allCatProductsCollection = allCatProductsCollection;
	}

	
	/**
	 * Returns the map stored by setAllCategoriesCollection, exactly as given, or null if none was
	 * set.
	 */
	public Map getAllStructures()
	{
		return allCategoriesCollection;
	}

	public void setAllCategoriesCollection(Map allCategoriesCollection) {
		this.allCategoriesCollection = allCategoriesCollection;
	}
	
	public List getAllItemsStructureList(){
		// Always returns a fresh list: empty when no map is set, otherwise a copy of the map's
		// values in its iteration order. Changing the list does not change the map.
		List allStructructuresList = new ArrayList();
		if (this.getAllStructures() != null)  {   
			allStructructuresList = new ArrayList(this.getAllStructures().values());
		}
		return allStructructuresList;
	}

	/**
	 * Stored and returned as given; nothing in this class fills or reads it.
	 */
	private List modifiedCatProductsCollection;// NOSONAR 
	
	public List getModifiedCatProductsCollection() {
		return modifiedCatProductsCollection;
	}
	public void setModifiedCatProductsCollection(
			List modifiedCatProductsCollection) {
		this.modifiedCatProductsCollection = modifiedCatProductsCollection;
	}
	
}
