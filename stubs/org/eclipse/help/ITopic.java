// Stand-in for the host's topic type.
package org.eclipse.help;

import java.util.Map;
import java.util.Set;

public interface ITopic {
	String getLabel();

	ITopic[] getSubtopics();

	Map<String, Set<String>> getOwnCriterias();

	Map<String, Set<String>> getCriterias();
}
