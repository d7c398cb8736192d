/*
 * Carries a warning identified by a code, with its time, location, sequence number and a growable
 * collection of Description objects. Each shorter constructor fills in a default and delegates to
 * the next: current time, no location, sequence -1, then an empty ArrayList of descriptions.
 */
package com.cytelin.v21.star.framework.common.messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class WarningMessage extends Message {
       protected String errorCode = null;
       protected Date date = null;
       protected String location = null;
       protected int sequence = -1;
       protected Collection descriptions = null;

       public WarningMessage(String errorCode) {
          this(errorCode, new Date());
       }

       public WarningMessage(String errorCode, Date date) {
          this(errorCode, date, null);
       }

       public WarningMessage(String errorCode, Date date, String location) {
          this(errorCode, date, location, -1);
       }

       public WarningMessage(String errorCode, Date date, String location, int sequence) {
          // Unless a collection is passed in, descriptions starts as an empty ArrayList, so
          // addDescription can append. If the five-argument form receives null, addDescription
          // throws NullPointerException.
          this(errorCode, date, location, sequence, new ArrayList());
       }

       public WarningMessage(String errorCode, Date date, String location, int sequence, Collection descriptions) {
          // This resolves to Message's three-argument constructor. The code becomes the message
          // text, and the date and location become its two substitution arguments.
          super(errorCode, date, location);
          this.errorCode = errorCode;
          this.date = date;
          this.location = location;
          this.sequence = sequence;
          this.descriptions = descriptions;
       }

       public String getErrorCode() {
          return errorCode;
       }

       public Date getDate() {
          return date;
       }

       public String getLocation() {
          return location;
       }

       public int getSequence() {
          return sequence;
       }

       public Collection getDescriptions() {
          return descriptions;
       }

       public void addDescription(Description desc) {
          descriptions.add(desc);
       }

    }
