/*
 * Accepts nested ant tasks into the shared list that ForEachTask runs for each token.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import org.apache.tools.ant.taskdefs.Ant;

public class ForEachAntTask extends ForEachTask
{
  public void addAnt(Ant a)
  {
    tasks.addElement(a);
  }
}
