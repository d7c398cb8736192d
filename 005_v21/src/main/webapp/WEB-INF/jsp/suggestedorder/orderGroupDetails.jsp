<%@ page contentType="application/json; charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %><%--
 The order group found by name as JSON. --%><s:if test="hasResult()">{"found":true,"name":"<s:property value="result.name"/>","description":"<s:property value="result.description"/>"}</s:if><s:else>{"found":false}</s:else>
