/*
 * Stock count form domain object built on the persisted form data. Setters cast domain objects to
 * their persistence types and mark the form modified. Sessions come from IStockCountSessionManager
 * and are cached in currentLoadedSessions by session id. Lines per session come from
 * IStockCountFormManager and are cached in the inherited getSessionLines() map under the same id.
 * getLines reloads every session's lines each time, and the filtering and summary methods build on
 * it; addLineToSession, findExistingLine and isProductAlreadyInSession use the cached lines and
 * load only when missing. Managers are fetched from ObjectFactory on each call.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.ValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLineDTO;
import com.cytelin.v21.star2.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StockCountForm extends StockCountFormDTO implements IStockCountForm {

  /**
   * Session cache keyed by session id; null or empty means not loaded, so a form with no sessions
   * queries the manager on every call.
   */
  private HashMap<String, IStockCountSession> currentLoadedSessions = new HashMap<String, IStockCountSession>();

  public IOrganisationalUnit getOrganisationalUnit() {
    // The stored persistence object must also implement the domain interface, or the cast throws
    // ClassCastException; the other getters below rely on the same pairing.
    return (IOrganisationalUnit) getOrganisationalUnitPI();
  }

  public void setOrganisationalUnit(IOrganisationalUnit orgUnit) {
    setOrganisationalUnitPI((IOrganisationalUnitPI) orgUnit);
    // Each setter marks the form modified after storing the value.
    setModified();
  }

  public ILocation getLocation() {
    return (ILocation) getLocationPI();
  }

  public void setLocation(ILocation location) {
    setLocationPI((ILocationPI) location);
    setModified();
  }

  public IReason getReason() {
    return (IReason) getReasonPI();
  }

  public void setReason(IReason reason) {
    setReasonPI((IReasonPI) reason);
    setModified();
  }

  public IValidationCodePI getStatusCode() {
    return getStatusCodePI();
  }

  public void setStatusCode(IValidationCode code) {
    setStatusCodePI((IValidationCodePI) code);
    setModified();
  }

  /**
   * Get all active and success stock count lines group by Product, Location, Stock category and Stock Condition
   */
  @SuppressWarnings("unchecked")
  public List<IStockCountLineSummary> getLinesSummary() {
    HashMap<String, IStockCountLineSummary> mergedLines = new HashMap<String, IStockCountLineSummary>();
    // Cancelled lines are dropped first; this call reloads all session lines through getLines.
    List lines = getLinesExcept(IStockCountLineDTO.Status.CANCELLED);
    if (null != lines) {
      for (Iterator i = lines.iterator(); i.hasNext();) {
        IStockCountLine line = (IStockCountLine) i.next();

        // only counted lines with one of these status constants are summarised
        if ((line.getStatusCode().getConstant().intValue() == 71801 || line.getStatusCode().getConstant().intValue() == 71805 || line.getStatusCode().getConstant().intValue() == 71807)
                && line.getType() == IStockCountLineDTO.Type.COUNTED) {
          // Lines with equal product id, location id, category and condition share one summary;
          // category and condition enter the key through their toString values, so null ones
          // become "null".
          String compositeKey = line.getProductId() + "/" + line.getLocation().getId() + "/" + line.getStockCategory() + "/" + line.getStockCondition();

          if (mergedLines.containsKey(compositeKey)) {
            IStockCountLineSummary summaryLine = mergedLines.get(compositeKey);
            summaryLine.addLine(line);
          } else {
            // The first line of a group creates the summary with the form's organisational unit,
            // and later lines are merged into it by addLine.
            mergedLines.put(compositeKey, new StockCountLineSummary(line, this.getOrganisationalUnit()));
          }
        }
      }

      // Order follows HashMap iteration, so callers get no stable ordering.
      List<IStockCountLineSummary> mergedList = new ArrayList<IStockCountLineSummary>();
      for (Iterator i = mergedLines.keySet().iterator(); i.hasNext();) {
        mergedList.add(mergedLines.get(i.next()));
      }
      return mergedList;
    }
    return null;
  }

  public List<IStockCountLine> getLines() {
    IStockCountSessionManager stockCountSessionManager = (IStockCountSessionManager) ObjectFactory.getInstance().getInstance(IStockCountSessionManager.class);
    List<IStockCountSession> sessions = stockCountSessionManager.getSessionsForStockForm(this);
    List<IStockCountLine> lines = new ArrayList<IStockCountLine>();
    for (IStockCountSession session : sessions) {
      // Passing refresh true reloads each session from the manager and replaces its cached list,
      // so lines appended by addLineToSession that the manager does not return drop out of the
      // cache.
      lines.addAll(getSessionLinesInternal(session, true));
    }
    return lines;
  }

  public List<IStockCountSession> getCurrentLoadedSessions() {
    // Loads when the cache is null (after getRefreshLoadedSessions) or empty.
    if (null == currentLoadedSessions || currentLoadedSessions.size() == 0) {
      currentLoadedSessions = new HashMap<String, IStockCountSession>();

      IStockCountSessionManager stockCountSessionManager = (IStockCountSessionManager) ObjectFactory.getInstance().getInstance(IStockCountSessionManager.class);
      for (IStockCountSession stockCountSession : stockCountSessionManager.getSessionsForStockForm(this)) {
        // Each session gets a back-reference to this form before it is cached.
        stockCountSession.setStockCountForm(this);
        currentLoadedSessions.put(stockCountSession.getId(), stockCountSession);
      }
    }

    List<IStockCountSession> sessions = new ArrayList<IStockCountSession>();
    sessions.addAll(currentLoadedSessions.values());
    // Sorting uses the sessions' Comparable order; the returned list is a new copy, so changing it
    // leaves the cache unchanged.
    Collections.sort(sessions);
    return sessions;
  }

  public List<IStockCountSession> getRefreshLoadedSessions() {
    // Clearing the cache forces the next call to query the manager again.
    currentLoadedSessions = null;
    return getCurrentLoadedSessions();
  }

  public IStockCountSession getSession(String countSessionId) {
    // Ensures the cache is loaded; an unknown id returns null.
    getCurrentLoadedSessions();
    return currentLoadedSessions.get(countSessionId);
  }

  /**
   * Get all stock count lines with the specific status
   */
  @SuppressWarnings("unchecked")
  public List<IStockCountLine> getLines(ValidationCode status) {
    List listOfLines = getLines();

    ArrayList<IStockCountLine> matchingLines = new ArrayList<IStockCountLine>();
    for (int i = 0; i < listOfLines.size(); i++) {
      IStockCountLine line = (IStockCountLine) listOfLines.get(i);
      // Matches on the integer value of the status code constants.
      if (line.getStatusCode().getConstant().intValue() == status.getConstant().intValue()) {
        matchingLines.add(line);
      }
    }

    return matchingLines;
  }

  /**
   * Get all stock count lines except those with the specific status
   */
  @SuppressWarnings("unchecked")
  public List<IStockCountLine> getLinesExcept(IStockCountLineDTO.Status except) {
    List<IStockCountLine> listOfLines = getLines();
    // A null status disables filtering, and all lines are returned.
    if (null == except) {
      return listOfLines;
    }

    ArrayList<IStockCountLine> matchingLines = new ArrayList<IStockCountLine>();
    for (int i = 0; i < listOfLines.size(); i++) {
      IStockCountLine line = (IStockCountLine) listOfLines.get(i);
      if (!line.getStatus().equals(except)) {
        matchingLines.add(line);
      }
    }

    return matchingLines;
  }

  @SuppressWarnings("unchecked")
  private List<IStockCountLine> getSessionLinesInternal(IStockCountSession stockCountSession, boolean refresh) {
    // With refresh false and a cached entry, the same list instance is returned, so changes by
    // callers such as addLineToSession go straight into the cache.
    if (!refresh && this.getSessionLines().containsKey(stockCountSession.getId())) {
      return (List) this.getSessionLines().get(stockCountSession.getId());
    }

    IStockCountFormManager stockCountFormManager = (IStockCountFormManager) ObjectFactory.getInstance().getInstance(IStockCountFormManager.class);
    List<IStockCountLine> lines = stockCountFormManager.getStockCountSessionLines(stockCountSession);
    // A null or empty result is replaced by a new ArrayList, so callers never receive null.
    if (null == lines || lines.size() == 0) {
      lines = new ArrayList<IStockCountLine>();
    }

    this.getSessionLines().put(stockCountSession.getId(), lines);
    return lines;
  }

  @SuppressWarnings("unchecked")
  public boolean isProductAlreadyInSession(IStockCountSession session, IProduct product) {
    boolean found = false;

    // Uses cached lines and loads them only if this session has none cached yet.
    List<IStockCountLine> stockCountLines = getSessionLinesInternal(session, false);
    if (null != stockCountLines) {
      for (Iterator i = stockCountLines.iterator(); i.hasNext();) {
        IStockCountLine stockCountLine = (IStockCountLine) i.next();
        if (stockCountLine.getStatus().equals(IStockCountLineDTO.Status.CANCELLED)) {
          continue;
        }
        if (null == stockCountLine.getProductId()) {
          continue;
        }
        if (!stockCountLine.getProductId().equals(product.getId())) {
          continue;
        }
        // The session's string id is parsed as a BigDecimal and compared numerically, so "7" and
        // "7.0" match; a non-numeric id makes new BigDecimal throw NumberFormatException.
        if (stockCountLine.getStockCountSessionId().compareTo((new BigDecimal(session.getId()))) != 0) {
          continue;
        }
        found = true;
        break;
      }
    }
    return found;
  }

  @SuppressWarnings("unchecked")
  public void addLineToSession(IStockCountSession stockCountSession, IStockCountLine stockCountLine) {
    List<IStockCountLine> lines = getSessionLinesInternal(stockCountSession, false);
    // Appends to the cached list only; nothing is saved here.
    lines.add(stockCountLine);
  }

  public List<IStockCountLine> getSessionLines(IStockCountSession session) {
    // Always reloads from the manager, unlike the two-argument overload with reload false.
    return getSessionLinesInternal(session, true);
  }

  public List<IStockCountLine> getSessionLines(IStockCountSession session, boolean reload) {
    return getSessionLinesInternal(session, reload);
  }

  /**
   * Find the stock count line of the given session by the given stockCountLineId, ignoring case
   */
  public IStockCountLine findExistingLine(IStockCountSession session, String stockCountLineId) {
    List<IStockCountLine> lines = getSessionLinesInternal(session, false);
    for (int i = 0; i < lines.size(); i++) {
      // Lines without an id are skipped; the first case-insensitive match wins.
      if (lines.get(i).getId() != null && lines.get(i).getId().equalsIgnoreCase(stockCountLineId)) {
        return lines.get(i);
      }
    }
    return null;
  }

  public IValidationCode getType() {
    return (IValidationCode) getTypePI();
  }

  public void setType(IValidationCode type) {
    setTypePI((IValidationCodePI) type);
    setModified();
  }

  public IValidationCode getDefaultStockCategory() {
    return (IValidationCode) getDefaultStockCategoryPI();
  }

  public void setDefaultStockCategory(IValidationCode stockCategory) {
    setDefaultStockCategoryPI((IValidationCodePI) stockCategory);
    setModified();
  }

  public IValidationCode getDefaultStockCondition() {
    return (IValidationCode) getDefaultStockConditionPI();
  }

  public void setDefaultStockCondition(IValidationCode stockCondition) {
    setDefaultStockConditionPI((IValidationCodePI) stockCondition);
    setModified();
  }

}
