/*
 * Adds a selling code or product, typed into the promotion products screen, as a new line in both
 * the view's list and the session hashtable "promotionsDTOs" under "PROMOTIONS_STORE". process
 * reads the entry and picks a path. It either replays a queued quick-entry collection through
 * processQuickEntry, or it validates a single entry against the current retail price and the
 * promotion type. Both paths go through addLine, which looks up the selling code, product, price
 * and supplier. It fills the DTO through populateWithSupplierDetails and populateFloatingValues,
 * and createNewListItem writes the table back to the session. checkCurrent stands apart: it
 * reports whether a selling code already belongs to a promotion that is running now.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.PromotionsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.EntryLine;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductMetricServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionMemberServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionSetServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//----------------------------------------------------------------------------------------
/**
 * Pop controller for the product select box
 */
public class PromotionProductsPopNewLineCtrl extends BaseCtrl
{

    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable
    {
        // The promotion being edited must already be in the session, since its internal type picks
        // the forward and the validation rules below.
        PromotionData promoData = (PromotionData) SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);
        PromotionProductsFindView view = (PromotionProductsFindView) form;

        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request); // Store
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
        OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) ous.get("companyOu"); // Company

        ActionErrors errors = new ActionErrors();

        // A non-empty quick-entry collection in the session takes precedence over the single
        // "entry" parameter.
        Collection quickEntryPromotions = (Collection) SessionObject.retrieve("promotionsQuickEntry", "PROMOTIONS_STORE", request);

        // Clear the errors
        view.setErrorMessage("");

        // FIXME this shld be a validate() method on the form bean.
        // Get the Entry Value
        String entry = request.getParameter("entry");
        try
        {
            // The parse only checks that the entry is numeric; the result is dropped. A missing
            // parameter also fails here, because Long.parseLong(null) throws
            // NumberFormatException.
            Long.parseLong(entry);
        }
        catch (NumberFormatException e)
        {
            view.setErrorMessage(MessageUtils.message(request, "errors.invalidCode"));
            // Nulling the entry skips the single-entry branch below, while the error message stays
            // on the view. A queued quick-entry list is still processed.
            entry = null;
        }

        // Defaults to 0 (selling code search); other values are treated as a product search by the
        // error messages below. A non-numeric parameter throws an uncaught NumberFormatException.
        int searchType = request.getParameter("searchType") == null ? 0 : Integer.parseInt(request.getParameter("searchType"));

        // Do not display Errors or Promotion Lines
        if (SessionObject.retrieve("QUICK_ENTRY_PROMOTIONS_NO_LINES", "PROMOTIONS_STORE", request) != null)
        {
            // The flag is consumed here, so only this one request skips adding lines and the next
            // request is processed normally.
            SessionObject.remove("QUICK_ENTRY_PROMOTIONS_NO_LINES", "PROMOTIONS_STORE", request);
            return findForward(mapping, PromotionsHelper.getPromotionTypeMappingKey(promoData.getPromotion().getInternalPromoType()));

        }

        if (quickEntryPromotions != null && quickEntryPromotions.size() >= 1)
        {

            // Quick entry ignores the typed entry and searchType; each queued line goes through
            // addLine instead.
            processQuickEntry(quickEntryPromotions, view, request);
        }
        // Add the current selection to the list
        else if (!GenericValidator.isBlankOrNull(entry))
        {
            // Looks the code up in the context of the current store and company. A null result
            // means nothing matched, and it is reported as an invalid selling or product code
            // depending on searchType.
            DeprecatedSellingCodeDTO sellingCodeDTO = PromotionUtils.getSellingCode(entry, storeOu.getPrimaryKey(),
                    companyOu.getPrimaryKey(), searchType);
            if (sellingCodeDTO != null)
            {
                IProduct product = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey(), store);
                IPriceBE price = null;
                // A retail price is looked up whenever the product is found, for selling code and
                // product-only matches alike.
                if (product != null)
                {
                    // The current retail price is used both for the checks below and as the
                    // default reduced price of the new line.
                    price = product.getPrices().getCurrentRetailPrice();
                }
                // Error: no price exists for the selected item
                if (price == null)
                {
                    view.setErrorMessage(MessageUtils.message(request, "errors.noRetailPriceFound"));
                    // Leaves through the "Success" forward instead of the promotion-type forward
                    // used at the end of the method.
                    return findForward(mapping, "Success");
                }

                // Prevent BOGOF promotions (type 5) having products with product handling 20 attached
                if (product != null && promoData.getPromotion().getInternalPromoType() == 5
                        && product.getProductHandling() == 20)
                {
                    view.setErrorMessage(MessageUtils.message(request, "errors.sellingCodeInvalidBogof"));
                }

                // Prevent ValueBOGOF promotions having products attached which are cheaper than then purchase threshold...
                else if (promoData.getPromotion().getInternalPromoType() == 6 && price.getPrice()
                        .multiply(promoData.getPromotion().getCalculatedQty()).compareTo(promoData.getPromotion().getCalculatedValue()) <= 0)
                {
                    view.setErrorMessage(MessageUtils.message(request, "errors.sellingCodeInvalidValue"));
                }
                else
                {
                    // Passes the retail price as the reduced price, so a single entry starts
                    // unreduced. addLine returns null when the code is already in the table or no
                    // line is created; both are reported as a duplicate.
                    DeprecatedSellingCodeDTO scDto = addLine(entry, price.getPrice().toString(), request, searchType);
                    if (scDto != null)
                    {
                        Collection c = view.getList();
                        c.add(scDto);

                    }
                    else
                    {
                        if (searchType == 0)
                        {
                            view.setErrorMessage(MessageUtils.message(request, "errors.sellingCodeDuplicate"));
                        }
                        else
                        {
                            view.setErrorMessage(MessageUtils.message(request, "errors.duplicateProduct"));
                        }
                    }
                }
            }
            else
            {
                if (searchType == 0)
                {
                    view.setErrorMessage(MessageUtils.message(request, "errors.sellingCodeInvalid"));
                }
                else
                {
                    view.setErrorMessage(MessageUtils.message(request, "errors.productCodeInvalid"));
                }
            }
        }
        if (!errors.isEmpty())
        {
            saveErrors(request, errors);
        }

        // The forward key is derived from the promotion's internal type, so each promotion type
        // returns to its own page.
        return findForward(mapping, PromotionsHelper.getPromotionTypeMappingKey(promoData.getPromotion().getInternalPromoType()));
    }

    /**
     * Adds a line to the view's list for each entry set in the quick entry search.
     *
     * @param request
     * @throws Throwable
     */
    protected void processQuickEntry(Collection quickEntryPromotions, PromotionProductsFindView view, HttpServletRequest request)
            throws Throwable
    {
        // Each queued EntryLine carries a code as key and a reduced price as value.
        Iterator i = quickEntryPromotions.iterator();
        Collection c = view.getList();

        while (i.hasNext())
        {
            EntryLine quickEntryLine = (EntryLine) i.next();
            if (quickEntryLine.getValue().equals(""))
            {
                // A blank value becomes "0", which addLine reads as "no explicit price" and
                // replaces with the current price.
                quickEntryLine.setValue("0");
            }
            // Quick-entry lines always start as selling code searches, although addLine switches
            // six-character codes to product searches. Lines that return null are skipped without
            // an error message.
            DeprecatedSellingCodeDTO scDto = addLine(quickEntryLine.getKey(), quickEntryLine.getValue(), request, 0);
            if (scDto != null)
            {
                c.add(scDto);
            }
        }
        // The queue is removed only after every line has been tried, so the same entries are not
        // added again on the next request.
        SessionObject.remove("promotionsQuickEntry", "PROMOTIONS_STORE", request);
    }

    /**
     * Builds and registers one line. It returns the populated selling code DTO, or null when the
     * code is already keyed in the session table, no selling code is found, or its primary/product
     * key is already present.
     */
    private DeprecatedSellingCodeDTO addLine(String code, String reducedPrice, HttpServletRequest request, int searchType)
            throws Throwable
    {

        // Check the session for existing promotion products
        Hashtable promotionProducts = (Hashtable) SessionObject.retrieve("promotionsDTOs", "PROMOTIONS_STORE", request);
        // A trimmed code of exactly six characters forces a product search (searchType 1),
        // whatever the caller passed; for example "123456" is looked up as a product.
        if (code.trim().length() == 6)
        {
            searchType = 1;
        }
        // If the promotion products hashtable is not present create an empty one
        if (promotionProducts == null)
        {
            // A new table reaches the session only when createNewListItem stores it.
            promotionProducts = new Hashtable();
        }

        // The hashtable already contains this line
        if (promotionProducts.containsKey(code))
        {
            // This first duplicate check uses the code exactly as entered. The check below uses
            // the resolved key, so the same item entered under another code is also caught.
            return null;
        }

        // Still need to check for BOGOF line when product code entered
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
        OrganisationalUnitDTO companyOrgu = (OrganisationalUnitDTO) ous.get("companyOu");
        OrganisationalUnitDTO storeOrgu = (OrganisationalUnitDTO) ous.get("storeOu");

        DeprecatedSellingCodeDTO sellingCodeDTO = PromotionUtils.getSellingCode(code, storeOrgu.getPrimaryKey(),
                companyOrgu.getPrimaryKey(), searchType);
        if (sellingCodeDTO != null)
        {
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
            // Uses the selling code primary key, or the product key when a product-only match has
            // no selling code key.
            if (!promotionProducts.containsKey(sellingCodeDTO.getPrimaryKey() == null ? sellingCodeDTO.getProductKey() : sellingCodeDTO.getPrimaryKey()))
            {

                // Set some readable/displayable values
                sellingCodeDTO.setName(productDTO.getProductName());
                sellingCodeDTO.setDescription(productDTO.getProductName());

                // Get the Supplier Details
                SupplierDisplayer supplierDisplayer = SupplierHelper.getMainSupplierDisplayer(
                        productDTO.getProductName(), productDTO.getPrimaryKey(), storeOrgu.getPrimaryKey(),
                        companyOrgu.getPrimaryKey());

                getSellingCodeMetricDTO(sellingCodeDTO, productDTO);

                // Get the Price details
                new DecimalFormat("0");
                // Locale.US gives a dot as decimal separator, so formatted amounts can be parsed
                // back with new BigDecimal(String); for example 3.456 becomes "3.46".
                DecimalFormat money = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

                PriceDTO priceDTO = PromotionUtils.getPriceDTO(sellingCodeDTO, storeOrgu, companyOrgu, productDTO);
                // Null, "0" or "0.00" mean no explicit reduced price. It then defaults to the
                // looked-up price and stays unchanged if no price DTO exists.
                if (reducedPrice == null || reducedPrice.equals("0") || reducedPrice.equals("0.00"))
                {

                    // Set the default reduced price - price is not amount alterable

                    if (priceDTO != null)
                    {
                        reducedPrice = priceDTO.getPrice().toString();
                    }
                }
                // Supplier details run first and use the resolved reduced price for the reduced
                // margin. The floating values then set the retail and reduced prices, and only
                // after that is the line stored in the session.
                populateWithSupplierDetails(supplierDisplayer, companyOrgu, priceDTO, reducedPrice, productDTO, storeOrgu, sellingCodeDTO,
                        money);
                populateFloatingValues(sellingCodeDTO, productDTO, money, priceDTO, reducedPrice);
                createNewListItem(sellingCodeDTO, promotionProducts, request, searchType);
                return sellingCodeDTO;
            }
        }
        return null;
    }

    /**
     * Prefers the metric record for this product and selling code. If there is no selling code key
     * or no such record, it falls back to the product's record with a null selling code. It
     * returns null when productDTO is null.
     */
    private DeprecatedProductMetricDTO getSellingCodeMetricDTO(DeprecatedSellingCodeDTO sellingCodeDTO, DeprecatedProductDTO productDTO)
            throws BOException, RemoteException
    {
        // can have null sellingCodeMetricDTO when retrieved slot in Product Metrics hasn't been configured with a selling code
        DeprecatedProductMetricDTO sellingCodeMetricDTO = null;
        if (productDTO != null && sellingCodeDTO != null && sellingCodeDTO.getPrimaryKey() != null)
        {
            sellingCodeMetricDTO = ProductMetricServiceHome.create().fetchByProductAndSellingCode(productDTO.getPrimaryKey(),
                                    sellingCodeDTO.getPrimaryKey());
        }
        if (productDTO != null && sellingCodeMetricDTO == null)
        {
            sellingCodeMetricDTO = ProductMetricServiceHome.create().findByProductNullSellingCode(productDTO.getPrimaryKey());
        }
        return sellingCodeMetricDTO;
    }

    protected void createNewListItem(DeprecatedSellingCodeDTO sellingCodeDTO, Hashtable promotionProducts,
            HttpServletRequest request, int memberType) throws Throwable
    {

        // The displayer has no promotion member DTO, which marks the line as new and not yet saved
        // as a member.
        PromotionProductDisplayer disp = new PromotionProductDisplayer(null, sellingCodeDTO);

        if (memberType == 2)
        {
            // Callers pass the search type as memberType; only 2 gives display type 2, and every
            // other value gives 1.
            disp.setDisplayType(2);
        }
        else
        {
            disp.setDisplayType(1);
        }

        // Press the new product into the hashtable
        promotionProducts.put((sellingCodeDTO.getCode() == null ? sellingCodeDTO.getProductSku() : sellingCodeDTO.getCode()), disp);

        // store the updated promotionProducts back into the session
        SessionObject.store("promotionsDTOs", "PROMOTIONS_STORE", promotionProducts, request);
        // clear the copied flag
        SessionObject.remove("promotionsCopyFlag", "PROMOTIONS_STORE", request);

    }

    protected void populateFloatingValues(DeprecatedSellingCodeDTO sellingCodeDTO, DeprecatedProductDTO productDTO, DecimalFormat money,
            PriceDTO priceDTO, String reducedPrice)
    {

        sellingCodeDTO.setProductSku(productDTO.getProductSku());
        if (priceDTO != null)
        {
            // The retail price is rounded to two decimals through the money format before it is
            // stored.
            sellingCodeDTO.setRetailPrice(new BigDecimal(money.format(priceDTO.getPrice())));
        }
        // A blank reduced price leaves the DTO's reduced price untouched. A non-numeric one makes
        // new BigDecimal throw NumberFormatException.
        if (reducedPrice != null && reducedPrice.trim().length() > 0)
        {
            // The user has explicitly set the price
            sellingCodeDTO.setReducedPrice(new BigDecimal(reducedPrice));
        }
        sellingCodeDTO.setProductStatus(productDTO.getProductStatusDescription());

        // The selling code values are set now clear the persisted flag ready to be added
        sellingCodeDTO.clearPersisted();
    }

    private void populateWithSupplierDetails(SupplierDisplayer supplierDisplayer, OrganisationalUnitDTO companyOrgu, PriceDTO priceDTO,
            String reducedPrice, DeprecatedProductDTO productDTO, OrganisationalUnitDTO storeOrgu, DeprecatedSellingCodeDTO sellingCodeDTO,
            DecimalFormat money) throws BOException, RemoteException
    {
        // Without a main supplier, only the reduced margin is set (to ""); cost price, margin,
        // supplier name and pack size are not written.
        if (supplierDisplayer != null)
        {
            BigDecimal costPrice = new BigDecimal(0);
            BigDecimal reducedCostPrice = new BigDecimal(0);
            costPrice = supplierDisplayer.getSolPuopPriceDTO().getCostPrice();
            if (supplierDisplayer.getReducedSolPuopPriceDTO() != null)
            {
                // The reduced cost price stays at zero when the supplier has no reduced price
                // record, and the reduced margin is calculated from that zero cost.
                reducedCostPrice = supplierDisplayer.getReducedSolPuopPriceDTO().getCostPrice();
            }

            // Populate the fields
            UnitOfMeasureServiceHome.create()
                    .findByPrimaryKey(supplierDisplayer.getSolPuopLinkDTO().getUnomIdCaseSize());

            // The purchase quantity per case is rounded to whole units half-up, for example 12.5 →
            // 13 and 12.4 → 12. The case cost is then spread over it to give the selling-unit
            // cost.
            BigDecimal actualCaseSize = (supplierDisplayer.getSolPuopLinkDTO().getProdUnitOfPurchQty()).setScale(0,
                    BigDecimal.ROUND_HALF_UP);

            String packSize = SellingCodeServiceHome.create().getPackSize(sellingCodeDTO);

            BigDecimal calculatedCost = PriceServiceHome.create().getSellingUnitCostPrice(actualCaseSize, costPrice);

            // The normal margin comes from the price DTO. The reduced margin comes from the
            // reduced price and reduced cost, so the two can differ for the same product.
            String margin = PromotionUtils.calculateMargin(productDTO, companyOrgu, storeOrgu, priceDTO, supplierDisplayer);
            String reducedMargin = PromotionUtils.calculateMargin(productDTO, companyOrgu, storeOrgu, new BigDecimal(reducedPrice),
                    reducedCostPrice, supplierDisplayer);
            Collection productSuppliers = SupplierHelper.getAllSuppliersForProductAndOrgu(productDTO.getProductDesc(),
                    productDTO.getPrimaryKey(), storeOrgu.getPrimaryKey(), companyOrgu.getPrimaryKey());

            // check who is the preferred buy supplier
            Iterator psIterator = productSuppliers.iterator();
            // This text stays as the supplier name when no supplier of the product is flagged as
            // the preferred buy supplier.
            String supplierName = "*** NOT FOUND ***";
            while (psIterator.hasNext())
            {
                SupplierDisplayer suppDisp = (SupplierDisplayer) psIterator.next();
                if (suppDisp.getSolPuopLinkDTO().getPreferBuy())
                {
                    supplierName = suppDisp.getSupplierName();
                    // The first preferred-buy supplier in the collection's order wins.
                    break;
                }
            }

            // Set the values
            sellingCodeDTO.setCostPrice(new BigDecimal(money.format(calculatedCost)));
            sellingCodeDTO.setMargin(margin);

            sellingCodeDTO.setReducedMargin(reducedMargin);
            sellingCodeDTO.setSupplierName(supplierName);
            sellingCodeDTO.setPackSize(packSize);
        }
        else
        {
            sellingCodeDTO.setReducedMargin("");
        }
    }

    /**
     * Looks only at the first promotion member found for this selling code's primary key. It
     * follows that member to its set and then to its promotion, and returns the promotion only
     * while it is running. It returns null at any missing link.
     */
    public PromotionData checkCurrent(HttpServletRequest request, DeprecatedSellingCodeDTO sellingCodeDTO) throws Throwable
    {
        // Does this record exist on any current sets
        // get current members for this code
        PromotionMemberDTO promMemberDTO = null;
        RecordBlock promMembers = PromotionMemberServiceHome.create().searchByPromMemberKey(sellingCodeDTO.getPrimaryKey(),
                1, 1, -1);
        Iterator it = promMembers.getRecords().iterator();
        if (it.hasNext())
        {
            promMemberDTO = (PromotionMemberDTO) it.next();
        }
        if (promMemberDTO != null)
        {
            PromotionSetDTO promSetDTO = PromotionSetServiceHome.create().findByPrimaryKey(promMemberDTO.getPromSetId());
            if (promSetDTO != null)
            {
                PromotionData promData = PromotionsHelper.findDataByPrimaryKey(null, promSetDTO.getPromotionId());
                if (promData != null)
                {
                    // Builds a plain Date from the application's current time, so it can be
                    // compared with the promotion's start and end.
                    Date nowDate = new Date(Dates.now().getTime());
                    Date startDate = promData.getPromotion().getStartDateTime();

                    Date endDate = promData.getPromotion().getEndDateTime();
                    // Both bounds are strict: a promotion whose start or end equals the current
                    // instant is not treated as current.
                    if (nowDate.after(startDate) && nowDate.before(endDate))
                    {
                        return promData;
                    }
                }
            }
        }
        return null;
    }
}
