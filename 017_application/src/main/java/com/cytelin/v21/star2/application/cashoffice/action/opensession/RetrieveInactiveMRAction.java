/*
 * Loads the monetary repositories that can be opened for the logged-on organisation and wraps each
 * in a MonetarySessionDisplayer with a negative dummy session id. It then splits them into till
 * and operator lists for the page. execute either searches with the form criteria or reuses the
 * lists and section flags kept in the session store, and it falls back to a lookup with no name
 * filter when nothing is stored. The stored lists are what updateRowValueForField edits when the
 * page reports a changed cell, so execute must have stored them in the same scope first. Each
 * section is rendered only when the service reports openable repositories of that kind.
 */
package com.cytelin.v21.star2.application.cashoffice.action.opensession;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

@SuppressWarnings("unchecked") 
public class RetrieveInactiveMRAction extends MultiSafeAction implements IUpdateRowValueAction
{
  /**
   * Supplies both the existence checks that drive the section flags and the openable repositories
   * themselves.
   */
  private IMonetaryRepositoryService monetaryRepositoryService;
  
  /**
   * Rows for the till and operator tables; execute fills or restores them, and processCollections
   * appends to them, creating each list when it is null.
   */
  private ArrayList<MonetarySessionDisplayer> tillMonetarySessionsDisplayers;
  private ArrayList<MonetarySessionDisplayer> operatorMonetarySessionsDisplayers;
  
  /**
   * Tell the page whether to show each table; they are kept in the session store under
   * RENDER_TILL_SESSIONS and RENDER_OPERATOR_SESSIONS so they can be restored along with the
   * stored lists.
   */
  private boolean renderTillSection = false;
  private boolean renderOperatorSection = false;
  
  private static final String INACTIVE_REPOSITORIES_RESULT = "inactiveRepositories";  

  public RetrieveInactiveMRAction(IMonetaryRepositoryService monetaryRepositoryService)
  {
    this.monetaryRepositoryService = monetaryRepositoryService;
  }
    
  @Override
  public void setSessionStatuses()
  {
    // Passes an empty status list to the superclass; the capacity of 3 does not affect its
    // contents.
    final ArrayList<String> sessionStatuses = new ArrayList<String>(3);
    super.setSessionStatuses(sessionStatuses);
  }

  public String execute() throws Exception
  {    
    ArrayList<MonetarySessionDisplayer> monetarySessions = null;
        
    // A search rebuilds both lists from the form criteria and overwrites what the session store
    // holds for them.
    if(isSearchButtonPressed())
    {   
      monetarySessions = getOpenablesByCriteria(  processDate(getDateSearch()),
                                                  1,
                                                  getRepositoryNameSearch(),
                                                  new Integer(getSearchType()),
                                                  getSelectedSessionStatus(),
                                                  true);  
      
      processCollections(monetarySessions);
      
      getSessionStore().store(  "POSSIBLE_OPEN_TILL_SESSIONS",
                                getScope(),
                                getTillMonetarySessionsDisplayers());

      getSessionStore().store(  "POSSIBLE_OPEN_OPERATOR_SESSIONS",
                                getScope(),
                                getOperatorMonetarySessionsDisplayers()); 
    }
    else
    {
      // Without a search, the lists and section flags saved by an earlier call are reused; these
      // are the same stored lists that updateRowValueForField edits.
      resetAll();
      
      final Object tillSessions = getSessionStore().retrieve( "POSSIBLE_OPEN_TILL_SESSIONS", 
                                                              getScope());
      
      final Object operatorSessions = getSessionStore().retrieve( "POSSIBLE_OPEN_OPERATOR_SESSIONS", 
                                                                  getScope());
             
      // Both lists must be present to be reused; if either is missing, the lookup below runs with
      // a null name, -1 for both types and status All, and stores fresh lists.
      if(tillSessions != null && operatorSessions != null)
      {
        setTillMonetarySessionsDisplayers((ArrayList<MonetarySessionDisplayer>) tillSessions);
        setOperatorMonetarySessionsDisplayers((ArrayList<MonetarySessionDisplayer>) operatorSessions);
        
        setRenderTillSection( (Boolean) getSessionStore().retrieve( "RENDER_TILL_SESSIONS",
                    getScope()));
        setRenderOperatorSection( (Boolean) getSessionStore().retrieve( "RENDER_OPERATOR_SESSIONS",
                    getScope()));      
      }
      else
      {              
        monetarySessions = getOpenablesByCriteria(null,-1,null,-1,"All", true);
        
        processCollections(monetarySessions);
        
        getSessionStore().store(  "POSSIBLE_OPEN_TILL_SESSIONS",
                                  getScope(),
                                  getTillMonetarySessionsDisplayers());
  
        getSessionStore().store(  "POSSIBLE_OPEN_OPERATOR_SESSIONS",
                                  getScope(),
                                  getOperatorMonetarySessionsDisplayers());
      }
    }  
    
    // Buttons and the status list are reset whichever branch ran.
    resetButtons();
    setSessionStatuses();
    
    return INACTIVE_REPOSITORIES_RESULT;
  }
  
  
  private void processCollections(ArrayList<MonetarySessionDisplayer> monetarySessions)
  {
    // Appends rather than replaces: each list is created only when null, so rows this action
    // already holds stay ahead of the new ones.
    if(getTillMonetarySessionsDisplayers() == null)
    {
      setTillMonetarySessionsDisplayers(new ArrayList<MonetarySessionDisplayer>());
    }
    
    if(getOperatorMonetarySessionsDisplayers() == null)
    {
      setOperatorMonetarySessionsDisplayers(new ArrayList<MonetarySessionDisplayer>());
    }
    
    if(monetarySessions != null && monetarySessions.size() > 0)
    {
      for(MonetarySessionDisplayer displayer : monetarySessions)
      {
        // The operator test comes first, so a repository that is both goes to the operator list,
        // and one that is neither is dropped.
        if(displayer.getMonetaryRepository().isOperatorRespository())
        {
          getOperatorMonetarySessionsDisplayers().add(displayer);
        }
        else if(displayer.getMonetaryRepository().isTillRepository())
        {
          getTillMonetarySessionsDisplayers().add(displayer);
        }              
      }   
    }    
  }
  
  /**
   * Looks up the openable repositories of the logged on organisation and
   * records whether the till and operator sections are to be rendered.
   *
   * @param sessionDate         as a String
   * @param dateSearchType      as an int
   * @param repositoryName      as a String
   * @param repositoryNameType  as an int
   * @param status              as a String
   * @param selectedSessions    as a boolean
   * @return  the displayers for the openable repositories
   */
  private ArrayList<MonetarySessionDisplayer> getOpenablesByCriteria( String sessionDate,
                                                      int dateSearchType,
                                                      String repositoryName,
                                                      int repositoryNameType,
                                                      String status,
                                                      boolean selectedSessions)
  {
    final IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation(); 
    
    // The check with true sets the till flag and the one with false sets the operator flag; both
    // use the same organisation and name filter as the lookup below.
    boolean applicableTillDevicesExist = monetaryRepositoryService.isThereExistingOpenableRepositories(orgUnit, 
                                                                                                       repositoryName, 
                                                                                                       repositoryNameType, 
                                                                                                       true);
    
    boolean applicableOperDevicesExist =  monetaryRepositoryService.isThereExistingOpenableRepositories(orgUnit, 
                                                                                                       repositoryName, 
                                                                                                       repositoryNameType, 
                                                                                                       false);
    
    setRenderTillSection(applicableTillDevicesExist);
    setRenderOperatorSection(applicableOperDevicesExist);
    
    // Stored so that a later execute without a search can restore the flags together with the
    // lists.
    getSessionStore().store("RENDER_TILL_SESSIONS",
                            getScope(),
                            new Boolean(applicableTillDevicesExist));
    
    getSessionStore().store("RENDER_OPERATOR_SESSIONS", 
                            getScope(),
                            new Boolean(applicableOperDevicesExist));
    
    final Collection finalCol = monetaryRepositoryService.getAllOpenableRepositories(orgUnit, 
                                                                                      repositoryName, 
                                                                                      repositoryNameType);  
    
    return getDisplayers(finalCol);
  }
  
  private ArrayList<MonetarySessionDisplayer> getDisplayers(Collection objects) 
  {
    final ArrayList<MonetarySessionDisplayer> displayers = new ArrayList<MonetarySessionDisplayer>();
    
    // Each displayer gets its own negative dummy session id.
    BigDecimal dummySessionId = new BigDecimal("-1");
    final BigDecimal one = new BigDecimal("1");
    
    //work out if this is the global operator float or the repo float.
    int sessionCreationConst = getUser().getLoggedOnOrganisation().getCashOfficeParameters().getSessionCreationConstant(); 
    
    // A null collection yields an empty list.
    if (objects != null)
    {
        for (Iterator it = objects.iterator(); it.hasNext();)
        {        
            final Object obj = it.next();
            final IMonetaryRepository repository = (IMonetaryRepository) obj;
            		
            final MonetarySessionDisplayer disp = new MonetarySessionDisplayer(repository);
            
            // The same constant picks the float value from the repository and becomes the row's
            // creation type, which OpenSessionWrapper compares with 50001 and 50002 to decide how
            // the amount input is drawn.
            disp.setOverrideFloatValue(repository.getValue(sessionCreationConst));
            
            disp.setSessionId(dummySessionId);
            // Three repositories get ids -1, -2 and -3 in iteration order; these keep the row keys
            // distinct for updateRowValueForField and render as blank ids in the table.
            dummySessionId = dummySessionId.subtract(one);
            
            disp.setSessionCreationType(sessionCreationConst);
            displayers.add(disp);
        }
    }
    
    return displayers;
  }
  
  @Override
  public String getSessionEvent()
  {
     return "F";
  } 
  
  /**
   * @return SUCCESS
   */
  public String smd()
  {
    // Returns SUCCESS unchanged; updateRowValueForField is marked @SMDMethod so the JSON plugin
    // can expose it to the page's handlers.
    return SUCCESS;
  }
  
  /**
   * Updates a row by the given key value, using the field name and value.
   *
   * @param key            A string representing a unique key value for a row.
   * @param value          A string representing the new value to set.
   * @param fieldname      The field name to update.
   */
  @SMDMethod
  public void updateRowValueForField(String key, String value, String fieldname)
  {
    // Expects execute to have stored both lists in this scope; rows are searched through the tills
    // first, then the operators.
    final ArrayList<MonetarySessionDisplayer> tillSessions = (ArrayList<MonetarySessionDisplayer>) getSessionStore().retrieve("POSSIBLE_OPEN_TILL_SESSIONS", getScope());
    final ArrayList<MonetarySessionDisplayer> operatorSessions = (ArrayList<MonetarySessionDisplayer>) getSessionStore().retrieve("POSSIBLE_OPEN_OPERATOR_SESSIONS", getScope());
    
    final ArrayList<MonetarySessionDisplayer> allCollections = new ArrayList<MonetarySessionDisplayer>();
    allCollections.addAll(tillSessions);
    allCollections.addAll(operatorSessions);
    
    if (log.isDebugEnabled())
    {
      log.debug("Key: "+key);
      log.debug("Value: "+value);
      log.debug("Field Name: "+fieldname);
    }
    
    MonetarySessionDisplayer displayer = null;
    
    for(int i = 0; i < allCollections.size(); i++)
    {
      displayer = allCollections.get(i);
            
      final String displayerKey = displayer.getSessionId().toPlainString();
      
      // Keys compare as plain strings, so a handler key of -2 matches the dummy id -2; the first
      // match is changed and the loop stops, and an unknown key changes nothing.
      if(displayerKey.equals(key))
      {        
        // Changing "selected" clears the new session flag of the same row.
        if(fieldname.equalsIgnoreCase("selected"))
        {
          displayer.setNewSession(false);        
        }
        // Changing "newSession" clears the selection of the same row.
        else if(fieldname.equalsIgnoreCase("newSession"))
        {
          displayer.setSelected(false);          
        }
        
        // Because the other flag is cleared before the new value is written, a row cannot stay
        // both selected and marked new; any other field is set with no side effect.
        SimpleBeanUtil.setObject(displayer, fieldname, value);
        
        break;
      }
    }      
    
  }
  
  public boolean isRenderTillSection()
  {
    return renderTillSection;
  }

  public void setRenderTillSection(boolean renderTillSection)
  {
    this.renderTillSection = renderTillSection;
  }

  public boolean isRenderOperatorSection()
  {
    return renderOperatorSection;
  }

  public void setRenderOperatorSection(boolean renderOperatorSection)
  {
    this.renderOperatorSection = renderOperatorSection;
  }
  
  /**
   * @return false
   */
  public boolean getIsDateRequired()
  {
    return false;
  }

  public ArrayList<MonetarySessionDisplayer> getTillMonetarySessionsDisplayers()
  {
    return tillMonetarySessionsDisplayers;
  }
  
  public void setTillMonetarySessionsDisplayers(ArrayList<MonetarySessionDisplayer> tillMonetarySessionsDisplayers)
  {
    this.tillMonetarySessionsDisplayers = tillMonetarySessionsDisplayers;
  }
  
  public ArrayList<MonetarySessionDisplayer> getOperatorMonetarySessionsDisplayers()
  {
    return operatorMonetarySessionsDisplayers;
  }

  public void setOperatorMonetarySessionsDisplayers(ArrayList<MonetarySessionDisplayer> operatorMonetarySessionsDisplayers)
  {
    this.operatorMonetarySessionsDisplayers = operatorMonetarySessionsDisplayers;
  }     
}
