package com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions;

import com.cytelin.v21.star.maintenance.application.quickentry.SearchResultsView;

/**
 * The list of search results.
 */
public class AdvanceSearchResultsView extends SearchResultsView {
   
}
