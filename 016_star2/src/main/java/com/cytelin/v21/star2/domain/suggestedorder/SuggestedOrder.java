/*
 * Holds one suggested order while it is built. The settings fixed at construction are the raise
 * date, days to cover, ideal-stock and balance-on-hand algorithm codes, delivery date, supplier,
 * store, audit and time. Lines are then appended with add. Every field except the line list is
 * final. Callers read lines through a copy or by index, so only add changes the contents.
 */
package com.cytelin.v21.star2.domain.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.supplier.ISupplier;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Suggested order object
 * 
 * 
 */
public class SuggestedOrder {

   private final Date raised;
   private final int basicDaysForOrderToCover;
   private final int balanceOnHandAlgorithm;
   private final int idealStockAlgorithm;
   private final ISupplier supplier;
   private final Date deliveryDate;
   private final boolean orderDayExcluded;

   /**
    * Keeps the lines in insertion order; line(index) and lines() rely on that order.
    */
   private final ArrayList<SuggestedOrderLine> lines = new ArrayList<SuggestedOrderLine>();

   private final IStore store;
   private final ISuggestedOrderAudit audit;
   private final String time;

   /**
    * Parameter order differs from the field order: idealStock comes before balanceOnHandAlgorithm.
    * Callers must pass them in that order or the two codes swap.
    */
   public SuggestedOrder(Date dateRaised, int daysForOrderToCover, int idealStock, int balanceOnHandAlgorithm,
            Date deliveryDate, ISupplier supplier, IStore store, ISuggestedOrderAudit audit, boolean orderDayExcluded,
            String time) {
      this.raised = dateRaised;
      this.basicDaysForOrderToCover = daysForOrderToCover;
      this.balanceOnHandAlgorithm = balanceOnHandAlgorithm;
      this.idealStockAlgorithm = idealStock;
      this.deliveryDate = deliveryDate;
      this.supplier = supplier;
      this.store = store;
      this.audit = audit;
      this.orderDayExcluded = orderDayExcluded;
      this.time = time;
   }

   public boolean isOrderDayExcluded() {
      return orderDayExcluded;
   }

   /**
    * Add a line to this order
    * 
    * @param newLine
    */
   public void add(SuggestedOrderLine newLine) {
      lines.add(newLine);
   }

   public int getBalanceOnHandAlgorithm() {
      return this.balanceOnHandAlgorithm;
   }

   public int getBasicDaysForOrderToCover() {
      return this.basicDaysForOrderToCover;
   }

   /**
    * Returns the same value as getBasicDaysForOrderToCover; no adjustment is applied here.
    */
   public int getDaysForOrderToCover() {
      return this.basicDaysForOrderToCover;
   }

   public Date getDeliveryDate() {
      return this.deliveryDate;
   }

   public int getIdealStockAlgorithm() {
      return this.idealStockAlgorithm;
   }

   /**
    * Returns a new list each call, so changes to it do not reach this order.
    */
   public List<SuggestedOrderLine> lines() {
      return new ArrayList<SuggestedOrderLine>(lines);
   }

   public int numberOfLines() {
      return lines.size();
   }

   public ISupplier getSupplier() {
      return this.supplier;
   }

   public IStore getStore() {
      return store;
   }

   /**
    * Throws IndexOutOfBoundsException for an index outside 0 to numberOfLines() minus 1.
    */
   public SuggestedOrderLine line(int index) {
      return lines.get(index);
   }

   /**
    * @return the raised
    */
   public Date getDateRaised() {
      return raised;
   }

   public ISuggestedOrderAudit getAudit() {
      return audit;
   }
   
   public String getTime() {
      return time;
   }

}
