/*
 * Tests the debugger by setting this plug-in's preferences, running it on three hand-built tocs
 * with standard error captured and user.home pointed at a temporary folder, then checking the HTML
 * report and the logged text. startHost runs once: it creates the plug-in that holds the settings,
 * marks t.old's toc file as ignored, and registers toc extensions for t.user, t.admin and t.old,
 * but none for t.other. Each test goes through debug, which puts standard error and user.home back
 * in a finally block so a failed run cannot leak them into later tests.
 */
package org.eclipse.help.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.help.internal.HelpPlugin;
import org.eclipse.help.internal.debug.Debugger;
import org.eclipse.help.internal.toc.Toc;
import org.eclipse.help.internal.toc.Topic;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DebuggerImpTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private static Preferences settings;

	@BeforeClass
	public static void startHost() {
		// The constructor makes this plug-in the one DebugPlugin.getDefault returns, so these are
		// the preferences DebugPlugin.getConfig reads.
		settings = new DebugPlugin().getPluginPreferences();
		HelpPlugin.getDefault().getPluginPreferences().setValue("ignoredTOCS", "/t.old/toc.xml");
		for (String plugin : new String[] { "t.user", "t.admin", "t.old" })
			Platform.getExtensionRegistry().addExtension("org.eclipse.help.toc", plugin, "toc", "file", "toc.xml");
	}

	/**
	 * Every criterion here is named os; values go into a set, so their order and duplicates do not
	 * matter.
	 */
	private static Map<String, Set<String>> criteria(String... values) {
		return Collections.singletonMap("os", new HashSet<String>(Arrays.asList(values)));
	}

	/** Runs the debugger as the host does and returns what it logged. */
	private String debug(String flag, String type, String books) throws Exception {
		settings.setValue("tocDebugFlag", flag);
		settings.setValue("type", type);
		settings.setValue("bookName", books);
		List<Toc> tocs = Arrays.asList(
				new Toc("t.user", "User Guide", criteria("linux"),
						new Topic("Installing", criteria("linux"), new Topic("On Windows", criteria("windows"))),
						new Topic("Leaf topic", criteria("linux"))),
				new Toc("t.admin", "Admin Guide", criteria("mac")),
				new Toc("t.other", "Other Guide", criteria("mac")));
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream err = System.err;
		String userHome = System.getProperty("user.home");
		System.setErr(new PrintStream(log, true));
		// The report is expected under user.home, so it lands in the rule's folder, which is new
		// for each test; report() existing therefore means this test's run wrote it.
		System.setProperty("user.home", home.getRoot().getPath());
		try {
			Debugger debugger = new DebuggerImp();
			debugger.debug(tocs);
		} finally {
			System.setErr(err);
			System.setProperty("user.home", userHome);
		}
		return log.toString();
	}

	private File report() {
		return new File(home.getRoot(), "iehs34_debug_report.html");
	}

	@Test
	public void reportListsCriteriaOfConfiguredTocs() throws Exception {
		// Flag, type and book names use mixed case, and the names have spaces around them, yet
		// both books are expected in the report.
		debug("On", "GUI", " T.USER ,t.Admin");
		String report = new String(Files.readAllBytes(report().toPath()), "UTF-8");
		assertTrue(report.contains("User Guide"));
		assertTrue(report.contains("Admin Guide"));
		assertFalse(report.contains("Other Guide"));
		// The toc's own criteria come first, then the criteria merged from its topics, here
		// {os=[windows]} from "On Windows" under "Installing".
		assertTrue(report.contains("User Guide&nbsp;&nbsp;<font color='#FF0000'><strong>CRITERIA:&nbsp;</strong></font> {os=[linux]}"
				+ "&nbsp;&nbsp;<font color='#3333FF'><strong>{os=[windows]}&nbsp;"));
		assertTrue(report.contains("<li> Installing"));
		// "Leaf topic" has no subtopics and is expected to be left out.
		assertFalse(report.contains("Leaf topic"));
	}

	@Test
	public void unknownAndIgnoredBookNamesAreLogged() throws Exception {
		String log = debug("on", "gui", "t.user, t.admin,nosuch,t.old");
		assertTrue(log.contains("Invalid book name nosuch"));
		assertTrue(log.contains("Invalid book name t.old"));
		assertFalse(log.contains("Invalid book name t.user"));
		// t.admin, though written with a leading space, must not show up in the log at all.
		assertFalse(log.contains("t.admin"));
	}

	@Test
	public void settingsAreChecked() throws Exception {
		assertEquals("", debug("off", "gui", "t.user"));
		assertFalse(report().exists());
		assertTrue(debug("maybe", "gui", "t.user").contains("Invalid value of tocDebugFlag"));
		assertTrue(debug("on", "text", "t.user").contains("Invalid debugger type"));
		assertFalse(report().exists());
		// With an empty book list, no report is written.
		debug("on", "gui", "");
		assertFalse(report().exists());
	}
}
