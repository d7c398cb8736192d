/*
 * Walks a directory tree of .class files and turns each path into a class name. It reads that
 * class's constant pool through BCEL to collect every class it references, then tests each pair
 * against the illegal rules and after that against the allowed rules. Listeners hear once when
 * checking starts, once for each pair that matches an illegal rule but no allowed rule, and once
 * when it ends. The directory, rules and listeners must all be set before runChecks, which reads
 * them.
 */
package com.cytelin.v21.star.framework.common.util.ant.dependencies;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.StringUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.bcel.Repository;
import org.apache.bcel.classfile.Constant;
import org.apache.bcel.classfile.ConstantClass;
import org.apache.bcel.classfile.ConstantPool;
import org.apache.bcel.classfile.JavaClass;

/**
 * I examine a directory and it's subdirectories for class files. For each one I find, I look at the classes it references
 * in its constant pool and check whether that relationship matches an illegal dependency that no allowed dependency overrides.
 * Each such match is reported to the registered listeners.
 */
public class IllegalDependenciesChecker
{

   /**
    * Notified in the order they were added; each of the three event methods loops over this same
    * list.
    */
   private Vector listeners = new Vector();

   /**
    * Illegal rules are tried in insertion order and only the first one matching a pair counts; the
    * allowed rules can then suppress its report.
    */
   private Vector dependencies = new Vector();
   private Vector allowedDependencies = new Vector();

   /**
    * The directory containing the classes to check
    */
   private File classesDir = null;

   protected ILog log = LogFactory.getLog(this.getClass());

   public void setClassesDir(File classesDir)
   {
      this.classesDir = classesDir;
   }

   public File getClassesDir()
   {
      return classesDir;
   }

   public void addDependency(Dependency dep)
   {
      dependencies.add(dep);
   }

   public void addAllowedDependency(Dependency dep)
   {
      allowedDependencies.add(dep);
   }

   public void addCheckListener(ICheckListener cl)
   {
      listeners.add(cl);
   }

   private void foundMatch(String from, String to)
   {
      Iterator it = listeners.iterator();
      while (it.hasNext())
      {
         ICheckListener listener = (ICheckListener) it.next();
         listener.foundMatch(from, to);
      }
   }

   private void startedChecking()
   {
      Iterator it = listeners.iterator();
      while (it.hasNext())
      {
         ICheckListener listener = (ICheckListener) it.next();
         listener.startedChecking();
      }
   }

   private void finishedChecking()
   {
      Iterator it = listeners.iterator();
      while (it.hasNext())
      {
         ICheckListener listener = (ICheckListener) it.next();
         listener.finishedChecking();
      }
   }

   /**
    * The finally block pairs startedChecking with finishedChecking even if collecting the files
    * throws. An exception for one class is printed and the loop moves on to the next file, so one
    * bad class does not stop the run.
    */
   public void runChecks()
   {
      startedChecking();
      try
      {
         List classes = findClasses(classesDir);
         Iterator it = classes.iterator();
         while (it.hasNext())
         {
            try
            {
               File classFile = (File) it.next();
               String className = getClassName(classesDir, classFile);
               String[] dependencies = getDependencies(className);
               checkDependencies(className, dependencies);
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }
         }
      }
      finally
      {
         finishedChecking();
      }
   }

   /**
    * Checks the set of class names provided to make sure none of them are illegal.
    * @param className the className to be used as the "FROM" in the Dependency object.
    * @param dependencies class names
    */
   private void checkDependencies(String className, String[] dependencies)
   {
      checkIllegalDependencies(className, dependencies);
   }



   /**
    * For each of the dependencies, finds the first matching illegal dependency and checks whether an allowed dependency overrides it.
    * @param dependencies class names
    */
   private void checkIllegalDependencies(String className, String[] dependencies)
   {
      // After the first illegal rule that matches, the break ends the inner loop, so a pair is
      // reported at most once even when several illegal rules match it.
      for (int i = 0; i < dependencies.length; i++)
      {
         Iterator it = this.dependencies.iterator();
         while (it.hasNext())
         {
            Dependency dep = (Dependency)it.next();
            if (dep.checkMatch(className, dependencies[i]))
            {
               if (log.isDebugEnabled())
               {
                  log.debug("found illegal match: " + className + " -> " + dependencies[i]);
               }
               checkAllowedDependencies(className, dependencies[i]);
               break;
            }
         }
      }
   }

   /**
    * Reports the illegal match to the listeners unless one of the allowedDependencies matches it.
    */
   private void checkAllowedDependencies(String className, String illegalMatch)
   {
      if (log.isDebugEnabled())
      {
         log.debug("illegalMatch = " + illegalMatch);
      }
      // One allowed rule whose from and to patterns both match is enough; the early return skips
      // foundMatch.
      Iterator it = allowedDependencies.iterator();
      while (it.hasNext())
      {
         Dependency dep = (Dependency)it.next();
         if (log.isDebugEnabled())
         {
            log.debug("next allowed dependency = " + dep);
         }
         if (dep.checkMatch(className, illegalMatch))
         {
            if (log.isDebugEnabled())
            {
               log.debug("found legal match:   " + className + " -> " + illegalMatch);
            }
            return;
         }
      }
      if (log.isDebugEnabled())
      {
         log.debug("added illegal match: " + className + " -> " + illegalMatch);
      }
      foundMatch(className, illegalMatch);
   }
   
   /**
    * Replaces the directory's absolute path with an empty string, drops a leading separator, turns
    * separators into dots and cuts off the six characters of ".class". For example, dir /out and
    * file /out/com/x/A.class give /com/x/A.class, then com/x/A.class, then com.x.A.class, and
    * finally com.x.A.
    */
   private String getClassName(File dir, File classFile)
   {
      String absParent = dir.getAbsolutePath();
      String absolute = classFile.getAbsolutePath();
      String className = StringUtils.replace(absolute, absParent, "");
      if (className.startsWith(File.separator))
      {
         className = className.substring(1);
      }
      className = StringUtils.replace(className, File.separator, ".");
      className = className.substring(0, className.length() - ".class".length());
      return className;
   }

   /**
    * The class is looked up by name through BCEL's Repository rather than read from the file that
    * was found. Because the HashMap drops duplicates, the order of the returned array is
    * undefined. The pool also holds the class's own name, so a class can be reported as depending
    * on itself.
    */
   private String[] getDependencies(String className)
   {
      HashMap map = new HashMap();
      String value = null;
      if (log.isDebugEnabled())
      {
         log.debug("className = " + className);
      }
      JavaClass clazz = Repository.lookupClass(className);
      ConstantPool pool = clazz.getConstantPool();
      int len = pool.getLength();
      // Unused pool slots, such as index 0, hold null and fail the instanceof test.
      for (int i = 0; i < len; i++)
      {
         Constant constant = pool.getConstant(i);
         if (constant instanceof ConstantClass)
         {
            ConstantClass cclass = (ConstantClass) constant;
            value = (String) cclass.getConstantValue(pool);

            String fqcn = null;
            // strip the array descriptor of object arrays
            int dims = 0;
            while (dims < value.length() && value.charAt(dims) == '[')
            {
               dims++;
            }
            if (dims > 0 && dims < value.length() && value.charAt(dims) == 'L')
            {
               value = value.substring(dims + 1, value.length() - 1);
            }
            fqcn = StringUtils.replace(value, "/", ".");
            if (log.isDebugEnabled())
            {
               log.debug("dependency = " + fqcn);
            }
            map.put(fqcn, fqcn);
         }
      }
      Set keys = map.keySet();
      String[] classes = new String[keys.size()];
      int i = 0;
      Iterator keysIt = keys.iterator();
      while (keysIt.hasNext())
      {
         value = (String) keysIt.next();
         classes[i++] = value;
      }
      return classes;
   }

   private List findClasses(File dir)
   {
      List classes = new ArrayList();
      findClasses(dir, classes);
      return classes;
   }

   /**
    * The filter also accepts directories, so this recurses into every subdirectory; only
    * non-directories are collected.
    */
   private void findClasses(File dir, List classes)
   {
      File[] list = dir.listFiles(new SuffixFilter("class"));
      for (int i = 0; i < list.length; i++)
      {
         File f = list[i];
         if (f.isDirectory())
         {
            findClasses(f, classes);
         }
         else
         {
            classes.add(f);
         }
      }
   }

   private class SuffixFilter implements FileFilter
   {
      private String suffix = null;

      public SuffixFilter(String suffix)
      {
         this.suffix = suffix;
      }

      public boolean accept(File pathname)
      {
         return pathname.isDirectory() || pathname.getName().endsWith("." + suffix);
      }
   }
}
