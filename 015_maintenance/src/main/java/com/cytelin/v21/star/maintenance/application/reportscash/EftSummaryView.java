/*
 * Form bean for the EFT summary report, holding the date range, the chosen card type key and the
 * card type options. clearView blanks the filters and rebuilds the options from payment media used
 * in transactions, and EftSummaryCtrl reads the chosen key back.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaServiceHome;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

public class EftSummaryView extends BaseValidatorView {

  private String dateFrom;
  private String dateTo;

  //Card Type Variables
  private TreeMap cardTypesTreeMap = null;
  /**
   * Chosen key in the "id:name" form, or blank for all card types.
   */
  private String cardTypeCode;

  public String getDateFrom() {
    return dateFrom;
  }

  public void setDateFrom(String newDate) {
    dateFrom = newDate;
  }

  public String getDateTo() {
    return dateTo;
  }

  public void setDateTo(String newDate) {
    dateTo = newDate;
  }

  public TreeMap getCardTypesTreeMap() {
    return cardTypesTreeMap;
  }

  public void setCardTypesTreeMap(TreeMap cardTypesTreeMap) {
    this.cardTypesTreeMap = cardTypesTreeMap;
  }

  /**
   * Fails with NullPointerException unless setCardTypesTreeMap has set a map first.
   */
  public void setCardTypesTreeMapEntry(Object key, Object value) {
    this.cardTypesTreeMap.put(key,value);
  }

  public String getCardTypeCode() {
    return cardTypeCode;
  }

  public void setCardTypeCode(String cardTypeCode) {
    this.cardTypeCode = cardTypeCode;
  }

  public void clearView() {
    setDateFrom(null);
    setDateTo(null);
    setCardTypeCode(null);
    setCardTypesTreeMap(new TreeMap());
    // The "" key labelled "All" sorts first and comes back blank, which the controller treats as
    // every card type.
    setCardTypesTreeMapEntry("", "All");
    try {
      RecordBlock recordBlock = PaymentMediaServiceHome.create().searchByUsedInTransactions();
      if (recordBlock.getRecords().size() > 0) {
        Iterator paymentMediaIterator = recordBlock.getRecords().iterator();
        while (paymentMediaIterator.hasNext()) {
          // Keys join primary key and name with a colon, for example "12:Debit", for the
          // controller to split.
          PaymentMediaDTO paymentMediaDTO = (PaymentMediaDTO) paymentMediaIterator.next();
          // Only media of type 4 are listed as card types
          if (paymentMediaDTO.getMedtConst()==4)
            setCardTypesTreeMapEntry("" + paymentMediaDTO.getPrimaryKey() + ":" + paymentMediaDTO.getName(), paymentMediaDTO.getName());
        }  
      }
    } catch (BOException boe) {
      // Errors are only logged. The list then holds "All" and any entries added before the
      // failure.
      log.error("EftSummaryView.clearView",boe);
    } catch (RemoteException re) {
      log.error("EftSummaryView.clearView",re);
    }
  }
}
