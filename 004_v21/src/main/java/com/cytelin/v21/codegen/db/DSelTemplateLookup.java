package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSelTemplate;
import com.cytelin.v21.iface.IDSelTemplateLookup;

/**
 * The "DSelTemplateLookup" service: shelf-edge label template rows of the corporate database (see CdbLookup).
 */
public class DSelTemplateLookup extends CdbLookup implements IDSelTemplateLookup
{
  public DSelTemplateLookup()
  {
    super(IDSelTemplate.class);
  }
}
