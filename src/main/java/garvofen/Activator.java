package garvofen;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Started by the OSGi framework; keeps the bundle context, in which HandlerList finds its bundle.
 */
public class Activator implements BundleActivator
{

	/**
	 * The started instance.
	 */
	private static Activator plugin;

	private BundleContext context;

	public void start(BundleContext bundleContext)
	{
		context = bundleContext;
		plugin = this;
	}

	public void stop(BundleContext bundleContext)
	{
		context = null;
	}

	/**
	 * @return the started instance
	 */
	public static Activator getDefault()
	{
		return plugin;
	}

	/**
	 * @return the bundle context, or null once stopped
	 */
	public BundleContext getBundleContext()
	{
		return context;
	}
}
