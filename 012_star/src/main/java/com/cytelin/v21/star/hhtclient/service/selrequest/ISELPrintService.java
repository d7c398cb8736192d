package com.cytelin.v21.star.hhtclient.service.selrequest;

/**
 * Implemented by SELPrintService, where the server is asked to print the label.
 */
public interface ISELPrintService
{

	/**
	 * Request a price label.
	 *
	 * @param code
	 *            the code of the item
	 *
	 * @param quantity
	 *            the quantity of labels to print
	 *
	 * @return The status of the label request.
	 */
	public PrintRequestStatus requestLabel(String code, int quantity) throws Exception;
}
