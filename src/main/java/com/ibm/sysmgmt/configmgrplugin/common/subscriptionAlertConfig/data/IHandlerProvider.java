package com.ibm.sysmgmt.configmgrplugin.common.subscriptionAlertConfig.data;

import java.util.List;
import java.util.Locale;

/**
 * Gives the handlers of a handler list and the display labels of their names.
 */
public interface IHandlerProvider
{

	/**
	 * @return the list of handlers
	 */
	List<Handler> getHandlers();

	/**
	 * @param displayStringId The display string ID, a handler name.
	 * @param locale The locale, or null for the default locale.
	 * @return The display string for the ID in the given locale.
	 */
	String getDisplayString(String displayStringId, Locale locale);
}
