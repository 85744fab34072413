/*
 * Tests HandlerList three ways: through its main method on a temporary file, through PluginExample
 * running the bundled plug-in, and directly on documents built in memory. The printed helper runs
 * a main method by reflection and captures its standard output, and list wraps a fragment in a
 * root element of the handler namespace before parsing it.
 */
package garvofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ibm.sysmgmt.configmgrplugin.common.subscriptionAlertConfig.data.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.xml.sax.InputSource;

public class HandlerListTest
{

	/**
	 * Same namespace as HANDLER_ELEMENT_QNAME; the last test shows that handlers in any other
	 * namespace are skipped.
	 */
	private static final String NS = "urn:garvofen:handlers";

	/**
	 * Runs a main method and returns what it printed.
	 */
	private static String printed(String className, String... args) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try
		{
			// The cast to Object passes the array as the single main argument instead of spreading
			// it as invoke's argument list.
			Class.forName(className).getMethod("main", String[].class).invoke(null, (Object) args);
		}
		finally
		{
			// Restored in finally so that a failing main does not leave standard output redirected
			// for later tests.
			System.setOut(out);
		}
		// Turns platform line separators into "\n" so that the expected strings hold on any
		// system.
		return buffer.toString().replace(System.lineSeparator(), "\n");
	}

	private static HandlerList list(String body) throws Exception
	{
		return new HandlerList(Utils.load(new InputSource(new StringReader("<list xmlns='" + NS + "'>" + body + "</list>"))));
	}

	@Test
	public void mainPrintsEachHandlerWithLabelAndExpression() throws Exception
	{
		File file = File.createTempFile("handlers", ".xml");
		file.deleteOnExit();
		// The SMS expression " level = 2 " is expected back trimmed, as "level = 2".
		Files.writeString(file.toPath(), "<list xmlns='" + NS + "'><handler name='SMS'> level = 2 </handler><handler name='Log'>all</handler></list>");

		assertEquals("SMS (Text message): level = 2\nLog (Event log): all\n", printed("garvofen.HandlerList", file.getPath()));
	}

	@Test(expected = FileNotFoundException.class)
	public void mainOnMissingFileThrows() throws Exception
	{
		// Called directly because a reflective call through printed would wrap the
		// FileNotFoundException in InvocationTargetException.
		HandlerList.main(new String[] { "target/no-such-file.xml" });
	}

	@Test
	public void pluginReadsBundledHandlerList() throws Exception
	{
		assertEquals("SNMP (SNMP trap): severity >= warning\n"
				+ "Health (Health monitor): category = health\n"
				+ "TEC (Event console): severity >= critical\n"
				+ "Log (Event log): severity >= info\n"
				+ "SMS (Text message): severity = fatal\n"
				+ "Popup (Pop-up window): severity >= error\n", printed("garvofen.PluginExample"));
	}

	@Test
	public void displayStringResolvesMappedNamesAndThrowsForOthers() throws Exception
	{
		HandlerList handlerList = list("");
		assertEquals("Health monitor", handlerList.getDisplayString("Health", null));
		assertEquals("Pop-up window", handlerList.getDisplayString("Popup", Locale.FRENCH));
		// Email has no mapped label, so the lookup throws.
		assertThrows(NullPointerException.class, () -> handlerList.getDisplayString("Email", null));
	}

	@Test
	public void loadFindsNestedHandlersInOrderInTheirNamespaceOnly() throws Exception
	{
		HandlerList handlerList = list("<handler name='TEC'>a</handler><group><handler name='SNMP'>b</handler>"
				+ "<handler xmlns='urn:other' name='Log'>c</handler></group><handler name='Popup'>d</handler>");

		// SNMP is found although nested in group, the urn:other Log is left out, and the order
		// follows the document.
		assertEquals("[TEC (Event console): a, SNMP (SNMP trap): b, Popup (Pop-up window): d]",
				handlerList.getHandlers().toString());

		// A null document gives an empty list.
		assertTrue(new HandlerList(null).getHandlers().isEmpty());
	}
}
