/*
 * Hands server activity processing to a new ServerActivityProcessor on each run, either inline
 * through processActivities or on a daemon thread started with the processor as its Runnable.
 */
package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.domain.serveractivity.ServerActivityProcessor;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

public class ServerActivityJob implements IJob {

	/** Log object */
	protected ILog log = LogFactory.getLog(getClass());

	// When true the processor runs on a daemon thread instead of inline.
	boolean starAsAThread = false;

	/** {@inheritDoc} */
	public void execute(IJobExecutionContext context) throws JobExecutionException {

		ServerActivityProcessor processor = new ServerActivityProcessor();

		// Inline, the run lasts as long as processing takes; on the thread path, execute returns
		// at once.
		if (starAsAThread) {
			Thread t = new Thread(processor);
			t.setDaemon(true);
			t.start();
		} else {
			processor.processActivities();
		}

	}

}
