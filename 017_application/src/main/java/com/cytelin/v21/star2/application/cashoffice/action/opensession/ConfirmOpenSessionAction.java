package com.cytelin.v21.star2.application.cashoffice.action.opensession;

import com.opensymphony.xwork2.ActionContext;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents the action which will be called when the user just
 * have confirmed to open sessions from the dashboard.
 * 
 */
public class ConfirmOpenSessionAction extends MultiSafeAction
{
    
    /**
    * Contains the opened tills sessions in the system, for this user.
    */
    private ArrayList<MonetarySessionDisplayer> tillMonetarySessionsDisplayers;

	/**
	 * Contains the opened operators sessions in the system, for this user
	 */
	private ArrayList<MonetarySessionDisplayer> operatorMonetarySessionsDisplayers;
    
	/**
	 * Contains the opened tills sessions in the system, for this user.
	 */
	private Collection<MonetarySessionDisplayer> openedTillSessions;

	/**
	 * Contains the Opened operators sessions in the system, for the
	 * selected user.
	 */
	private Collection<MonetarySessionDisplayer> openedOperatorSessions;

	/**
	 * Contains the Open Requested tills sessions in the system, for this user.
	 */
	private Collection<MonetarySessionDisplayer> selectedOpenables;

	/**
	 * Contains the pre-activated tills sessions in the system, for this user.
	 */
	private Collection<MonetarySessionDisplayer> preActivatedTillSessions;

	/**
	 * Contains the pre-activated operators sessions in the system, for the
	 * selected user.
	 */
	private Collection<MonetarySessionDisplayer> preActivatedOperatorSessions;
    
    /**
     * Allow changing the columns order retrieving the sessions laying in dashboard
     */
    private String[] sessionDisplayProperties;
    
    /**
     * Each name equals its value. They are used both as ActionContext keys and as the entries of
     * sessionDisplayProperties.
     */
    public final static String PRE_ACTIVATED_TILL_SESSION_GETTER  = (String)"preActivatedTillSessions";
    public final static String PRE_ACTIVATED_OPERATOR_SESSION_GETTER  = (String)"preActivatedOperatorSessions";
    public final static String OPENED_TILL_SESSION_GETTER  = (String)"openedTillSessions";
    public final static String OPENED_OPERATOR_SESSION_GETTER  = (String)"openedOperatorSessions";
    public final static String ACTION_CTX_SESSION_KEY  = (String)"ACTION_CTX_SESSION_KEY";
    
    private boolean renderTillSection = false;
    private boolean renderOperatorSection = false;
    
    /**
     * This method is called when the action is invoked.
     * @return the result to be handled by the controller
     */
	public String execute()
	{
        // The view reads the message key prefix and the getter names from the ActionContext, so
        // renaming a getter means changing its constant too.
        ActionContext actx = ActionContext.getContext();
        actx.put(ACTION_CTX_SESSION_KEY, "session.conf.table.");
        actx.put(OPENED_TILL_SESSION_GETTER, "openedTillSessions");
		actx.put(OPENED_OPERATOR_SESSION_GETTER, "openedOperatorSessions");
		actx.put(PRE_ACTIVATED_TILL_SESSION_GETTER, "preActivatedTillSessions");
		actx.put(PRE_ACTIVATED_OPERATOR_SESSION_GETTER, "preActivatedOperatorSessions");

		String result = "success";

        final ArrayList<MonetarySessionDisplayer> tillSessions =
            (ArrayList<MonetarySessionDisplayer>) getSessionStore().retrieve(
            		"POSSIBLE_OPEN_TILL_SESSIONS", getScope());
        final ArrayList<MonetarySessionDisplayer> operatorSessions =
            (ArrayList<MonetarySessionDisplayer>) getSessionStore().retrieve(
            		"POSSIBLE_OPEN_OPERATOR_SESSIONS", getScope());
        
        List<IPaymentMedia> tenderTypes = new ArrayList<IPaymentMedia>();
        // Till and operator lists go through the same filter, and errors from both accumulate. The
        // result stays "success" whether or not errors were added.
        ArrayList<MonetarySessionDisplayer> tillSessionsSelected = checkEntry(tillSessions,tenderTypes);
        ArrayList<MonetarySessionDisplayer> operatorSessionsSelected = checkEntry(operatorSessions,tenderTypes);
        
        setTillMonetarySessionsDisplayers(tillSessionsSelected);
        setOperatorMonetarySessionsDisplayers(operatorSessionsSelected);
        
        // Only sessions that passed the float limit check are stored as confirmed.
        getSessionStore().store("CONFIRMED_OPEN_TILL_SESSIONS", getScope(), getTillMonetarySessionsDisplayers());
        getSessionStore().store("CONFIRMED_OPEN_OPERATOR_SESSIONS", getScope(), getOperatorMonetarySessionsDisplayers());
        
		// Both flags must be present in the session store, because unboxing a null Boolean throws
		// NullPointerException.
		setRenderTillSection((Boolean)getSessionStore().retrieve("RENDER_TILL_SESSIONS", getScope()));
		setRenderOperatorSection((Boolean)getSessionStore().retrieve("RENDER_OPERATOR_SESSIONS", getScope()));
        // This array sets the order of the dashboard sections: opened operator, opened till,
        // pre-activated operator, then pre-activated till.
        String[] sessionDisplayProperties = new String[]
                     	       {
			   	        		OPENED_OPERATOR_SESSION_GETTER,
			   	        		OPENED_TILL_SESSION_GETTER,
			   	        		PRE_ACTIVATED_OPERATOR_SESSION_GETTER,
			   	        		PRE_ACTIVATED_TILL_SESSION_GETTER
                     	       };
		this.sessionDisplayProperties = sessionDisplayProperties;
		return result;
	}
	
	
	/**
	 * Keeps the selected or new sessions whose float value is within the
	 * repository's maximum float limit; an error is added for each one above it.
	 * @param allCollections
	 * @param tenderType
	 * @return the sessions to display
	 */
	private ArrayList<MonetarySessionDisplayer> checkEntry(ArrayList<MonetarySessionDisplayer> allCollections, List<IPaymentMedia> tenderType)
	{
        // A selected displayer is checked against its float value, and an unselected new session
        // against its override float value. Displayers that are neither are dropped without an
        // error.
        ArrayList<MonetarySessionDisplayer> selectedValuesToDisplay = new ArrayList<MonetarySessionDisplayer>();
        // The error placeholders are the repository name, the limit, and the submitted value, in
        // that order.
        for(int i = 0; i < allCollections.size(); i++)
        {
        	MonetarySessionDisplayer displayer = allCollections.get(i);
        	
        	IMonetaryRepository repository = displayer.getMonetaryRepository();
        	
        	if(displayer.isSelected())
        	{
                if(isFloatLimitExceeded(displayer))
                {
                    String key = "errors.maximumRepositoryFloatLimit";
                    String[] placeHolders = new String[] {repository.getRepositoryName(),
                            repository.getMaximumFloatLimit().toPlainString(),
                            displayer.getFloatValue().toPlainString()};
                    addActionError(key, placeHolders, true);
                }
                else
                {
                	selectedValuesToDisplay.add(displayer);
                }
        	}
        	else if(displayer.isNewSession())
        	{
                if(isFloatLimitExceeded(displayer))
                {
                    String key = "errors.maximumRepositoryFloatLimit";
                    String[] placeHolders = new String[] {repository.getRepositoryName(),
                            repository.getMaximumFloatLimit().toPlainString(),
                            displayer.getOverrideFloatValue().toPlainString()};
                    addActionError(key, placeHolders, true);
                }
                else
                {
                	selectedValuesToDisplay.add(displayer);
                }
        	}
        }
        return selectedValuesToDisplay;
	}
    
    /**
     * @return the sessionDisplayers
     */
    public String[] getSessionDisplayers()
    {
        return this.sessionDisplayProperties;
    }
    
    private boolean isFloatLimitExceeded(MonetarySessionDisplayer displayer)
    {
        boolean result = false;
        
        // A null limit means no limit applies.
        BigDecimal floatLimit = displayer.getMonetaryRepository().getMaximumFloatLimit();
        BigDecimal valueSubmitted = null;
        
        if(displayer.isSelected())
        {
            valueSubmitted = displayer.getFloatValue();
        }
        else if(displayer.isNewSession())
        {
            valueSubmitted = displayer.getOverrideFloatValue();
        }
        
        // Both sides are compared at two decimal places, rounded half up. A value equal to the limit
        // passes: with a limit of 500, 500.00 is accepted and 500.01 is rejected.
        if(floatLimit != null && valueSubmitted.setScale(2, RoundingMode.HALF_UP).compareTo(floatLimit.setScale(2, RoundingMode.HALF_UP)) > 0)
        {
            result = true;
        }
        return result;
    }
    
    public Collection<MonetarySessionDisplayer> getSelectedOpenables(){
    	
    	return this.selectedOpenables;    	
    }
       
    public void setSelectedOpenables(Collection<MonetarySessionDisplayer> selectedOpenables){
    	
    	this.selectedOpenables = selectedOpenables;
    }

	/**
     * @param monetarySessions this is a collection containing IMonetarySession objects
     * @param canEnable passed to each created MonetarySessionDisplayer
     * @param operatorAccountability if true, only sessions of operator repositories are kept; otherwise
     *        only sessions of till repositories.
     * @return a collection containing Monetary sessions displayers.
     */
    private Collection<MonetarySessionDisplayer> getDisplayers(Collection<IMonetarySession> monetarySessions, 
    		int canEnable, boolean operatorAccountability) {

        // The capacity is only an upper bound. Sessions whose repository is neither operator nor
        // till, for the requested kind, are left out.
        Collection<MonetarySessionDisplayer> displayers = new ArrayList<MonetarySessionDisplayer>(monetarySessions.size());
        Iterator<IMonetarySession> it = monetarySessions.iterator();
        while (it.hasNext()) {
            IMonetarySession ms = it.next();
            if(operatorAccountability && ms.getMonetaryRepository().isOperatorRespository())
            {
            	displayers.add(createDisplayer(ms,canEnable));
            }
            else if (!operatorAccountability && ms.getMonetaryRepository().isTillRepository())
            {
            	displayers.add(createDisplayer(ms,canEnable));
            }
        }
        return displayers;
    }
    
    private MonetarySessionDisplayer createDisplayer(IMonetarySession session, int canEnable){
    	
    	MonetarySessionDisplayer displayer = new MonetarySessionDisplayer(session, canEnable);
    	
    	// Only the first event's reference becomes the repository narrative. With no events, the
    	// narrative is left unchanged.
    	Collection<ISessionEvent> events = displayer.getEvents();
		Iterator<ISessionEvent> eventsIterator = events.iterator();
		//only the first event is considered
    	while (eventsIterator.hasNext())
    	{
	    	ISessionEvent event = eventsIterator.next();
	    	String comments = event.getReference();
	    	displayer.getMonetaryRepository().setNarrative(comments);
	    	break;
    	}
    	
    	return displayer;
    }    
    
	public Collection<MonetarySessionDisplayer> getOpenedTillSessions() {
		return openedTillSessions;
	}
	
	public void setOpenedTillSessions(Collection<MonetarySessionDisplayer> openedTillSessions) {
		
		this.openedTillSessions = openedTillSessions;
	}
	
	public Collection<MonetarySessionDisplayer> getPreActivatedTillSessions() {
		return preActivatedTillSessions;
	}
	
	public void setPreActivatedTillSessions(
			Collection<MonetarySessionDisplayer> preActivatedTillSessions) {
		
		this.preActivatedTillSessions = preActivatedTillSessions;
	}
	
	public Collection<MonetarySessionDisplayer> getPreActivatedOperatorSessions() {
		return preActivatedOperatorSessions;
	}
	
	public void setPreActivatedOperatorSessions(
			Collection<MonetarySessionDisplayer> preActivatedOperatorSessions) {
		
		this.preActivatedOperatorSessions = preActivatedOperatorSessions;
	}

	/**
	 * @return the sessionDisplayProperties
	 */
	public String[] getSessionDisplayProperties() {
		return sessionDisplayProperties;
	}

	/**
	 * @param sessionDisplayProperties the sessionDisplayProperties to set
	 */
	public void setSessionDisplayProperties(String[] sessionDisplayProperties) {
		this.sessionDisplayProperties = sessionDisplayProperties;
	}

	public Collection<MonetarySessionDisplayer> getOpenedOperatorSessions() {
		
		return openedOperatorSessions;

	}

	public void setOpenedOperatorSessions(
			Collection<MonetarySessionDisplayer> openedOperatorSessions) {
		
		this.openedOperatorSessions = openedOperatorSessions;

	}

	@Override
	public String getSessionEvent() {
		return "F";
	}


	public ArrayList<MonetarySessionDisplayer> getTillMonetarySessionsDisplayers() {
		return tillMonetarySessionsDisplayers;
	}


	public void setTillMonetarySessionsDisplayers(
			ArrayList<MonetarySessionDisplayer> tillMonetarySessionsDisplayers) {
		this.tillMonetarySessionsDisplayers = tillMonetarySessionsDisplayers;
	}


	public ArrayList<MonetarySessionDisplayer> getOperatorMonetarySessionsDisplayers() {
		return operatorMonetarySessionsDisplayers;
	}


	public void setOperatorMonetarySessionsDisplayers(
			ArrayList<MonetarySessionDisplayer> operatorMonetarySessionsDisplayers) {
		this.operatorMonetarySessionsDisplayers = operatorMonetarySessionsDisplayers;
	}

	public boolean isRenderOperatorSection() {
		return renderOperatorSection;
	}

	public void setRenderOperatorSection(boolean renderOperatorSection) {
		this.renderOperatorSection = renderOperatorSection;
	}

	public boolean isRenderTillSection() {
		return renderTillSection;
	}

	public void setRenderTillSection(boolean renderTillSection) {
		this.renderTillSection = renderTillSection;
	}
}
