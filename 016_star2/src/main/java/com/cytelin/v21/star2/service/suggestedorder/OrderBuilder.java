package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasureManager;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.purchaseorder.IOrderBuilder;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrderType;
import com.cytelin.v21.star2.domain.purchaseorder.PurchaseOrder;
import com.cytelin.v21.star2.domain.purchaseorder.PurchaseOrderLine;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAudit;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine;
import com.cytelin.v21.star2.domain.taxgroup.ITax;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderDAO;
import com.cytelin.v21.star2.persistence.taxgroup.ITaxPI;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;
import com.cytelin.v21.star2.service.purchaseorder.IPurchaseOrderService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Collection;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This class is responsible for taking a suggested order and turning it into a real order in memory.
 *
 */
public class OrderBuilder implements IOrderBuilder {

    //List of services
	private IPurchaseOrderService purchaseOrderService;
    private IUnitOfMeasureManager unitOfMeasureManager;
    private IPurchaseOrderDAO purchaseOrderDAO;
    private IApplicationSubsystemParameterService applicationSubsytemParameterService;
    private IValidationCodeService validationCodeService;

    /**
     * This service is used to record our decisions about stock and the final order
     */
    private ISuggestedOrderAuditService suggestedOrderAuditService;

    protected static final Logger log = Logger.getLogger(OrderBuilder.class);

    public IPurchaseOrderDAO getPurchaseOrderDAO() {
        return purchaseOrderDAO;
    }

    public void setPurchaseOrderDAO(IPurchaseOrderDAO purchaseOrderDAO) {
        this.purchaseOrderDAO = purchaseOrderDAO;
    }

    public IPurchaseOrderService getPurchaseOrderService() {
        return purchaseOrderService;
    }

    public void setPurchaseOrderService(IPurchaseOrderService purchaseOrderService) {
        this.purchaseOrderService = purchaseOrderService;
    }

    /**
     * Builds the header, then each line. A line that throws a RuntimeException is recorded on the
     * order as an error and skipped, so one bad product does not stop the whole order.
     */
    public IPurchaseOrder build(com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder suggestedOrder, IUser user)
    {
        if (suggestedOrder == null)
        {
            throw new IllegalArgumentException("Can't build a purchase order from a null suggested order");
        }

        // Required because every built line writes its order quantity and size back to the
        // matching audit line.
        ISuggestedOrderAudit audit = suggestedOrder.getAudit();

        if (audit == null)
        {
            throw new IllegalArgumentException("No audit information has been attached to this suggested order");
        }

        // Create a purchase order (in memory)
        log.debug("Create a new blank purchase order in memory");
        // The header must be complete first: buildOrderLine copies its company, branches,
        // supplier, number, prefix, version and currency onto each line.
        PurchaseOrder order = buildPurchaseOrder(suggestedOrder, user);

        // Process each line
        log.debug("Process each line in the purchase order");
        int lineNmber = 1;
        Long totalQty = new Long(0);
        BigDecimal totalGross = BigDecimal.ZERO;
        BigDecimal totalNett = BigDecimal.ZERO;
        for (com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrderLine line : suggestedOrder.lines())
        {
            Long lineQuantity = null; // no quantity line if there's a problem
            BigDecimal lineGross = null;
            BigDecimal lineNett = null;
            boolean ok = false;
            IPurchaseOrderLine builtOrderLine = null;
            try
            {
                String code = line.getProduct().getCode();
                // With no audit line for this product code, auditLine is null and buildOrderLine
                // throws, so the product is recorded as an error rather than ordered.
                ISuggestedOrderAuditLine auditLine = audit.getLineByProductSku(code);
                // lineNmber is incremented before buildOrderLine runs, so a line that fails inside
                // it still uses its number. If line 2 of 3 fails, the order has lines 1 and 3.
                builtOrderLine = buildOrderLine(order, line, lineNmber++, auditLine);
                lineQuantity = builtOrderLine.getOrderQuantity();
                lineGross = builtOrderLine.getOrderLineValue();
                // Gross and net are both taken from the order line value, so the two totals come
                // out equal.
                lineNett = builtOrderLine.getOrderLineValue();
                ok = true;
            }
            catch (RuntimeException e)
            {
                log.error("Failed to create a suggested order line, so recording the error in SBO_PROCESS" +
                          " and pressing on with the order", e);
                order.addError(line.getProduct(), e.getMessage());
                // TODO: should the error be recorded in the audit as well?
            }
            // Totals include only lines that were built; failed lines add nothing.
            if (ok)
            {
                order.addLine(builtOrderLine);
                totalQty = totalQty + lineQuantity;
                totalGross = totalGross.add(lineGross);
                totalNett = totalNett.add(lineNett);
            }
        }

        order.setTotalQty(new BigDecimal(totalQty));
        order.setOrderValueGross(totalGross);
        order.setValueNett(totalNett);
        // Counts added lines only; products recorded as errors are not included.
        if (order.getLines() != null)
        {
            order.setTotalLines(new BigDecimal(order.getLines().size()));
        }

        return order;
    }

    /**
     * Initialise the new purchase order (along with any profile information required)
     *
     * @param suggestedOrder
     * @param user
     * @return
     */
    private PurchaseOrder buildPurchaseOrder(com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder suggestedOrder, IUser user)
    {
        // These asserts run only with assertions enabled. Otherwise a null store surfaces as a
        // NullPointerException at its first use.
        assert suggestedOrder != null : "We need a suggested order to build the order for";

        IStore store = suggestedOrder.getStore();

        assert store != null         : "We need a store to build the order for";
        assert store.getCompany()!=null : "The store should belong to a company";

        PurchaseOrder order = new PurchaseOrder();
        order.setDateRaised(DateFunctions.today());
        order.setDeliveryRequiredBy(new DateOnly(suggestedOrder.getDeliveryDate()));
        order.setCreated(new Date());
        order.setCompany(store.getCompany());
        order.setDeliveredTo(store); // initially same as ordered by
        order.setOrderedBy(store);   // @todo: customer, branch and ordered by may have different levels of hierarchy
        order.setVersion(new Long(0)); // new order
        order.setSupplier(suggestedOrder.getSupplier());
        order.setOrigionalUser(user);
        order.setEnteredBy(user);


        String transmitTime = suggestedOrder.getTime();
        Date transmitDate = suggestedOrder.getDateRaised();
        // Expected transmission is the raised date with the suggested order's time string applied.
        Date dateTransmitExpected =
                DateFunctions.setTime(transmitDate, transmitTime);
        order.setDateTransmitExpected(dateTransmitExpected);


        // Add a purchase number to the order
        Long purchaseOrderNumber = store.getNextPurchaseOrderNumber();
        // Prefix plus number makes six characters: order number 42 gets prefix "0000", giving
        // "000042".
        String prefix = getPrefix(purchaseOrderNumber.toString());
        order.setPrefix(prefix);
        order.setNumber(purchaseOrderNumber);

        // Assign the purchase order type.
        IPurchaseOrderType type = (IPurchaseOrderType) purchaseOrderDAO.getType(1,
                                                                                (IOrganisationalUnitPI) store);
        // The store must also implement IOrganisationalUnitPI for the type lookup. With assertions
        // disabled, a null type is stored as is.
        assert (type != null) : "The database schema insists that the purchase order type is not null";
        order.setType(type);

        order.setStatus(62108);
        order.setRaised(78903);
        // Currency must be set here because each line copies it from the order; a null supplier
        // throws at this point.
        order.setCurrency(order.getSupplier().getDefaultCurrency());
        return order;
    }

    /**
     * Build a purchase order line from a suggested order line.
     *
     * @param order
     * @param suggested
     * @param lineNumber
     * @param auditLine
     * @return
     */
    private IPurchaseOrderLine buildOrderLine(
            PurchaseOrder order,
            com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrderLine suggested, // Output of the suggested order process, what we will base our purchase order on
            int lineNumber,
            ISuggestedOrderAuditLine auditLine)
    {
        // Any RuntimeException from here on is caught by build, and the product is reported as an
        // order error.
        log.debug("Building order line " + lineNumber + " for product: " + suggested.getProduct().getCode());

        // 'Default' settings
        PurchaseOrderLine line = new PurchaseOrderLine();
        IProduct product = suggested.getProduct();
        IUnitOfPurchase unitOfPurchase = suggested.getUnitOfPurchase();

        line.setProduct(product);
        line.setSupplierProductCode(unitOfPurchase.getCode());

        // @todo Override information from Product Master
        // ..... we have validated supplier > unit > product hierarchy, so I assume the tax information
        // from the supplier is irrelevant.
        Collection<ITax> taxGroups = product.getTaxGroups();
        // Only the first tax group in iteration order is used. A product with no tax groups throws
        // NoSuchElementException and becomes an order error.
        ITax tax = taxGroups.iterator().next(); // @todo pick the right tax!
        // The tax must also implement ITaxPI, or the cast throws ClassCastException.
        ITaxPI taxPI = (ITaxPI) tax;
        line.setTaxLegVariance(taxPI.getTaxVarianceKey());

        line.setCompany(order.getCompany());
        // The selling branch is the delivered-to unit and the ordering branch is the ordered-by
        // unit; both are the store here.
        line.setSellingBranch(order.getDeliveredTo());
        line.setOrderingBranch(order.getOrderedBy());

        line.setSupplier(order.getSupplier());
        line.setCreatedDate(DateFunctions.now());
        line.setDateModified(DateFunctions.now());

        // Assigning line numbers
        line.setLineNumber(lineNumber);

        // Purchase Order identifiers
        line.setOrderNumber(order.getNumber());  // intrinsic to the one-to-many
        line.setPrefix(order.getPrefix());

        // Status and Raised fields
        // @todo get these from the supplier properly
        line.setStatus(62202);
        line.setHeaderVersionNumber(order.getVersion());

        // Set the quantity of stock required to buy
        Long requiredStock = suggested.getRequiredStock();
        // Required stock is converted from stock units into the purchase unit of measure. A null
        // required stock throws on unboxing.
        IUnitOfMeasure purchaseUnitOfMeasure = unitOfPurchase.getPurchaseUnitOfMeasure();

        // TODO: check for multiple variant packs - this code may or may not be correct in that case
        //       or even where there are non-integral ones
        BigDecimal purchaseRequirements =
                unitOfMeasureManager.convertFromStockQuantity
                    (product, new BigDecimal(requiredStock), purchaseUnitOfMeasure, unitOfPurchase, true);

        auditLine.setOrderQuantity(purchaseRequirements);
        // longValue drops any fraction: a requirement of 2.5 purchase units orders 2, while the
        // audit line records 2.5.
        line.setOrderQuantity(purchaseRequirements.longValue());
        line.setUnitOfMeasure(purchaseUnitOfMeasure);


        // Contents units of measure
        IUnitOfMeasure contentsUnitOfMeasure = unitOfPurchase.getContentsUnitOfMeasure();
        line.setContentsUnitOfMeasure(contentsUnitOfMeasure);
        auditLine.setOrderSize(contentsUnitOfMeasure);

        // @todo: if we are automatically making adjustments to unit mappings, then we'll need to deal
        //        with overriding the unit of contents measure.
        BigDecimal contentsQuantity = unitOfPurchase.getContentsQuantity();
        line.setContentsQuantity(contentsQuantity);


        // @todo Price codes
        // Price (currency unknown at this point), this may not be right, composite key / price code
        line.setCurrency(order.getCurrency());
        line.setPricePerUnitOfMeasure(unitOfPurchase.getCurrentPrice().getPrice());
        line.setUnitCostPrice(unitOfPurchase.pricePerUnitOfMeasure());

        // Casting value to bigdecimal to get the decimal point out for this field
        line.setOrderLineValue(line.getPricePerUnitOfMeasure().multiply(
                new BigDecimal(line.getOrderQuantity().longValue()), new MathContext(10))
        );

        // Pack size
        line.setProductSize(product.getPackSize());

        return line;
    }

    /**
     * Given a String includes how many numbers does it have and get a Prefix string
     *
     * @param number a String
     * @return a prefix string
     */
    private static String getPrefix(String number)
    {
        // Pads to six digits: "7" gives "00000" and "12345" gives "0". Numbers of six or more
        // digits, and an empty string, get no prefix.
        switch (number.length())
        {
            case 1:
                return "00000";
            case 2:
                return "0000";
            case 3:
                return "000";
            case 4:
                return "00";
            case 5:
                return "0";
            default:
                return "";
        }
    }

    public IApplicationSubsystemParameterService getApplicationSubsystemParameterService() {
        return applicationSubsytemParameterService;
    }

    public void setApplicationSubsystemParameterService(IApplicationSubsystemParameterService service) {
        this.applicationSubsytemParameterService = service;
    }

    public IValidationCodeService getValidationCodeService() {
        return validationCodeService;
    }

    public void setValidationCodeService(IValidationCodeService validationCodeService) {
        this.validationCodeService = validationCodeService;
    }

    public IUnitOfMeasureManager getUnitOfMeasureManager() {
        return unitOfMeasureManager;
    }

    public void setUnitOfMeasureManager(IUnitOfMeasureManager unitOfMeasureManager) {
        this.unitOfMeasureManager = unitOfMeasureManager;
    }

    public ISuggestedOrderAuditService getSuggestedOrderAuditService() {
        return suggestedOrderAuditService;
    }

    public void setSuggestedOrderAuditService(ISuggestedOrderAuditService suggestedOrderAuditService) {
        this.suggestedOrderAuditService = suggestedOrderAuditService;
    }
}
