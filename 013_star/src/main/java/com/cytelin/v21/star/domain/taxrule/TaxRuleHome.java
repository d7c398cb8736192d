package com.cytelin.v21.star.domain.taxrule;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Static factory for TaxRule business objects.
 */
public class TaxRuleHome 
{

    /**
     * Creates a new TaxRule session.
     *
     * @return a new TaxRule business object.
     */
    public static ITaxRule create() throws BOException, RemoteException 
    {
        // Each call builds a fresh TaxRule; nothing is cached or shared between callers.
        return new TaxRule();
    }
}
