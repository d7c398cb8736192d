/*
 * Defines a handler that processes an HTTP POST and returns a result object.
 */
package com.cytelin.v21.hht.boss;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface VHServer {
    Object doPost(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
