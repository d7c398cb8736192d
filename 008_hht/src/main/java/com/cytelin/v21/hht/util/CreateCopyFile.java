/*
 * Writes Application/pcms.cpy under the given base directory, one line per file found in
 * Application's subdirectories. The constructor opens the writer, has searchDir walk the tree and
 * call writeLine for each file, then flushes and closes it; main takes the base directory as its
 * first argument.
 */
package com.cytelin.v21.hht.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class CreateCopyFile{

  private String baseDir;
  private int depth = 0;
  private PrintWriter pw;
  private final String slash = File.separator;

  public CreateCopyFile(String baseDir) throws Exception{
  	this.baseDir = baseDir;
  	try{
  		pw = new PrintWriter(new FileWriter(baseDir + "/Application/pcms.cpy", false));
			searchDir(new File(baseDir + "/Application"));
			pw.flush();
			pw.close();
  	}
  	catch(IOException e){
  		e.printStackTrace();
  	}
  }

	private void searchDir(File dir) throws Exception{
		depth++;
		String[] files = dir.list();
		if(files != null){
			Vector dirs = new Vector();
			for(int i = 0; i < files.length; i++){
				File f = new File(dir.getPath() + this.slash + files[i]);
				if(f.isDirectory()){
					dirs.addElement(f);
				}else{
					// Depth is 1 for Application itself, so files directly in it, pcms.cpy among
					// them, are not listed.
					if (depth > 1) {
						writeLine(f.getPath().substring(this.baseDir.length()));
					}
				}
			}
			for(int i = 0; i < dirs.size(); i++){
				searchDir((File)dirs.elementAt(i));
			}
		}
		depth--;
	}

	private void writeLine(String filePath){
		StringBuffer sb = new StringBuffer(filePath);
		sb.append(" > ");
		// With base "/x" and file "/x/Application/sub/a.txt", the line becomes
		// "\Application\sub\a.txt > \sub\a.txt" once slashes are turned into backslashes.
		sb.append(filePath.substring(filePath.indexOf(this.slash, 1)));
		pw.println(sb.toString().replace('/', '\\'));
	}

	public static void main(String args[]){
		try{
			new CreateCopyFile(args[0]);
		}catch(Exception e){
      e.printStackTrace();
    }
	}
}
