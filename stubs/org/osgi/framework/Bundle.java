// Stand-in for the host's bundle type.
package org.osgi.framework;

public interface Bundle {
	String getLocation();
}
