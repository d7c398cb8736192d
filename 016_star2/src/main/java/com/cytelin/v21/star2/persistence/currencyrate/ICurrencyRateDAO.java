package com.cytelin.v21.star2.persistence.currencyrate;

import com.cytelin.v21.star2.domain.currencyrate.ICurrencyRateBO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * ICurrencyRateDAO - Persistence access to currency rates
 *
 */
public interface ICurrencyRateDAO
{
    /**
     * Obtains the currency rate valid today between two currencies
     * @param from PrimaryKey of currency from
     * @param to PrimaryKey of currency to
     * @param usage The Usage
     * @return ICurrencyRateBO if found, else null
     */
    public ICurrencyRateBO getRate(PrimaryKey from, PrimaryKey to, int usage);

    /**
     * Obtains the currency rate valid today from a payment media to an organisational unit
     * @param fromPaymentMedia PrimaryKey of Payment media from
     * @param toOrganisationalUnit PrimaryKey of Organisation unit to
     * @param usage The Usage
     * @return ICurrencyRateBO if found, else null
     */
    public ICurrencyRateBO getRate2(PrimaryKey fromPaymentMedia, PrimaryKey toOrganisationalUnit, int usage);
}
