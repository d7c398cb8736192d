/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.cytelin.v21.star2.persistence.reporting;

class ReportingDAO$1 {
}
