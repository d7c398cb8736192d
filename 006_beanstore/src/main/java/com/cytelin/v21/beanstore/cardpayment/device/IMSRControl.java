package com.cytelin.v21.beanstore.cardpayment.device;

/**
 * The magnetic stripe reader of the till.
 */
public interface IMSRControl extends IDeviceControl {
}
