/*
 * Searches promotions within the current campaign and keeps the result list in the session under
 * "promotion_list", so that coming back to the search page shows the earlier results instead of
 * searching again. execute either runs search or reloads the stored list. search turns the chosen
 * status into the service's status and expiry arguments and filters by the user's organisation.
 * Both paths go through setSearchResults, which writes the list back to the session. Each found
 * promotion is wrapped in a PromotionDisplayer bound to the logged-on organisation.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.BasicPromotionDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts2.util.ListEntry;

public class FindPromotionAction extends BasePromotionAction
{

   private String searchText;

   private int searchType;

   private Collection<BasicPromotionDisplayer> searchResults;

   private String searchDateTo;
   private String searchDateFrom;
   /**
    * Defaults to 4, the same value as the entry with the active message key in
    * getAvailableStatuses. An untouched filter therefore searches that status with expired
    * promotions excluded.
    */
   private int searchStatus = 4;

   /**
    * search handles these sentinel values itself instead of passing them on: -2 asks for expired
    * promotions only and -1 for every status.
    */
   private static final int PROMOTION_STATUS_EXPIRED = -2;
   protected static final int ALL_STATES = -1;

   
   /**
    * Built lazily by getAvailableStatuses and then reused for the life of this action instance.
    */
   private Collection<ListEntry> availableStatuses=null;
   
   
   public FindPromotionAction(IPromotionService promotionService)
   {
      super(promotionService);
   }

   public String execute()
   {

      storeTitle();
      // determineUser runs before any search, because search and processSearchResults both read
      // getUser().
      determineUser();
      // The following condition is to determine if the user has traversed backwards or forwards
      // between menu options.  In this case the previous search results are redisplayed.
      if (isSearchButtonPressed() || getSearchResults() == null)
      {
         final Collection<BasicPromotionDisplayer> displayers = search(getCampaign());
         setSearchResults(displayers);
      }
      // The user has gone away to look at another maintenance activity perhaps and is now traversing
      // back.
      else
      {
         // The cast is unchecked, so whatever is stored under "promotion_list" is handed back
         // unchanged and stored again through setSearchResults.
         final Collection<BasicPromotionDisplayer> displayers = (Collection<BasicPromotionDisplayer>) getSessionStore().retrieve("promotion_list", getScope());
         setSearchResults(displayers);
      }

      return SUCCESS;
   }
   
   public Collection<ListEntry> getAvailableStatuses()
   {
      if (availableStatuses==null)
      {
         MessageFactory mf = MessageFactory.getInstance();
         availableStatuses=new ArrayList<ListEntry>();
         availableStatuses.add(new ListEntry(ALL_STATES,   mf.getText("promotion.maintenance.status.all"),true));
         availableStatuses.add(new ListEntry(8,   mf.getText("promotion.maintenance.status.inPreparation"),false));
         availableStatuses.add(new ListEntry(PROMOTION_STATUS_EXPIRED,  mf.getText("promotion.maintenance.status.expired"),false));
         availableStatuses.add(new ListEntry(7,   mf.getText("promotion.maintenance.status.cancelled"),false));
         availableStatuses.add(new ListEntry(4,  mf.getText("promotion.maintenance.status.active"),false));
      }
      return availableStatuses;
   }

   public boolean getCanAdd()
   {
      // Adding is never offered in COPY mode. Otherwise it needs a campaign whose creating
      // organisational unit code equals the logged-on organisation's code.
      if (getModeFromSession().equals("COPY"))
         return false;

      String loggedOnOrganisation = getUser().getLoggedOnOrganisation().getCode();
      return getCampaign() != null && getCampaign().getCreatingOrgu().getCode().equals(loggedOnOrganisation);
   }

   public String getSearchDateFrom()
   {
      return searchDateFrom;
   }

   public String getSearchDateTo()
   {
      return searchDateTo;
   }

   @SuppressWarnings("unchecked")
   public Collection<BasicPromotionDisplayer> getSearchResults()
   {
      // Lazily loads the list from the session. setSearchResults then writes the same value back,
      // including null when nothing was stored.
      if (searchResults == null)
      {
         final Collection<BasicPromotionDisplayer> displayers = (Collection<BasicPromotionDisplayer>) getSessionStore().retrieve("promotion_list", getScope());
         setSearchResults(displayers);
      }

      return searchResults;
   }

   public String getSearchText()
   {
      // A null or blank text is normalised to "" and forces search type 3, overriding the
      // submitted type. search depends on this getter being called before getSearchType, which
      // Java's left-to-right argument evaluation guarantees.
      if (GenericValidator.isBlankOrNull(searchText))
      {
         setSearchText("");
         setSearchType(3);
      }

      return searchText;
   }

   public int getSearchType()
   {
      return searchType;
   }

   protected Collection<BasicPromotionDisplayer> processSearchResults(Collection<IPromotion> searchResultsPromotions)
   {
      final ArrayList<BasicPromotionDisplayer> displayers = new ArrayList<BasicPromotionDisplayer>();
      // A null service result gives an empty list rather than null.
      if (searchResultsPromotions != null)
      {
         for (IPromotion promotion : searchResultsPromotions)
         {
            final BasicPromotionDisplayer displayer;

            displayer = new PromotionDisplayer(promotion, getUser().getLoggedOnOrganisation());

            displayers.add(displayer);
         }
      }
      return displayers;
   }

   private Collection<BasicPromotionDisplayer> search(IPromotionalCampaign campaign)
   {
      // Every new search first drops the session entry "promotionStateChanges".
      getSessionStore().remove("promotionStateChanges", getScope());

      IPromotionService service = getPromotionService();
      
      Integer status;
      boolean onlyExpired;
      boolean noExpired;
      // Example: -2 gives status null with onlyExpired true; -1 gives status null with both flags
      // false; any other value such as 7 gives status 7 with noExpired true. So a specific status
      // never includes expired promotions.
      switch (getSearchStatus())
      {
         case PROMOTION_STATUS_EXPIRED:
            status = null;
            onlyExpired = true;
            noExpired = false;
            break;
         case ALL_STATES:
            status = null;
            onlyExpired = false;
            noExpired = false;
            break;
         default:
            status = getSearchStatus();
            onlyExpired = false;
            noExpired = true;
            break;
      }
      
      IOrganisationalUnit orguCreator = null;
      IOrganisationalUnit orguAlloc = null;
      // Exactly one organisation filter is set: central users search by creating unit, all other
      // users by allocated unit.
      if (getUser().isCentralUser())
         orguCreator = getUser().getLoggedOnOrganisation();
      else
         orguAlloc = getUser().getLoggedOnOrganisation();
      
      // The date strings go through toDate here, while the text and type come from their getters,
      // so a blank text has already switched the type to 3.
      Collection<IPromotion> searchResultsPromotions =service.searchPromotions(campaign, getSearchText(), getSearchType(), status, 
                                                                               toDate(searchDateFrom), toDate(searchDateTo), onlyExpired, noExpired, 
                                                                               orguCreator, orguAlloc);
      Collection<BasicPromotionDisplayer> processSearchResults = processSearchResults(searchResultsPromotions);
      return processSearchResults;
   }

   public void setSearchDateFrom(String searchDateFrom)
   {
      this.searchDateFrom = searchDateFrom;
   }

   public void setSearchDateTo(String searchDateTo)
   {
      this.searchDateTo = searchDateTo;
   }

   public void setSearchResults(final Collection<BasicPromotionDisplayer> displayers)
   {
      // The list is stored in the session even when it is null, so a null argument also replaces
      // any earlier list.
      searchResults = displayers;
      // Put the search results in the session so they can be recalled if the
      // user traverses around the edit promotion process and then comes back.
      getSessionStore().store("promotion_list", getScope(), searchResults);
   }

   public void setSearchText(String searchText)
   {
      this.searchText = searchText;
   }

   public void setSearchType(int searchType)
   {
      this.searchType = searchType;
   }
   
   public int getSearchStatus()
   {
      return searchStatus;
   }
   
   public void setSearchStatus(int searchStatus)
   {
      this.searchStatus = searchStatus;
   }

}
