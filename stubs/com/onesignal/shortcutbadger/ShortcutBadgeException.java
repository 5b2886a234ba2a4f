// Stand-in for the ShortcutBadger library's ShortcutBadgeException (not served here); see README.
package com.onesignal.shortcutbadger;

/**
 * Thrown when a launcher's badge cannot be set.
 */
public class ShortcutBadgeException extends Exception {
}
