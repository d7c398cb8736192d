/*
 * Quartz JobDataMap that also implements IJobDataMap, so one map instance can be passed through
 * both framework and Quartz interfaces.
 */
package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import com.cytelin.v21.star.framework.common.scheduler.IJobDataMap;

import java.util.Map;

import org.quartz.JobDataMap;

public class QuartzJobDataMap extends JobDataMap implements IJobDataMap {

    public QuartzJobDataMap() {
        super();
    }

    /**
     * @param map The initial contents of the map
     */
    public QuartzJobDataMap(Map map) {
        super(map);
    }

}
