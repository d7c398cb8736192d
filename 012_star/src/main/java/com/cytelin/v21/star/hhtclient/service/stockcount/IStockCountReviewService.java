package com.cytelin.v21.star.hhtclient.service.stockcount;

/**
 * Lets the user browse the session's stock line and open the detail of one product.
 */
public interface IStockCountReviewService
{
	/** fetch the current stockline for the session */
	SearchResults fetchStockLine();

	/** select the product detail to view from the stockline */
	void selectProductDetail(int index);

	/** continue with the product detail view */
	void continueProductDetail();

}
