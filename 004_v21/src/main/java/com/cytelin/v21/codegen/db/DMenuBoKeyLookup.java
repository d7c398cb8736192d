package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDMenu;
import com.cytelin.v21.iface.IDMenuBoKeyLookup;

/**
 * The "DMenuBoKeyLookup" service: menu node rows of the corporate database (see CdbLookup).
 */
public class DMenuBoKeyLookup extends CdbLookup implements IDMenuBoKeyLookup
{
  public DMenuBoKeyLookup()
  {
    super(IDMenu.class);
  }

  public IDMenu[] fetchByTitle(String title)
  {
    return (IDMenu[]) by("title", title);
  }
}
