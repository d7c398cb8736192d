package com.cytelin.v21.star.maintenance.service.reports;

import java.util.Hashtable;

/**
 * Form bean of the QuietHashtable screens: the properties its actions and pages read and set.
 */
public class QuietHashtable extends Hashtable {
}
