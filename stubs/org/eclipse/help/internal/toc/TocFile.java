// Stand-in for the host's contributed toc file: only its plug-in id is read.
package org.eclipse.help.internal.toc;

public class TocFile {

	private final String pluginId;

	public TocFile(String pluginId, String href, boolean isPrimary, String locale, String extraDir, String category) {
		// Only pluginId is kept, unlike Eclipse's TocFile, which also keeps href, primary flag and
		// locale.
		this.pluginId = pluginId;
	}

	public String getPluginId() {
		return pluginId;
	}
}
