<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtWastage GET (WastageResponseDigester): one reason per wastage reason. --%>
<reasons>
<logic:iterate id="row" name="pdtWastageForm" property="reasons">
  <reason>
    <primaryKey><bean:write name="row" property="primaryKey"/></primaryKey>
    <description><bean:write name="row" property="description"/></description>
  </reason>
</logic:iterate>
</reasons>
