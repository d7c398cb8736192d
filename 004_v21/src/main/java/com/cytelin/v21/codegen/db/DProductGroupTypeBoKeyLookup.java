package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDProductGroupTypeBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DProductGroupTypeBoKeyLookup" service: product group type rows of the corporate database (see CdbLookup).
 */
public class DProductGroupTypeBoKeyLookup extends CdbLookup implements IDProductGroupTypeBoKeyLookup
{
  public DProductGroupTypeBoKeyLookup()
  {
    super(IDProductGroupType.class);
  }

  public IDProductGroupType[] fetchById(BigDecimal id)
  {
    return (IDProductGroupType[]) by("id", id);
  }
}
