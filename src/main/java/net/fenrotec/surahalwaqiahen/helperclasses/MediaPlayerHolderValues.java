/*
 * A static category id that NewsFragment passes to the player.
 */
package net.fenrotec.surahalwaqiahen.helperclasses;

public class MediaPlayerHolderValues {

	public static int catID;
}
