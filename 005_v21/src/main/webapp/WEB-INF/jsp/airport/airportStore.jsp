<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- One store linked to the airport. --%>
<p><s:text name="store.field.code"/>: <s:property value="store.code"/></p>
<p><s:text name="store.field.name"/>: <s:property value="store.name"/></p>
<a href="<s:url action="viewAirportStores"/>"><s:text name="maintenance.button.back"/></a>
