/*
 * Declares full row operations for payment media and org unit links, plus a fetch by payment
 * media.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up payment media org unit link rows of the corporate database.
 */
public interface IDPaymentMediaOrgUnitLinkLookup extends ISupport
{
    public IDPaymentMediaOrgUnitLink fetchEmpty();

    /**
     * Payment media id comes first and org unit id second, the reverse of the org-unit-first order
     * in the product group and acquirer link lookups; both are BigDecimal, so a swap compiles.
     */
    public IDPaymentMediaOrgUnitLink fetchEqual(BigDecimal paymentMediaId, BigDecimal orgUnitId) throws PosException;

    public IDPaymentMediaOrgUnitLink[] fetchByPaymentMedia(BigDecimal paymentMedia) throws PosException;

    public IDPaymentMediaOrgUnitLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPaymentMediaOrgUnitLink record) throws PosException;

    public void update(IDPaymentMediaOrgUnitLink record) throws PosException;

    public void insert(IDPaymentMediaOrgUnitLink record) throws PosException;
}
