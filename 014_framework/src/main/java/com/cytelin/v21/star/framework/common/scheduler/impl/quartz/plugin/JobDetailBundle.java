package com.cytelin.v21.star.framework.common.scheduler.impl.quartz.plugin;

import org.quartz.JobDetail;
import org.quartz.xml.JobSchedulingBundle;

/**
 * XMLScheduleProcessor creates this bundle so that parseJobDetail can store its QuartzJobDetail
 * through this override.
 */
public class JobDetailBundle extends JobSchedulingBundle {

	/**
	 * Set the JobDetail to bundle
	 * @param jobDetail JobDetail to bundle
	 */
	public void setJobDetail(JobDetail jobDetail) {
		super.setJobDetail(jobDetail);
	}// setJobDetail(JobDetail)
	
} // class JobDetailBundle
