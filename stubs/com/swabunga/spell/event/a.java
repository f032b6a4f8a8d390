/* Stand-in for the spell-check listener of the Jazzy library (not available from a registry):
 * the one member its dialog calls. */
package com.swabunga.spell.event;

public interface a {

	/** Ends the spell check. */
	void e();
}
