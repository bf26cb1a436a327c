package org.eclipse.help.debug.example;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.ExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.help.debug.DebugPlugin;
import org.eclipse.help.debug.DebuggerImp;
import org.eclipse.help.internal.HelpPlugin;
import org.eclipse.help.internal.debug.Debugger;
import org.eclipse.help.internal.toc.Toc;
import org.eclipse.help.internal.toc.Topic;

/**
 * Does the help system's part: starts the plug-in, sets its settings, registers
 * contributed toc files, builds tocs and hands them to the debugger.
 * Arguments: bookName [type [tocDebugFlag]]
 */
public class TocDebugExample {

	/**
	 * Arguments default to no book, the gui type and the flag on, so running with no arguments
	 * selects no toc at all.
	 */
	public static void main(String[] args) {
		// Building the plug-in sets the static instance that DebugPlugin.getConfig reads, so this
		// must come before the debugger runs.
		Preferences settings = new DebugPlugin().getPluginPreferences();
		// With an empty book name no toc is selected and no report is written.
		settings.setValue("bookName", args.length > 0 ? args[0] : ""); //$NON-NLS-1$ //$NON-NLS-2$
		settings.setValue("type", args.length > 1 ? args[1] : "gui"); //$NON-NLS-1$ //$NON-NLS-2$
		settings.setValue("tocDebugFlag", args.length > 2 ? args[2] : "on"); //$NON-NLS-1$ //$NON-NLS-2$
		// Entries take the form /pluginId/toc.xml, so naming org.example.old as a book is logged
		// as invalid.
		HelpPlugin.getDefault().getPluginPreferences().setValue("ignoredTOCS", "/org.example.old/toc.xml"); //$NON-NLS-1$ //$NON-NLS-2$

		ExtensionRegistry registry = Platform.getExtensionRegistry();
		String point = "org.eclipse.help.toc"; //$NON-NLS-1$
		// Only the user guide's file is marked primary.
		registry.addExtension(point, "org.example.user", "toc", "file", "toc.xml", "primary", "true"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		registry.addExtension(point, "org.example.admin", "toc", "file", "toc.xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		registry.addExtension(point, "org.example.old", "toc", "file", "toc.xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		// Subtopics carry os values the toc lacks (windows, macos), and Windows 11 adds a version
		// key.
		Toc user = new Toc("org.example.user", "User Guide", criteria("os", "linux"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				new Topic("Installing", criteria("os", "linux"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						new Topic("On Windows", criteria("os", "windows"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								new Topic("Windows 11", criteria("version", "11"))), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						new Topic("On macOS", criteria("os", "macos"))), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				new Topic("Getting started", criteria("os", "linux"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Restoring's version 4 lies outside its parent's 2 and 3, and the toc's own value is only
		// 2.
		Toc admin = new Toc("org.example.admin", "Administrator Guide", criteria("version", "2"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				new Topic("Backups", criteria("version", "2", "3"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						new Topic("Restoring", criteria("version", "4")))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		Debugger debugger = new DebuggerImp();
		debugger.debug(Arrays.asList(user, admin));
		// Prints the path of the report file the debugger writes under user.home.
		System.out.println(System.getProperty("user.home") + "/iehs34_debug_report.html"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Builds a one-key map whose repeated values collapse, so criteria("os", "a", "a") holds one
	 * value.
	 */
	private static Map<String, Set<String>> criteria(String name, String... values) {
		return Collections.singletonMap(name, new HashSet<String>(Arrays.asList(values)));
	}
}
