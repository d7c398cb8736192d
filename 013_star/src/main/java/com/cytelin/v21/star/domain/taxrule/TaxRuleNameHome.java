package com.cytelin.v21.star.domain.taxrule;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Static factory for TaxRuleName business objects.
 */
public class TaxRuleNameHome 
{

    /**
     * Creates a new TaxRuleName session.
     *
     * @return a new TaxRuleName business object.
     */
    public static ITaxRuleName create() throws BOException, RemoteException 
    {
        // Returns a new, unshared TaxRuleName on every call.
        return new TaxRuleName();
    }
}
