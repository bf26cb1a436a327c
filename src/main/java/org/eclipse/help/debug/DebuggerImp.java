package org.eclipse.help.debug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.help.internal.HelpPlugin;
import org.eclipse.help.internal.debug.Debugger;
import org.eclipse.help.internal.toc.TocFile;

public class DebuggerImp implements Debugger {

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.help.internal.debug.Debugger#debug(java.util.List)
	 */
	public void debug(List tocs) {
		// A comma-separated list such as "a, b" yields the two names "a" and " b"; spaces are
		// trimmed where the names are compared.
		String books = DebugPlugin.getConfig("bookName"); //$NON-NLS-1$
		int len = 0;
		String[] bookNames = null;
		if (books != null && books.length() > 0)
			bookNames = books.split(","); //$NON-NLS-1$

		if (bookNames != null)
			len = bookNames.length;

		Collection allBooks = getAllActiveBook();

		if ("on".equalsIgnoreCase(DebugPlugin.getConfig("tocDebugFlag"))) { //$NON-NLS-1$ //$NON-NLS-2$
			if ("gui".equalsIgnoreCase(DebugPlugin.getConfig("type"))) { //$NON-NLS-1$ //$NON-NLS-2$
				// Each configured name is checked against the plug-in ids of contributed toc
				// files; an unknown name is only logged and does not stop the debugger from
				// running.
				for (int i = 0; i < len; i++) {
					if (!allBooks.contains(bookNames[i].trim()))
						HelpPlugin.logError("Invalid book name " + bookNames[i], //$NON-NLS-1$
								null);
				}

				// The report is built only when at least one book name is configured, so an empty
				// or missing bookName produces no report even with the flag on.
				if (len > 0)
					new GUIDebugger(tocs);

			} else
				HelpPlugin.logError(
						"Invalid debugger type, should be 'GUI'", null); //$NON-NLS-1$
		} else if (!"off".equalsIgnoreCase(DebugPlugin.getConfig("tocDebugFlag"))) //$NON-NLS-1$ //$NON-NLS-2$
			HelpPlugin.logError(
					"Invalid value of tocDebugFlag, should be 'on' or 'off' ", //$NON-NLS-1$
					null);
	}

	/**
	 * Returns the toc files contributed by plug-ins, excluding those ignored
	 * in the preferences
	 */
	protected Collection getContributedTocFiles(String locale) {
		Collection contributedTocFiles = new ArrayList();
		// Adds toc files contributed by other plug-ins
		Collection ignored = getIgnoredTocs();
		IExtensionPoint xpt = Platform.getExtensionRegistry()
				.getExtensionPoint("org.eclipse.help", "toc"); //$NON-NLS-1$ //$NON-NLS-2$
		// Without the org.eclipse.help toc extension point the result is an empty collection
		// rather than null.
		if (xpt == null) {
			return contributedTocFiles;
		}
		IExtension[] extensions = xpt.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			String pluginId = extensions[i].getContributor().getName();
			IConfigurationElement[] configElements = extensions[i]
					.getConfigurationElements();
			for (int j = 0; j < configElements.length; j++) {
				if (configElements[j].getName().equals("toc")) { //$NON-NLS-1$
					String href = configElements[j].getAttribute("file"); //$NON-NLS-1$
					// Ignored entries are matched as "/pluginId/href", the same form the
					// preference value is split into below.
					if (href != null && !ignored.contains("/" + pluginId + "/" + href)) { //$NON-NLS-1$ //$NON-NLS-2$
						boolean isPrimary = "true".equals(configElements[j] //$NON-NLS-1$
								.getAttribute("primary")); //$NON-NLS-1$
						String extraDir = configElements[j].getAttribute("extradir"); //$NON-NLS-1$
						contributedTocFiles.add(new TocFile(pluginId, href,
								isPrimary, locale, extraDir, "")); //$NON-NLS-1$
					}
				}
			}
		}
		return contributedTocFiles;
	}

	/**
	 * Returns the contributor tocs which are ignored in the preferences
	 * 
	 * @return ignored tocs in a collection string id/href
	 */
	private Collection getIgnoredTocs() {
		HashSet ignored = new HashSet();
		try {
			Preferences pref = HelpPlugin.getDefault().getPluginPreferences();
			String ignoredTocs = pref.getString("ignoredTOCS"); //$NON-NLS-1$
			if (ignoredTocs != null) {
				// Spaces, semicolons and commas all separate ids, so "/a/x.xml;/b/y.xml" gives two
				// ignored entries.
				StringTokenizer tokens = new StringTokenizer(
						ignoredTocs, " ;,"); //$NON-NLS-1$
				while (tokens.hasMoreElements())
					ignored.add(tokens.nextElement());
			}
		} catch (Exception e) {
			HelpPlugin.logError("Problems occurred reading plug-in preferences.", //$NON-NLS-1$
					e);
		}
		return ignored;
	}

	/**
	 * return id that identifies books with files
	 * 
	 */
	private List getAllActiveBook() {
		List books = new ArrayList(10);
		Collection allBooks = getContributedTocFiles(HelpPlugin.getDefault()
				.getBundle().getLocation());
		Iterator book = allBooks.iterator();
		// Plug-in ids are collected once per toc file, so a plug-in contributing several tocs
		// appears several times; only membership is used.
		while (book.hasNext())
			books.add(((TocFile) book.next()).getPluginId());
		return books;
	}

}
