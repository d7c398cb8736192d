/*
 * Wraps CdbLookup as a typed service for IDProdGroupProdValCodeLink records, whose single-record
 * lookup is keyed on two fields rather than one id. Each method forwards to one inherited call and
 * casts or narrows to the link type.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProdGroupProdValCodeLink;
import com.cytelin.v21.iface.IDProdGroupProdValCodeLinkLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProdGroupProdValCodeLinkLookup" service: prod group prod val code link rows of the corporate database (see CdbLookup).
 */
public class DProdGroupProdValCodeLinkLookup extends CdbLookup implements IDProdGroupProdValCodeLinkLookup
{
  public DProdGroupProdValCodeLinkLookup()
  {
    super(IDProdGroupProdValCodeLink.class);
  }

  public IDProdGroupProdValCodeLink fetchEmpty()
  {
    return (IDProdGroupProdValCodeLink) empty();
  }

  public IDProdGroupProdValCodeLink fetchEqual(BigDecimal prodGroupId, BigDecimal valCodeId)
  {
    // Field names and values are paired by position, so prodGroupId 5 and valCodeId 7 become names
    // {prodGroupId, valCodeId} with values {5, 7}. Reordering one array without the other would
    // mismatch them.
    return (IDProdGroupProdValCodeLink) equal(new String[] {"prodGroupId", "valCodeId"}, new Object[] {prodGroupId, valCodeId});
  }

  public IDProdGroupProdValCodeLink[] fetchQuery(QQuery query)
  {
    return (IDProdGroupProdValCodeLink[]) query(query);
  }

  public void delete(IDProdGroupProdValCodeLink record)
  {
    deleteRecord(record);
  }

  public void update(IDProdGroupProdValCodeLink record)
  {
    updateRecord(record);
  }

  public void insert(IDProdGroupProdValCodeLink record)
  {
    insertRecord(record);
  }
}
