package com.cytelin.v21.star.hhtclient.service.selrequest;

/**
 * Implemented by SELCreateService, which returns the label print data for printing on the client.
 */
public interface ISELCreateService
{

	/**
	 * Request a price label.
	 *
	 * @param code
	 *            The product code
	 *
	 * @param quantity
	 *            The quantity of labels to print
	 *
	 * @throws Exception
	 */
	public SELCreateResponse requestLabel(String code, int quantity) throws Exception;
}
