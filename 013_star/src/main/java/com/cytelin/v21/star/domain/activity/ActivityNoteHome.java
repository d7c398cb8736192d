package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory which instantiates objects that implement the IActivityNote interface.
 * 
 */
public class ActivityNoteHome
{
  /**
   * Method responsible for instantiating an instance of IActivityNote.
   * 
   * @return Instantiated member that implements IActivityNote.
   */
  public static IActivityNote create()
  {
	  return (IActivityNote)ObjectFactory.getInstance().getInstance(IActivityNote.class, ActivityNote.class);
  }
}
