package com.cytelin.v21.star.framework.common.util.ant.jsp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Java;
import org.apache.tools.ant.taskdefs.optional.jsp.JspC;
import org.apache.tools.ant.taskdefs.optional.jsp.JspMangler;
import org.apache.tools.ant.taskdefs.optional.jsp.compilers.DefaultJspCompilerAdapter;
import org.apache.tools.ant.types.Commandline;
import org.apache.tools.ant.types.CommandlineJava;
import org.apache.tools.ant.types.Path;

/**
 * @see JspC
 */
public class OracleJspCompilerAdapter extends DefaultJspCompilerAdapter
{
	final int JSPC_OUTPUT_TRIGGER  = 1;
	final int OJSPC_OUTPUT_TRIGGER = 2;
	final int OJSPC_VERBOSE_TRIGGER = 3;

	/**
	 * Runs oracle.jsp.tools.Jspc in a forked JVM on at most maxAtOnce JSPs per pass. After a
	 * recognised failure it drops the failing file and the entries before it, then carries on, so
	 * one bad JSP does not stop the rest. The first BuildException is rethrown at the end.
	 */
	public boolean execute() throws BuildException
	{
		if (getJspc().getWebApp() != null)
		{
			throw new BuildException("Oracle JSP compiler doesn't support the webapp directive.");
		}

		// The uriroot is passed as -appRoot and is also the base for file names reported in parse
		// errors.
		if (getJspc().getUriroot() == null)
		{
			throw new BuildException("You must specify the uriroot attribute.");
		}


		getJspc().log("Using oracle compiler", Project.MSG_VERBOSE);

		// The "java" task is used to fork as many instances of jspc as
		// necessary, capturing the output in a file.
		CommandlineJava cmd = setupOracleCommand();
		List toCompile = setupFiles();

		// Compile just 100 JSPs at a time; toCompile is modified directly
		// as batches are handled.
		int maxAtOnce = 100;
		int count = 0;

		try
		{
			int numFailures = 0;
			BuildException buildException = null;
			boolean done = false;

			// Each pass hands the first maxAtOnce entries of toCompile to the compiler. The loop
			// ends after a pass that throws nothing while no more than maxAtOnce entries
			// remain, or after a failure whose file cannot be found in the list.
			while (!done)
			{
				Java javaTask = (Java) getProject().createTask("java");
				if (getJspc().getClasspath() != null)
				{
					getProject().log("using user supplied classpath: " + getJspc().getClasspath(), Project.MSG_DEBUG);
					// "ignore" leaves out the system classpath and "only" below uses nothing but
					// it, so exactly one of the two is ever used.
					javaTask.setClasspath(getJspc().getClasspath().concatSystemClasspath("ignore"));
				}
				else
				{
					Path classpath = new Path(getProject());
					classpath = classpath.concatSystemClasspath("only");
					getProject().log("using system classpath: " + classpath, Project.MSG_DEBUG);
					javaTask.setClasspath(classpath);
				}
				// This is the first srcdir entry, or null when srcdir lists nothing.
				javaTask.setDir(getJspcSrcDir());
				javaTask.setClassname("oracle.jsp.tools.Jspc");

				// Set up the command arguments
				String[] args = cmd.getJavaCommand().getArguments();
				for (int i = 0; i < args.length; i++)
					javaTask.createArg().setValue(args[i]);

				// Append the files for this particular execution of
				// the compiler.
				for (int i = 0; i < maxAtOnce && i < toCompile.size(); i++)
					javaTask.createArg().setValue((String) toCompile.get(i));

				javaTask.setFailonerror(getJspc().getFailonerror());

				// run the compiler in a separate JVM
				javaTask.setFork(true);

				javaTask.setTaskName("ojspc");
				// pipe the stdout so we can capture it
				File out = new File("tmp.out");
				try
				{
					javaTask.setOutput(out);

					if (getJspc().getVerbose() >= 1)
					{
						getJspc().log("Compiling " + Math.min(toCompile.size(), maxAtOnce) + " JSPs");
						getJspc().log("Compiling " + Math.min(toCompile.size(), maxAtOnce) + " JSPs (maxAtOnce = " + maxAtOnce + ", toCompile.size() = " + toCompile.size() + ")");
					}

					javaTask.execute();

					// With 250 files the passes take 100, 100 and then 50. The first two remove
					// 100 entries each, and the last ends the loop.
					if (toCompile.size() <= maxAtOnce)
					{
						// No need to repeat. All the files were compiled
						// this time around.
						done = true;
					}
					else
					{
						// Remove the files we've already compiled
						for (int i = 0; i < maxAtOnce; i++)
							toCompile.remove(0);
					}
					String output = this.readFile(out);
					if (getJspc().getVerbose() >= 2)
					getJspc().log(output);
				}
				catch (BuildException be)
				{
					getJspc().log("Build exception running java: " + be.getMessage());
					// Only the first failure is kept for rethrowing; later ones are just counted.
					if (numFailures == 0)
						buildException = be;

					numFailures ++;
					// Find and remove the offending file, using the
					// captured output of the compiler.
					String output = this.readFile(out);
					if (getJspc().getVerbose() >= 2)
					getJspc().log(output);
					// The captured compiler output is the only place the failed file name comes
					// from, and these two markers are what is searched for.
					int parseErrorIndex = output.indexOf("Parse error in ");
					int fnfIndex = output.indexOf("File not found: ");
					if (parseErrorIndex == -1 && fnfIndex == -1)
						break;

					// From verbosity 2 the whole output has already been logged, so below that
					// only the text from the marker on is shown.
					if (getJspc().getVerbose() < 2)
					{
						int index = -1;
						if (parseErrorIndex != -1)
							index = parseErrorIndex;
						else
							index = fnfIndex;
						getJspc().log(output.substring(index));
					}

					File realFile = null;
					if (parseErrorIndex != -1)
					{
						int startIndex = parseErrorIndex + "Parse error in ".length();
						// A parse error name runs up to ":\n" and is relative to uriroot.
						int endIndex = output.indexOf(":\n", startIndex);
						String file = output.substring(startIndex, endIndex);
						realFile = new File(getJspc().getUriroot(), file);
					}
					else
					{
						int startIndex = fnfIndex + "File not found: ".length();
						// A missing file name runs to the end of its line and is used as given.
						int endIndex   = output.indexOf("\n", fnfIndex);
						String file = output.substring(startIndex, endIndex);
						realFile = new File(file);
						getJspc().log("fnfIndex   = " + fnfIndex);
						getJspc().log("startIndex = " + startIndex);
						getJspc().log("endIndex   = " + endIndex);
					}

					getJspc().log("FAILED: " + realFile.getAbsolutePath());

					String absPath = realFile.getAbsolutePath();
					// Matching is exact string equality against the absolute path.
					int listIndex = toCompile.indexOf(absPath);
					// If the reported name is not in the list, the line before the marker is read
					// instead. It is expected to start with "Translating file: " and name the JSP
					// being translated.
					if (listIndex == -1 && fnfIndex != -1)
					{
						// check the Translating line
						int endIndex = fnfIndex - 1;  // don't include line feed
						// endIndex is the newline that ends the previous line, and lastIndexOf
						// finds the newline before that, so the substring covers just that line.
						int startIndex = output.lastIndexOf("\n", endIndex - 1) + 1;  // don't include line feed
						startIndex += "Translating file: ".length();
						String file = output.substring(startIndex, endIndex);
						file = file.trim();

						realFile = new File(file);

						absPath = realFile.getAbsolutePath();
						listIndex = toCompile.indexOf(absPath);
					}

					// A listIndex of 3 drops four entries, but -1 ends the loop, since the
					// failing entry cannot be found.
					getJspc().log("listIndex: " + listIndex);
					if (listIndex == -1)
						break;
					// drop the failed file and everything before it
					for (int i = 0; i <= listIndex; i ++)
						toCompile.remove(0);
				}
			}

			if (numFailures > 0)
			{
				getJspc().log("Found " + numFailures + " errors.");
				// Resets the stack trace to this point before rethrowing.
				buildException.fillInStackTrace();
				throw buildException;
			}

			return true;
		}
		catch (Exception ex)
		{
			// BuildExceptions pass through unchanged; anything else is wrapped with the task
			// location.
			if (ex instanceof BuildException)
			{
				throw (BuildException) ex;
			}
			else
			{
				throw new BuildException("Error running jsp compiler: ", ex, getJspc().getLocation());
			}
		}
		finally
		{
			// Runs whether the compile succeeded or failed.
			getJspc().deleteEmptyJavaFiles();
		}
	}

	/**
	 * Built from the raw first srcdir entry, not resolved against the project base directory.
	 */
	public File getJspcSrcDir()
	{
		String[] srcs = getJspc().getSrcDir().list();
		if (srcs.length > 0)
		{
			getJspc().log("srcs[0] = " + srcs[0], Project.MSG_DEBUG);
			File file = new File(srcs[0]);
			return file;
		}
		return null;
	}

	/**
	 * Lines are rejoined with "\n" whatever the platform separator, which is why the markers above
	 * search for "\n". The file is deleted after reading.
	 */
	private String readFile(File f) throws IOException
	{
		StringBuffer buffer = new StringBuffer();
		BufferedReader br = new BufferedReader(new FileReader(f));
		String line = null;
		while ((line = br.readLine()) != null)
		{
			buffer.append(line).append("\n");
		}
		br.close();
		f.delete();
		return buffer.toString();
	}

	/**
	 * Throws BuildException if srcdir is empty or any entry, resolved against the project base
	 * directory, does not exist.
	 */
	private void debug()
	{
		String[] list = getJspc().getSrcDir().list();
		// validate args
		if (list.length == 0)
		{
			throw new BuildException("srcdir attribute must be set!", getJspc().getLocation());
		}
		int filecount = 0;
		for (int i = 0; i < list.length; i++) {
			File srcDir = getProject().resolveFile(list[i]);
			if (!srcDir.exists()) {
				throw new BuildException("srcdir \"" + srcDir.getPath()
						  + "\" does not exist!", getJspc().getLocation());
			}
		}
	}

	/**
	 * The compile list is copied into a new list, so removing handled batches does not change
	 * JspC's Vector.
	 */
	protected List setupFiles()
	{
		debug();

		Vector v = getJspc().getCompileList();
		List list = new ArrayList();
		for (Iterator it = v.iterator(); it.hasNext();)
			list.add(it.next());

		return list;
	}

	/**
	 * create the necessary java compiler command lines - like in
	 * super.execute, with the twist that there is a limit on the number
	 * of files that you can pass to jspc.
	 */
	private CommandlineJava[] createCommands(JspC jspc, Vector compileList, CommandlineJava cmd, ArrayList mainArgs)
	{
		jspc.log("Compilation " + cmd.describeJavaCommand(), Project.MSG_VERBOSE);

		StringBuffer niceSourceList = new StringBuffer("File");
		if (compileList.size() != 1)
			niceSourceList.append("s");
		niceSourceList.append(" to be compiled:");

		String lSep = System.getProperty("line.separator");

		niceSourceList.append(lSep);

		Enumeration enumeration = compileList.elements();
		int i = 0;
		List list = new ArrayList();
		while (enumeration.hasMoreElements())
		{
			String arg = (String) enumeration.nextElement();
			cmd.createArgument().setValue(arg);
			niceSourceList.append("    " + arg + lSep);
			i++;

			if (i == 200)
			{
				jspc.log("Reached 100 files, creating new cmd line", Project.MSG_DEBUG);
				i = 0;
				//setting the cmd arrays
				list.add(cmd);
				cmd = new CommandlineJava();
				//re-adding those already set
				for (Iterator it = mainArgs.iterator(); it.hasNext();)
				{
					Commandline.Argument nextArgument = (Commandline.Argument) it.next();
					String[] parts  = nextArgument.getParts();
					Commandline.Argument createdArgument = cmd.createArgument();
					createdArgument.setValue(parts[0]);
				}
			}
		}
		jspc.log("Reached end of files (" + i + ").", Project.MSG_DEBUG);
		list.add(cmd);
		CommandlineJava[] array = new CommandlineJava[list.size()];
		array = (CommandlineJava[]) list.toArray(array);
		jspc.log(niceSourceList.toString(), Project.MSG_VERBOSE);
		return array;
	}

	/**
	 * Builds the options shared by all passes. -noCompile limits output to Java source, and
	 * -verbose is added only from verbosity 3. A null package or srcdir leaves out that option
	 * pair.
	 */
	private CommandlineJava setupOracleCommand()
	{
		CommandlineJava cmd = new CommandlineJava();
		JspC jspc = getJspc();
		ArrayList mainArgs = new ArrayList();
		addArg(cmd, mainArgs, "-d"             , getJspcSrcDir());
		addArg(cmd, mainArgs, "-packageName"   , jspc.getPackage());
		if (jspc.getVerbose() >= 3)
		addArg(cmd, mainArgs, "-verbose");
		addArg(cmd, mainArgs, "-appRoot", jspc.getUriroot());
		addArg(cmd, mainArgs, "-xmlValidate");
		addArg(cmd, mainArgs, "-noCompile");
		return cmd;
	}

	/**
	 * add a String argument to the command
	 * @param cmd cmdline to build up
 	 * @param argument argument to add
	 */
	protected void addArg(CommandlineJava cmd, ArrayList mainArgs, String argument)
	{
		// Null or empty flags are skipped.
		if (argument != null && argument.length() != 0)
		{
			Commandline.Argument arg;
			arg = cmd.createArgument();

			arg.setValue(argument);
			mainArgs.add(arg);
		}
	}

	/**
	 * add a String argument to the command
	 * @param cmd cmdline to build up
	 * @param argument argument
	 * @param value value of argument (can be null)
	 */
	protected void addArg(CommandlineJava cmd, ArrayList mainArgs, String argument, String value)
	{
		// With a null value neither the flag nor its value is added, so a flag never appears
		// alone.
		if (value != null)
		{
			Commandline.Argument arg1;
			Commandline.Argument arg2;
			arg1 = cmd.createArgument();
			arg2 = cmd.createArgument();

			arg1.setValue(argument);
			mainArgs.add(arg1);
			arg2.setValue(value);
			mainArgs.add(arg2);
		}
	}

	/**
	 * add a file argument to the command
	 * @param cmd cmdline to build up
	 * @param file file argument (can be null)
	 */
	protected void addArg(CommandlineJava cmd, ArrayList mainArgs, String argument, File file)
	{
		if (file != null)
		{
			Commandline.Argument arg1;
			Commandline.Argument arg2;
			arg1 = cmd.createArgument();
			arg2 = cmd.createArgument();

			arg1.setValue(argument);
			mainArgs.add(arg1);
			// setFile puts the file's absolute path on the command line.
			arg2.setFile(file);
			mainArgs.add(arg2);
		}
	}

	public JspMangler createMangler()
	{
		return new OracleJspMangler(this);
	}

	/**
	 * false leaves dependency checking to JspC, which decides which JSPs reach the compile list.
	 */
	public boolean implementsOwnDependencyChecking()
	{
		return false;
	}
}
