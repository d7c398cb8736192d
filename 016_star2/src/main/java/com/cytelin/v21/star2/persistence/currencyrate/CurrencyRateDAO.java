/*
 * Reads one currency rate per call through named mapped statements in the CurrencyRate namespace:
 * getRate matches two currency keys, and getRate2 matches a payment-media key and an
 * organisational-unit key. Each method puts its keys, today's date, the caller's usage and a fixed
 * status code into a map, then casts the single row returned to ICurrencyRateBO.
 */
package com.cytelin.v21.star2.persistence.currencyrate;

import com.cytelin.v21.star2.domain.currencyrate.ICurrencyRateBO;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.HashMap;

/**
 * CurrencyRateDAO - Persistence access to Currency Rate stuff
 *
 */
public class CurrencyRateDAO extends BaseFactoryAwareSqlMapClientDao
        implements ICurrencyRateDAO
{
    /**
     * Statement ids are this prefix plus a name, so they must match the ids declared under the
     * CurrencyRate namespace in the SQL map.
     */
    private static final String NAMESPACE = "CurrencyRate.";
    private static final String GET_RATE = NAMESPACE + "getRate";
    private static final String GET_RATE_FROM_PM_TO_OU = NAMESPACE + "getRateFromPmToOu";

    /**
     * {@inheritDoc}
     */
    public ICurrencyRateBO getRate(PrimaryKey from, PrimaryKey to, int usage)
    {
        DateOnly today = new DateOnly();

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("from", from);
        params.put("to", to);
        params.put("date", today);
        params.put("usage", usage);
        params.put("status", 83702);

        return (ICurrencyRateBO) queryForObject(GET_RATE, params);
    }

    public ICurrencyRateBO getRate2(PrimaryKey fromPaymentMedia, PrimaryKey toOrganisationalUnit, int usage)
    {
        DateOnly today = new DateOnly();

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("paymentMediaId", fromPaymentMedia);
        params.put("orgUnitId", toOrganisationalUnit);
        params.put("date", today);
        params.put("usage", usage);
        params.put("status", 83702);

        return (ICurrencyRateBO) queryForObject(GET_RATE_FROM_PM_TO_OU, params);
    }
}
