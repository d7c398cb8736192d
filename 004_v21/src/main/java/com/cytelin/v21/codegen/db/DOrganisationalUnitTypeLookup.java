/*
 * Gives read-only access to organisational unit type rows: an id lookup and a query lookup, each
 * forwarding to an inherited CdbLookup helper and casting to IDOrganisationalUnitType[].
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DOrganisationalUnitTypeLookup" service: organisational unit type rows of the corporate database (see CdbLookup).
 */
public class DOrganisationalUnitTypeLookup extends CdbLookup implements IDOrganisationalUnitTypeLookup
{
  public DOrganisationalUnitTypeLookup()
  {
    super(IDOrganisationalUnitType.class);
  }

  public IDOrganisationalUnitType[] fetchById(BigDecimal id)
  {
    // Returns an array even for an id. The field name is a string literal that the compiler does
    // not check.
    return (IDOrganisationalUnitType[]) by("id", id);
  }

  public IDOrganisationalUnitType[] fetchQuery(QQuery query)
  {
    return (IDOrganisationalUnitType[]) query(query);
  }
}
