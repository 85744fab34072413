package garvofen;

import com.ibm.sysmgmt.configmgrplugin.common.subscriptionAlertConfig.data.Handler;
import com.ibm.sysmgmt.configmgrplugin.common.subscriptionAlertConfig.data.IHandlerProvider;
import com.ibm.sysmgmt.configmgrplugin.common.subscriptionAlertConfig.data.SubscriptionTemplateConstants;
import com.ibm.sysmgmt.configmgrplugin.common.subscriptionAlertConfig.data.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This list is itself the handler provider, so each handler parsed from the XML is stored as an
 * element of this Vector.
 */
public class HandlerList extends Vector<Handler> implements IHandlerProvider {

	private static final long serialVersionUID = 1L;

    /**
     * Base resource bundle name.
     */
    private static final String BASE_BUNDLE_NAME = "garvofen.HandlerBundleResource";
    
    
    
    private static final String HANDLER_FILE_NAME = "CIMHandlerList.xml";

	
    
    
	/**
	 * logger
	 */
	private static Logger logger = null;

	
	
	static
	{
		try
		{
		    logger = Logger.getLogger("dhp.HandlerList");

		}
		catch (Exception e) 
		{
			System.err.println("An exception occurred establishing the logger: ");

		}
	}

	

    /**
     * Shared by all instances. Each constructor puts the same six entries, so building more lists
     * leaves the map's contents unchanged.
     */
    private static final Map<String, String> nlsKeyMapping = new HashMap<String, String>();

	
	/**
	 * constructor
	 */
	public HandlerList()
	{
		
	      // Maps a handler name to its key in the resource bundle. getDisplayString only resolves
	      // these six names.
	      nlsKeyMapping.put( "SNMP", "LABEL_SNMP");
	      nlsKeyMapping.put( "Health", "LABEL_HEALTH");
	      nlsKeyMapping.put( "TEC", "LABEL_TEC");
	      nlsKeyMapping.put( "Log", "LABEL_LOG");
	      nlsKeyMapping.put( "SMS", "LABEL_SMS");
	      nlsKeyMapping.put( "Popup", "LABEL_POPUP");
	      
	      
	      // If the bundle file cannot be read, the document is null, load catches the failure and
	      // the list stays empty.
	      load(getHandlerDocument());

	}

	
	/**
	 * constructor that takes a handler xml document
	 */
	public HandlerList(Document handlerXMLDocument)
	{
		
	      nlsKeyMapping.put( "SNMP", "LABEL_SNMP");
	      nlsKeyMapping.put( "Health", "LABEL_HEALTH");
	      nlsKeyMapping.put( "TEC", "LABEL_TEC");
	      nlsKeyMapping.put( "Log", "LABEL_LOG");
	      nlsKeyMapping.put( "SMS", "LABEL_SMS");
	      nlsKeyMapping.put( "Popup", "LABEL_POPUP");
	      
	      
	      load(handlerXMLDocument);

	}
	
	

	/**
	 * loads the xml document containing all the handlers
	 * @param handlerXMLDocument
	 */
	public void load(Document handlerXMLDocument)
	{

		Element allHandlerListElement;
		
		//parse the document
		try
		{
			allHandlerListElement = handlerXMLDocument.getDocumentElement();
						

			// This matches handler elements at any depth below the root, in document order, by
			// both namespace and local name.
			NodeList handlerListElements = allHandlerListElement.getElementsByTagNameNS(SubscriptionTemplateConstants.HANDLER_ELEMENT_QNAME.getNamespaceURI(), 
					SubscriptionTemplateConstants.HANDLER_ELEMENT_QNAME.getLocalPart());
			
			//for each of the defined handler elements in the cim handler list
			int numberOfHandlers = handlerListElements.getLength();
			for (int i = 0; i < numberOfHandlers; i++)
			{
				// The cast holds because getElementsByTagNameNS returns only elements.
				Element handlerElement = (Element) handlerListElements.item(i);
				
				//create a corresponding handler object
				Handler handler = new Handler(handlerElement, this);
				
				//add it to our list
				add(handler);
				
				
			}
		}
		catch (Exception e)
		{
			// Any failure ends the loop, but handlers added before it stay in the list.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 
	 * @return the list of handlers
	 */
	public List<Handler> getHandlers()
	{
		// This returns the live list rather than a copy, so changes made through it change this
		// provider.
		return this;
	}

	
	/**
	 * Returns the display string for the specified display string ID based on the given locale.
	 * 
	 * @param displayStringId 
	 *            The display string ID.
	 * @param locale
	 *            The locale, or null for the default locale.
	 * 
	 * @return The display string for the specified display string ID based on the given locale.
	 */

	public String getDisplayString(String displayStringId, Locale locale)
	{

        ResourceBundle myBundle = null;

		// The check skips building the message string when FINER logging is off.
		if (logger.isLoggable(Level.FINER))
		{
            logger.finer("getDisplayStr-id " + displayStringId + " locale " + locale);

		}

		// A null locale falls back to the default locale.
		if (locale == null) 
		{
            myBundle = ResourceBundle.getBundle(BASE_BUNDLE_NAME);
		} 
		else	
		{
            myBundle = ResourceBundle.getBundle(BASE_BUNDLE_NAME, locale);

		}

        // For an ID outside the mapping, get returns null and getString throws
        // NullPointerException. A mapped key missing from the bundle throws
        // MissingResourceException.
        return myBundle.getString(nlsKeyMapping.get(displayStringId));

	}
	
	
	
	
	
	/**
	 * Opens a data file of this plug-in by using the find method from the FileLocator class.
	 * 
	 * @param relativeDataFileName The file name, relative to the plug-in bundle.
	 * @return InputStream to the data file, or null if there is no bundle.
	 * @throws IOException 
	 */
	private InputStream getDataFileInputStream(String relativeDataFileName) throws IOException
	{
		Bundle bundle;
		
		// Find Bundle object for this plug in
		BundleContext context = Activator.getDefault().getBundleContext();

		if (context != null) 
		{
			bundle = context.getBundle();

			if (bundle != null) 
			{
				// The path is resolved relative to the bundle root.
				return FileLocator.find(bundle, new Path(relativeDataFileName), null).openStream();
			}

		}

		System.out.println("NO bundle in which to locate the event schema file");
		
		// A null result tells the caller there is no document to parse.
		return null;
	}
	
	
	
	/**
	 * Loads the handler list XML document from the plug-in bundle.
	 * 
	 * @return The handler list xml, as a document, or null if it could not be loaded.
	 */
	private Document getHandlerDocument()
	{
		Document doc = null;
		
		try
		{
			// Read document from the xml file.
			InputStream in = getDataFileInputStream(HANDLER_FILE_NAME);
			
			if (in != null)
			{
				try
				{
					doc = Utils.load(new InputSource(in));
				}
				finally
				{
					// The stream is closed even when parsing throws.
					in.close();
				}
			}
		}
		catch (IOException e)
		{
            System.out.println("Exception when loading event schema file: " + HANDLER_FILE_NAME);
			e.printStackTrace();
		}
		catch (ParserConfigurationException e)
		{
            System.out.println("Exception when loading event schema file: " + HANDLER_FILE_NAME);
			e.printStackTrace();
		}
		catch (SAXException e)
		{
            System.out.println("Exception when loading event schema file: " + HANDLER_FILE_NAME);
			e.printStackTrace();
		}

		// Return a reference to the XML document.
		return doc;
	}

    
    
    /**
     * @param args
     * @throws FileNotFoundException
     * @throws IOException
     * @throws ParserConfigurationException
     * @throws SAXException
     */
    public static void main(String[] args) throws FileNotFoundException, IOException, ParserConfigurationException, SAXException
    {
        // The first argument is a path to a handler XML file.
        String fileName = args[0];
        
        Document doc = Utils.load(fileName);
        
        // This constructor takes a ready document and never looks up the bundle, so it works
        // without a running plug-in.
        HandlerList handlerList = new HandlerList(doc);
        
        List <Handler> list = handlerList.getHandlers();
        
        Iterator<Handler> listItr = list.iterator();
        
        while (listItr.hasNext())
        {
            Handler handler = listItr.next();
            
            System.out.println(handler);
        
            
        }
        
        
    }

}
