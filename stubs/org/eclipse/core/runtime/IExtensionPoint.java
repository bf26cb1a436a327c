// Stand-in for the host's extension point type.
package org.eclipse.core.runtime;

public interface IExtensionPoint {
	IExtension[] getExtensions();
}
