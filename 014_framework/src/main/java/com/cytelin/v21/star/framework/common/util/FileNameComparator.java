/*
 * Compares File objects by their bare names with case-sensitive String.compareTo, ignoring their
 * directories.
 */
package com.cytelin.v21.star.framework.common.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by their names.
 */
public class FileNameComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return ((File) o1).getName().compareTo(((File) o2).getName());
	}
}
