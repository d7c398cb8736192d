/*
 * Static helpers shared by the e-top-up activity actions. getActivityVC loads the selectable
 * status codes and, as a side effect, fills a process-wide map from status description to key,
 * which getStatusPK later reads when a status is saved. The other helpers copy an unconfirmed-void
 * activity's parameters into a form, look up product names, reformat compact date strings, and
 * store or clear the cached activity block and hash under the "ACTIVITY_SCOPE" scope name.
 */
package com.cytelin.v21.star.maintenance.application.activity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.activity.IActivity;
import com.cytelin.v21.star.domain.activity.IETopUpUnConfirmedVoid;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class ActivityHelper
{
  protected static ILog log = LogFactory.getLog("ActivityHelper");
  /**
   * Description-to-key map shared by all requests; it stays null until the first addStatusMapping
   * call, and a repeated description overwrites the earlier key.
   */
  private static volatile Map statusMappings;
  
  /**
   * Synchronized so that two first calls cannot each create their own map and lose entries.
   */
  private static synchronized void addStatusMapping(String nameOfStatus, String statusKey)
  {
    if (statusMappings == null) {
      statusMappings = new Hashtable();
    }
    statusMappings.put(nameOfStatus, statusKey);
  }
  
  /**
   * Returns null for a description not yet seen; getActivityVC must have run at least once in this
   * JVM so that the map exists.
   */
  public static String getStatusPK(String nameOfStatus)
  {
    return (String)statusMappings.get(nameOfStatus);
  }
  
  /**
   * Linear scan comparing primary keys with equals; returns the first match, or null for a null or
   * empty block or when nothing matches.
   */
  public static final IActivity getActivity(RecordBlock records, PrimaryKey ETopUpKey)
  {
    if (records != null && records.getSize() > 0)
    {
      Iterator recordsIt = records.getRecords().iterator();
      while (recordsIt.hasNext())
      {
        IActivity ETopup = (IActivity)recordsIt.next();
        if (ETopup.getPrimaryKey().equals(ETopUpKey)) {
          return ETopup;
        }
      }
    }
    return null;
  }
  
  public static void populateViewWithETopupObj(IETopUpUnConfirmedVoid IETopUpUnConfirmedVoid, ETopUpActivityFindView view)
  {
    // The trading date is reformatted by formatDate, and the parsed date is then set to that
    // already formatted value.
    view.setDate(formatDate(IETopUpUnConfirmedVoid.getActivityParamValue("TXNHEADER.TRADINGDATE")));
    view.setParsedDate(view.getDate());
    view.setTillNo(IETopUpUnConfirmedVoid.getActivityParamValue("TXNETOPUP.TILLID"));
    view.setReceiptNo(IETopUpUnConfirmedVoid.getActivityParamValue("TXNETOPUP.TRANSACTIONNR"));
    view.setLine(IETopUpUnConfirmedVoid.getActivityParamValue("TXNETOPUP.DETAILNR"));
    view.setProduct(IETopUpUnConfirmedVoid.getActivityParamValue("TXNDETAIL.SKU_CODE"));
    String productName = getProductName(view.getProduct());
    view.setProductName(productName);
    view.setQuantity(IETopUpUnConfirmedVoid.getActivityParamValue("TXNDETAIL.QUANTITYSOLD"));
    view.setPrice(IETopUpUnConfirmedVoid.getActivityParamValue("TXNDETAIL.PRICESOLD"));
    view.setValue(IETopUpUnConfirmedVoid.getActivityParamValue("TXNDETAIL.VALUELINE"));
    view.setNetwork(IETopUpUnConfirmedVoid.getActivityParamValue("TXN_ETOPUP.TXET_SERVICE_PROV"));
    view.setSerialNo(IETopUpUnConfirmedVoid.getActivityParamValue("TXNDETAIL.SERIALNUMBER"));
    view.setMerchantID(IETopUpUnConfirmedVoid.getActivityParamValue("MERCHANT"));
    view.setTxnID(IETopUpUnConfirmedVoid.getActivityParamValue("TXN_ETOPUP.TXET_TXN_ID"));
    view.setTerminalID(IETopUpUnConfirmedVoid.getActivityParamValue("ACQUIRER_TERMINAL.ACQT_TERMINAL"));
    // A missing status or note is written as null so no value from a previously shown activity
    // stays on the form.
    if (IETopUpUnConfirmedVoid.getActivityStatus() != null) {
      view.setStatusName(IETopUpUnConfirmedVoid.getActivityStatus().getDescription());
    } else {
      view.setStatusName(null);
    }
    if (IETopUpUnConfirmedVoid.getActivityNote() != null) {
      view.setNotes(IETopUpUnConfirmedVoid.getActivityNote().getNote());
    } else {
      view.setNotes(null);
    }
    // Keeps the activity itself on the form; ETopUpActivitySaveCtrl later modifies and saves this
    // same object.
    view.setActivity(IETopUpUnConfirmedVoid);
  }
  
  /**
   * Returns null for a null SKU or an unknown product, and also on RemoteException or BOException,
   * which are logged instead of thrown.
   */
  public static String getProductName(String productSKU)
  {
    try
    {
      if (productSKU == null) {
        return null;
      }
      DeprecatedProductDTO product = 
        ProductServiceHome.create().findByProductSku(productSKU);
      if (product == null) {
        return null;
      }
      return product.getProductName();
    }
    catch (RemoteException e)
    {
      log.error("ERROR - " + e.getLocalizedMessage());
      return null;
    }
    catch (BOException e)
    {
      log.error("ERROR - " + e.getLocalizedMessage());
    }
    return null;
  }
  
  public static Collection getActivityVC(IOrganisationalUnitBE storeOu, boolean addAllOption)
    throws BOException, RemoteException
  {
    Collection vcCollection = new ArrayList();
    Collection codes = ValidationCodeServiceHome.create().search(
      706, storeOu, 1, "");
    // The optional "All" entry has key "-1", comes first in the list and is never put in the
    // status map; if creating it fails, the error is logged and the list is built without it.
    if (addAllOption) {
      try
      {
        IValidationCode dto = ValidationCodeHome.create();
        dto.setDescription("All");
        dto.setPrimaryKey(new SimplePrimaryKey("-1"));
        
        vcCollection.add(dto);
      }
      catch (Exception e)
      {
        debug("Error=" + e.getLocalizedMessage());
      }
    }
    if (codes != null) {
      vcCollection.addAll(codes);
    }
    Iterator it = vcCollection.iterator();
    while (it.hasNext())
    {
      IValidationCode validationCode = (IValidationCode)it.next();
      // Removes every entry whose constant is not 0, 70601, 70602 or 70603; each kept entry except
      // key "-1" registers its description and key for getStatusPK.
      if ((validationCode.getConstant() != 0) && 
        (validationCode.getConstant() != 70601) && 
        (validationCode.getConstant() != 70602) && 
        (validationCode.getConstant() != 70603))
      {
        it.remove();
      }
      else if (!validationCode.getPrimaryKey().getStringRepresentation().equals("-1"))
      {
        addStatusMapping(validationCode.getDescription(), validationCode
          .getPrimaryKey().getStringRepresentation());
      }
    }
    return vcCollection;
  }
  
  public static void debug(String message)
  {
    log.info(message);
  }
  
  /**
   * An 8-character yyyyMMdd string becomes dd/MM/yyyy. Longer input is read as yyyyMMddHHmm, needs
   * at least 12 characters and becomes dd/MM/yyyy HH:mm. Null or shorter input is returned as
   * given.
   */
  public static String formatDate(String date)
  {
    String formattedDate = null;
    if ((date == null) || (date.length() < 8) || (date.equals("")))
    {
      formattedDate = date;
    }
    else if (date.length() == 8)
    {
      formattedDate = date.substring(6, 8) + "/" + date.substring(4, 6) + "/" + 
        date.substring(0, 4);
    }
    else
    {
      formattedDate = date.substring(6, 8) + "/" + date.substring(4, 6) + "/" + 
        date.substring(0, 4) + " " + date.substring(8, 10) + ":" + 
        date.substring(10, 12);
    }
    return formattedDate;
  }
  
  public static String formatDate(Date date)
  {
    return Dates.dateToString(date);
  }
  
  /**
   * Every activity action shares the "ACTIVITY_SCOPE" scope name, so keys stored here are visible
   * to all of them.
   */
  public static void store(String key, Object object, HttpServletRequest request)
  {
    SessionObject.store(key, "ACTIVITY_SCOPE", object, request);
  }
  
  public static Object retrieve(String key, HttpServletRequest request)
  {
    return SessionObject.retrieve(key, "ACTIVITY_SCOPE", request);
  }
  
  /**
   * Removes only the cached block and hash; other entries under the same scope, such as
   * "dtoVectorsStripped", remain.
   */
  public static void cleanUp(HttpServletRequest request)
  {
    SessionObject.remove("ACTIVITY_BLOCK", "ACTIVITY_SCOPE", request);
    SessionObject.remove("ACTIVITY_HASH", "ACTIVITY_SCOPE", request);
  }
  
  /**
   * Reads the block that ETopUpActivityPopAllActivityCtrl stores under "ACTIVITY_BLOCK".
   */
  public static RecordBlock getETopUpActivityRecords(HttpServletRequest request)
  {
    return (RecordBlock)retrieve("ACTIVITY_BLOCK", request);
  }
}
