package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductLinkType;
import com.cytelin.v21.iface.IDProductLinkTypeLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductLinkTypeLookup" service: product link type rows of the corporate database (PROD_TYPE,
 * see CdbLookup).
 */
public class DProductLinkTypeLookup extends CdbLookup implements IDProductLinkTypeLookup
{
  public DProductLinkTypeLookup()
  {
    super(IDProductLinkType.class);
  }

  public IDProductLinkType fetchEqual(BigDecimal id)
  {
    return (IDProductLinkType) equal(id);
  }

  public IDProductLinkType[] fetchQuery(QQuery query)
  {
    return (IDProductLinkType[]) query(query);
  }
}
