/*
 * Looks up the IRunCodeService implementation registered in DomainFactory, keyed by the interface
 * class.
 */
package com.cytelin.v21.star.maintenance.service.runcode;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class RunCodeServiceHome {
	public static IRunCodeService create() {
		// The result is discarded; only the class-keyed lookup below supplies the service.
		DomainFactory.getInstance();

		return (IRunCodeService)DomainFactory.getInstance(IRunCodeService.class);
	}
}
