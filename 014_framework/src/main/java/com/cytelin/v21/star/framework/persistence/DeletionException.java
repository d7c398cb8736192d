package com.cytelin.v21.star.framework.persistence;

/**
 * This exception should be thrown when there is a problem with deletion.
 */

public class DeletionException extends PersistenceException {

   /**
    * Creates an instance.
    *
    * @param message The detail message. This can be a cryptic message used only for developers. If it has to be displayed in the client
    *            interface, it will have to be internationalized in the calling class. So there's no need to internationalize it.
    * @pre $none
    * @post $none
    */
   public DeletionException(String message) {
      // Adds no state of its own; the type alone marks a failure during deletion.
      super(message);
   }

   /**
    * Creates an instance.
    *
    * @param message The detail message. This can be a cryptic message used only for developers. If it has to be displayed in the client
    *           interface, it will have to be internationalized in the calling class. So there's no need to internationalize it.
    * @param arguments Arguments used to internationalize the exception's detail message.
    * @pre $none
    */
   public DeletionException(String message, Object[] arguments) {
      // Message and internationalization arguments are passed to PersistenceException unchanged.
      super(message, arguments);
   }

   /**
    * Creates an instance.
    *
    * @param message The detail message. This can be a cryptic message used only for developers. If it has to be displayed in the client
    *            interface, it will have to be internationalized in the calling class. So there's no need to internationalize it.
    * @param cause Chained exception.
    * @pre $none
    */
   public DeletionException(String message, Throwable cause) {
      // The cause is chained through PersistenceException so that the underlying failure is kept.
      super(message, cause);
   }

   /**
    * Creates an instance.
    *
    * @param message The detail message. This can be a cryptic message used only for developers. If it has to be displayed in the client
    *            interface, it will have to be internationalized in the calling class. So there's no need to internationalize it.
    * @param arguments Arguments used to internationalize the exception's detail message.
    * @param cause Chained exception.
    * @pre $none
    */
   public DeletionException(String message, Object[] arguments, Throwable cause) {
      // Combines the arguments and the cause; both are handled by PersistenceException.
      super(message, arguments, cause);
   }

}
