// Stand-in for the host's extension type.
package org.eclipse.core.runtime;

public interface IExtension {
	IContributor getContributor();

	IConfigurationElement[] getConfigurationElements();
}
