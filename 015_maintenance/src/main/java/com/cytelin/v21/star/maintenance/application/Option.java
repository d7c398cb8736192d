package com.cytelin.v21.star.maintenance.application;

/**
 * Form bean of the Option screens: the properties its actions and pages read and set.
 */
public class Option {

    public Option() {
    }

    public Option(String arg0, String arg1) {
    }
}
