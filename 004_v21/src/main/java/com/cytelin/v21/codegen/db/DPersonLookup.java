/*
 * Handles person records through inherited CdbLookup helpers: fetchEmpty, lookup by id or by
 * query, and delete, update and insert, with results cast to IDPerson or IDPerson[].
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPerson;
import com.cytelin.v21.iface.IDPersonLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPersonLookup" service: person rows of the corporate database (see CdbLookup).
 */
public class DPersonLookup extends CdbLookup implements IDPersonLookup
{
  public DPersonLookup()
  {
    super(IDPerson.class);
  }

  public IDPerson fetchEmpty()
  {
    return (IDPerson) empty();
  }

  /**
   * Returns one record for a single id, while the query lookup below returns an array instead.
   */
  public IDPerson fetchEqual(BigDecimal id)
  {
    return (IDPerson) equal(id);
  }

  public IDPerson[] fetchQuery(QQuery query)
  {
    return (IDPerson[]) query(query);
  }

  public void delete(IDPerson record)
  {
    deleteRecord(record);
  }

  public void update(IDPerson record)
  {
    updateRecord(record);
  }

  public void insert(IDPerson record)
  {
    insertRecord(record);
  }
}
