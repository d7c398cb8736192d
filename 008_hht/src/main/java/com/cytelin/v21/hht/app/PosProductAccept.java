/*
 * Handles Enter on the product entry field. Empty text does nothing, text longer than the
 * inherited barcodeLength goes to the registered scanner listener as though it had been scanned,
 * and shorter text goes to the normal product-accept handling.
 */
package com.cytelin.v21.hht.app;

import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.event.VHScannerEvent;
import com.cytelin.v21.hht.util.VHUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class PosProductAccept extends VHProductAccept {


  private static final Logger log = Logger.getLogger(PosProductAccept.class);


  // Actions...
  // ----------------------------------------------------------------------------

  public void actionPerformed(ActionEvent e) {

    if (!productCode.getText().equals("")) {
      if (productCode.getText().length() > barcodeLength) {
        log.debug("Pos barcode scanned/keyed");
        VHUtils.getScanner().getScannerListener().scanPerformed(new VHScannerEvent(productCode.getText()));
      }
      else
        super.actionPerformed(e);
    }
  }

}
