// Stand-in for the host's extension registry: the extensions the host adds, kept in memory.
package org.eclipse.core.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtensionRegistry {

	private final Map<String, List<IExtension>> points = new HashMap<String, List<IExtension>>();

	/**
	 * Returns the point namespace.name, or null when nothing was added to it
	 */
	public IExtensionPoint getExtensionPoint(String namespace, String name) {
		// This gives null unless an extension was added, unlike Eclipse, which returns any
		// declared point.
		List<IExtension> extensions = points.get(namespace + '.' + name);
		return extensions == null ? null : () -> extensions.toArray(new IExtension[0]);
	}

	/**
	 * Adds to the point an extension of the contributor holding one element,
	 * its attributes given as name, value pairs
	 */
	public void addExtension(String pointId, String contributor, String element, String... attributes) {
		Map<String, String> values = new HashMap<String, String>();
		for (int i = 0; i + 1 < attributes.length; i += 2)
			values.put(attributes[i], attributes[i + 1]);
		IConfigurationElement configElement = new IConfigurationElement() {
			public String getName() {
				return element;
			}

			public String getAttribute(String name) {
				return values.get(name);
			}
		};
		points.computeIfAbsent(pointId, id -> new ArrayList<IExtension>()).add(new IExtension() {
			public IContributor getContributor() {
				return () -> contributor;
			}

			public IConfigurationElement[] getConfigurationElements() {
				return new IConfigurationElement[] { configElement };
			}
		});
	}
}
