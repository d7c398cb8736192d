/*
 * Implemented by export entries that render themselves as one line of CSV text.
 */
package com.cytelin.v21.star2.domain.accountsextract;

public interface IExportsAsCSVLine {
	public String getAsCSVLine();
}
