// Stand-in for the host's contributor type.
package org.eclipse.core.runtime;

public interface IContributor {
	String getName();
}
