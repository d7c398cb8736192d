package com.cytelin.v21.star2.application.cashoffice.jobs;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

/**
 * Base Job extending the spring quartz bean Job
 *
 */
public abstract class BaseQuartzJob extends QuartzJobBean
{
    /**
     * getClass() is the runtime type, so log output is named after the concrete job.
     */
    protected Logger log = Logger.getLogger(this.getClass());
    
    private IMonetarySessionService monetarySessionService = null;
    
    /**
     * The user that sessions and cash movements handled by the job are associated with
     */
    private IUser user;

    /**
     * Constructor
     */
    public BaseQuartzJob()
    {
        super();    
        // Services are looked up at construction, so ObjectFactory must be ready before Quartz
        // creates the job. The setter allows replacing the service afterwards.
        monetarySessionService = (IMonetarySessionService)ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        
        //The user is always QUARTZ
        this.user = (IUser)ObjectFactory.getInstance().getInstance(IUser.class);
        // Every job acts as user QUARTZ; only the username is set on the new user object.
        this.user.setUsername("QUARTZ");
    }

    /**
     * execute
     *
     * @param context
     * @throws JobExecutionException
     */
    @Override
    protected abstract void executeInternal(JobExecutionContext context) throws JobExecutionException;
    
	public IMonetarySessionService getMonetarySessionService() {
		return this.monetarySessionService;
	}
	
    public IUser getUser() {
		return this.user;
	}
	
	public void setMonetarySessionService(
			IMonetarySessionService monetarySessionService) {
		this.monetarySessionService = monetarySessionService;
	}

}
