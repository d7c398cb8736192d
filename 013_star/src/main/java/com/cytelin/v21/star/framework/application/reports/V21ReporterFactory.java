package com.cytelin.v21.star.framework.application.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import org.apache.commons.pool.PoolableObjectFactory;

/**
 * Factory class for V21 report runners.
 */
public class V21ReporterFactory implements PoolableObjectFactory {
	private static ILog log = null;
	private int count = 0;
	protected V21ReportRunner runner = null;

	/**
	 * Constructor.
	 * @param runner The V21ReportRunner associated with these reporters.
	 */
	protected V21ReporterFactory(V21ReportRunner runner) {
		if (log == null)
			log = LogFactory.getLog(V21ReporterFactory.class);
		
		this.runner = runner;
	}

	/**
	 * Create a V21Reporter instance.
	 * Synchronized because instance count is assigned here.
	 * @return A V21Reporter instance.
	 */
	public synchronized Object makeObject() throws Exception {
		count++;
		if (log.isInfoEnabled())
			log.info("Creating instance "+count);
		
		return new V21Reporter(runner, count);
	}

	public void destroyObject(Object obj) throws Exception {
	}

	public boolean validateObject(Object obj) {
		return true;
	}

	public void activateObject(Object obj) throws Exception {
	}

	public void passivateObject(Object obj) throws Exception {
	}
}
