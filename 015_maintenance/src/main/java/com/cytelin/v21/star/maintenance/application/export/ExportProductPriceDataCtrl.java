/*
 * Handles a Struts request that looks up a PLU for the current store and fills the form with
 * price, unit price, supplier, stock, sales, status and margin data. One price audit fetched by
 * selling code drives everything else. Its product part triggers the supplier, stock, statistics,
 * status and margin lookups. Its selling code part supplies the description and the selling code
 * price, and either part can produce the unit price. Several blocks write the same view fields in
 * turn, so their order decides which price and description end up shown. Each path forwards to
 * "Success", including an empty PLU or no audit data.
 */
package com.cytelin.v21.star.maintenance.application.export;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.hhtpriceaudit.HHTPriceAuditData;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.domain.supplier.SupplierProduct;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductProductGroupLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ISellingCodeService;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductProductGroupLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This controller selects the audit data for the given PLU.
 */
public class ExportProductPriceDataCtrl extends BaseCtrl {

    /**
     * 
     * The main method of the event handler
     * 
     * @param inMapping
     *            The ActionMapping class
     * @param inForm
     *            The ActionForm class
     * @param inRequest
     *            The servlet request we are processing
     * @param response
     *            The servlet response we will create
     * @return find forward variable
     * @throws Throwable
     *             the throwable
     */

    public ActionForward process(final ActionMapping inMapping,
            final ActionForm inForm, final HttpServletRequest inRequest,
            final HttpServletResponse response) throws Throwable {
        // The start time is kept so that both exit points can log how long the whole lookup took.
        long startRequestTime = System.currentTimeMillis();
        log.info("------- PDT Product fetch start");
        ProductAuditDataView view = (ProductAuditDataView) inForm;
        // The form is reset before anything is filled so that values from an earlier lookup cannot
        // leak into this response; every later setter writes into this reset view.
        view.resetAll(inMapping, inRequest); // clear out any old data

        // get the store ID and company ID
        IOrganisationalUnitBE orguBE = StrutsActionHelper.getStore(inRequest);
        // The store and company keys scope the audit, supplier, price and link lookups below to
        // the user's current store.
        PrimaryKey storeID = orguBE.getPrimaryKey();
        PrimaryKey companyID = orguBE.getCompany().getPrimaryKey();
        // The logged-on user container from the session supplies the org unit and company org unit
        // for the unit price calculation, and the outlet for the expected margin fallback.
        IUserContainer user = (IUserContainer) SessionObject.retrieve(
                "USER_CONTAINER", "LOGON", inRequest);

        if (log.isDebugEnabled()) {
            log.debug("request plu: " + view.getPlu());
        }

        // A missing or empty PLU is not treated as an error: the view stays reset and the same
        // Success forward is returned, after the elapsed time is logged.
        if (view.getPlu() == null || view.getPlu().equals("")) {
            log.info("------- PDT Product fetch took: " + (System.currentTimeMillis() - startRequestTime));
            return findForward(inMapping, "Success"); // nothing to look up
        }

        if (log.isDebugEnabled()) {
            log.debug("calling fetchPriceAuditBySellingCode on PriceService");
        }

        // One audit fetch resolves the PLU for this store and company. Its product, selling code,
        // markdown, price and validation code parts are each optional and are checked separately
        // below. A null result skips all population and leads straight to the Success forward.
        HHTPriceAuditData auditData = PriceServiceHome.create()
                .fetchPriceAuditBySellingCode(view.getPlu(), storeID,
                        companyID);

        if (auditData != null) {
            if (log.isDebugEnabled()) {
                log.debug("auditData retrieved");
            }
            // collect the suppliers of the product with their case size
            // descriptions

            if (auditData.getProductDTO() != null) {
                // Suppliers are looked up by product name and key within the store and company.
                // The loop below decorates each displayer in place, and the same collection is
                // then stored on the view and later scanned for the main supplier.
                Collection suppliers = SupplierHelper
                        .getAllSuppliersForProductAndOrgu(auditData
                                .getProductDTO().getProductName(), auditData
                                .getProductDTO().getPrimaryKey(), storeID,
                                companyID);

                Collection displayers = null;
                Iterator it = suppliers.iterator();

                while (it.hasNext()) {
                    SupplierDisplayer displayer = (SupplierDisplayer) it.next();
                    if (log.isDebugEnabled()) {
                        log.debug("supplier: " + displayer.getSupplierName()
                                + " case size: " + displayer.getCaseSize()
                                + " pack quantity: "
                                + displayer.getSolPuopLinkDTO()
                                        .getProdUnitOfPurchQty());
                    }

                    // A supplier may have no cost price; its case size description is then built
                    // with a null cost and with taxIncluded left false.
                    SolPuopPriceDTO costPrice = displayer.getSolPuopPriceDTO();
                    String costPriceValue = null;
                    boolean taxIncluded = false;

                    if (costPrice != null) {
                        // The cost price is rounded to two decimals, half up, before it goes into
                        // the description. For example, 1.234 gives "1.23" and 1.235 gives "1.24".
                        costPriceValue = costPrice.getCostPrice().setScale(2,
                                BigDecimal.ROUND_HALF_UP).toString();
                        taxIncluded = costPrice.getTaxIncluded();
                    }

                    // Case size, pack quantity, contents unit, case size code, cost, tax flag and
                    // preferred buy flag are combined here only to derive the extended description
                    // set on the displayer.
                    CaseSizePrice caseSizePrice = new CaseSizePrice(
                            displayer.getSolPuopLinkDTO().getUnomIdCaseSize(),
                            displayer.getSolPuopLinkDTO()
                                    .getProdUnitOfPurchQty().toString(),
                            displayer.getSolPuopLinkDTO().getUnomIdContents(),
                            displayer.getSolPuopLinkDTO()
                                    .getUnomCaseSizeCode(), costPriceValue,
                            taxIncluded, displayer.getSolPuopLinkDTO()
                                    .getPreferBuy());
                    displayer.setCaseSizeDescription(caseSizePrice
                            .getExtendedDescription());

                    // Don't show the cost price for products with a notional
                    // margin.
                    IOrganisationalUnitBE storeOu = StrutsActionHelper
                            .getStore(inRequest);

                    // The product is reloaded by its SKU for each supplier so its margin info can
                    // be read. For a notional margin the displayer's cost price is cleared after
                    // the description was already built from it, so only later readers of the
                    // price DTO see null.
                    IProduct product = ProductServiceHome.create()
                            .findByProductCode(
                                    auditData.getProductDTO().getProductSku(),
                                    storeOu);
                    log.info("checking if the product is notional");
                    if (product.getMarginInfo().isNotionalMargin()) {
                        log.info("it is, setting cost to null");
                        if (displayer.getSolPuopPriceDTO() != null) {
                            displayer.getSolPuopPriceDTO().setCostPrice(null);
                        }
                    } else {
                        log.info("it is not notional");
                    }
                }

                // The collection is stored only after every displayer has its description and, for
                // notional margins, a cleared cost price.
                view.setSuppliers(suppliers);

                // The current retail price is only a first candidate for the view price; the
                // selling code and product blocks below may overwrite it with a markdown, selling
                // code or audit price.
                PriceDTO retailPrice = PriceServiceHome.create()
                        .getCurrentRetailPrice(
                                auditData.getProductDTO().getPrimaryKey(),
                                storeID, companyID);

                if (retailPrice != null) {
                    view.setPrice(retailPrice.getPrice().toString());
                }
            }

            if (log.isDebugEnabled()) {
                log.debug("populating view with data");
            }

            // fetch the unit price (the unit price falls back to the
            // product if it's null on the selling code)
            BigDecimal unitPrice = null;

            // The unit price comes from the selling code when there is one. The markdown price is
            // passed when the audit carries a markdown; otherwise the normal calculation is used.
            if (auditData.getSellingCodeDTO() != null) {
                ISellingCodeService sellingCodeService = SellingCodeServiceHome
                        .create();
                if (log.isDebugEnabled()) {
                    log.debug("fetching unit price by selling code");
                }

                if (auditData.getMarkdownPrice() != null) {
                    unitPrice = sellingCodeService.calculateUnitPrice(
                            auditData.getSellingCodeDTO(), auditData
                                    .getMarkdownPrice().getMarkdownPrice(),
                            user.getOrgUnit(), user.getCompanyOrgUnit());
                    if (log.isDebugEnabled()) {
                        log.debug("using selling code markdown unit price: "
                                + unitPrice);
                    }
                } else {
                    unitPrice = sellingCodeService.calculateUnitPrice(
                            auditData.getSellingCodeDTO(), user.getOrgUnit(),
                            user.getCompanyOrgUnit());
                    if (log.isDebugEnabled()) {
                        log.debug("using normal selling code unit price");
                    }
                }
            }

            // The product is used only when the selling code gave no unit price, either because
            // there is no selling code or because its result was null. The same markdown choice
            // applies.
            if (unitPrice == null && auditData.getProductDTO() != null) {
                IProductService productService = ProductServiceHome.create();
                if (log.isDebugEnabled()) {
                    log.debug("fetching unit price by product");
                }

                if (auditData.getMarkdownPrice() != null) {
                    unitPrice = productService.calculateUnitPrice(auditData
                            .getProductDTO(), auditData.getMarkdownPrice()
                            .getMarkdownPrice(), user.getOrgUnit(), user
                            .getCompanyOrgUnit());
                    if (log.isDebugEnabled()) {
                        log.debug("using product markdown unit price: "
                                + unitPrice);
                    }
                } else {
                    unitPrice = productService.calculateUnitPrice(auditData
                            .getProductDTO(), user.getOrgUnit(), user
                            .getCompanyOrgUnit());
                    if (log.isDebugEnabled()) {
                        log.debug("using normal product unit price");
                    }
                }

            }

            // When the PLU matched a product but no selling code, the PLU field is replaced by a
            // single space.
            if (auditData.getProductDTO() != null
                    && auditData.getSellingCodeDTO() == null) {
                view.setPlu(" "); // clear out the PLU for the view
            }

            log.info("setting view unit price: " + unitPrice);
            // A null unit price is stored as it is when neither path produced one.
            view.setUnitPrice(unitPrice);

            // Selling code block. A markdown price wins and is shown with price constant 99003;
            // otherwise the selling code retail price is shown with constant 3. If neither exists,
            // the price set earlier stays. The description is written here, before the product
            // block, so it takes precedence there.
            if (auditData.getSellingCodeDTO() != null) {
                PriceDTO retailPrice = null;
                try {
                    // The retail price call is remote, so a RemoteException is rethrown wrapped in
                    // a BOException, which ends the request.
                    PrimaryKey sellingCodPrimaryKey = auditData
                            .getSellingCodeDTO().getPrimaryKey();
                    PrimaryKey productPrimaryKey = auditData.getProductDTO()
                            .getPrimaryKey();

                    retailPrice = PriceServiceHome.create()
                            .getCurrentSellingCodeRetailPrice(
                                    productPrimaryKey, sellingCodPrimaryKey,
                                    storeID, false);
                } catch (RemoteException e) {
                    throw new BOException(e);
                }

                if (auditData.getMarkdownPrice() != null
                        && auditData.getMarkdownPrice().getMarkdownPrice() != null) {
                    if (log.isInfoEnabled()) {
                        log.info("using audit markdownm price: "
                                + auditData.getMarkdownPrice()
                                        .getMarkdownPrice());
                    }
                    view.setPrice(auditData.getMarkdownPrice()
                            .getMarkdownPrice().toString());
                    view.setPriceConstant("99003");
                } else {
                    if (retailPrice != null) {
                        if (log.isInfoEnabled()) {
                            log.info("using selling code price: "
                                    + retailPrice.getPrice());
                        }
                        view.setPrice(retailPrice.getPrice().toString());
                        view.setPriceConstant("3");
                    } else {
                        if (log.isInfoEnabled()) {
                            log
                                    .info("selling code is null, trying product price");
                        }
                    }
                }

                view.setDescription(auditData.getSellingCodeDTO()
                        .getDescription());
                // The selling code id is stored as the string representation of its key.
                view.setSellingCodeId(auditData.getSellingCodeDTO()
                        .getPrimaryKey().getStringRepresentation());
            }

            // This stays false unless the product has supplier products and every one of them has
            // the obsolete status.
            boolean isSoplObsolete = false;

            // Product block. It runs only when the audit has a product part and fills the stock,
            // statistics, units, handling, status, price, margin and id fields. The product is
            // fetched again by SKU for the store.
            if (auditData.getProductDTO() != null) {
                IOrganisationalUnitBE storeOu = StrutsActionHelper
                        .getStore(inRequest);

                IProduct product = ProductServiceHome.create()
                        .findByProductCode(
                                auditData.getProductDTO().getProductSku(),
                                storeOu);

                // Stock figures use stock reporting formatting, while the sales figures below use
                // preferred unit of sale formatting.
                view.setAvailableStock(product.getStock()
                        .getAvailableStock()
                        .getFormattedQuantityStockReporting());

                view.setStockOnOrder(product.getProductStatistics()
                        .getOnOrderQuantity()
                        .getFormattedQuantityStockReporting());

                view.setAverageWeeklySales(product
                        .getProductStatistics().getAverageWeeklySales()
                        .getFormattedPreferredUnitOfSaleQuantity());

                view.setCurrentWeeklySales(product
                        .getProductStatistics().getCurrentWeeklySales()
                        .getFormattedPreferredUnitOfSaleQuantity());

                view.setLastWeekSales(product.getProductStatistics()
                        .getLastWeeekSales()
                        .getFormattedPreferredUnitOfSaleQuantity());
                view.setLastMonthSales(product.getProductStatistics()
                        .getLastMonthSales()
                        .getFormattedPreferredUnitOfSaleQuantity());
                view.setFirstSold(product.getProductStatistics()
                        .getDateFirstSold());
                view.setLastSold(product
                        .getProductStatistics().getDateLastSold());

                // These are the units available for the product within the store and its company.
                view.setAvailableUnits(UnitsHelper.getAllAvailableUnits(
                        product, storeOu.getPrimaryKey(), storeOu.getCompany()
                                .getPrimaryKey()));
                // The additional info is the message for the product's sundry attribute text key,
                // resolved against this request.
                view.setAdditionalInfo(MessageUtils.message(inRequest, product
                        .getSundryAttributes().getKVIOwnBrandTextKey()));

                // The loop stops at the first supplier product whose status constant is not 77702,
                // leaving the flag false. It ends true only after seeing nothing but obsolete
                // ones. For example, statuses [77702, 77702] give true, [77702, other] give false,
                // and no supplier products give false.
                Iterator supplierProducts = product.getSupplierProducts()
                        .iterator();

                // 77702 is the obsolete supplier product status
                while (supplierProducts.hasNext()) {
                    SupplierProduct supplierProduct = (SupplierProduct) supplierProducts
                            .next();
                    if (supplierProduct.getStatus().getConstant() != 77702) {
                        isSoplObsolete = false;
                        log.info("found a valid supplier product");
                        break;
                    } else {
                        isSoplObsolete = true;
                        log.info("supplier product is obsolete");
                    }
                }

                // The product-to-store link supplies the handling value, which the view holds as a
                // string.
                ProductOrguLinkDTO linkDTO = ProductOrguLinkServiceHome
                        .create().fetchByProductKeyOrguKey(
                                auditData.getProductDTO().getPrimaryKey(),
                                storeID, companyID);

                view.setProductHandling(linkDTO.getProdOrguHandling() + ""); // convert
                                                                             // to
                                                                             // string

                view.setSku(auditData.getProductDTO().getProductSku());

                // The product description is used only when the selling code block left the
                // description null.
                if (view.getDescription() == null) {
                    view.setDescription(auditData.getProductDTO()
                            .getProductDesc());
                }

                // This price choice overrides anything set earlier. A markdown price wins first,
                // with constant 99003. Next comes the audit price, together with its own constant,
                // unit of sale and quantity. If neither exists, the earlier selling code or
                // current retail price remains. For example, with no markdown and an audit price
                // of 1.99, the view shows "1.99" even if the selling code block had set 2.49.
                if (auditData.getMarkdownPrice() != null
                        && auditData.getMarkdownPrice().getMarkdownPrice() != null) {
                    view.setPrice(auditData.getMarkdownPrice()
                            .getMarkdownPrice().toString());
                    view.setPriceConstant("99003");
                } else if (auditData.getPriceDTO() != null
                        && auditData.getPriceDTO().getPrice() != null) {
                    if (log.isDebugEnabled()) {
                        log.debug("using product price");
                    }

                    view.setPrice(auditData.getPriceDTO().getPrice()
                            .toString());
                    view.setPriceConstant("" + auditData.getPriceDTO()
                            .getPriceConstant());
                    view.setUnitOfSale(auditData.getPriceDTO()
                            .getSellingUnitCode());
                    view.setUnitOfSaleQty(""
                            + auditData.getPriceDTO().getUnitOfSaleQty()); // conversion
                                                                              // to
                                                                              // string
                }

                // convert to string for the view
                if (auditData.getProductDTO().getApplicability()) {
                    view.setApplicability("true");
                } else {
                    view.setApplicability("false");
                }

                // Supplier products that are all obsolete force status 77702 with an empty
                // description. Otherwise a validation code, if present, supplies the status
                // constant and description; without one the status fields stay as reset.
                if (isSoplObsolete) {
                    view.setStatusConst("77702");
                    view.setStatusDesc("");
                } else if (auditData.getValidationCodeDTO() != null) {
                    view
                            .setStatusConst(""
                                    + auditData.getValidationCodeDTO()
                                            .getConstant());
                    view.setStatusDesc(""
                            + auditData.getValidationCodeDTO()
                                    .getDescription());
                }

                // The corporate price is taken for the current date; it is shown and also serves
                // as the retail price fallback for the margin calculation.
                PriceDTO corpPrice = PriceServiceHome.create()
                        .getCorporatePrice(
                                auditData.getProductDTO().getPrimaryKey(),
                                storeID, companyID, new Date());

                if (corpPrice != null) {
                    view.setCorporatePrice(corpPrice.getPrice().toString());
                }

                // calculate the margin for the main supplier

                SupplierDisplayer mainSupplier = null;
                // The loop does not break, so if several suppliers are flagged as main, the last
                // one in the collection wins.
                Iterator it = view.getSuppliers().iterator();

                while (it.hasNext()) {
                    SupplierDisplayer displayer = (SupplierDisplayer) it.next();
                    if (displayer.isMainSupplier()) {
                        mainSupplier = displayer;
                    }
                }

                // the main supplier or its price may be missing
                if (mainSupplier != null
                        && mainSupplier.getSolPuopPriceDTO() != null) {
                    // For a notional margin this cost price may already have been cleared in the
                    // supplier loop; the notional branch below does not use it.
                    BigDecimal costPrice = mainSupplier.getSolPuopPriceDTO()
                            .getCostPrice();
                    log.info("costPrice: " + costPrice);

                    // if the price is null, the corporate price is used
                    String retailPriceString = (view.getPrice() != null) ? view
                            .getPrice()
                            : view.getCorporatePrice();

                    log.info("retailPrice: " + retailPriceString);

                    // Without a VAT rate no margin is set at all, whether it is notional or not.
                    ITaxGroup vatRateDto = ProductServiceHome.create()
                            .getVatRate(auditData.getProductDTO());
                    log.info("fetched vat rate: " + vatRateDto);

                    if (vatRateDto != null) {
                        BigDecimal vatRate = vatRateDto.getTaxRate();

                        BigDecimal caseQty = mainSupplier.getSolPuopLinkDTO()
                                .getProdUnitOfPurchQty();

                        // If product group uses a notional margin then set the
                        // margin
                        // to be this margin rather than trying to calculate it.
                        if (product.getMarginInfo().isNotionalMargin()) {
                            log
                                    .info("product group uses a notional margin: "
                                            + product
                                                    .getMarginInfo()
                                                    .getNotionalMarginPercent()
                                                    .toString());
                            view.setMargin(product.getMarginInfo()
                                    .getNotionalMarginPercent().toString());
                            view.setNotionalMargin("true");
                        } else if (retailPriceString != null) {
                            // The margin is calculated remotely from the main supplier's tax
                            // included flag, the VAT rate, the retail price, the cost price, the
                            // case quantity and a fixed 1. A null result leaves the margin field
                            // unset.
                            BigDecimal margin = PriceServiceHome.create()
                                    .calculateMargin(
                                            mainSupplier.getSolPuopPriceDTO()
                                                    .getTaxIncluded(),
                                            vatRate, new BigDecimal(
                                                    retailPriceString),
                                            costPrice, caseQty,
                                            new BigDecimal("1"));
                            log.info("margin for product: " + margin);

                            if (margin != null) {
                                view.setMargin(margin.toString());
                            }
                        }
                    }
                } else {
                    log.warn("supplier is null, margin not available");
                }

                /* Expected Margin Code : Start */
                // Get the Product Product Group Link Record
                ProductProductGroupLinkDTO productProductGroupLinkDTO = ProductProductGroupLinkServiceHome
                        .create().getProductProductGroupLink(
                                auditData.getProductDTO());
                // The product group is found through the product's group link; without a link or a
                // group key, the whole expected margin block is skipped.
                DeprecatedProductGroupDTO productGroupDTO = null;
                if (productProductGroupLinkDTO != null) {
                    // Now get the Product Group DTO
                    productGroupDTO = ProductGroupServiceHome.create()
                            .findByPrimaryKey(
                                    productProductGroupLinkDTO.getProductGroupKey());
                }

                // fetch the BE instead of the DTO so the margin info
                // includes the notional margin
                log.info("fetching productGroupBE");
                if (productGroupDTO != null
                        && productGroupDTO.getPrimaryKey() != null) {
                    // The group BE is fetched for the store org unit, and its expected margin
                    // supplies both the margin and the tolerance.
                    IProductGroupBE productGroupBE = ProductGroupServiceHome
                            .create().fetchBE(
                                    productGroupDTO.getPrimaryKey(), orguBE, 1);

                    BigDecimal expectedMargin = productGroupBE
                            .getExpectedMargin().getMargin();
                    BigDecimal marginTolerance = productGroupBE
                            .getExpectedMargin().getTolerance();

                    // fall back to the outlet's expected margin
                    if (expectedMargin == null) {
                        // Only a null group margin triggers the outlet fallback. If the outlet is
                        // found, both margin and tolerance are replaced, even when the group had a
                        // tolerance. For example, group margin null with tolerance 2, and outlet
                        // 30 and 5, gives 30 and 5. If no outlet is found, the group's tolerance
                        // stays.
                        OutletDTO outletDTO = OutletServiceHome.create()
                                .findByPrimaryKey(user.getOrgUnit().getOutlet());

                        if (outletDTO != null) {
                            expectedMargin = outletDTO.getExpectedMargin();
                            marginTolerance = outletDTO.getMarginTolerance();
                        }
                    }

                    if (expectedMargin != null) {
                        view
                                .setExpectedMargin(expectedMargin
                                        .toString());
                    }

                    if (marginTolerance != null) {
                        view.setMarginTolerance(marginTolerance
                                .toString());
                    }
                    log.info("expectedMargin: " + expectedMargin);
                    log.info("marginTolerance: " + marginTolerance);
                }
                /* Expected Margin Code : End */

                view.setProductId(auditData.getProductDTO().getPrimaryKey()
                        .getStringRepresentation());
                // The product id and selling pack size are set last, and only when a product part
                // exists.
                view.setSellingPackSize(auditData.getSellingPackSize());
            }

            if (log.isDebugEnabled()) {
                log.debug("view populated");
            }
        }

        // The same timing message as the early exit, so both paths report their duration in the
        // same way.
        log.info("------- PDT Product fetch took: " + (System.currentTimeMillis() - startRequestTime));
        return findForward(inMapping, "Success");
    }

    /**
     * The expect Add button function
     * 
     * @return true if my button is expected, false otherwise.
     * 
     */
    protected boolean expectAddButton() {
        // This always returns false, so the controller declares that it does not expect an Add
        // button.
        return false;
    }

}
