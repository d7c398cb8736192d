/*
 * Builds a sales filename as path, then "SAL", then period, adding no separator between them.
 */
package com.cytelin.v21.star.persistence.sales;

public class BaseSalesFileFormat implements IBaseSalesFileFormat {

	public String getFilename(String path, String period) {
		StringBuffer sb = new StringBuffer(100);
		sb.append( MESSAGE_TYPE );
		sb.append( period );
		
		return path + sb.toString();
	}

}
