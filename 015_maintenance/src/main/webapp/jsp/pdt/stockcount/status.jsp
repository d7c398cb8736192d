<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Status reply of a stock count call (StockCountRequestStatusResponseDigester): error and
     errorDescription of the form named by the forward's form parameter; none set is 0. --%>
<bean:define id="view" name='<%= request.getParameter("form") %>'/>
<stockCountStatus>
  <errors>
    <errorCode><logic:notEmpty name="view" property="error"><bean:write name="view" property="error"/></logic:notEmpty><logic:empty name="view" property="error">0</logic:empty></errorCode>
    <errorDescription><bean:write name="view" property="errorDescription" ignore="true"/></errorDescription>
  </errors>
</stockCountStatus>
