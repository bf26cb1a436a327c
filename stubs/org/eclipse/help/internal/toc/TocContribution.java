// Stand-in for the host's toc contribution type.
package org.eclipse.help.internal.toc;

public interface TocContribution {
	String getContributorId();
}
