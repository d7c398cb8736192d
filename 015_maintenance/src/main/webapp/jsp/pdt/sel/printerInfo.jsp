<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtPrinterInfo (PrinterResponseDigester): the label media the device offers as label types. --%>
<printerInfoResponse>
  <status><bean:write name="printerInfoForm" property="status"/></status>
  <description></description>
  <logic:present name="printerInfoForm" property="mediaList">
  <logic:iterate id="media" name="printerInfoForm" property="mediaList">
  <selMedia>
    <primaryKey><bean:write name="media" property="primaryKey.stringRepresentation" ignore="true"/></primaryKey>
    <name><bean:write name="media" property="name" ignore="true"/></name>
    <templateKey><bean:write name="media" property="templateKey.stringRepresentation" ignore="true"/></templateKey>
    <canPrint><bean:write name="media" property="canPrint"/></canPrint>
    <mustOrderOnPrint><bean:write name="media" property="mustOrderOnPrint"/></mustOrderOnPrint>
    <valcConstant><bean:write name="media" property="valcConstant" ignore="true"/></valcConstant>
  </selMedia>
  </logic:iterate>
  </logic:present>
</printerInfoResponse>
