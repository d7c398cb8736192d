package uk.co.calvanex.system.util;

import java.awt.Component;
import java.util.Stack;

/**
 * The input focus of the till's screen: a component asks for the focus (the one that had it is
 * kept) and gives it back with popFocus; refreshFocus gives the focus again to the top one.
 */
public class FocusStack
{
  private static final Stack stack = new Stack();

  public static synchronized void requestFocus(Component component)
  {
    if (component == null)
    {
      return;
    }
    stack.remove(component);
    stack.push(component);
    component.requestFocus();
  }

  public static synchronized void popFocus(Component component)
  {
    stack.remove(component);
    refreshFocus();
  }

  public static synchronized void refreshFocus()
  {
    if (!stack.isEmpty())
    {
      ((Component) stack.peek()).requestFocus();
    }
  }
}
