package com.cytelin.v21.star.framework.common.scheduler.impl.quartz.plugin;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.impl.quartz.QuartzJobDetail;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.spi.SchedulerPlugin;

/**
 * Plugin that registers one IJob as a durable job, so that it can be triggered by name (e.g. the
 * weigh scales refresh, WeighScalesManualRefreshCtrl). The job's name and group are read from the
 * configuration node given as "settings" (entries jobName and jobGroup), the job class from the
 * "jobClass" property of quartz.properties.
 */
public class JobRegistrationPlugin implements SchedulerPlugin {

	protected ILog log = LogFactory.getLog(getClass());

	private IScheduler scheduler;
	private String settings;
	private String jobClass;

	public void setSettings(String settings) {
		this.settings = settings;
	}

	public void setJobClass(String jobClass) {
		this.jobClass = jobClass;
	}

	public void initialize(String pname, Scheduler aScheduler) throws SchedulerException {
		this.scheduler = (IScheduler) aScheduler;
	}

	public void start() {
		try {
			Configuration config = ConfigManager.getInstance().getConfiguration();
			String jobName = config.getString(settings + ".jobName");
			String jobGroup = config.getString(settings + ".jobGroup");
			scheduler.addJob(new QuartzJobDetail(jobName, jobGroup, Class.forName(jobClass), false, true, false), true);
			log.info("Registered job " + jobGroup + "." + jobName + " (" + jobClass + ")");
		} catch (Exception e) {
			log.error("Cannot register the job of " + settings, e);
		}
	}

	public void shutdown() {
	}
}
