/*
 * Quartz job that, on each run, gets a vector from a CompanyInfo object and posts it through a
 * ClientHTTPServer. The instance, server and CompanyInfo are static, created on the first run and
 * reused by later runs. The instance is registered with the running thread for the length of each
 * run.
 */
package com.cytelin.heartbeat;

import java.util.Date;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

import uk.co.calvanex.beanstore.heartbeat.CompanyInfo;
import uk.co.calvanex.system.common.ClientHTTPServer;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServer2;

public class HeartbeatJob implements Job {
	protected Logger log = Logger.getLogger(this.getClass());

	static IInstanceComponent instance;
	static IServer2 server;
	static CompanyInfo info;

	public void execute(JobExecutionContext ec) throws JobExecutionException {
		try {
			log.info("Heartbeat Quartz Scheduler: " + new Date());
			// A null instance marks the first run. Later runs still register the existing
			// instance, because the finally block unregisters it at the end of every run.
			if (instance == null) {
				instance = Instance.createNewInstance();
				InstanceThread.registerInstance(instance);
				server = new ClientHTTPServer();
				info = new CompanyInfo(15);
			} else {
				InstanceThread.registerInstance(instance);
			}
			Vector v = info.process();
			server.postData(v);
		} catch (Exception e) {
			log.error(
					"##HBT_FAILURE## Exception while executing Heartbeat Job", e);
			// If process or postData throws, the instance is still unregistered below. The error is logged with
			// the failure marker and rethrown so Quartz records the run as failed.
			throw new JobExecutionException(e);
		} finally {
			// Runs on success and on failure, so no run leaves the instance registered with the
			// thread.
			InstanceThread.unregisterInstance();
		}
	}

}
