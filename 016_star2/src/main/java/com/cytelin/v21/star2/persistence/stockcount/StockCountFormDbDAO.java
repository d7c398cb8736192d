/*
 * Reads and writes stock count forms through named SQL map statements in the StockCountForm
 * namespace, passing parameters as maps keyed by the names those statements expect. Saving chooses
 * insert or update from the entity's new flag, and lookups return mapped form objects or lists of
 * them.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO class for Stock Count Form.
 */
public class StockCountFormDbDAO extends BaseSqlMapClientDao implements IStockCountFormDAO {

  private static final String NAMESPACE = "StockCountForm" + ".";

  private static final String INSERT = NAMESPACE + "insertStockCountForm";

  private static final String GET_BY_ID = NAMESPACE + "getById";

  private static final String UPDATE = NAMESPACE + "updateStockCountForm";

  private static final String DELETE = NAMESPACE + "deleteStockCountForm";

  private static final String GET_INCOMPLETE_STOCK_FORMS = NAMESPACE + "getIncompleteStockForms";

  private static final String SEARCH_BY_FORM = NAMESPACE + "searchByForm";

  /**
   * Returns the same object passed in, after inserting it when isNew() is true and updating it
   * otherwise.
   */
  public IStockCountFormPI save(IStockCountFormPI stockCountForm) {
    if (stockCountForm.isNew()) {
      insert(INSERT, stockCountForm);
    } else {
      update(UPDATE, stockCountForm);
    }
    return stockCountForm;
  }

  /**
   * Returns null when no row matches and throws PersistenceException when more than one does; for
   * example two results for one id raise "Too many results".
   */
  public IStockCountFormPI getById(String id) {
    Map params = new HashMap();
    params.put("primaryKey", id);
    Collection stockCountForms = queryForList(GET_BY_ID, params);

    IStockCountFormPI stockCountForm = null;
    if (stockCountForms != null && !stockCountForms.isEmpty()) {
      if (stockCountForms.size() > 1) {
        throw new PersistenceException("Too many results");
      }

      stockCountForm = (IStockCountFormPI) stockCountForms.iterator().next();
    }
    return stockCountForm;
  }

  public IStockCountFormPI delete(IStockCountFormPI stockCountForm) {
    delete(DELETE, stockCountForm);
    return stockCountForm;
  }

  public List getIncompleteStockCountForms() {
    Map params = new HashMap();
    // Passes the same constants that getStatus in StockCountFormDTO maps to COMPLETE and DELETED;
    // the named statement decides how they filter.
    params.put("statusComplete", 71703);
    params.put("statusDeleted", 71706);
    List incompleteStockCountFormList = (List) queryForList(GET_INCOMPLETE_STOCK_FORMS, params);
    return incompleteStockCountFormList;
  }

  /**
   * {@inheritDoc}
   */
  public List<IStockCountFormPI> searchByFormCodeOrName(int searchType, String formNameId, String statusCode,
                                                        IUser user) {
    Map params = new HashMap();
    params.put("descrip", processSearchString(searchType, formNameId));
    // A null status, or "-1" compared ignoring case, leaves the statusCode key out of the
    // parameters so no status value is passed.
    if (statusCode != null && !statusCode.equalsIgnoreCase("-1")) {
      params.put("statusCode", statusCode);
    }
    // The user must have a logged-on organisation; its id is passed as orguId with the search.
    params.put("orguId", user.getLoggedOnOrganisation().getId());
    List<IStockCountFormPI> stockCountForms = (List) queryForList(SEARCH_BY_FORM, params);
    return stockCountForms;
  }
}
