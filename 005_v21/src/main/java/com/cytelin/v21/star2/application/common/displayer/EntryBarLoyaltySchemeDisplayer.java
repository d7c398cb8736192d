package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltyScheme;

/**
 * Entry Bar Loyalty Scheme Displayer class
 *
 */
public class EntryBarLoyaltySchemeDisplayer extends BaseDisplayer {

    private final ILoyaltyScheme scheme;
    
    /**
     * Default Constructor
     * @param scheme
     */
    public EntryBarLoyaltySchemeDisplayer(ILoyaltyScheme scheme) {
        this.scheme = scheme;
    }

    /**
     * Gets the scheme
     * @return The scheme
     */
    public ILoyaltyScheme getScheme() {
        return scheme;
    }

    /**
     * @see BaseDisplayer#getCode() 
     *
     */
    public String getCode() {
        return scheme.getCode();
    }

    /** 
     * @see BaseDisplayer#getName()
     *
     */
    public String getName() {
        return scheme.getName();
    }
    
    /**
     * @see BaseDisplayer#getRowId()
     *
     */
    @Override
    public String getRowId() {
        return scheme.getId();
    }

}
