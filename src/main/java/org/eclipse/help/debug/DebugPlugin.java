package org.eclipse.help.debug;

import org.eclipse.core.runtime.Plugin;

/**
 * The toc debugger plug-in. The help system creates it when it starts the
 * plug-in; its settings are this plug-in's preferences.
 */
public class DebugPlugin extends Plugin {

	private static DebugPlugin plugin;

	public DebugPlugin() {
		// The last instance built wins, and getConfig throws NullPointerException before any
		// exists.
		plugin = this;
	}

	public static DebugPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns this plug-in's preference of the given name, "" when unset
	 */
	public static String getConfig(String name) {
		return getDefault().getPluginPreferences().getString(name);
	}
}
