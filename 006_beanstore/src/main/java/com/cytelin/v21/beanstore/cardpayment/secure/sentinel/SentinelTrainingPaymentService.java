package com.cytelin.v21.beanstore.cardpayment.secure.sentinel;

import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * A subclass of the SentinelPaymentService for training mode; initialization does nothing.
 */
public class SentinelTrainingPaymentService extends SentinelPaymentService {

	@Override
	public void initialize(IInstanceComponent instance) {
	
	}
}
