package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDLanguage;
import com.cytelin.v21.iface.IDLanguageBoKeyLookup;

/**
 * The "DLanguageBoKeyLookup" service: language rows of the corporate database (see CdbLookup).
 */
public class DLanguageBoKeyLookup extends CdbLookup implements IDLanguageBoKeyLookup
{
  public DLanguageBoKeyLookup()
  {
    super(IDLanguage.class);
  }

  public IDLanguage[] fetchByCode(String code)
  {
    return (IDLanguage[]) by("code", code);
  }
}
