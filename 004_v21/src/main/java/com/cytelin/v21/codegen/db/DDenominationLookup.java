package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDenomination;
import com.cytelin.v21.iface.IDDenominationLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DDenominationLookup" service: denomination rows of the corporate database (see CdbLookup).
 */
public class DDenominationLookup extends CdbLookup implements IDDenominationLookup
{
  public DDenominationLookup()
  {
    super(IDDenomination.class);
  }

  public IDDenomination[] fetchQuery(QQuery query)
  {
    return (IDDenomination[]) query(query);
  }
}
