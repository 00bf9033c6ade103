<?xml version="1.0" encoding="UTF-8"?>
<!--
  Stand-in for the xs3p stylesheet (third-party, not served by any registry): a plain page that
  lists a W3C XML Schema's top-level components and honours the parameters the XS3P dialog sets.
  Links file format: <links><schema file-location="..." docfile-location="..."/></links>
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:xs="http://www.w3.org/2001/XMLSchema" xmlns="http://www.w3.org/1999/xhtml"
    exclude-result-prefixes="xs">
  <xsl:output method="xml" indent="yes"/>
  <xsl:param name="title" select="'XML Schema Documentation'"/>
  <xsl:param name="sortByComponent" select="'true'"/>
  <xsl:param name="useJavaScript" select="'true'"/>
  <xsl:param name="printAllSuperTypes" select="'true'"/>
  <xsl:param name="printAllSubTypes" select="'true'"/>
  <xsl:param name="printLegend" select="'true'"/>
  <xsl:param name="printGlossary" select="'true'"/>
  <xsl:param name="printNSPrefixes" select="'true'"/>
  <xsl:param name="searchIncludedSchemas" select="'false'"/>
  <xsl:param name="searchImportedSchemas" select="'false'"/>
  <xsl:param name="linksFile" select="''"/>
  <xsl:variable name="types" select="/xs:schema/xs:complexType | /xs:schema/xs:simpleType"/>

  <xsl:template match="/">
    <xsl:if test="($searchIncludedSchemas = 'true' or $searchImportedSchemas = 'true') and $linksFile = ''">
      <xsl:message terminate="yes">The linksFile parameter must be set when searchIncludedSchemas or searchImportedSchemas is true.</xsl:message>
    </xsl:if>
    <html>
      <head>
        <title><xsl:value-of select="$title"/></title>
        <xsl:if test="$useJavaScript = 'true'">
          <script type="text/javascript">function toggle(id) { var e = document.getElementById(id); e.style.display = e.style.display == 'none' ? 'block' : 'none'; }</script>
        </xsl:if>
      </head>
      <body>
        <h1><xsl:value-of select="$title"/></h1>
        <xsl:variable name="components" select="xs:schema/xs:element | xs:schema/xs:attribute | xs:schema/xs:complexType | xs:schema/xs:simpleType | xs:schema/xs:group | xs:schema/xs:attributeGroup"/>
        <xsl:choose>
          <xsl:when test="$sortByComponent = 'true'">
            <xsl:apply-templates select="$components" mode="component">
              <xsl:sort select="local-name()"/>
              <xsl:sort select="@name"/>
            </xsl:apply-templates>
          </xsl:when>
          <xsl:otherwise>
            <xsl:apply-templates select="$components" mode="component"/>
          </xsl:otherwise>
        </xsl:choose>
        <xsl:apply-templates select="xs:schema/xs:include[$searchIncludedSchemas = 'true'] | xs:schema/xs:import[$searchImportedSchemas = 'true']" mode="external"/>
        <xsl:if test="$printLegend = 'true'">
          <h2>Legend</h2>
          <p>Each entry gives a component's kind and name. Super-types lists the types it derives from, sub-types the types derived from it; references name the types, components and bases it uses.</p>
        </xsl:if>
        <xsl:if test="$printGlossary = 'true'">
          <h2>Glossary</h2>
          <dl>
            <dt>Complex type</dt><dd>A type of elements that may hold attributes and child elements.</dd>
            <dt>Simple type</dt><dd>A type of text content and attribute values.</dd>
            <dt>Group</dt><dd>A named model group of elements; an attribute group names a set of attributes.</dd>
          </dl>
        </xsl:if>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="*" mode="component">
    <xsl:variable name="id" select="concat(local-name(), '_', @name)"/>
    <h2 id="{$id}"><xsl:value-of select="concat(local-name(), ' ', @name)"/></h2>
    <xsl:if test="$useJavaScript = 'true'">
      <input type="button" value="Show/hide details" onclick="toggle('{$id}_details')"/>
    </xsl:if>
    <div id="{$id}_details">
      <xsl:if test="$useJavaScript = 'true'">
        <xsl:attribute name="style">display: none</xsl:attribute>
      </xsl:if>
      <xsl:if test="self::xs:complexType or self::xs:simpleType">
        <p>Super-types: <xsl:call-template name="super-types"/></p>
        <p>Sub-types: <xsl:call-template name="sub-types"/></p>
      </xsl:if>
      <xsl:for-each select="descendant-or-self::*/@type | descendant-or-self::*/@ref | descendant-or-self::*/@base">
        <p>Reference (<xsl:value-of select="local-name()"/>): <xsl:choose>
            <xsl:when test="$printNSPrefixes = 'true'"><xsl:value-of select="."/></xsl:when>
            <xsl:otherwise><xsl:call-template name="local"/></xsl:otherwise>
          </xsl:choose></p>
      </xsl:for-each>
    </div>
  </xsl:template>

  <!-- The local part of the qualified name in the context node. -->
  <xsl:template name="local">
    <xsl:param name="qname" select="string(.)"/>
    <xsl:choose>
      <xsl:when test="contains($qname, ':')"><xsl:value-of select="substring-after($qname, ':')"/></xsl:when>
      <xsl:otherwise><xsl:value-of select="$qname"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- The base of the type in the context node, then its bases when all are printed. -->
  <xsl:template name="super-types">
    <xsl:variable name="base" select="(.//xs:extension/@base | .//xs:restriction/@base)[1]"/>
    <xsl:if test="$base">
      <xsl:variable name="local"><xsl:call-template name="local"><xsl:with-param name="qname" select="string($base)"/></xsl:call-template></xsl:variable>
      <xsl:value-of select="concat($local, ' ')"/>
      <xsl:if test="$printAllSuperTypes = 'true'">
        <xsl:for-each select="$types[@name = $local]">
          <xsl:call-template name="super-types"/>
        </xsl:for-each>
      </xsl:if>
    </xsl:if>
  </xsl:template>

  <!-- The types derived from the type in the context node, then theirs when all are printed. -->
  <xsl:template name="sub-types">
    <xsl:variable name="name" select="@name"/>
    <xsl:for-each select="$types[(.//xs:extension/@base | .//xs:restriction/@base)[1][. = $name or substring-after(., ':') = $name]]">
      <xsl:value-of select="concat(@name, ' ')"/>
      <xsl:if test="$printAllSubTypes = 'true'">
        <xsl:call-template name="sub-types"/>
      </xsl:if>
    </xsl:for-each>
  </xsl:template>

  <!-- The components of an included or imported schema, linked to its documentation. -->
  <xsl:template match="xs:include | xs:import" mode="external">
    <xsl:variable name="location" select="@schemaLocation"/>
    <xsl:variable name="doc" select="document($linksFile)/links/schema[@file-location = $location]/@docfile-location"/>
    <xsl:variable name="schema" select="document($location, .)/xs:schema"/>
    <h2><xsl:value-of select="concat('Components of ', local-name(), 'd schema ', $location)"/></h2>
    <ul>
      <xsl:for-each select="$schema/xs:element | $schema/xs:attribute | $schema/xs:complexType | $schema/xs:simpleType | $schema/xs:group | $schema/xs:attributeGroup">
        <li><xsl:value-of select="concat(local-name(), ' ')"/><a href="{$doc}#{local-name()}_{@name}"><xsl:value-of select="@name"/></a></li>
      </xsl:for-each>
    </ul>
    <xsl:apply-templates select="$schema/xs:include[$searchIncludedSchemas = 'true'] | $schema/xs:import[$searchImportedSchemas = 'true']" mode="external"/>
  </xsl:template>
</xsl:stylesheet>
