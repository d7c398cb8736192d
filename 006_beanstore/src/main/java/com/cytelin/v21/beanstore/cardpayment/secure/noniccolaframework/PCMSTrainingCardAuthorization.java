/*
 * Training variant of PCMSCardAuthorization whose device initialization does nothing.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.noniccolaframework;

public final class PCMSTrainingCardAuthorization extends PCMSCardAuthorization
{

	protected void initDevices()
	{
		// do nothing!!!
	}
}
