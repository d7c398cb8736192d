/*
 * Represents one line of a goods-received advice note, pairing a purchase order line's ordered
 * values with editable as-delivered values (quantity, unit cost, extended cost, case size). The
 * two copying constructors take a PurchaseOrderLineDisplayer, copy its identity, product and cost
 * fields, compute the order line gross total, load the product's available unit containers and
 * pick an as-delivered case size, then seed every as-delivered value from the ordered one so a new
 * line starts with no discrepancy. Controllers then change the quantities and read
 * isDiscrepancyFlag and the cross markers back into the page.
 */
package com.cytelin.v21.star.maintenance.application.goodsreceived;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.UnitsHelper;
import com.cytelin.v21.star.maintenance.application.order.PurchaseOrderLineDisplayer;
import com.cytelin.v21.star.persistence.deliverynote.StockUpdater;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;

public class AdviceNoteLineDisplayer extends PurchaseOrderLineDisplayer
{
    /**
     * Held as BigDecimal, but set from and read back as a String; the getter rounds to two places,
     * so "1.005" reads back as "1.01".
     */
    protected BigDecimal asDeliveredUnitCost;
    private BigDecimal asDeliveredExtendedCost;
    private int displaySequence;
    private String asDeliveredQuantity;
    /**
     * Quantity string; every constructor starts it at "0" and nothing in this class changes it
     * afterwards.
     */
    private String deliveredToDateQty;
    /**
     * Unit the goods actually arrived in; when both it and the ordered case size are set,
     * isDiscrepancyFlag compares stock quantities through them.
     */
    private CaseSizePrice asDeliveredCaseSize;
    private boolean grnLine;
    private boolean substituteItem;
    private boolean unknownProduct;
    private PrimaryKey deliveryNoteLineId;
    private PrimaryKey goodsInLineId;
    /**
     * Created per line from the product code and linked to the purchase order line id in the
     * copying constructors; the no-arg constructor uses a placeholder with a null code and zero
     * quantity.
     */
    private StockUpdater stockUpdater;
    private INewSupplier supplier;
    /**
     * Product unit containers loaded through UnitsHelper; used to match the ordered case size and
     * to pick a default purchasing unit.
     */
    private Collection unitContainer;
    private boolean dispatchNoteLine = false;
    private boolean notionalMargin = false;
    private IDeliveryNoteLine deliveryNoteLine;
    private static ILog log = LogFactory.getLog(AdviceNoteHelper.class);

    /**
     * Builds an empty line with zeroed amounts and no supplier, case size or order line, so the
     * getters that round BigDecimals still have values to work on.
     */
    public AdviceNoteLineDisplayer()
    {
        setQuantity("0");
        setOrderLineGrossCost("0.00");
        setAsDeliveredCaseSize(null);
        setAsDeliveredExtendedCost("0.00");
        setAsDeliveredQuantity("0");
        setAsDeliveredUnitCost("0.00");
        setDeliveredToDateQty("0");
        setGrnLine(false);
        setStockUpdater(new StockUpdater(null, new BigDecimal("0")));
        setSupplier(null);
        setPurchaseOrderLineID(null);

    }

    /**
     * Uses the supplier-aware unit lookup and a VAT-aware gross total. The incoming quantity, cost
     * and VAT strings must parse as BigDecimal, or construction fails with NumberFormatException,
     * and the product must not be null because its margin info is read at the end.
     */
    public AdviceNoteLineDisplayer(PurchaseOrderLineDisplayer purchaseOrderLineDisplayer,
                                   INewSupplier supplier, PrimaryKey storeKey, PrimaryKey companyKey) throws BOException, RemoteException
    {
        setPurchaseOrderLineNumber(purchaseOrderLineDisplayer.getPurchaseOrderLineNumber());
        setPurchaseOrderLineID(purchaseOrderLineDisplayer.getPurchaseOrderLineID());
        setLineNumber(purchaseOrderLineDisplayer.getLineNumber());
        setProduct(purchaseOrderLineDisplayer.getProduct());
        setProductCode(purchaseOrderLineDisplayer.getProductCode());
        setProductDesc(purchaseOrderLineDisplayer.getProductDesc());
        setWholesaleCost(purchaseOrderLineDisplayer.getWholesaleCost());
        setVat(purchaseOrderLineDisplayer.getVat());
        setOrderedCaseSize(purchaseOrderLineDisplayer.getOrderedCaseSize());
        setQuantity(purchaseOrderLineDisplayer.getQuantity());

        BigDecimal qty = new BigDecimal(purchaseOrderLineDisplayer.getQuantity());
        BigDecimal netCost = new BigDecimal(purchaseOrderLineDisplayer.getWholesaleCost());
        BigDecimal vatRate = new BigDecimal(purchaseOrderLineDisplayer.getVat());

        // PriceHome works out the gross total, and the order line's flag saying whether the
        // selected cost price includes VAT decides how VAT is applied.
        BigDecimal calculatedLineGrossTotal = PriceHome.create().
                calculateLineGrossTotal(netCost, vatRate, qty,
                        purchaseOrderLineDisplayer.isSelectedCostPriceIncludesVat());

        // Rounded half-up to two places: a total of 7.035 is stored as "7.04".
        setOrderLineGrossCost(calculatedLineGrossTotal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        setAsDeliveredUnitCost(purchaseOrderLineDisplayer.getWholesaleCost());
        setSelectedCostPriceIncludesVat(purchaseOrderLineDisplayer.isSelectedCostPriceIncludesVat());
        setUnitContainer(UnitsHelper.getAllAvailableUnits(purchaseOrderLineDisplayer.getProduct(), supplier,
                storeKey, companyKey));
        // The ordered case size is matched against this product's unit containers, and the match
        // is wrapped as the delivered case size.
        setAsDeliveredCaseSize(new CaseSizePrice(
                UnitsHelper.locateUnitContainer(getUnitContainer(), getOrderedCaseSize())
        ));

        if (getAsDeliveredCaseSize() == null)
        {
            setAsDeliveredCaseSize(UnitsHelper.getDefaultPurchasingUnitContainer(getUnitContainer()));
        }


        // The as-delivered quantity and extended cost start equal to the ordered values, so
        // isDiscrepancyFlag is false until a user edits the line.
        setAsDeliveredQuantity(purchaseOrderLineDisplayer.getQuantity());
        setAsDeliveredExtendedCost(getOrderLineGrossCost());
        setDeliveredToDateQty("0");
        setPackSize(purchaseOrderLineDisplayer.getPackSize());
        setSupplier(supplier);
        setGrnLine(false);

        StockUpdater su = new StockUpdater(getProductCode());

        su.setPurchaseOrderLineId(purchaseOrderLineDisplayer.getPurchaseOrderLineID());

        setStockUpdater(su);
        setDispatchNoteLine(false);
        // The flag is only ever set to true here; products without a notional margin keep the
        // field's default of false.
        if (this.getProduct().getMarginInfo().isNotionalMargin())
        {
            setNotionalMargin(true);
        }
    }


    /**
     * The variant without a supplier takes the gross total as plain net cost times quantity, with
     * no VAT. Cost "2.345" times quantity "3" gives 7.035, stored as "7.04".
     */
    public AdviceNoteLineDisplayer(PurchaseOrderLineDisplayer purchaseOrderLineDisplayer,
                                   PrimaryKey storeKey, PrimaryKey companyKey) throws BOException
    {
        setPurchaseOrderLineNumber(purchaseOrderLineDisplayer.getPurchaseOrderLineNumber());
        setPurchaseOrderLineID(purchaseOrderLineDisplayer.getPurchaseOrderLineID());
        setLineNumber(purchaseOrderLineDisplayer.getLineNumber());
        setProduct(purchaseOrderLineDisplayer.getProduct());
        setProductCode(purchaseOrderLineDisplayer.getProductCode());
        setProductDesc(purchaseOrderLineDisplayer.getProductDesc());
        setWholesaleCost(purchaseOrderLineDisplayer.getWholesaleCost());
        setVat(purchaseOrderLineDisplayer.getVat());
        setOrderedCaseSize(purchaseOrderLineDisplayer.getOrderedCaseSize());
        setQuantity(purchaseOrderLineDisplayer.getQuantity());

        BigDecimal qty = new BigDecimal(purchaseOrderLineDisplayer.getQuantity());
        BigDecimal netCost = new BigDecimal(purchaseOrderLineDisplayer.getWholesaleCost());

        setOrderLineGrossCost(netCost.multiply(qty).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        setAsDeliveredUnitCost(purchaseOrderLineDisplayer.getWholesaleCost());
        setUnitContainer(UnitsHelper.getAllAvailableUnits(purchaseOrderLineDisplayer.getProduct(),
                storeKey, companyKey));

        // Only tries to match a unit when the ordered case size has a non-null, non-empty full
        // key; otherwise the delivered case size stays null and the default purchasing unit is
        // used below.
        if (getOrderedCaseSize() != null &&
                getOrderedCaseSize().getFullCommaDelimitedKey() != null &&
                    !getOrderedCaseSize().getFullCommaDelimitedKey().equals(""))
        {
            setAsDeliveredCaseSize(new CaseSizePrice(
                    UnitsHelper.locateUnitContainer(getUnitContainer(), getOrderedCaseSize())
            ));
        }

        if (getAsDeliveredCaseSize() == null)
        {
            setAsDeliveredCaseSize(UnitsHelper.getDefaultPurchasingUnitContainer(getUnitContainer()));
        }

        // Overwrites the ordered case size with the chosen delivered unit, so the ordered and
        // delivered quantities are converted through the same unit from here on.
        if (getAsDeliveredCaseSize() != null)
        {
            setOrderedCaseSize(getAsDeliveredCaseSize());
        }

        setAsDeliveredQuantity(purchaseOrderLineDisplayer.getQuantity());
        setAsDeliveredExtendedCost(getOrderLineGrossCost());
        setDeliveredToDateQty("0");
        setPackSize(purchaseOrderLineDisplayer.getPackSize());
        setGrnLine(false);

        StockUpdater su = new StockUpdater(getProductCode());

        su.setPurchaseOrderLineId(purchaseOrderLineDisplayer.getPurchaseOrderLineID());

        setStockUpdater(su);
        setDispatchNoteLine(false);
        if (this.getProduct().getMarginInfo().isNotionalMargin())
        {
            setNotionalMargin(true);
        }
    }

    /**
     * Returns null when no ordered case size is set, instead of throwing, so a page can show an
     * empty cell.
     */
    public String getOrderedCaseSizeDescription()
    {
        if (getOrderedCaseSize() != null)
        {
            return getOrderedCaseSize().getExtendedDescription();
        }
        else
        {
            return null;
        }
    }


    public CaseSizePrice getAsDeliveredCaseSize()
    {
        return asDeliveredCaseSize;
    }

    public void setAsDeliveredCaseSize(CaseSizePrice csp)
    {
        this.asDeliveredCaseSize = csp;
    }

    public String getAsDeliveredQuantity()
    {
        return asDeliveredQuantity;
    }

    public void setAsDeliveredQuantity(String asDeliveredQuantity)
    {
        this.asDeliveredQuantity = asDeliveredQuantity;
    }

    public String getAsDeliveredUnitCost()
    {
        return asDeliveredUnitCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * A null cost is stored as zero; a string that is not a number throws NumberFormatException
     * from the BigDecimal constructor.
     */
    public void setAsDeliveredUnitCost(String asDeliveredUnitCost)
    {
        if (asDeliveredUnitCost != null)
        {
            this.asDeliveredUnitCost = new BigDecimal(asDeliveredUnitCost);
        }
        else
        {
            this.asDeliveredUnitCost = new BigDecimal("0.00");
        }
    }


    public String getAsDeliveredExtendedCost()
    {
        return asDeliveredExtendedCost.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Same null-to-zero rule as the unit cost; read back rounded half-up to two places.
     */
    public void setAsDeliveredExtendedCost(String asDeliveredExtendedCost)
    {
        if (asDeliveredExtendedCost != null)
        {
            this.asDeliveredExtendedCost = new BigDecimal(asDeliveredExtendedCost);
        }
        else
        {
            this.asDeliveredExtendedCost = new BigDecimal("0.00");
        }
    }

    public boolean isSubstituteItem()
    {
        return substituteItem;
    }

    public void setSubstituteItem(boolean substituteItem)
    {
        this.substituteItem = substituteItem;
    }

    public PrimaryKey getDeliveryNoteLineId()
    {
        return deliveryNoteLineId;
    }

    public void setDeliveryNoteLineId(PrimaryKey deliveryNoteLineId)
    {
        this.deliveryNoteLineId = deliveryNoteLineId;
    }


    public PrimaryKey getGoodsInLineId()
    {
        return goodsInLineId;
    }

    public void setGoodsInLineId(PrimaryKey goodsInLineId)
    {
        this.goodsInLineId = goodsInLineId;
    }

    public String getDeliveredToDateQty()
    {
        return deliveredToDateQty;
    }

    public void setDeliveredToDateQty(String deliveredToDateQty)
    {
        this.deliveredToDateQty = deliveredToDateQty;
    }

    public StockUpdater getStockUpdater()
    {
        return stockUpdater;
    }

    public void setStockUpdater(StockUpdater stockUpdater)
    {
        this.stockUpdater = stockUpdater;
    }


    public boolean isUnknownProduct()
    {
        return unknownProduct;
    }

    public void setUnknownProduct(boolean unknownProduct)
    {
        this.unknownProduct = unknownProduct;
    }

    /**
     * Converts the ordered quantity, in the ordered case size, into a stock quantity through
     * UnitsHelper; returns null when the product or case size is missing. getQuantity must parse
     * as a BigDecimal.
     */
    public IProductQuantity getOrderedProductQuantity() throws BOException
    {
        if (getProduct() == null)
        {
            return null;
        }
        if (getOrderedCaseSize() == null)
        {
            return null;
        }
        return UnitsHelper.getStockQuantity(getOrderedCaseSize(), getProduct(), new BigDecimal(getQuantity()));
    }

    /**
     * The delivered counterpart: it converts the as-delivered quantity through the as-delivered
     * case size.
     */
    public IProductQuantity getDeliveredProductQuantity() throws BOException
    {
        if (getProduct() == null)
        {
            return null;
        }
        if (getAsDeliveredCaseSize() == null)
        {
            return null;
        }
        return UnitsHelper.getStockQuantity(getAsDeliveredCaseSize(), getProduct(), new BigDecimal(getAsDeliveredQuantity()));
    }

    /**
     * Compares stock-recording quantities when both sides convert, so lines in different units
     * that come to the same stock quantity count as matching. If either side is null it falls back
     * to an exact string match of the raw quantities, where "5" and "5.0" differ and are flagged.
     */
    public boolean isDiscrepancyFlag() throws BOException
    {
        IProductQuantity orderedProductQuantity = null;
        IProductQuantity deliveredProductQuantity = null;
        if (getOrderedProductQuantity() != null)
        {
            orderedProductQuantity = getOrderedProductQuantity();
        }

        if (getDeliveredProductQuantity() != null)
        {
            deliveredProductQuantity = getDeliveredProductQuantity();
        }
        if (orderedProductQuantity != null && deliveredProductQuantity != null)
        {
            return !(getOrderedProductQuantity().getQuantityStockRecording()).equals(getDeliveredProductQuantity().getQuantityStockRecording());
        }
        else
        {
            return !(getQuantity()).equals(getAsDeliveredQuantity());
        }
    }

    public boolean isGrnLine()
    {
        return grnLine;
    }

    public void setGrnLine(boolean grnLine)
    {
        this.grnLine = grnLine;
    }


    /**
     * HTML image tag that the update controllers put into a target field to mark a discrepancy.
     */
    public String getRedCross()
    {
        return "<img src=\"/maintenance/jsp/images/cross_red_inbox.jpg\" name=\"cross\" align=\"center\">";
    }

    /**
     * Non-breaking space used to clear the marker cell when there is no discrepancy.
     */
    public String getNoCross()
    {
        return "&nbsp;";
    }

    public int getDisplaySequence()
    {
        return displaySequence;
    }

    public void setDisplaySequence(int displaySequence)
    {
        this.displaySequence = displaySequence;
    }

    public INewSupplier getSupplier()
    {
        return supplier;
    }

    public void setSupplier(INewSupplier supplier)
    {
        this.supplier = supplier;
    }

    public Collection getUnitContainer()
    {
        return unitContainer;
    }

    public void setUnitContainer(Collection unitContainer)
    {
        this.unitContainer = unitContainer;
    }

    public boolean isDispatchNoteLine()
    {
        return dispatchNoteLine;
    }

    public void setDispatchNoteLine(boolean dispatchNoteLine)
    {
        this.dispatchNoteLine = dispatchNoteLine;
    }

    public IDeliveryNoteLine getDeliveryNoteLine()
    {
        return deliveryNoteLine;
    }

    public void setDeliveryNoteLine(IDeliveryNoteLine deliveryNoteLine)
    {
        this.deliveryNoteLine = deliveryNoteLine;
    }

    /**
     * Overrides the parent's notional-margin accessors so this line keeps its own flag, set from
     * the product's margin info in the copying constructors.
     */
    @Override
    public boolean isNotionalMargin()
    {
        return notionalMargin;
    }

    @Override
    public void setNotionalMargin(boolean notionalMargin)
    {
        this.notionalMargin = notionalMargin;
    }
}
