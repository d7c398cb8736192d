/*
 * Typed access to till transaction headers through inherited CdbLookup helpers. Most queries pass
 * straight through. Query number 1 is rebuilt from its three parameters into a filtered, ordered
 * query capped at one row, so the caller gets at most that till's single top transaction.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTxnHeader;
import com.cytelin.v21.iface.IDTxnHeaderLookup;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DTxnHeaderLookup" service: till transaction headers of the corporate database (see CdbLookup).
 * Query 1 (parameters company code, store code, till) is the till's last transaction first.
 */
public class DTxnHeaderLookup extends CdbLookup implements IDTxnHeaderLookup
{
  public DTxnHeaderLookup()
  {
    super(IDTxnHeader.class);
  }

  public IDTxnHeader fetchEmpty()
  {
    return (IDTxnHeader) empty();
  }

  public IDTxnHeader[] fetchQuery(QQuery query)
  {
    // Any other query number goes to the helper unchanged, with its own condition, order and
    // limits.
    if (query.getQueryNumber() == 1)
    {
      // Must hold at least three values, in the order company code, store code, till number; fewer
      // values throw ArrayIndexOutOfBoundsException.
      Object[] p = query.getParameters();
      QQuery last = new QQuery();
      // Nests the conditions as (company AND store) AND till. For example, the parameters {"C1",
      // "S7", 3} match only the headers of till 3 in store S7 of company C1.
      last.setCondition(new QCondition(new QCondition(new QCondition(new QField("IDTxnHeader", "companyOrguCode"), QCondition.EQ, p[0]),
          QCondition.AND, new QCondition(new QField("IDTxnHeader", "storeCode"), QCondition.EQ, p[1])),
          QCondition.AND, new QCondition(new QField("IDTxnHeader", "tillNumber"), QCondition.EQ, p[2])));
      // The order flag, together with the limit of one row, means only the first header in
      // transaction-number order comes back.
      last.setOrder(new QFields("IDTxnHeader", new String[] {"transactionNumber"}), new boolean[] {true});
      last.setMaxRecords(1);
      // The caller's query object is dropped here; only its number and parameters were used.
      query = last;
    }
    return (IDTxnHeader[]) query(query);
  }

  public void update(IDTxnHeader record)
  {
    updateRecord(record);
  }

  public void insert(IDTxnHeader record)
  {
    insertRecord(record);
  }
}
