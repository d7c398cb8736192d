/*
 * Declares section search and creation of a counting session for a form and section.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

public interface IStockCountSectionSelectionService
{
	SearchResults searchSections(String searchText);

	RequestStatus createSession(String formId, String sectionCode, String userName, String hardwareID, String iPAddress);

}
