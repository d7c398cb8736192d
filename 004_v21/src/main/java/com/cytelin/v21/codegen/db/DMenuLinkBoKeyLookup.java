package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDMenuLink;
import com.cytelin.v21.iface.IDMenuLinkBoKeyLookup;

/**
 * The "DMenuLinkBoKeyLookup" service: menu link rows of the corporate database (see CdbLookup).
 */
public class DMenuLinkBoKeyLookup extends CdbLookup implements IDMenuLinkBoKeyLookup
{
  public DMenuLinkBoKeyLookup()
  {
    super(IDMenuLink.class);
  }
}
