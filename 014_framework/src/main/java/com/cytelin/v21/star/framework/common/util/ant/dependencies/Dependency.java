package com.cytelin.v21.star.framework.common.util.ant.dependencies;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * Represents a dependency between classes, given as regular expressions for the depending and the depended on class.
 * A pattern starting with "!" matches every class the rest of the pattern does not match.
 */
public class Dependency
{

   /**
    * The class that is depending on another class
    */
   private RE from = null;

   /**
    * The class depended on by another class
    */
   private RE to = null;

   private String fromString = null;
   private String toString = null;
   private boolean isToNot = false;
   private boolean isFromNot = false;


   /**
    * Both patterns are compiled here, so an invalid expression makes construction fail with
    * RESyntaxException.
    */
   public Dependency(String from, String to) throws RESyntaxException
   {
      setFrom(from);
      setTo(to);
   }

   /**
    * @return a regular expression for matching the classes having this dependency
    */
   public RE getFrom()
   {
      return from;
   }

   /**
    * This sets only the expression. The negation flag and the source string keep the values from
    * the last string setter.
    */
   public void setFrom(RE from)
   {
      this.from = from;
   }

   public void setFrom(String from) throws RESyntaxException
   {
      this.fromString = from;
      // A leading "!" is stripped before compiling and only sets the negation flag, so "!foo"
      // compiles "foo" and matches every name that "foo" does not match.
      if (from.startsWith("!"))
      {
         this.from = new RE(from.substring(1));
         this.isFromNot = true;
      }
      else
      {
         this.from = new RE(from.substring(0));
         this.isFromNot = false;
      }

   }

   /**
    * @return a regular expression for matching the classes depended on
    */
   public RE getTo()
   {
      return to;
   }

   public void setTo(RE to)
   {
      this.to = to;
   }

   public void setTo(String to) throws RESyntaxException
   {
      this.toString = to;
      if (to.startsWith("!"))
      {
         this.to = new RE(to.substring(1));
         this.isToNot = true;
      }
      else
      {
         this.to = new RE(to.substring(0));
         this.isToNot = false;
      }
   }

   /**
    * True only when both sides match, each side inverted by its own "!" flag. An unanchored
    * pattern may match anywhere within the name.
    */
   public boolean checkMatch(String fromClass, String toClass)
   {
      boolean fromMatch = false;
      if (isFromNot)
      {
	 fromMatch = !from.match(fromClass);
      } else {
         fromMatch = from.match(fromClass);
      }
      boolean toMatch = false;
      if (isToNot)
      {
	 toMatch = !to.match(toClass);
      }
      else
      {
         toMatch = to.match(toClass);
      }
      return fromMatch && toMatch;
   }
   
   public String toString()
   {
      StringBuffer buffer = new StringBuffer("Dependemcy[");
      
      buffer.append("from=").append(from);
      buffer.append(",fromString=").append(fromString);
      buffer.append(",isFromNot=").append(isFromNot);

      buffer.append(",to=").append(to);
      buffer.append(",toString=").append(toString);
      buffer.append(",isToNot=").append(isToNot);
      
      buffer.append("]");
      return buffer.toString();
   }
}
