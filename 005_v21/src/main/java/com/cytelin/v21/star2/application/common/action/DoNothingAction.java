/*
 * Action with no logic: execute always returns SUCCESS at once.
 */
package com.cytelin.v21.star2.application.common.action;

public class DoNothingAction extends SessionAwareBaseAction
{
  public String execute( )
  {
    return SUCCESS;
  }
}
