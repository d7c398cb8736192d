package com.cytelin.v21.star.framework.common.messages;

/**
 * The description text that an error or warning message carries.
 */
public class Description {

   private String text;

   public Description(String text) {
      this.text = text;
   }

   public String toString() {
      return text;
   }
}
