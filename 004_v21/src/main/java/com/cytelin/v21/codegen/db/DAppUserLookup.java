/*
 * Typed application user access over CdbLookup, registered with IDAppUser.class: it adds
 * fetchEqual for a single BigDecimal key beside empty, query and the three write operations.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DAppUserLookup" service: application user rows of the corporate database (see CdbLookup).
 */
public class DAppUserLookup extends CdbLookup implements IDAppUserLookup
{
  public DAppUserLookup()
  {
    super(IDAppUser.class);
  }

  public IDAppUser fetchEmpty()
  {
    return (IDAppUser) empty();
  }

  public IDAppUser fetchEqual(BigDecimal id)
  {
    // The id goes to equal() as a lone key object, and a null result passes the cast unchanged.
    return (IDAppUser) equal(id);
  }

  public IDAppUser[] fetchQuery(QQuery query)
  {
    return (IDAppUser[]) query(query);
  }

  public void delete(IDAppUser record)
  {
    deleteRecord(record);
  }

  public void update(IDAppUser record)
  {
    updateRecord(record);
  }

  public void insert(IDAppUser record)
  {
    insertRecord(record);
  }
}
