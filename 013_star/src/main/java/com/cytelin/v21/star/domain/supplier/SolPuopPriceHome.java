package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory for ISolPuopPrice. Each call builds a new SolPuopPrice, and nothing is cached.
 */
public class SolPuopPriceHome
{
    /**
     * Default empty constructor
     */
    public SolPuopPriceHome()
    {
        // No initialisation is necessary.
    }

    /**
     * Create an instance of a ISolPuopPrice
     */
    public static ISolPuopPrice create() throws BOException, RemoteException
    {
        // The variable is typed as the interface, so callers depend only on ISolPuopPrice.
        ISolPuopPrice solPuopPriceDTO = null;
        solPuopPriceDTO = new SolPuopPrice();
        return solPuopPriceDTO;
    }
}
