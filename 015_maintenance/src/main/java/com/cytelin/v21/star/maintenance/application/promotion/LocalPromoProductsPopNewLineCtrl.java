/*
 * Handles the request from the list of products offered for an in-house promotion, adding each
 * chosen product as a promotion line. process routes Save and Add to their forwards. Otherwise it
 * works out the search type (0 by selling code, anything else by product SKU) and calls
 * processMember for each selected displayer, for a single typed entry, or once for a quick-entry
 * list. processMember resolves the code through getSellingCode and checks price and promotion-type
 * rules before calling addLine. addLine fills the selling code DTO with supplier cost, margins and
 * pack size and registers it through createNewListItem. Problems are reported through the view's
 * error message, and the promotion itself is read from PROMOTION_DATA in the PROMOTIONS_STORE
 * session store.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.PromotionsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.ProductDisplayer;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * An in-house promotion has been selected. Products that are eligible for promotions
 * are displayed for selection. Responsible for processing appropriately, the request
 * from the available products view.
 */
public class LocalPromoProductsPopNewLineCtrl extends PromotionProductsPopNewLineCtrl {


    /**
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm for this request.
     * @param request The HttpServletRequest for this request.
     * @param response The HttpServletResponse for this request.
     * @return control After completion, control is passed to the appropriate method as specified
     * by the selected event.
     * @throws Throwable if there are any problems.
     */
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form
                                , HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        // Stays null unless a processMember call returns a forward, which only happens when the
        // QUICK_ENTRY_PROMOTIONS_NO_LINES flag is set; every other outcome returns null.
        ActionForward forward = null;
        PromotionData promoData = (PromotionData)SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);
        PromotionProductsFindView view = (PromotionProductsFindView)form;
        // Clears any message left from an earlier request; processMember clears it again on every
        // call, so after a multi-line pass only the message set for the last processed line
        // remains.
        view.setErrorMessage("");

        // check if the save button was pressed
        if (view.isSavePressed())
        {
            // Save and Add are checked before any lookup, so pressing either never adds a line.
            return findForward(mapping, "Save");
        }

        // check if the add button was pressed
        if (view.isAddPressed())
        {
            return findForward(mapping, "Add");
        }


        // Multi-line entry
        Collection displayers = (Collection) SessionObject.retrieve("productDisplayers",
                                                                    "PROMOTIONS_STORE",
                                                                    request);

        // Falls back to the TEMP store when PROMOTIONS_STORE has no displayers; the result can
        // still be null, which sends control to the single-entry branch below.
        if( displayers == null || displayers.size() == 0 )
            displayers = (Collection) SessionObject.retrieve("productDisplayers",
                                                             "TEMP",
                                                             request);


        Object searchConstant = SessionObject.retrieve("addScreenSearchConst",
                                                       "TEMP",
                                                       request);
        Object entryBarSearchType = SessionObject.retrieve("entryBarSearchType",
                                                           "TEMP",
                                                           request);
        // 0 = search by selling code, 1 = search by product SKU
        int searchSelectionType = 0;

        // the search type comes from the request, the add screen or the entry bar, in that order
        if( request.getParameter("searchType") != null ){
           // A non-numeric value throws NumberFormatException out of process; any value other than
           // 0 takes the SKU path in the loop, but getSellingCode returns null for anything other
           // than 0 or 1.
           searchSelectionType =  Integer.parseInt( request.getParameter("searchType") );
        } else if( searchConstant != null ) {
           searchSelectionType =  Integer.parseInt( (String)searchConstant );
        } else if( entryBarSearchType != null ){
           searchSelectionType =  Integer.parseInt( (String)entryBarSearchType );
        }

        // When this list is non-empty the single-entry branch is taken even if displayers exist,
        // and processMember hands the list to processQuickEntry.
        Collection quickEntryPromotions = (Collection) SessionObject.retrieve("promotionsQuickEntry",
                                                                           "PROMOTIONS_STORE",
                                                                           request);

        // real multi line selection; lines of a quick entry are taken as entered (below), not again
        // for each line a search left chosen in the session
        if( displayers != null && (quickEntryPromotions == null || quickEntryPromotions.isEmpty())) {
            // Each selected line overwrites forward, so only the result of the last processed line
            // decides whether process returns early.
            Iterator i = displayers.iterator();
            while( i.hasNext()) {
                ProductDisplayer productDisplayer = (ProductDisplayer)i.next();
                // ignore non-selected entries
                if( !productDisplayer.isSelected() ) continue;

                // work out which search type we are executing.  either product or selling code search
                if( searchSelectionType == 0 ){
                    // The displayer's margin and cost price go along with the code, and the cost
                    // price becomes the reduced price when no retail price is found for the line.
                    forward = processMember( productDisplayer.getSellingCode(), productDisplayer.getMargin(),
                                             productDisplayer.getCostPrice(),   searchSelectionType, mapping, form, request, quickEntryPromotions );
                } else {
                    forward = processMember( productDisplayer.getSku(),         productDisplayer.getMargin(),
                                             productDisplayer.getCostPrice(),   searchSelectionType,  mapping, form, request, quickEntryPromotions );
                }
            }
        }
        // this is a very simple multi line selection
        else {
            // Only one code is taken from the request here, under the parameter name entry.
            String code = request.getParameter( "entry" );
            try {
                // Used only as a numeric check; a missing entry also throws NumberFormatException,
                // because parsing null fails, so an absent code is reported as invalid.
                Long.parseLong( code );
            } catch (NumberFormatException nfe ) {
                // This message survives only if no processMember call follows, since processMember
                // clears the message first.
                view.setErrorMessage(MessageUtils.message(request, "errors.invalidCode"));
                code = null;
            }
            if (code != null) {
                // A typed code has no displayer values, so margin and cost default to 0.00, and
                // addLine then substitutes the retail price for the 0.00 reduced price.
                forward = processMember( code, "0.00", "0.00", searchSelectionType, mapping, form, request, quickEntryPromotions );
            } else if (quickEntryPromotions != null && quickEntryPromotions.size() > 0) {
                // The code is null here; processMember ignores it because the non-empty
                // quick-entry list sends it to processQuickEntry.
                forward = processMember( code, "0.00", "0.00", searchSelectionType, mapping, form, request, quickEntryPromotions );
            }
        }

        // A non-null forward means processMember asked to go back to the add-line screen.
        if( forward != null ) return forward;

        // Displayers are discarded once handled, so the next visit does not process the same
        // selections again.
        SessionObject.remove("productDisplayers", request);
        // The target screen depends on the promotion's internal type, looked up through
        // PromotionsHelper.
        return findForward(mapping, PromotionsHelper.getPromotionTypeMappingKey(promoData.getPromotion().getInternalPromoType()));
    }


    /**
     * Adds one code as a promotion line, or processes the quick-entry list. It returns a forward
     * only when the no-lines flag is set; otherwise it returns null and leaves any problem in the
     * view's error message.
     */
    public ActionForward processMember( String code, String margin, String costPrice,
                                        int searchSelectionType, ActionMapping mapping, ActionForm form,
                                        HttpServletRequest request, Collection quickEntryPromotions) throws Throwable {
        PromotionData promoData = (PromotionData)SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);
        // The map holds the store and company organisational units under the keys storeOu and
        // companyOu, and both are needed for the selling code lookup.
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)ous.get("storeOu");
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)ous.get("companyOu");
        PromotionProductsFindView view = (PromotionProductsFindView)form;
        view.setErrorMessage("");

        // Store selected in the system parameters
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);

        // Errors go here
        ActionErrors errors = new ActionErrors();

        // No promos, so return to the add screen
        if (SessionObject.retrieve("QUICK_ENTRY_PROMOTIONS_NO_LINES",
                                   "PROMOTIONS_STORE",
                                   request) != null) {
            // The flag is removed before returning so that it sends the user back only once.
            SessionObject.remove("QUICK_ENTRY_PROMOTIONS_NO_LINES",
                                 "PROMOTIONS_STORE",
                                 request);
            // go back to appropriate promos add line screen
            return findForward(mapping, PromotionsHelper.getPromotionTypeMappingKey(promoData.getPromotion().getInternalPromoType()));
        }
        // quick code entry request
        if (quickEntryPromotions != null && quickEntryPromotions.size() >= 1) {
            // The code, margin and cost price are not used on this path.
            processQuickEntry(quickEntryPromotions, view, request);

        }
        // this is either from multi-line or add screen
        else {
            // A blank code adds nothing and reports no error.
            if (!GenericValidator.isBlankOrNull(code)) {
                DeprecatedSellingCodeDTO sellingCodeDTO = getSellingCode(code, storeOu.getPrimaryKey(),
                                                               companyOu.getPrimaryKey(), searchSelectionType);
                StrutsActionHelper.getStore(request);


                // A null result means neither a selling code nor a product with this SKU was
                // found.
                if (sellingCodeDTO != null) {
                    // Get exisitng product
                    DeprecatedProductDTO productDTO =
                            ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
                    // Get product orgu link
                    ProductOrguLinkDTO prodOrguLink = null;
                    // The product-orgu link is only read by the promotion type 5 check below.
                    prodOrguLink = PromotionRoutines.getProductOrguLink(productDTO, storeOu, companyOu);
                    PriceDTO priceDTO = null;

                    // A DTO that getSellingCode built from a product has no primary key, so it
                    // skips the selling-code price and uses the product's retail price below.
                    if ( sellingCodeDTO.getPrimaryKey() != null)
                        priceDTO = PriceServiceHome.create().getCurrentSellingCodeRetailPrice(
                            productDTO.getPrimaryKey(), sellingCodeDTO.getPrimaryKey(), storeOu.getPrimaryKey(), false);

                    // This is also the fallback when the selling code exists but has no current
                    // price of its own.
                    if ( priceDTO == null )
                        priceDTO = PriceServiceHome.create().getCurrentRetailPrice(
                            productDTO.getPrimaryKey(), storeOu.getPrimaryKey(), false);

                    // Only a SKU search stops here for lack of a price; a selling-code search goes
                    // on, and addLine makes its own price check.
                    if (searchSelectionType == 1 && priceDTO == null) {
                        view.setErrorMessage(MessageUtils.message(request, "errors.noRetailPriceFound"));
                        return null;

                    }
                    else if (promoData.getPromotion().getInternalPromoType() == 5 &&
                             prodOrguLink.getOldProdOrguHandling() == 20) {

                        // BOGOF
                        view.setErrorMessage(MessageUtils.message(request, "errors.sellingCodeInvalidBogof"));
                    }
                    else if (priceDTO != null && promoData.getPromotion().getInternalPromoType() == 6 &&
                             priceDTO.getPrice().multiply(promoData.getPromotion().getCalculatedQty()).compareTo(
                                promoData.getPromotion().getCalculatedValue()) <= 0) {

                         view.setErrorMessage(MessageUtils.message(request, "errors.sellingCodeInvalidValue"));
                    }
                    else {
                        DeprecatedSellingCodeDTO scDto;
                        // The retail price found above becomes the reduced price; without one, the
                        // displayer's cost price is passed, and addLine replaces a zero with the
                        // retail price it looks up.
                        if( priceDTO != null ) scDto = addLine(code, priceDTO.getPrice().toString(), request, searchSelectionType, margin, store, promoData, view);
                        else scDto = addLine(code, costPrice, request, searchSelectionType, margin, store, promoData, view);
                        // addLine returns null for a duplicate, for a missing price or for an
                        // unresolved code, and only a returned DTO is appended to the view's list.
                        if (scDto != null)
                        {
                            Collection c = view.getList();
                            c.add(scDto);
                        }else{
                            // Since the message was cleared at the start, an empty message means
                            // addLine reported nothing, so the null is taken as a duplicate.
                            if( view.getErrorMessage() == null ||  view.getErrorMessage().equals("") )
                                if( searchSelectionType == 0 ){
                                    view.setErrorMessage(MessageUtils.message(request, "errors.sellingCodeDuplicate"));
                                } else {
                                    view.setErrorMessage(MessageUtils.message(request, "errors.duplicateProduct"));
                                }
                        }
                    }
                }
                else
                {

                    // The message names the kind of code that was searched for.
                    if (searchSelectionType == 0) {
                        view.setErrorMessage(MessageUtils.message(request, "errors.sellingCodeInvalid"));
                    }
                    else {
                        view.setErrorMessage(MessageUtils.message(request, "errors.productCodeInvalid"));
                    }
                }
            }
        }

        if (!errors.isEmpty()) {
            saveErrors(request, errors);
        }

        return null;
    }

    /**
     * Builds a promotion line DTO for the code, or returns null when the line is already present,
     * no selling code or product is found, or no retail price exists. On success the line is
     * registered in the promotionsDTOs table through createNewListItem.
     */
    private DeprecatedSellingCodeDTO addLine(
                String code,
                String reducedPrice,
                HttpServletRequest request,
                int searchSelectionType,
                String defaultMargin,
                IOrganisationalUnitBE store,
                PromotionData promoData,
                PromotionProductsFindView view
                )
            throws Throwable
    {
        // The table holds lines already on the promotion and serves as the duplicate check; its
        // keys are compared with the raw code and with selling code or product keys.
        Hashtable promotionProducts = (Hashtable) SessionObject.retrieve("promotionsDTOs",
                                                                         "PROMOTIONS_STORE",
                                                                         request);

        // A fresh table is not stored in the session here; createNewListItem receives it.
        if (promotionProducts == null)
            promotionProducts = new Hashtable();

        // The first duplicate check uses the code string exactly as entered.
        if (promotionProducts.containsKey(code))
            return null;

        // Company orgu
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO companyOrgu = (OrganisationalUnitDTO)ous.get("companyOu");

        OrganisationalUnitDTO storeOrgu = (OrganisationalUnitDTO)ous.get("storeOu");


        // Get selling code
        DeprecatedSellingCodeDTO sellingCodeDTO = getSellingCode(code, storeOrgu.getPrimaryKey(), companyOrgu.getPrimaryKey(), searchSelectionType);
        if (sellingCodeDTO != null) {
            // Get exisitng product
            DeprecatedProductDTO productDTO =
                    ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
            // Get product orgu link
            ProductOrguLinkDTO prodOrguLink = null;
            prodOrguLink = PromotionRoutines.getProductOrguLink(productDTO, storeOrgu, companyOrgu);
            // The second check uses the selling code's primary key, or the product key for a DTO
            // built from a product, so a line added under another code form is still caught.
            if (promotionProducts
                .containsKey((sellingCodeDTO.getPrimaryKey() == null ?
                    sellingCodeDTO.getProductKey() : sellingCodeDTO.getPrimaryKey()))) {
                return null;
            }

            // Get preferred inbound supplier
            SupplierDisplayer supplierDisplayer = SupplierHelper.getMainSupplierDisplayer(productDTO.getProductName(),
                                                                                          productDTO.getPrimaryKey(),
                                                                                          store,
                                                                                          promoData);
            // This stays 0.00 unless the preferred supplier has a reduced cost price that is not
            // zero.
            String reducedCostPrice = "0.00";
            if( supplierDisplayer != null && supplierDisplayer.getReducedSolPuopPriceDTO() != null &&
                supplierDisplayer.getReducedSolPuopPriceDTO().getCostPrice() != null &&
                supplierDisplayer.getReducedSolPuopPriceDTO().getCostPrice().compareTo( new BigDecimal( "0.00") ) != 0 ){
                // The purchase quantity is rounded half-up to whole units, for example 12.5 to 13
                // and 12.4 to 12, before the per-selling-unit cost is taken.
                BigDecimal actualCaseSize = supplierDisplayer.getSolPuopLinkDTO().getProdUnitOfPurchQty().setScale(0,BigDecimal.ROUND_HALF_UP);
                reducedCostPrice =
                        PriceServiceHome.create()
                            .getSellingUnitCostPrice(actualCaseSize,
                                                     supplierDisplayer.getReducedSolPuopPriceDTO().getCostPrice()).toString();

            }


            DeprecatedProductMetricDTO sellingCodeMetricDTO = null;

            // The metric for this product and selling code is preferred; the product-level metric
            // with no selling code is the fallback, including for DTOs built from a product.
            if (sellingCodeDTO.getPrimaryKey() != null) {
                sellingCodeMetricDTO =
                    ProductMetricServiceHome.create().fetchByProductAndSellingCode(productDTO.getPrimaryKey(), sellingCodeDTO.getPrimaryKey());
            }
            if (sellingCodeMetricDTO == null) {
              sellingCodeMetricDTO =
                    ProductMetricServiceHome.create().findByProductNullSellingCode(productDTO.getPrimaryKey());
            }
            String packSize="";
            DecimalFormat df = new DecimalFormat("0");
            DecimalFormat money = new DecimalFormat( "0.00" );

            // Getting price of selling code
            PriceDTO priceDTO =
                    PromotionUtils.getPriceDTO(sellingCodeDTO, storeOrgu, companyOrgu, productDTO);
            if (priceDTO != null && priceDTO.getPrice() != null) {

                // Without a metric the pack size stays empty.
                if (sellingCodeMetricDTO != null )
                    packSize = ProductMetricServiceHome.create().getPackSize(sellingCodeMetricDTO);

/* Price must be set if empty */
if(   (   reducedPrice == null
    || reducedPrice.equals("0")
    || reducedPrice.equals("0.00"))
    && priceDTO != null            ) {
// Only null, "0" and "0.00" count as empty, because the test compares strings, so "0.0" would be
// kept as a reduced price of zero.
reducedPrice = priceDTO.getPrice().toString();
}

                // Skipped when no price is found; reducedPrice must parse as a number here,
                // because the reduced margin is worked out from it.
                populateWithSupplierDetails(supplierDisplayer, prodOrguLink, companyOrgu, priceDTO,
                                            reducedPrice, productDTO, storeOrgu, sellingCodeDTO, money, defaultMargin);

                // populate lines with floating prices and floating combo descriptions
                populateFloatingValues(sellingCodeDTO, productDTO, money, priceDTO, reducedPrice);
            }else{
                view.setErrorMessage(MessageUtils.message(request, "errors.noRetailPriceFound"));
                return null;
            }


            // The name and description are set from the product name, replacing the product
            // description that getSellingCode may have set.
            sellingCodeDTO.setName(productDTO.getProductName());
            // The reduced cost price is set only when the supplier has a reduced price record.
            if( supplierDisplayer != null && supplierDisplayer.getReducedSolPuopPriceDTO() != null &&
                !supplierDisplayer.getReducedSolPuopPriceDTO().equals( new BigDecimal( "0.00") ) ){
                if( reducedCostPrice == null ) sellingCodeDTO.setReducedCostPrice( new BigDecimal("0.00"));
                else sellingCodeDTO.setReducedCostPrice( new BigDecimal( reducedCostPrice ) );
            }
            sellingCodeDTO.setDescription(productDTO.getProductName());
            // Overwrites the pack size set by populateWithSupplierDetails with the metric-based
            // value, which is empty when no metric was found.
            sellingCodeDTO.setPackSize(packSize);
            sellingCodeDTO.setProductSku(productDTO.getProductSku());

            if( sellingCodeDTO != null){
                // Clear the product or the selling code from the DTO, depending on the search type
                if(searchSelectionType == 0){
                    sellingCodeDTO.setProductSku(null);
                    sellingCodeDTO.setProductKey(null);
                }else{
                    sellingCodeDTO.setCode(null);
                    sellingCodeDTO.setPrimaryKey(null);
                }
            }

            // Create new list item
            createNewListItem((DeprecatedSellingCodeDTO)sellingCodeDTO, promotionProducts, request, searchSelectionType);

            return sellingCodeDTO;
        }
        else {
            return null;
        }

    }

   /**
    * Copies the standard cost per selling unit, retail and reduced margins, preferred buying
    * supplier name and pack size onto the DTO. Without a supplier, only the reduced margin is set.
    */
   private void populateWithSupplierDetails(SupplierDisplayer supplierDisplayer,
                                            ProductOrguLinkDTO prodOrguLink,
                                            OrganisationalUnitDTO companyOrgu,
                                            PriceDTO priceDTO,
                                            String reducedPrice,
                                            DeprecatedProductDTO productDTO,
                                            OrganisationalUnitDTO storeOrgu,
                                            DeprecatedSellingCodeDTO sellingCodeDTO,
                                            DecimalFormat money,
                                            String defaultMargin)
           throws BOException, RemoteException {
       if (supplierDisplayer != null) {
           // Solpuop cost price
           BigDecimal costPrice = new BigDecimal(0);
           // The standard cost price is used here, not the reduced one that addLine uses for the
           // reduced cost.
           costPrice = supplierDisplayer.getSolPuopPriceDTO().getCostPrice();
           // Calculated actual case size
           BigDecimal actualCaseSize = supplierDisplayer.getSolPuopLinkDTO().getProdUnitOfPurchQty().setScale(0,BigDecimal.ROUND_HALF_UP);
           // Case size (pack size)
           String packSize = SellingCodeServiceHome.create().getPackSize(sellingCodeDTO);
           // Cost price per selling unit
           BigDecimal calculatedCost =
               PriceServiceHome.create().getSellingUnitCostPrice(actualCaseSize, costPrice);
           // Calculating margin
           String margin =
               PromotionUtils.calculateMargin(productDTO, companyOrgu, storeOrgu, priceDTO, supplierDisplayer);
           // The reduced margin uses the reduced price against the same standard cost price, so
           // the two margins differ only in the selling price.
           String reducedMargin =
               PromotionUtils.calculateMargin(productDTO, companyOrgu, storeOrgu, new BigDecimal(reducedPrice),
                   costPrice, supplierDisplayer);
           // Selecting preferred buy supplier
           Collection productSuppliers =
               SupplierHelper.getAllSuppliersForProductAndOrgu(productDTO.getProductDesc(),
                                                               productDTO.getPrimaryKey(),
                                                               storeOrgu.getPrimaryKey(),
                                                               companyOrgu.getPrimaryKey());
           Iterator psIterator = productSuppliers.iterator();
           String supplierName = "";
           // The first supplier flagged as preferred for buying is taken; with none, the name
           // stays empty.
           while (psIterator.hasNext()) {
               SupplierDisplayer suppDisp = (SupplierDisplayer)psIterator.next();
               if (suppDisp.getSolPuopLinkDTO().getPreferBuy()) {
                   supplierName = suppDisp.getSupplierName();
                   break;
               }
           }

           // Prepare DTO for return
           sellingCodeDTO.setCostPrice(new BigDecimal(money.format(calculatedCost)));
           sellingCodeDTO.setMargin(margin);
           sellingCodeDTO.setReducedMargin(reducedMargin);
           sellingCodeDTO.setSupplierName(supplierName);
           sellingCodeDTO.setPackSize(packSize);
           sellingCodeDTO.setDescription(productDTO.getProductName());
       } else {
           // no supplier: the reduced margin is set to an empty string rather than left null
           sellingCodeDTO.setReducedMargin("");
       }
   }


    /**
     * Resolves a code to a selling code DTO. Search type 0 looks up the selling code, type 1 finds
     * the product by SKU and takes its first selling code, and any other type returns null. If no
     * selling code is found, it builds a DTO without a primary key from the product whose SKU
     * equals the code.
     */
    public DeprecatedSellingCodeDTO getSellingCode(String code, PrimaryKey orgUnitID, PrimaryKey companyID,
                                         int searchSelectionType) throws Throwable {
        RecordBlock records;
        Iterator it = null;
        DeprecatedSellingCodeDTO sellingCodeDTO = null;
        DeprecatedProductDTO productDTO;

        if (searchSelectionType == 0) {
            // The code is replaced by its 13-digit padded form, and the product fallback further
            // down searches the SKU with this padded value.
            code = formatSellingCode(code);
            records = SellingCodeServiceHome.create().searchByCodeOnly(code, 0, 1, -1);
            if (records == null || records.getSize() < 1){
                return null;
            }
            else{
                // Only the first record is used when several match.
                it = records.getRecords().iterator();
                if (it.hasNext()) {
                    sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
                }
                // A selling code without a description gets the product's description.
                if (sellingCodeDTO != null && GenericValidator.isBlankOrNull(sellingCodeDTO.getDescription())){
                    productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
                    sellingCodeDTO.setDescription(productDTO.getProductDesc());
                }
            }

        }
        else if (searchSelectionType == 1){
            productDTO = ProductServiceHome.create().findByProductSku(code);

            if (productDTO != null){
                // The product's first selling code is used; a product with none goes to the
                // fallback below.
                records = SellingCodeServiceHome.create().fetchByProductKey(productDTO.getPrimaryKey(), 1, -1);
                if (records != null && records.getSize() > 0) {
                    it = records.getRecords().iterator();
                    if( it.hasNext() ){
                        sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
                    }
                }
            }
        }else {
            return null;
        }

        // no selling code found: fall back to a selling code built from the product
        if( sellingCodeDTO == null ){
            productDTO = ProductServiceHome.create().findByProductSku(code);
            if( productDTO != null ){
                // The built DTO has no primary key, which is how processMember and addLine tell it
                // apart from a stored selling code.
                sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();
                sellingCodeDTO.setProductKey(productDTO.getPrimaryKey());
                sellingCodeDTO.setProductSku( productDTO.getProductSku() );
                sellingCodeDTO.setDescription( productDTO.getProductDesc() );
                sellingCodeDTO.setName( productDTO.getProductName() );
            }
        }

        return sellingCodeDTO;
    }

    /**
     * Pads a selling code with leading zeros to 13 digits.
     *
     * @param code the selling code.
     * @return the padded selling code.
     */
    private String formatSellingCode(String code)
    {
        DecimalFormat df = new DecimalFormat("0000000000000");
        // For example "42" becomes "0000000000042"; longer numbers are printed in full, and a
        // non-numeric code throws NumberFormatException.
        String sellingCode = df.format(Long.parseLong(code));
        return sellingCode;

    }
}
