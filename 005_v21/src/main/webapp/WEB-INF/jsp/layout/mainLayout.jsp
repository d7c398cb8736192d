<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="tiles" uri="http://tiles.apache.org/tags-tiles" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<tiles:importAttribute name="title"/>
<html>
<head><title><s:text name="%{#attr.title}"/></title>
<script type="text/javascript" src="<s:url value="/js/star2.js"/>"></script></head>
<body>
<h1><s:text name="%{#attr.title}"/></h1>
<s:actionerror/>
<tiles:insertAttribute name="body"/>
</body>
</html>
