/*
 * Forecourt event listener whose callbacks do nothing, for use where status changes of the
 * forecourt and its fuelling points are not needed.
 */
package com.cytelin.v21.star.maintenance.service.fuel.forecourt;

import com.cytelin.v21.forecourt.IForecourtEvent;
import com.cytelin.v21.forecourt.IForecourtEventListener;

public class NullForecourtEventListener implements IForecourtEventListener {

	public final void forecourtStatusChanged(IForecourtEvent event) {
	}

	public final void fuellingPointStatusChanged(IForecourtEvent event) {
	}

}
