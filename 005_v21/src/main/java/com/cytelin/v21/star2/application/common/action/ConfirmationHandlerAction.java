/*
 * Handles a confirmation step. If a save, cancel or next button value is set, execute returns that
 * button's result name, checking them in that order; otherwise it picks the message to show from
 * type and key and returns SUCCESS.
 */
package com.cytelin.v21.star2.application.common.action;

public class ConfirmationHandlerAction extends BaseSessionAction
{
  private String type;
  private String key;
  private String displayMessage;
  public static final String SAVE_CONFIRMATION = "Save";
  public static final String NEXT_CONFIRMATION = "Next";
  public static final String DEFAULT_SAVE_MESSAGE = "Are you sure you wish to save?";
  public static final String DEFAULT_NEXT_MESSAGE = "Are you sure you wish to continue?";

  public String execute( )
  {
    if (isSaveButtonPressed( )) {
      return SAVE;
    }
    else if (isCancelButtonPressed()) {
      return CANCEL;
    }
    else if (isNextButtonPressed()) {
      return NEXT;
    }
    else {
      // type is compared ignoring case, so "save" and "SAVE" both pick the save message, while a
      // null or other type falls to the plain key lookup.
      if( type != null && type.equalsIgnoreCase( SAVE_CONFIRMATION ) ) {
        setSaveMessage( );
      }
      else if( type != null && type.equalsIgnoreCase( NEXT_CONFIRMATION ) ) {
        setNextMessage( );
      }
      else {
        setMessage( );
      }
    }
    return SUCCESS;
  }

  private void setSaveMessage( )
  {
    // A null or empty key falls back to the default text instead of a resource lookup.
    if( key == null || key.equalsIgnoreCase( "" ) ) {
      setDisplayMessage( DEFAULT_SAVE_MESSAGE );
    }
    else {
      setDisplayMessage( getText( key ) );
    }
  }

  private void setMessage( )
  {
    setDisplayMessage( getText( key ) );
  }

  private void setNextMessage( )
  {
    if( key == null || key.equalsIgnoreCase( "" ) ) {
      setDisplayMessage( DEFAULT_NEXT_MESSAGE );
    }
    else {
      // Unlike the save path, a display message that is already set is kept, and the key is looked
      // up only when none exists.
      if( getDisplayMessage() == null ) {
        setDisplayMessage( getText( key ) );
      }
    }
  }

  public String getDisplayMessage( )
  {
    return displayMessage;
  }

  public void setDisplayMessage( String displayMessage )
  {
    this.displayMessage = displayMessage;
  }

  public String getType( )
  {
    return type;
  }

  public void setType( String type )
  {
    this.type = type;
  }

  public String getKey( )
  {
    return key;
  }

  public void setKey( String key )
  {
    this.key = key;
  }
}
