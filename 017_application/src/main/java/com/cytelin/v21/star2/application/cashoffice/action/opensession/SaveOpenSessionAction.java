/*
 * Activates monetary sessions for the repositories confirmed on an earlier page. execute reads the
 * confirmed till and operator displayers from the session store and checks each submitted float
 * against its repository's maximum float limit. Repositories within their limit go to the monetary
 * session service, along with a payment media built from each new session's override float. The
 * activated sessions, and the service's pre-activated sessions, are then split into operator and
 * till displayer collections. The view reads these collections through getters whose property
 * names are placed both in the ActionContext and in sessionDisplayProperties.
 */
package com.cytelin.v21.star2.application.cashoffice.action.opensession;

import com.opensymphony.xwork2.ActionContext;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.inf.util.Constants;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SaveOpenSessionAction extends MultiSafeAction
{	
	private IMonetarySessionService monetarySessionService;	
	private IPaymentMediaService paymentMediaService;
	/**
	 * Holds list of till sessions activated by this action
	 */
	private Collection<MonetarySessionDisplayer> openedTillSessions;	
	/**
	 * Holds list of operator sessions activated by this action
	 */
	private Collection<MonetarySessionDisplayer> openedOperatorSessions;	
	/**
	 * Holds list of selected monetary sessions
	 */
	private Collection<MonetarySessionDisplayer> selectedOpenables;
	
	/**
	 * Pre-activated till sessions, built with canEnable 2; filled only by execute, so null before
	 * it runs.
	 */
	private Collection<MonetarySessionDisplayer> preActivatedTillSessions;
	
	/**
	 * Pre-activated operator sessions, built like preActivatedTillSessions but filtered to
	 * operator repositories.
	 */
	private Collection<MonetarySessionDisplayer> preActivatedOperatorSessions;
	/**
	 * array that stores openedOperatorSessions, openedTillSessions, preActivatedOperatorSessions, 
	 * preActivatedTillSessions as string. This array is then used for rendering the result for 
	 * each openable session in the UI
	 */
	private String[] sessionDisplayProperties;
	
	/**
	 * Each value equals the name of the matching getter, so the view can reach a collection by
	 * this string; renaming a getter needs the constant renamed too.
	 */
	public static final String PRE_ACTIVATED_TILL_SESSION_GETTER = "preActivatedTillSessions"; 
	public static final String PRE_ACTIVATED_OPERATOR_SESSION_GETTER = "preActivatedOperatorSessions"; 
	public static final String OPENED_TILL_SESSION_GETTER = "openedTillSessions";
	public static final String OPENED_OPERATOR_SESSION_GETTER = "openedOperatorSessions";
	/**
	 * ActionContext key under which execute stores the message key prefix "session.conf.table.".
	 */
	public static final String ACTION_CTX_SESSION_KEY = "ACTION_CTX_SESSION_KEY";
	/**
	 * Both render flags start false and are overwritten in execute from the session store.
	 */
	private boolean renderTillSection = false;
	private boolean renderOperatorSection = false;
	
	public SaveOpenSessionAction (IMonetarySessionService monetarySessionService, IPaymentMediaService paymentMediaService) {
		this.monetarySessionService = monetarySessionService;
		this.paymentMediaService = paymentMediaService;
		
	}

	/**
	 * Errors are added per repository but do not stop the flow: only repositories within their
	 * limit are activated, and the method always returns "success".
	 */
	public String execute ()
	{
		ActionContext actx = ActionContext.getContext();
		// Each getter constant is put under its own name, so the view can look up the property
		// name from the context.
		actx.put(ACTION_CTX_SESSION_KEY,"session.conf.table.");
		actx.put(OPENED_TILL_SESSION_GETTER, OPENED_TILL_SESSION_GETTER);
		actx.put(OPENED_OPERATOR_SESSION_GETTER, OPENED_OPERATOR_SESSION_GETTER);
		actx.put(PRE_ACTIVATED_TILL_SESSION_GETTER, PRE_ACTIVATED_TILL_SESSION_GETTER);
		actx.put(PRE_ACTIVATED_OPERATOR_SESSION_GETTER, PRE_ACTIVATED_OPERATOR_SESSION_GETTER);
		
		String result = "success";
		
		// Either list may be missing or empty and is then skipped; whatever is stored must be an
		// ArrayList, or the cast throws ClassCastException.
		ArrayList<MonetarySessionDisplayer> tillSessions = (ArrayList<MonetarySessionDisplayer>)getSessionStore().retrieve("CONFIRMED_OPEN_TILL_SESSIONS", getScope());
		ArrayList<MonetarySessionDisplayer> operatorSessions =  (ArrayList<MonetarySessionDisplayer>)getSessionStore().retrieve("CONFIRMED_OPEN_OPERATOR_SESSIONS", getScope());
		
		// Till displayers come first, then operator displayers; this order decides the order of
		// errors and of the repositories passed to the service.
		ArrayList<MonetarySessionDisplayer> allCollections = new ArrayList<MonetarySessionDisplayer>();
		
		if(tillSessions != null && tillSessions.size() > 0){
			allCollections.addAll(tillSessions);
		}
		
		if(operatorSessions != null && operatorSessions.size() > 0){
			allCollections.addAll(operatorSessions);
		}

		selectedOpenables = new ArrayList<MonetarySessionDisplayer>(allCollections.size());
		
		IOrganisationalUnit ou = getUser().getLoggedOnOrganisation();
		
		MonetarySessionDisplayer displayer;
		IMonetaryRepository repository;
		
		Collection repositories = new ArrayList();
		List<IPaymentMedia> tenderTypes = new ArrayList<IPaymentMedia>();
		// Displayers that are neither selected nor new sessions are ignored, so their repositories
		// are neither activated nor checked.
		for (int i = 0; i < allCollections.size(); i++)
		{
			displayer = allCollections.get(i);
			repository = displayer.getMonetaryRepository();
			// check to see if float limit has been put in place
				// if yes, does session open float value exceed this?
					// if yes, problem
					// if no, ok
				// if no, allow override
			
			
			if (displayer.isSelected())
			{
				// A selected displayer is checked using its float value. For example, with a limit
				// of 500.00, a float of 500.004 rounds to 500.00 and passes, while 500.005 rounds
				// to 500.01 and fails.
				if (isFloatLimitExceeded(displayer))
				{
					//error display
					String key = "errors.maximumRepositoryFloatLimit";
					String[] placeHolders = {repository.getRepositoryName(), repository.getMaximumFloatLimit().toPlainString(), displayer.getFloatValue().toPlainString()};
					// The failing repository is left out of the repositories list, so no session
					// is activated for it.
					addActionError(key, placeHolders, true);
				}
				
				else
				{
					// A selected repository is flagged as prepared, and a new-session one as not
					// prepared; the service receives both kinds in one list, told apart by this
					// flag.
					repository.setSessionPrepared(true);
					repositories.add(repository);
				}
			}
			
			else if(displayer.isNewSession())
			{
				// A new session is checked using its override float rather than its float value.
				if (isFloatLimitExceeded(displayer))
				{
					//error display
					// An overriden float value greater than the repository's allowable limit ...
					String key = "errors.maximumRepositoryFloatLimit";
					String[] placeHolders = {repository.getRepositoryName(), repository.getMaximumFloatLimit().toPlainString(), displayer.getOverrideFloatValue().toPlainString()};
					addActionError(key, placeHolders, true);
				}
				
				else
				{
					repository.setSessionPrepared(false);
					repositories.add(repository);
					BigDecimal overrideFloat = displayer.getOverrideFloatValue();
					// A null override float becomes zero, so every new session gets a payment
					// media; only new sessions add to tenderTypes, so it can be shorter than
					// repositories.
					if(overrideFloat == null){
						overrideFloat = Constants.ZERO;
					}
					IPaymentMedia paymentMedia = paymentMediaService.createPaymentMedia(getUser().getLoggedOnOrganisation(), overrideFloat, 1);
					tenderTypes.add( paymentMedia);
				}
			}
		}
		
		Collection allActivatedSessions = new ArrayList(repositories.size());

		// The service is called even when errors were raised or no repository qualified; its
		// result replaces the empty list built above.
		allActivatedSessions = monetarySessionService
				.activateMonetarySession(ou, getSelectedSafe(), getUser(), repositories, tenderTypes);

		// Activated sessions use canEnable 1 and pre-activated ones use 2. A session whose
		// repository is neither an operator nor a till repository appears in neither list.
		openedOperatorSessions = getDisplayers(allActivatedSessions, 1, true );
		openedTillSessions = getDisplayers(allActivatedSessions, 1, false );
		// getPreActivatedSessions is called once per list, so the operator and till lists come
		// from separate calls.
		preActivatedOperatorSessions =  getDisplayers(monetarySessionService.getPreActivatedSessions(), 2, true );
		preActivatedTillSessions =  getDisplayers(monetarySessionService.getPreActivatedSessions(), 2, false );
		// The stored Boolean is unboxed into a boolean, so both render flags must be present in
		// the store or a NullPointerException follows.
		setRenderTillSection((Boolean) getSessionStore().retrieve("RENDER_TILL_SESSIONS", getScope()));
		setRenderOperatorSection((Boolean) getSessionStore().retrieve("RENDER_OPERATOR_SESSIONS", getScope()));
		// property names of the operator and till session tables, in display order
		sessionDisplayProperties = new String[]{ OPENED_OPERATOR_SESSION_GETTER , 
												OPENED_TILL_SESSION_GETTER , 
												PRE_ACTIVATED_OPERATOR_SESSION_GETTER , 
												PRE_ACTIVATED_TILL_SESSION_GETTER };
		
		return result;
	}

	/**
	 * @return the property names of the session tables, in display order
	 */
	public String[] getSessionDisplayers() {
		return sessionDisplayProperties;
	}
	
	/**
	 * Returns true only when a limit exists, a value was submitted, and the value is larger than
	 * the limit after both are rounded HALF_UP to 2 places. For example, a limit of 100 and a
	 * value of 100.001 give 100.00 against 100.00, which is not exceeded.
	 */
	private boolean isFloatLimitExceeded(MonetarySessionDisplayer displayer)
	{
		boolean result = false;
		BigDecimal floatLimit = displayer.getMonetaryRepository().getMaximumFloatLimit();
		BigDecimal valueSubmitted = null; 
		if (displayer.isSelected()) {
			valueSubmitted = displayer.getFloatValue();
		} else if (displayer.isNewSession())
		{
			// A displayer that is neither selected nor new leaves valueSubmitted null, so the
			// result is false.
			valueSubmitted = displayer.getOverrideFloatValue();
		}
		
		if(floatLimit != null && valueSubmitted != null && valueSubmitted.setScale(2, RoundingMode.HALF_UP).compareTo(floatLimit.setScale(2, RoundingMode.HALF_UP)) > 0){
			result = true;
		}

		return result;
	}
	
	public Collection<MonetarySessionDisplayer> getSelectedOpenables ()
	{
		return selectedOpenables;
	}

	public void setSelectedOpenables (Collection<MonetarySessionDisplayer> selectedOpenables)
	{
		this.selectedOpenables = selectedOpenables;
	}

	
	/**
	 * Keeps the collection's iteration order. The operatorAccountability flag picks operator
	 * repositories when true and till repositories when false, and canEnable is passed unchanged
	 * to each displayer.
	 */
	private Collection<MonetarySessionDisplayer> getDisplayers (Collection<IMonetarySession> monetarySessions, int canEnable, boolean operatorAccountability )
	{		
		Collection<MonetarySessionDisplayer> displayers = new ArrayList<MonetarySessionDisplayer>(monetarySessions.size());
		
		Iterator<IMonetarySession> it = monetarySessions.iterator();
		while ( it.hasNext() ){
			IMonetarySession ms = it.next();
			if(operatorAccountability && ms.getMonetaryRepository().isOperatorRespository()){
				displayers.add(createDisplayer(ms, canEnable));
			}
			else if(!operatorAccountability && ms.getMonetaryRepository().isTillRepository()){
				displayers.add(createDisplayer(ms, canEnable));
			}
		}
		
		return displayers;
	}
	
	
	/**
	 * The narrative is written onto the repository object the displayer returns, so the session's
	 * repository is changed directly. Only the first event in iteration order supplies it, and
	 * with no events the narrative keeps its old value.
	 */
	private MonetarySessionDisplayer createDisplayer ( IMonetarySession session, int canEnable )
	{
		MonetarySessionDisplayer displayer = new MonetarySessionDisplayer(session, canEnable);
		// retrieve comments from session event
		Collection<ISessionEvent> events = displayer.getEvents();
		Iterator<ISessionEvent> eventsIterator = events.iterator();
		if(eventsIterator.hasNext()){
			ISessionEvent event = eventsIterator.next();
			String comments = event.getReference();
			displayer.getMonetaryRepository().setNarrative(comments);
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
	 * Returns the same array as getSessionDisplayers; it stays null until execute runs.
	 */
	public String[] getSessionDisplayProperties() {
		return sessionDisplayProperties;
	}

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
	
	/**
	 * Supplies "F" as this action's session event code, overriding the inherited value.
	 */
	@Override
	public String getSessionEvent(){
		return "F";
	}
	

}
