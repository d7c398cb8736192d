<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- PDT file screen: pick the kind of hand-held file; the files of that kind received in the pdt
     directory are listed with their time and size. --%>
<html>
<head><title><bean:message key="pdtFiles.title"/></title></head>
<body>
<h1><bean:message key="pdtFiles.title"/></h1>
<html:errors/>
<p>
  <html:link page="/pdtRadioUpdate.do?radioValue=0"><bean:message key="pdtFiles.overs"/></html:link> |
  <html:link page="/pdtRadioUpdate.do?radioValue=1"><bean:message key="pdtFiles.gap"/></html:link> |
  <html:link page="/pdtRadioUpdate.do?radioValue=2"><bean:message key="pdtFiles.priceCheck"/></html:link> |
  <html:link page="/pdtRadioUpdate.do?radioValue=3"><bean:message key="pdtFiles.stockCount"/></html:link> |
  <html:link page="/pdtRadioUpdate.do?radioValue=4"><bean:message key="pdtFiles.pickList"/></html:link> |
  <html:link page="/pdtRadioUpdate.do?radioValue=5"><bean:message key="pdtFiles.unknownItems"/></html:link>
</p>
<table border="1">
  <tr><th><bean:message key="pdtFiles.fileName"/></th><th><bean:message key="pdtFiles.lastModified"/></th><th><bean:message key="pdtFiles.size"/></th></tr>
  <logic:iterate id="row" name="pdtFindForm" property="list">
    <tr>
      <td class="fileName"><html:link page="/pdtSelect.do" paramId="fileName" paramName="row" paramProperty="fileName"><bean:write name="row" property="fileName"/></html:link></td>
      <td><bean:write name="row" property="lastModified" format="dd/MM/yyyy HH:mm:ss"/></td>
      <td><bean:write name="row" property="size"/></td>
    </tr>
  </logic:iterate>
</table>
<%-- the file picked from the list; Print where the kind has a report (pdtReprint.* of jack-config.xml) --%>
<logic:present name="TEMP_reportPdtForm">
<logic:notEmpty name="TEMP_reportPdtForm" property="filename">
<html:form action="/pdtPrint">
  <p><bean:message key="pdtFiles.selected"/> <bean:write name="TEMP_reportPdtForm" property="filename"/>
  <logic:equal name="TEMP_reportPdtForm" property="radioReportType" value="0"><logic:equal name="TEMP_reportPdtForm" property="whRadioEnabled" value="true">
    <html:submit property="nextButton"><bean:message key="pdtFiles.print"/></html:submit></logic:equal></logic:equal>
  <logic:equal name="TEMP_reportPdtForm" property="radioReportType" value="1"><logic:equal name="TEMP_reportPdtForm" property="gpRadioEnabled" value="true">
    <html:submit property="nextButton"><bean:message key="pdtFiles.print"/></html:submit></logic:equal></logic:equal>
  <logic:equal name="TEMP_reportPdtForm" property="radioReportType" value="2"><logic:equal name="TEMP_reportPdtForm" property="pcRadioEnabled" value="true">
    <html:submit property="nextButton"><bean:message key="pdtFiles.print"/></html:submit></logic:equal></logic:equal>
  <logic:equal name="TEMP_reportPdtForm" property="radioReportType" value="3"><logic:equal name="TEMP_reportPdtForm" property="scRadioEnabled" value="true">
    <html:submit property="nextButton"><bean:message key="pdtFiles.print"/></html:submit></logic:equal></logic:equal>
  <logic:equal name="TEMP_reportPdtForm" property="radioReportType" value="4"><logic:equal name="TEMP_reportPdtForm" property="orRadioEnabled" value="true">
    <html:submit property="nextButton"><bean:message key="pdtFiles.print"/></html:submit></logic:equal></logic:equal>
  <logic:equal name="TEMP_reportPdtForm" property="radioReportType" value="5"><logic:equal name="TEMP_reportPdtForm" property="unRadioEnabled" value="true">
    <html:submit property="nextButton"><bean:message key="pdtFiles.print"/></html:submit></logic:equal></logic:equal>
  <logic:equal name="TEMP_reportPdtForm" property="confirm" value="true"><bean:message key="pdtFiles.printed"/></logic:equal></p>
</html:form>
</logic:notEmpty>
</logic:present>
<p><html:link page="/cleanUpPdt.do"><bean:message key="pdtFiles.menu"/></html:link></p>
</body>
</html>
