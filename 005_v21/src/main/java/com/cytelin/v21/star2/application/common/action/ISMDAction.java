package com.cytelin.v21.star2.application.common.action;

/**
 * ISMDAction defines the smd method call which allows the UX framework to download the structure for a Ajax TM referenced attribute.
 */
public interface ISMDAction {

  /**
   * Defines the smd call which allows the UX framework to download the structure for an Ajax TM referenced attribute.
   *
   * @return the result of the call
   */
  public String smd();

}
