/*
 * Holds the table data for confirming a delivery. It has three columns (code, description and
 * quantity), seeded with nine fixed sample rows, plus a review flag that the panel toggles to lock
 * or unlock the quantity column.
 */
package com.cytelin.v21.hht.app.delivery;

import com.cytelin.v21.hht.comp.VHDefaultTableModel;

public class DeliveryConfirmTableModel extends VHDefaultTableModel {
  
  /**
   * When true, no cell is editable. It starts false so quantities can be entered first.
   */
  private boolean reviewMode = false;
  
  /** Creates a new instance of DeliveryConfirmTableModel */
  public DeliveryConfirmTableModel() {
    // Every row starts with an empty quantity string for the user to fill in.
    super(new String[][]{
                  {"123456", "Product 1", ""},
                  {"234567", "Product 2", ""},
                  {"345678", "Product 3", ""},
                  {"456789", "Product 4", ""},
                  {"567890", "Product 5", ""},
                  {"678901", "Product 6", ""},
                  {"789012", "Product 7", ""},
                  {"890123", "Product 8", ""},
                  {"901234", "Product 9", ""}
                },   
          new String[]{ "Code", "Description", "Qty"
                         });
    
  }
  
  public boolean isReviewMode() {
    return reviewMode;
  }

  public void setReviewMode(boolean reviewMode) {
    this.reviewMode = reviewMode;
  }
  
 public boolean isCellEditable(int row, int column) {
    // only the quantity column is editable, and only outside review mode
    return (column == 2) && !reviewMode;
  }
  
}
