package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.Date;

/**
 * Immutable inputs for one suggested-order calculation. The fields are final, but the supplier,
 * user and dates are kept as the references passed in.
 */
public final class Parameters
{
    private final ISupplier supplier;

    /**
     * Used for Order Now (are we to filter on this?), or by suggested order processing
     */
    private final String orderGroup;

    /**
     * Next delivery date, the bulk of the calculation
     */
    private final DateOnly deliveryDate;

    /**
     * The next delivery date
     */
    private final DateOnly nextDeliveryDate;

    /**
     * If we have a maximum days cover, then this is the target
     */
    private final Integer daysCover;

    /**
     * The algorithm to apply.
     */
    private final int algorithm;

    /**
     * Applies in the case that the suggested order utilisies the balance on hand algorithm.
     */
    private final int balanceOnHand;

    private final Date orderDate;

    // Added so we do not have to repeat this all over the place.
    private final IUser user;

    private final String transmissionTime;

    /**
     * Ten positional arguments with repeated types (two DateOnly, two String, two int), so swapped
     * arguments compile silently. Nothing is null-checked.
     */
    public Parameters(ISupplier supplier, String orderGroup, DateOnly deliveryDate, DateOnly nextDeliveryDate, Integer daysCover, int algorithm, int balanceOnHand, Date orderDate,IUser user, String transmissionTime)
    {
        this.supplier = supplier;
        this.orderGroup = orderGroup;
        this.deliveryDate = deliveryDate;
        this.nextDeliveryDate = nextDeliveryDate;
        this.daysCover = daysCover;
        this.algorithm = algorithm;
        this.balanceOnHand = balanceOnHand;
        this.orderDate = orderDate;
        this.user=user;
        this.transmissionTime= transmissionTime;
    }

    public IUser getUser() {
        return user;
    }

    /**
     * Integer rather than int, so this may be null and callers must handle that.
     */
    public Integer getDaysCover()
    {
        return daysCover;
    }

    public ISupplier getSupplier()
    {
        return supplier;
    }

    public String getOrderGroup()
    {
        return orderGroup;
    }

    public DateOnly getDeliveryDate()
    {
        return deliveryDate;
    }

    /**
     * Returns the DateOnly field as a plain Date; callers that need DateOnly must cast.
     */
    public Date getNextDeliveryDate()
    {
        return nextDeliveryDate;
    }

    /**
     * Exposes the algorithm field under a different name.
     */
    public int getStockAlgorithm()
    {
        return algorithm;
    }

    public int getBalanceOnHand()
    {
        return balanceOnHand;
    }

    public Date getOrderDate()
    {
        return orderDate;
    }

    public String getTransmissionTime() {
        return transmissionTime;
    }
}
