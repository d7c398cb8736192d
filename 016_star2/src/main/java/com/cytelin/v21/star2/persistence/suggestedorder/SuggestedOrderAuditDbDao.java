/*
 * Reads and writes suggested order audits and their lines through named ibatis statements in the
 * SuggestedOrderAudit namespace. The three finders each build a parameter map and run the shared
 * get statement. They then attach the caller's organisational unit to each audit returned, and two
 * of them also attach the supplier. save picks insert or update by whether the audit already has a
 * primary key, and its lines follow the same path.
 */
package com.cytelin.v21.star2.persistence.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditLine;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderPI;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suggested order audit persistence via ibatis.
 */
public class SuggestedOrderAuditDbDao extends BaseFactoryAwareSqlMapClientDao implements ISuggestedOrderAuditDao {
  /**
   * Prefix shared by the statement ids below; each full id has to match an id in the ibatis
   * mapping.
   */
  private static final String NAMESPACE = "SuggestedOrderAudit.";

  private static final String GET = NAMESPACE + "get";
  private static final String INSERT = NAMESPACE + "insert";
  private static final String INSERT_LINE = NAMESPACE + "insertLine";
  private static final String UPDATE = NAMESPACE + "udate";
  private static final String UPDATE_LINE = NAMESPACE + "udateLine";

  /** {@inheritDoc} */
  public List findSuggestedOrderAudit(IOrganisationalUnitPI orgu, ISupplierPI supplier, Date from, Date to) {
    Map params = new HashMap();
    params.put("orgu", orgu);
    params.put("supplier", supplier);
    params.put("from", from);
    params.put("to", to);
    
    // The same get statement serves all three finders, so it sees whichever keys each map holds;
    // this map has no purchaseOrderNumber or order key.
    List <ISuggestedOrderAuditPI> audits = (List <ISuggestedOrderAuditPI>) queryForList(GET, params);
    if (audits != null) {
      for (ISuggestedOrderAuditPI audit : audits) {
        audit.setSupplier((ISupplier) supplier);
        audit.setOrganisationalUnit((IOrganisationalUnit) orgu);
      }
    }
    
    return audits;
  }

  /** {@inheritDoc} */
  public List findSuggestedOrderAudit(IOrganisationalUnit orgu, ISupplier supplier, Date from, Date to, String purchaseOrderNumber) {
      Map params = new HashMap();
      params.put("orgu", orgu);
      params.put("supplier", supplier);
      params.put("from", from);
      params.put("to", to);
      params.put("purchaseOrderNumber", purchaseOrderNumber);
      
      List <ISuggestedOrderAuditPI> audits = (List <ISuggestedOrderAuditPI>) queryForList(GET, params);
      if (audits != null) {
          for (ISuggestedOrderAuditPI audit : audits) {
              // Only the organisational unit is attached here; the supplier is left as the query
              // returned it.
              audit.setOrganisationalUnit((IOrganisationalUnit) orgu);
          }
      }
      
      return audits;
  }
  
  /** {@inheritDoc} */
  public ISuggestedOrderAuditPI findSuggestedOrderAudit(IOrganisationalUnitPI orgu, ISupplierPI supplier, IPurchaseOrderPI order) {
    Map params = new HashMap();
    params.put("orgu", orgu);
    params.put("supplier", supplier);
    params.put("order", order);

    // A null result skips the attachments below and is returned as is.
    ISuggestedOrderAuditPI audit =  (ISuggestedOrderAuditPI) queryForObject(GET, params);
    if (audit != null) {
      audit.setSupplier((ISupplier) supplier);
    audit.setOrganisationalUnit((IOrganisationalUnit) orgu);
  }
    return audit; 
  }
  
	/** {@inheritDoc} */
  public void save(ISuggestedOrderAuditPI audit) {
    // A non-null primary key marks an audit that is already stored. The audit and each of its
    // lines go through the update statements, and no line is inserted on this path.
    if (audit.getPrimaryKey() != null) {
      update(UPDATE, audit);
      if (audit.hasLines()) {
        for (ISuggestedOrderAuditLine line : audit.getLines()) {
          update(UPDATE_LINE, line);
        }
      }
    } else {
      insert(INSERT, audit);
      if (audit.hasLines()) {
        for (ISuggestedOrderAuditLine line : audit.getLines()) {
          // Checked only when the JVM runs with assertions enabled.
          assert line.getProduct() != null : "Product required";
          ISuggestedOrderAuditLinePI pi = (ISuggestedOrderAuditLinePI) line;
          // Each line is linked to its audit through process after the audit insert has run and
          // before the line's own insert.
          pi.setProcess(audit);
          insert(INSERT_LINE, line);
        }
      }
    }
  }


}
