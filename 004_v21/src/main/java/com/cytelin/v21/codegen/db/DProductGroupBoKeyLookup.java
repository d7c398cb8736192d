package com.cytelin.v21.codegen.db;

import java.math.BigDecimal;

import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupBoKeyLookup;

/**
 * The "DProductGroupBoKeyLookup" service: product group rows of the corporate database (see CdbLookup).
 */
public class DProductGroupBoKeyLookup extends CdbLookup implements IDProductGroupBoKeyLookup
{
  public DProductGroupBoKeyLookup()
  {
    super(IDProductGroup.class);
  }

  public IDProductGroup[] fetchById(BigDecimal id)
  {
    return (IDProductGroup[]) by("id", id);
  }
}
