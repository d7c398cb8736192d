package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLink;
import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLinkOrgUnitLookup;
import java.math.BigDecimal;

/**
 * The "DOrgUnitOrgStructTypeLinkOrgUnitLookup" service: org unit org struct type link rows of the corporate database (see CdbLookup).
 */
public class DOrgUnitOrgStructTypeLinkOrgUnitLookup extends CdbLookup implements IDOrgUnitOrgStructTypeLinkOrgUnitLookup
{
  public DOrgUnitOrgStructTypeLinkOrgUnitLookup()
  {
    super(IDOrgUnitOrgStructTypeLink.class);
  }

  public IDOrgUnitOrgStructTypeLink[] fetchByOrgUnit(BigDecimal orgUnit)
  {
    return (IDOrgUnitOrgStructTypeLink[]) by("orgUnit", orgUnit);
  }
}
