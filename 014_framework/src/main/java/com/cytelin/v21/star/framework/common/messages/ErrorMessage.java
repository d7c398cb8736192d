package com.cytelin.v21.star.framework.common.messages;

import java.util.Collection;
import java.util.Date;

/**
 * Base error class that allows us to pass discreet information for all error messages to be used with ErrorMessages
 * and Exceptions.
 */
public class ErrorMessage extends Message {
   /**
    * These fields repeat data that Message also holds. The constructor passes errorCode to Message
    * as the text, and date and location as its two substitution arguments.
    */
   protected String errorCode = null;
   protected Date date = null;
   protected String location = null;
   /**
    * A value of -1 means "not given" for both sequence and severity. The shorter constructors pass
    * -1 explicitly.
    */
   protected int sequence = -1;
   protected int severity = -1;

   protected Description description = null;

   /**
    * Stays null unless a collection is passed to a constructor. addField needs one.
    */
   protected Collection fields = null;
   protected String subSystem = null;

   /**
    * Create new ErrorMessage.
    *
    * @param errorCode The error code associated with the Error Message. This must be unique.
    */
   public ErrorMessage(String errorCode) {
      // The timestamp is the moment of construction, not the moment the error is reported.
      this(errorCode, new Date());
   }

   /**
    * Create new ErrorMessage.
    *
    * @param errorCode The error code associated with the Error Message. This must be unique.
    * @param date      The time that the error occured.
    */
   public ErrorMessage(String errorCode, Date date) {
      // Each shorter constructor forwards to the next longer one and fills in -1 or null for what
      // it lacks. All fields are therefore assigned in one place.
      this(errorCode, date, -1);
   }

   /**
    * Create new ErrorMessage.
    *
    * @param errorCode The error code associated with the Error Message. This must be unique.
    * @param date      The time that the error occured.
    * @param severity  The severity associated with this error.
    */
   public ErrorMessage(String errorCode, Date date, int severity) {
      this(errorCode, date, severity, null);
   }

   /**
    * Create new ErrorMessage.
    *
    * @param errorCode The error code associated with the Error Message. This must be unique.
    * @param date      The time that the error occured.
    * @param severity  The severity associated with this error.
    * @param location  A description for this error.
    */
   public ErrorMessage(String errorCode, Date date, int severity, String location) {
      this(errorCode, date, severity, location, -1);
   }

   /**
    * Create new ErrorMessage.
    *
    * @param errorCode The error code associated with the Error Message. This must be unique.
    * @param date      The time that the error occured.
    * @param severity  The severity associated with this error.
    * @param location  A description for this error.
    * @param sequence  The sequence that this error message fits into if there are multiple messages.
    */
   public ErrorMessage(String errorCode, Date date, int severity, String location, int sequence) {
      this(errorCode, date, severity, location, sequence, null);
   }

   /**
    * Create new ErrorMessage.
    *
    * @param errorCode   The error code associated with the Error Message. This must be unique.
    * @param date        The time that the error occured.
    * @param severity    The severity associated with this error.
    * @param location    A description for this error.
    * @param sequence    The sequence that this error message fits into if there are multiple messages.
    * @param description The ResourceBundle description for this error.
    */
   public ErrorMessage(String errorCode, Date date, int severity, String location, int sequence,
                       Description description) {
      this(errorCode, date, severity, location, sequence, description, null);
   }

   /**
    * Create new ErrorMessage.
    *
    * @param errorCode   The error code associated with the Error Message. This must be unique.
    * @param date        The time that the error occured.
    * @param severity    The severity associated with this error.
    * @param location    A description for this error.
    * @param sequence    The sequence that this error message fits into if there are multiple messages.
    * @param description The ResourceBundle description for this error.
    * @param fields      fields or object followed by each field name e.g firstname, lastname
    */
   public ErrorMessage(String errorCode, Date date, int severity, String location, int sequence,
                       Description description, Collection fields) {
      this(errorCode, date, severity, location, sequence, description, fields, null);
   }

   /**
    * Create a new ErrorMessage.
    *
    * @param errorCode   The error code associated with this Error Message. This must be unique.
    * @param date        The time that the error occured.
    * @param severity    The severity associated with this error.
    * @param location    A description for this error.
    * @param sequence    The sequence that this error message fits into if there are multiple messages.
    * @param description The ResourceBundle description for this error.
    * @param fields      fields or object followed by each field name e.g firstname, lastname
    * @param subSystem   the subsystem from where this error occured
    */
   public ErrorMessage(String errorCode, Date date, int severity, String location, int sequence,
                       Description description, Collection fields, String subSystem) {
      // This uses Message(String, Object, Object). getMessage() returns the error code and
      // getArgs() returns {date, location}.
      super(errorCode, date, location);
      this.errorCode = errorCode;
      this.date = date;
      this.severity = severity;
      this.location = location;
      this.sequence = sequence;
      this.description = description;
      this.fields = fields;
      this.subSystem = subSystem;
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

   /**
    * Returns the stored collection itself. Changes made by a caller or through addField are
    * visible to every holder.
    */
   public Collection getFields() {
      return fields;
   }

   /**
    * Precondition: a collection that supports add was given at construction. With the default null
    * this throws NullPointerException.
    */
   public void addField(String field) {
      fields.add(field);
   }

   public String getSubSystem() {
      return subSystem;
   }

    public Description getDescription() {
        return description;
    }

   public int getSeverity() {
      return severity;
   }

   /**
    * Severity is the only field that can change after construction. getNumErrorMessages(int)
    * counts by its current value.
    */
   public void setSeverity(int severity) {
      this.severity = severity;
   }
}
