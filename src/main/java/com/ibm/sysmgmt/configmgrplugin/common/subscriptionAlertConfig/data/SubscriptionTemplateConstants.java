package com.ibm.sysmgmt.configmgrplugin.common.subscriptionAlertConfig.data;

import javax.xml.namespace.QName;

/**
 * Names used in handler XML documents.
 */
public final class SubscriptionTemplateConstants
{

	/**
	 * Qualified name of a handler element, in the namespace of handler lists.
	 */
	public static final QName HANDLER_ELEMENT_QNAME = new QName("urn:garvofen:handlers", "handler");

	private SubscriptionTemplateConstants()
	{
	}
}
