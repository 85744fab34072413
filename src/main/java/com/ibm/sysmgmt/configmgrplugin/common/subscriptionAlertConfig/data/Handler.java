package com.ibm.sysmgmt.configmgrplugin.common.subscriptionAlertConfig.data;

import org.w3c.dom.Element;

/**
 * An alert handler read from a handler element: its name and its expression.
 */
public class Handler
{

	private final String name;

	private final String handlerExpression;

	/**
	 * Gives the display label of the name.
	 */
	private final IHandlerProvider provider;

	/**
	 * @param handlerElement The handler element; its name attribute names the handler and its
	 *            text is the expression.
	 * @param provider The handler provider that holds this handler.
	 */
	public Handler(Element handlerElement, IHandlerProvider provider)
	{
		this.name = handlerElement.getAttribute("name");
		this.handlerExpression = handlerElement.getTextContent().trim();
		this.provider = provider;
	}

	/**
	 * @return the name, its label in the default locale, and the expression, on one line
	 */
	public String toString()
	{
		return name + " (" + provider.getDisplayString(name, null) + "): " + handlerExpression;
	}
}
