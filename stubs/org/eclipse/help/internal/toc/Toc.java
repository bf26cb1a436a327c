// Stand-in for the host's toc: a topic tree with the id of the plug-in that contributed it.
package org.eclipse.help.internal.toc;

import java.util.Map;
import java.util.Set;

import org.eclipse.help.IToc;
import org.eclipse.help.ITopic;

public class Toc extends Topic implements IToc {

	private final String contributorId;

	public Toc(String contributorId, String label, Map<String, Set<String>> criteria, ITopic... topics) {
		super(label, criteria, topics);
		this.contributorId = contributorId;
	}

	public ITopic[] getTopics() {
		return getSubtopics();
	}

	public TocContribution getTocContribution() {
		return () -> contributorId;
	}
}
