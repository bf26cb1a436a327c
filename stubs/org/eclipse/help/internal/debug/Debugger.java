// Stand-in for the host's debugger type, which the host calls with the tocs it has built.
package org.eclipse.help.internal.debug;

import java.util.List;

public interface Debugger {
	void debug(List tocs);
}
