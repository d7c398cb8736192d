package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureLinkService;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductProductGroupLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ProductStopServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds the state behind the product maintenance screens for one product at one store and company.
 * The general details and buying tabs are loaded separately, and each sets its own flag once
 * loaded.
 */
public class ProductModel {

	private DeprecatedProductDTO productDTO;
	private ProductUnitOfSaleDTO productUnitOfSaleDTO;
	private PriceDTO haloPriceDTO;
	private PriceDTO laloPriceDTO;
	private ProductOrguLinkDTO productOrguLinkDTO;
	private DeprecatedProductGroupDTO productGroupDTO;
	private DeprecatedProductGroupDTO weighScaleProductGroupDTO;
	private ProductProductGroupLinkDTO productProductGroupLinkDTO;
	private ProductProductGroupLinkDTO weighScaleLinkDTO;
	private IValidationCode productStatusDTO;
	private GeogRegionDTO geographicalRegionDTO;
	private OrganisationalUnitDTO storeOrganisationalUnitDTO;
	private OrganisationalUnitDTO companyOrganisationalUnitDTO;
	private IOrganisationalUnitBE storeOrganisationalUnitBE;

	private IProduct productBE;

	private Collection suppliers = new ArrayList();
	private Collection allPromotions = new ArrayList();
	private String productGroupHalo;
	private String productGroupLalo;

	private ProductStopDTO productStopDTO;

	private boolean generalDetailsTabLoadedIntoModel;
	private boolean buyingTabLoadedIntoModel;

	private boolean newModel;

	private Collection selMedias = new ArrayList();
	private IUnitOfMeasure stockRecordingUnit;
	private Collection measures;
	private IUnitOfMeasure originalMeasure;
	private String originalMeasureCode;
	private IUnitOfMeasure measure;
	/**
	 * Stays 1 unless the stock reporting unit is a child unit; see setMeasureDetails.
	 */
	private int measurePackQty = 1;

	/**
	 * Builds an unsaved product owned by the company. storeOrganisationalUnitDTO,
	 * companyOrganisationalUnitDTO and storeOrganisationalUnitBE must be set before this is
	 * called.
	 */
	public void createNewModel() throws BOException, RemoteException {

		productDTO = ProductServiceHome.create().createNewProduct(storeOrganisationalUnitDTO);
		productDTO.setOrguIdOwning(companyOrganisationalUnitDTO.getPrimaryKey());
		productOrguLinkDTO = ProductOrguLinkServiceHome.create().createNewProductOrguLink();
		productProductGroupLinkDTO = ProductProductGroupLinkServiceHome.create().createNewProductProductGroupLink();

		// A new product has no business entity yet, so any entity from an earlier load is dropped.
		productBE = null;

		ProductServiceHome.create().populateProductEntities (storeOrganisationalUnitBE, productDTO, productOrguLinkDTO, productProductGroupLinkDTO);
		
		newModel = true;
		
		// Resets the group-level prices so values from a previously loaded product do not carry
		// over.
		productGroupHalo = "";
		productGroupLalo = "";
		
		// Measures are fetched once and then reused for every later new or loaded product.
		if (measures == null) {
			Collection unoms = UnitOfMeasureManagerHome.create().fetchProductMeasures();
			measures = unoms;
		}
		
		// Weigh scale product group: the last top-level group of the structure
		Collection groups = new ArrayList();
		IProductGroupStructureLinkService linkService = ProductGroupStructureLinkServiceHome.create();
		IProductGroupStructureService structureService = ProductGroupStructureServiceHome.create();
		
		// Uses the same structure constant as loadGeneralDetailsTabObjects, so the two must be
		// kept in step.
		ProductGroupStructureDTO prodStructure = structureService.fetchByConstant(20);
		if (prodStructure != null) {
			groups = linkService.fetchByStructureParentNull(prodStructure.getPrimaryKey(), 1, -1).getRecords();
			ProductGroupStructureLinkDTO dto = null;
			Iterator i = groups.iterator();
			// The loop only keeps the last record. If there are no groups, dto stays null and no
			// weigh scale group is set.
			while (i.hasNext()) {
				dto = (ProductGroupStructureLinkDTO) i.next();
			}
			if (dto != null && dto.getChild() != null) {
				IProductGroupService productGroupService = ProductGroupServiceHome.create();
				weighScaleProductGroupDTO = productGroupService.findByPrimaryKey(dto.getChild());
				// A new product starts with an unsaved link to the weigh scale group.
				weighScaleLinkDTO = ProductProductGroupLinkServiceHome.create().createNewProductProductGroupLink();
			}
		}
	}
	

	
	/**
	 * If no product is found for the key, only the measures are loaded. The other fields keep
	 * their earlier values, and the tab is still flagged as loaded.
	 */
	public void loadGeneralDetailsTabObjects(PrimaryKey productKey) throws PersistenceException, BOException, RemoteException {

		productDTO = ProductServiceHome.create().findByPrimaryKey(productKey);

		if (productDTO != null && productDTO.getPrimaryKey() != null) {

			selMedias = SelMediaServiceHome.create().findAll(1, -1).getRecords();

			// Retrieve product-orgu link
			productOrguLinkDTO = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey((SimplePrimaryKey) productDTO.getPrimaryKey(), (SimplePrimaryKey) storeOrganisationalUnitDTO.getPrimaryKey(), (SimplePrimaryKey) companyOrganisationalUnitDTO.getPrimaryKey());
			// Must run after the orgu link is fetched, because it reads the link's stock reporting
			// unit key. A null link would throw here.
			setMeasureDetails();
			
			// Retrieve product-product-group link
			productProductGroupLinkDTO = ProductProductGroupLinkServiceHome.create().getProductProductGroupLink(productDTO);

			// Retrieve BE
			storeOrganisationalUnitBE = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(this.storeOrganisationalUnitDTO.getPrimaryKey());
			// Needs the store business entity fetched just above. The stock recording unit is then
			// read from this entity.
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
					
					RecordBlock recordBlock = ProductProductGroupLinkServiceHome.create().searchByProductKeyProductGroupKey(productDTO.getPrimaryKey(), weighScaleProductGroupDTO.getPrimaryKey(), 1, -1);					
					// An existing link is reused only when exactly one is found. If there are none
					// or several, a new unsaved link is used instead.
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
				// Left unchanged when the product has no group link, so the group-level price
				// fallbacks below are skipped.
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
				// Only filled when there is no product-level price. Otherwise the string keeps its
				// earlier value.
				productGroupHalo = PriceServiceHome.create().getProductGroupLevelHaloPrice(storeOrganisationalUnitDTO.getPrimaryKey(), companyOrganisationalUnitDTO.getPrimaryKey(), productGroupDTO.getPrimaryKey()).toString(); 				
			}
			if (laloPriceDTO == null && productGroupDTO != null) {
				productGroupLalo = PriceServiceHome.create().getProductGroupLevelLaloPrice(storeOrganisationalUnitDTO.getPrimaryKey(), companyOrganisationalUnitDTO.getPrimaryKey(), productGroupDTO.getPrimaryKey()).toString(); 				
			}
			
			// Retrieve unit of sale ... the full pack version
			productUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().fetchFullPack(productDTO.getPrimaryKey());
		}		
		
		
		
		if ( measures == null) {
			Collection unoms = UnitOfMeasureManagerHome.create().fetchProductMeasures();
			measures = unoms;
		}

		
		this.generalDetailsTabLoadedIntoModel = true;
	}

	

	/**
	 * Splits the stock reporting unit into a base unit and a pack quantity. For example, a child
	 * unit with factor 12 gives measurePackQty 12, measure becomes the parent unit, and
	 * originalMeasure keeps the child. A unit without a parent is used as is, with a quantity of
	 * 1.
	 */
	private void setMeasureDetails() throws RemoteException, BOException {		
		if (productOrguLinkDTO.getStockReportingUnitKey() != null ) {
			measure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(productOrguLinkDTO.getStockReportingUnitKey());
		} else {
			measure = null;
		}
		// Captured before measure may be replaced by its parent unit.
		originalMeasure = measure;
		measurePackQty = 1;
		if (measure != null) {
			if ( measure.getParentKey() != null) {
				measurePackQty = measure.getFactor();
				measure = measure.getParentUnit();
				// This takes the parent's code, not the child's. When there is no unit key,
				// originalMeasureCode keeps its earlier value.
				originalMeasureCode = measure.getCode();
			} else {
				originalMeasureCode = originalMeasure.getCode();
				measurePackQty=1;
			}								
		} 		
	}
	
	
	/**
	 * A product that has not been saved has no key, so its supplier list stays as it was. The tab
	 * is still flagged as loaded.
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
	 * Copies the view's per-store settings onto the orgu link.
	 */
	protected void updateProductOrguLink(ProductView view) throws BOException, RemoteException {
		if (view.getPriceUpdateControl() != null) {
			// Throws NumberFormatException if the text is not numeric, including an empty string.
			// A null value leaves the stored setting unchanged.
			productOrguLinkDTO.setPriceUpdateControl(Integer.parseInt(view.getPriceUpdateControl()));
		}

		if (view.getPriceControl() != null) {
			productOrguLinkDTO.setProdOrguPriceConst(Integer.parseInt(view.getPriceControl()));
		} else {
			// An absent price control is stored as 0, unlike the price update control, which is
			// left alone.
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
		productOrguLinkDTO.setProdOrguProdRisk(setHighRiskFlag(view.isHighRiskLine()));
		SimplePrimaryKey staffDiscountCategory = null;
		// An empty category is treated like a null one and clears the category key.
		if (view.getStaffDiscountCategory() != null && !(view.getStaffDiscountCategory().equals(""))) {
			staffDiscountCategory = new SimplePrimaryKey(view.getStaffDiscountCategory());
		}
		productOrguLinkDTO.setProdValcIdSdisCat(staffDiscountCategory);
	}

	public void preserveProductOrguLink(ProductView view) throws BOException, RemoteException {
		// Writes the numbers back as text so updateProductOrguLink can parse them again.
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
		// Only ever sets the flag to true. When the risk value is null, the view keeps whatever
		// flag it already had.
		if (productOrguLinkDTO.getProdOrguProdRisk() != null) {
			view.setHighRiskLine(true);
		}
	}

	
	/**
	 * Same lookup as loadBuyingTabObjects, but failures are swallowed and the previous supplier
	 * list is kept.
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

}
