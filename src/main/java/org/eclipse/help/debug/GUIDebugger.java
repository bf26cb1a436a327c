/*
 * Builds an HTML report of the topic trees of selected tocs and writes it to a file in the user's
 * home directory. The constructor reads the comma-separated "bookName" setting and keeps each toc
 * whose contributor id matches a name. For each kept toc, checkToc and the recursive checkTopic
 * append nested lists to the shared result buffer, showing each node's own criteria and the
 * criteria values it does not own. The buffer is written to disk only after every toc has been
 * visited.
 */
package org.eclipse.help.debug;

import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.help.IToc;
import org.eclipse.help.ITopic;
import org.eclipse.help.internal.HelpPlugin;
import org.eclipse.help.internal.toc.Toc;

public class GUIDebugger {
	Toc currentToc;

	private static final String USER_HOME = "user.home"; //$NON-NLS-1$

	private static final String LINE_SEPARATOR = "line.separator"; //$NON-NLS-1$

	private static final String REPORT_FILE = "/iehs34_debug_report.html"; //$NON-NLS-1$

	String userhome = System.getProperty(USER_HOME);

	String newline = System.getProperty(LINE_SEPARATOR);

	/**
	 * Shared HTML buffer that checkToc and checkTopic append to; the constructor writes it out at
	 * the end.
	 */
	StringBuffer result = new StringBuffer();

	StringBuffer message = new StringBuffer();

	@SuppressWarnings("unused")
	private GUIDebugger() {
	}

	GUIDebugger(List tocs) {
		String books = DebugPlugin.getConfig("bookName");//$NON-NLS-1$
		String[] bookNames = books.split(","); //$NON-NLS-1$

		Iterator it = tocs.iterator();
		while (it.hasNext()) {
			Toc toc = (Toc) it.next();
			currentToc = toc;
			String bookName = toc.getTocContribution().getContributorId();
			if (contains(bookNames, bookName)) {
				checkToc(toc);
			}
		}

		try {
			// Each run replaces the report file, and try-with-resources closes the writer even if
			// a write fails.
			try (FileWriter fw = new FileWriter(userhome + REPORT_FILE)) {
				fw.write("<html><body>");
				fw.write(result.toString());
				fw.write("</body></html>");
				fw.flush();
			}
		} catch (IOException e) {
			HelpPlugin.logError("error in toc debugger ", e);
		}

	}

	// Map<String, Set<String> >
	@SuppressWarnings("unchecked")
	private Map normalize(Map criteria) {

		// Removes keys whose value set is null from the passed map itself, and strips null and ""
		// from each value set in place. For example, {os={linux,""}, ws={""}} returns
		// {os={linux}}.
		Map result = new HashMap();

		String next;
		Set valueSet;
		Iterator keys = criteria.keySet().iterator();
		while (keys.hasNext()) {
			next = (String) keys.next();

			valueSet = (Set) criteria.get(next);
			if (valueSet == null) {
				keys.remove();
				continue;
			}

			valueSet.remove(null);
			valueSet.remove("");

			if (valueSet.size() > 0)
				result.put(next, valueSet);

		}
		return result;
	}

	private void checkToc(IToc toc) {

		ITopic[] topics = toc.getTopics();

		result.append("<ul><li> " + toc.getLabel()); //$NON-NLS-1$
		
		// Red text shows the node's own criteria; the blue text added next shows the criteria
		// values the node does not own.
		result
				.append("&nbsp;&nbsp;<font color='#FF0000'><strong>CRITERIA:&nbsp;</strong></font> "
						+ normalize(toc.getOwnCriterias()));
		
		Map<String,Set<String>> criterias = getChildrenCriteria(toc.getCriterias(),toc
										.getOwnCriterias());
		
		result
				.append("&nbsp;&nbsp;<font color='#3333FF'><strong>" + normalize(criterias) + "&nbsp;</strong></font>");
		
		result.append("<ul>"); //$NON-NLS-1$

		for (int i = 0; i < topics.length; i++)
			checkTopic(topics[i]);


		result.append("</ul></li></ul>"); //$NON-NLS-1$

	}

	private boolean checkTopic(ITopic topic) {

		ITopic[] topics = topic.getSubtopics();

		boolean hasNodes = topics.length > 0;
		boolean error = false;
		if (hasNodes) {
			// Only topics that have subtopics are written, so leaf topics add nothing to the
			// report.
			result.append("<li> " + topic.getLabel()); //$NON-NLS-1$
			
			
			result
					.append("&nbsp;&nbsp;<font color='#FF0000'><strong>CRITERIA:&nbsp;</strong></font> "
							+ normalize(topic.getOwnCriterias()));
			
			Map<String,Set<String>> criterias = getChildrenCriteria(topic.getCriterias(),topic
											.getOwnCriterias());
			
			result
					.append("&nbsp;&nbsp;<font color='#3333FF'><strong>" + normalize(criterias) + "&nbsp;</strong></font>");
			
			result.append("<ul>"); //$NON-NLS-1$

			for (int i = 0; i < topics.length; i++)
				if (checkTopic(topics[i]))
					error = true;

			result.append("</ul></li>"); //$NON-NLS-1$

		}

		return error;
	}

	// values of all criteria that are not among the node's own criteria values
	private Map<String, Set<String>> getChildrenCriteria(
			Map<String, Set<String>> allCriteria, Map<String, Set<String>> ownCriteria) {

		Map<String, Set<String>> result = new HashMap<String, Set<String>>();
		
		// toArray allocates a larger array when there are more than three keys; with fewer keys
		// the unused slots stay null, which the check below skips.
		String[] keys = new String[3];
		
		
		keys = allCriteria.keySet().toArray(keys);

		
		for (int i = 0; i < keys.length; i++) {
			if (keys[i] != null) {
				
				Set<String> allValueSet = allCriteria.get(keys[i]);
				Set<String> ownValueSet = ownCriteria.get(keys[i]);
				
				Set<String> childrenValueSet =  new HashSet<String>();
				// A key missing from ownCriteria leaves the set empty, so that key is dropped. For
				// example, all {os={linux,win}} with own {os={linux}} gives {os={win}}.
				if ( ownValueSet != null ) {
					Iterator<String> it = allValueSet.iterator();
					while ( it.hasNext() ) {
						String temp = it.next();
						if ( !ownValueSet.contains(temp) )
																									
							childrenValueSet.add(temp);
					}				
				}
				
				if (childrenValueSet.size() > 0) {
					result.put(keys[i], childrenValueSet);
				}
			}
		}

		return result;
	}

	// is book is included for debugger: ignore case
	private boolean contains(String[] books, String book) {
		for (int i = 0; i < books.length; i++) {
			// Both names are trimmed, so a configured " b" matches the contributor id "b", and
			// letter case is ignored.
			if (books[i].trim().equalsIgnoreCase(book.trim()))
				return true;
		}
		return false;
	}

}
