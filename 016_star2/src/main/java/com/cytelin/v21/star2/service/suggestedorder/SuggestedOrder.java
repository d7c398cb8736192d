/*
 * Holds one suggested order: the settings it was built with, which are fixed at construction, plus
 * a growing list of SuggestedOrderLine entries that callers append through add. Lines can be read
 * back as a copied list or one at a time by index.
 */
package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.service.suggestedorder.algorithm.IdealStockAlgorithm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SuggestedOrder {

    /**
     * Keeps lines in insertion order; ArrayList also accepts duplicate and null lines here.
     */
    private final ArrayList<SuggestedOrderLine> lines = new ArrayList<SuggestedOrderLine>();
    private final IdealStockAlgorithm idealStockAlgorithm;

    private final int daysForOrderToCover;
    private final int balanceOnHandAlgorithm;
    private final Date deliveryDate;

    private final ISupplier supplier;
    private final IStore store;

    public SuggestedOrder(
            int daysForOrderToCover, IdealStockAlgorithm idealStockAlgorithm, int balanceOnHandAlgorithm, Date deliveryDate, ISupplier supplier, IStore store) {
        this.daysForOrderToCover = daysForOrderToCover;
        this.balanceOnHandAlgorithm = balanceOnHandAlgorithm;
        this.idealStockAlgorithm = idealStockAlgorithm;
        this.deliveryDate = deliveryDate;

        this.supplier = supplier;
        this.store = store;

    }

    public void add(SuggestedOrderLine line) {
        lines.add(line);
    }

    public int getBalanceOnHandAlgorithm() {
        return balanceOnHandAlgorithm;

    }

    /**
     * Returns the same daysForOrderToCover value as getDaysForOrderToCover, with no adjustment
     * applied.
     */
    public int getBasicDaysForOrderToCover() {
        return daysForOrderToCover;
    }

    public int getDaysForOrderToCover() {
        return daysForOrderToCover;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public IdealStockAlgorithm getIdealStockAlgorithm() {
        return idealStockAlgorithm;
    }

    /**
     * Returns a fresh copy, so adding to or removing from the result leaves this order unchanged,
     * though the line objects themselves are shared.
     */
    public List<SuggestedOrderLine> lines() {
        return new ArrayList<SuggestedOrderLine>(lines);
    }

    public Object numberOfLines() {
        return lines.size();
    }

    public ISupplier getSupplier() {
        return supplier;
    }

    public IStore getStore() {
        return store;
    }

    /**
     * Throws IndexOutOfBoundsException when i is negative or not below the number of lines.
     */
    public SuggestedOrderLine line(int i) {
        return lines.get(i);
    }

}
