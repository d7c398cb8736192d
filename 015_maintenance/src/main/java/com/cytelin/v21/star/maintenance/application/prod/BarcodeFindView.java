/*
 * Adds two flags for the barcode find screen to the criteria held by BaseFindView, and reset
 * clears both to false.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * The find particulars for barcodes.
 */
public class BarcodeFindView extends BaseFindView {


  private boolean barcodeAllowSave;
  private boolean centralProduct;

    public BarcodeFindView() {}

  public boolean isBarcodeAllowSave() {
      return barcodeAllowSave;
  }

  public void setBarcodeAllowSave(boolean barcodeAllowSave) {
      this.barcodeAllowSave = barcodeAllowSave;
  }

  public boolean isCentralProduct() {
      return centralProduct;
  }

  public void setCentralProduct(boolean centralProduct) {
      this.centralProduct = centralProduct;
  }

  /**
   * Does not call super.reset(), so state held in BaseFindView is left as it is.
   */
  public void reset() {
      barcodeAllowSave = false;
      centralProduct = false;
  }

}
