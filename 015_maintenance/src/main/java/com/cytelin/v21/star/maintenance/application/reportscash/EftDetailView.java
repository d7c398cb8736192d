/*
 * Form bean behind the EFT detail report. It holds the filter values the user submits and the
 * sorted option lists the page offers for card type, operator, till and hour. clearView resets
 * every filter and rebuilds each list from the payment media, person and device services, and
 * EftDetailCtrl later reads the chosen keys back. Each list map must be created by its setter
 * before entries are added, since the entry methods put straight into the current map.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaServiceHome;
import com.cytelin.v21.star.maintenance.service.person.PersonMiniServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

public class EftDetailView extends BaseValidatorView {

  private String dateFrom;
  private String dateTo;

  //Card Type Variables
  private TreeMap cardTypesTreeMap = null;
  /**
   * Chosen card type key, in the "id:name" form built by clearView, or blank for all.
   */
  private String cardTypeCode;

  //Operators Variables
  private TreeMap operatorsTreeMap = null;
  /**
   * Chosen operator logon name, or blank for all.
   */
  private String operatorCode;

  //Till Variables
  private TreeMap tillsTreeMap = null;
  /**
   * Chosen till key, the device primary key as a string, or blank for all.
   */
  private String tillCode;

  //Time Variables
  private TreeMap timeFromTreeMap = null;
  /**
   * Chosen hours, as the two-digit keys "00" to "24".
   */
  private String timeFrom;
  private TreeMap timeToTreeMap = null;
  private String timeTo;

  /**
   * Index 0 to 3 into the report type array in EftDetailCtrl.
   */
  private int radioReportType;
  /**
   * Money bounds kept as text; EftDetailCtrl parses them as BigDecimal.
   */
  private String valueFrom;
  private String valueTo;
  private String cardNumber;
 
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
   * Puts into the current map and throws NullPointerException if setCardTypesTreeMap has not been
   * called first.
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

  public TreeMap getOperatorsTreeMap() {
    return operatorsTreeMap;
  }

  public void setOperatorsTreeMap(TreeMap operatorsTreeMap) {
    this.operatorsTreeMap = operatorsTreeMap;
  }

  public void setOperatorsTreeMapEntry(Object key, Object value) {
    this.operatorsTreeMap.put(key,value);
  }

  public String getOperatorCode() {
    return operatorCode;
  }

  public void setOperatorCode(String operatorCode) {
    this.operatorCode = operatorCode;
  }

  public String getTillCode() {
    return tillCode;
  }

  public void setTillCode(String tillCode) {
    this.tillCode = tillCode;
  }

  public TreeMap getTillsTreeMap() {
    return tillsTreeMap;
  }

  public void setTillsTreeMap(TreeMap tillsTreeMap) {
    this.tillsTreeMap = tillsTreeMap;
  }

  public void setTillsTreeMapEntry(Object key, Object value) {
    this.tillsTreeMap.put(key,value);
  }

  public String getTimeFrom() {
    return timeFrom;
  }

  public void setTimeFrom(String timeFrom) {
    this.timeFrom = timeFrom;
  }

  public TreeMap getTimeFromTreeMap() {
    return timeFromTreeMap;
  }

  /**
   * Returns the label for an hour key, or null if the key is absent.
   */
  public Object getTimeFromTreeMapEntry(Object key) {
    return timeFromTreeMap.get(key);
  }

  public void setTimeFromTreeMap(TreeMap timeFromTreeMap) {
    this.timeFromTreeMap = timeFromTreeMap;
  }

  public void setTimeFromTreeMapEntry(Object key, Object value) {
    this.timeFromTreeMap.put(key,value);
  }

  public String getTimeTo() {
    return timeTo;
  }

  public void setTimeTo(String timeTo) {
    this.timeTo = timeTo;
  }

  public TreeMap getTimeToTreeMap() {
    return timeToTreeMap;
  }

  public Object getTimeToTreeMapEntry(Object key) {
    return timeToTreeMap.get(key);
  }

  public void setTimeToTreeMap(TreeMap timeToTreeMap) {
    this.timeToTreeMap = timeToTreeMap;
  }

  public void setTimeToTreeMapEntry(Object key, Object value) {
    this.timeToTreeMap.put(key,value);
  }

  public int getRadioReportType() {
    return radioReportType;
  }

  public void setRadioReportType(int radioReportType) {
    this.radioReportType = radioReportType;
  }

  public String getValueFrom() {
    return valueFrom;
  }

  public void setValueFrom(String newValueFrom) {
    valueFrom = newValueFrom;
  }

  public String getValueTo() {
    return valueTo;
  }

  public void setValueTo(String newValueTo) {
    valueTo = newValueTo;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public void setCardNumber(String cardNo) {
    cardNumber = cardNo;
  }
  
  public void clearView(HttpServletRequest request) {
    // The logged-on user is read from the session under "USER_CONTAINER" and "LOGON". Its current
    // org unit limits which tills are listed.
    IUserContainer userContainer = (IUserContainer)SessionObject.retrieve("USER_CONTAINER","LOGON", request);
    PrimaryKey currentOrgUnitId = userContainer.getLogonDetails().getCurrentOrgUnit();
    RecordBlock recordBlock;
    RecordBlock recordBlockDevices;

    setDateFrom(null);
    setDateTo(null);
    setValueFrom(null);
    setValueTo(null);
    setCardNumber(null);
    setRadioReportType(0);
    setCardTypesTreeMap(new TreeMap());
    // Each list starts with a "" key labelled "All". The empty key sorts first in the TreeMap and
    // arrives at the controller as a blank value, which it treats as no filter.
    setCardTypesTreeMapEntry("", "All");
    setCardTypeCode(null);
    setOperatorsTreeMap(new TreeMap());
    setOperatorsTreeMapEntry("", "All");
    setOperatorCode(null);
    setTillsTreeMap(new TreeMap());
    setTillsTreeMapEntry("", "All");
    setTillCode(null);
    setTimeFromTreeMap(new TreeMap());
    setTimeToTreeMap(new TreeMap());
    // Fills 25 hour keys, "00" to "24". Padding to two digits keeps text order equal to numeric
    // order, so "09" comes before "10".
    for (int i=0; i<25; i++) {
      String numStr = (i<10?"0":"") + new Integer(i).toString();
      setTimeFromTreeMapEntry(numStr,numStr);
      setTimeToTreeMapEntry(numStr,numStr);
    }
    // The defaults cover the whole day, from hour 00 to hour 24.
    setTimeFrom("00");
    setTimeTo("24");
    try {
      recordBlock = PaymentMediaServiceHome.create().searchByUsedInTransactions();
      if (recordBlock.getRecords().size() > 0) {
        Iterator paymentMediaIterator = recordBlock.getRecords().iterator();
        while (paymentMediaIterator.hasNext()) {
          // Card type keys join primary key and name with a colon. For example, key 12 named
          // "Debit" gives "12:Debit" labelled "Debit", and EftDetailCtrl splits it again at the
          // first colon.
          PaymentMediaDTO paymentMediaDTO = (PaymentMediaDTO) paymentMediaIterator.next();
          // Only media of type 4 are listed as card types
          if (paymentMediaDTO.getMedtConst()==4)
            setCardTypesTreeMapEntry("" + paymentMediaDTO.getPrimaryKey() + ":" + paymentMediaDTO.getName(),paymentMediaDTO.getName());
        }  
      }
      // Populate Operators
      recordBlock = PersonMiniServiceHome.create().searchPersonApplicationUser("",1, "",1
                     , "",1, "",1
                     , "",1, "",1
                     , 1, -1);
      if (recordBlock.getRecords().size() > 0) {
        Iterator operatorsIterator = recordBlock.getRecords().iterator();
        while (operatorsIterator.hasNext()) {
          PersonDTO personDTO = (PersonDTO) operatorsIterator.next();          
          // Operators are keyed by logon name and labelled "logon - surname". Two people with the
          // same logon name would leave only the last one.
          setOperatorsTreeMapEntry(personDTO.getLogonName(), personDTO.getLogonName() + " - " + personDTO.getSurname());
        }
      }
      // Populate Tills
      recordBlockDevices = DeviceServiceHome.create().fetchTills(currentOrgUnitId);
      if (recordBlockDevices.getRecords().size() > 0) {
        Iterator tillsIterator = recordBlockDevices.getRecords().iterator();
        while (tillsIterator.hasNext()) {
          DeviceDTO deviceDTO = (DeviceDTO) tillsIterator.next();
          // Tills are keyed by the primary key string, which EftDetailCtrl passes back to the
          // device service to fetch the short description.
          setTillsTreeMapEntry(deviceDTO.getPrimaryKey().toString(), deviceDTO.getName());
        }
      }
    } catch (BOException boe) {
      // A service failure is only logged. Lists filled before the failure keep their entries,
      // later ones hold just "All", and the request still goes on.
      log.error("EftDetailView.clearView",boe);
    } catch (RemoteException re) {
      log.error("EftDetailView.clearView",re);
    }
  }

}
