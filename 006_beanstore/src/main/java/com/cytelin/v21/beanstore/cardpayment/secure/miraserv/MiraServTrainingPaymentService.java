/*
 * Training variant of the MiraServ payment service whose initialize does nothing, so it sets up
 * neither the station ID nor the library handle.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.miraserv;

import uk.co.calvanex.system.iface2.IInstanceComponent;

public class MiraServTrainingPaymentService extends MiraServPaymentService {

	/**
	 * Default constructor.
	 * 
	 */
	public MiraServTrainingPaymentService() {
		super();
	}
		
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.beanstore.cardpayment.secure.miraserv.MiraServPaymentService#initialize(uk.co.calvanex.system.iface2.IInstanceComponent)
	 */
	@Override
	public void initialize(IInstanceComponent instanceComponent) {
		// do nothing
	}
}
