/*
 * Builds a diagnostic list of stock movements for the current store. If the sku request parameter
 * matches a product, that product's movements from the epoch up to now are fetched; otherwise the
 * store's movements over the last day are fetched without a product. At most 1000 movements are
 * wrapped in MovementWrapper objects, whose getters turn each movement field into display text,
 * with empty strings for absent values and one shared date format. The form is stored in the
 * session under a temporary key, and control forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.debug;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.stockmovement.IStockMovement;
import com.cytelin.v21.star.domain.stockmovement.StockMovementManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StockMovementInfoCtrl extends BaseCtrl {
  Hashtable unomsById = new Hashtable();

  Hashtable unomsByCode = new Hashtable();

  /**
   * One formatter serves every wrapper this controller creates: two-digit day, short month name,
   * two-digit year, then 24-hour time. SimpleDateFormat keeps mutable state and is not
   * thread-safe, so the wrappers format while holding its lock.
   */
  SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yy HH:mm:ss");

  @Override
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
    // The store scopes both the product lookup and the movement fetch.
    IOrganisationalUnitBE orgUnit = StrutsActionHelper.getStore(request);

    StockMovementInfoView view = (StockMovementInfoView) form;
    view.setStoreCode(orgUnit.getCode());
    view.setStoreName(orgUnit.getName());

    // A missing or unmatched sku leaves product null, which switches to the store-wide last-day
    // query below.
    String sku = request.getParameter("sku");
    IProduct product = null;
    if (sku != null) {
      product = ProductManagerHome.create().findByProductCode(sku, orgUnit);
    }

    // The sku is echoed back only when it matched a product.
    if (product != null) {
      view.setSku(sku);
      view.setProductName(product.getName());
      view.setProductPresent(true);

    }

    // A fresh empty list is needed before addMovement, because the view's reset sets movements to
    // null and addMovement adds straight into that field.
    view.setMovements(new Vector());

    Date now = Dates.now();
    Date fromDate;
    // With a product, the range starts at the epoch, so the whole history of that product up to
    // now is requested.
    if (product != null) {
      fromDate = new Date(0);
    } else {
      // Without one, the range starts exactly one calendar day before now: a request at 10:00
      // covers from 10:00 on the previous day.
      Calendar cal = GregorianCalendar.getInstance();
      cal.setTime(now);
      cal.add(Calendar.DATE, -1);
      fromDate = cal.getTime();
    }
    // The same now ends both ranges, so the window is fixed at the moment of the request.
    RecordBlock rb = StockMovementManagerHome.create().fetchMovementsByDate(orgUnit, product, fromDate, now);

    Iterator it = rb.getRecords().iterator();
    int count = 0;
    MovementWrapper w;
    // Caps the page at 1000 movements. count rises before each add, so after the thousandth the
    // condition fails, and later records are never read from the iterator.
    while (it.hasNext() && count < 1000) {
      count++;
      w = new MovementWrapper();
      w.move = (IStockMovement) it.next();
      view.addMovement(w);
    }

    SessionObject.store("unomInfoView", "TEMP", view, request);
    return findForward(mapping, "Success");
  }

  /**
   * Collects HTML-escaped notes for a row; getMessage joins them with <br> between them, giving an
   * empty string when there are none.
   */
  public class ObjectWrapper {
    Vector messages = new Vector();

    public void addMessage(String message) {
      messages.add(StringUtils.makeHTMLSafe(message));
    }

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
   * Adapts one movement for the page: each getter returns text, with an empty string where an
   * optional field of the movement is null.
   */
  public class MovementWrapper extends ObjectWrapper {
    IStockMovement move;

    BigDecimal multiplier;

    public IStockMovement getMovement() {
      return move;
    }

    /**
     * Empty unless both the reason and its reason type exist.
     */
    public String getReasonType() throws BOException {
      if (move.getReason() != null && move.getReason().getReasonType() != null) {
        return move.getReason().getReasonType().getDescription();
      }
      return "";
    }

    public String getReason() throws BOException {
      if (move.getReason() == null) {
        return "";
      }
      return move.getReason().getDescription();
    }

    public String getProductCode() throws BOException {
      return move.getProduct().getCode();
    }

    public String getProductName() throws BOException {
      return move.getProduct().getName();
    }

    public String getFromOrgUnit() throws BOException {
      if (move.getFromOrgUnit() == null) {
        return "";
      }
      return move.getFromOrgUnit().getCode();
    }

    public String getToOrgUnit() throws BOException {
      if (move.getToOrgUnit() == null) {
        return "";
      }
      return move.getToOrgUnit().getCode();
    }

    /**
     * The quantity is shown in stock recording units, as are the old and new from and to
     * quantities below.
     */
    public String getQuantity() throws BOException {
      return move.getQuantity().getQuantityStockRecording().toString();
    }

    public String getFromUnom() throws BOException {
      if (move.getFromUnom() == null) {
        return "";
      }
      return move.getFromUnom().getCode();
    }

    public String getToUnom() throws BOException {
      if (move.getToUnom() == null) {
        return "";
      }
      return move.getToUnom().getCode();
    }

    public String getFromQtyOld() throws BOException {
      if (move.getFromQuantityOld() == null) {
        return "";
      }
      return move.getFromQuantityOld().getQuantityStockRecording().toString();
    }

    public String getFromQtyNew() throws BOException {
      if (move.getFromQuantityNew() == null) {
        return "";
      }
      return move.getFromQuantityNew().getQuantityStockRecording().toString();
    }

    public String getToQtyOld() throws BOException {
      if (move.getToQuantityOld() == null) {
        return "";
      }
      return move.getToQuantityOld().getQuantityStockRecording().toString();
    }

    public String getToQtyNew() throws BOException {
      if (move.getToQuantityNew() == null) {
        return "";
      }
      return move.getToQuantityNew().getQuantityStockRecording().toString();
    }

    public String getFromCategory() throws BOException {
      if (move.getFromCategory() == null) {
        return "";
      }
      return move.getFromCategory().getCode();
    }

    public String getToCategory() throws BOException {
      if (move.getToCategory() == null) {
        return "";
      }
      return move.getToCategory().getCode();
    }

    public String getFromCondition() throws BOException {
      if (move.getFromCondition() == null) {
        return "";
      }
      return move.getFromCondition().getCode();
    }

    public String getToCondition() throws BOException {
      if (move.getToCondition() == null) {
        return "";
      }
      return move.getToCondition().getCode();
    }

    public String getMovementType() throws BOException {
      if (move.getMovementType() == null) {
        return "";
      }
      return move.getMovementType().getCode();
    }

    /**
     * Formatted with the shared pattern while holding the formatter's lock.
     */
    public String getMovementDate() throws BOException {
      synchronized (df) {
        return df.format(move.getMovementDate());
      }
    }

    /**
     * Empty when there is no transaction date; otherwise formatted the same way as the movement
     * date.
     */
    public String getTransactionDate() throws BOException {
      if (move.getTransactionDate() == null) {
        return "";
      }
      synchronized (df) {
        return df.format(move.getTransactionDate());
      }
    }

    public String getTransactionNumber() throws BOException {
      if (move.getTransactionNumber() == null) {
        return "";
      }
      return move.getTransactionNumber().toString();
    }

    public String getDocumentRef() throws BOException {
      if (move.getDocumentReference() == null) {
        return "";
      }
      return move.getDocumentReference();
    }

    public String getSellingPrice() throws BOException {
      if (move.getSellingPrice() == null) {
        return "";
      }
      return move.getSellingPrice().toString();
    }

    public String getCostPrice() throws BOException {
      if (move.getCostPrice() == null) {
        return "";
      }
      return move.getCostPrice().toString();
    }

    /**
     * Locations are shown by their reference rather than a code.
     */
    public String getFromLocation() throws BOException {
      if (move.getFromLocation() == null) {
        return "";
      }
      return move.getFromLocation().getReference();
    }

    public String getToLocation() throws BOException {
      if (move.getToLocation() == null) {
        return "";
      }
      return move.getToLocation().getReference();
    }

    /**
     * Prefers the source unit of measure, falls back to the destination unit, and gives an empty
     * string when neither is set.
     */
    public String getUnomCode() throws BOException {
      if (move.getFromUnom() != null) {
        return move.getFromUnom().getCode();
      } else if (move.getToUnom() != null) {
        return move.getToUnom().getCode();
      }
      return "";
    }
  }
}
