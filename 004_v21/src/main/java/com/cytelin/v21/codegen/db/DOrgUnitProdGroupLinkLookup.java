/*
 * Handles org unit to prod group link rows through inherited CdbLookup helpers, with a composite
 * key lookup, a query lookup and insert, update and delete.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrgUnitProdGroupLink;
import com.cytelin.v21.iface.IDOrgUnitProdGroupLinkLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DOrgUnitProdGroupLinkLookup" service: org unit prod group link rows of the corporate database (see CdbLookup).
 */
public class DOrgUnitProdGroupLinkLookup extends CdbLookup implements IDOrgUnitProdGroupLinkLookup
{
  public DOrgUnitProdGroupLinkLookup()
  {
    super(IDOrgUnitProdGroupLink.class);
  }

  public IDOrgUnitProdGroupLink fetchEmpty()
  {
    return (IDOrgUnitProdGroupLink) empty();
  }

  public IDOrgUnitProdGroupLink fetchEqual(BigDecimal orgUnitId, BigDecimal prodGroupId)
  {
    // Field names and values are paired by index, so fetchEqual(5, 9) sends orgUnitId with 5 and
    // prodGroupId with 9. Both arrays must keep the same order and the same length.
    return (IDOrgUnitProdGroupLink) equal(new String[] {"orgUnitId", "prodGroupId"}, new Object[] {orgUnitId, prodGroupId});
  }

  public IDOrgUnitProdGroupLink[] fetchQuery(QQuery query)
  {
    return (IDOrgUnitProdGroupLink[]) query(query);
  }

  public void delete(IDOrgUnitProdGroupLink record)
  {
    deleteRecord(record);
  }

  public void update(IDOrgUnitProdGroupLink record)
  {
    updateRecord(record);
  }

  public void insert(IDOrgUnitProdGroupLink record)
  {
    insertRecord(record);
  }
}
