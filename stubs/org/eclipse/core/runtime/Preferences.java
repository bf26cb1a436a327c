// Stand-in for the host's preference store: values kept in memory.
package org.eclipse.core.runtime;

import java.util.HashMap;
import java.util.Map;

public class Preferences {

	private final Map<String, String> values = new HashMap<String, String>();

	/**
	 * Returns the value of the name, or "" when it is unset
	 */
	public String getString(String name) {
		return values.getOrDefault(name, ""); //$NON-NLS-1$
	}

	public void setValue(String name, String value) {
		values.put(name, value);
	}
}
