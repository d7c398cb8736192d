/*
 * Supplies a commons-pool object pool with V21Reporter instances, each built from the shared
 * runner and given the next instance number; the pool's lifecycle callbacks do nothing and
 * validation always passes.
 */
package com.cytelin.v21.star2.application.common.reports;

import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.log4j.Logger;

public class V21ReporterFactory implements PoolableObjectFactory 
{

	
	private static Logger log = null;
	private int count = 0;
	protected V21ReportRunner runner = null;
	
	protected V21ReporterFactory(V21ReportRunner runner) {
				
		if(log==null) {
			log=Logger.getLogger(V21ReporterFactory.class);
		}
		
		this.runner = runner;
	}
	
	/**
	 * Synchronized so that concurrent pool calls each get a distinct number; the first reporter
	 * made is instance 1.
	 */
	public synchronized Object makeObject() throws Exception {
		count++;
		if (log.isInfoEnabled()) {
            log.info("Creating instance " + count);
        }
		return new V21Reporter(this.runner, count);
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
