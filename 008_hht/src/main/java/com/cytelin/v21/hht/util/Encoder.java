/*
 * Escapes the five XML special characters in a string. encode first checks whether any of them
 * occurs and returns the argument itself if none does. Otherwise it copies the characters into a
 * buffer, swapping each special one for its entity, and logs the input and output at debug level.
 */
package com.cytelin.v21.hht.util;

import org.apache.log4j.Logger;

public class Encoder
{
    private static final Logger log = Logger.getLogger(Encoder.class);

     /**
      * Escapes & < > " ' as XML entities, e.g. "a<b" becomes "a&lt;b". A null argument throws
      * NullPointerException.
      */
     public static String encode(String theString)
     {
         char[] theStringArray;
         StringBuffer returnString = new StringBuffer();
         // This fast path returns the same String instance, so "plain text" comes back untouched
         // and the encoded-string debug message further down is never logged for it.
         if (theString.indexOf('&') < 0 && theString.indexOf('<') < 0 && theString.indexOf('>') < 0
                 && theString.indexOf('"') < 0 && theString.indexOf('\'') < 0)
         {
             log.debug("No Characters");
             return theString;
         }
         else{
              log.debug("Encoding String "+ theString);
              theStringArray = theString.toCharArray();
              for (int i=0; i<theStringArray.length; i++)
              {
                  // Existing entities are escaped again: "&amp;" becomes "&amp;amp;".
                  if (theStringArray[i]=='&'){
                      returnString.append("&amp;");
                  }
                  else if (theStringArray[i]=='<'){
                      returnString.append("&lt;");
                  }
                  else if (theStringArray[i]=='>'){
                      returnString.append("&gt;");
                  }
                  else if (theStringArray[i]=='\"'){
                      // Both quote kinds are escaped, e.g. it's "x" becomes it&apos;s
                      // &quot;x&quot;, so the result fits inside single- or double-quoted
                      // attributes.
                      returnString.append("&quot;");
                  }
                  else if (theStringArray[i]=='\''){
                      returnString.append("&apos;");
                  }
                  else
                  {
                      returnString.append(theStringArray[i]);
                  }
              }
        }
         log.debug("Encoded String "+ returnString);
        return returnString.toString();
     }

}
