package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSelTemplate;
import com.cytelin.v21.iface.IDSelTemplateBoKeyLookup;

/**
 * The "DSelTemplateBoKeyLookup" service: shelf-edge label template rows of the corporate database (see CdbLookup).
 */
public class DSelTemplateBoKeyLookup extends CdbLookup implements IDSelTemplateBoKeyLookup
{
  public DSelTemplateBoKeyLookup()
  {
    super(IDSelTemplate.class);
  }

  public IDSelTemplate[] fetchByName(String name)
  {
    return (IDSelTemplate[]) by("name", name);
  }
}
