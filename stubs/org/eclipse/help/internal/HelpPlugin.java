// Stand-in for the host's help plug-in: its preferences and its error log on standard error.
package org.eclipse.help.internal;

import org.eclipse.core.runtime.Plugin;

public class HelpPlugin extends Plugin {

	private static final HelpPlugin plugin = new HelpPlugin();

	public static HelpPlugin getDefault() {
		return plugin;
	}

	public static void logError(String message, Throwable ex) {
		// This prints to standard error, unlike Eclipse, which writes the platform log.
		System.err.println(message);
		if (ex != null)
			ex.printStackTrace();
	}
}
