<?xml version="1.0" encoding="UTF-8"?>
<!--
  SchemaPath, pass 1, on the schema S: writes the stylesheet (__temp__t2.xsl) that prepares the
  XML document for the plain schema written by t1.xsl. In the document it prepares:
  - an element declared with alternatives (xsd:element/xsd:alt) gets xsi:type, the type of the
    alternative whose condition holds: the highest priority first, then the first in S;
  - an attribute declared with alternatives (xsd:attribute/xsd:alt) gets, on the element that
    declares it, a copy named name.altN, N the position of that alternative in S;
  - the root element points at the schema SprimeFileName.
  Conditions are XPath expressions on the element.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:out="urn:schemapath:out" xmlns:xsd="http://www.w3.org/2001/XMLSchema">
  <xsl:namespace-alias stylesheet-prefix="out" result-prefix="xsl"/>
  <xsl:output method="xml" indent="yes"/>

  <xsl:variable name="xsi">http://www.w3.org/2001/XMLSchema-instance</xsl:variable>

  <xsl:template match="/">
    <out:stylesheet version="1.0">
      <out:param name="SprimeFileName"/>
      <out:template match="@*|text()|comment()|processing-instruction()">
        <out:copy/>
      </out:template>
      <out:template match="*">
        <out:copy>
          <out:apply-templates select="@*"/>
          <out:if test="not(parent::*)">
            <out:choose>
              <out:when test="namespace-uri() = ''">
                <out:attribute name="xsi:noNamespaceSchemaLocation" namespace="{$xsi}">
                  <out:value-of select="$SprimeFileName"/>
                </out:attribute>
              </out:when>
              <out:otherwise>
                <out:attribute name="xsi:schemaLocation" namespace="{$xsi}">
                  <out:value-of select="concat(namespace-uri(), ' ', $SprimeFileName)"/>
                </out:attribute>
              </out:otherwise>
            </out:choose>
          </out:if>
          <out:choose>
            <out:when test="false()"/>
            <xsl:for-each select="//xsd:element[xsd:alt]">
              <xsl:variable name="name" select="@name"/>
              <xsl:for-each select="xsd:alt">
                <xsl:sort select="@priority" data-type="number" order="descending"/>
                <out:when>
                  <xsl:attribute name="test">local-name() = '<xsl:value-of select="$name"/>' and (<xsl:value-of select="@cond"/>)</xsl:attribute>
                  <out:attribute name="xsi:type" namespace="{$xsi}">
                    <xsl:value-of select="@type"/>
                  </out:attribute>
                </out:when>
              </xsl:for-each>
            </xsl:for-each>
          </out:choose>
          <xsl:for-each select="//xsd:attribute[xsd:alt]">
            <xsl:variable name="name" select="@name"/>
            <out:if>
              <xsl:attribute name="test"><xsl:if test="ancestor::xsd:element">local-name() = '<xsl:value-of select="ancestor::xsd:element[1]/@name"/>' and </xsl:if>@<xsl:value-of select="$name"/></xsl:attribute>
              <out:choose>
                <xsl:for-each select="xsd:alt">
                  <xsl:sort select="@priority" data-type="number" order="descending"/>
                  <out:when test="{@cond}">
                    <out:attribute name="{$name}.alt{count(preceding-sibling::xsd:alt) + 1}">
                      <out:value-of select="@{$name}"/>
                    </out:attribute>
                  </out:when>
                </xsl:for-each>
                <out:otherwise/>
              </out:choose>
            </out:if>
          </xsl:for-each>
          <out:apply-templates select="node()"/>
        </out:copy>
      </out:template>
    </out:stylesheet>
  </xsl:template>
</xsl:stylesheet>
