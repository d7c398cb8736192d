package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductCost;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.ProductGroupMarginAttribute;
import com.cytelin.v21.star.domain.product.ProductHistoryHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionProdLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductUnitOfSaleServiceHome;
import com.cytelin.v21.star.maintenance.service.product.SupplierWrapper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTOHome;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTOHome;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the DTOs and business objects behind the product maintenance tabs. The load flags make
 * each loader pull in the tabs it depends on (stock and barcode need selling, and selling needs
 * buying), so each one loads only once.
 */
public class ProductModel {

    private DeprecatedProductDTO productDTO;
    private DeprecatedProductMetricDTO productMetricDTO;
    private ProductUnitOfSaleDTO productUnitOfSaleDTO;
    private ProductUnitOfSaleDTO splitPackProductUnitOfSaleDTO;
    private PriceDTO fullRetailPriceDTO;
    private PriceDTO splitRetailPriceDTO;
    private PriceDTO haloPriceDTO;
    private PriceDTO laloPriceDTO;
    private PriceDTO corporatePriceDTO;
    private ProductOrguLinkDTO productOrguLinkDTO;
    private DeprecatedProductGroupDTO productGroupDTO;
    private IValidationCode productStatusDTO;
    private GeogRegionDTO geographicalRegionDTO;
    private OrganisationalUnitDTO storeOrganisationalUnitDTO;
    private OrganisationalUnitDTO companyOrganisationalUnitDTO;
    private GeogRegionProdLinkDTO geogRegionCustomerMinAgeDTO;
    private GeogRegionProdLinkDTO geogRegionProdOperatorMinAgeDTO;
    private GeogRegionProdLinkDTO geogRegionProdTimeRestrictedDTO;
    private GeogRegionProdLinkDTO geogRegionProdRestrictQtyDTO;
    private GeogRegionProdLinkDTO geogRegionProdNoResaleDTO;
    private ProductHistoryDTO prodHistoryDTO;
    private IOrganisationalUnitBE storeOrganisationalUnitBE;
    private IProduct productBE;
    private Collection suppliers = new ArrayList();
    private Collection barcodes = new ArrayList();

    private String productGroupHalo;
    private String productGroupLalo;
    private BigDecimal expectedMargin;
    private BigDecimal notionalMargin;
    private BigDecimal marginTolerance;

    private boolean allowSave;

    /** Flag to indicate that buying tab has been loaded into the model **/
    private boolean buyingTabLoadedIntoModel;

    /** Flag to indicate that selling tab has been loaded into the model **/
    private boolean sellingTabLoadedIntoModel;

    /** Flag to indicate that barcode tab has been loaded into the model **/
    private boolean barcodeTabLoadedIntoModel;

    /** No Resale twitem **/
    private DeprecatedValidationCodeDTO noResaleDTO;

    /** Operator's Minimum Age twitem **/
    private DeprecatedValidationCodeDTO restrictOperatorAgeDTO;

    /** Customer's Minimum Age twitem **/
    private DeprecatedValidationCodeDTO restrictCustAgeDTO;

    /** Product Is Time Restricted twitem **/
    private DeprecatedValidationCodeDTO restrictTimeDTO;

    /** Restrict Sale Qty twitem **/
    private DeprecatedValidationCodeDTO restrictQtyDTO;


    /** Flag to indicate that stock tab has been loaded into the model **/
    private boolean stockTabLoadedIntoModel;


    /** Product Cost based on supplier **/
    private IProductCost costSupplier;

    /** Product Cost based on FIFO **/
    private IProductCost costFIFO;

    /** Product Cost based on Average **/
    private IProductCost costAverage;

    /** Product Cost based on Last Landed **/
    private IProductCost costLastLanded;

    /** Product Cost based on buyer **/
    private IProductCost costBuyer;

    private Collection stockTypes;

    private IValidationCode stockType;

   private BigDecimal stockCountTolerance;

    private IUnitOfMeasure measure;


    /** Logger for debug information */
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * Writes the selling tab's view values into the model's DTOs. measure, productOrguLinkDTO,
     * storeOrganisationalUnitDTO and the restriction twitems must already be loaded; the order of
     * steps matters where noted.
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
            // The split pack row is always passed through the service, even when split pack is
            // off. It is then flagged deleted just below, so an unticked split pack removes an
            // existing row.
            splitPackProductUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().updateProductUnitOfSale(splitPackProductUnitOfSaleDTO, productOrguLinkDTO.getStockRecordingUnitKey().getStringRepresentation(), view.isSplitPack(), splitRetailPriceDTO, true);
            //Delete product unit of sale if exists but split pack is not flagged
            if (view.isSplitPack()==false && splitPackProductUnitOfSaleDTO != null)
                splitPackProductUnitOfSaleDTO.setDeleted();
        }


                //Update Price History
                try{

                    if ( fullRetailPriceDTO!= null ){
                        // The history record reads fullRetailPriceDTO before the price update
                        // further down replaces it with the new price, so this block must stay
                        // ahead of that update or old and new prices would match.
                        String oldPrice = fullRetailPriceDTO.getPrice().toString().trim();
                        String newPrice =  view.getFullRetailPrice().trim();
                        // The prices are compared as trimmed text, not as numbers, so a stored
                        // 1.50 against a typed 1.5 counts as a change and writes a history record.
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
            // This runs after the unit of sale update above, so the stock recording unit takes the
            // unit of measure just saved from the view rather than the previous one.
            productOrguLinkDTO.setStockRecordingUnitKey(productUnitOfSaleDTO.getUnitOfMeasureKey());
        }


        //If price has changed.
        String price = null;
        boolean validRetailPrice = false;
        if (view.getFullRetailPrice() != null) {
            price = view.getFullRetailPrice().trim();
        }
        // A null or blank retail price skips the update, which leaves the stored full retail price
        // unchanged.
        if (price != null && !price.equals("")) {
            validRetailPrice = true;
        }

        this.log.debug("validRetailPrice: " + validRetailPrice);

        if (validRetailPrice){
            BigDecimal thePrice = null;
            try {
                // Text that does not parse as a number saves a retail price of zero instead of
                // failing; for example, "abc" becomes 0.
                thePrice = new BigDecimal(price);
            } catch (Exception e) {
                thePrice = new BigDecimal(0);
            }
            // 3 = full unit retail price
            PriceDTO newRetailPrice = PriceServiceHome.create().updatePrice(fullRetailPriceDTO, thePrice, 3, storeOrganisationalUnitDTO, companyOrganisationalUnitDTO, true);
            // This receives both the new and the previous price object, so it has to run before
            // fullRetailPriceDTO is reassigned on the next line.
            setRetailPriceUpdated(newRetailPrice, fullRetailPriceDTO);
            fullRetailPriceDTO= newRetailPrice;
        }

        //RRP
        //Can have a corporate price with no retail (price is null)
        String rrp = "0";
        // A null RRP saves a corporate price of zero, so a corporate price row is written on every
        // save.
        if (view.getRrp()!= null ){
            rrp = view.getRrp().trim();
        }
        //Always save corporate price (99001)
        corporatePriceDTO = PriceServiceHome.create().updatePrice(corporatePriceDTO, new BigDecimal(rrp), 99001, storeOrganisationalUnitDTO, companyOrganisationalUnitDTO, true );


        try {
            // 4 = highest price allowed, 5 = lowest price allowed
            haloPriceDTO = PriceServiceHome.create().updatePrice(haloPriceDTO, view.getHalo(), productGroupHalo, 4, storeOrganisationalUnitDTO);
            laloPriceDTO = PriceServiceHome.create().updatePrice(laloPriceDTO, view.getLalo(), productGroupLalo, 5, storeOrganisationalUnitDTO);
        } catch (PersistenceException pex) {
            throw new BOException("Error creating halo/lalo price" + pex);
        }


        // When split pack is off, a saved split price is flagged deleted and an unsaved one is
        // dropped. Otherwise the price is written only if the split price text is not blank.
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
                // A blank pack quantity is refilled from the current metric quantity, so the
                // existing value is kept.
                view.setFullPackQuantity(productMetricDTO.getQuantity()+"");
            }

            ProductMetricServiceHome.create().updateProductMetric (view.getFullUnitOfMeasure(),productMetricDTO,new BigDecimal(view.getFullSize()), view.getDryWeightSize(),
            		view.getDryWeightUnitOfMeasure(), view.getFullPackQuantity(), view.getUnitQuantityMeasure(), view.getUnitUnitOfMeasure());

        // === Restrictions & Alcohol ========================
        setUpRestrictionData();

        //=====Handling======
        productOrguLinkDTO.setProdOrguHandling(Integer.parseInt(view.getHandling()));


        //No Resale
        if (view.isProductGroupLevelNoResale()==false){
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
            // A store-level code takes precedence; the company level is searched only when the
            // store has none.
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


    /**
     * Loads the selling tab, and through it the buying tab, before the stock data, because it
     * reads productDTO, productOrguLinkDTO and the store BE.
     */
    public void loadStockTabObjects() throws PersistenceException, BOException, RemoteException{


        if (!sellingTabLoadedIntoModel){
            loadSellingTabObjects();
        }
        //Initialise Product Costs
        if (productBE != null) {
            costSupplier = productBE.getCosts().getCost(16);
            // FIFO cost is always cleared, even when the product exists.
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

        stockCountTolerance = productOrguLinkDTO.getStockCountTolerance();

        // 70 = product stock type
        Collection types = NewValidationCodeManagerHome.create().getValidationCodesByType(70, storeOrganisationalUnitBE);

        if (types != null) {
            stockTypes = types;
        } else {
            // A null result is replaced by an empty collection so stockTypes is never null after
            // loading.
            stockTypes = new Vector();
        }



        //Stock Type
        if (productDTO.getProductStockType() == null) {
            //Product is not saved yet: default stock type 701
            stockType = NewValidationCodeManagerHome.create().getValidationCodeByConstant(70, storeOrganisationalUnitBE, 701);
        } else {
            stockType = NewValidationCodeManagerHome.create().findByPrimaryKey(productDTO.getProductStockType());
        }

        stockTabLoadedIntoModel = true;

    }


    /**
     * Loads the buying tab first if needed. Product-dependent data is fetched only when the
     * product has a primary key, yet the loaded and allowSave flags are set in both cases, so a
     * new product can be saved.
     */
    public void loadSellingTabObjects() throws PersistenceException, BOException, RemoteException{



        if (!buyingTabLoadedIntoModel){
            loadBuyingTabObjects();
        }


        //Product Metric DTO
        if ( productDTO.getPrimaryKey() != null ){
            productMetricDTO = ProductMetricServiceHome.create().findByProductNullSellingCode(productDTO.getPrimaryKey());

            splitPackProductUnitOfSaleDTO = ProductUnitOfSaleServiceHome.create().fetchSplitPack( productDTO.getPrimaryKey());
            //Retail Price and Split Retail Price
            if (productUnitOfSaleDTO != null){
                // The retail price and RRP are fetched only when a unit of sale is already held;
                // otherwise they stay as they were.
                fullRetailPriceDTO = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(), storeOrganisationalUnitDTO.getPrimaryKey() , Dates.now(), 3, false );
                //RRP
                corporatePriceDTO = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(), storeOrganisationalUnitDTO.getPrimaryKey() , Dates.now(), 99001, false );
            }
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
                setUpMargins();
            }
            // Margins come from the product group first. The outlet profile is a fallback used
            // only when the group supplied no expected margin.
            if (this.expectedMargin==null){
                defaultMargins();
            }
            //Load TW items (following Product status dto and geographical region)
            loadProductControlDataIntoModel();
        }
        sellingTabLoadedIntoModel = true;
        allowSave = true;
    }


    /**
     * Overwrites all three margin fields from the product group, including with null, which the
     * caller then treats as not set.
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
     * Changes nothing unless expectedMargin is still null and the store has an outlet, so margins
     * can remain null after this call.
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
     * For a product without a primary key nothing is loaded, but the tab is still marked as
     * loaded.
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
     * Not supported; always throws UnsupportedMethodException.
     */
    public void populateEntireModel(PrimaryKey storeOu, PrimaryKey companyOu, PrimaryKey productKey) throws PersistenceException, BOException, RemoteException{
        throw new UnsupportedMethodException("populateEntireModel Method currently not supported");
    }


    /**
     * checks whether cost prices includes tax or not
     * @return true if cost price includes tax
     * @throws BOException if something goes wrong
     */
    public boolean costPriceIncludesTax() throws BOException, RemoteException {
        //Create a collection of SupplierWrappers based on suppliers collection.
        Iterator i = suppliers.iterator();
        // Every element of suppliers must be a SupplierDisplayer, or the cast throws
        // ClassCastException. With no suppliers, an empty collection is passed on.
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
		// The new model is owned by this model, but its product model is set to pm, which may be a
		// different instance.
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
    		// barcode must not be null, and every held model needs a selling code with a non-null
    		// code, or this throws NullPointerException.
    		if ((barcodeModel.getSellingCodeDTO().getCode()).trim().equalsIgnoreCase(barcode.trim())){
    			break;	
    		}
        }
		return barcodeModel;
	}
    
}
