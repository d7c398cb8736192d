package com.cytelin.v21.star.hhtclient.service.selrequest;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

/**
 * Provides methods for creating SEL print services.
 */
public class SELPrintServiceFactory extends AbstractServiceFactory {
	/** The SEL print service. */
	private static ISELPrintService service;

	/**
	 * Creates an instance of the service that handles SEL Print Requests
	 */
	public static ISELPrintService createSELPrintService() {
		if (isBatchMode()) {
			// Batch mode has no services
			return null;
		}
		// One shared instance is kept in a static field, and any other implementation stored there
		// is replaced. Batch mode returns null.
		if (service == null || !(service instanceof SELPrintService)) {
			service = new SELPrintService();
		}
		return service;
	}
}
