package com.cytelin.v21.star.framework.printing;

/**
 * An interface that declares the printing attributes
 */
public interface Printable {
	
	/**
	 * Gives access to print attributes, such as copies and label format.
	 */
	public PrintInfo getPrintInfo();
	public void setPrintInfo(PrintInfo printInfo);
	
}
