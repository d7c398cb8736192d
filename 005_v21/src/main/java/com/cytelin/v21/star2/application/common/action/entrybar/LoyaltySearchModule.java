/*
 * Searches loyalty schemes by the criteria's search string and condition, and wraps each match in
 * a displayer; no other criteria field is used.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import com.cytelin.v21.star2.application.common.displayer.EntryBarLoyaltySchemeDisplayer;
import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltyScheme;
import com.cytelin.v21.star2.service.loyaltyscheme.ILoyaltySchemeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LoyaltySearchModule implements ISearchModule {
    private ILoyaltySchemeService loyaltySchemeService;

    public LoyaltySearchModule(ILoyaltySchemeService loyaltySchemeService) {
        this.loyaltySchemeService = loyaltySchemeService;
    }

    /**
     * Searches by Loyalty Scheme code, using the search condition given in the criteria.
     */
    public Collection search(SearchCriteria criteria) {

        // A null service result counts as no matches and gives an empty list, so callers see size
        // zero rather than null.
        List<ILoyaltyScheme> results = loyaltySchemeService.findLoyaltyScheme(criteria.getSearchString(),
                criteria.getSearchCondition()
        );
        // Presized to the match count, for example 4 schemes give capacity 4, and to 0 when the
        // result is null.
        ArrayList<EntryBarLoyaltySchemeDisplayer> displayers = new ArrayList<EntryBarLoyaltySchemeDisplayer>
                (results == null ? 0 : results.size());
        if (results != null) {
            for (ILoyaltyScheme scheme : results) {
                EntryBarLoyaltySchemeDisplayer displayer = new EntryBarLoyaltySchemeDisplayer(scheme);
                displayers.add(displayer);
            }
        }
        return displayers;
    }
}
