// Stand-in for the host's toc type.
package org.eclipse.help;

import java.util.Map;
import java.util.Set;

public interface IToc {
	String getLabel();

	ITopic[] getTopics();

	Map<String, Set<String>> getOwnCriterias();

	Map<String, Set<String>> getCriterias();
}
