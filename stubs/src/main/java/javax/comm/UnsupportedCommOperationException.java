/*
 * Stand-in for the Java Communications API (javax.comm) class of the same name: a port that
 * cannot take the asked setting.
 */
package javax.comm;

public class UnsupportedCommOperationException extends Exception {
}
