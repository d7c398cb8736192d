/* Stand-in for the MiraServ card processor API MiraServJava.MiraServJavaException (outside code, not in this project): called members only. */
package MiraServJava;

public class MiraServJavaException extends Exception {
}
