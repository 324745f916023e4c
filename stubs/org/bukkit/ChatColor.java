// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit;

public final class ChatColor {

	/** ALT followed by a colour or format code (0-9, a-f, k-o, r, either case) becomes § and that code. */
	public static String translateAlternateColorCodes(char alt, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == alt && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) >= 0) {
				chars[i] = '§';
			}
		}
		return new String(chars);
	}
}
