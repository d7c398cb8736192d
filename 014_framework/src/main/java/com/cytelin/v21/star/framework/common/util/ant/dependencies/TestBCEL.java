/*
 * Runs the checker's path-to-class-name steps on one fixed directory and file, then prints the
 * resulting name.
 */
package com.cytelin.v21.star.framework.common.util.ant.dependencies;

import com.cytelin.v21.star.framework.common.util.StringUtils;

import java.io.File;

public class TestBCEL
{
   public static void main(String[] args)
   {
      File dir = new File("F:/star");
      String absParent = dir.getAbsolutePath();
      File classFile = new File("F:/star/base/build.xml");
      String absolute = classFile.getAbsolutePath();
      String className = StringUtils.replace(absolute, absParent, "");
      if (className.startsWith(File.separator))
      {
         className = className.substring(1);
      }
      className = StringUtils.replace(className, File.separator, ".");
      // This cuts off six characters, the length of ".class", whatever the file's extension is.
      className = className.substring(0, className.length() - ".class".length());
      System.out.println("className = " + className);
      
      
   }
}
