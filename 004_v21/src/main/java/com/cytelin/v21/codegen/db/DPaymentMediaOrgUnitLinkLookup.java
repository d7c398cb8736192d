/*
 * Handles links of payment media to org units through inherited CdbLookup helpers: a composite key
 * lookup, a lookup by payment media, a query lookup and the three write operations, all typed as
 * IDPaymentMediaOrgUnitLink.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLink;
import com.cytelin.v21.iface.IDPaymentMediaOrgUnitLinkLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPaymentMediaOrgUnitLinkLookup" service: the links of payment media to org units of the
 * corporate database (PAYM_ORGU_LINK, see CdbLookup).
 */
public class DPaymentMediaOrgUnitLinkLookup extends CdbLookup implements IDPaymentMediaOrgUnitLinkLookup
{
  public DPaymentMediaOrgUnitLinkLookup()
  {
    super(IDPaymentMediaOrgUnitLink.class);
  }

  public IDPaymentMediaOrgUnitLink fetchEmpty()
  {
    return (IDPaymentMediaOrgUnitLink) empty();
  }

  public IDPaymentMediaOrgUnitLink fetchEqual(BigDecimal paymentMediaId, BigDecimal orgUnitId)
  {
    // The pair goes positionally, paymentMediaId then orgUnitId, with no field names attached, so
    // argument order decides the match.
    return (IDPaymentMediaOrgUnitLink) equal(new Object[] {paymentMediaId, orgUnitId});
  }

  public IDPaymentMediaOrgUnitLink[] fetchByPaymentMedia(BigDecimal paymentMedia)
  {
    // Uses the field name paymentMedia as a string literal, which the compiler does not check. The
    // result is an array rather than a single record.
    return (IDPaymentMediaOrgUnitLink[]) by("paymentMedia", paymentMedia);
  }

  public IDPaymentMediaOrgUnitLink[] fetchQuery(QQuery query)
  {
    return (IDPaymentMediaOrgUnitLink[]) query(query);
  }

  public void delete(IDPaymentMediaOrgUnitLink record)
  {
    deleteRecord(record);
  }

  public void update(IDPaymentMediaOrgUnitLink record)
  {
    updateRecord(record);
  }

  public void insert(IDPaymentMediaOrgUnitLink record)
  {
    insertRecord(record);
  }
}
