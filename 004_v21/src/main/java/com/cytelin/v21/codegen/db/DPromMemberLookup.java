/*
 * Wraps CdbLookup as a typed service for IDPromMember records. It offers fetchEmpty, lookup by
 * BigDecimal id, query and condition searches, and delete, update and insert, each through one
 * inherited call.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromMember;
import com.cytelin.v21.iface.IDPromMemberLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPromMemberLookup" service: prom member rows of the corporate database (see CdbLookup).
 */
public class DPromMemberLookup extends CdbLookup implements IDPromMemberLookup
{
  public DPromMemberLookup()
  {
    super(IDPromMember.class);
  }

  public IDPromMember fetchEmpty()
  {
    return (IDPromMember) empty();
  }

  public IDPromMember fetchEqual(BigDecimal id)
  {
    // A null from the inherited equal call stays null. Any other result must implement
    // IDPromMember or the cast throws ClassCastException.
    return (IDPromMember) equal(id);
  }

  public IDPromMember[] fetchQuery(QQuery query)
  {
    return (IDPromMember[]) query(query);
  }

  public IDPromMember[] fetchCondition(QCondition condition)
  {
    return (IDPromMember[]) condition(condition);
  }

  public void delete(IDPromMember record)
  {
    deleteRecord(record);
  }

  public void update(IDPromMember record)
  {
    updateRecord(record);
  }

  public void insert(IDPromMember record)
  {
    insertRecord(record);
  }
}
