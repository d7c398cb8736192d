/*
 * Declares the stock count form operations a handheld screen uses: listing, fetching and selecting
 * forms, creating a form, managing the server session, and holding the chosen form id between
 * calls.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

public interface IStockCountFormSelectionService
{
	SearchResults selectStockCountForm(String externalPrimaryKey, String hardwareId, String userName);

	SearchResults fetchStockCountHeader(String formId);

	RequestStatus createStockForm(String orguCode, String hardwareId, String userName);

	Boolean validateSession();

	boolean isExistingSession();

	RequestStatus createSession(String locationCode);

	public RequestStatus clearSessionVariables();

	RequestStatus deleteSession();

	Boolean isSection();

	String getFormId();

	void setFormId(String formId);


}
