<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Pick-ups report criteria: dates (dd/MM/yyyy) and the tills ("All tills" or some). --%>
<s:actionerror/>
<s:form action="viewPickUpsReport" method="post">
    <s:textfield name="startDate" label="%{getText('label.startDate')}"/>
    <s:textfield name="endDate" label="%{getText('label.endDate')}"/>
    <s:select name="selectedTills" label="%{getText('label.tills')}" multiple="true" value="%{'dummy'}"
        list="tills" listKey="repositoryName" listValue="repositoryName" headerKey="dummy" headerValue="%{getText('label.allTills')}"/>
    <s:submit value="%{getText('button.run')}"/>
</s:form>
