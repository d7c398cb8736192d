package com.cytelin.v21.star.hhtclient.service.wastage;

/**
 * This is the interface for the WastageService.
 * The WastageService is responsible for communicating with the beanstore to obtain a list of valid Wastage reason codes and then 
 * post sole or all wastages to the beanstore.
 */
public interface IWastageService 
{
	
	/**
	 * This methods retrieves a list of valid wastage reason codes.
	 * @return A collection of wastage reason codes.
	 */
	public WastageReasonsResultDTO retrieveReasonCodes() throws Throwable;

	/**
	 * Send the collection of wastages to the beanstore.
	 * This results in the wastages being recorded on the beanstore system. If the send fails then the exception will be propagated.
	 * @param wastages The wastages to be posted to the beanstore.
	 */
	public void sendWastages(WastagesResultDTO wastages) throws Throwable;
	
	/**
	 * Create the pay load which can be sent to the server.
	 * @param wastages The wastages for which a payload is required.
	 * @return An XML representation of the input wastages.
	 */
	public String createWastagesPayload(WastagesResultDTO wastages);
}
