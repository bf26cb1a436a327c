// Stand-in for the host's configuration element type.
package org.eclipse.core.runtime;

public interface IConfigurationElement {
	String getName();

	/**
	 * Returns the attribute's value, or null when it is absent
	 */
	String getAttribute(String name);
}
