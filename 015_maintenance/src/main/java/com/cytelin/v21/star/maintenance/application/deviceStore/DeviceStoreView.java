/*
 * Struts form bean with no fields; its behaviour comes from BaseValidatorView.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

public class DeviceStoreView extends BaseValidatorView {

}
