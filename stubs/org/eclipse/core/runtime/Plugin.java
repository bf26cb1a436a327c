// Stand-in for the host's plug-in base class: one preference store per plug-in, and its bundle.
package org.eclipse.core.runtime;

import org.osgi.framework.Bundle;

public abstract class Plugin {

	private final Preferences preferences = new Preferences();

	public Preferences getPluginPreferences() {
		return preferences;
	}

	/**
	 * Returns the bundle, located where this plug-in's classes were loaded from
	 */
	public Bundle getBundle() {
		return () -> getClass().getProtectionDomain().getCodeSource().getLocation().toString();
	}
}
