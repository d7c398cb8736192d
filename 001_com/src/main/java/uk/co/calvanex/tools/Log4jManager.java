package uk.co.calvanex.tools;

import java.io.PrintStream;

/**
 * The output of the command-line tools: out is the standard output, kept apart from the log.
 */
public class Log4jManager
{
  public static PrintStream out = System.out;
}
