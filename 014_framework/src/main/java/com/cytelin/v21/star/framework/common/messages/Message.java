package com.cytelin.v21.star.framework.common.messages;

/**
 * Superclass for all message classes.
 */
public class Message {
   protected String message = null;
   /**
    * Null for the single-argument constructor. Otherwise it holds the arguments in the order
    * given, which is their substitution order.
    */
   protected Object args[] = null;

   /**
    * Create a new message without any substituion arguments.
    *
    * @param message The message to use.
    */
   public Message(String message) {
      // args stays null here rather than becoming an empty array, so callers of getArgs() must
      // handle null.
      this.message = message;
   }

   /**
    * Create a new message with one substitution argument.
    *
    * @param message The message to use.
    * @param arg     The substitution argument.
    */
   public Message(String message, Object arg) {
      this.message = message;
      // A null arg still yields a one-element array, unlike the message-only constructor.
      this.args = new Object[]{arg};
   }

   /**
    * Create a new message with two substituion arguments.
    *
    * @param message The message to use.
    * @param arg1    The first substitution argument.
    * @param arg2    The second substitution argument.
    */
   public Message(String message, Object arg1, Object arg2) {
      this.message = message;
      this.args = new Object[]{arg1, arg2};
   }

   /**
    * Create a new message with three substitution arguments.
    *
    * @param message The message to use.
    * @param arg1    The first substitution argument.
    * @param arg2    The second substitution argument.
    * @param arg3    The third substitution argument.
    */
   public Message(String message, Object arg1, Object arg2, Object arg3) {
      this.message = message;
      this.args = new Object[]{arg1, arg2, arg3};
   }

   /**
    * Create a new message with four substitution arguments.
    *
    * @param message The message to use.
    * @param arg1    The first substitution argument.
    * @param arg2    The second substitution argument.
    * @param arg3    The third substitution argument.
    * @param arg4    The fourth substitution argument.
    */
   public Message(String message, Object arg1, Object arg2, Object arg3, Object arg4) {
      this.message = message;
      this.args = new Object[]{arg1, arg2, arg3, arg4};
   }

   /**
    * Create a new message with five substitution arguments.
    *
    * @param message The message to use.
    * @param arg1    The first substitution argument.
    * @param arg2    The second substitution argument.
    * @param arg3    The third substitution argument.
    * @param arg4    The fourth substitution argument.
    * @param arg5    The fifth substitution argument.
    */
   public Message(String message, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
      this.message = message;
      this.args = new Object[]{arg1, arg2, arg3, arg4, arg5};
   }

   /**
    * Create a new message with many substitution arguments.
    *
    * @param message The message to use.
    * @param args    The substitution arguments.
    */
   public Message(String message, Object[] args) {
      this.message = message;
      // The array is stored without copying, so later writes by the caller show through getArgs().
      this.args = args;
   }

   public String getMessage() {
      return message;
   }

   /**
    * Returns the internal array, so writes by a caller change this message.
    */
   public Object[] getArgs() {
      return args;
   }
}
