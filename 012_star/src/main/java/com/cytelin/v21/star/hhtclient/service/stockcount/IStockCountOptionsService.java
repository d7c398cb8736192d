package com.cytelin.v21.star.hhtclient.service.stockcount;

/**
 * Actions offered once a count is under way: leave it, commit it, or move to another screen. Each
 * call reports its outcome through a RequestStatus, which the caller must check.
 */
public interface IStockCountOptionsService
{
	/** 
	 * Destroys all session information for the stock take and return to the stock take home screen
	 * 
	 * @return a request status indicating if the cancellation was successful or not
	 */
	RequestStatus cancelStockCount();

	/**
	 * Commits the changes made to the stock sheet
	 * 
	 * @return a request status indicating the outcome of the commit
	 */
	RequestStatus commitStockCount();

	/**
	 * Redirect to the stock screen
	 * 
	 * @return a request status indicating the outcome of the request
	 */
	RequestStatus continueStockCount();

	/** 
	 * redirect to the review stock line screen
	 * 
	 * @return a request status indicating the outcome of the request
	 */
	RequestStatus reviewStockCount();

	/**
	 * redirect to the section selection screen.
	 * 
	 * @return a request status indicating the outcome of the request.
	 */
	RequestStatus changeStoreSection();

	/** 
	 * redirect to the location selection screen.
	 * 
	 * @return a request status indicating the outcome of the request.
	 */
	RequestStatus changeStockLocation();

}
