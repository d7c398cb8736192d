/*
 * Typed access to key member rows: a blank-record fetch, a query fetch and delete, insert and
 * update, each a single forward to the inherited CdbLookup helper.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDKeyMember;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DKeyMemberLookup" service: key member rows of the corporate database (see CdbLookup).
 */
public class DKeyMemberLookup extends CdbLookup implements IDKeyMemberLookup
{
  public DKeyMemberLookup()
  {
    super(IDKeyMember.class);
  }

  public void delete(IDKeyMember record)
  {
    deleteRecord(record);
  }

  public IDKeyMember fetchEmpty()
  {
    return (IDKeyMember) empty();
  }

  public IDKeyMember[] fetchQuery(QQuery query)
  {
    // The array cast fails with ClassCastException unless the returned array's runtime type is
    // IDKeyMember[] or narrower.
    return (IDKeyMember[]) query(query);
  }

  public void insert(IDKeyMember record)
  {
    insertRecord(record);
  }

  public void update(IDKeyMember record)
  {
    updateRecord(record);
  }
}
