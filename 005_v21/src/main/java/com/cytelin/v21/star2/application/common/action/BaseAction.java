/*
 * Base XWork action that holds the request state and view settings shared by the actions that
 * extend it. Tile definition strings are passed to their setters, split by parseDefinitionString
 * into trimmed lists, and read back through the ITilesConfiguration getters, which never return
 * null. Button setters record whatever value they receive, and each isXPressed check reports
 * whether its setter got a non-null value, so subclasses can branch on which button came with the
 * request. Scope, action and forward strings complete the shared state, and scope defaults lazily
 * to "TEMP".
 */
package com.cytelin.v21.star2.application.common.action;

import com.opensymphony.xwork2.ActionSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Implements ITilesConfiguration through the list getters below and IForwardAware through
 * getForward, while ActionSupport supplies SUCCESS and getText for subclasses.
 */
public class BaseAction extends ActionSupport implements ITilesConfiguration, IForwardAware
{
  // Properties available to all inheriting classes

  private ArrayList tileBodyDefinition;
  private ArrayList tileFindBoxDefinition;
  private ArrayList tileFindAreaDefinition;
  private ArrayList tileExtendsDefinition;
  private ArrayList tileTabBarDefinition;
  private ArrayList tileProcessBarDefinition;
  private ArrayList tileActionDefinition;
  private ArrayList tileFocusDefinition;
  private ArrayList tileTitleDefinition;


  /**
   * Scope used when storing and retrieving objects in the session store. Defaults to "TEMP".
   */
  private String scope;

  private String forward;  //This property enables inheriting classes to redirect users to a new action.

  /**
   * Each tile getter returns a fresh empty list when its setter was never called; that list is not
   * stored, so adding to it changes nothing, whereas a list set earlier is returned as the live
   * field.
   */
  public List getTileBodyDefinitionList() {
    if(tileBodyDefinition == null) {
      return new ArrayList();
    }
    return tileBodyDefinition;
  }

  /**
   * Each tile setter replaces the whole list, so repeated calls do not accumulate entries; a null
   * string yields an empty list, not null.
   */
  public void setTileBodyDefinition(String tileBodyDefinition) {
    this.tileBodyDefinition = parseDefinitionString(tileBodyDefinition);
  }

  public List getTileFindBoxDefinitionList() {
    if(tileFindBoxDefinition == null) {
      return new ArrayList();
    }
    return tileFindBoxDefinition;
  }

  public void setTileFindBoxDefinition(String tileFindBoxDefinition) {
    this.tileFindBoxDefinition = parseDefinitionString(tileFindBoxDefinition);
  }

  public List getTileFindAreaDefinitionList() {
    if(tileFindAreaDefinition == null) {
      return new ArrayList();
    }
    return tileFindAreaDefinition;
  }

  public void setTileFindAreaDefinition(String tileFindAreaDefinition) {
    this.tileFindAreaDefinition = parseDefinitionString(tileFindAreaDefinition);
  }

  public void setTileTabBarDefinition(String tileTabBarDefinition) {
    this.tileTabBarDefinition = parseDefinitionString(tileTabBarDefinition);
  }

  public List getTileTabBarDefinitionList() {
    if(tileTabBarDefinition == null) {
      return new ArrayList();
    }
    return tileTabBarDefinition;
  }

  public void setTileProcessBarDefinition(String tileProcessBarDefinition) {
    this.tileProcessBarDefinition = parseDefinitionString(tileProcessBarDefinition);
  }

  public List getTileProcessBarDefinitionList() {
    if(tileProcessBarDefinition == null) {
      return new ArrayList();
    }
    return tileProcessBarDefinition;
  }

  public List getTileExtendsDefinitionList() {
    if(tileExtendsDefinition == null) {
      return new ArrayList();
    }
    return tileExtendsDefinition;
  }

  public void setTileExtendsDefinition(String tileExtendsDefinition) {
    this.tileExtendsDefinition = parseDefinitionString(tileExtendsDefinition);
  }

  public List getTileActionDefinitionList() {
    if(tileActionDefinition == null) {
      return new ArrayList();
    }
    return tileActionDefinition;
  }

  public void setTileActionDefinition(String tileActionDefinition) {
    this.tileActionDefinition = parseDefinitionString(tileActionDefinition);
  }

  public List getTileTitleDefinitionList() {
    if (tileTitleDefinition == null) {
      return new ArrayList();
    }
    return tileTitleDefinition;
  }

  public void setTileTitleDefinition(String tileTitleDefinition) {
    this.tileTitleDefinition = parseDefinitionString(tileTitleDefinition);
  }

  public List getTileFocusDefinitionList() {
    if(tileFocusDefinition == null) {
      return new ArrayList();
    }
    return tileFocusDefinition;
  }

  public void setTileFocusDefinition(String tileFocusDefinition) {
    this.tileFocusDefinition = parseDefinitionString(tileFocusDefinition);
  }

  /**
   * This method is used to parse an unformatted string of text into a list of trimmed String objects.
   * The string may be separated using commas, newlines, carriage returns or form feeds.
   * @param value An unformatted string of text.
   * @return ArrayList of String objects representing the parsed text.
   */
  protected ArrayList parseDefinitionString(String value) {
    // A null value skips tokenizing, so this empty list is what comes back.
    ArrayList list = new ArrayList();
    if(value != null) {
      try {
        // Tabs and spaces are not delimiters, so "a b" stays one entry; runs of delimiters give no
        // empty tokens, so "a,,b\n" yields [a, b].
        StringTokenizer st = new StringTokenizer(value, ",\n\r\f");
        while(st.hasMoreElements()) {
          // Trimming happens after splitting, so "a, b" gives [a, b], but a whitespace-only piece
          // as in "a, ,b" becomes an empty string entry: [a, "", b].
          list.add(((String) st.nextElement()).trim());
        }
      } catch(RuntimeException e) {
        //Assume this string is a single value.
        list.add(value);
      }
    }
    return list;
  }

  public String getScope() {
    // The default is written back to the field, so scope stays non-null after the first read until
    // setScope(null) is called.
    if(scope == null) {
      scope = "TEMP";
    }
    return scope;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }


  // common Button functionality and rules

  private String submit;
  private String addButton;
  private String deleteButton;
  private String prevButton;
  private String nextButton;
  private String editButton;
  private String saveButton;
  private String cancelButton;
  private String searchButton;
  private String printButton;
  
	/**
	 * This check and every isXPressed check below only test for a non-null value, so any received
	 * value, even an empty string, counts as pressed, and the value itself is never read.
	 */
	public boolean isSubmitButtonPressed() 
	{
		return (submit != null);
	}

	public void setSubmit(String submit) 
	{
		this.submit = submit;
	}

	public void setNextButton(String nextButton) 
	{
		this.nextButton = nextButton;
	}
	
	public boolean isNextButtonPressed() {
		return( nextButton != null );
	}

	public void setCancelButton(String cancelButton) {
		this.cancelButton = cancelButton;
	}

	public boolean isCancelButtonPressed() {
		return( cancelButton != null );
	}
		
	public void setAddButton(String addButton) {
		this.addButton = addButton;
	}

	public boolean isAddButtonPressed() {
		return( addButton != null );
	}

	public void setDeleteButton(String deleteButton) {
		this.deleteButton = deleteButton;
	}

	public boolean isDeleteButtonPressed() {
		return( deleteButton != null );
	}
		
	public void setPrevButton(String prevButton) {
		this.prevButton = prevButton;
	}

	public boolean isPrevButtonPressed() {
		return( prevButton != null );
	}
		
	public void setEditButton(String editButton) {
		this.editButton = editButton;
	}

	public boolean isEditbuttonPressed() {
		return( editButton != null );
	}
		
	public void setSaveButton(String saveButton) {
		this.saveButton = saveButton;
	}

	public boolean isSaveButtonPressed() {
		return( saveButton != null );
	}
			
	public void setSearchButton(String searchButton) {
		this.searchButton = searchButton;
	}

	public boolean isSearchButtonPressed() {
		return( searchButton != null );
	}
	
	public void setPrintButton(String printButton) {
		this.printButton = printButton;
	}

	public boolean isPrintButtonPressed() {
		return( printButton != null );
	}
	
	//common actions
	public static final String NEXT = "next";
	/**
	 * Result names that subclasses return from execute; they have to match the result names
	 * configured for those actions.
	 */
	public static final String CANCEL = "cancel";
	public static final String SAVE = "save";
	public static final String PREVIOUS = "previous";
	public static final String DELETE = "delete";
	public static final String SEARCH = "search";
	public static final String ADD = "add";
	public static final String PRINT = "print";
	
	
	// reporting actions
	public static final String REPORT = "report";
	/**
	 * The report result values use mixed casing, for example REPORT_NO_BACK is "reportNOBack", and
	 * they have to be matched exactly.
	 */
	public static final String HTMLREPORT = "htmlreport";
	public static final String HTMLREPORT_NO_BACK = "htmlreportnoback";
	public static final String REPORT_NO_BACK = "reportNOBack";
	public static final String POPUP_REPORT = "reportPopUp";
	
	/**
	 * RESET is protected, unlike the public result names, and NavigationHandlerAction returns it
	 * when its reset button is set.
	 */
	protected static final String RESET = "reset";
	
	private String action;

	/**
	 * ACTION_ADD and ACTION_DELETE have the same string values as ADD and DELETE, so a comparison
	 * by value cannot tell them apart.
	 */
	protected static final String ACTION_ADD = "add";
	protected static final String ACTION_UPDATE = "update";
	protected static final String ACTION_DELETE = "delete";
	/**
	 * ACTION_NULL equals what getAction returns when no action was set, so
	 * getAction().equals(ACTION_NULL) detects the unset case.
	 */
	protected static final String ACTION_NULL = "";

	/**
	 * log is named after the runtime subclass, so a subclass's messages appear under its own
	 * logger; thisLog always uses BaseAction's logger.
	 */
	protected Logger log = Logger.getLogger(this.getClass());
	protected Logger thisLog = Logger.getLogger(BaseAction.class);

		
	/**
	 * Never returns null, so callers can compare the result without a null check.
	 */
	public String getAction() {
		if (action == null) {
			return "";
		}
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}


	/**
	 * Unlike getAction, this returns null when no forward has been set.
	 */
	public String getForward() {
		return forward;
	}

	public void setForward(String forward) {
		this.forward = forward;
	}
}
