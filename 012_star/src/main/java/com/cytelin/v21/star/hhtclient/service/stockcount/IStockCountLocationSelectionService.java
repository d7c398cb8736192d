/*
 * Declares location search, session creation for a form and location, and client-side holding of
 * the chosen location.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

public interface IStockCountLocationSelectionService
{
	SearchResults searchLocations(String searchText);

	RequestStatus createSession(String formId, String location);

	void setLocation(StockCountLocationDTO location);

	StockCountLocationDTO getLocation();

	String getLocationId();

}
