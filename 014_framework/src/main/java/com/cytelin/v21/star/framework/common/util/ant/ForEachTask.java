/*
 * Ant loop task that splits `in` into tokens. For each trimmed token it sets project property
 * `name`, then runs every nested task in the order added. The nested tasks read the current value
 * through that property.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Ant;
import org.apache.tools.ant.taskdefs.CallTarget;

public class ForEachTask extends Task
{
  /**
   * Passed to StringTokenizer, so each character is a separator on its own, and runs of separators
   * produce no empty tokens.
   */
  private String delimeter = " ";
  private String name = null;
  private String in = null;

  protected Vector tasks = new Vector();


  public void setDelimeter(String delimeter)
  {
    this.delimeter = delimeter;
  }


  public void setName(String name)
  {
    this.name = name;
  }


  public void setIn(String in)
  {
    this.in = in;
  }


  public void addTask(Task task) throws BuildException
  {
    tasks.addElement(task);
  }


  public void addAnt(Ant a)
  {
    tasks.addElement(a);
  }


  public void addAntcall(CallTarget a)
  {
    tasks.addElement(a);
  }


  public void addFile(FileTask a)
  {
    tasks.addElement(a);
  }
  

  public void execute() throws BuildException
  {
    AntUtils.checkParameter("name", name);
    AntUtils.checkParameter("in", in);

    // An `in` with no tokens runs no tasks at all.
    StringTokenizer st = new StringTokenizer(in, delimeter);
    String next = null;
    while (st.hasMoreTokens())
    {
      next = st.nextToken().trim();
      getProject().setProperty(name, next);
      Iterator it = tasks.iterator();
      Task t = null;
      while (it.hasNext())
      {
        t = (Task)it.next();
        // Calls execute directly, so the same task objects run again for each token.
        t.execute();
      }
    }
  }
}
