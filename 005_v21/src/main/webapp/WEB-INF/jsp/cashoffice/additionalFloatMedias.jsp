<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Additional float of one session counted by denomination: its media, each counted on its own page. --%>
<p><s:text name="label.session"/> <s:property value="sessionID"/> <s:property value="tillName"/> <s:property value="startDate"/></p>
<s:actionerror/>
<table border="1">
    <tr><th><s:text name="label.tender"/></th><th><s:text name="label.quantity"/></th><th><s:text name="label.value"/></th></tr>
    <s:iterator value="paymentMediaDisplayers">
    <tr><td><s:property value="paymentMedia.name"/></td><td><s:property value="quantity"/></td><td><s:property value="value"/>
        <a href="afProcessSelectedMediaType.action?paymentID=<s:property value="paymentMedia.id"/>"><s:text name="label.count"/></a></td></tr>
    </s:iterator>
</table>
<a href="viewAdditionalFloat.action"><s:text name="title.additionalFloat"/></a>
