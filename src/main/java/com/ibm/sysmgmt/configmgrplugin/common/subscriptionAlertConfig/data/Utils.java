package com.ibm.sysmgmt.configmgrplugin.common.subscriptionAlertConfig.data;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses XML documents.
 */
public final class Utils
{

	private Utils()
	{
	}

	/**
	 * Parses a document with a namespace-aware parser, so that elements can be matched by
	 * namespace and local name.
	 * 
	 * @param source The XML to parse.
	 * @return The parsed document.
	 */
	public static Document load(InputSource source) throws ParserConfigurationException, SAXException, IOException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);

		return factory.newDocumentBuilder().parse(source);
	}

	/**
	 * Parses an XML file; a missing file throws FileNotFoundException.
	 * 
	 * @param fileName The path of the file.
	 * @return The parsed document.
	 */
	public static Document load(String fileName) throws ParserConfigurationException, SAXException, IOException
	{
		try (InputStream in = new FileInputStream(fileName))
		{
			return load(new InputSource(in));
		}
	}
}
