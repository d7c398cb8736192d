package com.cytelin.v21.star.persistence.messaging.lowlevel;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Specific Home to help generate the JAXBContext
 * for this package.
 */
public class JAXBContextHome {

       /**
        * Each call builds a new context. The path must stay equal to this package name, or
        * newInstance throws JAXBException.
        */
       public static JAXBContext create() throws JAXBException {
               return JAXBContext.newInstance("com.cytelin.v21.star.persistence.messaging.lowlevel");
       }

}
