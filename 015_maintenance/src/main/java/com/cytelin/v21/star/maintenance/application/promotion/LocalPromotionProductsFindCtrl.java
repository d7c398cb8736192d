package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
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
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p/>
 * This class provides a controller for selection of products.
 */
public class LocalPromotionProductsFindCtrl extends BaseFindCtrl
{
    /** button identifier. */
    public static final String PRINT = "Print";

    // Indicates whether last action was on a SellingCode or product
    private boolean sellingCodeMember = false;

    /**
     * Called by the struts framework to create the view object and format it
     * for screen display.
     *
     * @param mapping
     *                  The ActionMapping used to select this instance
     * @param form
     *                  The optional ActionForm bean for this request (if any)
     * @param request
     *                  The HTTP request we are processing
     * @param response
     *                  The HTTP response we are processing
     *
     * @return ActionForward
     *
     * @throws Throwable
     */
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response)
        throws Throwable
    {
        // Check the form class
        BaseFindView view = (BaseFindView) form;
        // The form must be a PromotionProductsFindView; any other form class fails here with a
        // ClassCastException.
        PromotionProductsFindView promoProdFindView = (PromotionProductsFindView) view;
         // The error message is cleared on every request so that a message from an earlier request
         // is not shown again.
         promoProdFindView.setErrorMessage("");

        // button press? nevermind everything else
        String buttonForward = getButtonForward(view, request);

        // A recognised button press skips the search entirely. If preForward returns false, the
        // user stays on the input page.
        if (buttonForward != null)
        {
            if (preForward(mapping, form, request, response, buttonForward))
            {
                return findForward(mapping, buttonForward);
            }

            return mapping.getInputForward();
        }

        // coming from elsewhere on navigation bar?
        if (expectForwardFromTabBar() && (request.getParameter("forward") != null))
        {
            // This is reached only when expectForwardFromTabBar() is true and a "forward" request
            // parameter is present.
            return forwardFromTabBar(mapping, request);
        }

        int startRecord = getStartRecord(view, request);

        // getCachedRecords may move the start, for example past the end. That is why the start is
        // read back from the block below.
        RecordBlock records = getCachedRecords(view, request, startRecord);

        // override with the actual startRecord in case it was changed in getCachedRecords.
        startRecord = records.getStart();

        // An empty result still resets the view: a "search" error of errors.noMatch, an empty list
        // and a total of "0".
        if (records.getRecords().size() == 0)
        {
            ActionErrors errors = new ActionErrors();
            ActionError error = new ActionError("errors.noMatch");
            errors.add("search", error);
            saveErrors(request, errors);
            setHistory(request);
            setView(view, request);
            view.setList(new Vector());
            view.setTotalRecords("0");

            return mapping.getInputForward();
        }

        displayPage(view, request, records.getRecords(), records.getStart(), records.getTotalSize());
        setHistory(request);
        setView(view, request);

        return getForward(mapping);
    }

    /**
     * Obtains, via the service layer, the promotion members that match the selection criteria entered on the
     * Find screen.
     * <p/>
     * The values in the retrieved list and the find criteria in the view object will then be used by the view class
     * to display details on the find screen.
     *
     * @param view
     *                      The {@link com.cytelin.v21.star.framework.application.BaseFindView} populated
     *                      with the find criteria
     * @param request
     *                      The {@link javax.servlet.http.HttpServletRequest}
     * @param startRecord
     *                      int
     * @param blockSize
     *                      int
     *
     * @return RecordBlock
     *
     * @throws BOException
     * @throws java.rmi.RemoteException
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
        throws BOException, RemoteException
    {
        // Get Store details

        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        // The store and company units are read from the map keys "companyOu" and "storeOu". If
        // either is missing, getPrimaryKey throws a NullPointerException.
        OrganisationalUnitDTO companyOrgu = (OrganisationalUnitDTO) ous.get("companyOu");
        OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) ous.get("storeOu");
        PrimaryKey orgUnitID = orgUnitDTO.getPrimaryKey();
        PrimaryKey companyID = companyOrgu.getPrimaryKey();

        // The flag is reset on each call. Within the loop it always reflects the member currently
        // being processed.
        boolean sellingCodeMember = false;

        // promotionData
        PromotionData promoData = (PromotionData) SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);

        Hashtable dtoHashtable = null;
        Collection dtoVectors = null;
        Collection dtoVectorsStripped = null;
        String search = view.getSearch();
        String selectionString = view.getSelection();

        // A null or empty selection defaults to 0, an exact match. A non-numeric value makes
        // parseInt throw NumberFormatException.
        if (selectionString == null || selectionString.equals(""))
        {
            selectionString = "0";
        }

        int selection = Integer.parseInt(selectionString);

        if (dtoHashtable == null)
        {
            // The table is built only when both the promotion and its sets are loaded. Otherwise
            // it stays null and an empty block is returned.
            if (promoData.getPromotion() != null && promoData.getPromotionSets() != null)
            {
                dtoHashtable = new Hashtable();
                SessionObject.store("promotionsDTOs", "PROMOTIONS_STORE", dtoHashtable, request);

                if (promoData.getPromotionMembers() != null)
                {
                    Iterator pMemIterator = promoData.getPromotionMembers().iterator();

                    while (pMemIterator.hasNext())
                    {
                        PromotionMemberDTO promMemberDTO = (PromotionMemberDTO) pMemIterator.next();
                        DeprecatedSellingCodeDTO sellingCodeDTO = null;

                        // If this is a selling code member (key type 1)
                        if (promMemberDTO.getKeyType() == 1)
                        {
                            sellingCodeMember = true;
                            sellingCodeDTO = SellingCodeServiceHome.create().findByPrimaryKey(promMemberDTO.getMemberKey());
                        }
                        else // Else this is a product
                        {
                            // Create new selling code dto from product
                            sellingCodeMember = false;

                            // PersistenceConfigException is rethrown as BOException to fit this
                            // method's declared exceptions.
                            try
                            {
                                // If a selling code does not already exist for the product
                                if (sellingCodeDTO == null)
                                {
                                    sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();
                                }
                            }
                            catch (PersistenceConfigException e)
                            {
                                throw new BOException("Caught PersistenceConfigException " + e);
                            }

                            // For a product member, the member key is the product key.
                            sellingCodeDTO.setProductKey(promMemberDTO.getMemberKey());
                        }

                        // Get Product details
                        DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());

                        // If the product exists and the selling code has no SKU
                        if (productDTO != null && sellingCodeDTO.getProductSku() == null)
                        {
                            // use the product's SKU
                            sellingCodeDTO.setProductSku(productDTO.getProductSku());
                        }

                        // Get ProductOrgULink
                        ProductOrguLinkDTO prodOrguLink = null;

                        if (productDTO != null)
                        {
                            prodOrguLink = PromotionRoutines.getProductOrguLink(productDTO, orgUnitDTO, companyOrgu);
                        }

                        if (productDTO != null && sellingCodeDTO != null)
                        {
                            sellingCodeDTO.setDescription(productDTO.getProductName());

                            // Only add if this product/selling code has not already been added to the PromoProductsDTO list
                            if (!dtoHashtable.containsKey(sellingCodeDTO.getCode() == null ? sellingCodeDTO.getProductSku() : sellingCodeDTO.getCode()))
                            {
                                IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
                                SupplierDisplayer supplierDisplayer = SupplierHelper.getMainSupplierDisplayer(productDTO.getProductName(),
                                                                                                              productDTO.getPrimaryKey(),
                                                                                                              store, promoData);

                                String packSize = ""; // declare but as yet unset.

                                DecimalFormat nullFormat = new DecimalFormat("0");
                                // Prices are rounded to two decimals with DecimalFormat's default
                                // HALF_EVEN mode. For example, 12.345 becomes "12.34" and 12.355
                                // becomes "12.36".
                                DecimalFormat money = new DecimalFormat("0.00");

                                BigDecimal costPrice;
                                BigDecimal reducedCostPrice;
                                BigDecimal calculatedCost;
                                BigDecimal calculatedReducedCost;

                                String margin;
                                String reducedMargin;
                                DeprecatedProductMetricDTO sellingCodeMetricDTO = null;

                                // The metric for a selling code is looked up only when the selling
                                // code has a primary key. Otherwise the product-level metric, with
                                // a null selling code, is used.
                                if (sellingCodeDTO.getPrimaryKey() != null)
                                {
                                    sellingCodeMetricDTO =
                                        ProductMetricServiceHome.create().fetchByProductAndSellingCode(productDTO.getPrimaryKey(),
                                                                                                          sellingCodeDTO.getPrimaryKey());
                                }

                                if (sellingCodeMetricDTO == null)
                                {
                                    // if the selling code metric does not exist, then get the product metric
                                    sellingCodeMetricDTO =
                                        ProductMetricServiceHome.create().findByProductNullSellingCode(productDTO.getPrimaryKey());
                                }

                                PriceDTO priceDTO = null;

                                // This follows the same rule as the metric. The selling-code
                                // retail price is tried first, then the product's current retail
                                // price for the store.
                                if (sellingCodeDTO.getPrimaryKey() != null)
                                {
                                    priceDTO =
                                        PriceServiceHome.create().getCurrentSellingCodeRetailPrice(productDTO.getPrimaryKey(),
                                                                                                          sellingCodeDTO.getPrimaryKey(),
                                                                                                          orgUnitID, false);
                                }

                                if (priceDTO == null)
                                {
                                    priceDTO = PriceServiceHome.create().getCurrentRetailPrice(productDTO.getPrimaryKey(), orgUnitID, false);
                                }

                                if (sellingCodeMetricDTO != null)
                                {
                                    // Get metric information based on selling code
                                    packSize = ProductMetricServiceHome.create().getPackSize(sellingCodeMetricDTO);
                                }

                                BigDecimal markdownPrice = new BigDecimal("0");
                                // A null markdown price is treated as zero, which makes it
                                // eligible for the retail-price fallback below.
                                markdownPrice = (promMemberDTO.getMarkedDownPrice() == null) ? new BigDecimal("0") : promMemberDTO.getMarkedDownPrice();

                                // A markdown price that is not above zero falls back to the retail price
                                if (priceDTO != null && markdownPrice.compareTo(new BigDecimal("0")) < 1)
                                {
                                    markdownPrice = priceDTO.getPrice();
                                }

                                if (supplierDisplayer != null)
                                {
                                    costPrice = new BigDecimal("0");
                                    costPrice = supplierDisplayer.getSolPuopPriceDTO().getCostPrice();
                                    // When the main supplier has no reduced price, the reduced
                                    // cost stays at 0.00. The reduced margin then uses the full
                                    // cost price.
                                    reducedCostPrice = new BigDecimal("0.00");

                                    if (supplierDisplayer.getReducedSolPuopPriceDTO() != null)
                                    {
                                        reducedCostPrice = supplierDisplayer.getReducedSolPuopPriceDTO().getCostPrice();
                                    }

                                    // When the metric gave no pack size, the selling code's own
                                    // pack size is used.
                                    if (packSize == null || packSize.equals(""))
                                    {
                                        packSize = SellingCodeServiceHome.create().getPackSize(sellingCodeDTO);
                                    }

                                    // The purchase quantity per case is rounded half-up to whole
                                    // units, so 11.5 becomes 12 and 11.4 becomes 11. The result is
                                    // used to derive per-unit costs.
                                    BigDecimal actualCaseSize =
                                        supplierDisplayer.getSolPuopLinkDTO().getProdUnitOfPurchQty().setScale(0, BigDecimal.ROUND_HALF_UP);
                                    calculatedCost =
                                        PriceServiceHome.create().getSellingUnitCostPrice(actualCaseSize, costPrice);
                                    calculatedReducedCost =
                                        PriceServiceHome.create().getSellingUnitCostPrice(actualCaseSize, reducedCostPrice);

                                    margin =
                                        PromotionUtils.calculateMargin(productDTO, companyOrgu, orgUnitDTO, priceDTO,
                                                                       supplierDisplayer);

                                    // Calculate the reduced margins.
                                    // i.e.take the markdown prices in to consideration
                                    reducedMargin = "";

                                    // If the reduced cost price is null or is 0.00, then manually pass in the cost price
                                    if (reducedCostPrice != null && reducedCostPrice.compareTo(new BigDecimal("0.00")) > 0)
                                    {
                                        // Reduced cost is used only when it is strictly above
                                        // zero. The selling price in both branches is the markdown
                                        // price.
                                        reducedMargin =
                                            PromotionUtils.calculateMargin(productDTO, companyOrgu, orgUnitDTO,
                                                                           markdownPrice, reducedCostPrice,
                                                                           supplierDisplayer);
                                    }
                                    else
                                    {
                                        reducedMargin =
                                            PromotionUtils.calculateMargin(productDTO, companyOrgu, orgUnitDTO,
                                                                           markdownPrice, costPrice, supplierDisplayer);
                                    }

                                    // Get all suppliers linked to current product and organizational unit
                                    Collection productSuppliers =
                                        SupplierHelper.getAllSuppliersForProductAndOrgu(productDTO.getProductDesc(),
                                                                                               productDTO.getPrimaryKey(),
                                                                                               orgUnitID, companyID);
                                    Iterator psIterator = productSuppliers.iterator();

                                    // Get preffered buying supplier for company and orgu
                                    String supplierName = "*** NOT FOUND ***";

                                    while (psIterator.hasNext())
                                    {
                                        SupplierDisplayer suppDisp = (SupplierDisplayer) psIterator.next();

                                        if (suppDisp.getSolPuopLinkDTO().getPreferBuy())
                                        {
                                            supplierName = suppDisp.getSupplierName();
                                            break;
                                        }
                                    }

                                    // Both costs are rounded to two decimals before being stored
                                    // on the DTO.
                                    sellingCodeDTO.setReducedCostPrice(new BigDecimal(money.format(calculatedReducedCost)));
                                    sellingCodeDTO.setCostPrice(new BigDecimal(money.format(calculatedCost)));
                                    sellingCodeDTO.setMargin(margin);
                                    sellingCodeDTO.setPackSize(packSize);
                                    sellingCodeDTO.setReducedMargin(reducedMargin);
                                    sellingCodeDTO.setSupplierName(supplierName);

                                    // Get all selling codes linked to this product
                                    RecordBlock block = SellingCodeServiceHome.create().fetchByProductKey(promMemberDTO.getMemberKey(), 1, -1);
                                    DeprecatedSellingCodeDTO codeDTO = null;

                                    // If selling codes were found
                                    if (block != null && block.getSize() > 0)
                                    {
                                        // Retrieve the first selling code
                                        codeDTO = (DeprecatedSellingCodeDTO) block.getRecords().iterator().next();
                                    }

                                    // If the selling code DTO does not already contain a selling code
                                    if (sellingCodeDTO.getCode() == null && codeDTO != null && codeDTO.getCode() != null)
                                    {
                                        sellingCodeDTO.setCode(codeDTO.getCode());
                                    }

                                    // If the promotion member is a selling code
                                    if (sellingCodeMember)
                                    {
                                        sellingCodeDTO.setProductSku("");
                                    }
                                    // Else the promotion member is a product
                                    else
                                    {
                                        sellingCodeDTO.setCode("");
                                    }
                                }
                                else
                                {
                                    sellingCodeDTO.setReducedMargin("");
                                }

                                // Clear the field that does not belong to the member type
                                if (sellingCodeMember)
                                {
                                    sellingCodeDTO.setProductSku("");
                                }
                                else
                                {
                                    sellingCodeDTO.setCode("");
                                }

                                if (sellingCodeDTO != null && (packSize == null || packSize.equals("")))
                                {
                                    packSize = SellingCodeServiceHome.create().getPackSize(sellingCodeDTO);
                                }

                                // If this record is a product
                                if (!sellingCodeMember)
                                {
                                    // A product member always shows the product's own SKU,
                                    // replacing any value set earlier.
                                    sellingCodeDTO.setProductSku(productDTO.getProductSku());
                                }

                                if (priceDTO != null)
                                {
                                    // The retail price is left unset when no price was found. The
                                    // reduced price below is stored unrounded.
                                    sellingCodeDTO.setRetailPrice(new BigDecimal(money.format(priceDTO.getPrice())));
                                }

                                sellingCodeDTO.setReducedPrice(markdownPrice);
                                sellingCodeDTO.setProductStatus(productDTO.getProductStatusDescription());
                                sellingCodeDTO.setPackSize(packSize);

                                PromotionProductDisplayer disp = new PromotionProductDisplayer(promMemberDTO, sellingCodeDTO);
                                // An empty code counts as absent here. Products, whose code was
                                // blanked, are therefore keyed by SKU, and selling codes by code.
                                dtoHashtable.put(((sellingCodeDTO.getCode() != null) && (!sellingCodeDTO.getCode().equals(""))) ? sellingCodeDTO.getCode() : sellingCodeDTO.getProductSku(), disp);
                            }
                        }
                    }
                }
            }
        }
        else
        {
            dtoHashtable = (Hashtable) SessionObject.retrieve("promotionsDTOs", "PROMOTIONS_STORE", request);
        }

        // Vector to store only current user selling code dtos
        dtoVectors = new Vector();
        dtoVectorsStripped = new Vector();

        if (dtoHashtable != null)
        {
            Enumeration en = dtoHashtable.elements();

            // Loop through current promotion members list
            while (en.hasMoreElements())
            {
                // Get the disp object
                PromotionProductDisplayer disp = (PromotionProductDisplayer) en.nextElement();

                // Extract the product and sellingCode DTO's
                DeprecatedSellingCodeDTO sellingCodeDTO = disp.getSellingCodeDTO();
                // Matching uses the product's SKU and name, not the selling code, so both member
                // types are searched the same way.
                DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());

                // Process the possible search strings
                String productSku = productDTO.getProductSku();    // To handle both product and sellingCode data each record
                String productDesc = productDTO.getProductName(); // requires a SKU and Product description field

                // Selection values: 0 equals, 1 starts with, 2 ends with, 3 contains. Any other
                // value matches nothing, and the screen then shows no match.
                switch (selection)
                {
                    case 0:                  // Equals current search string
                        if (            StringUtils.equals(productSku, search) ||
                                        StringUtils.equals(productDesc, search) )
                        {
                            dtoVectors.add(sellingCodeDTO);
                            dtoVectorsStripped.add(sellingCodeDTO);
                        }
                        break;
                    case 1:                   // Starts with search string
                        if (            StringUtils.startsWith(productSku, search) ||
                                        StringUtils.startsWith(productDesc, search) )
                        {
                            dtoVectors.add(sellingCodeDTO);
                            dtoVectorsStripped.add(sellingCodeDTO);
                        }
                        break;
                    case 2:                 // Ends with search string
                        if (        StringUtils.endsWith(productSku, search) ||
                                    StringUtils.endsWith(productDesc, search) )
                        {
                            dtoVectors.add(sellingCodeDTO);
                            dtoVectorsStripped.add(sellingCodeDTO);
                        }
                        break;
                    case 3:                 // Contains search string
                        if (            StringUtils.contains(productSku, search) ||
                                        StringUtils.contains(productDesc, search) )
                        {
                            dtoVectors.add(sellingCodeDTO);
                            dtoVectorsStripped.add(sellingCodeDTO);
                        }
                        break;
                }
            }

            // The filtered list is kept in the session under "dtoVectorsStripped" in the
            // PROMOTIONS_STORE scope.
            SessionObject.store("dtoVectorsStripped", "PROMOTIONS_STORE", dtoVectorsStripped, request);

            // Create new RecordBlock and set totalSize to the number of records scrolled through
            return new RecordBlock(dtoVectorsStripped, startRecord, blockSize, 0, dtoVectorsStripped.size());
        }
        else
        // If the hashtable is null then return an empty recordBlock to avoid errors
        {
            // This is reached when no promotion or promotion sets were loaded. process() then
            // reports errors.noMatch.
            return RecordBlock.EMPTY_BLOCK;
        }
    }

    /**
     * Enables extended forwards for a button.<br>
     * Checks for Print button, otherwise does super behaviour.
     *
     * @param view
     *                  The {@link com.cytelin.v21.star.framework.application.BaseFindView}
     * @param request
     *                  The {@link javax.servlet.http.HttpServletRequest}
     *
     * @return String
     */
    @Override
    protected String getButtonForward(BaseFindView view, HttpServletRequest request)
    {
        // The cast requires the form to be a PromotionProductsFindView.
        PromotionProductsFindView findView = (PromotionProductsFindView) view;

        if (log.isDebugEnabled())
        {
            log.debug("findView = " + findView);
            log.debug("findView.getSelectedButton() = " + findView.getSelectedButton());
        }

        // Print is checked before the base class buttons, so it takes precedence over them.
        if (findView.isPrintPressed())
        {
            if (log.isDebugEnabled())
            {
                log.debug("PRINT pressed");
            }

            // The returned PRINT value is the name of the forward that process() looks up after
            // preForward succeeds.
            return PRINT;
        }

        return super.getButtonForward(view, request);
    }

    /**
     * Expect to be forwarded from the tabbar?
     *
     * @return boolean
     */
    @Override
    public boolean expectForwardFromTabBar()
    {
        // Returning true lets process() act on a "forward" request parameter from the tab bar.
        return true;
    }

    /**
     * Subclasses override this method. The display variant returns false.
     */
    protected boolean expectSaveButton()
    {
        return true;
    }
}
