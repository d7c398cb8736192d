/*
 * Forwards barcode prefix and barcode supplier changes to the system client. An action-1 prefix is
 * built from an empty bean holding only its id, and every supplier in the same request with that
 * prefix id is emitted just before it. Other prefix actions re-read the stored prefix and emit it
 * only when a mapping for the system client is set. A second pass emits action-1 suppliers whose
 * prefix was not inserted in this request, and re-reads other suppliers by prefix id and code. The
 * prefix and barcodeSupplier fields hold the bean last built and are overwritten for each record.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DBarCodePrefixData;
import com.cytelin.v21.codegen.server.DBarCodeSupplierData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.embeddedPrice.IBarcodeSupplier;
import uk.co.calvanex.beanstore.embeddedPrice.IBarcodeSupplierLookup;
import uk.co.calvanex.beanstore.embeddedPrice.IPrefix;
import uk.co.calvanex.beanstore.embeddedPrice.IPrefixLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class BarCodePrefixMonitor extends ChangeMonitor {

  
  IPrefixLookup prefixLookup = null;
  IPrefix prefix = null;

  IBarcodeSupplierLookup barcodeSupplierLookup = null;
  IBarcodeSupplier barcodeSupplier = null;

  
  protected void initializeMonitor() throws VException {
    this.prefixLookup = (IPrefixLookup)getLookup("PrefixLookup");
    this.barcodeSupplierLookup = (IBarcodeSupplierLookup)getLookup("BarcodeSupplierLookup");
    }

  /**
   * Returns true when any prefix record has action 1 and the same prefix id. BigDecimal.equals
   * also compares scale, so 5 and 5.0 count as different ids.
   */
  private boolean hasPrefixInsert(DBarCodePrefixData prefixDatas[], BigDecimal prefixId) {
    for (int i = 0; i < prefixDatas.length; i++) {
      if (prefixDatas[i]._action == 1 && prefixId.equals(prefixDatas[i].prefixId)) {
        return true;
      }
    }
    return false;
  }
  
  protected void processChangeRequest(IChangeRequest request) throws PosException, VException {
    Object data[] = request.getChanges();
    // Every emit in this method goes to this one target.
    BigDecimal targetOrguId = getSystemClient();
    BigDecimal id = null;
    
    DBarCodePrefixData barCodePrefixDatas[] = null;
    // Both typed arrays are taken before the loops because the prefix loop needs the supplier
    // records.
    barCodePrefixDatas = (DBarCodePrefixData[])checkForDataTypes(data, DBarCodePrefixData.class);
    
    DBarCodeSupplierData barCodeSupplierDatas[] = null;
    barCodeSupplierDatas = (DBarCodeSupplierData[])checkForDataTypes(data, DBarCodeSupplierData.class);

    /* Check for insert or update */
    for (int x = 0; x < barCodePrefixDatas.length; x++) {

        if (barCodePrefixDatas[x]._action == 1) {
          // The prefix id is kept so that suppliers referring to this prefix can be matched below.
          id = barCodePrefixDatas[x].prefixId;  
          this.prefix = prefixLookup.fetchEmpty();
          this.prefix.setPrefixID(barCodePrefixDatas[x].prefixId.toString());
            if(this.prefix != null){
                for (int i = 0; i < barCodeSupplierDatas.length; i++) {
                    // Any supplier pointing at the inserted prefix matches here, whatever its own
                    // action. It is built from the change data, not read from the store, and sent
                    // with its own action.
                    if(barCodeSupplierDatas[i].prefixId.equals(id)){

                        this.barcodeSupplier = barcodeSupplierLookup.fetchEmpty();
                        this.barcodeSupplier.setBarcodeSuppID(barCodeSupplierDatas[i].id);
                        this.barcodeSupplier.setPrefixID(barCodeSupplierDatas[i].prefixId.toString());
                        this.barcodeSupplier.setBarcodeSuppCode(barCodeSupplierDatas[i].code);
                        if (this.barcodeSupplier == null) {
                        	logNoData("Bar supplier id = " + barCodeSupplierDatas[i].id.toString(), "BARCODE_SUPPLIER");
                        } else {
                        	emitXML2(this.barcodeSupplier, targetOrguId, barCodeSupplierDatas[i]._action);
                        }
                    }}
                    // The prefix is emitted after all of its matching suppliers.
                    emitXML2(this.prefix, targetOrguId, barCodePrefixDatas[x]._action);
            }else{
                  logNoData("Bar code prefix Id = " + barCodePrefixDatas[x].prefixId.toString(), "PREFIX");
            }
        } else {
          // Records other than action 1 are sent only when a mapping for the system client is set.
          // The mapping is set again for each record.
          if (setMapping(targetOrguId)) {
            // The stored prefix is looked up by the string form of the id, as it was set on the
            // insert bean.
            this.prefix = prefixLookup.fetchEqual(barCodePrefixDatas[x].prefixId.toString());
            if (this.prefix== null) 
              logNoData("Bar code prefix Id = " + barCodePrefixDatas[x].prefixId.toString(), "PREFIX");
            else 
              emitXML2(this.prefix, targetOrguId, barCodePrefixDatas[x]._action);
          }
        }
      }

    barCodeSupplierDatas = (DBarCodeSupplierData[])checkForDataTypes(data, DBarCodeSupplierData.class);
    for (int x = 0; x < barCodeSupplierDatas.length; x++) {
      // An action-1 supplier is sent through the prefix loop above when an action-1 prefix with
      // the same id is in the same request, otherwise it is sent here.
      if (barCodeSupplierDatas[x]._action == 1) {
        //inserts are sent together with their prefix above when that prefix is inserted too
        if (!hasPrefixInsert(barCodePrefixDatas, barCodeSupplierDatas[x].prefixId)) {
          this.barcodeSupplier = barcodeSupplierLookup.fetchEmpty();
          this.barcodeSupplier.setBarcodeSuppID(barCodeSupplierDatas[x].id);
          this.barcodeSupplier.setPrefixID(barCodeSupplierDatas[x].prefixId.toString());
          this.barcodeSupplier.setBarcodeSuppCode(barCodeSupplierDatas[x].code);
          emitXML2(this.barcodeSupplier, targetOrguId, barCodeSupplierDatas[x]._action);
        }
      } else {
        if (setMapping(targetOrguId)) {
          // The stored supplier is found by prefix id and code, not by its own id; the id is used
          // only in the log entry.
          this.barcodeSupplier =  barcodeSupplierLookup.fetchEqual(barCodeSupplierDatas[x].prefixId.toString(), barCodeSupplierDatas[x].code);
          if (this.barcodeSupplier == null) {
            logNoData(barCodeSupplierDatas[x].id.toString(), "BARCODE_SUPPLIER");
          } else {
            emitXML2(this.barcodeSupplier, targetOrguId, barCodeSupplierDatas[x]._action);
          }
        }
      }
    }

  }

  
}
