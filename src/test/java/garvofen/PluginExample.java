package garvofen;

import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The caller's part of the plug-in job: starts Equinox with this bundle, builds a HandlerList
 * through the bundle and prints each handler with its label.
 */
public class PluginExample
{

	public static void main(String[] args) throws Exception
	{
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(Map.of(
				Constants.FRAMEWORK_STORAGE, "target/osgi",
				Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
		framework.start();
		try
		{
			BundleContext context = framework.getBundleContext();
			context.installBundle(location(FileLocator.class)).start();
			Bundle bundle = context.installBundle(location(HandlerList.class));
			bundle.start();

			Object handlerList = bundle.loadClass("garvofen.HandlerList").getConstructor().newInstance();
			for (Object handler : (List<?>) handlerList)
			{
				System.out.println(handler);
			}
		}
		finally
		{
			framework.stop();
			framework.waitForStop(0);
		}
	}

	/**
	 * @return a reference location of the jar or folder that the class was loaded from
	 */
	private static String location(Class<?> type)
	{
		return "reference:" + type.getProtectionDomain().getCodeSource().getLocation();
	}
}
