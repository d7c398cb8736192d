<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtSELPrint (SELPrintResponseDigester): status 0 printed, 1 failed. --%>
<printRequestStatus>
  <status><bean:write name="pdtSELPrintForm" property="status"/></status>
  <description></description>
</printRequestStatus>
