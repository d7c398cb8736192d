/*
 * Handles organisational unit / credit provider link rows through inherited CdbLookup helpers:
 * fetchEmpty, fetchQuery, delete and insert, each cast to or taking
 * IDOrganisationalUnitCreditProviderLink.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrganisationalUnitCreditProviderLink;
import com.cytelin.v21.iface.IDOrganisationalUnitCreditProviderLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DOrganisationalUnitCreditProviderLinkLookup" service: organisational unit credit provider link rows of the corporate database (see CdbLookup).
 */
public class DOrganisationalUnitCreditProviderLinkLookup extends CdbLookup implements IDOrganisationalUnitCreditProviderLinkLookup
{
  /**
   * Passes the record interface that the casts below assume.
   */
  public DOrganisationalUnitCreditProviderLinkLookup()
  {
    super(IDOrganisationalUnitCreditProviderLink.class);
  }

  public IDOrganisationalUnitCreditProviderLink fetchEmpty()
  {
    return (IDOrganisationalUnitCreditProviderLink) empty();
  }

  /**
   * This class offers no key lookup and no update, so existing rows are reached only through a
   * query.
   */
  public IDOrganisationalUnitCreditProviderLink[] fetchQuery(QQuery query)
  {
    return (IDOrganisationalUnitCreditProviderLink[]) query(query);
  }

  public void delete(IDOrganisationalUnitCreditProviderLink record)
  {
    deleteRecord(record);
  }

  public void insert(IDOrganisationalUnitCreditProviderLink record)
  {
    insertRecord(record);
  }
}
