package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdGroupStructureBoKeyLookup;

/**
 * The "DProdGroupStructureBoKeyLookup" service: prod group structure rows of the corporate database by their business keys (see CdbLookup).
 */
public class DProdGroupStructureBoKeyLookup extends CdbLookup implements IDProdGroupStructureBoKeyLookup
{
  public DProdGroupStructureBoKeyLookup()
  {
    super(IDProdGroupStructure.class);
  }
}
