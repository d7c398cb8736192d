/*
 * Delegates loyalty scheme searches and key lookups straight to a DAO fixed at construction, and
 * returns the DAO's results unchanged.
 */
package com.cytelin.v21.star2.domain.loyaltyscheme;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.loyaltyscheme.ILoyaltySchemeDAO;

import java.util.List;

public class LoyaltySchemeManager implements ILoyaltySchemeManager
{
    /**
     * Final and set only by the constructor, so the DAO cannot be swapped after the manager is
     * created.
     */
    private final ILoyaltySchemeDAO loyaltySchemeDAO;

    public LoyaltySchemeManager(ILoyaltySchemeDAO loyaltySchemeDAO)
    {
        this.loyaltySchemeDAO = loyaltySchemeDAO;
    }

    public List findLoyaltyScheme(String name, int status)
    {
        return loyaltySchemeDAO.findLoyaltyScheme(name, status);
    }

    public ILoyaltyScheme getScheme(PrimaryKey loyaltySchemeKey)
    {
        return loyaltySchemeDAO.getScheme(loyaltySchemeKey);
    }

}
