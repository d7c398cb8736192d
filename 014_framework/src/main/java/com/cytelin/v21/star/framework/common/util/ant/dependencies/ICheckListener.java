package com.cytelin.v21.star.framework.common.util.ant.dependencies;

/**
 * Handles the events related to checking the classes
 * 
 */
public interface ICheckListener
{

   /**
    * Called when an offending reference has been discovered
    * 
    * @param from
    *           the class making the reference
    * @param to
    *           the class referenced by the from class
    */
   void foundMatch(String from, String to);

   /**
    * Called prior to checking begins
    *  
    */
   void startedChecking();

   /**
    * Called after the checking ends
    *  
    */
   void finishedChecking();
}
