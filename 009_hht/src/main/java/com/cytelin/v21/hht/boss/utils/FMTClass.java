package com.cytelin.v21.hht.boss.utils;

/**
 * This class is an abstraction of the *FMT classes.
 * All such classes should extend this class.
 *
 * @see          com.cytelin.v21.hht.boss.utils.FMTDate
 */

public abstract class FMTClass {

    /**
    * Formats data according to a defined formatting algorithm.
    * The parameters are passed in params as a comma delimited list
    * with the following syntax:
    *    fromFormat,toFormat,data
    *
    * @param params The formatting paramters and the data to be formatted.
    * @return  Object representing the newly formatted data.
    */
   
    public abstract Object format( String params );

}
