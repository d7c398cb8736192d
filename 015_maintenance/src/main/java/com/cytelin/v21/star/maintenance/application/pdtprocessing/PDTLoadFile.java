/*
 * Empty class with no fields, constructors or methods.
 */
package com.cytelin.v21.star.maintenance.application.pdtprocessing;

public class PDTLoadFile {
}
