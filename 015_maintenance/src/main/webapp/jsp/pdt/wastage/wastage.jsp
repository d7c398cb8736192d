<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtWastage POST (the device reads only the HTTP status): status 0 recorded. --%>
<wastagesResponse>
  <status><bean:write name="pdtWastageForm" property="status"/></status>
  <documentRef><bean:write name="pdtWastageForm" property="documentRef" ignore="true"/></documentRef>
</wastagesResponse>
