/*
 * Checks and applies purchase order line status changes, and works out how the line's outstanding
 * quantity feeds the product's on-order statistics. setStatus accepts only a fixed set of status
 * constants and may rewrite the cancelled quantity and the stored status before the change
 * calculation reads them. getOutstandingQuantityChange compares the line's old state with its
 * current state, using the two private status predicates to decide whether each state counts as
 * outstanding. It then pushes the difference onto the product statistics, or returns null when
 * nothing changed. getOutstandingQuantity reports only the current outstanding amount as a product
 * quantity.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.domain.product.ICurrentStatistics;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.persistence.product.ICurrentStatisticsUpdateDTO;

import java.math.BigDecimal;

public class PurchaseOrderLine extends PurchaseOrderLineBase implements IPurchaseOrderLine
{
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderLineBase#setStatus(int)
     */
    @Override
    public void setStatus(int statusConstant) throws BOException
    {
        // Only these seven constants are accepted; any other value skips this block and reaches
        // the BOException below.
        if ((statusConstant == 62207) || (statusConstant == 62202)
            || (statusConstant == 62203) || (statusConstant == 62201)
            || (statusConstant == 62204) || (statusConstant == 62205)
            || (statusConstant == 62206))
        {
            // 62207 cancels the outstanding quantity; a line that has already
            // received something is set to 62206 instead
            if (statusConstant == 62207)
            {
                // Cancelled quantity becomes ordered minus received, e.g. ordered 10 and received
                // 4 gives 6 cancelled, and it is set whichever status is finally stored.
                this.setCancelledQuantity(this.getOrderQuantity().subtract(this.getRecievedQuantity()));
                if (this.getRecievedQuantity().signum() != 0)
                {
                    super.setStatus(62206);
                    return;
                }
            }
            super.setStatus(statusConstant);
            return;
        }
        throw new BOException("Attempt to set an Invalid Purchase Order line status. Constant=" + statusConstant);
    }

    public ICurrentStatisticsUpdateDTO getOutstandingQuantityChange() throws BOException
    {
        // Both values start at zero, so a line with no purchase order, or whose state fails a
        // predicate, adds nothing on that side.
        BigDecimal onorderQuantityStart = Constants.ZERO;
        BigDecimal onorderQuantityNow = Constants.ZERO;

        if (this.getPurchaseOrder() != null)
        {
            if (isOrderStatusOrderedNotComplete(this.getPurchaseOrder().getOldStatusConstant()) &&
                isLineStatusConfirmedNotComplete(this.getOldStatusConstant()))
            {
                // The old outstanding amount is old ordered minus old received minus old
                // cancelled, scaled by the old contents quantity; e.g. (10 - 4 - 1) * 12 = 60.
                onorderQuantityStart =
                    this.getOldOrderQuantity().subtract(this.getOldRecievedQuantity()).subtract(
                        this.getOldCancelledQuantity());
                onorderQuantityStart = onorderQuantityStart.multiply(this.getOldContentsQuantity());
            }

            if (isOrderStatusOrderedNotComplete(this.getPurchaseOrder().getOrderStatus().getConstant()) &&
                isLineStatusConfirmedNotComplete(this.getStatus().getConstant()))
            {
                // The same formula on current values; the difference between the two results is
                // what is applied to the statistics.
                onorderQuantityNow =
                    this.getOrderQuantity().subtract(this.getRecievedQuantity()).subtract(this.getCancelledQuantity());
                onorderQuantityNow = onorderQuantityNow.multiply(this.getContentsQuantity());
            }
        }

        // BigDecimal.equals also compares scale, so 5 and 5.00 count as different and still lead
        // to an update.
        if (! onorderQuantityNow.equals(onorderQuantityStart))
        {
            // The data has changed, so the PO Line needs to be flagged as
            // modified, such that it will actually be persisted!
            this.setModified();

            // The cast requires the product's statistics object to implement this DTO interface,
            // and the next step also requires ICurrentStatistics.
            ICurrentStatisticsUpdateDTO stats =
                (ICurrentStatisticsUpdateDTO) this.getProduct().getProductStatistics();

            BigDecimal currentQuantity = ((ICurrentStatistics) stats).getOnOrderQuantity().getQuantityStockRecording();
            // For example, an on-order quantity of 100 with start 60 and now 0 gives 100 + (0 -
            // 60) = 40.
            BigDecimal newQuantity = currentQuantity.add(onorderQuantityNow.subtract(onorderQuantityStart));

            // Clamped so the stored on-order quantity is never negative.
            if (newQuantity.signum() < 0)
            {
                newQuantity = Constants.ZERO;
            }

            stats.setQuantityOnOrder(newQuantity);

            return stats;
        }
        else
        {
            // Null means no change, so callers must check for it before using the result.
            return null;
        }
    }

    /**
     * Returns false for 0 and the four listed order constants, and true for any other value,
     * including unknown ones.
     */
    private boolean isOrderStatusOrderedNotComplete(int statusConstant)
    {
        boolean isOrderCompleteNotReceived;

        switch (statusConstant)
        {
            case 0:
            case 62105:
            case 62107:
            case 62108:
            case 62109:
                isOrderCompleteNotReceived = false;
                break;
            default:
                isOrderCompleteNotReceived = true;
                break;
        }

        return isOrderCompleteNotReceived;
    }

    /**
     * Returns false for 0, 62206 and 62207, and true for any other line status constant.
     */
    private boolean isLineStatusConfirmedNotComplete(int statusConstant)
    {
        boolean isLineConfirmedNotCancelled;

        switch (statusConstant)
        {
            case 0:
            case 62206:
            case 62207:
                isLineConfirmedNotCancelled = false;
                break;
            default:
                isLineConfirmedNotCancelled = true;
                break;
        }

        return isLineConfirmedNotCancelled;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine#getOutstandingQuantity()
     */
    public IProductQuantity getOutstandingQuantity() throws BOException
    {
        // This uses current values only. It is not multiplied by the contents quantity, which is
        // passed separately into the product quantity.
        BigDecimal onorderQuantityNow = Constants.ZERO;

        if (this.getPurchaseOrder() != null)
        {
            // Only line status constants 60406 and 60402 give a non-zero quantity; any other
            // status leaves it at zero.
            if ((this.getStatus().getConstant() == 60406)
                || (this.getStatus().getConstant() == 60402))
            {
                onorderQuantityNow =
                    this.getOrderQuantity().subtract(this.getRecievedQuantity()).subtract(this.getCancelledQuantity());
            }
        }

        return ProductQuantityHome.create(
            this.getProduct(),
            onorderQuantityNow,
            this.getUnitOfMeasure(),
            this.getContentsQuantity(),
            this.getContentsUnitOfMeasure());
    }
}
