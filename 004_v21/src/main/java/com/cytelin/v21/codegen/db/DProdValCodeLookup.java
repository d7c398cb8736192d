package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProdValCode;
import com.cytelin.v21.iface.IDProdValCodeLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProdValCodeLookup" service: prod val code rows of the corporate database (see CdbLookup).
 */
public class DProdValCodeLookup extends CdbLookup implements IDProdValCodeLookup
{
  public DProdValCodeLookup()
  {
    super(IDProdValCode.class);
  }

  public IDProdValCode fetchEqual(BigDecimal id)
  {
    return (IDProdValCode) equal(id);
  }

  public IDProdValCode[] fetchQuery(QQuery query)
  {
    return (IDProdValCode[]) query(query);
  }
}
