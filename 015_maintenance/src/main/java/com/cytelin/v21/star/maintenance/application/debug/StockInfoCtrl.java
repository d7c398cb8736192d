/*
 * Builds a diagnostic stock page for the current store. The request's store fills the form's store
 * fields, and a fixed set of inventory and server-activity parameters plus the store's locations
 * of one type are always loaded. When the sku request parameter matches a product, its setup codes
 * and its stock records are added too. Each shown value is wrapped in an InfoWrapper or
 * StockWrapper, whose HTML-escaped messages explain gaps or mismatches. The filled form is then
 * stored in the session under a temporary key, and control forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.stock.IStock;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockInfoCtrl extends BaseCtrl {
  Hashtable unomsById = new Hashtable();

  Hashtable unomsByCode = new Hashtable();

  @Override
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    // The store resolved from the request scopes every later lookup: the product, locations,
    // parameters and validation codes.
    IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);

    StockInfoView view = (StockInfoView) form;
    view.setStoreCode(orgUnit.getCode());
    view.setStoreName(orgUnit.getName());

    // Without a sku parameter, product stays null, so only the store, parameters and locations are
    // shown; a sku that matches no product ends the same way.
    String sku = request.getParameter("sku");
    IProduct product = null;
    if (sku != null) {
      product = ProductManagerHome.create().findByProductCode(sku, orgUnit);
    }

    // Parameters and locations are loaded whether or not a product was found.
    setParameters(orgUnit, view);
    // Locations of one fixed type for this store; an absent block or record list becomes an empty
    // Vector, so the page always gets a non-null collection.
    RecordBlock rb = LocationManagerHome.create().fetchByType(orgUnit, 33002);
    if (rb != null && rb.getRecords() != null) {
      view.setLocations(rb.getRecords());
    } else {
      view.setLocations(new Vector());
    }

    // Every product field and the stock list are set only in this branch, and productPresent
    // becomes true only here.
    if (product != null) {
      view.setSku(sku);

      // The list is attached to the view first and filled afterwards; the view holds this same
      // Vector, so the later adds reach the page.
      Vector productInfo = new Vector();
      view.setProductInfo(productInfo);

      view.setProductName(product.getName());
      view.setProductPresent(true);
      view.setStockRecordingUnit(product.getStockRecordingUnit());
      view.setStockReportingUnit(product.getStockReportingUnit());

      // When the product has no stock position type, a validation code looked up by constant for
      // this store is used instead; if that is also null, the row reads Not set.
      Object stockPositionType = product.getStockPositionType();
      if (stockPositionType == null) {
        stockPositionType = NewValidationCodeManagerHome.create().getValidationCodeByConstant(783,
            orgUnit, 78302);
      }

      InfoWrapper w = new InfoWrapper();
      w.name = "Stock Position update type";
      if (stockPositionType != null) {
        // Shown as the constant, a space, then the description, the same form used for stock type
        // and status below.
        w.value = ((IValidationCode) stockPositionType).getConstant() + " " + ((IValidationCode) stockPositionType).getDescription();
      } else {
        w.addMessage("Not set");
      }
      productInfo.add(w);

      w = new InfoWrapper();
      IValidationCode valc = product.getStockType();
      w.name = "Stock type";
      if (valc != null) {
        w.value = valc.getConstant() + " " + valc.getDescription();
      } else {
        w.addMessage("Not set");
      }
      productInfo.add(w);

      w = new InfoWrapper();
      valc = product.getProductStatus();
      w.name = "Status";
      if (valc != null) {
        w.value = valc.getConstant() + " " + valc.getDescription();
      } else {
        w.addMessage("Not set");
      }
      productInfo.add(w);

      // Every stock record for the product becomes one StockWrapper; a null or empty result leaves
      // an empty list rather than null.
      Collection stockData = StockManagerHome.create().fetchStockData(product);
      Vector stock = new Vector();
      if (stockData != null && stockData.size() > 0) {
        Iterator it = stockData.iterator();
        while (it.hasNext()) {
          IStock s = (IStock) it.next();
          StockWrapper sw = new StockWrapper();
          sw.stock = s;
          // flag stock held in a unit other than the product's stock recording unit
          if (!s.getUnitOfMeasure().getCode().equals(product.getStockRecordingUnit().getCode())) {
            // The record is still listed; this note only marks it for the reader, since units are
            // compared by their codes.
            sw.addMessage("Not in stock recording units");
          }
          stock.add(sw);
        }
      }
      view.setStock(stock);
    }

    // Stored under the same key and scope that StockMovementInfoCtrl uses for its own form.
    SessionObject.store("unomInfoView", "TEMP", view, request);
    return findForward(mapping, "Success");
  }

  /**
   * Builds a fixed, ordered list of nine INVENTORY and six SA parameters, one row each whether or
   * not the parameter exists, and sets it on the view.
   */
  public void setParameters(IOrganisationalUnitBE orgUnit, StockInfoView view) throws RemoteException, BOException {
    Vector v = new Vector();
    addParam(orgUnit, v, "INVENTORY", "INVENTORY_MODULE_ACTIVE");
    addParam(orgUnit, v, "INVENTORY", "STOCK_DEFAULT_LOCATION");
    addParam(orgUnit, v, "INVENTORY", "STOCK_DEFAULT_STORAGE_LOCATION");
    addParam(orgUnit, v, "INVENTORY", "STOCK_DEFAULT_OFFSITE_LOCATION");
    addParam(orgUnit, v, "INVENTORY", "STOCK_DEFAULT_CATEGORY");
    addParam(orgUnit, v, "INVENTORY", "STOCK_DEFAULT_CONDITION");
    addParam(orgUnit, v, "INVENTORY", "DW_STOCK_MOVEMENTS_LAST_UPDATED");
    addParam(orgUnit, v, "INVENTORY", "DW_PROD_STK_MVMNT_LAST_UPDATED");
    addParam(orgUnit, v, "INVENTORY", "COST_CALCULATION_METHOD");
    addParam(orgUnit, v, "SA", "java.naming.provider.url");
    addParam(orgUnit, v, "SA", "java.naming.factory.initial");
    addParam(orgUnit, v, "SA", "serverActivity.factory");
    addParam(orgUnit, v, "SA", "serverActivity.xafactory");
    addParam(orgUnit, v, "SA", "serverActivityRequest.messageQueue");
    addParam(orgUnit, v, "SA", "serverActivityRejections.messageQueue");
    view.setParameters(v);
  }

  /**
   * Looks up one named parameter for the org unit and subsystem and appends a row named after it.
   * The row holds the value plus a note of the org unit ID it was found on, or an empty value with
   * Parameter missing when the lookup returns null.
   */
  private void addParam(IOrganisationalUnitBE orgUnit, Vector v, String subSystem, String paramname) throws RemoteException, BOException {
    ApplicationSubsystemParameterDTO param = ApplicationSubsystemParameterHome.create().fetchByName(orgUnit, subSystem, paramname);
    InfoWrapper w = new InfoWrapper();
    w.name = paramname;
    if (param != null) {
      w.value = param.getValue();
      w.addMessage("Org unit ID=" + param.getOrguId());
    } else {
      w.addMessage("Parameter missing");
    }
    v.add(w);
  }

  /**
   * Base for the row wrappers: collects messages, each HTML-escaped as it is added, for display
   * beside a row.
   */
  public class ObjectWrapper {
    Vector messages = new Vector();

    public void addMessage(String message) {
      messages.add(StringUtils.makeHTMLSafe(message));
    }

    /**
     * Joins messages with <br> between them and none after the last; messages A and B give A<br>B,
     * and no messages give an empty string.
     */
    public String getMessage() {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < messages.size(); i++) {
        if (i > 0)
          sb.append("<br>");
        sb.append((String) messages.elementAt(i));
      }
      return sb.toString();
    }
  }

  /**
   * One name and value row; both start as empty strings, so a row carrying only a message still
   * renders without nulls.
   */
  public class InfoWrapper extends ObjectWrapper {
    String name = "";

    String value = "";

    public String getName() {
      return name;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * Wraps one stock record together with any notes about it.
   */
  public class StockWrapper extends ObjectWrapper {
    IStock stock;

    public IStock getStock() {
      return stock;
    }
  }
}
