/*
 * Wraps CdbLookup as a typed service for IDProdGroupStructure records. The constructor passes that
 * interface to the base class, and each fetch, delete, update and insert method forwards to the
 * matching inherited call.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdGroupStructureLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProdGroupStructureLookup" service: prod group structure rows of the corporate database (see CdbLookup).
 */
public class DProdGroupStructureLookup extends CdbLookup implements IDProdGroupStructureLookup
{
  public DProdGroupStructureLookup()
  {
    super(IDProdGroupStructure.class);
  }

  public IDProdGroupStructure fetchEmpty()
  {
    return (IDProdGroupStructure) empty();
  }

  public IDProdGroupStructure fetchEqual(BigDecimal id)
  {
    // If the inherited lookup yields null, the cast passes it through as null. Any other object
    // that does not implement IDProdGroupStructure throws ClassCastException here.
    return (IDProdGroupStructure) equal(id);
  }

  public IDProdGroupStructure[] fetchQuery(QQuery query)
  {
    return (IDProdGroupStructure[]) query(query);
  }

  public void delete(IDProdGroupStructure record)
  {
    deleteRecord(record);
  }

  public void update(IDProdGroupStructure record)
  {
    updateRecord(record);
  }

  public void insert(IDProdGroupStructure record)
  {
    insertRecord(record);
  }
}
