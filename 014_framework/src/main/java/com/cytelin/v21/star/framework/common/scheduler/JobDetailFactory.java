/*
 * Static factory that hides the concrete job detail classes. Plain job details are built as
 * QuartzJobDetail and list job details as ListJobDetail, and callers receive only IJobDetail.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import com.cytelin.v21.star.framework.common.scheduler.impl.quartz.ListJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.impl.quartz.QuartzJobDetail;

public class JobDetailFactory {

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * methods.
     */
    private JobDetailFactory() {
        
    }
    
    public static IJobDetail createJobDetail(String jobName,String jobGroup,Class jobType) {
        return new QuartzJobDetail(jobName,jobGroup,jobType);
    }
    
    public static IJobDetail createJobDetail(String jobName,Class jobType) {
        // Overloads without a group argument use the literal group name "DEFAULT".
        return new QuartzJobDetail(jobName,"DEFAULT",jobType);
    }
    
    public static IJobDetail createListJobDetail(String jobName,String jobGroup,Class jobType) {
        return new ListJobDetail(jobName,jobGroup,jobType); 
    }
    
    /**
     * Only list job details accept a JobFailureActions. The list overloads without one call
     * ListJobDetail's three-argument constructor instead.
     */
    public static IJobDetail createListJobDetail(String jobName,String jobGroup,Class jobType,JobFailureActions jobFailureActions) {
        return new ListJobDetail(jobName,jobGroup,jobType, jobFailureActions);
    }
    
    public static IJobDetail createListJobDetail(String jobName,Class jobType) {
        return new ListJobDetail(jobName,"DEFAULT",jobType); 
    }
    
    public static IJobDetail createListJobDetail(String jobName,Class jobType,JobFailureActions jobFailureActions) {
        return new ListJobDetail(jobName,"DEFAULT",jobType, jobFailureActions); 
    }
}
