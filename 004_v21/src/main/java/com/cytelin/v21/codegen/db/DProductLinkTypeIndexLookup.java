package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductLinkType;
import com.cytelin.v21.iface.IDProductLinkTypeIndexLookup;

/**
 * The "DProductLinkTypeIndexLookup" service: product link type rows of the corporate database (see
 * CdbLookup); LinkedProductMonitor fetches it and asks it nothing.
 */
public class DProductLinkTypeIndexLookup extends CdbLookup implements IDProductLinkTypeIndexLookup
{
  public DProductLinkTypeIndexLookup()
  {
    super(IDProductLinkType.class);
  }
}
