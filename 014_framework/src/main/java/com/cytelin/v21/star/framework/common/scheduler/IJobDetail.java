/*
 * Describes a job to schedule. It holds the job's name and group, the class to run, its data map,
 * flags for volatility, durability and recovery, and the names of its job listeners. The stateful
 * flag has only a getter here.
 */
package com.cytelin.v21.star.framework.common.scheduler;

public interface IJobDetail {
    public String getName();
    public void setName(String name);
    public String getGroup();
    public void setGroup(String group);
    public String getFullName();
    public String getDescription();
    public void setDescription(String description);
    public Class getJobClass();
    public void setJobClass(Class clazz);
    public IJobDataMap getIJobDataMap();
    public void setIJobDataMap(IJobDataMap jobDataMap);
    /**
     * validate declares a plain checked Exception, so every caller must catch or rethrow it.
     */
    public void validate() throws Exception;
    public void setVolatility(boolean volatility);
    public void setDurability(boolean durability);
    public void setRequestsRecovery(boolean shouldRecover);
    public boolean isVolatile();
    public boolean isDurable();
    public boolean isStateful();
    public boolean requestsRecovery();
    public void addJobListener(String name);
    public boolean removeJobListener(String name);
    public String[] getJobListenerNames();
}
