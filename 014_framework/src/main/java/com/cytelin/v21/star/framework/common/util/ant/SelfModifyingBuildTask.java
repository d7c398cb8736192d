package com.cytelin.v21.star.framework.common.util.ant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Task that allows a build (xml) file to modify itself as it is run.
 * <p>
 * When in "generate" mode, this task will modify the xml build file (contained within
 * "thisfile") by injecting a chunk of xml code between two xml comments. When run in
 * "clean" mode the injected chunk of xml code is removed.
 * <p>
 * If the task fails for any reason a BuildException will be thrown.
 * <p>
 * The following describes the changes to be made to the file (where underlined parts are those
 * that need to be filled in):
 * <pre>
 * <code>
 *       <!--<u>startcomment</u>-->
 *       <property name='star-<u>project1</u>.dir' value='${star.dir}/<u>project1</u>' />
 *       <property name='star-<u>project2</u>.dir' value='${star.dir}/<u>project2</u>' />
 *       ...
 *       <target name="<u>target1</u>.generated">
 *         <ant antfile="${star-project1.dir}/build.xml" target="<u>target1</u>" />
 *         <ant antfile="${star-project2.dir}/build.xml" target="<u>target1</u>" />
 *         ...
 *       </target>
 *       ...
 *       <target name="project1" depends="init">
 *         <ant antfile="${star-project1.dir}/build.xml" target="<u>defaultTarget</u>" />
 *       </target>
 *       <target name="project1-<u>target1</u>" depends="init">
 *         <ant antfile="${star-project1.dir}/build.xml" target="<u>target1</u>" />
 *       </target>
 *       ...
 *       <!--<u>endcomment</u>-->
 * </code>
 * </pre>
 * The per-project target running the default target is only generated if a default target is set.
 */
public class SelfModifyingBuildTask extends Task {
	
	/** String constant that represents mode "generate" */
	public static final String MODE_GENERATE = "generate";

	/** String constant that represents mode "clean" */
	public static final String MODE_CLEAN = "clean";

	/** The generation mode. */
	protected String mode = null;
	
	/** String containing comma-separated list of projects. */
	protected String projects = null;

	/** String containing comma-separated list of targets. */
	protected String targets = null;
	
	/** The build file (REQUIRED). */
	protected String thisFile = null;

    /** Comment line signifying start of 'injection' (REQUIRED). */
    protected String startComment = null;
    
    /** Comment line signifying end of 'injection' (REQUIRED). */
    protected String endComment = null;
	
	/** The default target that can be run. */
	protected String defaultTarget = null;


	/**
	 * Sets the mode (one of "generate" or "clean").
	 *
	 * @param mode
	 *            the mode (one of "generate" or "clean") (REQUIRED)
	 */
	public void setMode(String mode) {
		// Compared case-sensitively in checkMode, so only "generate" or "clean" exactly is
		// accepted.
		this.mode = mode;
	}


	/**
	 * Sets the comma-separated list of projects for which properties and
	 * targets are generated. This entry is required when in "generate" mode.
	 * 
	 * @param projects
	 *            the comma-separated list of projects
	 */
	public void setProjects(String projects) {
		this.projects = projects;
	}

	
	/**
	 * Sets the build file to be modified (REQUIRED).
	 *
	 * @param thisFile
	 *            the build file to be modified
	 */
	public void setThisFile(String thisFile) {
		this.thisFile = thisFile;
	}


    /**
     * Sets the comment line signifying start of 'injection' (REQUIRED).
     *
     * @param startComment
     *            the comment line signifying start of 'injection'
     */
    public void setStartComment(String startComment) {
        this.startComment = startComment;
    }

    
    /**
     * Sets the comment line signifying end of 'injection' (REQUIRED).
     *
     * @param endComment
     *            the comment line signifying end of 'injection'
     */
    public void setEndComment(String endComment) {
        this.endComment = endComment;
    }
	

	/**
	 * Sets the comma-separated list of targets for which targets are
	 * generated (required when in "generate" mode).
	 * 
	 * @param targets
	 *            the comma-separated list of targets to run.
	 */
	public void setTargets(String targets) {
		this.targets = targets;
	}

	
	/**
	 * Sets the default target. If provided (i.e. not null) then each project
	 * also gets a target named after the project that runs this target.
	 * 
	 * @param defaultTarget
	 *            the default target
	 */
	public void setDefaultTarget(String defaultTarget) {
		this.defaultTarget = defaultTarget;
	}
	

	/**
	 * Convenience method to check the parameter is set to either "generate" or "clean".
	 * 
	 * @param parameterName
	 *            the name of the parameter
	 * @param parameter
	 *            the value of the parameter
	 * @throws BuildException
	 *             if not set correctly
	 */
	protected void checkMode(String parameterName, String parameter) {
		AntUtils.checkParameter(parameterName, parameter);
		// Case-sensitive comparison: "Generate" or "CLEAN" is rejected with the message below.
		if (parameter.equals(MODE_GENERATE)) {
			// OK
		} else if (parameter.equals(MODE_CLEAN)) {
			// OK
		} else {
			throw new BuildException("\"" + parameterName
					+ "\" must be set to either \"" + MODE_GENERATE
					+ "\" or \"" + MODE_CLEAN + "\"");
		}
	}
	

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public void execute() throws BuildException {
		
		checkMode("mode", this.mode);
		AntUtils.checkParameter("thisfile", this.thisFile);
		AntUtils.checkParameter("startcomment", this.startComment);
		AntUtils.checkParameter("endcomment", this.endComment);
		// Projects and targets are only checked in generate mode. Clean mode ignores them, so it
		// can run with neither set.
		if (this.mode.equals(MODE_GENERATE)) {
			AntUtils.checkParameter("projects", this.projects);
			AntUtils.checkParameter("targets", this.targets);
			
			String[] projectArray = getProjectArray();
			String[] targetArray = getTargetArray();

			try {
				StringBuffer mainBuildFileBuffer = new StringBuffer();
				// The whole file is held in memory. FileReader and FileWriter use the platform
				// default encoding for both the read and the write-back.
				BufferedReader reader = new BufferedReader(new FileReader(this.thisFile));
				try {
				String line = null;
				while((line = reader.readLine()) != null) {
					// Every line ending is rewritten as '\n', and the last line gains one even if
					// the file had none.
					mainBuildFileBuffer.append(line).append('\n');
				}
				} finally {
					reader.close();
				}
				String mainBuildFile = mainBuildFileBuffer.toString();
				
				// The splice assumes both marker comments are already in the file, each written
				// exactly as "<!--" + name + "-->", with the start marker first.
				int indexOfStartComment = mainBuildFile.indexOf("<!--" + this.startComment + "-->");
				// The marker itself is kept. For example, "<!--gen-start-->" is 4 + 9 + 3 = 16
				// characters, so if it is found at index 100, new content is inserted from index
				// 116.
				int indexOfEndOfStartComment = indexOfStartComment + ("<!--" + this.startComment + "-->").length();
				int indexOfEndComment = mainBuildFile.indexOf("<!--" + this.endComment + "-->");
				
				if (indexOfStartComment < 0 || indexOfEndComment < 0) {
					throw new BuildException("Marker comments not found in build file: " + new File(this.thisFile).getAbsolutePath());
				}
				StringBuffer newProperties = new StringBuffer();
				// This leading newline starts the injected block on its own line after the start
				// marker.
				newProperties.append("\n");
				for (int i=0; i<projectArray.length; i++) {
					// The property name "star-<project>.dir" must match the
					// "${star-<project>.dir}" references written by appendTask and appendAntCall.
					newProperties.append("  <property name='star-").append(projectArray[i]).append(".dir' value='${star.dir}/").append(projectArray[i]).append("' />\n");
				}
				StringBuffer newTasks = new StringBuffer();
				for (int i = 0; i < targetArray.length; i++) {
				    newTasks.append("\n");
				    // One aggregate target per requested target, named "<target>.generated". It
				    // calls that target in every project, in list order.
				    newTasks.append("  <target name=\"").append(targetArray[i]).append(".generated\">\n");
					for(int j=0; j<projectArray.length; j++) {
					    appendAntCall(newTasks, projectArray[j], targetArray[i]);
					}
					newTasks.append("  </target>\n");
				}
				for (int i=0; i<projectArray.length; i++) {
				    newTasks.append("\n");
				    // The bare "<project>" target is emitted only when a default target is set.
				    // Otherwise each project gets only its "<project>-<target>" targets.
				    if (this.defaultTarget != null) {
					    appendTask(newTasks, projectArray[i], this.defaultTarget, "");
				    }
					for(int j=0; j<targetArray.length; j++) {
					    appendTask(newTasks, projectArray[i], targetArray[j], "-" + targetArray[j]);
					}
				}
				// Whatever lay between the markers, including the indentation before the end
				// marker, is discarded. These two spaces put that indentation back.
				newTasks.append("  ");
				// Everything between the markers is replaced rather than appended to, so running
				// generate again replaces the earlier injection instead of duplicating it.
				mainBuildFile = mainBuildFile.substring(0, indexOfEndOfStartComment) + newProperties.toString() + newTasks.toString() + mainBuildFile.substring(indexOfEndComment);
				
				// FileWriter truncates the build file before the new text is written.
				PrintWriter pw = new PrintWriter(new FileWriter(this.thisFile));
				pw.print(mainBuildFile);
				pw.close();
			} catch(IOException ioe) {
				throw new BuildException("Can't modify build file: " + new File(this.thisFile).getAbsolutePath(), ioe);
			}
			
		} else {
			try {				
				StringBuffer mainBuildFileBuffer = new StringBuffer();
				BufferedReader reader = new BufferedReader(new FileReader(this.thisFile));
				try {
				String line = null;
				while((line = reader.readLine()) != null) {
					mainBuildFileBuffer.append(line).append('\n');
				}
				} finally {
					reader.close();
				}
				String mainBuildFile = mainBuildFileBuffer.toString();
				
				int indexOfStartComment = mainBuildFile.indexOf("<!--" + this.startComment + "-->");
				int indexOfEndOfStartComment = indexOfStartComment + ("<!--" + this.startComment + "-->").length();
				int indexOfEndComment = mainBuildFile.indexOf("<!--" + this.endComment + "-->");
				
				if (indexOfStartComment < 0 || indexOfEndComment < 0) {
					throw new BuildException("Marker comments not found in build file: " + new File(this.thisFile).getAbsolutePath());
				}
				// Clean leaves the two markers directly adjacent, with nothing between them, ready
				// for the next generate run.
				mainBuildFile = mainBuildFile.substring(0, indexOfEndOfStartComment) + mainBuildFile.substring(indexOfEndComment);
				
				PrintWriter pw = new PrintWriter(new FileWriter(this.thisFile));
				pw.print(mainBuildFile);
				pw.close();
			} catch(IOException ioe) {
				throw new BuildException("Can't modify build file: " + new File(this.thisFile).getAbsolutePath(), ioe);
			}
		}
		
	}
	

	/**
	 * targetPostFix is appended to the project name to form the target name. "" gives "<project>",
	 * and "-compile" gives "<project>-compile". Every generated target depends on "init", so the
	 * build file must define a target with that name.
	 */
	private void appendTask(StringBuffer buffer, String projectName, String targetName, String targetPostFix) {
        buffer.append("  <target name=\"").append(projectName).append(targetPostFix).append("\" depends=\"init\">\n");
        buffer.append("    <ant antfile=\"${star-").append(projectName).append(".dir}/build.xml\" target=\"").append(targetName).append("\" />\n");
        buffer.append("  </target>\n");
	}
	

	/**
	 * Writes one indented <ant> call for use inside an aggregate ".generated" target.
	 */
	private void appendAntCall(StringBuffer buffer, String projectName, String targetName) {
		buffer.append("    <ant antfile=\"${star-").append(projectName).append(".dir}/build.xml\" target=\"").append(targetName).append("\" />\n"); 
	}
	

	/**
	 * Creates a project array based on a comma-separated list of projects
	 * (empty array if none).
	 * 
	 * @return the array of project strings
	 */
	protected String[] getProjectArray() {
		if (this.projects == null) {
			return new String[0];
		}
		Vector values = new Vector();
		// StringTokenizer drops empty tokens: "a,,b" yields [a, b]. But "a, ,b" yields [a, "", b],
		// because the blank token is only trimmed afterwards. Duplicates are kept and produce
		// repeated entries.
		StringTokenizer tokenizer = new StringTokenizer(this.projects, ",");
		while (tokenizer.hasMoreTokens()) {
			values.addElement(tokenizer.nextToken().trim());
		}
		String[] array = new String[values.size()];
		values.copyInto(array);
		return array;
	}

	
	/**
	 * Creates a target array based on a comma-separated list of targets (empty
	 * array if none).
	 * 
	 * @return the array of target strings
	 */
	protected String[] getTargetArray() {
		if (this.targets == null) {
			return new String[0];
		}
		Vector values = new Vector();
		// Same splitting rules as getProjectArray: empty tokens between commas are dropped, blank
		// ones survive as "".
		StringTokenizer tokenizer = new StringTokenizer(this.targets, ",");
		while (tokenizer.hasMoreTokens()) {
			values.addElement(tokenizer.nextToken().trim());
		}
		String[] array = new String[values.size()];
		values.copyInto(array);
		return array;
	}

}
