// Stand-in for the host's runtime platform: only its one extension registry.
package org.eclipse.core.runtime;

public final class Platform {

	private static final ExtensionRegistry registry = new ExtensionRegistry();

	public static ExtensionRegistry getExtensionRegistry() {
		return registry;
	}
}
