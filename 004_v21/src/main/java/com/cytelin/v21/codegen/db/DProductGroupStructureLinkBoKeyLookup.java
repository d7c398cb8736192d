package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupStructureLinkBoKeyLookup;

/**
 * The "DProductGroupStructureLinkBoKeyLookup" service: product group structure link rows of the corporate database (see CdbLookup).
 */
public class DProductGroupStructureLinkBoKeyLookup extends CdbLookup implements IDProductGroupStructureLinkBoKeyLookup
{
  public DProductGroupStructureLinkBoKeyLookup()
  {
    super(IDProductGroupStructureLink.class);
  }
}
