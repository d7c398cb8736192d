package com.cytelin.v21.star2.application.maintenance.action.entrybar;

import com.cytelin.v21.star2.application.common.action.entrybar.BaseEntryBarAction;
import com.cytelin.v21.star2.application.common.displayer.EntryBarLoyaltySchemeDisplayer;
import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltyScheme;
import com.cytelin.v21.star2.service.loyaltyscheme.ILoyaltySchemeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EntryBarLoyaltySchemeSearchAction extends BaseEntryBarAction
{
    private ILoyaltySchemeService loyaltySchemeService;
    private final ArrayList<EntryBarLoyaltySchemeDisplayer> schemes = new ArrayList<EntryBarLoyaltySchemeDisplayer>();

    public EntryBarLoyaltySchemeSearchAction(ILoyaltySchemeService loyaltySchemeService)
    {
        this.loyaltySchemeService = loyaltySchemeService;
    }

    public String execute()
    {
        // Type "add" searches with type 0 and every other type with 3; the service receives the
        // value unchanged.
        int searchType;
        if ("add".equals(getType()))
        {
            searchType = 0;
        }
        else
        {
            searchType = 3;
        }

        List<ILoyaltyScheme> results = loyaltySchemeService.findLoyaltyScheme(getCriteria(), searchType);

        // Emptied first so that a second run on the same instance does not add to the earlier
        // rows.
        schemes.clear();
        if (results != null)
        {
            for (ILoyaltyScheme scheme : results)
            {
                EntryBarLoyaltySchemeDisplayer displayer = new EntryBarLoyaltySchemeDisplayer(scheme);
                // In add mode every match is ticked in advance, so a single hit can be saved with
                // no further click.
                if ("add".equals(getType()))
                {
                    displayer.setSelected(true);
                }
                schemes.add(displayer);
            }
        }
        // Stored even when empty, so the session always reflects this search.
        getSessionStore().store("ENTRY_BAR_SEARCH_RESULT", getScope(), schemes);

        if ("add".equals(getType()))
        {
            // Add mode needs exactly one match; with zero or two or more, the error is stored, but
            // "save" is still returned.
            if (schemes.isEmpty() || schemes.size() > 1)
            {
                setEntryBarErrorMessage(getText("entrybar.error.notFound"));
                getSessionStore().store("errorMessage", getScope(), getEntryBarErrorMessage());
            }
            return "save";
        }
        else
        {
            return "success";
        }
    }

    public Collection getSchemes()
    {
        return schemes;
    }

}
