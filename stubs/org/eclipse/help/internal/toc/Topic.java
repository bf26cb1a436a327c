// Stand-in for the host's topic: a label, its own criteria and its subtopics.
package org.eclipse.help.internal.toc;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.help.ITopic;

public class Topic implements ITopic {

	private final String label;

	private final Map<String, Set<String>> criteria;

	private final ITopic[] subtopics;

	public Topic(String label, Map<String, Set<String>> criteria, ITopic... subtopics) {
		this.label = label;
		this.criteria = criteria;
		this.subtopics = subtopics;
	}

	public String getLabel() {
		return label;
	}

	public ITopic[] getSubtopics() {
		return subtopics;
	}

	/**
	 * Returns the very map this node was given
	 */
	public Map<String, Set<String>> getOwnCriterias() {
		return criteria;
	}

	/**
	 * Returns a new map of this node's own criteria merged with those of every
	 * topic below it
	 */
	public Map<String, Set<String>> getCriterias() {
		Map<String, Set<String>> all = new HashMap<String, Set<String>>();
		add(all, criteria);
		for (int i = 0; i < subtopics.length; i++)
			add(all, subtopics[i].getCriterias());
		return all;
	}

	private static void add(Map<String, Set<String>> all, Map<String, Set<String>> criteria) {
		for (Map.Entry<String, Set<String>> entry : criteria.entrySet())
			all.computeIfAbsent(entry.getKey(), key -> new HashSet<String>()).addAll(entry.getValue());
	}
}
