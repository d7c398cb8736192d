package com.cytelin.v21.star.maintenance.application.futureprices;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.FuturePricesHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.price.FuturePriceServiceHome;
import com.cytelin.v21.star.maintenance.service.price.IFuturePriceService;
import com.cytelin.v21.star.maintenance.service.price.IPriceControlService;
import com.cytelin.v21.star.maintenance.service.price.PriceControlServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Implementation of <strong>Action</strong> that handles a page linked to the FuturePricesDetailForm.
 */
public final class FuturePricesDetailCtrl extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {

        // Debug logging
        log.debug("In process() method");

        // Get the store we are running under.
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);

        // Get the form from which the request was submitted from.
        FuturePricesDetailView detailView = (FuturePricesDetailView) form;

        // Clear the form for fresh use.
        detailView.clear();

        // Populate any data required for the form
        detailView.setPriceBandsCol(store.getPriceBands());

        // Populate the detail form...
        String priceControlID = request.getParameter("priceControlPK");

        // Only a missing parameter counts as "add". An empty string is not null, so it takes the
        // load branch and is used as a key.
        if (priceControlID == null) {
            // There is no primary key, so the user is trying to add a new batch.
            log.debug("'Add' has been pressed to create a new batch");

        } else {
            // We have a primary key, so load the existing batch.
            PrimaryKey priceControlPK = new SimplePrimaryKey(priceControlID);
            // The displayers are built before the header is loaded. Building them also sets the
            // selected price band on the view as a side effect.
            detailView.setDisplayers(getDetailDisplayersForBatch(priceControlPK, request, detailView));

            // Populate the form with the data from the batch header record
            setPriceControlDetails(detailView, priceControlPK, request);
        } // end if

        // Both the add and load paths forward to "Success". In the add path the cleared form holds
        // only the price bands.
        return findForward(mapping, "Success");
    }

    /**
     * Loads the batch header and copies it onto the view. The result of findByPrimaryKey is used
     * without a null check, so the header record must exist for the key.
     */
    private void setPriceControlDetails(
            FuturePricesDetailView view,
            PrimaryKey priceControlPK,
            HttpServletRequest request) throws RemoteException, BOException {

        // Get the PriceControl service class and find the given record
        IPriceControlService service = PriceControlServiceHome.create();
        PriceControlDTO dto = service.findByPrimaryKey(priceControlPK);

        // Populate the form
        view.setBatchDescription(dto.getBatchNo());
        // Both dates are formatted for display using the request. The view holds display strings,
        // not dates.
        view.setEffectiveFromDate(Dates.displayDateOnly(request, dto.getEffectiveFromDate()));
        view.setEffectiveToDate(Dates.displayDateOnly(request, dto.getEffectiveToDate()));
        // The header DTO is kept on the view alongside the formatted fields.
        view.setPriceControlDTO(dto);

    }

    /**
     * Gets a collection of <code>FuturePricesDetailDisplayer</code> objects corresponding to the given PriceControl
     * primary key.
     *
     * @param priceControlPK The primary key of the PriceControl for which FuturePricesDetailDisplayer objects are required.
     * @param request        The HTTP request.
     * @param detailView     The view that receives the selected price band.
     * @return A collection of <code>FuturePricesDetailDisplayer</code> objects.
     */
    private Collection getDetailDisplayersForBatch(PrimaryKey priceControlPK,
                                                   HttpServletRequest request, FuturePricesDetailView detailView)
            throws RemoteException, BOException {

        // Only used to supply the "application.unknown" text when a pack size is null.
        MessageResources messageResources = getResources(request);

        if (log.isDebugEnabled()) {
            log.debug("Creating detail displayers for PriceControl PK = " + priceControlPK);
        }

        // The store business entity is needed later to look a product up by its code. The org
        // units are needed for the price, supplier and cost services.
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        HashMap map = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) map.get("storeOu");
        // Both org units are dereferenced without a check, so the map must hold entries under
        // exactly these keys.
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) map.get("companyOu");

        // The displayers to return
        Collection displayers = new ArrayList();

        // Declare and get the services required.
        IFuturePriceService futurePriceService = FuturePriceServiceHome.create();
        // These service instances are used once per record. Several later calls create fresh
        // service instances inline instead.
        IProductService productService = ProductServiceHome.create();
        ISellingCodeService sellingCodeService = SellingCodeServiceHome.create();

        // Get the future price records and iterate through them creating the displayers
        Collection<IPriceBEDTO> recordBlock = futurePriceService.findByPriceControlID(storeOu.getPrimaryKey(),
                priceControlPK);

        // A null result gives an empty collection of displayers rather than an error.
        if (recordBlock != null) {
            for (Iterator it = recordBlock.iterator(); it.hasNext();) {

                IPriceBEDTO futurePriceDTO = (IPriceBEDTO) it.next();

                // Copy the price band to the view.
                if (futurePriceDTO.getPriceBandId() != null) {
                    // Every record with a band overwrites the selected band, so the last such
                    // record in iteration order wins.
                    detailView.setSelectedPriceBand(futurePriceDTO.getPriceBandId().getStringRepresentation());
                }

                // Retrieve the product associated with the price.
                PrimaryKey prodPK = futurePriceDTO.getProductPk();
                // The product supplies the SKU and status, and also the description and pack size
                // for lines without a selling code.
                DeprecatedProductDTO productDTO = productService.findByPrimaryKey(prodPK);

                PrimaryKey selcID = null;
                boolean selcExists = false;

                // Log the selling code primary key for debugging.
                if (log.isDebugEnabled()) {
                    log.debug("Selling Code Primary Key: " + futurePriceDTO.getSellingCodePk());
                }

                // Check whether the price has a selling code.
                if (futurePriceDTO.getSellingCodePk() != null) {

                    // Set the sellingCodePK.
                    selcID = futurePriceDTO.getSellingCodePk();
                    // selcExists is true exactly when the price record has a selling code key.
                    selcExists = true;

                } else {
                    selcExists = false;
                }

                // Retrieve the selling code information related to the record if one exists.
                DeprecatedSellingCodeDTO sellingCodeDTO = null;

                // Create a new details displayer.
                FuturePricesDetailDisplayer displayer = new FuturePricesDetailDisplayer();

                // Declare a variable for the product pack size.
                String packSize = "";

                // With a selling code, the barcode, description and pack size come from the
                // selling code. Without one, the barcode stays null and the product name is shown.
                // The delete action matches such lines by SKU instead.
                if (selcExists) {
                    sellingCodeDTO = sellingCodeService
                            .findByPrimaryKey(futurePriceDTO.getSellingCodePk());

                    displayer.setSellingCodeID(futurePriceDTO.getSellingCodePk());
                    displayer.setBarcodeDescription(sellingCodeDTO.getDescription());
                    displayer.setBarcode(sellingCodeDTO.getCode());

                    // Set the size to use in the displayer.
                    packSize = SellingCodeServiceHome.create().getPackSize(sellingCodeDTO);
                } else {
                    displayer.setBarcodeDescription(productDTO.getProductName());

                    // Set the size to use in the displayer.
                    packSize = ProductServiceHome.create().getPackSize(productDTO);
                }

                displayer.setProductCodeID(futurePriceDTO.getProductPk());
                displayer.setProductSku(productDTO.getProductSku());
                displayer.setRetailPrice(futurePriceDTO.getPrice());
                displayer.setStatus(productDTO.getProductStatusDescription());
                displayer.setDto(futurePriceDTO);
                // setMargin below calls setModified() again after this, so this is not the last
                // state change on the displayer.
                displayer.setState(1);

                // A null pack size is shown as the localised "application.unknown" message.
                displayer.setSize(packSize == null ? messageResources.getMessage("application.unknown") : packSize);

                PriceDTO nowPriceDTO = null;
                PriceDTO effFromPriceDTO = null;

                // Selling-code prices are only looked up when the selling code has a unit-of-sale
                // key. Otherwise, or when either lookup returns null, the product-level price for
                // the store is used instead.
                if (selcExists && sellingCodeDTO.getProdUnitOfSaleKey() != null) {

                    // Get the price at today date.
                    nowPriceDTO =
                            PriceServiceHome.create().getCurrentSellingCodeRetailPrice(productDTO.getPrimaryKey(),
                                    sellingCodeDTO.getPrimaryKey(), storeOu.getPrimaryKey(), false);

                    // Get the price at effective from date.
                    effFromPriceDTO = PriceServiceHome.create().getSellingCodeRetailPrice(
                            productDTO.getPrimaryKey(),
                            storeOu,
                            companyOu,
                            sellingCodeDTO.getProdUnitOfSaleKey(),
                            sellingCodeDTO.getPrimaryKey(),
                            futurePriceDTO.getFromDate());
                }

                // The fallback uses the current date.
                if (nowPriceDTO == null) {
                    nowPriceDTO =
                            PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(),
                                    storeOu.getPrimaryKey(), Dates.now(), 3, false);
                }

                // The fallback uses the future price's from-date, so both displayed prices exist
                // even without selling-code pricing.
                if (effFromPriceDTO == null) {
                    effFromPriceDTO =
                            PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(),
                                    storeOu.getPrimaryKey(), futurePriceDTO.getFromDate(), 3, false);
                }

                displayer.setRetailPriceToday(nowPriceDTO);
                displayer.setRetailPriceAtEffectiveFrom(effFromPriceDTO);

                // Get a collection of the valid suppliers and the buy indicator for this product and store.
                Collection supplierDisplayers = SupplierHelper.getAllSuppliersForProductAndOrgu(
                        productDTO.getProductName(),
                        productDTO.getPrimaryKey(),
                        storeOu.getPrimaryKey(),
                        companyOu.getPrimaryKey());

                // Initialise the values to use for the case size and case cost price.
                int caseSize = 0;
                // These defaults stay in place when no supplier is flagged preferBuy: case size 0,
                // cost zero, VAT not included.
                BigDecimal caseCostPrice = Constants.ZERO;
                boolean costPriceIncludesVAT = false;

                // Iterate through the suppliers and check 'preferBuy' - set values appropriately.
                if (supplierDisplayers != null) {
                    for (Iterator itSuppliers = supplierDisplayers.iterator(); itSuppliers.hasNext();) {
                        SupplierDisplayer supplierDisplayer = (SupplierDisplayer) itSuppliers.next();

                        // The first supplier with preferBuy set supplies all three values; any
                        // later ones are ignored.
                        if (supplierDisplayer.getSolPuopLinkDTO().getPreferBuy()) {

                            caseSize = supplierDisplayer.getSolPuopLinkDTO().getProdUnitOfPurchQty().intValue();
                            caseCostPrice = supplierDisplayer.getSolPuopPriceDTO().getCostPrice();
                            costPriceIncludesVAT = supplierDisplayer.getSolPuopPriceDTO().getTaxIncluded();
                            break;
                        }
                    }
                }

                // Populate the additional properties.
                displayer.setCaseSize(caseSize);
                displayer.setCostPriceIncludesVAT(costPriceIncludesVAT);

                // Calculate the unit cost price and set into the displayer.
                BigDecimal unitCostPrice = FuturePricesHelper.getUnitCostPrice(futurePriceDTO
                        .getFromDate(), caseSize, prodPK, storeOu.getPrimaryKey(), companyOu.getPrimaryKey());
                // This is passed the case size chosen above, which is 0 when no preferred supplier
                // was found.
                displayer.setUnitCost(unitCostPrice);

                // Set the case cost price into the displayer ready for display.
                displayer.setCaseCostPrice(caseCostPrice);

                // Get the VAT rate of the product
                BigDecimal vatRate = ProductServiceHome.create().getVatRate(productDTO).getTaxRate();
                // The rate is kept on the displayer and is also passed straight into the margin
                // calculation below.
                displayer.setVatRate(vatRate);

                // Calculate the margin using the retail price field.
                String margin = "";
                // The margin is calculated from the future price, not today's price. The case size
                // is read back from the displayer, so it must be set before this call.
                BigDecimal mgn = PriceServiceHome.create().calculateMargin(
                        false,
                        vatRate,
                        futurePriceDTO.getPrice(),
                        caseCostPrice,
                        new BigDecimal(displayer.getCaseSize()),
                        new BigDecimal(1));

                // A null margin is shown as an empty string.
                margin = (mgn == null) ? "" : mgn.toString();
                displayer.setMargin(margin);
                // Is this product notional margin?
                IProduct product = ProductServiceHome.create()
                        .findByProductCode(displayer.getProductSku(), store);
                // For notional-margin products the calculated margin is replaced by the product's
                // notional margin percent. The product is looked up by its SKU and store.
                if (product.getMarginInfo().isNotionalMargin()) {
                    displayer.setNotionalMargin(true);
                    displayer.setMargin(product.getMarginInfo().getNotionalMarginPercent().toString());
                }
                // Add the displayer to the collection.
                displayers.add(displayer);
            } // end for
        } // end if

        if (log.isDebugEnabled()) {
            log.debug(displayers.size() + " displayers created");
        }

        // The collection is never null; it is empty when there are no records.
        return displayers;
    }
}
