package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeConstantLookup;

/**
 * The "DValidationCodeConstantLookup" service: validation code rows of the corporate database (see CdbLookup).
 */
public class DValidationCodeConstantLookup extends CdbLookup implements IDValidationCodeConstantLookup
{
  public DValidationCodeConstantLookup()
  {
    super(IDValidationCode.class);
  }

  public IDValidationCode[] fetchByConstant(int constant)
  {
    return (IDValidationCode[]) by("constant", new Integer(constant));
  }
}
