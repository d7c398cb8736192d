package com.cytelin.v21.star.maintenance.application.prod;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductUnitOfSaleDTO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds the DTOs for one product and copies them into the product and barcode views.
 */
public class ProductModel {

    //BO objects
    private DeprecatedProductDTO productDTO;
    private ProductUnitOfSaleDTO productUnitOfSaleDTO;
    private ProductOrguLinkDTO productOrguLinkDTO;
    private OrganisationalUnitDTO storeOrganisationalUnitDTO;
    private OrganisationalUnitDTO companyOrganisationalUnitDTO;
    /**
     * Starts empty, so the supplier check in populateBarcodeDetailTabFromModel sees size 0 rather
     * than null until suppliers are added.
     */
    private Collection suppliers = new ArrayList();
    private ITaxGroup taxGroup;
    private ProductStopDTO productStopDTO;
    private IUnitOfMeasure measure;
    /**
     * Fallback LALO and HALO texts, shown as they are when neither the barcode nor the product has
     * a price.
     */
    private String productGroupLalo;
    private String productGroupHalo;
    /**
     * Populate the barcode detail tab
     */
    public void populateBarcodeDetailTabFromModel(final BarcodeView view, String barcode)  throws BOException, RemoteException{
        BarcodeModel model = getBarcodeModel(barcode);
        //Supplier pricing details - product level only
        if(suppliers.size() > 0 ) {
            // Supplier figures are filled only when at least one supplier exists. The full pack
            // quantity starts at "1".
            view.setBarcodeCaseSize(getMainSupplierBuyingUnit());
            view.setBarcodeCaseSizeQuantity(getMainSupplierCaseSizeNumber());
            view.setBarcodeCostPrice(getMainSupplierCostPrice());
            view.setBarcodeFullPackQuantity("1");

            // The case size must be non-zero. Zero makes the double quotient infinite or NaN,
            // which new BigDecimal rejects with NumberFormatException.
            if((view.getBarcodeCostPrice() != null) && (view.getBarcodeCostPrice().trim().length() > 0)){

                //Calculate the barcode unit cost prices
                BigDecimal unitCostPrice = new BigDecimal(Double.parseDouble(view.getBarcodeCostPrice())/model.getProductModel().getMainSupplierCaseSizeNumber());
                // Below one currency unit the unit cost is shown in minor units with one decimal,
                // otherwise in major units with two. A case cost of 2.40 over a case size of 6
                // gives 0.40, shown as "40.0". A case cost of 12.00 over 6 gives 2.00, shown as
                // "2.00". The double quotient's binary tail is removed by the HALF_UP rounding.
                if ( unitCostPrice.doubleValue() < 1.00) {

                    view.setBaseCurrencyUnit(true);
                } else {

                    view.setBaseCurrencyUnit(false);
                }
                if ( view.isBaseCurrencyUnit()) {
                    BigDecimal multiplicationFactor = new BigDecimal(100);
                    view.setBarcodeUnitCostPrice(unitCostPrice.multiply(multiplicationFactor).setScale(1,BigDecimal.ROUND_HALF_UP).toString());
                }
                else {
                    view.setBarcodeUnitCostPrice(unitCostPrice.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                }

                //Set the VAT information
                view.setBarcodeVat(model.getProductModel().getTaxGroup().getDisplayTaxRate());
            }

        }

        //selling code details
        if(model.getSellingCodeDTO() != null) {
            view.setBarcode(model.getSellingCodeDTO().getCode());
            view.setBarcodeDesc(model.getSellingCodeDTO().getDescription());
            view.setBarcodeStatus(String.valueOf(model.getSellingCodeDTO().getStatus()));
            view.setInStore(model.getSellingCodeDTO().getInStore());

            //Determine if the barcode was created centrally or at store level
            //If the barcode was created in the store Id then changes can be made at storelevel else
            //changes can only be made centrally
            view.setBarcodeCentral(true);
            PrimaryKey barcodeOrguCreated = model.getSellingCodeDTO().getOrguIdLocationCreate();
            // The barcode stays central unless this store created it. storeOrganisationalUnitDTO
            // must be set whenever a creating orgu is present.
            if (barcodeOrguCreated != null && barcodeOrguCreated.equals(storeOrganisationalUnitDTO.getPrimaryKey())) {
                view.setBarcodeCentral(false);
            }

            // A null vending value is shown as an empty string, never as "null".
            if (model.getSellingCodeDTO().getVending() == null) {
                view.setVending("");
            } else {  //Convert the vending Id to display text
                view.setVending(model.getSellingCodeDTO().getVending().toString());
            }
        }

        //Product pricing details - available at product or barcode level
        if(model.getFullRetailPriceDTO() != null ) {
            // A barcode-level price takes precedence. The product price is used only as a fallback
            // and marks the details as product level.
            view.setBarcodeFullRetailPrice(model.getFullRetailPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            //Pricing information is displayed at barcode level
            view.setProductLevelDetails(false);
        }
        else {
            if(model.getProductModel().getFullRetailPriceDTO() != null) {
                view.setBarcodeFullRetailPrice(model.getProductModel().getFullRetailPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            }
            //Pricing information is diplayed at product level and cannot be maintained
            view.setProductLevelDetails(true);
        }
        // This block runs after the full price block and sets productLevelDetails again, so the
        // final flag follows the split price alone.
        if(model.getSplitRetailPriceDTO() != null) {
            view.setBarcodeSplitRetailPrice(model.getSplitRetailPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            // The split pack flag is only ever set to true here, never cleared.
            view.setBarcodeSplitPack(true);
            //Pricing information is displayed at barcode level
            view.setProductLevelDetails(false);
        } else {
            if(model.getProductModel().getSplitRetailPriceDTO() != null) {
                view.setBarcodeSplitRetailPrice(model.getProductModel().getSplitRetailPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                view.setBarcodeSplitPack(true);
            }
            //Pricing information is diplayed at product level and cannot be maintained
            view.setProductLevelDetails(true);
        }

        //Product meterics available at both product and barcode level
        view.setBarcodeSplitPackQuantity("1");
        // This copies whatever full size the view held on entry, because it runs before the metric
        // helpers below.
        view.setBarcodeSplitSize(view.getBarcodeFullSize());
        // Barcode metrics take precedence over product metrics. The full pack quantity is cut to
        // an int, so 6.5 becomes "6".
        if (model.getProductMetricDTO() != null) {
            //Fullpack of this UPC code
            ProductHelper.setFullPack(view, String.valueOf((new BigDecimal(model.getProductMetricDTO().getQuantity()).intValue())));
            ProductHelper.setSizeAndUnitOfMeasure(model.getProductMetricDTO(),view);
            //Calculate the unit size of the barcode
            ProductHelper.setUnitPriceDetails(model.getProductMetricDTO(), view);
            //Dry weight
            if(model.getProductMetricDTO().getDryWeightUnom() != null) {
                view.setBarcodeDryWeightSize(String.valueOf(model.getProductMetricDTO().getDryWeight()));
                view.setBarcodeDryWeightUnitOfMeasure( model.getProductMetricDTO().getDryWeightUnom().getStringRepresentation());
            }
            view.setBarcodeDryWeightUnitOfMeasures(UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(2),1,-1).getRecords());

            //Metrics for product only
            if( model.getProductMetricDTO().getPerUnitUnom() != null && model.getProductMetricDTO().getPerUnit() != null) {
                view.setBarcodeUnitQuantityMeasure(String.valueOf(model.getProductMetricDTO().getPerUnit()));
                DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(model.getProductMetricDTO().getPerUnitUnom());
                view.setBarcodeUnitUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
            }
        } else {
            if(model.getProductModel().getProductMetricDTO() != null) {
                //Fullpack of this UPC code
                ProductHelper.setFullPack(view, String.valueOf((new BigDecimal(model.getProductModel().getProductMetricDTO().getQuantity()).intValue())));
                ProductHelper.setSizeAndUnitOfMeasure(model.getProductModel().getProductMetricDTO(),view);
                //Calculate the unit size of the barcode
                ProductHelper.setUnitPriceDetails(model.getProductModel().getProductMetricDTO(), view);
                //Dry weight
                if(model.getProductModel().getProductMetricDTO().getDryWeightUnom() != null) {
                    view.setBarcodeDryWeightSize(String.valueOf(model.getProductModel().getProductMetricDTO().getDryWeight()));
                    view.setBarcodeDryWeightUnitOfMeasure(model.getProductModel().getProductMetricDTO().getDryWeightUnom().getStringRepresentation());
                }
                view.setBarcodeDryWeightUnitOfMeasures(UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(2),1,-1).getRecords());

                //Metrics for product only
                if(model.getProductModel().getProductMetricDTO().getPerUnitUnom() != null) {
                    view.setBarcodeUnitQuantityMeasure(String.valueOf(model.getProductModel().getProductMetricDTO().getPerUnit()));
                    DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(model.getProductModel().getProductMetricDTO().getPerUnitUnom());
                    view.setBarcodeUnitUnitOfMeasure(dto.getPrimaryKey().getStringRepresentation());
                }
            }
        }


        //LALO and HALO pricing available at product and barcode level
        if(model.getLaloPriceDTO() != null){
            // Barcode price first, then product price, then the product group text. The
            // product-level flag is true only for the group fallback.
            view.setBarcodeLalo(model.getLaloPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            view.setBarcodeProductLevelLalo(false);
        } else {
            if(model.getProductModel().getLaloPriceDTO() != null) {
                view.setBarcodeLalo(model.getProductModel().getLaloPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                view.setBarcodeProductLevelLalo(false);
            }
            else {
                view.setBarcodeLalo(productGroupLalo);
                view.setBarcodeProductLevelLalo(true);
            }
        }
        // Same precedence as LALO: barcode, then product, then the product group text.
        if(model.getHaloPriceDTO() != null){
            view.setBarcodeHalo(model.getHaloPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
            view.setBarcodeProductLevelHalo(false);
        } else {
            if(model.getProductModel().getHaloPriceDTO() != null) {
                view.setBarcodeHalo(model.getProductModel().getHaloPriceDTO().getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                view.setBarcodeProductLevelHalo(false);
            } else {
                view.setBarcodeHalo(productGroupHalo);
                view.setBarcodeProductLevelHalo(true);
            }
        }


        //Margin calculation
        BigDecimal mgn;
        // Without a tax group the margin is calculated at a VAT rate of 0.
        BigDecimal vatRate = new BigDecimal("0");
        if (taxGroup != null ) {
            vatRate =  taxGroup.getTaxRate();
        }

        //Calc for full price
        if((view.getBarcodeCostPrice() != null) && (view.getBarcodeCostPrice().trim().length() > 0)){
            if((view.getBarcodeFullRetailPrice() != null) && (view.getBarcodeFullRetailPrice().trim().length() > 0)) {
                // The case size quantity must be a numeric string here, or new BigDecimal throws
                // NumberFormatException.
                mgn = PriceServiceHome.create().calculateMargin(costPriceIncludesTax(), vatRate,
                        new BigDecimal(view.getBarcodeFullRetailPrice().trim()),
                        new BigDecimal(view.getBarcodeCostPrice().trim()),
                        new BigDecimal(view.getBarcodeCaseSizeQuantity()),
                        new BigDecimal(1));
                view.setBarcodeFullMargin(mgn == null ? "" : mgn.toString());
            }
        }

        //Calc for split price
        if((view.getBarcodeCostPrice() != null) && (view.getBarcodeCostPrice().trim().length() > 0)){
            if((view.getBarcodeSplitRetailPrice() != null) && (view.getBarcodeSplitRetailPrice().trim().length() > 0)){
                if((view.getBarcodeFullPackQuantity() != null) && (view.getBarcodeFullPackQuantity().trim().length() > 0)) {
                    BigDecimal costPrice = new BigDecimal(view.getBarcodeCostPrice());
                    BigDecimal qty = new BigDecimal(view.getBarcodeFullPackQuantity());
                    // The int 4 is BigDecimal.ROUND_HALF_UP, and the result keeps the cost price's
                    // scale, so 10.00 / 3 gives 3.33. A zero full pack quantity throws
                    // ArithmeticException.
                    BigDecimal unitCostPrice = costPrice.divide(qty, 4);
                    mgn = PriceServiceHome.create().calculateMargin(costPriceIncludesTax(), vatRate,
                            new BigDecimal(view.getBarcodeSplitRetailPrice().trim()),
                            unitCostPrice,
                            new BigDecimal(view.getBarcodeCaseSizeQuantity()),
                            new BigDecimal(view.getBarcodeFullPackQuantity()));
                    view.setBarcodeSplitMargin(mgn == null ? "" : mgn.toString());
                }
            }
        }


        //Calculate the unit price
        if((view.getBarcodeFullPackQuantity() != null) && (view.getBarcodeFullPackQuantity().trim().length() > 0)){
            if((view.getBarcodeFullUnitOfMeasure() != null) && (view.getBarcodeFullUnitOfMeasure().trim().length() > 0)){
                if((view.getBarcodeUnitUnitOfMeasure() != null) && (view.getBarcodeUnitUnitOfMeasure().trim().length() > 0)){
                    if ((view.getBarcodeFullSize() != null) && (view.getBarcodeFullSize().trim().length() > 0)) {
                        if ((view.getBarcodeFullRetailPrice() != null) && (view.getBarcodeFullRetailPrice().trim().length() > 0)) {
                            if ((view.getBarcodeUnitQuantityMeasure() != null) && (view.getBarcodeUnitQuantityMeasure().trim().length() > 0)) {
                                // A unit price is calculated only when all six inputs are
                                // non-blank. Dry weight values are optional and are passed trimmed
                                // or null.
                                String up = ProductHelper.calculateUnitPrice(
                                        view.getBarcodeFullPackQuantity().trim(),
                                        view.getBarcodeFullUnitOfMeasure().trim(),
                                        view.getBarcodeUnitUnitOfMeasure().trim(),
                                        view.getBarcodeFullSize().trim(),
                                        view.getBarcodeFullRetailPrice().trim(),
                                        view.getBarcodeUnitQuantityMeasure().trim(),
                                        view.getBarcodeDryWeightSize()==null?null:view.getBarcodeDryWeightSize().trim(),
                                        view.getBarcodeDryWeightUnitOfMeasure()==null?null:view.getBarcodeDryWeightUnitOfMeasure().trim());
                                // A null result from the helper is stored as an empty string.
                                view.setBarcodeUnitPrice(up == null ? "" : up);
                            }
                        }
                    }
                }
            }
        }

        //Set up the unit of measure drop downs available at product and barcode level
        //The full pack unit of measures can only be changed if there is no size unit of measures
        Collection allUnitOfMeaureList = ProductHelper.getEffectiveMeasures(UnitOfMeasureServiceHome.create().findAll());
        // For a measure whose constant is neither 10 nor 1, the full-pack list is narrowed by
        // getEffectiveMeasuresByConstant. A null measure gets the whole list.
        if((measure != null) && ((measure.getConstant() != 10) && (measure.getConstant() != 1))){
           view.setBarcodeFullUnitOfMeasures(ProductHelper.getEffectiveMeasuresByConstant(allUnitOfMeaureList,measure));
        }
        else {
           view.setBarcodeFullUnitOfMeasures(allUnitOfMeaureList);
        }
        if(view.getBarcodeFullUnitOfMeasure() == null || view.getBarcodeFullUnitOfMeasure().length() == 0 ) {
            if (productUnitOfSaleDTO != null && productUnitOfSaleDTO.getUnitOfMeasureKey() != null) {
                view.setBarcodeFullUnitOfMeasure(productUnitOfSaleDTO.getUnitOfMeasureKey().getStringRepresentation());
            } else {
                // Reached when there is no unit of sale key, so measure must be non-null here.
                view.setBarcodeFullUnitOfMeasure(measure.getPrimaryKey().getStringRepresentation());
            }
        }
        view.setBarcodeUnitUnoms(UnitOfMeasureServiceHome.create().getUnitUnoms( view.getBarcodeFullUnitOfMeasures()));
        view.setBarcodeEachUnomKey("8");
        view.setBarcodeDryWeightUnitOfMeasures(UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(2),1,-1).getRecords());


        //Product status - this is available at product level only
        if (productDTO.getCreatedByOrgu() != null && productDTO.getCreatedByOrgu().equals(storeOrganisationalUnitDTO.getPrimaryKey() )) {   //Store created product
            // Store-created products get the full status list. Central products get a filtered
            // list plus their current status, and the status may be disabled.
            view.setBarcodeStatuses(ValidationCodeServiceHome.create().search(150,companyOrganisationalUnitDTO.getPrimaryKey(), "", 1, 1, -1).getRecords());
        } else { //Central created product
            view.setBarcodeStatuses(ProductHelper.getCentralProductStatuses(ValidationCodeServiceHome.create().search(150,companyOrganisationalUnitDTO.getPrimaryKey(), "", 1, 1, -1).getRecords()));
            ProductHelper.addCurrentProductStatus(view.getBarcodeStatuses(),productDTO);
            view.setBarcodeDisableStatus(ProductHelper.disableStatus(productDTO,companyOrganisationalUnitDTO));
        }


        DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = null;
        if(view.getBarcodeFullUnitOfMeasure() != null) {
            unitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getBarcodeFullUnitOfMeasure().trim()));
        }
        if(unitOfMeasureDTO != null) {
            view.setBarcodeSplitUnitOfMeasure( unitOfMeasureDTO.getDescription().trim());
        }

        // This is the default list. It is replaced below when the full unit of measure resolves to
        // a record.
        if(view.getBarcodeUnitPriceUnitOfMeasures() == null) {
            //Default
            view.setBarcodeUnitPriceUnitOfMeasures(view.getBarcodeFullUnitOfMeasures());
        }

        // A null unit unit of measure is defaulted here, so the check further down only catches
        // blank values.
        if(view.getBarcodeUnitUnitOfMeasure() == null) {
            view.setBarcodeUnitUnitOfMeasure("4");
        }

        if(view.getBarcodeFullUnitOfMeasure() != null && view.getBarcodeFullUnitOfMeasure().trim().length() > 0) {
            DeprecatedUnitOfMeasureDTO dto = UnitOfMeasureServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getBarcodeFullUnitOfMeasure()));
            if(dto != null) {
                Collection c =  UnitOfMeasureServiceHome.create().fetchByConstant(String.valueOf(dto.getConstant()),1,-1).getRecords();
                //The unit price unit of measures are populated from the constant group of the size units of measure
                view.setBarcodeUnitPriceUnitOfMeasures(c);
            }
        }

        // A blank unit unit of measure falls back to the full pack unit of measure.
        if(view.getBarcodeUnitUnitOfMeasure() == null || view.getBarcodeUnitUnitOfMeasure().trim().length() == 0) {
            view.setBarcodeUnitUnitOfMeasure(view.getBarcodeFullUnitOfMeasure());
        }


        // The view never keeps a null unit price.
        if(view.getBarcodeUnitPrice() == null) {
            view.setBarcodeUnitPrice("");
        }

        //if there is product level data it will be pulled down and the
        //details will only be able to be changed at product level
        model.setProductLevelDetails(view.isProductLevelDetails());
        //If the pricing information for the split retail price has just been pulled down, they should only be
        //able to be modified at product level so move these details down to the barcode model
        ProductHelper.pullDownProductLevelData(model.getProductModel(), view);

    }

    /**
     * Populates the tab header/status bar section with information from the model
     */
    public void populateTabHeaderFromModel(final ProductView view, final HttpServletRequest request) throws BOException, RemoteException{

        //Status details
        view.setStatus(productOrguLinkDTO.getProdOrguProdStatus().getStringRepresentation());
        // productOrguLinkDTO must be set before this is called. The status constant, CSS and
        // description are set only when the status code resolves.
        IValidationCode statusValcCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey(productOrguLinkDTO.getProdOrguProdStatus());
        if (statusValcCodeDTO != null) {
            view.setStatusConstant(statusValcCodeDTO.getConstant() + "");
            view.setHeaderCSS( ProductHelper.getHeaderClass(statusValcCodeDTO.getConstant(),request));
            view.setStatusDescription(statusValcCodeDTO.getDescription());
        }

        //Product Stop
        if(productStopDTO != null) {
            view.setProductStop(true);
            IValidationCode validationCodeDTO = ValidationCodeServiceHome.create().findByPrimaryKey( productStopDTO.getValidationCodeKey());
            // A stop whose validation code cannot be found shows empty text.
            view.setProductStopText(validationCodeDTO == null ? "" : validationCodeDTO.getDescription());
        }
    }

}
