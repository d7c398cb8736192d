/*
 * Typed credit provider access over CdbLookup, registered with IDCreditProvider.class: reads go by
 * BigDecimal id through equal(), by QQuery through query(), or through empty(), and writes go
 * through the three inherited record helpers.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCreditProvider;
import com.cytelin.v21.iface.IDCreditProviderLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCreditProviderLookup" service: credit provider rows of the corporate database (see CdbLookup).
 */
public class DCreditProviderLookup extends CdbLookup implements IDCreditProviderLookup
{
  public DCreditProviderLookup()
  {
    super(IDCreditProvider.class);
  }

  public IDCreditProvider fetchEmpty()
  {
    return (IDCreditProvider) empty();
  }

  public IDCreditProvider fetchEqual(BigDecimal id)
  {
    // The id is passed to equal() as one key object, and a null result passes the cast unchanged.
    return (IDCreditProvider) equal(id);
  }

  public IDCreditProvider[] fetchQuery(QQuery query)
  {
    return (IDCreditProvider[]) query(query);
  }

  public void delete(IDCreditProvider record)
  {
    deleteRecord(record);
  }

  public void update(IDCreditProvider record)
  {
    updateRecord(record);
  }

  public void insert(IDCreditProvider record)
  {
    insertRecord(record);
  }
}
