package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.tax.TaxServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import org.apache.struts.util.LabelValueBean;

/**
 * Model behind the product maintenance screens.
 */
public class ProductModel 
{
	private DeprecatedProductDTO productDTO;
	private ProductOrguLinkDTO productOrguLinkDTO;
	private DeprecatedProductGroupDTO productGroupDTO;
	private DeprecatedProductGroupDTO weighScaleProductGroupDTO;
	private ProductProductGroupLinkDTO weighScaleLinkDTO;
	private GeogRegionDTO geographicalRegionDTO;
	private OrganisationalUnitDTO storeOrganisationalUnitDTO;
	private OrganisationalUnitDTO companyOrganisationalUnitDTO;
	private IOrganisationalUnitBE storeOrganisationalUnitBE;
	private IProduct productBE;
	/**
	 * Holds SupplierDisplayer objects; barcodes holds BarcodeModel objects, as the casts below
	 * expect.
	 */
	private Collection suppliers = new ArrayList();
	private Collection barcodes = new ArrayList();
	private Collection allPromotions = new ArrayList();
	private SupplierDisplayer currentSupplierDisplayer;
	private ITaxGroup taxGroup;
	private ProductStopDTO productStopDTO;
	private boolean allowSave;
	private boolean newSupplier;
	private boolean newModel;
	private String fullParam = "false";
	private IUnitOfMeasure originalMeasure;
	private ICurrencyBE currency;
	private IProductGroupBE iProductGroupBE;

	/**
	 * Populate the general details tab of the view from the model.
	 * @param view Product view object
	 * @throws PersistenceConfigException 
  	 */
	public void populateGeneralDetailsTabFromModel(HttpServletRequest request, ProductView view, String fpiCentralPriceIsMax,
			String fpiCentralPriceIsMin, String fpiCentralPriceUpdateOnly, String fpiLocalChangeAllowed) 
	throws BOException, RemoteException, PersistenceConfigException
	{
		view.setCurrencyCode(currency.getHTMLSafeSymbol());
		// A new model is handled like a new product, so the tax code and product group stay
		// editable.
		if(view.isNewProduct() || newModel)//New product: tax code and product group may be changed
		{
			view.setSuppressChangeVAT(false);
			view.setSuppressChangeProdGroup(false);
		}
		else //Existing product: configuration decides what may be changed
		{
			boolean allowChangeProductGroup = true;
			boolean allowChangeTaxCode = true;
			try 
			{
				// This local variable hides the fullParam field, so reading these settings leaves
				// the field unchanged.
				String fullParam = ConfigManager.getInstance().getConfiguration().getString("productMaintenanceParams.allowChangeProductGroup", "true");
				// Only the exact string "false" turns the permission off; "FALSE", an empty value
				// or a ConfigException all leave the change allowed.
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


		// A product linked to the company org unit is central, and its code cannot be edited; this
		// branch leaves disableStatus as it was.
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
		
		// With no weigh scale link, areaWeighScaleProduct keeps its earlier value.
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
		
		if (productStopDTO != null)
		{
			view.setProductStop(true);
			// The stop text is blank when the validation code is not found.
			IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(productStopDTO.getValidationCodeKey());
			view.setProductStopText(validationCodeDTO == null ? "" : validationCodeDTO.getDescription());
		}

		if( allPromotions.size() > 0 )
		{
			view.setPromotionFound(true);
		}
		else
		{
			view.setPromotionFound(false);
		}
		
		initMeasureDetails(view);

		if (geographicalRegionDTO != null)
		{
			view.setCountry(geographicalRegionDTO.getCode().toUpperCase());
			view.setCountryName(geographicalRegionDTO.getName().toUpperCase());
		}


		if ( productOrguLinkDTO != null )
		{
			if (productOrguLinkDTO.getSelMediaID() != null)
			{
				view.setSelMedia(productOrguLinkDTO.getSelMediaID().getStringRepresentation());
			}else{
				// With no media on the link, the media named "STANDARD" is used, or none if it
				// does not exist.
				SelMediaDTO selMediaDTO = SelMediaServiceHome.create().findByName("STANDARD");
				view.setSelMedia(selMediaDTO == null ? null : selMediaDTO.getPrimaryKey().getStringRepresentation());
			}

			if (productOrguLinkDTO.getProdValcIdSdisCat() != null)
			{
				view.setDiscount(productOrguLinkDTO.getProdValcIdSdisCat().getStringRepresentation());
			}

			
			// Each fixed-price indicator code selects one of the four labels passed in by the
			// caller; 99000 and any unknown code both show fpiLocalChangeAllowed.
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

		// A product created by this store gets every status from the search; any other product
		// gets only the central statuses, plus its current one.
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
			// Adds the product's current status so the selected value is still offered when the
			// central list leaves it out.
			ProductHelper.addCurrentProductStatus(view.getStatuses(), productDTO);
			view.setDisableStatus(ProductHelper.disableStatus(productDTO,companyOrganisationalUnitDTO));
		}

		// Overwrites any status description set from the org link status above.
		if(productDTO.getProductStatus() != null)
		{
			view.setStatusDescription(ValidationCodeServiceHome.create().findByPrimaryKey(productDTO.getProductStatus()).getDescription());
		}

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

		// Levies are grouped by rule name; typeMap keeps one entry per name. For example, rule
		// names A, A and B give two tax types, with lists of two and one levies.
		Map levyMap = new HashMap();
		Map typeMap = new HashMap();
		LabelValueBean type = null;
		for (Iterator it = levies.iterator(); it.hasNext();) {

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

		// A tax type is derived only when a tax category was chosen above; otherwise it is
		// cleared.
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

		view.setHandlings(ValidationCodeServiceHome.create().search(150,
				storeOrganisationalUnitDTO.getPrimaryKey(), "", 1, 1, -1).getRecords());

		view.setDiscounts(ProductHelper.getStaffDiscountCategories(storeOrganisationalUnitDTO));
		view.setSelMedias(SelMediaServiceHome.create().fetchByType("61801", 1, -1).getRecords());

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
		// Only the value 1 enables capture; null or any other value disables it.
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
		
		// Rental is allowed only when the constant is exactly 1.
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
		// The new displayer is appended to suppliers; clearing the main flag on other suppliers is
		// left to the caller.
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
			barcodeModelToUpdate = createBarcodeModel(this);
		}
		barcodeModelToUpdate.updateBarcodeModel(view, request);

	}

	/**
	 * Adds a barcode from the quick-add field. Null codes never match, and a barcode already in
	 * the model is left unchanged and is not added to the product view again.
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
			// Only newly created barcodes are appended to the product view's list, so a repeated
			// barcode is not listed twice.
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
		// The value is kept in the fullParam field because updateMainSupplier reads it later;
		// until this method has run once, the field holds "false" and updateMainSupplier never
		// falls back to the company supplier.
		fullParam = ConfigManager.getInstance().getConfiguration().getString("supplierParams.fullLookup");
		boolean fullList = false; 
		fullList = fullParam == null ? false : fullParam.equals("true");

		// The flag is consumed once, so later calls update the same displayer instead of adding
		// another supplier.
		if (newSupplier)
		{	
			currentSupplierDisplayer = updateModelForNewSupplier(view.isMainSupplier());
			newSupplier = false;
		}

		// For a central supplier only the main-supplier flag is changed; no supplier lookup is
		// done.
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
			// The store's supplier is tried first; the company's supplier is used only when
			// supplierParams.fullLookup is "true".
			SupplierDTO supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(
					storeOrganisationalUnitDTO.getPrimaryKey(),view.getSupplierCode().toUpperCase().trim());

			if(supplierDTO == null && fullList)
			{
				supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(
						companyOrganisationalUnitDTO.getPrimaryKey(),view.getSupplierCode().toUpperCase().trim());
			}

			SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(
					supplierDTO.getPrimaryKey(), storeOrganisationalUnitDTO.getPrimaryKey());

			if(suppOrguLinkDTO == null && fullList)
			{
				suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(
						supplierDTO.getPrimaryKey(), companyOrganisationalUnitDTO.getPrimaryKey());
			}

			if(currentSupplierDisplayer.isNewDisplayer())
			{
				// The new displayer is already in suppliers, so the other flags need clearing only
				// when a second supplier exists; populate then sets the main flag on this one.
				if(view.isMainSupplier() && suppliers.size() > 1)
				{
					SupplierHelper.removeMainSupplierFlag(suppliers);
				}
				currentSupplierDisplayer.populate(
						view.getSupplierProductCode(),view.isVat(), view.getShippingMethod(),
						productDTO, supplierDTO,suppOrguLinkDTO,view.getCaseSize(),
						view.getPackQuantity(),view.getSupplierPrice(),view.getMinimumOrderQuantity(),
						view.getProductLeadTime(),view.isMainSupplier(),view.getBuyingStatus());
				// The contents unit always comes from the product's original measure, on both the
				// new and the update path.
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
	 * Makes the supplier code in the product view the main supplier. A new main displayer is
	 * created when none is current; otherwise all main flags are cleared and update sets this one
	 * again.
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

		boolean fullList = false; 
		fullList = fullParam == null ? false : fullParam.equals("true");

		ISupplierService supplierService = SupplierServiceHome.create();
		// The lookup ignores the org unit; the company lookup is tried only when it finds nothing
		// and the stored fullParam is "true".
		SupplierDTO supplierDTO = supplierService.fetchBySupplierCodeNoOrgu(view.getSupplierCode().toUpperCase().trim());

		if(supplierDTO == null && fullList)
		{
			supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(
					companyOrganisationalUnitDTO.getPrimaryKey(),view.getSupplierCode().toUpperCase().trim());
		}
		
		// Blank values stand for missing ones, so the defaults below apply. For example, no case
		// size is passed as "1" and no price as "0".
		if(view.getSupplierPrice() == null)
		{
			view.setSupplierPrice("");
		}

		if(view.getCaseSize() == null)
		{
			view.setCaseSize("");			
		}

		// An unknown supplier code leaves the displayer unchanged, although a new displayer may
		// already have been added to suppliers.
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

}
